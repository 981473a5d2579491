package com.brinetia.gdceapp.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The stand-in's byQR document look-up, SAD and transport-document search calls; their data is
 * under "documents" in the data file. Each of its "records" is one customs document: the code its
 * QR or bar code carries, its type and the data the app shows. A transport (TD) or petroleum (PD)
 * document's code is its type followed by its bar code, and its "place_code" is the province its
 * truck is registered in.
 */
final class DocumentApi {

    private DocumentApi() {
    }

    static void register(StubServer server) {
        // The document whose code was scanned: {"status":true,"type","data"} (a PT document adds
        // "pet_truck_image_url", the address its image file names follow); otherwise {"status":false}
        server.mobile("byQR", call -> {
            call.requireUser();
            JSONObject record = StubServer.find(records(server), "code", call.param("value"));
            if (record == null) {
                return StubServer.Reply.ok(new JSONObject().put("status", false));
            }
            JSONObject reply = found(record.getString("type"), record.getJSONObject("data"));
            if (record.getString("type").equals("PT")) {
                reply.put("pet_truck_image_url", server.url() + documents(server).getString("truck_image_path"));
                JSONObject truck = new JSONObject(record.getJSONObject("data").toString());
                truck.put("is_expired", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(truck.getString("valid_to")).before(new Date()));
                reply.put("data", truck);
            }
            if (record.getString("type").equals("customs_seal")) {
                JSONObject data = new JSONObject(record.getJSONObject("data").toString());
                JSONArray products = data.getJSONObject("company").getJSONArray("products");
                for (int i = 0; i < products.length(); i++) {
                    JSONObject product = products.getJSONObject(i);
                    product.put("file_path", URLEncoder.encode(server.url() + product.getString("file_path"), "UTF-8"));
                }
                reply.put("data", data);
            }
            return StubServer.Reply.ok(reply);
        });

        // The SAD registered at the office in the year under the serial ("I" or "E") and number:
        // {"status":true,"type":"sad","data"}; otherwise {"status":false}
        server.mobile("searchSad", call -> {
            call.requireUser();
            JSONArray records = records(server);
            for (int i = 0; i < records.length(); i++) {
                JSONObject record = records.getJSONObject(i);
                JSONObject sad = record.getJSONObject("data");
                if (record.getString("type").equals("sad") && sad.getString("ide_cuo_cod").equals(call.param("office"))
                        && sad.getString("ide_reg_dat").startsWith(call.param("year") + "-")
                        && sad.getString("ide_reg_ser").equals(call.param("serial")) && sad.getString("ide_reg_nbr").equals(call.param("number"))) {
                    return StubServer.Reply.ok(found("sad", sad));
                }
            }
            return StubServer.Reply.ok(new JSONObject().put("status", false));
        });

        // The customs offices of the transport-document search: {"code":200,"data":[{"cuo_cod","cuo_nam2"}]}
        server.route("POST /api/mobile/offices", call -> {
            call.requireUser();
            return StubServer.Reply.ok(new JSONObject().put("code", 200).put("data", documents(server).getJSONArray("offices")));
        });

        // The provinces trucks are registered in: {"data":[{"pro_cod","nam_khm","nam_eng"}]}
        server.route("GET /api/mobile/places", call -> {
            call.requireUser();
            return StubServer.Reply.ok(new JSONObject().put("data", documents(server).getJSONArray("places")));
        });

        // The transport or petroleum document with the letter number at the office:
        // {"status":true,"type","data"}; otherwise {"status":false}
        server.mobile("transportDocsByID", call -> {
            call.requireUser();
            JSONArray records = records(server);
            for (int i = 0; i < records.length(); i++) {
                JSONObject record = records.getJSONObject(i);
                JSONObject data = record.getJSONObject("data");
                if (record.has("place_code") && data.getString("reg_nbr").equals(call.param("value"))
                        && data.getString("cuo_cod").equals(call.param("office_code"))) {
                    return StubServer.Reply.ok(found(record.getString("type"), data));
                }
            }
            return StubServer.Reply.ok(new JSONObject().put("status", false));
        });

        // The transport and petroleum documents of the truck with the plate number registered in the
        // province, or of the container: {"status":true,"result_list":[{"type","doc_ser_nbr"
        // (TD only),"reg_nbr","reg_dat","trk_nbr","bar_cod"}]}; none: {"status":false,"result_list":[]}
        server.mobile("transportDocsByPlateNumber", call -> transportDocList(server, call, false));
        server.mobile("transportDocsByContainer", call -> transportDocList(server, call, true));
    }

    private static JSONObject documents(StubServer server) throws JSONException {
        return server.data().getJSONObject("documents");
    }

    private static JSONArray records(StubServer server) throws JSONException {
        return documents(server).getJSONArray("records");
    }

    private static JSONObject found(String type, JSONObject data) throws JSONException {
        return new JSONObject().put("status", true).put("type", type).put("data", data);
    }

    private static StubServer.Reply transportDocList(StubServer server, StubServer.Call call, boolean byContainer) throws JSONException {
        call.requireUser();
        String value = call.param("value").trim();
        JSONArray records = records(server);
        JSONArray list = new JSONArray();
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.getJSONObject(i);
            if (!record.has("place_code")) {
                continue;
            }
            JSONObject data = record.getJSONObject("data");
            boolean match = false;
            if (byContainer) {
                JSONArray items = data.getJSONArray("items");
                for (int j = 0; j < items.length(); j++) {
                    match |= items.getJSONObject(j).optString("ctn_nbr").equalsIgnoreCase(value);
                }
            } else {
                match = data.getString("trk_nbr").equalsIgnoreCase(value) && record.getString("place_code").equals(call.param("place_code"));
            }
            if (match) {
                String type = record.getString("type");
                JSONObject row = new JSONObject().put("type", type).put("reg_nbr", data.getString("reg_nbr"))
                        .put("reg_dat", data.getString("reg_dat")).put("trk_nbr", data.getString("trk_nbr"))
                        .put("bar_cod", record.getString("code").substring(type.length()));
                if (type.equals("TD")) {
                    row.put("doc_ser_nbr", data.getString("doc_ser_nbr"));
                }
                list.put(row);
            }
        }
        return StubServer.Reply.ok(new JSONObject().put("status", list.length() > 0).put("result_list", list));
    }
}
