// Stand-in for Album 2.0.x Widget: the picker screen's title and bar colours.
package com.yanzhenjie.album.api.widget;

import android.content.Context;
import android.graphics.Color;

/**
 * newDarkBuilder ignores its Context here, while Album's own newDarkBuilder passes it to the
 * Builder it makes.
 */
public class Widget {
    private final String title;
    private final int toolBarColor;
    private final int statusBarColor;

    private Widget(Builder builder) {
        title = builder.title;
        toolBarColor = builder.toolBarColor;
        statusBarColor = builder.statusBarColor;
    }

    public static Builder newDarkBuilder(Context context) {
        return new Builder();
    }

    public String getTitle() {
        return title;
    }

    public int getToolBarColor() {
        return toolBarColor;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public static class Builder {
        private String title = "图库";
        private int toolBarColor = Color.BLACK;
        private int statusBarColor = Color.BLACK;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder toolBarColor(int color) {
            toolBarColor = color;
            return this;
        }

        public Builder statusBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        public Widget build() {
            return new Widget(this);
        }
    }
}
