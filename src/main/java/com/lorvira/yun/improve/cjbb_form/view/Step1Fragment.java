/*
 * First step of a multi-step form hosted by CJBBFormActivity. It builds the step's views, hides
 * rows according to the activity's demand_type, and offers two pickers: a bottom dialog for the
 * business type and a city selector dialog. On "next" it checks only the visible fields, writes
 * the values into the activity's dataForCommit step-1 bean, switches to fragment 1 and updates the
 * tab states. init must run before any listener is attached, because the listeners use the views
 * and dialog it assigns.
 */
package com.lorvira.yun.improve.cjbb_form.view;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseFragment;
import com.lorvira.yun.contants.ColorVal;
import com.lorvira.yun.dialog.BottomDialog;
import com.lorvira.yun.improve.cjbb_form.presenter.CommonPresenter;
import com.lorvira.yun.interf.OnViewSelectedListener;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.UtilAlertDialog;
import com.lorvira.yun.views.CitySelectorView;

import java.util.List;

/**
 * 业务相关
 */
public class Step1Fragment extends BaseFragment {

    private TextView tvYeWuAddr;                        // 业务合作城市
    private EditText etDetailAddr;
    private BottomDialog dialogYWLX;                    // 业务类型选择
    /**
     * -1 means no type chosen yet. Otherwise it is a position in both listYWLX and keyListYWLX, so
     * the two lists must line up item by item.
     */
    public int selectedIndexYWLX = -1;
    /**
     * No line of this class assigns this list, yet it is read when the form is committed. The
     * fragment itself is passed to CommonPresenter.map2List when the type list is built.
     */
    public List<String> keyListYWLX;
    private CJBBFormActivity activity;
    private View contentView;
    private TextView tvHeTongNum;
    private TextView tvYeWuLeiXing;
    private List<String> listYWLX;
    private String demand_type;

    @Override
    protected void onCreateView(View view) {
        // Runs first because every listener below reads fields that init assigns.
        init(view);
        tvYeWuLeiXing.setOnClickListener(v -> {
            dialogYWLX.getDialog().show();
            // The item binder colours the row at selectedIndexYWLX, so rows are rebound on reopen
            // to show the current choice. Nothing needs refreshing while no type is chosen.
            if (selectedIndexYWLX != -1) {
                RecyclerView rv = dialogYWLX.getDialogView().findViewById(R.id.rvDialog);
                rv.getAdapter().notifyDataSetChanged();
            }
        });

        tvYeWuAddr.setOnClickListener(v -> {
            UtilAlertDialog.ShowDialog(getActivity(), R.layout.dialog_area, Gravity.BOTTOM, false);
            // Reads the static UtilAlertDialog.dialog right after ShowDialog, so the selector
            // comes from the dialog just opened.
            CitySelectorView citySelectorView = UtilAlertDialog.dialog.findViewById(R.id.city_selector);
                    citySelectorView.setCity_json(activity.city_json);
                    citySelectorView.showProvince();
                    citySelectorView.setListener(new OnViewSelectedListener() {
                        @Override
                        public void setSelected(String s) {
                            // An empty selection keeps the placeholder text, so the check on
                            // "next" still reports a missing address.
                            if (!empty(s)) {
                                tvYeWuAddr.setTextColor(ColorVal.BLACK_171D23);
                                tvYeWuAddr.setText(s);
                            }
                        }

                        @Override
                        public void setClosed() {
                            UtilAlertDialog.CloseDialog();
                        }
                    });
        });

        contentView.findViewById(R.id.btn_next).setOnClickListener(v -> {
            hideSoftInput(etDetailAddr);
            //校验必要字段
            if (contentView.findViewById(R.id.rl_ye_wu_lei_xing).getVisibility() == View.VISIBLE && selectedIndexYWLX == -1) {
                toast("请输入业务类型");
            } else if (tvYeWuAddr.getVisibility() == View.VISIBLE && tvYeWuAddr.getText().toString().equals("请选择省/市/区")) {
                toast("请选择物业地址");
            } else if (etDetailAddr.getVisibility() == View.VISIBLE && empty(etDetailAddr.getText().toString())) {
                toast("请输入详细地址");
            } else {
                // A hidden type row leaves the index at -1, so no work type is stored.
                if (selectedIndexYWLX != -1) {
                    activity.dataForCommit.getStep1Bean().setWorkType(keyListYWLX.get(selectedIndexYWLX));
                }
                if (tvYeWuAddr.getText().toString() != null) {
                    activity.dataForCommit.getStep1Bean().setWorkAddr(tvYeWuAddr.getText().toString());
                }
                if (etDetailAddr.getText().toString() != null) {
                    activity.dataForCommit.getStep1Bean().setDetailAddr(etDetailAddr.getText().toString());
                }
                activity.switchFragment(1);
                // Which tab2 call runs depends on whether tab3 already has state 1.
                if (activity.tab3.getState() != 1) activity.tab2.selectState(2);
                else activity.tab2.setState(2, 2);
                activity.tab1.setState(1, 5);
            }
        });

    }

    private void init(View view) {
        activity = (CJBBFormActivity) getActivity();
        FrameLayout rootView = view.findViewById(R.id.fl_container);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        contentView = inflater.inflate(R.layout.ge_dai_xiang_guan, null);
        rootView.addView(contentView);
        tvYeWuAddr = contentView.findViewById(R.id.tvYeWuAddr);
        tvYeWuLeiXing = contentView.findViewById(R.id.tvYeWuType);
        etDetailAddr = contentView.findViewById(R.id.etDetailAddr);
        // Tapping the field turns its cursor back on.
        etDetailAddr.setOnClickListener(v -> {
            EditText et = (EditText) v;
            et.setCursorVisible(true);
        });
        tvHeTongNum = contentView.findViewById(R.id.tvHeTongNum);
        tvHeTongNum.setText(activity.formData.getInfo().getContract());
        demand_type = ((CJBBFormActivity) getActivity()).demand_type;
        // 民间贷款 and 信用贷款 hide the type row, 抵押相关 and 信用相关 hide the contract row, and 银行贷款 hides
        // both. Any other value shows everything. Hiding the type row also drops it from
        // validation.
        switch (demand_type) {
            case "个贷相关":
                //全显示
                break;
            case "民间贷款":
                //去业务类型部分
                contentView.findViewById(R.id.rl_ye_wu_lei_xing).setVisibility(View.GONE);
                break;
            case "信用贷款":
                contentView.findViewById(R.id.rl_ye_wu_lei_xing).setVisibility(View.GONE);
                break;
            case "抵押相关":
                contentView.findViewById(R.id.rl_he_tong_bian_hao).setVisibility(View.GONE);
                break;
            case "信用相关":
                contentView.findViewById(R.id.rl_he_tong_bian_hao).setVisibility(View.GONE);
                break;
            case "银行贷款":
                contentView.findViewById(R.id.rl_ye_wu_lei_xing).setVisibility(View.GONE);
                contentView.findViewById(R.id.rl_he_tong_bian_hao).setVisibility(View.GONE);
                break;
            default:
                //全显示
                break;
        }

        // The callback fills the dialog view. It sets the title and binds the type list. It
        // colours the selected row blue and the others dark. A tap dismisses the dialog, records
        // the position and shows that text.
        dialogYWLX = new BottomDialog(getActivity(), R.layout.btm_menu_view, v -> {
            TextView tvDialog = v.findViewById(R.id.tvDialog);
            tvDialog.setText("业务类型");
            RecyclerView rv = v.findViewById(R.id.rvDialog);
            // listYWLX is assigned inside the call, so the binder and click handler read the same
            // list that the adapter was given.
            new RVUtils(rv).adapter(listYWLX = CommonPresenter.map2List(this, activity.formData.getSanfei()), (holder, pos) -> {
                holder.setText(R.id.tvContent, listYWLX.get(pos));
                ((TextView) holder.getView(R.id.tvContent))
                        .setTextColor((pos == selectedIndexYWLX) ? Color.parseColor("#4B99F4") : Color.parseColor("#171D23"));
                holder.getItemView().setOnClickListener(view1 -> {
                    dialogYWLX.getDialog().dismiss();
                    selectedIndexYWLX = pos;
                    tvYeWuLeiXing.setTextColor(Color.parseColor("#171D23"));
                    tvYeWuLeiXing.setText(listYWLX.get(pos));
                });
                // With three items, positions 0 and 1 show the divider and position 2 hides it.
                // The view-type function always returns 0, so every row uses rv_dialog_item.
                holder.getView(R.id.tvLine).setVisibility(pos == listYWLX.size() - 1 ? View.GONE : View.VISIBLE);
            }, position -> 0, R.layout.rv_dialog_item);
        });
    }

    @Override
    protected int getLayoutId() {
        // This layout provides fl_container, into which init adds the inflated content.
        return R.layout.fragment_step1;
    }
}
