/*
 * Handles the reply to a vehicle search by vignette, engine or chassis number. A reply without
 * data but with result_list opens ResultLists, with one label per match and a JSON array of the
 * identifiers needed to fetch each match. A reply with data flattens the nested general,
 * declaration, vehicle and item objects into intent extras for ResultVignette, then caches the
 * search. A reply with neither field shows not-found. JSON failures in either branch show the
 * technical error dialog.
 */
package com.brinetia.gdceapp.vehicle;

import android.app.Application;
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

final class VignetteResultCallback implements RequestCallback {

    final ActivityHistoryAction activity;
    final String searchType;
    final HashMap extras;
    final String title;

    VignetteResultCallback(final ActivityHistoryAction activity, final String searchType, final HashMap extras, final String title) {
        this.activity = activity;
        this.searchType = searchType;
        this.extras = extras;
        this.title = title;
    }

    @Override
    public final void onSuccess(String result) {
        try {
            JSONObject jObject = new JSONObject(result);
            String cusCode;
            String cusName;
            String vehicleIden;
            String sadNumber;
            // Every other local is assigned in the first inner try of the data branch. Its catch
            // returns, so the compiler accepts them as assigned when the second try reads them.
            String sadDate = null;
            String decCode;
            String decName;
            String cmpCode;
            String cmpName;
            String itmDsc;
            String chasisNbr;
            String engineNbr;
            String vignetteNbr;
            String regNbr;
            String regSer;
            String ideNbr;
            String ideSer;
            String ideYea;
            Intent mintent;
            // A reply that matches several vehicles carries result_list and no data. A reply for
            // one vehicle carries data, which takes the else branch.
            if (jObject.isNull("data")) {

                try {
                    if (jObject.isNull("result_list")) {
                        DialogHelper.getInstance().showSimpleDialog(activity.context, activity.getString(R.string.not_found), activity.getString(R.string.close));
                    } else {
                        JSONArray buf = jObject.getJSONArray("result_list");
                        List<String> arraylist = new ArrayList<>();
                        String part = null;

                        JSONArray responseData = new JSONArray();
                        // An empty result_list still passes through this loop zero times and opens
                        // ResultLists with empty lists.
                        for (int i = 0; i < buf.length(); i++) {
                            JSONObject vignetteObj = buf.getJSONObject(i);

                            // Each label is the field the user searched by, so a vignette search
                            // lists vignette numbers. For any other search type no label is added,
                            // and only responseData grows.
                            if (searchType.equals("vehicleByVignette")) {
                                part = vignetteObj.getString("vignette_nber");
                                arraylist.add(part);
                            } else if (searchType.equals("vehicleByEngine")) {
                                part = vignetteObj.getString("engine_nber");
                                arraylist.add(part);
                            } else if (searchType.equals("vehicleByChasis")) {
                                part = vignetteObj.getString("chasis_nber");
                                arraylist.add(part);
                            }

                            // Each match is reduced to id, key_itm_rnk and system, stored at index
                            // i. For the three search types above, entry i matches the label at
                            // the same position in list_array.
                            JSONObject search_object = new JSONObject();
                            search_object.put("id", vignetteObj.getString("id"));
                            search_object.put("key_itm_rnk", vignetteObj.getString("key_itm_rnk"));
                            search_object.put("system", vignetteObj.getString("system"));
                            responseData.put(i, search_object);
                        }

                        // The intent is built with the Application context, but it is started from
                        // the activity, so it opens in the activity's task.
                        Application context = activity.getApplication();
                        Intent resultIntent = new Intent(context, ResultLists.class);
                        // The cast holds because arraylist was created as an ArrayList, which
                        // putStringArrayListExtra requires.
                        resultIntent.putStringArrayListExtra(
                                "list_array",
                                (ArrayList<String>) arraylist
                        );
                        resultIntent.putExtra("data", String.valueOf(responseData));
                        activity.startActivity(resultIntent);
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                    DialogHelper.getInstance().showTechnicalError(activity.context);
                }
            } else {
                try {
                    JSONObject responseData = jObject.getJSONObject("data");
                    JSONObject general = responseData.getJSONObject("general");
                    cusCode = general.getString("cuo_cod");
                    cusName = general.getString("cuo_name");


                    JSONObject declaration = general.getJSONObject("declaration");
                    regNbr = declaration.getString("reg_nbr");
                    regSer = declaration.getString("reg_ser");


                    // Both parts empty gives N/A. Otherwise the series comes first: reg_ser C and
                    // reg_nbr 1234 give C 1234, and if only one part is empty the result keeps a
                    // leading or trailing space.
                    if (AppUtils.getInstance().isEmpty(regNbr) && AppUtils.getInstance().isEmpty(regSer)) {
                        sadNumber = "N/A";

                    } else {
                        sadNumber = regSer + " " + regNbr;


                    }

                    // reg_dat must arrive as yyyy-MM-dd. It is rewritten into the app-wide
                    // AppConstants.dateFormat before display.
                    sadDate = AppUtils.getInstance().formatDate(declaration.getString("reg_dat"), "yyyy-MM-dd", AppConstants.dateFormat);


                    JSONObject vehicle = general.getJSONObject("vehicle");
                    ideNbr = vehicle.getString("ide_nbr");
                    ideSer = vehicle.getString("ide_ser");
                    ideYea = vehicle.getString("ide_yea");

                    // The declarant and company fields are read from general itself, not from a
                    // nested object.
                    JSONObject decArray = general;
                    decCode = decArray.getString("dec_cod");
                    decName = decArray.getString("dec_name");

                    cmpCode = decArray.getString("cmp_cod");
                    cmpName = decArray.getString("cmp_nam");

                    JSONObject item = responseData.getJSONObject("item");
                    itmDsc = item.getString("itm_dsc");
                    chasisNbr = item.getString("chasis_nbr");
                    engineNbr = item.getString("engine_nbr");
                    vignetteNbr = item.getString("vignette_nbr");
                    // The intent is created last, so it exists only when every field above was
                    // read without an exception.
                    mintent = new Intent(activity.getApplicationContext(), ResultVignette.class);
                } catch (JSONException e) {
                    e.getMessage();
                    e.printStackTrace();
                    DialogHelper.getInstance().showTechnicalError(activity.context);
                    // Returning here stops the second try from using locals that were never
                    // filled.
                    return;
                }

                try {
                    // The parts are ordered as year, series, number: ide_yea a, ide_ser b and
                    // ide_nbr c give "a b c".
                    mintent.putExtra("vehicle_nbr", ideYea + " " + ideSer + " " + ideNbr);
                    mintent.putExtra("cus_office", cusCode + " - " + cusName);
                    mintent.putExtra("sad_nbr", sadNumber);
                    mintent.putExtra("sad_date", sadDate);
                    mintent.putExtra("dec_cod", decCode);
                    mintent.putExtra("dec_name", decName);
                    mintent.putExtra("cmp_cod", cmpCode);
                    mintent.putExtra("cmp_nam", cmpName);
                    mintent.putExtra("itm_dsc", itmDsc);
                    mintent.putExtra("chassis_nbr", chasisNbr);
                    mintent.putExtra("engine_nbr", engineNbr);
                    mintent.putExtra("vignette_nbr", vignetteNbr);
                    // origin carries the activity's currentValue through to the result screen.
                    mintent.putExtra("origin", activity.currentValue);


                    // The result screen starts before the search is cached. An exception while
                    // caching still shows the technical error dialog, but over the opened screen.
                    activity.startActivity(mintent);

                    // Cache search data
                    ReceiptHelper.cacheSearch(
                            activity.context,
                            (byte) 1, // 1 = vehicle (vignette)
                            extras,
                            searchType,
                            activity.getString(R.string.vignette_title),
                            title
                    );
                } catch (Exception e) {
                    e.getMessage();
                    e.printStackTrace();
                    DialogHelper.getInstance().showTechnicalError(activity.context);
                }
            }
        } catch (final Exception e) {
            // This outer catch covers the first parse of the reply and any non-JSON exception from
            // the list branch.
            e.printStackTrace();
            DialogHelper.getInstance().showTechnicalError(activity.context);
        }


    }

    @Override
    public final void onError(String result) {

    }
}
