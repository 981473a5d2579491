package com.brinetia.gdceapp.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/** The stand-in's petroleum truck, transit and one-time code calls; their data is under "inspection" in the data file. */
final class InspectionApi {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final Random RANDOM = new Random();

    private InspectionApi() {
    }

    static void register(StubServer server) {
        // Trucks whose plate number or code holds the value (ignoring case):
        // {"truck_count":n,"result_list":[{"id","plate_number","code"}]}
        server.mobile("petTruckByValue", call -> {
            call.requireUser();
            String value = call.param("value").trim().toUpperCase(Locale.ROOT);
            JSONArray found = new JSONArray();
            JSONArray trucks = inspection(server).getJSONArray("trucks");
            for (int i = 0; i < trucks.length(); i++) {
                JSONObject truck = trucks.getJSONObject(i);
                if (truck.getString("plate_number").toUpperCase(Locale.ROOT).contains(value)
                        || truck.getString("code").toUpperCase(Locale.ROOT).contains(value)) {
                    found.put(new JSONObject().put("id", truck.getInt("id")).put("plate_number", truck.getString("plate_number"))
                            .put("code", truck.getString("code")));
                }
            }
            return StubServer.Reply.ok(new JSONObject().put("truck_count", found.length()).put("result_list", found));
        });

        // One truck by id, marked expired once its valid_to has passed, with the address its image
        // file names follow: {"data":truck or null,"pet_truck_image_url"}
        server.mobile("petTruckByID", call -> {
            call.requireUser();
            JSONObject truck = StubServer.find(inspection(server).getJSONArray("trucks"), "id", call.param("value"));
            JSONObject reply = new JSONObject().put("pet_truck_image_url",
                    "http://" + call.headers.getFirst("Host") + "/" + inspection(server).getString("truck_image_path"));
            if (truck == null) {
                return StubServer.Reply.ok(reply.put("data", JSONObject.NULL));
            }
            truck = new JSONObject(truck.toString());
            truck.put("is_expired", new SimpleDateFormat(DATE_TIME).parse(truck.getString("valid_to")).before(new Date()));
            return StubServer.Reply.ok(reply.put("data", truck));
        });

        // The transit whose id was scanned: {"status":true,"data":transit}; otherwise {"status":false}
        server.route("POST /api/mobile/transit", call -> {
            call.requireUser();
            JSONObject transit = StubServer.find(inspection(server).getJSONArray("transits"), "id", call.param("id"));
            // Where each scan was made, as the server logs it
            inspection(server).append("transit_checks", new JSONObject().put("id", call.param("id"))
                    .put("lat", call.param("lat")).put("lng", call.param("lng")));
            JSONObject reply = new JSONObject().put("status", transit != null);
            return StubServer.Reply.ok(transit == null ? reply : reply.put("data", transit));
        });

        // A new one-time code for the user, valid for otp_lifetime_seconds from now, kept in
        // "otp_codes": {"status":true,"data_otp","data_expires_at"}; a wrong key or an unknown user
        // {"status":false,"message"}
        server.route("POST /api/mobile/otp", call -> {
            JSONObject inspection = inspection(server);
            String username = call.param("username");
            if (!inspection.getString("otp_secret_key").equals(call.param("secret_key")) || username == null
                    || server.userByName(username) == null) {
                return StubServer.Reply.ok(new JSONObject().put("status", false).put("message", "Unknown user or key"));
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            String expires = new SimpleDateFormat(DATE_TIME).format(
                    new Date(System.currentTimeMillis() + inspection.getLong("otp_lifetime_seconds") * 1000));
            inspection.getJSONArray("otp_codes").put(new JSONObject().put("username", username).put("code", code)
                    .put("expires_at", expires));
            return StubServer.Reply.ok(new JSONObject().put("status", true).put("data_otp", code).put("data_expires_at", expires));
        });
    }

    private static JSONObject inspection(StubServer server) throws JSONException {
        return server.data().getJSONObject("inspection");
    }
}
