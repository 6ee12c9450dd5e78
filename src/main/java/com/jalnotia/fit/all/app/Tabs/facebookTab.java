/*
 * A savedSiteTab at index 0: it loads the first saved URL, whichever site that is.
 */
package com.jalnotia.fit.all.app.Tabs;

import android.net.Uri;

/**
 * Saved-tabs page 0.
 */
public class facebookTab extends savedSiteTab {

    public facebookTab() {
        super(0);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
