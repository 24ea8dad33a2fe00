/*
 * Shows one 接方 (type 1) or 资方 (type 2) demand record in four tab-switched fragments, and lets the
 * user change its status, invalidate it, edit it, add a note or step through the list. init reads
 * the intent extras and builds the tabs, the static fragments list and the header popup. onCreate
 * then wires the popup's four items, so init must run first. Menu actions go through doValid, then
 * open an activity or a cached BottomDialog whose buttons call FollowDetailPresenter. The
 * FollowDetailListener callbacks show a toast, post an UpdateEvent and dismiss that dialog. pre
 * and next move itemPos through pages of ten, refetch the page and reload all four fragments.
 */
package com.lorvira.yun.activitys.follow_helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.base.BaseFragment;
import com.lorvira.yun.beans.DebitDemandEditRespon;
import com.lorvira.yun.beans.FunderDemandEditRespon;
import com.lorvira.yun.beans.JieDemandStatus;
import com.lorvira.yun.beans.LoginBean;
import com.lorvira.yun.beans.PageId;
import com.lorvira.yun.beans.RequestContentRespon;
import com.lorvira.yun.beans.StopProgress;
import com.lorvira.yun.beans.ZiDemandStatus;
import com.lorvira.yun.beans.ZiId;
import com.lorvira.yun.contants.ColorVal;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.dialog.BottomDialog;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.improve.cjbb_form.model.CJBBFormBean;
import com.lorvira.yun.improve.cjbb_form.view.CJBBFormActivity;
import com.lorvira.yun.improve.customer.AddDebitNeedsActivity;
import com.lorvira.yun.improve.customer.AddFunderNeedsActivity;
import com.lorvira.yun.improve.html.WebActivity;
import com.lorvira.yun.improve.view.BottomMenu;
import com.lorvira.yun.improve.view.HeaderView;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.DensityUtils;
import com.lorvira.yun.utils.FragPagerUtils;
import com.lorvira.yun.utils.FragmentUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.PopupUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.SDFUtils;
import com.lorvira.yun.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 跟进助手,展示资方和接方详情,数据都是相同的
 * 不过内容不同
 */
public class FollowDetailActivity extends BaseActivity implements FollowDetailListener {
    /**
     * Intent key under which doDemandEdit passes the edit response to AddDebitNeedsActivity or
     * AddFunderNeedsActivity.
     */
    public static final String EXTRA_DEMAND_INFO = "extra_demand_info";
    @BindView(R.id.btmMenu)
    BottomMenu btmMenu;

    /**
     * Filled in init in a fixed order: index 0 is DemandDetailFragment (type 1) or
     * ZiDemandFragment (otherwise), then BaseDataFragment, DemandLogFragment and
     * FollowLogFragment. The rest of the class casts by index, so the order must not change. Being
     * static, it is shared across instances, and each new instance replaces it.
     */
    public static List<BaseFragment> fragments;
    /**
     * Each instance of this activity is appended in onCreate.
     */
    public static List<Activity> activities = new ArrayList<>();
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.btnNote)
    TextView btnNote;
    @BindView(R.id.btnNext)
    TextView btnNext;
    @BindView(R.id.btnPre)
    TextView btnPre;
    @BindView(2131231030)
    HeaderView header;
    /**
     * Set in init and set back to null in onDestroy.
     */
    public static FollowDetailActivity instance;
    private FollowDetailPresenter presenter;
    private ProgressUtils progressUtils;
    private TabLayout.OnTabSelectedListener listener;
    private WindowManager.LayoutParams lp;
    /**
     * Zero-based index of the shown record in the whole list, taken from the "pos" extra and moved
     * by pre and next. With pages of ten, itemPos 23 gives currentPage (23 + 10) / 10 = 3 and pos
     * 23 % 10 = 3.
     */
    public int itemPos;
    /**
     * Index of the shown record within the page currently fetched, 0 to 9 in the usual case; it
     * picks the entry out of the JieIds or ZiIds response.
     */
    private int pos;
    /**
     * One-based page number that getJieMap and getZiMap send as "p". It must be set before those
     * maps are built.
     */
    private int currentPage;
    private int page;
    private int pageCount;
    /**
     * 1 for 接方 and 2 for 资方, read from the "type" extra with -1 as the default. Most branches
     * treat any value other than 1 as 资方.
     */
    public int type;
    public String customerId;
    public String funderId;
    public String demand_id;
    /**
     * Receives the page lists fetched in the type 1 paths of pre and in the page-crossing type 1
     * path of next.
     */
    List<PageId.DataBean.ListBean> pageIds = new ArrayList<>();

    FragPagerUtils fragPagerUtils;


    FragmentUtils fragmentUtils;
    PopupUtils popupUtils;
    /**
     * Cached 成交 dialogs built by jieQW2CJ: the first for "个贷相关", the second for the other types.
     * finishJieQW2CJ dismisses whichever one exists.
     */
    private Dialog dialogJIeQW2CJ1;
    private Dialog dialogJIeQW2CJ2;
    /**
     * Rebuilt by every setInvaildDialog call and dismissed by the four invalid callbacks.
     */
    private Dialog btmDialog;

    /**
     * Wires the tabs, the presenter, the EventBus registration and the header popup, and reads the
     * record's ids and position from the intent. The layout must already be bound, because the
     * views btnNext, btnPre, tabLayout and header are used here.
     */
    private void init() {
        instance = this;

        listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab tag is the index set in the addTabLayout callback below, so tab i shows
                // fragments.get(i). An untagged tab would fail on the Integer unboxing.
                fragmentUtils.switchFragment(fragments.get((Integer) tab.getTag()));
                // The selected tab is marked only by white text, since the indicator height is set
                // to 0 further down.
                tv(tab.getCustomView(), R.id.tvTab).setTextColor(Color.parseColor("#ffffff"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tv(tab.getCustomView(), R.id.tvTab).setTextColor(Color.parseColor("#B8D4F5"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };

        // The activity is passed twice: once as the context and once as the FollowDetailListener
        // that receives the results.
        presenter = new FollowDetailPresenter(this, this);
        // Registers the @Subscribe methods msg and bus. onDestroy unregisters them.
        EventBus.getDefault().register(this);

        // Also published through Constants.currentFragment, where code outside this activity can
        // read it.
        type = getIntent().getIntExtra("type", -1);
        Constants.currentFragment = type;
        customerId = getIntent().getStringExtra("customer_id");
        funderId = getIntent().getStringExtra("funder_id");
        demand_id = getIntent().getStringExtra("demand_id");
        itemPos = getIntent().getIntExtra("pos", 0);
        // Both default to true. A false value greys the button to alpha 0.4 and makes it
        // unclickable, which is the same disabled look pre and next use.
        boolean canPre = getIntent().getBooleanExtra("canPre", true);
        boolean hasNext = getIntent().getBooleanExtra("hasNext", true);
        if (!hasNext) {
            btnNext.setClickable(false);
            btnNext.setAlpha(0.4f);
        }
        if(!canPre){
            btnPre.setClickable(false);
            btnPre.setAlpha(0.4f);
        }else{
            btnPre.setClickable(true);
            btnPre.setAlpha(1f);
        }

        progressUtils = new ProgressUtils(this, FrameLayout.class);

        fragPagerUtils = new FragPagerUtils(this);
        // Four tabs are created. The callback gives each one the tv_tab_title view, its index as
        // tag and its title. Only tab 0 starts with white text, because the listener that paints
        // selections is attached later.
        fragPagerUtils.addTabLayout(tabLayout, false, false, 4, (tab, i) -> {
            tab.setCustomView(R.layout.tv_tab_title);
            switch (i) {
                case 0:
                    tab.setTag(i);
                    tv(tab.getCustomView(), R.id.tvTab).setText("需求信息");
                    tv(tab.getCustomView(), R.id.tvTab).setTextColor(Color.parseColor("#ffffff"));
                    break;
                case 1:
                    tab.setTag(i);
                    tv(tab.getCustomView(), R.id.tvTab).setText("客户信息");
                    break;
                case 2:
                    tab.setTag(i);
                    tv(tab.getCustomView(), R.id.tvTab).setText("需求日志");
                    break;
                case 3:
                    tab.setTag(i);
                    tv(tab.getCustomView(), R.id.tvTab).setText("跟进日志");
                    break;
            }
        });




        // The "type" extra is read again here with default 1 instead of -1. With the extra
        // missing, the field type is -1 but this still builds the DemandDetailFragment set. Index
        // 0 is the only slot that differs between the two sets.
        if (getIntent().getIntExtra("type", 1) == 1) {
            fragmentUtils = new FragmentUtils<>(this,
                    fragments = Arrays.asList(new DemandDetailFragment(),
                            new BaseDataFragment(), new DemandLogFragment(), new FollowLogFragment()), R.id.fl_container);
        } else {
            fragmentUtils = new FragmentUtils<>(this,
                    fragments = Arrays.asList(new ZiDemandFragment(),
                            new BaseDataFragment(), new DemandLogFragment(), new FollowLogFragment()), R.id.fl_container);
        }

        // All four are added at once (previous / next and a new note reload each of them), the first shown.
        for (int i = 1; i < fragments.size(); i++) fragmentUtils.switchFragment(fragments.get(i));
        // Forces the pending fragment transactions from the switches above to run now, before
        // fragment 0 is switched in as the visible one.
        getSupportFragmentManager().executePendingTransactions();
        fragmentUtils.switchFragment(fragments.get(0));
        // A zero-height indicator leaves the text colour as the only selection mark.
        tabLayout.setSelectedTabIndicatorHeight(0);
        // Attached only after fragment 0 is shown, so building the tabs does not trigger
        // onTabSelected.
        tabLayout.setOnTabSelectedListener(listener);


        // The dialog_type layout holds the four menu items tv1 to tv4, which onCreate wires
        // through doCustomerInvaild, doDemandInvaild, doDemandDataModify and doDemandStateChange.
        popupUtils = new PopupUtils(this, R.layout.dialog_type, () -> {


        });
        popupUtils.init(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        // Dims the window to alpha 0.3 and drops the popup below the header at x = screen width
        // minus 144 dp, y = -20. For example, a 1080 px wide screen at density 3 gives an offset
        // of 1080 - 432 = 648 px.
        header.iv_right.setOnClickListener(v -> {
            lp = getWindow().getAttributes();

            lp.alpha = 0.3f;
            getWindow().setAttributes(lp);
            popupUtils.getPopupWindow().showAsDropDown(header, (getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(this, 144)), -20);
        });

        // Restores the window alpha. lp is first set in the icon's click handler, which always
        // runs before the popup can be dismissed.
        popupUtils.getPopupWindow().setOnDismissListener(() -> {
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
        });

    }

    /**
     * The order matters. The content view must exist before ButterKnife binds it, init needs the
     * bound views, and the four menu wirings need the popupUtils that init creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_detail2);

        activities.add(this);

        ButterKnife.bind(this);

        init();


        doCustomerInvaild();
        doDemandInvaild();
        doDemandDataModify();
        doDemandStateChange();

    }


    /**
     * 需求状态修改
     */
    private void doDemandStateChange() {
        // Menu item tv4. With no network it only shows a toast and closes the popup. A missing
        // demand_id, or one equal to "0", means there is no demand to change. Otherwise the
        // presenter is asked for the current status, and getJieDemandStatus or getZiDemandStatus
        // below handle that status.
        popupUtils.getMenuView().findViewById(R.id.tv4).setOnClickListener(v -> {
            if (!NetWorkUtils.isNetworkConnected(this)) {
                showToast("当前无网络");
                popupUtils.dismiss();
                return;
            } else {
                popupUtils.dismiss();
            }
            if(isEmpty(demand_id) || demand_id.equals("0")){
                showToast("没有需求");
                return;
            }
            if (type == 1) {
                doJieFangChange();
            } else {
                doZiFangChange();
            }

        });
    }

    /**
     * 需求信息修改,点击后进入对应的修改页面
     */
    private void doDemandDataModify() {
        // Menu item tv3. It has the same network and demand_id checks as tv4, then loads the edit
        // data through doDemandEdit. The flag is true, selecting the 资方 endpoint, only when the
        // "type" extra is 2.
        popupUtils.getMenuView().findViewById(R.id.tv3).setOnClickListener(v -> {
            if (!NetWorkUtils.isNetworkConnected(this)) {
                showToast("当前无网络");
                popupUtils.dismiss();
                return;
            } else {
                popupUtils.dismiss();
            }
            if(isEmpty(demand_id) || demand_id.equals("0")){
                showToast("没有需求");
                return;
            }
            doDemandEdit(getIntent().getIntExtra("type", -1) == 2);
        });
    }

    /**
     * Menu item tv2 invalidates the demand. doValid runs with isDemand true, so demand_id goes in
     * and invalid_type is "1". On success, a group id of "1001" opens CustomerInvaildActivity with
     * type 2 and the demand id; any other group shows the confirm dialog from
     * setInvaildDialog(fang, 2).
     */
    private void doDemandInvaild() {
        popupUtils.getMenuView().findViewById(R.id.tv2).setOnClickListener(v -> {
            if (!NetWorkUtils.isNetworkConnected(this)) {
                showToast("当前无网络");
                popupUtils.dismiss();
                return;
            } else {
                // The group id is read from SPUtils with "" as the default, so a missing value
                // takes the else branch.
                if (SPUtils.getString(mContext, LoginBean.GROUP_ID, "").equals("1001")) {
                    doValid(false, getIntent().getIntExtra("type", -1) == 2, true,
                            getIntent().getIntExtra("type", -1) == 1 ? customerId : funderId, () -> {
                                Intent intent1 = new Intent(this, CustomerInvaildActivity.class);
                                if (getIntent().getIntExtra("type", -1) == 1) {
                                    intent1.putExtra("customer_id", customerId);
                                    intent1.putExtra("fang", 1);
                                } else {
                                    intent1.putExtra("funder_id", funderId);
                                    intent1.putExtra("fang", 2);
                                }
                                intent1.putExtra("demand_id", demand_id);
                                intent1.putExtra("type", 2);
                                // Request code 2 is not one of the codes onActivityResult acts on.
                                startActivityForResult(intent1, 2);
                            });
                } else {
                    doValid(false, getIntent().getIntExtra("type", -1) == 2, true,
                            getIntent().getIntExtra("type", -1) == 1 ? customerId : funderId, () -> {
                                if (getIntent().getIntExtra("type", -1) == 1) {
                                    setInvaildDialog(1, 2);
                                } else {
                                    setInvaildDialog(2, 2);
                                }
                            });
                }
                // Runs as soon as the doValid request is sent. The popup closes before the
                // response, and the success lambda opens its activity or dialog later.
                popupUtils.dismiss();
            }


        });
    }

    /**
     * Menu item tv1 invalidates the customer. It mirrors tv2, but with isDemand false doValid
     * sends no demand_id and sets invalid_type to "0". The activity it opens gets type 1 and no
     * demand id.
     */
    private void doCustomerInvaild() {
        popupUtils.getMenuView().findViewById(R.id.tv1).setOnClickListener(v -> {
            if (!NetWorkUtils.isNetworkConnected(this)) {
                showToast("当前无网络");
                popupUtils.dismiss();
                return;
            } else {
                if (SPUtils.getString(mContext, LoginBean.GROUP_ID, "").equals("1001")) {
                    doValid(false, getIntent().getIntExtra("type", -1) == 2, false,
                            getIntent().getIntExtra("type", -1) == 1 ? customerId : funderId, () -> {
                                Intent intent1 = new Intent(this, CustomerInvaildActivity.class);
                                if (getIntent().getIntExtra("type", -1) == 1) {
                                    intent1.putExtra("customer_id", customerId);
                                    intent1.putExtra("fang", 1);
                                } else {
                                    intent1.putExtra("funder_id", funderId);
                                    intent1.putExtra("fang", 2);
                                }
                                intent1.putExtra("type", 1);
                                startActivityForResult(intent1, 2);
                            });
                } else {
                    doValid(false, getIntent().getIntExtra("type", -1) == 2, false,
                            getIntent().getIntExtra("type", -1) == 1 ? customerId : funderId, () -> {
                                if (getIntent().getIntExtra("type", -1) == 1) {
                                    setInvaildDialog(1, 1);
                                } else {
                                    setInvaildDialog(2, 1);
                                }
                            });
                }
                popupUtils.dismiss();
            }

        });
    }


    /**
     * 资方需求变更
     */
    private void doZiFangChange() {
        // The 资方 status is requested by demand_id alone.
        presenter.requestZiDemandStatus(demand_id);
    }


    /**
     * 接方需求变更
     */
    private void doJieFangChange() {
        // The 接方 status request; getJieDemandStatus handles the returned status.
        presenter.requestJieDemandStatus(demand_id);
    }


    /**
     * These dialogs are built on first use and then reused. Their button lambdas read demand_id
     * and customerId from the fields at click time, so a cached dialog acts on the record that pre
     * or next loaded last.
     */
    private Dialog dialogJieMT2QW;
    private Dialog dialogJieGJ2MT;
    private Dialog dialogJieGJ2MT_NEED;
    /**
     * True when getJieDemandStatus built dialogJieGJ2MT_NEED last, and false when
     * jieGenJin2MianTan did. Each path rebuilds the dialog when the flag shows the other path
     * built it.
     */
    private boolean jieGJ2MTNeedLead;
    private Dialog dialogZiGJ2MT;
    private Dialog dialogZiMT2DPZ;
    private Dialog dialogZiDPZ2CJ;

    /**
     * A type title containing "贷款" goes straight to the agreement page in WebActivity. Any other
     * title first asks through a two-button dialog.
     */
    private void jieMianTan2QianWei(String typeText) {
        if (typeText.contains("贷款")) {
            startActivity(new Intent(this, WebActivity.class).putExtra("web_url", presenter.getHtmlURL(demand_id)).putExtra("web_title", "委托协议申请详情"));
        } else {
            if (dialogJieMT2QW == null)
                dialogJieMT2QW = new BottomDialog(this, R.layout.bottom_dialog_2item, (dialog, dialogView1) -> {
                    tv(dialogView1, R.id.tvTop).setText("该需求是否需要变更");
                    tv(dialogView1, R.id.tvConfirm1).setText("需要(填委托协议)");
                    tv(dialogView1, R.id.tvConfirm2).setText("不需要");
                    // 需要 opens the same page as the "贷款" branch and closes the dialog.
                    tv(dialogView1, R.id.tvConfirm1).setOnClickListener(v -> {

                        startActivity(new Intent(this, WebActivity.class)
                                .putExtra("web_url", presenter.getHtmlURL(demand_id)).putExtra("web_title", "委托协议申请详情"));
                        dialog.dismiss();
                    });
                    // 不需要 sends the request and leaves the dialog open; finishJieMT2QW dismisses
                    // it after success.
                    tv(dialogView1, R.id.tvConfirm2).setOnClickListener(v -> {
                        presenter.requestJieMianTan2QianWei(demand_id);
                    });
                    tv(dialogView1, R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
                }).getDialog();
            dialogJieMT2QW.show();
        }
    }

    /**
     * Handles a 接方 status of "0". A "贷款" title gets a single confirm button. Any other title gets
     * the 需要/不需要 dialog whose buttons send is_talk "1" or "0".
     */
    private void jieGenJin2MianTan(String typeText) {
        if (typeText.contains("贷款")) {
            if (dialogJieGJ2MT == null)
                dialogJieGJ2MT = new BottomDialog(this, R.layout.bottom_dialog, (dialog, dialogView1) -> {
                    tv(dialogView1, R.id.tvCancel).setOnClickListener(view -> {
                        dialog.dismiss();
                    });
                    tv(dialogView1, R.id.tvTop).setText("是否变更该客户需求状态");
                    tv(dialogView1, R.id.tvConfirm).setTextColor(ColorVal.BLACK_171D23);
                    tv(dialogView1, R.id.tvConfirm).setText("确认变更");
                    // The confirm button does not dismiss the dialog; finishJieGJ2MT does after
                    // success.
                    tv(dialogView1, R.id.tvConfirm).setOnClickListener(view -> {
                        presenter.requestJieGenJin2MianTan(demand_id, customerId);
                    });

                }).getDialog();
            dialogJieGJ2MT.show();
        } else {
            // Built once and then reused, unless getJieDemandStatus built it last, in which case
            // it is rebuilt with the button handlers of this path.
            if (dialogJieGJ2MT_NEED == null || jieGJ2MTNeedLead) {
                jieGJ2MTNeedLead = false;
                dialogJieGJ2MT_NEED = new BottomDialog(this, R.layout.bottom_dialog_2item, (dialog, dialogView1) -> {
                    tv(dialogView1, R.id.tvTop).setText("该客户需求是否需要面谈");
                    tv(dialogView1, R.id.tvConfirm1).setText("需要");
                    tv(dialogView1, R.id.tvConfirm2).setText("不需要");
                    // 需要 sends "1" and leaves the dialog open for finishJieGJ2MT_NEED to dismiss.
                    // 不需要 sends "0" and closes the dialog at once.
                    tv(dialogView1, R.id.tvConfirm1).setOnClickListener(view -> {
                        presenter.requestJieGJ2MT_NEED(demand_id, customerId, "1");

                    });
                    tv(dialogView1, R.id.tvConfirm2).setOnClickListener(view -> {
                        presenter.requestJieGJ2MT_NEED(demand_id, customerId, "0");
                        dialog.dismiss();
                    });
                }).getDialog();
            }
            dialogJieGJ2MT_NEED.show();
        }

    }


    /**
     * Single-confirm dialog for a 资方 lead record in status "0". finishZiGJ2MT dismisses it after
     * the request succeeds.
     */
    private void ziGenJin2MianTan() {

        if (dialogZiGJ2MT == null) {
            dialogZiGJ2MT = new BottomDialog(this, R.layout.bottom_dialog, (dialog, dialogView1) -> {
                tv(dialogView1, R.id.tvCancel).setOnClickListener(view -> {
                    dialog.dismiss();
                });

                tv(dialogView1, R.id.tvTop).setText("该客户需求是否需要面谈");
                tv(dialogView1, R.id.tvConfirm).setTextColor(ColorVal.BLACK_171D23);
                tv(dialogView1, R.id.tvConfirm).setText("确认变更");
                tv(dialogView1, R.id.tvConfirm).setOnClickListener(view -> {
                    presenter.requestZiGJ2MT(demand_id);
                });
            }).getDialog();
        }
        dialogZiGJ2MT.show();
    }

    /**
     * Single-confirm dialog for a 资方 lead record in status "1". finishZiMT2DPZ dismisses it after
     * the request succeeds.
     */
    private void ziMianTan2DaiPeiZi() {

        if (dialogZiMT2DPZ == null) {
            dialogZiMT2DPZ = new BottomDialog(this, R.layout.bottom_dialog, (dialog, dialogView1) -> {
                tv(dialogView1, R.id.tvCancel).setOnClickListener(view -> {
                    dialog.dismiss();
                });
                tv(dialogView1, R.id.tvTop).setText("是否变更该客户需求状态");
                tv(dialogView1, R.id.tvConfirm).setTextColor(ColorVal.BLACK_171D23);
                tv(dialogView1, R.id.tvConfirm).setText("确认变更");
                tv(dialogView1, R.id.tvConfirm).setOnClickListener(view -> {
                    presenter.requestZiMT2DPZ(demand_id);
                });
            }).getDialog();
        }
        dialogZiMT2DPZ.show();

    }

    /**
     * Two-button dialog for 资方 status "2". tvConfirm1 sends true and tvConfirm2 sends false with
     * the same demand_id. finishZiDPZ2CJ or closeDialogDPZ2CJ dismisses it.
     */
    private void ziDaiPeiZi2ChengJiao() {

        if (dialogZiDPZ2CJ == null)
            dialogZiDPZ2CJ = new BottomDialog(mContext, R.layout.bottom_dialog_2item, (dialog, dialogView1) -> {
                tv(dialogView1, R.id.tvTop).setText("是否变更该客户需求状态");
                tv(dialogView1, R.id.tvConfirm1).setOnClickListener(view -> presenter.requestZiDaiPeiZi2ChengJiao(demand_id, true));
                tv(dialogView1, R.id.tvConfirm2).setOnClickListener(view -> presenter.requestZiDaiPeiZi2ChengJiao(demand_id, false));
                tv(dialogView1, R.id.tvCancel).setOnClickListener(view -> dialog.dismiss());

            }).getDialog();

        dialogZiDPZ2CJ.show();

    }

    // fang: 1 接方, 2 资方; type: 1 客户无效, 2 需求无效
    public void setInvaildDialog(int fang, int type) {
        // rebuilt on every call so the confirm action matches the current fang/type
        btmDialog = new BottomDialog(this, R.layout.bottom_dialog, (dialog, dialogView) -> {
            // Only the four fang/type pairs act. 接方 calls send customerId and 资方 calls send
            // funderId, and the demand variants also send demand_id. Any other pair makes the
            // button do nothing.
            dialogView.findViewById(R.id.tvConfirm).setOnClickListener(v -> {
                if (fang == 1 && type == 1) {
                    presenter.doJieCustomerInvaild(customerId);
                } else if (fang == 1 && type == 2) {
                    presenter.doJieDemandInvaild(customerId, demand_id);
                } else if (fang == 2 && type == 1) {
                    presenter.doZiCustomerInvaild(funderId);
                } else if (fang == 2 && type == 2) {
                    presenter.doZiDemandInvaild(funderId, demand_id);
                }
            });
            // The cancel handler uses the btmDialog field, which is this new dialog until
            // setInvaildDialog is called again.
            dialogView.findViewById(R.id.tvCancel).setOnClickListener(v -> {
                btmDialog.dismiss();
            });

        }).getDialog();
        btmDialog.show();
    }

    /**
     * Each success callback of this kind shows a toast, posts UPDATE_PAGE so that UpdateEvent
     * subscribers can refresh, and dismisses the dialog whose button sent the request.
     */
    @Override
    public void finishJieMT2QW() {
        showToast("提交成功");
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));

        // The request is sent only from the non-"贷款" branch of jieMianTan2QianWei, which is the
        // branch that builds dialogJieMT2QW.
        dialogJieMT2QW.dismiss();
    }

    @Override
    public void finishJieGJ2MT() {
        showToast("提交成功");
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));

        dialogJieGJ2MT.dismiss();
    }

    @Override
    public void finishJieGJ2MT_NEED() {
        showToast("提交成功");
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));

        // This may be the dialog built by either path, because jieGenJin2MianTan and
        // getJieDemandStatus share the field.
        dialogJieGJ2MT_NEED.dismiss();
    }

    @Override
    public void finishZiGJ2MT() {
        showToast("提交成功");
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));

        dialogZiGJ2MT.dismiss();
    }

    @Override
    public void finishZiMT2DPZ() {
        showToast("提交成功");
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));

        dialogZiMT2DPZ.dismiss();
    }

    @Override
    public void finishZiDPZ2CJ() {
        showToast("提交成功");

        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));

        dialogZiDPZ2CJ.dismiss();
    }

    /**
     * Shows the message it was given and closes the 成交 dialog, with no UpdateEvent.
     */
    @Override
    public void closeDialogDPZ2CJ(String msg) {
        showToast(msg);
        dialogZiDPZ2CJ.dismiss();
    }

    /**
     * Each of the four invalid callbacks also closes this activity after dismissing btmDialog.
     */
    @Override
    public void finishJieCustomerInvaild() {
        showToast("提交成功");
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));
        btmDialog.dismiss();

        finish();

    }

    @Override
    public void finishJieDemandInvaild() {
        showToast("提交成功");
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));
        btmDialog.dismiss();

        finish();

    }

    @Override
    public void finishZiCustomerInvaild() {
        showToast("提交成功");
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));
        btmDialog.dismiss();

        finish();
    }

    @Override
    public void finishZiDemandInvaild() {
        showToast("提交成功");
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));
        btmDialog.dismiss();

        finish();
    }


    /**
     * Opens CJBBFormActivity with the demand's type title, the ids and the returned form data. The
     * cast of fragments.get(0) holds only in the type 1 set; getJieDemandStatus reaches this by
     * calling requestCJBBFormData for status "4".
     */
    @Override
    public void finishQuestCJBBFormData(CJBBFormBean.DataBean response) {
        //打开表单页面
        DemandDetailFragment fragment = (DemandDetailFragment) fragments.get(0);

        startActivity(new Intent(mContext, CJBBFormActivity.class).putExtra("demand_type", fragment.jieDemandInfo.getDemand().getType_title())
                .putExtra("customer_id", customerId).putExtra("demand_id", demand_id).putExtra("form_data", response));

    }

    /**
     * doValid runs with isChange true against the 资方 status endpoint. On success, isLead 0 routes
     * statuses "0" and "1" to DemandChangeActivity with type 1 or 2. Status "2" opens the 成交
     * dialog and "3" only shows a toast. A non-zero isLead uses the cached dialogs instead. The
     * first switch turns the status text "0" to "3" into 0 to 3; any other text leaves -1, which
     * matches no case.
     */
    @Override
    public void getZiDemandStatus(ZiDemandStatus.DataBean response) {
        //资方点击需求, 出现对应状态弹窗


        doValid(true, true, true, response.getFunder_id(), () -> {
            L.d("STEP", "1.1------------------");
            if (response.getIsLead() == 0) {
                L.d("STEP", "1.2------------------");
                Intent intent = new Intent(this, DemandChangeActivity.class);
                intent.putExtra("funder_id", funderId);
                intent.putExtra("fang", 2);
                intent.putExtra("demand_id", demand_id);
                int i = -1;
                switch (response.getStatus()) {
                    case "0":
                        i = 0;
                        break;
                    case "1":
                        i = 1;
                        break;
                    case "2":
                        i = 2;
                        break;
                    case "3":
                        i = 3;
                        break;
                }
                switch (i) {
                    case 0:
                        //跟进-->面谈
                        intent.putExtra("type", 1);
                        break;
                    case 1:
                        L.d("STEP", "1.1------------------");
                        //面谈-->待匹配
                        intent.putExtra("type", 2);
                        break;
                    case 2:
                        //待匹配-->成交
                        ziDaiPeiZi2ChengJiao();
                        break;
                    case 3:
                        showToast("已成交");
                        break;
                }

                // Statuses "2" and "3" are handled above without DemandChangeActivity, so the
                // intent is started only for the other statuses.
                if (!response.getStatus().equals("2") && !response.getStatus().equals("3")) {
                    startActivity(intent);
                }
            } else {
                L.d("STEP", "1.2------------------");
                int i = -1;
                switch (response.getStatus()) {
                    case "0":
                        i = 0;
                        break;
                    case "1":
                        i = 1;
                        break;
                    case "2":
                        i = 2;
                        break;
                    case "3":
                        i = 3;
                        break;
                }
                switch (i) {
                    case 0:
                        L.d("STEP", "1.21------------------");
                        //跟进-->面谈
                        ziGenJin2MianTan();
                        break;
                    case 1:
                        //面谈-->待匹配
                        ziMianTan2DaiPeiZi();
                        break;
                    case 2:
                        //待匹配-->成交
                        ziDaiPeiZi2ChengJiao();
                        break;
                    case 3:
                        showToast("已成交");
                        break;
                }
            }
        });

    }


    /**
     * doValid runs with isChange true against the 接方 status endpoint, keyed by customerId and
     * demand_id. The local String type, read from fragment 0's demand, hides the int field type
     * inside this lambda. isLead 0 with status "0" gets its own routing by title; every other
     * combination maps status "0" to "5" to a handler.
     */
    @Override
    public void getJieDemandStatus(JieDemandStatus.DataBean response) {
        doValid(true, false, true, customerId, () -> {

            int i = -1;
            DemandDetailFragment fragment = (DemandDetailFragment) fragments.get(0);
            String type = fragment.jieDemandInfo.getDemand().getType_title();
            // Titles are tested with contains and "贷款" is checked first, so a title holding both
            // words takes the DemandChangeActivity branch. A title holding neither does nothing
            // before the return.
            if (response.getIsLead() == 0 && response.getStatus().equals("0")) {
                if (type.contains("贷款")) {
                    Intent intent = new Intent(this, DemandChangeActivity.class);
                    intent.putExtra("customer_id", customerId);
                    intent.putExtra("fang", 1);
                    intent.putExtra("demand_id", demand_id);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (type.contains("相关")) {
                    // This builds the same cached dialogJieGJ2MT_NEED that jieGenJin2MianTan
                    // builds. Each path rebuilds it when the other path built it last, so the
                    // buttons match the path shown. Here 需要 opens DemandChangeActivity
                    // with is_talk "1" instead of sending the request.
                    if (dialogJieGJ2MT_NEED == null || !jieGJ2MTNeedLead) {
                        jieGJ2MTNeedLead = true;
                        dialogJieGJ2MT_NEED = new BottomDialog(this, R.layout.bottom_dialog_2item, (dialog, dialogView1) -> {
                            tv(dialogView1, R.id.tvTop).setText("该客户需求是否需要面谈");
                            tv(dialogView1, R.id.tvConfirm1).setText("需要");
                            tv(dialogView1, R.id.tvConfirm2).setText("不需要");
                            tv(dialogView1, R.id.tvConfirm1).setOnClickListener(view -> {


                                Intent intent = new Intent(this, DemandChangeActivity.class);
                                intent.putExtra("customer_id", customerId);
                                intent.putExtra("fang", 1);
                                intent.putExtra("demand_id", demand_id);
                                intent.putExtra("type", 1);
                                intent.putExtra("is_talk", "1");
                                startActivity(intent);

                                dialog.dismiss();

                            });
                            tv(dialogView1, R.id.tvConfirm2).setOnClickListener(view -> {
                                presenter.requestJieGJ2MT_NEED(demand_id, customerId, "0");
                            });
                        }).getDialog();
                    }
                    dialogJieGJ2MT_NEED.show();
                }
                return;
            } else {
                // Status "3" is mapped to 3 but has no case below, so it does nothing. Status "4"
                // fetches the form data for finishQuestCJBBFormData.
                switch (response.getStatus()) {
                    case "0":
                        i = 0;
                        break;
                    case "1":
                        i = 1;
                        break;
                    case "2":
                        i = 2;
                        break;
                    case "3":
                        i = 3;
                        break;
                    case "4":
                        i = 4;
                        break;
                    case "5":
                        i = 5;
                        break;
                }
                switch (i) {
                    case 0:
                        //跟进-->面谈
                        jieGenJin2MianTan(type);
                        break;
                    case 1:
                        //面谈-->签委
                        jieMianTan2QianWei(type);
                        break;
                    case 2:
                        //签委-->成交
                        jieQW2CJ(type);
                        break;
                    case 4:
                        presenter.requestCJBBFormData(customerId, demand_id);
                        break;
                    case 5:
                        showToast("已结单");
                        break;

                }
            }
        });

    }

    /**
     * Either 成交 dialog may be the one shown, or only one may have been built, so both are checked
     * for null before dismissing.
     */
    @Override
    public void finishJieQW2CJ() {
        showToast("提交成功");
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_PAGE));
        if (dialogJIeQW2CJ1 != null) {
            dialogJIeQW2CJ1.dismiss();
        }
        if (dialogJIeQW2CJ2 != null) {
            dialogJIeQW2CJ2.dismiss();
        }

    }

    /**
     * Uses exact equals, unlike the contains checks elsewhere. "民间贷款" only shows a toast. "个贷相关"
     * gets a two-button dialog where only 不需要 sends the request. Every other title gets a single
     * confirm button.
     */
    private void jieQW2CJ(String type) {
        if (type.equals("民间贷款") || type.equals("个贷相关")) {
            if (type.equals("民间贷款")) {
                showToast("请在电脑上填写风控评估表");
            } else {
                if (dialogJIeQW2CJ1 == null) {
                    dialogJIeQW2CJ1 = new BottomDialog(this, R.layout.bottom_dialog_2item, (dialog, dialogView1) -> {
                        tv(dialogView1, R.id.tvTop).setText("是否将该需求状态更改为成交");
                        // tvClick returns the TextView it wired, which lets the label be set in
                        // the same statement.
                        tvClick(dialogView1, R.id.tvConfirm1, v -> {
                            showToast("请在电脑上填写风控评估表");
                        }).setText("需要(填风控信息)");
                        tvClick(dialogView1, R.id.tvConfirm2, v -> {
                            presenter.requestJieQW2CJ(demand_id);

                        }).setText("不需要");
                        tvClick(dialogView1, R.id.tvCancel, v -> dialog.dismiss());


                    }).getDialog();
                }
                dialogJIeQW2CJ1.show();
            }
        } else {
            if (dialogJIeQW2CJ2 == null) {
                dialogJIeQW2CJ2 = new BottomDialog(this, R.layout.bottom_dialog, (dialog, dialogView1) -> {
                    tv(dialogView1, R.id.tvTop).setText("是否将该需求状态更改为成交");
                    TextView tvConfirm = tvClick(dialogView1, R.id.tvConfirm, v -> {
                        presenter.requestJieQW2CJ(demand_id);
                    });
                    tvConfirm.setText("确认变更");
                    tvConfirm.setTextColor(ColorVal.BLACK_171D23);
                    tvClick(dialogView1, R.id.tvCancel, v -> dialog.dismiss());
                }).getDialog();

            }
            dialogJIeQW2CJ2.show();

        }
    }

    /**
     * flag false loads 接方 edit data from DEBIT_DEMAND_EDIT and opens AddDebitNeedsActivity. flag
     * true loads 资方 data from FUNDER_EDIT_DEMAND and opens AddFunderNeedsActivity. The two screens
     * take differently named extras. Both start with request code 3, which onActivityResult
     * checks.
     */
    private void doDemandEdit(boolean flag) {
        progressUtils.start();
        HashMap<String, String> map = MapUtils.getMap(mContext);
        map.put("demand_id", demand_id);
        L.d("Test123", "demand_id " + demand_id);
        if (!flag) {
            // Every callback stops the progress view. onError shows nothing, while onStatus shows
            // the server message.
            new NetWork(mContext, Constants.DEBIT_DEMAND_EDIT, map, false, new ResultCallback<DebitDemandEditRespon>() {
                @Override
                public void onError(String msg) {
                    progressUtils.stop();

                }

                @Override
                public void onResult(DebitDemandEditRespon response) {
                    progressUtils.stop();

                    logJson(response);
                    Intent intent = new Intent(mContext, AddDebitNeedsActivity.class);
                    intent.putExtra("extra_customer_id", customerId);
                    intent.putExtra("extra_demand_id", demand_id);
                    L.d("STEP", "demand is post is " + demand_id);
                    // The 接方 editor takes the keys extra_customer_id, extra_demand_id and
                    // extra_tag_edit, while the 资方 editor below takes funder_id, EXTRA_DEMAND_ID
                    // and extra_edit_tag.
                    intent.putExtra("extra_tag_edit", true);
                    intent.putExtra(EXTRA_DEMAND_INFO, response);

                    startActivityForResult(intent, 3);

                }

                @Override
                public void onStatus(String result, String code, String msg) {
                    progressUtils.stop();

                    showToast(msg);

                }
            });
        } else {
            new NetWork(mContext, Constants.FUNDER_EDIT_DEMAND, map, false, new ResultCallback<FunderDemandEditRespon>() {
                @Override
                public void onError(String msg) {
                    progressUtils.stop();

                }

                @Override
                public void onResult(FunderDemandEditRespon response) {
                    progressUtils.stop();

                    logJson(response);
                    Intent intent = new Intent(mContext, AddFunderNeedsActivity.class);
                    intent.putExtra("funder_id", funderId);
                    intent.putExtra("EXTRA_DEMAND_ID", demand_id);
                    intent.putExtra("extra_edit_tag", true);

                    intent.putExtra(EXTRA_DEMAND_INFO, response);

                    startActivityForResult(intent, 3);

                }

                @Override
                public void onStatus(String result, String code, String msg) {

                    progressUtils.stop();

                    showToast(msg);


                }
            });
        }


    }

    /**
     * Sends one request and runs checkFinish only on a non-null onResult. isChange false picks
     * FUNDER_SET_VALID or CUSTOMER_SET_VALID, and true picks GET_ZI_STATUS or GET_JIE_STATUS;
     * isFunder chooses between each pair. For example, the 资方 demand-invalid menu passes false,
     * true, true, so the map gets funder_id, demand_id and invalid_type "1", and the URL is
     * FUNDER_SET_VALID.
     */
    private void doValid(boolean isChange, boolean isFunder, boolean isDemand, String type_id, OnCheckFinish checkFinish) {
        progressUtils.start();
        HashMap<String, String> map = MapUtils.getMap(mContext);
        map.put(isFunder ? "funder_id" : "customer_id", type_id);
        if (isDemand) {
            map.put("demand_id", demand_id);
        }
        // isDemand decides both whether demand_id is sent and the invalid_type: "1" for a demand,
        // "0" for a customer.
        map.put("invalid_type", isDemand ? "1" : "0");
        String url = !isChange ? (isFunder ? Constants.FUNDER_SET_VALID : Constants.CUSTOMER_SET_VALID) :
                (isFunder ? Constants.GET_ZI_STATUS : Constants.GET_JIE_STATUS);

        new NetWork(mContext, url, map, false, new ResultCallback<RequestContentRespon>() {
            @Override
            public void onError(String msg) {

                progressUtils.stop();

            }

            @Override
            public void onResult(RequestContentRespon response) {
                progressUtils.stop();

                if (response != null) {
                    logJson(response);

                    // Neither onError nor onStatus runs checkFinish, so on failure the follow-up
                    // activity or dialog is not opened.
                    checkFinish.finish();
                }
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                progressUtils.stop();

                showToast(msg);


            }
        });
    }

    /**
     * Follow-up that doValid runs once the server returns a non-null response.
     */
    public interface OnCheckFinish {
        void finish();
    }


    /**
     * Event from AddDebitNeedsActivity. Id 0 closes this activity. Any other id becomes the
     * current demand_id and reloads fragment 0.
     */
    @Subscribe
    public void msg(AddDebitNeedsActivity.Msg msg) {
        if (msg.getId() == 0) {
            finish();
            return;
        }
        demand_id = msg.getId() + "";
        // Fragment 0 is told apart by its simple class name, so renaming DemandDetailFragment
        // would send type 1 records to the ZiDemandFragment cast.
        if (fragments.get(0).getClass().getSimpleName().equals("DemandDetailFragment")) {
            ((DemandDetailFragment) fragments.get(0)).reuqestJie(msg.getId() + "");
        } else {
            ((ZiDemandFragment) fragments.get(0)).requestData(msg.getId() + "");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only the edit screens started with request code 3 are handled. When they return without
        // RESULT_OK and with no data, fragment 0 reloads the current demand_id.
        if (requestCode == 3 && resultCode != RESULT_OK) {
            if (type == 1) {
                if (data == null) {
                    L.d("STEP", "1************" + demand_id);
                    ((DemandDetailFragment) fragments.get(0)).reuqestJie(demand_id);
                }
            } else {
                if (data == null) {
                    ((ZiDemandFragment) fragments.get(0)).requestData(demand_id);
                }
            }
        }
    }

    /**
     * Steps back one record. currentPage and pos are derived from itemPos before moving. When pos
     * is 0 the previous record is the last entry of the previous page: itemPos 10 gives
     * currentPage 2 and pos 0, which become itemPos 9 and page 1, and the last list entry is
     * shown. That refetch happens only when Constants.CURR_ACT is 1. Otherwise, for example
     * itemPos 13 with currentPage 2 and pos 3 becomes itemPos 12, and entry 2 of page 2 is shown.
     */
    public void pre(View view) {
        if (!NetWorkUtils.isNetworkConnected(this)) {
            showToast("当前无网络");
        } else {
            if (type == 1) {
                // Stepping back always leaves a record after this one, so next is re-enabled
                // first.
                btnNext.setClickable(true);
                btnNext.setAlpha(1f);

                currentPage = (itemPos + 10) / 10;
                pos = itemPos % 10;
                if (pos == 0) {
                    itemPos--;
                    pos--;
                    currentPage--;
                    if (currentPage == 0 && pos == 0) {
                        view.setClickable(false);
                        view.setAlpha(0.4f);
                    }
                    if (Constants.CURR_ACT == 1) {
                        // The NetWork is built after currentPage is decremented, so getJieMap
                        // requests the previous page.
                        new NetWork(FollowDetailActivity.this, Constants.JieIds, getJieMap(), false, new ResultCallback<PageId.DataBean>() {
                            @Override
                            public void onError(String msg) {
                                showToast(msg);

                            }

                            @Override
                            public void onResult(PageId.DataBean response) {


                                // The last entry of the returned page is shown. The assignments inside the calls below update
                                // demand_id and customerId, so later menu actions and dialogs
                                // target the record now shown. The follow log list is cleared
                                // before its request so the new entries are not added to the
                                // previous record's.
                                pageIds.addAll(response.getList());
                                ((DemandDetailFragment) fragments.get(0)).reuqestJie(demand_id = response.getList().get(response.getList().size() - 1).getDemand_id());
                                ((BaseDataFragment) fragments.get(1)).requestJieFangData(customerId = response.getList().get(response.getList().size() - 1).getCustomer_id());
                                ((DemandLogFragment) fragments.get(2)).requestJieFangData(customerId = response.getList().get(response.getList().size() - 1).getCustomer_id());
                                ((FollowLogFragment) fragments.get(3)).customerList.clear();
                                ((FollowLogFragment) fragments.get(3)).requestJieFangData(customerId = response.getList().get(response.getList().size() - 1).getCustomer_id(), 1);

                            }

                            @Override
                            public void onStatus(String result, String code, String msg) {
                                showToast(msg);

                            }
                        });
                    }

                } else {
                    itemPos--;
                    pos--;
                    // At itemPos 0 there is no earlier record, so pre greys itself out.
                    if (itemPos == 0) {
                        view.setClickable(false);
                        view.setAlpha(0.4f);
                    }
                    // currentPage is unchanged on this path, so the same page is fetched and pos
                    // picks the entry.
                    new NetWork(FollowDetailActivity.this, Constants.JieIds, getJieMap(), false, new ResultCallback<PageId.DataBean>() {
                        @Override
                        public void onError(String msg) {
                            showToast(msg);

                        }

                        @Override
                        public void onResult(PageId.DataBean response) {
                            // Each fragment is reloaded with the entry at pos. The assignments
                            // inside the calls update demand_id and customerId for later menu
                            // actions, and the follow log list is cleared before its request.
                            pageIds.addAll(response.getList());


                            ((DemandDetailFragment) fragments.get(0)).reuqestJie(demand_id = response.getList().get(pos).getDemand_id());
                            ((BaseDataFragment) fragments.get(1)).requestJieFangData(customerId = response.getList().get(pos).getCustomer_id());
                            ((DemandLogFragment) fragments.get(2)).requestJieFangData(customerId = response.getList().get(pos).getCustomer_id());
                            ((FollowLogFragment) fragments.get(3)).customerList.clear();

                            ((FollowLogFragment) fragments.get(3)).requestJieFangData(customerId = response.getList().get(pos).getCustomer_id(), 1);
                        }

                        @Override
                        public void onStatus(String result, String code, String msg) {
                            showToast(msg);

                        }
                    });
                }
            } else {
                // 资方 mirror of the branch above: it uses ZiIds, getZiMap, funderId and funderList.
                btnNext.setClickable(true);
                btnNext.setAlpha(1f);

                currentPage = (itemPos + 10) / 10;
                pos = itemPos % 10;
                if (pos == 0) {
                    itemPos--;
                    pos--;
                    currentPage--;
                    if (currentPage == 0 && pos == 0) {
                        view.setClickable(false);
                        view.setAlpha(0.4f);
                    }
                    if (Constants.CURR_ACT == 1) {
                        new NetWork(FollowDetailActivity.this, Constants.ZiIds, getZiMap(), false, new ResultCallback<ZiId.DataBean>() {
                            @Override
                            public void onError(String msg) {
                                showToast(msg);

                            }

                            @Override
                            public void onResult(ZiId.DataBean response) {
                                ((ZiDemandFragment) fragments.get(0)).requestData(demand_id = response.getList().get(response.getList().size() - 1).getDemand_id());
                                ((BaseDataFragment) fragments.get(1)).requestZiFangData(funderId = response.getList().get(response.getList().size() - 1).getFunder_id());
                                ((DemandLogFragment) fragments.get(2)).requestZiFangData(funderId = response.getList().get(response.getList().size() - 1).getFunder_id());
                                ((FollowLogFragment) fragments.get(3)).funderList.clear();

                                ((FollowLogFragment) fragments.get(3)).requestZiFangData(funderId = response.getList().get(response.getList().size() - 1).getFunder_id(), 1);

                            }

                            @Override
                            public void onStatus(String result, String code, String msg) {
                                showToast(msg);

                            }
                        });
                    }

                } else {
                    itemPos--;
                    pos--;
                    if (itemPos == 0) {
                        view.setClickable(false);
                        view.setAlpha(0.4f);
                    }
                    // As in the 接方 branch, the same page is fetched and pos picks the entry.
                    // Fragments 1 to 3 are reloaded by funderId, and funderList is cleared before
                    // the follow log request.
                    new NetWork(FollowDetailActivity.this, Constants.ZiIds, getZiMap(), false, new ResultCallback<ZiId.DataBean>() {
                        @Override
                        public void onError(String msg) {
                            showToast(msg);

                        }

                        @Override
                        public void onResult(ZiId.DataBean response) {
                            ((ZiDemandFragment) fragments.get(0)).requestData(demand_id = response.getList().get(pos).getDemand_id());
                            ((BaseDataFragment) fragments.get(1)).requestZiFangData(funderId = response.getList().get(pos).getFunder_id());
                            ((DemandLogFragment) fragments.get(2)).requestZiFangData(funderId = response.getList().get(pos).getFunder_id());
                            ((FollowLogFragment) fragments.get(3)).funderList.clear();

                            ((FollowLogFragment) fragments.get(3)).requestZiFangData(funderId = response.getList().get(pos).getFunder_id(), 1);
                        }

                        @Override
                        public void onStatus(String result, String code, String msg) {
                            showToast(msg);

                        }
                    });
                }

            }
        }
    }

    /**
     * Opens NewNoteActivity for the current record: customerId with follow_type 1 for type 1,
     * otherwise funderId with follow_type 2. Because customerId and funderId change with pre and
     * next, the note goes to the record shown.
     */
    public void note(View view) {
        if (!NetWorkUtils.isNetworkConnected(this)) {
            showToast("当前无网络");
        } else {
            Intent intent = new Intent(this, NewNoteActivity.class);

            if (type == 1) {
                intent.putExtra("customer_id", customerId);
                intent.putExtra("follow_type", 1);
            } else {
                //资方
                intent.putExtra("funder_id", funderId);
                intent.putExtra("follow_type", 2);
            }

            startActivityForResult(intent, 2);
        }
    }

    /**
     * Total page count from the last page response that next received; it stays 0 until next
     * fetches a page.
     */
    private int pageNum;

    /**
     * Steps forward one record. When pos is 9 and Constants.CURR_ACT is 1, the next record starts
     * the following page: itemPos 19 with currentPage 2 becomes itemPos 20 with page 3, and entry
     * 0 is shown. Otherwise itemPos and pos go up by one and the same page is fetched. The button
     * greys out when itemPos + 1 equals the "size" extra: with size 5, itemPos 3 becomes 4 and 4 +
     * 1 = 5.
     */
    public void next(View view) {
        if (!NetWorkUtils.isNetworkConnected(this)) {
            showToast("当前无网络");
        } else {
            L.d("next", (itemPos + 2) + " " + getIntent().getIntExtra("size", 0) + "  " + Constants.CURR_ACT);

            if (type == 1) {
                // Stepping forward always leaves a record before this one, so pre is re-enabled
                // first.
                btnPre.setClickable(true);
                btnPre.setAlpha(1f);

                currentPage = (itemPos + 10) / 10;
                pos = itemPos % 10;
                if (pos == 9 && Constants.CURR_ACT == 1) {
                    itemPos++;
                    pos++;
                    currentPage++;
                    if (currentPage == pageNum && pos == 9) {
                        view.setClickable(false);
                        view.setAlpha(0.4f);
                    }
                    new NetWork(FollowDetailActivity.this, Constants.JieIds, getJieMap(), false, new ResultCallback<PageId.DataBean>() {
                        @Override
                        public void onError(String msg) {
                            showToast(msg);

                        }

                        @Override
                        public void onResult(PageId.DataBean response) {

                            pageIds.addAll(response.getList());
                            // pageNum is refreshed from each page response and used by the next
                            // call.
                            pageNum = response.getCountPage();
                            ((DemandDetailFragment) fragments.get(0)).reuqestJie(demand_id = response.getList().get(0).getDemand_id());
                            ((BaseDataFragment) fragments.get(1)).requestJieFangData(customerId = response.getList().get(0).getCustomer_id());
                            ((DemandLogFragment) fragments.get(2)).requestJieFangData(customerId = response.getList().get(0).getCustomer_id());
                            ((FollowLogFragment) fragments.get(3)).customerList.clear();
                            ((FollowLogFragment) fragments.get(3)).requestJieFangData(customerId = response.getList().get(0).getCustomer_id(), 1);
                        }

                        @Override
                        public void onStatus(String result, String code, String msg) {
                            showToast(msg);

                        }
                    });
                } else {
                    itemPos++;
                    pos++;
                    if (itemPos != 0) {
                        view.setClickable(true);
                        view.setAlpha(1f);
                    }
                    // Both inner branches grey the button out, so reaching the "size" extra ends
                    // forward stepping whatever CURR_ACT and pageNum hold.
                    if (itemPos + 1 == getIntent().getIntExtra("size", 0)) {
                        if (Constants.CURR_ACT == 1 && currentPage + 1 == pageNum) {
                            view.setClickable(false);
                            view.setAlpha(0.4f);
                        } else {
                            view.setClickable(false);
                            view.setAlpha(0.4f);
                        }
                    }
                    // currentPage is unchanged here, so the page already shown is refetched and
                    // pos, now incremented, picks the entry.
                    new NetWork(FollowDetailActivity.this, Constants.JieIds, getJieMap(), false, new ResultCallback<PageId.DataBean>() {
                        @Override
                        public void onError(String msg) {
                            showToast(msg);

                        }

                        @Override
                        public void onResult(PageId.DataBean response) {

                            pageNum = response.getCountPage();


                            ((DemandDetailFragment) fragments.get(0)).reuqestJie(demand_id = response.getList().get(pos).getDemand_id());
                            ((BaseDataFragment) fragments.get(1)).requestJieFangData(customerId = response.getList().get(pos).getCustomer_id());
                            ((DemandLogFragment) fragments.get(2)).requestJieFangData(customerId = response.getList().get(pos).getCustomer_id());
                            ((FollowLogFragment) fragments.get(3)).customerList.clear();
                            ((FollowLogFragment) fragments.get(3)).requestJieFangData(customerId = response.getList().get(pos).getCustomer_id(), 1);
                        }

                        @Override
                        public void onStatus(String result, String code, String msg) {
                            showToast(msg);

                        }
                    });

                }
            } else {
                // 资方 mirror of the branch above: it uses ZiIds, getZiMap, funderId and funderList.
                btnPre.setClickable(true);
                btnPre.setAlpha(1f);

                currentPage = (itemPos + 10) / 10;
                pos = itemPos % 10;


                if (pos == 9 && Constants.CURR_ACT == 1) {
                    itemPos++;
                    pos++;
                    currentPage++;
                    if (currentPage == pageNum && pos == 9) {
                        view.setClickable(false);
                        view.setAlpha(0.4f);
                    }
                    new NetWork(FollowDetailActivity.this, Constants.ZiIds, getZiMap(), false, new ResultCallback<ZiId.DataBean>() {
                        @Override
                        public void onError(String msg) {
                            showToast(msg);

                        }

                        @Override
                        public void onResult(ZiId.DataBean response) {
                            // Entry 0 of the new page becomes the current record, and funderId and
                            // demand_id are updated as the fragments are reloaded.
                            pageNum = response.getCountPage();
                            L.d("mybus", "demand id is " + response.getList().get(0).getDemand_id());
                            ((ZiDemandFragment) fragments.get(0)).requestData(demand_id = response.getList().get(0).getDemand_id());
                            ((BaseDataFragment) fragments.get(1)).requestZiFangData(funderId = response.getList().get(0).getFunder_id());
                            ((DemandLogFragment) fragments.get(2)).requestZiFangData(funderId = response.getList().get(0).getFunder_id());
                            ((FollowLogFragment) fragments.get(3)).funderList.clear();
                            ((FollowLogFragment) fragments.get(3)).requestZiFangData(funderId = response.getList().get(0).getFunder_id(), 1);
                        }

                        @Override
                        public void onStatus(String result, String code, String msg) {
                            showToast(msg);

                        }
                    });
                } else {
                    L.d("STEP", "step1 " + Constants.CURR_ACT);
                    itemPos++;
                    pos++;
                    if (itemPos != 0) {
                        view.setClickable(true);
                        view.setAlpha(1f);
                    }
                    // Same end-of-list rule as the 接方 branch: both inner branches grey the button
                    // out.
                    if (itemPos + 1 == getIntent().getIntExtra("size", 0)) {
                        if (Constants.CURR_ACT == 1 && currentPage + 1 == pageNum) {
                            view.setClickable(false);
                            view.setAlpha(0.4f);
                        } else {
                            view.setClickable(false);
                            view.setAlpha(0.4f);
                        }
                    }
                    new NetWork(FollowDetailActivity.this, Constants.ZiIds, getZiMap(), false, new ResultCallback<ZiId.DataBean>() {
                        @Override
                        public void onError(String msg) {
                            showToast(msg);

                        }

                        @Override
                        public void onResult(ZiId.DataBean response) {

                            pageNum = response.getCountPage();

                            ((ZiDemandFragment) fragments.get(0)).requestData(demand_id = response.getList().get(pos).getDemand_id());
                            ((BaseDataFragment) fragments.get(1)).requestZiFangData(funderId = response.getList().get(pos).getFunder_id());
                            ((DemandLogFragment) fragments.get(2)).requestZiFangData(funderId = response.getList().get(pos).getFunder_id());
                            ((FollowLogFragment) fragments.get(3)).funderList.clear();
                            ((FollowLogFragment) fragments.get(3)).requestZiFangData(funderId = response.getList().get(pos).getFunder_id(), 1);
                        }

                        @Override
                        public void onStatus(String result, String code, String msg) {
                            showToast(msg);

                        }
                    });
                }
            }

        }


    }


    /**
     * Builds the 接方 list query for the page in currentPage. The search branch sends "wd" and
     * "p".
     */
    private HashMap<String, String> getJieMap() {
        // A search takes precedence when both is_search and is_filter are set. With neither set,
        // only "p" is sent: currentPage 3 sends "p" = "3".
        if (getIntent().getBooleanExtra("is_search", false)) {
            return new MapUtils(this).put("wd", getIntent().getStringExtra("wd"))
                    .put("p", String.valueOf(currentPage)).get();
        } else if (getIntent().getBooleanExtra("is_filter", false)) {
            // A time of 0 means unset and is sent as "". lookself and bd are sent as the list sends
            // them: "1" for a chosen option other than "全部", else "0".
            return new MapUtils(this)
                    .put("hide_sel_company", strExt("hide_sel_company"))
                    .put("hid_start_time", lngExt("hid_start_time", 0) == 0 ? "" :
                            SDFUtils.sdfYMD.format(lngExt("hid_start_time", 0)))
                    .put("hid_end_time", lngExt("hid_end_time", 0) == 0 ? "" :
                            SDFUtils.sdfYMD.format(lngExt("hid_end_time", 0)))
                    .put("lookself", isEmpty(strExt("lookself")) || "全部".equals(strExt("lookself")) ? "0" : "1")
                    .put("bd", isEmpty(strExt("bd")) || "全部".equals(strExt("bd")) ? "0" : "1")
                    .put("status", isEmpty(strExt("filter_status")) ? "" :
                            strExt("filter_status"))
                    .put("dt", isEmpty(strExt("dt")) ? "" :
                            strExt("dt"))
                    .put("p", String.valueOf(currentPage)).get();
        } else {
            // Without search or filter, the query is only the page number.
            return new MapUtils(this)
                    .put("p", String.valueOf(currentPage)).get();
        }
    }

    /**
     * Builds the 资方 list query. The filter branch adds only keys that have values, and sends
     * self_id and today as "1" when an option other than "全部" was chosen. The search branch sends "blur_words" and "p".
     */
    private HashMap<String, String> getZiMap() {
        // The same precedence as getJieMap applies. Unlike getJieMap, empty filter values are left
        // out of the map instead of being sent as "".
        HashMap<String, String> map;
        if (getIntent().getBooleanExtra("is_search", false)) {
            map = new MapUtils(this).put("blur_words", getIntent().getStringExtra("blur_words"))
                    .put("p", String.valueOf(currentPage)).get();
        } else if (getIntent().getBooleanExtra("is_filter", false)) {
            map = new MapUtils(this).get();
            if (!isEmpty(strExt("hide_sel_company"))) {
                map.put("hide_sel_company", strExt("hide_sel_company"));
            }
            // Times are stored as long extras where 0 means unset. Any other value is formatted
            // with SDFUtils.sdfYMD.
            if (lngExt("day_start", 0) != 0) {
                map.put("day_start", SDFUtils.sdfYMD.format(lngExt("day_start", 0)));
            }
            if (lngExt("day_end", 0) != 0) {
                map.put("day_end", SDFUtils.sdfYMD.format(lngExt("day_end", 0)));
            }
            if (!isEmpty(strExt("self_id")) && !"全部".equals(strExt("self_id"))) {
                map.put("self_id", "1");
            }
            if (!isEmpty(strExt("today")) && !"全部".equals(strExt("today"))) {
                map.put("today", "1");
            }
            if (!isEmpty(strExt("filter_status"))) {
                map.put("status", strExt("filter_status"));
            }
            // "p" is added last, after the optional filter keys.
            map.put("p", String.valueOf(currentPage));

        } else {
            map = new MapUtils(this)
                    .put("p", String.valueOf(currentPage)).get();
        }
        return map;
    }


    /**
     * Any posted StopProgress stops the progress view, whichever request started it.
     */
    @Subscribe
    public void bus(StopProgress stopProgress) {
        progressUtils.stop();
    }


    /**
     * Posts UPDATE_CUSTOMER_DEMAND so that UpdateEvent subscribers can refresh, removes this
     * activity from EventBus and clears the static instance. The static fragments list keeps its
     * last value.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_CUSTOMER_DEMAND));

        EventBus.getDefault().unregister(this);

        instance = null;
    }
}
