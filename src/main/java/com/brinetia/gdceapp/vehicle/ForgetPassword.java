/*
 * Starts a password reset from a phone number and a date of birth. onCreate loads the web login
 * page into an embedded WebView with the loading layout showing. It attaches formatting watchers
 * to both fields and a submit listener to the button, each given the activity. The static helpers
 * take the activity explicitly and work through its package-private fields. validateInput fills
 * phoneNumber and dateOfBirth, and submitForm then posts them. For that reason validateInput has
 * to run first, or submitForm sends whatever those fields last held.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.MyEditText;
import com.brinetia.gdceapp.utils.MyTextView;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

public class ForgetPassword extends ActivityController {
    androidx.appcompat.app.AlertDialog dialog;

    private Button submitButton;
    MyEditText phoneEdit,dateOfBirthEdit;
    String phoneNumber,dateOfBirth;
    RelativeLayout loadingLayout;
    Context context;
    Typeface typeface;
    private TextInputLayout phoneWrapper, birthdateWrapper;
    private WebView webView;

    // place holder
    private com.brinetia.gdceapp.adapter.EmptyPlaceholder placeholder=null;

    private int attempts = 0;

    String delimiter = " ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        context = this;

        setupToolbar(getString(R.string.forget_password_title));


        
        // This single typeface from the mef1.ttf asset is shared by the field wrappers, the submit
        // button, the dialog's close button and the error alerts.
        typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");

        // text input
        phoneWrapper = (TextInputLayout) findViewById(R.id.phoneWrapper);
        birthdateWrapper = (TextInputLayout) findViewById(R.id.birthdateWrapper);

        // EditTexts
        phoneEdit = (MyEditText) findViewById(R.id.edt_phone_no);
        dateOfBirthEdit = (MyEditText) findViewById(R.id.edt_date_of_birth);
        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);

        webView = (WebView) findViewById(R.id.web_view);
        WebView php = webView;

        // JavaScript and DOM storage are turned on for the page. Pinch zoom is built in, but the
        // on-screen zoom buttons are hidden.
        WebSettings browserSettings = php.getSettings();
        browserSettings.setJavaScriptEnabled(true);
        browserSettings.setDomStorageEnabled(true);
        browserSettings.setBuiltInZoomControls(true);
        browserSettings.setDisplayZoomControls(false);

        WebChromeClient client = new WebChromeClient();
        php.setWebChromeClient(client);
        php.setWebViewClient(new ForgetPasswordWebViewClient(this));
        // The loading overlay is made visible before loadUrl starts the page load.
        loadingLayout.setVisibility(View.VISIBLE);
        php.loadUrl(AppConstants.webLoginUrl);

        // Each watcher receives the activity rather than just the field, so it can reach the
        // activity's state.
        phoneEdit.addTextChangedListener(new DashFormatTextWatcher(this));

        dateOfBirthEdit.addTextChangedListener(new SlashFormatTextWatcher(this));

        phoneWrapper.setTypeface(typeface);
        birthdateWrapper.setTypeface(typeface);

        submitButton = (Button) findViewById(R.id.btnSubmit);
        submitButton.setTypeface(typeface);
        submitButton.setOnClickListener(new ForgetPasswordSubmitListener(this));

    }

    /**
     * Builds a dialog from the layout_not_internet view with the given message and button text.
     * The new dialog is stored in activity.dialog, replacing any earlier reference, and the close
     * button's listener is given the activity so it can reach that field.
     */
    static void showMessageDialog(ForgetPassword activity, String message, String buttonText) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_not_internet, null);
        builder.setView(view);
        Button closeButton = (Button) view.findViewById(R.id.btnClose);
        ((MyTextView) view.findViewById(R.id.txt_msg)).setText(message);
        closeButton.setTypeface(activity.typeface);
        closeButton.setText(buttonText);
        closeButton.setOnClickListener(new ForgetPasswordDismissListener(activity));
        activity.dialog = builder.create();
        activity.dialog.show();
    }

    /**
     * The typeface and the fixed value 3 are passed straight to AlertUtils together with the
     * message.
     */
    private void showError(String message) {
    AlertUtils toaster=new AlertUtils();
    toaster.show(message,this,typeface,3);
    }

    /**
     * Reads and trims both fields into the activity's fields and removes dashes from the phone
     * number. The phone is checked first, then the date of birth. The first empty value shows its
     * string resource as an error, moves focus to that field and returns false.
     */
    static boolean validateInput(ForgetPassword activity) {
        activity.phoneNumber = activity.phoneEdit.getText().toString().trim();
        activity.dateOfBirth = activity.dateOfBirthEdit.getText().toString().trim();
        // strip the dashes inserted by the phone formatter
        String[] parts = activity.phoneNumber.split("-");
        // Rejoining the pieces removes every dash, so "12-34-56" becomes "12345656"; input without
        // dashes splits into one piece and is kept as is. An empty field splits into a single
        // empty piece, which stays empty and fails the check below.
        String joined = "";
        for (String part : parts) {
            joined = joined + part;
            System.out.println("item_image_noted = ".concat(String.valueOf(part)));
        }
        activity.phoneNumber = joined;
        if (!activity.phoneNumber.isEmpty() && activity.phoneNumber.length() != 0 && activity.phoneNumber != null) {
            if (!activity.dateOfBirth.isEmpty() && activity.dateOfBirth.length() != 0 && activity.dateOfBirth != null) {
                return true;
            }
            activity.showError(activity.getString(R.string.please_input_date_of_birth));
            activity.dateOfBirthEdit.requestFocus();
            return false;
        }
        activity.showError(activity.getString(R.string.please_input_phone_no));
        activity.phoneEdit.requestFocus();
        return false;
    }

    /**
     * Posts phone_number, date_of_birth and step "1" to forgetPasswordUrl with an empty header
     * map. The values come from the fields that validateInput last set. The callback is given the
     * activity, and the loading layout is passed to the request.
     */
    static void submitForm(ForgetPassword activity) {
        HashMap headers = new HashMap<>();
        HashMap params = new HashMap<>();
        params.put("phone_number", activity.phoneNumber);
        params.put("date_of_birth", activity.dateOfBirth);
        params.put("step", "1");
        new ServerRequest(activity.context, AppConstants.forgetPasswordUrl, Request.Method.POST, params, headers,
                new ForgetPasswordResponseCallback(activity), activity.loadingLayout);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
