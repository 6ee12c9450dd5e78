/*
 * Gson fills this tree from the reply, going from graphql to shortcode_media to owner. A key
 * missing from the JSON leaves its field null, so check each getter's result before going a level
 * deeper.
 */
package com.jalnotia.fit.all.app.anyVideoDownloader.Model.instaModel;

import com.google.gson.annotations.SerializedName;

/**
 * The parts of an Instagram post's JSON that the downloader reads.
 */
public class PostList {
    /**
     * Top-level key of the reply; null when absent.
     */
    @SerializedName("graphql")
    private Graphql graphql;

    public Graphql getGraphql() {
        return graphql;
    }

    public static class Graphql {
        @SerializedName("shortcode_media")
        private ShortcodeMedia shortcodeMedia;

        public ShortcodeMedia getShortcodeMedia() {
            return shortcodeMedia;
        }
    }

    public static class ShortcodeMedia {
        /**
         * Boxed, so a missing is_video stays null rather than false; unboxing it in a condition
         * then throws NullPointerException.
         */
        @SerializedName("is_video")
        private Boolean isVideo;
        @SerializedName("display_url")
        private String displayUrl;
        @SerializedName("video_url")
        private String videoUrl;
        @SerializedName("owner")
        private Owner owner;

        public Boolean getIsVideo() {
            return isVideo;
        }

        public String getDisplayUrl() {
            return displayUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public Owner getOwner() {
            return owner;
        }
    }

    public static class Owner {
        @SerializedName("username")
        private String username;

        public String getUsername() {
            return username;
        }
    }
}
