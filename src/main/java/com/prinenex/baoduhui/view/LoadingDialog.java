package com.prinenex.baoduhui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatDialog;

import com.github.ybq.android.spinkit.SpinKitView;
import com.prinenex.baoduhui.R;

import java.util.LinkedHashMap;

public class LoadingDialog extends AppCompatDialog {

    /**
     * Bound to the main looper so delayed shows run on the UI thread, whatever thread calls
     * show().
     */
    private static final Handler sHANDLER = new Handler(Looper.getMainLooper());

    /**
     * Static maps keyed by context, one for the pending show runnable and one for the dialog
     * created for it. Each entry holds its context until it is removed; they are only touched
     * while holding the LoadingDialog class lock.
     */
    private static final LinkedHashMap<Object, Runnable> runnableLinkedHashMap = new LinkedHashMap<>();
    private static final LinkedHashMap<Object, Dialog> dialogLinkedHashMap = new LinkedHashMap<>();

    public LoadingDialog(Context context) {
        super(context, R.style.Loading_Dialog_Style);
        setContentView(R.layout.dialog_logding);
        SpinKitView skv_loading = (SpinKitView) findViewById(R.id.skv_loading);
        skv_loading.setIndeterminateDrawable(new CircleAnimView());
        skv_loading.setColor(Color.parseColor("#808080"));
        // The back key cannot cancel it, so only dismiss() or hide() closes it.
        setCancelable(false);
    }

    public static void show(final Context context) {
        // Waits 1500 ms before showing.
        show(context, 1500);
    }

    /**
     * 显示loading 图标  time 为毫秒
     */
    public static synchronized void show(final Context context, long time) {
        // Only one show can be pending per context. Repeat calls while one is pending neither
        // reset the delay nor queue another.
        Runnable runnable = runnableLinkedHashMap.get(context);
        if (runnable == null) {
            Runnable showRunnable = new Runnable() {
                @Override
                public void run() {
                    synchronized (LoadingDialog.class) {
                        // Removed before showing, so a later dismiss() takes the dialog branch.
                        runnableLinkedHashMap.remove(context);
                        Dialog dialog = dialogLinkedHashMap.get(context);
                        if (dialog == null) {
                            dialog = new LoadingDialog(context);
                            dialogLinkedHashMap.put(context, dialog);
                        }
                        dialog.show();
                    }
                }
            };
            runnableLinkedHashMap.put(context, showRunnable);
            sHANDLER.postDelayed(showRunnable, time);
        }
    }

    /**
     * 隐藏loading 图标
     */
    public static void hide(final Context context) {
        dismiss(context);
    }


    /**
     * 隐藏loading 图标
     */
    public static synchronized void dismiss(final Context context) {
        // A show that is still pending is cancelled and no dialog appears. Otherwise the dialog is
        // dropped from the map, and dismissed if it is showing.
        Runnable runnable = runnableLinkedHashMap.get(context);
        if (runnable != null) {
            sHANDLER.removeCallbacks(runnable);
            runnableLinkedHashMap.remove(context);
        } else {
            Dialog dialog = dialogLinkedHashMap.remove(context);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

}
