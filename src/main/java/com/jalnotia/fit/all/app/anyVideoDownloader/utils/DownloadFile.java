/*
 * Queues one download with the system DownloadManager and returns at once; the transfer runs in
 * that service, not in this app's process.
 */
package com.jalnotia.fit.all.app.anyVideoDownloader.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class DownloadFile {

    /**
     * Hands the address to Android's DownloadManager, which saves it in Downloads as title +
     * extension and shows a notification while and after it downloads.
     */
    public static void Downloading(Context context, String url, String title, String extension) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title + extension);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // title + extension names both the notification and the file, so the extension must carry
        // its dot: "clip" and ".mp4" give clip.mp4.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title + extension);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
}
