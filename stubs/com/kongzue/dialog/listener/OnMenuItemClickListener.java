// Stand-in for kongzue DialogV2's OnMenuItemClickListener: the BottomMenu entry that was tapped.
package com.kongzue.dialog.listener;

public interface OnMenuItemClickListener {

    void onClick(String text, int index);
}
