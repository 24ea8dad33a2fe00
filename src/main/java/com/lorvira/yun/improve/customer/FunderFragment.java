/*
 * Shows the funder customer list in a recycler view, one row per CustomerFunderBean in mList, and
 * opens the customer detail screen when a row is tapped. The presenter calls setSelection(0) on
 * each first page so the list scrolls back to the top.
 */
package com.lorvira.yun.improve.customer;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvira.yun.R;
import com.lorvira.yun.activitys.customer.detail.CustomerDetailActivity;
import com.lorvira.yun.beans.CustomerFunderBean;
import com.lorvira.yun.improve.base.fragments.BaseRecyclerFragment0;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.TextUtils;
import com.lorvira.yun.utils.TimeUtil;

import java.io.Serializable;

/**
 * 资方客户列表页面
 */
public class FunderFragment extends BaseRecyclerFragment0<FunderContract.Presenter, CustomerFunderBean> implements FunderContract.View {

    public static FunderFragment newInstance() {
        return new FunderFragment();
    }

    @Override
    protected void initAdapter() {
        new RVUtils(mRvFragment)
                .adapter(mList, (holder, pos) -> {
                    CustomerFunderBean customerFunderBean = mList.get(pos);
                    TextView tv_name_no = holder.getView(R.id.tv_name_no);
                    TextView tv_customer_lock = holder.getView(R.id.tv_customer_lock);
                    TextView tv_agent_name = holder.getView(R.id.tv_agent_name);
                    TextView tv_department_info = holder.getView(R.id.tv_department_info);
                    TextView tv_date = holder.getView(R.id.tv_date);
                    // Names longer than four characters are cut to their first four plus "...", so
                    // a seven-character name shows four characters and "...", while names of four
                    // or fewer are shown whole. getRealname must not be null.
                    String substring = customerFunderBean.getRealname().length() <= 4 ? customerFunderBean.getRealname() : customerFunderBean.getRealname().substring(0, 4);
                    tv_name_no.setText(String.format("%s(客户编号%s)", customerFunderBean.getRealname().length() <= 4 ? customerFunderBean.getRealname() : substring + "...", customerFunderBean.getFunder_id()));
                    tv_customer_lock.setVisibility(TextUtils.isEmpty(customerFunderBean.getFunder_templock()) ||
                            customerFunderBean.getFunder_templock().equals("0") ? View.GONE : View.VISIBLE);//判断是否锁定，空或0为未锁定
                    tv_agent_name.setText(String.format("经纪人：%s", customerFunderBean.getCurrent_username()));
                    tv_department_info.setText(String.format("部门：%s", customerFunderBean.getDepname()));
                    // Appending "000" multiplies the numeric created_time by 1000, from seconds to
                    // milliseconds, before it is formatted. An empty value shows the placeholder
                    // date.
                    String reTime = "0000-00-00";
                    reTime = TextUtils.isEmpty(customerFunderBean.getCreated_time()) ? reTime : TimeUtil.fomatTime(String.format("%s000", customerFunderBean.getCreated_time()), "yyyy-MM-dd");
                    tv_date.setText(reTime);
                    // The listener reads mList.get(pos) at tap time, not at bind time. The bean
                    // must be Serializable or the cast fails at that point. The detail screen also
                    // receives type 1.
                    holder.setOnItemViewClickListener(view -> {
                        Intent customerIt = new Intent(getActivity(), CustomerDetailActivity.class);
                        customerIt.putExtra("type", 1);
                        customerIt.putExtra("item", (Serializable) mList.get(pos));
                        L.d("funder","data is "+new Gson().toJson(mList.get(pos)));
                        startActivity(customerIt);
                    });

                }, pos -> 0, R.layout.item_customer_list);
    }

    @Override
    public void setSelection(int pos) {
        new RVUtils(mRvFragment)
                .scrollToPosition(pos, mList);
    }
}
