package com.brinetia.gdceapp.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The stand-in's note and received-document calls; their data is under "notes" in the data file. */
final class NoteApi {

    /** Rows in one page of the notes list and of the receive history. */
    static final int PAGE_SIZE = 10;

    private NoteApi() {
    }

    static void register(StubServer server) {
        // The signed-in user's notes, newest first, one page grouped by day:
        // {"data":[{"date":"yyyy-MM-dd","data":[note]}],"is_has_next_page":bool,"page":"n"}
        server.route("GET /api/mobile/notes", call -> {
            String user = call.requireUser().getString("username");
            List<JSONObject> mine = newestFirst(section(server).getJSONArray("notes"), user, "created_at");
            int page = Integer.parseInt(call.param("page"));
            JSONArray groups = new JSONArray();
            for (JSONObject note : page(mine, page)) {
                JSONObject shown = new JSONObject(note.toString()).put("attachments", new JSONArray());
                shown.remove("username");
                JSONArray files = note.getJSONArray("attachments");
                for (int i = 0; i < files.length(); i++) {
                    shown.getJSONArray("attachments").put(new JSONObject()
                            .put("file_name", base(call) + files.getJSONObject(i).getString("file_name")));
                }
                group(groups, "date", note.getString("created_at").substring(0, 10)).put(shown);
            }
            return StubServer.Reply.ok(new JSONObject().put("data", groups)
                    .put("is_has_next_page", page * PAGE_SIZE < mine.size()).put("page", String.valueOf(page)));
        });

        // Deletes one of the user's notes: {"status":1}, or {"status":0} when it is not there.
        server.route("DELETE /api/mobile/notes/delete/", call -> {
            String user = call.requireUser().getString("username");
            JSONArray notes = section(server).getJSONArray("notes");
            for (int i = 0; i < notes.length(); i++) {
                JSONObject note = notes.getJSONObject(i);
                if (String.valueOf(note.get("id")).equals(call.rest) && note.getString("username").equals(user)) {
                    notes.remove(i);
                    return StubServer.Reply.ok(new JSONObject().put("status", 1));
                }
            }
            return StubServer.Reply.ok(new JSONObject().put("status", 0));
        });

        // A new note (multipart: title, description, attach_files[] images): {"status":1}, or
        // {"status":0} without a title or description.
        server.route("POST /api/mobile/notes/store", call -> {
            String user = call.requireUser().getString("username");
            String title = call.param("title");
            String description = call.param("description");
            if (title == null || title.trim().isEmpty() || description == null || description.trim().isEmpty()) {
                return StubServer.Reply.ok(new JSONObject().put("status", 0));
            }
            JSONArray notes = section(server).getJSONArray("notes");
            int id = StubServer.nextId(notes);
            JSONArray attachments = new JSONArray();
            for (byte[] file : call.files.values()) {
                String path = "storage/notes/" + id + "-" + (attachments.length() + 1) + ".jpg";
                server.store(path, file);
                attachments.put(new JSONObject().put("file_name", path));
            }
            notes.put(new JSONObject().put("id", id).put("username", user).put("title", title)
                    .put("description", description).put("attachments", attachments).put("created_at", now()));
            return StubServer.Reply.ok(new JSONObject().put("status", 1));
        });

        // The scanned document: {"status":true,"data":{id,title,flag_urgent,status_list,office}},
        // or {"status":false} for a code no document has.
        server.route("GET /api/dts/document_info/", call -> {
            call.requireUser();
            JSONObject document = StubServer.find(section(server).getJSONArray("documents"), "code", call.rest);
            if (document == null) {
                return StubServer.Reply.ok(new JSONObject().put("status", false));
            }
            return StubServer.Reply.ok(new JSONObject().put("status", true).put("data", new JSONObject()
                    .put("id", String.valueOf(document.get("id"))).put("title", document.getString("title"))
                    .put("flag_urgent", document.getBoolean("flag_urgent"))
                    .put("status_list", section(server).getJSONArray("statuses"))
                    .put("office", document.getJSONArray("office"))));
        });

        // Receives a document (form: document_id, status_id, note, office): {"status":true}, or
        // {"status":false} when the document, the status or the office is not there.
        server.route("POST /api/dts/receive_document", call -> {
            String user = call.requireUser().getString("username");
            JSONObject document = StubServer.find(section(server).getJSONArray("documents"), "id", call.param("document_id"));
            JSONObject status = StubServer.find(section(server).getJSONArray("statuses"), "id", call.param("status_id"));
            if (document == null || status == null || !has(document.getJSONArray("office"), call.param("office"))) {
                return StubServer.Reply.ok(new JSONObject().put("status", false));
            }
            JSONArray received = section(server).getJSONArray("received");
            received.put(new JSONObject().put("id", StubServer.nextId(received)).put("username", user)
                    .put("document_id", document.get("id")).put("title", document.getString("title"))
                    .put("status", status.getString("name_kh")).put("note", call.param("note"))
                    .put("office", call.param("office")).put("received_at", now()));
            return StubServer.Reply.ok(new JSONObject().put("status", true));
        });

        // The user's received documents, newest first, one page grouped by day:
        // {"status":true,"data":{"list":[{"created_at":"yyyy-MM-dd","data":[{title,status,note,time}]}],
        // "is_has_next_page":bool,"next_page":"n"}}; the app asks for next_page + 1 next, so
        // next_page is the page answered. The time is UTC as "HH:mm:ss a".
        server.route("GET /api/dts/receive_histories", call -> {
            String user = call.requireUser().getString("username");
            List<JSONObject> mine = newestFirst(section(server).getJSONArray("received"), user, "received_at");
            int page = Integer.parseInt(call.param("page"));
            JSONArray groups = new JSONArray();
            for (JSONObject item : page(mine, page)) {
                String at = item.getString("received_at");
                String time = new SimpleDateFormat("HH:mm:ss a", Locale.ENGLISH)
                        .format(new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).parse(at.substring(11)));
                group(groups, "created_at", at.substring(0, 10)).put(new JSONObject().put("title", item.getString("title"))
                        .put("status", item.getString("status")).put("note", item.getString("note")).put("time", time));
            }
            return StubServer.Reply.ok(new JSONObject().put("status", true).put("data", new JSONObject().put("list", groups)
                    .put("is_has_next_page", page * PAGE_SIZE < mine.size()).put("next_page", String.valueOf(page))));
        });
    }

    private static JSONObject section(StubServer server) throws JSONException {
        return server.data().getJSONObject("notes");
    }

    /** The user's records, sorted by the time field, newest first. */
    private static List<JSONObject> newestFirst(JSONArray records, String user, String timeField) throws JSONException {
        List<JSONObject> mine = new ArrayList<>();
        for (int i = 0; i < records.length(); i++) {
            if (records.getJSONObject(i).getString("username").equals(user)) {
                mine.add(records.getJSONObject(i));
            }
        }
        mine.sort((a, b) -> b.optString(timeField).compareTo(a.optString(timeField)));
        return mine;
    }

    private static boolean has(JSONArray values, String value) throws JSONException {
        for (int i = 0; i < values.length(); i++) {
            if (values.getString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** Page n (from 1) of the list. */
    private static List<JSONObject> page(List<JSONObject> all, int page) {
        int from = Math.min(Math.max(page - 1, 0) * PAGE_SIZE, all.size());
        return all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
    }

    /** The rows of the last group when it is that day's, else of a new group for the day. */
    private static JSONArray group(JSONArray groups, String dayField, String day) throws JSONException {
        JSONObject last = groups.length() > 0 ? groups.getJSONObject(groups.length() - 1) : null;
        if (last == null || !last.getString(dayField).equals(day)) {
            last = new JSONObject().put(dayField, day).put("data", new JSONArray());
            groups.put(last);
        }
        return last.getJSONArray("data");
    }

    /** The server's clock, as the data writes times: "yyyy-MM-dd HH:mm:ss" (UTC). */
    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** The address the app called, which the attachment paths are served under. */
    private static String base(StubServer.Call call) {
        return "http://" + call.headers.getFirst("Host") + "/";
    }
}
