package base;

import androidx.fragment.app.Fragment;

import com.belbeza.lucid.mobile.app.database.DatabaseHelper;

import java.util.Set;

import app.resources.AppContextHolder;

/**
 * Base of the app's fragments: reaches the current key's database and session.
 */
public abstract class BaseFragment extends Fragment {

    public static DatabaseHelper getDatabaseHelper() {
        return AppContextHolder.getInstance().getDatabaseHelper();
    }

    /** The entities that the selections have discarded. */
    public static Set<Integer> getDiscardStore() {
        return AppContextHolder.getInstance().getKeyMatcher().getDiscardedEntityIds();
    }
}
