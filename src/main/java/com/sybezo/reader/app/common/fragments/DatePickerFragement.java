/*
 * Dialog fragment that shows the custom date picker. When a date is chosen, it formats it as the
 * day, a short English month name and a four-digit year, and passes that string to the registered
 * listener, if there is one.
 */
package com.sybezo.reader.app.common.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.sybezo.reader.app.common.dialogs.CustomDatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DatePickerFragement extends DialogFragment implements DatePickerDialog.OnDateSetListener {
	/**
	 * Optional; a date chosen while this is null is dropped.
	 */
	private OnDateSetListener mListener;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return CustomDatePickerDialog.getInstance(getActivity(), this);
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// The deprecated Date constructor takes years since 1900 and a zero-based month, which
		// matches the picker's zero-based month.
		Date date = new Date(year-1900,monthOfYear,dayOfMonth);
		// Locale.ENGLISH fixes the month abbreviations regardless of the device language.
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
		String dateString = sdf.format(date);
		if (mListener != null)
			mListener.onDateSet(dateString);
	}

	public void setOnDateSetListener(OnDateSetListener listener) {
		this.mListener = listener;
	}

	public static interface OnDateSetListener {
		public void onDateSet(String date);
	}
}
