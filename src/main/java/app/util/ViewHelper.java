/*
 * Static helpers that read view tags as int, byte or text with -1, null or "" for a missing tag.
 * They also set visibility and text selection, treating a null view as having no tag where the
 * code checks for it.
 */
package app.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Small view helpers: keyed tags read back as numbers or text, visibility and selection.
 */
public class ViewHelper {

    /**
     * The tag under key as an int, or -1 when the view has no such tag or it is not a number.
     */
    public static int getIntTag(View view, int key) {
        // A null view is treated as one without the tag.
        Object tag = view != null ? view.getTag(key) : null;
        if (tag instanceof Number) {
            // Any Number works; a Long tag is cut down by intValue.
            return ((Number) tag).intValue();
        }
        if (tag instanceof String) {
            try {
                // Only plain digits parse: "12" gives 12, but " 12" fails and gives -1.
                return Integer.parseInt((String) tag);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        // Other tag types give -1, and so does a stored -1, so the two cannot be told apart.
        return -1;
    }

    /**
     * Same as getIntTag.
     */
    public static int getTagInt(View view, int key) {
        return getIntTag(view, key);
    }

    /**
     * The int tag under key of the view itself or, when it has none, of the first child (searched
     * depth first) that has one; -1 when none has.
     */
    public static int getChildIntTag(View view, int key) {
        if (view == null) {
            return -1;
        }
        // Any non-null tag on the view itself ends the search, even when it is not a number. In
        // that case the result is -1 and the children are never looked at.
        if (view.getTag(key) != null) {
            return getIntTag(view, key);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The search is depth first and the first value other than -1 wins, so a child
                // whose tag is -1 is skipped.
                int value = getChildIntTag(group.getChildAt(i), key);
                if (value != -1) {
                    return value;
                }
            }
        }
        return -1;
    }

    /**
     * The position stored under key (an adapter position), or -1 when there is none.
     */
    public static int getViewPosition(View view, int key) {
        return getIntTag(view, key);
    }

    /**
     * The tag under key as a byte (item types are stored as Byte), or -1 when there is none.
     */
    public static byte getByteTag(View view, int key) {
        Object tag = view != null ? view.getTag(key) : null;
        if (tag instanceof Number) {
            // byteValue keeps only the low eight bits: a stored 300 reads back as 44.
            return ((Number) tag).byteValue();
        }
        // String tags are not parsed here, unlike getIntTag.
        return (byte) -1;
    }

    /**
     * The tag under key as text, or null when there is none.
     */
    public static String getStringTag(View view, int key) {
        Object tag = view != null ? view.getTag(key) : null;
        // Any tag object is turned into text through its toString.
        return tag != null ? tag.toString() : null;
    }

    /**
     * The view's plain tag as text, or "" when it has none, so callers can test it with
     * startsWith.
     */
    public static String getTagString(View view) {
        Object tag = view != null ? view.getTag() : null;
        return tag != null ? tag.toString() : "";
    }

    /**
     * VISIBLE or GONE. A null view is ignored.
     */
    public static void setViewVisible(View view, boolean visible) {
        if (view != null) {
            // GONE also frees the view's space in the layout, unlike INVISIBLE.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Lets the text be selected and copied (even when the view is not editable).
     */
    public static void setSelectable(TextView textView, boolean selectable) {
        // Unlike setViewVisible, a null textView is not checked and throws.
        textView.setTextIsSelectable(selectable);
    }
}
