/*
 * Shows the signed-in user's profile page: on create it loads the profile and fills in the name,
 * company, job, work code, join time and avatar, and it wires rows to the feedback, help, about
 * and settings screens. Changing the avatar runs a chain of steps: picker, then a square crop into
 * IMG_PATH, then onActivityResult, which compresses the file and uploads it as Base64 before
 * showing it. Log-out asks for confirmation and, when a network is present, calls the server
 * before returning to login. The activity stays registered on EventBus from onCreate to onDestroy,
 * reloading on UPDATE_PAGE and showing a toast on SUBMIT_SUCCESS.
 */
package com.lorvira.yun.improve.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soundcloud.android.crop.Crop;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.lorvira.yun.R;
import com.lorvira.yun.activitys.CommonHtmlActivity;
import com.lorvira.yun.activitys.feedback.FeedBackActivity;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.HeadIcon;
import com.lorvira.yun.beans.LoginBean;
import com.lorvira.yun.beans.UserBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.dialog.BottomDialog;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.improve.login.LoginActivity;
import com.lorvira.yun.manager.AppManager;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.Base64Utils;
import com.lorvira.yun.utils.BitmapUtils;
import com.lorvira.yun.utils.HeadIconHelper;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.utils.ToastUtils;
import com.lorvira.yun.utils.Tools;
import com.lorvira.yun.views.CircleTextImageView;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeActivity extends BaseActivity {

    @BindView(R.id.tvMyName)
    TextView tvMyName;
    @BindView(R.id.tvMyCompany)
    TextView tvMyCompany;
    @BindView(R.id.ivMyIcon)
    CircleTextImageView ivMyIcon;
    @BindView(R.id.tvWorkCode)
    TextView tvWorkCode;
    @BindView(R.id.tvJoinTime)
    TextView tvJoinTime;
    @BindView(R.id.tvJob)
    TextView tvJob;
    @BindView(R.id.rlProblemFeedback)
    RelativeLayout rlProblemFeedback;
    @BindView(R.id.rlUseHelp)
    RelativeLayout rlUseHelp;
    @BindView(R.id.rlAboutSystem)
    RelativeLayout rlAboutSystem;
    @BindView(R.id.rlSystemSet)
    RelativeLayout rlSystemSet;
    @BindView(R.id.tvLogOut)
    TextView tvLogOut;
    @BindView(R.id.fl_icon)
    FrameLayout flIcon;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    public HeadIconHelper headIconHelper;
    /**
     * Set in onCreate from the external storage root and the stored user id, falling back to
     * "def"; for example, user 42 gives <root>/42.jpg. The crop writes its output here and
     * onActivityResult reads it back from the same path.
     */
    private String IMG_PATH; //图片存放路径
    private Dialog photoDialog; //选择对话框


    /**
     * Runs on the main thread because it shows a toast. Only type SUBMIT_SUCCESS is acted on. Both
     * subscriber methods in this class receive every UpdateEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEvent(UpdateEvent event) {
        switch (event.getType()) {
            case UpdateEvent.SUBMIT_SUCCESS:
                ToastUtils.toastImg(this, R.mipmap.icon_success);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        ButterKnife.bind(this);
        // Registration happens before requestData and is paired with the unregister in onDestroy,
        // so events stop reaching the page once it is destroyed.
        EventBus.getDefault().register(this);
        IMG_PATH = Environment.getExternalStorageDirectory() + "/" + SPUtils.getString(this, LoginBean.USER_ID, "def") + ".jpg"; //拍照后以已用户id命名图片使其唯一
        requestData();

        // Opens the album picker with the camera enabled and at most one selection. Request code 1
        // must match the case handled in onResult. The size filter returns true for files of 10 *
        // 1024 * 1024 bytes or more, which removes them, and afterFilterVisibility(false) hides
        // removed items rather than listing them.
        ivMyIcon.setOnClickListener(v -> Album.image(this)
                .multipleChoice()
                .requestCode(1)
                .columnCount(2)
                .selectCount(1)
                .camera(true)
                .widget(Widget.newDarkBuilder(this)
                        .title("选择头像")
                        .toolBarColor(Color.BLACK)
                        .statusBarColor(Color.BLACK)
                        .build())
                .filterSize(size -> size >= 10 * 1024 * 1024)
                .filterMimeType(s -> {
                    // A null or empty MIME type, or any type other than image/jpg, image/png or
                    // image/jpeg, returns true and is filtered out, so only those three types can
                    // be picked.
                    if (!TextUtils.isEmpty(s)) {
                        return !s.equals("image/jpg") && !s.equals("image/png") && !s.equals("image/jpeg");
                    } else {
                        return true;
                    }
                })
                .afterFilterVisibility(false)
                .onResult((requestCode, result) -> {
                    switch (requestCode) {
                        case 1:
                            // With selectCount(1) the chosen image is at index 0. Crop copies it
                            // to IMG_PATH as a square and reports back through onActivityResult
                            // with Crop.REQUEST_CROP.
                            Crop.of(Uri.fromFile(new File(result.get(0).getPath())), Uri.fromFile(new File(IMG_PATH))).asSquare().start(this);
                            break;
                    }
                })
                .onCancel((requestCode, result) -> {

                })
                .start());


        rlProblemFeedback.setOnClickListener((v) -> FeedBackActivity.show(this));
        // The help and about rows both open CommonHtmlActivity, passing the page address under the
        // key "extra_web_url".
        rlUseHelp.setOnClickListener((v) -> {
            Bundle bundle = new Bundle();
            bundle.putString("extra_web_url", Constants.HELP_URL);
            Tools.toNoidBundleAimPage(this, CommonHtmlActivity.class, bundle);
        });
        rlAboutSystem.setOnClickListener((v) -> {
            Bundle bundle = new Bundle();
            bundle.putString("extra_web_url", Constants.ABOUT_URL);
            Tools.toNoidBundleAimPage(this, CommonHtmlActivity.class, bundle);
        });
        tvLogOut.setOnClickListener((v) -> {
            new BottomDialog(this, R.layout.bottom_dialog, (dialog, dialogView) -> {
                tv(dialogView, R.id.tvTop).setText("确认要退出吗？");
                // The dialog is dismissed before the network check, so when there is no connection
                // the user sees the toast and must tap log out again.
                tvClick(dialogView, R.id.tvConfirm, v1 -> {
                    dialog.dismiss();
                    if (NetWorkUtils.isNetworkConnected(this)) {
                        logoOut();
                    } else {
                        showToast("网络连接失败");
                    }
                }).setText("确认退出");
                tvClick(dialogView,R.id.tvCancel,v1 -> dialog.dismiss());
            }).getDialog().show();
        });


    }

    @Subscribe
    public void update(UpdateEvent event) {
        switch (event.getType()) {
            // UPDATE_PAGE is posted by SettingActivity after the reminder is saved. Reloading refreshes
            // the birthday_remind value handed to the settings screen. No threadMode is given, so
            // this runs on the posting thread.
            case UpdateEvent.UPDATE_PAGE:
                requestData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the profile from USER_INDEX with the parameters MapUtils builds and fills in the
     * header. It runs from onCreate and again on each UPDATE_PAGE event.
     */
    private void requestData() {
        new NetWork(this, Constants.USER_INDEX, new MapUtils(this).get(), false, new ResultCallback<UserBean>() {
            @Override
            public void onError(String msg) {
                showToast(msg);
            }


            @Override
            public void onResult(UserBean response) {
                // A null response leaves the views and the settings row untouched.
                if (response != null) {
                    tvMyName.setText(response.getRealname());
                    tvMyCompany.setText(response.getCompany_name());
                    tvJob.setText(response.getPosition());
                    tvWorkCode.setText(response.getJobnumber());
                    tvJoinTime.setText(response.getIntotime());
                    boolean pass = SPUtils.getBoolean(mContext, "ref_audit_pass", false);
                    // When the stored flag "ref_audit_pass" is true the host is HOST_ONLINE; when
                    // it is false or unset the host is HOST_AUDIT_PASS. The picload value is
                    // appended directly to that host string.
                    String format = String.format("%s", pass ? Constants.HOST_ONLINE : Constants.HOST_AUDIT_PASS);
                    BitmapUtils.showCircleBitmap(MeActivity.this, ivMyIcon, format + response.getPicload());
                    // The settings row gets its listener only here, so tapping it does nothing
                    // until a profile loads. Each reload replaces the listener with one carrying
                    // the latest birthday_remind.
                    rlSystemSet.setOnClickListener(view -> SettingActivity.show(MeActivity.this, response.getBirthday_remind()));
                }
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                showToast(msg);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful crop is handled. A cancelled crop or any other request leaves the
        // avatar as it was.
        if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            Bitmap bitmap = BitmapUtils.compressQuality(BitmapFactory.decodeFile(IMG_PATH), 30); //读取裁剪后的图片并压缩
            // The same compressed bitmap that is uploaded is the one shown in ivMyIcon, and only
            // after the server accepts it.
            uploadImg(bitmap, () -> {
                ivMyIcon.setImageBitmap(bitmap);
                showToast("设置成功");
            });
        }
    }

    /**
     * Sends the bitmap as a JPEG data URI ("data:image/jpeg;base64," plus the Base64 text),
     * together with the stored user and session ids, each defaulting to "0". The listener runs
     * only from onResult. Error and status replies show 设置失败! followed by the message, and a
     * status reply also appends the code.
     */
    private void uploadImg(Bitmap bitmap, OnSuccessListener successListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getString(this, LoginBean.USER_ID, "0"));
        map.put("sessionId", SPUtils.getString(this, LoginBean.SESSION_ID, "0"));
        String img64 = Base64Utils.bitmapToBase64(bitmap);
        String base = "data:image/jpeg;base64," + img64;
        map.put("img", base);
        new NetWork(this, Constants.IMG_ICON, map, true, new ResultCallback<HeadIcon>() {

            @Override
            public void onError(String msg) {
                showToast("设置失败！" + msg);
            }

            @Override
            public void onResult(HeadIcon response) {
                successListener.success();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                showToast("设置失败！" + msg + code);

            }
        });

    }

    //退出登录
    private void logoOut() {
        // Missing ids default to an empty string here, whereas uploadImg defaults them to "0".
        String userId = SPUtils.getString(this, LoginBean.USER_ID, "");
        String session = SPUtils.getString(this, LoginBean.SESSION_ID, "");
        HashMap<String, String> map = new HashMap();
        map.put("userId", userId);
        map.put("sessionId", session);
        new NetWork(this, Constants.LOGO_OUT_URL, map, false, new ResultCallback<String>() {
            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            // Only a successful reply leaves the screen: the login page is started, the other
            // activities are finished, then this one. Errors and status replies show a message.
            @Override
            public void onResult(String response) {
                Tools.toAimPage(MeActivity.this, LoginActivity.class);
                AppManager.finishOtherActivity();
                finish();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                showToast(msg);
            }
        });
    }


    /**
     * Callback that uploadImg runs once the server returns a result for the uploaded image.
     */
    public interface OnSuccessListener {
        void success();
    }

}
