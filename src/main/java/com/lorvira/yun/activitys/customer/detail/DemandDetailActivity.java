/*
 * Shows the step-by-step log of one demand as a timeline in rvDemand. Everything it needs comes
 * from the launching Intent: the title, a type, and the demand, funder or customer ids. onCreate
 * binds the views, sets up the progress and offline helpers, and requests data only when the
 * network is connected. The offline helper's click listener retries once connectivity returns.
 * requestData picks the endpoint from the type extra: 1 uses Constants.FunderDemandLog with
 * demand_id and funder_id. Anything else, including a missing extra (read as -1), uses
 * Constants.JieFangDemandLog2 with customer_id and demand_id.
 */
package com.lorvira.yun.activitys.customer.detail;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.JieFangDemandLog2;
import com.lorvira.yun.beans.ZiFangDemandLog2;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.improve.view.HeaderView;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.SDFUtils;

import java.util.Date;

public class DemandDetailActivity extends BaseActivity {
	@BindView(R.id.rvDemand)
	RecyclerView rvDemand;
	@BindView(R.id.header)
	HeaderView header;

	ProgressUtils progressUtils;
	NetDisconnectUtils netDisconnectUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demand_detail);
		// Binding must come before the header access on the next line, since header stays null
		// until ButterKnife fills it.
		ButterKnife.bind(this);
		header.tvTitle.setText(getIntent().getStringExtra("title"));
		progressUtils = new ProgressUtils(this, FrameLayout.class);
		// The listener re-checks connectivity on each click. When connected, it hides the offline
		// view and requests again; otherwise it only shows a toast.
		netDisconnectUtils = new NetDisconnectUtils(this, FrameLayout.class, v -> {
			if (NetWorkUtils.isNetworkConnected(this)) {
				netDisconnectUtils.hide();
				requestData();
			} else {
				showToast("网络未连接");
			}
		});

		// With no connection at start, nothing is requested here, so the list stays empty until
		// the retry listener succeeds.
		if (NetWorkUtils.isNetworkConnected(this)) {
			requestData();
		}
	}

	private void requestData() {
		// The spinner is started once for either branch, and each callback of both requests stops
		// it.
		progressUtils.start();
		// Launchers that leave out "type" get -1 and fall into the JieFang branch, as
		// DemandLogFragment's JieFang rows do. Only an explicit 1 selects the ZiFang request.
		if (getIntent().getIntExtra("type",-1)==1) {
			new NetWork<ZiFangDemandLog2.DataBean>(DemandDetailActivity.this, Constants.FunderDemandLog,
					new MapUtils(DemandDetailActivity.this)
							.put("demand_id", getIntent().getStringExtra("demand_id"))
							.put("funder_id", getIntent().getStringExtra("funder_id"))
							.get(), false, new ResultCallback<ZiFangDemandLog2.DataBean>() {
				@Override
				public void onError(String msg) {
					progressUtils.stop();
					showToast(msg);
				}

				@Override
				public void onResult(ZiFangDemandLog2.DataBean response) {
					new RVUtils(rvDemand)
							.manager(null)
							.adapter(response.getList(), (holder, pos) -> {
										ZiFangDemandLog2.DataBean.ListBean itemBean = response.getList().get(pos);
										// Row 0 takes circle_blue and hides its upper connector;
										// other rows take circle_blue_empty with the connector
										// shown. Both branches set the image and the visibility,
										// so a recycled row never keeps the look of its previous
										// position.
										if (pos == 0) {
											holder.getView(R.id.line_top).setVisibility(View.INVISIBLE);
											((ImageView) holder.getView(R.id.iv_point)).setImageResource(R.drawable.circle_blue);
										} else {
											((ImageView) holder.getView(R.id.iv_point)).setImageResource(R.drawable.circle_blue_empty);
											holder.getView(R.id.line_top).setVisibility(View.VISIBLE);

										}
										((TextView) holder.getView(R.id.tvMain)).
												setText(Html.fromHtml("<font color='#4890FF'>[" + itemBean.getAction_type() + "]</font>"
														+ itemBean.getAction_cont()));
										// Created time is in seconds, hence the factor of 1000
										// before building the Date. A non-numeric value throws
										// NumberFormatException during binding.
										holder.setText(R.id.tvTime, SDFUtils.sdf_MM_dd_HH_mm.format(new Date(Long.parseLong(itemBean.getCreated_time())*1000)));
									},
									postion -> 0, R.layout.item_log1);
					progressUtils.stop();
				}

				@Override
				public void onStatus(String result, String code, String msg) {
					progressUtils.stop();
				}
			});
		} else {
			new NetWork<JieFangDemandLog2.DataBean>(DemandDetailActivity.this, Constants.JieFangDemandLog2,
					new MapUtils(DemandDetailActivity.this)
							.put("customer_id", getIntent().getStringExtra("customer_id"))
							.put("demand_id",getIntent().getStringExtra("demand_id"))
							.get(), false, new ResultCallback<JieFangDemandLog2.DataBean>() {
				@Override
				public void onError(String msg) {
					progressUtils.stop();
					showToast(msg);
				}

				@Override
				public void onResult(JieFangDemandLog2.DataBean response) {
					new RVUtils(rvDemand)
							.manager(null)
							.adapter(response.getList(), (holder, pos) -> {
										jsonLog(response);
										JieFangDemandLog2.DataBean.ListBean itemBean = response.getList().get(pos);
										if (pos == 0) {
											holder.getView(R.id.line_top).setVisibility(View.INVISIBLE);
											((ImageView) holder.getView(R.id.iv_point)).setImageResource(R.drawable.circle_blue);
										} else {
											((ImageView) holder.getView(R.id.iv_point)).setImageResource(R.drawable.circle_blue_empty);
											holder.getView(R.id.line_top).setVisibility(View.VISIBLE);

										}
										((TextView) holder.getView(R.id.tvMain)).
												setText(Html.fromHtml("<font color='#4890FF'>[" + itemBean.getAction_type() + "]</font>"
														+ itemBean.getAction_cont()));
										// The JieFang bean's getter is spelled getCreatedtime,
										// unlike getCreated_time on the ZiFang bean; both hold
										// seconds.
										holder.setText(R.id.tvTime, SDFUtils.sdf_MM_dd_HH_mm.format(new Date(Long.parseLong(itemBean.getCreatedtime())*1000)));
									},
									postion -> 0, R.layout.item_log1);
					progressUtils.stop();
				}

				@Override
				public void onStatus(String result, String code, String msg) {
					progressUtils.stop();
				}
			});
		}

	}
}
