/*
 * Builds one Retrofit service on first use and keeps it in a static field. getPostList takes each
 * post's address in full, and Gson maps the reply onto PostList.
 */
package com.jalnotia.fit.all.app.anyVideoDownloader.Model.instaModel;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Reads an Instagram post's JSON through Retrofit; the full address of the post is given per call.
 */
public class InstaAPI {
    private static final String BASE_URL = "https://www.instagram.com/";
    private static InstaService service;

    public interface InstaService {
        @GET
        Call<PostList> getPostList(@Url String url);
    }

    /**
     * Synchronized so that two first callers cannot build two services.
     */
    public static synchronized InstaService getService() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Replies reach their callbacks on the main thread, which shows toasts and dialogs.
                    .callbackExecutor(new Executor() {
                        // Made once together with the service, so every callback goes through the
                        // same main-looper Handler.
                        private final Handler handler = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .build()
                    .create(InstaService.class);
        }
        return service;
    }
}
