// Stand-in for the login server (not available here). The login module posts every call to the
// host's root, so the calls are told apart by the form fields each one sends: a WeChat code or a QQ
// token signs in (the same WeChat id or QQ openid always gives the same user, a new one makes a
// user with a new uuid); a uuid alone answers the profile with its VIP state and group members;
// name/sex/birthday or an avatar file change the profile; wechatCode or a QQ token with a uuid bind
// them; cancelLogout gives the account back; inviteCode joins the group of the user owning that
// code; loveUuid takes that member out of the group. It keeps the users in memory. VIP stays off:
// nothing is ever paid here. A uuid alone also answers the cancellation, which sends nothing else.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class LoginStub {
    private final StubServer server;
    /** uuid -> user fields as the profile answers them */
    private final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    /** WeChat id or QQ openid -> uuid */
    private final Map<String, String> thirdIds = new ConcurrentHashMap<>();
    /** group master's uuid -> member uuids, master first */
    private final Map<String, List<String>> groups = new ConcurrentHashMap<>();

    private LoginStub(StubServer server) {
        this.server = server;
    }

    static LoginStub register(StubServer server) {
        LoginStub stub = new LoginStub(server);
        // StubServer registers this first: "/" would answer every path under it, but a later path
        // wins, and handle() leaves any path but "/" unanswered (404).
        server.register("/", stub::handle);
        return stub;
    }

    /** The stored user with this uuid, or null. */
    public Map<String, Object> user(String uuid) {
        return users.get(uuid);
    }

    private synchronized String handle(StubServer.Request r) {
        if (!"/".equals(r.path)) {
            return null;
        }
        Map<String, String> p = r.params;
        String uuid = p.get("uuid");
        if (uuid == null) {
            if (p.containsKey("code") && !p.containsKey("phone")) {
                return signIn("wx:" + p.get("code"), "微信用户");
            }
            if (p.containsKey("access_token")) {
                return signIn("qq:" + p.get("openid"), "QQ用户");
            }
            if (r.files.containsKey("file")) {
                return avatar(r);
            }
            return null;
        }
        Map<String, Object> user = users.get(uuid);
        if (user == null) {
            return answer(1004, "用户不存在", null);
        }
        if (p.containsKey("wechatCode")) {
            return bind(user, "wx:" + p.get("wechatCode"));
        }
        if (p.containsKey("access_token")) {
            return bind(user, "qq:" + p.get("openid"));
        }
        if (p.containsKey("inviteCode")) {
            return addInvite(user, p.get("inviteCode"));
        }
        if (p.containsKey("loveUuid")) {
            return cancelInvite(user, p.get("loveUuid"));
        }
        for (String field : new String[]{"name", "sex", "birthday"}) {
            if (p.containsKey(field)) {
                user.put(field, field.equals("name") ? p.get(field) : (Object) Long.valueOf(p.get(field)));
            }
        }
        return answer(1, "", profile(user));
    }

    private String signIn(String thirdId, String namePrefix) {
        String uuid = thirdIds.get(thirdId);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("uuid", uuid);
            user.put("name", namePrefix + uuid.substring(0, 4));
            user.put("inviteCode", uuid.substring(uuid.length() - 6).toUpperCase());
            users.put(uuid, user);
            bindId(user, thirdId);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uuid", uuid);
        data.put("code", 1);
        return answer(1, "", data);
    }

    private void bindId(Map<String, Object> user, String thirdId) {
        thirdIds.put(thirdId, (String) user.get("uuid"));
        String kind = thirdId.substring(0, 2), id = thirdId.substring(3);
        user.put(kind, kind.equals("wx") ? java.util.Collections.singletonMap("wechatId", id) : id);
    }

    private String bind(Map<String, Object> user, String thirdId) {
        String owner = thirdIds.get(thirdId);
        if (owner != null && !owner.equals(user.get("uuid"))) {
            return answer(1010, "该账号已绑定其他账号", null);
        }
        if (owner == null && user.containsKey(thirdId.substring(0, 2))) {
            return answer(1009, "已绑定", null);
        }
        bindId(user, thirdId);
        return answer(1, "", profile(user));
    }

    private String avatar(StubServer.Request r) {
        // The uuid comes as the "data" part, written as a JSON string.
        Map<String, Object> user = users.get(r.params.getOrDefault("data", "").replace("\"", ""));
        if (user == null) {
            return answer(1004, "用户不存在", null);
        }
        String name = "avatar_" + user.get("uuid") + "_" + System.nanoTime() + ".jpg";
        server.photos.put(name, r.files.get("file"));
        user.put("headUrl", r.baseUrl + "/photos/" + name);
        return answer(1, "", profile(user));
    }

    private String masterOf(String uuid) {
        for (Map.Entry<String, List<String>> g : groups.entrySet()) {
            if (g.getValue().contains(uuid)) {
                return g.getKey();
            }
        }
        return null;
    }

    private String addInvite(Map<String, Object> user, String inviteCode) {
        Map<String, Object> inviter = null;
        for (Map<String, Object> u : users.values()) {
            if (inviteCode.equals(u.get("inviteCode"))) {
                inviter = u;
            }
        }
        if (inviter == null || inviter == user) {
            return answer(1008, "邀请码无效", null);
        }
        String inviterUuid = (String) inviter.get("uuid");
        String master = masterOf(inviterUuid);
        if (master == null) {
            master = inviterUuid;
            groups.put(master, new ArrayList<>(java.util.Collections.singletonList(master)));
        }
        String uuid = (String) user.get("uuid");
        String old = masterOf(uuid);
        if (old != null && !old.equals(master)) {
            leave(old, uuid);
        }
        if (!groups.get(master).contains(uuid)) {
            groups.get(master).add(uuid);
        }
        return answer(1, "", profile(user));
    }

    private String cancelInvite(Map<String, Object> user, String loveUuid) {
        String master = masterOf((String) user.get("uuid"));
        if (master == null || !groups.get(master).contains(loveUuid)) {
            return answer(1008, "不在同一个共享组", null);
        }
        leave(master, loveUuid);
        return answer(1, "", profile(user));
    }

    /** Takes uuid out of the group; a group left with one member, or without its master, ends. */
    private void leave(String master, String uuid) {
        List<String> members = groups.get(master);
        members.remove(uuid);
        if (members.size() < 2 || uuid.equals(master)) {
            groups.remove(master);
        }
    }

    private Map<String, Object> profile(Map<String, Object> user) {
        Map<String, Object> data = new LinkedHashMap<>(user);
        data.put("vip", vip());
        String master = masterOf((String) user.get("uuid"));
        if (master != null) {
            data.put("group", java.util.Collections.singletonMap("masterUuid", master));
            List<Object> members = new ArrayList<>();
            for (String uuid : groups.get(master)) {
                Map<String, Object> m = users.get(uuid);
                Map<String, Object> partner = new LinkedHashMap<>();
                partner.put("uuid", uuid);
                partner.put("name", m.get("name"));
                partner.put("headUrl", m.get("headUrl"));
                partner.put("vip", vip());
                partner.put("master", uuid.equals(master) ? 1 : 0);
                members.add(partner);
            }
            data.put("members", members);
        }
        return data;
    }

    private static Map<String, Object> vip() {
        Map<String, Object> vip = new LinkedHashMap<>();
        vip.put("isVip", 0);
        vip.put("endTime", 0);
        return vip;
    }

    private static String answer(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) {
            m.put("data", data);
        }
        return StubServer.Json.write(m);
    }
}
