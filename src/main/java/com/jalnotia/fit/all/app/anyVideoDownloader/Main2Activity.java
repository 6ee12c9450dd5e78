/*
 * Shows a list of sites built from three parallel resource arrays: names, drawables and URLs. The
 * list is a RecyclerView backed by CustomAdapter, with this activity as the click listener.
 * Tapping a row opens BrowseActivity with that site's URL. The navigation drawer is reused with
 * some items hidden or renamed. onCreate must build the models before setting up the RecyclerView,
 * because the adapter is handed the models list when it is created.
 */
package com.jalnotia.fit.all.app.anyVideoDownloader;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnotia.fit.all.app.HomeActivity;
import com.jalnotia.fit.all.app.R;
import com.jalnotia.fit.all.app.RateAndFeedback.RatingActivity;
import com.jalnotia.fit.all.app.Interface.ItemClickListener;
import com.jalnotia.fit.all.app.Model.Items;
import com.jalnotia.fit.all.app.Tools.Tools;
import com.jalnotia.fit.all.app.Adapter.CustomAdapter;
import com.jalnotia.fit.all.app.anyVideoDownloader.appGuide.showcaseActivity;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Main2Activity extends AppCompatActivity implements ItemClickListener {
    CustomAdapter adapter;
    private List<Items> models;
    LinearLayoutManager linearLayoutManager;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    ActionBarDrawerToggle actionBarDrawerToggle;
    TextView show_sitename,show_siteurl;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_video_downloader);
        // Runs first so that models is filled before settingUpRecyclerview passes it to the
        // adapter.
        build_resources();
        initToolbar();
        settingUpRecyclerview();


    }
    /**
     * Fills models once per activity instance; the null check skips the work if it is already
     * built. Entries are matched by index across the three arrays. The loop runs over the names
     * array, so the URL array must be at least as long or indexing throws.
     */
    private void build_resources(){
        Resources resources = getResources();
        if (models == null && resources !=null){
            String[] site_names_array  = resources.getStringArray(R.array.social_sites_names_any_video_downloader);
            TypedArray array = resources.obtainTypedArray(R.array.social_images_array_any_video_downloader);//drawable image array
            String[] site_urls_array =resources.getStringArray(R.array.social_sites_urls_any_video_downloader);
            models = new ArrayList<>();
            for (int i = 0; i < site_names_array.length; i++) {
                Items model = new Items();
                model.setSite_name(site_names_array[i]);//site name
                // If the drawable array has no resource at index i, the launcher icon is used
                // instead.
                model.setImage_id(array.getResourceId(i,R.mipmap.ic_launcher));//setting up image
                model.setSite_urls(site_urls_array[i]);//site urls
                model.setSelect(false);
                models.add(model);
                System.out.println(models.get(i).getSite_urls());
        }
            // The TypedArray is released after the loop, once all resource ids have been copied
            // into the models.
            array.recycle();//release the TypedArray

        }
    }

    private void initToolbar(){
        drawerLayout = findViewById(R.id.drawerLayout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        navigationView = findViewById(R.id.navView);


        toolbar.setNavigationIcon(R.drawable.ic_menu_black_24dp);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.app_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //menu
        // Indices 0 to 5 are used below, so the drawer menu needs at least six items in this
        // order.
        Menu menu=navigationView.getMenu();
        // Item 0 becomes a back entry with a back-arrow icon. Items 1 to 4 are hidden, and item 5
        // becomes the download guide.
        menu.getItem(0).setTitle("back");
        menu.getItem(0).setIcon(R.drawable.ic_arrow_back_black_24dp);
        menu.getItem(1).setVisible(false);
        menu.getItem(2).setVisible(false);


        menu.getItem(3).setVisible(false);
        menu.getItem(4).setVisible(false);
        menu.getItem(5).setTitle("How to Download");
        menu.getItem(5).setIcon(R.drawable.ic_guide);


        // Each case opens a screen and closes the drawer. Returning false means the tapped item is
        // not shown as selected.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @SuppressWarnings("StatementWithEmptyBody")
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {


                // Handle navigation view item clicks here.
                int id = item.getItemId();
                switch (id) {
                    case (R.id.nav_home):
                        Intent mainintent=new Intent(getApplicationContext(), HomeActivity.class);
                        startActivity(mainintent);
                        // Finishing means that pressing back in HomeActivity does not return to
                        // this list.
                        finish();

                       drawerLayout.closeDrawers();
                        break;

                    case (R.id.nav_video_downloader):
                    {
                        // Opens the app guide screen; this is the case for the
                        // nav_video_downloader id.
                        Intent guideIntent=new Intent(getApplicationContext(), showcaseActivity.class);
                        startActivity(guideIntent);
                        drawerLayout.closeDrawers();
                    }

                    break;

                    case (R.id.nav_rating):{
                        Intent ratingIntent=new Intent(getApplicationContext(), RatingActivity.class);
                        startActivity(ratingIntent);
                        drawerLayout.closeDrawers();
                    }
                    break;

                    default:

                }

                return false;
            }
        });

        Tools.setSystemBarColor(this, R.color.colorPrimary);
        // The toggle reacts to drawer open and close events. syncState makes the toolbar icon
        // match the drawer's current state.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.app_name,R.string.app_name);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
    }

    private void settingUpRecyclerview(){
        RecyclerView recyclerView = findViewById(R.id.item_rv);
        // This tells RecyclerView that the list's own size does not depend on its content, which
        // is true here because models does not change after it is built.
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // This activity is passed in as the ItemClickListener, so row taps come back to
        // onItemClick and onItemLongClick.
        adapter = new CustomAdapter(this,models,this);
        recyclerView.setAdapter(adapter);

    }


    @Override
    public void onItemClick(View view, Items obj, int pos) {
            // The row is looked up again through the adapter by position rather than taken from
            // the obj parameter. Only its URL is forwarded, under the extra key "url".
            Items model = adapter.getItem(pos);
            Intent intent=new Intent(getApplicationContext(),BrowseActivity.class);
            intent.putExtra("url",model.getSite_urls());//sending url to browser activity
            startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, Items obj, int pos) {

        // Long clicks do not select anything; they only show a short message.
        Toast.makeText(getApplicationContext(), "Read: Can not long select on long click", Toast.LENGTH_SHORT).show();
    }


}
