/*
 * Wraps a DatePicker in the app's dialog style. On the sure button it turns the picked day into a
 * Date at local midnight and reports it together with the caller's requestCode.
 */
package com.synenex.youyu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.DatePicker;

import com.synenex.youyu.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择框，确定后回调选中的日期
 */
public class DatePickerDialog extends Dialog {

    /**
     * @param future      能否选今天以后的日期（生日不能）
     * @param requestCode 原样交回给listener
     */
    public DatePickerDialog(Context context, boolean future, int requestCode, DatePickerListener listener) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_date_picker);
        DatePicker datePicker = findViewById(R.id.datePicker);
        if (!future) {
            // Caps the picker at the current moment, so days after today cannot be selected.
            datePicker.setMaxDate(System.currentTimeMillis());
        }
        findViewById(R.id.sureTv).setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            // Clearing first zeroes the time fields, so the Date is midnight of the chosen day
            // rather than carrying the current time.
            calendar.clear();
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            listener.onDateSelected(requestCode, calendar.getTime());
            dismiss();
        });
    }

    public interface DatePickerListener {
        void onDateSelected(int requestCode, Date date);
    }
}
