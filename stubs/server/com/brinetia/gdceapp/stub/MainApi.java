package com.brinetia.gdceapp.stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The stand-in's exchange rate and notification calls for the main screen; their data is under "main" in the data file. */
final class MainApi {

    /** Rows in one page of the notification list. */
    static final int PAGE_SIZE = 10;

    private MainApi() {
    }

    static void register(StubServer server) {
        // The rates in force on a day (date=dd/MM/yyyy): those published last on or before it,
        // {"data":[{"cur_cod","cur_nam","rat_exc"}]}; an empty list before the first publication.
        server.route("GET /pubapi/excrate2", call -> {
            String[] day = call.param("date").split("/");
            String asked = day[2] + "-" + day[1] + "-" + day[0];
            JSONArray published = section(server).getJSONArray("exchange_rates");
            JSONObject inForce = null;
            for (int i = 0; i < published.length(); i++) {
                JSONObject rates = published.getJSONObject(i);
                if (rates.getString("date").compareTo(asked) <= 0
                        && (inForce == null || rates.getString("date").compareTo(inForce.getString("date")) > 0)) {
                    inForce = rates;
                }
            }
            return StubServer.Reply.ok(new JSONObject().put("data", inForce == null ? new JSONArray() : inForce.getJSONArray("rates")));
        });

        // The signed-in user's notifications, newest first, one page:
        // {"data":[{"record_id","record_type","title","description","created_at"}],"is_has_next_page":bool,"page":"n"}
        server.route("GET /api/mobile/notifications", call -> {
            String user = call.requireUser().getString("username");
            JSONArray all = section(server).getJSONArray("notifications");
            List<JSONObject> mine = new ArrayList<>();
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getString("username").equals(user)) {
                    mine.add(all.getJSONObject(i));
                }
            }
            mine.sort((a, b) -> b.optString("created_at").compareTo(a.optString("created_at")));
            int page = Integer.parseInt(call.param("page"));
            int from = Math.min(Math.max(page - 1, 0) * PAGE_SIZE, mine.size());
            JSONArray rows = new JSONArray();
            for (JSONObject notification : mine.subList(from, Math.min(from + PAGE_SIZE, mine.size()))) {
                JSONObject row = new JSONObject(notification.toString());
                row.remove("username");
                rows.put(row);
            }
            return StubServer.Reply.ok(new JSONObject().put("data", rows)
                    .put("is_has_next_page", page * PAGE_SIZE < mine.size()).put("page", String.valueOf(page)));
        });
    }

    private static JSONObject section(StubServer server) throws Exception {
        return server.data().getJSONObject("main");
    }
}
