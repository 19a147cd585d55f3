// Stand-in for androidx.fragment.app.FragmentContainerView (AndroidX Fragment): a FrameLayout that fragments are added into; getFragment() returns the one shown in it; android:name in XML adds that fragment (a NavHostFragment takes the graph from navGraph="@xml/.."); inside a fragment's view (inflated after the activity has its content) the fragment is added once the view is attached, and getFragment() returns it before that.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FragmentContainerView extends FrameLayout {
    private Fragment pending;

    public FragmentContainerView(Context context) {
        super(context);
    }

    public FragmentContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String name = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
        Activity activity = activityOf(context);
        if (name != null && getId() != NO_ID && activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            if (fm.findFragmentById(getId()) == null) {
                Fragment fragment;
                try {
                    fragment = (Fragment) Class.forName(name, true, context.getClassLoader())
                            .getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Unable to instantiate fragment " + name, e);
                }
                int graphId = attrs.getAttributeResourceValue(null, "navGraph", 0);
                if (graphId != 0) {
                    android.os.Bundle args = new android.os.Bundle();
                    args.putInt("android-support-nav:fragment:graphId", graphId);
                    fragment.setArguments(args);
                }
                android.view.View content = activity.getWindow().peekDecorView() != null
                        ? activity.findViewById(android.R.id.content) : null;
                if (content instanceof android.view.ViewGroup && ((android.view.ViewGroup) content).getChildCount() > 0) {
                    pending = fragment;
                } else {
                    fm.beginTransaction().add(getId(), fragment).commitNowAllowingStateLoss();
                }
            }
        }
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Activity activity = activityOf(getContext());
        if (pending != null && activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            if (fm.findFragmentById(getId()) == null) {
                fm.beginTransaction().add(getId(), pending).commitAllowingStateLoss();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <F extends Fragment> F getFragment() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof FragmentActivity) {
            Fragment shown = ((FragmentActivity) c).getSupportFragmentManager().findFragmentById(getId());
            return (F) (shown != null ? shown : pending);
        }
        return null;
    }
}
