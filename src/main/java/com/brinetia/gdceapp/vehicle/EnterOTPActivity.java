/*
 * Second step of password reset: the user enters the verification code and a new password twice.
 * validateInput trims the inputs into fields, checks them in order, and shows an error with focus
 * on the first field that fails. submitResetPassword posts those values with the phone number and
 * birth date from the launching intent and step "2". OtpResponseCallback receives the outcome.
 * showMessageDialog keeps its dialog in the dialog field, where the OtpCancelClickListener it
 * attaches can reach it.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.adapter.EmptyPlaceholder;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.MyEditText;
import com.brinetia.gdceapp.utils.MyTextView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

public class EnterOTPActivity extends ActivityController {

    Context context;
    MyEditText verifyCodeInput;
    MyEditText newPasswordInput;
    MyEditText confirmPasswordInput;
    Typeface typeface;
    /**
     * These three are filled with trimmed text by validateInput. submitResetPassword sends otpCode
     * and password.
     */
    String otpCode;
    String password;
    String confirmPassword;
    RelativeLayout loadingLayout;
    AlertDialog dialog;
    private int counter = 0;
    private TextInputLayout conPassWrapper;
    private TextInputLayout codeWrapper;
    private TextInputLayout newPassWrapper;
    private Button resetButton;
    private EmptyPlaceholder adapter = null;

    /**
     * Same dialog layout as the change-password screen, but its button gets an
     * OtpCancelClickListener.
     */
    static void showMessageDialog(EnterOTPActivity activity, String message, String buttonText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_not_internet, null);
        builder.setView(view);
        Button button = (Button) view.findViewById(R.id.btnClose);
        ((MyTextView) view.findViewById(R.id.txt_msg)).setText(message);
        button.setTypeface(activity.typeface);
        button.setText(buttonText);
        button.setOnClickListener(new OtpCancelClickListener(activity));
        activity.dialog = builder.create();
        activity.dialog.show();
    }

    private void showError(String msg) {
        new AlertUtils().show(msg, EnterOTPActivity.this, typeface, 3);
    }

    // Shows an error and focuses the first empty or mismatching field.
    static boolean validateInput(EnterOTPActivity activity) {
        // Whitespace-only input trims to empty and fails validation.
        activity.otpCode = activity.verifyCodeInput.getText().toString().trim();
        activity.password = activity.newPasswordInput.getText().toString().trim();
        activity.confirmPassword = activity.confirmPasswordInput.getText().toString().trim();
        MyEditText focusInput;
        // Checks run in order code, new password, confirmation, then match. With an empty code,
        // please_input_verify_code is shown and the code field gets focus even if the other fields
        // are also wrong.
        if (!activity.otpCode.isEmpty() && activity.otpCode.length() != 0 && activity.otpCode != null) {
            if (!activity.password.isEmpty() && activity.password.length() != 0 && activity.password != null) {
                int messageId;
                if (!activity.confirmPassword.isEmpty() && activity.confirmPassword.length() != 0 && activity.confirmPassword != null) {
                    // The match uses String.equals, so it is exact and case-sensitive: "Abc" and
                    // "abc" fail.
                    if (activity.password.equals(activity.confirmPassword)) {
                        return true;
                    }
                    messageId = R.string.password_not_match;
                } else {
                    messageId = R.string.please_input_confirm_password;
                }
                activity.showError(activity.getString(messageId));
                focusInput = activity.confirmPasswordInput;
            } else {
                activity.showError(activity.getString(R.string.please_input_new_password));
                focusInput = activity.newPasswordInput;
            }
        } else {
            activity.showError(activity.getString(R.string.please_input_verify_code));
            focusInput = activity.verifyCodeInput;
        }
        focusInput.requestFocus();
        return false;
    }

    static void submitResetPassword(EnterOTPActivity activity) {
        Intent intent = activity.getIntent();
        // The headers map is sent empty, so unlike the change-password request no Authorization
        // header goes with this call.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        // getStringExtra returns null when the extra is absent, and that null is then stored in
        // params.
        params.put("phone_number", intent.getStringExtra("phone_number"));
        params.put("date_of_birth", intent.getStringExtra("date_of_birth"));
        params.put("otp_code", activity.otpCode);
        params.put("password", activity.password);
        // Step "2" is fixed, and the request pairs it with the code and new password.
        params.put("step", "2");
        // The request starts from the constructor, and the outcome goes to OtpResponseCallback.
        new ServerRequest(activity.context, AppConstants.resetPasswordUrl, Request.Method.POST, params, headers,
                new OtpResponseCallback(activity), activity.loadingLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_opt);
        context = this;

        setupToolbar(getString(R.string.enter_opt_title));

        // Loaded before the wrappers and the reset button below are styled with it.
        typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");

        conPassWrapper = (TextInputLayout) findViewById(R.id.conpassWrapper);
        codeWrapper = (TextInputLayout) findViewById(R.id.codeWrapper);
        newPassWrapper = (TextInputLayout) findViewById(R.id.newpassWrapper);

        verifyCodeInput = (MyEditText) findViewById(R.id.edt_verify_code);
        newPasswordInput = (MyEditText) findViewById(R.id.edt_new_pass);
        confirmPasswordInput = (MyEditText) findViewById(R.id.edt_confirm_pass);

        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);

        resetButton = (Button) findViewById(R.id.btnReset);
        // The listener gets the activity so it can reach validateInput and submitResetPassword.
        resetButton.setOnClickListener(new OtpSubmitClickListener(EnterOTPActivity.this));

        conPassWrapper.setTypeface(typeface);
        codeWrapper.setTypeface(typeface);
        newPassWrapper.setTypeface(typeface);
        resetButton.setTypeface(typeface);

    }

}
