/*
 * Shows applications as a recycler list of ApplyBean rows on the shared list-fragment base, with
 * an ApplyContract.Presenter behind it. initAdapter binds each row's name, department, status,
 * date, type and agent. It forwards a tap to the presenter's doRedirect with the whole list and
 * the tapped index, and the presenter can call setSelection to scroll the list.
 */
package com.lorvira.yun.improve.apply;

import android.widget.TextView;

import com.lorvira.yun.R;
import com.lorvira.yun.beans.ApplyBean;
import com.lorvira.yun.beans.TextFormat;
import com.lorvira.yun.improve.base.fragments.BaseRecyclerFragment0;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.TextUtils;
import com.lorvira.yun.utils.TimeUtil;

public class ApplyFragment extends BaseRecyclerFragment0<ApplyContract.Presenter, ApplyBean> implements ApplyContract.View {
    public static ApplyFragment newInstance() {
        ApplyFragment fragment = new ApplyFragment();
        return fragment;
    }


    /**
     * 初始化适配器
     */
    @Override
    protected void initAdapter() {
        new RVUtils(mRvFragment).adapter(mList, (holder, pos) -> {
            ApplyBean bean = mList.get(pos);
            holder.setText(R.id.tv_user_name, String.format("%s", bean.getUser_name()));
            holder.setText(R.id.tv_department_info, String.format("部门：%s", bean.getDepartment_info()));
            TextView tv_status = holder.getView(R.id.tv_status);
            TextFormat status = bean.getStatus();
            // Status text and colour are set only when the bean has a status; the colour is a
            // resource id resolved through getResources.
            if (status != null) {
                tv_status.setText(status.getText());
                tv_status.setTextColor(getResources().getColor(status.getColor()));
            }
            String date;
            // An empty created_date shows the placeholder 0000-00-00. Otherwise three zeros are
            // appended before TimeUtil formats the value as yyyy-MM-dd, which multiplies the
            // numeric string by 1000, e.g. "123" becomes "123000".
            if (TextUtils.isEmpty(bean.getCreated_date())) {
                date = "0000-00-00";
            } else {
                date = TimeUtil.fomatTime(String.format("%s000", bean.getCreated_date()), "yyyy-MM-dd");
            }
            holder.setText(R.id.tv_date, date);
            holder.setText(R.id.tv_type, bean.getType());
            // The job-number suffix is added only when getJobnumber is non-empty.
            holder.setText(R.id.tv_agent_name, String.format("经纪人：%s%s", bean.getAgent_name(), TextUtils.isEmpty(bean.getJobnumber()) ? "" : String.format("(工号%s)", bean.getJobnumber())));
            holder.setOnItemViewClickListener(view -> mPresenter.doRedirect(mList, pos));
        }, position -> 0, R.layout.item_apply_list);
    }

    @Override
    public void setSelection(int position) {
        new RVUtils(mRvFragment).scrollToPosition(position, mList);
    }
}
