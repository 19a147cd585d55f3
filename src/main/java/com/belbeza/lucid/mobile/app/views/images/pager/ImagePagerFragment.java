/*
 * Shows the images from the "_images" argument in a ViewPager, whose adapter reads them back
 * through the DataSource methods here. The pager is built in code and starts on the adapter
 * position for image 0. A page listener moves it from either end page to the matching real page,
 * so swiping wraps around. Clicks reach onViewClicked through the ActivityCallbacks given to the
 * adapter.
 */
package com.belbeza.lucid.mobile.app.views.images.pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belbeza.lucid.mobile.app.views.images.model.GalleryImage;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.data.DataSource;
import app.resources.DimensionIds;
import app.resources.ViewIds;
import callbacks.ActivityCallbacks;
import gallery.GalleryPagerAdapter;
import logging.Logger;
import viewer.ImageViewerLauncher;

/**
 * A swipeable strip of an item's images (argument "_images"). It loops like the full gallery, and
 * a tap on an image opens the full-screen gallery at that image.
 */
public class ImagePagerFragment extends Fragment implements DataSource<GalleryImage>, ActivityCallbacks {

    private ViewPager viewPager;
    private GalleryPagerAdapter adapter;
    /**
     * Never null once onCreate has run; missing or null arguments leave an empty list.
     */
    private ArrayList<GalleryImage> images;

    public static ImagePagerFragment newInstance(ArrayList<GalleryImage> images) {
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("_images", images);

        ImagePagerFragment fragment = new ImagePagerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            images = getArguments().getParcelableArrayList("_images");
        }
        if (images == null) {
            images = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = new ViewPager(inflater.getContext());
        viewPager.setId(ViewIds.viewPager);
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(DimensionIds.imagePagerHeight)));

        adapter = new GalleryPagerAdapter(inflater.getContext(), Glide.with(this));
        adapter.setDataSource(this);
        adapter.setCallbacks(this);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new LoopPageListener());
        // Position 0 is an extra page, so the pager starts at the adapter's position for index 0
        // to show the first image.
        viewPager.setCurrentItem(adapter.getPositionForIndex(0));

        return viewPager;
    }

    @Override
    public int getDataCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public GalleryImage getDataItemAt(int index) {
        // An index outside the list returns null instead of throwing.
        if (index < 0 || index >= getDataCount()) {
            return null;
        }
        return images.get(index);
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == ViewIds.imageView && getDataCount() > 0) {
            // The pager position is turned back into an image index, so the full gallery opens at
            // the image on screen.
            int index = adapter.getIndexForPosition(viewPager.getCurrentItem());
            Logger.debug("onImageClicked: %d", index);
            ImageViewerLauncher.launch(requireActivity(), images, -1, index);
        }
    }

    /**
     * When the pager comes to rest on one of the two extra pages, it is moved to the real page
     * that shows the same image.
     */
    private class LoopPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            // The pager is moved only when it is at rest, and with fewer than two images there is
            // nothing to wrap.
            if (state != ViewPager.SCROLL_STATE_IDLE || getDataCount() < 2) {
                return;
            }
            int position = viewPager.getCurrentItem();
            int lastPosition = adapter.getCount() - 1;
            if (position == 0) {
                // The jump is made without animation so the swap is not seen. For example, with an
                // adapter count of 5, resting on 0 moves to 3 and resting on 4 moves to 1.
                viewPager.setCurrentItem(lastPosition - 1, false);
            } else if (position == lastPosition) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }
}
