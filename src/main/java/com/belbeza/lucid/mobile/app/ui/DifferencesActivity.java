/*
 * Shows how a set of entities is scored for one feature, chosen from a spinner, as HTML in a
 * WebView. Entity and feature ids arrive as intent extras, and onCreate fills the spinner with
 * display names in the same order as featureIds, so a spinner position maps straight back to an
 * id. Each selection starts a fresh background task that shows a progress dialog, builds the HTML
 * from database scores off the UI thread, hands it to the WebView through runOnUiThread, and
 * dismisses the dialog when it finishes or is cancelled.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.belbeza.lucid.mobile.core.model.Feature;
import com.belbeza.lucid.mobile.core.model.NormalScore;
import com.belbeza.lucid.mobile.core.model.NumericScore;

import app.base.BaseActivity;

import app.dialog.ProgressDialog;

import app.resources.ColorResources;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.util.AssetUtils;
import app.util.EntityNames;

import util.AppLogger;
import util.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public class DifferencesActivity extends BaseActivity {

    private final String logTag = DifferencesActivity.class.getSimpleName();

    private String title;

    /**
     * Each id becomes one paragraph in the HTML, in list order; stays empty if the extra is
     * missing.
     */
    private List<Integer> entityIds;

    /**
     * Index i matches spinner position i, because setupSpinner adds names in this order.
     */
    private List<Integer> featureIds;

    private Handler handler = new Handler();

    @Override
    protected void onCreate(final Bundle state) {

        super.onCreate(state);

        setContentView(LayoutIds.activityDifferences);

        entityIds = new ArrayList<Integer>();

        featureIds = new ArrayList<Integer>();

        title = getIntent()
                .getStringExtra("_title");

        // A missing or blank "_title" extra falls back to the default title resource.
        if (StringUtils.isNullOrBlank(title)) {
            title = getResources().getString(StringIds.differencesTitle);
        }

        final ArrayList<Integer> entities = getIntent()
                .getIntegerArrayListExtra("_entities");
        // A null or empty extra leaves the list empty rather than failing.
        if (entities != null && entities.size() > 0)  {
            entityIds.addAll(entities);
        }

        final ArrayList<Integer> features = getIntent().
                getIntegerArrayListExtra("_features");
        if (features != null && features.size() > 0)  {
            featureIds.addAll(features);
        }

        setupSpinner();

        setupWebView();

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(title);

        // select first feature...
        findSpinner(ViewIds.featureSpinner)
                .setSelection(0);

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onSaveInstanceState(final Bundle state) {

        super.onSaveInstanceState(state);

    }

    private String getEntityName(final int entityId) {

        // Placeholder kept when the lookup throws SQLException, e.g. id 7 shows as "entity:7".
        String entityName = "entity:" + entityId;

        try {
            entityName = EntityNames.buildDisplayName(getDatabaseHelper().getEntityDao()
                    .getEntity(entityId));

        } catch (SQLException e) {
            AppLogger.error(logTag, "exception: " + e.getMessage(), e);
        }

        return  entityName;

    }

    private String getFeatureName(final Integer featureId) {

        // Placeholder kept when a lookup throws SQLException, e.g. id 12 shows as "feature:12".
        String featureName = "feature:" + featureId;

        try {
            Feature feature = getDatabaseHelper().getFeatureDao()
                    .getFeature(featureId);

            // A list name on the feature itself wins outright and skips the group walk.
            if (feature.hasListName()) {
                featureName = feature.getListName();

            } else if (feature.getGroupId() > 0) {

                final StringBuilder sb = new StringBuilder();
                sb.append(feature.getName());

                // Walks up the group chain, prefixing each ancestor, until a group id of 0 or below
                // (no group) or an ancestor with a list name ends the path. Example: "Length" in
                // group "Leaf", whose parent has list name "Plant", gives "Plant > Leaf > Length".
                while (feature.getGroupId() > 0) {

                    feature = getDatabaseHelper().getFeatureDao()
                            .getFeature(feature.getGroupId());

                    if (feature.hasListName()) {
                        sb.insert(0, feature.getListName().concat(" > "));
                        break;
                    }

                    sb.insert(0, feature.getName().concat(" > "));

                }

                featureName = sb.toString();

            } else {
                // An ungrouped feature with no list name uses its plain name.
                featureName = feature.getName();
            }

        } catch (SQLException e) {
            AppLogger.error(logTag, "exception: " + e.getMessage(), e);
        }

        return  featureName;

    }

    private Spinner findSpinner(final int spinnerId) {
        return findViewById(spinnerId);
    }

    private void setupSpinner() {

        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(this,
                        LayoutIds.spinnerItem,
                        android.R.id.text1);

        adapter.setDropDownViewResource(LayoutIds.spinnerDropdownItem);
        // One lookup per feature; adding in featureIds order keeps spinner positions aligned with
        // ids.
        for (Integer item : featureIds) {
            adapter.add(getFeatureName(item));
        }

        Spinner spinnerDropDown = findSpinner(ViewIds.featureSpinner);
        spinnerDropDown.setAdapter(adapter);
        spinnerDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                onSpinnerSelection(position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        spinnerDropDown.setEnabled(true);

    }

    private void setupWebView() {

        WebView webView = findViewById(ViewIds.differencesWebView);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVisibility(View.VISIBLE);
        webView.getSettings()
                .setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

    }

    private void onResult(Boolean result) {

        AppLogger.debug(logTag, "onResult, result: " + result);

    }

    private void onSpinnerSelection(final int position, final long id) {

        AppLogger.debug(logTag, "onSpinnerSelection, position: " + position);

        // An AsyncTask instance can be executed only once, so every selection builds a new task.
        DifferencesLoadTask task = new DifferencesLoadTask(this);
        // The position indexes featureIds because the adapter was filled in the same order.
        task.setFeatureId(featureIds.get(position));
        task.execute();


    }

    private void updateWebView(final String content) {

        AppLogger.debug(logTag, "updateWebView...");

        // Called from doInBackground, so the WebView must be touched on the UI thread instead.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                final WebView webView = findViewById(ViewIds.differencesWebView);

                // The asset base URL lets relative references in the generated HTML resolve
                // against the app's "resources/" asset folder.
                webView.loadDataWithBaseURL(AssetUtils
                        .toAssetUri("resources/"), content, "text/html", "utf-8", null);

            }

        });


    }

    /**
     * Loads and renders the scores for one feature; setFeatureId must be called before execute,
     * since onPreExecute reads featureId.
     */
    private class DifferencesLoadTask extends AsyncTask<Void, Void, Boolean> {

        private Context context;

        private final Object lock = new Object();

        private boolean done;

        private Integer featureId;

        public DifferencesLoadTask(Context context) {
            this.context = context;

        }

        public void setFeatureId(Integer featureId) {
            this.featureId = featureId;
        }

        /**
         * Finds the dialog by the same tag showProgressDialog used; if none is attached, nothing
         * happens.
         */
        private void dismissProgressDialog() {

            Fragment fragment = DifferencesActivity.this
                    .getSupportFragmentManager()
                    .findFragmentByTag("_progress_dialog");

            if (fragment != null) {
                ((ProgressDialog)fragment).dismiss();
            }

        }

        /**
         * Builds a readable list of the states scored for one entity, keyed by state id. Score
         * values 1, 2, 4 and 8 or 16 pick the plain name or a suffix; other values are ignored.
         * SparseArray keeps keys ascending, so states appear in state id order, and a repeated
         * state id keeps only the last name. With no matching scores the result is "(not scored)";
         * on any exception it is "", which makes buildDifferencesHtml omit the description line.
         */
        private String describeNormalScores(final Integer featureId, final Integer entityId) {

            String result = "";
            try {
                final SparseArray<String> stateNames = new SparseArray<String>();

                for (NormalScore score :
                        getDatabaseHelper().getNormalScoreDao()
                                .getByFeatureIdEntityId(featureId, entityId)) {

                    switch (score.getValue()) {

                        case 1:
                            stateNames.put(score.getStateId(),
                                    EntityNames.getStateName(score.getStateId()));
                            break;

                        case 2:
                            stateNames.put(score.getStateId(),
                                    EntityNames.getStateName(score.getStateId()) + " (rarely)");
                            break;

                        case 4:
                            stateNames.put(score.getStateId(),
                                    EntityNames.getStateName(score.getStateId()) + " (?)");
                            break;

                        case 8:
                        case 16:
                            stateNames.put(score.getStateId(),
                                    EntityNames.getStateName(score.getStateId()) + " (by misinterpretation)");
                            break;
                    }

                }

                if (stateNames.size() > 0) {

                    final StringBuffer stateList = new StringBuffer();
                    // Joins with ", " and puts "or " before the last item: A, B, C gives "A, B, or
                    // C", and A, B gives "A, or B".
                    for (int i=0; i < stateNames.size(); i++) {

                        int key = stateNames.keyAt(i);

                        if (i > 0) {
                            stateList.append(", ");

                            if (i + 1 >= stateNames.size()) {
                                stateList.append("or ");
                            }
                        }

                        stateList.append(stateNames.get(key));

                    }

                    result = stateList.toString();

                } else {
                    result = "(not scored)";
                }

            } catch(Exception e) {
                AppLogger.error(logTag, "Exception: " + e.getMessage(), e);
            }

            return result;

        }

        /**
         * Builds the list of numeric ranges for one entity, in score order and without merging
         * duplicates. Value 1 adds a range, 8 adds a range marked as a misinterpretation, 4 adds
         * "(?)"; other values are ignored. Units are appended once at the end, only if the feature
         * has units and at least one real range was added. For example ranges "1.0-2.0" and "(?)"
         * with units "mm" give "1.0-2.0, or (?) mm". Empty gives "(not scored)" and an exception
         * gives "".
         */
        private String describeNumericScores(final Integer featureId, final Integer entityId) {

            String result = "";
            try {

                final List<String> rangeList = new ArrayList<String>();
                boolean showUnits = false;

                final Feature feature = getDatabaseHelper().getFeatureDao()
                        .getFeature(featureId);

                for (NumericScore score :
                        getDatabaseHelper().getNumericScoreDao()
                                .getScores(featureId, entityId)) {

                    switch (score.getValue()) {

                        case 1:
                            rangeList.add(formatNumericRange(score));
                            showUnits = true;
                            break;

                        case 4:
                            rangeList.add("(?)");
                            break;

                        case 8:
                            rangeList.add(formatNumericRange(score) + " (by misinterpretation)");
                            showUnits = true;
                            break;
                    }

                }

                if (rangeList.size() > 0) {

                    final StringBuffer ranges = new StringBuffer();
                    // Same joining rule as describeNormalScores: ", " between items and "or "
                    // before the last.
                    for (int i=0; i < rangeList.size(); i++) {

                        if (i > 0) {
                            ranges.append(", ");

                            if (i + 1 >= rangeList.size()) {
                                ranges.append("or ");
                            }
                        }

                        ranges.append(rangeList.get(i));

                    }

                    if (StringUtils.isNotBlank(feature.getUnits()) && showUnits) {
                        ranges.append(" " + feature.getUnits());
                    }

                    result = ranges.toString();

                } else {
                    result = "(not scored)";
                }

            } catch(Exception e) {
                AppLogger.error(logTag, "Exception: " + e.getMessage(), e);
            }

            return result;

        }

        /**
         * Resolves a color resource and masks off the alpha byte so the CSS value has six hex
         * digits, e.g. 0xFF202020 becomes "#202020".
         */
        private String colorToHex(final int color) {
            return String.format("#%06x", ContextCompat
                    .getColor(DifferencesActivity.this, color) & 0x00ffffff);
        }

        /**
         * Always prints the normal range and adds an outside extreme only where it differs.
         * Example: outside min 1.0, normal 2.0 to 5.0, outside max 5.0 gives "(1.0-)2.0-5.0"; with
         * outside max 7.0 it becomes "(1.0-)2.0-5.0(-7.0)".
         */
        private String formatNumericRange(final NumericScore score) {

            final StringBuffer range = new StringBuffer();

            final Double minValue = score.getOutsideMin();
            final Double maxValue = score.getOutsideMax();

            final Double normalMin = score.getNormalMin();
            final Double normalMax = score.getNormalMax();

            if (Double.compare(minValue, normalMin) != 0) {
                range.append("(" + Double.toString(minValue) + "-)");
            }

            range.append(Double.toString(normalMin));
            range.append("-");
            range.append(Double.toString(normalMax));

            if (Double.compare(normalMax, maxValue) != 0) {
                range.append("(-" + Double.toString(maxValue) + ")");
            }

            return range.toString();

        }

        /**
         * Runs on the UI thread from onPostExecute or onCancelled, so the dialog can be dismissed
         * directly.
         */
        private void finishWithResult(Boolean result) {

            AppLogger.debug(logTag, "onResult, result: " + result);

            synchronized (lock) {
                done = true;

                dismissProgressDialog();

            }

            DifferencesActivity.this.onResult(result);

        }

        /**
         * Runs in the background thread. Looks up the feature type once, then writes one paragraph
         * per entity with its name and, for numeric or state features, its score description. The
         * page is pushed to the WebView only when everything succeeds; any exception returns false
         * and leaves the previous content in place.
         */
        private Boolean buildDifferencesHtml() {

            AppLogger.debug(logTag, "prepareDifferences, featureId: " + featureId);

            try {
                final StringBuffer html = new StringBuffer();

                final byte featureType = getDatabaseHelper().getFeatureDao()
                        .getFeatureType(featureId);

                for (Integer entityId : entityIds) {

                    html.append("<p>");

                    String description = null;
                    html.append("<span><strong>" + getEntityName(entityId)
                            + "</strong>&#58;</span><br/>");


                    // 2 = numeric feature, 1 = feature with states
                    if (featureType == 2) {
                        description = describeNumericScores(featureId, entityId);

                    } else if (featureType == 1) {
                        description = describeNormalScores(featureId, entityId);
                    }

                    // Skips the indented line when the describe method returned "" after an error,
                    // or when the feature type is neither 1 nor 2.
                    if (StringUtils.hasText(description)) {
                        html.append("<span style='padding-left:1em;'>" + description + "</span>");
                    }

                    html.append("</p>");

                }

                // Page colors come from the app's color resources so the HTML matches the theme.
                String styles = "background-color:" +
                        colorToHex(ColorResources.colorBackground) + ";" +
                        "color:" + colorToHex(ColorResources.colorText) + ";";

                // The opening tags are inserted at the front after the loop, since the body had to
                // be built before the styles were added.
                html.insert(0, "<html><body style=\"" + styles + "\">");
                html.append("</body></html>");

                DifferencesActivity.this.updateWebView(html.toString());

            } catch (Exception e) {
                AppLogger.error(logTag, "Exception: " + e.getMessage(), e);

                return false;
            }

            return true;

        }

        /**
         * Passes title and message to the dialog through its arguments under "_title" and
         * "_message", and shows it under the tag that dismissProgressDialog looks up.
         */
        private void showProgressDialog(final String message) {

            Timber.d("showProgressDialog: %s", message);

            final Bundle args = new Bundle();

            final String title = DifferencesActivity.this
                    .getString(StringIds.progressTitle);

            args.putString("_title", title);
            args.putString("_message", message);

            final ProgressDialog progressDialog
                    = new ProgressDialog();

            progressDialog.setArguments(args);

            progressDialog.show(DifferencesActivity
                    .this.getSupportFragmentManager(), "_progress_dialog");

        }

        @Override
        protected Boolean doInBackground(Void... params) {

            return buildDifferencesHtml();

        }

        /**
         * A cancelled task still dismisses the dialog, reporting false.
         */
        @Override
        protected void onCancelled(Boolean result) {

            AppLogger.debug(DifferencesActivity.this.logTag, "onCancelled...");

            finishWithResult(false);

        }

        @Override
        protected void onPostExecute(Boolean result) {

            AppLogger.debug(DifferencesActivity.this.logTag, "onPostExecute...");

            finishWithResult(result);

        }

        /**
         * Runs on the UI thread before the background work; featureId must already be set, since
         * it is unboxed here for the message.
         */
        @Override
        protected void onPreExecute() {

            showProgressDialog(
                    DifferencesActivity
                            .this.getString(StringIds.progressMessage,  EntityNames
                                    .getFeatureName(featureId.intValue())));

        }

    }

}
