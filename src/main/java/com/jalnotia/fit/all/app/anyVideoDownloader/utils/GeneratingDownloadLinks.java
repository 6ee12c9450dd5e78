/*
 * Turns a pasted video or post URL into a download link, a direct download or a format-choice
 * dialog, picking the route by substrings of the URL in start. start fills the static fields that
 * every later step reads: the application context, the activity context, the activity cast as the
 * download callback, the stored session id, and one shared progress dialog. Each network route
 * shows the progress dialog first and dismisses it when its request finishes or fails. Results go
 * to the videoDownloadDialog callback, straight to DownloadFile.Downloading, or into a list dialog
 * built from scraped page HTML. leaveActivityInstance then drops the activity references if the
 * activity is no longer visible.
 */
package com.jalnotia.fit.all.app.anyVideoDownloader.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnotia.fit.all.app.R;
import com.jalnotia.fit.all.app.activityState.activitySateCheck;
import com.jalnotia.fit.all.app.anyVideoDownloader.Interface.videoDownloadDialog;
import com.jalnotia.fit.all.app.anyVideoDownloader.Model.instaModel.InstaAPI;
import com.jalnotia.fit.all.app.anyVideoDownloader.Model.instaModel.PostList;
import com.jalnotia.fit.all.app.anyVideoDownloader.constants.iConstants;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GeneratingDownloadLinks implements iConstants {

    /**
     * Application context, used for toasts and downloads so that those calls do not depend on the
     * activity; ytContext below is the activity itself, which Dialog and Picasso need, and
     * leaveActivityInstance may clear it.
     */
    private static Context Mcontext;
    private static Context ytContext = null;
    /**
     * Set in start by casting the calling context, so start throws ClassCastException when that
     * context does not implement videoDownloadDialog.
     */
    private static videoDownloadDialog downloadDialog;
    private static String SessionID;
    /**
     * A single progress dialog shared by all routes; each start call that reaches a network route
     * replaces it, and callbacks dismiss whichever one the field holds at that moment.
     */
    private static ProgressDialog pd;
    private static final String TAG = "GeneratingDownloadLinks";
    private static Dialog dialog;

    /**
     * The checks run in order and the first match wins. A URL containing the fbcdn host is taken
     * as a direct media link, so it goes to the callback at once with no progress dialog. A null
     * videoId throws before any dialog is shown.
     */
    public static void start(Context context, String videoId,String tempTitle) {
        Mcontext = context.getApplicationContext();
        ytContext = context;

        // Comes from the default shared preferences and is an empty string if none was saved;
        // GetUrls and GetData send it to the scraping site.
        SessionID = new Session(Mcontext).getSid();
        downloadDialog = (videoDownloadDialog) context;
        if (videoId.contains(".fbcdn.net")) {
            downloadDialog.downloadDialog(videoId, "Facebook video", Mcontext);

        } else if (videoId.contains("https://www.tiktok.com/")) {
            pd = new ProgressDialog(context);
            pd.setMessage("Generating download links");
            pd.show();
            downloadTiktokVideo(videoId);
        } else if (videoId.contains("https://www.instagram.com/")) {
            pd = new ProgressDialog(context);
            pd.setMessage("Generating download links");
            pd.show();
            downloadInstaVideo(videoId);
        } else {
            pd = new ProgressDialog(context);
            pd.setMessage("Generating download links");
            pd.show();
            // This check is reached only when none of the three earlier hosts matched; the host
            // prefix gains "api/" after it, so path "x" becomes "api/x" on the same host.
            if (videoId.startsWith("https://tvfplay.com")) {
                String apiUrl = videoId.replace("https://tvfplay.com/", "https://tvfplay.com/api/");
                new GetTvfPlayVideo().execute(apiUrl);
            } else {

                // Every other URL goes to the generic HTML scraper, which builds the format list.
                new GetUrls().execute(videoId);


            }
        }
    }


    /**
     * Needs none of start's static state, because it receives its own context. Only the Download
     * item acts; Watch just shows a toast. Any exception thrown while building or showing the
     * dialog is printed and swallowed.
     */
    public static void alertBuilderMethod(String finalUrl, String finalTitle, Context FinalContext) {
        final CharSequence[] options = {"Download", "Watch"};
        AlertDialog.Builder builder = new AlertDialog.Builder(FinalContext);

        builder.setTitle("Download / Watch");

        try {
            builder.setItems(options, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // The match is on the label text rather than the index, so reordering options
                    // keeps each action tied to its label.
                    if (options[item].equals("Download")) {
                        dialog.dismiss();
                        DownloadFile.Downloading(FinalContext, finalUrl, finalTitle, ".mp4");
                        System.out.println("facebook link in GeneratingDownload activity=" + finalUrl);

                    } else {
                        iUtils.ShowToast(FinalContext, "watch");
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        } catch (Exception e) {
            System.out.println(e.getMessage() + "In Generating downlaod link class");
        }
    }



    /**
     * Rewrites the post URL into its JSON form. If the copied link carries the tracking parameter,
     * that parameter is replaced in place, so "p/abc/?utm_source=ig_web_copy_link" becomes
     * "p/abc/?__a=1". Otherwise "?__a=1" is appended.
     */
    private static void downloadInstaVideo(String instaVideoUrl) {
        String url;
        if (instaVideoUrl.contains("utm_source=ig_web_copy_link")) {
            url = instaVideoUrl.replace("utm_source=ig_web_copy_link", "__a=1");
        } else {
            url = instaVideoUrl + "?__a=1";
        }
        System.out.println("Insta URl=" + url);

        Call<PostList> call = InstaAPI.getService().getPostList(url);

        // enqueue returns at once; Retrofit on Android runs these callbacks on the main thread,
        // which lets them touch pd and show toasts.
        call.enqueue(new Callback<PostList>() {
            @Override
            public void onResponse(Call<PostList> call, Response<PostList> response) {

                // A non-2xx reply shows the HTTP message in a toast and logs it with the status
                // code.
                if (!response.isSuccessful()) {
                    pd.dismiss();
                    Toast.makeText(Mcontext, "No response " + response.message(), Toast.LENGTH_SHORT).show();
                    Log.i("response", response.message());
                    Log.i("response", String.valueOf(response.code()));
                    leaveActivityInstance();
                    return;
                }

                try {
                    PostList postList = response.body();
                    System.out.println("postList1 object=" + postList);
                    if (postList != null) {
                        // Missing graphql or media objects throw NullPointerException here, which
                        // the catch below handles by dismissing pd. A null type flag skips both
                        // branches, so the no-media toast below is shown.
                        Boolean checkVideoType = postList.getGraphql().getShortcodeMedia().getIsVideo();
                        if (checkVideoType != null) {
                            // Image posts are downloaded directly as .jpg, named after the owner's
                            // username. Video posts hand their video URL to the activity callback
                            // instead.
                            if (!postList.getGraphql().getShortcodeMedia().getIsVideo()) {
                                String downloadUrlImage = postList.getGraphql().getShortcodeMedia().getDisplayUrl();
                                String fileName = postList.getGraphql().getShortcodeMedia().getOwner().getUsername();
                                DownloadFile.Downloading(Mcontext, downloadUrlImage, fileName, ".jpg");
                                pd.dismiss();
                                leaveActivityInstance();
                            } else {
                                String Link = postList.getGraphql().getShortcodeMedia().getVideoUrl();
                                pd.dismiss();
                                downloadDialog.downloadDialog(Link, "Instagram Video", Mcontext);
                                leaveActivityInstance();

                            }

                        }
                    }
                    // Still showing when neither branch ran: no post, or no media type in it.
                    if (pd.isShowing()) {
                        pd.dismiss();
                        iUtils.ShowToast(Mcontext, "This url not supported or no media found!");
                    }

                } catch (Exception e) {
                    pd.dismiss();
                    Log.e("GeneratingInstaLink", e.getMessage().toString() + " -getting this in GeneratingDownloadLink.java");
                    leaveActivityInstance();
                }

            }

            @Override
            public void onFailure(Call<PostList> call, Throwable t) {
                // Network failures only log and dismiss; unlike the other failure paths, no toast
                // is shown.
                Log.e("Failed", "Failed in INsta download link genegenerating download.java:err=" + t.getMessage());
                pd.dismiss();
                leaveActivityInstance();
            }
        });


    }

    private static void downloadTiktokVideo(String url) {
        DownloadTiktokVideo downloadTiktokVideo = new DownloadTiktokVideo();
        try {

            System.out.println("TikTokVideoUrl=");
            // Holds an empty string when the task could not fetch or parse the page, and that
            // empty value is still passed to the callback.
            String tiktokVideoUrl = downloadTiktokVideo.execute(url).get();

            String title = url.substring(0, url.indexOf("/video")).replace("https://www.tiktok.com/", "");
            downloadDialog.downloadDialog(tiktokVideoUrl, title, Mcontext);

        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }


    }


    /**
     * Posts the URL and session id on AsyncTask's shared serial executor. The runnable can only
     * write its result back through the final one-element array.
     */
    public static Document GetData(final String urls) {
        final Document[] Doc = new Document[1];
        AsyncTask.execute(new Runnable() {


            @Override
            public void run() {

                try {
                    Document doc = Jsoup.connect("https://savevideo.tube/")
                            .data("url", urls)
                            .data("sid", SessionID)
                            .userAgent("Mozilla")
                            .post();
                    Log.e("ErrorDoc", doc.html());
                    Doc[0] = doc;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        return Doc[0];
    }


    /**
     * Sends the session id both as the "sid" form field and as the PHPSESSID cookie, together with
     * a referrer. On IOException doc stays null, and onPostExecute treats that as no media found.
     */
    public static class GetUrls extends AsyncTask<String, Void, Document> {

        Document doc;

        @Override
        protected Document doInBackground(String... strings) {

            try {
                doc = Jsoup
                        .connect("https://savevideo.tube/")
                        .data("url", strings[0])
                        .data("sid", SessionID)
                        .cookie("PHPSESSID", SessionID)
                        .referrer("https://savevideo.tube/")
                        .userAgent(" Mozilla/5.0 (Macintosh; Intel Mac OS X 10.14; rv:68.0) Gecko/20100101 Firefox/68.0")
                        .post();

            } catch (IOException e) {
                e.printStackTrace();
            }

            return doc;
        }

        @Override
        protected void onPostExecute(Document doc) {
            // Dismissed before any parsing, so every outcome below, whether dialog or toast,
            // starts with the progress dialog gone.
            pd.dismiss();
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();

            String thumbnailUrl = null;

            // a failed request leaves no document; treat it as no media found
            Element thumbnailImage = doc == null ? null : doc.select("img.img-fluid.mb-3").first();
            Element options = doc == null ? null : doc.select("#moreOptions .table-dark").first();

            boolean thumbnail = true;
            // A page without the thumbnail image leaves a null here; the exception marks the
            // result as having no media, and a toast is shown instead of the dialog, as it is for a
            // page without the options table.
            try {
                thumbnailUrl = thumbnailImage.attr("src");
            } catch (Exception e) {
                thumbnail = false;
                Log.e(TAG, "onPostExecute: " + e.getMessage());
            }
            // A dialog is built only when both the thumbnail image and the options table were
            // found; missing either gives the toast.
            if (thumbnail && options != null) {
                try {
                    jsonObject.put("thumbnail", thumbnailUrl);
                    jsonObject.put("title", thumbnailImage.attr("title"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Each table row gives one entry: the label is the first cell and the format badge
                // joined by "----", and the id is the row link's href, used later as the download
                // URL. The label text also decides the file extension. A row without the badge or
                // the link is skipped.
                Elements table = options.select("tbody tr");
                Log.e("ErrorsQ", table.html());

                for (Element row : table) {
                    Element lnk = row.select("a.btn.btn-sm.btn-outline-danger.shadow").first();
                    Element mty = row.select("td").first();
                    Element mty2 = row.select("span.btn-sm.btn-outline-secondary").first();
                    if (lnk == null || mty2 == null) {
                        continue;
                    }
                    JSONObject jo = new JSONObject();
                    try {
                        // Example: first cell "720p" and badge "mp4" give the label "720p----mp4".
                        jo.put("label", mty.html() + "----" + mty2.html());
                        jo.put("id", lnk.attr("href"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jo);

                }


                // Put even when every row was skipped, so a table with no usable rows still opens
                // the dialog, with an empty list.
                try {
                    jsonObject.put("urls", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    GenerateDownloadUI(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                iUtils.ShowToast(Mcontext, "This url not supported or no media found!");
            }
        }
    }

    /**
     * Must run while ytContext still holds the activity, because the Dialog and Picasso use it.
     * getString and getJSONArray throw JSONException if a key is missing, and GetUrls catches and
     * prints that.
     */
    private static void GenerateDownloadUI(final JSONObject jsonObject) throws JSONException {
        final String thumbnail = jsonObject.getString("thumbnail");
        final String title = jsonObject.getString("title");
        final JSONArray urls = jsonObject.getJSONArray("urls");

        dialog = new Dialog(ytContext);
        dialog.setContentView(R.layout.other_download_dialog);

        dialog.setTitle("Title...");


        TextView text = dialog.findViewById(R.id.text);
        ImageView image = dialog.findViewById(R.id.image);
        ListView listView = dialog.findViewById(R.id.ListView);
        // Labels are stored at the same index as their urls entries, so a click position maps
        // straight back to the matching JSON object.
        String[] array = new String[urls.length()];

        text.setText(title);
        // An empty src skips the image load, which leaves the layout's default image in place.
        if (!thumbnail.equals("")) {
            Picasso.with(ytContext).load(thumbnail).resize(100, 100) // resizes the image to these dimensions (in pixel)
                    .centerCrop().into(image);
        }

        for (int i = 0; i < urls.length(); i++) {
            String lbl = urls.getJSONObject(i).getString("label");
            // Only the displayed text changes; the stored label keeps the webm wording, which the
            // click handler's extension checks then see.
            if (lbl.contains("(audio - no video) webm")) {
                lbl = lbl.replace("(audio - no video) webm", "mp3");
            }
            array[i] = lbl;
        }
        ArrayAdapter adapter = new ArrayAdapter(ytContext, android.R.layout.simple_list_item_1, array);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    JSONObject object = urls.getJSONObject(position);

                    // The first matching substring in this order picks the extension. " 360p -
                    // webm" must come before " webm" because it also contains " webm". So a label
                    // with " 360p - webm" gets .webm, any other " webm" label gets .mp3, and a
                    // label matching none gets .mp4.
                    String ext = ".mp3";
                    if (object.getString("label").contains(" mp4")) {
                        ext = ".mp4";
                    } else {
                        if (object.getString("label").contains(" mp3")) {
                            ext = ".mp3";
                        } else {
                            if (object.getString("label").contains(" 360p - webm")) {
                                ext = ".webm";
                            } else {
                                if (object.getString("label").contains(" webm")) {
                                    // other webm entries are audio-only and saved as mp3
                                    ext = ".mp3";
                                } else {
                                    if (object.getString("label").contains(" m4a")) {
                                        ext = ".m4a";
                                    } else {
                                        if (object.getString("label").contains(" 3gp")) {
                                            ext = ".3gp";
                                        } else {
                                            if (object.getString("label").contains(" flv")) {
                                                ext = ".flv";
                                            } else {
                                                ext = ".mp4";
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The row link's href serves as the download URL, and the page title becomes
                    // the file name.
                    DownloadFile.Downloading(Mcontext, object.getString("id"), title, ext);
                    dialog.dismiss();
                    leaveActivityInstance();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * Fetches the API JSON in the background. A resp_code containing "401" asks the user to log
     * in; any other code only shows the episode's video_tag in a toast, and nothing is downloaded.
     */
    public static class GetTvfPlayVideo extends AsyncTask<String, Void, JSONObject> {

        JSONParser jsonParser = new JSONParser();

        @Override
        protected JSONObject doInBackground(String... strings) {
            return jsonParser.getOJSONFromUrl(strings[0]);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {

            Log.e("ERROR", jsonObject.toString());
            pd.dismiss();
            // Stays empty when resp_code is absent, so the response falls through to the episode
            // branch.
            String result = "";
            try {
                result = jsonObject.getString("resp_code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (result.contains("401")) {
                iUtils.ShowToast(Mcontext, "Please login first then try to download TVFPlay videos");
            } else {
                try {
                    JSONObject episode = jsonObject.getJSONObject("episode");
                    iUtils.ShowToast(Mcontext, episode.getString("video_tag"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }
    }

    /**
     * Loads the page, reads the first child node of the element with id "videoObject" as JSON, and
     * returns its contentUrl. IO and JSON errors leave the empty-string default as the result.
     */
    public static class DownloadTiktokVideo extends AsyncTask<String, Void, String> {
        Document mdoc = null;
        String videoUrl = "";
        String json = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                mdoc = Jsoup
                        .connect(params[0])
                        .userAgent("Mozilla/17.0")
                        .get();
                Element scriptElement = mdoc.getElementById("videoObject");

                Node scriptNode = scriptElement.childNodes().get(0);
                json = scriptNode.toString();

                JSONObject obj = new JSONObject(json);
                System.out.println("Download this-->" + obj.getString("contentUrl"));
                System.out.println(obj.getString("name"));
                System.out.println("GeneratingDownloadLinks:" + json);
                videoUrl = obj.getString("contentUrl");
                System.out.println("GeneratingDownloadLinks :" + videoUrl);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return videoUrl;
        }

        @Override
        protected void onPostExecute(String tiktokUrl) {
            // Runs on the main thread after doInBackground, so the progress dialog is dismissed
            // only once the fetch has ended.
            pd.dismiss();
            super.onPostExecute(tiktokUrl);
        }
    }

    /**
     * Acts only when activitySateCheck reports the activity as not visible. It then clears the two
     * static activity references so the finished activity is not kept alive; while the activity is
     * visible, both are kept for later calls.
     */
    private static void leaveActivityInstance() {
        if (!activitySateCheck.isActivityVisible()) {
            if (downloadDialog != null) {
                System.out.println(downloadDialog);
            }
            downloadDialog = null;
            ytContext = null;
            System.out.println("GeneratingDownloadLinks.start:" + activitySateCheck.isActivityVisible());
        }
    }


}
