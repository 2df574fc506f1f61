// Stand-in for the app's backend (none is served): a JDK HttpServer + Gson answering the 31 RetrofitService calls and the face-token call.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * The app's server on this machine. Paths and verbs are those of com.zl.cartoon.service.RetrofitService.
 * Every /api reply is the envelope {success, code, msg, result}; code 401 means the token sent is unknown or
 * expired (DefaultTransformer then forces a logout). Uploaded files are served back at the path they got, and each
 * image path the catalogue names gets a plain placeholder image; any other path is 404.
 * State lives in memory and is cleared by start(); the catalogue and settings come from data.json.
 * Run: java server.AppServer [port]   (default 18765, the app's server_url).
 */
public class AppServer {

    public static final int DEFAULT_PORT = 18765;
    static final int BAD_TOKEN = 401, NOT_LOGGED_IN = 403;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Object STATE = new Object();   // guards everything below; start/stop lock the class
    private static HttpServer http;

    private static JsonObject data, settings;
    private static final Map<String, JsonObject> users = new HashMap<>();     // account key -> user
    private static final Map<String, Object[]> tokens = new HashMap<>();      // token -> {user, expiry ms}
    private static final Map<String, String> smsCodes = new HashMap<>();      // phone -> code
    private static final Map<String, byte[]> files = new HashMap<>();         // path -> bytes
    private static final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private static final Map<String, List<JsonObject>> records = new HashMap<>(); // advises, hairLogs
    private static int nextId;

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        log("listening on http://localhost:" + port + "/  (the app's server_url; Ctrl+C stops)");
    }

    /** Starts (or restarts) the server with fresh state; port 0 takes a free port. Returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        synchronized (STATE) {
            try (InputStream in = AppServer.class.getResourceAsStream("data.json")) {
                data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            settings = data.getAsJsonObject("settings");
            users.clear(); tokens.clear(); smsCodes.clear(); files.clear(); orders.clear(); records.clear();
            nextId = 1;
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", AppServer::serve);
        http.start();
        return http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    // ---- knobs for tests and manual runs ----

    /** Overrides one value of data.json's settings (version, wxName, payProviders, vip, tokenSeconds, ...). */
    public static void setSetting(String key, Object value) {
        synchronized (STATE) {
            settings.add(key, GSON.toJsonTree(value));
        }
    }

    /** The version updateAndroid reports (29 = the app's own; higher makes the app ask to update). */
    public static void setUpdateVersion(int version) {
        setSetting("version", version);
    }

    /** The SMS code last made for a phone number and not used yet (it is also printed to the log). */
    public static String smsCode(String phone) {
        synchronized (STATE) {
            return smsCodes.get(phone);
        }
    }

    /** Makes every issued token expire now, so the next call with one gets the bad-token reply. */
    public static void expireTokens() {
        synchronized (STATE) {
            for (Object[] t : tokens.values()) t[1] = 0L;
        }
    }

    /** Stored records of a kind: "orders", "advises", "hairLogs", "users". */
    public static List<JsonObject> records(String kind) {
        synchronized (STATE) {
            if (kind.equals("orders")) return new ArrayList<>(orders.values());
            if (kind.equals("users")) return new ArrayList<>(users.values());
            return new ArrayList<>(records.getOrDefault(kind, Collections.<JsonObject>emptyList()));
        }
    }

    // ---- HTTP ----

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this(0, msg);
        }
    }

    private static class Req {
        String method, route, host;
        Map<String, String> query = new HashMap<>();
        byte[] body;
        JsonObject user;

        String q(String key) {
            String v = query.get(key);
            return v == null ? "" : v.trim();
        }

        JsonObject json() {
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail("请求格式错误");
            }
        }

        JsonObject needUser() {
            if (user == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
            return user;
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (!path.startsWith("/api/")) {
                byte[] file;
                synchronized (STATE) {
                    file = files.get(path);
                    // Any /download/….apk path gets the same 22-byte empty zip archive, which has
                    // no AndroidManifest.xml, so Android's package installer treats it as an
                    // invalid package and refuses to install it.
                    if (file == null && path.matches("/download/.+\\.apk")) file = emptyApk();
                    if (file == null && catalogueImages().contains(path.substring(1))) file = placeholder(path);
                }
                String type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : path.endsWith(".png") ? "image/png" : "image/jpeg";
                send(ex, file == null ? 404 : 200, type, file == null ? "not found".getBytes() : file);
                return;
            }
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.route = path.substring("/api/".length());
            r.host = ex.getRequestHeaders().getFirst("Host");
            r.body = body;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) r.query.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
            JsonObject reply = new JsonObject();
            int status = 200;
            try {
                Object result;
                synchronized (STATE) {
                    r.user = session(ex.getRequestHeaders().getFirst("Authorization"), r.route.startsWith("TokenAuth/"));
                    result = route(r);
                }
                reply.addProperty("success", true);
                reply.addProperty("code", 0);
                reply.addProperty("msg", result instanceof Msg ? ((Msg) result).text : "");
                reply.add("result", result instanceof Msg ? ((Msg) result).result : GSON.toJsonTree(result));
            } catch (Fail f) {
                status = f.code == 404 ? 404 : 200;
                reply.addProperty("success", false);
                reply.addProperty("code", f.code);
                reply.addProperty("msg", f.getMessage());
                reply.add("result", JsonNull.INSTANCE);
            }
            log(r.method + " " + path + " -> " + (reply.get("success").getAsBoolean() ? "ok" : reply.get("code") + " " + reply.get("msg").getAsString()));
            send(ex, status, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8", "{\"success\":false,\"code\":500,\"msg\":\"服务器内部错误\"}".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A result with a message for msg. */
    private static class Msg {
        final String text;
        final JsonElement result;

        Msg(String text, Object result) {
            this.text = text;
            this.result = GSON.toJsonTree(result);
        }
    }

    private static JsonObject session(String auth, boolean loginCall) {
        String token = auth == null ? "" : auth.replaceFirst("(?i)^Bearer\\s*", "").trim();
        if (token.isEmpty()) return null;
        Object[] s = tokens.get(token);
        if (s != null && (Long) s[1] > System.currentTimeMillis()) return (JsonObject) s[0];
        if (loginCall) return null;
        throw new Fail(BAD_TOKEN, "登录已过期，请重新登录");
    }

    private static Object route(Req r) {
        switch (r.method + " " + r.route) {
            // users
            case "POST TokenAuth/SendSms": return sendSms(r.q("phoneNumber"));
            case "POST TokenAuth/AuthenticateByPhoneCaptcha": return loginByPhone(r.json());
            case "POST TokenAuth/AuthenticateByQQ": {
                JsonObject in = r.json();
                String openId = str(in, "openId"), qqToken = str(in, "token");
                if (openId.isEmpty() || qqToken.isEmpty()) throw new Fail("QQ授权信息不完整");
                // Any non-empty openId and token are accepted without being checked with QQ,
                // whereas QQ Connect login relies on the token being validated by QQ. The openId
                // alone picks the account, so the same openId always maps to the same user.
                return issueToken(account("qq:" + openId, "QQ用户" + tail(openId)));
            }
            case "POST TokenAuth/AuthenticateByWechat": {
                String code = str(r.json(), "code");
                if (code.isEmpty()) throw new Fail("微信授权失败");
                // The WeChat authorisation code is used directly as the account key instead of
                // being exchanged with WeChat for the user's openid. WeChat issues a fresh
                // one-time code for each sign-in, so each WeChat login here creates a new user
                // with a new id.
                return issueToken(account("wx:" + code, "微信用户" + tail(code)));
            }
            case "GET Session/GetCurrentLoginInformations": {
                JsonObject o = new JsonObject();
                o.add("user", r.user == null ? JsonNull.INSTANCE : r.user);
                return o;
            }
            case "POST User/UpdateHeadLogo": {
                String logo = str(r.json(), "headLogo");
                if (logo.isEmpty()) throw new Fail("头像地址为空");
                r.needUser().addProperty("headLogo", logo);
                return new Msg("修改成功", logo);
            }
            case "PUT User/Update": {
                JsonObject u = r.needUser(), in = r.json();
                String name = str(in, "name");
                if (!name.isEmpty()) u.addProperty("name", name);
                if (!str(in, "headLogo").isEmpty()) u.addProperty("headLogo", str(in, "headLogo"));
                return new Msg("修改成功", u.get("name").getAsString());
            }
            case "GET User/IsVip": return r.user != null && settings.get("vip").getAsBoolean();
            // articles, agreements, pictures
            case "GET Article/GetNotTop": {
                int type = toInt(r.q("fixed"), 1);
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject a : list("articles")) if (a.get("type").getAsInt() == type && !isTop(a)) list.add(a);
                return page(list, r.q("keyword"), r.q("pageNo"), r.q("pageSize"));
            }
            case "GET Article/GetTop": return top("articles");
            case "GET Article/GetByTitle":
                for (JsonObject a : list("articles")) if (a.get("title").getAsString().equals(r.q("title"))) return a;
                throw new Fail("未找到" + r.q("title"));
            case "GET Picture/GetNotTop": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject p : list("pictures")) if (!isTop(p)) list.add(p);
                return page(list, r.q("keyword"), r.q("pageNo"), r.q("pageSize"));
            }
            case "GET Picture/GetTop": return top("pictures");
            // goods, orders, pay
            case "GET Goods/GetByArtNo": return goods(r.q("artNo"), true);
            case "GET Goods/GetNormalByArtNo": return goods(r.q("artNo"), false);
            case "GET Goods/GetAll": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject g : list("goods")) if (!g.get("isDeleted").getAsBoolean()) list.add(g);
                return items(list, list.size());
            }
            case "POST Order/Create": return createOrder(r.needUser(), r.json());
            case "GET Pay/GetPayProvider": return items(settings.get("payProviders"), settings.getAsJsonArray("payProviders").size());
            case "GET Pay/GetWxName": return settings.get("wxName").getAsString();
            case "POST Pay/AppWeChatPay": return weChatPay(payableOrder(r, "0"));
            case "POST Pay/AppAliPay": return aliPay(payableOrder(r, "1"), str(r.json(), "subject"));
            // feedback, logs, files, version
            case "POST Advise/Create": {
                JsonObject in = r.json();
                if (str(in, "content").isEmpty()) throw new Fail("请输入反馈内容");
                JsonObject a = record("advises", r.user);
                a.addProperty("type", toInt(str(in, "type"), 1));
                a.addProperty("content", str(in, "content"));
                a.addProperty("imgUrl", str(in, "imgUrl"));
                a.addProperty("contact", str(in, "contact"));
                a.addProperty("isRead", false);
                a.addProperty("isDeleted", false);
                return new Msg("提交成功", a);
            }
            case "POST Hair/CreateTestHairLog": {
                JsonObject in = r.json(), log = record("hairLogs", r.user);
                log.addProperty("imgUrl", str(in, "imgUrl"));
                log.addProperty("faceShape", str(in, "faceShape"));
                log.addProperty("gender", toInt(str(in, "gender"), 0));
                log.add("userId", r.user == null ? JsonNull.INSTANCE : r.user.get("id"));
                log.add("userName", r.user == null ? JsonNull.INSTANCE : r.user.get("name"));
                return log;
            }
            case "POST File/Upload": {
                String type = r.q("type");
                if (!type.matches("upload|share")) throw new Fail("不支持的上传类型");
                if (decode(r.body) == null) throw new Fail("文件不是图片");
                return store(type, r.body);
            }
            case "GET Version/UpdateAndroid": {
                JsonObject o = new JsonObject();
                int v = settings.get("version").getAsInt();
                o.addProperty("version", v);
                o.addProperty("url", "http://" + r.host + "/download/" + settings.get("apkName").getAsString() + "-" + v + ".apk");
                return o;
            }
            // hair analysis and face pictures
            case "GET Hair/GetAnalysis": return analysis(r.q("gender"), r.q("code"));
            case "GET Hair/GetRandomRemend": return pick("hairs", r.q("faceShape"), r.q("gender"), r.q("count"));
            case "GET Hair/GetRandomRemendColor": return pick("colors", null, r.q("gender"), r.q("count"));
            case "POST Face/FaceCartoonPic": return face(r.json(), "cartoon");
            case "POST Face/ChangeAgePic": return face(r.json(), "age");
            case "POST Face/SwapGenderPic": return face(r.json(), "gender");
            case "GET Face/GetAccessToken": {
                return "24." + hex(16) + "." + settings.get("tokenSeconds").getAsInt() + "." + System.currentTimeMillis() / 1000;
            }
            default: throw new Fail(404, "没有这个接口: " + r.method + " /api/" + r.route);
        }
    }

    // ---- users ----

    private static Object sendSms(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, code);
        // No text message is sent, unlike a real SMS gateway. The code is only printed here and
        // kept in smsCodes until loginByPhone consumes it, which is how tests read it through
        // smsCode().
        log("SMS code for " + phone + ": " + code);
        return new Msg("验证码已发送", null);
    }

    private static Object loginByPhone(JsonObject in) {
        String phone = str(in, "phoneNumber"), captcha = str(in, "captcha");
        String code = smsCodes.get(phone);
        if (code == null) throw new Fail("请先获取验证码");
        if (!code.equals(captcha)) throw new Fail("验证码错误");
        smsCodes.remove(phone);
        return issueToken(account("phone:" + phone, "用户" + tail(phone)));
    }

    private static JsonObject account(String key, String name) {
        JsonObject u = users.get(key);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("id", nextId++);
            u.addProperty("name", name);
            u.addProperty("headLogo", "");
            u.addProperty("removeAd", false);
            users.put(key, u);
        }
        return u;
    }

    private static JsonObject issueToken(JsonObject user) {
        String token = hex(24);
        int seconds = settings.get("tokenSeconds").getAsInt();
        tokens.put(token, new Object[]{user, System.currentTimeMillis() + seconds * 1000L});
        JsonObject t = new JsonObject();
        t.addProperty("accessToken", token);
        t.addProperty("encryptedAccessToken", Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8)));
        t.addProperty("expireInSeconds", seconds);
        t.addProperty("userId", user.get("id").getAsInt());
        return t;
    }

    // ---- catalogue ----

    private static List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    private static boolean isTop(JsonObject o) {
        return o.has("isTop") && o.get("isTop").getAsBoolean();
    }

    private static JsonObject top(String name) {
        for (JsonObject o : list(name)) if (isTop(o)) return o;
        throw new Fail("暂无置顶内容");
    }

    /**
     * Callers send pageNo both as an offset (0, 20, 40 with size 20) and as a page number from 1 (1, 2 with size
     * 10; 1 with size 1000): a value that is a multiple of the size is taken as the offset, any other as the page.
     */
    private static JsonObject page(List<JsonObject> all, String keyword, String pageNo, String pageSize) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : all) {
            String text = o.get("title").getAsString() + (o.has("content") ? o.get("content").getAsString() : "");
            if (keyword.isEmpty() || text.contains(keyword)) hits.add(o);
        }
        int size = Math.max(1, toInt(pageSize, 20)), no = Math.max(0, toInt(pageNo, 0));
        int from = no % size == 0 ? no : (no - 1) * size;
        return items(hits.subList(Math.min(from, hits.size()), Math.min(from + size, hits.size())), hits.size());
    }

    /** The image paths the catalogue names: pictures' cover and imgs, articles' cover, hairs' and colours' names. */
    private static List<String> catalogueImages() {
        List<String> paths = new ArrayList<>();
        for (JsonObject o : list("pictures")) {
            paths.add(str(o, "cover"));
            for (JsonElement e : o.getAsJsonArray("imgs")) paths.add(e.getAsString());
        }
        for (JsonObject o : list("articles")) paths.add(str(o, "cover"));
        for (JsonObject o : list("hairs")) paths.add(str(o, "name"));
        for (JsonObject o : list("colors")) paths.add(str(o, "name"));
        return paths;
    }

    /** A plain placeholder for a catalogue image: one solid disc on white, its colour taken from the path. */
    private static byte[] placeholder(String path) throws IOException {
        int size = 120, color = java.awt.Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int dx = x - size / 2, dy = y - size / 2;
                img.setRGB(x, y, dx * dx + dy * dy < size * size / 5 ? color : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, path.endsWith(".png") ? "png" : "jpg", out);
        return out.toByteArray();
    }

    private static JsonObject items(Object list, int total) {
        JsonObject o = new JsonObject();
        o.add("items", GSON.toJsonTree(list));
        o.addProperty("totalCount", total);
        return o;
    }

    private static JsonObject goods(String artNo, boolean withDeleted) {
        for (JsonObject g : list("goods")) {
            if (g.get("artNo").getAsString().equals(artNo) && (withDeleted || !g.get("isDeleted").getAsBoolean())) return g;
        }
        throw new Fail("商品不存在");
    }

    private static JsonObject analysis(String gender, String code) {
        int g = toInt(gender, -1);
        if (g != 0 && g != 1) throw new Fail("性别参数错误");
        for (JsonObject s : list("faceShapes")) {
            if (s.get("code").getAsString().equals(code) || s.get("faceShape").getAsString().equals(code)) {
                JsonObject o = new JsonObject();
                o.add("code", s.get("code"));
                o.add("faceShape", s.get("faceShape"));
                o.addProperty("gender", g);
                o.add("analysis", s.getAsJsonArray("analysis").get(g));
                return o;
            }
        }
        throw new Fail("未知的脸型");
    }

    /** count random names for the gender (and face shape, given as code or name). */
    private static JsonObject pick(String name, String faceShape, String gender, String count) {
        String shape = faceShape;
        if (faceShape != null) {
            for (JsonObject s : list("faceShapes")) if (s.get("faceShape").getAsString().equals(faceShape)) shape = s.get("code").getAsString();
        }
        List<String> names = new ArrayList<>();
        for (JsonObject o : list(name)) {
            if (o.get("gender").getAsString().equals(gender) && (shape == null || o.get("faceShape").getAsString().equals(shape))) {
                names.add(o.get("name").getAsString());
            }
        }
        if (names.isEmpty()) throw new Fail("没有匹配的推荐");
        Collections.shuffle(names, RANDOM);
        List<String> chosen = names.subList(0, Math.min(Math.max(1, toInt(count, 3)), names.size()));
        return items(chosen, chosen.size());
    }

    // ---- orders and pay ----

    private static JsonObject createOrder(JsonObject user, JsonObject in) {
        JsonArray carts = in.has("carts") && in.get("carts").isJsonArray() ? in.getAsJsonArray("carts") : new JsonArray();
        if (carts.size() == 0) throw new Fail("订单没有商品");
        BigDecimal payment = BigDecimal.ZERO;
        for (JsonElement e : carts) {
            JsonObject line = e.getAsJsonObject();
            JsonObject goods = null;
            for (JsonObject g : list("goods")) if (g.get("id").getAsString().equals(str(line, "goodId")) && !g.get("isDeleted").getAsBoolean()) goods = g;
            int count = toInt(str(line, "count"), 0);
            if (goods == null || count <= 0) throw new Fail("商品不存在");
            payment = payment.add(goods.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(count)));
        }
        JsonObject order = new JsonObject();
        String id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", orders.size() + 1);
        order.addProperty("orderId", id);
        order.addProperty("payment", payment.setScale(2, RoundingMode.HALF_UP));
        order.add("userId", user.get("id"));
        order.addProperty("provider", toInt(str(in, "provider"), 0));
        order.addProperty("orderType", toInt(str(in, "orderType"), 0));
        order.addProperty("remark", str(in, "remark"));
        order.add("carts", carts);
        order.addProperty("status", "unpaid");
        order.addProperty("creationTime", now());
        orders.put(id, order);
        JsonObject out = new JsonObject();
        out.add("orderId", order.get("orderId"));
        out.add("payment", order.get("payment"));
        return out;
    }

    private static JsonObject payableOrder(Req r, String provider) {
        JsonObject user = r.needUser(), in = r.json(), order = orders.get(r.q("tradeNo"));
        if (order == null || !order.get("userId").equals(user.get("id"))) throw new Fail("订单不存在");
        if (!"unpaid".equals(order.get("status").getAsString())) throw new Fail("订单已支付");
        if (!provider.equals(str(in, "provider"))) throw new Fail("支付方式错误");
        BigDecimal sent;
        try {
            sent = new BigDecimal(str(in, "payment"));
        } catch (NumberFormatException e) {
            throw new Fail("支付金额错误");
        }
        if (sent.compareTo(order.get("payment").getAsBigDecimal()) != 0) throw new Fail("支付金额与订单不符");
        order.addProperty("provider", Integer.parseInt(provider));
        return order;
    }

    /** WeChat app-pay parameters, signed the WeChat way (MD5 of the sorted pairs and the merchant key). */
    private static JsonObject weChatPay(JsonObject order) {
        Map<String, String> p = new TreeMap<>();
        p.put("appid", settings.get("wxAppId").getAsString());
        p.put("partnerid", settings.get("wxPartnerId").getAsString());
        // The prepayid is made up locally from the order id plus random hex. WeChat Pay expects a
        // prepay_id issued by WeChat's unified-order API, so the WeChat SDK cannot complete a
        // payment with it. The signature over these pairs still follows WeChat's MD5 scheme.
        p.put("prepayid", "wx" + order.get("orderId").getAsString() + hex(4));
        p.put("package", "Sign=WXPay");
        p.put("noncestr", hex(16));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        String sign = digest("MD5", join(p, false) + "&key=" + settings.get("wxKey").getAsString()).toUpperCase();
        order.addProperty("prepayid", p.get("prepayid"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"partnerid", "prepayid", "noncestr", "timestamp"}) o.addProperty(k, p.get(k));
        o.addProperty("sign", sign);
        return o;
    }

    /** The Alipay order string for PayTask.payV2 (sorted, URL-encoded pairs plus a sign over them). */
    private static String aliPay(JsonObject order, String subject) {
        JsonObject biz = new JsonObject();
        biz.add("out_trade_no", order.get("orderId"));
        biz.addProperty("total_amount", order.get("payment").getAsBigDecimal().toPlainString());
        biz.addProperty("subject", subject.isEmpty() ? order.get("remark").getAsString() : subject);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", settings.get("aliAppId").getAsString());
        p.put("biz_content", GSON.toJson(biz));
        p.put("charset", "utf-8");
        p.put("method", "alipay.trade.app.pay");
        p.put("sign_type", "RSA2");
        p.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        p.put("version", "1.0");
        // Alipay's RSA2 sign_type means an RSA signature with SHA-256, made with the merchant's
        // private key. This sign is only a Base64 SHA-256 digest of the joined pairs followed by
        // aliKey, so Alipay's client would not accept it as a valid signature.
        String sign = Base64.getEncoder().encodeToString(hexBytes(digest("SHA-256", join(p, false) + settings.get("aliKey").getAsString())));
        p.put("sign", sign);
        return join(p, true);
    }

    // ---- face pictures ----

    /** Decodes the posted image, changes it inside the face rectangle as the call says, and returns it. */
    private static JsonObject face(JsonObject in, String kind) {
        String image = str(in, "image");
        int comma = image.indexOf("base64,");
        if (comma >= 0) image = image.substring(comma + 7);
        BufferedImage src = null;
        try {
            src = decode(Base64.getMimeDecoder().decode(image.replace("\\n", "").replace("\\r", "")));
        } catch (IllegalArgumentException ignored) {
        }
        if (src == null) throw new Fail("未检测到人脸");
        JsonObject info = null;
        String list = kind.equals("age") ? "ageInfos" : "genderInfos";
        if (in.has(list) && in.get(list).isJsonArray() && in.getAsJsonArray(list).size() > 0) info = in.getAsJsonArray(list).get(0).getAsJsonObject();
        int w = src.getWidth(), h = src.getHeight(), x0 = 0, y0 = 0, x1 = w, y1 = h;
        if (info != null && info.has("faceRect")) {
            JsonObject rect = info.getAsJsonObject("faceRect");
            x0 = clamp(toInt(str(rect, "x"), 0), 0, w);
            y0 = clamp(toInt(str(rect, "y"), 0), 0, h);
            int rw = toInt(str(rect, "width"), w), rh = toInt(str(rect, "height"), h);
            x1 = clamp(x0 + rw, x0, w);
            y1 = clamp(y0 + rh, y0, h);
        }
        int age = info == null ? 0 : clamp(toInt(str(info, "age"), 30), 0, 100);
        int gender = info == null ? 0 : toInt(str(info, "gender"), 0);
        if (kind.equals("age") && info == null) throw new Fail("缺少年龄参数");
        if (kind.equals("gender") && info == null) throw new Fail("缺少性别参数");
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        out.getGraphics().drawImage(src, 0, 0, null);
        // men get a cool blue cast, women a warm pink one
        int[] tint = gender == 1 ? new int[]{70, 130, 230} : new int[]{240, 120, 170};
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                int rgb = out.getRGB(x, y);
                int[] c = {(rgb >> 16) & 255, (rgb >> 8) & 255, rgb & 255};
                int grey = (c[0] * 299 + c[1] * 587 + c[2] * 114) / 1000;
                for (int i = 0; i < 3; i++) {
                    if (kind.equals("cartoon")) c[i] = (c[i] >> 6 << 6) + 32;             // posterise to 4 levels
                    else if (kind.equals("age")) c[i] += (grey - c[i]) * age / 100;      // older = greyer
                    else c[i] = c[i] * 7 / 10 + tint[i] * 3 / 10;
                    if (kind.equals("age") && age < 30) c[i] = Math.min(255, c[i] + (30 - age)); // younger = brighter
                }
                out.setRGB(x, y, (c[0] << 16) | (c[1] << 8) | c[2]);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(out, "jpg", bytes);
        } catch (IOException e) {
            throw new Fail("图片处理失败");
        }
        JsonObject o = new JsonObject();
        o.addProperty("RequestId", hex(16));
        if ("url".equals(str(in, "rspImgType"))) o.addProperty("ResultUrl", store("result", bytes.toByteArray()));
        else o.addProperty("ResultImage", Base64.getEncoder().encodeToString(bytes.toByteArray()));
        return o;
    }

    private static BufferedImage decode(byte[] bytes) {
        try {
            return bytes == null || bytes.length == 0 ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    // ---- helpers ----

    private static String store(String folder, byte[] bytes) {
        String path = "/" + folder + "/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + hex(12) + ".jpg";
        files.put(path, bytes);
        return path;
    }

    private static JsonObject record(String kind, JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", hex(8));
        o.addProperty("creationTime", now());
        o.add("creatorUserId", user == null ? JsonNull.INSTANCE : user.get("id"));
        records.computeIfAbsent(kind, k -> new ArrayList<>()).add(o);
        return o;
    }

    private static byte[] emptyApk() {
        byte[] zip = new byte[22];   // an empty zip archive: end-of-central-directory record only
        zip[0] = 'P'; zip[1] = 'K'; zip[2] = 5; zip[3] = 6;
        return zip;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    private static int toInt(String s, int dflt) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static int clamp(int v, int lo, int hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    private static String tail(String s) {
        return s.length() <= 4 ? s : s.substring(s.length() - 4);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static byte[] hexBytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    private static String digest(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String join(Map<String, String> p, boolean encode) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : p.entrySet()) {
                sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(encode ? URLEncoder.encode(e.getValue(), "UTF-8") : e.getValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void log(String line) {
        System.out.println("[AppServer] " + line);
    }
}
