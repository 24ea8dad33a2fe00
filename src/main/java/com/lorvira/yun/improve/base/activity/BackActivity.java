package com.lorvira.yun.improve.base.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.ProgressUtils;

/**
 * Screen with a back arrow (iv_back closes it): sets the layout of getContentView(), binds its
 * views, then runs initWidget() and initData().
 */
public abstract class BackActivity extends BaseActivity {

    protected ProgressUtils mProgressUtils;
    protected NetDisconnectUtils mNetDisconnectUtils;

    protected abstract int getContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        ButterKnife.bind(this);
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        initWidget();
        initData();
    }

    protected void initWidget() {
    }

    protected void initData() {
    }
}
