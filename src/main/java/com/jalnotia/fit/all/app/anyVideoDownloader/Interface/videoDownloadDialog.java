/*
 * BrowseActivity implements it by opening the download choice dialog on its own window.
 */
package com.jalnotia.fit.all.app.anyVideoDownloader.Interface;

import android.content.Context;

/**
 * Offers a found video address to the user.
 */
public interface videoDownloadDialog {
    void downloadDialog(String url, String title, Context context);
}
