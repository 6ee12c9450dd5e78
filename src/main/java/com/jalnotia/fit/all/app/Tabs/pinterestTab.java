/*
 * A savedSiteTab at index 3: it loads the fourth saved URL, whichever site that is.
 */
package com.jalnotia.fit.all.app.Tabs;

import android.net.Uri;

/**
 * Saved-tabs page 3.
 */
public class pinterestTab extends savedSiteTab {

    public pinterestTab() {
        super(3);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
