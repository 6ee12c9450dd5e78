/*
 * Keeps one static flag for the whole process, so any reader sees the last resume or pause call;
 * it reads false until the first resume.
 */
package com.jalnotia.fit.all.app.activityState;

/**
 * Whether the downloader's browser is in front; BrowseActivity keeps it up to date.
 */
public class activitySateCheck {
    private static boolean activityVisible;

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }
}
