/*
 * Hand-written view binding for the post form. inflate builds the layout, optionally attaches it,
 * and the constructor looks up each view by id once. The toolbar and the bars stay at the top
 * level, and the form's fields are grouped in the nested Form. All fields are final and set once,
 * so a binding always matches the one inflated tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * The post form's views.
 */
public final class PostBinding {
    /**
     * Kept private and exposed through getRoot, which is the view to hand back as the screen's
     * content.
     */
    private final View root;
    public final MaterialToolbar toolbar;
    public final AppBarLayout appBar;
    public final BottomAppBar bottomBar;
    public final FloatingActionButton fab;
    public final Form form;

    private PostBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(ViewIds.toolbar);
        appBar = root.findViewById(ViewIds.appBar);
        bottomBar = root.findViewById(ViewIds.bottomBar);
        fab = root.findViewById(ViewIds.fab);
        // Form's lookups start at the form container, so they search only that subtree.
        form = new Form(root.findViewById(ViewIds.form));
    }

    public static PostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false and added by hand afterwards, so the returned
        // root is always the layout's own root view rather than the parent, which inflate returns
        // when it attaches.
        View root = inflater.inflate(LayoutIds.postFragment, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, so parent may be null only when that flag
            // is false.
            parent.addView(root);
        }
        return new PostBinding(root);
    }

    public View getRoot() {
        return root;
    }

    /** The form's fields. */
    public static final class Form {
        public final RecyclerView imageGrid;
        public final TextInputLayout speciesLayout;
        public final AutoCompleteTextView speciesInput;
        public final TextInputLayout messageLayout;
        public final EditText messageInput;
        public final CompoundButton locationSwitch;
        public final View locationLayout;
        public final EditText locationText;
        public final CompoundButton contactSwitch;
        public final TextInputLayout nameLayout;
        public final EditText nameInput;
        public final TextInputLayout emailLayout;
        public final EditText emailInput;
        public final View actionPanel;
        public final View progress;

        /**
         * findViewById returns null for an id absent from the subtree, and no field is checked
         * here, so the form layout must carry every id listed below.
         */
        Form(View root) {
            imageGrid = root.findViewById(ViewIds.imageGrid);
            speciesLayout = root.findViewById(ViewIds.speciesLayout);
            speciesInput = root.findViewById(ViewIds.speciesInput);
            messageLayout = root.findViewById(ViewIds.messageLayout);
            messageInput = root.findViewById(ViewIds.messageInput);
            locationSwitch = root.findViewById(ViewIds.locationSwitch);
            locationLayout = root.findViewById(ViewIds.locationLayout);
            locationText = root.findViewById(ViewIds.locationText);
            contactSwitch = root.findViewById(ViewIds.contactSwitch);
            nameLayout = root.findViewById(ViewIds.nameLayout);
            nameInput = root.findViewById(ViewIds.nameInput);
            emailLayout = root.findViewById(ViewIds.emailLayout);
            emailInput = root.findViewById(ViewIds.emailInput);
            actionPanel = root.findViewById(ViewIds.actionPanel);
            progress = root.findViewById(ViewIds.progress);
        }
    }
}
