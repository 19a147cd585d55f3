// Stand-in for androidx.navigation.fragment.NavHostFragment (Navigation): a Fragment whose view, under the fragment's own id, is the container of its NavController's destinations (so they come back after a recreation); a graph given in the layout (navGraph) is set when it is created.
package androidx.navigation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

public class NavHostFragment extends Fragment {
    public static final String KEY_GRAPH_ID = "android-support-nav:fragment:graphId";

    private NavController navController;

    public static NavHostFragment create(int graphResId) {
        NavHostFragment fragment = new NavHostFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_GRAPH_ID, graphResId);
        fragment.setArguments(args);
        return fragment;
    }

    public NavController getNavController() {
        if (navController == null) {
            navController = new NavController(requireContext(), getChildFragmentManager(), getId());
        }
        return navController;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        int graphId = args != null ? args.getInt(KEY_GRAPH_ID, 0) : 0;
        // A restored fragment sets no graph and leaves its destinations to the child manager.
        // Navigation instead restores its NavController state from the saved Bundle.
        if (graphId != 0 && savedInstanceState == null) {
            getNavController().setGraph(graphId, requireActivity().getIntent().getExtras());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(getId());
        return frame;
    }
}
