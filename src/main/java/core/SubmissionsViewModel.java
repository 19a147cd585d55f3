package core;

/**
 * The submissions screens' view model; holds nothing yet.
 */
public class SubmissionsViewModel extends androidx.lifecycle.i0_2 {
}
