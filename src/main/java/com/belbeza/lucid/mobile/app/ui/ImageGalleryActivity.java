/*
 * Shows a full-screen image gallery in a ViewPager, using the parcelled image list and start index
 * passed in the launching intent. The activity acts as the GalleryPagerAdapter's data source and
 * click callback. The adapter converts between pager positions and data indexes, and a nested
 * listener jumps from the outer edge pages to their inner counterparts without animation, so
 * paging appears to loop. Each page selection reaches showPosition, which updates the counter, the
 * caption overlay and analytics, and records the index in startIndex. That index is saved across
 * recreation and applied again in onResume, and tapping an image fades both overlays.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.belbeza.lucid.mobile.app.views.images.model.GalleryImage;

import app.resources.AppContextHolder;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import callbacks.ActivityCallbacks;
import util.AppLogger;
import util.StringUtils;
import app.data.DataSource;
import features.FeatureFlags;
import gallery.GalleryPagerAdapter;

import java.util.List;

public class ImageGalleryActivity extends AppCompatActivity implements DataSource<GalleryImage>, ActivityCallbacks {

    private final String logTag = "ImageGalleryActivity";

    private ViewPager viewPager;
    private GalleryPagerAdapter pagerAdapter;
    private TextView counterText;
    private TextView captionText;

    private View topOverlay;
    private View bottomOverlay;

    /**
     * Data index, not pager position, to show on resume. It is read from the intent, replaced by a
     * restored value, and updated by every showPosition call.
     */
    private int startIndex;

    /**
     * 1 selects the grid layout; any other value, including the -1 default, selects the pager
     * layout.
     */
    private int galleryMode;

    private boolean overlaysHidden;

    /**
     * Data index shown last. Starting at -1 lets the first showPosition call always proceed.
     */
    private int currentPosition = -1;

    private List<GalleryImage> mImages;

    private int htmlFlags;

    @Override
    public int getDataCount() {
        // A missing intent extra leaves the list null, which counts as an empty gallery.
        return mImages != null ? mImages.size() : 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // determine gallery mode
        galleryMode = getIntent().getIntExtra("_gallery_mode", -1);

        // set the content view (based on the mode)
        setContentView(galleryMode == 1 ? LayoutIds.galleryGridLayout : LayoutIds.galleryPagerLayout);

        htmlFlags = Html.FROM_HTML_MODE_COMPACT;

        // get the list of images
        mImages = getIntent().getParcelableArrayListExtra("_gallery_images");

        // get the start position, if any
        startIndex = getIntent().getIntExtra("_gallery_index", 0);

        viewPager = findViewById(ViewIds.viewPager);
        counterText = findViewById(ViewIds.counterText);
        captionText = findViewById(ViewIds.captionText);

        topOverlay = findViewById(ViewIds.topOverlay);
        bottomOverlay = findViewById(ViewIds.bottomOverlay);

        // The adapter reads images through getDataCount and getDataItemAt, and reports taps to
        // onViewClicked, because this activity is passed as both data source and callbacks.
        pagerAdapter = new GalleryPagerAdapter(this, Glide.with(this));
        pagerAdapter.setDataSource(this);
        pagerAdapter.setCallbacks(this);

        viewPager.setAdapter(pagerAdapter);
        // Keeps three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new LoopPageListener());

        ViewGroup closeButton = findViewById(ViewIds.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.debug(logTag, "closeButton.onClick...");
                finish();
            }
        });

        // The bottom overlay starts gone; showPosition makes it visible only when the current
        // image has a caption.
        bottomOverlay.setVisibility(View.GONE);
        overlaysHidden = false;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate and before onResume, so a restored index replaces the intent's
        // start index before onResume applies it. A value of -1 marks a missing key.
        super.onRestoreInstanceState(savedInstanceState);

        // get the index, if exists, and overwrite the startIndex
        int startPosition = savedInstanceState.getInt("_gallery_index", -1);
        if (startPosition != -1) {
            startIndex = startPosition;
        }

        overlaysHidden = savedInstanceState.getBoolean("_hide_overlays", false);
    }

    @Override
    protected void onResume() {
        AppLogger.debug(logTag, "onResume...");
        super.onResume();

        // is the start index valid?
        if ((startIndex >= 0) && (startIndex < getDataCount())) {
            // The adapter maps the data index to a pager position, since the two differ in this
            // looping pager.
            int position = pagerAdapter.getPositionForIndex(startIndex);
            viewPager.setCurrentItem(position); // set the start image, or the one shown last
        }

        // if the startIndex is invalid (or 0), call showPosition(0)
        if (startIndex <= 0) {
            // Fills the counter and caption for the first image directly. showPosition returns
            // early if index 0 is already shown.
            showPosition(0);
        }

        // Reapplies the saved overlay state by animating to the matching alpha.
        setOverlaysHidden(overlaysHidden);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // save the current position to the Bundle
        int position = viewPager.getCurrentItem();
        // Saves the data index rather than the pager position, so onResume can map it back through
        // the adapter.
        outState.putInt("_gallery_index", pagerAdapter.getIndexForPosition(position));
        outState.putBoolean("_hide_overlays", overlaysHidden);
        super.onSaveInstanceState(outState);
    }

    /**
     * Called by the pager adapter through setCallbacks; only taps on the image view toggle the
     * overlays.
     */
    @Override
    public void onViewClicked(View view) {
        // check if the view is a gallery image view (else ignore)
        if (view.getId() == ViewIds.imageView) {
            // toggle overlay visibilities
            setOverlaysHidden(!overlaysHidden);
        }
    }

    private void setOverlaysHidden(boolean hideOverlays) {
        AppLogger.debug(logTag, "hideOverlays: " + hideOverlays);
        overlaysHidden = hideOverlays;
        // Only alpha changes here, so the visibility that showPosition sets on the bottom overlay
        // is left as it is.
        topOverlay.animate().alpha(hideOverlays ? 0f : 1f).setDuration(300L);
        bottomOverlay.animate().alpha(hideOverlays ? 0f : 1f).setDuration(300L);
    }

    @Override
    public GalleryImage getDataItemAt(int position) {
        // List.get throws for a position outside 0 to size-1. Null comes back only when no list
        // was passed.
        return mImages != null ? mImages.get(position) : null;
    }

    public void showPosition(int position) {
        // This guard stops repeated updates, and a second "view_image" event, when the same index
        // is reported again.
        if (position == currentPosition) {
            return;
        }

        currentPosition = position;
        // a later onResume returns to this image
        startIndex = position;

        int count = getDataCount();

        // show the counter (number/number)
        counterText.setText(String.format("%s/%s", (position+1), count));

        String caption = null;

        // With no images, caption stays null, so the bottom overlay is hidden.
        if (count > 0) {
            caption = getDataItemAt(position).getCaption();
        }

        // show the caption only if it has text
        if (StringUtils.hasText(caption)) {
            AppLogger.debug(logTag, "caption: " + caption);
            captionText.setText(Build.VERSION.SDK_INT > 24 ? Html.fromHtml(caption, htmlFlags) : Html.fromHtml(caption));
            bottomOverlay.setVisibility(View.VISIBLE);
        }
        else {
            bottomOverlay.setVisibility(View.GONE);
        }

        // Logs one "view_image" event per newly shown index, with the image's filename as
        // content_path.
        if (count > 0 && FeatureFlags.isAnalyticsEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("content_path", getDataItemAt(position).getFilename());
            AppContextHolder.getInstance().getAnalytics().logEvent("view_image", bundle);
        }
    }

    /**
     * Makes the pager appear to loop. After a swipe settles on the first or last pager position,
     * the listener jumps without animation to the matching inner position.
     */
    private class LoopPageListener extends ViewPager.SimpleOnPageChangeListener {
        private int scrollState;
        /**
         * Pager position from the latest onPageSelected, checked when scrolling stops.
         */
        private int selectedPage;

        private void handleScrollState(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                wrapAroundIfAtEdge();
            }
        }

        private void wrapAroundIfAtEdge() {
            // Acts only when the state goes from settling to idle. scrollState still holds the
            // previous state here because onPageScrollStateChanged stores the new state after this
            // call. Example: getCount() returning 5 gives rightMostPosition 4, so page 0 passes 3 and
            // page 4 passes 1.
            if (ViewPager.SCROLL_STATE_SETTLING == scrollState) { // the pager has settled
                int rightMostPosition = pagerAdapter.getCount() - 1;
                if (selectedPage == 0) {
                    // Make left-most position the right-most position
                    viewPager.setCurrentItem(rightMostPosition - 1, false);
                }
                else if (selectedPage == rightMostPosition) {
                    // Make right-most position the left-most position
                    viewPager.setCurrentItem(1, false);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            handleScrollState(state);
            scrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            selectedPage = position;
            // Converts the pager position to a data index before the counter and caption are
            // updated.
            showPosition(pagerAdapter.getIndexForPosition(position));
        }
    }

}
