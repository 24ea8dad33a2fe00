/*
 * Shows the details of one record fetched by its proof_id: onCreate binds the views, registers on
 * EventBus and calls requestPage, whose callback stores the ReportForm and picks one of four fill
 * routines by demand type. Each fill routine sets section visibility, then runs shared handle
 * methods that copy fields of the response's proof, business list and pact data into the bound
 * views and three RecyclerViews. When the record is flagged for checking, a button row appears
 * whose three handlers forward the proof id to CommitBackActivity with different btn_type labels.
 * Any Message posted on the default EventBus closes the screen, and onDestroy unregisters.
 */
package com.lorvira.yun.activitys;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.LoginBean;
import com.lorvira.yun.beans.ReportForm;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.improve.common.FuYanActivity;
import com.lorvira.yun.improve.view.HeaderView;
import com.lorvira.yun.improve.view.ItemView;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.CommonUtils;
import com.lorvira.yun.utils.DensityUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReportFormDetailActivity extends BaseActivity {
	/**
	 * These view fields are filled by ButterKnife.bind in onCreate, so they are null until after
	 * setContentView and bind have run, and every handle method depends on that order.
	 */
	@BindView(R.id.tv_cheng_jiao_shu_ru_biao_num1)
	TextView tvChengJiaoShuRuBiaoNum1;
	@BindView(R.id.tvChengJiaoCiShu)
	TextView tvChengJiaoCiShu;
	@BindView(R.id.tvDiYaFangName)
	TextView tvDiYaFangName;
	@BindView(R.id.tvDiYaFangCode)
	TextView tvDiYaFangCode;
	@BindView(R.id.tvKeYuanBianHao)
	TextView tvKeYuanBianHao;
	@BindView(R.id.tvHeTongBianHao)
	TextView tvHeTongBianHao;
	@BindView(R.id.tvZhiYeLeiBie)
	TextView tvZhiYeLeiBie;
	@BindView(R.id.tvDaiKuanBank)
	TextView tvDaiKuanBank;
	@BindView(R.id.tvKeHuJingLi)
	TextView tvKeHuJingLi;
	@BindView(R.id.tvDianHuaHaoMa)
	TextView tvDianHuaHaoMa;
	@BindView(R.id.tvYinHangChanPin)
	TextView tvYinHangChanPin;
	@BindView(R.id.tvYangHangLiXi)
	TextView tvYingHangLiXi;
	@BindView(R.id.tvYinHangQiXian)
	TextView tvYinHangQiXian;
	@BindView(R.id.tvPingGuGongSi)
	TextView tvPingGuGongSi;
	@BindView(R.id.tvPingGuJia1)
	TextView tvPingGuJia1;
	@BindView(R.id.tvPingGuFei1)
	TextView tvPingGuFei1;
	@BindView(R.id.tvBankZiPing)
	TextView tvBankZiPing;
	@BindView(R.id.tvPingGuJia2)
	TextView tvPingGuJia2;
	@BindView(R.id.tvPingGuFei2)
	TextView tvPingGuFei2;
	@BindView(R.id.tvQingKuangShuoMing1)
	TextView tvQingKuangShuoMing1;
	@BindView(R.id.tvYouWuDianZi)
	TextView tvYouWuDianZi;
	@BindView(R.id.tvDianZiGongSi)
	TextView tvDianZiGongSi;
	@BindView(R.id.tvLianXiRen)
	TextView tvLianXiRen;
	@BindView(R.id.tvShouJi)
	TextView tvShouJi;
	@BindView(R.id.tvGuHua)
	TextView tvGuHua;
	@BindView(R.id.tvDianZiJinE)
	TextView tvDianZiJinE;
	@BindView(R.id.tvDianZiTianShu)
	TextView tvDianZiTianShu;
	@BindView(R.id.tvZongLiLv)
	TextView tvZongLiLv;
	@BindView(R.id.tvFanGongSiLiLv)
	TextView tvFanGongSiLiLv;
	@BindView(R.id.tvLvShiFei)
	TextView tvLvShiFei;
	@BindView(R.id.tvFanGongSiYongJin)
	TextView tvFanGongSiYongJin;
	@BindView(R.id.tvXinXiLaiYuan)
	TextView tvXinXiLaiYuan;
	@BindView(R.id.tvXinXiFangShi)
	TextView tvXinXiFangShi;
	@BindView(R.id.tvShiFouXinQian)
	TextView tvShiFouXinQian;
	@BindView(R.id.tvJieKuanXinXi)
	TextView tvJieKuanXinXi;
	@BindView(R.id.tvJieKuanLiXi)
	TextView tvJieKuanLiXi;
	@BindView(R.id.tvJieKuanQiXian)
	TextView tvJieKuanQiXian;
	@BindView(R.id.tvBaoZhengJinNum)
	TextView tvBaoZhengJinNum;
	@BindView(R.id.tvBaoZhengJinLocation)
	TextView tvBaoZhengJinLocation;
	@BindView(R.id.rvKeHuFangYeJi)
	RecyclerView rvKeHuFangYeJi;
	@BindView(R.id.rvChuJieFangYeJi)
	RecyclerView rvChuJieFangYeJi;
	@BindView(R.id.rvZhengJian)
	RecyclerView rvZhengJian;
	@BindView(R.id.tvXieYiBianHao)
	TextView tvXieYiBianHao;
	@BindView(R.id.tvXieYiDaiE)
	TextView tvXieYiDaiE;
	@BindView(R.id.tvXieYiYongJin)
	TextView tvXieYiYongJin;
	@BindView(R.id.tvShiJiDaiE)
	TextView tvShiJiDaiE;
	@BindView(R.id.tvShiShouYongJin)
	TextView tvShiShouYongJin;
	@BindView(R.id.tvZiLiaoFei)
	TextView tvZiLiaoFei;
	@BindView(R.id.tvZiLiaoInfo)
	TextView tvZiLiaoInfo;
	@BindView(R.id.tvZhongRenFei)
	TextView tvZhongRenFei;
	@BindView(R.id.tvZhongRenInfo)
	TextView tvZhongRenInfo;
	@BindView(R.id.tvQiTaFeiYong)
	TextView tvQiTaFeiYong;
	@BindView(R.id.tvQiTaInfo)
	TextView tvQiTaInfo;
	@BindView(R.id.tvYongJinZongJi)
	TextView tvYongJinZongji;
	@BindView(R.id.tvYongJinInfo)
	TextView tvYongJinInfo;
	@BindView(R.id.header)
	HeaderView header;
	@BindView(R.id.ll_button)
	LinearLayout llButton;
	@BindView(R.id.tvYeWuLeiXing)
	TextView tvYeWuLeiXing;
	@BindView(R.id.tvWuYeDiZhi)
	TextView tvWuYeDiZhi;
	@BindView(R.id.llQuDao)
	LinearLayout llQuDao;
	@BindView(R.id.llPingGuFei)
	LinearLayout llPingGuFei;
	@BindView(R.id.llDianZI)
	LinearLayout llDianZI;
	@BindView(R.id.llJieKuanXinXi)
	LinearLayout llJieKuanXinXi;
	@BindView(R.id.btn_bujian)
	TextView btnBujian;
	@BindView(R.id.btn_reject)
	TextView btnReject;
	@BindView(R.id.btn_agree)
	TextView btnAgree;

	/**
	 * Read once from the intent extra "is_app" in onCreate, before requestPage. It selects which
	 * endpoint requestPage calls, and when true it keeps the button row hidden.
	 */
	private boolean is_app;
	/**
	 * Null until onResult stores the response. The header click listener and the three button
	 * handlers all read it.
	 */
	private ReportForm mResponse;

	/**
	 * Both lists are fields and are only ever appended to, so each call of handleZhengJianPics
	 * adds one more entry per attachment to each list without clearing earlier ones.
	 */
	List<String> imgUrls = new ArrayList<>();
	List<String> detailImgUrls = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must run before ButterKnife.bind, or the bindings would find no views in
		// the layout.
		setContentView(R.layout.detail_cjbb);
		ButterKnife.bind(this);
		// Registration lets msg receive posted Message events. It is undone in onDestroy.
		EventBus.getDefault().register(this);

		// is_app must be set before requestPage runs, because requestPage reads it to choose the
		// endpoint.
		is_app = getIntent().getBooleanExtra("is_app", false);
		requestPage();

		// mResponse is only set in onResult, so this handler does nothing until the response has
		// arrived.
		header.tvRight.setOnClickListener(v -> {
			if (mResponse == null) {
				return;
			}
			startActivity(new Intent(ReportFormDetailActivity.this, FuYanActivity.class)
					.putExtra("fuyan", mResponse.getReply_content()));
		});
	}

	/**
	 * Receives any android.os.Message posted on the default EventBus while this activity is
	 * registered. Every such event finishes the screen, whatever the message holds.
	 */
	@Subscribe
	public void msg(Message msg) {
		finish();
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy keeps the bus from delivering events to a destroyed
		// activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Builds the request parameters. userId and sessionId come from SPUtils and fall back to "0"
	 * when nothing is stored, and proofId is the "proof_id" extra, which is null if the caller did
	 * not pass one.
	 */
	private void requestPage() {
		HashMap<String, String> map = new HashMap<>();
		map.put("userId", SPUtils.getString(this, LoginBean.USER_ID, "0"));
		map.put("sessionId", SPUtils.getString(this, LoginBean.SESSION_ID, "0"));
		map.put("proofId", getIntent().getStringExtra("proof_id"));
		new NetWork(this, is_app ? Constants.CJBB_APP : Constants.CHENG_JIAO_BAO_BIAO, map, false, new ResultCallback<ReportForm>() {
			// Errors are swallowed. The views keep their layout defaults and no message is shown.
			@Override
			public void onError(String msg) {

			}

			@Override
			public void onResult(ReportForm response) {
				// Stored first, so the header listener and button handlers can read it once the
				// response has arrived.
				mResponse = response;

				// The button row is shown only when all three hold: ischeck equals 1, the screen
				// was not opened with is_app, and the "is_hide" flag read through boolExt is not
				// true (it defaults to false).
				if (mResponse.getIscheck() == 1) {
					if (!is_app && !boolExt("is_hide", false)) {
						llButton.setVisibility(View.VISIBLE);
					}
				}

				// Demand types 20 and 22 share case1, 28 and 30 share case4, 21 uses case2 and 29
				// uses case3. Any other value leaves every section with its layout values; only
				// the button row may still change.
				switch (response.getDemandType()) {
					case 20:
						case1(response);
						break;
					case 21:
						case2(response);
						break;
					case 22:
						case1(response);
						break;
					case 28:
						case4(response);
						break;
					case 29:
						case3(response);
						break;
					case 30:
						case4(response);
						break;

				}
			}

			@Override
			public void onStatus(String result, String code, String msg) {
				Toast.makeText(ReportFormDetailActivity.this, msg, Toast.LENGTH_LONG).show();
			}
		});


	}

	/**
	 * Fills the same sections as case1, but first reveals the row holding the business type and
	 * fills it from son_sf_type.
	 */
	private void case4(ReportForm response) {
		((View) tvYeWuLeiXing.getParent()).setVisibility(View.VISIBLE);

		// The number view gets a fixed label prefix followed by proof_id. String.concat needs a
		// non-null proof_id here.
		tvChengJiaoShuRuBiaoNum1.setText("成交输入表编号：".concat(response.getProof().getProof_id()));
		tvYeWuLeiXing.setText(response.getProof().getSon_sf_type());
		// The address shown is strict followed directly by property_ads with no separator. For
		// example, "AB" and "12" give "AB12".
		tvWuYeDiZhi.setText(
				response.getProof().getStrict().concat(response.getProof().getProperty_ads())
		);

		handleDiTaFang(response);
		handleXinXiLaiYuan(response);
		handleQuDao(response);
		handlePingGuFei(response);
		handleDianZi(response);
		handleZhongJieFei(response);
		handleZhengJianPics(response);
		handleYejiFenCheng(response);
	}

	/**
	 * Fills the same sections as case2 and also reveals the business type row. The loan section
	 * replaces the channel and assessment sections, so handleQuDao and handlePingGuFei are not
	 * called.
	 */
	private void case3(ReportForm response) {
		llJieKuanXinXi.setVisibility(View.VISIBLE);

		llQuDao.setVisibility(View.GONE);
		llPingGuFei.setVisibility(View.GONE);

		((View) tvHeTongBianHao.getParent()).setVisibility(View.VISIBLE);
		((View) tvYeWuLeiXing.getParent()).setVisibility(View.VISIBLE);

		tvChengJiaoShuRuBiaoNum1.setText("成交输入表编号：".concat(response.getProof().getProof_id()));
		tvYeWuLeiXing.setText(response.getProof().getSon_sf_type());
		tvHeTongBianHao.setText(response.getProof().getContract());
		tvWuYeDiZhi.setText(
				response.getProof().getStrict().concat(response.getProof().getProperty_ads())
		);

		handleDiTaFang(response);
		handleXinXiLaiYuan(response);
		handleJieKuanXinXi(response);
		handleDianZi(response);
		handleZhongJieFei(response);
		handleZhengJianPics(response);
		handleYejiFenCheng(response);
	}

	/**
	 * Shows the loan section and the contract number row, and hides the channel and assessment
	 * sections. The business type row keeps its layout visibility.
	 */
	private void case2(ReportForm response) {
		llJieKuanXinXi.setVisibility(View.VISIBLE);

		llQuDao.setVisibility(View.GONE);
		llPingGuFei.setVisibility(View.GONE);

		((View) tvHeTongBianHao.getParent()).setVisibility(View.VISIBLE);

		tvChengJiaoShuRuBiaoNum1.setText("成交输入表编号：".concat(response.getProof().getProof_id()));
		tvHeTongBianHao.setText(response.getProof().getContract());
		tvWuYeDiZhi.setText(
				response.getProof().getStrict().concat(response.getProof().getProperty_ads())
		);

		handleDiTaFang(response);
		handleXinXiLaiYuan(response);
		handleJieKuanXinXi(response);
		handleDianZi(response);
		handleZhongJieFei(response);
		handleZhengJianPics(response);
		handleYejiFenCheng(response);
	}

	/**
	 * day_start and day_end are strings. If either equals "0", the term shows "-~-"; otherwise
	 * both are parsed as longs and formatted by CommonUtils.time. A value that is not numeric
	 * makes Long.parseLong throw NumberFormatException.
	 */
	private void handleJieKuanXinXi(ReportForm response) {
		tvShiFouXinQian.setText(response.getProof().getIf_new_sign());
		tvJieKuanXinXi.setText(response.getProof().getLoan_type());
		// Interest and its unit are joined with a space here, while handleQuDao joins the same two
		// fields with no space.
		tvJieKuanLiXi.setText(response.getProof().getInterest() + " " +response.getProof().getInterest_unit());
		tvJieKuanQiXian.setText(response.getProof().getDay_start().equals("0") || response.getProof().getDay_end().equals("0") ? "-~-" :
				CommonUtils.time(Long.parseLong(response.getProof().getDay_start())) + "~" +
				CommonUtils.time(Long.parseLong(response.getProof().getDay_end())));
		tvBaoZhengJinNum.setText(response.getProof().getHid_security_money() + " 元");
		tvBaoZhengJinLocation.setText(response.getProof().getSecurity_place());
	}

	/**
	 * Changes no visibility, so every section appears as the layout defines it. All field-filling
	 * handle methods run, including the channel and assessment ones.
	 */
	private void case1(ReportForm response) {
		tvChengJiaoShuRuBiaoNum1.setText("成交输入表编号：".concat(response.getProof().getProof_id()));
		tvWuYeDiZhi.setText(
				response.getProof().getStrict().concat(response.getProof().getProperty_ads())
		);

		handleDiTaFang(response);
		handleXinXiLaiYuan(response);
		handleQuDao(response);
		handlePingGuFei(response);
		handleDianZi(response);
		handleZhongJieFei(response);
		handleZhengJianPics(response);
		handleYejiFenCheng(response);
	}

	private void handleXinXiLaiYuan(ReportForm response) {
		tvXinXiLaiYuan.setText(response.getProof().getInfo_source());
		tvXinXiFangShi.setText(response.getProof().getInfo_way());
	}

	/**
	 * Splits the business entries into two lists. An entry goes to the first list only when
	 * client_type equals "1"; any other value, including an empty string, goes to the second. A
	 * null client_type throws.
	 */
	private void handleYejiFenCheng(ReportForm response) {
		List<ReportForm.BusinessBean> kefuFangList = new ArrayList<>();
		List<ReportForm.BusinessBean> chujieFangList = new ArrayList<>();
		for (int i = 0; i < response.getBusiness().size(); i++) {
			if (response.getBusiness().get(i).getClient_type().equals("1")) {
				kefuFangList.add(response.getBusiness().get(i));
			} else {
				chujieFangList.add(response.getBusiness().get(i));
			}
		}

		// Each adapter returns view type 0 for every row and is given one layout. The lambdas
		// capture the local lists, which is why these lists are built fresh on each call.
		new RVUtils(rvKeHuFangYeJi)
				.adapter(kefuFangList, (holder, pos) -> {
					// is_branch "0" gets the first label and any other value gets the split-assist
					// label. The second list follows the same rule with a different first label.
					if (kefuFangList.get(pos).getIs_branch().equals("0")) {
						holder.setText(R.id.tvFang, "客户方");
					} else {
						holder.setText(R.id.tvFang, "协助分成");
					}
					holder.setText(R.id.tvGongHao, kefuFangList.get(pos).getJobnumber());
					// The department line joins company name, parent department name and
					// department name with " - ". For example, "C", "P" and "D" give "C - P - D".
					holder.setText(R.id.tvBuMen, kefuFangList.get(pos).getCompany_name() + " - " + kefuFangList.get(pos).getDep_pname() + " - " + kefuFangList.get(pos).getDep_name());
					holder.setText(R.id.tvName, kefuFangList.get(pos).getRealname());
					holder.setText(R.id.tvFenYongJinE, kefuFangList.get(pos).getCommision() + " 元");
				}, position -> 0, R.layout.item_yejifencheng);

		new RVUtils(rvChuJieFangYeJi)
				.adapter(chujieFangList, (holder, pos) -> {
					holder.setText(R.id.tvFang, chujieFangList.get(pos).getIs_branch().equals("0") ? "出资方" : "协助分成");
					ItemView tv_demand_id = holder.getView(R.id.tv_demand_id);
					// The demand id row is shown only for is_branch "0" and is gone otherwise. Its
					// text is set either way.
					tv_demand_id.setVisibility(chujieFangList.get(pos).getIs_branch().equals("0") ? View.VISIBLE : View.GONE);
					tv_demand_id.setText(chujieFangList.get(pos).getDemand_id());
					holder.setText(R.id.tvGongHao, chujieFangList.get(pos).getJobnumber());
					holder.setText(R.id.tvBuMen, chujieFangList.get(pos).getCompany_name() + " - " + chujieFangList.get(pos).getDep_pname() + " - " + chujieFangList.get(pos).getDep_name());
					holder.setText(R.id.tvName, chujieFangList.get(pos).getRealname());
					holder.setText(R.id.tvFenYongJinE, chujieFangList.get(pos).getCommision() + " 元");
				}, position -> 0, R.layout.item_yejifencheng);
	}

	/**
	 * attach_file is expected to be a JSON array of strings. If it holds something else, Gson
	 * throws JsonSyntaxException.
	 */
	private void handleZhengJianPics(ReportForm response) {
		// attach_file must be a JSON array of strings. Gson returns null for null or empty input,
		// which is treated as an empty list.
		List<String> imgs = new Gson().fromJson(response.getProof().getAttach_file(),
				new TypeToken<List<String>>() {
				}.getType());
		if (imgs == null) {
			imgs = new ArrayList<>();
		}
		for (String img : imgs) {
			// The flag is read from SPUtils for each image, but its value is the same every time.
			// When true the host is HOST_ONLINE, and when false or unset it is HOST_AUDIT_PASS.
			boolean androidAuditPass = SPUtils.getBoolean(mContext, "ref_audit_pass", false);
			String host = String.format("%s", androidAuditPass ? Constants.HOST_ONLINE: Constants.HOST_AUDIT_PASS);
			// Builds a fixed-size thumbnail URL through timthumb.php with the image path as its
			// src parameter. The adapter below shows only detailImgUrls.
			imgUrls.add(
					host
							.concat("/timthumb.php?rand=1517991107&v=1&w=100&h=100&zc=2")
							.concat("&src=")
							.concat(img)
			);
			// The full URL is the host directly followed by the image path, so the path must carry
			// its own leading slash if the host has none.
			detailImgUrls.add(host + img);
		}
		new RVUtils(rvZhengJian)
				.gridManager(5, true)
				.adapter(detailImgUrls, (holder, pos) -> {
					// Each cell loads the full image URL, resized to 60dp by 60dp, with the app
					// logo as placeholder and immediate priority. thumbnail(0.9f) first loads a
					// 90% size version of the same request.
					Glide.with(this)
							.load(detailImgUrls.get(pos))
							.crossFade()
							.placeholder(R.mipmap.icon_app_logo)
							.thumbnail(0.9f)
							.override(DensityUtils.dp2px(this, 60), DensityUtils.dp2px(this, 60))
							.priority(Priority.IMMEDIATE)
							.into(new GlideDrawableImageViewTarget(((ImageView) holder.getView(R.id.ivCard))) {
								// Both overrides only delegate to the superclass, so loading
								// behaves like a plain GlideDrawableImageViewTarget.
								@Override
								public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
									super.onResourceReady(drawable, anim);
								}

								@Override
								public void onLoadFailed(Exception e, Drawable errorDrawable) {
									super.onLoadFailed(e, errorDrawable);
								}
							});

					holder.getItemView().setOnClickListener(v -> {
						// Passes the raw attach_file JSON, not the built URLs, together with the
						// tapped position. The position matches the parsed array only while
						// detailImgUrls holds entries from this single call.
						startActivity(new Intent(this, ImageViewerActivity.class)
								.putExtra("imgs", response.getProof().getAttach_file())
								.putExtra("index", pos));

					});
				}, position -> {
					// Positions 4 and 9, the fifth and tenth images, get view type 0; every other
					// position gets type 1. The two layouts passed after the function supply the
					// cells for these types.
					boolean gone = position == 4 || position == 9;
					return gone ? 0 : 1;
				}, R.layout.img_zhengjian, R.layout.img_zhengjian1);

	}

	/**
	 * Amounts are shown with " 元" appended. String + turns a null value into "null" rather than
	 * throwing, and the three info views are always hidden.
	 */
	private void handleZhongJieFei(ReportForm response) {
		tvXieYiDaiE.setText(response.getProof().getHid_agreement_loan() + " 元");
		tvXieYiYongJin.setText(response.getProof().getHid_negotiated_commission() + " 元");
		tvShiJiDaiE.setText(response.getProof().getHid_actual_credit() + " 元");
		tvShiShouYongJin.setText(response.getProof().getHid_paid_commission() + " 元");
		tvZiLiaoFei.setText(response.getProof().getHid_data_fee() + " 元");
		tvZiLiaoInfo.setVisibility(View.GONE);
		tvZhongRenFei.setText(response.getProof().getHid_rebate_amount() + " 元");
		tvZhongRenInfo.setVisibility(View.GONE);
		tvQiTaFeiYong.setText(response.getProof().getOther_fee() + " 元");
		tvQiTaInfo.setVisibility(View.GONE);
		tvYongJinZongji.setText(response.getProof().getHid_commission_received_subtotal() + " 元");
		tvYongJinInfo.setText(response.getProof().getDefault_instruction());
	}

	private void handleDianZi(ReportForm response) {
		// A loaning_money of exactly "0" shows the "无" text and hides the whole llDianZI section.
		// Any other value, for example "5000", shows "有" and fills every row of the section.
		tvYouWuDianZi.setText(response.getProof().getLoaning_money().equals("0") ? "无" : "有");
		if (response.getProof().getLoaning_money().equals("0")) {
			llDianZI.setVisibility(View.GONE);
		} else {
			tvDianZiGongSi.setText(response.getProof().getLoaning_company());
			tvLianXiRen.setText(response.getProof().getLoaning_contacts());
			tvShouJi.setText(response.getProof().getLoaning_money_phone());
			tvGuHua.setText(response.getProof().getLoaning_money_number());
			tvDianZiJinE.setText(response.getProof().getHid_loaning_money() + " 元");
			tvDianZiTianShu.setText(response.getProof().getLoaning_money_days() + " 天");
			// Both rates are shown with a per-mille sign.
			tvZongLiLv.setText(response.getProof().getTotal_interest_rate() + " ‰");
			tvFanGongSiLiLv.setText(response.getProof().getReturn_corporate_interest_rate() + " ‰");
			tvLvShiFei.setText(response.getProof().getLawyer_fee() + " 元");
			// This view is hidden only in this branch. When loaning_money is "0" it stays as laid
			// out, inside the hidden section.
			tvQingKuangShuoMing1.setVisibility(View.GONE);
			tvFanGongSiYongJin.setText(response.getProof().getHid_return_commission() + " 元");
		}
	}

	/**
	 * Unlike the other handlers, this one appends units with String.concat, so the price and fee
	 * fields must be non-null or a NullPointerException is thrown.
	 */
	private void handlePingGuFei(ReportForm response) {
		tvPingGuGongSi.setText(response.getProof().getAssessment_company());
		tvPingGuJia1.setText(response.getProof().getAssessment_price().concat(" 元"));
		tvPingGuFei1.setText(response.getProof().getAssessment_fee().concat(" 元"));
		tvBankZiPing.setText(response.getProof().getBank_self_assessment());
		tvPingGuJia2.setText(response.getProof().getBank_self_assessment_price().concat(" 元"));
		tvPingGuFei2.setText(response.getProof().getBank_self_assessment_fee().concat(" 元"));
	}

	private void handleQuDao(ReportForm response) {
		tvDaiKuanBank.setText(response.getProof().getLoan_bank());
		tvKeHuJingLi.setText(response.getProof().getAccount_manager());
		tvDianHuaHaoMa.setText(response.getProof().getAccount_manager_phone());
		tvYinHangChanPin.setText(response.getProof().getBank_product());
		// Interest and unit are joined with no space, so "5" and "%" show as "5%".
		tvYingHangLiXi.setText(response.getProof().getInterest() + response.getProof().getInterest_unit());
		tvYinHangQiXian.setText(response.getProof().getDay_start().equals("0") || response.getProof().getDay_end().equals("0") ? "-~-" :
				CommonUtils.time(Long.parseLong(response.getProof().getDay_start())) + "~" +
				CommonUtils.time(Long.parseLong(response.getProof().getDay_end())));
	}

	/**
	 * Also fills the agreement number from getPactData, so the response must carry pact data for
	 * every demand type.
	 */
	private void handleDiTaFang(ReportForm response) {
		tvDiYaFangName.setText(response.getProof().getCustomer_name());
		tvDiYaFangCode.setText(response.getProof().getIdentity());
		tvKeYuanBianHao.setText(response.getProof().getCustomer_id());
		tvXieYiBianHao.setText(response.getPactData().getNumber());
		tvZhiYeLeiBie.setText(response.getProof().getJob_category());
		// trans_times "1" shows the first-deal label. Any other value is shown followed by "次", so
		// "3" becomes "3次".
		tvChengJiaoCiShu.setText(response.getProof().getTrans_times().equals("1") ? "首次成交" : response.getProof().getTrans_times() + "次");
	}

	/**
	 * Has the public single-View-parameter form that Android's XML onClick attribute calls. Like
	 * bohui and agree, it sends from "baobiao", its own btn_type label, proof_id and angen_name,
	 * and it dereferences mResponse, so the response must have arrived.
	 */
	public void zuofei(View view) {
		startActivity(new Intent(this, CommitBackActivity.class)
				.putExtra("from", "baobiao").putExtra("btn_type", "拒绝")
				.putExtra("proof_id", mResponse.getProof().getProof_id())
				.putExtra("jing_ji_ren", mResponse.getProof().getAngen_name()));
	}

	/**
	 * Same extras as zuofei, differing only in the btn_type label.
	 */
	public void bohui(View view) {
		startActivity(new Intent(this, CommitBackActivity.class)
				.putExtra("from", "baobiao").putExtra("btn_type", "补件")
				.putExtra("proof_id", mResponse.getProof().getProof_id())
				.putExtra("jing_ji_ren", mResponse.getProof().getAngen_name()));
	}

	/**
	 * Same extras as zuofei, differing only in the btn_type label.
	 */
	public void agree(View view) {
		startActivity(new Intent(this, CommitBackActivity.class)
				.putExtra("from", "baobiao").putExtra("btn_type", "同意")
				.putExtra("proof_id", mResponse.getProof().getProof_id())
				.putExtra("jing_ji_ren", mResponse.getProof().getAngen_name()));
	}
}
