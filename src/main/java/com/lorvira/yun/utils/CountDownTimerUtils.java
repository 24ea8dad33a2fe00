/*
 * Counts down on one TextView. onTick keeps the view unclickable and shows the whole seconds left,
 * and onFinish restores it. start() is inherited from CountDownTimer.
 */
package com.lorvira.yun.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * "Send code" countdown on a TextView: not clickable while counting ("Ns后重新获取"), then "重新获取验证码".
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division drops the fraction, so 59,999 ms shows 59.
        mTextView.setText(String.format("%ds后重新获取", millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
    }
}
