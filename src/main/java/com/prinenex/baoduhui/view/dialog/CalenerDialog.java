/*
 * Shows a calendar in a dialog and hands the chosen day to a listener as a year-month-day string
 * with no zero padding. onCreate seeds the string from the day the calendar opens on and rewrites
 * it on every day change. OK passes the string to the listener and closes the dialog. Cancel
 * closes it without calling the listener.
 */
package com.prinenex.baoduhui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;

import com.prinenex.baoduhui.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CalenerDialog extends Dialog {
    private static final String TAG = "CalenerDialog";
    private CalendarView calendarView;
    private Button btn_ok, btn_cancle;
    /**
     * The last picked day in yyyy-M-d form; it is never null once onCreate has run.
     */
    private String time;
    private OnSelectedListener listener;

    public CalenerDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_calendar_view);
        // Touching outside the dialog does not close it, so a pick ends through one of the two
        // buttons.
        setCanceledOnTouchOutside(false);
        btn_ok = findViewById(R.id.btn_ok);
        btn_cancle = findViewById(R.id.btn_cancle);
        calendarView = findViewById(R.id.cv_time);
        // OK without a pick takes the day the calendar opens on, in the same form as a pick.
        time = new SimpleDateFormat("yyyy-M-d").format(new Date(calendarView.getDate()));
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
                // CalendarView months are zero-based, so month 2 becomes 3 here; the parts are not
                // padded, which matches the yyyy-M-d pattern used for the starting value.
                time = year + "-" + (month + 1) + "-" + dayOfMonth;
                Log.i(TAG, "onSelectedDayChange: "+time);
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set before OK is tapped.
                listener.getData(time);
                dismiss();
            }
        });

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing here leaves the listener uncalled, so the caller keeps whatever value it
                // had before.
                dismiss();
            }
        });
    }

    public void setOnSelectedListener(OnSelectedListener listener){
        this.listener = listener;
    }
    /**
     * The caller gets the day string once for each OK tap.
     */
    public interface OnSelectedListener{
        void getData(String  time);
    }

}
