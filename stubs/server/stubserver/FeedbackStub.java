// Stand-in for the feedback server (feedback list, add and picture upload, problem types and problem
// add; not available here): it keeps each device's feedback and problems (by the "mobileid" in the
// encrypted "post" field) in memory and lists them back, newest first. Uploaded pictures are served
// under /photos/; the problem types come from data/feedback_problem_types.json.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class FeedbackStub {
    private final StubServer server;
    /** mobileid -> feedback entries, oldest first */
    private final Map<String, List<Map<String, Object>>> feedback = new ConcurrentHashMap<>();
    /** picture id -> its URL */
    private final Map<String, String> imageUrls = new ConcurrentHashMap<>();
    private int lastId;

    private FeedbackStub(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        FeedbackStub stub = new FeedbackStub(server);
        server.register("/feedback/add", stub::add);
        server.register("/feedback/list", stub::list);
        server.register("/feedback/uploadImage", stub::uploadImage);
        server.register("/feedback/problemTypes", stub::problemTypes);
        server.register("/feedback/addProblem", stub::add);
    }

    private synchronized int nextId() {
        return ++lastId;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> post(StubServer.Request r) {
        String raw = r.params.get("post");
        if (raw == null || raw.isEmpty()) {
            return new LinkedHashMap<>();
        }
        Object o = StubServer.Json.parse(StubServer.decrypt(raw));
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    private static String answer(Map<String, Object> m) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 1);
        out.put("msg", "");
        out.putAll(m);
        return StubServer.Json.write(out);
    }

    private String add(StubServer.Request r) {
        Map<String, Object> post = post(r);
        String text = StubServer.Json.text(post.get("feedback"));
        if (text.isEmpty()) {
            return StubServer.Json.write(java.util.Collections.singletonMap("code", 0));
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", String.valueOf(nextId()));
        item.put("feedback", text);
        item.put("feedback_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        item.put("reply", "");
        item.put("reply_time", "");
        item.put("replier", "");
        item.put("username", StubServer.Json.text(post.get("uid")));
        item.put("contact", StubServer.Json.text(post.get("contact")));
        item.put("memo", StubServer.Json.text(post.get("memo")));
        if (r.params.containsKey("problem_type")) {
            item.put("problem_type", parseInt(r.params.get("problem_type"), 0));
        }
        List<Object> urls = new ArrayList<>();
        for (String id : StubServer.Json.text(post.get("img_ids")).split(",")) {
            if (imageUrls.containsKey(id.trim())) {
                urls.add(imageUrls.get(id.trim()));
            }
        }
        item.put("small_url", urls);
        feedback.computeIfAbsent(StubServer.Json.text(post.get("mobileid")), k -> new CopyOnWriteArrayList<>()).add(item);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("feedbackId", item.get("id"));
        return answer(java.util.Collections.singletonMap("data", (Object) data));
    }

    private String list(StubServer.Request r) {
        Map<String, Object> post = post(r);
        List<Map<String, Object>> all = new ArrayList<>(feedback.getOrDefault(StubServer.Json.text(post.get("mobileid")), new ArrayList<>()));
        java.util.Collections.reverse(all);
        int start = parseInt(post.get("startindex"), 0);
        int count = parseInt(post.get("reqnum"), 30);
        int end = Math.min(all.size(), start + count);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nextindex", end < all.size() ? end : 0);
        m.put("list", start < end ? new ArrayList<Object>(all.subList(start, end)) : new ArrayList<>());
        return answer(m);
    }

    private String problemTypes(StubServer.Request r) throws java.io.IOException {
        return answer(java.util.Collections.singletonMap("list", server.readData("feedback_problem_types.json")));
    }

    private String uploadImage(StubServer.Request r) {
        byte[] bytes = r.files.get("big");
        if (bytes == null) {
            return StubServer.Json.write(java.util.Collections.singletonMap("code", 0));
        }
        int id = nextId();
        String name = "feedback_" + id + ".jpg";
        server.photos.put(name, bytes);
        imageUrls.put(String.valueOf(id), r.baseUrl + "/photos/" + name);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("imgId", id);
        return answer(java.util.Collections.singletonMap("data", (Object) data));
    }

    private static int parseInt(Object o, int def) {
        try {
            return Integer.parseInt(StubServer.Json.text(o));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
