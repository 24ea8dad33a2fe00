/*
 * Shows picked images in a RecyclerView grid whose last cell is an add button, lets the user pick
 * JPEG or PNG images with the Album picker up to a limit, saves a copy of each under external
 * storage and uploads the not-yet-posted ones as a multipart POST. Each constructor fills the
 * fields and then calls one of three init overloads, which differ in item layout, add icon and
 * whether a listener or a submit counter is updated. The bitmaps list is at once the adapter's
 * data and the upload state: the code keeps its last element as the add-cell placeholder, and the
 * uploading list holds entries that belong to a request still in flight. Server URLs are written
 * back onto the entries, and callers read them through getBitmaps.
 */
package com.lorvira.yun.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.lorvira.yun.R;
import com.lorvira.yun.base.SimpleBackBaseActivity;
import com.lorvira.yun.beans.BitmapBean;
import com.lorvira.yun.contants.Common;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.decorator.BitmapDecorator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

/**
 * One instance drives one grid: the constructor installs the adapter through init, and the same
 * list object is then changed by picks, uploads and deletes for as long as the grid lives.
 */
public class AccessoryUtils {
    /**
     * Image entries followed by one placeholder that renders as the add cell, so the image count
     * is size() - 1 and the grid is full when size() reaches maxImgs + 1; new images are always
     * inserted just before the placeholder to keep it last.
     */
    private List<BitmapDecorator> bitmaps;
    /**
     * Column count passed to the grid layout manager by every init overload.
     */
    private int spanCount;
    /**
     * Limit on real images, placeholder excluded; it drives both the full check on the add cell
     * and the picker's selectCount.
     */
    private int maxImgs;
    /**
     * The grid whose adapter init replaces; upload callbacks call
     * rv.getAdapter().notifyDataSetChanged() on it.
     */
    private RecyclerView rv;
    /**
     * Taken from rv.getContext() and used for toasts, resources, the picker, shared preferences
     * and dp conversion.
     */
    private Context ctx;
    /**
     * Parses the upload response body into a BitmapBean.
     */
    private Gson gson;
    /**
     * Name of the last JPEG written by the result handler; each picked image overwrites it inside
     * the saveBitmapToSDCard argument before its BitmapDecorator is built, so after a pick it only
     * holds the final name.
     */
    private String fileName;
    /**
     * Toolbar title for the picker; a null or empty value falls back to "选择附件" (select
     * attachment).
     */
    private String title;
    /**
     * Read when an upload succeeds, not when init runs, so a listener set after construction still
     * hears uploads that finish later; only the no-argument init() calls it.
     */
    private OnAddPictureListner listener;
    /**
     * Entries that are in a request that has not yet answered. An entry is added just before the
     * request starts and removed in both onError and onResponse, which keeps a second pick made
     * meanwhile from sending the same file twice.
     */
    private final List<BitmapDecorator> uploading = new ArrayList<>();

    /**
     * Returns this so it can be chained on the constructor call; since the field is read inside
     * the response callback, the order relative to init does not matter.
     */
    public AccessoryUtils setListener(OnAddPictureListner listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Returns the live list held by this instance, placeholder included as the last element;
     * entries with isPosted() true carry the server URL set by the upload callback.
     */
    public List<BitmapDecorator> getBitmaps() {
        return bitmaps;
    }

    /**
     * Starts with a new list holding only the placeholder and binds with init(), that is the
     * iv_card_comment layout and the rect_add icon.
     */
    public AccessoryUtils(RecyclerView rv, int maxImgs, int spanCount, String title) {
        this.rv = rv;
        this.bitmaps = new ArrayList<>();
        // The empty BitmapDecorator is the add-cell placeholder; without it the grid would have no
        // add cell and the first image would be treated as one.
        bitmaps.add(new BitmapDecorator());
        this.ctx = rv.getContext();
        this.maxImgs = maxImgs;
        this.spanCount = spanCount;
        this.gson = new Gson();
        this.title = title;
        // Called last because init reads spanCount, bitmaps, maxImgs and title; calling it before
        // the assignments would build the grid from unset values.
        init();
    }

    /**
     * Uses the caller's list by reference, so later picks, uploads and deletes change that same
     * list. No placeholder is added here, and init renders the last element as the add cell, so
     * the list passed in should already end with one.
     */
    public AccessoryUtils(RecyclerView rv, List<BitmapDecorator> bitmaps, int maxImgs, int spanCount, String title) {
        this.rv = rv;
        this.bitmaps = bitmaps;
        this.ctx = rv.getContext();
        this.maxImgs = maxImgs;
        this.spanCount = spanCount;
        this.gson = new Gson();
        this.title = title;
        // Same binding as the first constructor: the default layout and rect_add icon.
        init();
    }

    /**
     * Like the previous constructor but with a caller-chosen add icon; the item layout stays
     * iv_card_comment.
     */
    public AccessoryUtils(RecyclerView rv, List<BitmapDecorator> bitmaps, int maxImgs, int spanCount, String title, int img_add) {
        this.rv = rv;
        this.bitmaps = bitmaps;
        this.ctx = rv.getContext();
        this.maxImgs = maxImgs;
        this.spanCount = spanCount;
        this.gson = new Gson();
        this.title = title;
        // The second init overload is used, so the success path does not call the
        // OnAddPictureListner.
        init(R.layout.iv_card_comment, img_add);

    }

    /**
     * Fresh list with a placeholder, plus a caller-chosen item layout and add icon. The layout has
     * to contain views with ids iv_fujian and iv_delete, because every bind looks them up.
     */
    public AccessoryUtils(RecyclerView rv, int maxImgs, int spanCount, String title, int item_layout_id, int img_add) {
        this.rv = rv;
        this.bitmaps = new ArrayList<>();
        bitmaps.add(new BitmapDecorator());
        this.ctx = rv.getContext();
        this.maxImgs = maxImgs;
        this.spanCount = spanCount;
        this.gson = new Gson();
        this.title = title;
        // As with the constructor above, this path does not call the listener on a successful
        // upload.
        init(item_layout_id, img_add);
    }

    /**
     * Adds a TextView that the third init overload writes as a "提交(n/max)" (submit) counter after
     * successful uploads and after deletes.
     */
    public AccessoryUtils(RecyclerView rv, int maxImgs, int spanCount, String title, int item_layout_id, int img_add, TextView tvUpdate) {
        this.rv = rv;
        this.bitmaps = new ArrayList<>();
        bitmaps.add(new BitmapDecorator());
        this.ctx = rv.getContext();
        this.maxImgs = maxImgs;
        this.spanCount = spanCount;
        this.gson = new Gson();
        this.title = title;
        // The counter is not set here; it first changes on an upload success or a delete.
        init(item_layout_id, img_add, tvUpdate);
    }

    /**
     * Builds the grid adapter over bitmaps. Each cell is bound by position: the last one becomes
     * the add cell, whose click opens the picker and then uploads; the others show a thumbnail and
     * a delete button.
     */
    public void init() {
        // Every cell uses view type 0 (position -> 0) with the iv_card_comment layout, so the add
        // cell and image cells share one layout and are told apart only in this bind code.
        new RVUtils(rv)
                .gridManager(spanCount, true)
                .adapter(bitmaps, (holder, pos) -> {
                                    // The placeholder is the last element, so the last position is
                                    // the add cell; for example with 3 images the list has 4
                                    // entries and position 3 is the add cell.
                                    if (pos == bitmaps.size() - 1) {
                                        //最后一个为添加按钮
                                        holder.getView(R.id.iv_delete).setVisibility(View.INVISIBLE);
                                        // rect_grey marks the add cell; the image branch sets the
                                        // background back to null because holders are recycled
                                        // between the two roles.
                                        holder.getView(R.id.iv_fujian).setBackground(ctx.getResources().getDrawable(R.drawable.rect_grey));
                                        ((ImageView) holder.getView(R.id.iv_fujian)).setScaleType(ImageView.ScaleType.CENTER);
                                        // This overload always uses the rect_add mipmap; the other
                                        // overloads take the icon as img_add.
                                        holder.setImageResource(R.id.iv_fujian, R.mipmap.rect_add);
                                        // The listener is set on every bind of the add cell, so it
                                        // reads the current bitmaps size each time it is clicked.
                                        holder.getView(R.id.iv_fujian).setOnClickListener(v -> {
                                            // size() counts the placeholder, so with maxImgs 9 the
                                            // grid is full at 10 entries and the picker is not
                                            // opened.
                                            if (bitmaps.size() == maxImgs + 1) {
                                                // Shows "最多只能选择N张图片", that is at most N images may
                                                // be selected, with N taken from maxImgs.
                                                Toast.makeText(ctx, "最多只能选择" + maxImgs + "张图片", Toast.LENGTH_SHORT).show();
                                            } else {

                                                //选择图片
                                                Album.image(ctx) // Image selection.
                                                        .multipleChoice()
                                                        .requestCode(1)
                                                        .columnCount(2)
                                                        .selectCount(maxImgs + 1 - bitmaps.size())
                                                        .camera(true)
                                                        .widget(
                                                                Widget.newDarkBuilder(ctx)
                                                                        .title(TextUtils.isEmpty(title) ? "选择附件" : title)
                                                                        .toolBarColor(Color.BLACK)
                                                                        .statusBarColor(Color.BLACK)
                                                                        .build()
                                                        )
                                                        // filter out files of 10 MB and larger
                                                        .filterSize(attributes -> attributes >= 10485760L)
                                                        .filterMimeType(attributes -> {
                                                            // Logs the MIME type of every file the picker
                                                            // checks.
                                                            L.fmt10("attr is %s", attributes);
                                                            // The filter returns true for files to exclude, so
                                                            // only image/jpg, image/png and image/jpeg are
                                                            // selectable; a GIF or WebP file is filtered out.
                                                            return !(attributes.equals("image/jpg") || attributes.equals("image/png") || attributes.equals("image/jpeg"));
                                                        })
                                                        .afterFilterVisibility(false)
                                                        .onResult((requestCode, result) -> {
                                                            // Only the request code set above is handled; any
                                                            // other result is ignored.
                                                            if (requestCode == 1) {

                                                                //压缩选中的巨大图并保存到本地
                                                                for (int i = 0; i < result.size(); i++) {
                                                                    // Full-size decode used for the saved copy; the
                                                                    // thumbnail shown in the grid is decoded separately
                                                                    // at 50 × 50 dp by getBmpFromPath, so each picked
                                                                    // file is read twice.
                                                                    Bitmap mBitmap = BitmapUtils.decodeBitmap(result.get(i).getPath());
                                                                    // A random UUID name keeps files apart even when the
                                                                    // same photo is picked twice; the assignment inside
                                                                    // the argument also updates the fileName field used
                                                                    // on the next line.
                                                                    BitmapUtils.saveBitmapToSDCard(mBitmap, fileName = UUID.randomUUID().toString() + ".jpeg", 60);
                                                                    //最后保留最后的addbtn的位置
                                                                    if (bitmaps.size() < maxImgs + 1) {
                                                                        // Inserting at size() - 1 places the image before
                                                                        // the placeholder; with maxImgs 9 and 8 entries,
                                                                        // only one of three picked images is added and the
                                                                        // check skips the rest. The File points to fileName
                                                                        // in the external storage root, which is what the
                                                                        // upload reads, so it has to match where
                                                                        // saveBitmapToSDCard wrote the image.
                                                                        bitmaps.add(bitmaps.size() - 1,
                                                                                new BitmapDecorator(fileName, new File(Environment.getExternalStorageDirectory().toString(), fileName), getBmpFromPath(result.get(i).getPath(), 50, 50)));
                                                                    }
                                                                }

                                                                //Upload File
                                                                HashMap<String, String> map = MapUtils.getMap(ctx);
                                                                // The signature is computed from the map before
                                                                // "sign" is put into it, so it does not cover
                                                                // itself; putting the key in first would change the
                                                                // input to AuthUtil.auth.
                                                                map.put("sign", AuthUtil.auth(map));
                                                                // One multipart form per pick; it may carry several
                                                                // files or, when every entry is posted or pending,
                                                                // none.
                                                                PostFormBuilder formBuilder = OkHttpUtils.post();
                                                                int count = 0;
                                                                // Only images not yet posted and not in a pending
                                                                // upload are sent, so images uploaded by an earlier
                                                                // pick are not sent again.
                                                                // The bound of size() - 1 skips the placeholder.
                                                                final List<BitmapDecorator> sent = new ArrayList<>();
                                                                for (int i = 0; i < bitmaps.size() - 1; i++) {
                                                                    // Example: for [A posted, B, C pending,
                                                                    // placeholder], only B is sent, because A already
                                                                    // has a URL and C's earlier request has not answered
                                                                    // yet.
                                                                    if (!bitmaps.get(i).isPosted() && !uploading.contains(bitmaps.get(i))) {
                                                                        // Every file goes under the same form field name
                                                                        // pics[], and the order of these calls fixes the
                                                                        // order in which URLs are matched back in
                                                                        // onResponse.
                                                                        formBuilder.addFile("pics[]", bitmaps.get(i).getFileName(), bitmaps.get(i).getFile());
                                                                        // sent is final and captured by the callback, which
                                                                        // lets the response touch exactly these entries even
                                                                        // if the list changes while the request runs.
                                                                        sent.add(bitmaps.get(i));
                                                                        count++;
                                                                    }
                                                                }
                                                                // Marked before execute so a pick made during this
                                                                // request leaves these entries out of its own form.
                                                                uploading.addAll(sent);
                                                                HashMap<String, String> map1 = new HashMap<>();
                                                                // Build.SERIAL is sent as the device_num header.
                                                                map1.put("device_num", Build.SERIAL);
                                                                // App version from CommonUtils goes in the version
                                                                // header.
                                                                map1.put("version", CommonUtils.getVersionInfo(ctx));
                                                                // The system http.agent property is forwarded as the
                                                                // User-Agent header.
                                                                map1.put("User-Agent", System.getProperty("http.agent"));
                                                                // A missing preference reads as false.
                                                                boolean androidAuditPass = SPUtils.getBoolean(ctx, "ref_audit_pass", false);
                                                                // true selects HOST_ONLINE and false, including the
                                                                // unset default, selects HOST_AUDIT_PASS; the "%s"
                                                                // format returns the chosen constant unchanged.
                                                                String host = String.format("%s", androidAuditPass ? Constants.HOST_ONLINE : Constants.HOST_AUDIT_PASS);
                                                                // Request URL is host + CARD_COMMENT_IMG; the signed
                                                                // map goes as form parameters next to the files.
                                                                formBuilder.headers(map1)
                                                                        .url(host + Constants.CARD_COMMENT_IMG)
                                                                        .params(map)
                                                                        .build()
                                                                        .execute(new StringCallback() {
                                                                            @Override
                                                                            public void onError(Call call, Exception e, int id) {
                                                                                // The entries become eligible again and stay
                                                                                // unposted with their local files kept, so the next
                                                                                // pick sends them once more.
                                                                                uploading.removeAll(sent);
                                                                                // Shows the exception message as a toast.
                                                                                Common.toast(ctx, e.getMessage());
                                                                            }

                                                                            @Override
                                                                            public void onResponse(String response, int id) {
                                                                                // Cleared before the code check, so even a rejected
                                                                                // reply frees these entries for the next pick.
                                                                                uploading.removeAll(sent);
                                                                                // Logs the raw response before parsing.
                                                                                L.fmt10("response is %s", response);
                                                                                // The body is parsed into BitmapBean, whose
                                                                                // getData().getList() supplies the URLs in upload
                                                                                // order.
                                                                                BitmapBean bean = gson.fromJson(response, BitmapBean.class);
                                                                                // Code 1003 shows the server's message and marks
                                                                                // nothing posted, so the files are kept and sent
                                                                                // again on the next pick.
                                                                                if (bean.getCode() == 1003) {
                                                                                    Common.toast(ctx, bean.getMsg());
                                                                                } else {
                                                                                    // Any code other than 1003 counts as success and
                                                                                    // shows "上传成功" (upload succeeded).
                                                                                    Common.toast(ctx, "上传成功");
                                                                                    // beanIndex moves forward with i until the URL list
                                                                                    // runs out.
                                                                                    int beanIndex = 0;
                                                                                    // The returned URLs are assigned in order to the
                                                                                    // images sent in this request, matching the order in
                                                                                    // which the files were added to the form. If the list
                                                                                    // is shorter, the remaining images stay unposted and
                                                                                    // are sent again on the next pick.
                                                                                    for (int i = 0; i < sent.size(); i++) {
                                                                                        // Example: sent [B, C, D] with a list [u1, u2] sets
                                                                                        // B to u1 and C to u2; D fails the size check and
                                                                                        // stays unposted.
                                                                                        if (bean.getData().getList().size() > beanIndex) {
                                                                                            sent.get(i).setPosted(true);
                                                                                            sent.get(i).setUrl(bean.getData().getList().get(beanIndex));
                                                                                            beanIndex++;
                                                                                        }
                                                                                    }

                                                                                    //delete the local files that have been uploaded
                                                                                    for (int i = 0; i < bitmaps.size() - 1; i++) {
                                                                                        // Walks all image entries, not only sent, so files
                                                                                        // of entries posted by an earlier request are
                                                                                        // deleted too if still present; the in-memory
                                                                                        // thumbnail stays, so the cell keeps showing.
                                                                                        if (bitmaps.get(i).isPosted()) {
                                                                                            // The exists check makes repeat passes over already
                                                                                            // deleted files do nothing.
                                                                                            if (bitmaps.get(i).getFile().exists()) {
                                                                                                bitmaps.get(i).getFile().delete();
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    // Called only on success, after URLs are set and
                                                                                    // before the refresh, so the listener can read them
                                                                                    // through getBitmaps; errors and 1003 replies do not
                                                                                    // call it.
                                                                                    if (listener != null)
                                                                                        listener.OnPictureAdded();
                                                                                    // Full rebind so every cell, including those after
                                                                                    // inserted images, shows the current list and
                                                                                    // captures its current position.
                                                                                    rv.getAdapter().notifyDataSetChanged();


                                                                                }

                                                                            }
                                                                        });

                                                            }
                                                        })
                                                        .onCancel((requestCode, result) -> {
                                                        })
                                                        .start();

                                            }
                                        });


                                    } else {
                                        //其他图片
                                        holder.getView(R.id.iv_fujian).setBackground(null);
                                        // An empty listener overwrites the picker listener that a
                                        // recycled add-cell holder would still carry on iv_fujian.
                                        holder.setOnClickListener(R.id.iv_fujian, v -> {
                                        });
                                        //show delete btn
                                        SimpleBackBaseActivity.show(holder.getView(R.id.iv_delete));
                                        // Shows the thumbnail decoded by getBmpFromPath, not the
                                        // full-size image that was saved to disk.
                                        holder.setImageBitmap(R.id.iv_fujian, bitmaps.get(pos).getBitmap());
                                        // pos is captured at bind time; removal changes later
                                        // positions, so notifyDataSetChanged below rebinds them.
                                        // The local file of an unposted entry is left on disk.
                                        holder.getView(R.id.iv_delete).setOnClickListener(v -> {
                                            // Removing a posted image does not delete anything on
                                            // the server.
                                            bitmaps.remove(pos);
                                            // Rebinds so the captured positions and the add cell
                                            // location match the shortened list.
                                            rv.getAdapter().notifyDataSetChanged();
                                        });
                                    }
                                },
                        position -> 0
                        , R.layout.iv_card_comment);
    }

    /**
     * Same flow as init() with a caller-chosen item layout and add icon. On success it sets URLs,
     * deletes posted files and refreshes the grid, but does not call the OnAddPictureListner.
     */
    public void init(int item_layout_id, int img_add) {
        new RVUtils(rv)
                .gridManager(spanCount, true)
                .adapter(bitmaps, (holder, pos) -> {
                                    // Last position is the placeholder, as in init().
                                    if (pos == bitmaps.size() - 1) {
                                        //最后一个为添加按钮
                                        holder.getView(R.id.iv_delete).setVisibility(View.INVISIBLE);
                                        // Grey background for the add cell; the image branch
                                        // resets it to null on recycled holders.
                                        holder.getView(R.id.iv_fujian).setBackground(ctx.getResources().getDrawable(R.drawable.rect_grey));
                                        ((ImageView) holder.getView(R.id.iv_fujian)).setScaleType(ImageView.ScaleType.CENTER);
                                        // img_add is a drawable resource id given by the
                                        // constructor.
                                        holder.setImageResource(R.id.iv_fujian, img_add);
                                        // Reads bitmaps.size() at click time, not at bind time.
                                        holder.getView(R.id.iv_fujian).setOnClickListener(v -> {
                                            // Full at maxImgs + 1 entries because the placeholder
                                            // is counted.
                                            if (bitmaps.size() == maxImgs + 1) {
                                                // Toast text names the limit, "at most N images".
                                                Toast.makeText(ctx, "最多只能选择" + maxImgs + "张图片", Toast.LENGTH_SHORT).show();
                                            } else {

                                                //选择图片
                                                Album.image(ctx) // Image selection.
                                                        .multipleChoice()
                                                        .requestCode(1)
                                                        .columnCount(2)
                                                        .selectCount(maxImgs + 1 - bitmaps.size())
                                                        .camera(true)
                                                        .widget(
                                                                Widget.newDarkBuilder(ctx)
                                                                        .title(TextUtils.isEmpty(title) ? "选择附件" : title)
                                                                        .toolBarColor(Color.BLACK)
                                                                        .statusBarColor(Color.BLACK)
                                                                        .build()
                                                        )
                                                        // filter out files of 10 MB and larger
                                                        .filterSize(attributes -> attributes >= 10485760L)
                                                        .filterMimeType(attributes -> {
                                                            // Logs each MIME type checked by the picker.
                                                            L.fmt10("attr is %s", attributes);
                                                            // true means exclude, so only jpg, png and jpeg
                                                            // files can be picked.
                                                            return !(attributes.equals("image/jpg") || attributes.equals("image/png") || attributes.equals("image/jpeg"));
                                                        })
                                                        .afterFilterVisibility(false)
                                                        .onResult((requestCode, result) -> {
                                                            // Handles only request code 1, the one set on the
                                                            // picker.
                                                            if (requestCode == 1) {

                                                                //压缩选中的巨大图并保存到本地
                                                                for (int i = 0; i < result.size(); i++) {
                                                                    // Full-size decode for the stored JPEG; the grid
                                                                    // thumbnail is decoded separately.
                                                                    Bitmap mBitmap = BitmapUtils.decodeBitmap(result.get(i).getPath());
                                                                    // UUID file name; the fileName field is overwritten
                                                                    // on each iteration.
                                                                    BitmapUtils.saveBitmapToSDCard(mBitmap, fileName = UUID.randomUUID().toString() + ".jpeg", 60);
                                                                    //最后保留最后的addbtn的位置
                                                                    if (bitmaps.size() < maxImgs + 1) {
                                                                        // Inserted before the placeholder while below the
                                                                        // limit; the File must name the same path
                                                                        // saveBitmapToSDCard wrote to, as the upload reads
                                                                        // it.
                                                                        bitmaps.add(bitmaps.size() - 1, new BitmapDecorator(fileName, new File(Environment.getExternalStorageDirectory().toString(), fileName), getBmpFromPath(result.get(i).getPath(), 50, 50)));
                                                                    }
                                                                }

                                                                //Upload File
                                                                HashMap<String, String> map = MapUtils.getMap(ctx);
                                                                // Sign is computed over the parameters before it is
                                                                // added to them.
                                                                map.put("sign", AuthUtil.auth(map));
                                                                // One multipart request per completed pick.
                                                                PostFormBuilder formBuilder = OkHttpUtils.post();
                                                                int count = 0;
                                                                // Unposted images not in a pending upload only. The
                                                                // placeholder is excluded by the size() - 1 bound.
                                                                final List<BitmapDecorator> sent = new ArrayList<>();
                                                                for (int i = 0; i < bitmaps.size() - 1; i++) {
                                                                    // Skips entries with a URL and entries in a pending
                                                                    // request; for [A posted, B, placeholder] only B is
                                                                    // sent.
                                                                    if (!bitmaps.get(i).isPosted() && !uploading.contains(bitmaps.get(i))) {
                                                                        // Files share the field name pics[]; their order is
                                                                        // the order URLs are matched in.
                                                                        formBuilder.addFile("pics[]", bitmaps.get(i).getFileName(), bitmaps.get(i).getFile());
                                                                        sent.add(bitmaps.get(i));
                                                                        count++;
                                                                    }
                                                                }
                                                                // Reserved before the request starts so an
                                                                // overlapping pick cannot send them again.
                                                                uploading.addAll(sent);
                                                                HashMap<String, String> map1 = new HashMap<>();
                                                                // Same three headers as in init(): device serial,
                                                                // app version and http.agent.
                                                                map1.put("device_num", Build.SERIAL);
                                                                map1.put("version", CommonUtils.getVersionInfo(ctx));
                                                                map1.put("User-Agent", System.getProperty("http.agent"));
                                                                // Unset preference counts as false.
                                                                boolean androidAuditPass = SPUtils.getBoolean(ctx, "ref_audit_pass", false);
                                                                // true picks HOST_ONLINE, false picks
                                                                // HOST_AUDIT_PASS.
                                                                String host = String.format("%s", androidAuditPass ? Constants.HOST_ONLINE : Constants.HOST_AUDIT_PASS);
                                                                // Posts to host + CARD_COMMENT_IMG with the signed
                                                                // parameters.
                                                                formBuilder.headers(map1)
                                                                        .url(host + Constants.CARD_COMMENT_IMG)
                                                                        .params(map)
                                                                        .build()
                                                                        .execute(new StringCallback() {
                                                                            @Override
                                                                            public void onError(Call call, Exception e, int id) {
                                                                                // Entries stay unposted and are retried on the next
                                                                                // pick.
                                                                                uploading.removeAll(sent);
                                                                                // The exception message is shown to the user.
                                                                                Common.toast(ctx, e.getMessage());
                                                                            }

                                                                            @Override
                                                                            public void onResponse(String response, int id) {
                                                                                // Released before the code check, for both success
                                                                                // and 1003 replies.
                                                                                uploading.removeAll(sent);
                                                                                L.fmt10("response is %s", response);
                                                                                // Parsed into BitmapBean to read the code, message
                                                                                // and URL list.
                                                                                BitmapBean bean = gson.fromJson(response, BitmapBean.class);
                                                                                // 1003 leaves every sent entry unposted and its file
                                                                                // on disk.
                                                                                if (bean.getCode() == 1003) {
                                                                                    Common.toast(ctx, bean.getMsg());
                                                                                } else {
                                                                                    // Any other code is success.
                                                                                    Common.toast(ctx, "上传成功");
                                                                                    int beanIndex = 0;
                                                                                    // URLs are matched to the images sent in this
                                                                                    // request, in upload order.
                                                                                    for (int i = 0; i < sent.size(); i++) {
                                                                                        // With 2 entries sent and 1 URL returned, only the
                                                                                        // first is marked posted.
                                                                                        if (bean.getData().getList().size() > beanIndex) {
                                                                                            sent.get(i).setPosted(true);
                                                                                            sent.get(i).setUrl(bean.getData().getList().get(beanIndex));
                                                                                            beanIndex++;
                                                                                        }
                                                                                    }

                                                                                    //delete the local files that have been uploaded
                                                                                    for (int i = 0; i < bitmaps.size() - 1; i++) {
                                                                                        // Deletes files of every posted entry, including
                                                                                        // earlier ones; the thumbnail bitmap in memory
                                                                                        // stays.
                                                                                        if (bitmaps.get(i).isPosted()) {
                                                                                            if (bitmaps.get(i).getFile().exists()) {
                                                                                                bitmaps.get(i).getFile().delete();
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    // Rebinds the grid; no listener call follows in this
                                                                                    // overload.
                                                                                    rv.getAdapter().notifyDataSetChanged();


                                                                                }

                                                                            }
                                                                        });

                                                            }
                                                        })
                                                        .onCancel((requestCode, result) -> {
                                                        })
                                                        .start();

                                            }
                                        });


                                    } else {
                                        //其他图片
                                        holder.getView(R.id.iv_fujian).setBackground(null);
                                        // Clears the add cell's click listener from a recycled
                                        // holder.
                                        holder.setOnClickListener(R.id.iv_fujian, v -> {
                                        });
                                        //show delete btn
                                        SimpleBackBaseActivity.show(holder.getView(R.id.iv_delete));
                                        // Thumbnail from getBmpFromPath.
                                        holder.setImageBitmap(R.id.iv_fujian, bitmaps.get(pos).getBitmap());
                                        // Removes only the list entry; the server copy and any
                                        // local file stay.
                                        holder.getView(R.id.iv_delete).setOnClickListener(v -> {
                                            // The full rebind below keeps the captured positions
                                            // current.
                                            bitmaps.remove(pos);
                                            // Rebinds after removal so the add cell moves back to
                                            // the new last position.
                                            rv.getAdapter().notifyDataSetChanged();
                                        });
                                    }
                                },
                        position -> 0
                        , item_layout_id);
    }


    /**
     * Same flow as the other init overloads, plus a tvUpdate counter "提交(n/max)" that is rewritten
     * after a successful upload and after each delete, with n = bitmaps.size() - 1. Like the
     * second overload, it does not call the OnAddPictureListner.
     */
    public void init(int item_layout_id, int img_add, TextView tvUpdate) {
        new RVUtils(rv)
                .gridManager(spanCount, true)
                .adapter(bitmaps, (holder, pos) -> {
                                    // Last position is the placeholder add cell.
                                    if (pos == bitmaps.size() - 1) {
                                        //最后一个为添加按钮
                                        holder.getView(R.id.iv_delete).setVisibility(View.INVISIBLE);
                                        // rect_grey for the add cell; image cells reset the
                                        // background to null.
                                        holder.getView(R.id.iv_fujian).setBackground(ctx.getResources().getDrawable(R.drawable.rect_grey));
                                        ((ImageView) holder.getView(R.id.iv_fujian)).setScaleType(ImageView.ScaleType.CENTER);
                                        // Caller-given add icon.
                                        holder.setImageResource(R.id.iv_fujian, img_add);
                                        // Click handler reads the list size when clicked.
                                        holder.getView(R.id.iv_fujian).setOnClickListener(v -> {
                                            // Full at maxImgs + 1 entries, placeholder included.
                                            if (bitmaps.size() == maxImgs + 1) {
                                                // Toast with the maxImgs limit.
                                                Toast.makeText(ctx, "最多只能选择" + maxImgs + "张图片", Toast.LENGTH_SHORT).show();
                                            } else {

                                                //选择图片
                                                Album.image(ctx) // Image selection.
                                                        .multipleChoice()
                                                        .requestCode(1)
                                                        .columnCount(2)
                                                        .selectCount(maxImgs + 1 - bitmaps.size())
                                                        .camera(true)
                                                        .widget(
                                                                Widget.newDarkBuilder(ctx)
                                                                        .title(TextUtils.isEmpty(title) ? "选择附件" : title)
                                                                        .toolBarColor(Color.BLACK)
                                                                        .statusBarColor(Color.BLACK)
                                                                        .build()
                                                        )
                                                        // filter out files of 10 MB and larger
                                                        .filterSize(attributes -> attributes >= 10485760L)
                                                        .filterMimeType(attributes -> {
                                                            // Logs each MIME type seen by the filter.
                                                            L.fmt10("attr is %s", attributes);
                                                            // Excludes everything except jpg, png and jpeg.
                                                            return !(attributes.equals("image/jpg") || attributes.equals("image/png") || attributes.equals("image/jpeg"));
                                                        })
                                                        .afterFilterVisibility(false)
                                                        .onResult((requestCode, result) -> {
                                                            // Reacts only to request code 1.
                                                            if (requestCode == 1) {

                                                                //压缩选中的巨大图并保存到本地
                                                                for (int i = 0; i < result.size(); i++) {
                                                                    // Full-size decode for the saved copy.
                                                                    Bitmap mBitmap = BitmapUtils.decodeBitmap(result.get(i).getPath());
                                                                    // UUID name; the fileName field changes on each
                                                                    // iteration.
                                                                    BitmapUtils.saveBitmapToSDCard(mBitmap, fileName = UUID.randomUUID().toString() + ".jpeg", 60);
                                                                    //最后保留最后的addbtn的位置
                                                                    if (bitmaps.size() < maxImgs + 1) {
                                                                        // Inserted before the placeholder while the list is
                                                                        // below maxImgs + 1 entries.
                                                                        bitmaps.add(bitmaps.size() - 1, new BitmapDecorator(fileName, new File(Environment.getExternalStorageDirectory().toString(), fileName), getBmpFromPath(result.get(i).getPath(), 50, 50)));
                                                                    }
                                                                }

                                                                //Upload File
                                                                HashMap<String, String> map = MapUtils.getMap(ctx);
                                                                // Sign computed before being put into the map.
                                                                map.put("sign", AuthUtil.auth(map));
                                                                // One form per pick.
                                                                PostFormBuilder formBuilder = OkHttpUtils.post();
                                                                int count = 0;
                                                                // Unposted images not in a pending upload only. The
                                                                // placeholder is excluded by the size() - 1 bound.
                                                                final List<BitmapDecorator> sent = new ArrayList<>();
                                                                for (int i = 0; i < bitmaps.size() - 1; i++) {
                                                                    // Only unposted entries that are not already in
                                                                    // flight.
                                                                    if (!bitmaps.get(i).isPosted() && !uploading.contains(bitmaps.get(i))) {
                                                                        // Shared field name pics[]; add order is the URL
                                                                        // match order.
                                                                        formBuilder.addFile("pics[]", bitmaps.get(i).getFileName(), bitmaps.get(i).getFile());
                                                                        sent.add(bitmaps.get(i));
                                                                        count++;
                                                                    }
                                                                }
                                                                // Reserved until the request answers.
                                                                uploading.addAll(sent);
                                                                HashMap<String, String> map1 = new HashMap<>();
                                                                // Device serial header.
                                                                map1.put("device_num", Build.SERIAL);
                                                                // App version header.
                                                                map1.put("version", CommonUtils.getVersionInfo(ctx));
                                                                // http.agent forwarded as User-Agent.
                                                                map1.put("User-Agent", System.getProperty("http.agent"));
                                                                // Unset preference reads as false.
                                                                boolean androidAuditPass = SPUtils.getBoolean(ctx, "ref_audit_pass", false);
                                                                // true picks HOST_ONLINE, false picks
                                                                // HOST_AUDIT_PASS.
                                                                String host = String.format("%s", androidAuditPass ? Constants.HOST_ONLINE : Constants.HOST_AUDIT_PASS);
                                                                // Posts to host + CARD_COMMENT_IMG with the signed
                                                                // params.
                                                                formBuilder.headers(map1)
                                                                        .url(host + Constants.CARD_COMMENT_IMG)
                                                                        .params(map)
                                                                        .build()
                                                                        .execute(new StringCallback() {
                                                                            @Override
                                                                            public void onError(Call call, Exception e, int id) {
                                                                                // Entries become eligible again; the counter is not
                                                                                // changed on error.
                                                                                uploading.removeAll(sent);
                                                                                // Error message shown as a toast.
                                                                                Common.toast(ctx, e.getMessage());
                                                                            }

                                                                            @Override
                                                                            public void onResponse(String response, int id) {
                                                                                // Released for both success and 1003.
                                                                                uploading.removeAll(sent);
                                                                                L.fmt10("response is %s", response);
                                                                                // Parsed to read code, message and URLs.
                                                                                BitmapBean bean = gson.fromJson(response, BitmapBean.class);
                                                                                // 1003 keeps all sent entries unposted and leaves
                                                                                // the counter unchanged.
                                                                                if (bean.getCode() == 1003) {
                                                                                    Common.toast(ctx, bean.getMsg());
                                                                                } else {
                                                                                    // Any other code counts as success.
                                                                                    Common.toast(ctx, "上传成功");
                                                                                    int beanIndex = 0;
                                                                                    // URLs are matched to the images sent in this
                                                                                    // request, in upload order.
                                                                                    for (int i = 0; i < sent.size(); i++) {
                                                                                        // URLs are assigned in order until the list runs
                                                                                        // out.
                                                                                        if (bean.getData().getList().size() > beanIndex) {
                                                                                            sent.get(i).setPosted(true);
                                                                                            sent.get(i).setUrl(bean.getData().getList().get(beanIndex));
                                                                                            beanIndex++;
                                                                                        }
                                                                                    }

                                                                                    //delete the local files that have been uploaded
                                                                                    for (int i = 0; i < bitmaps.size() - 1; i++) {
                                                                                        // Removes files of every posted entry, not only this
                                                                                        // request's.
                                                                                        if (bitmaps.get(i).isPosted()) {
                                                                                            if (bitmaps.get(i).getFile().exists()) {
                                                                                                bitmaps.get(i).getFile().delete();
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    // Grid refresh comes before the counter update; both
                                                                                    // run only on success.
                                                                                    rv.getAdapter().notifyDataSetChanged();
                                                                                    // size() - 1 leaves out the placeholder. For
                                                                                    // example, 3 images plus the add cell shows
                                                                                    // "提交(3/20)" when maxImgs is 20.
                                                                                    tvUpdate.setText(TextUtils.concat("提交(" + String.valueOf(bitmaps.size() - 1), "/" + maxImgs + ")"));


                                                                                }

                                                                            }
                                                                        });

                                                            }
                                                        })
                                                        .onCancel((requestCode, result) -> {
                                                        })
                                                        .start();

                                            }
                                        });


                                    } else {
                                        //其他图片
                                        holder.getView(R.id.iv_fujian).setBackground(null);
                                        holder.setOnClickListener(R.id.iv_fujian, v -> {
                                        });
                                        //show delete btn
                                        SimpleBackBaseActivity.show(holder.getView(R.id.iv_delete));
                                        // Shows the thumbnail stored in the entry.
                                        holder.setImageBitmap(R.id.iv_fujian, bitmaps.get(pos).getBitmap());
                                        // pos was captured when this cell was bound.
                                        holder.getView(R.id.iv_delete).setOnClickListener(v -> {
                                            // Removes the entry from the shared list; nothing is
                                            // sent to the server.
                                            bitmaps.remove(pos);
                                            // Counter is written after removal; with 4 images and
                                            // maxImgs 9, size() drops from 5 to 4 and the text
                                            // becomes "提交(3/9)".
                                            tvUpdate.setText(TextUtils.concat("提交(" + String.valueOf(bitmaps.size() - 1), "/" + maxImgs + ")"));
                                            // Rebinds so the remaining cells capture their new
                                            // positions.
                                            rv.getAdapter().notifyDataSetChanged();
                                        });
                                    }
                                },
                        position -> 0
                        , item_layout_id);
    }

    /**
     * Decodes a picked file at a size given in dp: both values go through DensityUtils.dp2px with
     * ctx first, so callers such as the result handler pass 50 × 50 in dp, not pixels.
     */
    public Bitmap getBmpFromPath(String path, int widthDp, int heightDp) {
        return BitmapUtils.decodeBitmap(path, DensityUtils.dp2px(ctx, widthDp), DensityUtils.dp2px(ctx, heightDp));
    }

    /**
     * Fired with no arguments after a successful upload in init(); state such as URLs is read
     * through getBitmaps.
     */
    public interface OnAddPictureListner {
        public void OnPictureAdded();

    }

    /**
     * Single-method callback receiving a RecyclerView.
     */
    public interface OnBackListener {
        void back(RecyclerView rv);

    }

}
