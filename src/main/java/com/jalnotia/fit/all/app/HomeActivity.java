/*
 * Shows a three-column grid of sites and lets the user switch category from a navigation drawer,
 * filter the grid through the search box, open a site on tap, and multi-select sites with a long
 * press to save them into a local database. onCreate builds the list from resource arrays, then
 * sets up the toolbar and drawer, then wires the grid to the adapter. Every category item in the
 * drawer refills the same models list and pushes it to the adapter. A long press starts a
 * contextual action mode that tracks the selection, and its save action runs saveData, which
 * inserts each selected site through Showdatabase.
 */
package com.jalnotia.fit.all.app;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnotia.fit.all.app.Adapter.CustomAdapter;
import com.jalnotia.fit.all.app.DataFill.allSiteDataFill;
import com.jalnotia.fit.all.app.DatabaseListView.MultiListActivity;
import com.jalnotia.fit.all.app.Interface.ItemClickListener;
import com.jalnotia.fit.all.app.Model.Items;
import com.jalnotia.fit.all.app.RateAndFeedback.RatingActivity;
import com.jalnotia.fit.all.app.SQLITE.MyHelper;
import com.jalnotia.fit.all.app.Tools.Tools;
import com.jalnotia.fit.all.app.anyVideoDownloader.appGuide.appGuideActivity;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeActivity extends AppCompatActivity implements ItemClickListener {
    private RecyclerView list_item_recyclerView = null;
    private CustomAdapter adapter = null;
    /**
     * Null whenever no contextual action mode is running. enableActionMode tests it to start a
     * mode only once, and onDestroyActionMode sets it back to null.
     */
    private ActionMode actionMode;
    private ActionModeCallback actionModeCallback;
    /**
     * The list the adapter displays. The build_* methods clear and refill this same object in
     * place, while update_list_after_deleted swaps in a new list.
     */
    private List<Items> models;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    ActionBarDrawerToggle actionBarDrawerToggle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        /*
         * Initially build the site items (names, images and urls) from the resources
         * */
        build_resources();
        initToolbar();
        /**
         *  tell recycler view not to worry about the size
         *
         *  first param is a context
         *  second param is the number of grid columns.
         * */
        list_item_recyclerView = findViewById(R.id.item_rv);
        // By the time the adapter is created below, build_resources must already have filled
        // models, because the constructor is handed that list reference; a null list here would
        // reach the adapter.
        list_item_recyclerView.setHasFixedSize(true);
        // Three columns per row, so for example ten sites lay out as rows of 3, 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        list_item_recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new CustomAdapter(this, models, this);
        list_item_recyclerView.setAdapter(adapter);
        // Created once, and reused by every action mode that enableActionMode starts.
        actionModeCallback = new ActionModeCallback();
    }

    private void initToolbar() {
        drawerLayout = findViewById(R.id.drawerLayout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        navigationView = findViewById(R.id.navView);
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        setSupportActionBar(toolbar);
        // requireNonNull fails at once if setSupportActionBar left no action bar, instead of
        // failing later on setTitle.
        Objects.requireNonNull(getSupportActionBar()).setTitle("Home");
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Category items replace the grid contents, retitle the bar and close the drawer; the
        // downloader and rating items launch other activities instead.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {

                    case R.id.nav_home:
                        builAllResoureceSite();
                        Objects.requireNonNull(getSupportActionBar()).setTitle("Home");
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.shopping:
                        Objects.requireNonNull(getSupportActionBar()).setTitle("shopping");
                        build_shopping_site();
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.nav_social:
                        build_social_site();
                        Objects.requireNonNull(getSupportActionBar()).setTitle("Social networks");
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.nav_news:
                        build_news();
                        Objects.requireNonNull(getSupportActionBar()).setTitle("News");
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.nav_video_stream:
                        Objects.requireNonNull(getSupportActionBar()).setTitle("Video Stream");
                        build_video_stream();
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.nav_video_downloader:
                        Intent appGuide = new Intent();
                        appGuide.setClass(getApplicationContext(), appGuideActivity.class);
                        startActivity(appGuide);
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.nav_rating:
                        Intent startRating = new Intent(getApplicationContext(), RatingActivity.class);
                        startActivity(startRating);
                        drawerLayout.closeDrawers();
                        break;

                }
                // Returning false tells NavigationView not to show the tapped item as the checked
                // one.
                return false;
            }

        });
        Tools.setSystemBarColor(this,R.color.colorPrimary);
        // Links the drawer to the toolbar so the navigation icon opens and closes it; both
        // accessibility descriptions use app_name.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Makes the toggle icon match the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();
    }

    /*
     * Allocating the resources from the string and image arrays
     * to the models list
     * */
    private void build_resources() {
        Resources resources = this.getResources();
        // Only builds when models is still null, so a second call leaves the existing list
        // untouched.
        if (this.models == null && resources != null) {
            String[] site_names = resources.getStringArray(R.array.social_sites_names);   // site names for the site_name of Items
            TypedArray typedArray = resources.obtainTypedArray(R.array.social_images_array);  // site images
            String[] site_urls = resources.getStringArray(R.array.social_sites_urls);   // site urls for the site_url of Items

            this.models = new ArrayList<>();
            // The three arrays are read in parallel by index. site_urls needs at least as many
            // entries as site_names, or indexing throws ArrayIndexOutOfBoundsException.
            for (int index = 0; index < site_names.length; index++) {
                Items items = new Items();
                items.setSite_name(site_names[index]);
                // Falls back to the launcher icon when the entry at this index is not a resource
                // reference.
                items.setImage_id(typedArray.getResourceId(index, R.mipmap.ic_launcher));
                items.setSite_urls(site_urls[index]);
                items.setSelect(false);

                this.models.add(items);
                System.out.println(models.get(index).getSite_urls());
            }

            // Releases the TypedArray; it must not be read after this call.
            typedArray.recycle();
        }
    }

    /*
     * Keeps only the items that are not selected
     * and refreshes the list with them.
     * */
    private void update_list_after_deleted() {
        // Collects the unselected items. For example, if items 1 and 3 out of 5 are selected,
        // items 0, 2 and 4 remain.
        List<Items> updated_data = new ArrayList<>();       // the items that remain
        try {
            for (int index = 0; index < models.size(); index++) {
                if (!models.get(index).isSelect()) {
                    updated_data.add(models.get(index));
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, "update_list error" + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.i("update_list catch_block", e.getMessage());
        }
        // models now points at a new list object, so later build_* calls clear and refill this
        // one.
        models = updated_data;
        if (updated_data.size() == 0) {
            list_item_recyclerView.setVisibility(View.GONE);
        }
        this.adapter.setModels(models);
        adapter.notifyDataSetChanged();    // repaint the list after the update
    }


    /**
     * Inserts every item selected in the adapter, one database row per item. The selection is
     * read before the first insert, since ending the action mode clears it.
     */
    public void saveData(ActionMode mode) {
        List<Integer> selected = adapter.getSelectedItems();
        int i = 0;
        // Walks every model position and saves the ones whose index is in the selection. For
        // example, a selection of [0, 2] among 5 models saves items 0 and 2, in that order.
        while (i < models.size()) {
            if (selected.contains(i)) {
                Showdatabase(models.get(i).getSite_name(), models.get(i).getSite_urls(),mode);
                System.out.println("when is select is true= "+i+ models.get(i).getSite_urls());
            }
            i++;
        }
    }

    private void Showdatabase(String site_name, String site_urls, ActionMode mode) {
    try {    MyHelper myHelpObj = new MyHelper(this);
        SQLiteDatabase sqLiteDatabase = myHelpObj.getWritableDatabase();
        // Caps saved sites at 10. The current row count plus the selected count must not exceed
        // it, so 8 saved with 2 selected is allowed, but 8 saved with 3 selected is refused with a
        // toast. mode.finish() triggers onDestroyActionMode, which clears the selection, so later
        // items in the same save see a lower selected count.
        if (myHelpObj.getProfilesCount() + adapter.getSelectedItemCount() <= 10) {
            myHelpObj.insertData(site_name, site_urls, sqLiteDatabase);
            Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
            mode.finish();
        }else {
            Toast.makeText(this, "Can not save more than 10 !!see the saved tabs", Toast.LENGTH_SHORT).show();
        }
        // Reads every NAME and URL row back from PRODUCTS into two strings. On an empty cursor,
        // getString throws, and the catch below handles it.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT NAME,URL FROM PRODUCTS", new String[0]);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        StringBuilder sitenames = new StringBuilder();
        StringBuilder siteURLs = new StringBuilder();

        do {
            String name = cursor.getString(0);
            String urls = cursor.getString(1);
            sitenames.append("NAME=> " + name + " ");
            siteURLs.append(" URLS=> " + urls + " ");
        } while (cursor.moveToNext());
        cursor.close();
        myHelpObj.close();
    }catch (Exception e){
        System.out.println(e.getMessage());
    }
    }

    @Override
    public void onItemLongClick(View v, Items obj, int position) {

        try {
            // Inside try because models may be empty, in which case get(0) throws; the message is
            // shown as a toast.
            System.out.println("print the site name when clicked models first element="+models.get(0).getSite_urls());
        }catch (Exception e){
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        if (obj.isSelect()){
            System.out.println("when is select is true="+obj.getSite_urls());
        }
        // Every long press goes through enableActionMode, so it either starts selection mode or
        // toggles this position within it.
        enableActionMode(position);
      }

    @Override
    public void onItemClick(View v, Items obj, int position) {
        // While anything is selected, a tap toggles selection instead of opening the site.
        if (adapter.getSelectedItemCount() > 0) {
            enableActionMode(position);
        } else {
            // The item is taken from the adapter at this position, not from models.
            Items NewObj= adapter.getItem(position);
            Intent intentURLOpen=new Intent(getApplicationContext(),browsingWebViewActivity.class);
            // The URL is passed to the web view activity under the key "url".
            intentURLOpen.putExtra("url", NewObj.getSite_urls());
            startActivity(intentURLOpen);
        }
    }

    private void enableActionMode(int position) {
        // Starts the action mode only on the first selection; later calls reuse the running mode.
        if (actionMode == null) {
            actionMode = startSupportActionMode(actionModeCallback);
        }
        toggleSelection(position);
    }

    private void toggleSelection(int position) {
        adapter.toggleSelection(position);
        int count = adapter.getSelectedItemCount();
        if (count == 0) {
            // Removing the last selection ends the mode, which makes onDestroyActionMode clear the
            // selection and reset actionMode to null.
            actionMode.finish();
        } else {
            // The title shows how many items are selected; for example, three selected items give
            // "3".
            actionMode.setTitle(String.valueOf(count));
            // Asks the mode to re-run onPrepareActionMode.
            actionMode.invalidate();
        }
    }

    private class ActionModeCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Darkens the status bar for as long as selection mode lasts; onDestroyActionMode
            // restores colorPrimary.
            Tools.setSystemBarColor(HomeActivity.this, R.color.colorPrimaryDark);
            mode.getMenuInflater().inflate(R.menu.menu_delete, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false means the menu is not changed when the mode is invalidated.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_save:
                    // Returning true marks the save action as handled.
                    saveData(mode);
                    return true;
                default:

            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clears the adapter's selection and resets actionMode, so the next long press starts
            // a fresh mode.
            adapter.clearSelections();
            actionMode = null;
            Tools.setSystemBarColor(HomeActivity.this, R.color.colorPrimary);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_setting, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Binds the SearchView to this activity's searchable configuration from SearchManager.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint("Search");

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting and typing both run the adapter's filter, so the grid narrows on
                // every keystroke; returning false leaves default handling in place.
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return false;
            }
        });
        Drawable closeIcon = searchItem.getIcon();
        // Hides the search item's icon drawable.
        closeIcon.setVisible(false, false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                // Returns true because the search box handles its own interaction through its
                // action view.
                return true;
            case R.id.history:
                Intent intent=new Intent(getApplicationContext(), MultiListActivity.class);
                startActivity(intent);
                return true;
            case R.id.action_open:
                this.OpenAllTabs();
                // break, not return, so the call still falls through to the superclass handler.
                break;
            default:
                // Any other item shows its title as a toast before reaching the superclass
                // handler.
                Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    // open all saved Tabs in Main Activity
    private void OpenAllTabs() {
        Toast.makeText(this, "Opening all saved tabs", Toast.LENGTH_SHORT).show();
        // MainActivity builds one tab per site saved in the database.
        startActivity(new Intent(HomeActivity.this, MainActivity.class));

    }

    private void build_shopping_site() {
        allSiteDataFill obj = new allSiteDataFill(this);
        // Clears and refills the same list object, then hands it to the adapter again and redraws.
        // The four build methods below follow the same pattern with a different data source.
        this.models.clear();
        this.models.addAll(obj.build_resources_for_shopping());
        this.adapter.setModels(this.models);
        this.adapter.notifyDataSetChanged();
    }
    private void build_social_site() {
        allSiteDataFill obj = new allSiteDataFill(this);
        this.models.clear();
        this.models.addAll(obj.build_resources_for_socialSites());
        this.adapter.setModels(this.models);
        this.adapter.notifyDataSetChanged();
    }

    private void build_video_stream() {
        allSiteDataFill obj = new allSiteDataFill(this);
        this.models.clear();
        this.models.addAll(obj.build_resources_for_video_stream());
        this.adapter.setModels(this.models);
        this.adapter.notifyDataSetChanged();
    }

    private void build_news() {
        allSiteDataFill obj = new allSiteDataFill(this);
        this.models.clear();
        this.models.addAll(obj.build_resources_for_news());
        this.adapter.setModels(this.models);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Public, and called from the drawer's home item to restore the full site list.
     */
    public void builAllResoureceSite() {
        allSiteDataFill obj = new allSiteDataFill(this);
        this.models.clear();
        this.models.addAll(obj.build_resourcesAll());
        this.adapter.setModels(this.models);
        this.adapter.notifyDataSetChanged();
    }
}
