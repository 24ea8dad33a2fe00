/*
 * Collects a text note and an attachment list for a punch, and keeps both in static fields so they
 * outlive the screen and can be reopened. Opened with the "isView" extra, it shows the saved note;
 * opened without it, it starts with one empty attachment entry. commit stores the text, sets
 * hasCommitted and returns a result. Leaving through the header back arrow or the system back key
 * clears hasCommitted instead.
 */
package com.lorvira.yun.activitys.card;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.decorator.BitmapDecorator;
import com.lorvira.yun.utils.AccessoryUtils;
import com.lorvira.yun.utils.HeaderUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseActivity {

    @BindView(R.id.rvComment)
    RecyclerView rvComment;
    /**
     * Shared by every instance; onCreate leaves it holding at least one BitmapDecorator.
     */
    public static List<BitmapDecorator> bitmaps = new ArrayList<>();
    HeaderUtils headerUtils;

    @BindView(R.id.et_comment)
    EditText etComment;
    public static String commnent = "";
    /**
     * Read by MapActivity after this screen closes, so it must be set before finish().
     */
    public static boolean hasCommitted = false;//记录备注是否已提交

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);

        // Guarantees a non-empty list in view mode when nothing was stored yet.
        if (bitmaps.size() == 0) {
            bitmaps.add(new BitmapDecorator());
        }
        headerUtils = new HeaderUtils(this, "打卡");
        headerUtils.setBackListener(v -> {
            hasCommitted = false;
            finish();
        });
        // View mode puts the saved text back and places the cursor after its last character.
        if (getIntent().getBooleanExtra("isView", false)) {
            etComment.setText(commnent);
            etComment.setSelection(commnent.length());

        }else {
            // A fresh note drops earlier attachments but keeps commnent; the field stays empty
            // because setText is skipped.
            bitmaps.clear();
            bitmaps.add(new BitmapDecorator());
        }
        new AccessoryUtils(rvComment, bitmaps, 5, 5, "选择附件");


    }


    /**
     * Stores the note in the static field and marks it committed before finishing with result code
     * 1 and an empty result, which MapActivity needs to show 查看备注.
     */
    public void commit(View view) {
        commnent = etComment.getText().toString();
        hasCommitted = true;
        showToast("提交成功");
        setResult(1, new Intent());
        finish();

    }

    @Override
    public void onBackPressed() {
        // Back without committing clears the flag even if an earlier note was committed.
        hasCommitted = false;
        super.onBackPressed();
    }
}
