/*
 * Opens a demand's detail screen: onCreate inflates the layout and then binds nine views, a
 * TabLayout and eight TextViews, through ButterKnife. Nothing in this class writes data into those
 * views.
 */
package com.lorvira.yun.activitys.follow_helper;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;

public class DemandDetailActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tvDemandType)
    TextView tvDemandType;
    @BindView(R.id.tvLoanMoney)
    TextView tvLoanMoney;
    @BindView(R.id.tvSourceRank)
    TextView tvSourceRank;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvDetailLocation)
    TextView tvDetailLocation;
    @BindView(R.id.tvAreaSize)
    TextView tvAreaSize;
    @BindView(R.id.tvDetailCommand)
    TextView tvDetailCommand;
    @BindView(R.id.tvBeiZhu)
    TextView tvBeiZhu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_detail2);
        // This must run after setContentView. The generated binding looks each id up in the
        // window's decor view, and a required view that is missing makes the lookup throw.
        ButterKnife.bind(this);

    }

    public void pre(View view) {
    }

    public void note(View view) {
    }

    public void next(View view) {
    }
}
