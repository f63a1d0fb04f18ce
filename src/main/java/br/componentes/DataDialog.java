/*
 * Builds, in code, a date row made of a calendar button beside a disabled text field, which
 * together let a date be picked and read back as a Date. Tapping the button opens the inner
 * DialogCalendar. Its date listener writes each picked day straight into this row's field, and its
 * confirm button closes it. getEtData and setEtData convert between that text and Date with the
 * dd/MM/yyyy pattern, which also parses the unpadded text the calendar writes.
 */
package br.componentes;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import br.com.brasalio.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DataDialog extends LinearLayout {
    ImageButton btDialogData;
    EditText etData;

    public DataDialog(Context context) {
        super(context);
        init();
    }

    public DataDialog(Context context, AttributeSet attribute) {
        super(context, attribute);
        init();
    }

    public DataDialog(Context context, AttributeSet attribute, int defStyle) {
        super(context, attribute, defStyle);
        init();
    }

    public void init() {

        etData = new EditText(getContext());
        btDialogData = new ImageButton(getContext());

        // Added first, so the button sits left of the field, since LinearLayout lays children out
        // horizontally by default.
        addView(btDialogData, new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT));
        addView(etData, new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT));
        // addView converted the MarginLayoutParams into LinearLayout.LayoutParams, which is why
        // this cast succeeds and gravity can be set.
        LayoutParams paramEt = (LayoutParams) etData.getLayoutParams();
        paramEt.gravity = Gravity.CENTER_VERTICAL;
        etData.setLayoutParams(paramEt);

        btDialogData.setImageResource(R.drawable.ic_calendar);
        btDialogData.setBackgroundColor(Color.rgb(255, 28, 36));
        etData.setTextColor(Color.WHITE);
        // Disabled so typing is blocked; the text still changes through the calendar listener and
        // setEtData.
        etData.setEnabled(false);
        etData.setTextSize(12);
        btDialogData.setOnClickListener(v -> {

            DialogCalendar calendar = new DialogCalendar(getContext());
            calendar.show();
        });
    }

    public Date getEtData() {
        try {
            // Example: "05/03/2024" gives 5 March 2024; empty or malformed text is caught and
            // yields null.
            Date date = new SimpleDateFormat("dd/MM/yyyy").parse(etData.getText().toString());
            return date;
        } catch (ParseException e) {

            e.printStackTrace();
        }
        return null;
    }

    public void setEtData(Date data) {
        DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        etData.setText(format.format(data));
    }

    /**
     * Inner, non-static class so its listener can write to the enclosing row's etData.
     */
    public class DialogCalendar extends Dialog {
        CalendarView calendarViewDlg;
        Button btConfirmaCal;

        public DialogCalendar(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_calendar);
            setTitle(getContext().getString(R.string.app_name));
            // Not cancelable, so the back key does not close it and the confirm button's dismiss
            // is the way out.
            setCancelable(false);
            calendarViewDlg = (CalendarView) findViewById(R.id.calendarViewDlg);
            btConfirmaCal = (Button) findViewById(R.id.btConfirmaCal);

            calendarViewDlg.setOnDateChangeListener((view, year, month, dayOfMonth) -> {

                // The month arrives zero-based, hence the +1: day 5 of month index 2 in 2024
                // becomes "5/3/2024".
                String data = dayOfMonth + "/" + (month + 1) + "/" + year;
                etData.setText(data);
            });

            btConfirmaCal.setOnClickListener(view -> dismiss());
        }
    }
}
