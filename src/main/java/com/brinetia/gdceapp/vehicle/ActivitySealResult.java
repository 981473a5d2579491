/*
 * Shows the result of a seal lookup. onCreate reads a string map from the launching intent and
 * parses its "data" entry as JSON. It fills text views with the seal number, the office, the
 * reformatted purchase date and the company's code, name, address and phone. It then inflates one
 * row per product, each with a Glide-loaded image and a SealResultClickListener that holds this
 * activity and the raw image path. showImageDialog loads a decoded path into a cancelable dialog.
 * A JSONException stops filling at the failing field, and views set before it keep their values.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySealResult extends ActivityController {

    private RelativeLayout loadingLayout;
    private Boolean flag = false;
    private LinearLayout productContainer;
    private static SharedPreferences localePreferences;
    private Context context;
    private LanguagePrefs helper;
    private String text = "";

    /**
     * Turns percent-escapes back into characters before Glide loads the path, e.g. "a%20b.jpg"
     * becomes "a b.jpg"; URLDecoder also turns '+' into a space. Returns null only if UTF-8 is
     * reported unsupported.
     */
    private static String decodeUrl(String url) {
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns "N/A" whenever AppUtils reports the value empty, otherwise the value unchanged, e.g.
     * "" gives "N/A" and "PP01" gives "PP01".
     */
    private static String orNotAvailable(String value) {
        return AppUtils.getInstance().isEmpty(value) ? "N/A" : value;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_seal_result);
        context = this;
        helper = new LanguagePrefs(this.getApplicationContext());
        helper.setEnglish(true);
        setupToolbar(getString(R.string.home_menu_scan_seal));

        loadingLayout = findViewById(R.id.layout_loading);
        productContainer = findViewById(R.id.linear_inflate_product);

        localePreferences = getSharedPreferences("Locale Preference", MODE_PRIVATE);
        HashMap<String, String> params = AppUtils.getInstance().getMapExtra(getIntent());
        // Without the map extra, the views keep whatever the layout defines.
        if (params == null) return;

        try {
            // The "data" entry must be a JSON object string; a malformed one throws here and lands
            // in the catch at the end, so nothing below is filled.
            JSONObject data = new JSONObject(params.get("data"));
            MyTextView tvPlateNumber = findViewById(R.id.tv_reg_nbr);
            tvPlateNumber.setText(params.get("seal_number"));

            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // shows "N/A".
            if (data.isNull("seal_office")) {
                MyTextView tvCustomOffice = findViewById(R.id.tv_cus_office);
                tvCustomOffice.setText("N/A");
            } else {
                JSONObject sealOffice = data.getJSONObject("seal_office");
                String code = sealOffice.getString("office_code");
                String name = sealOffice.getString("office_name");
                MyTextView tvCustomOffice = findViewById(R.id.tv_cus_office);
                // Each half is checked on its own, e.g. an empty code with name "Port" shows "N/A
                // - Port".
                tvCustomOffice.setText(orNotAvailable(code) + " - " + orNotAvailable(name));
            }

            MyTextView tvRegDate = findViewById(R.id.tv_reg_dat);
            // Rewrites the date from the year-month-day pattern to day/month/year.
            tvRegDate.setText(AppUtils.getInstance().formatDate(data.getString("buy_at"), "yyyy-MM-dd", "dd/MM/yyyy"));

            // getJSONObject and getString throw when a key is missing, which skips every later
            // field, including the product list.
            JSONObject company = data.getJSONObject("company");
            MyTextView tvCompanyCode = findViewById(R.id.tv_cmp_cod);
            tvCompanyCode.setText(company.getString("cmp_cod"));
            MyTextView tvCompanyName = findViewById(R.id.tv_cmp_nam);
            tvCompanyName.setText(company.getString("cmp_nam"));

            // Joins the four address parts with " ,", each empty part becoming N/A, e.g. only the
            // first filled gives "St 1 ,N/A ,N/A ,N/A".
            String ad1 = orNotAvailable(company.getString("cmp_adr")) + " ," + orNotAvailable(company.getString("cmp_ad2"))
                    + " ," + orNotAvailable(company.getString("cmp_ad3")) + " ," + orNotAvailable(company.getString("cmp_ad4"));
            MyTextView tvAddress = findViewById(R.id.tv_cmp_adr);
            tvAddress.setText(ad1);

            MyTextView tvPhone = findViewById(R.id.tv_cmp_phone);
            tvPhone.setText(orNotAvailable(company.getString("cmp_tel")));

            // getJSONArray throws instead of returning null when the key is missing, so the else
            // branch below runs only for an empty array.
            JSONArray products = company.getJSONArray("products");
            if (products != null && products.length() > 0) {
                for (int i = 0; i < products.length(); i++) {
                    // Inflated with a null parent, so the item layout's root layout params are not
                    // applied before addView.
                    View inflate_layout = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_seal_product, null);
                    MyTextView tvProductName = inflate_layout.findViewById(R.id.tv_name);
                    ImageView iv_product = inflate_layout.findViewById(R.id.iv_product);

                    JSONObject product = products.getJSONObject(i);
                    String namekh = product.getString("name_kh");
                    // Uses name_en only when name_kh is empty; if both are empty, orNotAvailable
                    // below shows N/A.
                    if (AppUtils.getInstance().isEmpty(namekh))
                        namekh = product.getString("name_en");
                    tvProductName.setText(orNotAvailable(namekh));
                    String filePath = product.getString("file_path");

                    // The listener gets the path as stored in the JSON, not the decoded form.
                    iv_product.setOnClickListener(new SealResultClickListener(this, filePath));

                    // The placeholder and the error image are the same drawable, so a slow load
                    // and a failed load look alike.
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.img_error).error(R.drawable.img_error)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
                    Glide.with(context).load(decodeUrl(filePath)).apply(options).into(iv_product);
                    productContainer.addView(inflate_layout);
                }
            } else {
                findViewById(R.id.linear_product).setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Returns the dialog already shown, or null if any exception is thrown before create, since
     * the catch only prints it.
     */
    public final AlertDialog showImageDialog(final String filePath) {
        AlertDialog dialog = null;
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogView = inflater.inflate(R.layout.dialog_image, null);
            ImageView ivProduct = dialogView.findViewById(R.id.iv_product);

            RequestOptions options = new RequestOptions().placeholder(R.drawable.img_error).error(R.drawable.img_error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
            Glide.with(context).load(decodeUrl(filePath)).apply(options).into(ivProduct);

            alertDialogBuilder.setView(dialogView);
            alertDialogBuilder.setCancelable(true);
            dialog = alertDialogBuilder.create();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }

}
