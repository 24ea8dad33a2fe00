/*
 * Shows the address book as one alphabetical RecyclerView, with a letter index on the side that
 * jumps to a letter's first contact and a sticky header that shows the current letter once the
 * list has scrolled. onCreate finds the views in init, then getData sends the request. Its
 * callback rebuilds beanList group by group, turns it into friends through getFriendList and
 * installs a fresh ContactAdapter. A jump goes through scrollToPosition; when the target sits
 * below the visible rows it stores mIndex and sets move, and the next onScrolled pulls that row to
 * the top. The static fromLeave flag, read from the intent, changes back navigation and tells
 * Group2Activity to hand a picked contact to LeaveFormActivity.intentBean instead of opening a
 * profile.
 */
package com.lorvira.yun.activitys.contact;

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
import com.lorvira.yun.contacts.adapter.ContactAdapter;
import com.lorvira.yun.contacts.bean.Friend;
import com.lorvira.yun.contacts.common.Pinyin4jUtil;
import com.lorvira.yun.contacts.widget.PinYinSlideView;
import com.lorvira.yun.contants.Common;
import com.lorvira.yun.contants.Constants;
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

public class ContactsActivity extends BaseActivity {

    RecyclerView contactList;
    ContactAdapter contactAdapter;
    public TextView circleText;
    private PinYinSlideView pinYinSlideView;
    /**
     * Set only by the far-jump branch of scrollToPosition and cleared on the next onScrolled, so
     * the second alignment step runs once per jump.
     */
    boolean move;
    LinearLayoutManager manager;
    /**
     * Stays null until the first successful response, which is why the letter listener checks it
     * before searching.
     */
    List<Friend> friends;
    private List<Bean> beanList;
    TextView header;
    public View stick_container;
    protected TextView tvTitle;
    protected TextView tv_back;
    private int count;
    protected ImageView iv_cha;
    private NetDisconnectUtils netDisconnectUtils;
    private ProgressUtils progressUtils;

    /**
     * Static, so it keeps the value from the most recently created instance and Group2Activity
     * reads it without a reference to this activity.
     */
    public static boolean fromLeave;

    @Override
    protected void loadData() {

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_old);
        Common.BACK_TO_SEARCH = false;
        // A missing "from_leave" extra counts as false, which gives the normal contacts behaviour.
        fromLeave = getIntent().getBooleanExtra("from_leave", false);

        if (fromLeave) {
            // Registered so the contact-picking flow in Group2Activity can finish this screen
            // together with the others in that list.
            LeaveFormActivity.activityList.add(this);
        }

        progressUtils = new ProgressUtils(this, RelativeLayout.class);
        // The retry action of the disconnect view simply repeats the whole request.
        netDisconnectUtils = new NetDisconnectUtils(this, RelativeLayout.class, v -> {
            getData();
        });

        // init must run before getData and before the listeners below, because it assigns
        // contactList, pinYinSlideView and the other views they use.
        ButterKnife.bind(this);
        initHeader();
        init();
        getData();
        kuoZhan();

        // "↑" jumps to the top; any other letter is matched against each friend's first pinyin in
        // list order, and the first match is the target, so the jump lands on the start of that
        // letter group. A letter with no contacts leaves the list where it is.
        pinYinSlideView.setOnShowTextListener(text -> {
            circleText.setText(text);
            if (text != null && friends != null) {
                if (!text.equals("↑")) {
                    int position = 0;
                    boolean flag = false;
                    for (int i = 0; i < friends.size(); i++) {
                        Friend friend = friends.get(i);
                        String pinyin = friend.getFirstPinyin();
                        if (pinyin.equals(text)) {
                            flag = true;
                            position = i;
                            break;
                        }
                    }
                    if (flag) {
                        scrollToPosition(position);
                    }
                } else {
                    scrollToPosition(0);
                }
            }
        });
        contactList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The sticky header appears once the estimated offset reaches 50dp; on a screen
                // with density 3 that is 150px.
                int distance = getScollYDistance();
                if (DensityUtils.dp2px(ContactsActivity.this, 50) <= distance) {
                    stick_container.setVisibility(View.VISIBLE);
                } else {
                    stick_container.setVisibility(View.GONE);
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    Friend friend = contactAdapter.getItem(firstVisibleItemPosition);
                    // The header always shows the letter of the first visible row, so it changes
                    // as a group boundary passes the top.
                    header.setText(friend.getFirstPinyin());
                    if (move) {
                        move = false;
                        // Second half of a far jump: after scrollToPosition brought the target
                        // into view, n is its index among the attached children. For example,
                        // mIndex 40 with first visible 30 gives child 10; if its top is 900px,
                        // scrollBy(0, 900) moves it to the top. If n falls outside the attached
                        // children, nothing is done.
                        int n = mIndex - firstVisibleItemPosition;
                        if (0 <= n && n < contactList.getChildCount()) {
                            int top = contactList.getChildAt(n).getTop();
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
        // Puts the shared Common.currentContactList value back to 0 each time this screen comes to
        // the front.
        Common.currentContactList = 0;
    }


    private void getData() {
        progressUtils.start();
        // The shared request parameters from MapUtils, plus isAddressBook=1 for this endpoint.
        HashMap<String, String> map = MapUtils.getMap(this);
        map.put("isAddressBook", "1");
        new NetWork(this, Constants.CONTACTS, map, false, new ResultCallback<ContactBean.DataBean>() {
            @Override
            public void onResult(ContactBean.DataBean response) {
                L.d("red", gson.toJson(response));
                netDisconnectUtils.hide();
                // A new list is built on every response, so a retry replaces the contacts instead
                // of appending to them.
                beanList = new ArrayList<>();
                // Groups A to Z are each sorted by SortNameUtils and appended in letter order, and
                // null groups are skipped, so beanList is ordered by letter and then by the
                // sorter's order inside each letter.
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
                // The unsorted "other" group is relabelled "#" entry by entry and appended last,
                // so the "#" index letter finds it at the end of the list.
                if (response.getList().getOther() != null) {
                    for (int i = 0; i < response.getList().getOther().size(); i++) {
                        response.getList().getOther().get(i).setFirst_letter("#");
                    }
                    beanList.addAll(response.getList().getOther());
                }
                friends = getFriendList();
                // A new adapter is created for each response rather than updating the old one.
                contactAdapter = new ContactAdapter(ContactsActivity.this, friends);
                contactList.setAdapter(contactAdapter);
                progressUtils.stop();
            }

            @Override
            public void onError(String msg) {
                // A failed request only hides the progress indicator; any list already shown stays
                // as it was.
                progressUtils.stop();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                // A status reply shows the server's message and ends the progress indicator
                // without touching the list.
                showToast(msg);
                progressUtils.stop();
            }
        });
    }

    /**
     * 滑动的距离
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) contactList.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * Empty hook run at the end of onCreate; being protected and empty, a subclass can add setup
     * there.
     */
    protected void kuoZhan() {

    }

    /**
     * Both handlers take a View and open SearchContactsActivity with no extras.
     */
    public void search(View v) {
        startActivity(new Intent(this, SearchContactsActivity.class));
    }

    public void searchContact(View v) {
        startActivity(new Intent(this, SearchContactsActivity.class));
    }

    private void initHeader() {

    }


    private void init() {
        //初始化ContactList 和ContactStick两个布局
        stick_container = findViewById(R.id.stick_container);
        contactList = (RecyclerView) findViewById(R.id.recycler);
        circleText = (TextView) findViewById(R.id.circleText);
        pinYinSlideView = (PinYinSlideView) findViewById(R.id.pinYinSlideView);
        header = (TextView) findViewById(R.id.stick_header);

        //设置RecycleView管理器 展示类型为ListView
        manager = new LinearLayoutManager(this);
        contactList.setLayoutManager(manager);
    }

    /**
     * When picking a contact for a leave form, back writes "-1" as the contact id into the shared
     * intentBean and closes only this screen. Otherwise it opens MainActivity with extra "tab" = 1
     * and finishes.
     */
    @Override
    public void onBackPressed() {
        if (fromLeave) {
            LeaveFormActivity.intentBean.setContact_id("-1");
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tab", 1);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 设置好友列表
     */
    private List<Friend> getFriendList() {
        List<Friend> friends = new ArrayList<Friend>();
        if (!beanList.isEmpty()) {
            Friend comFriend = new Friend();
            comFriend.setBean(beanList.get(0));
            friends.add(comFriend);
        }
        for (int i = 0; i < beanList.size(); i++) {
            Friend friend = new Friend();
            friend.setAccount(beanList.get(i).getRealname());
            Pinyin4jUtil.convertToFirstSpell(beanList.get(i).getRealname());
            L.fmt9(beanList.get(i).getFirst_letter());
            friend.setPinyin(beanList.get(i).getFirst_letter());
            friend.setBean(beanList.get(i));
            friends.add(friend);
        }
        return friends;
    }

    /**
     * Adapter position that the pending second alignment step should bring to the top.
     */
    int mIndex;

    /**
     * Out-of-range indexes are ignored. A target at or above the first visible row is shown
     * directly by scrollToPosition. A visible target is moved up by its child's top; with first
     * visible 10 and index 14 that is child 4. A target below the last visible row is first
     * scrolled into view, and move then lets onScrolled finish the alignment.
     */
    private void scrollToPosition(int index) {
        if (index < 0 || index > friends.size() - 1) {
            return;
        }
        int firstVisibleItem = manager.findFirstVisibleItemPosition();
        int lastVisibleItem = manager.findLastVisibleItemPosition();
        if (index <= firstVisibleItem) {
            contactList.scrollToPosition(index);
        } else if (index <= lastVisibleItem) {
            int top = contactList.getChildAt(index - firstVisibleItem).getTop();
            contactList.scrollBy(0, top);
        } else {
            contactList.scrollToPosition(index);
            mIndex = index;
            move = true;
        }
    }

}
