/*
 * A savedSiteTab fixed at index 9, so it loads the tenth URL MyHelper lists.
 */
package com.jalnotia.fit.all.app.Tabs;

import android.net.Uri;

/**
 * Saved-tabs page 9.
 */
public class Tab10 extends savedSiteTab {

    public Tab10() {
        super(9);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
