/*
 * Shows a timeline of follow-up notes for the record named by the customer_info extra, fetched
 * from the server into a RecyclerView with pull-to-refresh. loadData stores the intent's record id
 * and redirect type, and requestData uses them to choose both the endpoint and the id parameter,
 * so it relies on loadData having run. Each response replaces the static responBean and the type
 * labels used by getType. The first response creates the adapter, and later ones refill the same
 * list in place.
 */
package com.lorvira.yun.activitys;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorvira.yun.R;
import com.lorvira.yun.base.SimpleBackBaseActivity;
import com.lorvira.yun.beans.LoginBean;
import com.lorvira.yun.beans.NotesLogListBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.improve.view.HeaderView;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.NoResultUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.SDFUtils;
import com.lorvira.yun.utils.SPUtils;

import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_flow_timelist)
public class FlowTimeListActivity extends SimpleBackBaseActivity {


    /**
     * Static, so the last response and endpoint are shared across all instances of this activity
     * and outlive any one of them.
     */
    public static NotesLogListBean responBean;
    public static String URL;
    public static String EXTRA_REDIRECT_TYPE = "extra_redirect_type";
    public static String EXTRA_USER_NAME = "extra_user_name";
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.rvFollowLog)
    RecyclerView rvFollowLog;
    private String user_id;
    private NoResultUtils noResultUtils;
    private int pageSize = 1;
    private String redirect_type;
    private String user_name;
    private NotesLogListBean.NotesTypeBean types;
    private List<NotesLogListBean.ListBean> list;

    @Override
    protected void loadData() {
        user_id = getIntent().getStringExtra("customer_info");
        redirect_type = getIntent().getStringExtra(EXTRA_REDIRECT_TYPE);
        user_name = getIntent().getStringExtra(EXTRA_USER_NAME);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        noResultUtils = new NoResultUtils(this, FrameLayout.class, R.layout.no_leave_list, true);

        refreshLayout.setEnableLoadmore(false);
        // Load-more is off, so a refresh always asks for page 1 again; the spinner closes after a
        // 600 ms delay without waiting for the request.
        refreshLayout.setOnRefreshListener( refreshlayout -> {

            refreshlayout.finishRefresh(600);

            pageSize = 1;
            requestData();

        });


        requestData();


    }

    private void requestData() {
        // The session's own user id from SPUtils shadows the user_id field here; the field, which
        // holds the record id from the intent, is reached through this.
        HashMap map = new HashMap<>();
        String user_id = SPUtils.getString(mContext, LoginBean.USER_ID, "");
        String session_id = SPUtils.getString(mContext, LoginBean.SESSION_ID, "");

        // A redirect type matching neither string leaves URL at its previous value (null on first
        // use) and sends no id parameter.
        if (redirect_type.equals("资方")) {
            URL = Constants.FUNDER_NOTES_LOG;
            map.put("funder_id", this.user_id);
        } else if (redirect_type.equals("借方")) {
            URL = Constants.NOTES_LOG;
            map.put("customer_id", this.user_id);
        }

        map.put("userId", user_id);
        map.put("sessionId", session_id);
        map.put("p", pageSize);
        // This second put replaces the Integer under "p", so the page number goes out as a String,
        // e.g. "1".
        map.put("p", String.valueOf(pageSize));

        new NetWork(this, URL, map, false, new ResultCallback<NotesLogListBean>() {
            @Override
            public void onError(String msg) {
                showToast(msg);
            }


            @Override
            public void onResult(NotesLogListBean response) {
                // An empty list shows the no-result view, but processing continues, so the adapter
                // is still set up or refilled with nothing.
                if (response.getList().size() == 0) noResultUtils.show();
                responBean = response;
                types = responBean.getNotes_type();

                if (list == null ) {

                    // The first response's list becomes both list and the adapter's data; the
                    // binder reads items through that same response's getList(), the same object,
                    // so it sees the later in-place refills.
                    new RVUtils(rvFollowLog).adapter(list = response.getList(), (holder, pos) -> {

                        NotesLogListBean.ListBean item = response.getList().get(pos);

                        // Position 0 hides the top connector line; every other row gets the hollow
                        // blue dot.
                        if(pos==0) holder.getView(R.id.line_top).setVisibility(View.INVISIBLE);
                        else {
                            ImageView iv_point = holder.getView(R.id.iv_point);
                            iv_point.setImageResource(R.drawable.circle_blue_empty);
                        }

                        // created_time is in seconds, so it is scaled to milliseconds before
                        // formatting, e.g. "1500000000" becomes 1500000000000.
                        holder.setText(R.id.tvTime, SDFUtils.sdfYMD.format(Long.parseLong(item.getCreated_time())*1000L));
                        holder.setText(R.id.tvMain,item.getCreated_realname());
                        TextView tvText = holder.getView(R.id.tvText);
                        // The type label is shown in brackets in blue, followed by the note
                        // content, both rendered as HTML.
                        tvText.setText(Html.fromHtml("<font color='#4890FF'>["+getType(item.getType())+"]</font>"+item.getContent()));

                    }, position -> 0, R.layout.item_log);


                } else {

                    list.clear();
                    list.addAll(response.getList());
                    rvFollowLog.getAdapter().notifyDataSetChanged();

                }


            }

            @Override
            public void onStatus(String result, String code, String msg) {
                showToast(msg);
            }

        });
    }

    /**
     * Maps the type codes "1" to "3" to the labels from the latest response's notes_type; any
     * other code yields null.
     */
    private String getType(String type) {
        String typeStr = null;

        switch (type){
            case "1":
                typeStr = types.get_$1();
                break;
            case "2":
                typeStr = types.get_$2();
                break;
            case "3":
                typeStr = types.get_$3();
                break;
        }

        return typeStr;

    }


}
