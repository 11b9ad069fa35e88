/*
 * Shows a date dialog preset to the current date and sends the chosen date to the hosting
 * activity.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects.
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The activity is cast to OnDateSetListener, so a host that does not implement it throws
        // ClassCastException.
        return new DatePickerDialog(
            getActivity(),
            (DatePickerDialog.OnDateSetListener) getActivity(),
                year, month, day
        );
    }
}
