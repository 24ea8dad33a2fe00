// Stand-in for Album 2.0.x's picker screen: a grid of the image files under external storage (filtered as the wrapper asks, newest first, optional camera tile); 完成 hands the chosen files to onResult, back to onCancel.
package com.yanzhenjie.album;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yanzhenjie.album.api.ImageMultipleWrapper;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the library's picker, which reads images through MediaStore and lets the user switch
 * between folders, this one walks external storage itself and shows every match in one grid. It
 * skips hidden names and goes at most five levels down.
 */
public class AlbumActivity extends Activity {
    public static ImageMultipleWrapper sWrapper;
    private static final int REQUEST_PERMISSION = 1;
    private static final int REQUEST_CAMERA = 2;

    private ImageMultipleWrapper wrapper;
    private final List<AlbumFile> files = new ArrayList<>();
    private final ArrayList<AlbumFile> checked = new ArrayList<>();
    private GridAdapter adapter;
    private TextView done;
    private File cameraFile;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wrapper = sWrapper;
        if (wrapper == null) {
            finish();
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) getWindow().setStatusBarColor(wrapper.widget.getStatusBarColor());
        int pad = dp(12);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(wrapper.widget.getToolBarColor());
        TextView title = new TextView(this);
        title.setText(wrapper.widget.getTitle());
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setPadding(pad, pad, pad, pad);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = new TextView(this);
        done.setTextColor(Color.WHITE);
        done.setTextSize(16);
        done.setPadding(pad, pad, pad, pad);
        done.setOnClickListener(v -> complete());
        bar.addView(done);
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(Math.max(1, wrapper.columnCount));
        grid.setHorizontalSpacing(dp(2));
        grid.setVerticalSpacing(dp(2));
        cellSize = getResources().getDisplayMetrics().widthPixels / Math.max(1, wrapper.columnCount);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onItemClick(position));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        }
        load();
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) load();
    }

    private void load() {
        files.clear();
        collect(Environment.getExternalStorageDirectory(), 0);
        Collections.sort(files, (a, b) -> Long.compare(new File(b.getPath()).lastModified(), new File(a.getPath()).lastModified()));
        refresh();
    }

    private void collect(File dir, int depth) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null || depth > 5) return;
        for (File f : children) {
            if (f.getName().startsWith(".")) continue;
            if (f.isDirectory()) {
                collect(f, depth + 1);
                continue;
            }
            String mime = URLConnection.getFileNameMap().getContentTypeFor(f.getName());
            if (mime == null || !mime.startsWith("image/")) continue;
            AlbumFile file = new AlbumFile(f.getAbsolutePath(), mime, f.length());
            file.disabled = wrapper.sizeFilter != null && wrapper.sizeFilter.filter(file.size)
                    || wrapper.mimeTypeFilter != null && wrapper.mimeTypeFilter.filter(file.mimeType);
            if (!file.disabled || wrapper.afterFilterVisibility) files.add(file);
        }
    }

    private void refresh() {
        int max = wrapper.selectCount;
        done.setText(max == Integer.MAX_VALUE ? "完成(" + checked.size() + ")" : "完成(" + checked.size() + "/" + max + ")");
        adapter.notifyDataSetChanged();
    }

    private void onItemClick(int position) {
        if (wrapper.camera && position == 0) {
            takePicture();
            return;
        }
        AlbumFile file = files.get(wrapper.camera ? position - 1 : position);
        if (file.disabled) {
            Toast.makeText(this, "该文件不可选", Toast.LENGTH_SHORT).show();
        } else if (checked.contains(file)) {
            checked.remove(file);
        } else if (checked.size() >= wrapper.selectCount) {
            Toast.makeText(this, "最多只能选择" + wrapper.selectCount + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            checked.add(file);
        }
        refresh();
    }

    private void takePicture() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || cameraFile == null || !cameraFile.exists()) return;
        load();
        AlbumFile shot = new AlbumFile(cameraFile.getAbsolutePath(), "image/jpeg", cameraFile.length());
        if (files.contains(shot) && checked.size() < wrapper.selectCount) checked.add(shot);
        refresh();
    }

    private void complete() {
        if (checked.isEmpty()) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        ImageMultipleWrapper w = wrapper;
        sWrapper = null;
        finish();
        if (w.result != null) w.result.onAction(w.requestCode, new ArrayList<>(checked));
    }

    @Override
    public void onBackPressed() {
        ImageMultipleWrapper w = wrapper;
        sWrapper = null;
        super.onBackPressed();
        if (w != null && w.cancel != null) w.cancel.onAction(w.requestCode, "User canceled.");
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size() + (wrapper.camera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return wrapper.camera ? (position == 0 ? null : files.get(position - 1)) : files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = new FrameLayout(AlbumActivity.this);
            cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
            cell.setBackgroundColor(0xFF333333);
            AlbumFile file = (AlbumFile) getItem(position);
            if (file == null) {
                TextView camera = new TextView(AlbumActivity.this);
                camera.setText("拍照");
                camera.setTextColor(Color.WHITE);
                camera.setGravity(Gravity.CENTER);
                cell.addView(camera);
                return cell;
            }
            // The library draws thumbnails through the app's configured loader; this stub decodes
            // each file itself, sampled down toward the cell size: a 3000-pixel short side in a
            // 360-pixel cell gives inSampleSize 8.
            ImageView image = new ImageView(AlbumActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), opts);
            opts.inSampleSize = Math.max(1, Math.min(opts.outWidth, opts.outHeight) / Math.max(1, cellSize));
            opts.inJustDecodeBounds = false;
            image.setImageBitmap(BitmapFactory.decodeFile(file.getPath(), opts));
            cell.addView(image);
            if (file.disabled) cell.setAlpha(0.4f);
            TextView mark = new TextView(AlbumActivity.this);
            int index = checked.indexOf(file);
            mark.setText(index >= 0 ? String.valueOf(index + 1) : "○");
            mark.setTextColor(Color.WHITE);
            mark.setGravity(Gravity.CENTER);
            mark.setBackgroundColor(index >= 0 ? 0xFF4B99F4 : 0x66000000);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.END);
            lp.setMargins(dp(4), dp(4), dp(4), dp(4));
            cell.addView(mark, lp);
            return cell;
        }
    }
}
