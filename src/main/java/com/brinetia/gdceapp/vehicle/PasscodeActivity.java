/*
 * A four-digit PIN pad that guards other screens. Each digit, delete, clear and back button gets a
 * listener that holds the activity. Entered digits are collected in enteredPin. updatePinDots
 * fills one dot for the current count. At four digits it joins them and compares the result with
 * the PIN in PinStorage. On a match, the integer extra "value" picks which screen opens next or
 * what result is returned. On a mismatch, a reset runnable is posted and an error dialog is shown.
 * resetPin empties the list and clears all four dots.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.adapter.PinStorage;
import com.brinetia.gdceapp.utils.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class PasscodeActivity extends AppCompatActivity {
    androidx.appcompat.app.AlertDialog dialog;
    private Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9, clearButton;
    private ImageButton deleteButton, backButton;
    private MyTextView label;
    /**
     * A raw list of entered digits; updatePinDots casts each element to String, so only Strings
     * may be added.
     */
    List enteredPin;
    TextView pinDot1, pinDot2, pinDot3, pinDot4;
    private Typeface typeface;
    /**
     * Incremented once for every complete four-digit entry, whether or not it matched.
     */
    int attemptCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);

        button0 = (Button) findViewById(R.id.btn0);
        button1 = (Button) findViewById(R.id.btn1);
        button2 = (Button) findViewById(R.id.btn2);
        button3 = (Button) findViewById(R.id.btn3);
        button4 = (Button) findViewById(R.id.btn4);
        button5 = (Button) findViewById(R.id.btn5);
        button6 = (Button) findViewById(R.id.btn6);
        button7 = (Button) findViewById(R.id.btn7);
        button8 = (Button) findViewById(R.id.btn8);
        button9 = (Button) findViewById(R.id.btn9);
        clearButton = (Button) findViewById(R.id.btnClear);
        deleteButton = (ImageButton) findViewById(R.id.btnDelete);
        backButton = (ImageButton) findViewById(R.id.btnBack);
        pinDot1 = findViewById(R.id.textView_pin1);
        pinDot2 = findViewById(R.id.textView_pin2);
        pinDot3 = findViewById(R.id.textView_pin3);
        pinDot4 = findViewById(R.id.textView_pin4);
        label = (MyTextView) findViewById(R.id.txtlabel);

        typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");

        backButton.setOnClickListener(new PasscodeBackClickListener(this));
        enteredPin = new ArrayList();


        button1.setOnClickListener(new PasscodeDigit1ClickListener(this));

        button2.setOnClickListener(new PasscodeDigit2ClickListener(this));

        button3.setOnClickListener(new PasscodeDigit3ClickListener(this));

        button4.setOnClickListener(new PasscodeDigit4ClickListener(this));

        button5.setOnClickListener(new PasscodeDigit5ClickListener(this));

        button6.setOnClickListener(new PasscodeDigit6ClickListener(this));

        button7.setOnClickListener(new PasscodeDigit7ClickListener(this));

        button8.setOnClickListener(new PasscodeDigit8ClickListener(this));

        button9.setOnClickListener(new PasscodeDigit9ClickListener(this));

        button0.setOnClickListener(new PasscodeDigit0ClickListener(this));

        deleteButton.setOnClickListener(new PasscodeDeleteClickListener(this));

        clearButton.setOnClickListener(new PasscodeResetClickListener(this));

        // If a PIN is already stored, a dialog with the fixed message and button text opens as
        // soon as the screen is created.
        boolean isPinSet = PinStorage.getInstance(PasscodeActivity.this).isPinSet();
        if (isPinSet) {
            showResultDialog("PIN code has been registered", "យល់ព្រម");
        }

    }

    /**
     * Inflates layout_not_internet with the message and the button text. The dialog is stored in
     * the dialog field, replacing any earlier one, and the button's listener is given the
     * activity.
     */
    final void showResultDialog(String message, String buttonText) {
        // add dialog
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        // open custom dialog
        View view = LayoutInflater.from(this).inflate(R.layout.layout_not_internet, null);

        // dialog content
        builder.setView(view);
        Button mButton = view.findViewById(R.id.btnClose);
        MyTextView txtMsg = (MyTextView) view.findViewById(R.id.txt_msg);
        txtMsg.setText(message);

        mButton.setTypeface(typeface);
        mButton.setText(buttonText);

        mButton.setOnClickListener(new PasscodeDialogOkClickListener(this));

        // create and show dialog
        dialog = builder.create();
        dialog.show();
    }

    // marks the entered digits and, once four are in, checks the PIN and opens the requested screen
    static void updatePinDots(PasscodeActivity activity) {
        // Only the dot matching the current size is filled, so every dot is marked only if this
        // runs after each digit is added. Sizes 0 and above 4 change nothing.
        if (activity.enteredPin.size() == 1) {
            activity.pinDot1.setBackgroundResource(R.drawable.selected_item_passcode);
            return;
        }
        if (activity.enteredPin.size() == 2) {
            activity.pinDot2.setBackgroundResource(R.drawable.selected_item_passcode);
            return;
        }
        if (activity.enteredPin.size() == 3) {
            activity.pinDot3.setBackgroundResource(R.drawable.selected_item_passcode);
            return;
        }
        if (activity.enteredPin.size() == 4) {
            activity.pinDot4.setBackgroundResource(R.drawable.selected_item_passcode);
            // Joins the digits in the order they were entered; "1", "9", "0", "7" become "1907".
            String pin = "";
            for (int i = 0; i < activity.enteredPin.size(); i++) {
                pin = pin + (String) activity.enteredPin.get(i);
            }
            activity.attemptCount++;
            if (PinStorage.getInstance(activity.getApplicationContext()).getPin().equals(pin)) {
                // A missing "value" extra reads as 0, which goes to the default branch.
                switch (activity.getIntent().getIntExtra("value", 0)) {
                    case 1:
                        activity.finish();
                        activity.startActivity(new Intent(activity.getApplicationContext(), Vignette.class));
                        return;
                    case 2:
                        activity.finish();
                        activity.startActivity(new Intent(activity.getApplicationContext(), Petroleum.class));
                        return;
                    // Case 3 removes the stored PIN and returns RESULT_OK with "key" set to 0. It
                    // then leaves through onBackPressed, which delivers that result.
                    case 3: {
                        PinStorage.getInstance(activity.getApplicationContext()).clearPin();
                        Intent intent = new Intent();
                        intent.putExtra("key", 0);
                        activity.setResult(RESULT_OK, intent);
                        activity.onBackPressed();
                        return;
                    }
                    case 4:
                        activity.finish();
                        activity.startActivity(new Intent(activity.getApplicationContext(), ActivityTransportDoc.class));
                        return;
                    case 5:
                        activity.finish();
                        activity.startActivity(new Intent(activity.getApplicationContext(), ActivityHistoryUser.class));
                        return;
                    case 6:
                        activity.finish();
                        activity.startActivity(new Intent(activity.getApplicationContext(),
                                ActivityCalendarMeeting.class));
                        return;
                    case 7:
                        activity.finish();
                        activity.startActivity(new Intent(activity.getApplicationContext(), ActivityListNoted.class));
                        return;
                    case 8:
                        activity.finish();
                        activity.startActivity(new Intent(activity.getApplicationContext(),
                                ActivityTransitVerification.class));
                        return;
                    case 9:
                        activity.finish();
                        activity.startActivity(new Intent(activity.getApplicationContext(),
                                ActivitySealVerification.class));
                        return;
                    // Case 10 only closes the pad, so the calling screen comes back.
                    case 10:
                        activity.finish();
                        return;
                    case 11:
                        activity.finish();
                        activity.startActivity(new Intent(activity.getApplicationContext(), ActivitySearchLists.class));
                        return;
                    // The default branch opens ActivityMain with FLAG_ACTIVITY_CLEAR_TOP and does
                    // not finish this activity itself.
                    default: {
                        Intent intent = new Intent(activity.getApplication(), ActivityMain.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        return;
                    }
                }
            }
            // Reached only on a mismatch, because every matching branch returns. The reset
            // runnable is given the activity and runs 1000 ms later, while the error dialog
            // appears at once.
            new Handler().postDelayed(new PasscodeResetRunnable(activity), 1000L);
            activity.showResultDialog(activity.getString(R.string.pin_not_correct), "\u1799\u179b\u17cb\u1796\u17d2\u179a\u1798");
        }
    }

    /**
     * Clears the list and resets all four dots to the unselected drawable, however many had been
     * filled.
     */
    static void resetPin(PasscodeActivity activity) {
        activity.enteredPin.clear();
        activity.pinDot1.setBackgroundResource(R.drawable.non_selected_item);
        activity.pinDot2.setBackgroundResource(R.drawable.non_selected_item);
        activity.pinDot3.setBackgroundResource(R.drawable.non_selected_item);
        activity.pinDot4.setBackgroundResource(R.drawable.non_selected_item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
