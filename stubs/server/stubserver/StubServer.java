package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the payment server that the app and its library talk to. It answers the app's
 * calls (under /App/) and the library's EP calls (under /Lib/) from an in-memory store seeded from
 * stubs/server/seed.json, on 127.0.0.1. Run alone: java stubserver.StubServer [port] (see README).
 */
public class StubServer {
    public interface Api {
        Object call(JsonObject req);
    }

    /** An app call, for the user whose session the request carries. */
    public interface UserApi {
        JsonObject call(JsonObject req, JsonObject user);
    }

    /** Runs the call for the session's user; without a valid session it answers -1, "Session expired". */
    public static Api session(Store store, UserApi call) {
        return req -> {
            JsonObject user = store.session(req);
            return user == null ? reply(-1, "Session expired", null) : call.call(req, user);
        };
    }

    private final HttpServer http;
    public final Store store;
    private final Map<String, Api> routes = new HashMap<>();
    private static final Gson GSON = new Gson();

    public StubServer(int port, File seed) throws IOException {
        store = new Store(seed);
        new LibApi(store).register(routes);
        new CoreApi(store).register(routes);
        new HomeApi(store).register(routes);
        new RechargeApi(store).register(routes);
        new ReportsApi(store).register(routes);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start() throws IOException {
        return new StubServer(0, new File("stubs/server/seed.json"));
    }

    /** The base URL that the clients take through the "server.url" property. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Api api = routes.get(ex.getRequestURI().getPath().substring(1));
        int code = 200;
        String out;
        if (api == null) {
            code = 404;
            out = "{\"statuscode\":0,\"msg\":\"Not found\"}";
        } else {
            JsonObject req = parse(ex.getRequestBody());
            Object res;
            synchronized (store) {
                res = api.call(req);
            }
            out = GSON.toJson(res);
        }
        byte[] body = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static JsonObject parse(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        String text = buf.toString("UTF-8").trim();
        if (text.isEmpty()) return new JsonObject();
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The envelope of every answer: statuscode, msg and, when given, data. */
    public static JsonObject reply(int statuscode, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("statuscode", statuscode);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", GSON.toJsonTree(data));
        return o;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = new StubServer(port, new File(args.length > 1 ? args[1] : "stubs/server/seed.json"));
        System.out.println("Stub server on " + s.url());
    }
}
