/*
 * A punch-clock page hosted by MapActivity that builds one of two modes from cardType. Type 1
 * labels the circle and opens an update dialog whose two buttons only dismiss it. Type 2 loads the
 * last punch time, opens CommentActivity to add a note, and on a circle tap posts the location,
 * address and title read from MapActivity together with the note and pictures held in
 * CommentActivity's static fields. After a successful post it clears those static fields and opens
 * CardResultActivity. cardType comes in through the constructor and is carried across recreation
 * by the instance state.
 */
package com.lorvira.yun.activitys.card;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseFragment;
import com.lorvira.yun.beans.CardResult;
import com.lorvira.yun.beans.CardResultGet;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.dialog.UpdateCardDialog;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.SDFUtils;

import java.util.Date;
import java.util.HashMap;

@SuppressLint("ValidFragment")
public class CardFragment extends BaseFragment {

    @BindView(R.id.tvClock)
    TextView tvClock;
    @BindView(R.id.tvTextCircle)
    TextView tvTextCircle;
    @BindView(R.id.ll_circle)
    LinearLayout llCircle;
    @BindView(R.id.ivCardSuccess)
    ImageView ivCardSuccess;
    @BindView(R.id.tvBlue)
    TextView tvBlue;
    @BindView(R.id.tvUpdate)
    TextView tvUpdate;
    public boolean FLAG_UPDATE_CARD = false;
    @BindView(R.id.llUpdated)
    LinearLayout llUpdated;
    /**
     * Passed to the host Activity's startActivityForResult, so the CommentActivity result is
     * delivered to MapActivity, not to this fragment.
     */
    public final static int REQUEST_CODE = 1;
    public int cardType;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    MapActivity act;

    /**
     * The framework recreates fragments through the no-argument constructor. For that reason
     * cardType is also saved in onSaveInstanceState and read back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public CardFragment(int cardType) {
        this.cardType = cardType;
    }

    public CardFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cardType = savedInstanceState.getInt("cardType");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("cardType", cardType);
    }

    @Override
    protected void onCreateView(View view) {
        // The host must be a MapActivity, otherwise this cast throws. Location fields and
        // serverTime are read from it later.
        act = ((MapActivity) getActivity());
        // A cardType other than 1 or 2 leaves the layout with its defaults and no listeners.
        switch (cardType) {
            case 1:// 上班打卡
                tvTextCircle.setText("上班打卡");
                tvBlue.setText(Html.fromHtml("<u>更新打卡时间</u>"));
                tvBlue.setOnClickListener(view1 -> {
                    UpdateCardDialog updateCardDialog = new UpdateCardDialog(getActivity());
                    updateCardDialog.show();
                    updateCardDialog.getDialogView().findViewById(R.id.tvConfirm).setOnClickListener(view11 -> {
                        updateCardDialog.dismiss();
                    });
                    updateCardDialog.getDialogView().findViewById(R.id.tvCancel).setOnClickListener(view11 -> {
                        updateCardDialog.dismiss();
                    });
                });
                break;
            case 2:// 外出打卡

                // Loads the last punch time once, when the view is created. Errors and status
                // replies are dropped without any message.
                new NetWork(act, Constants.CARD_OUT, MapUtils.getMap(act), false
                        , new ResultCallback<CardResultGet.DataBean>() {
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onResult(CardResultGet.DataBean response) {
                        // The label keeps its layout default when the server sends an empty last
                        // time.
                        if (!empty(response.getList().getLast_time()))
                            tvStartTime.setText("上次打卡时间：" + response.getList().getLast_time());
                    }

                    @Override
                    public void onStatus(String result, String code, String msg) {
                    }
                });

                tvTextCircle.setText("外出打卡");
                tvBlue.setText(Html.fromHtml("<u>添加备注</u>"));
                tvBlue.setOnClickListener(view12 -> {
                    // Request code 1, handled by MapActivity.
                    act.startActivityForResult(new Intent(getActivity(), CommentActivity.class), REQUEST_CODE);
                });
                llCircle.setOnClickListener(v -> {
                    // An empty sub-location label means the position is not resolved yet. The
                    // punch is refused instead of posting blank coordinates.
                    if (empty(act.tvSubLocation.getText().toString())) {
                        toast("无法定位");
                        return;
                    }
                    HashMap<String, String> map = MapUtils.getMap(getActivity());
                    // Written as "lon-lat", which CardDetailActivity splits on "-" when it reads
                    // the record back.
                    map.put("area_xy", act.lon + "-" + act.lat);
                    L.d("loca", "area_xy    " + act.lon + "-" + act.lat);
                    map.put("area", act.tvSubLocation.getText().toString());
                    L.d("loca", "area " + act.tvSubLocation.getText().toString());
                    // The note and picture list are static state in CommentActivity, shared
                    // between these screens and only reset after a successful post.
                    map.put("note", CommentActivity.commnent);
                    map.put("high_title", act.tvMainLocation.getText().toString());
                    L.d("loca", "note " + CommentActivity.commnent);
                    map.put("picture", getPictureString());
                    L.d("loca", "picture" + getPictureString());
                    new NetWork(getActivity(), Constants.CARD_OUT, map, true
                            , new ResultCallback<CardResult.DataBean>() {
                        @Override
                        public void onError(String msg) {
                            toast(msg);
                        }

                        @Override
                        public void onResult(CardResult.DataBean response) {
                            // The note and pictures belong to this punch only.
                            CommentActivity.commnent = "";
                            CommentActivity.bitmaps.clear();
                            Intent intent = new Intent(getActivity(), CardResultActivity.class);
                            // The result screen gets type 3 for an outing, not this
                            // fragment's cardType 2.
                            intent.putExtra("type", 3);
                            intent.putExtra("location", act.tvMainLocation.getText().toString());
                            // The punch time shown is serverTime from the host, formatted as hours
                            // and minutes, not the device clock.
                            intent.putExtra("card_time", SDFUtils.sdf_hh_mm.format(new Date(act.serverTime)));
                            // Request code 2 separates this result from the comment screen's code
                            // 1.
                            act.startActivityForResult(intent, 2);
                        }

                        @Override
                        public void onStatus(String result, String code, String msg) {
                            toast(msg);
                        }
                    });
                });
                break;
            default:
                break;
        }

    }

    /**
     * Joins the URLs of every entry except the last one, separated by commas. With 3 entries the
     * loop covers indexes 0 and 1 and gives "u0,u1". With 1 entry the loop never runs and gives
     * "". With no entries it also returns "".
     */
    private String getPictureString() {
        String imgs = "";
        if (CommentActivity.bitmaps.size() == 0) {
            imgs = "";
        } else {
            StringBuilder stringBuffer = new StringBuilder("");
            for (int i = 0; i < CommentActivity.bitmaps.size() - 1; i++){
                // Index size-2 is the last one appended, so it is written without a trailing
                // comma.
                if (i != CommentActivity.bitmaps.size() - 2)
                    stringBuffer.append(CommentActivity.bitmaps.get(i).getUrl() + ",");
                else
                    stringBuffer.append(CommentActivity.bitmaps.get(i).getUrl());
            }
            L.fmt11("imgs is %s",stringBuffer.toString());
            imgs = stringBuffer.toString();
        }
        return imgs;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card;
    }

}
