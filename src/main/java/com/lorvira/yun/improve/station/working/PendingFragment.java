package com.lorvira.yun.improve.station.working;

import android.content.Intent;

import com.lorvira.yun.R;
import com.lorvira.yun.activitys.request_leave.LeaveDetailActivity;
import com.lorvira.yun.beans.WorkedBean;
import com.lorvira.yun.improve.base.fragments.BaseRecyclerFragment;
import com.lorvira.yun.utils.RVUtils;

/**
 * 我审批的 -- 未审批; a row opens the leave detail as status "2".
 */
public class PendingFragment extends BaseRecyclerFragment<PendingContract.Presenter, WorkedBean>
        implements PendingContract.View {

    public static PendingFragment newInstance() {
        return new PendingFragment();
    }

    @Override
    protected void initAdapter() {
        new RVUtils(mRvFragment)
                .adapter(mList, (holder, pos) -> {
                    WorkedBean bean = mList.get(pos);
                    holder.setText(R.id.tv_status, bean.getStatus_china());
                    holder.setText(R.id.tv_user_name, bean.getApplication_name());
                    holder.setText(R.id.tvLeaveType, bean.getHoliday_type());
                    holder.setText(R.id.tvStartTime, bean.getStart_time());
                    holder.setText(R.id.tvEndTime, bean.getEnd_time());
                    holder.setText(R.id.tv_add_time, bean.getAdd_time());
                    holder.getItemView().setOnClickListener(view -> startActivity(new Intent(getActivity(), LeaveDetailActivity.class)
                            .putExtra("status", "2").putExtra("record_id", bean.getId())));
                }, (position) -> 0, R.layout.item_leave);
    }

    @Override
    public void setSelection(int count) {
        new RVUtils(mRvFragment).scrollToPosition(count, mList);
    }
}
