/*
 * Shows one customer's detail screen, either a funder (intent type 1) or a debit customer (any
 * other type), with four tabbed fragments and a header popup menu of actions. onCreate binds the
 * views, builds the popup, reads the customer bean from the launching Intent, and builds the tabs
 * only if the network is up. Otherwise the disconnect view's retry builds them later. Most menu
 * actions dismiss the popup, start the progress overlay, check the network and then call
 * doAddDemand, doEditor or doValid, whose callbacks stop the overlay and open the next screen.
 * Marking a customer invalid runs doValid first, then opens either CustomerInvaildActivity or a
 * bottom confirmation dialog whose confirm button posts a second request; if it succeeds, that
 * request posts an UpdateEvent and finishes the activity.
 */
package com.lorvira.yun.activitys.customer.detail;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvira.yun.R;
import com.lorvira.yun.activitys.follow_helper.CustomerInvaildActivity;
import com.lorvira.yun.activitys.follow_helper.FollowDetailActivity;
import com.lorvira.yun.activitys.follow_helper.NewNoteActivity;
import com.lorvira.yun.base.BaseFragment;
import com.lorvira.yun.base.SimpleBackBaseActivity;
import com.lorvira.yun.beans.CommonBean;
import com.lorvira.yun.beans.CustomerDebitBean;
import com.lorvira.yun.beans.CustomerEditRespon;
import com.lorvira.yun.beans.CustomerFunderBean;
import com.lorvira.yun.beans.DebitCreateDemandRespon;
import com.lorvira.yun.beans.FunderCreateDamandRespon;
import com.lorvira.yun.beans.LoginBean;
import com.lorvira.yun.beans.RequestContentRespon;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.improve.customer.AddDebitNeedsActivity;
import com.lorvira.yun.improve.customer.AddFunderNeedsActivity;
import com.lorvira.yun.improve.customer.FormActivity;
import com.lorvira.yun.improve.customer.NeedsListActivity;
import com.lorvira.yun.improve.view.HeaderView;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.DensityUtils;
import com.lorvira.yun.utils.FragPagerUtils;
import com.lorvira.yun.utils.FragmentUtils;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_customer_detail)
public class CustomerDetailActivity extends SimpleBackBaseActivity {
    @Override
    protected void loadData() {

    }

    /**
     * Intent key for the customer kind. A value of 1 selects the funder bean; any other value,
     * including the -1 default when the extra is missing, selects the debit bean.
     */
    public static final String TYPE_TAG = "type";
    /**
     * Static, so it is shared by every instance of this activity. The tab listener looks fragments
     * up here by the integer tag of the tab, so the order of insertion must match tags 0 to 3.
     */
    public static List<BaseFragment> fragments = new ArrayList<>();
    FragmentUtils fragmentUtils;
    /**
     * onCreate sets only one of debitBean and funderBean, depending on type, and leaves the other
     * null. Every later branch must read the bean that matches type.
     */
    public CustomerDebitBean debitBean;
    public CustomerFunderBean funderBean;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Holds the activity window attributes captured when the popup is shown, so that the dismiss
     * listener can restore full opacity on the same object.
     */
    private WindowManager.LayoutParams layoutParams;
    private ProgressUtils mProgressUtils;

    FragPagerUtils<BaseFragment> pagerUtils;
    public int type;
    @BindView(R.id.header)
    HeaderView header;

    private View popMenuView;
    private PopupWindow mWindow;
    NetDisconnectUtils netDisconnectUtils;
    /**
     * Dialog most recently built by setDialog. The invalidation success callbacks dismiss it
     * before finishing.
     */
    private Dialog btmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mProgressUtils = new ProgressUtils(this, FrameLayout.class);
        initPopWidowView();
        // Retry handler of the disconnect view: it builds the tabs only once the network is back,
        // and otherwise only shows a toast.
        netDisconnectUtils = new NetDisconnectUtils(this, FrameLayout.class, view -> {
            if (NetWorkUtils.isNetworkConnected(this)) {
                netDisconnectUtils.hide();
                init();
            } else {
                showToast("网络未连接");
            }
        });
        type = getIntent().getIntExtra(TYPE_TAG, -1);
        if (type == 1) {
            funderBean = (CustomerFunderBean) getIntent().getSerializableExtra("item");
        } else {
            debitBean = (CustomerDebitBean) getIntent().getSerializableExtra("item");
        }
        // With no network here, the tab layout stays empty until the disconnect view's retry calls
        // init.
        if (NetWorkUtils.isNetworkConnected(this)) {
            init();
        }
        header.ivBack.setOnClickListener(v -> finish());
        // The right header icon toggles the popup menu through showPopWindow.
        header.iv_right.setOnClickListener(v -> showPopWindow());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Attaches the menu click handlers. mWindow is created lazily in showPopWindow, but these
     * handlers run only on clicks inside the shown popup, so mWindow is set by the time any of
     * them dismisses it.
     */
    private void initPopWidowView() {
        popMenuView = View.inflate(mContext, R.layout.pop_customer_detail, null);
        PopViewHolder popViewHolder = new PopViewHolder(popMenuView);
        //点击全部需求 需求列表界面
        popViewHolder.mTvAllDemand.setOnClickListener(
                view -> {
                    mWindow.dismiss();
                    // Unlike the other actions, this one skips the network check and the progress
                    // overlay and opens the needs list straight away, passing whether the customer
                    // is a funder and the matching id.
                    NeedsListActivity.show(mContext,
                            type == 1,
                            type == 1 ?
                                    funderBean.getFunder_id() :
                                    debitBean.getCustomer_id());
                }
        );
        // 新增需求指令
        popViewHolder.mTvAddDemand.setOnClickListener(
                view -> {
                    mWindow.dismiss();
                    mProgressUtils.start();
                    // The overlay is started before the check so that both branches stop it: here
                    // directly, and otherwise in the doAddDemand callbacks.
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        showToast("当前无网络");
                        mProgressUtils.stop();
                    } else {
                        switch (type) {
                            case 1: {
                                doAddDemand(true, funderBean.getFunder_id());
                                break;
                            }
                            default: {
                                doAddDemand(false, debitBean.getCustomer_id());
                                break;
                            }
                        }
                    }
                }
        );
        popViewHolder.mTvAddNote.setOnClickListener(
                view -> {
                    mWindow.dismiss();
                    // 新建跟进日志
                    Intent intent = new Intent(this, NewNoteActivity.class);
                    intent.putExtra("from_customer", true);
                    // The id goes under funder_id or customer_id according to the kind, and the
                    // kind itself is passed on as type. Both from_customer and fromCus are set to
                    // true.
                    if (type == 1) {
                        intent.putExtra("funder_id", funderBean.getFunder_id());
                        intent.putExtra("type", type);

                    } else {
                        intent.putExtra("customer_id", debitBean.getCustomer_id());
                        intent.putExtra("type", type);

                    }
                    intent.putExtra("fromCus", true);
                    startActivity(intent);
                }
        );
        popViewHolder.mTvEditCustomer.setOnClickListener(
                view -> {
                    // 编辑客户信息
                    mWindow.dismiss();
                    mProgressUtils.start();
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        showToast("当前无网络");
                        mProgressUtils.stop();
                    } else {
                        switch (type) {
                            case 1: {
                                doEditor(true, funderBean.getFunder_id());
                                break;
                            }
                            default: {
                                doEditor(false, debitBean.getCustomer_id());
                                break;
                            }
                        }
                    }

                }
        );
        popViewHolder.mTvEditInfo.setOnClickListener(
                view -> {
                    // 设为无效指令
                    mWindow.dismiss();
                    mProgressUtils.start();
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        showToast("当前无网络");
                        mProgressUtils.stop();
                    } else {
                        // The group id read from SPUtils, with an empty default, picks the
                        // follow-up after the validity request succeeds. For "1001",
                        // CustomerInvaildActivity opens for a result with request code 2. Any
                        // other group, or no stored value, gets the bottom confirmation dialog.
                        if (SPUtils.getString(mContext, LoginBean.GROUP_ID, "").equals("1001")) {
                            doValid(type == 1, type == 1 ? funderBean.getFunder_id() : debitBean.getCustomer_id(), () -> {
                                Intent intent = new Intent(this, CustomerInvaildActivity.class);
                                // The type is read from the Intent again here; it matches the
                                // field, because TYPE_TAG is also "type".
                                if (getIntent().getIntExtra("type", -1) != 1) {
                                    intent.putExtra("customer_id", debitBean.getCustomer_id());
                                    // fang is 1 for a debit customer and 2 for a funder, the same
                                    // coding that setDialog uses.
                                    intent.putExtra("fang",1);
                                } else {
                                    intent.putExtra("funder_id", funderBean.getFunder_id());
                                    intent.putExtra("fang",2);
                                }
                                intent.putExtra("type", 1);
                                startActivityForResult(intent, 2);
                            });
                        } else {
                            doValid(type == 1, type == 1 ? funderBean.getFunder_id() : debitBean.getCustomer_id(), () -> {
                                if (type == 1) {
                                    // The second argument is always 1 here, which is the only
                                    // value for which the dialog's confirm button sends a request.
                                    setDialog(2,1);
                                } else {
                                    setDialog(1,1);
                                }

                            });
                        }


                    }

                }
        );
        //点击指令以外区域退出弹出框代码
        popViewHolder.rl_dialog_container.setOnClickListener(view -> mWindow.dismiss());
    }

    /**
     * Requests the data needed to create a demand from the debit or funder endpoint, on top of the
     * base parameters from MapUtils.getMap. A non-null response is handed to the matching
     * add-needs screen. Each callback stops the progress overlay; onStatus also shows the server
     * message, and onError only stops the overlay.
     */
    private void doAddDemand(boolean isFunder, String type_id) {
        HashMap<String, String> map = MapUtils.getMap(mContext);
        if (!isFunder) {
            map.put("customer_id", type_id);
            new NetWork(mContext, Constants.DEBIT_CREATE_DEMAND, map, false, new ResultCallback<DebitCreateDemandRespon>() {
                @Override
                public void onError(String msg) {
                    mProgressUtils.stop();
                }

                @Override
                public void onResult(DebitCreateDemandRespon response) {
                    logJson(response);
                    mProgressUtils.stop();
                    if (response != null) {
                        AddDebitNeedsActivity.show(false, mContext, debitBean.getCustomer_id(), false, response);
                    }
                }

                @Override
                public void onStatus(String result, String code, String msg) {
                    mProgressUtils.stop();
                    showToast(msg);
                }
            });
        } else {
            // The funder branch reads the id from funderBean instead of type_id, although the
            // caller passes that same value.
            map.put("funder_id", funderBean.getFunder_id());
            new NetWork(mContext, Constants.CREATE_FUNDER_DEMAND, map, false, new ResultCallback<FunderCreateDamandRespon>() {
                @Override
                public void onError(String msg) {
                    mProgressUtils.stop();
                }

                @Override
                public void onResult(FunderCreateDamandRespon response) {
                    logJson(response);
                    mProgressUtils.stop();
                    if (response != null) {
                        AddFunderNeedsActivity.show(false, mContext, funderBean.getFunder_id(), false, response);
                    }
                }

                @Override
                public void onStatus(String result, String code, String msg) {
                    mProgressUtils.stop();
                    showToast(msg);
                }
            });
        }
    }

    /**
     * Sends the validity request with invalid_type "0" to the funder or customer endpoint.
     * onCheckFinish runs only when the result is non-null, so on an error, a status message or a
     * null response, no follow-up screen or dialog appears.
     */
    private void doValid(boolean isFunder, String type_id, final FollowDetailActivity.OnCheckFinish onCheckFinish) {
        HashMap<String, String> map = MapUtils.getMap(mContext);
        map.put(isFunder ? "funder_id" : "customer_id", type_id);
        map.put("invalid_type", "0");
        new NetWork(mContext,
                isFunder ? Constants.FUNDER_SET_VALID : Constants.CUSTOMER_SET_VALID,
                map,
                false, new ResultCallback<RequestContentRespon>() {
            @Override
            public void onError(String msg) {
                mProgressUtils.stop();
            }

            @Override
            public void onResult(RequestContentRespon response) {
                mProgressUtils.stop();
                if (response != null) {
                    logJson(response);
                    onCheckFinish.finish();
                }
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                mProgressUtils.stop();
                showToast(msg);
            }
        });
    }

    /**
     * Fetches the current customer data for editing and opens FormActivity with the kind, a true
     * flag and the response. On failure only the overlay stops, plus a toast for status replies.
     */
    private void doEditor(boolean isFunder, String type_id) {
        HashMap<String, String> map = MapUtils.getMap(mContext);
        map.put(isFunder ? "funder_id" : "customer_id", type_id);
        new NetWork(mContext,
                isFunder ? Constants.EDIT_FUNDER_INFO : Constants.EDIT_DEBIT_INFO,
                map,
                false, new ResultCallback<CustomerEditRespon>() {
            @Override
            public void onError(String msg) {
                mProgressUtils.stop();
            }

            @Override
            public void onResult(CustomerEditRespon response) {


                mProgressUtils.stop();
                if (response != null) {
                    logJson(response);
                    FormActivity.start(mContext, isFunder, true, response);
                }
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                mProgressUtils.stop();
                showToast(msg);
            }
        });
    }

    /**
     * Toggles the menu: it opens it if hidden and dismisses it if shown. The PopupWindow is built
     * once and reused. It is focusable and touchable outside, so a tap outside dismisses it and
     * fires the listener that restores alpha 1.
     */
    private void showPopWindow() {
        if (mWindow == null) {
            mWindow = new PopupWindow(popMenuView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            mWindow.setFocusable(true);
            mWindow.setOutsideTouchable(true);
            mWindow.setBackgroundDrawable(null);
            mWindow.update();
            mWindow.setOnDismissListener(() -> {
                layoutParams.alpha = 1f;
                getWindow().setAttributes(layoutParams);
            });
        }
        if (!mWindow.isShowing()) {
            // The x offset is the screen width minus 160 dp, which shifts the menu toward the
            // right edge under the header. For example, on a 1080 px screen where 160 dp converts
            // to 480 px, the offset is 600 px; the -20 y offset lifts the menu slightly.
            mWindow.showAsDropDown(header, getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(this, 160), -20);
            layoutParams = getWindow().getAttributes();
            // Dims the whole activity window to 30% opacity while the menu is shown.
            layoutParams.alpha = 0.3f;
            getWindow().setAttributes(layoutParams);
        } else mWindow.dismiss();
    }

    /**
     * Builds the four fragments, their container switcher and the tab strip. Because the retry
     * handler can call this again, the fragment list is rebuilt on each call.
     */
    private void init() {
        // the list is static; drop fragments of earlier instances so tab indexes match
        fragments.clear();
        fragments.add(new BaseDataFragment());
        fragments.add(new CustomerLogFragment());
        fragments.add(new DemandLogFragment());
        fragments.add(new FollowLogFragment());
        fragmentUtils = new FragmentUtils<>(this, fragments,
                R.id.container
        );

        pagerUtils = new FragPagerUtils<>(this);
        // Creates 4 tabs. For each position the callback inflates tv_tab_title as the custom view,
        // sets the position as the tab tag and sets the title. Only tab 0 gets white text here, as
        // it is the one shown first.
        pagerUtils.addTabLayout(tabLayout, false, false, 4, (tab, position) -> {
            tab.setCustomView(R.layout.tv_tab_title);
            switch (position) {
                case 0: {
                    tab.setTag(0);
                    findTabTextView(tab.getCustomView(), R.id.tvTab).setText("客户信息");
                    findTabTextView(tab.getCustomView(), R.id.tvTab).setTextColor(Color.parseColor("#ffffff"));
                    break;
                }
                case 1: {
                    tab.setTag(1);
                    findTabTextView(tab.getCustomView(), R.id.tvTab).setText("客户日志");
                    break;
                }
                case 2: {
                    tab.setTag(2);
                    findTabTextView(tab.getCustomView(), R.id.tvTab).setText("需求日志");
                    break;
                }
                case 3: {
                    tab.setTag(3);
                    findTabTextView(tab.getCustomView(), R.id.tvTab).setText("跟进日志");
                    break;
                }
            }

        });
        // A zero indicator height hides the underline, so the selected tab is marked only by its
        // text color: white when selected, #B8D4F5 when not.
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#999999"));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast needs the integer tag set in the tab callback. A tab without a tag
                // would fail here, and a tag outside 0 to 3 would be out of range for the list.
                fragmentUtils.switchFragment(fragments.get((int) tab.getTag()));
                findTabTextView(tab.getCustomView(), R.id.tvTab).setTextColor(Color.parseColor("#ffffff"));

            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                findTabTextView(tab.getCustomView(), R.id.tvTab).setTextColor(Color.parseColor("#B8D4F5"));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Assumes the custom view holds a TextView with the given id. It returns null if the id is
     * absent.
     */
    private TextView findTabTextView(View customView, int tvTab) {
        return (TextView) customView.findViewById(tvTab);
    }

    /**
     * Holds the popup menu views. The constructor fills the fields through ButterKnife, which uses
     * the matching PopViewHolder binding class.
     */
    static class PopViewHolder {
        @BindView(R.id.tv_all_demand)
        TextView mTvAllDemand;
        @BindView(R.id.tv_add_demand)
        TextView mTvAddDemand;
        @BindView(R.id.tv_add_note)
        TextView mTvAddNote;
        @BindView(R.id.tv_edit_customer)
        TextView mTvEditCustomer;
        @BindView(R.id.tv_edit_info)
        TextView mTvEditInfo;
        @BindView(R.id.rl_dialog_container)
        RelativeLayout rl_dialog_container;

        PopViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * fang selects the customer kind (1 debit, 2 funder), and the confirm button sends a request
     * only when type is 1. Cancel only dismisses the dialog. Confirm leaves the dialog open until
     * a success callback dismisses it.
     */
    public void setDialog(int fang, int type) {
        btmDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog, null);
        contentView.findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            //判断当前客户的选项款类型  1 是债方 2 是资方
            if (fang == 1 && type == 1) {
                doJieCustomerInvaild();
            } else if (fang == 2 && type == 1) {
                doZiCustomerInvaild();
            }
        });
        contentView.findViewById(R.id.tvCancel).setOnClickListener(v -> {
            btmDialog.dismiss();
        });
        btmDialog.setContentView(contentView);
        Window dialogWindow = btmDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // Measuring with zero specs, which are UNSPECIFIED, gives the natural height of the
        // content, so the dialog is full screen width and exactly as tall as its layout.
        contentView.measure(0, 0);
        lp.height = contentView.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        btmDialog.show();

    }


    /**
     * Sends the funder invalidation with invalid_type "0". On success it shows a toast, posts
     * UPDATE_PAGE so that event subscribers refresh, dismisses the dialog and closes this screen.
     * On error or status it only shows the message and leaves the dialog open for another try.
     */
    private void doZiCustomerInvaild() {
        new NetWork(this, Constants.FUNDER_SET_VALID,
                new MapUtils(this)
                        .put("funder_id", funderBean.getFunder_id())
                        .put("invalid_type", "0")
                        .get(), true,
                new ResultCallback<CommonBean.DataBean>() {
                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onResult(CommonBean.DataBean response) {
                        showToast("提交成功");
                        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));
                        btmDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onStatus(String result, String code, String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Debit-customer counterpart of doZiCustomerInvaild. It uses the customer endpoint and the
     * debitBean id, with the same success and failure handling.
     */
    private void doJieCustomerInvaild() {
        new NetWork(this, Constants.CUSTOMER_SET_VALID,
                new MapUtils(this).put("customer_id", debitBean.getCustomer_id()).put("invalid_type", "0").get(),
                true,
                new ResultCallback<CommonBean.DataBean>() {
                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onResult(CommonBean.DataBean response) {
                        showToast("提交成功");
                        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));
                        btmDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onStatus(String result, String code, String msg) {
                        showToast(msg);
                    }
                });
    }
}
