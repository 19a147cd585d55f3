/*
 * Shows the submissions in a vertical RecyclerView and opens the post screen from the floating
 * button or a submission's detail screen from a row click. The presenter comes from the service
 * locator in onCreate. It is subscribed with this fragment as its view in onViewCreated and
 * unsubscribed in onDestroyView, so onCreate must run first. Submissions are requested only on a
 * fresh start, and the presenter delivers them through showSubmissions, which replaces the
 * adapter's data. The last clicked row position survives recreation in saved state and decides
 * whether the enter transition is postponed.
 */
package com.belbeza.lucid.mobile.app.views.submissions.ui.list;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import callbacks.ActivityCallbacks;
import listeners.ItemClickListener;

import com.belbeza.lucid.mobile.app.views.submissions.model.Submission;

import app.binding.ToolbarFabRecyclerBinding;

import app.submissions2.ServiceLocator;

import java.util.List;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import resources.R;

import app.submissions.SubmissionsAdapter;
import app.submissions.SubmissionsPresenter;
import app.submissions.SubmissionsView;

import app.util.ViewHelper;

import androidx.transition.Transition;
import androidx.transition.TransitionInflater;
import timber.log.Timber;

public class ListFragment extends BaseFragment
                       implements SubmissionsView, ItemClickListener, ActivityCallbacks {

   private SubmissionsPresenter presenter;
   private ToolbarFabRecyclerBinding binding;
   private SubmissionsAdapter adapter;
   /**
    * When true, a row click only records its position instead of navigating, and the enter
    * transition becomes no_transition.
    */
   public boolean transitionDisabled = false;

   /**
    * -1 means no row has been clicked; saved and restored under the "_last_click" key.
    */
   public int lastClickPosition = -1;

   private void onBackClicked(View view) {
      requireActivity().onBackPressed();
   }

   /**
    * The directions class throws on null, so callers must pass a non-null name; the fab passes an
    * empty string.
    */
   private void openPostFragment(String speciesName) {
      Timber.d("openPostFragment...");
      NavController navController = Navigation.findNavController(requireActivity(), R.id.viewIdFragmentContainer);
      ListFragmentDirections.ListToPostAction action =
         ListFragmentDirections.toPostAction(speciesName);
      navController.navigate(action);
   }

   /**
    * The uid becomes the "uid" argument that the detail destination loads.
    */
   private void openViewFragment(String uid) {
      Timber.d("openViewFragment: %s", uid);
      NavController navController = Navigation.findNavController(requireActivity(), R.id.viewIdFragmentContainer);
      ListFragmentDirections.ListToViewAction action =
         ListFragmentDirections.toViewAction(uid);
      navController.navigate(action);
   }

   private void disableTransition() {
      Transition transition = TransitionInflater.from(requireContext()).
         inflateTransition(android.R.transition.no_transition);
      setEnterTransition(transition);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      binding = ToolbarFabRecyclerBinding.inflate(inflater, container, false);
      adapter = new SubmissionsAdapter(this);
      // PREVENT_WHEN_EMPTY delays restoring the scroll position until the adapter holds items, so
      // restoration does not run against zero rows before showSubmissions fills the list.
      adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
      adapter.setClickListener(this);
      adapter.setActionListener(this);
      RecyclerView recyclerView = binding.recyclerView;
      recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
      recyclerView.setAdapter(adapter);

      // Read here, before the transition check below, so a recreated fragment can postpone its
      // enter transition when a row had been clicked.
      if (savedInstanceState != null) {
         lastClickPosition = savedInstanceState.getInt("_last_click", -1);
      }
      Timber.d("lastClickPosition: %d", lastClickPosition);
      if (transitionDisabled) {
         disableTransition();
         // Postponed only for a real position; onError later releases it through
         // startPostponedEnterTransition.
         if (lastClickPosition != -1) {
            postponeEnterTransition();
         }
      }
      return binding.getRoot();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Pairs with the subscribe in onViewCreated, so a recreated view does not leave the
      // presenter holding the old one.
      if (presenter.isSubscribed()) {
         presenter.unsubscribe();
      }
   }

   @Override
   public void onResume() {
      super.onResume();
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      // Keeps the clicked position so onCreateView can read it back after recreation.
      outState.putInt("_last_click", lastClickPosition);
      super.onSaveInstanceState(outState);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      binding.appBar.bringToFront();
      binding.toolbar.setTitle(R.string.submissions_title);
      binding.toolbar.setNavigationOnClickListener(v -> onBackClicked(v));
      binding.fab.setOnClickListener(this::onViewClicked);
      // The presenter exists here because onCreate fetched it before any view was created.
      presenter.subscribe(this);
      // After recreation no new load is issued, so the list then depends on what the subscribed
      // presenter delivers.
      if (savedInstanceState == null) {
         presenter.loadSubmissions();
      }
   }

   @Override
   public void onError(String message, Throwable error) {
      super.onError(message, error);
      // Releases any transition postponed in onCreateView, so a failed load does not leave the
      // screen waiting to enter.
      startPostponedEnterTransition();
   }

   @Override
   public void onViewClicked(View view) {
      if (view.getId() == R.id.fab) {
         openPostFragment("");
      }
   }

   @SuppressLint("NotifyDataSetChanged")
   @Override
   public void showSubmissions(List<Submission> list) {
      Timber.v("onLoadSubmissions: %s", list);
      adapter.setSubmissions(list);
   }

   @Override
   public void onItemClick(int position, View view) {
      // Recorded even when navigation is disabled, so the position can be saved and used to
      // postpone the transition.
      lastClickPosition = position;
      if (!transitionDisabled) {
         String uid = ViewHelper.getStringTag(view, R.id.tag_uid);
         openViewFragment(uid);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      presenter = ServiceLocator.getInstance().getSubmissionsPresenter();
   }
}
