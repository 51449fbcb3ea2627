/*
 * Draws one drawable icon next to a single line of text, with the icon above, below, left of or
 * right of the text and the pair centered as one block in the padded content area. The constructor
 * reads size, gap, color, drawable, direction and text from styled attributes. onMeasure measures
 * the text and fixes the content rect (mCacheBound); calculation then derives the icon rect and
 * text baseline from it, and onDraw only paints from those cached values. For that reason each
 * geometry setter requests a layout. Touches are tracked by the view itself and reported to its
 * own click listener.
 */
package com.prinenex.baoduhui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.prinenex.baoduhui.R;

/**
 * 图标加文字的控件，图标可位于文字的上、下、左、右
 **/
public class IconTextView extends View {
    private final String TAG = "IconTextView";
    private int mStartX;
    private int mStartY;
    /**
     * After construction this holds the square of the scaled touch slop, so the move check
     * compares squared distances without a square root.
     */
    private int mTouchSlop;
    static final int[] SELECTED_STATE_SET = {android.R.attr.state_selected};
    static final int[] UNSELECTED_STATE_SET = {-android.R.attr.state_selected};
    private int mTextSize;
    private ColorStateList mTextColor;
    private int mGap;
    private int mIconWidth;
    private int mIconHeight;
    private String mText;
    private Paint mPaint;

    /**
     * Set on a down event and cleared once the finger moves past the slop; an up only counts as a
     * tap while it is still set.
     */
    private boolean inTapRegion;


    /**
     * Kept here instead of being handed to View, because onTouchEvent calls it directly.
     */
    private View.OnClickListener mOnClickListener;
    /**
     * 图片的方向，默认为0：top，1：bottom；2：left；3：right;
     */
    private int mDirection;

    /**
     * Text bounds come from Paint.getTextBounds and are relative to the baseline, so layout uses
     * only their width and height.
     */
    private Rect mIconBound;
    private Rect mTextBound;

    private static final int TOP = 0;
    private static final int BOTTOM = 1;
    private static final int LEFT = 2;
    private static final int RIGHT = 3;
    private Drawable mDrawable;

    public IconTextView(Context context) {
        this(context,null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.IconTextView);
        mTextSize = array.getDimensionPixelSize(R.styleable.IconTextView_textSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                        context.getResources().getDisplayMetrics()));
        // Without the attribute the text is black, the same fallback dispatchSetSelected uses.
        mTextColor = array.hasValue(R.styleable.IconTextView_textColor) ? array.getColorStateList(R.styleable.IconTextView_textColor) : ColorStateList.valueOf(Color.BLACK);
        mGap = array.getDimensionPixelSize(R.styleable.IconTextView_gap, 0);
        mIconWidth = array.getDimensionPixelSize(R.styleable.IconTextView_iconWidth, 0);
        mIconHeight = array.getDimensionPixelSize(R.styleable.IconTextView_iconHeight, 0);
        mDrawable = array.getDrawable(R.styleable.IconTextView_iconDrawable);
        mDirection = array.getInt(R.styleable.IconTextView_direction, TOP);
        String text = array.getString(R.styleable.IconTextView_text);

        mText = text == null ? "" : text;
        array.recycle();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mTextColor.getDefaultColor());
        mPaint.setTextSize(mTextSize);

        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mTouchSlop *= mTouchSlop;
        inTapRegion = false;
        // Must run after mDrawable and both icon sizes have been read, since it clamps those sizes
        // to the drawable.
        fixDrawableSize();

    }

    /**
     * Makes each icon dimension the smaller of the configured value and the drawable's intrinsic
     * size, with 0 meaning the intrinsic size is used. For example, a configured width of 48 with
     * a 32 px drawable becomes 32, while a configured 24 stays 24. Without a drawable nothing
     * changes.
     */
    private void fixDrawableSize() {
        if (mDrawable == null) {
            return;
        }

        int width = mDrawable.getIntrinsicWidth();
        int hight = mDrawable.getIntrinsicHeight();
        if (mIconWidth == 0 || width < mIconWidth) {
            mIconWidth = width;
        }
        if (mIconHeight == 0 || hight < mIconHeight) {
            mIconHeight = hight;
        }

    }

    /**
     * The drawable takes the current drawable state and is redrawn only when it reports a change.
     * The text color is picked from the state list for selected or unselected, with black where
     * the list has no match.
     */
    @Override
    protected void dispatchSetSelected(boolean selected) {
        if (mDrawable != null && mDrawable.isStateful() && mDrawable.setState(getDrawableState())) {
            invalidate();
        }
        mPaint.setColor(mTextColor.getColorForState(selected ? SELECTED_STATE_SET : UNSELECTED_STATE_SET, Color.BLACK));
    }

    /**
     * Works in content size, without padding. An exact spec takes the given size minus padding;
     * otherwise the natural size of icon, gap and text is used, capped under AT_MOST. The content
     * rect is placed inside the padding, calculation lays out icon and text in it, and the padding
     * is added back for the measured size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int width;
        int height;

        // Text bounds must be current first, because both size helpers and calculation read them.
        measureAdjustText();
        if (wMode == MeasureSpec.EXACTLY) {
            width = wSize - getPaddingLeft() - getPaddingRight();
        } else {
            width = measureAdjustWidth(wSize, wMode);
        }
        if (hMode == MeasureSpec.EXACTLY) {
            height = hSize - getPaddingTop() - getPaddingBottom();
        } else {
            height = measureAdjustHeight(hSize, hMode);
        }
        // mCacheBound is the content rect in view coordinates; onTouchEvent also uses it as the
        // hit area for taps.
        if (mCacheBound == null) {
            mCacheBound = new Rect();
        }
        mCacheBound.left = getPaddingLeft();
        mCacheBound.top = getPaddingTop();
        mCacheBound.right = mCacheBound.left + width;
        mCacheBound.bottom = mCacheBound.top + height;

        calculation();

        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(), height + getPaddingBottom() + getPaddingTop());
    }

    /**
     * 计算文字的范围
     */
    private void measureAdjustText() {
        if (mTextBound == null) {
            mTextBound = new Rect();
        }
        mPaint.getTextBounds(mText, 0, mText.length(), mTextBound);
    }

    /**
     * Stacked directions add icon height, gap and text height; side-by-side directions take the
     * taller of icon and text. AT_MOST caps the result at the space left after padding, and
     * UNSPECIFIED keeps the natural height.
     */
    private int measureAdjustHeight(int size, int mode) {
        int pSize = size - getPaddingTop() - getPaddingBottom();
        int heigh;
        switch (mDirection) {
            case TOP:
            case BOTTOM:
                heigh = mIconHeight + mGap + mTextBound.height();
                break;
            default:
                heigh = Math.max(mIconHeight, mTextBound.height());
        }
        if (mode == MeasureSpec.AT_MOST) {
            heigh = Math.min(heigh, pSize);
        }
        return heigh;
    }

    /**
     * Mirrors the height rule: stacked directions take the wider of text and icon, and
     * side-by-side directions add icon, gap and text. For example, icon 24, text 60 and gap 8 give
     * 92 for LEFT; under AT_MOST 100 with 10 padding per side the cap is 80, so 80 is returned.
     */
    private int measureAdjustWidth(int size, int mode) {
        int pSize = size - getPaddingLeft() - getPaddingRight();
        int width;
        switch (mDirection) {
            case TOP:
            case BOTTOM:
                width = Math.max(mTextBound.width(), mIconWidth);
                break;
            default:
                width = mIconWidth + mTextBound.width() + mGap;
                break;
        }
        if (mode == MeasureSpec.AT_MOST) {
            width = Math.min(width, pSize);
        }
        return width;
    }

    private Rect mCacheBound;
    private float textBaseline;


    /**
     * Centers icon and text as one block on the content rect's center. Only the extent along the
     * stacking axis matters, so contentHeight is used for TOP and BOTTOM and contentWidth for LEFT
     * and RIGHT, while the other stays 0. For example, with TOP, center y 50, icon 24, text 16 and
     * gap 8, the block is 48 high, so the icon spans 26 to 50 and the text sits below it.
     */
    private void calculation() {
        if (mCacheBound == null)
            return;
        if (mIconBound == null) {
            mIconBound = new Rect();
        }
        int contentWidth = 0;
        int contentHeight = 0;
        switch (mDirection) {
            case TOP:
            case BOTTOM:
                contentHeight = mIconHeight + mTextBound.height() + mGap;
                break;
            default:
                contentWidth = mIconWidth + mTextBound.width() + mGap;
                break;
        }

        // A direction outside 0 to 3 leaves mIconBound as it was, and onDraw then draws nothing.
        switch (mDirection) {

            case LEFT:
                mIconBound.top = mCacheBound.centerY() - mIconHeight / 2;
                mIconBound.left = mCacheBound.centerX() - contentWidth / 2;
                mIconBound.bottom = mIconBound.top + mIconHeight;
                mIconBound.right = mIconBound.left + mIconWidth;
                break;
            case BOTTOM:
                mIconBound.top = mCacheBound.centerY() - contentHeight / 2 + mTextBound.height() + mGap;
                mIconBound.left = mCacheBound.centerX() - mIconWidth / 2;
                mIconBound.bottom = mIconBound.top + mIconHeight;
                mIconBound.right = mIconBound.left + mIconWidth;
                break;
            case RIGHT:
                mIconBound.top = mCacheBound.centerY() - mIconHeight / 2;
                mIconBound.left = mCacheBound.centerX() - contentWidth / 2 + mTextBound.width() + mGap;
                mIconBound.bottom = mIconBound.top + mIconHeight;
                mIconBound.right = mIconBound.left + mIconWidth;
                break;
            case TOP:
                mIconBound.top = mCacheBound.centerY() - contentHeight / 2;
                mIconBound.left = mCacheBound.centerX() - mIconWidth / 2;
                mIconBound.bottom = mIconBound.top + mIconHeight;
                mIconBound.right = mIconBound.left + mIconWidth;
                break;
            default:
                break;

        }
        // The base value is the center y minus the descent plus half the full font height. TOP
        // then shifts it down, and BOTTOM up, by half the icon height plus half the gap, both
        // taken as integer halves.
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        if (mDirection == TOP) {
            //文字往下移动图片高度的一半+gap/2
            textBaseline = mCacheBound.centerY() - metrics.descent + (metrics.bottom - metrics.top) / 2 + mIconBound.height() / 2 + mGap / 2;
        } else if (mDirection == BOTTOM) {
            //文字往上移动图片高度的一半+gap/2
            textBaseline = mCacheBound.centerY() - metrics.descent + (metrics.bottom - metrics.top) / 2 - mIconBound.height() / 2 - mGap / 2;
        } else {
            textBaseline = mCacheBound.centerY() - metrics.descent + (metrics.bottom - metrics.top) / 2;
        }
        // onDraw draws the drawable with these bounds, so they must be set every time the icon
        // rect is recomputed. Without a drawable only the text is drawn.
        if (mDrawable != null)
            mDrawable.setBounds(mIconBound);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Always returns true, so this view receives the whole gesture after the down event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = (int) event.getX();
                mStartY = (int) event.getY();
                inTapRegion = true;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getX() - mStartX);
                int dy = (int) (event.getY() - mStartY);
                int distanceSquare = dx * dx + dy * dy;
                // Once the squared distance exceeds the squared slop, the gesture can no longer
                // count as a tap, even if the finger comes back.
                if (distanceSquare > mTouchSlop) {
                    inTapRegion = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The tap counts only when the down point lay strictly inside the content rect, so
                // a touch that starts in the padding does not call the listener.
                if (inTapRegion && mStartX > mCacheBound.left && mStartX < mCacheBound.right && mStartY > mCacheBound.top && mStartY < mCacheBound.bottom) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(this);
                    }
                }
                // Runs on every up, tap or not, and does not reach mOnClickListener, which is
                // called directly above.
                performClick();
                break;
        }


        return true;
    }

    /**
     * The drawable draws itself into the bounds set in calculation; text positions come from the
     * cached rects and baseline.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (mDirection) {
            case TOP:
                if (mDrawable != null) mDrawable.draw(canvas);
                // Text x is the center minus half the text width, so TOP and BOTTOM center the
                // text horizontally.
                canvas.drawText(mText, 0, mText.length(), mCacheBound.centerX() - mTextBound.width() / 2, textBaseline, mPaint);
                break;
            case LEFT:
                if (mDrawable != null) mDrawable.draw(canvas);
                // Text begins gap pixels to the right of the icon's right edge.
                canvas.drawText(mText, 0, mText.length(), mIconBound.right + mGap, textBaseline, mPaint);
                break;
            case BOTTOM:
                if (mDrawable != null) mDrawable.draw(canvas);
                canvas.drawText(mText, 0, mText.length(), mCacheBound.centerX() - mTextBound.width() / 2, textBaseline, mPaint);
                break;
            case RIGHT:
                if (mDrawable != null) mDrawable.draw(canvas);
                // Text starts at the left edge of the centered text, gap and icon block, which
                // leaves the icon after it where calculation placed it.
                canvas.drawText(mText, 0, mText.length(), mCacheBound.centerX() - (mTextBound.width() + mGap + mIconBound.width()) / 2, textBaseline, mPaint);
                break;
            default:
                break;
        }
    }

    /******************************************可供外界调用的方法*********************************************/
    @Override
    public void setOnClickListener(OnClickListener l) {
        // Only this field is set, so the listener fires from taps detected in onTouchEvent, not
        // from performClick.
        this.mOnClickListener = l;
    }

    /**
     * 文本的大小,默认为sp,只能为sp
     */
    public void setTextSize(int textSize) {
        // The value is in sp. The private overload converts it to pixels for the paint, so 14 sp
        // at a font scale of 2 gives 28 px, and the layout request makes onMeasure pick up the new
        // text bounds.
        if (mTextSize != textSize) {
            mTextSize = textSize;
            setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            //gotta relayout now
            requestLayout();
        }
    }

    /**
     * 设置文本的大小
     *
     * @param unit     尺寸单位
     * @param textSize 文本的大小
     */
    private void setTextSize(int unit, int textSize) {
        mPaint.setTextSize(TypedValue.applyDimension(unit, textSize, getResources().getDisplayMetrics()));
    }

    /**
     * *
     * IconTextView的文字颜色
     **/
    public void setTextColor(int color) {
        // Replaces the state list with a single color, so later selection changes keep this color.
        mTextColor = ColorStateList.valueOf(color);
        mPaint.setColor(color);
        invalidate();
    }

    /**
     * 设置要显示的文字
     *
     * @param text 要显示的文字
     */
    public void setText(String text) {
        // Null is stored as an empty string, so mText is never null when it is measured or drawn.
        if (!TextUtils.equals(mText, text)) {
            mText = text == null ? "" : text;
            requestLayout();
        }
    }

    public String getText() {
        return mText;
    }

    public void setGap(int gap) {
        if (mGap != gap) {
            mGap = gap;
            requestLayout();
        }
    }

    /**
     * Unlike the constructor and setDrawable, this value is not clamped to the drawable's
     * intrinsic size.
     */
    public void setIconWidth(int width) {
        if (mIconWidth != width) {
            mIconWidth = width;
            requestLayout();
        }
    }

    public void setIconHight(int hight) {
        if (mIconHeight != hight) {
            mIconHeight = hight;
            requestLayout();
        }
    }

    public void setDrawable(Drawable drawable) {
        if (mDrawable != drawable) {
            // Clamped like the first one; the layout pass asked for here gives it its size and bounds.
            mDrawable = drawable;
            fixDrawableSize();
            requestLayout();
            invalidate();
        }
    }

    /**
     * Expects one of TOP, BOTTOM, LEFT or RIGHT (0 to 3).
     */
    public void setDirection(int direction) {
        if (mDirection != direction) {
            mDirection = direction;
            requestLayout();
        }
    }


}
