/*
 * A savedSiteTab at index 4: it loads the fifth saved URL, whichever site that is.
 */
package com.jalnotia.fit.all.app.Tabs;

import android.net.Uri;

/**
 * Saved-tabs page 4.
 */
public class sharchatTab extends savedSiteTab {

    public sharchatTab() {
        super(4);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
