/*
 * Holds the fragment while it is attached, along with the feature id last passed to selectOption,
 * which is -1 until a pick is made.
 */
package differences;

import com.belbeza.lucid.mobile.app.views.differences.results.ResultsFragment;
import timber.log.Timber;

/**
 * Keeps the feature picked in a differences result's spinner while its fragment is attached.
 */
public class ResultsPresenter {

    private ResultsFragment view;
    private int selectedOptionId = -1;

    public ResultsPresenter() {
    }

    public void attach(ResultsFragment view) {
        this.view = view;
    }

    /**
     * Dropping the reference lets the fragment be collected once it is gone.
     */
    public void detach() {
        view = null;
    }

    public void selectOption(int optionId) {
        Timber.d("selectOption: %d", optionId);
        selectedOptionId = optionId;
    }
}
