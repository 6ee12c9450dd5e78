/*
 * Walks the downloader section from the home screen. The drawer item opens the guide, and the
 * guide's done button leads to Main2Activity. From there the tests check the site tiles, the
 * drawer menu, the refusal of long presses, and that a tile opens BrowseActivity, whose Download
 * button asks how to handle the current page. openDownloader is the shared path every test starts
 * from.
 */
package com.jalnotia.fit.all.app.anyVideoDownloader;

import static com.jalnotia.fit.all.app.Screens.drawer;
import static com.jalnotia.fit.all.app.Screens.follow;
import static com.jalnotia.fit.all.app.Screens.home;
import static com.jalnotia.fit.all.app.Screens.idle;
import static com.jalnotia.fit.all.app.Screens.tile;
import static com.jalnotia.fit.all.app.Screens.tileNames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.Menu;
import android.webkit.WebView;

import com.google.android.material.navigation.NavigationView;
import com.jalnotia.fit.all.app.HomeActivity;
import com.jalnotia.fit.all.app.R;
import com.jalnotia.fit.all.app.anyVideoDownloader.appGuide.appGuideActivity;
import com.jalnotia.fit.all.app.anyVideoDownloader.appGuide.showcaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DownloaderScreensTest {

    private static Main2Activity openDownloader() {
        // Each call builds a new home screen, so tests share no activity instances.
        HomeActivity home = home();
        drawer(home, R.id.nav_video_downloader);
        appGuideActivity guide = follow(home, appGuideActivity.class);
        // The done button must start Main2Activity, or the follow below fails.
        guide.findViewById(R.id.guide_done).performClick();
        return follow(guide, Main2Activity.class);
    }

    @Test
    public void guideLeadsToTheDownloaderSites() {
        Main2Activity downloader = openDownloader();
        // The tiles must match the site names resource exactly, in the same order.
        assertEquals(Arrays.asList(downloader.getResources().getStringArray(R.array.social_sites_names_any_video_downloader)),
                tileNames(downloader));
        Menu menu = ((NavigationView) downloader.findViewById(R.id.navView)).getMenu();
        // The menu keeps six items: back first, the guide entry last, and the four between them
        // hidden.
        assertEquals("back", menu.getItem(0).getTitle());
        assertEquals("How to Download", menu.getItem(5).getTitle());
        for (int i = 1; i <= 4; i++) {
            assertFalse(menu.getItem(i).isVisible());
        }
    }

    @Test
    public void drawerGoesBackOrToTheGuideAndLongPressIsRefused() {
        Main2Activity downloader = openDownloader();
        // Inside the downloader, the same drawer id leads to the showcase screen rather than the
        // guide.
        drawer(downloader, R.id.nav_video_downloader);
        follow(downloader, showcaseActivity.class);

        // The long click is answered with a toast instead of selecting the tile.
        tile(downloader, 0).performLongClick();
        assertEquals("Read: Can not long select on long click", ShadowToast.getTextOfLatestToast());

        drawer(downloader, R.id.nav_home);
        follow(downloader, HomeActivity.class);
        // Going home also finishes the downloader, so it does not stay on the back stack.
        assertTrue(downloader.isFinishing());
    }

    @Test
    public void siteOpensInTheBrowserWhoseDownloadAsksForTheCurrentPage() {
        Main2Activity downloader = openDownloader();
        tile(downloader, 0).performClick();
        BrowseActivity browser = follow(downloader, BrowseActivity.class);
        WebView webView = browser.findViewById(R.id.webView);
        // Tile 0 opens the browser on the site's mobile page, read from the WebView's last loaded
        // URL.
        assertEquals("https://m.facebook.com/", shadowOf(webView).getLastLoadedUrl());

        // The user opens a video on the page, then taps Download.
        webView.loadUrl("https://video.xx.fbcdn.net/v/clip.mp4");
        browser.findViewById(R.id.download).performClick();
        // The choice dialog is shown through the main looper, so it exists only after idle.
        idle();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(choice.isShowing());
        assertEquals("Download / Watch", shadowOf(choice).getTitle());
    }
}
