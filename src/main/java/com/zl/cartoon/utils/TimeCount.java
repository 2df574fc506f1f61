package com.zl.cartoon.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the get-code button after an SMS is sent. The button is disabled while it counts
 * and enabled again at the end.
 */
public class TimeCount extends CountDownTimer {
    private TextView button;

    public TimeCount(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setText("重新获取验证码");
        button.setEnabled(true);
    }
}
