// Stand-in for the app's backend, which can't be had here: a small in-memory server for tests and the start (see README).
package com.synenex.youyu.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's backend (the hosts in the code are placeholders): every path the app calls
 * under /api/, in the envelope of entity.ResultEntity, plus the Aliyun OSS side (the STS token at
 * /ali-oss/token, objects PUT and GET at /bucket/objectKey). Listens on 127.0.0.1, keeps its state
 * in memory; the starting data comes from data.json beside this class.
 */
public class StandInServer {

    private static final Gson GSON = new Gson();
    private static final String FAMS = "pgdf"; // comment families: post, game, dynamic, forwarded post
    private static final String[] FAM_KEYS = {"posts_comment_id", "game_comment_id", "dynamic_comment_id", "posts_forward_comment_id"};

    private final HttpServer http;
    private final String base;
    private final Map<String, Object> data;
    private final Map<String, Function<Q, Object>> routes = new HashMap<>();
    private long seq = 1000;
    private final Random random = new Random();

    private final Map<Long, Map<String, Object>> users = new LinkedHashMap<>(), communities = new LinkedHashMap<>(),
            games = new LinkedHashMap<>(), circles = new LinkedHashMap<>(), posts = new LinkedHashMap<>(),
            dynamics = new LinkedHashMap<>(), forwards = new LinkedHashMap<>(), comments = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>(), phones = new HashMap<>();
    private final Map<String, String[]> sessions = new HashMap<>(); // sessionId -> {phone, code}
    private final Map<String, String> lastCodes = new HashMap<>();
    // relations "kind:a:b" -> time, in the order made: fu (a follows user b), fc (community b), m (member of
    // circle b), ps (likes post b), pc (collects post b), gr (recommends game b), ds (likes dynamic b),
    // s + family (likes comment b)
    private final LinkedHashMap<String, String> rel = new LinkedHashMap<>();
    private final Map<Long, LinkedHashMap<String, String>> history = new HashMap<>(); // "type:id" -> time viewed
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final Map<String, Object[]> objects = new HashMap<>(); // "bucket/key" -> {bytes, content type}
    private final Set<String> stsTokens = new HashSet<>();
    private final Map<String, String> giftCodes = new HashMap<>(); // "community_activity_id:user_id" -> gift code

    public static StandInServer start() {
        return start(0);
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts on the port given (or a free one) and runs until killed. */
    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in backend at " + server.baseUrl() + " (-Dyouyu.api.base=" + server.baseUrl() + ")");
    }

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        InputStream in = StandInServer.class.getResourceAsStream("data.json");
        if (in == null) in = new FileInputStream("stubs/backend/com/synenex/youyu/backend/data.json");
        try (InputStream i = in) {
            data = map(norm(GSON.fromJson(new String(i.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base), Map.class)));
        }
        for (Object c : list(data.get("communities"))) communities.put(L(map(c), "community_id"), map(c));
        for (Object g : list(data.get("games"))) games.put(L(map(g), "game_id"), map(g));
        routes();
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return base;
    }

    /** The last one-time code sent to this phone, or null. */
    public synchronized String smsCode(String phone) {
        return lastCodes.get(phone);
    }

    /** How many objects have been stored through the OSS side. */
    public synchronized int objectCount() {
        return objects.size();
    }

    public void close() {
        http.stop(0);
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            if (path.startsWith("/api/")) api(x, path);
            else if (path.equals("/ali-oss/token")) send(x, 200, "application/json", GSON.toJson(sts()).getBytes(StandardCharsets.UTF_8));
            else if (path.startsWith("/default/") || path.startsWith("/h5/")) page(x, path);
            else oss(x, path.substring(1));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            x.close();
        }
    }

    private void api(HttpExchange x, String path) throws IOException {
        long t0 = System.currentTimeMillis();
        String method = x.getRequestMethod();
        Map<String, Object> p = query(x);
        String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) p.putAll(map(norm(GSON.fromJson(body, Map.class))));
        Map<String, Object> env = new LinkedHashMap<>();
        try {
            Function<Q, Object> route = routes.get(method + " " + path);
            if (route == null) throw routes.keySet().stream().anyMatch(k -> k.endsWith(" " + path))
                    ? new Fail(405, "请求方法不支持: " + method) : new Fail(404, "接口不存在: " + path);
            Object d = route.apply(new Q(p, x.getRequestHeaders().getFirst("token")));
            env.put("code", 1);
            env.put("message", "success");
            if (d != null) env.put("data", d);
        } catch (Fail f) {
            env.put("code", f.code);
            env.put("message", f.getMessage());
        }
        env.put("timestamp", System.currentTimeMillis());
        env.put("executeTime", System.currentTimeMillis() - t0);
        send(x, 200, "application/json;charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> query(HttpExchange x) throws IOException {
        Map<String, Object> p = new HashMap<>();
        String query = x.getRequestURI().getRawQuery();
        if (query != null) for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return p;
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        boolean empty = body.length == 0 || x.getRequestMethod().equals("HEAD");
        x.sendResponseHeaders(status, empty ? -1 : body.length);
        if (!empty) try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------- pages

    /** The agreement pages, and a community activity's gift page with a code for the user of the token in its address. */
    private void page(HttpExchange x, String path) throws IOException {
        String title, body;
        int status = 200;
        if (path.equals("/default/user-service-agreement.html") || path.equals("/default/privacy-policy.html")) {
            title = path.contains("privacy") ? "隐私政策" : "用户协议";
            body = "<p>这是替身服务器提供的《" + title + "》副本。</p>";
        } else if (path.equals("/h5/activity")) {
            Map<String, Object> p = query(x);
            String id = String.valueOf(p.get("community_activity_id"));
            Map<String, Object> a = communities.values().stream().flatMap(c -> list(c.get("_activities")).stream()).map(StandInServer::map)
                    .filter(o -> String.valueOf(o.get("community_activity_id")).equals(id)).findFirst().orElse(null);
            Long uid = tokens.get(String.valueOf(p.get("token")));
            if (a == null) {
                status = 404;
                title = "活动不存在";
                body = "";
            } else {
                title = S(a, "activity_name");
                String key = id + ":" + uid, code = giftCodes.get(key);
                if (uid == null || uid <= 0) body = "<p>请先登录后领取</p>";
                else if (code == null && (S(a, "end_date").compareTo(now()) < 0 || L(a, "code_surplus") <= 0)) body = "<p>礼包已领完</p>";
                else {
                    if (code == null) {
                        giftCodes.put(key, code = UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase());
                        a.put("code_surplus", L(a, "code_surplus") - 1);
                    }
                    body = "<p>你的兑换码：<b>" + code + "</b></p><button onclick=\"jsobj.copyCode('" + code + "')\">复制兑换码</button>";
                }
            }
            body += "<button onclick=\"jsobj.back()\">返回</button>";
        } else {
            oss(x, path.substring(1));
            return;
        }
        send(x, status, "text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- OSS

    /** The JSON OSSAuthCredentialsProvider reads from its STS URL. */
    private Map<String, Object> sts() {
        String token = UUID.randomUUID().toString();
        stsTokens.add(token);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        // oss() never checks this Expiration, so a token keeps working after the hour, whereas OSS
        // rejects requests that carry an expired security token.
        return m("StatusCode", 200, "AccessKeyId", "STS.standin", "AccessKeySecret", UUID.randomUUID().toString(),
                "SecurityToken", token, "Expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
    }

    /** Path-style object requests (the SDK uses /bucket/key for an IP endpoint). */
    private void oss(HttpExchange x, String key) throws IOException {
        String method = x.getRequestMethod();
        if (method.equals("PUT")) {
            String auth = x.getRequestHeaders().getFirst("Authorization");
            // Only the "OSS " prefix and a token issued by sts() are checked, and the signature
            // after the prefix is never verified. OSS recomputes the signature and rejects a
            // mismatch.
            if (auth == null || !auth.startsWith("OSS ") || !stsTokens.contains(x.getRequestHeaders().getFirst("x-oss-security-token"))) {
                send(x, 403, "application/xml", ossError("AccessDenied", "No valid STS credentials"));
                return;
            }
            if (key.indexOf('/') <= 0) {
                send(x, 400, "application/xml", ossError("InvalidObjectName", "Expected /bucket/objectKey"));
                return;
            }
            byte[] bytes = x.getRequestBody().readAllBytes();
            String type = x.getRequestHeaders().getFirst("Content-Type");
            objects.put(key, new Object[]{bytes, type == null ? "application/octet-stream" : type});
            try {
                StringBuilder md5 = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) md5.append(String.format("%02X", b));
                x.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            x.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
            send(x, 200, "application/xml", new byte[0]);
        } else if (method.equals("GET") || method.equals("HEAD")) {
            Object[] o = objects.get(key);
            if (o == null) send(x, 404, "application/xml", ossError("NoSuchKey", "The specified key does not exist."));
            else send(x, 200, (String) o[1], (byte[]) o[0]);
        } else {
            // Any method other than PUT, GET or HEAD, DELETE included, gets 405 here, although OSS
            // supports deleting objects.
            send(x, 405, "application/xml", ossError("MethodNotAllowed", method));
        }
    }

    private static byte[] ossError(String code, String message) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>standin</RequestId></Error>").getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- requests

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        Fail(String message) {
            this(0, message);
        }
    }

    private class Q {
        final Map<String, Object> p;
        final long uid; // 0: guest

        Q(Map<String, Object> p, String token) {
            this.p = p;
            Long u = token == null ? null : tokens.get(token);
            uid = u == null ? 0 : u;
        }

        String s(String k) {
            Object v = p.get(k);
            return v == null ? null : String.valueOf(v).trim();
        }

        long l(String k) {
            String v = s(k);
            if (v == null || v.isEmpty()) return 0;
            try {
                return new BigDecimal(v).longValue();
            } catch (NumberFormatException e) {
                throw new Fail("参数 " + k + " 不是数字: " + v);
            }
        }

        long id(String k) {
            long v = l(k);
            if (v <= 0) throw new Fail("缺少参数 " + k);
            return v;
        }

        int i(String k, int def) {
            String v = s(k);
            return v == null || v.isEmpty() ? def : v.equals("true") ? 1 : v.equals("false") ? 0 : (int) l(k);
        }

        String need(String k, String message) {
            String v = s(k);
            if (v == null || v.isEmpty()) throw new Fail(message);
            return v;
        }

        List<Long> ids(String k) {
            Object v = p.get(k);
            List<Object> raw = v instanceof List ? list(v) : v == null ? new ArrayList<>() : new ArrayList<>(List.of(String.valueOf(v).split(",")));
            List<Long> out = new ArrayList<>();
            for (Object o : raw) {
                String t = String.valueOf(o).trim();
                if (t.isEmpty()) continue;
                try {
                    long id = new BigDecimal(t).longValue();
                    if (!out.contains(id)) out.add(id);
                } catch (NumberFormatException e) {
                    throw new Fail("参数 " + k + " 格式不正确");
                }
            }
            return out;
        }

        long me() {
            if (uid <= 0) throw new Fail(401, "请先登录");
            return uid;
        }
    }

    private void on(String method, String path, Function<Q, Object> route) {
        routes.put(method + " /api/" + path, route);
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // system, common, search
        on("GET", "system/token/refresh", q -> {
            String t = q.s("_token");
            if (t != null && tokens.containsKey(t)) return t; // still valid: kept
            return newToken(0);
        });
        on("GET", "system/banner/open-app-ad", q -> ads("1"));
        on("GET", "system/banner/home-banner", q -> m("list", ads("2"))); // HomeCommunityBanner
        on("POST", "system/banner/click", q -> {
            long id = q.id("banner_id");
            Map<String, Object> ad = maps("ads").stream().filter(a -> L(a, "adId") == id).findFirst().orElseThrow(() -> new Fail("广告不存在"));
            ad.put("click_count", L(ad, "click_count") + 1);
            return ad.get("click_count");
        });
        on("GET", "system/version/newest", q -> {
            Map<String, Object> v = map(data.get("version"));
            return L(v, "versionId") > q.l("oldVersionId") ? v : null;
        });
        on("GET", "common/report-type", q -> maps("report_types"));
        on("GET", "common/limit-number", q -> maps("limit_numbers"));
        on("GET", "search/hot-search", q -> maps("hot_keywords").stream()
                .sorted(Comparator.comparingLong(k -> -L(k, "total"))).limit(10).collect(Collectors.toList()));

        // account
        on("GET", "user/login-or-reg/send-code", q -> {
            String phone = q.need("phone", "请输入手机号码");
            if (!phone.matches("1[3-9]\\d{9}")) throw new Fail("手机号码格式不正确");
            String code = String.format("%06d", random.nextInt(1_000_000)), sid = UUID.randomUUID().toString();
            sessions.put(sid, new String[]{phone, code});
            lastCodes.put(phone, code);
            System.out.println("[stand-in SMS] " + phone + " 验证码 " + code);
            return m("sessionId", sid);
        });
        on("POST", "user/login-or-reg/execute", q -> {
            String phone = q.need("phone", "请输入手机号码");
            checkCode(q.s("sessionId"), phone, q.need("verify", "请输入验证码"));
            Long uid = phones.get(phone);
            int action = 2;
            if (uid == null) {
                uid = ++seq;
                users.put(uid, m("user_id", uid, "user_no", String.valueOf(100000 + uid), "nick_name", "用户" + phone.substring(7),
                        "user_head_img", null, "signature", "", "gender", 0, "birthday", "", "area", "", "user_phone", phone,
                        "iplocation", "本地", "idname", "", "idnumber", "", "user_tag", "", "identity_authentications", "",
                        "status", 0, "is_test", false, "create_time", now()));
                phones.put(phone, uid);
                action = 1;
            }
            return m("token", newToken(uid), "rongyunToken", "rc-" + users.get(uid).get("user_no") + "-" + UUID.randomUUID(), "action", action);
        });
        on("GET", "user/detail-info", q -> detail(q.me(), q.uid));
        on("GET", "user/others_detail-info", q -> detail(user(q.id("others_user_id")), q.uid));
        on("POST", "user/info-edit", q -> {
            Map<String, Object> u = users.get(q.me());
            String nick = q.s("nick_name"), birthday = q.s("birthday"), signature = q.s("signature");
            if (nick != null) {
                if (nick.isEmpty()) throw new Fail("昵称不能为空");
                if (nick.chars().map(c -> c < 128 ? 1 : 2).sum() > 14) throw new Fail("昵称过长");
                if (users.values().stream().anyMatch(o -> o != u && nick.equals(o.get("nick_name")) && L(o, "status") != -1))
                    throw new Fail("昵称已被使用");
                u.put("nick_name", nick);
            }
            if (birthday != null && !birthday.isEmpty()) {
                if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}") || birthday.compareTo(now()) > 0) throw new Fail("生日格式不正确");
                u.put("birthday", birthday + " 00:00:00");
            }
            if (signature != null) {
                if (signature.length() > 100) throw new Fail("签名不能超过100个字");
                u.put("signature", signature.replace("\n", ""));
            }
            if (q.s("gender") != null) {
                int g = q.i("gender", 0);
                if (g < 0 || g > 2) throw new Fail("性别不正确");
                u.put("gender", g);
            }
            if (q.s("area") != null) u.put("area", q.s("area"));
            if (q.s("userHeadUrl") != null) u.put("user_head_img", q.s("userHeadUrl"));
            return null;
        });
        on("POST", "user/shiming-auth", q -> {
            Map<String, Object> u = users.get(q.me());
            if (!S(u, "idnumber").isEmpty()) throw new Fail("已经实名认证过了");
            String name = q.need("idname", "请输入真实姓名"), number = q.need("idnumber", "请输入身份证号");
            if (!number.matches("\\d{17}[\\dX]")) throw new Fail("身份证号格式不正确");
            u.put("idname", name);
            u.put("idnumber", number);
            return null;
        });
        on("POST", "user/phone/verify/code", q -> {
            Map<String, Object> u = users.get(q.me());
            checkCode(q.s("sessionId"), S(u, "user_phone"), q.need("code", "请输入验证码"));
            u.put("_phoneOk", true);
            return null;
        });
        on("POST", "user/phone/change/bind", q -> {
            Map<String, Object> u = users.get(q.me());
            String phone = q.need("newPhone", "请输入新手机号码");
            if (u.get("_phoneOk") == null) throw new Fail("请先验证原手机号");
            if (phone.equals(u.get("user_phone"))) throw new Fail("新手机号不能与原手机号相同");
            if (phones.containsKey(phone)) throw new Fail("该手机号已被注册");
            checkCode(q.s("sessionId"), phone, q.need("code", "请输入验证码"));
            phones.remove(S(u, "user_phone"));
            phones.put(phone, q.uid);
            u.put("user_phone", phone);
            u.remove("_phoneOk");
            return null;
        });
        on("POST", "user/logoff", q -> {
            long me = q.me();
            Map<String, Object> u = users.get(me);
            u.put("status", -1);
            phones.remove(S(u, "user_phone"));
            tokens.values().removeIf(v -> v == me);
            rel.keySet().removeIf(k -> {
                String[] s = k.split(":");
                return s[0].equals("fu") && (s[1].equals("" + me) || s[2].equals("" + me)) || (s[0].equals("fc") || s[0].equals("m")) && s[1].equals("" + me);
            });
            return m("newToken", newToken(0));
        });
        on("POST", "user/report", q -> report(q, "feedback", 0));
        on("GET", "user/register-test/test-list", q -> maps("register_tests").stream().map(StandInServer::pub).collect(Collectors.toList()));
        on("GET", "user/register-test/test-option", q -> {
            long id = q.id("register_test_id");
            Map<String, Object> t = maps("register_tests").stream().filter(o -> L(o, "subject_id") == id).findFirst().orElseThrow(() -> new Fail("题目不存在"));
            if (q.s("type") != null && !q.s("type").equals(t.get("type"))) throw new Fail("题目类型不正确");
            return t.get("_options");
        });
        on("PUT", "user/register-test/put-date", q -> {
            Map<String, Object> u = users.get(q.me());
            List<Long> chosen = q.ids("option_ids");
            List<String> tags = new ArrayList<>();
            int n = 0;
            for (Map<String, Object> t : maps("register_tests")) {
                List<Map<String, Object>> picked = list(t.get("_options")).stream().map(StandInServer::map)
                        .filter(o -> chosen.contains(L(o, "option_id"))).collect(Collectors.toList());
                n++;
                if (picked.isEmpty()) throw new Fail("请回答第" + n + "题");
                if (Boolean.TRUE.equals(t.get("is_must_select")) && picked.size() > 1) throw new Fail("第" + n + "题只能选择一项");
                chosen.removeAll(picked.stream().map(o -> L(o, "option_id")).collect(Collectors.toList()));
                picked.forEach(o -> tags.add(S(o, "link_tag")));
            }
            if (!chosen.isEmpty()) throw new Fail("选项不存在: " + chosen);
            u.put("is_test", true);
            u.put("user_tag", tags.stream().distinct().collect(Collectors.joining("/")));
            return null;
        });

        // social graph and lists
        on("PUT", "user/join", q -> {
            long me = q.me(), other = q.id("user_id");
            if (other == me) throw new Fail("不能关注自己");
            if (L(get(users, other, "用户"), "status") == -1) throw new Fail("该账号已注销");
            link("fu", me, other, true, "已经关注了该用户", null);
            return null;
        });
        on("DELETE", "user/quit", q -> link("fu", q.me(), user(q.id("user_id")), false, null, "还没有关注该用户"));
        on("GET", "user/list", q -> {
            String kw = q.s("search_data");
            return page(users.values().stream().filter(u -> L(u, "status") != -1 && (kw == null || S(u, "nick_name").contains(kw)))
                    .map(u -> userItem(L(u, "user_id"), q.uid)).collect(Collectors.toList()), q);
        });
        on("GET", "user/fans-list", q -> userPage(rev(from("fu", q.me())), q));
        on("GET", "user/fans-list-otheruser", q -> userPage(rev(from("fu", user(q.id("others_user_id")))), q));
        on("GET", "user/follow_list", q -> userPage(rev(to("fu", q.me())), q));
        on("GET", "user/follow_list_otheruser", q -> userPage(rev(to("fu", user(q.id("others_user_id")))), q));
        on("GET", "user/collect", q -> collects(q.me(), q));
        on("GET", "user/collect-otheruser", q -> collects(user(q.id("others_user_id")), q));
        on("GET", "user/comment-list", q -> myComments(q.me(), q));
        on("GET", "user/comment-list-otheruser", q -> myComments(user(q.id("others_user_id")), q));
        on("GET", "user/interact/comment-list", q -> {
            long me = q.me();
            return page(rev(new ArrayList<>(comments.values())).stream().filter(c -> L(c, "user_id") != me && (L(c, "_main") == 0
                            ? owner(S(c, "_fam"), subject(c)) == me : L(comments.get(L(c, "_cover")), "user_id") == me))
                    .map(c -> userComment(c, me)).collect(Collectors.toList()), q);
        });
        on("GET", "user/star-list", q -> praises(q.me(), q.uid, false, q));
        on("GET", "user/star-list-otheruser", q -> praises(user(q.id("others_user_id")), q.uid, false, q));
        on("GET", "user/interact/star-list", q -> praises(q.me(), q.uid, true, q));
        on("POST", "user/message/look", q -> {
            int type = q.i("type", 0);
            if (type < 1 || type > 3) throw new Fail("消息类型不正确");
            users.get(q.me()).put("_look" + type, now());
            return null;
        });
        // system notices (newest first in data.json), read up to the user's last look of type 3
        on("GET", "user/message/system-list", q -> {
            String seen = S(users.get(q.me()), "_look3");
            return page(maps("system_notices").stream().map(n -> {
                Map<String, Object> o = new LinkedHashMap<>(n);
                o.put("is_look", seen != null && seen.compareTo(S(n, "send_time")) >= 0);
                return o;
            }).collect(Collectors.toList()), q);
        });

        // dynamics
        on("GET", "user/dynamic/list", q -> page(feed(q.me(), q.uid), q));
        on("GET", "user/dynamic/list-otheruser", q -> page(feed(user(q.id("user_id")), q.uid), q));
        on("GET", "user/dynamic/look-history", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            rev(new ArrayList<>(history.getOrDefault(q.me(), new LinkedHashMap<>()).entrySet())).forEach(e -> {
                String[] k = e.getKey().split(":");
                Map<String, Object> entry = k[0].equals("c") ? null : entry(Integer.parseInt(k[0]), Long.parseLong(k[1]), q.uid);
                if (entry != null) {
                    entry.put("create_time", e.getValue());
                    out.add(entry);
                }
            });
            return page(out, q);
        });
        on("POST", "user/dynamic/info-insert", q -> saveDynamic(q, null));
        on("POST", "user/dynamic/info-edit", q -> saveDynamic(q, own(dynamics, q.id("dynamic_id"), q.me(), "动态")));
        on("DELETE", "user/dynamic/info-delete", q -> drop(dynamics, own(dynamics, q.id("dynamic_id"), q.me(), "动态")));
        on("GET", "user/dynamic/comment", q -> commentPage(q, 'd', "dynamic_id"));
        on("GET", "user/dynamic/comment-comment", q -> replyPage(q, 'd'));
        on("POST", "user/dynamic/comment-comment-insert", q -> reply(q, 'd'));
        on("PUT", "user/dynamic/comment-star", q -> starComment(q, 'd', true));
        on("DELETE", "user/dynamic/comment-star-delete", q -> starComment(q, 'd', false));
        on("DELETE", "user/dynamic/comment-delete", q -> deleteComment(q, 'd'));
        on("POST", "user/dynamic/report", q -> report(q, "dynamic", L(visibleDynamic(q.id("dynamic_id"), q.uid), "dynamic_id")));
        on("POST", "user/dynamic/comment-report", q -> report(q, "dynamic_comment", L(comment(q, 'd'), "comment_id")));
        // a dynamic opened by id, its top-level comments, and likes
        on("GET", "user/dynamic/detail-info", q -> dynamicView(visibleDynamic(q.id("dynamic_id"), q.uid), q.uid));
        on("POST", "user/dynamic/comment-insert", q -> commentView(addComment(q, 'd', L(visibleDynamic(q.id("dynamic_id"), q.uid), "dynamic_id"), 0, 0, 500), q.uid));
        on("PUT", "user/dynamic/star", q -> link("ds", q.me(), L(visibleDynamic(q.id("dynamic_id"), q.uid), "dynamic_id"), true, "已经点过赞了", null));
        on("DELETE", "user/dynamic/star-delete", q -> link("ds", q.me(), L(visibleDynamic(q.id("dynamic_id"), q.uid), "dynamic_id"), false, null, "还没有点赞"));

        // communities
        on("GET", "community/detail-info", q -> {
            Map<String, Object> c = get(communities, q.id("community_id"), "社区");
            seen(q.uid, "c:" + c.get("community_id"));
            return community(c, q.uid);
        });
        on("GET", "community/activity", q -> {
            String now = now();
            return list(get(communities, q.id("community_id"), "社区").get("_activities")).stream().map(o -> {
                Map<String, Object> g = pub(map(o));
                g.put("is_end", S(g, "end_date").compareTo(now) < 0 || L(g, "code_surplus") <= 0 ? 1 : 0);
                return g;
            }).collect(Collectors.toList());
        });
        on("PUT", "community/join", q -> link("fc", q.me(), L(get(communities, q.id("community_id"), "社区"), "community_id"), true, "已经关注了该社区", null));
        on("DELETE", "community/quit", q -> link("fc", q.me(), L(get(communities, q.id("community_id"), "社区"), "community_id"), false, null, "还没有关注该社区"));
        on("GET", "community/posts-list", q -> {
            long cid = q.l("community_id");
            if (cid > 0) get(communities, cid, "社区");
            return slice(postList(p -> cid <= 0 || ids(p, "_communities").contains(cid), q), q);
        });
        on("GET", "community/circle", q -> {
            long cid = L(get(communities, q.id("community_id"), "社区"), "community_id");
            return circles.values().stream().filter(c -> ids(c, "_communities").contains(cid)).map(c -> circle(c, q.uid)).collect(Collectors.toList());
        });
        on("GET", "community/list-history", q -> page(rev(new ArrayList<>(history.getOrDefault(q.me(), new LinkedHashMap<>()).keySet())).stream()
                .filter(k -> k.startsWith("c:")).map(k -> communities.get(Long.parseLong(k.substring(2)))).filter(c -> c != null)
                .map(c -> community(c, q.uid)).collect(Collectors.toList()), q));
        on("GET", "community/list-user", q -> communityPage(q.me(), q));
        on("GET", "community/list", q -> {
            String kw = q.s("search_data");
            return page(communities.values().stream().filter(c -> kw == null || S(c, "community_name").contains(kw))
                    .map(c -> community(c, q.uid)).collect(Collectors.toList()), q);
        });
        on("GET", "community/list-otheruser", q -> communityPage(user(q.id("user_id")), q));

        // circles
        on("GET", "circle/detail-info", q -> circle(get(circles, q.id("circle_id"), "圈子"), q.uid));
        on("PUT", "circle/join", q -> link("m", q.me(), L(get(circles, q.id("circle_id"), "圈子"), "circle_id"), true, "你已经加入该圈子", null));
        on("DELETE", "circle/quit", q -> {
            Map<String, Object> c = get(circles, q.id("circle_id"), "圈子");
            if (L(c, "user_id") == q.me()) throw new Fail("圈主不能退出自己的圈子");
            return link("m", q.uid, L(c, "circle_id"), false, null, "你还没有加入该圈子");
        });
        on("DELETE", "circle/quit-otheruser", q -> {
            Map<String, Object> c = own(circles, q.id("circle_id"), q.me(), "圈子");
            long other = q.id("otheruser_id");
            if (other == q.uid) throw new Fail("圈主不能移除自己");
            return link("m", other, L(c, "circle_id"), false, null, "该用户不是圈子成员");
        });
        on("GET", "circle/user-list", q -> userPage(from("m", L(get(circles, q.id("circle_id"), "圈子"), "circle_id")), q));
        on("GET", "circle/list", q -> circlePage(rev(new ArrayList<>(circles.values())), q));
        on("GET", "circle/join-list-user", q -> circlePage(rev(to("m", q.me())).stream().map(circles::get).collect(Collectors.toList()), q));
        on("GET", "circle/join-list-otheruser", q -> circlePage(rev(to("m", user(q.id("others_user_id")))).stream().map(circles::get).collect(Collectors.toList()), q));
        on("GET", "circle/create-list-user", q -> {
            long me = q.me();
            return circlePage(rev(new ArrayList<>(circles.values())).stream().filter(c -> L(c, "user_id") == me).collect(Collectors.toList()), q);
        });
        on("GET", "circle/posts-list", q -> {
            Map<String, Object> c = get(circles, q.id("circle_id"), "圈子");
            long cid = L(c, "circle_id");
            if (!Boolean.TRUE.equals(c.get("is_open")) && !has("m", q.uid, cid)) throw new Fail("该圈子未公开，加入后才能查看帖子");
            return slice(postList(p -> ids(p, "_circles").contains(cid), q), q);
        });
        on("GET", "circle/community", q -> ids(get(circles, q.id("circle_id"), "圈子"), "_communities").stream()
                .map(communities::get).filter(c -> c != null).map(c -> community(c, q.uid)).collect(Collectors.toList()));
        on("GET", "circle/create/tag-get", q -> list(data.get("circle_tags")).stream().map(t -> m("tag", t)).collect(Collectors.toList()));
        on("GET", "circle/test/join-test-subject", q -> get(circles, q.id("circle_id"), "圈子").get("_questions"));
        on("POST", "circle/create/info", q -> saveCircle(q, null));
        on("POST", "circle/create/edit", q -> saveCircle(q, own(circles, q.id("circle_id"), q.me(), "圈子")));
        on("DELETE", "circle/delete-posts", q -> {
            Map<String, Object> c = own(circles, q.id("circle_id"), q.me(), "圈子");
            if (!ids(post(q), "_circles").remove(c.get("circle_id"))) throw new Fail("该帖子不在此圈子中");
            return null;
        });

        // posts
        on("GET", "posts/detail-info", q -> {
            Map<String, Object> p = post(q);
            seen(q.uid, "2:" + p.get("posts_id"));
            return postView(p, q.uid);
        });
        on("GET", "posts/community", q -> ids(post(q), "_communities").stream().map(communities::get).filter(c -> c != null)
                .map(c -> community(c, q.uid)).collect(Collectors.toList()));
        on("GET", "posts/circle", q -> ids(post(q), "_circles").stream().map(circles::get).filter(c -> c != null)
                .map(c -> circle(c, q.uid)).collect(Collectors.toList()));
        on("GET", "posts/list", q -> {
            String kw = q.s("search_data");
            if (kw != null && !kw.isEmpty()) searched(kw);
            return page(postList(p -> true, q), q);
        });
        on("GET", "posts/comment", q -> commentPage(q, 'p', "posts_id"));
        on("POST", "posts/comment-insert", q -> {
            Map<String, Object> p = post(q);
            Map<String, Object> c = addComment(q, 'p', L(p, "posts_id"), 0, 0, 500);
            if (q.i("is_forward", 2) == 1) {
                long id = ++seq;
                forwards.put(id, m("posts_forward_id", id, "posts_id", p.get("posts_id"), "user_id", q.uid, "content", c.get("content"),
                        "create_time", now(), "iplocation", users.get(q.uid).get("iplocation")));
            }
            return commentView(c, q.uid);
        });
        on("GET", "posts/comment-comment", q -> replyPage(q, 'p'));
        on("POST", "posts/comment-comment-insert", q -> reply(q, 'p'));
        on("PUT", "posts/comment-star", q -> starComment(q, 'p', true));
        on("DELETE", "posts/comment-star-delete", q -> starComment(q, 'p', false));
        on("DELETE", "posts/comment-delete", q -> deleteComment(q, 'p'));
        on("POST", "posts/comment-report", q -> report(q, "posts_comment", L(comment(q, 'p'), "comment_id")));
        on("PUT", "posts/star", q -> link("ps", q.me(), L(post(q), "posts_id"), true, "已经点过赞了", null));
        on("DELETE", "posts/star-delete", q -> link("ps", q.me(), L(post(q), "posts_id"), false, null, "还没有点赞"));
        on("PUT", "posts/collect", q -> link("pc", q.me(), L(post(q), "posts_id"), true, "已经收藏过了", null));
        on("DELETE", "posts/collect-delete", q -> link("pc", q.me(), L(post(q), "posts_id"), false, null, "还没有收藏"));
        on("POST", "posts/share", q -> {
            Map<String, Object> p = post(q);
            p.put("share_number", L(p, "share_number") + 1);
            return null;
        });
        on("POST", "posts/create/info", q -> savePost(q, null));
        on("POST", "posts/create/edit", q -> savePost(q, own(posts, q.id("posts_id"), q.me(), "帖子")));
        on("DELETE", "posts/create/delete", q -> drop(posts, own(posts, q.id("posts_id"), q.me(), "帖子")));
        on("POST", "posts/report", q -> report(q, "posts", L(post(q), "posts_id")));

        // forwarded posts
        on("DELETE", "posts/forward-delete", q -> drop(forwards, own(forwards, q.id("posts_forward_id"), q.me(), "转发")));
        on("GET", "posts/forward/comment", q -> commentPage(q, 'f', "posts_forward_id"));
        on("GET", "posts/forward/comment-comment", q -> replyPage(q, 'f'));
        on("POST", "posts/forward/comment-comment-insert", q -> reply(q, 'f'));
        on("PUT", "posts/forward/comment-star", q -> starComment(q, 'f', true));
        on("DELETE", "posts/forward/comment-star-delete", q -> starComment(q, 'f', false));
        on("DELETE", "posts/forward/comment-delete", q -> deleteComment(q, 'f'));
        on("POST", "posts/forward/report", q -> report(q, "posts_forward", L(get(forwards, q.id("posts_forward_id"), "转发"), "posts_forward_id")));
        on("POST", "posts/forward/comment-report", q -> report(q, "posts_forward_comment", L(comment(q, 'f'), "comment_id")));
        on("POST", "posts/forward/comment-insert", q -> commentView(addComment(q, 'f', L(get(forwards, q.id("posts_forward_id"), "转发"), "posts_forward_id"), 0, 0, 500), q.uid));

        // games
        on("GET", "game/type", q -> maps("game_types"));
        on("GET", "game/list", q -> {
            String name = q.s("game_name"), type = q.s("type_name");
            return games.values().stream().filter(g -> name != null && !name.isEmpty() ? S(g, "game_name").contains(name)
                    : type == null || type.isEmpty() || list(g.get("_types")).contains(type)).map(g -> game(g, q.uid)).collect(Collectors.toList());
        });
        on("GET", "game/detail-info", q -> {
            Map<String, Object> g = get(games, q.id("game_id"), "游戏");
            seen(q.uid, "4:" + g.get("game_id"));
            return game(g, q.uid);
        });
        on("GET", "game/album-list", q -> {
            Map<String, Object> g = get(games, q.id("gameId"), "游戏");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object o : list(g.get("_albums"))) {
                Map<String, Object> a = pub(map(o));
                a.put("id", L(g, "game_id") * 100 + out.size() + 1);
                a.put("game_info_id", g.get("game_id"));
                a.put("order_val", out.size() + 1);
                out.add(a);
            }
            return out;
        });
        on("PUT", "game/recommend", q -> link("gr", q.me(), L(get(games, q.id("game_id"), "游戏"), "game_id"), true, "已经推荐过了", null));
        on("DELETE", "game/recommend-delete", q -> link("gr", q.me(), L(get(games, q.id("game_id"), "游戏"), "game_id"), false, null, "还没有推荐"));
        on("GET", "game/comment", q -> {
            List<Map<String, Object>> list = tops('g', L(get(games, q.id("game_id"), "游戏"), "game_id"));
            if (q.i("type", 1) == 2) list.sort(Comparator.comparingInt(c -> -count("sg", L(c, "comment_id")) - replies(L(c, "comment_id")).size()));
            return slice(list.stream().map(c -> commentView(c, q.uid)).collect(Collectors.toList()), q);
        });
        on("POST", "game/comment-insert", q -> commentView(addComment(q, 'g', L(get(games, q.id("game_id"), "游戏"), "game_id"), 0, 0, 250), q.uid));
        on("GET", "game/comment-comment", q -> replyPage(q, 'g'));
        on("POST", "game/comment-comment-insert", q -> reply(q, 'g'));
        on("PUT", "game/comment-star", q -> starComment(q, 'g', true));
        on("DELETE", "game/comment-star-delete", q -> starComment(q, 'g', false));
        on("DELETE", "game/comment-delete", q -> deleteComment(q, 'g'));
        on("PUT", "game/report", q -> report(q, "game_comment", L(comment(q, 'g'), "comment_id")));
    }

    /** Running ads of a type: "1" splash, "2" home banner. */
    private List<Map<String, Object>> ads(String type) {
        String now = now();
        return maps("ads").stream().filter(a -> type.equals(a.get("type")) && S(a, "start_date").compareTo(now) <= 0 && S(a, "end_date").compareTo(now) >= 0)
                .sorted(Comparator.comparingLong(a -> L(a, "sort"))).map(StandInServer::pub).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- accounts

    private String newToken(long uid) {
        String t = (uid == 0 ? "guest-" : "user-") + UUID.randomUUID();
        tokens.put(t, uid);
        return t;
    }

    private void checkCode(String sessionId, String phone, String code) {
        String[] s = sessionId == null ? null : sessions.get(sessionId);
        if (s == null) throw new Fail("验证码已失效，请重新获取");
        if (!s[0].equals(phone)) throw new Fail("验证码与手机号不匹配");
        if (!s[1].equals(code)) throw new Fail("验证码错误");
        sessions.remove(sessionId);
    }

    private long user(long id) {
        get(users, id, "用户");
        return id;
    }

    private Map<String, Object> userItem(long uid, long viewer) {
        Map<String, Object> u = users.get(uid), o = m("user_id", uid);
        for (String k : new String[]{"nick_name", "user_head_img", "signature", "user_tag", "identity_authentications", "status"}) o.put(k, u.get(k));
        return follows(o, uid, viewer);
    }

    private Map<String, Object> follows(Map<String, Object> o, long uid, long viewer) {
        boolean follow = has("fu", viewer, uid), fan = has("fu", uid, viewer);
        o.put("is_follow", follow ? 1 : 0);
        o.put("is_fans", fan ? 1 : 0);
        o.put("is_cover_follow", follow && fan ? 1 : 0);
        return o;
    }

    private Map<String, Object> detail(long uid, long viewer) {
        Map<String, Object> o = follows(pub(users.get(uid)), uid, viewer);
        if (uid != viewer) for (String k : new String[]{"user_phone", "idname", "idnumber"}) o.remove(k);
        o.put("fans_count", from("fu", uid).size());
        o.put("follow_number", to("fu", uid).size() + to("fc", uid).size());
        o.put("circle_number", to("m", uid).size());
        return o;
    }

    private void author(Map<String, Object> o, long uid) {
        Map<String, Object> u = users.get(uid);
        for (String k : new String[]{"nick_name", "user_head_img", "signature", "user_tag", "identity_authentications"}) o.put(k, u.get(k));
    }

    private Object userPage(List<Long> ids, Q q) {
        return page(ids.stream().filter(id -> L(users.get(id), "status") != -1).map(id -> userItem(id, q.uid)).collect(Collectors.toList()), q);
    }

    private Object report(Q q, String kind, long target) {
        long me = q.me();
        String reason = q.need("report_reason", kind.equals("feedback") ? "请输入反馈内容" : "请选择举报原因");
        if (reason.length() > 500) throw new Fail("内容不能超过500个字");
        reports.add(m("user_id", me, "kind", kind, "target", target, "reason", reason, "create_time", now()));
        return null;
    }

    private void searched(String kw) {
        Map<String, Object> k = maps("hot_keywords").stream().filter(o -> kw.equalsIgnoreCase(S(o, "key_words"))).findFirst().orElse(null);
        if (k == null) list(data.get("hot_keywords")).add(m("key_words", kw, "total", 1L));
        else k.put("total", L(k, "total") + 1);
    }

    private void seen(long uid, String key) {
        if (uid <= 0) return;
        LinkedHashMap<String, String> h = history.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        h.remove(key);
        h.put(key, now());
    }

    private void limit(String type, int n, String message) {
        for (Map<String, Object> l : maps("limit_numbers"))
            if (type.equals(l.get("operate_type")) && Boolean.TRUE.equals(l.get("is_limit")) && n > L(l, "frequency"))
                throw new Fail(String.format(message, L(l, "frequency")));
    }

    // ---------------------------------------------------------------- relations

    private static String rk(String kind, long a, long b) {
        return kind + ":" + a + ":" + b;
    }

    private boolean has(String kind, long a, long b) {
        return rel.containsKey(rk(kind, a, b));
    }

    private Object link(String kind, long a, long b, boolean on, String already, String missing) {
        String k = rk(kind, a, b);
        if (on == rel.containsKey(k)) throw new Fail(on ? already : missing);
        if (on) rel.put(k, now());
        else rel.remove(k);
        return null;
    }

    /** {kind, a, b, time} of every relation, oldest first. */
    private List<Object[]> rels(Predicate<String> kind) {
        List<Object[]> out = new ArrayList<>();
        rel.forEach((k, t) -> {
            String[] s = k.split(":");
            if (kind.test(s[0])) out.add(new Object[]{s[0], Long.parseLong(s[1]), Long.parseLong(s[2]), t});
        });
        return out;
    }

    private List<Long> to(String kind, long a) { // b's of a, oldest first
        return rels(kind::equals).stream().filter(r -> (long) r[1] == a).map(r -> (Long) r[2]).collect(Collectors.toList());
    }

    private List<Long> from(String kind, long b) { // a's of b, oldest first
        return rels(kind::equals).stream().filter(r -> (long) r[2] == b).map(r -> (Long) r[1]).collect(Collectors.toList());
    }

    private int count(String kind, long b) {
        return from(kind, b).size();
    }

    // ---------------------------------------------------------------- communities, circles, games

    private Map<String, Object> community(Map<String, Object> c, long v) {
        Map<String, Object> o = pub(c);
        long id = L(c, "community_id");
        o.put("circle_number", circles.values().stream().filter(x -> ids(x, "_communities").contains(id)).count());
        o.put("posts_number", posts.values().stream().filter(x -> ids(x, "_communities").contains(id)).count());
        o.put("follow_number", count("fc", id));
        o.put("is_follow", has("fc", v, id) ? 1 : 0);
        Map<String, Object> g = games.get(L(c, "game_id"));
        o.put("comment_number", g == null ? 0 : tops('g', L(g, "game_id")).size());
        o.put("recommend_number", g == null ? 0 : count("gr", L(g, "game_id")));
        return o;
    }

    private Object communityPage(long uid, Q q) {
        return page(rev(to("fc", uid)).stream().map(communities::get).filter(c -> c != null).map(c -> community(c, q.uid)).collect(Collectors.toList()), q);
    }

    private Map<String, Object> circle(Map<String, Object> c, long v) {
        Map<String, Object> o = pub(c);
        long id = L(c, "circle_id");
        o.put("nick_name", users.get(L(c, "user_id")).get("nick_name"));
        o.put("follow_number", count("m", id));
        o.put("posts_number", posts.values().stream().filter(x -> ids(x, "_circles").contains(id)).count());
        o.put("is_join", has("m", v, id) ? 1 : 0);
        o.put("join_test_number", list(c.get("_questions")).size());
        return o;
    }

    private Object circlePage(List<Map<String, Object>> list, Q q) {
        String kw = q.s("search_data");
        return page(list.stream().filter(c -> c != null && (kw == null || S(c, "circle_name").contains(kw) || S(c, "circle_description").contains(kw)))
                .map(c -> circle(c, q.uid)).collect(Collectors.toList()), q);
    }

    private Object saveCircle(Q q, Map<String, Object> edited) {
        long me = q.me();
        Map<String, Object> c = edited;
        if (c == null) limit("用户创建圈子数量", (int) circles.values().stream().filter(x -> L(x, "user_id") == me).count() + 1, "每人最多创建%d个圈子");
        String name = q.need("circle_name", "请输入圈子名称"), desc = q.s("circle_description");
        if (name.length() > 8) throw new Fail("圈子名称不能超过8个字");
        if (circles.values().stream().anyMatch(x -> x != edited && name.equals(x.get("circle_name")))) throw new Fail("圈子名称已存在");
        if (desc != null && desc.length() > 250) throw new Fail("圈子简介不能超过250个字");
        String head = q.need("circle_head_img", "请上传圈子头像"), cover = q.need("circle_cover_img", "请上传圈子封面");
        List<Long> coms = q.ids("community_ids");
        limit("圈子关联社区数量", coms.size(), "最多关联%d个社区");
        coms.forEach(id -> get(communities, id, "社区"));
        boolean test = q.i("is_join_test", 0) == 1;
        List<Map<String, Object>> questions = new ArrayList<>();
        int least = 0;
        if (test) {
            for (Object o : q.p.get("subject_list") instanceof List ? list(q.p.get("subject_list")) : List.of()) {
                Map<String, Object> s = map(o);
                String subject = S(s, "subject");
                if (subject == null || subject.trim().isEmpty()) throw new Fail("请填写第" + (questions.size() + 1) + "题的题目");
                List<Map<String, Object>> options = new ArrayList<>();
                for (Object a : s.get("optionList") instanceof List ? list(s.get("optionList")) : List.of()) {
                    String text = S(map(a), "test_option");
                    if (text == null || text.trim().isEmpty()) throw new Fail("第" + (questions.size() + 1) + "题有空的选项");
                    options.add(m("option_id", ++seq, "is_answer", Boolean.TRUE.equals(map(a).get("is_answer")), "test_option", text.trim()));
                }
                if (options.size() < 2) throw new Fail("第" + (questions.size() + 1) + "题至少需要两个选项");
                if (options.stream().noneMatch(a -> Boolean.TRUE.equals(a.get("is_answer")))) throw new Fail("第" + (questions.size() + 1) + "题还没有设置正确答案");
                questions.add(m("subject_id", ++seq, "subject", subject.trim(), "type", s.get("type") == null ? "1" : S(s, "type"), "optionList", options));
            }
            least = q.i("join_least_number", 0);
            if (questions.isEmpty()) throw new Fail("请设置入圈测试题");
            if (least < 1 || least > questions.size()) throw new Fail("及格题数需在1到" + questions.size() + "之间");
        }
        if (c == null) {
            long id = ++seq;
            c = m("circle_id", id, "user_id", me, "create_time", now(), "rongyun_chat_group_id", "circle_" + id, "circle_code", String.valueOf(100000 + id));
            circles.put(id, c);
            rel.put(rk("m", me, id), now());
        }
        c.putAll(m("circle_name", name, "circle_description", desc == null ? "" : desc, "circle_head_img", head, "circle_cover_img", cover,
                "circle_tags", q.s("circle_tags") == null ? "" : q.s("circle_tags"), "is_open", q.i("is_open", 1) == 1, "is_join_test", test,
                "join_least_number", least, "_questions", questions, "_communities", coms));
        return circle(c, me);
    }

    private Map<String, Object> game(Map<String, Object> g, long v) {
        Map<String, Object> o = pub(g);
        long id = L(g, "game_id");
        o.put("comment_number", tops('g', id).size());
        o.put("recommend_number", count("gr", id));
        o.put("is_recommend", has("gr", v, id) ? 1 : 0);
        return o;
    }

    // ---------------------------------------------------------------- posts, dynamics, forwards

    private Map<String, Object> post(Q q) {
        return get(posts, q.id("posts_id"), "帖子");
    }

    private Map<String, Object> postView(Map<String, Object> p, long v) {
        Map<String, Object> o = pub(p);
        long id = L(p, "posts_id"), a = L(p, "user_id");
        author(o, a);
        o.put("is_follow", has("fu", v, a) ? 1 : 0);
        o.put("is_star", has("ps", v, id) ? 1 : 0);
        o.put("is_collect", has("pc", v, id) ? 1 : 0);
        o.put("star_number", count("ps", id));
        o.put("collect_number", count("pc", id));
        o.put("comment_number", tops('p', id).size());
        o.put("forward_number", forwards.values().stream().filter(f -> L(f, "posts_id") == id).count());
        o.put("posts_tags", ids(p, "_communities").stream().map(communities::get).filter(c -> c != null)
                .map(c -> S(c, "community_name")).collect(Collectors.joining("|")));
        o.put("share_url", base + "/share/posts/" + id);
        return o;
    }

    /** Posts matching the filter and search_data, newest first or (search_type 1) hottest first. */
    private List<Map<String, Object>> postList(Predicate<Map<String, Object>> filter, Q q) {
        String kw = q.s("search_data");
        List<Map<String, Object>> list = rev(new ArrayList<>(posts.values())).stream().filter(filter)
                .filter(p -> kw == null || S(p, "posts_title").contains(kw) || S(p, "synopsis").contains(kw))
                .map(p -> postView(p, q.uid)).collect(Collectors.toList());
        if (q.i("search_type", 2) == 1)
            list.sort(Comparator.comparingLong(p -> -(L(p, "star_number") + L(p, "comment_number") + L(p, "collect_number") + L(p, "share_number"))));
        return list;
    }

    private Object savePost(Q q, Map<String, Object> p) {
        long me = q.me();
        String title = q.need("posts_title", "请输入标题"), content = q.need("posts_content", "请输入内容");
        if (title.length() < 2 || title.length() > 30) throw new Fail("标题需为2-30个字");
        String text = content.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
        if (text.length() > 3000) throw new Fail("内容不能超过3000个字");
        String cover = q.need("posts_cover_img", "请上传封面");
        List<Long> circleIds = q.ids("circle_ids"), communityIds = q.ids("community_ids");
        limit("可以发布到圈子的数量", circleIds.size(), "最多发布到%d个圈子");
        limit("可以发布到社区的数量", communityIds.size(), "最多发布到%d个社区");
        for (long id : circleIds)
            if (!has("m", me, L(get(circles, id, "圈子"), "circle_id"))) throw new Fail("你还没有加入圈子: " + circles.get(id).get("circle_name"));
        communityIds.forEach(id -> get(communities, id, "社区"));
        if (p == null) {
            long id = ++seq;
            p = m("posts_id", id, "user_id", me, "create_time", now(), "status", "0", "share_number", 0L, "top", "",
                    "iplocation", users.get(me).get("iplocation"));
            posts.put(id, p);
        }
        p.putAll(m("posts_title", title, "posts_content", content, "posts_cover_img", cover,
                "synopsis", text.length() > 100 ? text.substring(0, 100) : text, "_circles", circleIds, "_communities", communityIds));
        return postView(p, me);
    }

    private boolean canSee(Map<String, Object> d, long v) {
        long owner = L(d, "user_id");
        String scope = S(d, "look_scope");
        return owner == v || "3".equals(scope) || "2".equals(scope) && has("fu", v, owner);
    }

    private Map<String, Object> visibleDynamic(long id, long v) {
        Map<String, Object> d = get(dynamics, id, "动态");
        if (!canSee(d, v)) throw new Fail("无权查看该动态");
        return d;
    }

    private Map<String, Object> dynamicView(Map<String, Object> d, long v) {
        Map<String, Object> o = pub(d);
        author(o, L(d, "user_id"));
        o.put("is_follow", has("fu", v, L(d, "user_id")) ? 1 : 0);
        o.put("comment_number", tops('d', L(d, "dynamic_id")).size());
        o.put("star_number", count("ds", L(d, "dynamic_id")));
        o.put("is_star", has("ds", v, L(d, "dynamic_id")) ? 1 : 0);
        return o;
    }

    private Object saveDynamic(Q q, Map<String, Object> d) {
        long me = q.me();
        String scope = q.s("look_scope") == null ? "3" : q.s("look_scope"), content = q.s("content"), imgs = q.s("imgs");
        if (!scope.matches("[123]")) throw new Fail("可见范围不正确");
        content = content == null ? "" : content;
        imgs = imgs == null ? "" : imgs;
        if (content.length() > 700) throw new Fail("内容不能超过700个字");
        if (content.isEmpty() && imgs.isEmpty()) throw new Fail("请输入内容或添加图片");
        if (d == null) {
            long id = ++seq;
            d = m("dynamic_id", id, "user_id", me, "create_time", now(), "status", "0", "iplocation", users.get(me).get("iplocation"));
            dynamics.put(id, d);
        }
        d.putAll(m("look_scope", scope, "dynamic_content", content, "dynamic_img", imgs));
        return dynamicView(d, me);
    }

    /** A feed entry (UserDynamic): 1 forwarded post, 2 post, 3 dynamic, 4 game; null when gone. */
    private Map<String, Object> entry(int type, long id, long v) {
        Map<String, Object> r = type == 1 ? forwards.get(id) : type == 2 ? posts.get(id) : type == 3 ? dynamics.get(id) : games.get(id);
        if (r == null || type == 3 && !canSee(r, v)) return null;
        Map<String, Object> info;
        if (type == 1) {
            Map<String, Object> p = posts.get(L(r, "posts_id"));
            info = m("content", r.get("content"), "posts_id", r.get("posts_id"), "iplocation", r.get("iplocation"),
                    "comment_number", tops('f', id).size(), "star_number", 0);
            if (p != null) info.putAll(m("posts_title", p.get("posts_title"), "posts_cover_img", p.get("posts_cover_img"),
                    "user_name", users.get(L(p, "user_id")).get("nick_name"), "status", p.get("status")));
        } else info = type == 2 ? postView(r, v) : type == 3 ? dynamicView(r, v) : game(r, v);
        long uid = L(r, "user_id");
        Map<String, Object> u = users.get(uid);
        return m("id", id, "type", type, "create_time", r.get("create_time"), "user_id", uid,
                "user_name", u == null ? r.get("game_name") : u.get("nick_name"), "user_head_img", u == null ? r.get("game_head_img") : u.get("user_head_img"),
                "is_follow", has("fu", v, uid) ? 1 : 0, "info", info);
    }

    private List<Map<String, Object>> feed(long uid, long v) {
        List<Map<String, Object>> out = new ArrayList<>();
        forwards.values().stream().filter(f -> L(f, "user_id") == uid).forEach(f -> out.add(entry(1, L(f, "posts_forward_id"), v)));
        posts.values().stream().filter(p -> L(p, "user_id") == uid).forEach(p -> out.add(entry(2, L(p, "posts_id"), v)));
        dynamics.values().stream().filter(d -> L(d, "user_id") == uid).forEach(d -> out.add(entry(3, L(d, "dynamic_id"), v)));
        out.removeIf(e -> e == null);
        out.sort(Comparator.comparingLong(e -> -L(e, "id"))); // ids grow with time
        return out;
    }

    private Object collects(long uid, Q q) {
        return page(rev(to("pc", uid)).stream().map(posts::get).filter(p -> p != null).map(p -> postView(p, q.uid)).collect(Collectors.toList()), q);
    }

    // ---------------------------------------------------------------- comments

    private Map<String, Object> subject(Map<String, Object> c) {
        long id = L(c, "_obj");
        switch (S(c, "_fam")) {
            case "p": return posts.get(id);
            case "g": return games.get(id);
            case "d": return dynamics.get(id);
            default: return forwards.get(id);
        }
    }

    private static long owner(String fam, Map<String, Object> subject) {
        return subject == null || fam.equals("g") ? 0 : L(subject, "user_id");
    }

    private List<Map<String, Object>> tops(char fam, long obj) { // newest first
        return rev(comments.values().stream().filter(c -> S(c, "_fam").charAt(0) == fam && L(c, "_obj") == obj && L(c, "_main") == 0)
                .collect(Collectors.toList()));
    }

    private List<Map<String, Object>> replies(long main) { // newest first
        return rev(comments.values().stream().filter(c -> L(c, "_main") == main).collect(Collectors.toList()));
    }

    private Map<String, Object> comment(Q q, char fam) {
        Map<String, Object> c = comments.get(q.id(FAM_KEYS[FAMS.indexOf(fam)]));
        if (c == null || S(c, "_fam").charAt(0) != fam) throw new Fail("评论不存在或已删除");
        return c;
    }

    private Map<String, Object> commentView(Map<String, Object> c, long v) {
        long id = L(c, "comment_id"), uid = L(c, "user_id");
        char fam = S(c, "_fam").charAt(0);
        Map<String, Object> o = m(FAM_KEYS[FAMS.indexOf(fam)], id, "comment_id", id, "content", c.get("content"), "iplocation", c.get("iplocation"),
                "create_time", c.get("create_time"), "user_id", uid, "reply_number", replies(id).size(),
                "star_number", count("s" + fam, id), "is_star", has("s" + fam, v, id) ? 1 : 0);
        author(o, uid);
        if (L(c, "_main") == 0) {
            o.put("comment", replies(id).stream().limit(3).map(r -> commentView(r, v)).collect(Collectors.toList()));
        } else {
            Map<String, Object> cover = comments.get(L(c, "_cover"));
            boolean toReply = cover != null && L(cover, "_main") != 0;
            o.put("cover_user_info_id", toReply ? L(cover, "user_id") : 0);
            o.put("cover_nick_name", toReply ? users.get(L(cover, "user_id")).get("nick_name") : null);
        }
        return o;
    }

    private Map<String, Object> addComment(Q q, char fam, long obj, long main, long cover, int max) {
        long me = q.me(), id = ++seq;
        String content = q.need("content", "请输入内容");
        if (content.length() > max) throw new Fail("内容不能超过" + max + "个字");
        Map<String, Object> c = m("comment_id", id, "_fam", String.valueOf(fam), "_obj", obj, "_main", main, "_cover", cover,
                "user_id", me, "content", content, "create_time", now(), "iplocation", users.get(me).get("iplocation"));
        comments.put(id, c);
        return c;
    }

    private Object commentPage(Q q, char fam, String key) {
        long obj = q.id(key);
        if (fam == 'p') post(q);
        else if (fam == 'd') visibleDynamic(obj, q.uid);
        else get(forwards, obj, "转发");
        if (fam != 'p') seen(q.uid, (fam == 'd' ? "3:" : "1:") + obj);
        return page(tops(fam, obj).stream().map(c -> commentView(c, q.uid)).collect(Collectors.toList()), q);
    }

    private Object replyPage(Q q, char fam) {
        Map<String, Object> c = comments.get(q.id("main_comment_id"));
        if (c == null || S(c, "_fam").charAt(0) != fam) throw new Fail("评论不存在或已删除");
        return page(replies(L(c, "comment_id")).stream().map(r -> commentView(r, q.uid)).collect(Collectors.toList()), q);
    }

    private Object reply(Q q, char fam) {
        Map<String, Object> cover = comments.get(q.id("cover_comment_id"));
        if (cover == null || S(cover, "_fam").charAt(0) != fam) throw new Fail("评论不存在或已删除");
        if (subject(cover) == null) throw new Fail("内容已删除");
        long main = L(cover, "_main") == 0 ? L(cover, "comment_id") : L(cover, "_main");
        return commentView(addComment(q, fam, L(cover, "_obj"), main, L(cover, "comment_id"), 500), q.uid);
    }

    private Object starComment(Q q, char fam, boolean on) {
        long me = q.me();
        return link("s" + fam, me, L(comment(q, fam), "comment_id"), on, "已经点过赞了", "还没有点赞");
    }

    private Object deleteComment(Q q, char fam) {
        long me = q.me(), id = q.id("comment_id");
        Map<String, Object> c = comments.get(id);
        if (c == null || S(c, "_fam").charAt(0) != fam) throw new Fail("评论不存在或已删除");
        if (L(c, "user_id") != me && owner(S(c, "_fam"), subject(c)) != me) throw new Fail("只能删除自己的评论");
        comments.remove(id);
        comments.values().removeIf(r -> L(r, "_main") == id);
        return null;
    }

    /** What a comment or like is about (UserComment.Info / UserPraise.Info); null when it is gone. */
    private Map<String, Object> about(String fam, Map<String, Object> s) {
        if (s == null) return null;
        if (fam.equals("f")) s = posts.get(L(s, "posts_id"));
        if (s == null) return null;
        switch (fam) {
            case "g":
                Map<String, Object> g = game(s, 0);
                return m("game_id", g.get("game_id"), "game_name", g.get("game_name"), "game_head_img", g.get("game_head_img"),
                        "game_tags", g.get("game_tags"), "recommend_number", g.get("recommend_number"), "comment_number", g.get("comment_number"), "status", "0");
            case "d":
                return m("dynamic_id", s.get("dynamic_id"), "dynamic_content", s.get("dynamic_content"), "dynamic_img", s.get("dynamic_img"),
                        "look_scope", s.get("look_scope"), "dynamic_user_name", users.get(L(s, "user_id")).get("nick_name"), "status", s.get("status"));
            default:
                return m("posts_id", s.get("posts_id"), "posts_title", s.get("posts_title"), "posts_cover_img", s.get("posts_cover_img"),
                        "posts_user_id", s.get("user_id"), "posts_user_name", users.get(L(s, "user_id")).get("nick_name"), "status", s.get("status"));
        }
    }

    private Map<String, Object> userComment(Map<String, Object> c, long v) {
        long uid = L(c, "user_id");
        String fam = S(c, "_fam");
        Map<String, Object> o = m("id", c.get("comment_id"), "type", "gpdf".indexOf(fam) + 1, "user_id", uid,
                "user_name", users.get(uid).get("nick_name"), "create_time", c.get("create_time"));
        author(o, uid);
        Map<String, Object> info = about(fam, subject(c)), cover = comments.get(L(c, "_cover"));
        if (info != null) {
            info.put("content", c.get("content"));
            if (cover != null) info.putAll(m("cover_content", cover.get("content"), "cover_user_info_id", cover.get("user_id"),
                    "cover_nick_name", users.get(L(cover, "user_id")).get("nick_name")));
            o.put("info", info);
        }
        return o;
    }

    private Object myComments(long uid, Q q) {
        return page(rev(new ArrayList<>(comments.values())).stream().filter(c -> L(c, "user_id") == uid)
                .map(c -> userComment(c, q.uid)).collect(Collectors.toList()), q);
    }

    /** Likes (UserPraise) given by uid, or (received) given by others to uid's posts, dynamics and comments. */
    private Object praises(long uid, long v, boolean received, Q q) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<String> kinds = Arrays.asList("ps", "sp", "sg", "ds", "sd"); // in the order of UserPraise's types 1 to 5
        for (Object[] r : rev(rels(kinds::contains))) {
            long liker = (long) r[1], id = (long) r[2];
            String kind = (String) r[0];
            boolean whole = kind.endsWith("s"); // a like on the post or dynamic itself, not on a comment
            Map<String, Object> c = whole ? null : comments.get(id),
                    target = kind.equals("ps") ? posts.get(id) : kind.equals("ds") ? dynamics.get(id) : c;
            if (received ? liker == uid || target == null || L(target, "user_id") != uid : liker != uid) continue;
            Map<String, Object> o = m("id", id, "type", kinds.indexOf(kind) + 1,
                    "user_id", liker, "user_name", users.get(liker).get("nick_name"), "create_time", r[3]);
            author(o, liker);
            Map<String, Object> info = whole ? about(kind.substring(0, 1), target) : c == null ? null : about(kind.substring(1), subject(c));
            if (info != null && c != null) info.putAll(m("content", c.get("content"), "user_id", c.get("user_id"),
                    "user_name", users.get(L(c, "user_id")).get("nick_name")));
            o.put("info", info);
            out.add(o);
        }
        return page(out, q);
    }

    // ---------------------------------------------------------------- small helpers

    private <T> List<T> slice(List<T> all, Q q) {
        int page = Math.max(1, q.i("page", 1)), size = q.i("size", 0);
        if (size <= 0) return all; // no size: everything
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private Map<String, Object> page(List<?> all, Q q) {
        return m("list", slice(all, q), "total", all.size());
    }

    private Map<String, Object> get(Map<Long, Map<String, Object>> table, long id, String what) {
        Map<String, Object> r = table.get(id);
        if (r == null) throw new Fail(what + "不存在或已删除");
        return r;
    }

    private Map<String, Object> own(Map<Long, Map<String, Object>> table, long id, long me, String what) {
        Map<String, Object> r = get(table, id, what);
        if (L(r, "user_id") != me) throw new Fail("只能操作自己的" + what);
        return r;
    }

    private static Object drop(Map<Long, Map<String, Object>> table, Map<String, Object> r) {
        table.values().remove(r);
        return null;
    }

    private List<Map<String, Object>> maps(String key) {
        return list(data.get(key)).stream().map(StandInServer::map).collect(Collectors.toList());
    }

    private static <T> List<T> rev(List<T> list) {
        Collections.reverse(list);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static List<Long> ids(Map<String, Object> r, String key) {
        return (List<Long>) r.get(key);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o == null ? new ArrayList<>() : (List<Object>) o;
    }

    /** A copy without the server's own keys (those starting with "_"). */
    private static Map<String, Object> pub(Map<String, Object> r) {
        Map<String, Object> o = new LinkedHashMap<>();
        r.forEach((k, v) -> {
            if (!k.startsWith("_")) o.put(k, v);
        });
        return o;
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> o = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static long L(Map<String, Object> r, String k) {
        Object v = r == null ? null : r.get(k);
        return v instanceof Number ? ((Number) v).longValue() : 0;
    }

    private static String S(Map<String, Object> r, String k) {
        Object v = r.get(k);
        return v == null ? null : String.valueOf(v);
    }

    /** Gson reads every JSON number as a Double: whole ones become Long, lists and maps stay mutable. */
    private static Object norm(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return ((Double) o).longValue();
        if (o instanceof List) return list(o).stream().map(StandInServer::norm).collect(Collectors.toList());
        if (o instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            map(o).forEach((k, v) -> out.put(k, norm(v)));
            return out;
        }
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
