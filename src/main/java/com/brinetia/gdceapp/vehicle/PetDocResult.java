/*
 * Shows one document that arrives as JSON in the launching intent's map extra. onCreate finds
 * every view and loads the typeface, then calls populateDocument, which fills the header fields
 * and builds one row per entry of the "items" array. The rows go into a RecyclerView. Their count
 * and summed amounts go into the two summary fields. An item that fails to parse raises a message
 * dialog through showMessageDialog, which depends on the typeface already being loaded.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.adapter.PetroDocAdapter;
import com.brinetia.gdceapp.model.PetroDocument;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PetDocResult extends ActivityController {
    private Context context;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    /**
     * Raw list created empty in onCreate; populateDocument appends to it and each adapter it
     * builds shows this same list.
     */
    private List items;
    /**
     * Loaded in onCreate before populateDocument runs, because showMessageDialog applies it to the
     * dialog button and populateDocument can open that dialog.
     */
    private Typeface typeface;
    private MyTextView customsOffice;
    private MyTextView regNumber;
    private MyTextView regDate;
    private MyTextView companyCode;
    private MyTextView companyName;
    private MyTextView companyAddress;
    private MyTextView storageTankCode;
    private MyTextView storageTankName;
    private MyTextView locationFrom;
    private MyTextView tradeDateFrom;
    private MyTextView locationTo;
    private MyTextView tradeDateTo;
    private MyTextView road;
    private MyTextView truckInfo;
    private MyTextView truckId;
    private MyTextView company;
    private MyTextView driverName;
    private MyTextView driverId;
    private MyTextView customsSealNumber;
    private MyTextView customsOfficer;
    private MyTextView summaryItems;
    private MyTextView summaryValue;

    /**
     * Holds the most recently created message dialog. It is package-visible, so code outside
     * showMessageDialog can reach it; each new dialog overwrites the previous reference.
     */
    AlertDialog dialog;
    /**
     * Builds a dialog from the layout_not_internet layout with the given message and button label.
     * The close button gets a listener built with this activity.
     */
    private void showMessageDialog(String message,String btn){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_not_internet, null);
        builder.setView(view);
        Button btnClose = (Button) view.findViewById(R.id.btnClose);
        MyTextView txtMessage = (MyTextView) view.findViewById(R.id.txt_msg);
        txtMessage.setText(message);
        btnClose.setTypeface(typeface);
        btnClose.setText(btn);
        btnClose.setOnClickListener(new PetDocResultDismissClickListener(this));
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_doc_result);
        this.context = this;
        items = new ArrayList();
        setupToolbar(getString(R.string.petroleum_doc_title));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");
        customsOffice = (MyTextView) findViewById(R.id.txt_cus_office);
        regNumber = (MyTextView) findViewById(R.id.txt_reg_nbr);
        regDate = (MyTextView) findViewById(R.id.txt_reg_dat);
        companyCode = (MyTextView) findViewById(R.id.txt_cmp_cod);
        companyName = (MyTextView) findViewById(R.id.txt_cmp_nam);
        companyAddress = (MyTextView) findViewById(R.id.txt_cmp_adr);
        storageTankCode = (MyTextView) findViewById(R.id.txt_sto_tnk_cod);
        storageTankName = (MyTextView) findViewById(R.id.txt_sto_tnk_nam);
        locationFrom = (MyTextView) findViewById(R.id.txt_loc_from);
        tradeDateFrom = (MyTextView) findViewById(R.id.txt_trd_dat_from);
        locationTo = (MyTextView) findViewById(R.id.txt_loc_to);
        tradeDateTo = (MyTextView) findViewById(R.id.txT_trd_dat_to);
        road = (MyTextView) findViewById(R.id.txt_road);
        truckInfo = (MyTextView) findViewById(R.id.txt_trd_ide);
        truckId = (MyTextView) findViewById(R.id.txt_trk_ide);
        company = (MyTextView) findViewById(R.id.txt_cmp);
        driverName = (MyTextView) findViewById(R.id.txt_drv_nam);
        driverId = (MyTextView) findViewById(R.id.txt_drv_ide);
        customsSealNumber = (MyTextView) findViewById(R.id.txt_cus_sea_nbr);
        customsOfficer = (MyTextView) findViewById(R.id.txt_cus_officer);
        summaryItems = (MyTextView) findViewById(R.id.txt_sum_items);
        summaryValue = (MyTextView) findViewById(R.id.txt_sum_value);

        // Runs last, because it writes into every view found above; calling it earlier would call
        // setText on null fields.
        populateDocument();
    }

    private void populateDocument() {
        // With no map extra nothing is filled in and the screen keeps its layout defaults.
        HashMap<String, String> data = AppUtils.getInstance().getMapExtra(getIntent());
        if (data != null) {
            try {
                String tmp = "";
                JSONObject jsonObject = new JSONObject(data.get("data"));
                // getString throws JSONException for a missing key. The outer catch then skips
                // every later header field, the whole item list and both summaries.
                customsOffice.setText(jsonObject.getString("cuo_cod") + " - " + jsonObject.getString("cuo_nam"));
                // The type prefix comes from the extras map, not the JSON, so the "type" key must
                // be supplied alongside "data".
                regNumber.setText(data.get("type") + " - " + jsonObject.getString("reg_nbr"));
                regDate.setText(jsonObject.getString("reg_dat"));
                companyCode.setText(jsonObject.getString("cmp_cod"));
                companyName.setText(jsonObject.getString("cmp_nam"));
                companyAddress.setText(jsonObject.getString("cmp_adr"));
                storageTankCode.setText(jsonObject.getString("sto_tnk_cod"));
                storageTankName.setText(jsonObject.getString("sto_tnk_nam"));
                locationFrom.setText(jsonObject.getString("loc_from"));
                tradeDateFrom.setText(jsonObject.getString("trd_dat_from"));
                locationTo.setText(jsonObject.getString("loc_to"));
                tradeDateTo.setText(jsonObject.getString("trd_dat_to"));
                road.setText(jsonObject.getString("road"));
                truckInfo.setText(jsonObject.getString("trk_nbr") + " " + jsonObject.getString("trk_mrk"));
                truckId.setText(jsonObject.getString("trk_ide"));
                company.setText(jsonObject.getString("trk_cmp"));
                driverName.setText(jsonObject.getString("drv_nam"));
                driverId.setText(jsonObject.getString("drv_ide"));
                customsSealNumber.setText(jsonObject.getString("cus_sea_nbr"));
                customsOfficer.setText(jsonObject.getString("cuo_off"));

                // Items
                DecimalFormat formatter = new DecimalFormat("#,###,###");
                JSONArray itemArray = jsonObject.getJSONArray("items");
                // Running totals that only a fully built and successfully parsed entry adds to; a
                // skipped entry changes neither.
                double value = 0;
                int numberOfItems = 0;
                for (int i = 0; i < itemArray.length(); i++) {
                    try {
                        // Each key is read from a fresh getJSONObject(i) call. A missing key or a
                        // non-object entry throws JSONException into the first catch, and the
                        // entry is left out.
                        PetroDocument document = new PetroDocument(
                                itemArray.getJSONObject(i).getString("itm_rnk"),
                                itemArray.getJSONObject(i).getString("itm_cod"),
                                itemArray.getJSONObject(i).getString("unit"),
                                itemArray.getJSONObject(i).getString("amt"),
                                "");
                        // Parsed after the document is built. A non-numeric "amt" throws
                        // NumberFormatException into the generic catch, so that entry is not
                        // summed, listed or counted.
                        value +=  Double.parseDouble(itemArray.getJSONObject(i).getString("amt"));
                        items.add(document);
                        numberOfItems++;
                    } catch (JSONException je) {
                        je.printStackTrace();
                        tmp = "ប្រតិបត្តិការណ៍របស់លោកអ្នកមិនទទួលបានជោគជ័យ!!!";
                        showMessageDialog(tmp,"ព្យាយាមម្តងទៀត");
                    } catch (Exception e) {
                        e.printStackTrace();
                        tmp = "មិនអាចភ្ជាប់ទៅកាន់ម៉ាស៊ីនមេទេ!!!";
                        showMessageDialog(tmp,"ព្យាយាមម្តងទៀត");
                    }

                    // A new adapter over the shared list is set after every entry, failed or not.
                    // For an empty "items" array the loop body never runs and no adapter is ever
                    // set.
                    adapter = new PetroDocAdapter(this, items);
                    recyclerView.setAdapter(adapter);
                }
                // For example, five entries with one bad "amt" give "4 Item(s)".
                summaryItems.setText(numberOfItems + " Item(s)");
                // The "#,###,###" pattern shows no fraction digits and rounds half-even. Amounts
                // 1200000.4 and 34567.3 sum to 1234567.7, which is shown as "1,234,568"; with no
                // items the text is "0".
                summaryValue.setText("" + formatter.format(value));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
