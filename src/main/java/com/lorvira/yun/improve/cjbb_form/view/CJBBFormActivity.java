/*
 * Hosts a four-step form in which four tab views choose which of four fragments fills the
 * container, and the header arrow, the back key and the close icon handle backward moves and exit.
 * onCreate binds the views, loads a city list from a raw resource, reads the intent extras and
 * builds a DataForCommit with one bean per step. It then calls init, which wires up the tabs,
 * presenters and fragments. index tracks the fragment on show: tab taps go through
 * ActivityPresenter.beforeSwitch, while backStep sets tab states directly.
 */
package com.lorvira.yun.improve.cjbb_form.view;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.base.BaseFragment;
import com.lorvira.yun.dialog.BottomDialog;
import com.lorvira.yun.improve.cjbb_form.model.CJBBFormBean;
import com.lorvira.yun.improve.cjbb_form.model.DataForCommit;
import com.lorvira.yun.improve.cjbb_form.presenter.ActivityListener;
import com.lorvira.yun.improve.cjbb_form.presenter.ActivityPresenter;
import com.lorvira.yun.improve.cjbb_form.presenter.Step2Presenter;
import com.lorvira.yun.improve.cjbb_form.presenter.Step4Presenter;
import com.lorvira.yun.improve.view.CJBBTabView;
import com.lorvira.yun.improve.view.HeaderView;
import com.lorvira.yun.utils.FragmentUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CJBBFormActivity extends BaseActivity implements ActivityListener {
    @BindView(R.id.tab1)
    CJBBTabView tab1;
    @BindView(R.id.tab2)
    CJBBTabView tab2;
    @BindView(R.id.tab3)
    CJBBTabView tab3;
    @BindView(R.id.tab4)
    CJBBTabView tab4;
    @BindView(R.id.headerView)
    HeaderView headerView;

    public String demand_type;
    List<BaseFragment> fragments;
    FragmentUtils fragmentUtils;
    ActivityPresenter presenter;
    public DataForCommit dataForCommit;
    /**
     * Holds the whole raw citys resource with its line breaks dropped; it stays null if reading
     * fails.
     */
    public String city_json;
    public CJBBFormBean.DataBean formData;
    List<CJBBTabView> cjbbTabViews = new ArrayList<>();
    /**
     * Position of the fragment on show, 0 to 3. switchFragment sets it and backStep lowers it.
     */
    private int index;
    private Step2Presenter mStep2Presenter;
    private Step4Presenter mStep4Presenter;
    public String demand_id;
    public String customer_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cjbbform);
        // Must run before init and the header listeners, because both read the bound view fields.
        ButterKnife.bind(this);
        getCitysFile();
        demand_type = getIntent().getStringExtra("demand_type");
        Logger.d(demand_type);
        presenter = new ActivityPresenter(this, this);
        // May be null if the extra is missing; it is passed unchanged to both step presenters.
        formData = (CJBBFormBean.DataBean) getIntent().getSerializableExtra("form_data");
        // All four step beans are created up front, so each one exists before any fragment is
        // shown.
        dataForCommit = new DataForCommit();
        dataForCommit.setStep1Bean(new DataForCommit.Step1Bean());
        dataForCommit.setStep2Bean(new DataForCommit.Step2Bean());
        dataForCommit.setStep3Bean(new DataForCommit.Step3Bean());
        dataForCommit.setStep4Bean(new DataForCommit.Step4Bean());

        // init runs only after formData and dataForCommit are set, because it hands both to the
        // presenters.
        init();
        headerView.ivBack.setOnClickListener(view -> backStep());
        headerView.ivX.setOnClickListener(view -> finishForm());
    }

    /**
     * Moves back one fragment and shifts the selected look from the tab being left to the one
     * before it. For example, index 2 becomes 1, tab3 is reverted and tab2 is selected. At index 0
     * it asks whether to exit instead.
     */
    private void backStep() {
        if (index - 1 >= 0) {
            index -= 1;
            fragmentUtils.switchFragment(fragments.get(index));
            switch (index) {
                case 0:
                    tab2.revertState(2);
                    tab1.selectState(1);
                    break;
                case 1:
                    tab3.revertState(3);
                    tab2.selectState(2);
                    break;
                case 2:
                    tab4.revertState(4);
                    tab3.selectState(3);
                    break;
                default:
                    break;
            }
        } else {
            finishForm();
        }

    }

    /**
     * The back key takes the same path as the header arrow, so from the first step the activity
     * only closes through the confirm dialog.
     */
    @Override
    public void onBackPressed() {
        backStep();
    }

    /**
     * Shows a bottom dialog in which confirm finishes the activity and cancel only dismisses the
     * dialog. Nothing is saved before finishing.
     */
    public void finishForm() {
        new BottomDialog(this, R.layout.bottom_dialog, (dialog, dialogView) -> {
            tv(dialogView, R.id.tvTop).setText("资料未提交，是否要退出？");
            tv(dialogView, R.id.tvConfirm).setText("确认退出");
            tvClick(dialogView, R.id.tvConfirm, view -> finish());
            tvClick(dialogView, R.id.tvCancel, view -> dialog.dismiss());
        }).getDialog().show();
    }

    /**
     * Reads the raw city resource as UTF-8, line by line, into city_json. On an IO error it prints
     * the stack trace and leaves city_json unset, and the stream is closed in every case.
     */
    private void getCitysFile() {
        InputStream rawis = mContext.getResources().openRawResource(R.raw.citys);
        try {
            InputStreamReader rawisr = new InputStreamReader(rawis, "UTF-8");
            BufferedReader rawbfr = new BufferedReader(rawisr);
            StringBuilder stringBuilder = new StringBuilder();
            String rawin;
            while ((rawin = rawbfr.readLine()) != null) {
                stringBuilder.append(rawin);
            }
            city_json = stringBuilder.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                rawis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Changes only index and the fragment on show. Tab states are the caller's job, as the tab
     * listeners show by calling beforeSwitch first.
     */
    public void switchFragment(int fragmentIndex) {
        index = fragmentIndex;
        fragmentUtils.switchFragment(fragments.get(fragmentIndex));
    }

    private void init() {
        // Each tag is the tab's list position plus one, which beforeSwitch relies on when it
        // reverts the other tabs.
        tab1.setTag(1);
        cjbbTabViews.add(tab1);
        tab2.setTag(2);
        cjbbTabViews.add(tab2);
        tab3.setTag(3);
        cjbbTabViews.add(tab3);
        tab4.setTag(4);
        cjbbTabViews.add(tab4);
        // Starting look: tab1 gets state 2 and the other tabs get state 1.
        tab1.setState(1, 2);
        tab2.setState(2, 1);
        tab3.setState(3, 1);
        tab4.setState(4, 1);

        demand_id = getIntent().getStringExtra("demand_id");
        customer_id = getIntent().getStringExtra("customer_id");

        Step2Fragment step2Fragment = Step2Fragment.newInstance();
        Step4Fragment step4Fragment = Step4Fragment.newInstance();

        // The presenters register with their fragments in their constructors, so both fragments
        // have a presenter before they are shown.
        mStep2Presenter = new Step2Presenter(mContext, step2Fragment, formData);
        mStep2Presenter.setType(demand_type);
        mStep4Presenter = new Step4Presenter(mContext, step4Fragment, formData);
        mStep4Presenter.setType(demand_type);
        mStep4Presenter.setDataCommit(dataForCommit);

        // This order fixes the index mapping: positions 0 and 2 are fresh fragments given no
        // presenter here, while 1 and 3 use the presenters built above.
        fragments = Arrays.asList(new Step1Fragment(), step2Fragment, new Step3Fragment(), step4Fragment);

        fragmentUtils = new FragmentUtils(this,
                fragments
                , R.id.fl_container);

        // Tab clicks switch fragments and update index.
        tab1.setOnClickListener(v -> {
            // The fragment switches only when beforeSwitch accepts the tap, and that call has
            // already updated the tab states.
            if (presenter.beforeSwitch(tab1, cjbbTabViews)) {
                switchFragment(0);
            }
        });

        tab2.setOnClickListener(v -> {
            if (presenter.beforeSwitch(tab2, cjbbTabViews)) {
                switchFragment(1);
            }
        });
        tab3.setOnClickListener(v -> {
            if (presenter.beforeSwitch(tab3, cjbbTabViews)) {
                switchFragment(2);
            }
        });
        tab4.setOnClickListener(v -> {
            if (presenter.beforeSwitch(tab4, cjbbTabViews)) {
                switchFragment(3);
            }
        });
    }

    @Override
    public String getDemand_id() {
        return demand_id;
    }

    @Override
    public String getCustomer_id() {
        return customer_id;
    }
}
