/*
 * Shows the details of one truck from a JSON object in the launching intent's map extra. The "img"
 * extra supplies a URL prefix for the truck's images. onCreate fills type, model, chassis, engine,
 * rounded capacity, code, plate, company and validity period. It then adds one inflated image view
 * per entry of "images" and finally shows the expired marker when the server flags it. Any missing
 * required key stops the filling at that point through a single catch.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class PetroResult extends ActivityController {

    Context context;
    private Typeface typeface;
    private MyTextView truckType;
    private MyTextView model;
    private MyTextView chassisNumber;
    private MyTextView engineNumber;
    private MyTextView maxCapacity;
    private MyTextView plateNumber;
    private MyTextView vehicleCode;
    private MyTextView validPeriod;
    private MyTextView companyCode;
    private MyTextView companyNameView;
    private ImageView frontImage;
    private ImageView backImage;
    private LinearLayout imageContainer;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_petroleum_result);
        context = this;
        setupToolbar(getString(R.string.petroleum_title));

        truckType = (MyTextView) findViewById(R.id.txtTruck);
        model = (MyTextView) findViewById(R.id.txtMark);
        maxCapacity = (MyTextView) findViewById(R.id.txtValue);
        plateNumber = (MyTextView) findViewById(R.id.txtPlateNum);
        vehicleCode = (MyTextView) findViewById(R.id.txtCode);
        validPeriod = (MyTextView) findViewById(R.id.txtValid);
        companyCode = (MyTextView) findViewById(R.id.txt_cmp_cod);
        companyNameView = (MyTextView) findViewById(R.id.txtCmpName);
        chassisNumber = (MyTextView) findViewById(R.id.txtChassis);
        engineNumber = (MyTextView) findViewById(R.id.txtEngine);
        frontImage = (ImageView) findViewById(R.id.image1);
        backImage = (ImageView) findViewById(R.id.image2);
        this.imageContainer = (LinearLayout) findViewById(R.id.linear_inflate);

        typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");

        // Everything below depends on the map extra; without it the screen keeps its layout
        // defaults.
        HashMap<String, String> data = AppUtils.getInstance().getMapExtra(getIntent());
        if(data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data.get("data"));
                // Prefix joined directly with each image file name, so it must end with whatever
                // separator the URLs need.
                String path = data.get("img");
                truckType.setText(jsonObject.getString("type_name"));
                model.setText(jsonObject.getString("model"));
                chassisNumber.setText(jsonObject.getString("vin_number"));
                engineNumber.setText(jsonObject.getString("engine_number"));

                // Capacity rounded up to the next hundred
                Double va = Double.valueOf(Double.parseDouble(jsonObject.getString("max_capacity")));
                // The value is a double, so the text keeps ".0" and the unit follows with no
                // space. For example, 12345.6 gives ceil(123.456)=124, shown as "12400.0" plus the
                // unit code; exactly 1200 stays "1200.0".
                String capacity = "" + (Math.ceil(va/100)*100) + "" + jsonObject.getString("unit_code");
                maxCapacity.setText(capacity);

                vehicleCode.setText(jsonObject.getString("code"));
                plateNumber.setText(jsonObject.getString("plate_number"));
                // Company code and name come from a nested "company" object; if that object is
                // missing, the catch is reached and the later fields stay empty.
                JSONObject company = jsonObject.getJSONObject("company");
                companyCode.setText(company.getString("code"));
                companyNameView.setText(company.getString("name"));

                // Both dates must arrive as "yyyy-MM-dd HH:mm:ss" and are reformatted to the app's
                // display pattern, shown as "from - to".
                String fromDate = AppUtils.getInstance().formatDate(jsonObject.getString("valid_from"), "yyyy-MM-dd HH:mm:ss",AppConstants.dateFormat);
                String toDate = AppUtils.getInstance().formatDate(jsonObject.getString("valid_to"), "yyyy-MM-dd HH:mm:ss",AppConstants.dateFormat);
                validPeriod.setText(fromDate + " - " + toDate );

                // A missing "images" key throws into the catch, which also skips the expired check
                // below.
                JSONArray jsonArray = jsonObject.getJSONArray("images");
                if(jsonArray != null && jsonArray.length() > 0){
                    for (int i = 0; i < jsonArray.length(); i++) {
                        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        View view = inflater.inflate(R.layout.item_image_petroleum, null);
                        ImageView imageView = (ImageView) view.findViewById(R.id.img_item);

                        JSONObject object = jsonArray.getJSONObject(i);
                        // Each image loads from the prefix plus that entry's "fil_nam" into its
                        // own inflated view.
                        ReceiptHelper.getInstance().loadImage(this, imageView,path + object.getString("fil_nam"));
                        // The listener gets the prefix, this image's index and the full array, so
                        // a tap can work with every image starting from the one tapped.
                        imageView.setOnClickListener(new PetroImageClickListener(this, path, i, jsonArray));

                        imageContainer.addView(view);
                    }
                }

                // "is_expired" is optional; the marker appears only when it is present and true.
                if(jsonObject.has("is_expired")){
                    if(jsonObject.getBoolean("is_expired")){
                        findViewById(R.id.tv_expired).setVisibility(View.VISIBLE);
                    }
                }
            }catch (JSONException je){
                je.printStackTrace();
            }
        }
    }
}
