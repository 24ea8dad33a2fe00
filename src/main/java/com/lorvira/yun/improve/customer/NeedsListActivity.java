/*
 * Lists every demand of one customer, either as a borrower or as a funder depending on an intent
 * flag. show() starts the screen with the id and the flag, and requestData reads them back and
 * posts the id to one of two list endpoints. A successful response fills the status and type
 * lookup tables and appends its items to the base class's mList. The row binder in initAdapter
 * reads those tables and the isFunder flag, so it depends on requestData having filled them.
 * Tapping a row opens the follow-up detail screen with the row's position, so that screen can step
 * to its neighbours.
 */
package com.lorvira.yun.improve.customer;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.lorvira.yun.R;
import com.lorvira.yun.activitys.follow_helper.FollowDetailActivity;
import com.lorvira.yun.beans.NeedListRespon;
import com.lorvira.yun.beans.NeedsBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.improve.base.activity.SimpleBackBaseRecyclerViewActivity;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.TextUtils;
import com.lorvira.yun.utils.TimeUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 功能描述 查看客户所有需求
 */
public class NeedsListActivity extends SimpleBackBaseRecyclerViewActivity<NeedsBean> {

    /**
     * Extra keys written by show() and read back in requestData; if the two sides differ,
     * requestData reads null and false.
     */
    private static final String EXTRA_CUSTOMER_ID = "customer_id";
    private static final String EXTRA_IS_FUNDER = "type_funder";
    private boolean isFunder;
    private String customer_id;
    /**
     * Funder statuses are looked up by the raw status string, while borrower statuses are looked
     * up by the status parsed as a list index, so status "2" selects the third entry.
     */
    private HashMap<String, String> funder_demand_status; // 资方的需求状态
    private List<String> demand_status;  			//	借方的需求状态
    private HashMap<String, String> demand_type;
    /**
     * When isFunder is true, customer_id carries the funder id, because requestData sends it under
     * "funder_id".
     */
    public static void show(Context context, boolean isFunder, String customer_id){
        context.startActivity(new Intent(context, NeedsListActivity.class)
                .putExtra(EXTRA_CUSTOMER_ID,customer_id)
                .putExtra(EXTRA_IS_FUNDER,isFunder));

    }

    @Override
    protected String initTitle() {
        return "查看所有需求";
    }

    @Override
    public boolean getEnableRefresh() {
        // Pull-to-refresh is off, so rows arrive only through requestData.
        return false;
    }

    @Override
    protected void requestData() {
        super.requestData();
        Intent intent = getIntent();
        // The extras are read here, not in onCreate; isFunder set here is later read by the row
        // binder and the click handler.
        customer_id = intent.getStringExtra(EXTRA_CUSTOMER_ID);
        isFunder = intent.getBooleanExtra(EXTRA_IS_FUNDER, false);
        HashMap<String, String> map = MapUtils.getMap(mContext);
        // The same id goes under "funder_id" or "customer_id" to match the endpoint chosen on the
        // next line.
        map.put(isFunder ? "funder_id" : "customer_id",customer_id);
        new NetWork(mContext, isFunder ? Constants.FUNDER_NEEDS_LIST : Constants.DEBIT_NEEDS_LIST, map, false, new ResultCallback<NeedListRespon>() {
            @Override
            public void onError(String msg) {
                // Only the spinner is stopped; the list and the empty view keep their state.
                mProgressUtils.stop();
            }

            @Override
            public void onResult(NeedListRespon response) {
                mProgressUtils.stop();
                // The empty view is hidden first and shown again below only when the response has
                // no items.
                mNoResultUtils.hide();
                // On a null response the spinner stops, the empty view stays hidden and the
                // adapter is not notified.
                if (response != null) {
                    Logger.d(response);
                    // The lookup tables are replaced with each response before the adapter is
                    // notified, so rebinding rows uses the new tables.
                    funder_demand_status = response.getFunder_demand_status();
                    demand_status = response.getDemand_status();
                    demand_type = response.getDemand_type();
                    List<NeedsBean> needsBeanList = response.getList();
                    if (needsBeanList != null && needsBeanList.size() > 0) {
                        // Items are appended without clearing mList first, so each successful call
                        // adds rows to whatever is already there.
                        mList.addAll(needsBeanList);
                    } else { //没有数据，显示空布局
                        mNoResultUtils.show();
                    }
                    // 更新当前数据
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                mProgressUtils.stop();
                // A status reply only shows the server message and leaves the list as it is.
                showToast(msg);
            }
        });

    }

    @Override
    protected void initAdapter() {
        RVUtils rvUtils = new RVUtils(mRecyclerView);
        // Every row uses the single layout item_flow_list, since the view-type function always
        // returns 0.
        rvUtils.adapter(mList, (holder, pos) -> {
            NeedsBean bean = mList.get(pos);
            TextView tv_name_no = holder.getView(R.id.tv_name_no); //姓名(需求编号x12345)
            TextView tv_customer_lock = holder.getView(R.id.tv_customer_lock); //客户是否锁
            TextView tv_demand_lock = holder.getView(R.id.tv_demand_lock); //需求是否锁
            TextView tv_demand_status = holder.getView(R.id.tv_demand_status); //状态
            TextView tv_agent_name = holder.getView(R.id.tv_agent_name); //经纪人
            TextView tv_department_info = holder.getView(R.id.tv_department_info); //部门信息
            TextView tv_date = holder.getView(R.id.tv_date); //时间


            String user_name;
            // Names longer than four characters are cut to their first four plus "...", so
            // "ABCDEF" is shown as "ABCD...".
            if (bean.getCustomer_name().length()<=4){
                user_name =  bean.getCustomer_name();
            }else {
                String sub_name = bean.getCustomer_name().substring(0,4);
                user_name =  sub_name+"...";
            }
            String status;
            if (isFunder){
                status = funder_demand_status.get(bean.getStatus());
            }else {
                status =  demand_status.get(Integer.parseInt(bean.getStatus()));
            }
            // The demand id suffix is added only when a status was found and it is not "潜在";
            // otherwise the row title is just the name.
            String demand = !TextUtils.isEmpty(status) && !status.equals("潜在")?String.format("(需求编号%s)",bean.getDemand_id()):"";
            tv_name_no.setText(String.format("%s%s",user_name, demand));
            tv_demand_status.setText(String.format("需求状态：%s", TextUtils.isEmpty(status)?"":status));
            // A lock badge is shown only when its templock value is non-empty and not "0"; the
            // demand badge reads funder_templock in funder mode and demand_templock otherwise.
            tv_customer_lock.setVisibility(TextUtils.isEmpty(bean.getCustomer_templock()) || bean.getCustomer_templock().equals("0") ? View.GONE : View.VISIBLE);
            tv_demand_lock.setVisibility(
                    isFunder? TextUtils.isEmpty(bean.getFunder_templock()) || bean.getFunder_templock().equals("0") ? View.GONE : View.VISIBLE
                    : TextUtils.isEmpty(bean.getDemand_templock()) || bean.getDemand_templock().equals("0") ? View.GONE : View.VISIBLE);
            tv_agent_name.setText(String.format("经纪人：%s", bean.getRealname()));
            tv_department_info.setText(String.format("部门：%s", bean.getDepartment_name()));
            // Funder and borrower beans keep the creation time in differently named fields.
            String createdtime = isFunder? bean.getCreated_time():bean.getCreatedtime();
            // Appending "000" turns a seconds timestamp into milliseconds before formatting, so
            // "1500000000" becomes "1500000000000"; an empty time shows "0000-00-00".
            String date = TextUtils.isEmpty(createdtime)?"0000-00-00" :TimeUtil.fomatTime(String.format("%s000",createdtime),"yyyy-MM-dd");
            tv_date.setText(date);

            holder.setOnItemViewClickListener(view -> {
                Intent intent = new Intent(mContext, FollowDetailActivity.class);
                // The id key goes with the type below: funder_id with type 2, customer_id with
                // type 1.
                intent.putExtra(isFunder ? "funder_id" : "customer_id",isFunder? bean.getFunder_id():bean.getCustomer_id());
                intent.putExtra("type", isFunder ? 2: 1);  //1是借方 2是资方
                intent.putExtra("demand_id", bean.getDemand_id());

                // These extras let the detail screen step through the list: the first row sends
                // canPre false, and with 3 rows, pos 2 sends hasNext false.
                intent.putExtra("canPre", pos!=0);
                intent.putExtra("pos",  pos);
                intent.putExtra("hasNext", pos!=(mList.size() -1)); // pos == mList.size() -1，没有下一条
                intent.putExtra("size",  mList.size());

                startActivity(intent);
            });
        }, position -> 0, R.layout.item_flow_list);


    }
}
