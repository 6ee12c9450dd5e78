/*
 * Fetches a URL with HttpURLConnection and parses the body as a JSON object. The call blocks, so
 * it must run off the main thread, where Android throws NetworkOnMainThreadException for network
 * use.
 */
package com.jalnotia.fit.all.app.anyVideoDownloader.utils;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class JSONParser {

    /**
     * The JSON object that an HTTP GET of the address returns. A failed request or a reply that
     * is not a JSON object gives an empty object, since callers read the result straight away.
     */
    public JSONObject getOJSONFromUrl(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Each limit is 15000 ms: a silent server fails after 15 s while connecting or after
            // 15 s without data, and the caller gets the empty-object result.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // An error status still carries the site's JSON reply in the error stream.
            int status = connection.getResponseCode();
            InputStream reply = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            // getErrorStream is null when the error reply has no body.
            if (reply == null) {
                throw new IOException("HTTP " + status + " without a reply");
            }
            try (InputStream in = reply) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Reads 8 KB chunks until read returns -1, so the whole body is kept before
                // parsing.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return new JSONObject(body.toString("UTF-8"));
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            Log.e("JSONParser", "getOJSONFromUrl: " + e.getMessage());
            return new JSONObject();
        }
    }
}
