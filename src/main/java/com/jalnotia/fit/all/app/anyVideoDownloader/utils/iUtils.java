/*
 * Shows a short toast; call it on a thread with a Looper, normally the main one.
 */
package com.jalnotia.fit.all.app.anyVideoDownloader.utils;

import android.content.Context;
import android.widget.Toast;

public class iUtils {

    public static void ShowToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
