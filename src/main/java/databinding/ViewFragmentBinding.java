/*
 * Binds the submission detail screen's views by id. inflate builds the layout and optionally
 * attaches it, and the constructor looks up the toolbar and the app bar. Content gathers the
 * detail fields found under the content container. Lookups happen once, so a binding belongs to
 * one inflated tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * The views of the submission screen.
 */
public final class ViewFragmentBinding {
    private final View root;
    public final MaterialToolbar toolbar;
    public final AppBarLayout appBar;
    public final Content content;

    private ViewFragmentBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(ViewIds.toolbar);
        appBar = root.findViewById(ViewIds.appBar);
        // Content searches only the subtree under the content container.
        content = new Content(root.findViewById(ViewIds.content));
    }

    public static ViewFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false and then added by hand, so the returned root is always the
        // inflated view itself; a null parent works only when attachToParent is false.
        View root = inflater.inflate(LayoutIds.viewFragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ViewFragmentBinding(root);
    }

    public View getRoot() {
        return root;
    }

    /** The submission's details. */
    public static final class Content {
        public final View container;
        public final TextView speciesName;
        public final TextView message;
        public final TextView submitDate;
        public final View contactLayout;
        public final TextView contact;
        public final View locationLayout;
        public final TextView location;
        public final FragmentContainerView mapContainer;
        public final View galleryLayout;
        public final RecyclerView images;

        /**
         * An id missing from the content subtree leaves its field null; nothing checks this, so
         * the layout must hold every id here, the map container and the image list included.
         */
        Content(View root) {
            container = root.findViewById(ViewIds.container);
            speciesName = root.findViewById(ViewIds.speciesName);
            message = root.findViewById(ViewIds.message);
            submitDate = root.findViewById(ViewIds.submitDate);
            contactLayout = root.findViewById(ViewIds.contactLayout);
            contact = root.findViewById(ViewIds.contact);
            locationLayout = root.findViewById(ViewIds.locationLayout);
            location = root.findViewById(ViewIds.location);
            mapContainer = root.findViewById(ViewIds.mapContainer);
            galleryLayout = root.findViewById(ViewIds.galleryLayout);
            images = root.findViewById(ViewIds.images);
        }
    }
}
