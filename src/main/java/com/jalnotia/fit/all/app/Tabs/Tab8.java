/*
 * A savedSiteTab fixed at index 7, so it loads the eighth saved URL.
 */
package com.jalnotia.fit.all.app.Tabs;

import android.net.Uri;

/**
 * Saved-tabs page 7.
 */
public class Tab8 extends savedSiteTab {

    public Tab8() {
        super(7);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
