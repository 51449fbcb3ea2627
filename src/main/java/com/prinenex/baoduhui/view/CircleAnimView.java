/*
 * A SpinKit sprite that draws a 270-degree arc spinning around the centre of its bounds.
 * onCreateAnimation drives rotate from 0 to 360 once per second without end, and drawSelf reads
 * that angle, sizes the stroke from the bounds and draws the arc. Color and alpha are read at draw
 * time, so setter changes show on the next frame.
 */
package com.prinenex.baoduhui.view;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * 加载动画（LoadingDialog）：一段不断旋转的圆弧
 */
public class CircleAnimView extends Sprite {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int color = 0xFF808080;
    private float rotate = 0;

    public CircleAnimView() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
    }

    /**
     * 每秒转一圈，一直重复
     */
    @Override
    protected ValueAnimator onCreateAnimation() {
        // Linear timing with infinite repeats gives a constant speed with no visible jump, because
        // 360 and 0 degrees look the same.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotate = (float) animation.getAnimatedValue();
            }
        });
        return animator;
    }

    @Override
    protected void drawSelf(Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        // The stroke is a tenth of the smaller side. For 100×80 bounds, size is 80, stroke 8 and
        // radius 80/2 − 8 = 32, so the stroke's outer edge at 36 stays inside the half-height of
        // 40.
        float stroke = size / 10f;
        paint.setStrokeWidth(stroke);
        paint.setColor(color);
        paint.setAlpha(getAlpha());
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float r = size / 2f - stroke;
        arcRect.set(cx - r, cy - r, cx + r, cy + r);
        // Canvas angle 0 is at three o'clock, so starting at rotate − 90 puts the arc's start at
        // twelve o'clock when rotate is 0; the sweep leaves a 90-degree gap.
        canvas.drawArc(arcRect, rotate - 90, 270, false, paint);
    }
}
