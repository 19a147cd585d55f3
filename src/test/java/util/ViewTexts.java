/*
 * Test helpers that walk a view tree depth first in child order, skipping any view that is not
 * VISIBLE and everything under it. They can collect the shown texts, find the first TextView whose
 * whole text matches, or tap the nearest clickable ancestor of that TextView and then drain the
 * main looper.
 */
package util;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Reads a screen as a user sees it: the visible texts under a view, and the row that shows a text. */
public final class ViewTexts {

    private ViewTexts() {
    }

    /** The texts of the TextViews shown under the view, in order: no hidden view or group counts. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // An invisible or gone view hides its whole subtree, since its children are never visited.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The visible TextView under the view that shows the text, or null. */
    public static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is on the whole text, not a part of it.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row that shows the text. */
    public static void clickRow(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no row shows " + text, view);
        // Climbs from the label to the nearest ancestor with a click listener, so tapping a label
        // inside a row reaches the row's handler.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // The main looper is drained so the click's effects have run before the caller checks the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
