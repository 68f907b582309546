// Stand-in for the app's servers (not available here): one small HTTP server on loopback that
// stores what the app sends (in memory) and answers from that. Cloud backup, pull, delete, photos
// and the shared-book log answer from what was stored; config, holidays, pay prices and pay types,
// the host config, the function kit's earthquake and calorie pages and the ads module's config answer
// from the data files in stubs/server/data/. Other parts add their paths with one line in registerAll().
//
// Start: java -cp target/classes stubserver.StubServer 8088   (data folder: -Dstubserver.data=DIR)
// Point the app at it: -Dapp.server.url=http://127.0.0.1:8088
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {

    /** Answers one request with a JSON text (or null for 404). */
    public interface Handler {
        String handle(Request request) throws Exception;
    }

    /** Key of the AES "data" field; the same placeholder as the app's AppConfig.Http.HTTP_KEY. */
    public static final String HTTP_KEY = System.getProperty("stubserver.httpKey", "YOUR_HTTP_KEY_16");

    private final HttpServer server;
    private final Path dataDir;
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    /** Sign-in and the account, at the root path (the first one registered). */
    public final LoginStub login = LoginStub.register(this);
    /** uuid -> kind -> id -> item */
    private final Map<String, Map<String, Map<String, Map<String, Object>>>> store = new ConcurrentHashMap<>();
    /** uuid -> shared-book log entries */
    private final Map<String, List<Map<String, Object>>> shareLog = new ConcurrentHashMap<>();
    final Map<String, byte[]> photos = new ConcurrentHashMap<>();
    private long lastTime;
    /** Statistics events the data center uploaded (their form fields), oldest first. */
    public final List<Map<String, String>> events = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** One kind of backed-up record: its controller path, request list key, pull key and ids. */
    private static final class Kind {
        final String controller, listKey, pullKey, delPath;
        final String[] idFields;
        /** delete request key -> item field (or fields, "a|b": either may match) */
        final String[][] delKeys;
        final int shareType;

        Kind(String controller, String listKey, String pullKey, String delPath, String[] idFields,
             String[][] delKeys, int shareType) {
            this.controller = controller;
            this.listKey = listKey;
            this.pullKey = pullKey;
            this.delPath = delPath;
            this.idFields = idFields;
            this.delKeys = delKeys;
            this.shareType = shareType;
        }
    }

    private static final Kind BILL = new Kind("Schedule", "schDataList", "dataScheduleSid", "ScheduleDel",
            new String[]{"schId"}, new String[][]{{"schId", "schId"}}, 0);
    private static final Kind[] KINDS = {
            BILL,
            new Kind("ScheduleSort", "sortList", "dataScheduleSort", "ScheduleSortDel",
                    new String[]{"sortId"}, new String[][]{{"sortId", "sortId"}}, 1),
            new Kind("ScheduleAssets", "assetsList", "dataScheduleAssets", "ScheduleAssetsDel",
                    new String[]{"assetsRecordId"}, new String[][]{{"assetsRecordId", "assetsRecordId"}, {"assetsId", "assetsId"}}, 2),
            new Kind("ScheduleBudget", "budgetList", "dataScheduleBudget", "ScheduleBudgetDel",
                    new String[]{"sortId"}, new String[][]{{"sortId", "sortId"}}, -1),
            new Kind("ScheduleBudgetnew", "budgetnewList", "dataScheduleBudgetnew", "ScheduleBudgetnewDel",
                    new String[]{"budgetId"}, new String[][]{{"budgetId", "budgetId"}}, -1),
            new Kind("ScheduleTag", "tagList", "dataScheduleTag", "ScheduleTagDel",
                    new String[]{"sortId", "tagName", "book_type"},
                    new String[][]{{"sortId", "sortId"}, {"tagName", "tagName"}, {"book_type", "book_type"}}, -1),
            new Kind("SchedulePeriodic", "periodicList", "dataSchedulePeriodic", "SchedulePeriodicDel",
                    new String[]{"periodicId"}, new String[][]{{"periodicId", "periodicId"}}, -1),
            new Kind("ScheduleRecycle", "recycleList", "dataScheduleRecycle", "ScheduleRecycleDel",
                    new String[]{"recycleId"}, new String[][]{{"recycleId", "recycleId"}, {"sortId", "sortId"},
                    {"tagName", "tagName"}, {"book_type", "book_type"}}, -1),
            new Kind("ScheduleBiaoqian", "biaoqianList", "dataScheduleBiaoqian", "ScheduleBiaoqianDel",
                    new String[]{"biaoqianId"}, new String[][]{{"name", "name|biaoqianId"}}, -1),
            new Kind("ScheduleChengyuan", "chengyuanList", "dataScheduleChengyuan", "ScheduleChengyuanDel",
                    new String[]{"chengyuanId"}, new String[][]{{"name", "name|chengyuanId"}}, -1),
    };

    public StubServer(int port) throws IOException {
        this(port, Paths.get(System.getProperty("stubserver.data", "stubs/server/data")));
    }

    public StubServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::dispatch);
        registerAll();
    }

    /** Every path the stand-in answers; one line each. */
    private void registerAll() {
        for (Kind kind : KINDS) {
            register("/Api/" + kind.controller + "/ScheduleDoListBathOpreate", r -> backUp(kind, r));
            register("/Api/" + kind.controller + "/" + kind.delPath, r -> delete(kind, r));
        }
        register("/Api/Schedule/ScheduleBackUpOpreate", r -> backUp(BILL, r));
        register("/Api/Schedule/ScheduleOpreate", this::backUpSingleBill);
        register("/Api/Schedule/ScheduleBgImgDel", this::deleteBillImage);
        register("/Api/Schedule/ScheduleList", this::pull);
        register("/Api/ScheduleJizhanggongxiang/JizhangGongXiangList", this::shareLog);
        register("/photos/", this::photo);
        register("/Api/PayCommodity/PayCommodityList", r -> ok(1, readData("pay_price.json")));
        register("/Api/PayCommodity/PayTypeList", r -> ok(1, readData("pay_type.json")));
        register("/dc_com_melvetro_sbookkeeping.js", r -> ok(1, readData("host_config.json")));
        register("/api/app/config", this::config);
        register("/api/holiday/", this::holiday);
        register("/funckit/earthquake", r -> ok(0, readData("earthquake.json")));
        register("/funckit/calorie/home", r -> ok(0, readData("calorie_home.json")));
        register("/api/app/event", r -> { events.add(new LinkedHashMap<>(r.params)); return ok(1, null); });
        register("/api/app/commonConfig", r -> encrypt(ok(1, ((Map<?, ?>) readData("ads_config.json")).get("commonConfig"))));
        register("/api/app/adsInfo", r -> encrypt(adsInfo(r)));
        FeedbackStub.register(this);
    }

    /** Adds a path; a path ending in "/" answers everything under it. */
    public void register(String path, Handler handler) {
        handlers.put(path, handler);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stubserver.port", "8088"));
        StubServer s = new StubServer(port);
        s.start();
        System.out.println("stub server on " + s.getUrl());
    }

    // ---- request plumbing ----

    /** One request: path, query and form fields, uploaded files, and the decrypted "data" JSON. */
    public static final class Request {
        public String method, path, baseUrl;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();

        /** The "data" field: AES-decrypted when it is encrypted, else read as plain JSON. */
        @SuppressWarnings("unchecked")
        public Map<String, Object> data() {
            String raw = params.get("data");
            if (raw == null || raw.isEmpty()) {
                return new LinkedHashMap<>();
            }
            Object o;
            try {
                o = Json.parse(raw);
            } catch (RuntimeException notJson) {
                o = Json.parse(decrypt(raw));
            }
            return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
        }
    }

    public static String decrypt(String value) {
        try {
            String b64 = value.contains("%") ? URLDecoder.decode(value, "UTF-8") : value;
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(HTTP_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(b64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("data field is neither JSON nor encrypted JSON", e);
        }
    }

    /** The ads module's answers are sent encrypted: AES with the same key, Base64, URL-encoded. */
    public static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(HTTP_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return java.net.URLEncoder.encode(Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))), "UTF-8");
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String body;
        int status = 200;
        try {
            Request r = read(ex);
            Handler h = handlers.get(r.path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : handlers.entrySet()) {
                    if (e.getKey().endsWith("/") && r.path.startsWith(e.getKey())) {
                        h = e.getValue();
                    }
                }
            }
            body = h == null ? null : h.handle(r);
            if (body == null) {
                status = 404;
                body = "{\"code\":404,\"msg\":\"not found\"}";
            }
        } catch (Exception e) {
            status = 500;
            body = "{\"code\":500,\"msg\":" + Json.write(String.valueOf(e)) + "}";
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        boolean binary = body.startsWith("\u0000bin:");
        if (binary) {
            out = photos.get(body.substring(5));
            ex.getResponseHeaders().set("Content-Type", "image/jpeg");
        } else {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Request read(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.baseUrl = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            r.headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
        }
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), r);
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (body.length > 0) {
            r.params.put("body", new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request r) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary.replace("\"", "");
        for (String part : text.split(java.util.regex.Pattern.quote(delim))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                r.files.put(m.group(1), bytes);
            } else {
                r.params.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String ok(int code, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", "");
        if (data != null) {
            m.put("data", data);
        }
        return Json.write(m);
    }

    Object readData(String name) throws IOException {
        return Json.parse(new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8));
    }

    private synchronized long nextTime() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private Map<String, Map<String, Object>> table(String uuid, Kind kind) {
        return store.computeIfAbsent(String.valueOf(uuid), u -> new ConcurrentHashMap<>())
                .computeIfAbsent(kind.pullKey, k -> new LinkedHashMap<>());
    }

    private static String id(Kind kind, Map<String, Object> item) {
        StringBuilder sb = new StringBuilder();
        for (String f : kind.idFields) {
            sb.append(Json.text(item.get(f))).append('\u0001');
        }
        return sb.toString();
    }

    private void log(String uuid, Kind kind, int action, List<Map<String, Object>> items, long time) {
        if (kind.shareType < 0 || items.isEmpty()) {
            return;
        }
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("gongxiangType", kind.shareType);
        entry.put("update_time", time);
        entry.put("actionType", action);
        entry.put("gongXiangNeiRong_" + kind.shareType, new ArrayList<>(items));
        shareLog.computeIfAbsent(uuid, u -> new ArrayList<>()).add(entry);
    }

    private String savePhoto(Request r, String uuid, byte[] bytes) {
        String name = uuid + "/" + nextTime() + ".jpg";
        photos.put(name, bytes);
        return r.baseUrl + "/photos/" + name;
    }

    // ---- handlers of the cloud backup ----

    @SuppressWarnings("unchecked")
    private synchronized String backUp(Kind kind, Request r) {
        Map<String, Object> req = r.data();
        String uuid = Json.text(req.get("uuid"));
        Object list = req.get(kind.listKey);
        List<Object> items = list instanceof String ? (List<Object>) Json.parse((String) list)
                : list instanceof List ? (List<Object>) list : new ArrayList<>();
        long time = nextTime();
        List<Map<String, Object>> saved = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Map<String, Object> item = (Map<String, Object>) items.get(i);
            byte[] img = r.files.get("bgimg_" + i);
            if (img != null) {
                String url = savePhoto(r, uuid, img);
                item.put("chengyuanBgimage", url);
                urls.add(url);
            }
            item.put("update_time", time);
            table(uuid, kind).put(id(kind, item), item);
            saved.add(item);
        }
        log(uuid, kind, 0, saved, time);
        if (!urls.isEmpty()) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("imageUrl", urls);
            return ok(1, data);
        }
        return ok(1, null);
    }

    private synchronized String backUpSingleBill(Request r) {
        Map<String, Object> req = r.data();
        String uuid = Json.text(req.get("uuid"));
        Map<String, Object> item = new LinkedHashMap<>(req);
        for (String envelope : new String[]{"commonPackageInfo", "uuid", "book_uuid_operater", "book_share_user", "action"}) {
            item.remove(envelope);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        byte[] img = r.files.get("bgimg");
        if (img != null) {
            String url = savePhoto(r, uuid, img);
            item.put("bg_img", url);
            data.put("imageUrl", url);
        }
        long time = nextTime();
        item.put("update_time", time);
        table(uuid, BILL).put(id(BILL, item), item);
        log(uuid, BILL, 0, java.util.Collections.singletonList(item), time);
        return ok(1, data);
    }

    private synchronized String deleteBillImage(Request r) {
        Map<String, Object> req = r.data();
        Map<String, Object> bill = table(Json.text(req.get("uuid")), BILL).get(Json.text(req.get("schId")) + '\u0001');
        if (bill != null) {
            bill.put("bg_img", "");
        }
        return ok(1, null);
    }

    private synchronized String delete(Kind kind, Request r) {
        Map<String, Object> req = r.data();
        String uuid = Json.text(req.get("uuid"));
        List<String[]> keys = new ArrayList<>();
        List<Set<String>> wanted = new ArrayList<>();
        for (String[] k : kind.delKeys) {
            String v = Json.text(req.get(k[0]));
            if (v.isEmpty()) {
                continue;
            }
            Set<String> values = new HashSet<>();
            if (v.startsWith("[")) {
                for (Object o : (List<?>) Json.parse(v)) {
                    values.add(Json.text(o));
                }
            } else {
                values.add(v);
            }
            keys.add(k);
            wanted.add(values);
        }
        List<Map<String, Object>> removed = new ArrayList<>();
        if (!keys.isEmpty()) {
            Iterator<Map<String, Object>> it = table(uuid, kind).values().iterator();
            while (it.hasNext()) {
                Map<String, Object> item = it.next();
                boolean match = true;
                for (int i = 0; i < keys.size() && match; i++) {
                    boolean any = false;
                    for (String field : keys.get(i)[1].split("\\|")) {
                        any |= wanted.get(i).contains(Json.text(item.get(field)));
                    }
                    match = any;
                }
                if (match) {
                    removed.add(item);
                    it.remove();
                }
            }
        }
        log(uuid, kind, 1, removed, nextTime());
        return ok(1, null);
    }

    private synchronized String pull(Request r) {
        Map<String, Object> req = r.data();
        String uuid = Json.text(req.get("uuid"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pageTotal", 1);
        boolean firstPage = Json.text(req.get("page")).matches("0|1|");
        for (Kind kind : KINDS) {
            data.put(kind.pullKey, firstPage ? new ArrayList<>(table(uuid, kind).values()) : new ArrayList<>());
        }
        return ok(1, data);
    }

    private synchronized String shareLog(Request r) {
        Map<String, Object> req = r.data();
        long since = (long) Double.parseDouble(Json.text(req.get("update_time")).isEmpty() ? "0" : Json.text(req.get("update_time")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : shareLog.getOrDefault(Json.text(req.get("uuid")), new ArrayList<>())) {
            if (((Number) e.get("update_time")).longValue() > since) {
                out.add(e);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dataGongXiangDoList", out);
        return ok(1, data);
    }

    private String photo(Request r) {
        String name = r.path.substring("/photos/".length());
        return photos.containsKey(name) ? "\u0000bin:" + name : null;
    }

    // ---- config and holidays ----

    /** configId "a|b" answers each id's entry of config.json. */
    @SuppressWarnings("unchecked")
    private String config(Request r) throws IOException {
        Map<String, Object> all = (Map<String, Object>) readData("config.json");
        Map<String, Object> data = new LinkedHashMap<>();
        String ids = r.params.get("configId");
        for (String id : (ids == null ? "" : ids).split("\\|")) {
            if (all.containsKey(id)) {
                data.put(id, all.get(id));
            }
        }
        return ok(1, data);
    }

    /** The ads module's adsName "a|b" answers the list of the named entries of ads_config.json's adsInfo. */
    @SuppressWarnings("unchecked")
    private String adsInfo(Request r) throws IOException {
        Map<String, Object> all = (Map<String, Object>) ((Map<String, Object>) readData("ads_config.json")).get("adsInfo");
        List<Object> data = new ArrayList<>();
        String names = r.params.get("adsName");
        for (String name : (names == null ? "" : names).split("\\|")) {
            if (all.containsKey(name)) {
                data.add(all.get(name));
            }
        }
        return ok(1, data);
    }

    @SuppressWarnings("unchecked")
    private String holiday(Request r) throws IOException {
        Map<String, Object> all = (Map<String, Object>) readData("holidays.json");
        Object data = all.get(r.path.substring("/api/holiday/".length()));
        return data == null ? null : ok(1, data);
    }

    // ---- a small JSON reader and writer (the server runs on the JDK alone) ----

    public static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        public static Object parse(String s) {
            Json p = new Json(s);
            Object v = p.value();
            p.ws();
            if (p.i != s.length()) {
                throw new IllegalArgumentException("bad JSON at " + p.i);
            }
            return v;
        }

        /** A value as the text compared by ids: numbers without a needless ".0". */
        public static String text(Object o) {
            if (o == null) {
                return "";
            }
            if (o instanceof Double && ((Double) o) == Math.rint((Double) o) && !((Double) o).isInfinite()) {
                return String.valueOf(((Double) o).longValue());
            }
            return String.valueOf(o);
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private Object value() {
            ws();
            if (i >= s.length()) {
                throw new IllegalArgumentException("bad JSON: end");
            }
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                ws();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                while (true) {
                    ws();
                    String k = string();
                    ws();
                    expect(':');
                    m.put(k, value());
                    ws();
                    if (s.charAt(i++) == '}') {
                        return m;
                    }
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                ws();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                while (true) {
                    l.add(value());
                    ws();
                    if (s.charAt(i++) == ']') {
                        return l;
                    }
                }
            }
            if (c == '"') {
                return string();
            }
            if (s.startsWith("true", i)) {
                i += 4;
                return Boolean.TRUE;
            }
            if (s.startsWith("false", i)) {
                i += 5;
                return Boolean.FALSE;
            }
            if (s.startsWith("null", i)) {
                i += 4;
                return null;
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            if (start == i) {
                throw new IllegalArgumentException("bad JSON at " + i);
            }
            String num = s.substring(start, i);
            return num.matches("-?\\d{1,18}") ? (Object) Long.valueOf(num) : (Object) Double.valueOf(num);
        }

        private void expect(char c) {
            if (s.charAt(i++) != c) {
                throw new IllegalArgumentException("bad JSON: expected " + c);
            }
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') {
                    return sb.toString();
                }
                if (c == '\\') {
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n': sb.append('\n'); break;
                        case 't': sb.append('\t'); break;
                        case 'r': sb.append('\r'); break;
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: sb.append(e);
                    }
                } else {
                    sb.append(c);
                }
            }
        }

        public static String write(Object o) {
            StringBuilder sb = new StringBuilder();
            write(o, sb);
            return sb.toString();
        }

        private static void write(Object o, StringBuilder sb) {
            if (o == null) {
                sb.append("null");
            } else if (o instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    if (!first) {
                        sb.append(',');
                    }
                    first = false;
                    write(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                }
                sb.append('}');
            } else if (o instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object v : (List<?>) o) {
                    if (!first) {
                        sb.append(',');
                    }
                    first = false;
                    write(v, sb);
                }
                sb.append(']');
            } else if (o instanceof Number || o instanceof Boolean) {
                sb.append(o);
            } else {
                String str = o.toString();
                sb.append('"');
                for (int k = 0; k < str.length(); k++) {
                    char c = str.charAt(k);
                    if (c == '"' || c == '\\') {
                        sb.append('\\').append(c);
                    } else if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                }
                sb.append('"');
            }
        }
    }
}
