/*
 * Builds the rows of a contact list for a RecyclerView. Position 0 is a group header row, and
 * every later position binds one Friend from the adapter's list. getCustomViewType picks the row
 * type, createCustomViewHolder inflates the matching holder, and bindCustomViewHolder fills the
 * row. Binding shows a pinyin section letter where the letter changes and a count footer on the
 * last row. Tapping a contact either hands the contact back to the calling Activity or opens its
 * profile, depending on the static ContactsActivity.fromLeave flag.
 */
package com.lorvira.yun.contacts.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvira.yun.R;
import com.lorvira.yun.activitys.contact.ContactsActivity;
import com.lorvira.yun.activitys.contact.Group1Activity;
import com.lorvira.yun.activitys.contact.PersonalInfoActivity;
import com.lorvira.yun.contacts.bean.Friend;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.utils.BitmapUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.views.CircleTextImageView;

import java.util.List;

/**
 * <p>
 * 联系人适配器
 * </p>
 */
public class ContactAdapter extends BaseRecyclerAdapter<Friend, BaseHolder> {

    private Context ctx;

    /**
     * Item count taken once, by the two-argument constructor only; the one-argument constructor
     * leaves it at 0. The footer check in bindCustomViewHolder compares positions against this
     * value.
     */
    private int size;
    public static final int ONE_ITEM = 0;
    public static final int TWO_ITEM = 1;
    private BaseHolder oneHodler;
    private BaseHolder twoHolder;

    public ContactAdapter(Context ctx) {
        super(ctx);
        this.ctx = ctx;
    }

    public ContactAdapter(Context ctx, List<Friend> dataList) {
        super(ctx,dataList);
        this.ctx = ctx;
        size=dataList.size();
    }


    @Override
    public BaseHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder;
        // Only ONE_ITEM gets the contact layout; any other value, such as the TWO_ITEM that
        // position 0 reports, gets the header layout.
        if (viewType == ONE_ITEM) {
            holder = new OneHolder(parent, R.layout.contact_item);
            oneHodler=holder;
        } else {
            holder = new TwoHolder(parent, R.layout.contacts_header);
            twoHolder=holder;
        }
        return holder;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void bindCustomViewHolder(BaseHolder holder, int position) {
        // The header row is a TwoHolder, so it skips to the group click setup in the else branch.
        if (holder instanceof OneHolder) {
            final Friend friend = getItem(position);// 好友列表对象
            ((TextView) holder.getView(R.id.name))
                    .setText(friend.getAccount());
            L.fmt9("this is "+friend.getAccount());
            ((TextView) holder.getView(R.id.tvJob)).setText(friend.getBean().getPosition());

            // A non-empty relative picture path is prefixed with one of two hosts, chosen by the
            // stored ref_audit_pass flag (false when unset). An empty path shows the default user
            // icon instead.
            if (!TextUtils.isEmpty(friend.getBean().getPicload())) {
                boolean auditPass = SPUtils.getBoolean(ctx, "ref_audit_pass", false);
                String host = String.format("%s", auditPass ? Constants.HOST_ONLINE : Constants.HOST_AUDIT_PASS);
                BitmapUtils.showCircleBitmap(ctx, (CircleTextImageView) holder.getView(R.id.iv_contact_icon),
                        host+friend.getBean().getPicload());
            } else {
                ((CircleTextImageView) holder.getView(R.id.iv_contact_icon)).setImageResource(R.mipmap.icon_user);
            }

            // Position 1 is the first contact because position 0 is the header, so it always shows
            // its letter. Later rows show a letter only when their first pinyin differs from the
            // row above; for example, letters A, A, B show headers on the first A and on B.
            if (position == 1) {
                holder.getView(R.id.stick_container).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.stick_header)).setText(friend.getFirstPinyin());
            } else {
                if (!TextUtils.equals(friend.getFirstPinyin(), getItem(position - 1).getFirstPinyin())) {
                    holder.getView(R.id.stick_container).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.stick_header)).setText(friend.getFirstPinyin());
                } else {
                    holder.getView(R.id.stick_container).setVisibility(View.GONE);
                }
            }
            // Position 0 is the header, so the total shown is size minus one; for example, size 21
            // shows 共20人 under position 20.
            if (position == size - 1) {
                holder.getView(R.id.tv_btm).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.tv_btm)).setText("共" + (size - 1) + "人");
            } else {
                holder.getView(R.id.tv_btm).setVisibility(View.GONE);
            }
            holder.itemView.setContentDescription(friend.getFirstPinyin());

            holder.getView(R.id.rl_should_click).setOnClickListener(v -> {
                // The context is cast to Activity here, so the adapter must be built with an
                // Activity. Result code 6 carries the chosen contact back, and the screen then
                // closes.
                if (ContactsActivity.fromLeave) {
                    Intent data = new Intent();
                    data.putExtra("contact_id", friend.getBean().getUser_id());
                    data.putExtra("contact_name", friend.getBean().getRealname());
                    L.fmt10("------------------------" +
                            friend.getBean().getRealname());
                    data.putExtra("contact_pic", friend.getBean().getPicload());
                    ((Activity) ctx).setResult(6, data);
                    ((Activity) ctx).finish();
                } else {
                    Intent intent = new Intent(ctx, PersonalInfoActivity.class);
                    intent.putExtra("id", friend.getBean().getUser_id());
                    ctx.startActivity(intent);
                }
            });
        } else {
            holder.getView(R.id.rl_group).setOnClickListener(v -> {
                Intent intent = new Intent(ctx, Group1Activity.class);
                ctx.startActivity(intent);
            });
        }

    }


    @Override
    protected int getCustomViewType(int position) {
        // Returns TWO_ITEM (1) for position 0 and ONE_ITEM (0) for every other position.
        return position == 0 ? 1 : 0;
    }
}
