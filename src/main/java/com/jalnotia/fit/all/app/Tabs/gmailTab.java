/*
 * A savedSiteTab at index 1: it loads the second saved URL, whatever site it is.
 */
package com.jalnotia.fit.all.app.Tabs;

import android.net.Uri;

/**
 * Saved-tabs page 1.
 */
public class gmailTab extends savedSiteTab {

    public gmailTab() {
        super(1);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
