// Stand-in for flexbox's FlexWrap: whether FlexboxLayoutManager wraps its items into more rows.
package com.google.android.flexbox;

public final class FlexWrap {

    public static final int WRAP = 1;

    private FlexWrap() {
    }
}
