/*
 * Part of the backend stand-in (see BackendServer): server config, regions, banners, daily sign-in
 * and articles, seeded from data/system.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class SystemApi {
    private final BackendServer s;
    private final JsonObject seed;

    SystemApi(BackendServer s) {
        this.s = s;
        seed = s.seed("system");
        s.versionInfo = seed.getAsJsonObject("version_info");
        s.signTemplates = seed.getAsJsonArray("sign_templates");

        s.on("/system.php?act=system.info", r -> {
            JsonObject v = s.versionInfo.deepCopy();
            if (Api.n(v, "is_newest") != 1 && Api.s(v, "update_url").isEmpty()) {
                v.addProperty("update_url", s.url() + "/download/app.apk");
            }
            return Api.obj("logic_server_addr", s.url(), "logic_server_port", port(),
                    "image_server_addr", s.url(), "image_server_port", port(),
                    "h5_server_addr", s.url(), "h5_server_port", port(),
                    "server_timestamp", (int) (System.currentTimeMillis() / 1000),
                    "h5_stars_authentication_url", s.url() + "/h5/fivestar.html",
                    "version_info", v);
        });
        s.on("/region.php?act=region.list", r -> Api.list(seed.getAsJsonArray("regions")));
        // 地区树：整个 data 就是 {"省id|省名": {"市id|市名": ["区id|区名", ...]}}
        s.on("/user.php?act=user.get.region.id.list", r -> seed.getAsJsonObject("region_tree"));
        s.on("/advertise.php?act=advertise.get.list", r -> {
            JsonArray banners = seed.getAsJsonObject("banners").getAsJsonArray(r.p("position_id"));
            if (banners == null) throw new BackendServer.ApiError(2, "暂无广告");
            JsonArray out = new JsonArray();
            for (JsonObject b : Api.items(banners)) {
                JsonObject c = b.deepCopy();
                c.addProperty("link_url", s.url() + Api.s(b, "link_url"));
                if (c.has("share_params")) c.getAsJsonObject("share_params").addProperty("link_path", s.url() + Api.s(b, "link_url"));
                out.add(c);
            }
            return Api.list(out);
        });

        s.on("/sign.php?act=sign.get.sign.template", r -> Api.page(r, Api.items(s.signTemplates)));
        s.on("/sign.php?act=sign.get.user.sign.info", r -> {
            JsonObject last = r.user().lastSign;
            if (last == null) throw new BackendServer.ApiError(2, "暂无签到记录");
            return last;
        });
        s.on("/sign.php?act=handle.user.sign", r -> {
            BackendServer.User u = r.user();
            JsonArray templates = s.signTemplates;
            int next = expectedTemplate(u.lastSign, templates);
            if (next < 0) throw new BackendServer.ApiError(4002001, "今天已经签到过了");
            JsonObject t = templates.get(next).getAsJsonObject();
            if (!Api.s(t, "id").equals(r.p("sign_id"))) throw new BackendServer.ApiError(4002002, "签到数据有误");
            u.addScore(Api.n(t, "score"), "每日签到");
            u.lastSign = Api.obj("last_sign_date", Api.now(), "last_sign_template_id", Api.s(t, "id"));
            return Api.obj("total_score", "" + u.score);
        });

        s.on("/article.php?act=article.get.list", r -> {
            java.util.List<JsonObject> all = new java.util.ArrayList<>();
            for (JsonObject a : Api.items(seed.getAsJsonArray("articles"))) {
                JsonObject c = a.deepCopy();
                c.remove("des");
                all.add(c);
            }
            return Api.page(r, all);
        });
        s.on("/article.php?act=article.get.detail", r -> {
            JsonObject a = Api.find(seed.getAsJsonArray("articles"), "id", r.p("id"));
            if (a == null) throw new BackendServer.ApiError(4003001, "文章不存在");
            return Api.obj("des", Api.s(a, "des"));
        });
    }

    private int port() {
        return Integer.parseInt(s.url().substring(s.url().lastIndexOf(':') + 1));
    }

    /** Index of the template to sign today: the next one after yesterday's, else the first; -1 when signed today. */
    private static int expectedTemplate(JsonObject last, JsonArray templates) {
        if (last == null) return 0;
        String date = Api.s(last, "last_sign_date").split(" ")[0];
        if (date.equals(Api.today())) return -1;
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        if (!date.equals(yesterday)) return 0;
        for (int i = 0; i < templates.size() - 1; i++) {
            if (Api.s(templates.get(i).getAsJsonObject(), "id").equals(Api.s(last, "last_sign_template_id"))) return i + 1;
        }
        return 0;
    }
}
