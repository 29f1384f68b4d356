/*
 * Adapts a TimePickerDialog callback to a Function2: when a time is set, the hour and minute go to
 * the stored listener, and the TimePicker view is ignored.
 */
package app.printer3;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import kotlin.jvm.functions.Function2;

/**
 * Forwards the selected hour and minute to a two-argument callback.
 */
public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {

    public final Function2 listener;

    public TimePickerListener(Function2 listener) {
        this.listener = listener;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hour, int minute) {
        listener.invoke(hour, minute);
    }
}
