/*
 * Compound time picker made of a button with a clock icon next to a text showing the time as
 * HH:mm. Each constructor calls init, which builds both views before wiring the button, since the
 * listener needs btChangeTime. Clicking opens a 24-hour TimePickerDialog seeded with hour and
 * minute. The chosen values are stored and redisplayed, and getTextoHora returns the shown text.
 */
package br.componentes;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import br.com.brasalio.R;

public class HoraDialog extends LinearLayout {

    private TextView tvDisplayTime;
    private ImageButton btChangeTime;

    /**
     * Both start at 00:00 until setParametros or the dialog changes them.
     */
    private int hour = 0;
    private int minute = 0;

    static final int TIME_DIALOG_ID = 999;

    public HoraDialog(Context context) {
        super(context);
        init();
    }

    public HoraDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HoraDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init(){
        setCurrentTimeOnView();
        addListenerOnButton();

    }

    /**
     * Needs tvDisplayTime, so it is only valid after init. Example: (9, 5) shows 09:05.
     */
    public void setParametros(int hour, int minute){
        this.hour = hour;
        this.minute = minute;

        tvDisplayTime.setText(new StringBuilder().append(pad(hour)).append(":").append(pad(minute)));
    }



    public void setCurrentTimeOnView() {

        tvDisplayTime = new TextView(getContext());
        btChangeTime = new ImageButton(getContext());

        addView(btChangeTime, new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(tvDisplayTime, new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The cast works because LinearLayout.addView converts the MarginLayoutParams into its own
        // LayoutParams, which carry gravity.
        LinearLayout.LayoutParams lpe = (LayoutParams) tvDisplayTime.getLayoutParams();
        lpe.gravity = Gravity.CENTER_VERTICAL;

        tvDisplayTime.setLayoutParams(lpe);

        tvDisplayTime.setTextColor(Color.WHITE);
        btChangeTime.setImageResource(R.drawable.ic_clock);
        btChangeTime.setBackgroundColor(Color.rgb(255, 28, 36));

        tvDisplayTime.setTextSize(12);
        tvDisplayTime.setText(new StringBuilder().append(pad(hour)).append(":").append(pad(minute)));
    }

    public void addListenerOnButton() {
        btChangeTime.setOnClickListener(v -> onCreateDialog(TIME_DIALOG_ID).show());
    }

    // Dialog de seleção da hora
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case TIME_DIALOG_ID:
                // The final true selects 24-hour mode; ids other than TIME_DIALOG_ID get null.
                return new TimePickerDialog(getContext(), timePickerListener, hour, minute, true);
        }
        return null;
    }

    private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
            hour = selectedHour;
            minute = selectedMinute;
            // set current time into textview
            tvDisplayTime.setText(new StringBuilder().append(pad(hour)).append(":").append(pad(minute)));
        }
    };

    /**
     * Left-pads one-digit values: 7 becomes "07", while 15 stays "15".
     */
    private static String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    public String getTextoHora(){
        return  tvDisplayTime.getText().toString();
    }

}
