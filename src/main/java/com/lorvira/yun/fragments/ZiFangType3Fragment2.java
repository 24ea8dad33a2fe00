/*
 * Shows one review record: the header (fixed type label, status text, color and dot, broker,
 * department, description, applicant note and reviewer reply) comes from the static
 * ReviewDetailActivity.ziFangType3 record and the host activity's Intent, while 21 detail values
 * come from the texts list given at construction. The list is written to the instance-state Bundle
 * under the key "texts" and read back in onCreate, so it survives re-creation through the
 * no-argument constructor. initView runs from onCreateView. Each detail field is drawn plain or
 * through a red-marking helper, chosen by the matching static ReviewDetailActivity.isNeedRed flag.
 * After the first layout pass, the content height is posted on the default EventBus as a
 * ReviewDetailActivity.HeightInfo.
 */
package com.lorvira.yun.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
 * Lint's ValidFragment check is suppressed because the constructor takes the text list. A
 * no-argument constructor is kept for re-creation, which restores the list from the saved state.
 */
@SuppressLint("ValidFragment")
public class ZiFangType3Fragment2 extends BaseFragment {
    /**
     * Detail values in display order: index 0 feeds tvNeedNum and index 20 feeds tvBeiZhu.
     * initView therefore needs at least 21 entries, or List.get throws IndexOutOfBoundsException.
     * The list is set by the list constructor or restored in onCreate.
     */
    private List<String> texts;

    @SuppressLint("ValidFragment")
    public ZiFangType3Fragment2(List<String> texts) {
        // The reference is stored as given, so changes the caller makes to the same list before
        // initView runs show up in the fields.
        this.texts = texts;
    }

    /**
     * Used when the system re-creates the fragment; texts stays null until onCreate finds it in
     * the saved state.
     */
    public ZiFangType3Fragment2() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a non-null Bundle that actually holds the key replaces texts; on first creation the
        // constructor's list is kept. The key must match the one written in onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.getStringArrayList("texts") != null) {
            texts = savedInstanceState.getStringArrayList("texts");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The copy is needed because putStringArrayList takes an ArrayList while texts may be any
        // List. texts must be non-null here, since the ArrayList copy constructor throws on null.
        outState.putStringArrayList("texts", new ArrayList<>(texts));
    }

    /**
     * These are filled by ZiFangType3Fragment2_ViewBinding from the inflated layout and set back
     * to null by its unbind, so they are usable only between those two calls.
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


    @Override
    protected void onCreateView(View view) {
        initView();
    }

    private void initView() {
        tvType.setText("需求资料修改");
        // 设置状态的文本和颜色
        CommonUtils.setStatusColor(tvStatus, ReviewDetailActivity.ziFangType3.getResult());
        tvStatus.setText(ModifyDataBeforeFragment.getStatus(ReviewDetailActivity.ziFangType3.getResult()));
        tvAgentName.setText("经纪人：" + ReviewDetailActivity.ziFangType3.getSend_username());
        // Example: with send_username "A", funder_realname "B" and a type that
        // CommonUtils.convertType turns into "X", the text reads 经纪人（A）将客户（B）进行X.
        tvNeiRong.setText(
                "经纪人（" + ReviewDetailActivity.ziFangType3.getSend_username()
                        + "）将客户（" + ReviewDetailActivity.ziFangType3.getFunder_realname()
                        + "）进行" + CommonUtils.convertType(ReviewDetailActivity.ziFangType3.getType())
        );
        // Reads the "liandui" string extra from the hosting activity's Intent; getStringExtra
        // returns null when it is absent. getActivity() must be attached at this point.
        tvDepartmentName.setText(getActivity().getIntent().getStringExtra("liandui"));
        tvShenqingfuyan.setText(ReviewDetailActivity.ziFangType3.getExplain_content());

        // INVISIBLE rather than GONE keeps the reply row's space in the layout, so the height
        // posted at the end includes it. The reply text is still set below, and an empty reply
        // shows nothing.
        if (TextUtils.isEmpty(ReviewDetailActivity.ziFangType3.getReply_content())) {
            llShenHePiFu.setVisibility(View.INVISIBLE);
        }
        tvShenhepifu.setText(ReviewDetailActivity.ziFangType3.getReply_content());
        // Picks the status dot from the result code: "0" orange, "1" green, "2" red, "3" grey. Any
        // other code leaves the image from the layout in place. A switch on a String throws
        // NullPointerException if getResult() returns null.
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
        }
        // Each field repeats the same pattern: its isNeedRed flag chooses between a red-marking
        // helper and plain text. The helpers are called by their full name because the
        // android.text.TextUtils import would otherwise shadow com.lorvira.yun.utils.TextUtils.
        if (ReviewDetailActivity.isNeedRed0) {
            // Example: when isNeedRed0 is true, texts.get(0) goes through isNull and then
            // redNeedNum, and that result becomes the text; when it is false, the isNull result is
            // set directly.
            tvNeedNum.setText(
                    com.lorvira.yun.utils.TextUtils.redNeedNum(
                            isNull(texts.get(0))
                    )
            );
        } else {
            tvNeedNum.setText(isNull(texts.get(0)));
        }
        if (ReviewDetailActivity.isNeedRed1) {
            tvNeedRank.setText(
                    com.lorvira.yun.utils.TextUtils.redNeedRank(
                            isNull(texts.get(1))
                    )
            );
        } else {
            tvNeedRank.setText(isNull(texts.get(1)));
        }
        if (ReviewDetailActivity.isNeedRed2) {
            tvRongZiJinRong.setText(
                    com.lorvira.yun.utils.TextUtils.redRongziJine(
                            isNull(texts.get(2))
                    )
            );
        } else {
            tvRongZiJinRong.setText(isNull(texts.get(2)));
        }
        if (ReviewDetailActivity.isNeedRed3) {
            tvYueLiLv.setText(
                    com.lorvira.yun.utils.TextUtils.redYueLiLv(
                            isNull(texts.get(3))
                    )
            );
        } else {
            tvYueLiLv.setText(isNull(texts.get(3)));
        }
        if (ReviewDetailActivity.isNeedRed4) {
            tvHuanKuanNianXian.setText(
                    com.lorvira.yun.utils.TextUtils.redHuanKuanNianXian(
                            isNull(texts.get(4))
                    )
            );
        } else {
            tvHuanKuanNianXian.setText(isNull(texts.get(4)));
        }
        if (ReviewDetailActivity.isNeedRed5) {
            // Here the value passes through isNull twice before reaching the helper or the view.
            tvHuanKuanMethod.setText(
                    com.lorvira.yun.utils.TextUtils.redHuanKuanMethod(
                            isNull(
                                    isNull(texts.get(5))
                            )
                    )
            );
        } else {
            tvHuanKuanMethod.setText(
                    isNull(
                            isNull(texts.get(5))
                    )
            );
        }
        if (ReviewDetailActivity.isNeedRed6) {
            tvAllowTiQianHuanKuan.setText(
                    com.lorvira.yun.utils.TextUtils.redAllowTiQianHuanKuan(
                            isNull(texts.get(6))
                    )
            );
        } else {
            tvAllowTiQianHuanKuan.setText(isNull(texts.get(6)));
        }
        if (ReviewDetailActivity.isNeedRed7) {
            // Writes a debug log entry each time this field is drawn with its red helper.
            Log.d("ZhangSan", "执行了......");
            tvJieShouKongFang.setText(
                    com.lorvira.yun.utils.TextUtils.redKeJieShouKongFang(
                            isNull(texts.get(7))
                    )
            );
        } else {
            tvJieShouKongFang.setText(isNull(texts.get(7)));
        }
        if (ReviewDetailActivity.isNeedRed8) {
            tvDiYaType.setText(
                    com.lorvira.yun.utils.TextUtils.redDiYaType(
                            isNull(texts.get(8))
                    )
            );
        } else {
            tvDiYaType.setText(isNull(texts.get(8)));
        }
        if (ReviewDetailActivity.isNeedRed9) {
            tvDiLiWeiZhi.setText(
                    com.lorvira.yun.utils.TextUtils.redDiLIWeiZhi(
                            isNull(texts.get(9))
                    )
            );
        } else {
            tvDiLiWeiZhi.setText(isNull(texts.get(9)));
        }
        if (ReviewDetailActivity.isNeedRed10) {
            tvHouseAge.setText(
                    com.lorvira.yun.utils.TextUtils.redHouseAge(
                            isNull(texts.get(10))
                    )
            );
        } else {
            tvHouseAge.setText(isNull(texts.get(10)));
        }
        if (ReviewDetailActivity.isNeedRed11) {
            tvZhuangXiuState.setText(
                    com.lorvira.yun.utils.TextUtils.redZhuangXiuState(
                            isNull(texts.get(11))
                    )
            );
        } else {
            tvZhuangXiuState.setText(isNull(texts.get(11)));
        }
        if (ReviewDetailActivity.isNeedRed12) {
            tvJunJia.setText(
                    com.lorvira.yun.utils.TextUtils.redJunJia(
                            isNull(texts.get(12))
                    )
            );
        } else {
            tvJunJia.setText(isNull(texts.get(12)));
        }
        if (ReviewDetailActivity.isNeedRed13) {
            tvJianZhuMianJi.setText(
                    com.lorvira.yun.utils.TextUtils.redJianZhuMianJi(
                            isNull(texts.get(13))
                    )
            );
        } else {
            tvJianZhuMianJi.setText(isNull(texts.get(13)));
        }
        if (ReviewDetailActivity.isNeedRed14) {
            tvZongJiaZhi.setText(
                    com.lorvira.yun.utils.TextUtils.redZongJiaZhi(
                            isNull(texts.get(14))
                    )
            );
        } else {
            tvZongJiaZhi.setText(isNull(texts.get(14)));
        }
        if (ReviewDetailActivity.isNeedRed15) {
            tvQiTa.setText(
                    com.lorvira.yun.utils.TextUtils.redQiTa(
                            isNull(texts.get(15))
                    )
            );
        } else {
            tvQiTa.setText(isNull(texts.get(15)));
        }
        if (ReviewDetailActivity.isNeedRed16) {
            tvNianLin.setText(
                    com.lorvira.yun.utils.TextUtils.redNianLin(
                            isNull(texts.get(16))
                    )
            );
        } else {
            tvNianLin.setText(isNull(texts.get(16)));
        }
        if (ReviewDetailActivity.isNeedRed17) {
            tvHuJiSuoZaiDi.setText(
                    com.lorvira.yun.utils.TextUtils.redHuJiSuoZaiDi(
                            isNull(texts.get(17))
                    )
            );
        } else {
            tvHuJiSuoZaiDi.setText(isNull(texts.get(17)));
        }
        if (ReviewDetailActivity.isNeedRed18) {
            tvGongZuoQingKuang.setText(
                    com.lorvira.yun.utils.TextUtils.redGongZuoQingKuang(
                            isNull(texts.get(18))
                    )
            );
        } else {
            tvGongZuoQingKuang.setText(isNull(texts.get(18)));
        }
        if (ReviewDetailActivity.isNeedRed19) {
            tvNianShouRu.setText(
                    com.lorvira.yun.utils.TextUtils.redNianShouRu(
                            isNull(texts.get(19))
                    )
            );
        } else {
            tvNianShouRu.setText(isNull(texts.get(19)));
        }
        // Index 20 is the last entry read, which is what sets the 21-entry minimum on texts.
        if (ReviewDetailActivity.isNeedRed20) {
            tvBeiZhu.setText(
                    com.lorvira.yun.utils.TextUtils.redBeiZhu(
                            isNull(texts.get(20))
                    )
            );
        } else {
            tvBeiZhu.setText(isNull(texts.get(20)));
        }
        // 得到View的高度再传值
        // The listener removes itself on the first layout pass, so the height is posted once.
        final LinearLayout content = llContent;
        // Registered after all text is set, so the measured height reflects the filled-in content;
        // content is a final local so the anonymous listener can capture it.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before posting so later layout passes, such as ones caused by text
                // changes, do not post again; without this, every relayout would send another
                // HeightInfo.
                content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The height is in pixels and goes to whatever subscribers the default EventBus
                // has for HeightInfo at that moment.
                EventBus.getDefault().post(new ReviewDetailActivity.HeightInfo(content.getHeight()));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Every id bound in ZiFangType3Fragment2_ViewBinding must exist in this layout, or binding
        // throws.
        return R.layout.fragment_zi_fang_type3;
    }
}
