/*
 * Displays a duty-free shop document that the previous screen passes in as a JSON string under the
 * "data" key of the intent's map extra; nothing is fetched. onCreate fills the header views from
 * that object and shows "N/A" in place of empty transport and driver fields. It then builds an
 * item table with a header row, one row per item and a closing total row. A missing key or bad
 * JSON raises JSONException, which is only logged. Every view the code has not yet reached keeps
 * its layout default.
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

public class ActivityDutyFreeShop extends ActivityController {

    /**
     * Current activity context
     */
    private Context activityContext;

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
        setContentView(R.layout.activity_duty_free_shop);
        this.activityContext = this;
        toolbarHelper = new LanguagePrefs(this.getApplicationContext());
        toolbarHelper.setEnglish(true);
        setupToolbar(getString(R.string.activity_transport_doc));

        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
        itemsContainer = (LinearLayout) findViewById(R.id.linear_inflate);

        // Because the field is static, one reference is shared by every instance, and each
        // onCreate replaces it with the private "Locale Preference" file.
        localePreferences = getSharedPreferences("Locale Preference", MODE_PRIVATE);

        AppUtils util = AppUtils.getInstance();
        HashMap<String, String> params = util.getMapExtra(getIntent());

        // With no map extra, nothing below runs and the screen keeps its layout defaults.
        if (params != null) {
            try {
                JSONObject jsonObject = new JSONObject(params.get("data"));
                // Office shown as code, then " - ", then name.
                String com = jsonObject.getString("office_code") + " - " + jsonObject.getString("office_name");
                ((MyTextView) findViewById(R.id.tv_cus_office)).setText(com);

                // Unlike the cargo note, serial and register number are joined with " - " here.
                String ide = jsonObject.getString("reg_serial") + " - " + jsonObject.getString("register_number");
                ((MyTextView) findViewById(R.id.tv_reg_nbr)).setText(ide);

                // The issue time arrives as a full "yyyy-MM-dd HH:mm:ss" timestamp and is
                // rewritten in the app's shared date format.
                String ds = AppUtils.getInstance().formatDate(jsonObject.getString("issued_at"), "yyyy-MM-dd HH:mm:ss", AppConstants.dateFormat);
                ((MyTextView) findViewById(R.id.tv_reg_dat)).setText(ds);

                ((MyTextView) findViewById(R.id.tv_cmp_cod)).setText((jsonObject.getString("cmp_code")));

                ((MyTextView) findViewById(R.id.tv_cmp_nam)).setText(jsonObject.getString("cmp_name"));

                ((MyTextView) findViewById(R.id.tv_address)).setText(jsonObject.getString("cmp_address"));

                ((MyTextView) findViewById(R.id.tv_office_origin)).setText(jsonObject.getString("departure_location"));

                // Departure and arrival dates are parsed with the date-only "yyyy-MM-dd" pattern.
                // Each is shown after its estimated time as "estimate - date"; the arrival text
                // also gets a fixed prefix word.
                String ds2 = AppUtils.getInstance().formatDate(jsonObject.getString("departed_at"), "yyyy-MM-dd", AppConstants.dateFormat);

                ((MyTextView) findViewById(R.id.tv_time_leave)).setText(jsonObject.getString("estimated_departure") + " - " + ds2);

                ((MyTextView) findViewById(R.id.tv_office_des)).setText(jsonObject.getString("destination_location"));

                String ds3 = AppUtils.getInstance().formatDate(jsonObject.getString("arrived_at"), "yyyy-MM-dd", AppConstants.dateFormat);

                ((MyTextView) findViewById(R.id.tv_time_arrival)).setText("មុន " + jsonObject.getString("estimated_arrival") + " - " + ds3);

                ((MyTextView) findViewById(R.id.tv_route)).setText(jsonObject.getString("authorized_route"));

                ((MyTextView) findViewById(R.id.tv_truck)).setText(jsonObject.getString("mean_of_transport"));

                // Each optional transport or driver value goes through isEmpty, so a blank string
                // shows "N/A" instead of an empty cell. The three fields below repeat this
                // pattern.
                String ide2 = jsonObject.getString("transport_identification");
                ((MyTextView) findViewById(R.id.tv_truck_ide)).setText(AppUtils.getInstance().isEmpty(ide2) ? "N/A" : ide2);

                String ide3 = jsonObject.getString("transport_cmp_name");
                ((MyTextView) findViewById(R.id.tv_truck_cmp)).setText(AppUtils.getInstance().isEmpty(ide3) ? "N/A" : ide3);

                String ide4 = jsonObject.getString("driver_name");
                ((MyTextView) findViewById(R.id.tv_driver)).setText(AppUtils.getInstance().isEmpty(ide4) ? "N/A" : ide4);

                String ide5 = jsonObject.getString("driver_identification");
                ((MyTextView) findViewById(R.id.tv_driver_ide)).setText(AppUtils.getInstance().isEmpty(ide5) ? "N/A" : ide5);

                // inflate items
                JSONArray object = jsonObject.getJSONArray("items");
                // An empty items array hides the table, so neither a header row nor a total row is
                // drawn.
                if (object != null && object.length() > 0) {
                    itemsContainer.setVisibility(View.VISIBLE);
                    // The loop makes two rows more than there are items: the header at n=0, items
                    // at n=1..length, and the total at length+1. For example, 3 items give 5 rows,
                    // and n=4 is the total row.
                    for (int n = 0; n < object.length() + 2; n++) {
                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View view = inflater.inflate(R.layout.item_duty_free_shop, null);
                        View container = view.findViewById(R.id.layout_table);
                        //find and set text to view
                        MyTextView no = (MyTextView) view.findViewById(R.id.tv_no);
                        MyTextView des = (MyTextView) view.findViewById(R.id.tv_des);
                        MyTextView unit = (MyTextView) view.findViewById(R.id.tv_unit);
                        MyTextView qty = (MyTextView) view.findViewById(R.id.tv_qty);
                        MyTextView other = (MyTextView) view.findViewById(R.id.tv_other);

                        if (n ==  0) {
                            // Every header cell loads the "mef2.ttf" typeface before its fixed
                            // title is set; the row is then made non-clickable.
                            no.loadTypeface(this.activityContext, "mef2.ttf");
                            no.setText("ល.រ");
                            des.loadTypeface(this.activityContext, "mef2.ttf");
                            des.setText("មុខទំនិញ");
                            unit.loadTypeface(this.activityContext, "mef2.ttf");
                            unit.setText("ឯកតា");
                            qty.loadTypeface(this.activityContext, "mef2.ttf");
                            qty.setText("បរិមាណ");
                            other.loadTypeface(this.activityContext, "mef2.ttf");
                            other.setText("ផ្សេងៗ");
                            container.setClickable(false);
                        }else {
                            // Total row: only its first cell gets the custom typeface. The
                            // description shows the item count with a fixed suffix, and the unit,
                            // quantity and other cells keep their inflated defaults.
                            if (n ==  object.length() + 1) {
                                //last row
                                no.loadTypeface(this.activityContext, "mef2.ttf");
                                no.setText("សរុប");
                                des.setText(object.length() + " មុខ");
                            } else {
                                // set content item to textview
                                JSONObject item = object.getJSONObject(n-1);
                                // The item is read at index n-1 because row 0 is the header, but
                                // the displayed number is n, so numbering starts at 1.
                                no.setText(String.valueOf(n));
                                des.setText(item.getString("title"));
                                unit.setText(item.getString("unit"));
                                qty.setText(item.getString("qty"));

                                String ds4 = item.getString("other_info");
                                // An empty other_info value leaves the cell as inflated instead of
                                // writing a blank into it.
                                if (!AppUtils.getInstance().isEmpty(ds4)) {
                                    other.setText(ds4);
                                }
                            }
                        }

                        // Rows are appended in loop order, so the header comes first and the total
                        // last.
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
