/*
 * Part of the backend stand-in (see BackendServer): activity types, activity packages and their
 * categories, clinics by activity type, and public-service (charity) activities with point donations.
 * Seeded from data/activities.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ActivityApi {
    private final BackendServer s;
    final JsonObject seed;
    /** newest first */
    private final List<JsonObject> donations = new ArrayList<>();

    ActivityApi(BackendServer s) {
        this.s = s;
        seed = s.seed("activities");
        donations.addAll(Api.items(seed.getAsJsonArray("donations")));

        s.on("/activity.php?act=activity.type.list", r -> {
            JsonObject module = new JsonObject();
            for (String k : seed.getAsJsonObject("module").keySet()) module.addProperty(k, s.url() + Api.s(seed.getAsJsonObject("module"), k));
            return Api.obj("module", module, "list", Api.slice(r, Api.items(seed.getAsJsonArray("types"))));
        });
        s.on("/activity.php?act=activity.list", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject a : select(r)) {
                JsonObject c = s.clinics.clinic(Api.s(a, "clinic_id"));
                all.add(Api.obj("id", Api.n(a, "id"), "name", Api.s(a, "name"), "thumb_url", Api.s(a, "thumb_url"), "price", Api.s(a, "price"),
                        "market_price", Api.s(a, "market_price"), "goods_brief", Api.s(a, "goods_brief"), "sold", Api.n(a, "sold"),
                        "clinic_name", Api.s(c, "name"), "latitude", Api.s(c, "latitude"), "longitude", Api.s(c, "longitude"),
                        "activity_tag", Api.obj("list_img_url", Api.s(a.getAsJsonObject("activity_tag"), "list_img_url"))));
            }
            JsonArray hospitals = new JsonArray();
            for (JsonObject c : s.clinics.clinics()) {
                if (Api.s(c, "city_id").equals(r.p("region_id")) && !Api.s(c, "rec_reason").isEmpty()) {
                    hospitals.add(Api.obj("id", Api.s(c, "id"), "name", Api.s(c, "name"), "rec_reason", Api.s(c, "rec_reason"), "thumb_url", c.get("images")));
                }
            }
            return Api.obj("list", Api.slice(r, all), "hospital_list", hospitals);
        });
        s.on("/activity.php?act=activity.detail", r -> {
            JsonObject a = activity(r.p("id"));
            JsonObject c = s.clinics.clinic(Api.s(a, "clinic_id"));
            JsonObject d = a.deepCopy();
            d.addProperty("id", Api.n(a, "id"));
            d.addProperty("clinic_name", Api.s(c, "name"));
            d.addProperty("clinic_stars", Api.n(c, "stars"));
            d.addProperty("clinic_address", Api.s(c, "address"));
            d.addProperty("hospital_tel", Api.s(c, "hospital_tel"));
            JsonArray geo = new JsonArray();
            geo.add(Api.obj("geo_type", 1, "longitude", Api.s(c, "longitude"), "latitude", Api.s(c, "latitude")));
            d.add("clinic_geo_list", geo);
            d.add("share_params", Api.obj("title", Api.s(a, "name"), "img", Api.s(a, "thumb_url"), "content", Api.s(a, "goods_brief"),
                    "link_path", s.url() + "/h5/activity.html?id=" + Api.s(a, "id")));
            return d;
        });
        s.on("/activity.php?act=activity.category.list", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : Api.items(seed.getAsJsonArray("categories"))) {
                if (Api.s(c, "type_id").equals(r.p("type_id"))) all.add(c);
            }
            return Api.page(r, all);
        });
        s.on("/activity.php?act=activity.hot.list", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject a : select(r)) {
                if ("1".equals(Api.s(a, "is_hot"))) {
                    all.add(Api.obj("id", Api.s(a, "id"), "name", Api.s(a, "name"), "thumb_url", Api.s(a, "thumb_url"),
                            "price", Api.s(a, "price"), "market_price", Api.s(a, "market_price")));
                }
            }
            return Api.page(r, all);
        });
        s.on("/activity.php?act=activity.clinic.list", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : s.clinics.clinics()) {
                if (!Api.s(c, "city_id").equals(r.p("region_id"))) continue;
                boolean has = "5".equals(r.p("type_id")) && "1".equals(Api.s(c, "coupon_8_flag"));
                for (JsonObject a : Api.items(seed.getAsJsonArray("activities"))) {
                    has |= Api.s(a, "type_id").equals(r.p("type_id")) && Api.s(a, "clinic_id").equals(Api.s(c, "id"));
                }
                if (has) all.add(s.clinics.item(c));
            }
            JsonObject type = Api.find(seed.getAsJsonArray("types"), "type_id", r.p("type_id"));
            return Api.obj("banner_url", type == null ? "" : Api.s(type, "thumb_url"), "list", Api.slice(r, all));
        });

        // 公益活动
        s.on("/activity.php?act=public.service.list", r -> {
            int total = 0;
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject p : Api.items(seed.getAsJsonArray("public_services"))) {
                total += Api.n(p, "already");
                all.add(Api.obj("id", Api.n(p, "id"), "name", Api.s(p, "name"), "thumb_url", Api.s(p, "thumb_url"), "target", Api.n(p, "target"),
                        "already", Api.n(p, "already"), "is_done", Api.n(p, "is_done"), "has_gone", Api.n(p, "has_gone")));
            }
            JsonArray page = Api.slice(r, all);
            if (page.size() == 0) throw new BackendServer.ApiError(2, "没有更多数据");
            return Api.obj("accumulate", total, "accumulate_money", total / 100.0, "list", page);
        });
        s.on("/activity.php?act=public.service.donate.record", r -> Api.page(r, donations));
        s.on("/activity.php?act=public.service.detail", r -> publicService(r.p("id")));
        s.on("/activity.php?act=public.service.donate", r -> {
            BackendServer.User u = r.user();
            JsonObject p = publicService(r.p("id"));
            int score = r.i("score", 0);
            if (score <= 0) throw new BackendServer.ApiError(4007001, "捐赠积分不能为0");
            if (Api.n(p, "is_done") == 1 || Api.n(p, "has_gone") == 1) throw new BackendServer.ApiError(4007002, "该公益活动已结束");
            if (score > u.score) throw new BackendServer.ApiError(4007003, "积分不够");
            u.addScore(-score, "公益捐赠：" + Api.s(p, "name"));
            p.addProperty("already", Api.n(p, "already") + score);
            if (Api.n(p, "already") >= Api.n(p, "target")) p.addProperty("is_done", 1);
            String name = !u.nickName.isEmpty() ? u.nickName : !u.name.isEmpty() ? u.name : u.phone.substring(0, 3) + "****" + u.phone.substring(7);
            donations.add(0, Api.obj("user_name", name, "sorce_num", score, "activity_name", Api.s(p, "name")));
            return Api.obj("total_score", "" + u.score);
        });
    }

    /** The activities of the request's type_id / cat_id / clinic_id (0 or absent = any) in its city (region_id). */
    private List<JsonObject> select(BackendServer.Request r) throws BackendServer.ApiError {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Api.items(seed.getAsJsonArray("activities"))) {
            if (!matches(r, "type_id", a) || !matches(r, "cat_id", a) || !matches(r, "clinic_id", a)) continue;
            if (!r.p("region_id").isEmpty() && !Api.s(s.clinics.clinic(Api.s(a, "clinic_id")), "city_id").equals(r.p("region_id"))) continue;
            out.add(a);
        }
        return out;
    }

    private static boolean matches(BackendServer.Request r, String key, JsonObject a) {
        String v = r.p(key);
        return v.isEmpty() || "0".equals(v) || v.equals(Api.s(a, key));
    }

    boolean hasActivity(String clinicId) {
        return Api.find(seed.getAsJsonArray("activities"), "clinic_id", clinicId) != null;
    }

    JsonObject activity(String id) throws BackendServer.ApiError {
        JsonObject a = Api.find(seed.getAsJsonArray("activities"), "id", id);
        if (a == null) throw new BackendServer.ApiError(4007004, "活动不存在");
        return a;
    }

    /** The activity package sold under a goods_id, or null. */
    JsonObject byGoodsId(String goodsId) {
        return Api.find(seed.getAsJsonArray("activities"), "goods_id", goodsId);
    }

    private JsonObject publicService(String id) throws BackendServer.ApiError {
        JsonObject p = Api.find(seed.getAsJsonArray("public_services"), "id", id);
        if (p == null) throw new BackendServer.ApiError(4007004, "活动不存在");
        return p;
    }
}
