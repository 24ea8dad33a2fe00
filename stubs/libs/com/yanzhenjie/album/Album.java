// Stand-in for Album 2.0.x (com.yanzhenjie.album.Album; the served 2.0.2 needs two unserved libraries for its screens): entry to the image picker.
package com.yanzhenjie.album;

import android.content.Context;

import com.yanzhenjie.album.api.ImageMultipleWrapper;

public final class Album {
    public static ImageChoice image(Context context) {
        return new ImageChoice(context);
    }

    public static final class ImageChoice {
        private final Context context;

        ImageChoice(Context context) {
            this.context = context;
        }

        public ImageMultipleWrapper multipleChoice() {
            return new ImageMultipleWrapper(context);
        }
    }
}
