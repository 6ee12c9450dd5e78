/*
 * Robolectric tests of the saved-sites store in MyHelper and the screens that read it. They cover
 * saving selected tiles up to a cap of ten, onUpgrade clearing rows, one saved-tabs page per row,
 * and the list screen removing ticked rows and then all rows. Most tests seed rows through save,
 * which writes straight to the database instead of going through the home screen.
 */
package com.jalnotia.fit.all.app;

import static com.jalnotia.fit.all.app.Screens.find;
import static com.jalnotia.fit.all.app.Screens.follow;
import static com.jalnotia.fit.all.app.Screens.home;
import static com.jalnotia.fit.all.app.Screens.idle;
import static com.jalnotia.fit.all.app.Screens.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalnotia.fit.all.app.DatabaseListView.MultiListActivity;
import com.jalnotia.fit.all.app.SQLITE.MyHelper;
import com.jalnotia.fit.all.app.Tabs.facebookTab;
import com.jalnotia.fit.all.app.Tabs.gmailTab;
import com.jalnotia.fit.all.app.Tabs.instaTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedSitesTest {
    /**
     * Name and URL pairs laid flat; save reads them two at a time.
     */
    private static final String[] THREE_SITES = {
            "Facebook", "https://m.facebook.com/", "Gmail", "https://mail.google.com/", "Instagram", "https://www.instagram.com/"};

    /**
     * A long press starts selection on tile 0 and a tap adds tile 1; the action mode then shows
     * the count 2, and Save stores both.
     */
    private static void selectFirstTwoAndSave(HomeActivity home) {
        tile(home, 0).performLongClick();
        idle();
        tile(home, 1).performClick();
        idle();
        View decor = home.getWindow().getDecorView();
        assertNotNull("the action mode counts 2", find(decor, "2"));
        find(decor, "Save").performClick();
        idle();
    }

    private static void save(HomeActivity home, String... namesAndUrls) {
        MyHelper helper = new MyHelper(home);
        // Steps by 2, so the array must have even length or namesAndUrls[i + 1] throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < namesAndUrls.length; i += 2) {
            helper.insertData(namesAndUrls[i], namesAndUrls[i + 1], helper.getWritableDatabase());
        }
    }

    @Test
    public void selectedSitesAreSavedUpToTen() {
        HomeActivity home = home();
        selectFirstTwoAndSave(home);
        MyHelper helper = new MyHelper(home);
        // Compared as sets, so the order of saving does not matter.
        assertEquals(new HashSet<>(Arrays.asList("Facebook", "Gmail")), new HashSet<>(helper.getNamesOfSiteFromDb(home)));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertNull("selection mode ended", find(home.getWindow().getDecorView(), "Save"));

        // The 2 saved sites plus these 8 reach the cap of 10; saving two more must leave the count
        // at 10 and show the refusal toast.
        for (int i = 0; i < 8; i++) {
            save(home, "site" + i, "https://site" + i + ".example/");
        }
        selectFirstTwoAndSave(home);
        assertEquals(10, helper.getProfilesCount());
        assertEquals("Can not save more than 10 !!see the saved tabs", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upgradeRebuildsBothTables() {
        HomeActivity home = home();
        save(home, THREE_SITES);
        MyHelper helper = new MyHelper(home);
        // Called directly from version 1 to 2; the saved rows must be gone afterwards.
        helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
        assertEquals(0, helper.getProfilesCount());
    }

    @Test
    public void savedTabsShowEachSavedSite() {
        HomeActivity home = home();
        save(home, THREE_SITES);
        shadowOf(home).clickMenuItem(R.id.action_open);
        MainActivity tabs = follow(home, MainActivity.class);
        idle();

        TabLayout tabLayout = tabs.findViewById(R.id.tabLayout);
        assertEquals(3, tabLayout.getTabCount());
        assertEquals(3, ((ViewPager) tabs.findViewById(R.id.viewPager)).getAdapter().getCount());
        List<String> names = new MyHelper(tabs).getNamesOfSiteFromDb(tabs);
        List<String> urls = new MyHelper(tabs).getUrlLisrFromDb(tabs);
        // Each class's index matches its super call (facebookTab 0, gmailTab 1, instaTab 2), so
        // each fragment's tab title and loaded URL are checked against the saved row at that
        // index.
        Class<?>[] pages = {facebookTab.class, gmailTab.class, instaTab.class};
        for (Fragment page : tabs.getSupportFragmentManager().getFragments()) {
            int position = Arrays.asList(pages).indexOf(page.getClass());
            assertEquals(names.get(position), tabLayout.getTabAt(position).getText());
            assertEquals(urls.get(position), shadowOf((WebView) page.getView()).getLastLoadedUrl());
        }
        // Exactly three fragments, so no page is made for an index with no saved site.
        assertEquals(3, tabs.getSupportFragmentManager().getFragments().size());
        assertNotNull("network notice", find(tabs.findViewById(R.id.rootlayout), "Connected to Internet"));
    }

    @Test
    public void savedListRemovesChosenSitesThenAll() {
        HomeActivity home = home();
        save(home, THREE_SITES);
        shadowOf(home).clickMenuItem(R.id.history);
        MultiListActivity list = follow(home, MultiListActivity.class);
        ListView listView = list.findViewById(R.id.saved_list);
        assertEquals(3, listView.getCount());

        String kept = (String) listView.getItemAtPosition(1);
        // In multiple-choice mode each item click toggles that item's check, so rows 0 and 2 end
        // up ticked.
        listView.performItemClick(listView.getChildAt(0), 0, 0);
        listView.performItemClick(listView.getChildAt(2), 2, 2);
        list.findViewById(R.id.remove_selected).performClick();
        MyHelper helper = new MyHelper(list);
        // Only the middle row survives, both in the database and in the reloaded list.
        assertEquals(Arrays.asList(kept), helper.getNamesOfSiteFromDb(list));
        assertEquals(1, listView.getCount());
        assertEquals(kept, listView.getItemAtPosition(0));

        list.findViewById(R.id.remove_all).performClick();
        assertEquals(0, helper.getProfilesCount());
        assertEquals(0, listView.getCount());
    }
}
