/*
 * Loads bitmaps from files, either at full size or sampled down. It also writes them as JPEG to
 * external storage, re-encodes them at a lower JPEG quality, and shows URLs in ImageViews through
 * Glide. The methods share no state.
 */
package com.lorvira.yun.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Decodes the file scaled down (by powers of two) to about w x h pixels. */
    public static Bitmap decodeBitmap(String path, int w, int h) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the size into opts and allocates no pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        // The sample size keeps doubling while both halved sides still reach the target. For
        // example, 4000x3000 toward 1000x700 goes 1, 2, 4 and stops before 8, which decodes at
        // 1000x750. A zero or negative w or h disables scaling.
        while (w > 0 && h > 0 && opts.outWidth / (sample * 2) >= w && opts.outHeight / (sample * 2) >= h) {
            sample *= 2;
        }
        // The same options are reused, now for a real decode at the chosen power-of-two sample
        // size.
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }

    /** Writes the bitmap as JPEG into the root of external storage under name. */
    public static void saveBitmapToSDCard(Bitmap bitmap, String name, int quality) {
        if (bitmap == null) return;
        // The file goes in the top of external storage, and an existing file of that name is
        // overwritten.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } catch (IOException e) {
            L.e("BitmapUtils", "save failed: " + e.getMessage());
        }
    }

    /** Re-encodes the bitmap as JPEG at the given quality. */
    public static Bitmap compressQuality(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // A new, decoded bitmap is returned and the original is left untouched. It holds the JPEG
        // loss and has no alpha.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }

    public static void showBitmap(Context ctx, ImageView iv, String url) {
        Glide.with(ctx).load(url).into(iv);
    }

    public static void showBitmap(Context ctx, ImageView iv, String url, int placeholder, int error) {
        Glide.with(ctx).load(url).placeholder(placeholder).error(error).into(iv);
    }

    public static void showCircleBitmap(Context ctx, ImageView iv, String url) {
        // asBitmap makes Glide hand over a Bitmap, so setResource can wrap it in a circular
        // drawable after the center crop.
        Glide.with(ctx).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(iv) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(ctx.getResources(), resource);
                circle.setCircular(true);
                iv.setImageDrawable(circle);
            }
        });
    }
}
