/*
 * Binds contact rows like ContactAdapter but with no header row: every position is a contact,
 * position 0 carries the first section letter, and the footer count equals size. In the leave
 * flow, a tap writes the chosen contact into the static LeaveFormActivity.intentBean. It then
 * finishes every activity held in LeaveFormActivity.activityList and finally the current one.
 * Outside that flow, a tap opens the contact's profile.
 */
package com.lorvira.yun.contacts.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvira.yun.R;
import com.lorvira.yun.activitys.contact.ContactsActivity;
import com.lorvira.yun.activitys.contact.PersonalInfoActivity;
import com.lorvira.yun.activitys.request_leave.LeaveFormActivity;
import com.lorvira.yun.contacts.bean.Friend;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.utils.BitmapUtils;
import com.lorvira.yun.utils.SPUtils;

import java.util.List;

public class ContactAdapter1 extends BaseRecyclerAdapter<Friend, BaseHolder> {

    private Context ctx;

    /**
     * Set only by the two-argument constructor. The footer appears on position size - 1; for
     * example, 12 contacts put 共12人 under position 11.
     */
    private int size;
    public static final int ONE_ITEM = 0;
    public static final int TWO_ITEM = 1;
    private BaseHolder oneHodler;
    private BaseHolder twoHolder;

    public ContactAdapter1(Context ctx) {
        super(ctx);
        this.ctx = ctx;
    }

    public ContactAdapter1(Context ctx, List<Friend> dataList) {
        super(ctx,dataList);
        this.ctx = ctx;
        size=dataList.size();
    }


    @Override
    public BaseHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder;
        // Always inflates the contact layout whatever viewType is, which matches the constant 0
        // from getCustomViewType.
        holder = new OneHolder(parent, R.layout.contact_item);
        oneHodler=holder;
        return holder;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void bindCustomViewHolder(BaseHolder holder, int position) {
        if (holder instanceof OneHolder) {
            final Friend friend = getItem(position);// 好友列表对象
            ((TextView) holder.getView(R.id.name))
                    .setText(friend.getAccount());
            ((TextView) holder.getView(R.id.tvJob)).setText(friend.getBean().getPosition());

            // Uses a plain ImageView and showBitmap rather than the circular view. The host prefix
            // follows the same ref_audit_pass rule as ContactAdapter.
            if (!TextUtils.isEmpty(friend.getBean().getPicload())) {
                boolean auditPass = SPUtils.getBoolean(ctx, "ref_audit_pass", false);
                String host = String.format("%s", auditPass ? Constants.HOST_ONLINE : Constants.HOST_AUDIT_PASS);
                BitmapUtils.showBitmap(ctx, (ImageView) holder.getView(R.id.iv_contact_icon),
                        host+friend.getBean().getPicload());
            } else {
                ((ImageView) holder.getView(R.id.iv_contact_icon)).setImageResource(R.mipmap.icon_user);
            }

            // With no header row, the first contact sits at position 0. Later rows show a letter
            // only when their first pinyin differs from the previous item's.
            if (position == 0) {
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
            if (position == size - 1) {
                holder.getView(R.id.tv_btm).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.tv_btm)).setText("共" + size + "人");
            } else {
                holder.getView(R.id.tv_btm).setVisibility(View.GONE);
            }
            holder.itemView.setContentDescription(friend.getFirstPinyin());

            holder.getView(R.id.rl_should_click).setOnClickListener(v -> {
                if (ContactsActivity.fromLeave) {
                    // Hands the contact over through static state rather than an Intent result, so
                    // LeaveFormActivity.intentBean must already exist when the tap happens.
                    LeaveFormActivity.intentBean.setContact_id(friend.getBean().getUser_id());
                    LeaveFormActivity.intentBean.setContact_name(friend.getBean().getRealname());
                    LeaveFormActivity.intentBean.setContact_pic(friend.getBean().getPicload());

                    //关闭所有历史请假页面
                    for (int i = 0; i < LeaveFormActivity.activityList.size(); i++) {
                        LeaveFormActivity.activityList.get(i).finish();
                    }

                    ((Activity) ctx).finish();
                } else {
                    Intent intent = new Intent(ctx, PersonalInfoActivity.class);
                    intent.putExtra("id", friend.getBean().getUser_id());
                    ctx.startActivity(intent);
                }
            });
        }

    }


    @Override
    protected int getCustomViewType(int position) {
        // A single view type, so only OneHolder is ever created.
        return 0;
    }
}
