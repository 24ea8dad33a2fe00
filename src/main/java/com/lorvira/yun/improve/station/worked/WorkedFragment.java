/*
 * Shows WorkedBean records in the recycler list that BaseRecyclerFragment supplies, one item_leave
 * row per entry of mList. The row text is filled by the static bindRow, which ApprovedFragment and
 * PendingFragment also call, so changing it changes all three lists. A tap hands the row's bean to
 * the presenter's doRedirect. setSelection scrolls the same list.
 */
package com.lorvira.yun.improve.station.worked;

import com.lorvira.yun.R;
import com.lorvira.yun.beans.WorkedBean;
import com.lorvira.yun.improve.base.fragments.BaseRecyclerFragment;
import com.lorvira.yun.utils.RVUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

/**
 * 我发起的 / 抄送我的 请假列表
 */
public class WorkedFragment extends BaseRecyclerFragment<WorkedContract.Presenter, WorkedBean>
        implements WorkedContract.View {

    public static WorkedFragment newInstance() {
        return new WorkedFragment();
    }

    @Override
    protected void initAdapter() {
        // The view-type function returns 0 for every position, so every row uses the single layout
        // item_leave.
        new RVUtils(mRvFragment)
                .adapter(mList, (holder, pos) -> {
                    // The bean is read from mList when the row is bound, and the click lambda
                    // keeps that bean, so a tap sends whatever was bound, not what mList holds at
                    // tap time.
                    WorkedBean bean = mList.get(pos);
                    bindRow(holder, bean);
                    // The listener is set again on every bind, replacing the one left by the row's
                    // previous position when a view is reused.
                    holder.getItemView().setOnClickListener(view -> mPresenter.doRedirect(bean));
                }, (position) -> 0, R.layout.item_leave);
    }

    /** Fills a leave row (item_leave); the approval lists bind theirs the same way. */
    public static void bindRow(EasyRVHolder holder, WorkedBean bean) {
        holder.setText(R.id.tv_status, bean.getStatus_china());
        holder.setText(R.id.tv_user_name, bean.getApplication_name());
        holder.setText(R.id.tvLeaveType, bean.getHoliday_type());
        holder.setText(R.id.tvStartTime, bean.getStart_time());
        holder.setText(R.id.tvEndTime, bean.getEnd_time());
        holder.setText(R.id.tv_add_time, bean.getAdd_time());
    }

    @Override
    public void setSelection(int selection) {
        // A new RVUtils is built around mRvFragment on each call and given mList together with the
        // position to scroll to.
        new RVUtils(mRvFragment).scrollToPosition(selection, mList);
    }
}
