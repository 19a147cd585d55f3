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

/**
 * Menu shown as a bottom sheet. Its items come from the "_menu_items" list and its clicks go to a
 * listener.
 */
public class MenuFragment extends AppCompatDialogFragment {

    private MenuAdapter adapter;
    @BindView(ViewIds.recyclerView) RecyclerView recyclerView;
    private OnMenuItemClickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentMenu, container, false);
        ButterKnife.bind(this, view);

        // The adapter used here is the one created in w1.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(h0()));

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(h0(), h3());
    }

    /**
     * The listener is resolved at click time. The one stored in onAttach wins; otherwise Y0() is
     * used if it implements the interface. With neither, the click is dropped.
     */
    private void forwardItemClick(int position, BaseMenuItem item) {
        OnMenuItemClickListener listener = this.listener;
        if (listener == null) {
            if (Y0() instanceof OnMenuItemClickListener) {
                listener = (OnMenuItemClickListener) Y0();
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
        // forwardItemClick falls back to Y0().
        if (context instanceof OnMenuItemClickListener) {
            this.listener = (OnMenuItemClickListener) context;
        }
    }

    @Override
    public void w1(Bundle savedInstanceState) {
        super.w1(savedInstanceState);

        adapter = new MenuAdapter(h0());
        adapter.setItemClickListener((position, item) -> {
            forwardItemClick(position, item);
        });

        // A missing bundle or a missing "_menu_items" list leaves the menu empty instead of
        // failing.
        if (p0() != null) {
            ArrayList<BaseMenuItem> items = p0()
                .getParcelableArrayList("_menu_items");
            if (items != null) {
                adapter.setItems(items);
            }
        }
    }

}
