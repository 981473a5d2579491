/*
 * Sign-up screen that collects a phone number, customs ID, birth date and a picked photo, and
 * hosts a WebView that loads the web registration page. onCreate binds the views and fonts,
 * attaches text watchers and click listeners, and starts the page load with the loading overlay
 * shown. The static helpers take the activity as an argument and read or write its package-visible
 * fields. validateInput fills phoneNumber, customsId and birthDate and checks imageSelected,
 * submitSignUp queues the network request, and both dialog helpers write the single dialog field.
 * Picked images come back through onActivityResult, which sets bitmap, imageUri and imageSelected.
 */
package com.brinetia.gdceapp.vehicle;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.android.volley.DefaultRetryPolicy;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.JsonRequest;
import com.brinetia.gdceapp.utils.MyEditText;
import com.brinetia.gdceapp.utils.MyTextView;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.google.android.material.textfield.TextInputLayout;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivitySignUp extends ActivityController {

    /**
     * Package-visible so the static helpers can style dialogs and toasts with it; it stays null
     * until onCreate creates it from the asset.
     */
    Typeface mef1Typeface;
    private Typeface ubuntuTypeface;
    private Button submitButton;
    private ImageView imageView;
    private TextInputLayout phoneWrapper;
    private TextInputLayout customsIdWrapper;
    private TextInputLayout birthDateWrapper;
    private MyTextView fileNameText;
    private LinearLayout choosePhotoLayout;
    MyEditText phoneInput;
    MyEditText customsIdInput;
    MyEditText birthDateInput;
    RelativeLayout loadingLayout;
    String lastTypedChar = " ";
    Bitmap bitmap;
    private Uri imageUri;
    private WebView webView;
    AlertDialog dialog;

    String phoneNumber;
    String customsId;
    String birthDate;
    Context context;

    private int defaultLimit = 24;
    private int selectionState = 0;

    /**
     * choosePhoto requests both permissions together, but onRequestPermissionsResult checks only
     * the first result, the storage permission.
     */
    static final String[] requiredPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Value 1 is also the permission request code used in choosePhoto, so a grant there lands in
     * the gallery branch of onRequestPermissionsResult. The picked image then returns under this
     * code and is decoded in onActivityResult, the same as picker code 99.
     */
    private static int requestGallery = 1;
    private static int requestCamera = 2;

    int imageSelected = 0;

    /**
     * Builds a dialog from the no-internet layout with the given message and button label, and
     * shows it at once. It overwrites activity.dialog, so the field no longer points to any dialog
     * opened before. The close button's listener receives the activity.
     */
    static void showNoInternetDialog(ActivitySignUp activity, String message, String buttonText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_not_internet, null);
        builder.setView(view);
        Button closeButton = view.findViewById(R.id.btnClose);
        ((MyTextView) view.findViewById(R.id.txt_msg)).setText(message);
        closeButton.setTypeface(activity.mef1Typeface);
        closeButton.setText(buttonText);
        closeButton.setOnClickListener(new DismissDialogClickListener(activity));
        activity.dialog = builder.create();
        activity.dialog.show();
    }

    /**
     * Parses with dd/MM/yyyy, then formats the parsed date back and accepts the input only if it
     * round-trips exactly. So 31/02/yyyy, which the lenient parser rolls into early March, is
     * rejected. So is 1/2/yyyy, which formats back with leading zeros, and so is any text after
     * the year.
     */
    private static boolean isValidDate(String inDate) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        try {
            Date date = dateFormat.parse(inDate);
            if (!inDate.equals(dateFormat.format(date))) {
                date = null;
            }
            return date != null;
        } catch (ParseException pe) {
            // Text that does not begin with a dd/MM/yyyy pattern is logged here and reported as
            // invalid.
            pe.printStackTrace();
        }

        return false;
    }

    /**
     * This is a toast in the mef1 font; the 3 is passed to AlertUtils unchanged.
     */
    final void showMessage(String message) {

        new AlertUtils().show(message, this, mef1Typeface, 3);
    }

    /**
     * Without both permissions, this only asks for them under request code 1 and returns. The
     * picker then opens from the gallery branch of onRequestPermissionsResult, not from here. With
     * the permissions, it starts the ImagePicker chooser under request code 99. The cast needs
     * context to be this activity, as set in onCreate.
     */
    static void choosePhoto(ActivitySignUp activity) {
        if (!AppUtils.getInstance().hasPermissions(activity.context, requiredPermissions)) {
            ActivityCompat.requestPermissions((Activity) activity.context, requiredPermissions, 1);
            return;
        }
        activity.startActivityForResult(ImagePicker.getPickImageIntent(activity), 99);
    }

    /**
     * Copies the trimmed field texts into the activity's fields, then checks in a fixed order:
     * phone length, phone presence, customs ID, birth date presence, birth date format, photo. The
     * first failure shows its toast, moves focus to that field (except for the photo) and returns
     * false. Only true leaves every field checked.
     */
    static boolean validateInput(ActivitySignUp activity) {
        activity.phoneNumber = activity.phoneInput.getText().toString().trim();
        activity.customsId = activity.customsIdInput.getText().toString().trim();
        activity.birthDate = activity.birthDateInput.getText().toString().trim();

        // remove the dashes added while typing the phone number
        String[] phoneParts = activity.phoneNumber.split("-");
        String digits = "";
        for (int index = 0; index < phoneParts.length; index++) {
            digits = digits + phoneParts[index];
        }
        // For example, "012-345-678" becomes "012345678", which is 9 digits and passes the length
        // check.
        activity.phoneNumber = digits;

        // Fewer than 9 digits fails. An empty field also fails here, so it gets the invalid-phone
        // message.
        if (activity.phoneNumber.length() < 9) {
            activity.showMessage(activity.getString(R.string.phone_invalid));
            activity.phoneInput.requestFocus();
            return false;
        }
        if (activity.phoneNumber.isEmpty() || activity.phoneNumber.length() == 0 || activity.phoneNumber == null) {
            activity.showMessage(activity.getString(R.string.please_input_phone_no));
            activity.phoneInput.requestFocus();
            return false;
        }
        if (activity.customsId.isEmpty() || activity.customsId.length() == 0 || activity.customsId == null) {
            activity.showMessage(activity.getString(R.string.please_customs_id));
            activity.customsIdInput.requestFocus();
            return false;
        }
        if (activity.birthDate.isEmpty() || activity.birthDate.length() == 0 || activity.birthDate == null) {
            activity.showMessage(activity.getString(R.string.please_input_date_of_birth));
            activity.birthDateInput.requestFocus();
            return false;
        }
        // This runs only after the presence check, so the parser never sees empty text.
        if (!isValidDate(activity.birthDate)) {
            activity.showMessage(activity.getString(R.string.date_not_valid));
            activity.birthDateInput.requestFocus();
            return false;
        }
        // imageSelected is set in onActivityResult; 0 means no picked image has been decoded
        // yet.
        if (activity.imageSelected == 0) {
            activity.showMessage(activity.getString(R.string.no_image_to_upload));
            return false;
        }
        return true;
    }

    /**
     * Shows the loading overlay, then queues a SignUpRequest to the sign-up URL with success and
     * error listeners that both receive the activity. This method does not hide the overlay.
     */
    static void submitSignUp(ActivitySignUp activity) {
        activity.loadingLayout.setVisibility(View.VISIBLE);
        JsonRequest request = new SignUpRequest(activity, AppConstants.signUpUrl,
                new SignUpSuccessListener(activity), new SignUpErrorListener(activity));
        // 20 second timeout
        request.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // add returns at once; the response arrives later through the listeners.
        ServerRequest.queue(activity).add(request);
    }

    /**
     * The success dialog is stored in activity.dialog, replacing any earlier one, and its close
     * button is handled by SignUpDismissBackClickListener.
     */
    static void showSuccessDialog(ActivitySignUp activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_success, null);
        builder.setView(view);
        Button closeButton = view.findViewById(R.id.btnClose);
        MyTextView messageText = view.findViewById(R.id.txt_msg);
        messageText.setTypeface(activity.mef1Typeface);
        messageText.setText(activity.getString(R.string.completed_sign_up));
        closeButton.setTypeface(activity.mef1Typeface);
        closeButton.setOnClickListener(new SignUpDismissBackClickListener(activity));
        activity.dialog = builder.create();
        activity.dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * setContentView must run before every findViewById. Both typefaces must exist before the
     * setTypeface calls below and before any helper reads mef1Typeface.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        // choosePhoto casts this reference back to Activity to request permissions.
        context = this;

        setupToolbar(getString(R.string.sign_up_title));

        AppUtils.getInstance().bindClickListener(findViewById(R.id.relative_layout));

        submitButton = findViewById(R.id.btnSignup);
        imageView = findViewById(R.id.imageView);
        phoneWrapper = findViewById(R.id.phoneWrapper);
        customsIdWrapper = findViewById(R.id.cusIDWrapper);
        birthDateWrapper = findViewById(R.id.datebirthWrapper);
        phoneInput = findViewById(R.id.txt_phone);
        customsIdInput = findViewById(R.id.txt_cus_id);
        birthDateInput = findViewById(R.id.txt_date_of_birth);
        choosePhotoLayout = findViewById(R.id.layout_chose_photo);
        fileNameText = findViewById(R.id.filename);
        loadingLayout = findViewById(R.id.layout_loading);

        ubuntuTypeface = Typeface.createFromAsset(getAssets(), "ubuntu.ttf");
        mef1Typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");

        phoneInput.setTypeface(ubuntuTypeface);
        customsIdInput.setTypeface(ubuntuTypeface);
        birthDateInput.setTypeface(ubuntuTypeface);
        phoneWrapper.setTypeface(mef1Typeface);
        customsIdWrapper.setTypeface(mef1Typeface);
        birthDateWrapper.setTypeface(mef1Typeface);
        submitButton.setTypeface(mef1Typeface);

        phoneInput.addTextChangedListener(new DashFormatWatcher(this));
        birthDateInput.addTextChangedListener(new DateFormatWatcher(this));

        choosePhotoLayout.setOnClickListener(new SignUpPrimaryClickListener(this));

        imageView.setOnClickListener(new SignUpSecondaryClickListener(this));

        submitButton.setOnClickListener(new SignUpSubmitClickListener(this));

        webView = findViewById(R.id.web_view);
        // JavaScript and DOM storage are turned on for the registration page. Pinch zoom works
        // while the on-screen zoom buttons stay hidden.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new SignUpWebViewClient(this));

        // The overlay is shown before the load starts; nothing in this method hides it.
        loadingLayout.setVisibility(View.VISIBLE);
        webView.loadUrl(AppConstants.webRegisterUrl);
    }

    /**
     * Only grantResults[0] is checked. For choosePhoto's request (code 1, storage first), a
     * granted storage permission opens the gallery even if the camera was refused. An empty result
     * array counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == requestGallery) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // The result of the chooser returns under requestGallery and is decoded in
                // onActivityResult.
                startActivityForResult(Intent.createChooser(intent, "SELECT IMAGE"), requestGallery);
            } else {
                Toast.makeText(getApplicationContext(), "You don't have permission to access gallery!", Toast.LENGTH_LONG).show();
            }
        }
        else if (requestCode == requestCamera) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, requestCamera);
            } else {
                Toast.makeText(getApplicationContext(), "You don't have permission to access camera!", Toast.LENGTH_LONG).show();
            }
        }
        else {
            // Any other request code goes to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Tests reachability by resolving AppConstants.serverHost through DNS and returns false when
     * the lookup throws UnknownHostException. The lookup blocks the calling thread.
     */
    public static boolean isInternetAvailable() {
        try {
            return !InetAddress.getByName(AppConstants.serverHost).equals("");
        } catch (UnknownHostException e) {
            return false;
        }

    }


    /**
     * Results other than RESULT_OK are ignored. Codes 99 (ImagePicker chooser) and requestGallery
     * (gallery chooser) share the same decode path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 99 || requestCode == requestGallery) {

                Bitmap picked = ImagePicker.getBitmapFromResult(this, resultCode, data);

                // imageSelected, the bitmap, the preview and imageUri change only when a bitmap was
                // decoded from the result, so a failed decode keeps the earlier selection.
                if (picked != null) {

                    imageSelected = 1;
                    bitmap = picked;
                    imageUri = ImagePicker.getUriFromResult(this, resultCode, data);

                    imageView.setImageBitmap(bitmap);
                }
            }
        }


    }
}
