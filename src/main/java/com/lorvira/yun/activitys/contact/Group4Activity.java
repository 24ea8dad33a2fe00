/*
 * Shows one department's members as a letter-grouped contact list with a side bar, fetched from
 * the contacts endpoint and parsed as ContactBean. onCreate creates the helper views, looks up
 * views in init and calls getData. getData sorts each A–Z bucket and appends it, then appends the
 * getOther entries tagged "#". It wraps the combined beanList into Friend objects for
 * ContactAdapter1. The side-bar listener and the scroll listener share manager, friends, mIndex
 * and move: scrollToPosition sets move and mIndex when the target is below the screen, and the
 * next onScrolled call finishes the jump by aligning that row to the top.
 */
package com.lorvira.yun.activitys.contact;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.Bean;
import com.lorvira.yun.beans.ContactBean;
import com.lorvira.yun.contacts.adapter.ContactAdapter1;
import com.lorvira.yun.contacts.bean.Friend;
import com.lorvira.yun.contacts.widget.PinYinSlideView;
import com.lorvira.yun.contants.Common;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.DensityUtils;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NoResultUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.SortNameUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Group4Activity extends BaseActivity{
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        // Registers in SearchContactsActivity.activityList under Common.BACK_TO_SEARCH so a
        // search-started chain can be finished as a whole; the contains check avoids duplicates.
        if(Common.BACK_TO_SEARCH){
            if(!SearchContactsActivity.activityList.contains(this)){
                SearchContactsActivity.activityList.add(this);
            }
        }
        // These helpers must exist before getData, which starts progressUtils at once; the
        // disconnect view retries by calling getData again.
        progressUtils = new ProgressUtils(this, RelativeLayout.class);
        netDisconnectUtils = new NetDisconnectUtils(this, RelativeLayout.class, v -> getData());
        noResultUtils = new NoResultUtils(this, FrameLayout.class);
        ButterKnife.bind(this);
        initHeader();
        init();

        // kuoZhan runs right after the request is posted, before any reply; it is empty here and
        // protected, so a subclass can override it.
        getData();
        kuoZhan();
        // Side-bar handler. It always shows the letter in circleText and does nothing more while
        // the letter or friends is null; friends stays null until a non-empty reply arrives. "↑"
        // jumps to position 0. Any other letter scrolls to the first Friend whose getFirstPinyin
        // matches. Example: letters A, A, B, C and text C gives i = 3; a letter with no match
        // leaves the list where it is.
        pinYinSlideView.setOnShowTextListener(text -> {
            circleText.setText(text);
            if(text == null || friends == null){
            }else if(text.equals("↑")){
                scrollToPosition(0);
            }else{
                boolean canscroll = false;
                int i = 0;
                for (;i < friends.size(); i++){
                    Friend item = friends.get(i);
                    if(item.getFirstPinyin().equals(text)){
                        canscroll = true;
                        break;
                    }
                }
                if(canscroll){
                    scrollToPosition(i);
                }
            }
        });

        // 在滚动的时候，获取第一个可见item的首字母，更新到头部

        contactList.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The sticky container appears once the estimated scroll distance reaches 50 dp
                // and hides again below it.
                if(DensityUtils.dp2px(Group4Activity.this,50)<=getScollYDistance()){
                    stick_container.setVisibility(View.VISIBLE);
                }else {
                    stick_container.setVisibility(View.GONE);
                }

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // init installs a LinearLayoutManager, so this branch is the one taken in
                // practice.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager gridLayoutManager = (LinearLayoutManager) layoutManager;
                    // 获取第一个可见view的位置
                    int firstItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                    // The header follows the first visible row's letter; this needs
                    // contactAdapter1, which is only created after a non-empty reply.
                    Friend friend = contactAdapter1.getItem(firstItemPosition);
                    header.setText(friend.getFirstPinyin());

                    // Second step of scrollToPosition's far jump. After scrollToPosition(mIndex)
                    // brings the target on screen, usually at the bottom edge, n is its index
                    // among the visible children, and scrolling by its top moves it to the top.
                    // Example: mIndex 40 with first visible 33 gives n = 7; if child 7's top is
                    // 420 px, the list scrolls by 420. move is cleared first so this runs once.
                    if (move) {
                        move = false;
                        int n = mIndex - firstItemPosition;
                        if (0 <= n && n < contactList.getChildCount()) {
                            // 将目标项滚动到顶部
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
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Common.currentContactList is set to 1 each time this screen returns to the front.
        Common.currentContactList = 1;
    }


    /**
     * Posts the department_id request. Every outcome stops the progress indicator; only success
     * hides the disconnect view.
     */
    private void getData(){
        progressUtils.start();
        HashMap<String, String> map = MapUtils.getMap(this);
        String id = getIntent().getStringExtra("id");
        map.put("department_id", id);
        new NetWork(this, Constants.CONTACTS, map, false, new ResultCallback<ContactBean.DataBean>() {

                    @Override
                    public void onResult(ContactBean.DataBean response) {
                        netDisconnectUtils.hide();
                        // beanList is rebuilt on each reply, so a retry replaces the list instead
                        // of appending to it. Each present letter bucket is sorted by
                        // SortNameUtils on its own and appended in A–Z order, so entries stay
                        // grouped by letter.
                        beanList = new ArrayList<>();
                        if(response.getList().getA()!=null)beanList.addAll(SortNameUtils.sort(response.getList().getA()));
                        if(response.getList().getB()!=null)beanList.addAll(SortNameUtils.sort(response.getList().getB()));
                        if(response.getList().getC()!=null)beanList.addAll(SortNameUtils.sort(response.getList().getC()));
                        if(response.getList().getD()!=null)beanList.addAll(SortNameUtils.sort(response.getList().getD()));
                        if(response.getList().getE()!=null)beanList.addAll(SortNameUtils.sort(response.getList().getE()));
                        if(response.getList().getF()!=null)beanList.addAll(SortNameUtils.sort(response.getList().getF()));
                        if(response.getList().getG()!=null)beanList.addAll(SortNameUtils.sort(response.getList().getG()));
                        if(response.getList().getH()!=null)beanList.addAll(SortNameUtils.sort(response.getList().getH()));
                        if(response.getList().getI()!=null)beanList.addAll(SortNameUtils.sort(response.getList().getI()));
                        if(response.getList().getJ()!=null)beanList.addAll(SortNameUtils.sort(response.getList().getJ()));
                        if(response.getList().getK()!=null)beanList.addAll(SortNameUtils.sort(response.getList().getK()));
                        if(response.getList().getL()!=null)beanList.addAll(SortNameUtils.sort(response.getList().getL()));
                        if(response.getList().getM()!=null)beanList.addAll(SortNameUtils.sort(response.getList().getM()));
                        if(response.getList().getN()!=null)beanList.addAll(SortNameUtils.sort(response.getList().getN()));
                        if(response.getList().getO()!=null)beanList.addAll(SortNameUtils.sort(response.getList().getO()));
                        if(response.getList().getP()!=null)beanList.addAll(SortNameUtils.sort(response.getList().getP()));
                        if(response.getList().getQ()!=null)beanList.addAll(SortNameUtils.sort(response.getList().getQ()));
                        if(response.getList().getR()!=null)beanList.addAll(SortNameUtils.sort(response.getList().getR()));
                        if(response.getList().getS()!=null)beanList.addAll(SortNameUtils.sort(response.getList().getS()));
                        if(response.getList().getT()!=null)beanList.addAll(SortNameUtils.sort(response.getList().getT()));
                        if(response.getList().getU()!=null)beanList.addAll(SortNameUtils.sort(response.getList().getU()));
                        if(response.getList().getV()!=null)beanList.addAll(SortNameUtils.sort(response.getList().getV()));
                        if(response.getList().getW()!=null)beanList.addAll(SortNameUtils.sort(response.getList().getW()));
                        if(response.getList().getX()!=null)beanList.addAll(SortNameUtils.sort(response.getList().getX()));
                        if(response.getList().getY()!=null)beanList.addAll(SortNameUtils.sort(response.getList().getY()));
                        if(response.getList().getZ()!=null)beanList.addAll(SortNameUtils.sort(response.getList().getZ()));
                        // The getOther entries are not sorted; each gets first letter "#" and they
                        // are appended after Z.
                        if(response.getList().getOther()!=null){
                            for(int i=0;i<response.getList().getOther().size();i++){
                                response.getList().getOther().get(i).setFirst_letter("#");
                            }
                            beanList.addAll(response.getList().getOther());
                        }

                        // No entries at all shows the no-result view and hides the side bar;
                        // friends and contactAdapter1 stay unset.
                        if(beanList.size()==0){
                            noResultUtils.show();
                            progressUtils.stop();
                            pinYinSlideView.setVisibility(View.INVISIBLE);
                        }else {
                            // friends is built from beanList in the same order, so adapter
                            // positions match beanList indexes.
                            friends = getFriendList();

                            contactAdapter1 = new ContactAdapter1(Group4Activity.this, friends);
                            contactList.setAdapter(contactAdapter1);
                            progressUtils.stop();
                        }
                    }

                    // On error only the progress indicator stops; no toast or no-result view is
                    // shown.
                    @Override
                    public void onError(String msg) {
                        progressUtils.stop();
                    }

                    @Override
                    public void onStatus(String result, String code, String msg) {
                        showToast(msg);
                        progressUtils.stop();
                    }
                });
    }

    private NetDisconnectUtils netDisconnectUtils;
    /**
     * Estimates scroll distance as the row count above the first visible row times that row's
     * height, minus its top offset. This assumes equal row heights and a child view at that
     * position. Example: position 3, height 60 px, top -20 gives 3*60 + 20 = 200.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) contactList.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }


    public static boolean HAS_ID;

    public View stick_container;
    public TextView circleText;
    RecyclerView contactList;
    private ContactAdapter1 contactAdapter1;
    TextView header;
    List<Friend> friends;
    private PinYinSlideView pinYinSlideView;
    private List<Bean> beanList;
    LinearLayoutManager manager;
    /**
     * mIndex and move carry a pending far jump from scrollToPosition to the next onScrolled call.
     */
    int mIndex;
    private ProgressUtils progressUtils;

    private NoResultUtils noResultUtils;



    public void search(View view) {
        Intent intent = new Intent(Group4Activity.this, SearchContactsActivity.class);
        startActivity(intent);
    }

    protected ImageView iv_cha;
    protected TextView tvTitle;
    protected TextView tv_back;
    boolean move;
    private int count;
    private void initHeader() {
    }

    private void init() {
        // Binds views by id and gives contactList a LinearLayoutManager, kept in manager so
        // scrollToPosition can read the visible range.
        stick_container = findViewById(R.id.stick_container);
        contactList = findViewById(R.id.recycler);
        circleText = findViewById(R.id.circleText);
        pinYinSlideView = findViewById(R.id.pinYinSlideView);
        header = findViewById(2131231030);

        manager = new LinearLayoutManager(this);
        contactList.setLayoutManager(manager);
    }




    /**
     * Wraps each Bean in a Friend, using realname as account and first_letter as pinyin and
     * keeping the Bean itself, in beanList order.
     */
    private List<Friend> getFriendList(){
        List<Friend> friends = new ArrayList<>();
        for(int i=0;i<beanList.size();i++){
            Friend friend = new Friend();
            friend.setAccount(beanList.get(i).getRealname());
            friend.setPinyin(beanList.get(i).getFirst_letter());
            friend.setBean(beanList.get(i));
            friends.add(friend);
        }

        return friends;
    }



    /**
     * Brings friends[index] to the top of the list and ignores out-of-range indexes. A target at
     * or above the first visible row goes through RecyclerView.scrollToPosition. A target already
     * on screen is scrolled by its child's top, with child index = index - firstItem; for example,
     * first 10 and index 14 uses child 4. A target below the last visible row is first scrolled
     * onto the screen, and onScrolled finishes the alignment through mIndex and move.
     */
    private void scrollToPosition(int index) {
        if (index < 0 || index > friends.size() - 1)
            return;
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (index <= firstItem ) {// 当要置顶的项在当前显示的第一个项的前面时
            contactList.scrollToPosition(index);
        } else if (index <= lastItem) {// 当要置顶的项已经在屏幕上显示时
            int top = contactList.getChildAt(index - firstItem).getTop();
            contactList.scrollBy(0,top);
        } else {// 当要置顶的项在当前显示的最后一项的后面时
            contactList.scrollToPosition(index);

            // 这里这个变量是用在RecyclerView滚动到目标位置后，再次调用scrollBy()函数进行比RecyclerView
            // 最后一项更下方位置的滚动
            mIndex = index;
            move = true;
        }
    }

    /**
     * Empty here; it is protected so a subclass can override it, and onCreate calls it after
     * getData.
     */
    protected void kuoZhan(){
    }
}
