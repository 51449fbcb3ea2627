/*
 * Wraps the support library's in-process broadcast manager in one lazily created, app-wide
 * instance. Callers register receivers and send intents through it, so the broadcasts stay inside
 * the app. getInstance must be called first, because that is the only way to get an instance.
 */
package com.prinenex.baoduhui.jiguang;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 应用内广播（推送消息转发给界面），交给 support 库的 LocalBroadcastManager
 */
public class LocalBroadcastManager {
    /**
     * Created on the first getInstance call and then returned to every caller.
     */
    private static LocalBroadcastManager instance;
    private final android.support.v4.content.LocalBroadcastManager manager;

    private LocalBroadcastManager(Context context) {
        manager = android.support.v4.content.LocalBroadcastManager.getInstance(context);
    }

    /**
     * Synchronized, so two threads making the first call cannot build two wrappers.
     */
    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (instance == null) {
            // Uses the application context, so the shared instance never holds on to an Activity
            // that passed itself in.
            instance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    /**
     * receiver 为 null（从未注册）时什么也不做
     */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        if (receiver == null) {
            return;
        }
        manager.unregisterReceiver(receiver);
    }

    public boolean sendBroadcast(Intent intent) {
        // Returns the support manager's answer, true only when at least one receiver matched.
        return manager.sendBroadcast(intent);
    }
}
