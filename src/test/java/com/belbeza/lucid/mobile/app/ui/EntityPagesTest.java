/*
 * Opens the entity screens of the sample key and checks what they show and where they lead.
 * Screens start either from an intent that an app helper or a tap produced, or from a hand-built
 * intent with the extras the screens read: "_item_id", "_item_ids", "_content_path" or
 * "_gallery_images". Each screen is set up and the main looper idled before its views are read.
 * Navigation is checked through the next intent started on the app's or activity's shadow.
 * In-screen behaviour is checked through menus, bottom-sheet fragments, the WebView client and
 * view visibility. Selection state is shared through the key matcher in AppContextHolder.
 */
package com.belbeza.lucid.mobile.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Menu;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.belbeza.lucid.mobile.app.views.intro.IntroContentActivity;
import com.belbeza.lucid.mobile.app.views.submissions.ui.SubmissionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import app.intent.EntityIntents;
import app.resources.AppConfig;
import app.resources.AppContextHolder;
import app.resources.StringIds;
import app.resources.ViewIds;

/**
 * The entity pages of the sample key, opened by the intents the app itself sends.
 */
@RunWith(RobolectricTestRunner.class)
public class EntityPagesTest {

    /**
     * The application's shadow records starts made with the application context, which is what
     * EntityIntents uses.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent nextStarted() {
        // Consumes the intent; a second call returns the one started after it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return intent;
    }

    /**
     * Idling after setup runs work posted during the lifecycle callbacks before any view is read.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String loadedUrl(WebView webView) {
        // Robolectric's WebView renders nothing; its shadow only records the last URL passed to
        // loadUrl.
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void viewOneEntity() {
        // Id 1 is the sample key's "Alpha alba", as the assertions below show.
        EntityIntents.openEntity(app, 1);
        Intent intent = nextStarted();
        assertEquals(EntityActivity.class.getName(), intent.getComponent().getClassName());

        EntityActivity activity = start(EntityActivity.class, intent);

        assertEquals("Alpha alba", activity.getTitle().toString());
        assertEquals("Alpha alba", text(activity, ViewIds.name));
        assertEquals("White alpha", text(activity, ViewIds.otherName));
        assertEquals("file:///android_asset/keydata/text/alpha.html",
                loadedUrl((WebView) activity.findViewById(ViewIds.webView)));
        // Only image views with a drawable count, so this proves two images loaded, not just two
        // slots.
        assertEquals(2, countImages(activity.findViewById(ViewIds.galleryContainer)));
        assertEquals(View.GONE, activity.findViewById(ViewIds.discardedLayout).getVisibility());

        // a grid image opens the full-screen gallery, which the manifest declares
        shadowOf(app).checkActivities(true);
        // With activity checking on, starting an activity the manifest does not declare throws, so
        // this click also proves the gallery is declared.
        firstImage(activity.findViewById(ViewIds.galleryContainer)).performClick();
        Intent galleryIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), galleryIntent.getComponent().getClassName());
        ImageGalleryActivity gallery = start(ImageGalleryActivity.class, galleryIntent);
        // The counter reads position over total, counting from 1.
        assertEquals("1/2", text(gallery, ViewIds.counterText));
    }

    @Test
    public void discardedEntityShowsBanner() {
        // The key is initialised before the state is chosen. The choice sits in the shared
        // matcher, which the entity screen opened next reads.
        AppContextHolder.get().initDefaultKey();
        AppContextHolder.get().getKeyMatcher().selectState(112);

        EntityActivity activity = start(EntityActivity.class,
                new Intent(app, EntityActivity.class).putExtra("_item_id", 1));

        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.discardedLayout).getVisibility());
    }

    @Test
    public void pageThroughEntities() {
        // The ids to page through, and the id to show first; id 3 is at index 1, so the pager
        // opens on its second page.
        Intent intent = new Intent(app, EntityPagerActivity.class)
                .putIntegerArrayListExtra("_item_ids", new ArrayList<>(Arrays.asList(1, 3)))
                .putExtra("_item_id", 3);
        EntityPagerActivity activity = start(EntityPagerActivity.class, intent);
        assertEquals("Gamma", ((android.widget.Toolbar) activity.findViewById(ViewIds.toolbar)).getTitle().toString());

        androidx.viewpager.widget.ViewPager pager = activity.findViewById(ViewIds.viewPager);
        // Turning to page 0 and idling runs the page-change callback that retitles the action bar.
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Alpha alba", activity.getSupportActionBar().getTitle().toString());

        View banner = activity.findViewById(ViewIds.bannerView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner is visible on the page and the dismiss button hides it.
        activity.findViewById(ViewIds.bannerDismissButton).performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void pagerWithNoIdsOpens() {
        // the entity lists send only the type-0 entities with fact sheets, so a group leaves none
        Intent intent = new Intent(app, EntityPagerActivity.class)
                .putIntegerArrayListExtra("_item_ids", new ArrayList<>())
                .putExtra("_item_id", 6);
        EntityPagerActivity activity = start(EntityPagerActivity.class, intent);
        assertEquals("Entity", activity.getTitle().toString());
    }

    @Test
    public void galleryWithNoImagesOpens() {
        ImageGalleryActivity gallery = start(ImageGalleryActivity.class,
                new Intent(app, ImageGalleryActivity.class).putParcelableArrayListExtra("_gallery_images", new ArrayList<>()));
        assertEquals(View.GONE, gallery.findViewById(ViewIds.bottomOverlay).getVisibility());
    }

    @Test
    public void galleryKeepsItsImageOverPauseAndResume() {
        EntityActivity activity = start(EntityActivity.class,
                new Intent(app, EntityActivity.class).putExtra("_item_id", 1));
        firstImage(activity.findViewById(ViewIds.galleryContainer)).performClick();
        // The controller is kept so the test can pause and resume the gallery itself.
        ActivityController<ImageGalleryActivity> controller = Robolectric.buildActivity(
                ImageGalleryActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        ImageGalleryActivity gallery = controller.get();

        ((androidx.viewpager.widget.ViewPager) gallery.findViewById(ViewIds.viewPager)).arrowScroll(View.FOCUS_RIGHT);
        assertEquals("2/2", text(gallery, ViewIds.counterText));
        // The counter must survive a pause and resume without falling back to the first image.
        controller.pause().resume();
        assertEquals("2/2", text(gallery, ViewIds.counterText));
    }

    @Test
    public void entityPageWithOnlyAContentPath() {
        // With only a content path and no item id, the screen loads that asset directly.
        EntityActivity activity = start(EntityActivity.class,
                new Intent(app, EntityActivity.class).putExtra("_content_path", "keydata/text/alpha_desc.html"));
        assertEquals("file:///android_asset/keydata/text/alpha_desc.html",
                loadedUrl((WebView) activity.findViewById(ViewIds.webView)));
    }

    @Test
    public void linksMenuOpensDescription() {
        EntityActivity activity = start(EntityActivity.class,
                new Intent(app, EntityActivity.class).putExtra("_item_id", 1));

        // Calls the handler directly with a bare menu item of the links id, bypassing the toolbar.
        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.actionEntityLinks));
        shadowOf(Looper.getMainLooper()).idle();

        // The sheet is a fragment tagged "_bottom_menu". Its list holds a header row, then one row
        // per link.
        ViewGroup menu = (ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("_bottom_menu")
                .getView().findViewById(ViewIds.recyclerView);
        assertEquals(3, menu.getChildCount());
        // The header uses the text id; link rows use text1.
        assertEquals("Links", text(menu.getChildAt(0), ViewIds.text));
        assertEquals("About alpha", text(menu.getChildAt(1), ViewIds.text1));
        assertEquals("Web page", text(menu.getChildAt(2), ViewIds.text1));

        // The description link opens the content screen with the asset path as an extra.
        menu.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent description = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroContentActivity.class.getName(), description.getComponent().getClassName());
        assertEquals("keydata/text/alpha_desc.html", description.getStringExtra("_content_path"));

        IntroContentActivity content = start(IntroContentActivity.class, description);
        // The content screen puts its WebView first inside the fragment container.
        WebView page = (WebView) ((ViewGroup) content.findViewById(ViewIds.fragmentContainer)).getChildAt(0);
        assertEquals("file:///android_asset/keydata/text/alpha_desc.html", loadedUrl(page));

        // Opens the menu again and looks up the sheet afresh before tapping the web link row.
        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.actionEntityLinks));
        shadowOf(Looper.getMainLooper()).idle();
        menu = (ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("_bottom_menu")
                .getView().findViewById(ViewIds.recyclerView);
        menu.getChildAt(2).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        // An outside link leaves the app as a VIEW intent for its URL.
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.org/alpha", web.getDataString());

        // The description action goes straight to the same content path without the sheet.
        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.actionDescription));
        assertEquals("keydata/text/alpha_desc.html",
                shadowOf(activity).getNextStartedActivity().getStringExtra("_content_path"));
    }

    @Test
    public void linksInsideFactSheet() {
        EntityActivity activity = start(EntityActivity.class,
                new Intent(app, EntityActivity.class).putExtra("_item_id", 1));
        WebView page = activity.findViewById(ViewIds.webView);
        // The shadow hands back the client set on the WebView, so URLs can be fed to it directly.
        WebViewClient client = shadowOf(page).getWebViewClient();

        // A link to another fact sheet is intercepted and opens entity 3 in a new entity screen
        // instead of loading in place.
        assertTrue(client.shouldOverrideUrlLoading(page, "file:///android_asset/keydata/text/gamma.html"));
        Intent entity = shadowOf(activity).getNextStartedActivity();
        assertEquals(EntityActivity.class.getName(), entity.getComponent().getClassName());
        assertEquals(3, entity.getIntExtra("_item_id", -1));

        // An asset page that is not a fact sheet opens in the content screen.
        assertTrue(client.shouldOverrideUrlLoading(page, "file:///android_asset/keydata/text/alpha_desc.html"));
        Intent content = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroContentActivity.class.getName(), content.getComponent().getClassName());
        assertEquals("keydata/text/alpha_desc.html", content.getStringExtra("_content_path"));

        // An action link finishes the screen with an OK result, carrying "startKey:plants" under
        // "_action" for the caller.
        assertTrue(client.shouldOverrideUrlLoading(page, "action:subkey:plants"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("startKey:plants", shadowOf(activity).getResultIntent().getStringExtra("_action"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkWithNoAppShowsError() {
        // With activity checking on, the web link's VIEW intent finds no handler, so the tap takes
        // the error path and shows a dialog.
        shadowOf(app).checkActivities(true);
        EntityActivity activity = start(EntityActivity.class,
                new Intent(app, EntityActivity.class).putExtra("_item_id", 1));
        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.actionEntityLinks));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup menu = (ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("_bottom_menu")
                .getView().findViewById(ViewIds.recyclerView);

        menu.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(StringIds.openLinkError), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void footerOptionsReportAndShareTheEntity() {
        EntityActivity activity = start(EntityActivity.class,
                new Intent(app, EntityActivity.class).putExtra("_item_id", 1));

        // Reporting opens the submissions screen with the "_post" action and the entity's id.
        clickOption(activity, "Report a problem");
        Intent post = nextStarted();
        assertEquals(SubmissionsActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("_post", post.getStringExtra("_action"));
        assertEquals(1, post.getIntExtra("_item_id", -1));

        // Sharing uses the configured share action and carries the entity's id.
        clickOption(activity, "Share");
        Intent share = nextStarted();
        assertEquals(AppConfig.getShareAction(), share.getAction());
        assertEquals(1, share.getIntExtra("_item_id", -1));
    }

    /** The footer button opens the entity options sheet; taps the option with this label. */
    private static void clickOption(EntityActivity activity, String label) {
        // The footer opens a sheet tagged "bottom_sheet" whose child views are the option buttons.
        activity.findViewById(ViewIds.footerButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup buttons = (ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("bottom_sheet").getView();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // Every child is cast to TextView and every match is tapped. If no label matches,
            // nothing is tapped and the caller's nextStarted fails.
            if (label.equals(((TextView) buttons.getChildAt(i)).getText().toString())) {
                buttons.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void toolbarMenuFollowsFlagsAndLinks() {
        // Entity 4's flags and links decide the menu; it offers neither a description nor links.
        EntityActivity activity = start(EntityActivity.class,
                new Intent(app, EntityActivity.class).putExtra("_item_id", 4));
        Menu menu = new RoboMenu(activity);
        // The menu is filled by onCreateOptionsMenu, but visibility is set in the prepare step, so
        // both run.
        activity.onCreateOptionsMenu(menu);
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);

        for (int id : new int[] {ViewIds.actionSearch, ViewIds.actionReport, ViewIds.actionShare}) {
            assertTrue(menu.findItem(id).isVisible());
        }
        assertFalse(menu.findItem(ViewIds.actionDescription).isVisible());
        assertFalse(menu.findItem(ViewIds.actionEntityLinks).isVisible());
    }

    @Test
    public void scrollToTopButton() {
        EntityActivity activity = start(EntityActivity.class,
                new Intent(app, EntityActivity.class).putExtra("_item_id", 1));
        View scroll = activity.findViewById(ViewIds.scrollView);
        View fab = activity.findViewById(ViewIds.fab);
        assertEquals(View.GONE, fab.getVisibility());

        // A 300-pixel scroll is past the point where the button appears.
        scroll.scrollTo(0, 300);
        assertEquals(View.VISIBLE, fab.getVisibility());

        // The button scrolls back to the top and hides itself again.
        fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, scroll.getScrollY());
        assertEquals(View.GONE, fab.getVisibility());
    }

    /**
     * Depth-first count over the whole tree.
     */
    private static int countImages(View view) {
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null ? 1 : 0;
        }
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += countImages(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    /**
     * Depth-first; returns the first ImageView whether or not it has a drawable, and null when
     * there is none.
     */
    private static View firstImage(View view) {
        if (view instanceof ImageView) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = firstImage(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A View overload, so rows inside a menu can be read as well as whole activities.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
