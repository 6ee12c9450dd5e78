/*
 * Robolectric tests that each start a fresh HomeActivity. They check the title and tile list at
 * start and after each drawer entry, that tapping a tile opens its site with working Back history,
 * that search filters without regard to case and does not carry a selection across, and that the
 * shopping screen opens.
 */
package com.jalnotia.fit.all.app;

import static com.jalnotia.fit.all.app.Screens.drawer;
import static com.jalnotia.fit.all.app.Screens.find;
import static com.jalnotia.fit.all.app.Screens.follow;
import static com.jalnotia.fit.all.app.Screens.home;
import static com.jalnotia.fit.all.app.Screens.idle;
import static com.jalnotia.fit.all.app.Screens.tile;
import static com.jalnotia.fit.all.app.Screens.tileNames;
import static com.jalnotia.fit.all.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnotia.fit.all.app.Adapter.CustomAdapter;
import com.jalnotia.fit.all.app.CategorisedSites.ShoppingActivityCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startShowsHomeAndTheSocialSites() {
        HomeActivity home = home();
        assertEquals("Home", home.getSupportActionBar().getTitle());
        // Whole lists are compared, so the tile count and order must match the string array
        // exactly.
        assertEquals(Arrays.asList(home.getResources().getStringArray(R.array.social_sites_names)), tileNames(home));
        assertNotNull(find(home.findViewById(R.id.item_rv), "Facebook"));
    }

    @Test
    public void drawerCategoriesSetTitleAndSites() {
        HomeActivity home = home();
        // Each row pairs a drawer item with the array its tiles must equal, and titles matches the
        // rows by index. Home comes last: at start Home shows the social list, but the Home entry
        // shows all_resources_site_names.
        int[][] entries = {
                {R.id.shopping, R.array.shopping_site_names},
                {R.id.nav_news, R.array.news_names},
                {R.id.nav_video_stream, R.array.video_content_name},
                {R.id.nav_social, R.array.social_sites_names},
                {R.id.nav_home, R.array.all_resources_site_names}};
        String[] titles = {"shopping", "News", "Video Stream", "Social networks", "Home"};
        for (int i = 0; i < entries.length; i++) {
            drawer(home, entries[i][0]);
            assertEquals(titles[i], home.getSupportActionBar().getTitle());
            assertEquals(Arrays.asList(home.getResources().getStringArray(entries[i][1])), tileNames(home));
        }
    }

    @Test
    public void tappingATileLoadsItsSite() {
        HomeActivity home = home();
        // Tile 2 is expected to open the Instagram address checked below.
        tile(home, 2).performClick();
        browsingWebViewActivity page = follow(home, browsingWebViewActivity.class);
        WebView webView = page.findViewById(R.id.webView);
        assertEquals("https://www.instagram.com/", shadowOf(webView).getLastLoadedUrl());

        // History is added by hand. With two entries, the first Back goes to the earlier page and
        // leaves the screen open; the second finds no history and finishes it.
        shadowOf(webView).pushEntryToHistory("https://www.instagram.com/");
        shadowOf(webView).pushEntryToHistory("https://www.instagram.com/explore/");
        page.onBackPressed();
        assertEquals("https://www.instagram.com/", webView.getUrl());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void searchKeepsMatchingNamesIgnoringCase() throws InterruptedException {
        HomeActivity home = home();
        MenuItem search = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        SearchView searchView = (SearchView) search.getActionView();
        idle();
        // A selection started on tile 0 before searching lets the test check that it does not move
        // onto the single match once that match becomes tile 0.
        tile(home, 0).performLongClick();
        // Upper-case TWI must still match its site name; false sets the text without submitting.
        searchView.setQuery("TWI", false);
        // The tiles change after setQuery returns, so the test polls until one is left.
        waitFor(() -> tileNames(home).size() == 1);
        assertEquals(Collections.singletonList("Twitter"), tileNames(home));
        idle();
        assertFalse("a selection made before the search is not moved to another site", tile(home, 0).isActivated());

        // a removed site stays out of later searches
        ((CustomAdapter) ((RecyclerView) home.findViewById(R.id.item_rv)).getAdapter()).removeData(0);
        searchView.setQuery("", false);
        waitFor(() -> tileNames(home).size() == 6);
        assertFalse(tileNames(home).contains("Twitter"));
    }

    @Test
    public void shoppingCategoryScreenOpens() {
        ShoppingActivityCategory shopping = Robolectric.buildActivity(ShoppingActivityCategory.class).setup().get();
        assertNotNull(find(shopping.getWindow().getDecorView(), "shopping"));
    }
}
