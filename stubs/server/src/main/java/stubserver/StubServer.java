// Stand-in for the app's API server: a small HTTP server (the JDK's HttpServer and Gson) on the loopback
// address. It answers every endpoint of the app's http/MyApi in the app's {"code","msg","data"} envelope
// (code 200 = success, 1003 = not logged in) and stores and serves the objects that the Aliyun OSS SDK
// PUTs to http://localhost:<port>/<key> (the endpoint it hands out is a custom domain of the bucket).
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    // Routes that need no token, and routes that end in a path argument.
    private static final Set<String> PUBLIC = Set.of("public/login/code/", "oauth/token", "system/oss/config", "appVersion/get");
    private static final List<String> WITH_ARG = List.of("public/login/code/", "token/revoke/", "app/contact/delete/",
            "app/securityCheck/accept/", "app/securityCheck/unAccept/");

    private record Blob(String type, byte[] bytes) { }

    private final HttpServer http;
    private final Store store;
    private final Map<String, Blob> objects = new ConcurrentHashMap<>();

    /** Usage: StubServer port [buildVersion]. Prints the base URL, then serves until killed. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : null);
        System.out.println("Stand-in API server at " + server.baseUrl());
    }

    /** Starts on the loopback address; port 0 takes a free port. appVersion/get answers the seed's version. */
    public static StubServer start(int port) throws IOException {
        return start(port, null);
    }

    /** As start(port), with appVersion/get answering buildVersion (null: the seed's version). */
    public static StubServer start(int port, String buildVersion) throws IOException {
        return new StubServer(port, buildVersion);
    }

    private StubServer(int port, String buildVersion) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = Store.load(baseUrl());
        if (buildVersion != null) store.version.addProperty("buildVersion", buildVersion);
        store.objects.forEach((key, data) -> objects.put(store.oss.get("bucket").getAsString() + "/" + key,
                new Blob(URLConnection.guessContentTypeFromName(key), Base64.getDecoder().decode(data))));
        http.createContext("/", this::handle);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code issued to this phone (also printed on the console), or null. */
    public String lastCode(String mobile) {
        String[] sent = store.codes.get(mobile);
        return sent == null ? null : sent[0];
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith(store.oss.get("bucket").getAsString() + "/")) {
                object(ex, path);
                return;
            }
            if (ex.getRequestMethod().equals("PUT")) {
                object(ex, store.oss.get("bucket").getAsString() + "/" + path);
                return;
            }
            byte[] out = Store.G.toJson(api(ex, path)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    private JsonObject api(HttpExchange ex, String path) throws IOException {
        String route = WITH_ARG.stream().filter(path::startsWith).findFirst().orElse(path);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Store.Req r = new Store.Req();
        r.arg = path.substring(route.length());
        r.query = query(ex.getRequestURI().getRawQuery());
        JsonObject result = new JsonObject();
        try {
            r.body = body.isBlank() ? new JsonObject() : Store.G.fromJson(body, JsonObject.class);
            if (!PUBLIC.contains(route)) identify(r, ex.getRequestHeaders());
            Object data;
            synchronized (store) {
                data = store.call(route, r);
            }
            result.addProperty("code", 200);
            result.addProperty("msg", "success");
            result.add("data", Store.G.toJsonTree(data));
        } catch (Store.ApiError e) {
            result.addProperty("code", e.code);
            result.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            result.addProperty("code", 500);
            result.addProperty("msg", "服务器错误: " + e);
        }
        return result;
    }

    // The headers the app's HeaderInterceptor sends: "authorization: bearer <token>", COMPANYID and MEMBERID.
    private void identify(Store.Req r, Headers headers) {
        String auth = headers.getFirst("authorization");
        Long uid = auth == null ? null : store.sessions.get(auth.replaceFirst("(?i)^bearer\\s+", ""));
        if (uid == null) throw new Store.ApiError(1003, "登录已失效，请重新登录");
        store.identify(r, uid, number(headers.getFirst("COMPANYID")), number(headers.getFirst("MEMBERID")));
    }

    // OSS objects: PUT stores the bytes (auth is not checked), GET serves them; query parameters are ignored.
    private void object(HttpExchange ex, String path) throws IOException {
        if (ex.getRequestMethod().equals("PUT")) {
            byte[] bytes = ex.getRequestBody().readAllBytes();
            objects.put(path, new Blob(ex.getRequestHeaders().getFirst("Content-Type"), bytes));
            try {
                ex.getResponseHeaders().set("ETag", "\"" + HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(bytes)) + "\"");
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
            ex.sendResponseHeaders(200, -1);
            return;
        }
        Blob blob = objects.get(path);
        if (blob == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", blob.type() == null ? "application/octet-stream" : blob.type());
        ex.sendResponseHeaders(200, blob.bytes().length);
        ex.getResponseBody().write(blob.bytes());
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            q.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static long number(String s) {
        return s == null || s.isBlank() ? 0 : Long.parseLong(s.trim());
    }
}
