/*
 * Runs the home screen once a stored session exists. onCreate checks the login, builds the
 * navigation drawer from three parallel arrays, fills the user header and wires the tiles to other
 * screens. It also sends two server requests, one for the day's exchange rate and one for the
 * user's profile. Drawer taps come back through onClick, which opens screens directly or after a
 * short posted delay and always closes the drawer. A scan started from onResult returns in
 * onActivityResult, which sends the scanned text with the stored latitude and longitude to the
 * server. The static openResultByType routes a result payload by its type string to a matching
 * result screen.
 */
package com.brinetia.gdceapp.vehicle;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Request;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.DialogHelper;
import com.brinetia.gdceapp.utils.MyTextView;
import com.brinetia.gdceapp.utils.ReceiptHelper;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.brinetia.gdceapp.utils.SessionManager;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMain extends ActivityController implements View.OnClickListener, ResultCallback {

    androidx.appcompat.app.AlertDialog sessionDialog;

    /**
     * Drawer entry ids, in the order the rows are inflated. setupNavigationMenu indexes
     * navigationTitles and navIcons by the same position, so all three arrays must keep the same
     * order and length (ten each here). Otherwise a row gets the wrong label or icon, or a shorter
     * array throws ArrayIndexOutOfBoundsException.
     */
    private final int[] navIds = {
            R.id.nav_user,
            R.id.nav_tariffs,
            R.id.nav_clearance_handbook,

            R.id.nav_support,
            R.id.nav_contact,
            R.id.nav_history,
            R.id.nav_fb,
            R.id.nav_website,

            R.id.nav_setting,
            R.id.nav_history_doc,
    };

    /**
     * Filled by setupNavigationMenu from string resources, so the labels come from the current
     * locale's resources.
     */
    String[] navigationTitles;
    /**
     * Icon for each drawer entry, matched to navIds by index; nav_history and nav_history_doc
     * share the same drawable.
     */
    int[] navIcons = {
            R.drawable.ic_nav_user,
            R.drawable.ic_nav_tariff,
            R.drawable.ic_nav_clearance,
            R.drawable.ic_nav_support,
            R.drawable.ic_nav_contact_us,
            R.drawable.ic_nav_history,
            R.drawable.ic_nav_fb,
            R.drawable.ic_nav_website,
            R.drawable.ic_nav_setting,
            R.drawable.ic_nav_history
    };

    private MyTextView navigationName, navigationUsername, cusIdText;
    private ImageView userImage, navUserImage;
    MyTextView exchangeRateText;
    private MyTextView dateDisplay;
    MyTextView usdRateText;
    private SimpleDateFormat dateFormat;

    LanguagePrefs localSettings;
    /**
     * Stored coordinates that stay 0.0 unless onCreate finds a last known location with permission
     * already granted. They are sent as strings with every scan lookup.
     */
    double latitude = 0.0;
    double longitude = 0.0;
    /**
     * Passed to requestPermissions in onCreate; onRequestPermissionsResult ignores other codes.
     */
    private byte permissionRequestCode = 1;
    /**
     * Set to this activity at the start of onCreate. loadUserAvatar and the server requests read
     * it, so they must run after that assignment.
     */
    Context activityContext;
    /**
     * Both location permissions are checked together by hasPermissions and requested together in
     * one call.
     */
    static final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Static, so the preferences and editor last set by saveLogin are shared by every instance of
     * this activity.
     */
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor prefsEditor;

    /**
     * Returns an app deep link when getPackageInfo finds the named package. A missing package
     * throws NameNotFoundException, and any exception falls back to the web page URL, so the
     * result is never null.
     */
    public static Intent getFacebookIntent(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana",0);
            return  new Intent(Intent.ACTION_VIEW,Uri.parse("fb://page/PAGE_ID"));

        }catch (Exception e){
            return  new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/PAGE_ID"));
        }
    }

    /**
     * Each call installs a fresh OpenActivityClickListener, replacing any listener the view
     * already had.
     */
    private void setOpenActivityOnClick(final View view, Class<?> toActivity) {
        view.setOnClickListener(new OpenActivityClickListener(this, toActivity));
    }

    /**
     * Loads the user's photo through Glide, showing the same drawable while loading and on
     * failure. It caches both original and transformed images on disk and asks for high priority.
     * It is used for both the header and drawer avatars.
     */
    private void loadUserAvatar(UserSession user, ImageView imageView) {
        com.bumptech.glide.request.RequestOptions validOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.drawable.ic_customs_user)
                .error(R.drawable.ic_customs_user)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);

        Glide.with(activityContext)
                .load(user.getPhoto())
                .apply(validOptions)
                .into(imageView);
    }

    /**
     * Posts the launch on a new Handler to run 300 ms later, so it runs after onClick has already
     * called closeDrawer. The Handler binds to the calling thread's looper, which is the main
     * thread for click callbacks.
     */
    private void openActivityDelayed(Class<?> activity) {
        final android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new MainStartActivityRunnable(this, activity), 300L);
    }

    /**
     * Builds the drawer list by inflating one item_navigation row per navIds entry and appending
     * each row to linear_inflate.
     */
    private void setupNavigationMenu() {
        navigationTitles = new String[]{
                getString(R.string.nav_user),
                getString(R.string.nav_tariffs),
                getString(R.string.nav_clearance_handbook),
                getString(R.string.nav_support),
                getString(R.string.nav_contact),
                getString(R.string.activity_history_action),
                getString(R.string.nav_fb),
                getString(R.string.nav_website),
                getString(R.string.nav_setting),
                getString(R.string.history_doc),
        };
        // inflate the list
        for (int i = 0; i < navIds.length; i++) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_navigation, null);
            LinearLayout navigation = view.findViewById(R.id.linear_navigation);
            // Giving the row its navIds id is what lets the switch in onClick tell which entry was
            // tapped; this activity is the listener for every row.
            navigation.setId(navIds[i]);
            navigation.setOnClickListener(this);
            MyTextView navigationItem = view.findViewById(R.id.tv_navigation);
            ImageView navigationIcon = view.findViewById(R.id.iv_navigation);
            navigationItem.setText(navigationTitles[i]);
            navigationIcon.setImageResource(navIcons[i]);
            LinearLayout linearNavigation = findViewById(R.id.linear_inflate);
            linearNavigation.addView(view);
        }
    }

    /**
     * Routes a result payload to a screen chosen by type. Every branch except VD passes a map
     * holding type and data. A null type throws NullPointerException at the switch, as a Java
     * switch on a String does.
     */
    public static void openResultByType(Context context, String type, String jsonData, String img) {
        HashMap<String, String> map;
        map = new HashMap<>();
        map.put("type", type);
        map.put("data", jsonData);

        switch (type) {
            // VD is unpacked here instead of being passed on: fields are read from the general,
            // declaration, vehicle and item objects and sent as separate extras. getJSONObject and
            // getString throw on any missing key, which aborts the whole case, so no screen opens.
            case "VD": /*vignette data*/
                try {
                    JSONObject vgnData = new JSONObject(jsonData);

                    /*get general*/
                    JSONObject vgnData_general = vgnData.getJSONObject("general");
                    String cuo_cod = vgnData_general.getString("cuo_cod");
                    String cuo_name = vgnData_general.getString("cuo_name");

                    /*get declaration*/
                    JSONObject vgnData_declaration = vgnData_general.getJSONObject("declaration");
                    String reg_nbr = vgnData_declaration.getString("reg_nbr");
                    String reg_ser = vgnData_declaration.getString("reg_ser");
                    // The value is N/A only when both parts are empty; otherwise series and number
                    // are joined. For example, series A and number 123 give A 123, and an empty
                    // series alone leaves a leading space, giving " 123".
                    String sad_nbr = AppUtils.getInstance().isEmpty(reg_nbr) && AppUtils.getInstance().isEmpty(reg_ser) ? "N/A" : reg_ser + " " + reg_nbr;

                    // Reformats the registration date from yyyy-MM-dd into the app-wide
                    // AppConstants.dateFormat.
                    String reg_dat = AppUtils.getInstance().formatDate(vgnData_declaration.getString("reg_dat"), "yyyy-MM-dd", AppConstants.dateFormat);

                    /*get vehicle*/
                    JSONObject vgnData_vehicle = vgnData_general.getJSONObject("vehicle");
                    String ide_nbr = vgnData_vehicle.getString("ide_nbr");
                    String ide_ser = vgnData_vehicle.getString("ide_ser");
                    String ide_yea = vgnData_vehicle.getString("ide_yea");

                    //get declarant
                    String dec_cod = vgnData_general.getString("dec_cod");
                    String dec_name = vgnData_general.getString("dec_name");

                    //get company
                    String cmp_cod = vgnData_general.getString("cmp_cod");
                    String cmp_nam = vgnData_general.getString("cmp_nam");

                    /*get item*/
                    JSONObject vgnData_item = vgnData.getJSONObject("item");
                    String itm_dsc = vgnData_item.getString("itm_dsc");
                    String chasis_nbr = vgnData_item.getString("chasis_nbr");
                    String engine_nbr = vgnData_item.getString("engine_nbr");
                    String vignette_nbr = vgnData_item.getString("vignette_nbr");

                    Intent intentResultVignette = new Intent(context, ResultVignette.class);
                    // Year, series and number joined by single spaces.
                    intentResultVignette.putExtra("vehicle_nbr", ide_yea + " " + ide_ser + " " + ide_nbr);
                    intentResultVignette.putExtra("cus_office", cuo_cod + " - " + cuo_name);
                    intentResultVignette.putExtra("sad_nbr", sad_nbr);
                    intentResultVignette.putExtra("sad_date", reg_dat);
                    intentResultVignette.putExtra("dec_cod", dec_cod);
                    intentResultVignette.putExtra("dec_name", dec_name);
                    intentResultVignette.putExtra("cmp_cod", cmp_cod);
                    intentResultVignette.putExtra("cmp_nam", cmp_nam);
                    intentResultVignette.putExtra("itm_dsc", itm_dsc);
                    // The extra key is spelled chassis_nbr, while the JSON key read above is
                    // chasis_nbr; a receiver must use the extra's spelling.
                    intentResultVignette.putExtra("chassis_nbr", chasis_nbr);
                    intentResultVignette.putExtra("engine_nbr", engine_nbr);
                    intentResultVignette.putExtra("vignette_nbr", vignette_nbr);
                    context.startActivity(intentResultVignette);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case "sad":
                AppUtils.getInstance().startActivityWithMap(context, ActivitySAD.class, map);
                break;

            case "payment":
                AppUtils.getInstance().startActivityWithMap(context, ActivityReceiptPayment.class, map);
                break;

            case "other payment":
                AppUtils.getInstance().startActivityWithMap(context, ActivityReceiptOtherPayment.class, map);
                break;

            case "deposit":
                AppUtils.getInstance().startActivityWithMap(context, ActivityReceiptDeposit.class, map);
                break;

            // Both summary declaration variants open the same screen; the map still carries which
            // variant it was under type.
            case "summary declaration SE":
            case "summary declaration SI":
                AppUtils.getInstance().startActivityWithMap(context, ActivitySummaryDeclaration.class, map);
                break;

            case "transit":
                AppUtils.getInstance().startActivityWithMap(context, ActivityTransitResult.class, map);
                break;

            case "TD":
                AppUtils.getInstance().startActivityWithMap(context, ActivityTransportDocResult.class, map);
                break;

            // Only this case and PT use img: here it is stored under seal_number, and for PT under
            // img.
            case "customs_seal":
                map.put("seal_number", img);
                AppUtils.getInstance().startActivityWithMap(context, ActivitySealResult.class, map);
                break;

            case "local goods":
                AppUtils.getInstance().startActivityWithMap(context, ActivityLocalGoods.class, map);
                break;

            case "PD":
                AppUtils.getInstance().startActivityWithMap(context, PetDocResult.class, map);
                break;

            case "PT":
                map.put("img", img);
                AppUtils.getInstance().startActivityWithMap(context, PetroResult.class, map);
                break;

            case "cargo release note":
                AppUtils.getInstance().startActivityWithMap(context, ActivityCargoReleaseNoteResult.class, map);
                break;

            case "duty free shop":
                AppUtils.getInstance().startActivityWithMap(context, ActivityDutyFreeShop.class, map);
                break;

            // Any type not listed, including a known type in different letter case, shows a
            // not-found dialog instead of opening a screen.
            default:
                DialogHelper.getInstance().showSimpleDialog(context, context.getString(R.string.not_found), context.getString(R.string.close));
                break;
        }
    }

    public final void saveLogin(String jsonData) {
        // Each call overwrites the stored login, and commit writes synchronously on the calling
        // thread.
        prefs = getSharedPreferences("login", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.putString("login", jsonData);
        prefsEditor.commit();
    }

    /**
     * Acts only when isActionDown is true. State 10 starts the document scanner, 11 opens the
     * search list, and any other value does nothing.
     */
    @Override
    public final void onResult(boolean isActionDown, int state) {
        final boolean resultState = isActionDown;
        final int resultActionId = state;

        /*override when result done*/
        if (resultState) {
            switch (resultActionId) {

                case 10: /*document scanner camera*/
                    Activity activity = this;
                    // IntentIntegrator starts the scan with its own request code, which
                    // parseActivityResult recognises when the result returns to onActivityResult.
                    IntentIntegrator integrator = new IntentIntegrator(activity);
                    integrator.setCaptureActivity(ActivityCaptureDocuments.class);
                    integrator.addExtra("title", "\u179f\u17d2\u1780\u17c1\u1793\u17af\u1780\u179f\u17b6\u179a\u179a\u17a0\u17d0\u179f");
                    integrator.addExtra("footer", getString(R.string.scan_qr_or_barcode));
                    // A single-space prompt is used, with the title and footer passed as extras to
                    // ActivityCaptureDocuments; orientation is left free and the beep is off.
                    integrator.setPrompt(" ");
                    integrator.setOrientationLocked(false);
                    integrator.setBeepEnabled(false);
                    integrator.initiateScan();
                    break;

                case 11:
                    startActivity(new Intent(getApplicationContext(), ActivitySearchLists.class));
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * parseActivityResult returns null for results that did not come from the scanner, and those
     * go to the superclass. A scanner result with null contents means the scan ended without data,
     * and only an alert is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            if (scanResult.getContents() == null) {
                AlertUtils.show("\u1794\u17b7\u1791\u1780\u17b6\u179a\u179f\u17d2\u1780\u17c2\u1793", ActivityMain.this, null, 1);
            } else {
                String qrCode = scanResult.getContents();
                if (qrCode.contains("http")) {
                    qrCode = "h" + qrCode;
                }

                /*show result data*/
                HashMap<String, String> params = new HashMap<>();
                params.put("value", String.valueOf(qrCode));
                // Coordinates go as decimal strings, 0.0 for each when no location was read in
                // onCreate.
                params.put("lat", "" + latitude);
                params.put("lng", "" + longitude);

                // layout_loading is shown while the lookup runs. The reply goes to
                // QrLookupResponseHandler along with the code and the parameters that were sent.
                ReceiptHelper.getInstance().sendQrRequest(activityContext, params, new QrLookupResponseHandler(this, qrCode, params), findViewById(R.id.layout_loading));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Back first closes an open drawer and only leaves the screen when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Rows set up in setupNavigationMenu land here. Most open their screen through
     * openActivityDelayed, tariffs and clearance post their own runnables for 200 ms, and the
     * website and social links start at once. Every id, including unknown ones, ends with the
     * drawer closing, which happens before any delayed launch runs.
     */
    @Override
    public void onClick(final View v) {
        Intent intent;
        switch (v.getId()) {

            case R.id.nav_user:
                openActivityDelayed(UserInfo.class);
                break;

            case R.id.nav_tariffs:
                new Handler().postDelayed(new OpenTariffsRunnable(this), 200);
                break;

            case R.id.nav_history:
                openActivityDelayed(ActivityHistoryAction.class);
                break;

            case R.id.nav_support:
                openActivityDelayed(SupportDocActivity.class);
                break;

            case R.id.nav_clearance_handbook:
                Handler handlerClearance = new Handler();
                handlerClearance.postDelayed(new OpenClearanceRunnable(this), 200);
                break;

            case R.id.nav_contact:
                openActivityDelayed(ContactUsActivity.class);
                break;

            case R.id.nav_website:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.agency.example"));
                startActivity(intent);
                break;

            case R.id.nav_fb:
                // Uses the application context only for the package lookup; the returned intent is
                // started from this activity.
                intent = getFacebookIntent(getApplicationContext());
                startActivity(intent);
                break;

            case R.id.nav_setting:
                openActivityDelayed(SettingActivity.class);
                break;

            case R.id.nav_history_doc:
                openActivityDelayed(ActivityHistoryDoc.class);
                break;

            default:
                break;
        }

        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
    }

    /**
     * Order matters here. The login check returns before any view is touched, activityContext is
     * set before avatar loading and the requests, and the header views are found before the drawer
     * rows are inflated.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activityContext = this;

        localSettings = new LanguagePrefs(getApplicationContext());
        // Sets the language preference to non-English every time this screen is created.
        localSettings.setEnglish(false);

        // The return value is discarded; this call comes before the static isLoggedIn and getUser
        // reads below.
        SessionManager.getInstance(this);
        if (!SessionManager.isLoggedIn()) {
            // finish is called and LoginActivity started, then the method returns so none of the
            // setup below runs without a session user.
            finish();
            startActivity(new Intent(ActivityMain.this, LoginActivity.class));
            return;
        }
        /*reset badge*/
        AppUtils.getInstance().resetBadgeCount(activityContext);
        /*version update*/
        MyTextView tvVersion = findViewById(R.id.tv_version);
        // The version label is a fixed prefix plus AppConstants.lastUpdate.
        tvVersion.setText("\u1787\u17c6\u1793\u17b6\u1793\u17cb : " + AppConstants.lastUpdate);
        /*end version*/

        /*navigation drawer*/
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // The toggle listens to the drawer, and syncState draws the toolbar icon for the drawer's
        // current open or closed state.
        final androidx.appcompat.app.ActionBarDrawerToggle toggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, drawer, toolbar, R.string.b1_drawer_open, R.string.b1_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // replace the MONOSPACE typeface with the bundled font
        Typeface mFontAwesome = Typeface.createFromAsset(getAssets(), "mef1.ttf");
        Field field = null;
        try {
            field = Typeface.class.getDeclaredField("MONOSPACE");

            field.setAccessible(true);
            field.set(null, mFontAwesome);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        /*Set Navigation User information*/
        SessionManager.getInstance(this);
        // Its getters are called below without a null check, relying on the login check earlier in
        // onCreate.
        final UserSession user = SessionManager.getUser();
        //start navigation view
        navigationName = findViewById(R.id.navigation_name);
        navigationUsername = findViewById(R.id.navigation_username);
        cusIdText = findViewById(R.id.cus_id);
        navUserImage = findViewById(R.id.iv_nav_user);

        /*get information*/
        navigationName.setText(user.getFullname());
        navigationUsername.setText("\u1788\u17d2\u1798\u17c4\u17c7\u1794\u17d2\u179a\u17be\u1794\u17d2\u179a\u17b6\u179f\u17cb : " + user.getUsername());

        /*cid account*/
        String cidDisplay = ReceiptHelper.getInstance().getDisplayOrNA(user.getCusid());

        cusIdText.setText("\u17a2\u178f\u17d2\u178f\u179b\u17c1\u1781 : " + cidDisplay);

        userImage = findViewById(R.id.iv_user);
        // The header avatar opens UserInfo, the same screen as the drawer's user entry, but
        // without the delay.
        setOpenActivityOnClick(userImage, UserInfo.class);

        loadUserAvatar(user, navUserImage);
        loadUserAvatar(user, userImage);
        setupNavigationMenu();

        dateDisplay = (MyTextView) findViewById(R.id.date_display);
        exchangeRateText = (MyTextView) findViewById(R.id.exchange_rate);
        usdRateText = (MyTextView) findViewById(R.id.usd_rate);

        // Each of these tiles opens its screen directly through OpenActivityClickListener, with no
        // posted delay.
        setOpenActivityOnClick(findViewById(R.id.relative_exchange_rate), ExchangeRateActivity.class);
        setOpenActivityOnClick(findViewById(R.id.img_notification), ActivityListNotification.class);
        setOpenActivityOnClick(findViewById(R.id.cv_generate_otp), ActivityGenerateCode.class);
        setOpenActivityOnClick(findViewById(R.id.cv_meeting), ActivityCalendarMeeting.class);
        setOpenActivityOnClick(findViewById(R.id.cv_meeting_list), ActivityMeeting.class);
        setOpenActivityOnClick(findViewById(R.id.cv_note), ActivityListNoted.class);
        setOpenActivityOnClick(findViewById(R.id.cv_scan_doc), ActivityScanDoc.class);
        setOpenActivityOnClick(findViewById(R.id.cv_history_user), ActivityHistoryUser.class);

        // The website and social tiles use their own listeners instead of the drawer's onClick, so
        // they do not touch the drawer.
        findViewById(R.id.relative_website).setOnClickListener(new WebsiteClickListener(this));
        findViewById(R.id.relative_facebook).setOnClickListener(new MainStartIntentClickListener(this));

        //exchange rate
        Date currentDate = new Date();
        // The date is day/month/year, zero-padded, in the device default locale. The same string
        // is both displayed and appended to exchangeRateUrl.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        String date = dateFormat.format(currentDate);
        dateDisplay.setText(date);
        String exchangeRateUrl = AppConstants.exchangeRateUrl;
        exchangeRateUrl += String.valueOf(date);

        // ExchangeRateResponseHandler handles the reply, and layout_loading is shown meanwhile.
        new ServerRequest(activityContext, exchangeRateUrl, new ExchangeRateResponseHandler(this), findViewById(R.id.layout_loading));

        /*get user info*/
        UserSession userInfo = SessionManager.getInstance(activityContext).getUser();
        // The token goes in a Bearer Authorization header alongside a JSON Accept header. The body
        // map stays empty for this GET, and no loading view is passed.
        String token = userInfo.getToken();
        HashMap<String, String> paramToken = new HashMap<>();
        paramToken.put("Accept", "application/json");
        paramToken.put("Authorization", "Bearer " + token);
        HashMap<String, String> param = new HashMap<>();

        new ServerRequest(activityContext, AppConstants.userUrl, Request.Method.GET, param, paramToken, new UserInfoResponseHandler(this, token), null);

        /*notification*/
        HashMap<String, String> mapData = AppUtils.getInstance().getMapExtra(getIntent());
        // Handles notification extras. Only type meeting leads anywhere, to ActivityMeetingDetail
        // with the full map. An empty or other type leaves targetClass as ActivityMain, and
        // nothing is started.
        if (mapData != null) {

            final String type = mapData.get("type");
            Class<?> targetClass = ActivityMain.class;

            if (!AppUtils.getInstance().isEmpty(type)) {

                if (type.equals("meeting")) {
                    targetClass = ActivityMeetingDetail.class;
                }

                if (!targetClass.equals(ActivityMain.class)) {
                    AppUtils.getInstance().startActivityWithMap(activityContext, targetClass, mapData);
                }
            }
        }

        findViewById(R.id.linear_fast_scan).setOnClickListener(new LocationScanClickListener(this));

        findViewById(R.id.cv_search_lists).setOnClickListener(new QrScanClickListener(this, ActivitySearchLists.class));

        // Location is read only when both permissions are already held at creation. The request
        // branch does not read a location itself.
        if (!AppUtils.getInstance().hasPermissions(activityContext, locationPermissions)) {
            ActivityCompat.requestPermissions((Activity) activityContext, locationPermissions, permissionRequestCode);
        } else {
            Location location = AppUtils.getInstance().getLastKnownLocation(activityContext, locationPermissions);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                // The coordinates are mirrored into the static AppConstants fields, which are
                // visible process-wide.
                AppConstants.currentLatitude = latitude;
                AppConstants.currentLongitude = longitude;
            }
        }

        // ReceiptHelper styles tv_dev as a link to AppConstants.oauthTokenUrl.
        ReceiptHelper.getInstance().applyGradientLink((MyTextView) findViewById(R.id.tv_dev), AppConstants.oauthTokenUrl);

    }


    /**
     * Returns true without adding any items, so this activity puts no option entries in the
     * toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return true;
    }

    /**
     * Answers only this activity's own request code. Each denied permission gets a toast, and
     * granted ones are passed over.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // permissionRequestCode is a byte, widened to int for this comparison.
        if (requestCode == permissionRequestCode) {
            for (int i = 0, len = permissions.length; i < len; i++) {
                String permission = permissions[i];

                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    boolean showRationale = shouldShowRequestPermissionRationale(permission);

                    // When no rationale should be shown after a denial, as after a permanent
                    // denial, the user is pointed to settings. Otherwise there is a specific
                    // message for fine location or camera, and none for coarse location.
                    if (!showRationale) {
                        Toast.makeText(getApplicationContext(), "Please go to setting to allow permission for using this feature!", Toast.LENGTH_SHORT).show();
                    } else {
                        if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                            Toast.makeText(getApplicationContext(), "You don't have permission to access location!", Toast.LENGTH_SHORT).show();

                        } else if (Manifest.permission.CAMERA.equals(permission)) {
                            Toast.makeText(getApplicationContext(), "You don't have permission to access camera!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
