/*
 * Static helpers shared by the app's screens: date and label formatting, digit conversion,
 * permission and location lookups, passing a string map between activities, small text files in
 * internal storage, badge reset, and a result dialog. Most members are static, but a lazily
 * created instance is kept for the location lookup and the click binding, and callers also reach
 * static members through it. showResultDialog is the dialog that ServerRequest and
 * ServerErrorListener show; they keep the returned dialog so their close buttons can dismiss it.
 * startActivityWithMap and getMapExtra work as a pair on the same extra key.
 */
package com.brinetia.gdceapp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.vehicle.AlertUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;

public final class AppUtils {

    private static AppUtils instance = null;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static AppUtils getInstance() {

        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    /**
     * Parses with inputFormat and re-renders with outputFormat, both in the default locale. Only a
     * ParseException becomes "N/A"; a null dateStr or an invalid pattern throws to the caller.
     */
    public static String formatDate(String dateStr, String inputFormat, String outputFormat) {
        try {
            SimpleDateFormat sdfSource = new SimpleDateFormat(inputFormat);
            Date date = sdfSource.parse(dateStr);
            SimpleDateFormat sdfDestination = new SimpleDateFormat(outputFormat);
            return sdfDestination.format(date);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        return "N/A";
    }

    /**
     * Indexes 1 to 12 map to fixed labels; anything else, including 0, returns an empty string.
     */
    public static String getMonthName(int index) {

        switch (index) {
            case 1:
                return "មករា";
            case 2:
                return "កុម្ភៈ";
            case 3:
                return "មីនា";
            case 4:
                return "មេសា";
            case 5:
                return "ឧសភា";
            case 6:
                return "មិថុនា";
            case 7:
                return "កក្កដា";
            case 8:
                return "សីហា";
            case 9:
                return "កញ្ញា";
            case 10:
                return "តុលា";
            case 11:
                return "វិច្ឆិកា";
            case 12:
                return "ធ្នូ";
        }
        return "";
    }

    /**
     * Codes 1 to 4 map to fixed labels; any other code returns an empty string.
     */
    public static String getStatusLabel(int status) {
        switch (status) {
            case 1:
                return "\u1794\u17b6\u1793\u1794\u17d2\u179a\u1787\u17c6\u17bb";
            case 2:
                return "\u1780\u17c6\u1796\u17bb\u1784\u1794\u17d2\u179a\u1787\u17c6\u17bb";
            case 3:
                return "\u1798\u17b7\u1793\u1791\u17b6\u1793\u17cb\u1794\u17d2\u179a\u1787\u17c6\u17bb";
            case 4:
                return "\u1787\u17b7\u178f\u1794\u17d2\u179a\u1787\u17c6\u17bb";
        }
        return "";
    }

    /**
     * Returns false at the first permission not granted. Below API 23, with a null context or
     * array, or with no permissions listed, nothing is checked and the result is true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Replaces each character that Character.isDigit accepts with the fixed character listed for
     * its numeric value and keeps the rest, so "A12" becomes "A" plus the entries for 1 and 2.
     * text must not be null.
     */
    public static String toKhmerDigits(String text) {
        StringBuilder khmerNumber = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.isDigit(c)) {
                switch (Integer.parseInt(String.valueOf(c))) {
                    case 0:
                        khmerNumber.append("០");
                        break;
                    case 1:
                        khmerNumber.append("១");
                        break;
                    case 2:
                        khmerNumber.append("២");
                        break;
                    case 3:
                        khmerNumber.append("៣");
                        break;
                    case 4:
                        khmerNumber.append("៤");
                        break;
                    case 5:
                        khmerNumber.append("៥");
                        break;
                    case 6:
                        khmerNumber.append("៦");
                        break;
                    case 7:
                        khmerNumber.append("៧");
                        break;
                    case 8:
                        khmerNumber.append("៨");
                        break;
                    case 9:
                        khmerNumber.append("៩");
                        break;
                    default:
                        break;

                }
            } else {
                khmerNumber.append(c);
            }
        }
        return khmerNumber.toString();
    }


    /**
     * Null, the empty string and the literal text "null" all count as empty; whitespace such as "
     * " does not.
     */
    public static boolean isEmpty(String text) {

        return text == null || text.equals("") || text.equals("null") || text.length() <= 0;
    }

    public void bindClickListener(View view) {
        view.setOnClickListener(new AppUtilsClickListener(this));
    }

    /**
     * The view is shown only when the array is null or has no entries, and removed from layout
     * otherwise.
     */
    public static void hideIfNotEmpty(View view, JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() > 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
    // HashMap transfer
    public static void startActivityWithMap(Context context, Class<?> destination, HashMap<String, String> map) {
        // The map travels as a Serializable extra under the key "map", which getMapExtra reads; a
        // null map adds no extra. Any exception, such as no activity matching destination, is
        // swallowed, so nothing tells the caller that the start failed.
        try {
            Intent intent = new Intent(context, destination);

            if (map != null) {
                intent.putExtra("map", map);
            }
            context.startActivity(intent);

        } catch (Exception ignored) {

        }
    }
    /**
     * Returns null when intent is null, when the extra is absent, or when reading it throws; the
     * generic types are not checked.
     */
    public static HashMap<String,String> getMapExtra(Intent intent) {
        try {
            if (intent != null) {
                return (HashMap<String, String>) intent.getSerializableExtra("map");
            }
        } catch (Exception ignored) {
        }
        return null;
    }
    /**
     * The counter, the stored badge file and the launcher badge are all set to 0, in that order.
     */
    public static void resetBadgeCount(Context mContext) {

        AppConstants.badgeCount = 0;
        AppUtils.getInstance().writeFileText(mContext, AppConstants.badgeFileName, "" + AppConstants.badgeCount);
        ShortcutBadger.applyCount(mContext, AppConstants.badgeCount);
    }
    /**
     * Overwrites the whole file in the internal files directory with data as UTF-8. Errors are
     * swallowed, so the caller cannot tell whether it was written.
     */
    public static void writeFileText(Context context, String fileName, String data) {

        try {
            File file = new File(context.getFilesDir(), fileName);
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(
                    file), "UTF-8"));

            bufferedWriter.write(data);
            bufferedWriter.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Each line is trimmed and the lines are joined with no separator, so " a \n b " reads back as
     * "ab". A missing file or a read error gives the empty string.
     */
    public static String readFileText(Context context, String fileName) {
        String strFile = "";
        try {
            File file = new File(context.getFilesDir(), fileName);

            if (file.exists()) {
                FileInputStream inputStream = new FileInputStream(file);

                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

                StringBuilder stringBuilder = new StringBuilder();
                String receiveString = "";

                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString.trim());
                }

                bufferedReader.close();
                inputStream.close();

                strFile = stringBuilder.toString();
            }
        } catch (Exception ignored) {
        }
        return strFile;
    }
    public static void applyTypeface(Context context, Button... buttons) {
        // Load the typeface from assets
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "mef1.ttf");
        for(Button button : buttons) {
            button.setTypeface(typeface);
        }
    }
    /**
     * Returns the cached fix with the smallest accuracy radius among enabled providers, or null.
     * With neither GPS nor network on, it shows a dialog whose listeners open location settings or
     * close it. With both location permissions denied, it requests them with code 1. Both cases
     * return null, so the caller must call again later.
     */
    public Location getLastKnownLocation(final Context ctx, final String[] permissions) {
        Location bestLocation = null;
        LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);

        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        List<String> providers = locationManager.getProviders(true);
        try {
            if (isGPSEnabled || isNetworkEnabled) {
                if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    for (String provider : providers) {
                        Location l = locationManager.getLastKnownLocation(provider);
                        if (l == null) {
                            continue;
                        }
                        // Keep the most accurate fix among all enabled providers
                        if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                            // A lower getAccuracy value is a tighter radius: between fixes of 30 m
                            // and 12 m, the 12 m one wins.
                            bestLocation = l;
                        }
                    }
                } else {
                    // ctx must be an Activity; otherwise the cast throws, the catch below swallows
                    // it, and no request is made.
                    ActivityCompat.requestPermissions((Activity) ctx, permissions, 1);
                }
            } else {
                DialogHelper.showDialog(ctx, null, ctx.getString(R.string.location_disable), ctx.getString(R.string.ok), ctx.getString(R.string.close),
                        new LocationSettingsListener(this, ctx),
                        new LocationDialogDismissListener(this));
            }
        } catch (Exception ignored) {

        }
        return bestLocation;
    }


    /**
     * Inflates the success layout or the no-internet layout, puts message in its txt_msg view and
     * onClose on btnClose, and shows it as non-cancelable. The button does not close the dialog
     * itself, so onClose must dismiss the returned dialog. On any failure it falls back to
     * AlertUtils.show with color 1 for success or 2 otherwise, and returns null.
     */
    public static AlertDialog showResultDialog(Context mContext, String message, boolean isSuccess, View.OnClickListener onClose) {
        AlertDialog dialog = null;
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

            View view;
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            if (isSuccess) {
                view = layoutInflater.inflate(R.layout.layout_dialog_success, null);
            } else {
                view = layoutInflater.inflate(R.layout.layout_not_internet, null);
            }

            builder.setView(view);
            builder.setCancelable(false);

            MyButton btnClose = view.findViewById(R.id.btnClose);
            MyTextView errorMsg = view.findViewById(R.id.txt_msg);

            errorMsg.setText(message);
            btnClose.setOnClickListener(onClose);
            dialog = builder.create();
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
            int color = 1;
            if (!isSuccess) {
                color = 2;
            }

            AlertUtils.show(message, mContext, null, color);
        }
        return dialog;
    }


}
