/*
 * Shows a customer's base info and loan demand, fetched once each time the view is created.
 * onCreateView inflates and binds the two text views, then builds a request from the saved user
 * and session ids plus the activity's "customer_id" extra. When the result arrives, it fills both
 * views through format1 and format2. onDestroyView unbinds, which nulls the views that the result
 * callback checks before writing.
 */
package com.lorvira.yun.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvira.yun.R;
import com.lorvira.yun.beans.CustomerInfoBean;
import com.lorvira.yun.beans.LoginBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.utils.SimpleMoneyFormat;

import java.util.HashMap;

/**
 * Shows a customer's base info and loan demand as two formatted text blocks loaded from
 * Constants.BASE_INFO, for the host activity's "customer_id" extra.
 */
public class SimpleTextCardFragment extends Fragment {

    @BindView(R.id.tv_base_info)
    TextView tvBaseInfo;
    @BindView(R.id.tv_customer_request)
    TextView tvCustomerRequest;
    Unbinder unbinder;
    /*
     *基本资料
     * */
    private String format1 = "基本资料\n客户姓名：%s\n客户来源：%s\n客户性别：%s\n手机：%s\n电话：%s\n身份证：%s\n 生日：%s\n 现住地址：%s\n 备注信息：%s\n 客户状态：%s";
    /**
     * 客户需求
     */
    private String format2 = "客户需求：【%S】\n客户类型：%s\n贷款金额：%s  元\n大写金额：%s\n需求等级：%s\n%s\n房屋面积：%s平方米\n备注信息：%s";

    public static SimpleTextCardFragment getInstance(String title) {
        SimpleTextCardFragment sf = new SimpleTextCardFragment();
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fr_simple_text, null);
        unbinder = ButterKnife.bind(this, v);

        // Missing preferences fall back to "" for both ids, and the request is still sent.
        String user_id = SPUtils.getString(getActivity(), LoginBean.USER_ID, "");
        String session_id = SPUtils.getString(getActivity(), LoginBean.SESSION_ID, "");
        HashMap map = new HashMap<>();
        map.put("userId", user_id);
        map.put("sessionId", session_id);
        // customer_id is null when the host activity's intent has no such extra.
        map.put("customer_id", getActivity().getIntent().getStringExtra("customer_id"));
        new NetWork(getActivity(), Constants.BASE_INFO, map, false, new ResultCallback<CustomerInfoBean>() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onResult(CustomerInfoBean response) {
                // A null response, or one that arrives after onDestroyView unbound the views,
                // leaves both views unchanged; info and demand must be non-null here. is_valid
                // "0" shows 有效 and any other value 无效.
                if (response != null && tvBaseInfo != null) {
                    CustomerInfoBean.InfoBean infoBean = response.getInfo();
                    CustomerInfoBean.DemandBean demandBean = response.getDemand();
                    tvBaseInfo.setText(String.format(format1, infoBean.getRealname(), infoBean.getSource(), infoBean.getGender(), infoBean.getMobilephone(), infoBean.getTelephone(), infoBean.getIdentity(), infoBean.getBirthday(), infoBean.getNowstreet(), infoBean.getBeizhu(), infoBean.getIs_valid().equals("0") ? "有效" : "无效"));
                    // The first slot of format2 is %S, so the demand id prints in upper case; the
                    // purpose amount appears twice, once raw and once through SimpleMoneyFormat.
                    tvCustomerRequest.setText(String.format(format2, demandBean.getDemand_id(), demandBean.getType(), demandBean.getPurpose_money(), SimpleMoneyFormat.getInstance().format(demandBean.getPurpose_money()), demandBean.getGrade(), demandBean.getDet_address(), demandBean.getAcreage(), demandBean.getBeizhu()));
                }
            }

            @Override
            public void onStatus(String result, String code, String msg) {

            }
        });

        return v;
    }


    /**
     * ---------------------------butterKnife 解绑定 ----------------------------------------------
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls tvBaseInfo and tvCustomerRequest; the null check in onResult relies on this to
        // skip results that arrive after the view is gone.
        unbinder.unbind();
    }

}
