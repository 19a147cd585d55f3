// Stand-in for androidx.fragment.app.Fragment (AndroidX Fragment): runs on a platform android.app.Fragment host that forwards every lifecycle call; registerForActivityResult results come back through the host.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment implements androidx.lifecycle.LifecycleOwner, androidx.lifecycle.ViewModelStoreOwner {
    private final java.util.List<androidx.activity.result.ActivityResultLauncher<?>> launchers = new java.util.ArrayList<>();
    static final String KEY_CLASS = "androidx:fragment_class";
    static final String KEY_ARGS = "androidx:fragment_args";

    private android.app.Fragment host;
    private Bundle arguments;
    private Fragment targetFragment;
    private int targetRequestCode;
    private boolean hasOptionsMenu;
    private boolean menuVisible = true;
    private boolean retainInstance;
    private Object enterTransition;
    private Object exitTransition;
    private Object sharedElementEnterTransition;
    private Object sharedElementReturnTransition;

    public Fragment() {
    }

    // ---- host plumbing -------------------------------------------------------------------

    /** Creates the platform fragment that carries this one. DialogFragment makes a dialog host. */
    android.app.Fragment createHost() {
        return new Host();
    }

    final android.app.Fragment host() {
        if (host == null) {
            android.app.Fragment h = createHost();
            attachHost(h);
        }
        return host;
    }

    final void attachHost(android.app.Fragment h) {
        host = h;
        if (h instanceof Host) {
            ((Host) h).owner = this;
        } else if (h instanceof DialogFragment.DialogHost) {
            ((DialogFragment.DialogHost) h).owner = this;
        }
        Bundle hostArgs = new Bundle();
        hostArgs.putString(KEY_CLASS, getClass().getName());
        if (arguments != null) {
            hostArgs.putBundle(KEY_ARGS, arguments);
        }
        if (!h.isAdded() && !h.isStateSaved()) {
            h.setArguments(hostArgs);
        }
        h.setHasOptionsMenu(hasOptionsMenu);
        h.setMenuVisibility(menuVisible);
    }

    /** Maps a platform fragment back to the fragment it carries (null for a foreign fragment). */
    static Fragment from(android.app.Fragment f) {
        if (f instanceof Host) {
            return ((Host) f).owner;
        }
        if (f instanceof DialogFragment.DialogHost) {
            return ((DialogFragment.DialogHost) f).owner;
        }
        return null;
    }

    /** Rebuilds the carried fragment after the platform recreated a host from saved state. */
    static Fragment restore(android.app.Fragment h) {
        Bundle hostArgs = h.getArguments();
        String cls = hostArgs != null ? hostArgs.getString(KEY_CLASS) : null;
        if (cls == null) {
            throw new IllegalStateException("Fragment host without a fragment class");
        }
        try {
            Fragment f = (Fragment) Class.forName(cls, true, h.getClass().getClassLoader())
                    .getDeclaredConstructor().newInstance();
            f.arguments = hostArgs.getBundle(KEY_ARGS);
            f.host = h;
            return f;
        } catch (ReflectiveOperationException e) {
            // Fails with IllegalStateException; AndroidX reports a fragment it cannot instantiate
            // with Fragment.InstantiationException.
            throw new IllegalStateException("Unable to instantiate fragment " + cls, e);
        }
    }

    // ---- arguments --------------------------------------------------------------------------

    public void setArguments(Bundle args) {
        arguments = args;
        // While the host is added or has saved state, only this field changes and the host's
        // bundle keeps the old arguments, which restore() brings back after recreation; AndroidX
        // throws IllegalStateException once state is saved.
        if (host != null && !host.isAdded() && !host.isStateSaved()) {
            Bundle hostArgs = host.getArguments();
            if (hostArgs != null) {
                hostArgs.putBundle(KEY_ARGS, args);
            }
        }
    }

    public Bundle getArguments() {
        return arguments;
    }

    public final Bundle requireArguments() {
        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        return args;
    }

    // ---- host, context, resources -------------------------------------------------------

    public FragmentActivity getActivity() {
        Activity a = host != null ? host.getActivity() : null;
        // Null while the host sits in an activity that is not a FragmentActivity, so
        // requireActivity throws there even though getContext still works.
        return a instanceof FragmentActivity ? (FragmentActivity) a : null;
    }

    public final FragmentActivity requireActivity() {
        FragmentActivity a = getActivity();
        if (a == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return a;
    }

    public Context getContext() {
        return host != null ? host.getContext() : null;
    }

    public final Context requireContext() {
        Context c = getContext();
        if (c == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return c;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final CharSequence getText(int resId) {
        return getResources().getText(resId);
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final LayoutInflater getLayoutInflater() {
        return host().getLayoutInflater();
    }

    public View getView() {
        return host != null ? host.getView() : null;
    }

    public final View requireView() {
        View v = getView();
        if (v == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()");
        }
        return v;
    }

    public final int getId() {
        return host != null ? host.getId() : 0;
    }

    public final String getTag() {
        return host != null ? host.getTag() : null;
    }

    public final boolean isAdded() {
        return host != null && host.isAdded();
    }

    public final boolean isDetached() {
        return host != null && host.isDetached();
    }

    public final boolean isRemoving() {
        return host != null && host.isRemoving();
    }

    public final boolean isResumed() {
        return host != null && host.isResumed();
    }

    public final boolean isVisible() {
        return host != null && host.isVisible();
    }

    public final boolean isHidden() {
        return host != null && host.isHidden();
    }

    public final boolean isStateSaved() {
        return host != null && host.isStateSaved();
    }

    // ---- fragment managers ---------------------------------------------------------------

    public final FragmentManager getFragmentManager() {
        return host != null ? FragmentManager.wrap(host.getFragmentManager()) : null;
    }

    public final FragmentManager getParentFragmentManager() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return fm;
    }

    public final FragmentManager getChildFragmentManager() {
        return FragmentManager.wrap(host().getChildFragmentManager());
    }

    public final Fragment getParentFragment() {
        return host != null ? from(host.getParentFragment()) : null;
    }

    // ---- target fragment -----------------------------------------------------------------

    public void setTargetFragment(Fragment fragment, int requestCode) {
        // Kept only in this object, so after the host is recreated getTargetFragment gives null
        // and getTargetRequestCode 0; AndroidX saves the target with the fragment's state and
        // restores it.
        targetFragment = fragment;
        targetRequestCode = requestCode;
    }

    public final Fragment getTargetFragment() {
        return targetFragment;
    }

    public final int getTargetRequestCode() {
        return targetRequestCode;
    }

    // ---- options menu, flags -------------------------------------------------------------

    public void setHasOptionsMenu(boolean hasMenu) {
        hasOptionsMenu = hasMenu;
        if (host != null) {
            host.setHasOptionsMenu(hasMenu);
        }
    }

    public void setMenuVisibility(boolean visible) {
        menuVisible = visible;
        if (host != null) {
            host.setMenuVisibility(visible);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (host != null) {
            host.setUserVisibleHint(isVisibleToUser);
        }
    }

    public void setRetainInstance(boolean retain) {
        // Only records the flag; the host is never retained, so after a configuration change
        // restore() builds a fresh instance, while AndroidX keeps the retained one.
        retainInstance = retain;
    }

    public final boolean getRetainInstance() {
        return retainInstance;
    }

    // ---- transitions (kept, not played) --------------------------------------------------

    public void setEnterTransition(Object transition) {
        enterTransition = transition;
    }

    public Object getEnterTransition() {
        return enterTransition;
    }

    public void setExitTransition(Object transition) {
        exitTransition = transition;
    }

    public Object getExitTransition() {
        return exitTransition;
    }

    public void setSharedElementEnterTransition(Object transition) {
        sharedElementEnterTransition = transition;
    }

    public Object getSharedElementEnterTransition() {
        return sharedElementEnterTransition;
    }

    public void setSharedElementReturnTransition(Object transition) {
        sharedElementReturnTransition = transition;
    }

    public Object getSharedElementReturnTransition() {
        return sharedElementReturnTransition;
    }

    /**
     * Does nothing, so entry is never held back; AndroidX delays the entering transition until
     * startPostponedEnterTransition is called.
     */
    public void postponeEnterTransition() {
    }

    public void startPostponedEnterTransition() {
    }

    // ---- activities and permissions -----------------------------------------------------

    public void startActivity(Intent intent) {
        host().startActivity(intent);
    }

    public void startActivity(Intent intent, Bundle options) {
        host().startActivity(intent, options);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        host().startActivityForResult(intent, requestCode);
    }

    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        host().startActivityForResult(intent, requestCode, options);
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        host().requestPermissions(permissions, requestCode);
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return host().shouldShowRequestPermissionRationale(permission);
    }

    /** Results come back to this fragment's platform host, which hands them to the callback. */
    public final <I, O> androidx.activity.result.ActivityResultLauncher<I> registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContract<I, O> contract,
            androidx.activity.result.ActivityResultCallback<O> callback) {
        // Registration is accepted at any point, while AndroidX throws once the fragment is past
        // CREATED; request codes count up from 0xB0 in registration order, so a recreated fragment
        // must register its launchers in the same order to receive a result started before
        // recreation.
        androidx.activity.result.ActivityResultLauncher<I> launcher = new androidx.activity.result.ActivityResultLauncher<>(
                new androidx.activity.result.ActivityResultLauncher.Starter() {
                    @Override
                    public Context context() {
                        return requireContext();
                    }

                    @Override
                    public void startForResult(Intent intent, int requestCode) {
                        startActivityForResult(intent, requestCode);
                    }

                    @Override
                    public void requestPermissions(String[] permissions, int requestCode) {
                        Fragment.this.requestPermissions(permissions, requestCode);
                    }
                }, 0xB0 + launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    // ---- lifecycle ----------------------------------------------------------------------

    public void onAttach(Context context) {
        Activity a = host != null ? host.getActivity() : null;
        if (a != null) {
            onAttach(a);
        }
    }

    @Deprecated
    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public void onPrepareOptionsMenu(Menu menu) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this)) + "}";
    }

    // ---- the platform host ---------------------------------------------------------------

    /** Platform fragment that carries a Fragment and forwards every callback to it. */
    public static class Host extends android.app.Fragment {
        Fragment owner;

        public Host() {
        }

        Fragment owner() {
            if (owner == null) {
                owner = Fragment.restore(this);
            }
            return owner;
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            owner().onAttach(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            owner().onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return owner().onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            owner().onViewCreated(view, savedInstanceState);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            owner().onActivityCreated(savedInstanceState);
        }

        @Override
        public void onViewStateRestored(Bundle savedInstanceState) {
            super.onViewStateRestored(savedInstanceState);
            owner().onViewStateRestored(savedInstanceState);
        }

        @Override
        public void onStart() {
            super.onStart();
            owner().onStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            owner().onResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            owner().onPause();
        }

        @Override
        public void onStop() {
            super.onStop();
            owner().onStop();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            owner().onSaveInstanceState(outState);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            owner().onDestroyView();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            owner().onDestroy();
        }

        @Override
        public void onDetach() {
            super.onDetach();
            owner().onDetach();
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            owner().onConfigurationChanged(newConfig);
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            owner().onHiddenChanged(hidden);
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            owner().onCreateOptionsMenu(menu, inflater);
        }

        @Override
        public void onPrepareOptionsMenu(Menu menu) {
            owner().onPrepareOptionsMenu(menu);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            return owner().onOptionsItemSelected(item);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            for (androidx.activity.result.ActivityResultLauncher<?> launcher : owner().launchers) {
                if (launcher.dispatchResult(requestCode, resultCode, data)) {
                    return;
                }
            }
            owner().onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (androidx.activity.result.ActivityResultLauncher<?> launcher : owner().launchers) {
                if (launcher.dispatchPermissions(requestCode, permissions, grantResults)) {
                    return;
                }
            }
            owner().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
