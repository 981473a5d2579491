/*
 * Serves the calendar and invitation routes from the "meetings" object of server.data(). Most
 * routes go through mine(server, call), which requires a signed-in user, collects the meetings
 * whose invitees list that username and sorts them by their "yyyy-MM-dd HH:mm:ss" start text. That
 * is why plain prefix and string comparisons pick a month, a day or an order. The uuid and id
 * lookups, month and day grouping, today and date lists, and pending and history pages all filter
 * that list. status compares parsed start and end times with System.currentTimeMillis, so the same
 * data changes status as time passes. Pending pages keep the ascending order, while history
 * reverses it by inserting each meeting at the front. Store checks its fields, takes
 * StubServer.nextId, saves each attachment through server.store and appends a meeting that invites
 * only its creator; delete removes only meetings with is_mobile 1 created by the caller.
 */
package com.brinetia.gdceapp.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The stand-in's meeting and calendar calls; their data is under "meetings" in the data file. A
 * meeting's times are the server's local time, "yyyy-MM-dd HH:mm:ss"; its status follows the clock:
 * 1 held, 2 in progress, 4 starting within a day, 3 later. A user sees the meetings that invite them.
 */
final class MeetingApi {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private MeetingApi() {
    }

    static void register(StubServer server) {
        // The calendar's days of one month ("d-M-yyyy", the day is not read), each with its meetings:
        // {"status":true,"data":[{"date":"yyyy-MM-dd","data":[{description,from_date,color,uuid}]}]}
        server.route("GET /api/mobile/events/month/", call -> {
            String[] parts = call.rest.split("-");
            if (parts.length != 3 || !(parts[1] + parts[2]).matches("[0-9]+")) {
                return StubServer.Reply.ok(new JSONObject().put("status", false).put("data", new JSONArray()));
            }
            String month = String.format(Locale.ENGLISH, "%s-%02d-", parts[2], Integer.parseInt(parts[1]));
            return StubServer.Reply.ok(new JSONObject().put("status", true).put("data", eventDays(server, call, month)));
        });

        // One day ("yyyy-MM-dd") in the same form as a month
        server.route("GET /api/mobile/events/date/", call -> StubServer.Reply.ok(new JSONObject()
                .put("status", call.rest.matches("\\d{4}-\\d{2}-\\d{2}"))
                .put("data", eventDays(server, call, call.rest + " "))));

        // A calendar event by uuid: {"status":true,"data":{"data":[{title,description}],"participants":[{no,full_name}]}};
        // the first item is the meeting's web link. {"status":false} when the user has no such event.
        server.route("GET /api/mobile/events/show/", call -> {
            JSONObject meeting = mine(server, call, "uuid", call.rest);
            if (meeting == null) {
                return StubServer.Reply.ok(new JSONObject().put("status", false));
            }
            JSONArray items = new JSONArray()
                    .put(item("Link", meeting.getString("link")))
                    .put(item("Meeting", meeting.getString("objective")))
                    .put(item("Time", meeting.getString("start").substring(0, 16) + " - " + meeting.getString("end").substring(11, 16)))
                    .put(item("Place", place(meeting)))
                    .put(item("Uniform", meeting.getString("uniform")))
                    .put(item("Approved by", meeting.getString("approved_by")))
                    .put(item("Note", meeting.getString("appendix_note")));
            JSONArray participants = new JSONArray();
            JSONArray people = meeting.getJSONArray("participants");
            for (int i = 0; i < people.length(); i++) {
                participants.put(new JSONObject().put("no", i + 1).put("full_name", people.getJSONObject(i).getString("name")));
            }
            return StubServer.Reply.ok(new JSONObject().put("status", true)
                    .put("data", new JSONObject().put("data", items).put("participants", participants)));
        });

        // A meeting by id: {"status":true,"invitation":{id,objective,approved_by,meeting_status,start_date,
        // place_name,room_name,is_mobile},"participants":[{name,position,accompanying_officer}],
        // "attachments":[{"file_name":absolute URL}]}; {"status":false} when the user has no such meeting.
        server.route("GET /api/mobile/event/show/", call -> {
            JSONObject meeting = mine(server, call, "id", call.rest);
            if (meeting == null) {
                return StubServer.Reply.ok(new JSONObject().put("status", false));
            }
            JSONArray attachments = new JSONArray();
            JSONArray files = meeting.getJSONArray("attachments");
            for (int i = 0; i < files.length(); i++) {
                attachments.put(new JSONObject().put("file_name",
                        "http://" + call.headers.getFirst("Host") + "/" + files.getJSONObject(i).getString("file_name")));
            }
            JSONObject invitation = new JSONObject().put("id", meeting.getInt("id"))
                    .put("objective", meeting.getString("objective")).put("approved_by", meeting.getString("approved_by"))
                    .put("meeting_status", status(meeting)).put("start_date", meeting.getString("start"))
                    .put("place_name", meeting.getString("place_name")).put("room_name", meeting.getString("room_name"))
                    .put("is_mobile", meeting.getInt("is_mobile"));
            return StubServer.Reply.ok(new JSONObject().put("status", true).put("invitation", invitation)
                    .put("participants", meeting.getJSONArray("participants")).put("attachments", attachments));
        });

        // The user's meetings not yet over, soonest first, and those over, latest first, a page at a
        // time: {"data":[invitation],"is_has_next_page":bool,"page":"n"}
        server.route("GET /api/mobile/invitations/pending", call -> page(server, call, false));
        server.route("GET /api/mobile/invitations/history", call -> page(server, call, true));

        // Every day that has a meeting of the user, and today's meetings:
        // {"event":["yyyy/MM/dd"],"data":[invitation]}
        server.route("GET /api/mobile/invitations/today", call -> {
            JSONArray days = new JSONArray();
            List<String> seen = new ArrayList<>();
            for (JSONObject meeting : mine(server, call)) {
                String day = meeting.getString("start").substring(0, 10).replace('-', '/');
                if (!seen.contains(day)) {
                    seen.add(day);
                    days.put(day);
                }
            }
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
            return StubServer.Reply.ok(new JSONObject().put("event", days).put("data", invitationsOn(server, call, today)));
        });

        // The user's meetings of one day ("dd-MM-yyyy", zero padding optional): {"data":[invitation]}
        server.route("GET /api/mobile/invitations/date/", call -> {
            SimpleDateFormat format = new SimpleDateFormat("d-M-yyyy", Locale.ENGLISH);
            format.setLenient(false);
            String day;
            try {
                day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(format.parse(call.rest));
            } catch (ParseException e) {
                return new StubServer.Reply(422, new JSONObject().put("message", "The date must be dd-MM-yyyy"));
            }
            return StubServer.Reply.ok(new JSONObject().put("data", invitationsOn(server, call, day)));
        });

        // What a new meeting is chosen from: {"data":{"place":[{id,name,rooms:[{id,name}]}],"uniform":[{id,name_kh}]}}
        server.route("GET /api/mobile/invitations/reference", call -> {
            call.requireUser();
            return StubServer.Reply.ok(new JSONObject().put("data", new JSONObject()
                    .put("place", section(server).getJSONArray("places")).put("uniform", section(server).getJSONArray("uniforms"))));
        });

        // A new meeting of the user (multipart: objective, appendix_note, start_date and end_date as
        // "yyyy-MM-dd HH:mm:ss", place_id and room_id as an id or typed text, uniform, attach_files[]):
        // {"status":1}; {"status":0} without an objective or place, or when it does not end after it starts.
        server.route("POST /api/mobile/invitations/store", call -> {
            JSONObject user = call.requireUser();
            String objective = text(call, "objective");
            String placeId = text(call, "place_id");
            Date start = time(text(call, "start_date"));
            Date end = time(text(call, "end_date"));
            if (objective.isEmpty() || placeId.isEmpty() || start == null || end == null || !start.before(end)) {
                return StubServer.Reply.ok(new JSONObject().put("status", 0));
            }
            JSONObject place = StubServer.find(section(server).getJSONArray("places"), "id", placeId);
            String roomId = text(call, "room_id");
            JSONObject room = place == null ? null : StubServer.find(place.getJSONArray("rooms"), "id", roomId);
            JSONArray meetings = section(server).getJSONArray("meetings");
            int id = StubServer.nextId(meetings);
            JSONArray attachments = new JSONArray();
            for (byte[] file : call.files.values()) {
                boolean png = file.length > 3 && new String(file, 1, 3, StandardCharsets.ISO_8859_1).equals("PNG");
                String path = "storage/invitations/" + id + "-" + (attachments.length() + 1) + (png ? ".png" : ".jpg");
                server.store(path, file);
                attachments.put(new JSONObject().put("file_name", path));
            }
            meetings.put(new JSONObject().put("id", id)
                    .put("uuid", UUID.nameUUIDFromBytes(("invitation-" + id).getBytes(StandardCharsets.UTF_8)).toString())
                    .put("objective", objective).put("appendix_note", text(call, "appendix_note"))
                    .put("start", text(call, "start_date")).put("end", text(call, "end_date"))
                    .put("place_name", place == null ? placeId : place.getString("name"))
                    .put("room_name", room == null ? roomId : room.getString("name"))
                    .put("uniform", text(call, "uniform")).put("approved_by", "")
                    .put("color", section(server).getString("personal_color")).put("link", "")
                    .put("is_mobile", 1).put("created_by", user.getString("username"))
                    .put("invitees", new JSONArray().put(user.getString("username")))
                    .put("participants", new JSONArray().put(new JSONObject().put("name", user.getString("full_name"))
                            .put("position", "").put("accompanying_officer", "")))
                    .put("attachments", attachments));
            return StubServer.Reply.ok(new JSONObject().put("status", 1));
        });

        // Deletes a meeting the user made on the phone: {"status":1}; {"status":0} for any other.
        server.route("DELETE /api/mobile/invitations/delete/", call -> {
            String user = call.requireUser().getString("username");
            JSONArray meetings = section(server).getJSONArray("meetings");
            for (int i = 0; i < meetings.length(); i++) {
                JSONObject meeting = meetings.getJSONObject(i);
                if (String.valueOf(meeting.get("id")).equals(call.rest) && meeting.getInt("is_mobile") == 1
                        && meeting.getString("created_by").equals(user)) {
                    meetings.remove(i);
                    return StubServer.Reply.ok(new JSONObject().put("status", 1));
                }
            }
            return StubServer.Reply.ok(new JSONObject().put("status", 0));
        });
    }

    private static JSONObject section(StubServer server) throws JSONException {
        return server.data().getJSONObject("meetings");
    }

    /** The meetings that invite the signed-in user, by start time. */
    private static List<JSONObject> mine(StubServer server, StubServer.Call call) throws JSONException {
        String user = call.requireUser().getString("username");
        List<JSONObject> mine = new ArrayList<>();
        JSONArray meetings = section(server).getJSONArray("meetings");
        for (int i = 0; i < meetings.length(); i++) {
            JSONArray invitees = meetings.getJSONObject(i).getJSONArray("invitees");
            for (int j = 0; j < invitees.length(); j++) {
                if (invitees.getString(j).equals(user)) {
                    mine.add(meetings.getJSONObject(i));
                }
            }
        }
        mine.sort((a, b) -> a.optString("start").compareTo(b.optString("start")));
        return mine;
    }

    /** The user's meeting whose field equals the value, or null. */
    private static JSONObject mine(StubServer server, StubServer.Call call, String field, String value) throws JSONException {
        for (JSONObject meeting : mine(server, call)) {
            if (String.valueOf(meeting.get(field)).equals(value)) {
                return meeting;
            }
        }
        return null;
    }

    /** The user's meetings whose start begins with the prefix, grouped by day. */
    private static JSONArray eventDays(StubServer server, StubServer.Call call, String prefix) throws JSONException {
        JSONArray days = new JSONArray();
        for (JSONObject meeting : mine(server, call)) {
            String start = meeting.getString("start");
            if (!start.startsWith(prefix)) {
                continue;
            }
            String day = start.substring(0, 10);
            JSONObject last = days.length() > 0 ? days.getJSONObject(days.length() - 1) : null;
            if (last == null || !last.getString("date").equals(day)) {
                last = new JSONObject().put("date", day).put("data", new JSONArray());
                days.put(last);
            }
            last.getJSONArray("data").put(new JSONObject().put("description", meeting.getString("objective"))
                    .put("from_date", start).put("color", meeting.getString("color")).put("uuid", meeting.getString("uuid")));
        }
        return days;
    }

    /** One page of the user's pending or past meetings. */
    private static StubServer.Reply page(StubServer server, StubServer.Call call, boolean past) throws Exception {
        List<JSONObject> chosen = new ArrayList<>();
        for (JSONObject meeting : mine(server, call)) {
            if ((status(meeting) == 1) == past) {
                chosen.add(past ? 0 : chosen.size(), meeting);
            }
        }
        int size = section(server).getInt("page_size");
        int page = Integer.parseInt(call.param("page"));
        JSONArray rows = new JSONArray();
        for (int i = Math.max(page - 1, 0) * size; i < Math.min(page * size, chosen.size()); i++) {
            rows.put(invitation(chosen.get(i)));
        }
        return StubServer.Reply.ok(new JSONObject().put("data", rows)
                .put("is_has_next_page", page * size < chosen.size()).put("page", String.valueOf(page)));
    }

    private static JSONArray invitationsOn(StubServer server, StubServer.Call call, String day) throws Exception {
        JSONArray rows = new JSONArray();
        for (JSONObject meeting : mine(server, call)) {
            if (meeting.getString("start").startsWith(day + " ")) {
                rows.put(invitation(meeting));
            }
        }
        return rows;
    }

    /** A meeting as the lists show it. */
    private static JSONObject invitation(JSONObject meeting) throws Exception {
        SimpleDateFormat clock = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        return new JSONObject().put("invitation_id", String.valueOf(meeting.get("id")))
                .put("invitation_title", meeting.getString("objective"))
                .put("start_date", meeting.getString("start").substring(0, 10))
                .put("start_time", clock.format(time(meeting.getString("start"))))
                .put("end_time", clock.format(time(meeting.getString("end"))))
                .put("place_name", meeting.getString("place_name")).put("room_name", meeting.getString("room_name"))
                .put("meeting_status", status(meeting));
    }

    /** 1 held, 2 in progress, 4 starting within a day, 3 later. */
    private static int status(JSONObject meeting) throws JSONException {
        long now = System.currentTimeMillis();
        long start = time(meeting.getString("start")).getTime();
        if (time(meeting.getString("end")).getTime() <= now) {
            return 1;
        }
        return start <= now ? 2 : start - now <= DAY ? 4 : 3;
    }

    private static Date time(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String place(JSONObject meeting) throws JSONException {
        String room = meeting.getString("room_name");
        return meeting.getString("place_name") + (room.isEmpty() ? "" : ", " + room);
    }

    private static JSONObject item(String title, String description) throws JSONException {
        return new JSONObject().put("title", title).put("description", description);
    }

    private static String text(StubServer.Call call, String name) {
        String value = call.param(name);
        return value == null ? "" : value.trim();
    }
}
