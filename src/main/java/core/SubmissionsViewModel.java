package core;

import androidx.lifecycle.ViewModel;

/**
 * The submissions screens' view model; holds nothing yet.
 */
public class SubmissionsViewModel extends ViewModel {
}
