package com.lorvira.yun.decorator;

import android.graphics.Bitmap;

import java.io.File;
import java.io.Serializable;

/**
 * One attachment cell: the local file picked, its thumbnail, and the URL once uploaded.
 * The no-argument form is the "add" cell. The thumbnail is not saved with a draft (transient).
 */
public class BitmapDecorator implements Serializable {

    private String fileName;
    private String filePath;
    private transient Bitmap bitmap;
    private boolean posted;
    private String url;

    public BitmapDecorator() {
    }

    public BitmapDecorator(String fileName, File file, Bitmap bitmap) {
        this.fileName = fileName;
        this.filePath = file == null ? null : file.getPath();
        this.bitmap = bitmap;
    }

    public String getFileName() {
        return fileName;
    }

    public File getFile() {
        return filePath == null ? null : new File(filePath);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isPosted() {
        return posted;
    }

    public void setPosted(boolean posted) {
        this.posted = posted;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
