/*
 * Backs the navigation drawer's list. Entries keep insertion order, and each reports a view type.
 * getView picks a layout for that type and fills it from the entry. Only types 2 and 4 are
 * clickable; headers, dividers and anything falling into the default branch are disabled. Adding
 * an entry refreshes the list at once.
 */
package drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Rows of the navigation drawer's ListView. The rows' texts are read each time a row is drawn, so
 * notifyDataSetChanged shows fresh values (counts). Headers and dividers cannot be clicked.
 */
public class DrawerAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<DrawerEntry> entries = new ArrayList<>();

    public DrawerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Must run on the UI thread, since notifyDataSetChanged makes the list redraw.
     */
    public void add(DrawerEntry entry) {
        entries.add(entry);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while entries are appended.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // types 0..4 (3 is unused)
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        return entries.get(position).getViewType();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the ListView ask isEnabled for each row, which keeps headers and
        // dividers from being click targets.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        int type = getItemViewType(position);
        return type == DrawerIdItem.VIEW_TYPE || type == DrawerActionItem.VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrawerEntry entry = entries.get(position);

        switch (entry.getViewType()) {
            case DrawerHeaderItem.VIEW_TYPE: {
                // A recycled convertView can be reused without checking its layout, since ListView
                // passes back only views of the same item view type.
                View view = convertView != null ? convertView
                        : inflater.inflate(LayoutIds.drawerHeader, parent, false);
                TextView title = view.findViewById(ViewIds.drawerHeaderText);
                title.setText(((DrawerHeaderItem) entry).getTitle());
                return view;
            }

            case DrawerIdItem.VIEW_TYPE: {
                View view = convertView != null ? convertView
                        : inflater.inflate(LayoutIds.drawerStatus, parent, false);
                DrawerIdItem item = (DrawerIdItem) entry;
                TextView count = view.findViewById(ViewIds.drawerCount);
                TextView label = view.findViewById(ViewIds.drawerLabel);
                // The title goes into the large count view and the subtitle into the label; for
                // example, a title of "3" shows as the count.
                count.setText(item.getTitle());
                label.setText(item.getSubtitle());
                return view;
            }

            case DrawerActionItem.VIEW_TYPE: {
                View view = convertView != null ? convertView
                        : inflater.inflate(LayoutIds.drawerAction, parent, false);
                DrawerActionItem item = (DrawerActionItem) entry;
                ImageView icon = view.findViewById(ViewIds.drawerIcon);
                TextView text = view.findViewById(ViewIds.drawerText);
                icon.setImageResource(item.getIconRes());
                // The title resource is resolved on every draw, so a new locale or string shows on
                // the next redraw.
                text.setText(context.getString(item.getTitleRes()));
                return view;
            }

            // Any other type, the divider's 1 included, gets the divider layout and is filled with
            // no data.
            default:
                return convertView != null ? convertView
                        : inflater.inflate(LayoutIds.drawerDivider, parent, false);
        }
    }
}
