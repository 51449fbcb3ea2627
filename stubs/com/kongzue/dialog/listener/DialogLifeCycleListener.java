// Stand-in for kongzue DialogV2's DialogLifeCycleListener: a dialog's creation, showing and dismissal.
package com.kongzue.dialog.listener;

import android.app.Dialog;

public interface DialogLifeCycleListener {

    void onCreate(Dialog dialog);

    void onShow(Dialog dialog);

    void onDismiss();
}
