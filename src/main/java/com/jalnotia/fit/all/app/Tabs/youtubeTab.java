/*
 * A savedSiteTab at index 6: it loads the seventh saved URL, whichever site that is.
 */
package com.jalnotia.fit.all.app.Tabs;

import android.net.Uri;

/**
 * Saved-tabs page 6.
 */
public class youtubeTab extends savedSiteTab {

    public youtubeTab() {
        super(6);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
