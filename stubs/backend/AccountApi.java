/*
 * Part of the backend stand-in (see BackendServer): accounts (SMS codes, register, login, WeChat login,
 * passwords, profile, head picture), points, feedback, business card, notices, receiving addresses,
 * medical records and medication alarm clocks. The known user is seeded from data/users.json. SMS codes
 * are printed, not sent.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class AccountApi {
    private final BackendServer s;
    private final Random random = new Random();
    private int nextUserId = 1;
    private int nextId = 1;
    /** unionid → the WeChat profile of its last wx login: name, head_url, sex */
    private final Map<String, JsonObject> wxProfiles = new HashMap<>();
    /** region id → name, from the region tree */
    final Map<String, String> regionNames = new HashMap<>();
    private final Map<Integer, List<JsonObject>> notices = new HashMap<>();
    private final Map<Integer, List<JsonObject>> addresses = new HashMap<>();
    final Map<Integer, List<JsonObject>> records = new HashMap<>();
    final List<JsonObject> opinions = new ArrayList<>();

    AccountApi(BackendServer s) {
        this.s = s;
        for (Map.Entry<String, JsonElement> p : s.seed("system").getAsJsonObject("region_tree").entrySet()) {
            put(p.getKey());
            for (Map.Entry<String, JsonElement> c : p.getValue().getAsJsonObject().entrySet()) {
                put(c.getKey());
                for (JsonElement d : c.getValue().getAsJsonArray()) {
                    put(d.getAsString());
                }
            }
        }
        for (JsonObject o : Api.items(s.seed("users").getAsJsonArray("users"))) {
            BackendServer.User u = newUser(Api.s(o, "phone"), Api.s(o, "password"));
            u.name = Api.s(o, "name");
            u.nickName = Api.s(o, "nick_name");
            u.sex = Api.s(o, "sex");
            u.birthday = Api.s(o, "birthday");
            u.addScore(Api.n(o, "score"), "新用户奖励");
            for (JsonObject n : Api.items(o.getAsJsonArray("notices"))) notify(u.id, n);
            records.put(u.id, Api.items(o.getAsJsonArray("medical_records")));
            u.clocks.addAll(Api.items(o.getAsJsonArray("clocks")));
        }

        s.on("/user.php?act=user.get.phone.message.code", r -> {
            String phone = phone(r.p("phone_number"));
            if ("1".equals(r.p("type")) && s.users.containsKey(phone)) throw new BackendServer.ApiError(3005001, "该手机号已注册");
            String code = String.format("%06d", random.nextInt(1000000));
            s.smsCodes.put(phone, code);
            System.out.println("[backend] SMS code for " + phone + ": " + code);
            return null;
        });
        s.on("/user.php?act=user.handle.phone.register", r -> {
            String phone = phone(r.p("phone_number"));
            if (s.users.containsKey(phone)) throw new BackendServer.ApiError(3005001, "该手机号已注册");
            checkCode(phone, r.p("message_code"));
            return login(newUser(phone, password(r.p("password"))));
        });
        s.on("/user.php?act=user.handle.phone.login", r -> {
            BackendServer.User u = s.users.get(r.p("phone_number"));
            if (u == null) throw new BackendServer.ApiError(3005003, "该手机号未注册");
            if (u.password == null || !u.password.equals(r.p("password"))) throw new BackendServer.ApiError(3005004, "密码错误");
            return login(u);
        });
        s.on("/user.php?act=user.handle.wx.login", r -> {
            String unionid = Api.need(r, "unionid", "微信授权失败");
            wxProfiles.put(unionid, Api.obj("name", r.p("name"), "head_url", r.p("head_url"), "sex", r.p("sex")));
            BackendServer.User u = byUnionid(unionid);
            if (u == null) throw new BackendServer.ApiError(3005010, "请绑定手机号");
            return wxReady(u);
        });
        s.on("/user.php?act=user.bind.phone", r -> {
            String phone = phone(r.p("phone"));
            String unionid = Api.need(r, "unionid", "微信授权失败");
            checkCode(phone, r.p("phone_code"));
            BackendServer.User u = s.users.get(phone);
            if (u != null && u.unionid != null && !u.unionid.isEmpty() && !u.unionid.equals(unionid)) {
                throw new BackendServer.ApiError(3005011, "该手机号已绑定其他微信");
            }
            if (u == null) u = newUser(phone, null);
            u.unionid = unionid;
            u.openid = r.p("openid");
            JsonObject wx = wxProfiles.get(unionid);
            if (wx != null) {
                if (u.nickName.isEmpty()) u.nickName = Api.s(wx, "name");
                u.wxHeadUrl = Api.s(wx, "head_url");
            }
            return wxReady(u);
        });
        s.on("/user.php?act=user.set.password", r -> {
            BackendServer.User u = s.users.get(r.p("phone"));
            if (u == null || u.unionid == null || !u.unionid.equals(r.p("unionid"))) throw new BackendServer.ApiError(3005013, "账号信息有误");
            u.password = password(r.p("password"));
            return login(u);
        });
        s.on("/user.php?act=user.forget.password", r -> {
            String phone = phone(r.p("phone"));
            BackendServer.User u = s.users.get(phone);
            if (u == null) throw new BackendServer.ApiError(3005003, "该手机号未注册");
            checkCode(phone, r.p("message_code"));
            u.password = password(r.p("password"));
            throw ok("密码重置成功");
        });
        s.on("/user.php?act=user.set.change.password", r -> {
            BackendServer.User u = r.user();
            if (u.password == null || !u.password.equals(r.p("old_password"))) throw new BackendServer.ApiError(3005004, "旧密码错误");
            u.password = password(r.p("password"));
            throw ok("密码修改成功");
        });
        s.on("/user.php?act=user.handle.login.out", r -> {
            BackendServer.User u = r.user();
            s.tokens.remove(u.token);
            u.token = null;
            return null;
        });
        s.on("/user.php?act=user.set.base.info.sex", r -> {
            BackendServer.User u = r.user();
            if (!r.p("sex").matches("[012]")) throw new BackendServer.ApiError(4000002, "性别有误");
            u.sex = r.p("sex");
            return null;
        });
        s.on("/user.php?act=user.set.base.info.birthday", r -> {
            BackendServer.User u = r.user();
            if (!r.p("birthday").matches("\\d{4}-\\d{1,2}-\\d{1,2}")) throw new BackendServer.ApiError(4000002, "生日格式有误");
            u.birthday = r.p("birthday");
            return null;
        });
        s.on("/user.php?act=user.set.base.info.name", r -> {
            BackendServer.User u = r.user();
            u.name = Api.need(r, "name", "姓名不能为空");
            return null;
        });
        s.on("/picture.php?act=picture.handle.user.upload.head", r -> {
            BackendServer.User u = r.user();
            u.headUrl = upload("head", u, r);
            return Api.obj("picture_path", u.headUrl);
        });
        s.on("/picture.php?act=picture.handle.upload.common", r -> Api.obj("path", upload("common", r.user(), r)));
        s.on("/user.php?act=user.get.total.score", r -> Api.obj("total_score", "" + r.user().score));
        s.on("/user.php?act=user.get.score.record", r -> {
            BackendServer.User u = r.user();
            JsonArray page = Api.slice(r, u.scoreRecords);
            if (page.size() == 0 && r.i("page", 0) > 0) throw new BackendServer.ApiError(2, "没有更多数据");
            return Api.obj("user_score", "" + u.score, "list", page);
        });
        s.on("/user.php?act=user.commit.opinion", r -> {
            BackendServer.User u = r.user();
            opinions.add(Api.obj("user_id", u.id, "content", Api.need(r, "content", "请填写意见"), "add_time", Api.now()));
            throw ok("感谢您的反馈");
        });
        s.on("/user.php?act=user.generate.business.card", r -> Api.obj("url", s.url() + "/h5/invite.html?inviter=" + r.user().id));

        // 通知
        s.on("/user.php?act=user.notice.newest", r -> {
            List<JsonObject> list = notices(r.user().id);
            if (list.isEmpty()) throw new BackendServer.ApiError(2, "暂无通知");
            int unread = 0;
            for (JsonObject n : list) if (Api.n(n, "is_read") == 0) unread++;
            return Api.obj("notice_time", Api.s(list.get(0), "notice_time"), "content", Api.s(list.get(0), "content"), "unread_count", "" + unread);
        });
        s.on("/user.php?act=user.notice.list", r -> Api.page(r, notices(r.user().id)));
        s.on("/user.php?act=user.notice.read", r -> {
            JsonObject n = Api.find(Api.array(notices(r.user().id)), "record_id", r.p("record_id"));
            if (n == null) throw new BackendServer.ApiError(4000003, "通知不存在");
            n.addProperty("is_read", "1");
            return null;
        });
        s.on("/user.php?act=user.notice.all.read", r -> {
            for (JsonObject n : notices(r.user().id)) n.addProperty("is_read", "1");
            // 通知助手把 data 作为提示显示
            return "已全部设为已读";
        });

        // 收货地址
        s.on("/user.php?act=user.get.address.list", r -> {
            List<JsonObject> list = addresses(r.user().id);
            if (list.isEmpty()) throw new BackendServer.ApiError(2, "暂无收货地址");
            return Api.list(Api.array(list));
        });
        s.on("/user.php?act=user.handle.set.address", r -> {
            List<JsonObject> list = addresses(r.user().id);
            JsonObject a;
            if (r.p("id").isEmpty()) {
                a = Api.obj("id", "" + nextId++);
                list.add(a);
            } else {
                a = Api.find(Api.array(list), "id", r.p("id"));
                if (a == null) throw new BackendServer.ApiError(4000003, "地址不存在");
            }
            String consignee = Api.need(r, "name", "收货人姓名不能为空");
            String phone = phone(r.p("phone_number"));
            JsonObject province = region(r.p("province_id")), city = region(r.p("city_id")), district = region(r.p("district_id"));
            Api.put(a, "name", consignee);
            Api.put(a, "phone_number", phone);
            Api.put(a, "province", province);
            Api.put(a, "city", city);
            Api.put(a, "district", district);
            Api.put(a, "address", Api.need(r, "address", "收货地址不能为空"));
            boolean isDefault = "1".equals(r.p("is_default")) || list.size() == 1;
            if (isDefault) for (JsonObject o : list) o.addProperty("is_default", 0);
            a.addProperty("is_default", isDefault ? 1 : Api.n(a, "is_default"));
            return null;
        });
        s.on("/user.php?act=user.handle.delete.address", r -> {
            List<JsonObject> list = addresses(r.user().id);
            JsonObject a = Api.find(Api.array(list), "id", r.p("id"));
            if (a == null) throw new BackendServer.ApiError(4000003, "地址不存在");
            list.remove(a);
            if (Api.n(a, "is_default") == 1 && !list.isEmpty()) list.get(0).addProperty("is_default", 1);
            return null;
        });

        // 用药闹钟
        s.on("/clock.php?act=clock.get.list.by.userid", r -> Api.page(r, r.user().clocks));
        s.on("/clock.php?act=handle.set.clock.enable", r -> {
            JsonObject c = Api.find(Api.array(r.user().clocks), "id", r.p("id"));
            if (c == null) throw new BackendServer.ApiError(4000003, "闹钟不存在");
            c.addProperty("enable", "1".equals(r.p("enable")) ? 1 : 0);
            return null;
        });

        // 电子病历
        s.on("/user.php?act=user.get.medical.record.list", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject m : records(r.user().id)) {
                all.add(Api.obj("id", Api.s(m, "id"), "symptom", Api.s(m, "symptom"), "add_time", Api.s(m, "add_time"),
                        "disease_name", Api.s(m, "disease_name")));
            }
            return Api.page(r, all);
        });
        s.on("/user.php?act=user.get.medical.record.detail", r -> {
            JsonObject m = record(r.user().id, r.p("id"));
            JsonObject c = m.deepCopy();
            c.addProperty("doctor_head", s.url() + "/" + Api.s(m, "doctor_head"));
            return c;
        });
    }

    private static String name(String idAndName) {
        return idAndName.substring(0, idAndName.indexOf('|'));
    }

    private JsonObject region(String id) throws BackendServer.ApiError {
        if (!regionNames.containsKey(id)) throw new BackendServer.ApiError(4000002, "所在地区不能为空");
        return Api.obj("id", id, "name", regionName(id));
    }

    String regionName(String id) {
        String n = regionNames.get(id);
        return n == null ? "" : n;
    }

    private void put(String idAndName) {
        regionNames.put(name(idAndName), idAndName.substring(idAndName.indexOf('|') + 1));
    }

    /** A success that carries a message but no data: the screens toast error_msg. */
    private static BackendServer.ApiError ok(String msg) {
        return new BackendServer.ApiError(0, msg);
    }

    private BackendServer.User newUser(String phone, String password) {
        BackendServer.User u = new BackendServer.User();
        u.id = nextUserId++;
        u.phone = phone;
        u.password = password;
        s.users.put(phone, u);
        return u;
    }

    private BackendServer.User byUnionid(String unionid) {
        for (BackendServer.User u : s.users.values()) if (unionid.equals(u.unionid)) return u;
        return null;
    }

    /** A WeChat account logs in once it has a phone and a password. */
    private JsonObject wxReady(BackendServer.User u) throws BackendServer.ApiError {
        if (u.password == null || u.password.isEmpty()) {
            throw new BackendServer.ApiError(3005012, "请设置登录密码", Api.obj("phone", u.phone));
        }
        return login(u);
    }

    private static String phone(String phone) throws BackendServer.ApiError {
        if (!phone.matches("^1\\d{10}$")) throw new BackendServer.ApiError(3005002, "手机号格式不正确");
        return phone;
    }

    private static String password(String password) throws BackendServer.ApiError {
        if (password.length() < 6 || password.length() > 12) throw new BackendServer.ApiError(3005005, "密码长度为6-12位");
        return password;
    }

    private void checkCode(String phone, String code) throws BackendServer.ApiError {
        if (code.isEmpty() || !code.equals(s.smsCodes.get(phone))) throw new BackendServer.ApiError(3005006, "验证码错误");
        s.smsCodes.remove(phone);
    }

    /** Hands out a fresh token and answers the login data. */
    private JsonObject login(BackendServer.User u) {
        if (u.token != null) s.tokens.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(u.token, u);
        JsonArray tags = new JsonArray();
        tags.add("patient");
        return Api.obj("score", "" + u.score, "token", u.token, "yx_accid", "p" + u.id, "yx_token", u.token.substring(0, 16),
                "jpush_alias", "user_" + u.id, "jpush_tag", tags, "name", u.name, "nick_name", u.nickName,
                "phone_number", u.phone, "head_url", u.headUrl, "wx_head_url", u.wxHeadUrl, "sex", u.sex,
                "birthday", u.birthday, "coupons_num", "" + s.orders.couponCount(u.id));
    }

    /** Keeps an uploaded data-URI picture and answers the relative path it is known by. */
    private String upload(String kind, BackendServer.User u, BackendServer.Request r) throws BackendServer.ApiError {
        String data = r.p("picture_data");
        if (!data.startsWith("data:image/") || !data.contains(";base64,")) throw new BackendServer.ApiError(4000004, "图片数据有误");
        String path = "upload/" + kind + "/" + u.id + "_" + (nextId++) + ".jpg";
        s.uploads.put(path, data);
        return path;
    }

    List<JsonObject> notices(int userId) {
        return notices.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    /** Adds a notice for a user, newest first; fills record_id, notice_time (unix seconds) and is_read. */
    void notify(int userId, JsonObject notice) {
        JsonObject n = notice.deepCopy();
        n.addProperty("record_id", "" + nextId++);
        n.addProperty("notice_time", "" + System.currentTimeMillis() / 1000);
        n.addProperty("is_read", "0");
        notices(userId).add(0, n);
    }

    private List<JsonObject> addresses(int userId) {
        return addresses.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    List<JsonObject> records(int userId) {
        return records.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    JsonObject record(int userId, String id) throws BackendServer.ApiError {
        JsonObject m = Api.find(Api.array(records(userId)), "id", id);
        if (m == null) throw new BackendServer.ApiError(4000003, "病历不存在");
        return m;
    }
}
