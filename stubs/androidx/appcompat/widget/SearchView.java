// Stand-in for androidx.appcompat.widget.SearchView (AppCompat): a row of a search icon (R.id.search_mag_icon) and a text field (R.id.search_src_text); typing reports onQueryTextChange, the keyboard's search key and setQuery(q, true) report onQueryTextSubmit.
package androidx.appcompat.widget;

import android.app.SearchableInfo;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.R;

public class SearchView extends LinearLayout {

    /** Listener of query changes (AppCompat's SearchView.OnQueryTextListener). */
    public interface OnQueryTextListener {
        /** The user submitted the query; true when handled. */
        boolean onQueryTextSubmit(String query);

        /** The query text changed. */
        boolean onQueryTextChange(String newText);
    }

    private final ImageView searchIcon;
    private final EditText queryText;
    private OnQueryTextListener listener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        searchIcon = new ImageView(context);
        searchIcon.setId(R.id.search_mag_icon);
        searchIcon.setImageResource(android.R.drawable.ic_menu_search);
        addView(searchIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        queryText = new EditText(context);
        queryText.setId(R.id.search_src_text);
        queryText.setSingleLine(true);
        queryText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(queryText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        queryText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        queryText.setOnEditorActionListener((v, actionId, event) -> {
            submit();
            return true;
        });
    }

    private void submit() {
        CharSequence query = queryText.getText();
        // A whitespace-only query is still submitted, and the listener's return value is ignored.
        // AppCompat skips queries whose trimmed length is zero, and when the listener returns
        // false it launches the searchable's query and hides the keyboard.
        if (listener != null && !TextUtils.isEmpty(query)) {
            listener.onQueryTextSubmit(query.toString());
        }
    }

    /** Takes the hint of the searchable configuration; null (as Robolectric gives) leaves the field as it is. */
    public void setSearchableInfo(SearchableInfo searchable) {
        // Only the hint is taken; AppCompat also applies the searchable's input type and IME
        // options.
        if (searchable != null && searchable.getHintId() != 0) {
            queryText.setHint(getContext().getString(searchable.getHintId()));
        }
    }

    public void setIconifiedByDefault(boolean iconified) {
        // The field is always shown expanded.
    }

    public void setQueryHint(CharSequence hint) {
        queryText.setHint(hint);
    }

    public void setInputType(int inputType) {
        queryText.setInputType(inputType);
    }

    public int getImeOptions() {
        return queryText.getImeOptions();
    }

    public void setImeOptions(int imeOptions) {
        queryText.setImeOptions(imeOptions);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    /** Puts the text in the field; with submit, reports it as submitted. */
    public void setQuery(CharSequence query, boolean submit) {
        queryText.setText(query);
        if (query != null) {
            queryText.setSelection(query.length());
        }
        if (submit) {
            submit();
        }
    }

    @Override
    public void clearFocus() {
        queryText.clearFocus();
        super.clearFocus();
    }
}
