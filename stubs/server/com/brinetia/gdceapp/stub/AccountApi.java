package com.brinetia.gdceapp.stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Random;

/**
 * The stand-in's start and account calls: version check, login, the signed-in user, sign-up,
 * forgotten password (step 1 sends a one-time code by "SMS", step 2 resets with it) and password
 * change. Users, passwords, tokens and codes live under "version", "tokens" and "users".
 */
final class AccountApi {

    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void register(StubServer server) {
        // The version the app must have at least: {"code":1,"data":{"android":"<versionCode>"}}
        server.route("GET /api/mobile/version", call -> StubServer.Reply.ok(new JSONObject()
                .put("code", 1)
                .put("data", new JSONObject().put("android", String.valueOf(server.data().getJSONObject("version").get("android"))))));

        // Login with the credentials in the query; an unknown username is refused as unauthenticated
        server.route("GET /api/mobile/login", call -> {
            JSONObject user = server.userByName(call.param("username"));
            if (user == null) {
                return new StubServer.Reply(401, new JSONObject().put("message", "Unauthenticated."));
            }
            if (!user.getString("password").equals(call.param("password"))) {
                return StubServer.Reply.ok(new JSONObject().put("status", false).put("message", "Wrong password."));
            }
            return StubServer.Reply.ok(new JSONObject().put("status", true)
                    .put("token", server.issueToken(user.getString("username")))
                    .put("user", profile(server, user)));
        });

        // The signed-in user's profile (read by the main screen)
        server.route("GET /api/mobile/user", call -> StubServer.Reply.ok(new JSONObject()
                .put("status", true).put("data", profile(server, call.requireUser()))));

        // Registration of an officer: code 1, or code 0 with data.code 1 (phone known), 2 (customs
        // id known) or 3 (not a phone number, no valid birth date or no photo)
        server.route("POST /api/mobile/sign-up", call -> {
            String phone = call.param("phone_number");
            String officerId = call.param("officer_id");
            String birthDate = call.param("date_of_birth");
            JSONArray users = server.users();
            int reason = 0;
            if (phone == null || !phone.matches("0\\d{8,9}") || empty(officerId) || !isDate(birthDate) || !call.files.containsKey("attachment")) {
                reason = 3;
            } else if (StubServer.find(users, "phone", phone) != null) {
                reason = 1;
            } else if (StubServer.find(users, "customs_id", officerId) != null) {
                reason = 2;
            }
            if (reason != 0) {
                return StubServer.Reply.ok(new JSONObject().put("code", 0).put("data", new JSONObject().put("code", reason)));
            }
            users.put(new JSONObject().put("id", StubServer.nextId(users)).put("phone", phone)
                    .put("customs_id", officerId).put("date_of_birth", birthDate)
                    .put("photo_bytes", call.files.get("attachment").length).put("status", "pending"));
            return StubServer.Reply.ok(new JSONObject().put("code", 1));
        });

        // Forgotten password, chosen by "step": 1 sends a code to the user's phone, 2 resets with it
        server.route("POST /api/mobile/forget-password", call -> {
            JSONObject user = StubServer.find(server.users(), "phone", call.param("phone_number"));
            if (user == null || !user.optString("date_of_birth").equals(call.param("date_of_birth"))
                    || !user.has("password")) {
                return StubServer.Reply.ok(new JSONObject().put("code", 0));
            }
            if ("1".equals(call.param("step"))) {
                String code = String.format("%06d", RANDOM.nextInt(1_000_000));
                user.put("otp_code", code);
                // The SMS stand-in: the code is printed (and kept in the data for tests to read)
                System.out.println("SMS to " + user.getString("phone") + ": your code is " + code);
                return StubServer.Reply.ok(new JSONObject().put("code", 1));
            }
            if ("2".equals(call.param("step")) && user.has("otp_code")
                    && user.getString("otp_code").equals(call.param("otp_code")) && !empty(call.param("password"))) {
                user.remove("otp_code");
                user.put("password", call.param("password"));
                return StubServer.Reply.ok(new JSONObject().put("code", 1));
            }
            return StubServer.Reply.ok(new JSONObject().put("code", 0));
        });

        // Password change of the signed-in user
        server.route("POST /api/mobile/change-password", call -> {
            JSONObject user = call.requireUser();
            if (!user.getString("password").equals(call.param("old_password")) || empty(call.param("new_password"))) {
                return StubServer.Reply.ok(new JSONObject().put("code", 0));
            }
            user.put("password", call.param("new_password"));
            return StubServer.Reply.ok(new JSONObject().put("code", 1));
        });
    }

    /** The user's fields as the app reads them (no password), the photo as a full address. */
    private static JSONObject profile(StubServer server, JSONObject user) throws Exception {
        JSONObject out = new JSONObject();
        for (String field : new String[]{"username", "email", "sex", "phone", "full_name", "customs_id",
                "office", "permissions", "roles"}) {
            out.put(field, user.getString(field));
        }
        out.put("profile_image", server.address(user.getString("profile_image")));
        return out.put("id", user.getInt("id"));
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static boolean isDate(String value) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        format.setLenient(false);
        try {
            return value != null && format.format(format.parse(value)).equals(value);
        } catch (ParseException e) {
            return false;
        }
    }
}
