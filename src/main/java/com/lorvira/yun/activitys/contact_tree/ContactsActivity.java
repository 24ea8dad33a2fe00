/*
 * Shows the contact list. It requests the contacts and joins the server's per-letter groups A to
 * Z, each sorted, followed by the unsorted other group tagged '#'. The joined beans are wrapped as
 * Friend rows behind one placeholder row and handed to ContactTreeAdapter. A pinyin side index and
 * a scroll listener share the layout manager, mIndex and move to bring a chosen letter's first
 * contact to the top, taking two steps when it is off screen. Back navigation returns to the leave
 * form when opened with from_leave, and otherwise to the main screen's tab 1.
 */
package com.lorvira.yun.activitys.contact_tree;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvira.yun.MainActivity;
import com.lorvira.yun.R;
import com.lorvira.yun.activitys.request_leave.LeaveFormActivity;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.Bean;
import com.lorvira.yun.beans.ContactBean;
import com.lorvira.yun.contacts.bean.Friend;
import com.lorvira.yun.contacts.common.Pinyin4jUtil;
import com.lorvira.yun.contacts.widget.PinYinSlideView;
import com.lorvira.yun.contants.Common;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.improve.home.Filter;
import com.lorvira.yun.improve.view.HeaderView;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.DensityUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.SortNameUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContactsActivity extends BaseActivity {

    RecyclerView contactList;
    public TextView circleText;
    PinYinSlideView pinYinSlideView;
    public View stick_container;
    TextView header;
    ContactTreeAdapter contactAdapter;
    protected TextView tv_back;
    protected ImageView iv_cha;
    protected TextView tvTitle;

    LinearLayoutManager manager;
    /**
     * Rows given to the adapter. The list is null until the first successful response, and index 0
     * is the placeholder row.
     */
    List<Friend> friends;

    private ProgressUtils progressUtils;
    private NetDisconnectUtils netDisconnectUtils;
    private List<Bean> beanList;

    int mIndex; // 需要移动到屏幕顶部的item下标
    /**
     * Set when a jump target was below the screen. The next onScrolled call clears it and aligns
     * item mIndex to the top.
     */
    boolean move;

    HeaderView headerView;

    /**
     * Static, so the value outlives this instance until the next onCreate overwrites it.
     */
    public static boolean fromLeave;

    private int count;

    @Override
    protected void loadData() {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        // Clears the shared back-to-search flag on every creation.
        Common.BACK_TO_SEARCH = false;
        fromLeave = getIntent().getBooleanExtra("from_leave", false);
        // When opened from the leave form, this activity is added to that form's list of
        // activities.
        if (fromLeave) {
            LeaveFormActivity.activityList.add(this);
        }
        progressUtils = new ProgressUtils(this, RelativeLayout.class);
        // Retrying from the disconnect view repeats the whole request.
        netDisconnectUtils = new NetDisconnectUtils(this, RelativeLayout.class, v -> {
            getData();
        });
        ButterKnife.bind(this);
        initHeader();
        // init looks up the views and must run before the listeners below and before any response
        // arrives, since both use contactList, pinYinSlideView, header and stick_container.
        init();
        getData();
        kuoZhan();
        pinYinSlideView.setOnShowTextListener((String showText) -> {
            circleText.setText(showText);
            // friends is null before data loads, so a letter picked earlier only updates the
            // bubble text.
            if (showText != null && friends != null) {
                int position = 0;
                // The arrow entry scrolls to the top. Any other letter scans from the start and
                // jumps to the first row whose first pinyin equals it. A letter with no contacts
                // leaves the list where it is.
                if (showText.equals("↑")) {
                    scrollToPosition(0);
                } else {
                    boolean hasPinyin = false;
                    for (int i = 0; i < friends.size(); i++) {
                        Friend friend = friends.get(i);
                        if (friend.getFirstPinyin().equals(showText)) {
                            hasPinyin = true;
                            position = i;
                            break;
                        }
                    }
                    if (hasPinyin) {
                        scrollToPosition(position);
                    }
                }
            }
        });

        contactList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The sticky letter bar appears once the estimated scroll offset reaches 50 dp and
                // hides below that.
                if (DensityUtils.dp2px(ContactsActivity.this, 50) <= getScollYDistance()) {
                    stick_container.setVisibility(View.VISIBLE);
                } else {
                    stick_container.setVisibility(View.GONE);
                }

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager) {
                    // 获取屏幕内第一个可见Item的下标
                    int firstItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // The bar's letter always follows the first visible row.
                    final Friend friend = contactAdapter.getItem(firstItem);
                    header.setText(friend.getFirstPinyin());

                    // move == true 说明需要滑动列表使item移动到屏幕顶部，实现点击右侧字母列表定位Item的功能
                    if (move) {
                        move = false;
                        // mIndex item在可见Item中的位置
                        int n = mIndex - firstItem;
                        if (n >= 0 && n < contactList.getChildCount()) {
                            // 获取mIndex item的top
                            int top = contactList.getChildAt(n).getTop();
                            // 移动到top，顶部
                            contactList.scrollBy(0, top);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the shared Common.currentContactList to 0 each time this screen comes to the
        // front.
        Common.currentContactList = 0;
    }

    /**
     * 获取联系人列表
     */
    private void getData() {
        // The spinner is stopped on each of the error, result and status paths.
        progressUtils.start();
        HashMap<String, String> map = MapUtils.getMap(this);
        map.put("isAddressBook", "0");
        new NetWork(this, Constants.CONTACTS, map, false, new ResultCallback<ContactBean.DataBean>() {
            @Override
            public void onError(String msg) {
                progressUtils.stop();
            }

            @Override
            public void onResult(ContactBean.DataBean response) {
                L.d("red", gson.toJson(response));
                netDisconnectUtils.hide();
                beanList = new ArrayList<>();
                // Groups are appended in letter order and a null group is skipped, so the joined
                // list runs A to Z. Each group is sorted on its own by SortNameUtils.
                if (response.getList().getA() != null) {
                    beanList.addAll(SortNameUtils.sort(response.getList().getA()));
                }
                L.fmt8("this size is %d", beanList.size());
                if (response.getList().getB() != null) {
                    beanList.addAll(SortNameUtils.sort(response.getList().getB()));
                }
                if (response.getList().getC() != null) {
                    beanList.addAll(SortNameUtils.sort(response.getList().getC()));
                }
                if (response.getList().getD() != null) {
                    beanList.addAll(SortNameUtils.sort(response.getList().getD()));
                }
                if (response.getList().getE() != null) {
                    beanList.addAll(SortNameUtils.sort(response.getList().getE()));
                }
                if (response.getList().getF() != null) {
                    beanList.addAll(SortNameUtils.sort(response.getList().getF()));
                }
                if (response.getList().getG() != null) {
                    beanList.addAll(SortNameUtils.sort(response.getList().getG()));
                }
                if (response.getList().getH() != null) {
                    beanList.addAll(SortNameUtils.sort(response.getList().getH()));
                }
                if (response.getList().getI() != null) {
                    beanList.addAll(SortNameUtils.sort(response.getList().getI()));
                }
                if (response.getList().getJ() != null) {
                    beanList.addAll(SortNameUtils.sort(response.getList().getJ()));
                }
                if (response.getList().getK() != null) {
                    beanList.addAll(SortNameUtils.sort(response.getList().getK()));
                }
                if (response.getList().getL() != null) {
                    beanList.addAll(SortNameUtils.sort(response.getList().getL()));
                }
                if (response.getList().getM() != null) {
                    beanList.addAll(SortNameUtils.sort(response.getList().getM()));
                }
                if (response.getList().getN() != null) {
                    beanList.addAll(SortNameUtils.sort(response.getList().getN()));
                }
                if (response.getList().getO() != null) {
                    beanList.addAll(SortNameUtils.sort(response.getList().getO()));
                }
                if (response.getList().getP() != null) {
                    beanList.addAll(SortNameUtils.sort(response.getList().getP()));
                }
                if (response.getList().getQ() != null) {
                    beanList.addAll(SortNameUtils.sort(response.getList().getQ()));
                }
                if (response.getList().getR() != null) {
                    beanList.addAll(SortNameUtils.sort(response.getList().getR()));
                }
                if (response.getList().getS() != null) {
                    beanList.addAll(SortNameUtils.sort(response.getList().getS()));
                }
                if (response.getList().getT() != null) {
                    beanList.addAll(SortNameUtils.sort(response.getList().getT()));
                }
                if (response.getList().getU() != null) {
                    beanList.addAll(SortNameUtils.sort(response.getList().getU()));
                }
                if (response.getList().getV() != null) {
                    beanList.addAll(SortNameUtils.sort(response.getList().getV()));
                }
                if (response.getList().getW() != null) {
                    beanList.addAll(SortNameUtils.sort(response.getList().getW()));
                }
                if (response.getList().getX() != null) {
                    beanList.addAll(SortNameUtils.sort(response.getList().getX()));
                }
                if (response.getList().getY() != null) {
                    beanList.addAll(SortNameUtils.sort(response.getList().getY()));
                }
                if (response.getList().getZ() != null) {
                    beanList.addAll(SortNameUtils.sort(response.getList().getZ()));
                }

                // The other group is not sorted. Each entry's first letter is overwritten with '#'
                // in place before the group is appended last.
                if (response.getList().getOther() != null) {
                    for (int i = 0; i < response.getList().getOther().size(); i++) {
                        response.getList().getOther().get(i).setFirst_letter("#");
                    }
                    beanList.addAll(response.getList().getOther());
                }

                friends = getFriendList();

                // Each response builds a new adapter with the two-argument constructor, so the
                // adapter knows the row count used for its footer total.
                contactAdapter = new ContactTreeAdapter(ContactsActivity.this, friends);
                contactList.setAdapter(contactAdapter);
                progressUtils.stop();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                // A status reply shows its message and leaves the list as it was.
                showToast(msg);
                progressUtils.stop();
            }
        });
    }

    /**
     * 获取滚动距离
     */
    public int getScollYDistance() {
        // Estimates the offset as if every row were as tall as the first visible one. Example:
        // position 3, height 60 and top -20 give 3 × 60 + 20 = 200 pixels.
        LinearLayoutManager layoutManager = (LinearLayoutManager) contactList.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    protected void kuoZhan() {
        // The back icon finishes directly, bypassing the navigation in onBackPressed.
        headerView.ivBack.setOnClickListener(v -> finish());
        headerView.tvRight.setOnClickListener(v -> {
            // The right button posts a Filter with an empty user id, then closes.
            EventBus.getDefault().post(new Filter("", ""));
            finish();
        });
    }


    private void initHeader() {
    }

    private void init() {
        stick_container = this.findViewById(R.id.stick_container);
        contactList = findViewById(R.id.recycler);
        circleText = findViewById(R.id.circleText);
        pinYinSlideView = findViewById(R.id.pinYinSlideView);
        header = findViewById(R.id.header);
        manager = new LinearLayoutManager(this);
        contactList.setLayoutManager(manager);
        headerView = findViewById(R.id.headerView);
    }

    @Override
    public void onBackPressed() {
        if (fromLeave) {
            // Returning to the leave form marks the contact id as -1 in that form's shared bean.
            LeaveFormActivity.intentBean.setContact_id("-1");
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            // Without from_leave, the main screen is started on tab 1 before this one closes.
            intent.putExtra("tab", 1);
            this.startActivity(intent);
            finish();
        }
    }

    private List<Friend> getFriendList() {
        // Row 0 is a placeholder that holds only the first bean, lining up with the adapter's
        // header position. With no beans, the list is that placeholder alone.
        List<Friend> friends = new ArrayList<>();
        Friend friend = new Friend();
        if (!beanList.isEmpty()) {
            friend.setBean(beanList.get(0));
        }
        friends.add(friend);
        for (int i = 0; i < beanList.size(); i++) {
            Friend friend1 = new Friend();
            friend1.setAccount(beanList.get(i).getRealname());
            Pinyin4jUtil.convertToFirstSpell(beanList.get(i).getRealname());
            L.fmt9(beanList.get(i).getFirst_letter());
            // The row's pinyin is the server's first letter, which drives both the section headers
            // and the side index lookup.
            friend1.setPinyin(beanList.get(i).getFirst_letter());
            friend1.setBean(beanList.get(i));
            friends.add(friend1);
        }
        return friends;
    }

    /**
     * 移动到某个item到屏幕顶端
     *
     * @param position :RecyclerView的Adapter中item的位置下标
     */
    private void scrollToPosition(int position) {
        // Targets outside the row range are ignored.
        if (position < 0 || position > friends.size() - 1) return;
        // 第一个可见的view的下标
        int firstItem = manager.findFirstVisibleItemPosition();
        // 最后一个可见view的下标
        int lastItem = manager.findLastVisibleItemPosition();

        // There are three cases, by where the target sits. At or above the first visible row,
        // RecyclerView scrolls it into view at the top. Within the visible rows, scrolling by its
        // child's top aligns it. Below the screen, scrollToPosition only brings it in at the
        // bottom, so mIndex and move let onScrolled finish the alignment. Example with rows 5 to
        // 12 visible: 3 scrolls directly, 8 uses child 3's top, and 20 takes both steps.
        if (position <= firstItem) {
            // 如果查找的位置在顶部之前，直接移动
            contactList.scrollToPosition(position);
        } else if (position <= lastItem) {
            // 如果要移动到的位置在顶部之后，计算高度，移动
            // 获取indexItem的top
            int top = contactList.getChildAt(position - firstItem).getTop();
            // 进行移动
            contactList.scrollBy(0, top);
        } else {
            // 如果要查找的列表item，没有在屏幕内，先移动到该item，再在onScrolled中将其移动到顶部
            contactList.scrollToPosition(position);
            mIndex = position; // 记录下标
            move = true;
        }
    }

}
