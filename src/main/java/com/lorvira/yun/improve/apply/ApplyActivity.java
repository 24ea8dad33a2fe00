/*
 * Lists the user's application categories as badge rows, with their counts fetched from the
 * APPLY_LIST endpoint. requestData runs the first load. Each of the five count fields in
 * ApplyListRespon becomes a row only when its string is non-empty, and the rows keep the same
 * order. The rows are MessageModel items in the base class's mList, bound in initAdapter, and
 * tapping one opens ApplyListActivity for that category. While the activity exists it is
 * registered with EventBus, and an UpdateEvent of type UPDATE_PAGE clears mList and fetches the
 * counts again.
 */
package com.lorvira.yun.improve.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvira.yun.R;
import com.lorvira.yun.beans.ApplyListRespon;
import com.lorvira.yun.beans.MessageModel;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.improve.base.activity.SimpleBackBaseRecyclerViewActivity;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.Tools;
import com.lorvira.yun.views.BadgeView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ApplyActivity extends SimpleBackBaseRecyclerViewActivity<MessageModel> {
    @Override
    protected String initTitle() {
        return "我的申请";
    }

    /**
     * Starts the screen with a plain Intent and no flags, so the context should be an Activity;
     * Android may refuse to start an activity from a context outside a task.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, ApplyActivity.class));
    }

    @Override
    protected void requestData() {
        super.requestData();
        mProgressUtils.start();
        HashMap<String, String> map = MapUtils.getMap(mContext);
        new NetWork(mContext, Constants.APPLY_LIST, map, false, new ResultCallback<ApplyListRespon>() {
            @Override
            public void onError(String msg) {
                // On a network error only the progress indicator stops; the empty view is not
                // shown and the list keeps its rows.
                mProgressUtils.stop();
            }

            @Override
            public void onResult(ApplyListRespon response) {
                mProgressUtils.stop();
                mNoResultUtils.hide();
                // A null response shows the empty-result view; otherwise rows are added to
                // whatever mList already holds. For example, counts "3", "", "1", "2", "5" give
                // four rows (debit, delegate, deal, contract) with the funder row skipped, and
                // each row keeps its fixed number from 0 to 4.
                if (response != null) {// 借方业务申请
                    if (!TextUtils.isEmpty(response.getCustomerFlowCount())) {
                        mList.add(new MessageModel("借方业务申请", R.mipmap.icon_approval_debit, 0, response.getCustomerFlowCount(),Constants.CUSTOMER_APP_LIST));
                    }
                    // 资方业务申请
                    if (!TextUtils.isEmpty(response.getFunderReviewCount())) {
                        mList.add(new MessageModel("资方业务申请", R.mipmap.icon_approval_investment, 1, response.getFunderReviewCount(),Constants.FUNDER_APP_LIST));
                    }
                    // 委托协议申请
                    if (!TextUtils.isEmpty(response.getCustomerPactCount())) {
                        mList.add(new MessageModel("委托协议申请", R.mipmap.icon_approval_delegate, 2, response.getCustomerPactCount(),Constants.PACT_APP_LIST));
                    }
                    // 成交报表申请
                    if (!TextUtils.isEmpty(response.getProofCount())) {
                        mList.add(new MessageModel("成交报表申请", R.mipmap.icon_approval_deal, 3, response.getProofCount(), Constants.PROOF_APP_LIST));
                    }
                    // 退合同申请
                    if (!TextUtils.isEmpty(response.getCanclecontractCount())) {
                        mList.add(new MessageModel("退合同申请", R.mipmap.icon_approval_contract, 4, response.getCanclecontractCount(), Constants.CANCON_APP_LIST));
                    }
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    mNoResultUtils.show();
                }
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                // A status reply shows the server message as a toast and leaves the list
                // unchanged.
                showToast(msg);
                mProgressUtils.stop();
            }
        });


        // Rows added in onResult are drawn by that callback's own notifyDataSetChanged.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public boolean getEnableRefresh() {
        // Returning false turns off the base class's refresh; the list is reloaded through
        // requestData and the UPDATE_PAGE event below.
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering after super.onCreate and unregistering in onDestroy means update receives
        // events only while the activity exists; EventBus keeps registered objects referenced
        // until they are unregistered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus requires subscriber methods to be public. With the default thread mode this runs on
     * the posting thread, and because it changes the adapter, UPDATE_PAGE should be posted from
     * the main thread.
     */
    @Subscribe
    public void update(UpdateEvent event) {
        if (event.getType() == UpdateEvent.UPDATE_PAGE) {
            // Clearing and redrawing first makes the reload replace the rows rather than add a
            // second set; other event types are ignored.
            mList.clear();
            mRecyclerView.getAdapter().notifyDataSetChanged();
            HashMap<String, String> map = MapUtils.getMap(mContext);
            new NetWork(mContext, Constants.APPLY_LIST, map, false, new ResultCallback<ApplyListRespon>() {
                @Override
                public void onError(String msg) {
                    mProgressUtils.stop();
                }

                @Override
                public void onResult(ApplyListRespon response) {
                    // A null response leaves the cleared list empty, with no empty-result view.
                    if (response != null) {// 借方业务申请
                        if (!TextUtils.isEmpty(response.getCustomerFlowCount())) {
                            mList.add(new MessageModel("借方业务申请", R.mipmap.icon_approval_debit, 0, response.getCustomerFlowCount(),Constants.CUSTOMER_APP_LIST));
                        }
                        // 资方业务申请
                        if (!TextUtils.isEmpty(response.getFunderReviewCount())) {
                            mList.add(new MessageModel("资方业务申请", R.mipmap.icon_approval_investment, 1, response.getFunderReviewCount(),Constants.FUNDER_APP_LIST));
                        }
                        // 委托协议申请
                        if (!TextUtils.isEmpty(response.getCustomerPactCount())) {
                            mList.add(new MessageModel("委托协议申请", R.mipmap.icon_approval_delegate, 2, response.getCustomerPactCount(),Constants.PACT_APP_LIST));
                        }
                        // 成交报表申请
                        if (!TextUtils.isEmpty(response.getProofCount())) {
                            mList.add(new MessageModel("成交报表申请", R.mipmap.icon_approval_deal, 3, response.getProofCount(),Constants.PROOF_APP_LIST));
                        }
                        // 退合同申请
                        if (!TextUtils.isEmpty(response.getCanclecontractCount())) {
                            mList.add(new MessageModel("退合同申请", R.mipmap.icon_approval_contract, 4, response.getCanclecontractCount(),Constants.CANCON_APP_LIST));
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

    @Override
    protected void initAdapter() {
        // Each row shows the model's icon, title and count badge; the lambda returns 0 for every
        // position, and the only layout given is item_icon_dot.
        new RVUtils(mRecyclerView).setAdapter(mList, (holder, pos) -> {
            MessageModel model = mList.get(pos);
            ImageView item_icon = holder.getHolder().getView(R.id.item_icon);
            BadgeView item_count_dot = holder.getHolder().getView(R.id.item_count_dot);
            TextView item_text = holder.getHolder().getView(R.id.item_text);
            item_icon.setImageResource(model.getModelIcon());
            item_text.setText(model.getModelTitle());
            item_count_dot.setText(model.getNum());
            // The click passes the row's list-endpoint constant and title to ApplyListActivity
            // under the keys extra_url_tag and extra_title_tag, so the receiving screen has to
            // read the same keys.
            holder.getHolder().setOnItemViewClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("extra_url_tag",model.getUrl());
                bundle.putString("extra_title_tag",model.getModelTitle());

                Tools.toNoidBundleAimPage(mContext,ApplyListActivity.class,bundle);
            });
        }, position -> 0, R.layout.item_icon_dot);
    }
}
