/*
 * Shows the text from the "fuyan" intent extra in the tvSPFY item view, or the no-result view when
 * that extra is missing or empty.
 */
package com.lorvira.yun.improve.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvira.yun.R;
import com.lorvira.yun.improve.view.VerticalItemView;
import com.lorvira.yun.utils.NoResultUtils;

public class FuYanActivity extends AppCompatActivity {

    @BindView(R.id.tvSPFY) VerticalItemView tvSPFY;

    NoResultUtils noResultUtils;
    private String fuyan;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fu_yan);
        // Must follow setContentView so that tvSPFY can be found in the inflated layout.
        ButterKnife.bind(this);
        noResultUtils = new NoResultUtils(this, FrameLayout.class, true);
        fuyan = getIntent().getStringExtra("fuyan");
        if (TextUtils.isEmpty(fuyan)) {
            noResultUtils.show();
        } else {
            tvSPFY.tvBtm.setText(fuyan);
        }
    }
}
