/*
 * Reads the selected species name from the private "submissions" SharedPreferences file; each from
 * call wraps that file anew.
 */
package submission;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The name of the species the user has selected in the key, offered first on the post form.
 */
public final class SpeciesPreferences {
    private final SharedPreferences preferences;

    private SpeciesPreferences(Context context) {
        preferences = context.getSharedPreferences("submissions", Context.MODE_PRIVATE);
    }

    public static SpeciesPreferences from(Context context) {
        return new SpeciesPreferences(context);
    }

    public String getSelectedSpecies() {
        // Null when nothing is stored under _selected_species.
        return preferences.getString("_selected_species", null);
    }
}
