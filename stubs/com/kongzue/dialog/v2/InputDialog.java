// Stand-in for kongzue DialogV2's InputDialog: a dialog with one text field; OK hands its text over.
package com.kongzue.dialog.v2;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;

public class InputDialog {

    private final AlertDialog alertDialog;

    private InputDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    public static InputDialog show(Context context, String title, String message,
                                   final InputDialogOkButtonClickListener onOkButtonClickListener) {
        final EditText input = new EditText(context);
        input.setSingleLine(true);
        FrameLayout frame = new FrameLayout(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        frame.setPadding(padding, 0, padding, 0);
        frame.addView(input);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(frame)
                .setNegativeButton("取消", null);
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        final AlertDialog[] holder = new AlertDialog[1];
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onOkButtonClickListener != null) {
                    onOkButtonClickListener.onClick(holder[0], input.getText().toString());
                }
            }
        });
        holder[0] = builder.show();
        return new InputDialog(holder[0]);
    }
}
