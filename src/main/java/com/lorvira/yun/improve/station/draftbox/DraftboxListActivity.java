/*
 * Shows a checkable list of drafts and lets the user delete the checked ones after confirming.
 * initData fills mList with placeholder strings and hands it to RVUtils with a row binder. Each
 * row's checkbox adds or removes its string in mDeleteList and shows or hides the delete icon.
 * That icon opens a dialog whose confirm button removes the chosen strings from mList, empties
 * mDeleteList and refreshes the adapter, so both lists are shared state between the binder and the
 * dialog.
 */
package com.lorvira.yun.improve.station.draftbox;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvira.yun.R;
import com.lorvira.yun.improve.base.activity.BackActivity;
import com.lorvira.yun.utils.RVUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 草稿箱列表
 */

public class DraftboxListActivity extends BackActivity {

    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_draftbox_list)
    RecyclerView mRvDraftboxList;
    /**
     * Strings chosen for deletion. Selection is by string value, not by position, so rows whose
     * strings are equal share one checked state.
     */
    private List<String> mDeleteList;
    private List<String> mList;

    @Override
    protected int getContentView() {
        return R.layout.activity_draftbox_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvTitle.setText("草稿箱");
        mIvDelete.setOnClickListener(v -> showDeleteDialog());
    }

    private void showDeleteDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle("删除提醒")
                .setMessage(String.format("确认要删除所选的%d条草稿吗？".toLowerCase(), mDeleteList.size()))
                .setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss())
                .setPositiveButton("确定", (dialog11, which) -> {
                    dialog11.dismiss();
                    // Removal is by value, and each selected string drops the first equal entry
                    // from mList. For example, selecting "0" and "2" from ["0","1","2"] leaves
                    // ["1"].
                    for (int i = 0; i < mDeleteList.size(); i++) {
                        mList.remove(mDeleteList.get(i));
                    }
                    // Clearing after removal stops the selection from naming rows that no longer
                    // exist. The icon is hidden because nothing is selected any more.
                    mDeleteList.clear();
                    mIvDelete.setVisibility(View.GONE);

                    // A full refresh re-runs the row binder for the remaining items, so their
                    // checkboxes redraw from the now empty selection.
                    mRvDraftboxList.getAdapter().notifyDataSetChanged();
                }).create();
        dialog.show();

        // The dialog's positive button exists only after show(), so its text color is set
        // afterwards.
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setTextColor(getResources().getColor(R.color.color_4b99f4));

    }


    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    protected void initData() {
        super.initData();
        mDeleteList = new ArrayList<>();
        mList = new ArrayList<>();
        // Three placeholder items: "0", "1" and "2".
        for (int i = 0; i < 3; i++) {
            mList.add(i + "");
        }
        new RVUtils(mRvDraftboxList)
                .adapter(mList, (holder, pos) -> {
                    // The row views are looked up again through ButterKnife on every bind of a
                    // row.
                    ViewHolder mViewHolder = new ViewHolder(holder.getItemView());

                    String s = mList.get(pos);
                    // The checkbox state and name color come from mDeleteList rather than from the
                    // view. A recycled row may still show another item's state.
                    boolean chosen = mDeleteList.contains(s);
                    mViewHolder.mCbChosed.setChecked(chosen);
                    mViewHolder.mTvItemName.setTextColor(Color.parseColor(chosen ? "#FF4B99F4" : "#FF171D23"));
                    // The listener captures this row's string s. Rebinding replaces the listener,
                    // so a recycled view always acts on its current item.
                    mViewHolder.mCbChosed.setOnClickListener(v -> {

                        boolean checked = ((CheckBox) v).isChecked();
                        if (checked) {
                            mDeleteList.add(s);
                            mViewHolder.mTvItemName.setTextColor(Color.parseColor("#FF4B99F4"));
                        } else {
                            mDeleteList.remove(s);
                            mViewHolder.mTvItemName.setTextColor(Color.parseColor("#FF171D23"));
                        }
                        // The delete icon is visible only while at least one item is selected.
                        mIvDelete.setVisibility(mDeleteList.size() > 0 ? View.VISIBLE : View.GONE);
                    });
                }, position -> 0, R.layout.item_draftbox_list);


    }

    /**
     * A plain holder around one row view, filled through its generated binding class.
     */
    public class ViewHolder {
        @BindView(R.id.cb_chosed)
        CheckBox mCbChosed;
        @BindView(R.id.tv_item_name)
        TextView mTvItemName;
        @BindView(R.id.tv_created_time)
        TextView mTvCreatedTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, DraftboxListActivity.class));
    }
}
