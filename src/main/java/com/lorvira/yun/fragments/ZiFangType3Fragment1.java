/*
 * Fills a read-only detail page for one review record. The header comes from the record held in
 * the static ReviewDetailActivity.ziFangType3 and from the launching intent, and the body shows 21
 * values taken by position from the texts list. texts arrives through the one-argument
 * constructor. It is saved in the instance-state bundle under "texts" and restored in onCreate, so
 * it survives recreation through the no-argument constructor. When onCreateView runs, initView
 * fills every view and, after the first layout pass, posts the content area's height on the
 * default EventBus.
 */
package com.lorvira.yun.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvira.yun.R;
import com.lorvira.yun.activitys.ReviewDetailActivity;
import com.lorvira.yun.base.BaseFragment;
import com.lorvira.yun.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   ：需求资料修改 详情fragment
 */
@SuppressLint("ValidFragment")
public class ZiFangType3Fragment1 extends BaseFragment {


    /**
     * Each view field below is filled by ZiFangType3Fragment1_ViewBinding and set to null again by
     * its unbind, so these fields are usable only while the binding is live.
     */
    @BindView(R.id.tvNeedNum)
    TextView tvNeedNum;
    @BindView(R.id.tvNeedRank)
    TextView tvNeedRank;
    @BindView(R.id.tvRongZiJinRong)
    TextView tvRongZiJinRong;
    @BindView(R.id.tvYueLiLv)
    TextView tvYueLiLv;
    @BindView(R.id.tvHuanKuanNianXian)
    TextView tvHuanKuanNianXian;
    @BindView(R.id.tvHuanKuanMethod)
    TextView tvHuanKuanMethod;
    @BindView(R.id.tvAllowTiQianHuanKuan)
    TextView tvAllowTiQianHuanKuan;
    @BindView(R.id.tvJieShouKongFang)
    TextView tvJieShouKongFang;
    @BindView(R.id.tvDiYaType)
    TextView tvDiYaType;
    @BindView(R.id.tvDiLiWeiZhi)
    TextView tvDiLiWeiZhi;
    @BindView(R.id.tvHouseAge)
    TextView tvHouseAge;
    @BindView(R.id.tvZhuangXiuState)
    TextView tvZhuangXiuState;
    @BindView(R.id.tvJunJia)
    TextView tvJunJia;
    @BindView(R.id.tvJianZhuMianJi)
    TextView tvJianZhuMianJi;
    @BindView(R.id.tvZongJiaZhi)
    TextView tvZongJiaZhi;
    @BindView(R.id.tvQiTa)
    TextView tvQiTa;
    @BindView(R.id.tvNianLin)
    TextView tvNianLin;
    @BindView(R.id.tvHuJiSuoZaiDi)
    TextView tvHuJiSuoZaiDi;
    @BindView(R.id.tvGongZuoQingKuang)
    TextView tvGongZuoQingKuang;
    @BindView(R.id.tvNianShouRu)
    TextView tvNianShouRu;
    @BindView(R.id.tvBeiZhu)
    TextView tvBeiZhu;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_agent_name)
    TextView tvAgentName;
    @BindView(R.id.tv_department_name)
    TextView tvDepartmentName;
    @BindView(R.id.tvNeiRong)
    TextView tvNeiRong;
    @BindView(R.id.ll_request_words)
    LinearLayout llRequestWords;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_shenqingfuyan)
    TextView tvShenqingfuyan;
    @BindView(R.id.tv_shenhepifu)
    TextView tvShenhepifu;
    @BindView(R.id.ll_shen_he_pi_fu)
    LinearLayout llShenHePiFu;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    //传递过来的数据
    private List<String> texts;

    /**
     * Takes the positional values shown in the body. initView reads indices 0 to 20, so the list
     * needs at least 21 entries or get throws IndexOutOfBoundsException.
     */
    @SuppressLint("ValidFragment")
    public ZiFangType3Fragment1(List<String> texts) {
        this.texts = texts;
    }

    /**
     * Used when the system recreates the fragment. texts then stays null until onCreate restores
     * it from the saved bundle.
     */
    public ZiFangType3Fragment1() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a bundle that actually holds the list replaces texts, so on first creation the list
        // passed to the constructor is kept.
        if (savedInstanceState != null && savedInstanceState.getStringArrayList("texts") != null) {
            texts = savedInstanceState.getStringArrayList("texts");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied into an ArrayList because putStringArrayList accepts only that type while texts
        // is declared as List. texts must already be set, by the constructor or by a restore, for
        // the copy to succeed.
        outState.putStringArrayList("texts", new ArrayList<>(texts));
    }

    @Override
    protected void onCreateView(View view) {
        // initView dereferences the bound view fields, so the views must already be bound when
        // this hook runs.
        initView();
    }

    private void initView() {
        tvType.setText("需求资料修改");
        // The status colour, the status label and the dot chosen in the switch below all derive
        // from the same getResult() value.
        CommonUtils.setStatusColor(tvStatus, ReviewDetailActivity.ziFangType3.getResult());
        tvStatus.setText(ModifyDataBeforeFragment.getStatus(ReviewDetailActivity.ziFangType3.getResult()));
        tvAgentName.setText("经纪人：" + ReviewDetailActivity.ziFangType3.getSend_username());
        // Builds one sentence from the agent name, the customer's real name and the text
        // CommonUtils.convertType returns for getType().
        tvNeiRong.setText("经纪人（" + ReviewDetailActivity.ziFangType3.getSend_username()
                + "）将客户（" + ReviewDetailActivity.ziFangType3.getFunder_realname()
                + "）进行" + CommonUtils.convertType(ReviewDetailActivity.ziFangType3.getType()));
        // The department text comes from the intent extra "liandui" of the hosting activity, not
        // from the record.
        tvDepartmentName.setText(getActivity().getIntent().getStringExtra("liandui"));
        //申请附言
        tvShenqingfuyan.setText(ReviewDetailActivity.ziFangType3.getExplain_content());
        //批复意见
        if (TextUtils.isEmpty(ReviewDetailActivity.ziFangType3.getReply_content())) {
            // INVISIBLE rather than GONE keeps the reply block's space in the layout, so the
            // height posted below still includes it. The next line still sets the text, to the
            // empty or null value.
            llShenHePiFu.setVisibility(View.INVISIBLE);
        }
        tvShenhepifu.setText(ReviewDetailActivity.ziFangType3.getReply_content());

        // A switch on a String throws NullPointerException if getResult() returns null. An
        // unlisted value falls to default and leaves whatever drawable the layout declared.
        switch (ReviewDetailActivity.ziFangType3.getResult()) {
            case "0":
                ivPoint.setImageDrawable(getResources().getDrawable(R.drawable.point_orange));
                break;
            case "1":
                ivPoint.setImageDrawable(getResources().getDrawable(R.drawable.point_green));
                break;
            case "2":
                ivPoint.setImageDrawable(getResources().getDrawable(R.drawable.point_red));
                break;
            case "3":
                ivPoint.setImageDrawable(getResources().getDrawable(R.drawable.point_grey));
                break;
            default:
                break;
        }
        // texts is read strictly by position, from index 0 into tvNeedNum to index 20 into
        // tvBeiZhu, so whoever builds the list must use this exact order.
        tvNeedNum.setText(texts.get(0));
        tvNeedRank.setText(texts.get(1));
        tvRongZiJinRong.setText(texts.get(2));
        tvYueLiLv.setText(texts.get(3));
        tvHuanKuanNianXian.setText(texts.get(4));
        tvHuanKuanMethod.setText(texts.get(5));
        tvAllowTiQianHuanKuan.setText(texts.get(6));
        tvJieShouKongFang.setText(texts.get(7));
        tvDiYaType.setText(texts.get(8));
        tvDiLiWeiZhi.setText(texts.get(9));
        tvHouseAge.setText(texts.get(10));
        tvZhuangXiuState.setText(texts.get(11));
        tvJunJia.setText(texts.get(12));
        tvJianZhuMianJi.setText(texts.get(13));
        tvZongJiaZhi.setText(texts.get(14));
        tvQiTa.setText(texts.get(15));
        tvNianLin.setText(texts.get(16));
        tvHuJiSuoZaiDi.setText(texts.get(17));
        tvGongZuoQingKuang.setText(texts.get(18));
        tvNianShouRu.setText(texts.get(19));
        tvBeiZhu.setText(texts.get(20));

        // The listener removes itself on the first layout pass, so the height is posted once.
        final LinearLayout content = llContent;
        // getHeight returns 0 until the view has been laid out, so the height is read in a global
        // layout callback rather than here. The final local lets the anonymous listener reach the
        // view.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //布局完成后通过事件发送内容区域的高度
                EventBus.getDefault().post(new ReviewDetailActivity.HeightInfo(content.getHeight()));
            }
        });


    }

    @Override
    protected int getLayoutId() {
        // Every id that ZiFangType3Fragment1_ViewBinding looks up must exist in this layout,
        // because each lookup is required and fails when the view is missing.
        return R.layout.fragment_zi_fang_type3;
    }
}
