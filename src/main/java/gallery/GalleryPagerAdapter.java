/*
 * Feeds a ViewPager one ImageView per adapter position, building each page on demand and tearing
 * it down when the pager discards it. setDataSource replaces the images and refreshes the pager.
 * Every position is turned into an image index before the data source is read, and the page view
 * itself serves as the pager's key object.
 */
package gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.request.RequestOptions;

import com.belbeza.lucid.mobile.app.views.images.model.GalleryImage;
import com.bumptech.glide.RequestManager;

import app.data.DataSource;
import app.imageloader.ImageLoader;
import app.resources.ViewIds;
import callbacks.ActivityCallbacks;

/**
 * Pages of full images for a looping ViewPager. With more than one image there are two extra
 * pages: position 0 repeats the last image and position count+1 the first, so the pager can be
 * moved on to the real page when it comes to rest on one of them (see ImageGalleryActivity).
 * Example with 3 images: positions 0..4 show images 2, 0, 1, 2, 0. Always convert with
 * getPositionForIndex / getIndexForPosition. A tap on a page's image (id imageView) goes to the
 * callbacks.
 */
public class GalleryPagerAdapter extends PagerAdapter {

    private final Context context;
    private final RequestManager requestManager;
    private DataSource<GalleryImage> dataSource;
    private ActivityCallbacks callbacks;

    public GalleryPagerAdapter(Context context, RequestManager requestManager) {
        this.context = context;
        this.requestManager = requestManager;
    }

    public void setDataSource(DataSource<GalleryImage> dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    public void setCallbacks(ActivityCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    private int getImageCount() {
        return dataSource != null ? dataSource.getDataCount() : 0;
    }

    private boolean isLooping() {
        return getImageCount() > 1;
    }

    @Override
    public int getCount() {
        int count = getImageCount();
        // One image gives a count of 1 and no data source gives 0; the two extra pages only appear
        // from two images up.
        return isLooping() ? count + 2 : count;
    }

    /**
     * The adapter position that shows image index.
     */
    public int getPositionForIndex(int index) {
        // Example with 3 images: index 0 maps to position 1 and index 2 to position 3.
        return isLooping() ? index + 1 : index;
    }

    /**
     * The image index shown at an adapter position.
     */
    public int getIndexForPosition(int position) {
        if (!isLooping()) {
            return position;
        }
        int count = getImageCount();
        // Example with 3 images: position 0 shows index 2, the last image.
        if (position <= 0) {
            return count - 1;
        }
        // Position 4 (count + 1) wraps to index 0, the first image.
        if (position > count) {
            return 0;
        }
        // Positions 1..count map back to indexes 0..count-1.
        return position - 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setId(ViewIds.imageView);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        // callbacks is read when the tap happens, so setting it after the pages exist still takes
        // effect.
        imageView.setOnClickListener(view -> {
            if (callbacks != null) {
                callbacks.onViewClicked(view);
            }
        });

        // dataSource is not null-checked here; with no source getCount is 0, so no page is ever
        // requested.
        GalleryImage image = dataSource.getDataItemAt(getIndexForPosition(position));
        if (image != null) {
            ImageLoader.loadImage(requestManager, imageView, image.getFilename(), image.getSize(), new RequestOptions());
        }

        // The view is returned as the page's key object, and isViewFromObject matches pages to it
        // by identity.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView imageView = (ImageView) object;
        ImageLoader.clearImage(requestManager, imageView);
        container.removeView(imageView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
