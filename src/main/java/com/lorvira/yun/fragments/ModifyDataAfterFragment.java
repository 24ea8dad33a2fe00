/*
 * Renders the after-modification side of a customer-data change request. A header is built from
 * request data held in static fields of FlowDetailActivity or ReviewDetailActivity, chosen by the
 * host intent's "from" extra, and customer fields are read by position from the texts list. Each
 * field is drawn either plain or through a com.lorvira.yun.utils.TextUtils red* helper, depending
 * on the host activity's isNeedRed flags. Phone and landline numbers are pipe-separated lists
 * shown in two RecyclerViews through RVUtils, masked until the eye icon is tapped. After layout,
 * the content height is posted on EventBus for the host activity.
 */
package com.lorvira.yun.fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
 * Built with a list argument; a no-argument constructor is kept for re-creation. The lint check that flags this
 * is silenced here and again on the constructor.
 */
@SuppressLint("ValidFragment")
public class ModifyDataAfterFragment extends BaseFragment {

    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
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
    /**
     * Wraps the reply section; it is hidden when the request has no reply content.
     */
    @BindView(R.id.llSPFY)
    LinearLayout llSPFY;
    @BindView(R.id.rvPhone)
    RecyclerView rvPhone;
    @BindView(R.id.rvTel)
    RecyclerView rvTel;

    @BindView(R.id.tv_detail_addr)
    TextView tvDetailAddr;

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    
    @BindView(R.id.ll_request_words)
    LinearLayout llRequestWords;

    /**
     * Reassigned each time a phone adapter is built; the bind lambdas read this field on every
     * bind, so rows always index into the list of the most recently built adapter.
     */
    private List<String> phoneList;

    private List<String> telList;

    /**
     * Rebuilt from texts index 10 on each bind of a highlighted phone row and used only for the
     * contains check there.
     */
    private List<String> oldPhoneList;

    /**
     * Same as oldPhoneList, but built from texts index 11 for landline rows.
     */
    private List<String> oldTelList;

    /**
     * Positions read by onCreateView: 0 name, 1 sex, 2 phones, 3 landlines, 4 code, 5 birth, 6
     * area, 7 source, 8 note, 9 detail address, 10 phones before the change, 11 landlines before
     * the change. Entries 2, 3, 10 and 11 are '|'-separated lists.
     */
    private List<String> texts = new ArrayList<>();
    /**
     * False while numbers are masked; each tap on ivEye reads it to choose between opening and
     * closing, then flips it.
     */
    private boolean IS_SHOW = false;

    /**
     * Keeps the caller's list reference as given; the same list is written to the saved state and
     * read back after re-creation.
     */
    @SuppressLint("ValidFragment")
    public ModifyDataAfterFragment(List<String> texts) {
        this.texts = texts;

    }

    /**
     * Used on re-creation: texts stays empty until onCreate restores it from the saved bundle, and
     * with no saved list, texts.get(0) in onCreateView throws IndexOutOfBoundsException.
     */
    public ModifyDataAfterFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when the key exists, so a bundle saved without it keeps the list set by
        // the constructor.
        if (savedInstanceState != null && savedInstanceState.getStringArrayList("texts") != null) {
            texts = savedInstanceState.getStringArrayList("texts");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putStringArrayList needs an ArrayList, so the list is copied; texts must not be null
        // here, because the ArrayList copy constructor throws on null.
        outState.putStringArrayList("texts", new ArrayList<>(texts));
    }

    /**
     * Root view handed to onCreateView and exposed through getContentView; it is null before the
     * view is created.
     */
    private View contentView;

    public View getContentView() {
        return contentView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_modify;
    }

    @Override
    protected void onCreateView(View view) {
        contentView = view;
        tvType.setText("客户资料修改");
        // The "from" extra chooses the data source: "jie" reads FlowDetailActivity.mResponse0 and
        // "zi" reads ReviewDetailActivity.ziFangType0, which must already hold the request. Any
        // other value leaves the header views unchanged. The same extra drives the status-dot
        // switch below.
        switch (getActivity().getIntent().getStringExtra("from")) {
            case "jie":
                CommonUtils.setStatusColor(tvStatus, FlowDetailActivity.mResponse0.getStatus());
                tvStatus.setText(ModifyDataBeforeFragment.getStatus(FlowDetailActivity.mResponse0.getStatus()));
                tvAgentName.setText("经纪人：" + FlowDetailActivity.mResponse0.getSq_realname());
                tvNeiRong.setText("经纪人（" + FlowDetailActivity.mResponse0.getSq_realname() + "）将客户（"
                        + FlowDetailActivity.mResponse0.getCustomer_realname() + "）进行" + FlowDetailActivity.mResponse0.getType_title());
                tvShenqingfuyan.setText(FlowDetailActivity.mResponse0.getExplain_content());
                // Only the visibility depends on the reply; the reply text is still set on the
                // next line.
                if (TextUtils.isEmpty(FlowDetailActivity.mResponse0.getReply_content())) {
                    llSPFY.setVisibility(View.GONE);
                }
                tvShenhepifu.setText(FlowDetailActivity.mResponse0.getReply_content());
                break;
            case "zi":
                CommonUtils.setStatusColor(tvStatus, ReviewDetailActivity.ziFangType0.getResult());
                tvStatus.setText(ModifyDataBeforeFragment.getStatus(ReviewDetailActivity.ziFangType0.getResult()));
                tvAgentName.setText("经纪人：" + ReviewDetailActivity.ziFangType0.getSend_username());
                // Here the change type is a code run through CommonUtils.convertType, while the
                // "jie" branch shows getType_title directly.
                tvNeiRong.setText("经纪人（" + ReviewDetailActivity.ziFangType0.getSend_username() + "）将客户（" + ReviewDetailActivity.ziFangType0.getFunder_realname() + "）进行" + CommonUtils.convertType(ReviewDetailActivity.ziFangType0.getType()));
                tvShenqingfuyan.setText(ReviewDetailActivity.ziFangType0.getExplain_content());
                tvShenhepifu.setText(ReviewDetailActivity.ziFangType0.getReply_content());

                if (TextUtils.isEmpty(ReviewDetailActivity.ziFangType0.getReply_content())) {
                    llSPFY.setVisibility(View.GONE);
                }
                tvShenhepifu.setText(ReviewDetailActivity.ziFangType0.getReply_content());
                break;
        }
        switch (getActivity().getIntent().getStringExtra("from")) {
            case "jie":
                // Status codes "0" to "3" map to the point_orange, point_green, point_red and
                // point_grey drawables; any other code keeps the drawable from the layout.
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
        // The department name comes from the "liandui" extra; a missing extra gives null, which
        // setText shows as empty text.
        tvDepartmentName.setText(getActivity().getIntent().getStringExtra("liandui"));
        // The name is highlighted when either activity's isNeedRed0 is set, whichever activity
        // hosts the fragment; every later field also requires the host to be the activity that
        // owns the flag.
        if (FlowDetailActivity.isNeedRed0 || ReviewDetailActivity.isNeedRed0) {
            tvCustomerName.setText(com.lorvira.yun.utils.TextUtils.redCustomerName(texts.get(0)));
        } else {
            tvCustomerName.setText(texts.get(0));
        }
        // && binds tighter than ||, so this reads (FlowDetailActivity flag and hosted by
        // FlowDetailActivity) or (ReviewDetailActivity flag and hosted by ReviewDetailActivity).
        // Example: hosted by ReviewDetailActivity with FlowDetailActivity.isNeedRed1 true and
        // ReviewDetailActivity.isNeedRed1 false, both halves are false and the sex is shown plain.
        if ((FlowDetailActivity.isNeedRed1 && getCondition1()) || ReviewDetailActivity.isNeedRed1 && getCondition2()) {
            tvCustomerSex.setText(com.lorvira.yun.utils.TextUtils.redCustomerSex(isNull(texts.get(1))));
        } else {
            tvCustomerSex.setText(isNull(texts.get(1)));
        }
        if ((FlowDetailActivity.isNeedRed2 && getCondition1()) || ReviewDetailActivity.isNeedRed2 && getCondition2()) {
            // The summary phone line never shows a number: it gets either the fixed mask or the
            // output of redCustomerPhone, which takes no argument. Real numbers appear only in
            // rvPhone.
            tvCustomerPhone.setText(com.lorvira.yun.utils.TextUtils.redCustomerPhone());
        } else {
            tvCustomerPhone.setText("***********");
        }
        if ((FlowDetailActivity.isNeedRed3 && getCondition1()) || ReviewDetailActivity.isNeedRed3 && getCondition2()) {
            tvCustomerTel.setText(com.lorvira.yun.utils.TextUtils.redCustomerTel());
        } else {
            tvCustomerTel.setText("***-********");
        }
        
        if ((FlowDetailActivity.isNeedRed4 && getCondition1()) || ReviewDetailActivity.isNeedRed4 && getCondition2()) {
            tvCustomerCode.setText(com.lorvira.yun.utils.TextUtils.redCustomerCode(isNull(texts.get(4))));
        } else {
            tvCustomerCode.setText(isNull(texts.get(4)));
        }
        
        if ((FlowDetailActivity.isNeedRed5 && getCondition1()) || ReviewDetailActivity.isNeedRed5 && getCondition2()) {
            tvCustomerBirth.setText(com.lorvira.yun.utils.TextUtils.redCustomerBirth(isNull(texts.get(5))));
        } else {
            tvCustomerBirth.setText(isNull(texts.get(5)));
        }
        if ((FlowDetailActivity.isNeedRed6 && getCondition1()) || ReviewDetailActivity.isNeedRed6 && getCondition2()) {
            tvArea.setText(com.lorvira.yun.utils.TextUtils.redCustomerAddr(isNull(texts.get(6))));
            L.d("RED", "执行了这里1"+ FlowDetailActivity.isNeedRed6 + " " + ReviewDetailActivity.isNeedRed6);

        } else {
            tvArea.setText(isNull(texts.get(6)));
            L.d("RED", "执行了这里2"+ FlowDetailActivity.isNeedRed6 + " " + ReviewDetailActivity.isNeedRed6);

        }
        // The source is set only when the value is non-empty and is not the literal "null" or
        // "(null)"; otherwise tvCustomerSource keeps its layout text.
        if (!TextUtils.isEmpty(texts.get(7)) && !texts.get(7).equals("null") && !texts.get(7).equals("(null)")) {
            if ((FlowDetailActivity.isNeedRed7 && getCondition1()) || ReviewDetailActivity.isNeedRed7 && getCondition2()) {
                tvCustomerSource.setText(com.lorvira.yun.utils.TextUtils.redCustomerSource(isNull(texts.get(7))));
            } else {
                tvCustomerSource.setText(isNull(texts.get(7)));
            }
        }
        if ((FlowDetailActivity.isNeedRed8 && getCondition1()) || ReviewDetailActivity.isNeedRed8 && getCondition2()) {
            Log.d("Test", "执行了1");
            tvNote.setText(com.lorvira.yun.utils.TextUtils.redNote(isNull(texts.get(8))));
        } else {
            Log.d("Test", "执行了2");
            tvNote.setText(isNull(texts.get(8)));
        }
        if ((FlowDetailActivity.isNeedRed9 && getCondition1()) || ReviewDetailActivity.isNeedRed9 && getCondition2()) {
            tvDetailAddr.setText(com.lorvira.yun.utils.TextUtils.redNote(isNull(texts.get(9))));
        } else {
            tvDetailAddr.setText(isNull(texts.get(9)));
        }

        // split takes a regex, so the pipe is escaped; texts.get(2) = "a|b" gives the rows "a" and
        // "b". When the highlight condition is met, each row is compared with the pre-change list;
        // otherwise rows keep the item layout's colour.
        if (((FlowDetailActivity.isNeedRed2) && getCondition1()) || ((ReviewDetailActivity.isNeedRed2) && getCondition2())) {
            //手机号
            new RVUtils(rvPhone).adapter(phoneList = Arrays.asList(texts.get(2).split("\\|")), (holder, position) -> {
                holder.setText(R.id.tvLeft, "手        机：");
                holder.setText(R.id.tvRight, sparsePhone(phoneList.get(position)));
                ((TextView) holder.getView(R.id.tvRight)).setTextColor(Color.parseColor("#F91919"));

                // numbers already present before the modification are shown in the normal colour
                oldPhoneList = Arrays.asList(texts.get(10).split("\\|"));
                // Example: texts.get(2) = "a|b" and texts.get(10) = "a" give row 0 in #171D23 and
                // row 1 in #F91919, since only "b" is absent from the old list. The match is exact
                // string equality per element.
                if (oldPhoneList.contains(phoneList.get(position))) {
                    ((TextView) holder.getView(R.id.tvRight)).setTextColor(Color.parseColor("#171D23"));
                } else {
                    ((TextView) holder.getView(R.id.tvRight)).setTextColor(Color.parseColor("#F91919"));
                }
            }, position -> 0, R.layout.item_phone1);

        } else {
            // In this branch, rows pass through sparsePhone and keep the item layout's text
            // colour.
            new RVUtils(rvPhone).adapter(phoneList = Arrays.asList(texts.get(2).split("\\|")), (holder, position) -> {
                holder.setText(R.id.tvLeft, "手        机：");
                holder.setText(R.id.tvRight, sparsePhone(phoneList.get(position)));
            }, position -> 0, R.layout.item_phone1);
        }

        // Same scheme as the phone list, with texts.get(3) as the current landlines and
        // texts.get(11) as the pre-change ones.
        if (((FlowDetailActivity.isNeedRed3) && getCondition1()) || ReviewDetailActivity.isNeedRed3 && getCondition2()) {

            //固话
            new RVUtils(rvTel).adapter(telList = Arrays.asList(texts.get(3).split("\\|")), (holder, position) -> {
                holder.setText(R.id.tvLeft, "固        话：");
                holder.setText(R.id.tvRight, sparseTel(telList.get(position)));

                oldTelList = Arrays.asList(texts.get(11).split("\\|"));
                L.fmt11("关键数据" + texts.get(11));
                if (oldTelList.contains(telList.get(position))) {
                    ((TextView) holder.getView(R.id.tvRight)).setTextColor(Color.parseColor("#171D23"));
                } else {
                    ((TextView) holder.getView(R.id.tvRight)).setTextColor(Color.parseColor("#F91919"));
                }
            }, position -> 0, R.layout.item_phone1);
        } else {
            //固话
            new RVUtils(rvTel).adapter(telList = Arrays.asList(texts.get(3).split("\\|")), (holder, position) -> {
                holder.setText(R.id.tvLeft, "固        话：");
                holder.setText(R.id.tvRight, sparseTel(telList.get(position)));
            }, position -> 0, R.layout.item_phone1);
        }

        // The first tap (IS_SHOW false) rebuilds both lists with raw, unmasked numbers. Here the
        // flags are checked without the host-activity test, and | evaluates both operands, so
        // either activity's flag colours every row of that list #F91919 with no comparison against
        // the old list. The second tap sets the closed icon and rewrites only the two summary text
        // views; the lists stay as the first tap built them.
        ivEye.setOnClickListener(v -> {
            if (!IS_SHOW) {
                ivEye.setImageResource(R.mipmap.icon_eyes_open);
                if ((FlowDetailActivity.isNeedRed2) | (ReviewDetailActivity.isNeedRed2)) {
                    new RVUtils(rvPhone).adapter(phoneList = Arrays.asList(texts.get(2).split("\\|")), (holder, position) -> {
                        holder.setText(R.id.tvLeft, "手         机：");
                        holder.setText(R.id.tvRight, phoneList.get(position));
                        ((TextView) holder.getView(R.id.tvRight)).setTextColor(Color.parseColor("#F91919"));
                    }, position -> 0, R.layout.item_phone1);
                } else {
                    new RVUtils(rvPhone).adapter(phoneList = Arrays.asList(texts.get(2).split("\\|")), (holder, position) -> {
                        holder.setText(R.id.tvLeft, "手         机：");
                        holder.setText(R.id.tvRight, phoneList.get(position));
                    }, position -> 0, R.layout.item_phone1);
                }
                if ((FlowDetailActivity.isNeedRed3) | (ReviewDetailActivity.isNeedRed3)) {
                    new RVUtils(rvTel).adapter(telList = Arrays.asList(texts.get(3).split("\\|")), (holder, position) -> {
                        holder.setText(R.id.tvLeft, "固         话：");
                        holder.setText(R.id.tvRight, telList.get(position));
                        ((TextView) holder.getView(R.id.tvRight)).setTextColor(Color.parseColor("#F91919"));
                    }, position -> 0, R.layout.item_phone1);
                } else {
                    new RVUtils(rvTel).adapter(telList = Arrays.asList(texts.get(3).split("\\|")), (holder, position) -> {
                        holder.setText(R.id.tvLeft, "固         话：");
                        holder.setText(R.id.tvRight, telList.get(position));
                    }, position -> 0, R.layout.item_phone1);
                }
                IS_SHOW = true;
            } else {
                ivEye.setImageResource(R.mipmap.icon_eyes_closed);
                if ((FlowDetailActivity.isNeedRed2) | (ReviewDetailActivity.isNeedRed2)) {
                    tvCustomerPhone.setText(com.lorvira.yun.utils.TextUtils.redCustomerPhone());
                } else {
                    tvCustomerPhone.setText("***********");
                }
                if ((FlowDetailActivity.isNeedRed3) | (ReviewDetailActivity.isNeedRed3)) {
                    tvCustomerTel.setText(com.lorvira.yun.utils.TextUtils.redCustomerTel());
                } else {
                    tvCustomerTel.setText("***-********");
                }
                IS_SHOW = false;
            }
        });

        // Runs after each global layout pass and is never removed, so the height is posted again
        // whenever the content re-lays out. The event class follows the host's simple class name:
        // FlowDetailActivity gets its own HeightInfo, and any other host gets
        // ReviewDetailActivity.HeightInfo.
        llContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {

            if (getActivity().getClass().getSimpleName().equals("FlowDetailActivity")) {
                EventBus.getDefault().post(new FlowDetailActivity.HeightInfo(llContent.getHeight()));
            } else {
                EventBus.getDefault().post(new ReviewDetailActivity.HeightInfo(llContent.getHeight()));
            }
        });


    }

    /**
     * Compares the simple class name, so a subclass of FlowDetailActivity gives false;
     * getActivity() must be non-null when this is called.
     */
    private boolean getCondition1() {
        return getActivity().getClass().getSimpleName().equals("FlowDetailActivity");
    }

    /**
     * Same check for ReviewDetailActivity; it gates the ReviewDetailActivity isNeedRed flags in
     * onCreateView.
     */
    private boolean getCondition2() {
        return getActivity().getClass().getSimpleName().equals("ReviewDetailActivity");
    }
}
