// Stand-in for kongzue DialogV2's BottomMenu: a bottom sheet listing the entries, with an optional
// cancel row.
package com.kongzue.dialog.v2;

import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.listener.OnMenuItemClickListener;

/**
 * Builds the sheet from plain views: one tappable row per entry with a hairline between rows,
 * then, when isShowCancelButton is set, a grey gap and a cancel row. A tap on an entry dismisses
 * the sheet before the listener gets that entry's text and index.
 */
public class BottomMenu {

    private final AppCompatActivity activity;
    private final String[] menuText;
    private final OnMenuItemClickListener onMenuItemClickListener;
    private final boolean isShowCancelButton;
    private final String cancelButtonCaption;
    // Read by reflection (StartActivity, LoginActivity) to make the sheet not cancellable.
    private BottomSheetDialog bottomSheetDialog;

    private BottomMenu(AppCompatActivity activity, String[] menuText, OnMenuItemClickListener listener,
                       boolean isShowCancelButton, String cancelButtonCaption) {
        this.activity = activity;
        this.menuText = menuText;
        this.onMenuItemClickListener = listener;
        this.isShowCancelButton = isShowCancelButton;
        this.cancelButtonCaption = cancelButtonCaption;
    }

    public static BottomMenu build(AppCompatActivity activity, String[] menuText, OnMenuItemClickListener listener,
                                   boolean isShowCancelButton, String cancelButtonCaption) {
        return new BottomMenu(activity, menuText, listener, isShowCancelButton, cancelButtonCaption);
    }

    public void showDialog() {
        bottomSheetDialog = new BottomSheetDialog(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        for (int i = 0; i < menuText.length; i++) {
            final int index = i;
            final String text = menuText[i];
            TextView row = createRow(text, 0xFF333333);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onClick(text, index);
                    }
                }
            });
            if (i > 0) {
                list.addView(createDivider());
            }
            list.addView(row);
        }
        if (isShowCancelButton) {
            TextView cancel = createRow(TextUtils.isEmpty(cancelButtonCaption) ? "取消" : cancelButtonCaption, 0xFF888888);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });
            View gap = new View(activity);
            gap.setBackgroundColor(0xFFEEEEEE);
            list.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(8)));
            list.addView(cancel);
        }
        bottomSheetDialog.setContentView(list);
        bottomSheetDialog.show();
    }

    private TextView createRow(String text, int color) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(52)));
        return row;
    }

    private View createDivider() {
        View divider = new View(activity);
        divider.setBackgroundColor(0xFFE0E0E0);
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return divider;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
