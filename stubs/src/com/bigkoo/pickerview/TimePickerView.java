// A small stand-in for Android-PickerView (com.bigkoo.pickerview), written for this app, with only
// the members the app calls.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * A date picker: {@link #show()} opens the framework's DatePickerDialog on the builder's context,
 * starting at the date given by {@link #setDate(Calendar)} (today if none), and on OK hands the
 * chosen day (at midnight) to the listener, with no view.
 */
public class TimePickerView {

    private Context mContext;
    private OnTimeSelectListener mListener;
    private Calendar mDate;

    private TimePickerView(Builder builder) {
        mContext = builder.context;
        mListener = builder.listener;
    }

    public void setDate(Calendar date) {
        mDate = date;
    }

    public void show() {
        Calendar start = mDate != null ? mDate : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Date date = new GregorianCalendar(year, month, dayOfMonth).getTime();
                mListener.onTimeSelect(date, null);
            }
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /** Told of the date chosen in the picker. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {

        private Context context;
        private OnTimeSelectListener listener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second are shown; only the date is picked here. */
        public Builder setType(boolean[] type) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
