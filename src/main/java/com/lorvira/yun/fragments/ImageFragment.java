/*
 * Displays one image, fetched by URL through Glide as a centre-cropped bitmap, in a ZoomImageView,
 * with a rotating loader shown until the load finishes. The URL and the indicator count come from
 * the constructor and are carried across recreation in the saved-instance bundle, so onCreate has
 * restored them before onCreateView starts the load.
 */
package com.lorvira.yun.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.victor.loading.rotate.RotateLoading;
import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseFragment;
import com.lorvira.yun.utils.DensityUtils;
import com.lorvira.yun.views.ZoomImageView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ImageFragment extends BaseFragment {

    @BindView(R.id.loading)
    RotateLoading loading;
    private List<Integer> list = new ArrayList<>();
    @BindView(R.id.iv_viewpager)
    ZoomImageView ivViewpager;
    private int indicatorNum;
    private Bitmap bitmap;
    private String imgUrl;
    private float scale = 1.0f;       // 缩放值
    private boolean isShow;   // SHOW标记

    /**
     * Values passed here are lost when the system recreates the fragment through the no-argument
     * constructor, which is why onSaveInstanceState writes both and onCreate reads them back.
     */
    @SuppressLint("ValidFragment")
    public ImageFragment(String imgUrl, int indicatorNum) {
        this.imgUrl = imgUrl;
        this.indicatorNum = indicatorNum;
    }

    public ImageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means the fragment is being created for the first time, so the constructor
        // values stand.
        if (savedInstanceState != null) {
            imgUrl = savedInstanceState.getString("imgUrl");
            indicatorNum = savedInstanceState.getInt("indicatorNum");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imgUrl", imgUrl);
        outState.putInt("indicatorNum", indicatorNum);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreateView(View view) {

        /**
         * 加载图片时开启rotateLoading，回调中关闭动画
         */
        loading.start();
        Glide
                .with(getActivity())
                .load(imgUrl)
                .asBitmap()
                .centerCrop()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bmp, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The null checks let a callback that arrives when the views are not bound
                        // skip them.
                        if (null != loading) {
                            loading.stop();
                        }
                        bitmap = bmp;
                        if (bitmap != null && null != ivViewpager) {
                            ivViewpager.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // On failure the spinner stops and the app logo takes the image's place.
                        loading.stop();
                        ivViewpager.setImageResource(R.drawable.logo);
                    }
                });
        // Fills list with 0 up to indicatorNum - 1, so an indicatorNum of 3 gives [0, 1, 2]; a
        // count of zero or less leaves it empty.
        for (int i = 0; i < indicatorNum; i++) {
            list.add(i);
        }
    }

    /**
     * Delegates to DensityUtils with the host activity, so it needs the fragment to be attached.
     */
    public int getPx(int dp) {
        return DensityUtils.dp2px(getActivity(), dp);
    }
}
