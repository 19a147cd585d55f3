/*
 * Boolean resource ids re-exported as int constants. Many are aliases, with several names pointing
 * at one resource, so reading any alias gives the same flag.
 */
package app.resources;

import com.belbeza.lucid.mobile.app.R;

public final class ConfigResIds {
    /**
     * enableDescription, featureDescription and featureFlagDescription all hold
     * R.bool.featureDescription. The same pattern holds for the entity-links, search, share and
     * report flags.
     */
    public static final int enableDescription = R.bool.featureDescription;
    public static final int enableEntityLinks = R.bool.featureEntityLinks;
    public static final int enableSearch = R.bool.featureSearch;
    public static final int enableShare = R.bool.featureShare;
    public static final int enableSubmitReport = R.bool.featureReport;
    public static final int featureDescription = R.bool.featureDescription;
    public static final int featureEntityLinks = R.bool.featureEntityLinks;
    public static final int featureFlagDescription = R.bool.featureDescription;
    public static final int featureFlagLinks = R.bool.featureEntityLinks;
    /**
     * featureFooter and showFooter share one resource, as do featureFooterReport and
     * footerSubmitsReport.
     */
    public static final int featureFooter = R.bool.featureFooter;
    public static final int featureFooterReport = R.bool.featureFooterReport;
    public static final int featureReport = R.bool.featureReport;
    public static final int featureSearch = R.bool.featureSearch;
    public static final int featureShare = R.bool.featureShare;
    public static final int footerSubmitsReport = R.bool.featureFooterReport;
    public static final int showFooter = R.bool.featureFooter;
    /**
     * showSubmitReportMenu is its own resource, not an alias of featureReport, so the two can
     * differ.
     */
    public static final int showSubmitReportMenu = R.bool.showSubmitReportMenu;
    public static final int tablet = R.bool.tablet;
    /**
     * BOOL_REPORTS and BOOL_REPORTS_EXPORT are two separate resources.
     */
    public static final int BOOL_REPORTS = R.bool.BOOL_REPORTS;
    public static final int BOOL_REPORTS_EXPORT = R.bool.BOOL_REPORTS_EXPORT;
    public static final int showIconsFlag = R.bool.showIconsFlag;
    public static final int spacingEnabled = R.bool.spacingEnabled;
    public static final int useAltLayoutFlag = R.bool.useAltLayoutFlag;
    public static final int useCircleCrop = R.bool.useCircleCrop;
    /**
     * useFormattedNames, useFormattedOtherNames, formatItemName and formatOtherName each read
     * their own resource, unlike AppConfig's name_formatting getters, which share one.
     */
    public static final int useFormattedNames = R.bool.useFormattedNames;
    public static final int useFormattedOtherNames = R.bool.useFormattedOtherNames;
    public static final int wikiLinkEnabled = R.bool.wikiLinkEnabled;
    public static final int feature_thumbnail_factsheet = R.bool.feature_thumbnail_factsheet;
    public static final int showImagesFlag = R.bool.showImagesFlag;
    public static final int showTitleFlag = R.bool.showTitleFlag;
    public static final int show_feature_thumbnails = R.bool.show_feature_thumbnails;
    public static final int state_thumbnail_factsheet = R.bool.state_thumbnail_factsheet;
    public static final int state_thumbnail_images = R.bool.state_thumbnail_images;
    public static final int enableDownloads = R.bool.enableDownloads;
    /**
     * The upper-case search flags are independent booleans; none of them aliases another.
     */
    public static final int AUTO_SEARCH = R.bool.AUTO_SEARCH;
    public static final int OFFLINE_SEARCH = R.bool.OFFLINE_SEARCH;
    public static final int PARTIAL_MATCH = R.bool.PARTIAL_MATCH;
    public static final int SEARCH_ALL_WORDS = R.bool.SEARCH_ALL_WORDS;
    public static final int STRICT_MATCHING = R.bool.STRICT_MATCHING;
    public static final int useAlternateTransform = R.bool.useAlternateTransform;
    public static final int largeScreen = R.bool.largeScreen;
    public static final int formatItemName = R.bool.formatItemName;
    public static final int formatOtherName = R.bool.formatOtherName;
}
