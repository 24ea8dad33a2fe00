/*
 * Shows customer debit records in a RecyclerView, one item_customer_list row per bean in mList,
 * and opens the customer detail screen when a row is tapped. initAdapter hands mList and a bind
 * callback to RVUtils, and setSelection scrolls through RVUtils to an index in the same list. The
 * presenter side is declared by DebitContract.
 */
package com.lorvira.yun.improve.customer;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvira.yun.R;
import com.lorvira.yun.activitys.customer.detail.CustomerDetailActivity;
import com.lorvira.yun.beans.CustomerDebitBean;
import com.lorvira.yun.improve.base.fragments.BaseRecyclerFragment0;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.TextUtils;
import com.lorvira.yun.utils.TimeUtil;

public class DebitFragment extends BaseRecyclerFragment0<DebitContract.Presenter, CustomerDebitBean>
        implements DebitContract.View {

    /**
     * Takes no arguments and sets nothing, so all state comes from the base fragment.
     */
    public static DebitFragment newInstance() {
        return new DebitFragment();
    }


    @Override
    protected void initAdapter() {
        // The view-type callback returns 0 for every position, so all rows use the single
        // item_customer_list layout.
        new RVUtils(mRvFragment).adapter(mList,
                (holder, pos) -> {
                    CustomerDebitBean bean = mList.get(pos);

                    TextView tv_name_no = holder.getView(R.id.tv_name_no);
                    TextView tv_customer_lock = holder.getView(R.id.tv_customer_lock);
                    TextView tv_agent_name = holder.getView(R.id.tv_agent_name);
                    TextView tv_department_info = holder.getView(R.id.tv_department_info);
                    TextView tv_date = holder.getView(R.id.tv_date);
                    String user_name;
                    // Names longer than four characters are cut to their first four plus "...", so
                    // "ABCDEF" shows as "ABCD...". Names of four characters or fewer are shown as
                    // they are.
                    if (bean.getRealname().length() <= 4) {
                        user_name = bean.getRealname();
                    } else {
                        String sub_name = bean.getRealname().substring(0, 4);
                        user_name = sub_name + "...";
                    }
                    tv_name_no.setText(String.format("%s(客户编号%s)", user_name, bean.getCustomer_id()));
                    // The lock label is hidden when customer_templock is empty or "0" and shown
                    // for any other value, such as "1".
                    tv_customer_lock.setVisibility(TextUtils.isEmpty(bean.getCustomer_templock())
                            || bean.getCustomer_templock().equals("0") ?
                            View.GONE : View.VISIBLE);
                    tv_agent_name.setText(String.format("经纪人：%s", bean.getCurrent_username()));
                    tv_department_info.setText(String.format("部门：%s", bean.getDepname()));
                    String date;
                    // An empty creation time shows the placeholder date instead of being
                    // formatted.
                    if (TextUtils.isEmpty(bean.getCctime())) {
                        date = "0000-00-00";
                    } else {
                        // Appending "000" multiplies the digit string by 1000 before formatting,
                        // so "12" becomes "12000".
                        date = TimeUtil.fomatTime(String.format("%s000", bean.getCctime()), "yyyy-MM-dd");
                    }
                    tv_date.setText(date);
                    // The listener is set again on each bind and reads mList.get(pos) when the tap
                    // happens, so it sends whatever item is at that position at tap time, with
                    // type 2.
                    holder.getItemView().setOnClickListener(view -> {
                        Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("item", mList.get(pos));
                        L.d("funder", "data is " + new Gson().toJson(mList.get(pos)));
                        startActivity(intent);
                    });
                }, position -> 0,
                R.layout.item_customer_list)
        ;
    }

    @Override
    public void setSelection(int index) {
        // Passes mList along with the index, so RVUtils can scroll against the list the adapter
        // was given.
        new RVUtils(mRvFragment).scrollToPosition(index, mList);
    }
}
