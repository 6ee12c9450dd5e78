/*
 * Builds on browsingWebViewActivity: after the parent loads the page, it reveals the download
 * button, which passes the current page's URL and title to GeneratingDownloadLinks.start.
 * downloadDialog forwards to alertBuilderMethod with this activity, and resume and pause update
 * activitySateCheck.
 */
package com.jalnotia.fit.all.app.anyVideoDownloader;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jalnotia.fit.all.app.R;
import com.jalnotia.fit.all.app.activityState.activitySateCheck;
import com.jalnotia.fit.all.app.anyVideoDownloader.Interface.videoDownloadDialog;
import com.jalnotia.fit.all.app.anyVideoDownloader.utils.GeneratingDownloadLinks;
import com.jalnotia.fit.all.app.browsingWebViewActivity;

/**
 * The downloader's browser: the page at the "url" extra, with a Download button that asks for the
 * video on the page being shown.
 */
public class BrowseActivity extends browsingWebViewActivity implements videoDownloadDialog {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, because it sets the layout and assigns webView, which the next lines
        // use.
        super.onCreate(savedInstanceState);
        View download = findViewById(R.id.download);
        download.setVisibility(View.VISIBLE);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // URL and title are read at the moment of the tap, so after in-page navigation the
                // current page is sent, not the one from the extra.
                GeneratingDownloadLinks.start(BrowseActivity.this, webView.getUrl(), webView.getTitle());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        activitySateCheck.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        activitySateCheck.activityPaused();
    }

    /**
     * The context handed in is the application's; the choice dialog needs this activity's window.
     */
    @Override
    public void downloadDialog(String url, String title, Context context) {
        GeneratingDownloadLinks.alertBuilderMethod(url, title, this);
    }
}
