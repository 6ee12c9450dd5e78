/*
 * Tests GeneratingDownloadLinks and JSONParser against a local HttpServer, so no real site is
 * contacted. Each test gets a new server on a free loopback port and a BrowseActivity opened on a
 * page. Addresses are formed as loopback plus a site address, so the handler picks its reply by
 * looking at the path. Tests call start, drain the looper or wait for replies from other threads,
 * pick the first item of the Download / Watch dialog, then read back the single request the shadow
 * DownloadManager recorded. Some tests call onPostExecute directly with hand-built JSON or HTML to
 * check how a reply becomes a toast or a list of formats.
 */
package com.jalnotia.fit.all.app.anyVideoDownloader.utils;

import static com.jalnotia.fit.all.app.Screens.idle;
import static com.jalnotia.fit.all.app.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.jalnotia.fit.all.app.R;
import com.jalnotia.fit.all.app.anyVideoDownloader.BrowseActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class GeneratingDownloadLinksTest {
    /**
     * Created again for each test in setUp and stopped in tearDown.
     */
    private HttpServer server;
    private String loopback;
    private BrowseActivity browser;

    /** Serves the sites' replies from this machine: the path holds the site's address. */
    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One handler on "/" sees every path. Branch order matters: any path holding the TikTok
        // host gets the page, and paths that match nothing get 404 with the default "{}" body.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = "{}";
            int status = 200;
            if (path.contains("tiktok.com")) {
                body = "<html><script id=\"videoObject\" type=\"application/ld+json\">"
                        + "{\"name\":\"clip\",\"contentUrl\":\"https://cdn.example/tiktok.mp4\"}</script></html>";
            } else if (path.endsWith("/p/IMAGE/")) {
                body = "{\"graphql\":{\"shortcode_media\":{\"is_video\":false,"
                        + "\"display_url\":\"https://cdn.example/photo.jpg\",\"owner\":{\"username\":\"painter\"}}}}";
            } else if (path.endsWith("/p/VIDEO/")) {
                body = "{\"graphql\":{\"shortcode_media\":{\"is_video\":true,\"video_url\":\"https://cdn.example/reel.mp4\"}}}";
            } else if (path.contains("tvfplay.com/api/")) {
                status = 401;
                body = "{\"resp_code\":\"401\"}";
            } else {
                status = 404;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Sends the exact body length, for example 2 bytes for "{}", so the client knows where
            // the reply ends.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        loopback = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Intent page = new Intent().putExtra("url", "https://m.facebook.com/");
        browser = Robolectric.buildActivity(BrowseActivity.class, page).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** The URL and file name of the only download handed to DownloadManager. */
    private String[] download() {
        DownloadManager manager = (DownloadManager) browser.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        // Fails unless exactly one request was queued since the last reset.
        assertEquals(1, shadow.getRequestCount());
        DownloadManager.Request request = shadow.getRequest(0);
        // The file name is the last path segment of the request's destination.
        return new String[]{shadowOf(request).getUri().toString(), shadowOf(request).getDestination().getLastPathSegment()};
    }

    private static void chooseDownload() {
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(choice.isShowing());
        assertEquals("Download / Watch", shadowOf(choice).getTitle());
        // Item 0 is the download entry. idle lets its handler queue the request.
        shadowOf(choice).clickOnItem(0);
        idle();
    }

    @Test
    public void facebookVideoFileIsDownloadedAsMp4() {
        // A direct video file address needs no fetch, so draining the looper is enough to show the
        // dialog.
        GeneratingDownloadLinks.start(browser, "https://video.xx.fbcdn.net/v/clip.mp4", "page");
        idle();
        chooseDownload();
        assertArrayEquals(new String[]{"https://video.xx.fbcdn.net/v/clip.mp4", "Facebook video.mp4"}, download());
    }

    @Test
    public void tiktokPageOffersItsVideoAddress() {
        // The served page carries a videoObject JSON-LD script, and its contentUrl is the address
        // that gets downloaded.
        GeneratingDownloadLinks.start(browser, loopback + "https://www.tiktok.com/@maker/video/42", "page");
        idle();
        chooseDownload();
        assertEquals("https://cdn.example/tiktok.mp4", download()[0]);
    }

    @Test
    public void instagramImageIsSavedAfterItsOwnerAndVideoIsOffered() throws InterruptedException {
        GeneratingDownloadLinks.start(browser, loopback + "https://www.instagram.com/p/IMAGE/", "page");
        // The image reply is fetched on another thread and saved without a dialog, named after the
        // owner: "painter" gives "painter.jpg".
        waitFor(() -> shadowOf((DownloadManager) browser.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount() == 1);
        assertArrayEquals(new String[]{"https://cdn.example/photo.jpg", "painter.jpg"}, download());

        // Clears the image request, so download() sees only the video's request.
        ShadowDownloadManager.reset();
        GeneratingDownloadLinks.start(browser, loopback + "https://www.instagram.com/p/VIDEO/", "page");
        // Waits until the progress dialog has been replaced by the choice dialog.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        chooseDownload();
        assertEquals("https://cdn.example/reel.mp4", download()[0]);

        GeneratingDownloadLinks.start(browser, loopback + "https://www.instagram.com/p/GONE/", "page");
        // The server answers this path with 404, which ends in a toast starting "No response".
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("No response"));
    }

    @Test
    public void tvfPlayReplyAsksToLogInOrShowsTheVideoTag() throws Exception {
        GeneratingDownloadLinks.start(browser, "https://tvfplay.com/show/episode-1", "page");
        // Calling onPostExecute directly skips the network. A resp_code of "E401" asks the user to
        // log in, while "200" shows the episode's video_tag as a toast.
        new GeneratingDownloadLinks.GetTvfPlayVideo().onPostExecute(new JSONObject("{\"resp_code\":\"E401\"}"));
        assertEquals("Please login first then try to download TVFPlay videos", ShadowToast.getTextOfLatestToast());
        new GeneratingDownloadLinks.GetTvfPlayVideo().onPostExecute(
                new JSONObject("{\"resp_code\":\"200\",\"episode\":{\"video_tag\":\"episode-1-hd\"}}"));
        assertEquals("episode-1-hd", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jsonParserReadsErrorRepliesAndGivesAnEmptyObjectWhenUnreachable() throws Exception {
        // The body of a 401 reply is still parsed, giving resp_code "401". An unreachable port 1
        // gives an empty object of length 0.
        assertEquals("401", new JSONParser().getOJSONFromUrl(loopback + "https://tvfplay.com/api/show/episode-1").getString("resp_code"));
        assertEquals(0, new JSONParser().getOJSONFromUrl("http://127.0.0.1:1/https://tvfplay.com/api/show").length());
    }

    @Test
    public void linkServiceFormatsAreListedAndDownloadedWithTheirExtension() throws InterruptedException {
        String noMedia = "This url not supported or no media found!";
        // The link service can't be reached here: that is no media found.
        GeneratingDownloadLinks.start(browser, "https://www.dailymotion.com/video/x1", "page");
        // The link service cannot be reached here, so the request ends in the same toast as a page
        // with no media.
        waitFor(() -> noMedia.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        new GeneratingDownloadLinks.GetUrls().onPostExecute(Jsoup.parse("<html><body>No video here</body></html>"));
        assertEquals(noMedia, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // A page without the title image gives the no-media toast, and so does a title image with
        // no moreOptions table.
        new GeneratingDownloadLinks.GetUrls().onPostExecute(Jsoup.parse("<img class=\"img-fluid mb-3\" src=\"\" title=\"No table\">"));
        assertEquals(noMedia, ShadowToast.getTextOfLatestToast());

        // Each row has a format cell, a badge span and a download link, which are the parts a
        // listed format is built from.
        String row = "<tr><td>%s</td><td><span class=\"btn-sm btn-outline-secondary\">%s</span></td><td class=\"text-center\">"
                + "<a class=\"btn btn-sm btn-outline-danger shadow\" href=\"%s\">Download</a></td></tr>";
        new GeneratingDownloadLinks.GetUrls().onPostExecute(Jsoup.parse(
                "<img class=\"img-fluid mb-3\" src=\"\" title=\"Holiday clip\"><div id=\"moreOptions\"><table class=\"table table-dark\"><tbody>"
                        + String.format(row, "720p mp4", "HD", "https://cdn.example/v720.mp4")
                        + String.format(row, "audio (audio - no video) webm", "128k", "https://cdn.example/a.webm")
                        + "<tr><td>no format badge or link</td></tr>"
                        + "</tbody></table></div>"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.ListView);
        // Each entry is shown as the format, four dashes, then the badge.
        assertEquals("720p mp4----HD", list.getItemAtPosition(0));
        // The audio-only webm row is listed as "audio mp3", and the row with no badge or link is
        // skipped, leaving 2 entries.
        assertEquals("audio mp3----128k", list.getItemAtPosition(1));
        assertEquals(2, list.getCount());
        list.performItemClick(null, 1, 1);
        // Picking position 1 downloads the webm address, named from the image title plus ".mp3".
        assertArrayEquals(new String[]{"https://cdn.example/a.webm", "Holiday clip.mp3"}, download());
    }
}
