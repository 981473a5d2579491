/*
 * Lets the user set a first PIN or change an existing one, with the screen shaped by the "value"
 * intent extra. A value of 1, the default, hides the current-PIN field, and 2 keeps it and
 * switches the logo and title. The apply button's PasscodeOptionListener receives the activity,
 * and the static savePin and changePin read its three edit fields, check them in a fixed order and
 * write through PinStorage. On success they return RESULT_OK with "key" set to 1 and close the
 * screen through onBackPressed. On failure they show a message and move focus to the field at
 * fault.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.adapter.PinStorage;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.MyEditText;
import com.brinetia.gdceapp.utils.MyTextView;
import com.google.android.material.textfield.TextInputLayout;

public class SetPassCodeActivity extends ActivityController {

    /**
     * Package-visible so the static helpers, which receive the activity as a parameter, can read
     * these fields.
     */
    MyEditText curPinEdit,newPinEdit,confirmPinEdit;
    private Button applyButton;
    private ImageView logoView;
    /**
     * Holds the "value" extra; any value other than 1 or 2 leaves the current-PIN field visible
     * and keeps the default title and logo.
     */
    private int mode;
    private Typeface typeface;
    private TextInputLayout curPinWrapper,newPinWrapper,confirmPinWrapper;
    androidx.appcompat.app.AlertDialog dialog;

    // Stores a new PIN after checking that both entries match
    static void savePin(SetPassCodeActivity activity) {
        // Inputs are trimmed, so "1234 " and "1234" count as equal, and a field holding only
        // spaces counts as empty.
        String newPin = activity.newPinEdit.getText().toString().trim();
        String confirmPin = activity.confirmPinEdit.getText().toString().trim();
        if (TextUtils.isEmpty(newPin)) {
            activity.showMessage(" \u179f\u17bc\u1798\u1794\u1789\u17d2\u1785\u17bc\u179b\u1780\u17bc\u178aPIN\u1790\u17d2\u1798\u17b8  ");
            activity.newPinEdit.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(confirmPin)) {
            activity.showMessage(" \u179f\u17bc\u1798\u1794\u1789\u17d2\u1785\u17bc\u179b\u1780\u17bc\u178aPIN\u1790\u17d2\u1798\u17b8\u178a\u17be\u1798\u17d2\u1794\u17b8\u1794\u1789\u17d2\u1787\u17b6\u1780\u17cb ");
            activity.confirmPinEdit.requestFocus();
            return;
        }
        // The checks run as empty new, then empty confirm, then match, so only the first problem
        // is reported and focused.
        if (newPin.equals(confirmPin)) {
            PinStorage.getInstance(activity.getApplicationContext()).savePin(newPin);
            PinStorage.getInstance(activity.getApplicationContext()).getPin();
            Intent intent = new Intent();
            // Key 1 is the success code read back by the caller; SettingActivity's
            // onActivityResult turns its PIN toggle on for it.
            intent.putExtra("key", 1);
            activity.setResult(RESULT_OK, intent);
            // Finishes the activity through the default back handling, so the result set just
            // above is delivered to the caller.
            activity.onBackPressed();
            return;
        }
        // Reached only when both fields are filled but differ.
        activity.showMessage(" \u1794\u1789\u17d2\u1785\u17bc\u179b\u1780\u17bc\u178aPIN\u1790\u17d2\u1798\u17b8\u178a\u17be\u1798\u17d2\u1794\u17b8\u1794\u1789\u17d2\u1787\u17b6\u1780\u17cb\u1796\u17c6\u17bb\u178f\u17d2\u179a\u17b9\u1798\u178f\u17d2\u179a\u17bc\u179c ");
        activity.confirmPinEdit.requestFocus();
    }

    // Replaces the stored PIN after checking the current one
    static void changePin(SetPassCodeActivity activity) {
        // Trimmed the same way as in savePin, so surrounding spaces never decide a match.
        String curPin = activity.curPinEdit.getText().toString().trim();
        String newPin = activity.newPinEdit.getText().toString().trim();
        String confirmPin = activity.confirmPinEdit.getText().toString().trim();
        if (TextUtils.isEmpty(curPin)) {
            activity.showMessage(" \u179f\u17bc\u1798\u1794\u1789\u17d2\u1785\u17bc\u179b\u1780\u17bc\u178a PIN \u1794\u1785\u17d2\u1785\u17bb\u1794\u17d2\u1794\u1793\u17d2\u1793  ");
            activity.curPinEdit.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(newPin)) {
            activity.showMessage(" \u179f\u17bc\u1798\u1794\u1789\u17d2\u1785\u17bc\u179b\u1780\u17bc\u178a PIN \u1790\u17d2\u1798\u17b8  ");
            activity.newPinEdit.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(confirmPin)) {
            activity.showMessage(" \u179f\u17bc\u1798\u1794\u1789\u17d2\u1785\u17bc\u179b\u1780\u17bc\u178a PIN \u1790\u17d2\u1798\u17b8\u178a\u17be\u1798\u17d2\u1794\u17b8\u1794\u1789\u17d2\u1787\u17b6\u1780\u17cb ");
            activity.confirmPinEdit.requestFocus();
            return;
        }
        // The stored PIN is compared first, so a wrong current PIN is reported even when new and
        // confirm also differ. Next comes new against confirm, then new against current, and the
        // save happens only after all three pass.
        if (PinStorage.getInstance(activity.getApplicationContext()).getPin().equals(curPin)) {
            if (newPin.equals(confirmPin)) {
                // Rejects reusing the current PIN. With "1111" stored, entering 1111, 1111 and
                // 1111 passes the first two checks and stops here with a dialog instead of saving.
                if (curPin.equals(newPin)) {
                    activity.showDialog("\u1780\u17bc\u178a PIN \u1790\u17d2\u1798\u17b8\u1798\u17b7\u1793\u178f\u17d2\u179a\u17bc\u179c\u178a\u17bc\u1785\u1782\u17d2\u1793\u17b6\u1793\u17b9\u1784\u1780\u17bc\u178a PIN\u1794\u1785\u17d2\u1785\u17bb\u1794\u17d2\u1794\u1793\u17d2\u1793\u17a1\u17be\u1799 !!!",
                            "\u1794\u17b7\u178f");
                    activity.newPinEdit.requestFocus();
                    return;
                }
                PinStorage.getInstance(activity.getApplicationContext()).savePin(newPin);
                PinStorage.getInstance(activity.getApplicationContext()).getPin();
                Intent intent = new Intent();
                intent.putExtra("key", 1);
                activity.setResult(RESULT_OK, intent);
                activity.onBackPressed();
                return;
            }
            // Reached when the current PIN is right but the new and confirm entries differ.
            activity.showMessage(" \u1794\u1789\u17d2\u1785\u17bc\u179b\u1780\u17bc\u178a PIN \u1790\u17d2\u1798\u17b8\u178a\u17be\u1798\u17d2\u1794\u17b8\u1794\u1789\u17d2\u1787\u17b6\u1780\u17cb\u1796\u17c6\u17bb\u178f\u17d2\u179a\u17b9\u1798\u178f\u17d2\u179a\u17bc\u179c ");
            activity.confirmPinEdit.requestFocus();
            return;
        }
        // A wrong current PIN is shown through showDialog with a close button, not the showMessage
        // alert used for empty or mismatched fields.
        activity.showDialog("\u1794\u1789\u17d2\u1785\u17bc\u179b\u1780\u17bc\u178a PIN \u1794\u1785\u17d2\u1785\u17bb\u1794\u17d2\u1794\u1793\u17d2\u1793\u1798\u17b7\u1793\u178f\u17d2\u179a\u17b9\u1798\u178f\u17d2\u179a\u17bc\u179c!!!",
                "\u1794\u17b7\u178f");
        activity.curPinEdit.requestFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 0 && resultCode == RESULT_OK) {
            int key = data.getIntExtra("key", 0);
            if(key != 3){
                int tag = data.getIntExtra("key", 0);
            }
        }
    }

    /**
     * Hands AlertUtils this screen's typeface together with the message.
     */
    private void showMessage(String message) {
        AlertUtils.show(message, this, typeface, 3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pass_code);
        // Set first with the generic title; modes 1 and 2 set it again below from tag.
        setupToolbar(getString(R.string.set_pin_code_title));
        Intent intent = getIntent();
        // Defaults to 1, the set-PIN layout, when the extra is absent.
        mode = intent.getIntExtra("value", 1);
        int tag = mode == 2?R.string.change_pin_code_title:R.string.set_pin_code_title;
        curPinWrapper = (TextInputLayout) findViewById(R.id.cur_pin_wrapper);
        newPinWrapper = (TextInputLayout) findViewById(R.id.new_pin_wrapper);
        confirmPinWrapper = (TextInputLayout) findViewById(R.id.confirm_pin_wrapper);
        curPinEdit = (MyEditText) findViewById(R.id.edt_cur_pin);
        newPinEdit = (MyEditText) findViewById(R.id.edt_new_pin);
        confirmPinEdit = (MyEditText) findViewById(R.id.edt_confirm_pin);
        logoView = (ImageView) findViewById(R.id.imgLogo);
        applyButton = (Button) findViewById(R.id.btnApply);

        // Applied to the wrappers and the button here; showDialog reuses it later for its button.
        typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");
        curPinWrapper.setTypeface(typeface);
        newPinWrapper.setTypeface(typeface);
        confirmPinWrapper.setTypeface(typeface);
        applyButton.setTypeface(typeface);
        curPinWrapper.setHint(getString(R.string.current_pin_code));
        newPinWrapper.setHint(getString(R.string.new_pin_code));
        confirmPinWrapper.setHint(getString(R.string.confirm_pin_code));

        if(mode == 1) {
            // The current-PIN field is removed from the layout because savePin never reads
            // curPinEdit.
            curPinWrapper.setVisibility(View.GONE);
            logoView.setImageDrawable(getResources().getDrawable(R.drawable.ic_pin_code));
            setupToolbar(getString(tag));

        } else if(mode == 2) {
            logoView.setImageDrawable(getResources().getDrawable(R.drawable.ic_change_pin));
            setupToolbar(getString(tag));
        }

        applyButton.setOnClickListener(new PasscodeOptionListener(this));
    }

    /**
     * Built the same way as ResultLists.showDialog, but the button gets DismissPasscodeListener
     * and the dialog is stored in this activity's dialog field.
     */
    private void showDialog(String message, String positiveBtnText) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_not_internet, null);
        builder.setView(view);
        Button btn = (Button) view.findViewById(R.id.btnClose);
        MyTextView txtMsg = (MyTextView) view.findViewById(R.id.txt_msg);
        txtMsg.setText(message);
        btn.setTypeface(typeface);
        btn.setText(positiveBtnText);
        btn.setOnClickListener(new DismissPasscodeListener(this));
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
