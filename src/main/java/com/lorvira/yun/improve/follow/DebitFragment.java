/*
 * Shows debit flow items in a RecyclerView, binding each row's name, demand number, status label,
 * lock badges, agent, department and creation date, and passing row taps to the presenter. Status
 * labels come from the presenter's list, so rows get a label only after a response has supplied
 * one. setSelection scrolls with the helper created in initAdapter.
 */
package com.lorvira.yun.improve.follow;

import android.view.View;
import android.widget.TextView;

import com.lorvira.yun.R;
import com.lorvira.yun.beans.DebitFlowBean;
import com.lorvira.yun.improve.base.fragments.BaseRecyclerFragment;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.TextUtils;
import com.lorvira.yun.utils.TimeUtil;

public class DebitFragment extends BaseRecyclerFragment<DebitContract.Presenter, DebitFlowBean> implements DebitContract.View {

    private RVUtils rvUtils;

    public static DebitFragment newInstance() {

        DebitFragment fragment = new DebitFragment();
        return fragment;
    }

    @Override
    protected void initAdapter() {
        rvUtils = new RVUtils(mRvFragment);
        // position -> 0 gives every row the same view type, and item_flow_list is the single row
        // layout.
        rvUtils.adapter(mList, (holder, pos) -> {

            DebitFlowBean bean = mList.get(pos);

            //决策人
            TextView tv_name_no = holder.getView(R.id.tv_name_no);
            //客户被锁的弹框
            TextView tv_customer_lock = holder.getView(R.id.tv_customer_lock);
            //需求被锁的弹框
            TextView tv_demand_lock = holder.getView(R.id.tv_demand_lock);
            //需求的状态
            TextView tv_demand_status = holder.getView(R.id.tv_demand_status);
            //跟进人
            TextView tv_agent_name = holder.getView(R.id.tv_agent_name);
            //部门
            TextView tv_department_info = holder.getView(R.id.tv_department_info);
            //创建时间
            TextView tv_date = holder.getView(R.id.tv_date);

            // The status string is parsed to an int and used as an index into the presenter's
            // status list; a null label leaves the status text blank and hides the demand number.
            String demand_status=mPresenter.statusLisner(Integer.parseInt(bean.getStatus()));

            String user_name;
            // Names over four characters are cut to four plus "...", so a six-character name shows
            // its first four characters followed by the ellipsis.
            if (bean.getRealname().length() <= 4) {
                user_name = bean.getRealname();
            } else {
                String sub_name = bean.getRealname().substring(0, 4);
                user_name = sub_name + "...";
            }
            // The demand number is appended only when a status label exists and it is not the "潜在"
            // stage.
            tv_name_no.setText(String.format("%s%s", user_name, !TextUtils.isEmpty(demand_status) && !demand_status.equals("潜在") ? String.format("(需求编号%s)", bean.getDemand_id()) : ""));

            tv_demand_status.setText(String.format("需求状态：%s", TextUtils.isEmpty(demand_status)?"":demand_status));

            // A lock badge shows for any non-empty lock value other than "0"; an empty value or
            // "0" hides it.
            tv_customer_lock.setVisibility((!TextUtils.isEmpty(bean.getCustomer_templock()) && !bean.getCustomer_templock().equals("0")) ? View.VISIBLE : View.GONE);
            tv_demand_lock.setVisibility((!TextUtils.isEmpty(bean.getDemand_templock()) && !bean.getDemand_templock().equals("0")) ? View.VISIBLE : View.GONE);

            tv_agent_name.setText(String.format("经纪人：%s", bean.getCurrent_username()));
            tv_department_info.setText(String.format("部门：%s", bean.getDepname()));
            String date;
            // An empty creation time shows the placeholder "0000-00-00" instead of a formatted
            // date.
            if (TextUtils.isEmpty(bean.getCctime())) {
                date = "0000-00-00";
            } else {
                // Appending "000" multiplies the timestamp string by 1000 before TimeUtil formats
                // it as year-month-day, e.g. "1600000000" becomes "1600000000000".
                date = TimeUtil.fomatTime(String.format("%s000", bean.getCctime()), "yyyy-MM-dd");
            }

            tv_date.setText(date);

            // The handler captures this row's pos and hands the presenter the whole current list,
            // whose size and position decide previous/next navigation on the detail screen.
            holder.setOnItemViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //打开详情界面

                    mPresenter.doRedirect(mList, pos);

                }
            });


        }, position -> 0, R.layout.item_flow_list);

    }


    /**
     * Uses the rvUtils field set in initAdapter, so it must run after the adapter has been
     * created.
     */
    @Override
    public void setSelection(int pos) {
        rvUtils.scrollToPosition(pos, mList);
    }
}
