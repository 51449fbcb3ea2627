/*
 * Builds a WebView on a context derived from the caller's context instead of on the caller's
 * context itself. Each constructor routes its context through getFixedContext before calling the
 * matching WebView constructor.
 */
package com.prinenex.baoduhui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attributeSet) {
        super(getFixedContext(context), attributeSet);
    }

    public LollipopFixedWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(getFixedContext(context), attributeSet, defStyleAttr);
    }

    public LollipopFixedWebView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attributeSet, defStyleAttr, defStyleRes);
    }

    /**
     * The boolean goes straight to the WebView constructor that takes a private browsing flag.
     */
    public LollipopFixedWebView(Context context, AttributeSet attributeSet, int defStyleAttr, boolean privateBrowsing) {
        super(getFixedContext(context), attributeSet, defStyleAttr, privateBrowsing);
    }

    /**
     * Returns a new context from createConfigurationContext, with a freshly constructed
     * Configuration as the override; the passed context itself is not changed.
     */
    public static Context getFixedContext(Context context) {
        return context.createConfigurationContext(new Configuration());
    }
}
