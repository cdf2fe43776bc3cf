/*
 * Part of the backend stand-in (see BackendServer): drug catalogue, ranking by lookups, search, detail
 * (by id or scanned bar code), corrections and uploads of unknown drugs. Seeded from data/drugs.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class DrugApi {
    /** Points for uploading an unknown drug's information. */
    static final int UPLOAD_AWARD = 10;

    private final BackendServer s;
    private final JsonObject seed;
    final List<JsonObject> corrections = new ArrayList<>();
    final List<JsonObject> submissions = new ArrayList<>();

    DrugApi(BackendServer s) {
        this.s = s;
        seed = s.seed("drugs");

        s.on("/drug.php?act=drug.get.category", r -> Api.list(seed.getAsJsonArray("categories")));
        s.on("/drug.php?act=drug.get.rank.list.by.categoryid", r -> {
            List<JsonObject> drugs = inCategory(r.p("category_id"));
            if (drugs.isEmpty()) throw new BackendServer.ApiError(2, "暂无数据");
            drugs.sort((a, b) -> Api.n(b, "count") - Api.n(a, "count"));
            int total = 0;
            JsonArray list = new JsonArray();
            for (JsonObject d : drugs) {
                total += Api.n(d, "count");
                list.add(Api.obj("id", Api.s(d, "id"), "name", Api.s(d, "name"), "thumb_url", Api.s(d, "thumb_url"), "count", Api.s(d, "count"),
                        "manufactor", Api.s(d, "manufacturer"), "specification", Api.s(d, "specification")));
            }
            return Api.obj("total_count", "" + total, "list", list);
        });
        s.on("/drug.php?act=drug.handle.get.trade.drug.data", r -> Api.page(r, summaries(inCategory(r.p("category_id")))));
        s.on("/drug.php?act=drug.handle.get.category.drug", r -> Api.page(r, summaries(inCategory(r.p("category_id")))));
        s.on("/drug.php?act=drug.get.detail.by.id", r -> {
            BackendServer.User u = r.user();
            JsonObject d = null;
            for (JsonObject o : Api.items(seed.getAsJsonArray("drugs"))) {
                if (Api.s(o, "id").equals(r.p("id")) || Api.s(o, "barcode").equals(r.p("id"))) d = o;
            }
            if (d == null) throw new BackendServer.ApiError(4008001, "未找到该药品");
            d.addProperty("count", Api.n(d, "count") + 1);
            JsonObject out = d.deepCopy();
            out.addProperty("manufactor", Api.s(d, "manufacturer"));
            out.addProperty("is_collect", s.clinics.drugCollected(u.id, Api.s(d, "id")) ? "1" : "0");
            out.addProperty("user_score", "" + u.score);
            out.add("share_params", Api.obj("title", Api.s(d, "name"), "img", Api.s(d, "thumb_url"), "content", Api.s(d, "way"),
                    "link_path", s.url() + "/h5/drug.html?id=" + Api.s(d, "id")));
            return out;
        });
        s.on("/drug.php?act=drug.handle.search.drug.data", r -> {
            String[] words = r.p("drug_name").trim().split("\\s+");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject d : Api.items(seed.getAsJsonArray("drugs"))) {
                boolean all = !words[0].isEmpty();
                for (String w : words) all &= Api.s(d, "name").contains(w) || Api.s(d, "manufacturer").contains(w);
                if (all) found.add(d);
            }
            return Api.page(r, summaries(found));
        });
        s.on("/drug.php?act=drug.handle.correction", r -> {
            BackendServer.User u = r.user();
            drug(r.p("drug_id"));
            corrections.add(Api.obj("user_id", u.id, "drug_id", r.p("drug_id"), "drug_name", r.p("drug_name"),
                    "content", Api.need(r, "content", "内容不能为空"), "add_time", Api.now()));
            throw new BackendServer.ApiError(0, "提交成功，感谢您的纠错");
        });
        s.on("/drug.php?act=drug.handle.commit.drug.info", r -> {
            BackendServer.User u = r.user();
            String images = Api.need(r, "image_url", "请添加图片");
            for (String path : images.split(",")) {
                if (!s.uploads.containsKey(path)) throw new BackendServer.ApiError(4000004, "图片未上传");
            }
            submissions.add(Api.obj("user_id", u.id, "content", r.p("content"), "image_url", images, "add_time", Api.now()));
            u.addScore(UPLOAD_AWARD, "上传药品信息");
            throw new BackendServer.ApiError(0, "提交成功，获得" + UPLOAD_AWARD + "积分", Api.obj("user_score", "" + u.score));
        });
    }

    JsonObject drug(String id) throws BackendServer.ApiError {
        JsonObject d = Api.find(seed.getAsJsonArray("drugs"), "id", id);
        if (d == null) throw new BackendServer.ApiError(4008001, "未找到该药品");
        return d;
    }

    /** A drug list entry: {id, name, thumb_url, manufacturer, specification}. */
    JsonObject summary(JsonObject d) {
        return Api.obj("id", Api.s(d, "id"), "name", Api.s(d, "name"), "thumb_url", Api.s(d, "thumb_url"),
                "manufacturer", Api.s(d, "manufacturer"), "specification", Api.s(d, "specification"));
    }

    private List<JsonObject> summaries(List<JsonObject> drugs) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : drugs) out.add(summary(d));
        return out;
    }

    private List<JsonObject> inCategory(String categoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : Api.items(seed.getAsJsonArray("drugs"))) {
            if (Api.s(d, "category_id").equals(categoryId)) out.add(d);
        }
        return out;
    }
}
