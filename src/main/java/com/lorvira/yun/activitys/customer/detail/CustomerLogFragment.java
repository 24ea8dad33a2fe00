/*
 * Loads one customer's activity log and draws it as a vertical timeline in rvLog. onCreateView
 * picks one of two requests from the hosting CustomerDetailActivity's type. Type 1 sends the
 * funder id to Constants.FunderLog; any other type sends the customer id to
 * Constants.JieFangCustomerLog. Both requests start the shared progressUtils spinner, and every
 * callback path stops it; a null or empty list shows the noResultUtils placeholder instead of
 * rows. Each row draws a point marker, hides the connector above the first row, prints a coloured
 * bracketed action type before the action text, and formats a seconds timestamp with
 * SDFUtils.sdf_MM_dd_HH_mm.
 */
package com.lorvira.yun.activitys.customer.detail;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseFragment;
import com.lorvira.yun.beans.FunderLog;
import com.lorvira.yun.beans.JieFangCustomerLog;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NoResultUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.SDFUtils;

import java.util.Date;

public class CustomerLogFragment extends BaseFragment {
    @BindView(R.id.rvLog)
    RecyclerView rvLog;

    /**
     * Host activity, read for type and for the debitBean or funderBean that supplies the request
     * id. Because onCreateView casts getActivity() to it, this fragment only works inside a
     * CustomerDetailActivity.
     */
    private CustomerDetailActivity act;
    NoResultUtils noResultUtils;
    ProgressUtils progressUtils;

    public static final String KEY = "funder_id";
    private String funder_id = "3494";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_log;
    }

    @Override
    protected void onCreateView(View view) {
        act = (CustomerDetailActivity) getActivity();
        // Both helpers attach to the fragment's root view. They must exist before either request
        // runs, because each request calls progressUtils.start() at once and the callbacks use
        // noResultUtils.
        noResultUtils = new NoResultUtils(getActivity(), view, FrameLayout.class, R.layout.no_leave_list, true);
        progressUtils = new ProgressUtils(getActivity(), view, FrameLayout.class);

        // Type 1 selects the ZiFang request keyed by funder id. Any other value, including 0,
        // selects the JieFang request keyed by customer id.
        if (act.type == 1) {
            requestZiFangData();
        } else {
            requestJieFangData();
        }
    }

    /**
     * The spinner started here is stopped in onResult, onStatus and onError.
     */
    private void requestJieFangData() {
        progressUtils.start();
        // The request map holds a single customer_id taken from the host's debitBean, so debitBean
        // must be set whenever type is not 1.
        new NetWork<JieFangCustomerLog.DataBean>(getActivity(), Constants.JieFangCustomerLog,
                new MapUtils(getActivity())
                        .put("customer_id", act.debitBean.getCustomer_id())
                        .get(), false, new ResultCallback<JieFangCustomerLog.DataBean>() {
            @Override
            public void onError(String msg) {
                toast(msg);
                progressUtils.stop();
            }

            @Override
            public void onResult(JieFangCustomerLog.DataBean response) {
                L.fmt11(new Gson().toJson(response));
                // A null list and an empty list are handled alike: the placeholder is shown and no
                // adapter is set on rvLog.
                if (response.getList() == null || response.getList().size() == 0) {
                    noResultUtils.show();
                } else {
                    new RVUtils(rvLog)
                            .manager(null)
                            .adapter(response.getList(), (holder, pos) -> {
                                        ImageView iv = holder.getView(R.id.iv_point);
                                        // On a holder's first bind the tag is null, so the
                                        // layout's original point drawable is saved there. When a
                                        // recycled holder that was switched to circle_blue_empty
                                        // is later bound at position 0, that saved drawable is put
                                        // back.
                                        if (iv.getTag() == null) {
                                            iv.setTag(iv.getDrawable());
                                        }
                                        // Row 0 starts the timeline, so its upper connector is
                                        // hidden. INVISIBLE keeps the view's space, so the markers
                                        // stay aligned. Both branches set the visibility and the
                                        // image, so recycled rows are always reset.
                                        if (pos == 0) {
                                            holder.getView(R.id.line_top).setVisibility(View.INVISIBLE);
                                            iv.setImageDrawable((Drawable) iv.getTag());
                                        } else {
                                            holder.getView(R.id.line_top).setVisibility(View.VISIBLE);
                                            iv.setImageResource(R.drawable.circle_blue_empty);
                                        }
                                        TextView tv = ((TextView) holder.getView(R.id.tvMain));
                                        // The action type is wrapped in brackets and coloured
                                        // #4890FF ahead of the plain action content. For example,
                                        // type X and content Y render as a blue "[X]" followed by
                                        // Y.
                                        tv.setText(Html.fromHtml("<font color='#4890FF'>[" + response.getList().get(pos).getAction_type() + "]</font>" + response.getList().get(pos).getAction_cont()));

                                        // getDate turns the row's seconds value into a Date before
                                        // it is formatted.
                                        holder.setText(R.id.tvTime, SDFUtils.sdf_MM_dd_HH_mm.format(getDate(response.getList().get(pos))));
                                    },
                                    postion -> 0, R.layout.item_log1);
                }
                // This runs after both branches, so the spinner stops whether the list was empty
                // or bound.
                progressUtils.stop();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                // A status callback only stops the spinner; neither a toast nor the placeholder is
                // shown for it.
                progressUtils.stop();
            }
        });
    }

    /**
     * Multiplies the seconds string by 1000 because Date takes milliseconds, so "1500000000"
     * becomes 1500000000000. A null or non-numeric value makes Long.parseLong throw
     * NumberFormatException while the row is being bound.
     */
    private Date getDate(JieFangCustomerLog.DataBean.ListBean listBean) {
        // created time is in seconds
        long the = Long.parseLong(listBean.getCreatedtime()) * 1000;
        Date date = new Date(the);
        return date;
    }


    /**
     * Mirrors requestJieFangData, but sends funder_id from the host's funderBean to
     * Constants.FunderLog. It also logs the response under the "funder" tag and converts the
     * timestamp inline instead of through getDate.
     */
    private void requestZiFangData() {
        progressUtils.start();
        new NetWork<FunderLog.DataBean>(getActivity(), Constants.FunderLog,
                new MapUtils(getActivity())
                        .put("funder_id", act.funderBean.getFunder_id())
                        .get(), false, new ResultCallback<FunderLog.DataBean>() {
            @Override
            public void onError(String msg) {
                toast(msg);
                progressUtils.stop();
            }

            @Override
            public void onResult(FunderLog.DataBean response) {
                Log.d("funder", new Gson().toJson(response));
                if (response.getList() == null || response.getList().size() == 0) {
                    noResultUtils.show();
                } else {
                    new RVUtils(rvLog)
                            .manager(null)
                            .adapter(response.getList(), (holder, pos) -> {
                                        ImageView iv = holder.getView(R.id.iv_point);
                                        // Same tag caching as the JieFang rows: the original
                                        // drawable is kept so that row 0 can restore it after its
                                        // holder has been recycled.
                                        if (iv.getTag() == null) {
                                            iv.setTag(iv.getDrawable());
                                        }
                                        if (pos == 0) {
                                            holder.getView(R.id.line_top).setVisibility(View.INVISIBLE);
                                            iv.setImageDrawable((Drawable) iv.getTag());
                                        } else {
                                            holder.getView(R.id.line_top).setVisibility(View.VISIBLE);
                                            iv.setImageResource(R.drawable.circle_blue_empty);
                                        }
                                        TextView tv = ((TextView) holder.getView(R.id.tvMain));
                                        tv.setText(Html.fromHtml("<font color='#4890FF'>[" + response.getList().get(pos).getAction_type() + "]</font>" + response.getList().get(pos).getAction_cont()));
                                        // getCreated_time also holds seconds and is multiplied by
                                        // 1000 into milliseconds, exactly as getDate does for the
                                        // JieFang bean.
                                        holder.setText(R.id.tvTime, SDFUtils.sdf_MM_dd_HH_mm.format(new Date(Long.parseLong(response.getList().get(pos).getCreated_time()) * 1000)));
                                    },
                                    postion -> 0, R.layout.item_log1);
                }
                progressUtils.stop();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                progressUtils.stop();
            }
        });
    }

}
