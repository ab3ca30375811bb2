/*
 * Shows a time picker for one end of a quiet-time range and writes the chosen time back into the
 * host activity's from or to label. The labels use the "hh:mm AM/PM" form. onCreateDialog parses
 * the current label to set the picker's starting time. onTimeSet formats the picked time, rejects
 * a time equal to the other label, and then sends both labels to UrbanAirshipHelper in 24-hour
 * form. isFromTime must be called before the dialog is shown to edit the from label; otherwise the
 * to label is edited.
 */
package com.sybezo.reader.app.features.settings;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.mum.reader.R;
import com.gartevo.helper.UrbanAirshipHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("ALL")
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    private boolean mFromtime = false;


    // Turns a "hh:mm AM/PM" label into "HH:mm:00"
    private static String format12To24(String time) {
        // PM hours go through hour % 12 + 12; e.g. "07:30 PM" gives "19:30:00" and "12:15 PM"
        // gives "12:15:00". AM labels keep their hour, so "07:30 AM" gives "07:30:00". If parsing
        // fails, the label is returned unchanged.
        String displayhours;
        String DigitalTime = time;
        if (!TextUtils.isEmpty(DigitalTime.split(" ")[0])) {
            if (DigitalTime.contains("PM")) {
                String quietTimeto12Hour = DigitalTime.split(" ")[0];
                String AmpmTime[] = quietTimeto12Hour.split(":");
                try {
                    displayhours = String.valueOf(Integer.parseInt(AmpmTime[0]) % 12 + 12);
                    DigitalTime = displayhours + ":" + AmpmTime[1] + ":" + "00";
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                String time1 = DigitalTime.split(" ")[0];
                DigitalTime = time1.trim() + ":" + "00";
            }
        }
        return DigitalTime;
    }

    /**
     * Returns the hour, in 24-hour form, when series is "hour", and the minute otherwise; e.g.
     * "07:30 PM" gives 19 and 30. An empty first token gives 0.
     */
    private static int formatint12To24(String time,String series) {
        int timeValue = 0;
        if (!TextUtils.isEmpty(time.split(" ")[0])) {
            String quietTimeto12Hour = time.split(" ")[0];
            String AmpmTime[] = quietTimeto12Hour.split(":");
            if(series.equalsIgnoreCase("hour")) {
                if (time.contains("PM")) {
                    timeValue = Integer.parseInt(AmpmTime[0]) % 12 + 12;
                } else {
                    timeValue = Integer.parseInt(AmpmTime[0]);
                }
            }else
            {
                timeValue = Integer.parseInt(AmpmTime[1]);
            }

        }
        return timeValue;
    }

    /**
     * Sets the fragment to edit the from label; without this call it stays false and the to label
     * is edited.
     */
    public void isFromTime() {
        this.mFromtime = true;
    }

    private void pushQuietTimeToUA(String from, String to) {

        // "HH" is a 24-hour field, matching the "HH"-style input, e.g. 19 is
        // accepted.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        // If either string fails to parse, the quiet-time range is not updated, but quiet time is
        // still enabled below.
        try {
            Date fromDate = simpleDateFormat.parse(from);
            Date toDate = simpleDateFormat.parse(to);
            UrbanAirshipHelper.setQuietTime(fromDate,toDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        UrbanAirshipHelper.setQuietTimeEnabled(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int hour = 0;
        int minute = 0;

        // Both labels must exist in the host activity's layout; the picker starts from the one
        // being edited.
        TextView tv_fromtime = (TextView) (getActivity().findViewById(R.id.tv_fromtime));
        TextView tv_totime = (TextView) getActivity().findViewById(R.id.tv_totime);
        if (mFromtime) {
            hour = formatint12To24(tv_fromtime.getText().toString(),"hour");
            minute = formatint12To24(tv_fromtime.getText().toString(),"minute");
        } else {
            hour = formatint12To24(tv_totime.getText().toString(),"hour");
            minute = formatint12To24(tv_totime.getText().toString(),"minute");
        }
        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), this, hour, minute,false);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        TextView tv_fromtime = (TextView) getActivity().findViewById(R.id.tv_fromtime);
        TextView tv_totime = (TextView) getActivity().findViewById(R.id.tv_totime);
        String Date = "";
        String hour = "";
        String minutes = "";
        boolean PM = false;
        // Hour 12 stays as a plain 12 labelled PM, and hour 0 becomes "00 AM".
        if (hourOfDay > 12) {
            // Example: 19:05 becomes hour "07" with PM, so the label reads "07:05 PM".
            hourOfDay = hourOfDay - 12;
            hour = hourOfDay < 10 ? ("0" + String.valueOf(hourOfDay) + "") : hourOfDay + "";
            PM = true;
        } else {
            hour = hourOfDay < 10 ? ("0" + String.valueOf(hourOfDay) + "") : hourOfDay + "";
            PM = hourOfDay == 12;
        }
        // Minutes are zero-padded to two digits, e.g. 5 gives "05".
        minutes = minute < 10 ? ("0" + String.valueOf(minute)) : minute + "";
        if (PM) {
            Date = hour + ":" + minutes + " " + "PM";
        } else {
            Date = hour + ":" + minutes + " " + "AM";
        }
        if (mFromtime) {
            // Only an exact match with the other label is rejected; the label being edited is then
            // left unchanged.
            if (tv_totime.getText().toString().equalsIgnoreCase(Date)) {
                Toast.makeText(getActivity(), "Please select atleast one hour of difference between time", Toast.LENGTH_SHORT).show();

            } else {
                tv_fromtime.setText(Date);
            }
        } else {
            if (tv_fromtime.getText().toString().equalsIgnoreCase(Date)) {
                Toast.makeText(getActivity(), "Please select atleast one hour of difference between time", Toast.LENGTH_SHORT).show();
            } else {
                tv_totime.setText(Date);
            }
        }

        // This runs whether or not a label changed, so the current pair is always sent again.
        pushQuietTimeToUA(format12To24(tv_fromtime.getText().toString()), format12To24(tv_totime.getText().toString()));
    }
}
