// Stand-in for CB-ysx's CBRatingBar: a row of stars filled up to the progress, with optional outline
// and gradient, that reports how many stars a touch reached.
package com.cb.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CBRatingBar extends View {

    public interface OnStarTouchListener {
        void onStarTouch(int count);
    }

    private int starSize = 60;
    private int starCount = 5;
    private int starSpace = 10;
    private boolean showStroke;
    private int starStrokeColor = 0xFF000000;
    private int starStrokeWidth = 2;
    private int starFillColor = 0xFFDDDDDD;
    private int starCoverColor = 0xFFFFB82F;
    private float starMaxProgress = 100;
    private float starProgress;
    private boolean useGradient;
    private int startColor = 0xFFFFB82F;
    private int endColor = 0xFFFFB82F;
    private boolean canTouch;
    private OnStarTouchListener onStarTouchListener;
    private int touchedCount = -1;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final Path drawPath = new Path();

    public CBRatingBar(Context context) {
        this(context, null);
    }

    public CBRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CBRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setStyle(Paint.Style.FILL);
        coverPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public CBRatingBar setStarSize(int starSize) {
        this.starSize = starSize;
        requestLayout();
        invalidate();
        return this;
    }

    public CBRatingBar setStarCount(int starCount) {
        this.starCount = starCount;
        requestLayout();
        invalidate();
        return this;
    }

    public CBRatingBar setStarSpace(int starSpace) {
        this.starSpace = starSpace;
        requestLayout();
        invalidate();
        return this;
    }

    public CBRatingBar setShowStroke(boolean showStroke) {
        this.showStroke = showStroke;
        invalidate();
        return this;
    }

    public CBRatingBar setStarStrokeColor(int starStrokeColor) {
        this.starStrokeColor = starStrokeColor;
        invalidate();
        return this;
    }

    public CBRatingBar setStarStrokeWidth(int starStrokeWidth) {
        this.starStrokeWidth = starStrokeWidth;
        invalidate();
        return this;
    }

    public CBRatingBar setStarFillColor(int starFillColor) {
        this.starFillColor = starFillColor;
        invalidate();
        return this;
    }

    public CBRatingBar setStarCoverColor(int starCoverColor) {
        this.starCoverColor = starCoverColor;
        invalidate();
        return this;
    }

    public CBRatingBar setStarMaxProgress(float starMaxProgress) {
        this.starMaxProgress = starMaxProgress;
        invalidate();
        return this;
    }

    public CBRatingBar setStarProgress(float starProgress) {
        this.starProgress = starProgress;
        invalidate();
        return this;
    }

    public CBRatingBar setUseGradient(boolean useGradient) {
        this.useGradient = useGradient;
        invalidate();
        return this;
    }

    public CBRatingBar setStartColor(int startColor) {
        this.startColor = startColor;
        invalidate();
        return this;
    }

    public CBRatingBar setEndColor(int endColor) {
        this.endColor = endColor;
        invalidate();
        return this;
    }

    public CBRatingBar setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
        return this;
    }

    public CBRatingBar setOnStarTouchListener(OnStarTouchListener onStarTouchListener) {
        this.onStarTouchListener = onStarTouchListener;
        return this;
    }

    private int starsWidth() {
        return starCount <= 0 ? 0 : starCount * starSize + (starCount - 1) * starSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = starsWidth() + getPaddingLeft() + getPaddingRight() + (showStroke ? starStrokeWidth : 0);
        int height = starSize + getPaddingTop() + getPaddingBottom() + (showStroke ? starStrokeWidth : 0);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** A five-pointed star filling a starSize square at the origin. */
    private void buildStar() {
        starPath.reset();
        float outer = starSize / 2f;
        float inner = outer * 0.382f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.toRadians(-90 + i * 36);
            float radius = i % 2 == 0 ? outer : inner;
            float x = outer + (float) (radius * Math.cos(angle));
            float y = outer + (float) (radius * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (starCount <= 0 || starSize <= 0) {
            return;
        }
        buildStar();
        float inset = showStroke ? starStrokeWidth / 2f : 0;
        float left = getPaddingLeft() + inset;
        float top = getPaddingTop() + inset;
        fillPaint.setColor(starFillColor);
        if (useGradient) {
            coverPaint.setShader(new LinearGradient(left, 0, left + starsWidth(), 0, startColor, endColor, Shader.TileMode.CLAMP));
        } else {
            coverPaint.setShader(null);
            coverPaint.setColor(starCoverColor);
        }
        strokePaint.setColor(starStrokeColor);
        strokePaint.setStrokeWidth(starStrokeWidth);

        // How many stars the progress covers, e.g. 50 of 120 over 5 stars is 2.08 stars.
        float covered = starMaxProgress <= 0 ? 0 : Math.max(0, Math.min(1, starProgress / starMaxProgress)) * starCount;
        for (int i = 0; i < starCount; i++) {
            float x = left + i * (starSize + starSpace);
            starPath.offset(x, top, drawPath);
            canvas.drawPath(drawPath, fillPaint);
            float part = Math.max(0, Math.min(1, covered - i));
            if (part > 0) {
                canvas.save();
                canvas.clipRect(x, top, x + starSize * part, top + starSize);
                canvas.drawPath(drawPath, coverPaint);
                canvas.restore();
            }
            if (showStroke && starStrokeWidth > 0) {
                canvas.drawPath(drawPath, strokePaint);
            }
        }
    }

    /**
     * With touch on, a touch fills the stars up to the one under the finger (a touch in the gap
     * after a star counts that star) and reports the count when it changes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            if (action == MotionEvent.ACTION_DOWN) {
                touchedCount = -1;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
            float x = event.getX() - getPaddingLeft();
            int count = x <= 0 ? 0 : Math.min(starCount, (int) (x / (starSize + starSpace)) + 1);
            if (count != touchedCount) {
                touchedCount = count;
                starProgress = starCount == 0 ? 0 : starMaxProgress * count / starCount;
                invalidate();
                if (onStarTouchListener != null) {
                    onStarTouchListener.onStarTouch(count);
                }
            }
        }
        return true;
    }
}
