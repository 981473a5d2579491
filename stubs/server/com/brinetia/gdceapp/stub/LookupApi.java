/*
 * Answers the province list, plate, vehicle-search, vehicle-by-id, IMEI and seal calls from the
 * "lookup" object of server.data(), and each handler first calls call.requireUser(). The plate,
 * search value and seal number are upper-cased before matching, and the plate search keeps the
 * last entry that matches both plate and province. The prefix searches share vehiclesBy, which
 * answers one match in full and several as a summary list. The IMEI call compares the MD5 hex of
 * IMEI_SALT plus the IMEI with the "hash" parameter before searching. The seal call reparses the
 * company from its text, so the file_path values encoded with server.url() change only the reply.
 */
package com.brinetia.gdceapp.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** The stand-in's plate, vehicle, IMEI and seal look-up calls; their data is under "lookup" in the data file. */
final class LookupApi {
    /** The salt the app puts before the IMEI when it signs an IMEI check. */
    private static final String IMEI_SALT = "HASH_SALT_PLACEHOLDER";

    private LookupApi() {
    }

    static void register(StubServer server) {
        // The provinces of the plate search: {"data":[{"name_kh","code"}]}
        server.route("GET /api/mobile/provinces", call -> {
            call.requireUser();
            return StubServer.Reply.ok(new JSONObject().put("data", lookup(server).getJSONArray("provinces")));
        });

        // A registered vehicle by plate number and province code: {"status":true,"data":vehicle or null};
        // a plate number the registry cannot read: {"status":false,"code","message"}
        server.mobile("mpwtVehicleByPlateNumber", call -> {
            call.requireUser();
            String plate = call.param("plate_no").toUpperCase();
            if (!plate.matches("[0-9A-Z-]+")) {
                return StubServer.Reply.ok(new JSONObject().put("status", false).put("code", 422)
                        .put("message", "A plate number holds only letters, digits and dashes"));
            }
            JSONObject found = null;
            JSONArray plates = lookup(server).getJSONArray("plates");
            for (int i = 0; i < plates.length(); i++) {
                JSONObject vehicle = plates.getJSONObject(i);
                if (vehicle.getString("plate_no").equals(plate) && vehicle.getString("place_issue").equals(call.param("place_issue"))) {
                    found = vehicle;
                }
            }
            return StubServer.Reply.ok(new JSONObject().put("status", true).put("data", found == null ? JSONObject.NULL : found));
        });

        // Declared vehicles whose vignette, engine or chassis number starts with the value. One match:
        // {"data":vehicle}; several: {"data":null,"result_list":[{"<field>_nber","id","key_itm_rnk","system"}]};
        // none: both null
        server.mobile("vehicleByVignette", call -> vehiclesBy(server, call, "vignette_nbr"));
        server.mobile("vehicleByEngine", call -> vehiclesBy(server, call, "engine_nbr"));
        server.mobile("vehicleByChasis", call -> vehiclesBy(server, call, "chasis_nbr"));

        // One declared vehicle of a result list: {"data":vehicle or null}
        server.mobile("vehicleById", call -> {
            call.requireUser();
            JSONArray vehicles = lookup(server).getJSONArray("vehicles");
            for (int i = 0; i < vehicles.length(); i++) {
                JSONObject vehicle = vehicles.getJSONObject(i);
                if (vehicle.getString("id").equals(call.param("id")) && vehicle.getString("key_itm_rnk").equals(call.param("key_itm_rnk"))
                        && vehicle.getString("system").equals(call.param("system"))) {
                    return StubServer.Reply.ok(new JSONObject().put("data", vehicle));
                }
            }
            return StubServer.Reply.ok(new JSONObject().put("data", JSONObject.NULL));
        });

        // The declared goods an IMEI belongs to, with every IMEI of them and the blockchain state:
        // {"status":true,"data":{...}}; otherwise {"status":false,"message"}
        server.route("POST /api/mobile/imei", call -> {
            call.requireUser();
            String imei = call.param("imei");
            if (!md5(IMEI_SALT + imei).equals(call.param("hash"))) {
                return StubServer.Reply.ok(new JSONObject().put("status", false).put("message", "The request signature does not match"));
            }
            JSONArray declarations = lookup(server).getJSONArray("imei_declarations");
            for (int i = 0; i < declarations.length(); i++) {
                JSONObject declaration = declarations.getJSONObject(i);
                if (StubServer.find(declaration.getJSONArray("imeis"), "imei", imei) != null) {
                    int state = declaration.getInt("blockchain_status");
                    String message = state == 1 ? "Verified" : state == 0 ? "Not yet verified" : "Verification failed";
                    return StubServer.Reply.ok(new JSONObject().put("status", true).put("data", new JSONObject()
                            .put("blockchain_status", new JSONObject().put("status", state).put("message", message))
                            .put("gds_ds3", declaration.getString("gds_ds3"))
                            .put("serial", declaration.getString("serial"))
                            .put("imeis", declaration.getJSONArray("imeis"))));
                }
            }
            return StubServer.Reply.ok(new JSONObject().put("status", false).put("message", "IMEI " + imei + " is not declared to customs"));
        });

        // A customs seal with the office that sold it and the buying company:
        // {"status":true,"seal_number","data":{"seal_office","buy_at","company"}}; otherwise {"status":false}
        server.route("POST /api/mobile/seal", call -> {
            call.requireUser();
            JSONObject seal = StubServer.find(lookup(server).getJSONArray("seals"), "seal_number", call.param("seal_number").toUpperCase());
            if (seal == null) {
                return StubServer.Reply.ok(new JSONObject().put("status", false));
            }
            JSONObject company = new JSONObject(seal.getJSONObject("company").toString());
            JSONArray products = company.getJSONArray("products");
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                product.put("file_path", URLEncoder.encode(server.url() + product.getString("file_path"), "UTF-8"));
            }
            return StubServer.Reply.ok(new JSONObject().put("status", true).put("seal_number", seal.getString("seal_number"))
                    .put("data", new JSONObject().put("seal_office", seal.get("seal_office")).put("buy_at", seal.getString("buy_at"))
                            .put("company", company)));
        });
    }

    private static JSONObject lookup(StubServer server) throws JSONException {
        return server.data().getJSONObject("lookup");
    }

    private static StubServer.Reply vehiclesBy(StubServer server, StubServer.Call call, String field) throws JSONException {
        call.requireUser();
        String value = call.param("value").toUpperCase();
        JSONArray vehicles = lookup(server).getJSONArray("vehicles");
        JSONArray found = new JSONArray();
        for (int i = 0; i < vehicles.length(); i++) {
            JSONObject vehicle = vehicles.getJSONObject(i);
            if (vehicle.getJSONObject("item").getString(field).startsWith(value)) {
                found.put(vehicle);
            }
        }
        if (found.length() == 1) {
            return StubServer.Reply.ok(new JSONObject().put("data", found.get(0)));
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < found.length(); i++) {
            JSONObject vehicle = found.getJSONObject(i);
            JSONObject item = vehicle.getJSONObject("item");
            list.put(new JSONObject().put("id", vehicle.getString("id")).put("key_itm_rnk", vehicle.getString("key_itm_rnk"))
                    .put("system", vehicle.getString("system")).put("vignette_nber", item.getString("vignette_nbr"))
                    .put("engine_nber", item.getString("engine_nbr")).put("chasis_nber", item.getString("chasis_nbr")));
        }
        return StubServer.Reply.ok(new JSONObject().put("data", JSONObject.NULL).put("result_list", list.length() == 0 ? JSONObject.NULL : list));
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
