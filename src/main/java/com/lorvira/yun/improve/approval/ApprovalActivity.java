/*
 * Lists the approval categories that have pending items, each with its unread count from the
 * APPROVING_LIST endpoint, and opens ApprovalListActivity for the tapped category. requestData
 * loads the list with the progress overlay and the no-result view. An ApprovedEvent of type
 * UPDATE, posted on EventBus, sends the same request again and rebuilds the list. The activity
 * registers in onCreate and unregisters in onDestroy, so updates arrive during its whole lifetime,
 * paused or not. Both paths change the inherited mList, which the adapter is bound to, and then
 * notify the adapter.
 */
package com.lorvira.yun.improve.approval;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvira.yun.R;
import com.lorvira.yun.beans.HomeMsgBean;
import com.lorvira.yun.beans.LoginBean;
import com.lorvira.yun.beans.MessageModel;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.event.ApprovedEvent;
import com.lorvira.yun.improve.base.activity.SimpleBackBaseRecyclerViewActivity;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.utils.Tools;
import com.lorvira.yun.views.BadgeView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * desc   :审核管理
 */
public class ApprovalActivity extends SimpleBackBaseRecyclerViewActivity<MessageModel> {
    /**
     * True from onStart or onResume until onPause, and false after onPause or onDestroy.
     */
    private boolean isShow;

    @Override
    protected String initTitle() {
        return "审批管理";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isShow = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShow = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isShow = false;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only UPDATE events refresh the list. mList is cleared before rows are added, so the new data
     * replaces the old rows rather than being added after them. A null response leaves the
     * existing rows untouched. A status reply is shown as a toast.
     */
    @Subscribe
    public void update(ApprovedEvent event) {
        if (event.getType() == ApprovedEvent.UPDATE) {
            // Credentials are read through SPUtils with an empty string as the default, so a
            // missing value is sent as "".
            String user_id = SPUtils.getString(this, LoginBean.USER_ID, "");
            String session_id = SPUtils.getString(this, LoginBean.SESSION_ID, "");
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", user_id);
            map.put("sessionId", session_id);
            new NetWork(this, Constants.APPROVING_LIST, map, false, new ResultCallback<HomeMsgBean>() {
                @Override
                public void onError(String msg) {
                    mProgressUtils.stop();
                }

                @Override
                public void onResult(HomeMsgBean response) {
                    if (response != null) {
                        mList.clear();
                        // A category row is added only when its count string is non-empty. A null
                        // or "" count drops the category, while "0" still makes a row. The rows
                        // keep a fixed order, indexed 0 to 4, and each carries the endpoint
                        // constant that a tap passes on.
                        if (!TextUtils.isEmpty(response.getCustomer_unread_num())) {
                            mList.add(new MessageModel("借方业务审批", R.mipmap.icon_approval_debit, 0, response.getCustomer_unread_num(), Constants.CUSTOMER_FLOW_LIST));
                        }
                        if (!TextUtils.isEmpty(response.getFunder_unread_num())) {
                            mList.add(new MessageModel("资方业务审批", R.mipmap.icon_approval_investment, 1, response.getFunder_unread_num(), Constants.FUNDER_REVIEW_LIST));
                        }
                        if (!TextUtils.isEmpty(response.getPact_unread_num())) {
                            mList.add(new MessageModel("委托协议审批", R.mipmap.icon_approval_delegate, 2, response.getPact_unread_num(), Constants.PACT_LIST));
                        }
                        if (!TextUtils.isEmpty(response.getProof_unread_num())) {
                            mList.add(new MessageModel("成交报表审批", R.mipmap.icon_approval_deal, 3, response.getProof_unread_num(), Constants.PROOF_LIST));
                        }
                        if (!TextUtils.isEmpty(response.getCancle_unread_num())) {
                            mList.add(new MessageModel("退合同审批", R.mipmap.icon_approval_contract, 4, response.getCancle_unread_num(), Constants.CANCEL_CONRACT));
                        }
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                }

                @Override
                public void onStatus(String result, String code, String msg) {
                    showToast(msg);
                }
            });
        }
    }

    /**
     * Starts the progress overlay before the request. A non-null result hides the no-result view
     * and appends one row for each non-empty count; a null result shows the no-result view. Errors
     * and status replies only stop the overlay.
     */
    @Override
    protected void requestData() {
        super.requestData();
        String user_id = SPUtils.getString(this, LoginBean.USER_ID, "");
        String session_id = SPUtils.getString(this, LoginBean.SESSION_ID, "");
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", user_id);
        map.put("sessionId", session_id);
        mProgressUtils.start();
        new NetWork(this, Constants.APPROVING_LIST, map, false, new ResultCallback<HomeMsgBean>() {
            @Override
            public void onError(String msg) {
                mProgressUtils.stop();
            }

            @Override
            public void onResult(HomeMsgBean response) {
                mProgressUtils.stop();
                mNoResultUtils.hide();
                if (response != null) {
                    // Same per-category rule as in update: a row is added only for a non-empty
                    // count string, and "0" still counts.
                    if (!TextUtils.isEmpty(response.getCustomer_unread_num())) {
                        mList.add(new MessageModel("借方业务审批", R.mipmap.icon_approval_debit, 0, response.getCustomer_unread_num(), Constants.CUSTOMER_FLOW_LIST));
                    }
                    if (!TextUtils.isEmpty(response.getFunder_unread_num())) {
                        mList.add(new MessageModel("资方业务审批", R.mipmap.icon_approval_investment, 1, response.getFunder_unread_num(), Constants.FUNDER_REVIEW_LIST));
                    }
                    if (!TextUtils.isEmpty(response.getPact_unread_num())) {
                        mList.add(new MessageModel("委托协议审批", R.mipmap.icon_approval_delegate, 2, response.getPact_unread_num(), Constants.PACT_LIST));
                    }
                    if (!TextUtils.isEmpty(response.getProof_unread_num())) {
                        mList.add(new MessageModel("成交报表审批", R.mipmap.icon_approval_deal, 3, response.getProof_unread_num(), Constants.PROOF_LIST));
                    }
                    if (!TextUtils.isEmpty(response.getCancle_unread_num())) {
                        mList.add(new MessageModel("退合同审批", R.mipmap.icon_approval_contract, 4, response.getCancle_unread_num(), Constants.CANCEL_CONRACT));
                    }
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    mNoResultUtils.show();
                }
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                mProgressUtils.stop();
            }
        });
    }

    /**
     * Returns false to turn off the base class's refresh option; fresh data comes through the
     * ApprovedEvent handler.
     */
    @Override
    public boolean getEnableRefresh() {
        return false;
    }

    @Override
    protected void initAdapter() {
        // Each row shows the icon, title and unread count of its MessageModel. A tap opens
        // ApprovalListActivity with the category endpoint under extra_url_tag and the title under
        // extra_title_tag. The view-type function returns 0, so every row uses item_icon_dot.
        new RVUtils(mRecyclerView).adapter(mList, (holder, pos) -> {
            MessageModel messageModel = mList.get(pos);
            ImageView item_icon = (ImageView) holder.getView(R.id.item_icon);
            TextView item_text = (TextView) holder.getView(R.id.item_text);
            BadgeView item_count_dot = (BadgeView) holder.getView(R.id.item_count_dot);
            item_icon.setImageResource(messageModel.getModelIcon());
            item_text.setText(messageModel.getModelTitle());
            item_count_dot.setText(messageModel.getNum());
            holder.getItemView().setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("extra_url_tag", messageModel.getUrl());
                bundle.putString("extra_title_tag", messageModel.getModelTitle());
                Tools.toNoidBundleAimPage(mContext, ApprovalListActivity.class, bundle);
            });
        }, position -> 0, R.layout.item_icon_dot);
    }

    /**
     * Starts the screen with no extras; the list is loaded by requestData.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, ApprovalActivity.class));
    }
}
