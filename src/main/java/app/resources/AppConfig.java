/*
 * Static getters over the app's configuration resources. Each call reads the bool, string or array
 * from the application context's resources at that moment, with no caching, so values follow the
 * resource configuration in effect. Several getters read the same resource and therefore always
 * agree. The class cannot be instantiated.
 */
package app.resources;

import com.belbeza.lucid.mobile.app.R;

/**
 * The app's configuration, read from its bool, string, integer and array resources (config.xml).
 */
public final class AppConfig {

    /** Pager page to open at start (0 features, 1 discarded, 2 remaining); -1 for the default. */
    public static int startPage = AppContextHolder.getContext().getResources().getInteger(R.integer.start_page);

    /**
     * startPage is assigned when the class is first loaded. That requires
     * AppContextHolder.onCreate to have run already, because getContext dereferences the stored
     * instance.
     */
    private AppConfig() {
    }

    /**
     * Looks up a boolean resource by id. An id with no boolean value makes the framework throw
     * Resources.NotFoundException.
     */
    private static boolean flag(int id) {
        return AppContextHolder.getContext().getResources().getBoolean(id);
    }

    /**
     * Returns the string resource for the id, resolved through the application context.
     */
    private static String text(int id) {
        return AppContextHolder.getContext().getString(id);
    }

    public static boolean shouldShowSplash() {
        return flag(R.bool.show_splash);
    }

    public static boolean shouldShowDisclaimer() {
        return flag(R.bool.show_disclaimer);
    }

    public static boolean hasIntroPage() {
        return flag(R.bool.has_intro_page);
    }

    /**
     * Reads has_intro_page, the same resource as hasIntroPage, so the two never differ.
     */
    public static boolean shouldShowIntro() {
        return flag(R.bool.has_intro_page);
    }

    public static boolean shouldShowWelcome() {
        return flag(R.bool.show_welcome);
    }

    public static boolean shouldShowDownloadsMessage() {
        return flag(R.bool.show_downloads_message);
    }

    public static boolean isJavaScriptEnabled() {
        return flag(R.bool.javascript_enabled);
    }

    public static boolean isZoomEnabled() {
        return flag(R.bool.zoom_enabled);
    }

    public static boolean isHardwareAccelerated() {
        return flag(R.bool.hardware_accelerated);
    }

    public static boolean hasCustomHeader() {
        return flag(R.bool.custom_header);
    }

    public static boolean isConfirmExitEnabled() {
        return flag(R.bool.confirm_exit);
    }

    public static boolean isWarningMessageEnabled() {
        return flag(R.bool.warning_message);
    }

    public static boolean isSwipeEnabled() {
        return flag(R.bool.swipe_enabled);
    }

    public static boolean isHomeEnabled() {
        return flag(R.bool.home_enabled);
    }

    public static boolean isSubsetsEnabled() {
        return flag(R.bool.subsets_enabled);
    }

    public static boolean isDownloadsEnabled() {
        return flag(R.bool.downloads_enabled);
    }

    public static boolean isSettingsEnabled() {
        return flag(R.bool.settings_enabled);
    }

    public static boolean isFindBestPromptEnabled() {
        return flag(R.bool.find_best_prompt);
    }

    public static boolean isPrunePromptEnabled() {
        return flag(R.bool.prune_prompt);
    }

    public static boolean isRestartConfirmEnabled() {
        return flag(R.bool.restart_confirm);
    }

    public static boolean isPatchEnabled() {
        return flag(R.bool.patch_enabled);
    }

    public static boolean isSharedMode() {
        return flag(R.bool.shared_mode);
    }

    /**
     * expansion_disabled, asset_expansion, use_assets and use_expansion are four separate
     * resources. These getters can therefore return any mix of values, and callers must combine
     * them.
     */
    public static boolean isExpansionDisabled() {
        return flag(R.bool.expansion_disabled);
    }

    public static boolean isUsingAssetExpansion() {
        return flag(R.bool.asset_expansion);
    }

    public static boolean useAssets() {
        return flag(R.bool.use_assets);
    }

    public static boolean useExpansion() {
        return flag(R.bool.use_expansion);
    }

    public static boolean isResourcePrefixEnabled() {
        return flag(R.bool.resource_prefix);
    }

    public static boolean isAutoPrune() {
        return flag(R.bool.auto_prune);
    }

    public static boolean isEventLoggingEnabled() {
        return flag(R.bool.event_logging);
    }

    public static boolean isDarkTheme() {
        return flag(R.bool.dark_theme);
    }

    /**
     * content_fragment also backs useContentFragment below, so both give the same answer.
     */
    public static boolean isContentFragmentEnabled() {
        return flag(R.bool.content_fragment);
    }

    public static boolean isTitleFromEntity() {
        return flag(R.bool.title_from_entity);
    }

    public static boolean useContentFragment() {
        return flag(R.bool.content_fragment);
    }

    public static boolean useGridLayout() {
        return flag(R.bool.grid_layout);
    }

    public static boolean isExternalLinksEnabled() {
        return flag(R.bool.external_links);
    }

    public static boolean isImageGalleryEnabled() {
        return flag(R.bool.image_gallery);
    }

    public static boolean isGridImageEnabled() {
        return flag(R.bool.grid_images);
    }

    /**
     * name_formatting backs this getter, isNameFormatEnabled and isFormattedNameEnabled alike.
     */
    public static boolean isNameFormattingEnabled() {
        return flag(R.bool.name_formatting);
    }

    public static boolean isNameFormatEnabled() {
        return flag(R.bool.name_formatting);
    }

    /**
     * other_name_formatting backs both this getter and isOtherNameFormatEnabled.
     */
    public static boolean isOtherNameFormattingEnabled() {
        return flag(R.bool.other_name_formatting);
    }

    public static boolean isOtherNameFormatEnabled() {
        return flag(R.bool.other_name_formatting);
    }

    public static boolean isDiscardEnabled() {
        return flag(R.bool.discard_enabled);
    }

    public static boolean isTitleShownByDefault() {
        return flag(R.bool.title_shown);
    }

    public static boolean isEntityContentEnabled() {
        return flag(R.bool.entity_content);
    }

    public static boolean isDynamicTitleEnabled() {
        return flag(R.bool.dynamic_title);
    }

    public static boolean isFeatureContentEnabled() {
        return flag(R.bool.feature_content);
    }

    public static boolean isHintsEnabled() {
        return flag(R.bool.hints_enabled);
    }

    public static boolean hasDescriptions() {
        return flag(R.bool.has_descriptions);
    }

    public static boolean hasGlossary() {
        return flag(R.bool.has_glossary);
    }

    public static boolean isDeselectConfirmEnabled() {
        return flag(R.bool.deselect_confirm);
    }

    public static boolean isDirectEntityOpenEnabled() {
        return flag(R.bool.direct_entity_open);
    }

    public static boolean isEntityPagerEnabled() {
        return flag(R.bool.entity_pager);
    }

    public static boolean isEntityTitleEnabled() {
        return flag(R.bool.entity_title);
    }

    public static boolean isFormattedNameEnabled() {
        return flag(R.bool.name_formatting);
    }

    /**
     * Reads the caption_conversion flag.
     */
    public static boolean isEnabled() {
        return flag(R.bool.caption_conversion);
    }

    /**
     * The action strings are returned exactly as stored in the resources; nothing here parses
     * them.
     */
    public static String getIntroAction() {
        return text(R.string.intro_action);
    }

    public static String getSearchAction() {
        return text(R.string.search_action);
    }

    public static String getShareAction() {
        return text(R.string.share_action);
    }

    public static String getTutorialAction() {
        return text(R.string.tutorial_action);
    }

    public static String getBaseDirectory() {
        return text(R.string.base_directory);
    }

    /**
     * Returns the subsets string resource as one unsplit value.
     */
    public static String getSubsets() {
        return text(R.string.subsets);
    }

    /** Path prefixes served from the expansion file; empty for none. */
    public static String[] getExpansionPaths() {
        // The array comes straight from the resources. An empty array resource gives a zero-length
        // array, not null.
        return AppContextHolder.getContext().getResources().getStringArray(R.array.expansion_paths);
    }
}
