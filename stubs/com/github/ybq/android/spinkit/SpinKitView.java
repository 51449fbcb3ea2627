// Stand-in for Android-SpinKit's SpinKitView: a ProgressBar whose indeterminate drawable is a Sprite.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class SpinKitView extends ProgressBar {

    private int color = 0xFFFFFFFF;
    private Sprite sprite;

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    /**
     * No sprite is set here. The library reads the style and colour attributes and sets a matching
     * sprite, but this stub only spins once setIndeterminateDrawable is called.
     */
    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }

    public void setIndeterminateDrawable(Sprite sprite) {
        this.sprite = sprite;
        if (sprite != null) {
            sprite.setColor(color);
        }
        super.setIndeterminateDrawable(sprite);
    }

    public void setColor(int color) {
        this.color = color;
        if (sprite != null) {
            sprite.setColor(color);
            sprite.invalidateSelf();
        }
    }
}
