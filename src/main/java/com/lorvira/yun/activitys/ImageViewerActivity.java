/*
 * Full-screen pager for a list of images. The IMGS extra holds a JSON array of path strings; each
 * one is prefixed with the server host chosen from the saved "ref_audit_pass" flag and given its
 * own ImageFragment. The pager opens at the INDEX extra, and a "page/total" label follows page
 * changes.
 */
package com.lorvira.yun.activitys;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvira.yun.R;
import com.lorvira.yun.adapters.FragAdapter;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.fragments.ImageFragment;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.views.ZoomViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerActivity extends BaseActivity {
    public static final String INDEX = "index";
    public static final String IMGS = "imgs";
    @BindView(R.id.vpImg)
    ZoomViewPager vpImg;
    @BindView(R.id.tv_pages)
    TextView tvPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_viewer);
        ButterKnife.bind(this);

        //解析传入进来的列表
        List<String> imgs = new Gson().fromJson(getIntent().getStringExtra(IMGS), new TypeToken<List<String>>() {
        }.getType());
        List<String> imgUrls = new ArrayList<>(imgs.size());

        for (int i = 0; i < imgs.size(); i++) {
            //获取正式或测试服务器的Host地址
            boolean auditPass = SPUtils.getBoolean(this, "ref_audit_pass", false);
            // The host is chosen the same way as in the other screens, so image paths must be
            // relative to it, e.g. "/img/a.jpg" becomes host + "/img/a.jpg".
            String host = String.format("%s", auditPass ? Constants.HOST_ONLINE : Constants.HOST_AUDIT_PASS);
            imgUrls.add(host + imgs.get(i));
        }

        //适配这个图片
        List<ImageFragment> fragments = new ArrayList<>(imgUrls.size());
        for (int i = 0; i < imgUrls.size(); i++) {
            // Each fragment also gets the total count.
            fragments.add(new ImageFragment(imgUrls.get(i), imgUrls.size()));
        }
        //去除状态栏并设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        vpImg.setAdapter(new FragAdapter<>(getSupportFragmentManager(), fragments));
        vpImg.setCurrentItem(getIntent().getIntExtra(INDEX, 0));
        // The label is one-based: INDEX 0 with three images reads "1/3", and it is updated again
        // in onPageSelected.
        tvPages.setText((getIntent().getIntExtra(INDEX, 0) + 1) + "/" + fragments.size());
        vpImg.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvPages.setText((position + 1) + "/" + fragments.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
