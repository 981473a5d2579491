/*
 * Handles the vignette detail reply for a chosen vehicle. It reads the customs office,
 * declaration, vehicle, declarant, company and item parts of "data", builds display strings from
 * them and opens ResultVignette with each as an extra. Failures go to ResultLists.handleError as a
 * number: 1 for no data, 3 for a JSON error and 4 for any other exception.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Intent;

import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class VignetteResponseCallback implements RequestCallback {
    private final ResultLists lists;

    VignetteResponseCallback(ResultLists lists) {
        this.lists = lists;
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject jsonRoot = new JSONObject(response);

            // isNull is true both for a missing key and for JSON null, so either case gives error
            // 1.
            if(!jsonRoot.isNull("data")) {
                JSONObject json = jsonRoot.getJSONObject("data");

                // Each getString and getJSONObject below throws if its key is missing, so one
                // absent field gives error 3, and nothing is opened.
                JSONObject jGeneral = json.getJSONObject("general");
                String cuoCod = jGeneral.getString("cuo_cod");
                String cuoName = jGeneral.getString("cuo_name");

                JSONObject jDeclaration = jGeneral.getJSONObject("declaration");
                String regNbr = jDeclaration.getString("reg_nbr");
                String regSer = jDeclaration.getString("reg_ser");
                // Uses series then number when either is non-empty under AppUtils.isEmpty: "A" and
                // "123" give "A 123", "" and "123" give " 123", and two empty values give "N/A".
                String sadNbr =
                        !AppUtils.isEmpty(regNbr) || !AppUtils.isEmpty(regSer) ? (regSer + " " + regNbr) : "N/A";
                // The registration date is read as yyyy-MM-dd and shown in the app's date format;
                // an exception here that is not a JSONException gives error 4.
                String sadDate = AppUtils.formatDate(jDeclaration.getString("reg_dat"), "yyyy-MM-dd", AppConstants.dateFormat);

                JSONObject jVehicle = jGeneral.getJSONObject("vehicle");
                String ideNbr = jVehicle.getString("ide_nbr");
                String ideSer = jVehicle.getString("ide_ser");
                String ideYear = jVehicle.getString("ide_yea");
                String decCod = jGeneral.getString("dec_cod");
                String decName = jGeneral.getString("dec_name");
                String cmpCod = jGeneral.getString("cmp_cod");
                String cmpName = jGeneral.getString("cmp_nam");

                JSONObject jItem = json.getJSONObject("item");
                String itmDsc = jItem.getString("itm_dsc");
                String chasisNbr = jItem.getString("chasis_nbr");
                String engineNbr = jItem.getString("engine_nbr");
                String vignetteNbr = jItem.getString("vignette_nbr");

                Intent intent = new Intent(lists.getApplicationContext(), ResultVignette.class);
                // The plate shows as year, series and number, separated by spaces.
                intent.putExtra("vehicle_nbr", ideYear + " " + ideSer + " " + ideNbr);
                // The office shows as code, then " - ", then name.
                intent.putExtra("cus_office", cuoCod + " - " + cuoName);
                intent.putExtra("sad_nbr", sadNbr);
                intent.putExtra("sad_date", sadDate);
                intent.putExtra("dec_cod", decCod);
                intent.putExtra("dec_name", decName);
                intent.putExtra("cmp_cod", cmpCod);
                intent.putExtra("cmp_nam", cmpName);
                intent.putExtra("itm_dsc", itmDsc);
                // The extra key is spelled "chassis_nbr", but the JSON key read is "chasis_nbr".
                intent.putExtra("chassis_nbr", chasisNbr);
                intent.putExtra("engine_nbr", engineNbr);
                intent.putExtra("vignette_nbr", vignetteNbr);
                // origin is the list screen's selectedValue, passed along without change.
                intent.putExtra("origin", lists.selectedValue);

                // Started from the list activity, not the application context used to build the
                // intent, so the new screen opens in the current task.
                lists.startActivity(intent);
            } else {
                ResultLists.handleError(lists, 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ResultLists.handleError(lists, 3);
        } catch (Exception e) {
            e.printStackTrace();
            ResultLists.handleError(lists, 4);
        }
    }

    /**
     * A failed request shows nothing to the user and does not call handleError.
     */
    @Override
    public final void onError(String message) {
        // No action needed
    }
}
