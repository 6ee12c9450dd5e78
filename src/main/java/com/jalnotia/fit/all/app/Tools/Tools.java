/*
 * Static window helper for activities.
 */
package com.jalnotia.fit.all.app.Tools;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class Tools {

    /**
     * Paints the status bar with the given colour resource.
     */
    public static void setSystemBarColor(Activity activity, @ColorRes int color) {
        Window window = activity.getWindow();
        // The bar colour is drawn only when the window draws system bar backgrounds and the status
        // bar is not translucent, so both flag changes must come before the colour is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(activity, color));
    }
}
