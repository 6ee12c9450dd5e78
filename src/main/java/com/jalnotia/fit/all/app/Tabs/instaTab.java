/*
 * A savedSiteTab at index 2: it loads the third saved URL, whatever site it is.
 */
package com.jalnotia.fit.all.app.Tabs;

import android.net.Uri;

/**
 * Saved-tabs page 2.
 */
public class instaTab extends savedSiteTab {

    public instaTab() {
        super(2);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
