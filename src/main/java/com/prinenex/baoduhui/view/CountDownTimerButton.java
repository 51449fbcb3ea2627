/*
 * A button that, once start() is called, disables itself and counts down 60 seconds in its text,
 * then re-enables and restores its normal label. The label is captured once at construction, and a
 * CountDownTimer ticking every second drives the text. The timer is cancelled when the view leaves
 * the window.
 */
package com.prinenex.baoduhui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 获取验证码按钮：start() 后倒计时 60 秒，期间不可点击并显示剩余秒数
 */
public class CountDownTimerButton extends AppCompatButton {
    private static final long TOTAL_MILLIS = 60 * 1000;
    private CharSequence normalText;
    private CountDownTimer timer;

    public CountDownTimerButton(Context context) {
        super(context);
        init();
    }

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownTimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 布局里写的文字为平时的标签，没有时用“获取验证码”
     */
    private void init() {
        // The label is captured only here, so text set later by other code is replaced with this
        // label when the countdown ends.
        normalText = TextUtils.isEmpty(getText()) ? "获取验证码" : getText();
        setText(normalText);
    }

    public void start() {
        // Cancelling first means a second start() restarts at 60 instead of leaving two timers
        // that fight over the text.
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(false);
        timer = new CountDownTimer(TOTAL_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the count doesn't drop early: with 59400 ms left, (59400 + 999) /
                // 1000 = 60.
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
        // Shows the full count right away, before the timer's first tick is delivered.
        setText(TOTAL_MILLIS / 1000 + "s后重新获取");
        timer.start();
    }

    private void reset() {
        timer = null;
        setEnabled(true);
        setText(normalText);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks from reaching a view that is no longer attached.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
