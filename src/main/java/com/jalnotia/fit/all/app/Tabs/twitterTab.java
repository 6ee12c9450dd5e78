/*
 * A savedSiteTab at index 5: it loads the sixth saved URL, whichever site that is.
 */
package com.jalnotia.fit.all.app.Tabs;

import android.net.Uri;

/**
 * Saved-tabs page 5.
 */
public class twitterTab extends savedSiteTab {

    public twitterTab() {
        super(5);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
