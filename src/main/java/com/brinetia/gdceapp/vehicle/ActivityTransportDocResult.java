/*
 * Shows a transport document whose JSON arrives in the "data" intent extra. onCreate copies each
 * header field into its text view and reformats the date fields. It builds an item table from the
 * "items" array, with a styled header row first and then one row per item. The SAD text gets a
 * RetryClickListener that holds the document's "sad_bar" value. searchSadByBarcode sends a QR
 * lookup for a barcode with the current coordinates, and the reply goes to a SadCallback that
 * holds the activity.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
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
import com.brinetia.gdceapp.utils.ReceiptHelper;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTransportDocResult extends ActivityController {

    /**
     * Set to this activity in onCreate. searchSadByBarcode passes it to sendQrRequest, so that
     * helper is only usable after onCreate has run.
     */
    Context context;
    private LinearLayout itemsLayout;
    private MyTextView sadText;
    private RelativeLayout layoutLoading;
    /**
     * Created in onCreate from the application context and switched to English before the toolbar
     * is set up.
     */
    private LanguagePrefs loadingHelper;

    // Looks up the SAD that belongs to the scanned barcode value.
    static void searchSadByBarcode(ActivityTransportDocResult result, String barcode) {
        // The request carries the barcode as "value", the current coordinates from AppConstants
        // and a fixed note. Concatenating with an empty string turns each coordinate into its text
        // form.
        HashMap<String, String> params = new HashMap<>();
        params.put("value", barcode);
        params.put("lat", "" + AppConstants.currentLatitude);
        params.put("lng", "" + AppConstants.currentLongitude);
        params.put("note", "Get SAD from TD");
        // The activity's loading layout is passed along with the request, and the SadCallback
        // keeps a reference to the activity for the reply.
        ReceiptHelper.getInstance().sendQrRequest(result.context, params, new SadCallback(result),
                result.findViewById(R.id.layout_loading));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_doc_result);
        context = this;
        loadingHelper = new LanguagePrefs(getApplicationContext());
        loadingHelper.setEnglish(true);
        setupToolbar(getString(R.string.activity_transport_doc));

        layoutLoading = findViewById(R.id.layout_loading);

        itemsLayout = findViewById(R.id.linear_inflate);

        sadText = findViewById(R.id.tv_sad);

        // When the intent has no map extra, nothing below runs: the views keep their layout
        // defaults and the SAD text gets no click listener.
        HashMap<String, String> extras = AppUtils.getMapExtra(getIntent());
        if (extras != null) {
            try {
                // Each getString throws JSONException when its key is missing. Filling then stops
                // at that field, later views keep their defaults, and the SAD click listener is
                // never attached.
                JSONObject data = new JSONObject(extras.get("data"));

                // Series and number are joined with one space, for example "A" and "1234" give "A
                // 1234".
                String sadStr = data.getString("sad_ser") + " " + data.getString("sad_nbr");

                MyTextView doc_id = findViewById(R.id.tv_doc_id);
                // A fixed prefix is placed before the document serial number.
                doc_id.setText("\u1794\u17d0\u178e\u17d2\u178e\u1791\u17b8 " + data.getString("doc_ser_nbr"));

                MyTextView reg_nbr = findViewById(R.id.tv_reg_nbr);
                // The "type" extra comes before the registration number, for example "X" and "123"
                // give "X - 123". A missing type prints as "null" through string concatenation.
                reg_nbr.setText(extras.get("type") + " - " + data.getString("reg_nbr"));

                // Server dates arrive as "yyyy-MM-dd HH:mm:ss" and are re-rendered with
                // AppConstants.dateFormat. The departure and arrival times below use
                // transitDateFormat instead.
                String regDate = AppUtils.formatDate(data.getString("reg_dat"), "yyyy-MM-dd HH:mm:ss", AppConstants.dateFormat);

                MyTextView reg_dat = findViewById(R.id.tv_reg_dat);
                reg_dat.setText(regDate);

                MyTextView cus_office = findViewById(R.id.tv_cus_office);
                cus_office.setText(data.getString("cuo_cod") + " - " + data.getString("cuo_nam"));

                sadText.setText(sadStr);

                String sadDate = AppUtils.formatDate(data.getString("sad_dat"), "yyyy-MM-dd HH:mm:ss", AppConstants.dateFormat);

                MyTextView sad_date = findViewById(R.id.tv_sad_date);
                sad_date.setText(sadDate);

                MyTextView dec_cod = findViewById(R.id.tv_dec_cod);
                dec_cod.setText(data.getString("dec_cod"));

                MyTextView dec_name = findViewById(R.id.tv_dec_name);
                dec_name.setText(data.getString("dec_nam"));

                MyTextView cmp_cod = findViewById(R.id.tv_cmp_cod);
                cmp_cod.setText(data.getString("con_cod"));

                MyTextView cmp_nam = findViewById(R.id.tv_cmp_nam);
                cmp_nam.setText(data.getString("con_nam"));

                MyTextView trk_cmp = findViewById(R.id.tv_trk_cmp);
                trk_cmp.setText(data.getString("trk_cmp"));

                MyTextView trk_mrk = findViewById(R.id.tv_trk_mrk);
                trk_mrk.setText(data.getString("trk_mrk"));

                MyTextView trk_nbr = findViewById(R.id.tv_trk_nbr);
                trk_nbr.setText(data.getString("trk_nbr"));

                MyTextView loc_from = findViewById(R.id.tv_loc_from);
                loc_from.setText(data.getString("trd_loc_from"));

                String timeLeave = AppUtils.formatDate(data.getString("dat_trd_from"), "yyyy-MM-dd HH:mm:ss",
                        AppConstants.transitDateFormat);

                MyTextView time_leave = findViewById(R.id.tv_time_leave);
                time_leave.setText(timeLeave);

                String timeArrival = AppUtils.formatDate(data.getString("dat_trd_to"), "yyyy-MM-dd HH:mm:ss",
                        AppConstants.transitDateFormat);

                MyTextView time_arrival = findViewById(R.id.tv_time_arrival);
                time_arrival.setText(timeArrival);

                MyTextView route = findViewById(R.id.tv_route);
                route.setText(data.getString("road"));

                MyTextView drv_nam = findViewById(R.id.tv_drv_nam);
                drv_nam.setText(data.getString("drv_nam"));

                MyTextView drv_ide = findViewById(R.id.tv_drv_ide);
                drv_ide.setText(data.getString("drv_ide"));

                // getJSONArray throws JSONException when "items" is absent or is not an array.
                // That skips the table and the click listener.
                JSONArray itemsArray = data.getJSONArray("items");
                if (itemsArray != null) {
                    // An empty array produces no rows at all, not even the header.
                    if (itemsArray.length() > 0) {
                        // Row 0 is the header row, the items follow it.
                        for (int i = 0; i < itemsArray.length() + 1; i++) {
                            // The loop runs one pass more than the item count: with 3 items, i
                            // goes from 0 to 3 and makes 4 rows, header included.
                            LayoutInflater layoutInflater
                                    = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // Inflating with a null parent means the row's root layout params from
                            // XML are not applied before addView.
                            View viewInflate = layoutInflater.inflate(R.layout.item_transport_doc, null);

                            View layout_table = viewInflate.findViewById(R.id.layout_table);

                            MyTextView tv_items = viewInflate.findViewById(R.id.tv_items);
                            MyTextView tv_con_id = viewInflate.findViewById(R.id.tv_con_id);
                            MyTextView tv_gross = viewInflate.findViewById(R.id.tv_gross);
                            MyTextView tv_tax_amt = viewInflate.findViewById(R.id.tv_tax_amt);

                            if (i > 0) {
                                // Row index i maps to item i - 1, so row 1 shows item 0.
                                JSONObject itemsObj = itemsArray.getJSONObject(i - 1);

                                tv_items.setText(itemsObj.getString("itm_dsc"));
                                // Container number and tax amount go through getDisplayOrNA. The
                                // gross weight gets a " KG" suffix, for example "250" becomes "250
                                // KG".
                                tv_con_id.setText(ReceiptHelper.getInstance().getDisplayOrNA(itemsObj.getString("ctn_nbr")));
                                tv_gross.setText(itemsObj.getString("itm_wgs") + " KG");
                                tv_tax_amt.setText(ReceiptHelper.getInstance().getDisplayOrNA(itemsObj.getString("tax_amt")));
                            } else {
                                // The header row keeps the texts it was inflated with and only
                                // changes colours: primary background and white text in all four
                                // cells.
                                tv_items.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                tv_items.setTextColor(getResources().getColor(R.color.white));

                                tv_con_id.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                tv_con_id.setTextColor(getResources().getColor(R.color.white));

                                tv_gross.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                tv_gross.setTextColor(getResources().getColor(R.color.white));

                                tv_tax_amt.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                tv_tax_amt.setTextColor(getResources().getColor(R.color.white));

                                // Only the header row's table layout is made non-clickable. Item
                                // rows keep their layout's setting.
                                layout_table.setClickable(false);
                            }


                            itemsLayout.addView(viewInflate);

                        }
                    }
                }

                // "sad_bar" is read last, so the listener is attached only if every earlier field
                // parsed.
                sadText.setOnClickListener(new RetryClickListener(ActivityTransportDocResult.this
                        , data.getString("sad_bar")));
            } catch (JSONException e) {
                // JSON errors are only logged. The screen stays partly filled.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
