/*
 * Wires the five view fields of a NewNoteActivity to views looked up by id in a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root. Each lookup requires the view to exist and to have the named type, so a layout
 * missing any of these ids fails at bind time.
 */
package com.lorvira.yun.activitys.follow_helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorvira.yun.R;

public class NewNoteActivity_ViewBinding implements Unbinder {
    private NewNoteActivity target;

    @UiThread
    public NewNoteActivity_ViewBinding(NewNoteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewNoteActivity_ViewBinding(NewNoteActivity target, View source) {
        this.target = target;

        target.etFollowNote = Utils.findRequiredViewAsType(source, R.id.etFollowNote, "field 'etFollowNote'", EditText.class);
        target.rgType = Utils.findRequiredViewAsType(source, R.id.rgType, "field 'rgType'", RadioGroup.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        target.mSwReminder = Utils.findRequiredViewAsType(source, R.id.sw_reminder, "field 'mSwReminder'", SwitchButton.class);
        target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewNoteActivity target = this.target;
        // A binding can be cleared only once: a second unbind finds target already null and
        // throws, so callers must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field leaves the activity with no references to the bound views after
        // unbinding.
        target.etFollowNote = null;
        target.rgType = null;
        target.tvTip = null;
        target.mSwReminder = null;
        target.mButton = null;
    }
}
