/*
 * Fills a detail screen for a customer-data modification request from two sources. The request
 * header (type, status text, colour and dot, agent, explanation, reply) comes from a static field
 * of FlowDetailActivity or ReviewDetailActivity, chosen by the intent's "from" extra. The customer
 * fields come from the texts list. texts is set by the constructor and carried across re-creation
 * through onSaveInstanceState and onCreate. Phone and landline show masked until the eye icon is
 * tapped, and each layout pass posts the content height to the host activity over EventBus.
 */
package com.lorvira.yun.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvira.yun.R;
import com.lorvira.yun.activitys.FlowDetailActivity;
import com.lorvira.yun.activitys.ReviewDetailActivity;
import com.lorvira.yun.base.BaseFragment;
import com.lorvira.yun.utils.CommonUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.RVUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows a customer's data before a modification request, with the request's status, agent,
 * explanation and reply. Its data come through the constructor, kept for re-creation, and from
 * static fields of the calling activity.
 */
@SuppressLint("ValidFragment")
public class ModifyDataBeforeFragment extends BaseFragment {

    @BindView(R.id.tv_customer_sex)
    TextView tvCustomerSex;
    @BindView(R.id.tv_customer_phone)
    TextView tvCustomerPhone;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.tv_customer_tel)
    TextView tvCustomerTel;
    @BindView(R.id.tv_customer_code)
    TextView tvCustomerCode;
    @BindView(R.id.tv_customer_birth)
    TextView tvCustomerBirth;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_customer_source)
    TextView tvCustomerSource;
    @BindView(R.id.tv_note)
    TextView tvNote;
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
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.tv_shenqingfuyan)
    TextView tvShenqingfuyan;
    @BindView(R.id.tv_shenhepifu)
    TextView tvShenhepifu;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.llSPFY)
    LinearLayout llSPFY;
    @BindView(R.id.rvPhone)
    RecyclerView rvPhone;
    @BindView(R.id.rvTel)
    RecyclerView rvTel;
    @BindView(R.id.tv_detail_addr)
    TextView tvDetailAddr;
    /**
     * Rows for the two RecyclerViews, made by splitting texts entries 2 and 3 on "|"; the
     * row-binding lambdas in onCreateView read from these fields by position.
     */
    private List<String> phoneList;
    private List<String> telList;
    /**
     * Expected order is 0 name, 1 sex, 2 phones joined by "|", 3 landlines joined by "|", 4 code,
     * 5 birth, 6 area, 7 source, 8 note, 9 detailed address; onCreateView reads all ten indices,
     * so a shorter list throws IndexOutOfBoundsException.
     */
    private List<String> texts = new ArrayList<>();//存储用于填充数据的 服务器数据
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Whether the eye currently shows the real numbers; it starts false, matching the masked text
     * that onCreateView sets first.
     */
    private boolean IS_SHOW = false;

    /**
     * Re-creation by the framework goes through the no-argument constructor, so the list given
     * here survives only by way of onSaveInstanceState and onCreate.
     */
    @SuppressLint("ValidFragment")
    public ModifyDataBeforeFragment(List<String> texts) {
        this.texts = texts;
    }

    /**
     * Leaves texts as an empty list unless onCreate restores a saved one; onCreateView cannot work
     * on an empty list.
     */
    public ModifyDataBeforeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the list saved in onSaveInstanceState; without a saved bundle the list from the
        // constructor is kept.
        if (savedInstanceState != null && savedInstanceState.getStringArrayList("texts") != null) {
            texts = savedInstanceState.getStringArrayList("texts");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied into an ArrayList because Bundle.putStringArrayList takes only that type,
        // whatever List the constructor was given.
        outState.putStringArrayList("texts", new ArrayList<>(texts));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_modify;
    }

    /**
     * 0-待审批 1-审批通过 2-拒绝 3已失效
     *
     * @param status 据此来显示审批状态
     * @return 审批状态显示的字符串
     */
    public static String getStatus(String status) {
        // Maps a status code to its label, for example "2" gives 审批拒绝; any other code returns
        // null, and a null code throws NullPointerException from the string switch.
        String newStatus = null;
        switch (status) {
            case "0":
                newStatus = "待审批";
                break;
            case "1":
                newStatus = "审批通过";
                break;
            case "2":
                newStatus = "审批拒绝";
                break;
            case "3":
                newStatus = "已失效";
                break;
        }
        return newStatus;
    }


    @Override
    protected void onCreateView(View view) {
        tvType.setText("客户资料修改");
        // The "from" extra picks the source: "jie" reads FlowDetailActivity.mResponse0 and "zi"
        // reads ReviewDetailActivity.ziFangType0, which must already be set. Any other value
        // leaves these header views as laid out, and a missing extra throws from the switch.
        switch (getActivity().getIntent().getStringExtra("from")) {
            case "jie":
                CommonUtils.setStatusColor(tvStatus, FlowDetailActivity.mResponse0.getStatus());
                tvStatus.setText(getStatus(FlowDetailActivity.mResponse0.getStatus()));

                tvAgentName.setText("经纪人：" + FlowDetailActivity.mResponse0.getSq_realname());
                tvNeiRong.setText("经纪人（" + FlowDetailActivity.mResponse0.getSq_realname() + "）将客户（" + FlowDetailActivity.mResponse0.getCustomer_realname() + "）进行" + FlowDetailActivity.mResponse0.getType_title());
                tvShenqingfuyan.setText(FlowDetailActivity.mResponse0.getExplain_content());
                // The reply block is hidden when there is no reply text; nothing in this view
                // makes it visible again.
                if (TextUtils.isEmpty(FlowDetailActivity.mResponse0.getReply_content())) {
                    llSPFY.setVisibility(View.GONE);
                }
                tvShenhepifu.setText(FlowDetailActivity.mResponse0.getReply_content());
                break;
            case "zi":
                CommonUtils.setStatusColor(tvStatus, ReviewDetailActivity.ziFangType0.getResult());
                tvStatus.setText(getStatus(ReviewDetailActivity.ziFangType0.getResult()));

                tvAgentName.setText("经纪人：" + ReviewDetailActivity.ziFangType0.getSend_username());
                // Unlike the "jie" branch, which shows the type title as received, this branch
                // turns the type code into text through CommonUtils.convertType.
                tvNeiRong.setText("经纪人（" + ReviewDetailActivity.ziFangType0.getSend_username() + "）将客户（" + ReviewDetailActivity.ziFangType0.getFunder_realname() + "）进行" + CommonUtils.convertType(ReviewDetailActivity.ziFangType0.getType()));
                tvShenqingfuyan.setText(ReviewDetailActivity.ziFangType0.getExplain_content());
                if (TextUtils.isEmpty(ReviewDetailActivity.ziFangType0.getReply_content())) {
                    llSPFY.setVisibility(View.GONE);
                }
                tvShenhepifu.setText(ReviewDetailActivity.ziFangType0.getReply_content());
                break;
        }

        // Dot colour uses the same codes as getStatus: 0 orange, 1 green, 2 red, 3 grey; any other
        // code keeps the image from the layout.
        switch (getActivity().getIntent().getStringExtra("from")) {
            case "jie":
                switch (FlowDetailActivity.mResponse0.getStatus()) {
                    case "0":
                        ivPoint.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.point_orange));
                        break;
                    case "1":
                        ivPoint.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.point_green));
                        break;
                    case "2":
                        ivPoint.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.point_red));
                        break;
                    case "3":
                        ivPoint.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.point_grey));
                        break;
                }
                break;
            case "zi":
                switch (ReviewDetailActivity.ziFangType0.getResult()) {
                    case "0":
                        ivPoint.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.point_orange));
                        break;
                    case "1":
                        ivPoint.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.point_green));
                        break;
                    case "2":
                        ivPoint.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.point_red));
                        break;
                    case "3":
                        ivPoint.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.point_grey));
                        break;
                }
                break;
        }

        switch (getActivity().getIntent().getStringExtra("from")) {
            case "jie":
                switch (FlowDetailActivity.mResponse0.getStatus()) {
                    case "0":
                        ivPoint.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.point_orange));
                        break;
                    case "1":
                        ivPoint.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.point_green));
                        break;
                    case "2":
                        ivPoint.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.point_red));
                        break;
                    case "3":
                        ivPoint.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.point_grey));
                        break;
                }
                break;
            case "zi":
                switch (ReviewDetailActivity.ziFangType0.getResult()) {
                    case "0":
                        ivPoint.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.point_orange));
                        break;
                    case "1":
                        ivPoint.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.point_green));
                        break;
                    case "2":
                        ivPoint.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.point_red));
                        break;
                    case "3":
                        ivPoint.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.point_grey));
                        break;
                }
                break;
        }
        // Department name is taken straight from the "liandui" extra, with no fallback.
        tvDepartmentName.setText(getActivity().getIntent().getStringExtra("liandui"));
        tvCustomerName.setText(isNull(texts.get(0)));
        tvCustomerSex.setText(isNull(texts.get(1)));
        // Phone and landline start masked; the eye listener below swaps in the real values.
        tvCustomerPhone.setText("***********");

        ivEye = (ImageView) id(R.id.iv_eye);

        tvCustomerTel.setText("***-********");
        // An empty code is shown as an empty string rather than going through isNull.
        if (!TextUtils.isEmpty(texts.get(4))) {
            tvCustomerCode.setText(isNull(texts.get(4)));
        } else {
            tvCustomerCode.setText("");
        }
        tvCustomerBirth.setText(isNull(texts.get(5)));
        tvArea.setText(isNull(texts.get(6)));
        tvCustomerSource.setText(isNull(texts.get(7)));
        tvNote.setText(isNull(texts.get(8)));
        tvDetailAddr.setText(isNull(texts.get(9)));

        //初始化 手机号的Recyclerview
        new RVUtils(rvPhone).adapter(
                phoneList = Arrays.asList(texts.get(2).split("\\|")),
                (holder, pos) -> {
                    // One row per "|"-separated number; the bar is escaped because split takes a
                    // regex. For example "a|b" gives two rows, and an empty entry still gives one
                    // empty row, since "".split returns a one-element array.
                    holder.setText(R.id.tvLeft, "手        机：");
                    holder.setText(R.id.tvRight, sparsePhone(phoneList.get(pos)));
                },
                (position -> 0),
                R.layout.item_phone1);
        //初始化 固话的Recyclerview
        new RVUtils(rvTel).adapter(
                telList = Arrays.asList(texts.get(3).split("\\|")),
                (holder, pos) -> {
                    holder.setText(R.id.tvLeft, "固        话：");
                    holder.setText(R.id.tvRight, sparseTel(telList.get(pos)));
                },
                (position -> 0),
                R.layout.item_phone1);

        //显示眼睛  手机号码和固话 加密,点击眼睛 给显示出来
        ivEye.setOnClickListener(eyeView -> {
            // The first tap (IS_SHOW false) opens the eye and writes the full "|"-joined strings,
            // or "-" when an entry is empty. The next tap puts the masks back, and taps keep
            // alternating.
            if (!IS_SHOW) {
                ivEye.setImageResource(R.mipmap.icon_eyes_open);
                L.fmt8("text is %s ---------", texts.get(2));
                if (!TextUtils.isEmpty(texts.get(2))) {
                    L.fmt8("1***********");
                    com.lorvira.yun.utils.TextUtils.setRowString(texts.get(2), "", tvCustomerPhone);
                } else {
                    L.fmt8("2***********");
                    tvCustomerPhone.setText("-");
                }
                if (!TextUtils.isEmpty(texts.get(3))) {
                    com.lorvira.yun.utils.TextUtils.setRowString(texts.get(3), "", tvCustomerTel);
                } else {
                    tvCustomerTel.setText("-");
                }
                IS_SHOW = true;
            } else {
                ivEye.setImageResource(R.mipmap.icon_eyes_closed);
                tvCustomerPhone.setText("***********");
                tvCustomerTel.setText("***-********");
                IS_SHOW = false;
            }
        });

        //通过EventBus 将个人信息的高度传给activity
        llContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // The host is told apart by its simple class name, and any activity other than
            // FlowDetailActivity receives ReviewDetailActivity.HeightInfo. The listener is never
            // removed, so a height event is posted on every global layout pass of this view tree.
            if (getActivity().getClass().getSimpleName().equals("FlowDetailActivity")) {
                EventBus.getDefault().post(new FlowDetailActivity.HeightInfo(llContent.getHeight()));
            } else {
                EventBus.getDefault().post(new ReviewDetailActivity.HeightInfo(llContent.getHeight()));
            }
        });
    }
}
