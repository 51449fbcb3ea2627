/*
 * A round capture button that tells a tap from a long press through its own touch handling and
 * reports both through OnProgressTouchListener. ACTION_DOWN schedules longPressRunnable after the
 * system long-press timeout; if it fires, isLongClick is set and onLongClick is raised. start()
 * then runs a 15-second progress animation whose natural end raises onFinish. Lifting the finger
 * before the timeout raises onClick. Lifting it after a long press stops any running progress and
 * raises onLongClickUp. onDraw reads isLongClick, isRecording and progress to show the state.
 */
package com.prinenex.baoduhui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

/**
 * 拍摄按钮：点击拍照；长按开始录像，start() 后外圈显示录制进度，松手或进度走完结束
 */
public class TakePhotoButton extends View {
    /**
     * 最长录制时间
     */
    private static final long MAX_DURATION = 15 * 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private OnProgressTouchListener listener;
    private ValueAnimator progressAnimator;
    /**
     * 录制进度 0~1
     */
    private float progress = 0;
    /**
     * Set only by longPressRunnable; it tells ACTION_UP whether the gesture was a tap or a long
     * press and also shrinks the inner circle.
     */
    private boolean isLongClick = false;
    /**
     * True from start() until the progress completes or the finger lifts, which keeps
     * onLongClickUp from firing after onFinish.
     */
    private boolean isRecording = false;

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            isLongClick = true;
            invalidate();
            if (listener != null) {
                listener.onLongClick(TakePhotoButton.this);
            }
        }
    };

    public TakePhotoButton(Context context) {
        super(context);
    }

    public TakePhotoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TakePhotoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnProgressTouchListener(OnProgressTouchListener listener) {
        this.listener = listener;
    }

    /**
     * 开始录制进度，走完回调 onFinish
     */
    public void start() {
        // Cancelling any earlier run first leaves a single progress animation active.
        cancelProgress();
        isRecording = true;
        progressAnimator = ValueAnimator.ofFloat(0f, 1f);
        progressAnimator.setDuration(MAX_DURATION);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            // Each animator gets its own flag because cancel() also fires onAnimationEnd. Without
            // it, a cancelled run would reset isRecording and progressAnimator for a newer run and
            // raise onFinish.
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                isRecording = false;
                // Cleared only on a natural end, which leaves nothing for cancelProgress to cancel
                // afterwards.
                progressAnimator = null;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
        progressAnimator.start();
    }

    private void cancelProgress() {
        if (progressAnimator != null) {
            // The field is cleared before cancel(), because cancel fires the end callbacks
            // synchronously and the field should already show no running animation.
            ValueAnimator animator = progressAnimator;
            progressAnimator = null;
            animator.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isLongClick = false;
                setPressed(true);
                // Returning true for DOWN makes this view receive the rest of the gesture; the
                // long press fires only if no UP or CANCEL removes the runnable first.
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                removeCallbacks(longPressRunnable);
                if (!isLongClick) {
                    // ACTION_CANCEL, for example when a parent takes over the gesture, never
                    // counts as a tap.
                    if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                        listener.onClick(this);
                    }
                } else {
                    isLongClick = false;
                    // 进度已走完（onFinish 已回调）时松手不再回调
                    if (isRecording) {
                        // Only a running recording is stopped here. If nothing called start()
                        // after onLongClick, the gesture ends with no onLongClickUp.
                        isRecording = false;
                        cancelProgress();
                        if (listener != null) {
                            listener.onLongClickUp(this);
                        }
                    }
                }
                // Progress is reset on every UP or CANCEL, so the ring disappears even after a run
                // that ended with onFinish.
                progress = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius comes from the smaller half-side so the circle fits, and the ring is 18% of
        // it. A 200×200 view gives radius 100 and ring 18, so the inner circle is (100 − 18) × 0.9
        // = 73.8, or 49.2 during a long press.
        float radius = Math.min(cx, cy);
        float ring = radius * 0.18f;
        // 外圈半透明白色，内圈白色（按下变灰，长按时缩小），录制时外圈显示进度
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#99FFFFFF"));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(isPressed() || isLongClick ? Color.parseColor("#DDDDDD") : Color.WHITE);
        canvas.drawCircle(cx, cy, (radius - ring) * (isLongClick ? 0.6f : 0.9f), paint);
        if (isRecording && progress > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ring);
            paint.setColor(Color.parseColor("#FFB82F"));
            // The arc box is inset by half the stroke so the stroke's outer edge meets the outer
            // circle: with radius 100 and ring 18 the arc path sits at radius 91.
            arcRect.set(cx - radius + ring / 2, cy - radius + ring / 2, cx + radius - ring / 2, cy + radius - ring / 2);
            // Starts at twelve o'clock and sweeps clockwise 360 × progress degrees, a full circle
            // when progress reaches 1.
            canvas.drawArc(arcRect, -90, 360 * progress, false, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a pending long press and the progress run so neither calls back after detach; the
        // cancelled flag keeps onFinish from being raised.
        removeCallbacks(longPressRunnable);
        cancelProgress();
    }

    public interface OnProgressTouchListener {
        /**
         * 点击（拍照）
         */
        void onClick(TakePhotoButton v);

        /**
         * 长按（开始录像）
         */
        void onLongClick(TakePhotoButton v);

        /**
         * 长按后松手
         */
        void onLongClickUp(TakePhotoButton v);

        /**
         * 录制进度走完
         */
        void onFinish();
    }
}
