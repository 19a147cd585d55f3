/*
 * Shows a menu as a bottom sheet dialog and passes row taps on to the code hosting it. onCreate
 * builds the adapter and loads the items from the arguments, so onCreateView, which runs after
 * onCreate, only has to attach the adapter to the RecyclerView. Taps travel from the adapter
 * through forwardItemClick to the listener stored in onAttach, or to the target fragment when
 * there is none.
 */
package com.belbeza.lucid.mobile.app.views.menu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belbeza.lucid.mobile.app.views.menu.model.BaseMenuItem;

import java.util.ArrayList;

import app.menu.OnMenuItemClickListener;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class MenuFragment extends AppCompatDialogFragment {

    private MenuAdapter adapter;
    @BindView(ViewIds.recyclerView) RecyclerView recyclerView;
    private OnMenuItemClickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentMenu, container, false);
        ButterKnife.bind(this, view);

        // The adapter used here is the one created in onCreate.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getTheme() lets a theme set on the fragment style the sheet, and the view from
        // onCreateView becomes its content.
        return new BottomSheetDialog(getActivity(), getTheme());
    }

    /**
     * The listener is resolved at click time. The one stored in onAttach wins; otherwise getTargetFragment() is
     * used if it implements the interface. With neither, the click is dropped.
     */
    private void forwardItemClick(int position, BaseMenuItem item) {
        OnMenuItemClickListener listener = this.listener;
        if (listener == null) {
            if (getTargetFragment() instanceof OnMenuItemClickListener) {
                listener = (OnMenuItemClickListener) getTargetFragment();
            }
        }

        if (listener != null) {
            listener.onMenuItemClick(position, item);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A context that doesn't implement the interface leaves the field null, so
        // forwardItemClick falls back to getTargetFragment().
        if (context instanceof OnMenuItemClickListener) {
            this.listener = (OnMenuItemClickListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new MenuAdapter(getActivity());
        // The lambda routes clicks through this fragment's lookup instead of a fixed listener, so
        // a listener resolved later still receives them.
        adapter.setItemClickListener((position, item) -> {
            forwardItemClick(position, item);
        });

        if (getArguments() != null) {
            // Items are read under the key "_menu_items". With no arguments, or no list under that
            // key, the menu stays empty.
            ArrayList<BaseMenuItem> items = getArguments()
                .getParcelableArrayList("_menu_items");
            if (items != null) {
                adapter.setItems(items);
            }
        }
    }

}
