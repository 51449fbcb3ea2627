// Stand-in for kongzue DialogV2's InputDialogOkButtonClickListener: the text confirmed in an InputDialog.
package com.kongzue.dialog.listener;

import android.app.Dialog;

public interface InputDialogOkButtonClickListener {

    void onClick(Dialog dialog, String inputText);
}
