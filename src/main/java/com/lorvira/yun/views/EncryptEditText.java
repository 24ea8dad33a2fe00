/*
 * EditText that also carries four values set by callers: isPhone, isModify, a Number object and
 * hasTouch. The code here only stores and returns them, and none of them changes how the field
 * edits text. Every constructor installs a drag listener that logs.
 */
package com.lorvira.yun.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.widget.EditText;

public class EncryptEditText extends EditText {

    /**
     * Plain flags kept for callers; nothing in this class reads them.
     */
    private boolean isPhone;
    private boolean isModify;
    private com.lorvira.yun.beans.Number number;
    private boolean hasTouch;


    public boolean isHasTouch() {
        return hasTouch;
    }

    public void setHasTouch(boolean hasTouch) {
        this.hasTouch = hasTouch;
    }

    public EncryptEditText(Context context) {
        super(context);
        init(context);
    }

    public EncryptEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EncryptEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Logs each drag event and returns false, so every event is passed on to the view's own
        // onDragEvent handling.
        setOnDragListener(new OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                Log.d("Test111","66666666");
                return false;
            }
        });
    }

    public boolean isPhone() {
        return isPhone;
    }

    public void setPhone(boolean phone) {
        isPhone = phone;
    }

    public boolean isModify() {
        return isModify;
    }

    public void setModify(boolean modify) {
        isModify = modify;
    }

    public com.lorvira.yun.beans.Number getNumber() {
        return number;
    }

    public void setNumber(com.lorvira.yun.beans.Number number) {
        this.number = number;
    }
}
