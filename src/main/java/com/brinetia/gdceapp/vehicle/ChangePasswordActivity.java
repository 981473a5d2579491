/*
 * Handles a password change for the signed-in user. validateInput trims the three inputs into
 * fields, checks them in order, and shows an error with focus on the first field that fails.
 * submitChangePassword posts the trimmed old and new passwords with the session token and leaves
 * the outcome to PasswordChangeCallback. It reads the values validateInput stored, so validation
 * has to run first. The two dialog helpers store the dialog they show in the dialog field, where
 * the click listeners they attach can reach it.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.SessionManager;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyEditText;
import com.brinetia.gdceapp.utils.MyTextView;
import com.brinetia.gdceapp.model.UserSession;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

public class ChangePasswordActivity extends ActivityController {

    Context context;
    MyEditText currentPasswordInput;
    MyEditText newPasswordInput;
    MyEditText confirmPasswordInput;
    /**
     * Holds the dialog most recently shown by showMessageDialog or showSuccessDialog. Each call
     * replaces it.
     */
    AlertDialog dialog;
    /**
     * Loaded from an asset in onCreate. The dialogs and showError use it, so it is null before
     * onCreate.
     */
    Typeface typeface;
    /**
     * These three hold trimmed input written by validateInput. submitChangePassword sends
     * currentPassword and newPassword.
     */
    String currentPassword;
    String newPassword;
    String confirmPassword;
    RelativeLayout loadingLayout;
    int counter = 0;
    private TextInputLayout currentWrapper;
    private TextInputLayout newWrapper;
    private TextInputLayout dobWrapper;
    private Button submitButton;

    /**
     * Reuses the layout_not_internet dialog for any message. The caller supplies both message and
     * button text, and the button gets a ChangePasswordDismissListener.
     */
    static void showMessageDialog(ChangePasswordActivity activity, String message, String buttonText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_not_internet, null);
        builder.setView(view);
        Button button = (Button) view.findViewById(R.id.btnClose);
        ((MyTextView) view.findViewById(R.id.txt_msg)).setText(message);
        button.setTypeface(activity.typeface);
        button.setText(buttonText);
        button.setOnClickListener(new ChangePasswordDismissListener(activity));
        activity.dialog = builder.create();
        activity.dialog.show();
    }

    private void showError(String msg) {
        new AlertUtils().show(msg, ChangePasswordActivity.this, typeface, 3);
    }

    // Shows an error and focuses the first empty or mismatching field.
    static boolean validateInput(ChangePasswordActivity activity) {
        // Trimming makes whitespace-only input count as empty, so "  " fails the check below.
        activity.currentPassword = activity.currentPasswordInput.getText().toString().trim();
        activity.newPassword = activity.newPasswordInput.getText().toString().trim();
        activity.confirmPassword = activity.confirmPasswordInput.getText().toString().trim();
        MyEditText focusInput;
        // Fields are checked in order current, new, confirm, then new against confirm. For
        // example, new "abc" with confirm "abd" shows password_not_match.
        if (!activity.currentPassword.isEmpty() && activity.currentPassword.length() != 0 && activity.currentPassword != null) {
            if (!activity.newPassword.isEmpty() && activity.newPassword.length() != 0 && activity.newPassword != null) {
                int messageId;
                if (!activity.confirmPassword.isEmpty() && activity.confirmPassword.length() != 0 && activity.confirmPassword != null) {
                    if (activity.newPassword.equals(activity.confirmPassword)) {
                        return true;
                    }
                    messageId = R.string.password_not_match;
                } else {
                    messageId = R.string.please_input_confirm_password;
                }
                // Both confirm-field failures, empty and mismatch, share this path and put focus
                // on the confirm input.
                activity.showError(activity.getString(messageId));
                focusInput = activity.confirmPasswordInput;
            } else {
                activity.showError(activity.getString(R.string.please_input_new_password));
                focusInput = activity.newPasswordInput;
            }
        } else {
            activity.showError(activity.getString(R.string.please_input_current_password));
            focusInput = activity.currentPasswordInput;
        }
        // Only the first failing field gets focus. Later fields are not checked.
        focusInput.requestFocus();
        return false;
    }

    static void submitChangePassword(ChangePasswordActivity activity) {
        // getInstance is called with the activity before the static getUser reads the stored user,
        // and its return value is not kept.
        SessionManager.getInstance(activity);
        UserSession user = SessionManager.getUser();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The token from the session user is sent as "Bearer <token>".
        headers.put("Authorization", "Bearer " + user.getToken());
        HashMap<String, String> params = new HashMap<>();
        params.put("new_password", activity.newPassword);
        params.put("old_password", activity.currentPassword);
        // The request starts from the constructor, and the outcome goes to
        // PasswordChangeCallback.
        new ServerRequest(activity.context, AppConstants.changePasswordUrl, Request.Method.POST, params, headers,
                new PasswordChangeCallback(activity), activity.loadingLayout);
    }

    /**
     * Shows a fixed change-completed message. The close button gets a CancelAndBackClickListener
     * holding the activity.
     */
    static void showSuccessDialog(ChangePasswordActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_success, null);
        builder.setView(view);
        Button button = (Button) view.findViewById(R.id.btnClose);
        MyTextView messageText = (MyTextView) view.findViewById(R.id.txt_msg);
        messageText.setTypeface(activity.typeface);
        messageText.setText(activity.getString(R.string.change_password_completed));
        button.setTypeface(activity.typeface);
        button.setOnClickListener(new CancelAndBackClickListener(activity));
        activity.dialog = builder.create();
        activity.dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        context = this;
        AppUtils.getInstance().bindClickListener(findViewById(R.id.linear_change_pwd));

        setupToolbar(getString(R.string.change_password_title));

        // The typeface must be loaded before the wrappers and the button below are styled with it.
        typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");

        currentWrapper = (TextInputLayout) findViewById(R.id.currentWrapper);
        newWrapper = (TextInputLayout) findViewById(R.id.newWrapper);
        dobWrapper = (TextInputLayout) findViewById(R.id.datebirthWrapper);

        currentPasswordInput = (MyEditText) findViewById(R.id.edt_current_password);
        newPasswordInput = (MyEditText) findViewById(R.id.edt_new_pass);
        confirmPasswordInput = (MyEditText) findViewById(R.id.edt_confirm_pass);

        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);

        currentWrapper.setTypeface(typeface);
        newWrapper.setTypeface(typeface);
        dobWrapper.setTypeface(typeface);

        submitButton = (Button) findViewById(R.id.btnSubmit);
        submitButton.setTypeface(typeface);

        // The listener gets the activity so it can reach the static validation and submit helpers
        // and their fields.
        submitButton.setOnClickListener(new ChangePasswordClickListener(ChangePasswordActivity.this));

    }
}
