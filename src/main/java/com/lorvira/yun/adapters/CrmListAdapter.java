/*
 * Turns each OptBean into a row whose field sources depend on the list kind in
 * CrmListActivity.URL: the flow and funder lists read created_time, while the pact, proof and
 * cancel-contract lists read createdtime and their own name getters. Status and type codes become
 * labels through the maps returned by labels(), which SearchListAdapter overrides to read the
 * search screen's response. Rows are built in code rather than inflated, and each row's holder
 * sits in the root's tag. The static month helpers let the list screen compare rows without an
 * adapter instance.
 */
package com.lorvira.yun.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvira.yun.activitys.CrmListActivity;
import com.lorvira.yun.beans.OptBean;
import com.lorvira.yun.beans.OptListBean;
import com.lorvira.yun.contants.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Rows of the approval / application lists (kind = CrmListActivity.URL): customer, status label,
 * type, agent and department, date. Status and type labels come from the maps of the last
 * response. The month sections are kept by the list screen (positions, getMM, getWeiTuoMM).
 */
public class CrmListAdapter extends BaseAdapter {

    /**
     * Indexes of the rows whose month differs from the row before (filled by the list screen).
     */
    public static List<Integer> positions = new ArrayList<>();

    private final Context mContext;
    private final List<OptBean> mList;

    public CrmListAdapter(Context context, List<OptBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Month (1-12) of a flow / review / application row (created_time, epoch seconds); 0 if none.
     */
    public static int getMM(OptBean bean) {
        return month(bean.getCreated_time());
    }

    /**
     * Month (1-12) of an agreement / report / contract row (createdtime, epoch seconds); 0 if none.
     */
    public static int getWeiTuoMM(OptBean bean) {
        return month(bean.getCreatedtime());
    }

    /**
     * Epoch seconds times 1000 gives milliseconds for the default time zone. Calendar.MONTH counts
     * from 0, so January returns 1. A non-numeric string throws NumberFormatException.
     */
    private static int month(String seconds) {
        if (TextUtils.isEmpty(seconds)) return 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(seconds) * 1000);
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * Read on every getView, so labels follow whichever response was stored last. A null result
     * shows the raw codes.
     */
    protected OptListBean labels() {
        return CrmListActivity.responseBean;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public OptBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused through the Row in its tag. convertView must come from this
        // adapter, or the cast fails.
        Row row = convertView == null ? new Row(mContext) : (Row) convertView.getTag();
        OptBean bean = mList.get(position);
        String url = CrmListActivity.URL;
        OptListBean labels = labels();
        // weiTuo marks the three lists whose type line reads 需求类型 instead of 申请类型.
        boolean weiTuo = Constants.PACT_LIST.equals(url) || Constants.PROOF_LIST.equals(url) || Constants.CANCEL_CONRACT.equals(url);
        String name, agent, status, type, department, time;
        // The funder lists take their status code from result instead of status. The last branch
        // covers every other URL, a null one included.
        if (Constants.FUNDER_REVIEW_LIST.equals(url) || Constants.FUNDER_APP_LIST.equals(url)) {
            name = bean.getFunder_realname();
            agent = bean.getSend_username();
            status = label(labels == null ? null : labels.getReview_status(), bean.getResult());
            type = label(labels == null ? null : labels.getReview_type(), bean.getType());
            department = bean.getDepartment_name();
            time = bean.getCreated_time();
        } else if (Constants.PACT_LIST.equals(url)) {
            name = bean.getCustomer_name();
            agent = bean.getAngent_name();
            status = label(labels == null ? null : labels.getPact_status(), bean.getStatus());
            type = label(labels == null ? null : labels.getDemand_type(), bean.getType());
            // Zone and union names are joined with no separator; a missing one adds nothing.
            department = str(bean.getZone_name()) + str(bean.getUnion_name());
            time = bean.getCreatedtime();
        } else if (Constants.PROOF_LIST.equals(url)) {
            name = bean.getCustomer_name();
            agent = bean.getAngen_name();
            status = label(labels == null ? null : labels.getProof_status(), bean.getStatus());
            type = label(labels == null ? null : labels.getDemand_type(), bean.getType());
            department = bean.getDepartment_name();
            time = bean.getCreatedtime();
        } else if (Constants.CANCEL_CONRACT.equals(url)) {
            name = bean.getUser_name();
            agent = bean.getUser_name();
            status = label(labels == null ? null : labels.getConback_status(), bean.getStatus());
            type = label(labels == null ? null : labels.getDemand_type(), bean.getType());
            department = bean.getDepartment_name();
            time = bean.getCreatedtime();
        } else {
            name = bean.getCustomer_realname();
            agent = bean.getSq_realname();
            status = label(labels == null ? null : labels.getReview_status(), bean.getStatus());
            type = label(labels == null ? null : labels.getFlow_type(), bean.getType());
            department = bean.getDepartment_name();
            time = bean.getCreated_time();
        }
        row.name.setText(str(name));
        row.status.setText(status);
        // Colour follows the shown label, so a code without a label is matched by its raw text and
        // usually ends up #999999.
        row.status.setTextColor(statusColor(status));
        row.type.setText(String.format("%s：%s", weiTuo ? "需求类型" : "申请类型", type));
        row.agent.setText(String.format("经纪人：%s  %s", str(agent), str(department)));
        // Formatted in the default time zone. An empty or null time leaves the date blank; a
        // non-numeric one throws.
        row.date.setText(TextUtils.isEmpty(time) ? "" :
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(time) * 1000)));
        // The contract list tells a handled row (not waiting for review) by its alpha 0.6.
        row.root.setAlpha(Constants.CANCEL_CONRACT.equals(url) && !status.startsWith("待") ? 0.6f : 1f);
        return row.root;
    }

    /**
     * Returns the mapped label. With no map or no entry it returns the code itself, and a null
     * code becomes "", so the result is never null and statusColor can call startsWith. For
     * example, key "3" missing from the map shows "3".
     */
    private static String label(Map<String, String> map, String key) {
        String value = map == null ? null : map.get(key);
        return value == null ? str(key) : value;
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    /**
     * Rules are checked in order, so a 待 prefix wins: 待通过 gives #ff903b, not #19b68d.
     */
    private static int statusColor(String status) {
        if (status.startsWith("待")) return Color.parseColor("#ff903b");
        if (status.contains("通过") || status.contains("完毕")) return Color.parseColor("#19b68d");
        if (status.contains("驳回") || status.contains("拒绝") || status.contains("打回")) return Color.parseColor("#f91919");
        return Color.parseColor("#999999");
    }

    /**
     * One row built without XML: a white padded body with name and status on one line, then type,
     * agent and date, and a divider below. The Row stores itself in the root's tag for reuse.
     */
    private static class Row {
        final LinearLayout root;
        final TextView name, status, type, agent, date;

        Row(Context ctx) {
            // Padding is given in dp and scaled by density, so 15 at density 2 is 30 px. Text
            // sizes are in sp, while the divider is 1 raw pixel high.
            float dp = ctx.getResources().getDisplayMetrics().density;
            root = new LinearLayout(ctx);
            root.setOrientation(LinearLayout.VERTICAL);
            LinearLayout body = new LinearLayout(ctx);
            body.setOrientation(LinearLayout.VERTICAL);
            body.setBackgroundColor(Color.WHITE);
            body.setPadding((int) (15 * dp), (int) (10 * dp), (int) (15 * dp), (int) (10 * dp));
            LinearLayout top = new LinearLayout(ctx);
            name = text(ctx, 16, "#171d23");
            name.setTypeface(Typeface.DEFAULT_BOLD);
            // Zero width with weight 1 lets the name fill the space left by the status label,
            // which keeps the status at the right edge.
            top.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            status = text(ctx, 14, "#999999");
            top.addView(status);
            body.addView(top);
            type = text(ctx, 14, "#666666");
            body.addView(type);
            agent = text(ctx, 14, "#666666");
            body.addView(agent);
            date = text(ctx, 12, "#999999");
            body.addView(date);
            root.addView(body);
            View line = new View(ctx);
            line.setBackgroundColor(Color.parseColor("#ededed"));
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            root.setTag(this);
        }

        private static TextView text(Context ctx, int sp, String color) {
            TextView tv = new TextView(ctx);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            tv.setTextColor(Color.parseColor(color));
            return tv;
        }
    }
}
