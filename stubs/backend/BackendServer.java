/*
 * Stand-in for the app's backend server, which can't be had here: a small HTTP server on 127.0.0.1
 * that answers the endpoints of api/ApiUrls with the envelope HttpClient reads
 * ({"error_code", "error_msg", "data"}), from state kept in memory and seeded from stubs/backend/data/*.json.
 * Each area of the API (AccountApi, ClinicApi, ...) registers its handlers in the constructor below.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {

    /** One endpoint: answers the request's data, or throws ApiError. */
    public interface Handler {
        Object handle(Request request) throws ApiError;
    }

    /** An answer with error_code other than 0. */
    public static class ApiError extends Exception {
        public final int code;
        public final Object data;

        public ApiError(int code, String msg) {
            this(code, msg, null);
        }

        public ApiError(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** A logged-in user of the stand-in; areas keep their own per-user state keyed by id. */
    public static class User {
        public int id;
        public String phone;
        public String password;
        public String unionid;
        public String openid;
        public String token;
        public String name = "";
        public String nickName = "";
        public String sex = "1";
        public String birthday = "";
        public String headUrl = "";
        public String wxHeadUrl = "";
        public int score;
        /** Test knob: the last daily sign-in {last_sign_date, last_sign_template_id}, null = never signed */
        public JsonObject lastSign;
        /** points history, newest first: {name, detail, add_time} */
        public final java.util.List<JsonObject> scoreRecords = new java.util.ArrayList<>();
        /** medication alarm clocks: {id, name, drug_time, drug_rate, enable 0/1, time_set} */
        public final java.util.List<JsonObject> clocks = new java.util.ArrayList<>();

        /** Changes the points and writes the change into the history. */
        public synchronized void addScore(int delta, String name) {
            score += delta;
            JsonObject r = new JsonObject();
            r.addProperty("name", name);
            r.addProperty("detail", (delta >= 0 ? "+" : "") + delta);
            r.addProperty("add_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            scoreRecords.add(0, r);
        }
    }

    /** The form fields of one call. */
    public class Request {
        public final Map<String, String> params;

        Request(Map<String, String> params) {
            this.params = params;
        }

        /** A field, "" when absent. */
        public String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public int i(String key, int def) {
            try {
                return Integer.parseInt(p(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The user of the `token` field; an unknown or logged-out token answers 3001002. */
        public User user() throws ApiError {
            User u = userOrNull();
            if (u == null) throw new ApiError(3001002, "登录已过期，请重新登录");
            return u;
        }

        public User userOrNull() {
            String token = p("token");
            return token.isEmpty() ? null : tokens.get(token);
        }
    }

    public final Gson gson = new Gson();
    public final Map<String, User> users = new ConcurrentHashMap<>();   // by phone
    public final Map<String, User> tokens = new ConcurrentHashMap<>();  // by token
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private HttpServer http;

    /** Test knobs: version_info of system.info (is_newest 0 offers the update at url() + update_url's path). */
    public JsonObject versionInfo;
    /** Test knob: the last SMS code sent to each phone. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Test knob: the daily sign-in templates (days) in order, seeded from system.json. */
    public com.google.gson.JsonArray signTemplates;
    /** Uploaded pictures by the relative path handed back: the data-URI text as sent. */
    public final Map<String, String> uploads = new ConcurrentHashMap<>();

    final AccountApi accounts;
    final ClinicApi clinics;
    final ActivityApi activities;
    final OrderApi orders;
    final DrugApi drugs;

    public BackendServer() {
        // each area registers its endpoints here
        new SystemApi(this);
        accounts = new AccountApi(this);
        clinics = new ClinicApi(this);
        activities = new ActivityApi(this);
        orders = new OrderApi(this);
        drugs = new DrugApi(this);
    }

    /** Test knob, as the payment provider's notice would: marks an unpaid order paid. */
    public synchronized void payOrder(String orderId) {
        orders.pay(orderId);
    }

    /** Test knob: a copy of a stored order (order_id, goods_id, goods_number, order_amount, pay_status, ...), or null. */
    public synchronized JsonObject order(String orderId) {
        JsonObject o = Api.find(Api.array(orders.orders), "order_id", orderId);
        return o == null ? null : o.deepCopy();
    }

    /** Test knob, as the shop would: ships a paid goods exchange (shipping_status 1). */
    public synchronized void shipOrder(String orderId) {
        orders.ship(orderId);
    }

    /** Test knob, as the clinic would: uses the codes of an order (order_status 5, to evaluate). */
    public synchronized void useOrder(String orderId) {
        orders.use(orderId);
    }

    /** Test knob, as the backend does before it pushes: a new notice for the user of this phone. */
    public synchronized void notice(String phone, String typeId, String content) {
        accounts.notify(users.get(phone).id, Api.obj("type_id", typeId, "content", content));
    }

    /** Registers the handler of an ApiUrls path, e.g. "/system.php?act=system.info". */
    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Starts on 127.0.0.1 at a free port. */
    public BackendServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** "http://127.0.0.1:port": the logic server address that system.info hands out. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** A seed data file of stubs/backend/data. */
    public JsonObject seed(String name) {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/data/" + name + ".json");
        if (in == null) throw new IllegalStateException("no seed " + name);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        if (path.startsWith("/v2/patient")) path = path.substring("/v2/patient".length());
        path = path.replaceAll("/+", "/");
        String picture = uploads.get(path.substring(1));
        if (picture != null && "GET".equals(ex.getRequestMethod())) {
            // an uploaded picture, as its data URI holds it: "data:image/jpeg;base64,..."
            byte[] bytes = Base64.getMimeDecoder().decode(picture.substring(picture.indexOf(',') + 1));
            ex.getResponseHeaders().set("Content-Type", picture.substring("data:".length(), picture.indexOf(';')));
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        String query = ex.getRequestURI().getRawQuery();
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(query, params);
        String key = path;
        for (String k : new String[]{"act", "step"}) {
            if (params.containsKey(k)) key = path + "?" + k + "=" + params.get(k);
        }
        parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
        JsonObject answer = new JsonObject();
        Handler handler = handlers.get(key);
        if (handler == null) {
            answer.addProperty("error_code", 404);
            answer.addProperty("error_msg", "未知接口 " + key);
        } else {
            try {
                Object data;
                synchronized (this) {
                    data = handler.handle(new Request(params));
                }
                answer.addProperty("error_code", 0);
                answer.addProperty("error_msg", "操作成功");
                if (data != null) answer.add("data", toJson(data));
            } catch (ApiError e) {
                answer.addProperty("error_code", e.code);
                answer.addProperty("error_msg", e.getMessage());
                if (e.data != null) answer.add("data", toJson(e.data));
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer.addProperty("error_code", 500);
                answer.addProperty("error_msg", String.valueOf(e));
            }
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement toJson(Object data) {
        return data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data);
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
