/*
 * Supplies the fragment for each tab position of a view pager. Positions 0 to 9 map to fixed tab
 * fragments and any other position gets defaultFragment. getCount returns the count given to the
 * constructor, so only positions below it are requested; a count above ten fills the extra tabs
 * with defaultFragment.
 */
package com.jalnotia.fit.all.app;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalnotia.fit.all.app.Tabs.Tab10;
import com.jalnotia.fit.all.app.Tabs.Tab8;
import com.jalnotia.fit.all.app.Tabs.Tab9;
import com.jalnotia.fit.all.app.Tabs.defaultFragment;
import com.jalnotia.fit.all.app.Tabs.facebookTab;
import com.jalnotia.fit.all.app.Tabs.gmailTab;
import com.jalnotia.fit.all.app.Tabs.instaTab;
import com.jalnotia.fit.all.app.Tabs.pinterestTab;
import com.jalnotia.fit.all.app.Tabs.sharchatTab;
import com.jalnotia.fit.all.app.Tabs.twitterTab;
import com.jalnotia.fit.all.app.Tabs.youtubeTab;

public class PagerAdapter extends FragmentStatePagerAdapter
{
    private int mNoOfTabs;

    // Constructor to the class
    PagerAdapter(FragmentManager fm, int NoofTabs)
    {
        // With this behaviour only the visible fragment is resumed; the others stay at most
        // started.
        super(fm,FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mNoOfTabs = NoofTabs;
    }

    @Override
    public Fragment getItem(int position)
    {
        // this method returns the fragment associated with the selected tab which selected by the user
        switch (position ) {

            case 0:
                return new facebookTab();
            case 1:
                return new gmailTab();
            case 2:
                return new instaTab();
            case 3:
                return new pinterestTab();
            case 4:
                return new sharchatTab();
            case 5:
                return new twitterTab();
            case 6:
                return new youtubeTab();
            case 7:
                return new Tab8();
            case 8:
                return new Tab9();
            case 9:
                return new Tab10();
            default:
                // if no correct tab is selected show the default tab
                return  new defaultFragment();
        }
    }

    // this method returns the number of tabs
    @Override
    public int getCount() {
        return mNoOfTabs;
    }
}
