/*
 * Login screen: it reads a username and password, checks them and sends them to the login URL. It
 * also offers register and forgot-password links and a language switch. applyLocale chooses fonts
 * from LanguagePrefs: Ubuntu for English, otherwise the mef fonts. It then sets the switch to
 * match. validateInput fills the username and password fields, and requestLogin is given those
 * values and builds a query-string URL from them. The response goes to LoginResponseHandler, which
 * holds the activity. The SharedPreferences fields are static, so every instance shares them.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyEditText;
import com.brinetia.gdceapp.utils.MyTextView;
import com.brinetia.gdceapp.utils.ReceiptHelper;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.google.android.material.textfield.TextInputLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LoginActivity extends ActivityController {
    private TextInputLayout usernameWrapper, passwordWrapper;
    private Button loginButton;
    private Button registerButton;
    private MyTextView titleText;
    private MyTextView companyText;
    private MyTextView forgetPasswordText;
    private SwitchCompat languageSwitch;
    MyEditText usernameEdit, passwordEdit;
    String username, password;
    Typeface titleFont;
    private Typeface bodyFont;
    String errorMessage = "";

    // place holder
    private com.brinetia.gdceapp.adapter.EmptyPlaceholder placeholder = null;
    private Typeface mefFont, ubuntuFont;
    LanguagePrefs localeHelper;
    /**
     * These static fields are shared by every instance of the activity and are reassigned each
     * time loadLocalePreferences runs.
     */
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor preferencesEditor;
    static android.content.SharedPreferences.Editor localeEditor;
    static boolean languageChanged;
    private static boolean khmerMode;
    private RelativeLayout loadingLayout;

    // dialog
    androidx.appcompat.app.AlertDialog dialog;

    private int attempts = 0;
    private Boolean passwordVisible = false;
    Context context;


    /**
     * The URL is loginUrl, then the encoded username, then "&password=" and the encoded password,
     * then loginUrlSuffix. The loading view is looked up by id here instead of using the
     * loadingLayout field.
     */
    static void requestLogin(LoginActivity activity, String username, String password) {
        String loginUrl = AppConstants.loginUrl + encodeQueryValue(username) + "&password="
                + encodeQueryValue(password) + AppConstants.loginUrlSuffix;
        new ServerRequest(activity.context, loginUrl, new LoginResponseHandler(activity), activity.findViewById(R.id.layout_loading));
    }

    /**
     * Form-encodes a value so that characters such as "&" cannot break the query. For example,
     * "p&ss w" becomes "p%26ss+w". A null value returns null, which string concatenation in
     * requestLogin turns into the text "null".
     */
    private static String encodeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Errors always use mefFont, whichever language is selected.
     */
    private void showError(String message) {
        AlertUtils toaster=new AlertUtils();
        toaster.show(message,this,mefFont,3);
    }

    /**
     * Uses the same layout_not_internet view as the other screens and styles the button with the
     * current titleFont. The dialog is kept in activity.dialog, and the dismiss listener receives
     * the activity.
     */
    static void showMessageDialog(LoginActivity activity, String message, String buttonText) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_not_internet, null);
        builder.setView(view);
        Button closeButton = (Button) view.findViewById(R.id.btnClose);
        ((MyTextView) view.findViewById(R.id.txt_msg)).setText(message);
        closeButton.setTypeface(activity.titleFont);
        closeButton.setText(buttonText);
        closeButton.setOnClickListener(new LoginDialogDismissClickListener(activity));
        activity.dialog = builder.create();
        if (activity.dialog != null) {
            activity.dialog.show();
        }
    }

    /**
     * Trims both fields into username and password. The checks run in order: username present,
     * password present, then username format. A missing value shows its string resource and
     * focuses its field. A bad format shows the fixed message below and leaves focus unchanged.
     */
    static boolean validateInput(LoginActivity activity) {
        activity.username = activity.usernameEdit.getText().toString().trim();
        activity.password = activity.passwordEdit.getText().toString().trim();
        if (!activity.username.isEmpty() && activity.username.length() != 0 && activity.username != null) {
            if (!activity.password.isEmpty() && activity.password.length() != 0 && activity.password != null) {
                // The username must equal its own lower-case form and contain no space, so "Ann"
                // fails while "ann2" passes, because digits have no case.
                String name = String.valueOf(activity.username);
                // usernames must be lower case and contain no spaces
                if (name.equals(name.toLowerCase()) && !activity.username.contains(" ")) {
                    return true;
                }
                activity.showError("\u1788\u17d2\u1798\u17c4\u17c7\u17a2\u17d2\u1793\u1780\u1794\u17d2\u179a\u17be\u1794\u17d2\u179a\u17b6\u179f\u17cb\u1798\u17b7\u1793\u178f\u17d2\u179a\u17b9\u1798\u178f\u17d2\u179a\u17bc\u179c!!!");
                return false;
            }
            activity.showError(activity.getString(R.string.please_input_password));
            activity.passwordEdit.requestFocus();
            return false;
        }
        activity.showError(activity.getString(R.string.please_input_username));
        activity.usernameEdit.requestFocus();
        return false;
    }

    /**
     * Needs languageSwitch and every text view to be found already, so onCreate calls it last.
     * English gets ubuntu.ttf for both fonts and an unchecked switch. Any other language gets mef1
     * for titles and mef2 for body text and a checked switch.
     */
    final void applyLocale() {
        localeHelper = new LanguagePrefs(getApplicationContext());

        loadLocalePreferences();

        if (localeHelper.isEnglish()) {
            titleFont = Typeface.createFromAsset(getAssets(), "ubuntu.ttf");
            bodyFont = Typeface.createFromAsset(getAssets(), "ubuntu.ttf");
            // If setChecked changes the switch's state, it calls the OnCheckedChangeListener that
            // onCreate registered earlier.
            languageSwitch.setChecked(false);
        } else {
            titleFont = Typeface.createFromAsset(getAssets(), "mef1.ttf");
            bodyFont = Typeface.createFromAsset(getAssets(), "mef2.ttf");
            languageSwitch.setChecked(true);
        }
        // the screen's texts follow the chosen language's fonts
        titleText.setTypeface(titleFont);
        companyText.setTypeface(titleFont);
        loginButton.setTypeface(titleFont);
        forgetPasswordText.setTypeface(bodyFont);
        usernameWrapper.setTypeface(bodyFont);
        passwordWrapper.setTypeface(bodyFont);
    }

    /**
     * Opens the private preferences file "Locale Preference" and keeps an editor for it in the
     * static fields.
     */
    private void loadLocalePreferences() {
        preferences = getSharedPreferences("Locale Preference", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
    }

    @Override
    public void onBackPressed() {
        // Back finishes this activity directly instead of calling the default handling.
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this line and
        // the fullscreen flag come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);

        context = this;

        // initialize variables
        titleText = (MyTextView) findViewById(R.id.title_login);
        companyText = (MyTextView) findViewById(R.id.name_gdce);
        forgetPasswordText = (MyTextView) findViewById(R.id.txt_forget_password);

        // Text input
        usernameWrapper = (TextInputLayout) findViewById(R.id.usernameWrapper);
        passwordWrapper = (TextInputLayout) findViewById(R.id.passwordWrapper);

        // EditTexts
        usernameEdit = (MyEditText) findViewById(R.id.username);
        passwordEdit = (MyEditText) findViewById(R.id.password);

        loginButton = (Button) findViewById(R.id.btnLogin);
        registerButton = (Button) findViewById(R.id.btnRegister);
        languageSwitch = (SwitchCompat) findViewById(R.id.tgLang);
        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);

        // mefFont is loaded no matter which language is chosen, because showError always uses it.
        mefFont = Typeface.createFromAsset(getAssets(), "mef1.ttf");
        ubuntuFont = Typeface.createFromAsset(getAssets(), "ubuntu.ttf");

        // perform toggle
        languageSwitch.setOnTouchListener(new LoginTouchListener(this));

        languageSwitch.setOnCheckedChangeListener(new LoginCheckedChangeListener(this));

        // Login button
        loginButton.setOnClickListener(new LoginButtonClickListener(this));

        // Register click listener
        findViewById(R.id.txt_register).setOnClickListener(new SignUpClickListener(this));

        forgetPasswordText.setOnClickListener(new ForgetPasswordClickListener(this));

        //Apply locale to display correct text
        applyLocale();

        AppUtils.getInstance().bindClickListener(findViewById(R.id.relative_layout));


        ReceiptHelper.getInstance().applyGradientLink((MyTextView)findViewById(R.id.tv_dev), AppConstants.oauthTokenUrl);
    }
}
