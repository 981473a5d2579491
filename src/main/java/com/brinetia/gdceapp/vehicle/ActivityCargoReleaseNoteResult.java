/*
 * Displays a cargo release note that the previous screen passes in as a JSON string under the
 * "data" key of the intent's map extra; nothing is fetched here. onCreate parses that string and
 * copies its header fields into fixed text views. Code and name pairs and series and number pairs
 * are joined, and the two timestamps are reformatted. It then builds an item table, one inflated
 * row at a time, into the inflate container. A missing key or malformed JSON throws JSONException,
 * which stops the filling at that point and is only logged. Views filled before the failure keep
 * their values, and the rest stay as inflated.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyTextView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCargoReleaseNoteResult extends ActivityController {

    /**
     * Current activity context
     */
    private Context activityContext;

    /**
     * Created in onCreate from the application context and set to English before the toolbar is
     * built.
     */
    private LanguagePrefs toolbarHelper;

    /**
     * An instance of custom progress bar as full view on screen
     */
    private RelativeLayout loadingLayout;

    /**
     * Locale preference
     */
    private static SharedPreferences localePreferences;

    private Boolean loaded = false;

    private String message = "";

    /**
     * Container for the item table rows
     */
    private LinearLayout itemsContainer;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cargo_release_note_result);
        this.activityContext = this;
        toolbarHelper = new LanguagePrefs(this.getApplicationContext());
        toolbarHelper.setEnglish(true);
        setupToolbar(getString(R.string.activity_cargo_release_note_result));

        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
        itemsContainer = (LinearLayout) findViewById(R.id.linear_inflate);

        // Because the field is static, one reference is shared by every instance of this screen,
        // and each onCreate replaces it with the private "Locale Preference" file.
        localePreferences = getSharedPreferences("Locale Preference", MODE_PRIVATE);

        AppUtils util = AppUtils.getInstance();
        HashMap<String, String> params = util.getMapExtra(getIntent());

        // With no map extra, nothing below runs and every detail view keeps its layout default.
        if (params != null) {
            try {
                // Convert data string to json object
                JSONObject jsonObject = new JSONObject(params.get("data"));
                // Customs office shown as code, then " - ", then name.
                String com = jsonObject.getString("ide_cuo_cod") + " - " + jsonObject.getString("ide_cuo_nam");
                ((MyTextView) findViewById(R.id.tv_cus_office)).setText(com);

                // Registration shown as series and number separated by a space.
                String ide = jsonObject.getString("ide_reg_ser") + " " + jsonObject.getString("ide_reg_nbr");
                ((MyTextView) findViewById(R.id.tv_reg_nbr)).setText(ide);

                // The registration timestamp arrives as "yyyy-MM-dd HH:mm:ss" and is rewritten in
                // the app's shared date format; the receipt date below is handled the same way.
                String ds = AppUtils.getInstance().formatDate(jsonObject.getString("ide_reg_dat"), "yyyy-MM-dd HH:mm:ss", AppConstants.dateFormat);
                ((MyTextView) findViewById(R.id.tv_reg_dat)).setText(ds);

                String ds2 = jsonObject.getString("ide_rcp_ser") + " " + jsonObject.getString("ide_rcp_nbr");
                ((MyTextView) findViewById(R.id.tv_rcp_nbr)).setText(ds2);

                String ds3 = AppUtils.getInstance().formatDate(jsonObject.getString("ide_rcp_dat"), "yyyy-MM-dd HH:mm:ss", AppConstants.dateFormat);
                ((MyTextView) findViewById(R.id.tv_rcp_dat)).setText(ds3);

                ((MyTextView) findViewById(R.id.tv_dec_cod)).setText(jsonObject.getString("dec_cod"));

                ((MyTextView) findViewById(R.id.tv_dec_name)).setText(jsonObject.getString("dec_nam"));

                ((MyTextView) findViewById(R.id.tv_cmp_cod)).setText(jsonObject.getString("cmp_con_cod"));

                ((MyTextView) findViewById(R.id.tv_cmp_nam)).setText(jsonObject.getString("cmp_con_nam"));

                ((MyTextView) findViewById(R.id.tv_total_items)).setText(jsonObject.getString("pty_nbr_itm"));

                ((MyTextView) findViewById(R.id.tv_location_items)).setText(jsonObject.getString("tpt_loc"));

                ((MyTextView) findViewById(R.id.tv_total_pkg)).setText(jsonObject.getString("pty_nbr_pck"));

                ((MyTextView) findViewById(R.id.tv_total_gross)).setText(jsonObject.getString("vgs_tot_grs"));

                ((MyTextView) findViewById(R.id.tv_trk_ide)).setText("N/A");

                // inflate items
                JSONArray object = jsonObject.getJSONArray("items");
                // An empty items array hides the table entirely, so no lone header row is shown.
                if (object != null && object.length() > 0) {
                    itemsContainer.setVisibility(View.VISIBLE);
                    // The loop makes one row more than there are items: row 0 is the header and
                    // row n shows item n-1. For example, 3 items give 4 rows, and n=1..3 read
                    // indexes 0..2.
                    for (int n = 0; n < object.length() + 1; n++) {
                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View view = inflater.inflate(R.layout.item_cargo_release_note, null);
                        //set background and text color
                        View container = view.findViewById(R.id.layout_table);
                        //find and set text to view
                        MyTextView no = (MyTextView) view.findViewById(R.id.tv_a);
                        MyTextView des = (MyTextView) view.findViewById(R.id.tv_b);
                        MyTextView qty = (MyTextView) view.findViewById(R.id.tv_c);
                        MyTextView pkg = (MyTextView) view.findViewById(R.id.tv_d);

                        // The header row gets the primary colour background, white text and fixed
                        // column titles, and it is made non-clickable.
                        if (n ==  0) {
                            container.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            no.setTextColor(getResources().getColor(R.color.white));
                            des.setTextColor(getResources().getColor(R.color.white));
                            qty.setTextColor(getResources().getColor(R.color.white));
                            pkg.setTextColor(getResources().getColor(R.color.white));
                            no.setText("\u1798\u17bb\u1781\u1791\u17c6\u1793\u17b7\u1789\u1791\u17b8");
                            des.setText("បរិយាយមុខទំនិញ");
                            qty.setText("ទម្ងន់ទាំងសំបក");
                            pkg.setText("\u1785\u17c6\u1793\u17bd\u1793\u1793\u17b7\u1784\u1794\u17d2\u179a\u1797\u17c1\u1791\u1797\u178e\u17d2\u178c\u17b7\u1780\u17b6");
                            container.setClickable(false);
                        }else {
                            // set content item to textview
                            JSONObject item = object.getJSONObject(n-1);
                            // The item number, the "gds_ds3" description and the gross weight are
                            // shown as the raw strings from the item.
                            no.setText(item.getString("key_itm_nbr"));
                            des.setText(item.getString("gds_ds3"));
                            qty.setText(item.getString("vit_wgt_grs"));
                            // The package count and the package type code share one cell,
                            // separated by a space.
                            pkg.setText(item.getString("pck_nbr") + " " + item.getString("pck_typ_cod"));
                        }

                        itemsContainer.addView(view);
                    }

                } else {
                    // No items, so the container stays hidden.
                    itemsContainer.setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
