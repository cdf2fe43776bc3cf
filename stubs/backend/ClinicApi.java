/*
 * Part of the backend stand-in (see BackendServer): clinics (filters, lists, detail, coupon codes),
 * doctors, collections of doctors and drugs, and comments with their pictures. Seeded from data/clinics.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ClinicApi {
    private final BackendServer s;
    final JsonObject seed;
    private final JsonObject regionTree;
    /** newest first */
    private final List<JsonObject> comments = new ArrayList<>();
    private int nextCommentId = 100;
    /** user id → collected doctor ids / drug ids, newest first */
    private final Map<Integer, Set<String>> doctorCollects = new HashMap<>();
    private final Map<Integer, Set<String>> drugCollects = new HashMap<>();
    /** user id + "|" + sign → the comment pictures uploaded under that sign */
    private final Map<String, JsonArray> pictures = new HashMap<>();

    ClinicApi(BackendServer s) {
        this.s = s;
        seed = s.seed("clinics");
        regionTree = s.seed("system").getAsJsonObject("region_tree");
        comments.addAll(Api.items(seed.getAsJsonArray("comments")));

        s.on("/clinic.php?act=clinic.get.query.items", r -> {
            JsonArray regions = new JsonArray();
            regions.add(Api.obj("id", 0, "name", "全部"));
            for (String d : districts(r.p("region_id"))) {
                regions.add(Api.obj("id", Integer.parseInt(d.substring(0, d.indexOf('|'))), "name", d.substring(d.indexOf('|') + 1)));
            }
            return Api.obj("region_list", regions, "profession_list", seed.get("profession_list"),
                    "department_list", seed.get("department_list"), "star_list", seed.get("star_list"));
        });
        s.on("/clinic.php?act=clinic.meta.list", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : clinics()) {
                if (!Api.s(c, "city_id").equals(r.p("region_id"))) continue;
                all.add(Api.obj("id", Api.s(c, "id"), "name", Api.s(c, "name"), "region_id", Api.n(c, "region_id"),
                        "profession_type_id", Api.n(c, "profession_type_id"), "stars", Api.n(c, "stars"), "department_id", c.get("department_id")));
            }
            if (all.isEmpty()) throw new BackendServer.ApiError(2, "该城市暂无诊所");
            return Api.list(Api.array(all));
        });
        s.on("/clinic.php?act=clinic.list.by.sets", r -> {
            JsonArray list = new JsonArray();
            for (String id : r.p("id_sets").split(",")) {
                JsonObject c = Api.find(seed.getAsJsonArray("clinics"), "id", id.trim());
                if (c != null) list.add(item(c));
            }
            if (list.size() == 0) throw new BackendServer.ApiError(2, "暂无诊所");
            return Api.list(list);
        });
        s.on("/clinic.php?act=clinic.detail", r -> {
            JsonObject c = clinic(r.p("id"));
            BackendServer.User u = r.p("token").isEmpty() ? null : r.user();
            JsonArray images = new JsonArray();
            for (JsonElement i : c.getAsJsonArray("images")) images.add(Api.obj("image_info", i.getAsString()));
            JsonArray geo = new JsonArray();
            geo.add(Api.obj("latitude", Api.s(c, "latitude"), "longitude", Api.s(c, "longitude")));
            JsonArray doctors = new JsonArray();
            for (JsonObject d : Api.items(seed.getAsJsonArray("doctors"))) {
                if (Api.s(d, "clinic_id").equals(Api.s(c, "id"))) {
                    doctors.add(Api.obj("id", Api.s(d, "id"), "name", Api.s(d, "name"), "head_url", Api.s(d, "head_url"), "yx_acc_id", Api.s(d, "yx_acc_id")));
                }
            }
            return Api.obj("id", Api.s(c, "id"), "name", Api.s(c, "name"), "image_url", images, "service_count", Api.n(c, "service_count"),
                    "stars", Api.n(c, "stars"), "open_time", Api.s(c, "open_time"), "address", Api.s(c, "address"), "geo_list", geo,
                    "hospital_tel", Api.s(c, "hospital_tel"), "coupon_8_flag", Api.s(c, "coupon_8_flag"), "coupon_list", coupons(c, u),
                    "doctor_list", doctors, "share_params", Api.obj("title", Api.s(c, "name"), "img", c.getAsJsonArray("images").get(0).getAsString(),
                            "content", Api.s(c, "address"), "link_path", s.url() + "/h5/clinic.html?id=" + Api.s(c, "id")));
        });
        s.on("/clinic.php?act=clinic.get.codes.by.user", r -> Api.obj("coupon_list", coupons(clinic(r.p("hospital_id")), r.user())));

        s.on("/doctor.php?act=doctor.get.detail", r -> {
            BackendServer.User u = r.p("token").isEmpty() ? null : r.user();
            JsonObject d = r.p("doctor_id").isEmpty() ? null : Api.find(seed.getAsJsonArray("doctors"), "id", r.p("doctor_id"));
            if (d == null && !r.p("yx_account").isEmpty()) {
                for (JsonObject o : Api.items(seed.getAsJsonArray("doctors"))) {
                    if (Api.s(o, "yx_acc_id").equalsIgnoreCase(r.p("yx_account"))) d = o;
                }
            }
            if (d == null) throw new BackendServer.ApiError(4005001, "医生不存在");
            boolean collected = u != null && doctorCollects(u.id).contains(Api.s(d, "id"));
            return Api.obj("doctor_id", Api.s(d, "id"), "head_url", Api.s(d, "head_url"), "name", Api.s(d, "name"),
                    "clinic_name", Api.s(clinic(Api.s(d, "clinic_id")), "name"), "brief", Api.s(d, "brief"), "yx_accid", Api.s(d, "yx_acc_id"),
                    "dept_list", Api.s(d, "dept_list"), "skill_list", d.get("skill_list"), "is_collect", collected ? "1" : "0",
                    "working_year", Api.n(d, "working_year"), "doctor_tag", d.get("doctor_tag"));
        });

        // 收藏
        s.on("/collect.php?act=collect.doctor.add", r -> {
            String id = doctor(r.p("doctor_id"));
            if (!doctorCollects(r.user().id).add(id)) throw new BackendServer.ApiError(4005002, "已收藏");
            return null;
        });
        s.on("/collect.php?act=collect.doctor.delete", r -> {
            if (!doctorCollects(r.user().id).remove(r.p("doctor_id"))) throw new BackendServer.ApiError(4005003, "未收藏");
            return null;
        });
        s.on("/collect.php?act=collect.doctor.list", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (String id : newestFirst(doctorCollects(r.user().id))) {
                JsonObject d = Api.find(seed.getAsJsonArray("doctors"), "id", id);
                StringBuilder skills = new StringBuilder();
                for (JsonObject k : Api.items(d.getAsJsonArray("skill_list"))) skills.append(skills.length() > 0 ? "、" : "").append(Api.s(k, "name"));
                all.add(Api.obj("id", id, "name", Api.s(d, "name"), "dept", Api.s(d, "dept"), "yx_acc_id", Api.s(d, "yx_acc_id"),
                        "head_url", Api.s(d, "head_url"), "working_year", Api.n(d, "working_year"), "skill_names", skills.toString(),
                        "doctor_tag", d.get("doctor_tag")));
            }
            return Api.page(r, all);
        });
        s.on("/collect.php?act=collect.drug.add", r -> {
            s.drugs.drug(r.p("drug_id"));
            if (!drugCollects(r.user().id).add(r.p("drug_id"))) throw new BackendServer.ApiError(4005002, "已收藏");
            return null;
        });
        s.on("/collect.php?act=collect.drug.delete", r -> {
            if (!drugCollects(r.user().id).remove(r.p("drug_id"))) throw new BackendServer.ApiError(4005003, "未收藏");
            return null;
        });
        s.on("/collect.php?act=collect.drug.list", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (String id : newestFirst(drugCollects(r.user().id))) all.add(s.drugs.summary(s.drugs.drug(id)));
            return Api.page(r, all);
        });

        // 评价
        s.on("/comment.php?act=comment.get.list.by.clinic", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : comments) {
                if (!Api.s(c, "clinic_id").equals(r.p("clinic_id"))) continue;
                all.add(Api.obj("name", Api.s(c, "user_name"), "content", Api.s(c, "content"), "picture_list", c.get("picture_list"),
                        "comment_time", Api.s(c, "comment_time"), "sub_comment", c.get("sub_comment")));
            }
            return Api.page(r, all);
        });
        s.on("/comment.php?act=comment.get.list.by.user", r -> {
            BackendServer.User u = r.user();
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : comments) {
                if (Api.n(c, "user_id") != u.id) continue;
                JsonObject clinic = clinic(Api.s(c, "clinic_id"));
                all.add(Api.obj("id", Api.s(c, "id"), "hospital_id", Api.s(c, "clinic_id"), "hospital_name", Api.s(clinic, "name"),
                        "stars", Api.n(clinic, "stars"), "comment_type", Api.s(c, "comment_type"), "order_id", Api.s(c, "order_id"),
                        "case_id", Api.s(c, "case_id"), "name", Api.s(c, "user_name"), "content", Api.s(c, "content"),
                        "picture_list", c.get("picture_list"), "comment_time", Api.s(c, "comment_time"), "sub_comment", c.get("sub_comment")));
            }
            return Api.page(r, all);
        });
        s.on("/picture.php?act=picture.handle.comment.upload.img", r -> {
            BackendServer.User u = r.user();
            String data = r.p("picture_data");
            if (!data.startsWith("data:image/")) throw new BackendServer.ApiError(4000004, "图片数据有误");
            String path = "upload/comment/" + u.id + "_" + r.p("sign") + "_" + s.uploads.size() + ".jpg";
            s.uploads.put(path, data);
            pictures.computeIfAbsent(u.id + "|" + r.p("sign"), k -> new JsonArray()).add(path);
            return Api.obj("path", path);
        });
        s.on("/comment.php?act=comment.handle.add", r -> {
            BackendServer.User u = r.user();
            String content = Api.need(r, "content", "请填写评论内容");
            String parentId = r.p("parent_id");
            if (!parentId.isEmpty() && !"0".equals(parentId)) {
                JsonObject parent = Api.find(Api.array(comments), "id", parentId);
                if (parent == null || Api.n(parent, "user_id") != u.id) throw new BackendServer.ApiError(4006001, "评论不存在");
                parent.getAsJsonArray("sub_comment").add(Api.obj("content", content, "is_reply", "1"));
                throw new BackendServer.ApiError(0, "追加评价成功");
            }
            String clinicId = clinic(r.p("clinic_id")).get("id").getAsString();
            boolean record = "1".equals(r.p("common_type"));
            if (record) {
                JsonObject m = s.accounts.record(u.id, r.p("case_id"));
                if ("1".equals(Api.s(m, "have_comment"))) throw new BackendServer.ApiError(4006002, "已经评价过了");
                m.addProperty("have_comment", "1");
            } else {
                s.orders.evaluate(u.id, r.p("order_id"));
            }
            JsonArray pics = pictures.remove(u.id + "|" + r.p("sign"));
            String name = !u.nickName.isEmpty() ? u.nickName : !u.name.isEmpty() ? u.name : u.phone;
            comments.add(0, Api.obj("id", "" + nextCommentId++, "user_id", u.id, "clinic_id", clinicId, "user_name", name,
                    "comment_type", record ? "1" : "0", "order_id", record ? "" : r.p("order_id"), "case_id", record ? r.p("case_id") : "",
                    "content", content, "is_satisfaction", r.i("is_satisfaction", 1), "picture_list", pics == null ? new JsonArray() : pics,
                    "comment_time", Api.now(), "sub_comment", new JsonArray()));
            throw new BackendServer.ApiError(0, "评价成功");
        });
        s.on("/comment.php?act=comment.user.delete", r -> {
            JsonObject c = Api.find(Api.array(comments), "id", r.p("comment_id"));
            if (c == null || Api.n(c, "user_id") != r.user().id) throw new BackendServer.ApiError(4006001, "评论不存在");
            comments.remove(c);
            return null;
        });
    }

    List<JsonObject> clinics() {
        return Api.items(seed.getAsJsonArray("clinics"));
    }

    JsonObject clinic(String id) throws BackendServer.ApiError {
        JsonObject c = Api.find(seed.getAsJsonArray("clinics"), "id", id);
        if (c == null) throw new BackendServer.ApiError(4005004, "诊所不存在");
        return c;
    }

    /** The clinic coupon of a goods_id, or null. */
    JsonObject coupon(String goodsId) {
        for (JsonObject c : clinics()) {
            JsonObject k = Api.find(c.getAsJsonArray("coupons"), "goods_id", goodsId);
            if (k != null) return k;
        }
        return null;
    }

    /** A clinic list entry (ClinicItemInfo). */
    JsonObject item(JsonObject c) {
        JsonArray coupons = new JsonArray();
        for (JsonObject k : Api.items(c.getAsJsonArray("coupons"))) {
            coupons.add(Api.obj("coupon_condition_price", Api.s(k, "coupon_condition_price"), "coupon_discounts_price", Api.s(k, "coupon_discounts_price")));
        }
        JsonObject o = Api.obj("id", Api.s(c, "id"), "name", Api.s(c, "name"), "latitude", Api.s(c, "latitude"), "longitude", Api.s(c, "longitude"),
                "thumb_url", c.get("images"), "stars", Api.n(c, "stars"), "service_count", Api.n(c, "service_count"),
                "service_score", Api.s(c, "service_score"), "effect_score", Api.s(c, "effect_score"), "environment_score", Api.s(c, "environment_score"),
                "open_time", Api.s(c, "open_time"), "is_open", Api.n(c, "is_open"), "has_activity", s.activities.hasActivity(Api.s(c, "id")) ? 1 : 0,
                "is_authentication", Api.n(c, "is_authentication"), "coupon_8_flag", Api.s(c, "coupon_8_flag"), "coupon_list", coupons);
        if (c.has("stars_info")) o.add("stars_info", c.get("stars_info"));
        return o;
    }

    /** The clinic's coupons, each with status "1" and its codes once the user has claimed it. */
    private JsonArray coupons(JsonObject clinic, BackendServer.User u) {
        JsonArray out = new JsonArray();
        for (JsonObject k : Api.items(clinic.getAsJsonArray("coupons"))) {
            JsonObject c = k.deepCopy();
            JsonObject order = u == null ? null : s.orders.claimed(u.id, Api.s(k, "goods_id"));
            c.addProperty("status", order == null ? "0" : "1");
            c.addProperty("codes", order == null ? "" : s.orders.codes(order));
            out.add(c);
        }
        return out;
    }

    private List<String> districts(String cityId) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> p : regionTree.entrySet()) {
            for (Map.Entry<String, JsonElement> c : p.getValue().getAsJsonObject().entrySet()) {
                if (c.getKey().startsWith(cityId + "|")) {
                    for (JsonElement d : c.getValue().getAsJsonArray()) out.add(d.getAsString());
                }
            }
        }
        return out;
    }

    private String doctor(String id) throws BackendServer.ApiError {
        if (Api.find(seed.getAsJsonArray("doctors"), "id", id) == null) throw new BackendServer.ApiError(4005001, "医生不存在");
        return id;
    }

    private Set<String> doctorCollects(int userId) {
        return doctorCollects.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    boolean drugCollected(int userId, String drugId) {
        return drugCollects(userId).contains(drugId);
    }

    private Set<String> drugCollects(int userId) {
        return drugCollects.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    private static List<String> newestFirst(Set<String> ids) {
        List<String> l = new ArrayList<>(ids);
        java.util.Collections.reverse(l);
        return l;
    }
}
