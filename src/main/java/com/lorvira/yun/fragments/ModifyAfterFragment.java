/*
 * Renders one "after modification" snapshot of demand data: a header chosen by the launching
 * intent's "from" extra, then ten fields read by position from the texts list. Header values come
 * from static records on FlowDetailActivity ("jie") or ReviewDetailActivity ("zi"). Static
 * per-field flags on FlowDetailActivity decide whether each value passes through a highlighting
 * helper in the app's own TextUtils. Once the views are filled, the laid-out height of the content
 * block is posted on the default EventBus, and texts survives recreation through the
 * saved-instance bundle.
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
import com.lorvira.yun.activitys.FlowDetailActivity;
import com.lorvira.yun.activitys.ReviewDetailActivity;
import com.lorvira.yun.base.BaseFragment;
import com.lorvira.yun.utils.CommonUtils;
import com.lorvira.yun.utils.ETUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class ModifyAfterFragment extends BaseFragment {


    @BindView(R.id.tv_department_name)
    TextView tvDepartmentName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    public TextView tv_need_num;
    public TextView tv_need_type;
    public TextView tv_loan_amount;
    public TextView tv_upper_amount;
    public TextView tv_note;
    public TextView tv_address;
    public TextView tv_area;
    public TextView tv_detail_need;
    public TextView tv_need_rank;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    private List<String> texts;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_shenhepifu)
    TextView tvShenhepifu;
    @BindView(R.id.tv_agent_name)
    TextView tvAgentName;
    @BindView(R.id.tvNeiRong)
    TextView tvNeiRong;
    @BindView(R.id.iv_point)
    ImageView ivPoint;

    /**
     * Expected order: 0 demand number, 1 demand type, 2 loan amount, 3 upper amount, 4 rank, 5
     * location, 6 development area, 7 detailed demand, 8 note, 9 detailed address. The list needs
     * at least ten entries, or get throws IndexOutOfBoundsException.
     */
    @SuppressLint("ValidFragment")
    public ModifyAfterFragment(List<String> texts) {
        this.texts = texts;
    }

    public ModifyAfterFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when the bundle actually holds the list; otherwise the list from the
        // constructor is kept.
        if (savedInstanceState != null && savedInstanceState.getStringArrayList("texts") != null) {
            texts = savedInstanceState.getStringArrayList("texts");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies into a new ArrayList because Bundle.putStringArrayList takes an ArrayList, while
        // the field is declared as any List.
        outState.putStringArrayList("texts", new ArrayList<>(texts));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify;
    }

    @Override
    protected void onCreateView(View view) {
        initView();
    }

    private void initView() {
        tvType.setText("需求资料修改");
        // "jie" fills the header from FlowDetailActivity.mResponse3 and "zi" from
        // ReviewDetailActivity.ziFangType3. Any other value matches no case and leaves the header
        // views as the layout defines them.
        switch (getActivity().getIntent().getStringExtra("from")) {
            case "jie":
                CommonUtils.setStatusColor(tvStatus, FlowDetailActivity.mResponse3.getStatus());
                tvStatus.setText(ModifyDataBeforeFragment.getStatus(FlowDetailActivity.mResponse3.getStatus()));
                tvAgentName.setText("经纪人：" + FlowDetailActivity.mResponse3.getSq_realname());
                tvNeiRong.setText("经纪人（" + FlowDetailActivity.mResponse3.getSq_realname()+"）将客户（" + FlowDetailActivity.mResponse3.getCustomer_realname() + "）进行" + FlowDetailActivity.mResponse3.getType_title());
                tvShenqingfuyan.setText(FlowDetailActivity.mResponse3.getExplain_content());
                // Only the "jie" branch hides the review-reply row when the reply is empty; in the
                // "zi" branch that row stays visible.
                if (TextUtils.isEmpty(FlowDetailActivity.mResponse3.getReply_content())) {
                    llShenHePiFu.setVisibility(View.GONE);
                }
                tvShenhepifu.setText(FlowDetailActivity.mResponse3.getReply_content());
                break;
            case "zi":
                CommonUtils.setStatusColor(tvStatus, ReviewDetailActivity.ziFangType3.getResult());
                tvStatus.setText(ModifyDataBeforeFragment.getStatus(ReviewDetailActivity.ziFangType3.getResult()));
                tvAgentName.setText("经纪人：" + ReviewDetailActivity.ziFangType3.getSend_username());
                // Here the type is a code turned into a label by CommonUtils.convertType, whereas
                // "jie" shows getType_title directly.
                tvNeiRong.setText("经纪人（" + ReviewDetailActivity.ziFangType3.getSend_username()+"）将客户（" + ReviewDetailActivity.ziFangType3.getFunder_realname() + "）进行" + CommonUtils.convertType(ReviewDetailActivity.ziFangType3.getType()));
                tvShenqingfuyan.setText(ReviewDetailActivity.ziFangType3.getExplain_content());
                tvShenhepifu.setText(ReviewDetailActivity.ziFangType3.getReply_content());


                break;
        }

        //设置状态点颜色
        switch (getActivity().getIntent().getStringExtra("from")) {
            case "jie":
                switch (FlowDetailActivity.mResponse3.getStatus()) {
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
                break;
        }
        //部门名字
        tvDepartmentName.setText(getActivity().getIntent().getStringExtra("liandui"));
        //需求编号
        tv_need_num = (TextView) id(R.id.tv_need_num);
        // Each field follows one pattern. When its FlowDetailActivity.isNeedRed flag is set, the
        // text goes through a matching helper in com.lorvira.yun.utils.TextUtils, written out in
        // full because android.text.TextUtils is imported. Otherwise the plain text is shown. The
        // flags are read whichever "from" branch ran.
        if (FlowDetailActivity.isNeedRed0) {
            tv_need_num.setText(com.lorvira.yun.utils.TextUtils.redNeedNum(texts.get(0)));
        } else {
            tv_need_num.setText(str(texts.get(0)));
        }
        //需求品种
        tv_need_type = (TextView) id(R.id.tv_need_type);
        if (FlowDetailActivity.isNeedRed1) {
            tv_need_type.setText(com.lorvira.yun.utils.TextUtils.redNeedType(texts.get(1)));
        } else {
            tv_need_type.setText(str(texts.get(1)));
        }
        //贷款金额
        tv_loan_amount = (TextView) id(R.id.tv_loan_amount);
        if (FlowDetailActivity.isNeedRed2) {
            // The amount is formatted by ETUtils.addBreaksForMoney and suffixed with " (元)" before
            // highlighting, so the highlighted and plain forms carry the same text.
            tv_loan_amount.setText(com.lorvira.yun.utils.TextUtils.redLoadAmount(ETUtils.addBreaksForMoney(texts.get(2)).concat(" (元)")));
        } else {
            tv_loan_amount.setText(ETUtils.addBreaksForMoney(texts.get(2)) + " (元)");
        }
        //贷款上限
        tv_upper_amount = (TextView) id(R.id.tv_upper_amount);
        // The upper amount shares isNeedRed2 with the loan amount, so both switch together. From
        // here on, the flag number is one below the text index: isNeedRed3 for index 4, through to
        // isNeedRed8 for index 9.
        if (FlowDetailActivity.isNeedRed2) {
            tv_upper_amount.setText(com.lorvira.yun.utils.TextUtils.redUpper(texts.get(3)));
        } else {
            tv_upper_amount.setText(texts.get(3));
        }
        //需求等级
        tv_need_rank = (TextView) id(R.id.tv_need_rank);
        if (FlowDetailActivity.isNeedRed3) {
            tv_need_rank.setText(com.lorvira.yun.utils.TextUtils.redNeedRank(texts.get(4)));
        } else {
            tv_need_rank.setText(texts.get(4));
        }
        //所在地区
        tv_address = (TextView) id(R.id.tv_address);
        if (FlowDetailActivity.isNeedRed4) {
            tv_address.setText(com.lorvira.yun.utils.TextUtils.redAddress(texts.get(5)));
        } else {
            // Concatenating with "" turns the element into a String, so a null entry shows as the
            // text "null".
            tv_address.setText("" + texts.get(5));
        }
        //开发区域
        tv_area = (TextView) id(R.id.tv_area);
        if (FlowDetailActivity.isNeedRed5) {
            tv_area.setText(com.lorvira.yun.utils.TextUtils.redArea(texts.get(6)));
        } else {
            tv_area.setText(texts.get(6));
        }
        //详细需求
        tv_detail_need = (TextView) id(R.id.tv_detail_need);
        if (FlowDetailActivity.isNeedRed6) {
            Log.d("DevUser", "执行了......");
            tv_detail_need.setText(com.lorvira.yun.utils.TextUtils.redDetailNeed(texts.get(7)));
        } else {
            tv_detail_need.setText(texts.get(7));
        }
        //其他备注
        tv_note = (TextView) id(R.id.tv_note);
        if (FlowDetailActivity.isNeedRed7) {
            tv_note.setText(com.lorvira.yun.utils.TextUtils.redNote(texts.get(8)));
        } else {
            tv_note.setText(texts.get(8));
        }

        if (FlowDetailActivity.isNeedRed8) {
            // The detailed address reuses redNote, the same helper as the note field.
            tvDetailAddr.setText(com.lorvira.yun.utils.TextUtils.redNote(texts.get(9)));
        } else {
            tvDetailAddr.setText(texts.get(9));
        }


        // The listener removes itself on the first layout pass, so the height is posted once.
        final LinearLayout content = llContent;
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Posting from the layout callback rather than straight from initView gives the
                // measured height with all the texts above applied; a height read before layout
                // would be 0.
                EventBus.getDefault().post(new FlowDetailActivity.HeightInfo(content.getHeight()));
            }
        });
    }


    /**
     * These views are declared after initView yet used inside it; Java field order has no effect
     * on that. tvDetailAddr, tvShenqingfuyan and llShenHePiFu are the ones filled above.
     */
    @BindView(R.id.tvDetailAddr)
    TextView tvDetailAddr;
    @BindView(R.id.tv_shenqingfuyan)
    TextView tvShenqingfuyan;
    @BindView(R.id.ll_shen_he_pi_fu)
    LinearLayout llShenHePiFu;
    @BindView(R.id.ll_request_words)
    LinearLayout llRequestWords;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_detail_need)
    TextView tvDetailNeed;
    @BindView(R.id.tv_loan_amount)
    TextView tvLoanAmount;
    @BindView(R.id.tv_need_num)
    TextView tvNeedNum;
    @BindView(R.id.tv_need_rank)
    TextView tvNeedRank;
    @BindView(R.id.tv_need_type)
    TextView tvNeedType;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_upper_amount)
    TextView tvUpperAmount;
}
