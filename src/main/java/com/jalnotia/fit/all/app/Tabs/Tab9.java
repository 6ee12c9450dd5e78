/*
 * A savedSiteTab fixed at index 8, so it loads the ninth saved URL.
 */
package com.jalnotia.fit.all.app.Tabs;

import android.net.Uri;

/**
 * Saved-tabs page 8.
 */
public class Tab9 extends savedSiteTab {

    public Tab9() {
        super(8);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
