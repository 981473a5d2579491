/*
 * Turns the vignette search response into a result screen for the Vignette activity. When data is
 * null, a result_list is shown as a list of numbers in ResultLists, or a not-found dialog appears
 * if that list is null as well. When data is present, it is flattened into extras for
 * ResultVignette, and only then is the search cached through ReceiptHelper and the form reset.
 * JSON errors show the technical error dialog, and onError does nothing.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Intent;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.DialogHelper;
import com.brinetia.gdceapp.utils.ReceiptHelper;
import com.brinetia.gdceapp.utils.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class VignetteSearchCallback implements RequestCallback {

    private final Vignette vignette;
    /**
     * Search kind: "V", "E" and "C" choose which number is listed, and any other value adds
     * nothing to the list.
     */
    private final String type;
    /**
     * Request parameters, used only when caching a found search.
     */
    private final HashMap params;
    /**
     * Origin label passed to the cache, which is separate from the origin extra sent to
     * ResultVignette.
     */
    private final String origin;

    VignetteSearchCallback(Vignette vignette, String type, HashMap params, String origin) {
        this.vignette = vignette;
        this.type = type;
        this.params = params;
        this.origin = origin;
    }

    @Override
    public final void onSuccess(String json) {
        try {
            JSONObject resultObject = new JSONObject(json);
            // isNull is true both when data is absent and when it holds JSON null, so either case
            // takes the list path.
            if (resultObject.isNull("data")) {
                try {
                    if (resultObject.isNull("result_list"))
                        DialogHelper.getInstance().showSimpleDialog(this.vignette.context, this.vignette.getString(R.string.not_found), this.vignette.getString(R.string.close));
                    else {
                        JSONArray resultArray = resultObject.getJSONArray("result_list");
                        // list holds the numbers to display, and jsonArray holds the id,
                        // key_itm_rnk and system of each row. For V, E or C, both gain one entry
                        // per row at the same index.
                        List<String> list = new ArrayList<String>();
                        JSONArray jsonArray = new JSONArray();

                        for (int i = 0; i < resultArray.length(); i++) {
                            JSONObject obj = resultArray.getJSONObject(i);
                            // type picks the listed field; for example, type "E" lists the
                            // engine_nber values.
                            if (this.type.equals("V")) {
                                String vignette_nber = obj.getString("vignette_nber");
                                list.add(vignette_nber);
                            } else if (this.type.equals("E")) {
                                String engine_nber = obj.getString("engine_nber");
                                list.add(engine_nber);
                            } else if (this.type.equals("C")) {
                                String chasis_nber = obj.getString("chasis_nber");
                                list.add(chasis_nber);
                            }

                            JSONObject item = new JSONObject();
                            item.put("id", obj.getString("id"));
                            item.put("key_itm_rnk", obj.getString("key_itm_rnk"));
                            item.put("system", obj.getString("system"));

                            // put(i, ...) writes at index i, keeping the keys in row order.
                            jsonArray.put(i, item);
                        }

                        // The numbers travel as a string list extra, and the keys travel as the
                        // JSON text of jsonArray under data.
                        Intent i = new Intent(this.vignette.getApplication(), ResultLists.class);
                        i.putStringArrayListExtra("list_array", (ArrayList<String>) list);
                        i.putExtra("data", String.valueOf(jsonArray));
                        this.vignette.startActivity(i);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DialogHelper.getInstance().showTechnicalError(this.vignette.context);
                }
            } else {
                try {
                    // Every field below is read with get methods that throw on a missing key. One
                    // absent field therefore shows the technical error dialog and opens no result
                    // screen.
                    JSONObject dataObject = resultObject.getJSONObject("data");
                    JSONObject genaralObj = dataObject.getJSONObject("general");
                    String cuo_cod = genaralObj.getString("cuo_cod");
                    String cuo_name = genaralObj.getString("cuo_name");

                    JSONObject decObj = genaralObj.getJSONObject("declaration");
                    String reg_nber = decObj.getString("reg_nbr");
                    String reg_ser = decObj.getString("reg_ser");
                    String sad_nbr;
                    // N/A appears only when both parts are empty. For example, series "C" with an
                    // empty number gives "C " with a trailing space.
                    if (AppUtils.getInstance().isEmpty(reg_nber) && AppUtils.getInstance().isEmpty
                            (reg_ser))
                        sad_nbr = "N/A";
                    else
                        sad_nbr = reg_ser + " " + reg_nber;

                    String sad_dat = decObj.getString("reg_dat");
                    // Converts the registration date from yyyy-MM-dd into the app's
                    // AppConstants.dateFormat pattern.
                    sad_dat = AppUtils.getInstance().formatDate(sad_dat, "yyyy-MM-dd",
                            AppConstants.dateFormat);

                    JSONObject vhclObj = genaralObj.getJSONObject("vehicle");
                    String vhcl_nber = vhclObj.getString("ide_nbr");
                    String vhcl_ser = vhclObj.getString("ide_ser");
                    String vhcl_year = vhclObj.getString("ide_yea");

                    String dec_cod = genaralObj.getString("dec_cod");
                    String dec_name = genaralObj.getString("dec_name");
                    String cmp_cod = genaralObj.getString("cmp_cod");
                    String cmp_nam = genaralObj.getString("cmp_nam");

                    JSONObject item = dataObject.getJSONObject("item");
                    String itm_dsc = item.getString("itm_dsc");
                    String chassis_nbr = item.getString("chasis_nbr");
                    String engine_nbr = item.getString("engine_nbr");
                    String vignette_nbr = item.getString("vignette_nbr");
                    Intent i = new Intent(this.vignette.getApplicationContext(), ResultVignette.class);
                    // The vehicle number is built from year, series and number, separated by
                    // spaces.
                    i.putExtra("vehicle_nbr", vhcl_year + " " + vhcl_ser + " " + vhcl_nber);
                    i.putExtra("cus_office", cuo_cod + " - " + cuo_name);
                    i.putExtra("sad_nbr", sad_nbr);
                    i.putExtra("sad_date", sad_dat);
                    i.putExtra("dec_cod", dec_cod);
                    i.putExtra("dec_name", dec_name);
                    i.putExtra("cmp_cod", cmp_cod);
                    i.putExtra("cmp_nam", cmp_nam);
                    i.putExtra("itm_dsc", itm_dsc);
                    i.putExtra("chassis_nbr", chassis_nbr);
                    i.putExtra("engine_nbr", engine_nbr);
                    i.putExtra("vignette_nbr", vignette_nbr);
                    // The origin extra comes from the activity's pendingResponse, not from this
                    // callback's origin field.
                    i.putExtra("origin", this.vignette.pendingResponse);
                    this.vignette.startActivity(i);

                    // Caching and resetting happen only on the single-match path, after
                    // startActivity is called; the list path does neither.
                    ReceiptHelper.getInstance().cacheSearch(this.vignette.context, (byte) 1, this.params, this.vignette.searchMethod, this.vignette.getString(R.string.vignette_title), this.origin);
                    this.vignette.resetSearch();
                } catch (JSONException e) {
                    e.getMessage();
                    e.printStackTrace();
                    DialogHelper.getInstance().showTechnicalError(this.vignette.context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogHelper.getInstance().showTechnicalError(this.vignette.context);
        }
    }

    @Override
    public final void onError(String error) {

    }
}
