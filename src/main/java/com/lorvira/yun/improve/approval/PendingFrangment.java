/*
 * Shows approval rows in a recycler list through RVUtils, filling each item_approval_list row from
 * an ApplyBean in the inherited mList. Tapping a row hands the list and the row's position to the
 * presenter's doRedirect. The presenter calls setSelection to scroll the list, and after a first
 * page it scrolls to position 0.
 */
package com.lorvira.yun.improve.approval;

import android.widget.TextView;

import com.lorvira.yun.R;
import com.lorvira.yun.beans.ApplyBean;
import com.lorvira.yun.beans.TextFormat;
import com.lorvira.yun.improve.base.fragments.BaseRecyclerFragment;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.TextUtils;
import com.lorvira.yun.utils.TimeUtil;

public class PendingFrangment extends BaseRecyclerFragment<PendingContract.Presenter, ApplyBean> implements PendingContract.View {

    @Override
    protected void initAdapter() {
        // The view-type lambda returns 0 for every position, so all rows use the single
        // item_approval_list layout.
        new RVUtils(mRvFragment).adapter(mList, (holder, pos) -> {
            ApplyBean bean = mList.get(pos);
            holder.setText(R.id.tv_user_name,bean.getUser_name());
            holder.setText(R.id.tv_department_info,String.format("部门：%s",bean.getDepartment_info()));
            TextView tv_status = holder.getView(R.id.tv_status);
            TextFormat status = bean.getStatus();
            // When a row has no status, the status text and colour are not set at all.
            if(status != null){
                tv_status.setText(status.getText());
                tv_status.setTextColor(getResources().getColor(status.getColor()));
            }
            String date;
            // An empty date shows the placeholder. Otherwise three zeros are appended before
            // formatting, so "1234" is passed on as "1234000", a value 1000 times larger.
            if (TextUtils.isEmpty(bean.getCreated_date())) {
                date = "0000-00-00";
            } else {
                date = TimeUtil.fomatTime(String.format("%s000", bean.getCreated_date()), "yyyy-MM-dd");
            }
            holder.setText(R.id.tv_date,date);
            holder.setText(R.id.tv_type,bean.getType());
            // The job-number suffix appears only when jobnumber is non-empty; for example, agent A
            // with number 7 ends as "A(工号7)".
            holder.setText(R.id.tv_agent_name,
                    String.format("经纪人：%s%s",
                            bean.getAgent_name(),
                            TextUtils.isEmpty(bean.getJobnumber())?"":String.format("(工号%s)", bean.getJobnumber())));

            // pos is captured when the row is bound, and the whole list is passed so doRedirect
            // reads the row from it.
            holder.setOnItemViewClickListener(view -> mPresenter.doRedirect(mList,pos));
        }, position -> 0, R.layout.item_approval_list);
    }

    public static PendingFrangment newInstance() {
        PendingFrangment fragment = new PendingFrangment();
        return fragment;
    }


    @Override
    public void setSelection(int position) {
        new RVUtils(mRvFragment).scrollToPosition(position, mList);
    }
}
