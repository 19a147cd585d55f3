// Stand-in for androidx.navigation.NavController (Navigation): reads a graph from res/xml (<navigation startDestination="@id/.."> with <fragment android:id android:name> destinations and <action android:id destination="@id/..">) and shows destinations as fragments in its NavHostFragment's child manager; navigate keeps destinations on the back stack and popBackStack pops it.
package androidx.navigation;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

public class NavController {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final Context context;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final Map<Integer, String> destinations = new HashMap<>();
    private final Map<Integer, Integer> actions = new HashMap<>();
    private int startDestination;

    public NavController(Context context, FragmentManager fragmentManager, int containerId) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /** Reads the graph and shows its start destination. */
    public void setGraph(int graphResId, Bundle startArgs) {
        destinations.clear();
        actions.clear();
        try (XmlResourceParser parser = context.getResources().getXml(graphResId)) {
            int current = 0;
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlResourceParser.START_TAG) {
                    continue;
                }
                switch (parser.getName()) {
                    case "navigation":
                        // A nested <navigation> tag overwrites this start destination. Navigation
                        // instead keeps nested graphs apart, each with its own start.
                        startDestination = parser.getAttributeResourceValue(null, "startDestination", 0);
                        break;
                    case "fragment":
                        current = parser.getAttributeResourceValue(ANDROID, "id", 0);
                        destinations.put(current, parser.getAttributeValue(ANDROID, "name"));
                        break;
                    case "action":
                        actions.put(parser.getAttributeResourceValue(ANDROID, "id", 0),
                                parser.getAttributeResourceValue(null, "destination", 0));
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read navigation graph " + graphResId, e);
        }
        show(startDestination, startArgs, false);
    }

    public void navigate(NavDirections directions) {
        // Actions are looked up in one flat map for the whole graph. Navigation instead resolves
        // them from the current destination outward, so the same action id can lead elsewhere
        // there.
        Integer destination = actions.get(directions.getActionId());
        if (destination == null) {
            throw new IllegalArgumentException("Navigation action " + directions.getActionId() + " is unknown to this NavController");
        }
        show(destination, directions.getArguments(), true);
    }

    /**
     * The options are ignored here. Navigation applies their pop-up, single-top and animation
     * settings.
     */
    public void navigate(int resId, Bundle args, NavOptions options) {
        Integer destination = actions.get(resId);
        show(destination != null ? destination : resId, args, true);
    }

    public boolean popBackStack() {
        if (fragmentManager.getBackStackEntryCount() == 0) {
            return false;
        }
        fragmentManager.popBackStack();
        return true;
    }

    private void show(int destinationId, Bundle args, boolean commitLater) {
        String className = destinations.get(destinationId);
        if (className == null) {
            throw new IllegalArgumentException("Navigation destination " + destinationId + " is unknown to this NavController");
        }
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(className, true, context.getClassLoader())
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate " + className, e);
        }
        fragment.setArguments(args != null ? new Bundle(args) : new Bundle());
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .setPrimaryNavigationFragment(fragment);
        if (commitLater) {
            transaction.addToBackStack(null);
        }
        if (commitLater || fragmentManager.isStateSaved()) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commitNow();
        }
    }
}
