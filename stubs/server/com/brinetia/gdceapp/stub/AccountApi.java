package com.brinetia.gdceapp.stub;

import org.json.JSONObject;

/** The stand-in's start and account calls. */
final class AccountApi {

    private AccountApi() {
    }

    static void register(StubServer server) {
        // The version the app must have at least: {"code":1,"data":{"android":"<versionCode>"}}
        server.route("GET /api/mobile/version", call -> StubServer.Reply.ok(new JSONObject()
                .put("code", 1)
                .put("data", new JSONObject().put("android", String.valueOf(server.data().getJSONObject("version").get("android"))))));
    }
}
