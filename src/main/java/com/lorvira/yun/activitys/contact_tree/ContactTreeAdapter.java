/*
 * Adapts a list of Friend entries to a RecyclerView with two row kinds. Position 0 is a header row
 * built from contacts_header, whose group area opens the company list. Every later position is a
 * contact row built from contact_item, showing name, job and avatar. A contact row also shows a
 * letter section header when its first pinyin changes, and the last row shows a total count.
 * Tapping a contact posts a Filter carrying that contact's user id through EventBus and finishes
 * the hosting activity.
 */
package com.lorvira.yun.activitys.contact_tree;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvira.yun.R;
import com.lorvira.yun.contacts.adapter.BaseHolder;
import com.lorvira.yun.contacts.adapter.BaseRecyclerAdapter;
import com.lorvira.yun.contacts.adapter.OneHolder;
import com.lorvira.yun.contacts.adapter.TwoHolder;
import com.lorvira.yun.contacts.bean.Friend;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.improve.common.CompanyListActivity;
import com.lorvira.yun.improve.home.Filter;
import com.lorvira.yun.utils.BitmapUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContactTreeAdapter extends BaseRecyclerAdapter<Friend, BaseHolder> {


    public static final int ONE_ITEM = 0;
    public static final int TWO_ITEM = 1;
    private Context ctx;
    /**
     * Item count captured by the list constructor. It stays 0 with the context-only constructor,
     * so the last-row total then matches no position.
     */
    private int size;
    /**
     * Most recently created holder of each kind; each creation overwrites it.
     */
    private BaseHolder oneHodler;

    private BaseHolder twoHolder;

    public ContactTreeAdapter(Context context) {
        super(context);
        this.ctx = context;
    }

    public ContactTreeAdapter(Context context, List<Friend> dataList) {
        super(context, dataList);
        this.ctx = context;
        this.size = dataList.size();
    }


    @Override
    public BaseHolder createCustomViewHolder(ViewGroup parent, int viewType) {

        BaseHolder holder;
        if (viewType == ONE_ITEM) {
            holder = new OneHolder(parent, R.layout.contact_item);
            oneHodler = holder;
        } else {
            holder = new TwoHolder(parent, R.layout.contacts_header);
            twoHolder = holder;

        }

        return holder;
    }


    @SuppressLint("WrongConstant")
    @Override
    public void bindCustomViewHolder(BaseHolder holder, int position) {

        if (holder instanceof OneHolder) {
            final Friend friend = getItem(position);
            ((TextView) holder.getView(R.id.name)).setText(friend.getAccount());
            L.fmt9("this is " + friend.getAccount());
            ((TextView) holder.getView(R.id.tvJob)).setText(friend.getBean().getPosition());
            if (!TextUtils.isEmpty(friend.getBean().getPicload())) {// 用户头像
                boolean androidAuditPass = SPUtils.getBoolean(ctx, "ref_audit_pass", false);
                // The stored audit flag picks which host prefix is joined to the relative avatar
                // path.
                String host = String.format("%s", androidAuditPass ? Constants.HOST_ONLINE : Constants.HOST_AUDIT_PASS);
                BitmapUtils.showCircleBitmap(ctx, (com.lorvira.yun.views.CircleTextImageView) holder.getView(R.id.iv_contact_icon), host + friend.getBean().getPicload());
            } else { // user默认头像
                ((com.lorvira.yun.views.CircleTextImageView) holder.getView(R.id.iv_contact_icon)).setImageResource(R.mipmap.icon_user);
            }
            // Position 1 is the first contact after the header row, so it always opens a section.
            // Later rows compare their first pinyin with the row above. For example, with first
            // pinyins A, A, B at positions 1 to 3, the header shows on rows 1 and 3 and is hidden
            // on row 2.
            if (position == 1) {
                holder.getView(R.id.stick_container).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.header)).setText(friend.getFirstPinyin());
            } else {
                if (TextUtils.equals(friend.getFirstPinyin(), getItem(position - 1).getFirstPinyin())) {
                    holder.getView(R.id.stick_container).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.stick_container).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.header)).setText(friend.getFirstPinyin());
                }
            }
            // The count shown is size - 1 because position 0 is the header row, not a person. With
            // 11 items, the last row is position 10 and it shows 10.
            if (position == size - 1) {
                holder.getView(R.id.tv_btm).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.tv_btm)).setText("共" + (size - 1) + "人");
            } else {
                holder.getView(R.id.tv_btm).setVisibility(View.GONE);
            }
            holder.itemView.setContentDescription(friend.getFirstPinyin());
            // The cast requires the adapter to be built with an Activity context, or a tap throws
            // ClassCastException.
            holder.getView(R.id.rl_should_click).setOnClickListener((View v) -> {
                EventBus.getDefault().post(new Filter("", friend.getBean().getUser_id()));
                ((Activity) ctx).finish();
            });

        } else {
            holder.getView(R.id.rl_group).setOnClickListener((View v) -> CompanyListActivity.show(ctx));
        }
    }

    @Override
    protected int getCustomViewType(int position) {
        // Only position 0 is the header kind; every other position is a contact row.
        return position == 0 ? TWO_ITEM : ONE_ITEM;
    }
}
