/*
 * Finishing alone on done returns the user to whichever screen opened it.
 */
package com.jalnotia.fit.all.app.anyVideoDownloader.appGuide;

/**
 * The same guide, opened from the downloader's "How to Download": "Got it" returns there.
 */
public class showcaseActivity extends appGuideActivity {

    @Override
    protected void onGuideDone() {
        finish();
    }
}
