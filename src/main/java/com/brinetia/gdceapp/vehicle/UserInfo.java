/*
 * Shows the signed-in user's profile, read from the SessionManager user, and offers logout through
 * a confirmation dialog. onCreate fills each text view, putting a not-available string in place of
 * an empty office or customer id, and loads the photo with Glide. The static showLogoutDialog
 * builds the dialog from the layout_logout layout and stores it in alertDialog so the listeners
 * given this activity can reach it. saveLogin writes one string to the "login" preferences file.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyTextView;
import com.brinetia.gdceapp.utils.ReceiptHelper;
import com.brinetia.gdceapp.utils.SessionManager;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfo extends ActivityController {
    private ImageButton backButton;
    private ImageView userIconView;
    private MyTextView fullNameView;
    private MyTextView cusIdView;
    private MyTextView usernameView;
    private MyTextView officePlaceView;
    private MyTextView genderView;
    private MyTextView emailView;
    private MyTextView phoneView;
    private CircleImageView avatarView;
    private Context context;
    Typeface typeface;

    /**
     * Created from the application context in onCreate.
     */
    LanguagePrefs userSessionHelper;
    private LinearLayout logoutLayout;

    /**
     * Static, so the last file opened by saveLogin is shared by every instance.
     */
    static SharedPreferences preferences;
    private static SharedPreferences.Editor preferencesEditor;

    /**
     * Set each time showLogoutDialog runs, so it holds only the most recent dialog.
     */
    AlertDialog alertDialog;

    // Shows the logout confirmation dialog.
    static void showLogoutDialog(UserInfo info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(info);
        // A null parent is passed because the dialog supplies the parent once setView is called.
        View view = LayoutInflater.from(info).inflate(R.layout.layout_logout, null);
        builder.setView(view);
        Button logoutButton = (Button) view.findViewById(R.id.btnLogout);
        Button closeButton = (Button) view.findViewById(R.id.btnClose);
        // Both buttons use the typeface loaded in onCreate, so this must run after onCreate.
        logoutButton.setTypeface(info.typeface);
        closeButton.setTypeface(info.typeface);
        logoutButton.setOnClickListener(new LogoutClickListener(info));
        closeButton.setOnClickListener(new LogoutDialogCancelListener(info));
        info.alertDialog = builder.create();
        info.alertDialog.show();
    }

    public final void saveLogin(String value) {

        // Private "login" preferences file, with the value stored under the key of the same name.
        preferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        preferencesEditor.putString("login", value);
        // commit writes synchronously and returns whether it worked; that result is ignored here.
        preferencesEditor.commit();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        this.context = this;

        userSessionHelper = new LanguagePrefs(getApplicationContext());

        backButton = (ImageButton) findViewById(R.id.btnBack);
        // Tints the back icon white.
        backButton.setColorFilter(Color.WHITE);

        fullNameView = (MyTextView) findViewById(R.id.txtFull_name);
        cusIdView = (MyTextView) findViewById(R.id.txtCus_id);
        usernameView = (MyTextView) findViewById(R.id.txtUsername);
        officePlaceView = (MyTextView) findViewById(R.id.txtOffice_place);
        genderView = (MyTextView) findViewById(R.id.txtGender);
        emailView = (MyTextView) findViewById(R.id.txtEmail);
        phoneView = (MyTextView) findViewById(R.id.txtPhone);
        avatarView = (CircleImageView)findViewById(R.id.imageView);
        userIconView = (ImageView) findViewById(R.id.iv_user);

        // Used only by the logout dialog's buttons.
        typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");

        logoutLayout = (LinearLayout) findViewById(R.id.layout_logout);

        backButton.setOnClickListener(new UserInfoBackClickListener(this));

        logoutLayout.setOnClickListener(new UserInfoLogoutClickListener(this));

        // The returned instance is discarded; the call is made only for its effect, before getUser
        // reads the session.
        SessionManager.getInstance(this);
        UserSession userSession = SessionManager.getUser();

        fullNameView.setText(userSession.getFullname());
        // An empty customer id is shown as the not-available text by ReceiptHelper.
        cusIdView.setText(ReceiptHelper.getInstance().getDisplayOrNA(userSession.getCusid()));
        usernameView.setText(userSession.getUsername());
        String office = userSession.getOffice();

        // An empty office becomes the localized not-available string.
        if(AppUtils.getInstance().isEmpty(office)){
            office = getString(R.string.na);
        }

        officePlaceView.setText(office);

        String gender;

        // Only the exact lowercase "m" picks the first label; any other value, including "M", gets
        // the second.
        if(userSession.getGender().equals("m")) {
            gender = "\u1794\u17d2\u179a\u17bb\u179f";
            genderView.setText(gender);
        } else {
            gender = "\u179f\u17d2\u179a\u17b8";
            genderView.setText(gender);

        }

        emailView.setText(userSession.getEmail());
        phoneView.setText(userSession.getPhone());

        // The same default user icon is shown while the photo loads and if it fails. Disk caching
        // of both the original and the resized image, plus high priority, favours a fast reload of
        // the photo.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_customs_user)
                .error(R.drawable.ic_customs_user)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);

        // The photo goes into userIconView.
        Glide.with(context).load(userSession.getPhoto()).apply(options).into(userIconView);

    }


}
