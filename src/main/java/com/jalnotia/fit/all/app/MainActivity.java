/*
 * Shows every site saved in the database as a tab above a ViewPager, and reports network state on
 * start. onCreate adds one tab per stored row, labelled with the site name, and then creates the
 * PagerAdapter with the final tab count. Listeners keep the tabs and the pages in step in both
 * directions. The network is checked twice, through connectionMangement (a snackbar) and through
 * isNetworkAvailable (a toast when no network is found). All fragment interaction callbacks do
 * nothing.
 */
package com.jalnotia.fit.all.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.jalnotia.fit.all.app.SQLITE.MyHelper;
import com.jalnotia.fit.all.app.Tabs.Tab10;
import com.jalnotia.fit.all.app.Tabs.Tab8;
import com.jalnotia.fit.all.app.Tabs.Tab9;
import com.jalnotia.fit.all.app.Tabs.facebookTab;
import com.jalnotia.fit.all.app.Tabs.gmailTab;
import com.jalnotia.fit.all.app.Tabs.instaTab;
import com.jalnotia.fit.all.app.Tabs.pinterestTab;
import com.jalnotia.fit.all.app.Tabs.sharchatTab;
import com.jalnotia.fit.all.app.Tabs.twitterTab;
import com.jalnotia.fit.all.app.Tabs.youtubeTab;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class MainActivity extends AppCompatActivity implements instaTab.OnFragmentInteractionListener, gmailTab.OnFragmentInteractionListener, sharchatTab.OnFragmentInteractionListener, facebookTab.OnFragmentInteractionListener, pinterestTab.OnFragmentInteractionListener, twitterTab.OnFragmentInteractionListener, youtubeTab.OnFragmentInteractionListener, Tab8.OnFragmentInteractionListener, Tab9.OnFragmentInteractionListener, Tab10.OnFragmentInteractionListener {
    TabLayout tabLayout;

    /**
     * Constructed with the activity as its context during field initialisation, before onCreate
     * runs.
     */
    MyHelper myHelper = new MyHelper(this);
    public ConnectivityManager manager;
    Snackbar snackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // NetworkCheck fetches its own ConnectivityManager, so the manager passed in here is
        // replaced before it is used.
        new connectionMangement(this.manager).NetworkCheck();

        this.tabLayout = findViewById(R.id.tabLayout);
        try {
            // one tab per site saved in the database
            for (int i = 0; i != myHelper.getProfilesCount(); i++) {
                // Looks the names up again on each pass and labels tab i with the i-th name; for
                // example, three rows give tabs 0, 1 and 2. An exception is logged and stops any
                // further tabs from being added.
                this.tabLayout.addTab(this.tabLayout.newTab().setText(myHelper.getNamesOfSiteFromDb(this).get(i)));
            }
        } catch (Exception error) {
            Log.e("Exception Main Activity", "while access the list and setting tab text Title=" + error.getMessage(), error.getCause());
        }
        System.out.println("List of siteName site_name helper");
        try {
            // Prints every stored site name to standard output; failures are logged and do not
            // stop the activity.
            for (int i = 0; i < myHelper.getProfilesCount(); i++) {
                System.out.println("Site =" + myHelper.getNamesOfSiteFromDb(this).get(i));
            }
        } catch (Exception e) {
            Log.e("Exception Main Activity", "while acessing the list of site site_name myhelper=" + e.getStackTrace().toString(), e.getCause());
        }

        final ViewPager viewPager = findViewById(R.id.viewPager);
        // Gets the tab count only after the tabs have been added, so the pager's page count
        // matches the number of saved sites.
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), this.tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(10);              // The value we provide to setOffscreenPageLimit is the number of pages to either side that will be kept in memory.
        // Swiping between pages moves the selected tab.
        viewPager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        this.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab moves the pager to the matching page.
                viewPager.setCurrentItem(tab.getPosition());
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }

            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // warn the user when no network is available
        if (!isNetworkAvailable(MainActivity.this)) {
            Toast.makeText(this, "Please connect to network", Toast.LENGTH_SHORT).show();
        }
    }


    //**************** Network Checkers *******************************************************

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself connected; the active network
        // is queried twice.
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    public boolean isInternetAvailable() {
        try {
            // Resolves a host name through DNS; an UnknownHostException makes the method return
            // false.
            InetAddress ipAddr = InetAddress.getByName("www.google.com");

            // Compares an InetAddress with a String, which are never equal, so the method returns
            // true whenever the lookup succeeds.
            return !ipAddr.equals("");

        } catch (UnknownHostException e) {
            return false;
        }

    }

    public class connectionMangement {
        private ConnectivityManager connectivityManager;

        public connectionMangement(ConnectivityManager connectivityManager) {
            this.connectivityManager = connectivityManager;
        }

        /**
         * Shows a green snackbar when the active network is connected and a red one otherwise,
         * including when there is no active network.
         */
        public void NetworkCheck() {
            this.connectivityManager = (ConnectivityManager) MainActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                MainActivity.this.informUserSuccess("Connected to Internet");
            } else {
                MainActivity.this.informUser("No Internet");
            }

        }

        /**
         * Checks Wi-Fi before mobile data. It relies on connectivityManager having been set, which
         * only NetworkCheck does, so NetworkCheck must run first.
         */
        public void Networktype() {
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (wifiInfo != null && wifiInfo.isConnected()) {
                MainActivity.this.informUser("connected to wifi");
            } else if (mobileInfo != null && mobileInfo.isConnected()) {
                MainActivity.this.informUser("connected to mobile data");
            } else {
                MainActivity.this.informUser("connection terminated");
            }
        }
    }

    /**
     * Red snackbar for bad news, green in informUserSuccess. Both need R.id.rootlayout in
     * activity_main.
     */
    private void informUser(String s) {
        // Keeps this snackbar in the field, whereas informUserSuccess uses a local variable.
        this.snackbar = Snackbar.make(findViewById(R.id.rootlayout), s, Snackbar.LENGTH_SHORT);
        this.snackbar.getView().setBackgroundColor(getResources().getColor(R.color.red));
        this.snackbar.show();
    }

    private void informUserSuccess(String s) {
        Snackbar snackbar = Snackbar.make(findViewById(R.id.rootlayout), s, Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.green));
        snackbar.show();
    }
//************************* CheckerEnd *************************************************************************************

    @Override
    public void onFragmentInteraction(Uri uri) {
    }
}
