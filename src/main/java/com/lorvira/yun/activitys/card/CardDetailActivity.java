/*
 * Shows the details of one outing punch, looked up by the "id" extra of the launching Intent.
 * onCreate binds the views, forwards the saved state to the MapView and locks the map against zoom
 * and gestures, then calls requestData when the network is up. The response fills the time, place
 * and note labels, puts a marker at the stored coordinates, and lists any pictures in a
 * five-column grid that opens the full-screen viewer when a cell is tapped. The Activity lifecycle
 * callbacks are passed on to the MapView in the same order.
 */
package com.lorvira.yun.activitys.card;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.lorvira.yun.R;
import com.lorvira.yun.activitys.ImageViewerActivity;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.OutDetail;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.BitmapUtils;
import com.lorvira.yun.utils.HeaderUtils;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.SPUtils;

public class CardDetailActivity extends BaseActivity {
    @BindView(R.id.tvCardTime)
    TextView tvCardTime;
    @BindView(R.id.tvMainLocation)
    TextView tvMainLocation;
    @BindView(R.id.tvSubLocation)
    TextView tvSubLocation;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.rvFuJian)
    RecyclerView rvFuJian;
    /**
     * Shows the offline view. Its retry callback is the second path into requestData, besides
     * onCreate.
     */
    NetDisconnectUtils netDisconnectUtils;
    HeaderUtils headerUtils;
    /**
     * Taken from mapView only after mapView.onCreate has run, and used again in each response
     * callback.
     */
    private AMap aMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);
        ButterKnife.bind(this);
        // MapView needs its own onCreate with the saved state before getMap is called. The
        // onResume, onPause, onSaveInstanceState and onDestroy overrides below complete this
        // forwarding.
        mapView.onCreate(savedInstanceState);
        headerUtils = new HeaderUtils(this, "打卡详情");
        // On retry the data is fetched again and the offline view is hidden at once, before the
        // response arrives.
        netDisconnectUtils = new NetDisconnectUtils(this, FrameLayout.class, view -> {
            requestData();
            netDisconnectUtils.hide();
        });
        aMap = mapView.getMap();
        // With zoom buttons and every gesture turned off, the map is a fixed preview that only the
        // camera moves in onResult can change.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setAllGesturesEnabled(false);
        // When offline, nothing is requested here. Loading then depends on the retry callback of
        // netDisconnectUtils.
        if (NetWorkUtils.isNetworkConnected(this)) {
            requestData();
        }
    }

    /**
     * Sends the record id taken from the Intent extra "id" to OUT_DETAIL. The callback is
     * anonymous, so it keeps this Activity and updates its views when the result comes back.
     */
    private void requestData() {
        new NetWork(this, Constants.OUT_DETAIL, new MapUtils(this).put("id",getIntent().getStringExtra("id")).get(), false,
                new ResultCallback<OutDetail.DataBean>() {

                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onResult(OutDetail.DataBean response) {
                        jsonLog(response);
                        tvCardTime.setText("打卡时间：" + response.getAdd_time());
                        tvMainLocation.setText("打卡地点：" + response.getHigh_title());
                        tvSubLocation.setText(response.getArea());
                        // A blank note is shown as the fixed placeholder text instead of an empty
                        // label.
                        tvComment.setText(isEmpty(response.getNote())?"无":response.getNote());

                        // area_xy holds "longitude-latitude", the same order CardFragment writes
                        // it in. For example, "116.4-39.9" gives lng 116.4 and lat 39.9. LatLng
                        // takes latitude first.
                        double lng = Double.parseDouble(response.getArea_xy().split("-")[0]);//经度
                        double lat = Double.parseDouble(response.getArea_xy().split("-")[1]);//纬度
                        LatLng latLng = new LatLng(lat, lng);
                        // Sets the zoom to 15, adds the marker, then centres the camera on it.
                        // Only the position changes after the zoom is set.
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));//设置缩放等级
                        aMap.addMarker(new MarkerOptions().position(latLng));
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));//改变位置
                        // With no picture list, an empty list or a blank first entry, the grid is
                        // never set up and stays empty.
                        if (null == response.getPicture() || response.getPicture().size() == 0 ||isEmpty(response.getPicture().get(0)))
                            return;
                        // Five columns per row. Each cell hides its delete icon, since this screen
                        // is read-only.
                        new RVUtils(rvFuJian).gridManager(5, true)
                                .adapter(response.getPicture(), (easyRVHolder, i) -> {
                                    easyRVHolder.getView(R.id.iv_delete).setVisibility(View.GONE);
                                    boolean auditPass = SPUtils.getBoolean(mContext, "ref_audit_pass", false);
                                    // The stored "ref_audit_pass" flag picks which host is put in
                                    // front of each relative picture path. It defaults to false
                                    // when the flag is unset.
                                    String host = String.format("%s", auditPass ? Constants.HOST_ONLINE : Constants.HOST_AUDIT_PASS);
                                    BitmapUtils.showBitmap(mContext, (ImageView) easyRVHolder.getView(R.id.iv_fujian), host + response.getPicture().get(i));
                                    easyRVHolder.getItemView().setOnClickListener(v -> {
                                        Intent intent = new Intent(mContext, ImageViewerActivity.class);
                                        // The viewer gets the whole list as JSON plus the tapped
                                        // position, so it can open on that picture.
                                        intent.putExtra("imgs",gson.toJson(response.getPicture()));
                                        intent.putExtra("index",i);
                                        startActivity(intent);
                                    });
                                }, i -> 0, R.layout.iv_card_comment);
                    }

                    @Override
                    public void onStatus(String result, String code, String msg) {
                        showToast(msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

}
