// Stand-in for kongzue DialogV2's CustomDialog: a dialog showing a layout that the caller binds; it
// can't be cancelled by back or an outside tap, only closed with doDismiss.
package com.kongzue.dialog.v2;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.kongzue.dialog.listener.DialogLifeCycleListener;

/**
 * The layout is handed to bindView before it becomes the content, and a lifecycle listener has to
 * be set before showDialog to receive onCreate, which fires just before the dialog is shown;
 * onShow and onDismiss read the field when they fire.
 */
public class CustomDialog {

    public interface BindView {
        void onBind(CustomDialog dialog, View rootView);
    }

    private final Context context;
    private final int layoutResId;
    private final BindView bindView;
    private DialogLifeCycleListener dialogLifeCycleListener;
    private AppCompatDialog dialog;

    private CustomDialog(Context context, int layoutResId, BindView bindView) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.bindView = bindView;
    }

    public static CustomDialog build(Context context, int layoutResId, BindView bindView) {
        return new CustomDialog(context, layoutResId, bindView);
    }

    public static CustomDialog show(Context context, int layoutResId, BindView bindView) {
        CustomDialog customDialog = build(context, layoutResId, bindView);
        customDialog.showDialog();
        return customDialog;
    }

    public void setDialogLifeCycleListener(DialogLifeCycleListener listener) {
        this.dialogLifeCycleListener = listener;
    }

    public void showDialog() {
        dialog = new AppCompatDialog(context);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Inflated against a frame so the root keeps its layout size; the bind callback may replace it.
        View rootView = LayoutInflater.from(context).inflate(layoutResId, new FrameLayout(context), false);
        if (bindView != null) {
            bindView.onBind(this, rootView);
        }
        dialog.setContentView(rootView, rootView.getLayoutParams());

        final AppCompatDialog shown = dialog;
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if (dialogLifeCycleListener != null) {
                    dialogLifeCycleListener.onShow(shown);
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialogLifeCycleListener != null) {
                    dialogLifeCycleListener.onDismiss();
                }
            }
        });
        if (dialogLifeCycleListener != null) {
            dialogLifeCycleListener.onCreate(dialog);
        }
        dialog.show();
    }

    public void doDismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
