package base;

import androidx.appcompat.app.AppCompatActivity;

import com.belbeza.lucid.mobile.app.database.DatabaseHelper;

import app.keymatch.KeyMatcher;
import app.resources.AppContextHolder;

/**
 * Base of the app's screens: reaches the current key's database and session.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static DatabaseHelper getDatabase() {
        return AppContextHolder.getInstance().getDatabaseHelper();
    }

    /** The key session's entities. */
    public KeyMatcher getEntityIds() {
        return AppContextHolder.getInstance().getKeyMatcher();
    }
}
