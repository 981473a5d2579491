/*
 * A full-screen PIN dialog that guards an action with a four-digit PIN and reports the outcome to
 * the host context through ResultCallback.onResult, along with the caller's request code. Digit
 * listeners append strings to pinDigits and call onPinDigitAdded. That method fills one dot per
 * digit and, on the fourth, compares the joined digits with PinStorage's PIN. A match reports true
 * and dismisses; a mismatch shows a message and clears the entry one second later. The close
 * button reports false. A fingerprint path builds a cipher from an Android-keystore key that
 * createKey must have made.
 */
package com.brinetia.gdceapp.vehicle;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.security.keystore.KeyGenParameterSpec;
import android.app.KeyguardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.adapter.PinStorage;
import com.brinetia.gdceapp.utils.MyTextView;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public final class LoginRequiredDialog extends Dialog {
    private Button button0;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;
    private Button button5;
    private Button button6;
    private Button button7;
    private Button button8;
    private Button button9;
    private Button buttonClear;

    private ImageButton buttonDelete;
    private ImageButton buttonFingerprint;

    /**
     * Holds the message dialog from the latest showMessage call; each call replaces it.
     */
    androidx.appcompat.app.AlertDialog alertDialog;
    Context context;
    /**
     * The host context cast to ResultCallback in the constructor; a context that does not
     * implement it throws ClassCastException there.
     */
    ResultCallback listener;
    /**
     * Passed back unchanged in every onResult call so the host can tell which request this dialog
     * answered.
     */
    int requestCode;

    private KeyguardManager keyguardManager;
    /**
     * Set only on API 23 and above, once fingerprint permission is granted; otherwise it stays
     * null.
     */
    FingerprintManager fingerprintManager;

    /**
     * Set only by createKey(). startFingerprintAuth reloads it, so createKey must run first, or
     * the null store throws inside that method's try and ends up as a toast.
     */
    KeyStore keyStore;
    FingerprintManager.CryptoObject cryptoObject;
    /**
     * Fingerprint prompt from startFingerprintAuth, also handed to FingerprintAuthCallback.
     */
    Dialog fingerprintDialog;
    private KeyGenerator keyGenerator;

    /**
     * The nth dot is marked selected when the nth digit is entered, and unmarked when that digit
     * is deleted.
     */
    TextView pinDot1;
    TextView pinDot2;
    TextView pinDot3;
    TextView pinDot4;
    /**
     * One-character digit strings in entry order; never more than four, because the digit
     * listeners only add while the size is three or less.
     */
    List pinDigits;
    /**
     * Counts each completed four-digit attempt in this dialog, whether it matches or not.
     */
    int pinAttempts;

    private Typeface typeface;
    private MyTextView label;

    public LoginRequiredDialog(Context context, int requestCode) {
        super(context, R.style.AppTheme);
        this.context = context;
        this.requestCode = requestCode;

        setContentView(R.layout.dialog_pin_code);
        this.button0 = findViewById(R.id.btn0);
        this.button1 = findViewById(R.id.btn1);
        this.button2 = findViewById(R.id.btn2);
        this.button3 = findViewById(R.id.btn3);
        this.button4 = findViewById(R.id.btn4);
        this.button5 = findViewById(R.id.btn5);
        this.button6 = findViewById(R.id.btn6);
        this.button7 = findViewById(R.id.btn7);
        this.button8 = findViewById(R.id.btn8);
        this.button9 = findViewById(R.id.btn9);
        this.buttonClear = findViewById(R.id.btnClear);

        this.buttonDelete = findViewById(R.id.btnDelete);
        this.buttonFingerprint = findViewById(R.id.btn_finger_print);

        pinDot1 = findViewById(R.id.textView_pin1);
        pinDot2 = findViewById(R.id.textView_pin2);
        pinDot3 = findViewById(R.id.textView_pin3);
        pinDot4 = findViewById(R.id.textView_pin4);
        label = findViewById(R.id.txtlabel);

        listener = (ResultCallback) context;
        // Loaded once and used for the button text in showMessage; if the asset is missing,
        // createFromAsset throws here.
        typeface = Typeface.createFromAsset(context.getAssets(), "mef1.ttf");

        findViewById(R.id.btn_close).setOnClickListener(new PinCloseClickListener(this));

        pinDigits = new ArrayList();
        button1.setOnClickListener(new DigitOneClickListener(this));
        button2.setOnClickListener(new DigitTwoClickListener(this));
        button3.setOnClickListener(new DigitThreeClickListener(this));
        button4.setOnClickListener(new DigitFourClickListener(this));
        button5.setOnClickListener(new DigitFiveClickListener(this));
        button6.setOnClickListener(new DigitSixClickListener(this));
        button7.setOnClickListener(new DigitSevenClickListener(this));
        button8.setOnClickListener(new DigitEightClickListener(this));
        button9.setOnClickListener(new Pin9ClickListener(this));
        button0.setOnClickListener(new Pin0ClickListener(this));
        buttonDelete.setOnClickListener(new PinDeleteClickListener(this));
        buttonClear.setOnClickListener(new PinClearClickListener(this));
        
        // The returned instance is discarded; the call comes before the static isPinSet query.
        PinStorage.getInstance(this.context);
        if (PinStorage.isPinSet()) {
            showMessage("PIN code has been registered", "\u1799\u179b\u17cb\u1796\u17d2\u179a\u1798");
        }

        // Fingerprint APIs exist from API 23. Older devices skip to the end, which hides the
        // fingerprint button and shows Clear in its place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this.context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                // Without the permission, the constructor requests it with request code 1 and
                // returns early, leaving both managers null and the fingerprint button with no
                // listener.
                ActivityCompat.requestPermissions((Activity) this.context, new String[]{Manifest.permission.USE_FINGERPRINT}, 1);
                return;
            }
            this.keyguardManager = (KeyguardManager) this.context.getSystemService(KeyguardManager.class);
            this.fingerprintManager = (FingerprintManager) this.context.getSystemService(FingerprintManager.class);
            // Fingerprint use needs a secure lock screen and at least one enrolled finger; if
            // either is missing, the Clear button replaces the fingerprint button.
            if (!this.keyguardManager.isKeyguardSecure() || !this.fingerprintManager.hasEnrolledFingerprints()) {
                this.buttonFingerprint.setVisibility(View.GONE);
                this.buttonClear.setVisibility(View.VISIBLE);
                return;
            }
            this.buttonFingerprint.setOnClickListener(new ResendClickListener(this));
            return;
        }
        this.buttonFingerprint.setVisibility(View.GONE);
        this.buttonClear.setVisibility(View.VISIBLE);
    }

    /**
     * Shows an alert whose text is msg and whose single button shows buttonText in the loaded
     * typeface; ConfirmDismissListener handles that button.
     */
    final void showMessage(String msg, String buttonText) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.context);
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_not_internet, null);
        builder.setView(view);
        Button btnClose = (Button) view.findViewById(R.id.btnClose);
        ((MyTextView) view.findViewById(R.id.txt_msg)).setText(msg);
        btnClose.setTypeface(this.typeface);
        btnClose.setText(buttonText);
        btnClose.setOnClickListener(new ConfirmDismissListener(this));
        this.alertDialog = builder.create();
        this.alertDialog.show();
    }

    /**
     * Runs once after each digit is appended and marks only the dot that matches the new size. For
     * example, the third tap fills pinDot3, and nothing else changes until the fourth.
     */
    final void onPinDigitAdded() {
        if (pinDigits.size() == 1) {
            pinDot1.setBackgroundResource(R.drawable.selected_item_passcode);
            return;
        }
        if (pinDigits.size() == 2) {
            pinDot2.setBackgroundResource(R.drawable.selected_item_passcode);
            return;
        }
        if (pinDigits.size() == 3) {
            pinDot3.setBackgroundResource(R.drawable.selected_item_passcode);
            return;
        }
        if (pinDigits.size() == 4) {
            pinDot4.setBackgroundResource(R.drawable.selected_item_passcode);
            // All four digits entered: compare with the stored PIN
            String inputPin = "";
            // Joins the digits in entry order, so taps 1, 9, 0, 5 give "1905".
            for (int i = 0; i < pinDigits.size(); i++) {
                inputPin += (String) pinDigits.get(i);
            }
            pinAttempts = pinAttempts + 1;
            PinStorage.getInstance(context);
            // Needs an exact string match. On success, true is reported before the dialog
            // dismisses, and the entered digits are left in place.
            if (PinStorage.getPin().equals(inputPin)) {
                listener.onResult(true, requestCode);
                dismiss();
                return;
            }
            // The reset waits one second so the filled fourth dot stays visible. Digit taps in
            // that second are ignored, because the size is already four.
            new Handler().postDelayed(new PinResetRunnable(this), 1000);
            showMessage(context.getString(R.string.pin_not_correct), "\u1799\u179b\u17cb\u1796\u17d2\u179a\u1798");
        }
    }

    /**
     * Empties the entered digits and resets all four dots; Clear uses it, and so does the delayed
     * reset after a wrong PIN.
     */
    final void clearPin() {
        pinDigits.clear();
        pinDot1.setBackgroundResource(R.drawable.non_selected_item);
        pinDot2.setBackgroundResource(R.drawable.non_selected_item);
        pinDot3.setBackgroundResource(R.drawable.non_selected_item);
        pinDot4.setBackgroundResource(R.drawable.non_selected_item);
    }

    /**
     * Shows the fingerprint prompt, builds an AES/CBC cipher in encrypt mode from the keystore key
     * aliased "key", and passes it to FingerprintManager.authenticate with a
     * FingerprintAuthCallback. It needs createKey() to have run and fingerprintManager to be set.
     */
    final void startFingerprintAuth() {
        try {
            // Checked again because the permission can be revoked after the constructor ran; if it
            // is missing, nothing is shown.
            if (ActivityCompat.checkSelfPermission(this.context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setView(R.layout.dialog_fingerprint);
            this.fingerprintDialog = builder.create();
            this.fingerprintDialog.show();
            this.fingerprintDialog.findViewById(R.id.tv_cancel).setOnClickListener(new DismissClickListener(this));
            // Unlock the key created in createKey() through the fingerprint sensor
            this.keyStore.load(null);
            SecretKey key = (SecretKey) this.keyStore.getKey("key", null);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // The key requires user authentication, so this cipher becomes usable only after a
            // successful fingerprint match through the call below.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            this.cryptoObject = new FingerprintManager.CryptoObject(cipher);
            FingerprintAuthCallback handler = new FingerprintAuthCallback(this, this.fingerprintDialog, this.cryptoObject);
            this.fingerprintManager.authenticate(this.cryptoObject, new CancellationSignal(), 0, handler, null);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a null keyStore or a missing key, becomes a long toast showing
            // the exception message.
            Toast.makeText(this.context, e.getMessage(), 1).show();
        }
    }

    /**
     * Generates an AES key aliased "key" in AndroidKeyStore for CBC mode with PKCS7 padding that
     * only works after user authentication, and keeps the loaded store in keyStore. Purpose 3
     * combines the encrypt (1) and decrypt (2) purpose flags. Failures only show a toast, and
     * keyStore may then already be set.
     */
    public final void createKey() {
        try {
            this.keyStore = KeyStore.getInstance("AndroidKeyStore");
            this.keyStore.load(null);
            this.keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            this.keyGenerator.init(new KeyGenParameterSpec.Builder("key", 3).setBlockModes("CBC").setUserAuthenticationRequired(true).setEncryptionPaddings("PKCS7Padding").build());
            this.keyGenerator.generateKey();
        } catch (Exception e) {
            Toast.makeText(this.context, e.getMessage(), 1).show();
        }
    }
}
