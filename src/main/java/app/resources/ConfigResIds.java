package app.resources;

import com.belbeza.lucid.mobile.app.R;

public final class ConfigResIds {
    public static final int enableDescription = R.bool.featureDescription;
    public static final int enableEntityLinks = R.bool.featureEntityLinks;
    public static final int enableSearch = R.bool.featureSearch;
    public static final int enableShare = R.bool.featureShare;
    public static final int enableSubmitReport = R.bool.featureReport;
    public static final int featureDescription = R.bool.featureDescription;
    public static final int featureEntityLinks = R.bool.featureEntityLinks;
    public static final int featureFlagDescription = R.bool.featureDescription;
    public static final int featureFlagLinks = R.bool.featureEntityLinks;
    public static final int featureFooter = R.bool.featureFooter;
    public static final int featureFooterReport = R.bool.featureFooterReport;
    public static final int featureReport = R.bool.featureReport;
    public static final int featureSearch = R.bool.featureSearch;
    public static final int featureShare = R.bool.featureShare;
    public static final int footerSubmitsReport = R.bool.featureFooterReport;
    public static final int showFooter = R.bool.featureFooter;
    public static final int showSubmitReportMenu = R.bool.showSubmitReportMenu;
    public static final int tablet = R.bool.tablet;
}
