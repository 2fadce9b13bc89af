/*
 * Stand-in for the app's backend server (RetrofitClient.BASE_URL): answers the 22 ApiService
 * endpoints under /index.php/v1/ in the code/message/data envelope, keeps users, verify codes,
 * tokens, scores, answered creeds, exchange records and feedback in memory while it runs, and
 * serves placeholder images (/img/<name>.png) and short pages (/page/<name>) for the links in its
 * seed data (seed.json, next to this file).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.imageio.ImageIO;

public class StubServer {

    /**
     * Codes for the envelope's code field, not HTTP statuses: every /index.php/v1/ answer goes out
     * with HTTP 200 and one of these, or 500 for an unexpected exception.
     */
    static final int OK = 200;
    static final int FAIL = 400;
    static final int EXPIRED = 401;
    static final int NOT_FOUND = 404;
    /** Compared exactly by DatiFragment (question) and MyAccountFragment (score-record). */
    static final String LOGIN_EXPIRED = "登录失效，请重新登录";
    /** Compared exactly by DatiResultFragment (question/success). */
    static final String LOGIN_STATE_EXPIRED = "登录状态失效";
    /**
     * Ten minutes, 10 × 60 × 1000 = 600000 ms after sendCode; useCode checks it.
     */
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000;

    /**
     * An account kept only in memory. Its id is its key in users, and mobile doubles as the login
     * name. history holds score entries newest first, and answered holds the creed ids this user
     * has completed, which blocks a second question/success for the same creed.
     */
    static class User {
        int id;
        String mobile;
        String salt;
        String hash;
        String authKey;
        int status = 10;
        long createdAt;
        long updatedAt;
        int score;
        List<JsonObject> history = new ArrayList<>();
        Set<String> answered = new HashSet<>();
    }

    /**
     * A verify code and its expiry in epoch milliseconds, stored under purpose, ':' and mobile.
     */
    static class Code {
        String code;
        long expires;
    }

    /**
     * Thrown anywhere under api() to end the request with this envelope code and message; handle()
     * turns it into the answer, so callers never catch it.
     */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * One generator serves verify codes, tokens, salts, auth keys and redeem codes.
     */
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final String root;
    private final JsonObject seed;
    /**
     * All state below lives only while the process runs; handle() is synchronized, so one request
     * at a time touches these maps.
     */
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    /**
     * Token to user id. A user may hold several tokens, one per login, and resetPassword drops all
     * of them.
     */
    private final Map<String, Integer> tokens = new HashMap<>();
    /**
     * Exchange records by rec id, counted from 1 and never removed; the owning user id is kept
     * apart in recordOwners.
     */
    private final Map<Integer, JsonObject> records = new HashMap<>();
    private final Map<Integer, Integer> recordOwners = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();

    private StubServer(HttpServer http) throws IOException {
        this.http = http;
        this.root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        // Every ${server} in the seed becomes root before parsing, so a seed link such as
        // ${server}img/a.png points at this server's /img/a.png.
        this.seed = new JsonParser().parse(readSeed().replace("${server}", root)).getAsJsonObject();
        // One context for all paths; handle() dispatches on the path itself.
        http.createContext("/", this::handle);
    }

    /** port 0 picks a free port; binds 127.0.0.1 only. */
    public static StubServer start(int port) {
        try {
            // A backlog of 0 leaves the queue length to the system default.
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            StubServer server = new StubServer(http);
            // Started only after the constructor has read the seed and registered the context, so
            // no request arrives before they exist.
            http.start();
            return server;
        } catch (IOException e) {
            // A bind failure, such as a port in use, or an unreadable seed surfaces as an
            // unchecked exception from start().
            throw new RuntimeException(e);
        }
    }

    public String baseUrl() {
        return root + "index.php/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        // The port comes from the first argument, or 8080 when none is given; 0 picks a free port,
        // and the printed base url shows which.
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
        // The main thread waits on itself and so never returns; the server runs until the process
        // is stopped.
        Thread.currentThread().join();
    }

    /** seed.json from the class path next to this class, else stubs/server/seed.json under the working directory. */
    private static String readSeed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("seed.json");
        // When seed.json is not on the class path, the relative path below only resolves when the
        // process starts in the directory that contains stubs/.
        if (in == null) {
            return new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8);
        }
        try {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // read() blocks until at least one byte is ready and returns -1 at end of stream, which
        // ends the loop.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    ////////////////////////dispatch////////////////////////

    private synchronized void handle(HttpExchange ex) throws IOException {
        // Because handle is synchronized on the server, requests run one at a time, and the maps
        // and the in-place seed edits rely on that.
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/index.php/v1/")) {
                JsonObject envelope = new JsonObject();
                try {
                    // The route is the method, a space and the rest of the path, e.g. POST
                    // /index.php/v1/login gives "POST login". params() runs inside this try, so a
                    // malformed POST body also becomes a Fail answer.
                    JsonElement data = api(ex.getRequestMethod() + " " + path.substring("/index.php/v1/".length()), params(ex));
                    envelope.addProperty("code", OK);
                    // A JSON string from api() is only a message and adds no data; any other
                    // result is sent as data with the message success.
                    envelope.addProperty("message", data != null && data.isJsonPrimitive() ? data.getAsString() : "success");
                    if (data != null && !data.isJsonPrimitive()) {
                        envelope.add("data", data);
                    }
                } catch (Fail f) {
                    envelope.addProperty("code", f.code);
                    envelope.addProperty("message", f.getMessage());
                } catch (RuntimeException e) {
                    envelope.addProperty("code", 500);
                    envelope.addProperty("message", "服务器错误：" + e);
                }
                // HTTP 200 for every API answer, failures included; clients read the outcome from
                // the envelope code.
                send(ex, 200, "application/json; charset=UTF-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                // Any /img/<name>.png answers, whether or not the seed names it; the colour
                // depends only on the path, so a name always gets the same image.
                send(ex, 200, "image/png", png(path.hashCode()));
            } else if (path.startsWith("/page/") && seed.getAsJsonObject("pages").has(path.substring(6))) {
                JsonObject page = seed.getAsJsonObject("pages").getAsJsonObject(path.substring(6));
                // Title and body are HTML-escaped before they go into the markup.
                String title = html(str(page, "title"));
                String body = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                        + "<body><h1>" + title + "</h1><p>" + html(str(page, "body")) + "</p></body></html>";
                send(ex, 200, "text/html; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            // Closed in finally, so the exchange is released even when reading or sending throws.
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // The length is sent up front. Every body here has at least one byte, so the fixed-length
        // form applies rather than chunked, which 0 would select.
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Query parameters for GET, the JSON body for POST. */
    private static JsonObject params(HttpExchange ex) throws IOException {
        // Any other method is read as a query. The route carries the method, so a POST route
        // called with GET misses the switch in api() and answers 404.
        if ("POST".equals(ex.getRequestMethod())) {
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            // An empty body gives no parameters, and required fields then fail with their own
            // messages.
            if (body.isEmpty()) {
                return new JsonObject();
            }
            try {
                return new JsonParser().parse(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(FAIL, "请求数据格式错误");
            }
        }
        JsonObject query = new JsonObject();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            // Pairs without '=' or with an empty name are skipped, and a repeated name keeps its
            // last value. Every value is a string, with + decoded to a space.
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    /** Returns the data, or a JSON string for envelope-only answers (it becomes the message). */
    private JsonElement api(String route, JsonObject p) {
        // Route strings must match exactly, method included; anything unlisted answers envelope
        // code 404.
        switch (route) {
            case "GET site/app-version":
                return seed.get("app_version");
            case "GET site/messages":
                return obj("messages", seed.get("messages"));
            case "POST register/vercode":
                return sendCode(p, "register");
            case "POST reset-password/vercode":
                return sendCode(p, "reset");
            case "POST register":
                return register(p);
            case "POST reset-password":
                return resetPassword(p);
            case "POST login":
                return login(p);
            case "GET creed/index":
                return home(str(p, "city_id"));
            case "GET creed/cate-list":
                return cateList();
            case "GET creed/list":
                return creedList(str(p, "cate_id"), str(p, "city_id"));
            case "GET creed/search":
                return search(str(p, "q"));
            case "GET creed/detail":
                return creedDetail(p);
            case "GET question":
                return questions(p);
            case "POST question/result-callback":
                return resultCallback(p);
            case "POST question/success":
                return questionSuccess(p);
            case "GET user/score-record":
                return scoreRecord(p);
            case "POST user/exchange-goods":
                return exchange(p);
            case "GET goods/index":
                return goodsIndex(p);
            case "GET goods/detail":
                return obj("goods", goods(str(p, "goods_id")));
            case "GET user/goods-record":
                return goodsRecord(p);
            case "GET user/goods-record-detail":
                return recordDetail(p);
            case "POST user/feedback":
                return feedback(p);
            default:
                throw new Fail(NOT_FOUND, "接口不存在：" + route);
        }
    }

    ////////////////////////accounts////////////////////////

    private JsonElement sendCode(JsonObject p, String purpose) {
        // Register codes go only to unregistered numbers, and reset codes only to registered ones.
        String mobile = required(p, "mobile", "请输入手机号");
        User user = userByMobile(mobile);
        if ("register".equals(purpose) && user != null) {
            throw new Fail(FAIL, "该手机号已注册");
        }
        if ("reset".equals(purpose) && user == null) {
            throw new Fail(FAIL, "该手机号未注册");
        }
        Code code = new Code();
        // Six digits, zero-padded: nextInt giving 4821 yields "004821".
        code.code = String.format("%06d", random.nextInt(1000000));
        code.expires = new Date().getTime() + CODE_LIFETIME_MS;
        // A new request for the same purpose and mobile replaces the earlier code, which then no
        // longer works.
        codes.put(purpose + ":" + mobile, code);
        // Nothing is sent to the phone; the code travels back in the envelope message.
        return text("验证码已发送：" + code.code);
    }

    private void useCode(String purpose, String mobile, String given) {
        Code code = codes.get(purpose + ":" + mobile);
        // A missing or wrong code fails without removing the stored one, so the user may try again
        // until it expires.
        if (code == null || !code.code.equals(given)) {
            throw new Fail(FAIL, "验证码错误");
        }
        // A matching code is used up before the expiry check, so an expired one is gone too and a
        // fresh code must be requested.
        codes.remove(purpose + ":" + mobile);
        if (code.expires < new Date().getTime()) {
            throw new Fail(FAIL, "验证码已过期，请重新获取");
        }
    }

    private JsonElement register(JsonObject p) {
        String mobile = required(p, "mobile", "请输入手机号");
        String password = required(p, "password", "请输入密码");
        if (userByMobile(mobile) != null) {
            throw new Fail(FAIL, "该手机号已注册");
        }
        // The duplicate check runs first, so a taken number fails without spending its code.
        useCode("register", mobile, str(p, "vercode"));
        User user = new User();
        // Users are never removed, so ids run 1, 2, 3 in order of registration.
        user.id = users.size() + 1;
        user.mobile = mobile;
        user.authKey = randomText(32);
        setPassword(user, password);
        // setPassword has just set updatedAt in epoch seconds, and created_at takes the same
        // value.
        user.createdAt = user.updatedAt;
        users.put(user.id, user);
        // The token is null here because registering does not log in; a token only comes from
        // login.
        return obj("user", userJson(user, null));
    }

    private JsonElement resetPassword(JsonObject p) {
        String mobile = required(p, "mobile", "请输入手机号");
        String password = required(p, "password", "请输入密码");
        User user = userByMobile(mobile);
        if (user == null) {
            throw new Fail(FAIL, "该手机号未注册");
        }
        useCode("reset", mobile, str(p, "vercode"));
        setPassword(user, password);
        // Every token of this user is dropped, so sessions started before the reset get the
        // expired answer on their next call.
        tokens.values().removeIf(id -> id == user.id);
        return text("密码重置成功");
    }

    private JsonElement login(JsonObject p) {
        User user = userByMobile(str(p, "username"));
        String password = str(p, "password");
        // An unknown number, a missing password and a wrong password give the same message. The
        // given password is hashed with the user's salt and compared with the stored hash.
        if (user == null || password == null || !user.hash.equals(hash(password, user.salt))) {
            throw new Fail(FAIL, "用户名或密码错误");
        }
        String token = randomText(32);
        // Each login adds a token, and earlier tokens of the same user stay valid.
        tokens.put(token, user.id);
        return obj("user", userJson(user, token));
    }

    private User userByMobile(String mobile) {
        // Linear scan; a null mobile matches no one because equals(null) is false.
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    /** The user the token belongs to, or null when there is none or it is unknown. */
    private User user(JsonObject p) {
        // A missing token looks up the null key, which no login stores, so the result is null.
        Integer id = tokens.get(str(p, "token"));
        return id == null ? null : users.get(id);
    }

    private User requireUser(JsonObject p, String expiredText) {
        User user = user(p);
        if (user == null) {
            // Envelope code 401 with the caller's text, since different screens expect different
            // texts.
            throw new Fail(EXPIRED, expiredText);
        }
        return user;
    }

    private JsonObject userJson(User user, String token) {
        JsonObject json = new JsonObject();
        json.addProperty("token", token);
        json.addProperty("id", user.id);
        json.addProperty("username", user.mobile);
        json.addProperty("status", user.status);
        json.addProperty("mobile", user.mobile);
        json.addProperty("created_at", user.createdAt);
        json.addProperty("updated_at", user.updatedAt);
        json.addProperty("auth_key", user.authKey);
        json.addProperty("score", user.score);
        return json;
    }

    private void setPassword(User user, String password) {
        user.salt = randomText(16);
        user.hash = hash(password, user.salt);
        // Epoch seconds, unlike the milliseconds in Code.expires.
        user.updatedAt = new Date().getTime() / 1000;
    }

    private static String hash(String password, String salt) {
        try {
            // PBKDF2 with HMAC-SHA256, 10000 iterations and a 256-bit key: 32 bytes, which Base64
            // turns into 44 characters.
            KeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), 10000, 256);
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            return Base64.getEncoder().encodeToString(key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomText(int length) {
        // 36 symbols, lower-case letters and digits; 32 of them make a token or auth key, and 16
        // make a salt.
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    ////////////////////////creeds////////////////////////

    private JsonElement home(String cityId) {
        JsonArray open = new JsonArray();
        JsonArray feature = new JsonArray();
        // Cities with status "1" go to feature_city; all others, including those without a status,
        // go to open_city.
        for (JsonElement city : seed.getAsJsonArray("cities")) {
            ("1".equals(str(city.getAsJsonObject(), "status")) ? feature : open).add(city);
        }
        JsonObject data = new JsonObject();
        data.add("open_city", open);
        data.add("banners", seed.get("banners"));
        data.add("cate_list", seed.get("categories"));
        // Filtered by city only; without city_id every creed is listed.
        data.add("creeds", creedList(null, cityId).get("creeds"));
        data.add("feature_city", feature);
        return data;
    }

    private JsonElement cateList() {
        JsonArray list = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("categories")) {
            JsonObject cate = element.getAsJsonObject();
            JsonArray child = new JsonArray();
            // Each creed whose cate_id equals the category's joins its child list, in seed order.
            for (JsonObject creed : creeds()) {
                if (str(creed, "cate_id").equals(str(cate, "cate_id"))) {
                    child.add(pick(creed, "thumb", "title", "creed_id"));
                }
            }
            JsonObject item = pick(cate, "cate_id", "title", "pic");
            item.add("child", child);
            list.add(item);
        }
        return list;
    }

    private JsonObject creedList(String cateId, String cityId) {
        JsonArray list = new JsonArray();
        for (JsonObject creed : creeds()) {
            // A null filter matches everything; when both filters are given, a creed must match
            // both.
            if ((cateId == null || cateId.equals(str(creed, "cate_id"))) && (cityId == null || cityId.equals(str(creed, "city_id")))) {
                list.add(creedJson(creed));
            }
        }
        return obj("creeds", list);
    }

    private JsonElement search(String q) {
        JsonArray list = new JsonArray();
        for (JsonObject creed : creeds()) {
            // A blank or missing q finds nothing. Otherwise the trimmed q must appear,
            // case-sensitively, in the title or the address.
            if (q != null && !q.trim().isEmpty() && (str(creed, "title").contains(q.trim()) || str(creed, "address").contains(q.trim()))) {
                list.add(creedJson(creed));
            }
        }
        return obj("results", list);
    }

    private JsonElement creedDetail(JsonObject p) {
        JsonObject creed = creed(str(p, "creed_id"));
        // No login is needed here; without a valid token, is_question is 1.
        User user = user(p);
        JsonObject data = new JsonObject();
        // 0 = this user has already answered the creed (CreedDetailFragment), 1 = not yet.
        data.addProperty("is_question", user != null && user.answered.contains(str(creed, "creed_id")) ? 0 : 1);
        data.add("creed", pick(creed, "creed_id", "title", "address", "creed_remain", "creed_award", "thumb"));
        data.add("questions", questionsJson(creed));
        return data;
    }

    private JsonElement questions(JsonObject p) {
        User user = requireUser(p, LOGIN_EXPIRED);
        JsonObject data = new JsonObject();
        data.addProperty("score", user.score);
        // answer_correct_get is the number of points per correct answer that resultCallback adds.
        data.addProperty("answer_correct_get", seed.get("answer_correct_get").getAsInt());
        data.add("questions", questionsJson(creed(str(p, "creed_id"))));
        return data;
    }

    private JsonElement resultCallback(JsonObject p) {
        User user = requireUser(p, LOGIN_EXPIRED);
        // Points are correct_num times answer_correct_get, e.g. 3 × 5 = 15; a missing count counts
        // as 0.
        int add = (p.has("correct_num") ? p.get("correct_num").getAsInt() : 0) * seed.get("answer_correct_get").getAsInt();
        // A zero or negative total changes nothing and leaves no history entry.
        if (add > 0) {
            addScore(user, add, "答题得分");
        }
        return obj("score", user.score);
    }

    private JsonElement questionSuccess(JsonObject p) {
        User user = requireUser(p, LOGIN_STATE_EXPIRED);
        JsonObject creed = creed(str(p, "creed_id"));
        String creedId = str(creed, "creed_id");
        // This check runs before the one on remaining places, so a repeat gets the already-taken
        // message even when the creed is full.
        if (user.answered.contains(creedId)) {
            throw new Fail(FAIL, "已参加过");
        }
        int remain = Integer.parseInt(str(creed, "creed_remain"));
        if (remain <= 0) {
            throw new Fail(FAIL, "名额已满");
        }
        // The count is written back into the seed object itself as a string, e.g. "3" becomes "2".
        // All users share it, and it returns to the seed value when the server restarts.
        creed.addProperty("creed_remain", String.valueOf(remain - 1));
        // The creed is marked answered before the award is added, so each user earns a creed's
        // award once.
        user.answered.add(creedId);
        addScore(user, Integer.parseInt(str(creed, "creed_award")), "答题奖励：" + str(creed, "title"));
        return obj("score", user.score);
    }

    private List<JsonObject> creeds() {
        List<JsonObject> list = new ArrayList<>();
        // The list holds the seed's own objects, not copies, so edits made through it change the
        // seed.
        for (JsonElement creed : seed.getAsJsonArray("creeds")) {
            list.add(creed.getAsJsonObject());
        }
        return list;
    }

    private JsonObject creed(String creedId) {
        for (JsonObject creed : creeds()) {
            if (str(creed, "creed_id").equals(creedId)) {
                return creed;
            }
        }
        // An unknown or missing id ends the request with this Fail.
        throw new Fail(FAIL, "道场不存在");
    }

    private static JsonObject creedJson(JsonObject creed) {
        return pick(creed, "creed_id", "city_id", "thumb", "creed_award", "title", "address");
    }

    private static JsonArray questionsJson(JsonObject creed) {
        JsonArray list = new JsonArray();
        for (JsonElement element : creed.getAsJsonArray("questions")) {
            JsonObject question = pick(element.getAsJsonObject(), "id", "name", "created_at", "answers");
            // Each copied question also carries its creed's id.
            question.add("creed_id", creed.get("creed_id"));
            list.add(question);
        }
        return list;
    }

    ////////////////////////score////////////////////////

    private void addScore(User user, int amount, String note) {
        // Negative amounts, as from exchange, lower the score; exchange has already checked that
        // the score covers the price.
        user.score += amount;
        JsonObject entry = new JsonObject();
        // desc is the signed amount, e.g. +15 or -200; 0 gives +0 with opt +.
        entry.addProperty("desc", (amount >= 0 ? "+" : "") + amount);
        entry.addProperty("opt", amount >= 0 ? "+" : "-");
        entry.addProperty("time", format(new Date(), "yyyy-MM-dd HH:mm"));
        entry.addProperty("note", note);
        // Inserted at the front, so history stays newest first.
        user.history.add(0, entry);
    }

    private JsonElement scoreRecord(JsonObject p) {
        User user = requireUser(p, LOGIN_EXPIRED);
        JsonObject data = obj("score", user.score);
        data.add("datalist", gson.toJsonTree(user.history));
        return data;
    }

    ////////////////////////goods////////////////////////

    private JsonElement goodsIndex(JsonObject p) {
        User user = user(p);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement goods : seed.getAsJsonArray("goods")) {
            // Only goods with status "1" are listed.
            if ("1".equals(str(goods.getAsJsonObject(), "status"))) {
                list.add(goods.getAsJsonObject());
            }
        }
        // Sorted ascending by the numeric sort field; List.sort is stable, so equal values keep
        // seed order.
        list.sort((a, b) -> Integer.parseInt(str(a, "sort")) - Integer.parseInt(str(b, "sort")));
        JsonArray array = new JsonArray();
        for (JsonObject goods : list) {
            array.add(pick(goods, "goods_id", "creed_price", "thumb", "title"));
        }
        // The score is 0 when no valid token is given; the list itself needs no login.
        JsonObject data = obj("score", user == null ? 0 : user.score);
        data.add("goods", array);
        return data;
    }

    private JsonObject goods(String goodsId) {
        for (JsonElement goods : seed.getAsJsonArray("goods")) {
            if (str(goods.getAsJsonObject(), "goods_id").equals(goodsId)) {
                // The seed's own object is returned, so later calls see the stock change that
                // exchange makes.
                return goods.getAsJsonObject();
            }
        }
        throw new Fail(FAIL, "商品不存在");
    }

    private JsonElement exchange(JsonObject p) {
        User user = requireUser(p, LOGIN_EXPIRED);
        JsonObject goods = goods(str(p, "goods_id"));
        // The checks run in this order: listing, stock, then score. A failure at any of them
        // leaves stock and score unchanged.
        int num = Integer.parseInt(str(goods, "num"));
        int price = Integer.parseInt(str(goods, "creed_price"));
        if (!"1".equals(str(goods, "status"))) {
            throw new Fail(FAIL, "商品已下架");
        }
        if (num <= 0) {
            throw new Fail(FAIL, "库存不足");
        }
        if (user.score < price) {
            throw new Fail(FAIL, "雨燕币不足");
        }
        // Stock is written back into the seed as a string, and nothing restores it while the
        // server runs.
        goods.addProperty("num", String.valueOf(num - 1));
        addScore(user, -price, "兑换：" + str(goods, "title"));

        // Records are never removed, so ids run 1, 2, 3 across all users.
        int recId = records.size() + 1;
        Date now = new Date();
        // record_valid_days turned into milliseconds in long arithmetic: 30 days is 30 × 86400000
        // = 2592000000 ms.
        Date valid = new Date(now.getTime() + seed.get("record_valid_days").getAsLong() * 24 * 3600 * 1000);
        JsonObject record = pick(goods, "goods_id", "title", "thumb", "creed_price", "process", "detail", "href");
        record.addProperty("rec_id", String.valueOf(recId));
        record.addProperty("pay_creed", String.valueOf(price));
        // A timestamp to the second followed by the record id padded to four digits, so record 7
        // ends in 0007.
        record.addProperty("order_no", format(now, "yyyyMMddHHmmss") + String.format("%04d", recId));
        // Ten random characters, upper-cased, form the redeem code.
        record.addProperty("code", randomText(10).toUpperCase());
        record.addProperty("create_time", String.valueOf(now.getTime() / 1000));
        record.addProperty("create_time_str", format(now, "yyyy-MM-dd HH:mm:ss"));
        // Epoch seconds; valid_date holds the same day as text.
        record.addProperty("valid", String.valueOf(valid.getTime() / 1000));
        record.addProperty("valid_date", format(valid, "yyyy-MM-dd"));
        record.add("h5_href", goods.get("href"));
        // Stored with its owner, so list and detail return only the user's own records.
        records.put(recId, record);
        recordOwners.put(recId, user.id);

        // The exchange result screen shows valid and create_time as they come, so this answer
        // carries their display texts; goods-record-detail sends valid as epoch seconds.
        JsonObject data = recordJson(record, user);
        data.add("valid", record.get("valid_date"));
        data.add("create_time", record.get("create_time_str"));
        return data;
    }

    private JsonElement goodsRecord(JsonObject p) {
        User user = requireUser(p, LOGIN_EXPIRED);
        JsonArray list = new JsonArray();
        // Walks ids from highest to lowest, so the newest records come first.
        for (int recId = records.size(); recId > 0; recId--) {
            if (recordOwners.get(recId) == user.id) {
                list.add(pick(records.get(recId), "rec_id", "goods_id", "title", "thumb", "valid_date", "valid"));
            }
        }
        return obj("records", list);
    }

    private JsonElement recordDetail(JsonObject p) {
        User user = requireUser(p, LOGIN_EXPIRED);
        String recId = str(p, "rec_id");
        // Only an all-digit rec_id is looked up; anything else counts as not found.
        Integer id = recId != null && recId.matches("\\d+") ? Integer.valueOf(recId) : null;
        // An unknown id and another user's record give the same answer; Integer.equals handles the
        // null owner of an unknown id.
        if (id == null || !Integer.valueOf(user.id).equals(recordOwners.get(id))) {
            throw new Fail(FAIL, "兑换记录不存在");
        }
        return obj("record", recordJson(records.get(id), user));
    }

    private static JsonObject recordJson(JsonObject record, User user) {
        // A deep copy, so adding the current score does not alter the stored record.
        JsonObject json = record.deepCopy();
        json.addProperty("score", user.score);
        return json;
    }

    ////////////////////////feedback////////////////////////

    private JsonElement feedback(JsonObject p) {
        User user = requireUser(p, LOGIN_EXPIRED);
        // The content is stored trimmed, with the user's id and a timestamp, and is kept only in
        // memory.
        String content = required(p, "content", "请输入反馈内容");
        JsonObject entry = new JsonObject();
        entry.addProperty("user_id", user.id);
        entry.addProperty("content", content);
        entry.addProperty("time", format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        feedback.add(entry);
        return text("反馈成功");
    }

    ////////////////////////helpers////////////////////////

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // Missing keys and JSON null give null; numbers and booleans come back as their text, e.g.
        // 5 gives "5".
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String required(JsonObject o, String key, String message) {
        String value = str(o, key);
        if (value == null || value.trim().isEmpty()) {
            throw new Fail(FAIL, message);
        }
        // Returned trimmed, so surrounding spaces never reach stored values.
        return value.trim();
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            // Absent keys are left out rather than sent as null. Values are deep copies, so later
            // edits to the source do not show in the answer.
            if (src.has(key)) {
                out.add(key, src.get(key).deepCopy());
            }
        }
        return out;
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject obj(String key, int value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonElement text(String message) {
        // A primitive result tells handle() to send it as the message with no data.
        return new JsonPrimitive(message);
    }

    private static String format(Date date, String pattern) {
        // A new formatter per call, in the JVM's default time zone, since SimpleDateFormat
        // instances are not meant to be shared between threads.
        return new SimpleDateFormat(pattern).format(date);
    }

    private static String html(String s) {
        // & is replaced first so that the entities added after it are not escaped again.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A 32x32 PNG in one solid colour picked by the hash of its name. */
    private static byte[] png(int hash) throws IOException {
        int[] palette = {0x90caf9, 0xa5d6a7, 0xffcc80, 0xce93d8, 0xef9a9a, 0x80cbc4, 0xfff59d, 0xb0bec5};
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // Masking the sign bit keeps the index non-negative: a hash of -5 becomes 2147483643, and
        // 2147483643 % 8 = 3 picks the fourth colour.
        g.setColor(new Color(palette[(hash & 0x7fffffff) % palette.length]));
        g.fillRect(0, 0, 32, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
