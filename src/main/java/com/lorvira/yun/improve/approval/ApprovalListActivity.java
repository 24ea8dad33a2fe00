/*
 * Hosts two list pages in a ViewPager, pending at index 0 and approved at index 1, each driven by
 * a presenter built with the URL from the intent and given this activity as its loading and
 * network-error view. A filter checkbox opens a full-width popup whose filter titles depend on
 * that URL. Selections are held in shared fields and sent as a ListFilter to the current page's
 * presenter. Saved filters are read back per page and per URL through SPUtils keys when the popup
 * opens. EventBus UpdateEvents bring back a chosen date range or ask for the visible page to
 * refresh.
 */
package com.lorvira.yun.improve.approval;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.lorvira.yun.R;
import com.lorvira.yun.beans.FilterConditions;
import com.lorvira.yun.beans.ListFilter;
import com.lorvira.yun.beans.OptListBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.improve.base.activity.BackActivity;
import com.lorvira.yun.improve.customer.BaseContract;
import com.lorvira.yun.improve.home.TimeSelectActivity;
import com.lorvira.yun.utils.FragPagerUtils;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.SDFUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.utils.TextUtils;
import com.lorvira.yun.utils.TimeUtil;
import com.lorvira.yun.views.TextViewDrawable;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Both presenters get this activity as their EmptyView, so loading and network-error callbacks
 * from either page arrive in showLoading and showNetError.
 */
public class ApprovalListActivity extends BackActivity implements BaseContract.EmptyView {
	@BindView(R.id.tv_title)
	TextView               mTvTitle;
	@BindView(R.id.cb_filter)
	CheckBox               mCbFilter;
	@BindView(R.id.tv_search)
	TextViewDrawable       mTvSearch;
	@BindView(R.id.tabLayout)
	TabLayout              mTabLayout;
	@BindView(R.id.vp)
	ViewPager              mVp;
	@BindView(R.id.line2)
	View                   line2;
	/**
	 * Created only when showNetError receives status 1, so it stays null until the first network
	 * error and is null-checked before hide.
	 */
	protected NetDisconnectUtils mNetDisconnectUtils;
	protected ProgressUtils      mProgressUtils;
	private FragPagerUtils  fragPagerUtils;
	/**
	 * Every page-dependent branch switches on the ViewPager's current item, sending index 0 to
	 * this presenter and index 1 to mApprovedPresenter.
	 */
	private PendingPresenter  pendingPresenter;
	private ApprovedPresenter mApprovedPresenter;
	private List<Fragment> mFragments;
	/**
	 * Rebuilt on every showPopWindow; the reset, submit and empty-area handlers all dismiss this
	 * instance.
	 */
	private PopupWindow mWindow;
	private View popMenuView;
	private RecyclerView  rv_content;
	private RecyclerView  rv_title;
	private List<String> filter_titles = null;
	/**
	 * Backing list for rv_content; initContentList only appends, so each caller clears it before
	 * rebuilding.
	 */
	private List<String> mContent_Items = new ArrayList<>();
	//条件过滤
	private String          url;
	/**
	 * The current filter selection, read by the popup adapters and packed into each ListFilter;
	 * null means nothing chosen, and checked_result is only ever set from a restored ListFilter or
	 * cleared.
	 */
	private String          checkedTitle;
	private String          checked_type;
	private String checked_result;
	/**
	 * Date range for the time filter; set from a SHOW_DATE event with start and end times in epoch
	 * millis.
	 */
	private FilterConditions condition;
	private String           checkedValid;
	private ListFilter       listFilter;
	/**
	 * Used only by UPDATE_PAGE while page 1 is visible, so the first such event is skipped and
	 * later ones refresh.
	 */
	private boolean          isFirst = true;

	@Override
	protected int getContentView() {
		return R.layout.activity_approval_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);

		mTvTitle.setText(getIntent().getStringExtra("extra_title_tag"));
		// Paired with the unregister in onDestroy so events stop reaching a destroyed activity.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Delivered on the main thread because it touches adapters and presenters.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void update(UpdateEvent event) {
		Logger.d(event);
		int type = event.getType();
		if (type == UpdateEvent.SHOW_DATE) {
			condition = (FilterConditions) event.getObj();
			if (condition != null && !TextUtils.isEmpty(condition.getTime())) {
				// The time string is split into two dates parsed with sdfYMD; on a ParseException
				// the start and end times keep their earlier values.
				String[] times = TimeUtil.convertStrToDate(condition.getTime());
				try {
					condition.setStartTime(SDFUtils.sdfYMD.parse(times[0]).getTime());
					condition.setEndTime(SDFUtils.sdfYMD.parse(times[1]).getTime());
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			// Rebinds the time row so it shows the new range; rv_content exists only once the
			// popup has been built.
			rv_content.getAdapter().notifyDataSetChanged();
		} else if (type == UpdateEvent.UPDATE_PAGE) {
			switch (mVp.getCurrentItem()) {
				case 0:
					pendingPresenter.onRefreshing();
					break;
				case 1:
					if (!isFirst) {
						mApprovedPresenter.onRefreshing();
					}
					isFirst = false;
					break;
			}
		}
	}

	/**
	 * Inflates a fresh popup view each time, builds the URL-specific title list, wires reset and
	 * submit, then restores the saved filter for the current page and URL. filter_titles must be
	 * filled and rv_title given an adapter before resetFilterCondition runs, since it reads the
	 * first title and notifies that adapter.
	 */
	private void initPopView() {
		popMenuView = View.inflate(mContext, R.layout.customer_pop_list, null);
		rv_title = popMenuView.findViewById(R.id.rv_title);
		rv_content = popMenuView.findViewById(R.id.rv_content);
		filter_titles = new ArrayList<>();
		// For example PACT_LIST gives "提交时间" and "是否有效", while CANCEL_CONRACT gives only "提交时间".
		if (url.equals(Constants.CUSTOMER_FLOW_LIST)) {
			filter_titles.addAll(Arrays.asList("提交时间", "需求类型"));
		} else if (url.equals(Constants.FUNDER_REVIEW_LIST)) {
			filter_titles.addAll(Arrays.asList("提交时间", "需求类型"));
		} else if (url.equals(Constants.PACT_LIST)) {
			filter_titles.addAll(Arrays.asList("提交时间", "是否有效"));
		} else if (url.equals(Constants.PROOF_LIST)) {
			filter_titles.addAll(Arrays.asList("提交时间", "是否有效"));
		} else if (url.equals(Constants.CANCEL_CONRACT)) {
			filter_titles.addAll(Arrays.asList("提交时间"));
		}
		new RVUtils<String>(rv_title)
				.adapter(filter_titles, (viewHolder, position) -> {
					CheckBox checkBox = viewHolder.getView(R.id.cb_title);
					// Until a title is chosen, binding falls back to the first title so one box is
					// always checked.
					if (TextUtils.isEmpty(checkedTitle)) {
						checkedTitle = filter_titles.get(0);
					}
					String title = filter_titles.get(position);
					checkBox.setChecked(checkedTitle.equals(title));
					// Switching title clears the old content rows, rebinds the titles so only the
					// tapped box stays checked, and rebuilds the content list for that title.
					checkBox.setOnClickListener(view -> {
						mContent_Items.clear();
						checkedTitle = title;
						rv_title.getAdapter().notifyDataSetChanged();
						initContentList(title);
					});
					checkBox.setText(title);
				}, position -> 0, R.layout.item_pop_title);

		// Reset blanks the stored filter key for the current page and URL, returns all selections
		// to defaults (first title, nulls), then reloads the page with that empty ListFilter.
		popMenuView.findViewById(R.id.btn_reset).setOnClickListener(view -> {
			mWindow.dismiss();
			switch (mVp.getCurrentItem()) {
				case 0:
					if (url.equals(Constants.CUSTOMER_FLOW_LIST)) {
						SPUtils.saveString(mContext, "ref_pending_debit", "");
					} else if (url.equals(Constants.FUNDER_REVIEW_LIST)) {
						SPUtils.saveString(mContext, "ref_pending_funder", "");
					} else if (url.equals(Constants.PACT_LIST)) {
						SPUtils.saveString(mContext, "ref_pending_pact", "");
					} else if (url.equals(Constants.PROOF_LIST)) {
						SPUtils.saveString(mContext, "ref_pending_proof", "");
					} else if (url.equals(Constants.CANCEL_CONRACT)) {
						SPUtils.saveString(mContext, "ref_pending_contract", "");
					}
					resetFilterCondition(null);
					pendingPresenter.doFilter(new ListFilter(checkedTitle,
							checked_type, condition, checkedValid, checked_result));
					break;
				case 1:
					if (url.equals(Constants.CUSTOMER_FLOW_LIST)) {
						SPUtils.saveString(mContext, "ref_approved_debited", "");
					} else if (url.equals(Constants.FUNDER_REVIEW_LIST)) {
						SPUtils.saveString(mContext, "ref_approved_fundered", "");
					} else if (url.equals(Constants.PACT_LIST)) {
						SPUtils.saveString(mContext, "ref_approved_pacted", "");
					} else if (url.equals(Constants.PROOF_LIST)) {
						SPUtils.saveString(mContext, "ref_approved_proofed", "");
					} else if (url.equals(Constants.CANCEL_CONRACT)) {
						SPUtils.saveString(mContext, "ref_approved_contracted", "");
					}
					resetFilterCondition(null);
					mApprovedPresenter.doFilter(new ListFilter(checkedTitle,
							checked_type, condition, checkedValid, checked_result));
					break;
			}
		});
		// Submit sends the current selections to the visible page's presenter; stored keys are not
		// written here.
		popMenuView.findViewById(R.id.btn_submit).setOnClickListener(view -> {
			mWindow.dismiss();
			int currentItem = fragPagerUtils.getViewPager().getCurrentItem();
			switch (currentItem) {
				case 0:
					pendingPresenter.doFilter(new ListFilter(checkedTitle,
							checked_type, condition, checkedValid, checked_result));
					break;
				case 1:
					mApprovedPresenter.doFilter(new ListFilter(checkedTitle,
							checked_type, condition, checkedValid, checked_result));
					break;
			}
		});

		// The key depends on both page (ref_pending_* or ref_approved_*) and URL; if reading fails
		// or no URL matches, listFilter keeps whatever it held before.
		switch (fragPagerUtils.getViewPager().getCurrentItem()) {
			case 0:
				try {
					if (url.equals(Constants.CUSTOMER_FLOW_LIST)) {
						listFilter = SPUtils.getListFilter(mContext, "ref_pending_debit", null);
					} else if (url.equals(Constants.FUNDER_REVIEW_LIST)) {
						listFilter = SPUtils.getListFilter(mContext, "ref_pending_funder", null);
					} else if (url.equals(Constants.PACT_LIST)) {
						listFilter = SPUtils.getListFilter(mContext, "ref_pending_pact", null);
					} else if (url.equals(Constants.PROOF_LIST)) {
						listFilter = SPUtils.getListFilter(mContext, "ref_pending_proof", null);
					} else if (url.equals(Constants.CANCEL_CONRACT)) {
						listFilter = SPUtils.getListFilter(mContext, "ref_pending_contract", null);
					}
					Logger.d(listFilter);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				break;
			case 1:
				try {
					if (url.equals(Constants.CUSTOMER_FLOW_LIST)) {
						listFilter = SPUtils.getListFilter(mContext, "ref_approved_debited", null);
					} else if (url.equals(Constants.FUNDER_REVIEW_LIST)) {
						listFilter = SPUtils.getListFilter(mContext, "ref_approved_fundered", null);
					} else if (url.equals(Constants.PACT_LIST)) {
						listFilter = SPUtils.getListFilter(mContext, "ref_approved_pacted", null);
					} else if (url.equals(Constants.PROOF_LIST)) {
						listFilter = SPUtils.getListFilter(mContext, "ref_approved_proofed", null);
					} else if (url.equals(Constants.CANCEL_CONRACT)) {
						listFilter = SPUtils.getListFilter(mContext, "ref_approved_contracted", null);
					}
					Logger.d(listFilter);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				break;
		}
		// A null listFilter gives defaults; otherwise the saved selections are copied into the
		// fields and shown.
		resetFilterCondition(listFilter);
	}

	private void showPopWindow() {
		initPopView();
		// Full-size, focusable and outside-touchable with a translucent background, so a touch
		// outside or the back key can close it.
		mWindow = new PopupWindow(popMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mWindow.setFocusable(true);
		mWindow.setOutsideTouchable(true);
		ColorDrawable dw = new ColorDrawable(0x66000000);
		mWindow.setBackgroundDrawable(dw);
		mWindow.setAnimationStyle(R.style.PopupAnimation);
		mWindow.update();

		Logger.d(Build.VERSION.SDK_INT);
		// Below API 24 the popup is dropped under line2 with a -30 px offset. From 24 up its
		// height is set to what is left below line2: screen 1920, line2 top 300, height 2 gives
		// 1920 - 302 = 1618 px.
		if (Build.VERSION.SDK_INT < 24) {
			mWindow.showAsDropDown(line2, 0, -30);
		} else {

			int[] location = new int[2];
			//获取在整个屏幕内的绝对坐标
			line2.getLocationOnScreen(location);
			int y = location[1];    //line2在整个屏幕中的Y坐标

			int screenHeight = getResources().getDisplayMetrics().heightPixels;
			int height = screenHeight - (line2.getHeight() + y);
			mWindow.setHeight(height);
			mWindow.showAsDropDown(line2, 0, 0);
		}
		// Unchecks the filter box however the popup closes, so the next tap opens it again.
		mWindow.setOnDismissListener(() -> mCbFilter.setChecked(false));

		//点击空白区域隐藏
		popMenuView.findViewById(R.id.fl_empty).setOnClickListener(v -> mWindow.dismiss());
	}

	/**
	 * Appends rows for one filter title to mContent_Items, so callers clear it first; an empty
	 * title falls back to the first title. optListBean comes from the current page's presenter and
	 * supplies the type options.
	 */
	private void initContentList(String finalTitle) {
		if (TextUtils.isEmpty(finalTitle)) {
			finalTitle = filter_titles.get(0);
		}
		OptListBean optListBean = null;
		switch (mVp.getCurrentItem()) {
			case 0:
				optListBean = pendingPresenter.optListBean;
				break;
			case 1:
				optListBean = mApprovedPresenter.optListBean;
				break;
		}
		if (finalTitle.equals("提交时间")) {
			// The time filter has a single row whose text is the range or a placeholder.
			mContent_Items.addAll(Arrays.asList("请选择时间段"));
			new RVUtils<String>(rv_content)
					.adapter(mContent_Items, (viewHolder, position) -> {
						if (condition != null) {
							long lStartTime = condition.getStartTime();
							long lEndTime = condition.getEndTime();
							String startTime = SDFUtils.sdfYMD.format(new Date(lStartTime));
							String endTime = SDFUtils.sdfYMD.format(new Date(lEndTime));
							// Both millis values are formatted with sdfYMD and joined as
							// "start至end".
							viewHolder.setText(R.id.tv_chose, String.format("%s至%s", startTime, endTime));
						} else {
							viewHolder.setText(R.id.tv_chose, "请选择时间段");
						}
						viewHolder.setOnItemViewClickListener(view -> {
							// The chosen range comes back through an UpdateEvent SHOW_DATE handled
							// in update.
							startActivity(new Intent(this, TimeSelectActivity.class)
									.putExtra("condition", condition));
						});
					}, position -> 0, R.layout.item_time_chose);
		} else if (finalTitle.equals("需求类型")) {
			// "全部" is always row 0, followed by the URL's type map values; a flow_type map of 3
			// entries gives 4 rows.
			mContent_Items.add("全部");
			if (url.equals(Constants.CUSTOMER_FLOW_LIST)) {
				mContent_Items.addAll(optListBean.getFlow_type().values());
			} else if (url.equals(Constants.FUNDER_REVIEW_LIST)) {
				mContent_Items.addAll(optListBean.getReview_type().values());
			}
			new RVUtils<String>(rv_content)
					.adapter(mContent_Items, (viewHolder, position) -> {
						String itemTitle = mContent_Items.get(position);
						TextView tv_chose = viewHolder.getView(R.id.tv_chose);
						RadioButton rb_chose = viewHolder.getView(R.id.rb_chose);
						// The divider is hidden on the last row only.
						viewHolder.getView(R.id.line)
								.setVisibility(position != mContent_Items.size() - 1 ? View.VISIBLE : View.GONE);
						tv_chose.setText(itemTitle);
						// Selection is matched by row text, so the highlighted colour and the
						// checked radio follow checked_type.
						if (!TextUtils.isEmpty(checked_type) && checked_type.equals(itemTitle)) {
							tv_chose.setTextColor(getResources().getColor(R.color.color_4b99f4));
						} else {
							tv_chose.setTextColor(getResources().getColor(R.color.color_171d23));
						}
						rb_chose.setChecked(!TextUtils.isEmpty(checked_type) && checked_type.equals(itemTitle));
						// Setting the type and rebinding the whole list clears the radio on the
						// row chosen before.
						rb_chose.setOnClickListener(view -> {
							checked_type = itemTitle;
							rv_content.getAdapter().notifyDataSetChanged();
						});
					}, position -> 0, R.layout.item_pop_single);
			// indexOf gives -1 when no type is selected.
			new RVUtils(rv_content).scrollToPosition(mContent_Items.indexOf(checked_type), mContent_Items);
		} else if (finalTitle.equals("是否有效")) {
			// A fixed three-option list, selected by text through checkedValid in the same way as
			// the type list.
			mContent_Items.addAll(Arrays.asList("全部", "有效", "无效"));
			new RVUtils<String>(rv_content)
					.adapter(mContent_Items, (viewHolder, position) -> {
						String itemTitle = mContent_Items.get(position);
						TextView tv_chose = viewHolder.getView(R.id.tv_chose);
						RadioButton rb_chose = viewHolder.getView(R.id.rb_chose);
						viewHolder.getView(R.id.line)
								.setVisibility(position != mContent_Items.size() - 1 ? View.VISIBLE : View.GONE);
						tv_chose.setText(itemTitle);
						if (!TextUtils.isEmpty(checkedValid) && checkedValid.equals(itemTitle)) {
							tv_chose.setTextColor(getResources().getColor(R.color.color_4b99f4));
						} else {
							tv_chose.setTextColor(getResources().getColor(R.color.color_171d23));
						}
						rb_chose.setChecked(!TextUtils.isEmpty(checkedValid) && checkedValid.equals(itemTitle) ? true : false);
						rb_chose.setOnClickListener(view -> {
							checkedValid = itemTitle;
							rv_content.getAdapter().notifyDataSetChanged();
						});
					}, position -> 0, R.layout.item_pop_single);
			new RVUtils(rv_content).scrollToPosition(mContent_Items.indexOf(checkedValid), mContent_Items);
		}
	}

	/**
	 * Clears the content rows, copies selections from the given filter (or defaults when null),
	 * rebuilds the content list for the resulting title and rebinds the title list.
	 */
	private void resetFilterCondition(ListFilter listFilter) {
		mContent_Items.clear();
		if (listFilter == null) {
			checkedTitle = filter_titles.get(0);
			checked_type = null;
			checked_result = null;
			checkedValid = null;
			condition = null;
		} else {
			checkedTitle = listFilter.getTitle();
			checked_result = listFilter.getResult();
			checked_type = listFilter.getType();
			checkedValid = listFilter.getValid();
			condition = listFilter.getCondition();
		}

		initContentList(checkedTitle);
		rv_title.getAdapter().notifyDataSetChanged();
	}

	@Override
	protected void initWidget() {
		super.initWidget();
		// Read first because the presenters and the popup title list all branch on this URL.
		url = getIntent().getStringExtra("extra_url_tag");
		mFragments = new ArrayList<>();
		mProgressUtils = new ProgressUtils(this, FrameLayout.class);
		// While loading, tabs, filter and search are disabled so the page and the filter cannot
		// change mid-request.
		mProgressUtils.setListener(new ProgressUtils.OnShowListener() {
			@Override
			public void start() {
				mTabLayout.setEnabled(false);
				mCbFilter.setEnabled(false);
				mTvSearch.setEnabled(false);
			}

			@Override
			public void stop() {
				mTabLayout.setEnabled(true);
				mCbFilter.setEnabled(true);
				mTvSearch.setEnabled(true);
			}
		});
		ApprovedFragment approvedFragment = ApprovedFragment.newInstance();
		mApprovedPresenter = new ApprovedPresenter(mContext, approvedFragment, url, this);

		PendingFrangment pendingFragment = PendingFrangment.newInstance();
		pendingPresenter = new PendingPresenter(mContext, pendingFragment, url, this);

		// The add order fixes the pending page at index 0 and approved at index 1, which every
		// switch on the current item relies on.
		mFragments.add(pendingFragment);
		mFragments.add(approvedFragment);

		fragPagerUtils = new FragPagerUtils(this, mVp, mFragments);
		// Each tab uses a custom text view; tags 1 and 2 mark the pending and approved tabs.
		fragPagerUtils.addTabLayout(mTabLayout, true, false, 3, (tab, index) -> {
			switch (index) {
				case 0:
					tab.setTag(1);
					tab.setCustomView(R.layout.tv_tab);
					tv(tab.getCustomView(), R.id.tvTxt).setText("未审批");
					break;
				case 1:
					tab.setTag(2);
					tab.setCustomView(R.layout.tv_tab);
					tv(tab.getCustomView(), R.id.tvTxt).setText("已审批");
					break;
			}
		});
		fragPagerUtils.setUpIndicatorWidth(mTabLayout, 50, 50);
		mVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				switch (position) {
					case 0:
						pendingPresenter.onRefreshing();
						break;
					case 1:
						mApprovedPresenter.onRefreshing();
						break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@OnClick({R.id.cb_filter, R.id.tv_search})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.cb_filter:
				// The checkbox state decides the action: checked builds and shows a new popup,
				// unchecked dismisses the current one.
				if (mCbFilter.isChecked()) {
					showPopWindow();
				} else {
					mWindow.dismiss();
				}
				break;
			case R.id.tv_search:
				SearchActivity.show(mContext, url);
				break;
		}
	}

	@Override
	public void showLoading(int status) {
		// Status 1 starts the progress overlay; any other value stops it.
		if (status == 1) {
			mProgressUtils.start();
		} else {
			mProgressUtils.stop();
		}
	}

	@Override
	public void showNetError(int status) {
		// Status 1 shows a retry overlay; tapping it toasts when still offline, otherwise hides it
		// and refreshes the visible page. Other values hide an existing overlay.
		if (status == 1) {
			mNetDisconnectUtils = new NetDisconnectUtils(this, FrameLayout.class, view -> {
				if (!NetWorkUtils.isNetworkConnected(mContext)) {
					showToast("当前无网络");
				} else {
					mNetDisconnectUtils.hide();
					int currentItem = fragPagerUtils.getViewPager().getCurrentItem();
					switch (currentItem) {
						case 0:
							pendingPresenter.onRefreshing();
							break;
						case 1:
							mApprovedPresenter.onRefreshing();
							break;
					}
				}
			});
		} else if (mNetDisconnectUtils != null) {
			mNetDisconnectUtils.hide();
		}
	}
}
