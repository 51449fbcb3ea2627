// Stand-in for kongzue DialogV2's SelectDialog: a confirm dialog with an OK button and a cancel button.
package com.kongzue.dialog.v2;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class SelectDialog {

    private final AlertDialog alertDialog;

    private SelectDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    public static SelectDialog show(Context context, String title, String message,
                                    DialogInterface.OnClickListener onOkButtonClickListener) {
        return show(context, title, message, "确定", onOkButtonClickListener);
    }

    public static SelectDialog show(Context context, String title, String message, String okButtonCaption,
                                    DialogInterface.OnClickListener onOkButtonClickListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okButtonCaption, onOkButtonClickListener)
                .setNegativeButton("取消", null)
                .show();
        return new SelectDialog(dialog);
    }
}
