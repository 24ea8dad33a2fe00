/*
 * Glide drawable target whose constructors accept only a RoundImageView; maxLoopCount limits how
 * often animated drawables repeat.
 */
package com.lorvira.yun.views;

import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class MyImageTarget extends GlideDrawableImageViewTarget {

    public MyImageTarget(RoundImageView view) {
        super(view);
    }

    public MyImageTarget(RoundImageView view, int maxLoopCount) {
        super(view, maxLoopCount);
    }

}
