/*
 * Builds a date picker dialog that opens on today's date, takes a picker style matching the
 * current app theme, and is limited to about the last hundred years up to now. The static factory
 * picks a constructor. Both constructors run init, which sets the picker's bounds and keeps the
 * lower bound in mCalendar. onDateChanged then compares each picked day with that bound to enable
 * or disable the positive button.
 */
package com.sybezo.reader.app.common.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.DatePicker;

import com.mum.reader.R;
import com.sybezo.reader.app.common.controller.ThemeChanger;

import java.util.Calendar;

public class CustomDatePickerDialog extends DatePickerDialog {

    /**
     * Lower bound computed by init; it stays null until init runs at the end of the constructor,
     * which onDateChanged checks for.
     */
    private Calendar mCalendar;
    private Button positive;

    private CustomDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear,
            int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);

        init();
    }

    private CustomDatePickerDialog(Context context, int themeResId, OnDateSetListener callBack, int year,
            int monthOfYear, int dayOfMonth) {
        super(context, themeResId, callBack, year, monthOfYear, dayOfMonth);

        init();
    }

    public static CustomDatePickerDialog getInstance(Context context, OnDateSetListener callBack) {
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH);
        int curDay = calendar.get(Calendar.DAY_OF_MONTH);

        // The default and night themes each get a matching picker style; any other theme falls
        // back to the constructor without a style id.
        int themeId = ThemeChanger.getCurrentTheme();
        if (themeId == R.style.DefaultTheme) {
            return new CustomDatePickerDialog(context, R.style.date_picker_default, callBack, curYear, curMonth, curDay);
        } else if (themeId == R.style.NightModeTheme) {
            return new CustomDatePickerDialog(context, R.style.date_picker_dark, callBack, curYear, curMonth, curDay);
        }
        return new CustomDatePickerDialog(context, callBack, curYear, curMonth, curDay);
    }

    private void init() {
        getDatePicker().setMaxDate(System.currentTimeMillis());
        mCalendar = Calendar.getInstance();
        // With today as day D of year Y, these two steps give day D+1 of year Y-100, so the day
        // exactly a hundred years back is excluded.
        mCalendar.add(Calendar.YEAR, -100);
        mCalendar.add(Calendar.DATE, 1);
        getDatePicker().setMinDate(mCalendar.getTimeInMillis());
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
        if (mCalendar != null) {
            // getButton can return null before the dialog is shown, so the lookup is retried on
            // each change until the button is found.
            if (positive == null) {
                positive = getButton(Dialog.BUTTON_POSITIVE);
            }
            Calendar selectedDateCalendar = Calendar.getInstance();
            // Month is zero-based, as in the picker. The time of day stays at now, so a pick on
            // the bound's own day is not before it and keeps the button enabled.
            selectedDateCalendar.set(year, month, day);
            if (mCalendar.after(selectedDateCalendar)) {
                if (positive != null) {
                    positive.setEnabled(false);
                }
            } else {
                if (positive != null) {
                    positive.setEnabled(true);
                }
            }
        }
    }
}
