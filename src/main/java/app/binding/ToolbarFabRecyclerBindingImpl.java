/*
 * Fills the toolbar, FAB and list binding: it finds the toolbar, app bar, FAB and recycler view
 * under the root and hands them to the superclass constructor.
 */
package app.binding;

import android.view.View;

import app.resources.ViewIds;

/**
 * The binding made for the toolbar, FAB and list layout.
 */
public class ToolbarFabRecyclerBindingImpl extends ToolbarFabRecyclerBinding {
    public ToolbarFabRecyclerBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(ViewIds.toolbar), root.findViewById(ViewIds.appBar),
                root.findViewById(ViewIds.fab), root.findViewById(ViewIds.recyclerView));
    }
}
