/*
 * Shows one transit registration whose JSON text arrives in the launching intent's string map
 * under "data". onCreate parses it once and fills the registration, office, company and declarant
 * fields, plus the transit-approval fields when that object is present. Goods figures come from
 * the first entry of ce_sad_items. A container table is then built: a styled header row first,
 * then one clickable row per container, each row's listener holding this activity and that
 * container's JSON object. showDetailDialog turns such a container object into a cancelable
 * dialog. A JSONException at any field stops filling at that point and leaves the remaining views
 * as inflated.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyTextView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTransitResult extends ActivityController {
    /**
     * Assigned to this in onCreate; showDetailDialog builds its dialog and inflater from it, so
     * that method must not run before onCreate.
     */
    private Context context;
    /**
     * Receives one inflated item_container view per table row, the header row first.
     */
    private LinearLayout inflateContainer;

    private RelativeLayout loadingLayout;
    private LanguagePrefs sessionPrefs;

    private Boolean loaded = false;
    private String dataText = "";

    private static SharedPreferences preferences;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transit_result);
        context = this;

        // Sets the English flag on every creation of this screen, whatever value it held before.
        sessionPrefs = new LanguagePrefs(getApplicationContext());
        sessionPrefs.setEnglish(true);

        // Setup toolbar
        setupToolbar(getString(R.string.activity_transit_verification));

        loadingLayout = findViewById(R.id.layout_loading);
        inflateContainer = findViewById(R.id.linear_inflate);
        preferences = getSharedPreferences("Locale Preference", MODE_PRIVATE);

        // Get the data passed in the intent and display it
        HashMap<String, String> item = AppUtils.getInstance().getMapExtra(getIntent());

        // With no map extra nothing is parsed, and every field keeps the text from the layout.
        if(item != null){
            try {
                // Any getString or getJSONObject below throws JSONException on a missing key,
                // which jumps to the catch and leaves every later field unset.
                JSONObject json = new JSONObject(item.get("data"));

                ((MyTextView)findViewById(R.id.tv_transit)).setText(json.getString("ide_reg_ser") + " - " + json.getString("ide_reg_nbr"));

                // The registration date is converted from the server pattern to
                // AppConstants.dateFormat, while the approval times below use
                // AppConstants.displayDateFormat.
                String date = AppUtils.getInstance().formatDate(json.getString("ide_reg_dat"), "yyyy-MM-dd HH:mm:ss", AppConstants.dateFormat);
                ((MyTextView)findViewById(R.id.tv_date)).setText(date);
                ((MyTextView)findViewById(R.id.tv_country)).setText(json.getString("gen_cty_des_nam"));
                ((MyTextView)findViewById(R.id.tv_office_origin)).setText(json.getString("ide_cuo_cod") + " - " + json.getString("ide_cuo_nam"));
                ((MyTextView)findViewById(R.id.tv_office_des)).setText(json.getString("cuo_des_cod") + " - " + json.getString("cuo_des_nam"));
                ((MyTextView)findViewById(R.id.tv_company_vatt)).setText(json.getString("ide_cmp_cod"));
                ((MyTextView)findViewById(R.id.tv_company_name)).setText(json.getString("ide_cmp_nam"));
                ((MyTextView)findViewById(R.id.tv_dec_cod)).setText(json.getString("dec_cod"));
                ((MyTextView)findViewById(R.id.tv_dec_name)).setText(json.getString("dec_nam"));

                // isNull is true both for a missing key and for a JSON null, so either case skips
                // the whole approval block and those five fields keep their layout text.
                if(!json.isNull("transit_approval")){
                    JSONObject transitApproval = json.getJSONObject("transit_approval");
                    ((MyTextView)findViewById(R.id.tv_transit_type)).setText(transitApproval.getString("type"));
                    ((MyTextView)findViewById(R.id.tv_method_transport)).setText(transitApproval.getString("trd"));

                    ((MyTextView)findViewById(R.id.tv_route)).setText(transitApproval.getString("route"));

                    // The approval date fills the leave-time field, and valid_period below fills
                    // the arrival-time field.
                    date = AppUtils.getInstance().formatDate(transitApproval.getString("apr_dat"), "yyyy-MM-dd HH:mm:ss", AppConstants.displayDateFormat);
                    ((MyTextView)findViewById(R.id.tv_time_leave)).setText(date);
                    date = AppUtils.getInstance().formatDate(transitApproval.getString("valid_period"), "yyyy-MM-dd HH:mm:ss", AppConstants.displayDateFormat);
                    ((MyTextView)findViewById(R.id.tv_time_arrival)).setText(date);
                }

                // Only the first goods item is shown; an empty array makes getJSONObject(0) throw,
                // so the container table is never built.
                JSONArray adSadItems = json.getJSONArray("ce_sad_items");
                JSONObject adSad = adSadItems.getJSONObject(0);
                ((MyTextView)findViewById(R.id.tv_products)).setText(adSad.getString("gds_dsc3"));
                ((MyTextView)findViewById(R.id.tv_total)).setText(adSad.getString("pck_nbr"));
                ((MyTextView)findViewById(R.id.tv_gross)).setText(adSad.getString("vit_wgt_grs"));


                // Container table: a header row followed by one row per container
                JSONArray containers = json.getJSONArray("transit_container");
                // An empty container array builds no table at all, not even the header row.
                if(containers != null && containers.length() > 0){
                    // One extra pass for the header row, e.g. 3 containers give 4 rows: i = 0 is
                    // the header and i = 1..3 read indexes 0..2.
                    int totalList = containers.length() + 1;
                    for(int i = 0; i < totalList; i++){
                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View inflaterView = inflater.inflate(R.layout.item_container, null);
                        View layoutTable = inflaterView.findViewById(R.id.layout_table);
                        MyTextView containerID = inflaterView.findViewById(R.id.tv_a);
                        MyTextView containerType = inflaterView.findViewById(R.id.tv_b);

                        if(i > 0){
                            int index = i - 1;
                            final JSONObject obj = containers.getJSONObject(index);
                            containerID.setText(obj.getString("idt"));
                            containerType.setText(obj.getString("typ"));
                            // Each row's listener captures that row's own container object, the
                            // same shape showDetailDialog reads.
                            layoutTable.setOnClickListener(new TransitResultClickListener(this, obj));
                        } else {
                            // The header row keeps the labels from the item layout, drawn white on
                            // the primary colour; it is made unclickable and loses the type cell's
                            // drawable, so it cannot open a dialog.
                            containerID.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            containerID.setTextColor(getResources().getColor(R.color.white));
                            containerType.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            containerType.setTextColor(getResources().getColor(R.color.white));
                            layoutTable.setClickable(false);
                            containerType.setCompoundDrawables(null, null, null, null);
                        }
                        inflateContainer.addView(inflaterView);
                    }
                }
            } catch (JSONException e) {
                // Rows already added before a failing container stay on screen.
                e.printStackTrace();
            }
        }
    }


    /**
     * Fills the dialog layout from the container keys idt, sea, mk1, pck_nbr, typ and gwg, then
     * shows it. Returns null when any key is missing, because the exception is caught before
     * create runs; otherwise returns the dialog already visible.
     */
    public final AlertDialog showDetailDialog(JSONObject item){
        AlertDialog dialog = null;

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View viewLayout = inflater.inflate(R.layout.dialog_container, null);
            ((MyTextView)viewLayout.findViewById(R.id.tv_con_id)).setText(item.getString("idt"));
            ((MyTextView)viewLayout.findViewById(R.id.tv_seal)).setText(item.getString("sea"));
            ((MyTextView)viewLayout.findViewById(R.id.tv_items)).setText(item.getString("mk1"));
            ((MyTextView)viewLayout.findViewById(R.id.tv_qty)).setText(item.getString("pck_nbr"));
            ((MyTextView)viewLayout.findViewById(R.id.tv_type)).setText(item.getString("typ"));
            ((MyTextView)viewLayout.findViewById(R.id.tv_gross)).setText(item.getString("gwg"));
            builder.setView(viewLayout);
            builder.setCancelable(true);
            dialog = builder.create();
            dialog.show();
        } catch (Exception e){
            e.printStackTrace();
        }

        return dialog;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
