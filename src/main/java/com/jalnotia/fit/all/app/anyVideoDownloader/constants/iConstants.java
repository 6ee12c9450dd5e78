package com.jalnotia.fit.all.app.anyVideoDownloader.constants;

/**
 * Constants shared by the downloader's link generators; none are used yet.
 */
public interface iConstants {
}
