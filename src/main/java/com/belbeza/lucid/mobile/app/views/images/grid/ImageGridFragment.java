/*
 * Shows a list of gallery images in a grid and opens the image viewer at the tapped item. The
 * fragment is the adapter's data source and selection listener, so the adapter reads items through
 * getDataItemAt and getDataCount. newInstance stores the list in the arguments and onCreate reads
 * it back. onActivityCreated may replace it from saved state, and it guarantees a non-null list
 * from then on.
 */
package com.belbeza.lucid.mobile.app.views.images.grid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belbeza.lucid.mobile.app.views.images.model.GalleryImage;

import java.util.ArrayList;
import java.util.List;

import adapters.ImageGridAdapter;
import gallery.ImageSource;
import gallery.SelectionListener;
import logging.Logger;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import viewer.ImageViewerLauncher;

public class ImageGridFragment extends Fragment implements ImageSource, SelectionListener {

    // region Public Methods
    public static ImageGridFragment newInstance(List<GalleryImage> images) {
        Bundle arguments = new Bundle();
        // Copied into an ArrayList because the Bundle stores parcelable lists only as ArrayList.
        arguments.putParcelableArrayList("_images", new ArrayList<>(images));

        ImageGridFragment fragment = new ImageGridFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
    // endregion

    // region Overridden Methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.imageGridFragment, container, false);
        ButterKnife.bind(this, view);

        int columnCount = getResources().getInteger(IntegerIds.gridColumns);
        // The integer resource is multiplied by the column count; for example, 3 columns at 100
        // give an image size of 300.
        int imageSize = getResources().getInteger(IntegerIds.gridItemSize) * columnCount;

        adapter = new ImageGridAdapter(getActivity(),
            Glide.with(this));
        adapter.setDataSource(this);
        adapter.setSelectionListener(this);
        adapter.setImageSize(imageSize);

        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columnCount));
        mRecyclerView.setAdapter(adapter);

        return view;
    }
    // endregion

    @Override
    public void onSelect(int position) {
        Logger.debug("onImageSelected: %d", position);

        // Goes through the bounds-checked getter, so a stale position yields null instead of an
        // exception.
        GalleryImage selectedImage = getDataItemAt(position);
        if (selectedImage == null) {
            Logger.warn("unexpected position or null image: %d", position);
            return;
        }

        // Passes the whole list and the tapped index so the viewer can move between images.
        ImageViewerLauncher.launch(getActivity(), images, -1, position);
    }

    @Override
    public GalleryImage getDataItemAt(int index) {
        // Indices outside 0..count-1 return null; with 5 images, index 5 returns null.
        if ((index < 0) || (index >= getDataCount())) {
            return null;
        }

        return images.get(index);
    }

    @Override
    public int getDataCount() {
        // The list can be null before onActivityCreated when the arguments had none, and then
        // counts as empty.
        return (images != null) ? images.size() : 0;
    }

    // region Overriden Methods
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The images come from the arguments; a saved state replaces them only if it holds a list.
        if (savedInstanceState != null && savedInstanceState.containsKey("_images")) {
            images = savedInstanceState.getParcelableArrayList("_images");
        }
        // From here on the list is never null, even without arguments or saved state.
        if (images == null) {
            images = new ArrayList<>();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Missing arguments leave images null until onActivityCreated replaces it with an
            // empty list.
            images = getArguments().getParcelableArrayList("_images");
        }
    }
    // endregion

    // region UI Members
    @BindView(ViewIds.recyclerView)
    RecyclerView mRecyclerView;
    // endregion

    // region Members
    private ImageGridAdapter adapter;

    private ArrayList<GalleryImage> images;
    // endregion
}
