// Stand-in for Album 2.0.x ImageMultipleWrapper: the options of a multiple image pick; start() opens the picker screen (AlbumActivity).
package com.yanzhenjie.album.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumActivity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;

/**
 * start() hands the whole wrapper to AlbumActivity through its static sWrapper field, whereas
 * Album's own start() passes the options as Intent extras and only the filters and callbacks
 * through static fields.
 */
public class ImageMultipleWrapper {
    private final Context context;
    public int requestCode;
    public int columnCount = 2;
    public int selectCount = Integer.MAX_VALUE;
    public boolean camera = true;
    public Widget widget;
    public Filter<Long> sizeFilter;
    public Filter<String> mimeTypeFilter;
    public boolean afterFilterVisibility = true;
    public Action<ArrayList<AlbumFile>> result;
    public Action<String> cancel;

    public ImageMultipleWrapper(Context context) {
        this.context = context;
        widget = Widget.newDarkBuilder(context).build();
    }

    public ImageMultipleWrapper requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public ImageMultipleWrapper columnCount(int count) {
        columnCount = count;
        return this;
    }

    public ImageMultipleWrapper selectCount(int count) {
        selectCount = count;
        return this;
    }

    public ImageMultipleWrapper camera(boolean camera) {
        this.camera = camera;
        return this;
    }

    public ImageMultipleWrapper widget(Widget widget) {
        this.widget = widget;
        return this;
    }

    public ImageMultipleWrapper filterSize(Filter<Long> filter) {
        sizeFilter = filter;
        return this;
    }

    public ImageMultipleWrapper filterMimeType(Filter<String> filter) {
        mimeTypeFilter = filter;
        return this;
    }

    public ImageMultipleWrapper afterFilterVisibility(boolean visibility) {
        afterFilterVisibility = visibility;
        return this;
    }

    public ImageMultipleWrapper onResult(Action<ArrayList<AlbumFile>> result) {
        this.result = result;
        return this;
    }

    public ImageMultipleWrapper onCancel(Action<String> cancel) {
        this.cancel = cancel;
        return this;
    }

    public void start() {
        AlbumActivity.sWrapper = this;
        Intent intent = new Intent(context, AlbumActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
