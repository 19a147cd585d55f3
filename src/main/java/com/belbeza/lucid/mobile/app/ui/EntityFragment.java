/*
 * Shows one entity's detail screen: an optional image gallery, a title block, an HTML page in a
 * WebView and a discarded notice. onCreate reads the id, content path and title flag from the
 * arguments, onCreateView binds the views and configures the WebView, and onActivityCreated loads
 * the entity and fills each section; that order matters because the last step needs both the
 * fields and the bound views. Links tapped in the page pass through PageWebViewClient to
 * shouldInterceptUrlLoading, which turns action and asset links into a subkey result, a new entity
 * screen or a content screen. The host context, when it implements the listener types captured in
 * onAttach, receives scroll positions and find-in-page counts.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belbeza.lucid.mobile.app.views.images.grid.ImageGridFragment;
import com.belbeza.lucid.mobile.app.views.images.pager.ImagePagerFragment;
import com.belbeza.lucid.mobile.app.views.intro.IntroContentActivity;
import com.belbeza.lucid.mobile.app.views.menu.MenuFragment;
import com.belbeza.lucid.mobile.app.views.menu.model.BaseMenuItem;
import com.belbeza.lucid.mobile.app.views.menu.model.HeaderMenuItem;
import com.belbeza.lucid.mobile.app.views.menu.model.LinkMenuItem;
import com.belbeza.lucid.mobile.app.views.why_discarded.WhyDiscardedFragment;
import com.belbeza.lucid.mobile.core.model.Entity;
import com.belbeza.lucid.mobile.core.model.EntityLink;
import com.belbeza.lucid.mobile.core.model.Image;

import app.resources.AppConfig;
import app.resources.AppContextHolder;
import app.resources.ConfigResIds;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.util.AssetUtils;
import app.util.EntityLinks;
import app.util.EntityNames;
import app.util.FactSheetLookup;
import app.util.FileTypeUtils;
import app.util.ImageLists;
import app.util.ImagePaths;
import app.util.IntentLauncher;
import app.util.ResourceUtils;
import util.TextCleaner;
import app.util.TextFormatter;
import util.ViewTags;

import app.menu.OnMenuItemClickListener;
import app.dialog.AlertDialog;
import features.FeatureFlags;
import gallery.GalleryImageMapper;
import options.EntityOptionsFragment;
import text.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import base.BaseFragment;
import listeners.ScrollToTopListener;
import listeners.FindNextListener;

import fragments.FragmentTransactions;

import callbacks.ActivityCallbacks;
import callbacks.PageCallbacks;
import callbacks.LinkCallbacks;
import callbacks.ScrollListener;
import callbacks.FindResultListener;

import logging.Logger;

public class EntityFragment extends BaseFragment implements ScrollToTopListener, FindNextListener,
        OnMenuItemClickListener, ActivityCallbacks, PageCallbacks, LinkCallbacks {

    /**
     * Request code registered with the links menu through setTargetFragment; onMenuItemClick only
     * logs the code it receives and does not check it.
     */
    private final static int REQUEST_CODE_MENU = 2001;

    @BindView(ViewIds.scrollView)
    NestedScrollView mScrollView;

    @BindView(ViewIds.galleryContainer)
    ViewGroup mGalleryContainer;

    @BindView(ViewIds.titleLayout)
    ViewGroup mTitleLayout;

    @BindView(ViewIds.name)
    TextView mName;

    @BindView(ViewIds.otherName)
    TextView mOtherName;

    @BindView(ViewIds.discardedLayout)
    ViewGroup mDiscardedLayout;

    @BindView(ViewIds.webView)
    WebView mWebView;

    /**
     * -1 marks a fragment with no entity; onCreate replaces it with the "_item_id" argument when
     * present.
     */
    private int entityId = -1;
    /**
     * When set from "_content_path", this page wins over the entity's fact sheet in
     * onActivityCreated.
     */
    private String contentPath = null;
    /**
     * Asset-relative text folder, computed in onCreate as ImagePaths.getTextPath(""), used to
     * recognise links that point at another entity's fact sheet.
     */
    private String assetPathPrefix;
    private FindResultListener findListener;
    /**
     * Config default, overridden by the "_show_title" argument in onCreate.
     */
    private boolean showTitle = false;
    private ActivityCallbacks activityListener;
    private ScrollListener scrollListener;

    /**
     * Looks the entity up by primary key; callers must handle a null result, which the -1 id
     * produces.
     */
    private Entity getEntity(int entityId) throws SQLException {
        return BaseFragment.getDatabaseHelper().getEntityDao().queryForId(entityId);
    }

    private void hideBottomMenu() {

        Logger.debug("hideBottomMenu...");

        // The tag must match the one openEntityLinksMenu shows the menu under, or the menu is
        // never found and stays open.
        Fragment fragment = getFragmentManager().findFragmentByTag("_bottom_menu");
        if (fragment != null) {
            ((AppCompatDialogFragment) fragment).dismiss();
        }
    }

    /**
     * Checks membership in the discarded-id collection; onActivityCreated combines this with the
     * discard feature flag.
     */
    private static boolean isDiscarded(int entityId) {
        return getDiscardedEntityIds().contains(entityId);
    }

    /**
     * isDoneCounting is dropped, so the listener may get interim counts while the WebView is still
     * counting matches.
     */
    private void onFindResult(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {

        if (this.findListener != null) {
            this.findListener.onFindResultUpdated(activeMatchOrdinal, numberOfMatches);
        }
    }

    /**
     * Stores the id under "_item_id", the key onCreate reads; content path and title flag keep
     * their defaults.
     */
    public static EntityFragment newInstance(int entityId) {
        Bundle args = new Bundle();
        args.putInt("_item_id", entityId);

        EntityFragment fragment = new EntityFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private boolean openEntity(int entityId) {

        Logger.debug("openEntity, entityId: %d", entityId);

        // Starts a separate EntityActivity rather than swapping this fragment, so back returns to
        // the current page.
        Intent intent = new Intent(getActivity(), EntityActivity.class);
        intent.putExtra("_item_id", entityId);
        startActivity(intent);

        if (FeatureFlags.isAnalyticsEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putInt("item_id", entityId);
            // The name lookup runs only for positive ids; for 0 or a negative id the event carries
            // the id alone.
            if (entityId > 0) {
                bundle.putString("item_name", EntityNames.getEntityNameById(entityId));
            }
            AppContextHolder.get().getAnalytics().logEvent("view_entity", bundle);
        }

        // Always true, which lets a caller treat the link as handled.
        return true;
    }

    private void setupWebView() {

        mWebView.setHorizontalScrollBarEnabled(false);

        // The search highlighting script run in onPageLoadFinished only runs when JavaScript is
        // on, which it is not by default in a WebView.
        if (AppConfig.isJavaScriptEnabled()) {
            mWebView.getSettings().setJavaScriptEnabled(true);
        }

        // Routes page start, page finish and link clicks back into this fragment.
        mWebView.setWebViewClient(new PageWebViewClient());
    }

    private void showError(String errorMessage) {

        Logger.debug("showError: %s", errorMessage);

        Bundle args = new Bundle();
        args.putString("_title", getString(StringIds.errorTitle));
        args.putString("_message", errorMessage);
        args.putString("_positive_text", getString(StringIds.ok));

        // Uses the "_title", "_message" and "_positive_text" keys the AlertDialog reads from its
        // arguments.
        AlertDialog dialog = new AlertDialog();
        dialog.setArguments(args);
        dialog.show(getFragmentManager(), "_error_dialog");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View fragmentView = layoutInflater.inflate(LayoutIds.entity, container, false);
        // Fills the @BindView fields through EntityFragment_ViewBinding; they stay null until this
        // runs, so setupWebView must follow it.
        ButterKnife.bind(this, fragmentView);

        setupWebView();

        return fragmentView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        Logger.debug("onPrepareOptionsMenu...");

        // Each item is shown only when its feature flag is on and the entity has matching links;
        // with the flag off the item keeps the visibility the menu resource gave it.
        if (ResourceUtils.getBoolean(ConfigResIds.featureFlagDescription)) {
            MenuItem descriptionMenuItem = menu.findItem(ViewIds.actionDescription);
            if (descriptionMenuItem != null) descriptionMenuItem.setVisible(EntityLinks.hasDescriptionLink(entityId));
        }

        if (ResourceUtils.getBoolean(ConfigResIds.featureFlagLinks)) {
            MenuItem linksMenuItem = menu.findItem(ViewIds.actionEntityLinks);
            if (linksMenuItem != null) linksMenuItem.setVisible(EntityLinks.hasLinks(entityId));
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onMenuItemClick(int requestCode, BaseMenuItem menuItem) {

        Logger.debug("onMenuItemSelected: %d", requestCode);

        // View type 4 is a link item
        if (menuItem.getViewType() != 4) {
            // Headers and other non-link items are ignored, and the menu stays open.
            return;
        }

        // The menu is dismissed before any screen is launched, so it is not left over the new
        // activity.
        hideBottomMenu();

        try {
            LinkMenuItem linkMenuItem = (LinkMenuItem) menuItem;
            int linkId = linkMenuItem.getLinkId();
            EntityLink entityLink = getDatabaseHelper().getEntityLinkDao().getLink(linkId);

            // Description links open inside the app as a content page with search disabled; every
            // other type goes to whatever external app handles the URI.
            if ("description".equals(entityLink.getType())) {

                String contentPath = ImagePaths.getTextPath(entityLink.getPath());

                Intent intent = new Intent(getActivity(), IntroContentActivity.class);
                intent.putExtra("_search_enabled", false);
                intent.putExtra("_content_path", contentPath);
                startActivity(intent);
            }
            else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(entityLink.getPath()));
                // A false result means the intent could not be started, which is reported to the
                // user instead of failing silently.
                if (!IntentLauncher.startActivitySafely(getActivity(), intent)) {
                    showError(getString(StringIds.openLinkError));
                }
            }
        }
        catch (SQLException sqlExp) {
            // A database failure is both logged and shown in the error dialog.
            Logger.error(sqlExp, "exception: %s", sqlExp.getMessage());
            showError(sqlExp.getMessage());
        }
    }

    @Override
    public void onPageLoadStarted(WebView webView, String url, Bitmap favicon) {
        Logger.debug("onPageLoadStarted: %s", url);
    }

    public int getEntityId() {
        return entityId;
    }

    @Override
    public void scrollToTop() {
        Logger.debug("scrollToTop...");
        mScrollView.smoothScrollTo(0,0);
    }

    @Override
    public void onPageLoadFinished(WebView webView, String url) {

        Logger.debug("onPageLoadFinished: %s", url);

        // Highlighting happens only when the fragment was opened with "_search_query", once the
        // page has fully loaded.
        if (getArguments().containsKey("_search_query")) {
            String query = getArguments().getString("_search_query");
            Logger.debug("highlighting query: %s", query);

            // The query is passed as an escaped string literal
            String script = "$('body').mark(" + JSONObject.quote(query) + ", { 'separateWordSearch': true, 'accuracy': 'exactly' });";
            // Runs the jQuery mark plugin on the page body, so the loaded page must include it;
            // separateWordSearch marks each word of the query on its own and 'exactly' marks only
            // whole-word matches. The null callback discards the script's result.
            mWebView.evaluateJavascript(script, null);
        }
    }

    @Override
    public void onViewClicked(View view) {

        Logger.debug("onViewClicked...");

        BottomSheetDialogFragment dialogFragment;

        // The discarded button carries its entity id as a tag set in onActivityCreated; the
        // options button opens the options sheet; any other view returns without showing anything.
        if (view.getId() == ViewIds.discardedButton) {
            int entityId = ViewTags.getInt(view, ViewIds.entityIdTag);
            Bundle args = new Bundle();
            args.putInt("_item_id", entityId);

            dialogFragment = new WhyDiscardedFragment();
            dialogFragment.setArguments(args);
        }
        else if (view.getId() != ViewIds.optionsButton) {
            return;
        }
        else {
            dialogFragment = new EntityOptionsFragment();
        }
        // The child fragment manager ties the bottom sheet to this fragment's lifecycle.
        dialogFragment.show(getChildFragmentManager(), "bottom_sheet");
    }

    private static int compareByCaption(EntityLink o1, EntityLink o2) {
        return o1.getCaption().compareTo(o2.getCaption());
    }

    private static int compareByType(EntityLink o1, EntityLink o2) {
        return o1.getType().compareTo(o2.getType());
    }


    /**
     * Builds a header followed by one item per link of this entity and shows them in a bottom menu
     * whose choices return through onMenuItemClick.
     */
    public void openEntityLinksMenu() {

        Logger.debug("openEntityLinksMenu...");

        ArrayList<BaseMenuItem> menuItems = new ArrayList<>();

        String title = getString(StringIds.linksTitle);

        HeaderMenuItem headerMenuItem = new HeaderMenuItem(title);
        menuItems.add(headerMenuItem);

        try
        {
            List<EntityLink> entityLinks = getDatabaseHelper().getEntityLinkDao().getLinksForEntity(entityId);

            // Sort alphabetically
            Collections.sort(entityLinks, (o1, o2) -> compareByCaption(o1, o2));

            // Then group by type; the stable sort keeps caption order within a type
            Collections.sort(entityLinks, (o1, o2) -> compareByType(o1, o2));

            for (EntityLink entityLink : entityLinks)
            {
                LinkMenuItem linkMenuItem = new LinkMenuItem(entityLink.getId());
                linkMenuItem.setTitle(TextCleaner.cleanText(entityLink.getCaption()));
                // The icon depends only on whether the type is "description".
                linkMenuItem.setIconId("description".equals(entityLink.getType()) ? DrawableRes.drawableDescription : DrawableRes.drawableLink);
                menuItems.add(linkMenuItem);
            }
        }
        catch (SQLException sqlExp){
            // On a database failure the menu still opens, holding just the header.
            Logger.error(sqlExp, "exception: %s", sqlExp.getMessage());
        }

        Bundle args = new Bundle();
        args.putParcelableArrayList("_menu_items", menuItems);

        MenuFragment bottomMenuFragment = new MenuFragment();
        // Registers this fragment as the menu's target under REQUEST_CODE_MENU; the "_bottom_menu"
        // tag is what hideBottomMenu looks for.
        bottomMenuFragment.setTargetFragment(EntityFragment.this, REQUEST_CODE_MENU);
        bottomMenuFragment.setArguments(args);
        bottomMenuFragment.show(getFragmentManager(), "_bottom_menu");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        Logger.debug("onActivityCreated...");

        try {

            Entity entity = getEntity(entityId);

            Logger.debug("entity: %s", entity);

            // entity is null for the id -1 of a fragment given only a content path
            if (AppConfig.isImageGalleryEnabled() && entity != null && entity.getHasImages()) {

                // The grid or pager layout is chosen by config; both receive the same mapped image
                // list.
                List<Image> entityImages = ImageLists.getEntityImages(entityId);

                Fragment fragment = AppConfig.isGridImageEnabled() ?
                        ImageGridFragment.newInstance(GalleryImageMapper.toGalleryImages(entityImages)) :
                        ImagePagerFragment.newInstance(GalleryImageMapper.toGalleryImages(entityImages));

                // Replaces whatever sits in the container, so repeated calls do not stack
                // galleries.
                FragmentTransactions.replaceFragment(getChildFragmentManager(), fragment, mGalleryContainer.getId());
                mGalleryContainer.setVisibility(View.VISIBLE);
            }
            else {
                mGalleryContainer.setVisibility(View.GONE);
            }

            // The title needs both the flag and a loaded entity; the name prefers the stored HTML
            // form, then the formatter when enabled, then the raw name.
            if (showTitle && entity != null) {

                if (StringUtils.hasText(entity.getFormattedName())) {
                    mName.setText(Html.fromHtml(entity.getFormattedName()));
                }
                else if (AppConfig.isNameFormattingEnabled()) {
                    mName.setText(TextFormatter.format(entity.getName()));
                }
                else {
                    mName.setText(entity.getName());
                }

                // A blank other name hides its view, so no empty line is left under the title.
                if (StringUtils.isNotBlank(entity.getOtherName())) {

                    if (AppConfig.isOtherNameFormattingEnabled()) {
                        mOtherName.setText(TextFormatter.format(entity.getOtherName()));
                    }
                    else {
                        mOtherName.setText(entity.getOtherName());
                    }
                    mOtherName.setVisibility(View.VISIBLE);
                }
                else {
                    mOtherName.setVisibility(View.GONE);
                }
                mTitleLayout.setVisibility(View.VISIBLE);
            }
            else {
                mTitleLayout.setVisibility(View.GONE);
            }

            // Picks the page: contentPath when given, else the fact sheet of an entity that has
            // one; with neither, for example id -1 and no path, the WebView is hidden.
            String assetPath = contentPath;

            if ((assetPath == null) && (entity != null) && (entity.getHasFactSheet())) {
                assetPath = ImagePaths.getTextPath(entity.getFactSheetPath());
            }

            if (StringUtils.hasText(assetPath)) {
                // toAssetUri turns the asset path into a loadable URI; loading fires the
                // PageWebViewClient callbacks, including the search highlighting.
                mWebView.loadUrl(AssetUtils.toAssetUri(assetPath));
                mWebView.setVisibility(View.VISIBLE);
            }
            else {
                mWebView.setVisibility(View.GONE);
            }

            // The notice needs both the discarded id and the feature flag; the id is stored on the
            // button so onViewClicked can read it back from the view.
            if (isDiscarded(entityId) && AppConfig.isDiscardEnabled()) {
                Button discardedButton = mDiscardedLayout.findViewById(ViewIds.discardedButton);
                discardedButton.setTag(ViewIds.entityIdTag, entityId);
                discardedButton.setOnClickListener(this::onViewClicked);
                mDiscardedLayout.setVisibility(View.VISIBLE);
            }
            else {
                mDiscardedLayout.setVisibility(View.GONE);
            }

            // Scroll positions reach the host only if onAttach found it implements ScrollListener.
            mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    if (scrollListener != null) {
                        scrollListener.onScrolled(scrollX, scrollY);
                    }
                }
            });

            // Find-in-page counts from findNext reach the host through onFindResult.
            mWebView.setFindListener((activeMatchOrdinal, numberOfMatches, isDoneCounting) ->
                    onFindResult(activeMatchOrdinal, numberOfMatches, isDoneCounting));
        }
        catch(SQLException sqlExp) {
            // From the failing step on, the remaining setup is skipped and those views keep their
            // layout defaults.
            Logger.error(sqlExp, "exception: %s", sqlExp.getMessage());
        }
    }

    /**
     * Hands "startKey:" plus the subkey back to the calling activity under "_action" and closes
     * the screen with a back press; the caller must read that extra.
     */
    public void openSubkey(String subkey) {

        Logger.debug("openSubkey: %s", subkey);

        Intent data = new Intent();
        data.putExtra("_action", "startKey:" + subkey);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().onBackPressed();
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // Each listener is kept only when the context implements its interface; otherwise it stays
        // null and the matching callback is skipped.
        if (context instanceof ActivityCallbacks) {
            this.activityListener = (ActivityCallbacks) context;
        }

        if (context instanceof ScrollListener) {
            this.scrollListener = (ScrollListener) context;
        }

        if (context instanceof FindResultListener) {
            this.findListener = (FindResultListener) context;
        }
    }

    @Override
    public void findNext(boolean forward) {

        Logger.debug("findNext: %b", forward);

        // Moves between matches of the current search; the new position arrives through the find
        // listener set in onActivityCreated.
        mWebView.findNext(forward);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Needed for onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);

        // Reset before the arguments are read, so a fragment without arguments shows no entity.
        entityId = -1;
        this.showTitle = AppConfig.isTitleShownByDefault();

        if (getArguments() != null) {
            entityId = getArguments().getInt("_item_id", -1);
            contentPath = getArguments().getString("_content_path");
            // The config value read just above is the fallback when "_show_title" is absent.
            showTitle = getArguments().getBoolean("_show_title", showTitle);
        }
        assetPathPrefix = ImagePaths.getTextPath("");
    }

    @Override
    public boolean shouldInterceptUrlLoading(WebView webView, String url)
    {
        Logger.debug("shouldInterceptUrlLoading, url: %s", url);

        // Check if link starts with action
        if (url.startsWith("action:")) {

            // Strips the 7-character "action:" prefix and then "subkey:": "action:subkey:abc"
            // opens subkey "abc", while any other action returns false, leaving the URL to
            // PageWebViewClient's further checks.
            String content = url.substring(7);

            if (content.startsWith("subkey:")) {

                String subkey = content.substring(7);
                openSubkey(subkey);
                return true;
            }
            else {
                // Unsupported action
                return false;
            }
        }

        // Check if link starts with asset URI
        if (url.startsWith("file:///android_asset/")) {

            String assetPath = url.substring(22);

            // Check if linked content is an entity
            if (assetPath.startsWith(assetPathPrefix)) {

                // The part after the text folder is looked up as a fact sheet path; -1 means no
                // entity owns it, so the link is treated as plain content.
                int entityId = FactSheetLookup.findEntityIdByFactSheetPath(assetPath.substring(assetPathPrefix.length()));

                if (entityId != -1) {
                    openEntity(entityId);
                    return true;
                }
            }

            // Non-entity asset links open in a content screen when the file exists; true is
            // returned either way, so the WebView never navigates to an asset link, even a missing
            // one.
            String contentPath = AssetUtils.toAssetFilePath(url);

            if (!AssetUtils.assetExists(contentPath)) {

                Logger.warn("invalid assetPath or does not exist: %s", contentPath);
            }
            else {

                Intent intent = new Intent(getActivity(), IntroContentActivity.class);
                intent.putExtra("_content_path", assetPath);
                intent.putExtra("_back_navigation", true);
                intent.putExtra("_title", "");

                startActivity(intent);
            }
            return true;
        }

        // URLs of any other kind are left for the caller to decide.
        return false;
    }

    /**
     * Forwards WebView page events and link clicks into the enclosing fragment.
     */
    private class PageWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String url){
            EntityFragment.this.onPageLoadFinished(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            EntityFragment.this.onPageLoadStarted(webView, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Logger.debug("shouldOverrideUrlLoading, url: %s", url);

            // Fragment routing comes first; then, when external links are enabled, non-asset URLs
            // open in another app; anything left falls back to the default WebView handling.
            if (shouldInterceptUrlLoading(view, url))  {
                return true;
            }

            // Open non-asset URLs in an external app
            if (FileTypeUtils.isNotAssetUri(url) && AppConfig.isExternalLinksEnabled()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                IntentLauncher.startActivitySafely(getActivity(), intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
