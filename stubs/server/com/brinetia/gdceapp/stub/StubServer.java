package com.brinetia.gdceapp.stub;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's server, which is not available: a small HTTP server on this machine that
 * answers the calls the app makes, computing every answer from its data file (JSON) and the
 * request. Logins issue tokens that later calls must carry; adds and deletes change the data.
 * Started in-process by the tests and the start example, or alone:
 * {@code java ... com.brinetia.gdceapp.stub.StubServer [data.json] [port]}.
 */
public final class StubServer {
    /** The data file that ships beside the server. */
    public static final String DEFAULT_DATA = "stubs/data.json";
    /** Image files that the data names ship here. */
    static final String STORAGE = "stubs/storage";

    /** Answers one call. */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    /** What the app sent. */
    public static final class Call {
        public String method;
        /** The part of the path after the route, for routes ending in "/". */
        public String rest = "";
        public final Map<String, String> query = new HashMap<>();
        /** Form fields, and the text parts of a multipart body. */
        public final Map<String, String> form = new LinkedHashMap<>();
        /** File parts of a multipart body, by field name (repeated names get "#n" after the first). */
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public Headers headers;
        /** The user whose token the call carries, or null. */
        public JSONObject user;

        public String param(String name) {
            return form.containsKey(name) ? form.get(name) : query.get(name);
        }

        /** The signed-in user; answers 401 when the call carries no valid token. */
        public JSONObject requireUser() {
            if (user == null) {
                throw new Unauthorized();
            }
            return user;
        }
    }

    /** The answer: a status and a JSON body (or a file's bytes). */
    public static final class Reply {
        public final int status;
        final byte[] bytes;
        final String type;

        public Reply(int status, Object json) {
            this(status, String.valueOf(json).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        Reply(int status, byte[] bytes, String type) {
            this.status = status;
            this.bytes = bytes;
            this.type = type;
        }

        public static Reply ok(Object json) {
            return new Reply(200, json);
        }
    }

    static final class Unauthorized extends RuntimeException {
    }

    private static StubServer shared;

    private final HttpServer http;
    private final Map<String, Handler> routes = new TreeMap<>();
    private final Map<String, Handler> mobileMethods = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final String dataFile;
    private JSONObject data;

    public StubServer(String dataFile, int port) throws IOException {
        this.dataFile = dataFile;
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        route("GET /storage/", this::file);
        // The server's web pages that the app shows in a WebView, from the data's "pages"
        for (String page : new String[]{"help-center", "register", "login"}) {
            route("GET /" + page, call -> new Reply(200, data.getJSONObject("pages").getString(page)
                    .getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8"));
        }
        AccountApi.register(this);
        MainApi.register(this);
        DocumentApi.register(this);
        LookupApi.register(this);
        InspectionApi.register(this);
        MeetingApi.register(this);
        NoteApi.register(this);
        http.start();
    }

    /** One server for the whole test run, on a free port; the app's server setting points at it. */
    public static synchronized StubServer shared() {
        if (shared == null) {
            try {
                shared = new StubServer(System.getProperty("stub.data", DEFAULT_DATA), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("gdce.server", shared.url());
        }
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The data as it is now. */
    public synchronized JSONObject data() {
        return data;
    }

    /** Reads the data file again, dropping every change. */
    public synchronized void reset() {
        try {
            data = new JSONObject(new String(Files.readAllBytes(new File(dataFile).toPath()), StandardCharsets.UTF_8));
            uploads.clear();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + dataFile, e);
        }
    }

    /** A stored path under storage/ as a full address on this server; any other value as it is. */
    public String address(String stored) {
        return stored.startsWith("storage/") ? url() + stored : stored;
    }

    /** Keeps a file the app uploaded; GET /<path> serves it until the next reset. */
    public void store(String path, byte[] content) {
        uploads.put(path, content);
    }

    /** An uploaded file, else one of the files that ship in stubs/storage/. */
    private Reply file(Call call) throws IOException {
        byte[] content = uploads.get("storage/" + call.rest);
        File shipped = new File(STORAGE, call.rest);
        if (content == null && shipped.isFile() && !call.rest.contains("..")) {
            content = Files.readAllBytes(shipped.toPath());
        }
        if (content == null) {
            return new Reply(404, "{\"message\":\"No file\"}");
        }
        boolean png = content.length > 3 && content[1] == 'P' && content[2] == 'N' && content[3] == 'G';
        return new Reply(200, content, png ? "image/png" : "image/jpeg");
    }

    /** A route: "GET /api/mobile/version"; a path ending in "/" also takes what follows it. */
    public void route(String methodAndPath, Handler handler) {
        routes.put(methodAndPath, handler);
    }

    /** A POST to /api/mobile chosen by its X-GDCE-MOBILE-METHOD header. */
    public void mobile(String methodHeader, Handler handler) {
        mobileMethods.put(methodHeader, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            try {
            Call call = parse(exchange);
            synchronized (this) {
                reply = dispatch(call, exchange.getRequestURI().getPath());
            }
            } catch (Unauthorized e) {
                reply = new Reply(401, new JSONObject().put("message", "Unauthenticated."));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "{\"message\":\"" + e.getClass().getSimpleName() + "\"}");
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private Reply dispatch(Call call, String path) throws Exception {
        if (path.equals("/api/mobile") && call.method.equals("POST")) {
            Handler handler = mobileMethods.get(call.headers.getFirst("X-GDCE-MOBILE-METHOD"));
            if (handler != null) {
                return handler.handle(call);
            }
        }
        Handler exact = routes.get(call.method + " " + path);
        if (exact != null) {
            return exact.handle(call);
        }
        String best = null;
        for (String key : routes.keySet()) {
            String prefix = key.substring(key.indexOf(' ') + 1);
            if (key.startsWith(call.method + " ") && prefix.endsWith("/") && path.startsWith(prefix)
                    && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        if (best == null) {
            return new Reply(404, new JSONObject().put("message", "No route " + call.method + " " + path));
        }
        call.rest = URLDecoder.decode(path.substring(best.length() - call.method.length() - 1), "UTF-8");
        return routes.get(best).handle(call);
    }

    private Call parse(HttpExchange exchange) throws IOException, JSONException {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        call.headers = exchange.getRequestHeaders();
        decodeForm(exchange.getRequestURI().getRawQuery(), call.query);
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(call.headers.getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", ""), call);
        } else if (body.length > 0) {
            decodeForm(new String(body, StandardCharsets.UTF_8), call.form);
        }
        String auth = call.headers.getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            call.user = userByToken(auth.substring(7));
        }
        return call;
    }

    private static void decodeForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // Users and tokens, shared by every area

    /** The users array of the data. */
    public JSONArray users() throws JSONException {
        return data.getJSONArray("users");
    }

    public JSONObject userByName(String username) throws JSONException {
        return find(users(), "username", username);
    }

    JSONObject userByToken(String token) throws JSONException {
        JSONObject tokens = data.getJSONObject("tokens");
        return tokens.has(token) ? userByName(tokens.getString(token)) : null;
    }

    /** A new token for the user, which later calls carry as "Bearer <token>". */
    public String issueToken(String username) throws JSONException {
        String token = Long.toHexString(Double.doubleToLongBits(Math.random())) + Long.toHexString(System.nanoTime());
        data.getJSONObject("tokens").put(token, username);
        return token;
    }

    /** The first object of the array whose field equals the value (compared as text), or null. */
    public static JSONObject find(JSONArray array, String field, Object value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            if (item.has(field) && String.valueOf(item.get(field)).equals(String.valueOf(value))) {
                return item;
            }
        }
        return null;
    }

    /** The largest "id" of the array plus one. */
    public static int nextId(JSONArray array) throws JSONException {
        int max = 0;
        for (int i = 0; i < array.length(); i++) {
            max = Math.max(max, array.getJSONObject(i).optInt("id"));
        }
        return max + 1;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? args[0] : DEFAULT_DATA,
                args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Stand-in server at " + server.url());
    }
}
