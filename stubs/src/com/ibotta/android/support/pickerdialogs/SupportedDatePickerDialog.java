// Stand-in for the unserved pickerdialogs library, for running here: a date picker dialog, which
// is the platform's DatePickerDialog with the library's own listener type.
package com.ibotta.android.support.pickerdialogs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

public class SupportedDatePickerDialog extends DatePickerDialog {
    /** Told the date the user set; month is zero-based. */
    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int month, int dayOfMonth);
    }

    public SupportedDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        this(context, 0, listener, year, month, dayOfMonth);
    }

    public SupportedDatePickerDialog(Context context, int themeResId, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, themeResId, listener == null ? null : listener::onDateSet, year, month, dayOfMonth);
    }
}
