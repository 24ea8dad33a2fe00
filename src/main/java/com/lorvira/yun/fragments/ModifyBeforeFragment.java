/*
 * Displays a request's detail fields in a fragment and reports the content area's height to the
 * hosting activity. Ten strings arrive through the constructor, or are restored from saved state
 * in onCreate, and fill the detail views when onCreateView runs initView. When the host activity's
 * intent has "from" set to "jie", the status, agent, content, explanation, reply and status dot
 * are also read from the static FlowDetailActivity.mResponse3. After the first layout pass, the
 * measured height of llContent is posted on the default EventBus as a
 * FlowDetailActivity.HeightInfo.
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
import com.lorvira.yun.activitys.FlowDetailActivity;
import com.lorvira.yun.base.BaseFragment;
import com.lorvira.yun.utils.CommonUtils;
import com.lorvira.yun.utils.ETUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class ModifyBeforeFragment extends BaseFragment {

    /**
     * Field values come through the constructor and are kept for re-creation.
     */
    private List<String> texts;

    /**
     * Used when the fragment is built in code. When the platform re-creates the fragment it uses
     * the no-argument constructor, which leaves texts null until onCreate restores it.
     */
    @SuppressLint("ValidFragment")
    public ModifyBeforeFragment(List<String> texts) {
        this.texts = texts;
    }

    public ModifyBeforeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved list replaces the field only when the bundle has one; otherwise the value
        // passed to the constructor stays.
        if (savedInstanceState != null && savedInstanceState.getStringArrayList("texts") != null) {
            texts = savedInstanceState.getStringArrayList("texts");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The copy gives putStringArrayList the ArrayList it requires, so texts must be non-null
        // by the time state is saved.
        outState.putStringArrayList("texts", new ArrayList<>(texts));
    }


    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_department_name)
    TextView tvDepartmentName;
    @BindView(R.id.tv_agent_name)
    TextView tvAgentName;
    @BindView(R.id.tvNeiRong)
    TextView tvNeiRong;
    @BindView(R.id.tv_shenqingfuyan)
    TextView tvShenqingfuyan;
    @BindView(R.id.ll_shen_he_pi_fu)
    LinearLayout llShenHePiFu;
    @BindView(R.id.tv_shenhepifu)
    TextView tvShenhepifu;
    @BindView(R.id.ll_request_words)
    LinearLayout llRequestWords;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_need_num)
    TextView tvNeedNum;
    @BindView(R.id.tv_need_type)
    TextView tvNeedType;
    @BindView(R.id.tv_loan_amount)
    TextView tvLoanAmount;
    @BindView(R.id.tv_upper_amount)
    TextView tvUpperAmount;
    @BindView(R.id.tv_need_rank)
    TextView tvNeedRank;
    @BindView(R.id.tvDetailAddr)
    TextView tvDetailAddr;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_detail_need)
    TextView tvDetailNeed;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Assigned in initView by looking up the same ids that the bound fields above use.
     */
    public TextView tv_need_num;
    public TextView tv_need_type;
    public TextView tv_loan_amount;
    public TextView tv_upper_amount;
    public TextView tv_need_rank;
    public TextView tv_address;
    public TextView tv_area;
    public TextView tv_detail_need;
    public TextView tv_note;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify;
    }

    @Override
    protected void onCreateView(View view) {
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        tvType.setText("需求资料修改");
        // A switch on a String throws NullPointerException when the "from" extra is absent. Only
        // "jie" fills the status, agent and content views; any other value leaves them as the
        // layout defines them.
        switch (getActivity().getIntent().getStringExtra("from")) {
            case "jie":
                CommonUtils.setStatusColor(tvStatus, FlowDetailActivity.mResponse3.getStatus());
                tvStatus.setText(ModifyDataBeforeFragment.getStatus(FlowDetailActivity.mResponse3.getStatus()));

                tvAgentName.setText("经纪人：" + FlowDetailActivity.mResponse3.getSq_realname());

                // Sets the same text as the line above, so the result is unchanged.
                tvAgentName.setText("经纪人：" + FlowDetailActivity.mResponse3.getSq_realname());
                tvNeiRong.setText("经纪人（" + FlowDetailActivity.mResponse3.getSq_realname() + "）将客户（" + FlowDetailActivity.mResponse3.getCustomer_realname() + "）进行" + FlowDetailActivity.mResponse3.getType_title());
                tvShenqingfuyan.setText(FlowDetailActivity.mResponse3.getExplain_content());
                // The reply section is hidden when the reply is null or empty, but its text is
                // still set on the next line.
                if (TextUtils.isEmpty(FlowDetailActivity.mResponse3.getReply_content())) {
                    llShenHePiFu.setVisibility(View.GONE);
                }
                tvShenhepifu.setText(FlowDetailActivity.mResponse3.getReply_content());
                break;
        }
        tvDepartmentName.setText(getActivity().getIntent().getStringExtra("liandui"));
        switch (getActivity().getIntent().getStringExtra("from")) {
            case "jie":
                // Status codes "0" to "3" pick orange, green, red and grey dots; any other code
                // leaves the dot image as it was.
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

        // Each view is looked up before its text is set, so initView needs the layout in place.
        // This holds because it runs from onCreateView.
        tv_need_num = (TextView) id(R.id.tv_need_num);
        tv_need_num.setText(texts.get(0));
        tv_need_type = (TextView) id(R.id.tv_need_type);
        tv_need_type.setText(texts.get(1));
        tv_loan_amount = (TextView) id(R.id.tv_loan_amount);
        // The amount string is passed through ETUtils.addBreaksForMoney, and the result is
        // followed by the yuan unit " (元)".
        tv_loan_amount.setText(ETUtils.addBreaksForMoney(texts.get(2)) +" (元)");
        tv_upper_amount = (TextView) id(R.id.tv_upper_amount);
        tv_upper_amount.setText(texts.get(3));
        tv_need_rank = (TextView) id(R.id.tv_need_rank);
        tv_need_rank.setText(texts.get(4));
        tv_address = (TextView) id(R.id.tv_address);
        tv_address.setText(texts.get(5));
        tv_area = (TextView) id(R.id.tv_area);
        tv_area.setText(texts.get(6));
        tv_detail_need = (TextView) id(R.id.tv_detail_need);
        tv_detail_need.setText(texts.get(7));
        tv_note = (TextView) id(R.id.tv_note);
        tv_note.setText(texts.get(8));
        tvDetailAddr.setText(texts.get(9));
        // The listener removes itself on the first layout pass, so the height is posted once.
        final LinearLayout content = llContent;
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The height is read inside the layout callback because it is only measured after
                // layout has run. Subscribers to HeightInfo on the default bus receive it once.
                EventBus.getDefault().post(new FlowDetailActivity.HeightInfo(content.getHeight()));
            }
        });
    }
}
