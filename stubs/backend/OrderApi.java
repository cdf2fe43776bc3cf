/*
 * Part of the backend stand-in (see BackendServer): the points mall (goods, couriers, fees), placing
 * orders (activity packages, clinic coupons, points exchanges), WeChat pay parameters, and the user's
 * orders, exchange records and coupons. Payment itself is WeChat's: BackendServer.payOrder stands for
 * its notice. Seeded from data/mall.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class OrderApi {
    /** Seconds an unpaid order waits for payment. */
    static final int PAY_SECONDS = 20 * 60;

    private final BackendServer s;
    private final JsonObject seed;
    /** newest first */
    final List<JsonObject> orders = new ArrayList<>();
    private int nextOrderId = 1;
    private final Random random = new Random();

    OrderApi(BackendServer s) {
        this.s = s;
        seed = s.seed("mall");

        s.on("/score_mall.php?act=score.mall.get.hot.list", r -> Api.page(r, goods(r, null)));
        s.on("/score_mall.php?act=score.mall.get.goods.list", r -> Api.page(r, goods(r, r.p("type_id"))));
        s.on("/score_mall.php?act=score.mall.get.goods.detail", r -> {
            JsonObject g = goods(r.p("ex_good_id"));
            JsonArray regions = new JsonArray();
            JsonArray clinics = new JsonArray();
            for (JsonObject c : clinicsOf(g)) {
                if (!r.p("city_id").isEmpty() && !Api.s(c, "city_id").equals(r.p("city_id"))) continue;
                String region = Api.s(c, "region_id");
                clinics.add(Api.obj("id", Api.s(c, "id"), "clinic_name", Api.s(c, "name"), "clinic_address", Api.s(c, "address"),
                        "latitude", Api.s(c, "latitude"), "longitude", Api.s(c, "longitude"), "region_id", region));
                if (Api.find(regions, "region_id", region) == null) {
                    regions.add(Api.obj("region_id", region, "region_name", s.accounts.regionName(region)));
                }
            }
            return Api.obj("goods_id", Api.n(g, "id"), "name", Api.s(g, "name"), "cost_score", Api.n(g, "cost_score"),
                    "cost_price", g.get("cost_price"), "market_price", g.get("market_price"),
                    "savings", g.get("market_price").getAsDouble() - g.get("cost_price").getAsDouble(), "des", Api.s(g, "des"),
                    "validity_day", Api.s(g, "validity_day"), "note", Api.s(g, "note"), "images_list", g.get("images_list"),
                    "type_id", Api.n(g, "type_id"), "region_list", regions, "clinic_list", clinics);
        });
        s.on("/score_mall.php?act=score.mall.user.is.buy", r -> Api.obj("is_buy", bought(r.user().id, r.p("exchange_id")) ? "1" : "0"));
        s.on("/score_mall.php?act=score.mall.get.shipping.list", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : Api.items(seed.getAsJsonArray("shipping"))) {
                list.add(Api.obj("shipping_id", Api.s(c, "shipping_id"), "shipping_name", Api.s(c, "shipping_name")));
            }
            return Api.list(list);
        });
        s.on("/score_mall.php?act=score.mall.get.shipping.fee",
                r -> Api.obj("shipping_fee", fee(r.p("shipping_id"), r.p("province"), r.p("city"), r.p("district"))));

        s.on("/flow.php?step=app_order_done", r -> done(decode(r.p("data"))));
        s.on("/order_pay.php?act=get.wx.pay.info", r -> {
            JsonObject o = unpaid(order(r.p("order_id")));
            String nonce = Long.toHexString(random.nextLong());
            // In this stub the prepay id is built from the clock and the order id, and the appid,
            // partnerid and signing key are fixed values. In WeChat's APP payment, the prepay id
            // is returned by WeChat's unified order call, and the sign is keyed with the
            // merchant's own API key.
            String prepay = "wx" + System.currentTimeMillis() + Api.s(o, "order_id");
            String timestamp = "" + System.currentTimeMillis() / 1000;
            Map<String, String> p = new LinkedHashMap<>();
            p.put("appid", "wx0000000000000000");
            p.put("noncestr", nonce);
            p.put("package", "Sign=WXPay");
            p.put("partnerid", "1900000109");
            p.put("prepayid", prepay);
            p.put("timestamp", timestamp);
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) text.append(e.getKey()).append('=').append(e.getValue()).append('&');
            return Api.obj("appid", p.get("appid"), "partnerid", p.get("partnerid"), "prepayid", prepay, "noncestr", nonce,
                    "timestamp", timestamp, "packagevalue", "Sign=WXPay", "sign", md5(text + "key=stand-in"));
        });
        s.on("/user.php?act=user.get.order.pay.time", r -> {
            JsonObject o = mine(r.user(), r.p("order_id"));
            return Api.obj("surplus_time", "" + surplus(o));
        });
        s.on("/user.php?act=user.get.pay.award.score", r -> {
            JsonObject o = order(r.p("order_id"));
            return Api.obj("award_score", "" + Api.n(o, "award_score"), "user_score", "" + owner(o).score);
        });

        s.on("/user.php?act=user.get.activity.order.list", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject o : select(r, "activity")) {
                all.add(Api.obj("order_id", Api.s(o, "order_id"), "order_status", Api.s(o, "order_status"), "pay_status", Api.s(o, "pay_status"),
                        "activity_name", Api.s(o, "name"), "clinic_name", Api.s(o, "clinic_name"), "end_time", Api.s(o, "end_time"),
                        "goods_number", Api.s(o, "goods_number"), "order_amount", Api.s(o, "order_amount"), "thumb_url", Api.s(o, "thumb_url")));
            }
            return Api.page(r, all);
        });
        s.on("/user.php?act=user.get.activity.order.detail", r -> {
            JsonObject o = mine(r.user(), r.p("order_id"));
            JsonObject a = s.activities.byGoodsId(Api.s(o, "goods_id"));
            return Api.obj("order_id", Api.s(o, "order_id"), "pay_status", Api.s(o, "pay_status"), "order_status", Api.s(o, "order_status"),
                    "order_codes", o.get("codes"), "thumb_url", Api.s(o, "thumb_url"), "activity_name", Api.s(o, "name"),
                    "shop_price", Api.s(o, "shop_price"), "market_price", Api.s(o, "market_price"), "description_url", Api.s(a, "description_url"),
                    "order_sn", Api.s(o, "order_sn"), "add_time", Api.s(o, "add_time"), "goods_number", Api.s(o, "goods_number"),
                    "order_amount", Api.s(o, "order_amount"), "end_time", Api.s(o, "end_time"), "activity_id", Api.s(a, "id"),
                    "clinic_id", Api.s(o, "clinic_id"), "clinic_name", Api.s(o, "clinic_name"),
                    "stars", Api.n(s.clinics.clinic(Api.s(o, "clinic_id")), "stars"));
        });
        s.on("/user.php?act=user.get.exchange.order.list", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject o : select(r, "exchange")) {
                boolean gift = "1".equals(Api.s(o, "type_id"));
                if (gift != "1".equals(r.p("exchange_type"))) continue;
                all.add(Api.obj("order_id", Api.s(o, "order_id"), "order_sn", Api.s(o, "order_sn"), "order_status", Api.s(o, "order_status"),
                        "pay_status", Api.s(o, "pay_status"), "shipping_status", Api.s(o, "shipping_status"), "exchange_name", Api.s(o, "name"),
                        "exchange_pay_score", Api.s(o, "exchange_score"), "market_price", Api.s(o, "market_price"), "thumb_url", Api.s(o, "thumb_url"),
                        "clinic_name", Api.s(o, "clinic_name"), "due_time", Api.s(o, "end_time")));
            }
            return Api.page(r, all);
        });
        s.on("/user.php?act=user.get.exchange.order.detail", r -> {
            JsonObject o = mine(r.user(), r.p("order_id"));
            JsonObject c = Api.s(o, "clinic_id").isEmpty() || "0".equals(Api.s(o, "clinic_id")) ? new JsonObject() : s.clinics.clinic(Api.s(o, "clinic_id"));
            return Api.obj("order_id", Api.s(o, "order_id"), "order_sn", Api.s(o, "order_sn"), "add_time", Api.s(o, "add_time"),
                    "pay_status", Api.s(o, "pay_status"), "order_status", Api.s(o, "order_status"), "shipping_status", Api.s(o, "shipping_status"),
                    "shipping_name", Api.s(o, "shipping_name"), "shipping_price", Api.s(o, "shipping_price"), "invoice_no", Api.s(o, "invoice_no"),
                    "shipping_consignee", Api.s(o, "consignee"), "shipping_phone", Api.s(o, "mobile"), "shipping_address", Api.s(o, "full_address"),
                    "thumb_url", Api.s(o, "thumb_url"), "exchange_goods_name", Api.s(o, "name"), "exchange_score", Api.s(o, "exchange_score"),
                    "exchange_money", Double.parseDouble(Api.s(o, "order_amount")) == 0 ? "" : Api.s(o, "order_amount"), "market_price", Api.s(o, "market_price"), "exchange_goods_id", Api.s(o, "goods_id"),
                    "due_date", Api.s(o, "end_time"), "order_codes", codes(o), "clinic_id", Api.s(c, "id"), "clinic_name", Api.s(c, "name"),
                    "clinic_address", Api.s(c, "address"), "clinic_latitude", Api.s(c, "latitude"), "clinic_longitude", Api.s(c, "longitude"));
        });
        s.on("/user.php?act=user.set.order.cancel", r -> {
            JsonObject o = unpaid(mine(r.user(), r.p("order_id")));
            cancel(o, "2");
            throw new BackendServer.ApiError(0, "订单已取消");
        });
        s.on("/user.php?act=user.set.order.del", r -> {
            JsonObject o = mine(r.user(), r.p("order_id"));
            String st = Api.s(o, "order_status");
            if (!st.equals("2") && !st.equals("3") && !st.equals("6") && !"6".equals(Api.s(o, "shipping_status"))) {
                throw new BackendServer.ApiError(4006004, "该订单不能删除");
            }
            orders.remove(o);
            throw new BackendServer.ApiError(0, "订单已删除");
        });
        s.on("/user.php?act=user.set.order.shipping.confirm", r -> {
            JsonObject o = mine(r.user(), r.p("order_id"));
            if (!"1".equals(Api.s(o, "shipping_status"))) throw new BackendServer.ApiError(4006005, "订单尚未发货");
            o.addProperty("shipping_status", "6");
            o.addProperty("order_status", "5");
            throw new BackendServer.ApiError(0, "已确认收货");
        });
        s.on("/user.php?act=user.get.coupons.order.list", r -> {
            BackendServer.User u = r.user();
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject o : select(r, "coupon")) {
                JsonObject k = s.clinics.coupon(Api.s(o, "goods_id"));
                all.add(Api.obj("order_id", Api.s(o, "order_id"), "clinic_name", Api.s(o, "clinic_name"),
                        "coupon_condition_price", Api.s(k, "coupon_condition_price"), "coupon_discounts_price", Api.s(k, "coupon_discounts_price"),
                        "end_time", Api.s(o, "end_time"), "order_status", Api.s(o, "order_status"), "brief", Api.s(k, "goods_brief"), "codes", codes(o)));
            }
            JsonArray page = Api.slice(r, all);
            if (page.size() == 0 && r.i("page", 0) > 0) throw new BackendServer.ApiError(2, "没有更多数据");
            return Api.obj("coupons_num", "" + couponCount(u.id), "list", page);
        });
    }

    // ---- placing orders ----

    /** The order JSON of flow.php's `data` field: raw, URL-encoded, or Base64 (standard or URL-safe). */
    static JsonObject decode(String data) throws BackendServer.ApiError {
        String text = data.trim();
        for (int i = 0; i < 4 && !text.startsWith("{"); i++) {
            try {
                if (text.contains("%")) {
                    text = URLDecoder.decode(text, StandardCharsets.UTF_8).trim();
                } else {
                    String b = text.replace('-', '+').replace('_', '/').replaceAll("\\s", "");
                    while (b.length() % 4 != 0) b += "=";
                    text = new String(Base64.getDecoder().decode(b), StandardCharsets.UTF_8).trim();
                }
            } catch (IllegalArgumentException e) {
                break;
            }
        }
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new BackendServer.ApiError(4006000, "订单数据有误");
        }
    }

    private JsonObject done(JsonObject d) throws BackendServer.ApiError {
        BackendServer.User u = s.tokens.get(Api.s(d, "token"));
        if (u == null) throw new BackendServer.ApiError(3001002, "登录已过期，请重新登录");
        // goods_id → amount
        Map<String, Integer> amounts = new LinkedHashMap<>();
        for (JsonElement e : d.getAsJsonArray("goods_list")) {
            JsonObject g = e.getAsJsonObject();
            amounts.merge(Api.s(g, "goods_id"), Math.max(1, Api.n(g, "amount")), Integer::sum);
        }
        if (amounts.size() != 1) throw new BackendServer.ApiError(4006000, "订单数据有误");
        String goodsId = amounts.keySet().iterator().next();
        int amount = amounts.get(goodsId);
        JsonObject o = "1".equals(Api.s(d, "is_exchange")) ? exchange(u, d, goods(goodsId), amount) : buy(u, d, goodsId, amount);
        return Api.obj("order_id", Api.s(o, "order_id"), "user_score", "" + u.score);
    }

    private JsonObject exchange(BackendServer.User u, JsonObject d, JsonObject g, int amount) throws BackendServer.ApiError {
        if (bought(u.id, Api.s(g, "id"))) throw new BackendServer.ApiError(4006006, "积分商品每件限购一次");
        int cost = Api.n(g, "cost_score") * amount;
        if (u.score < cost) throw new BackendServer.ApiError(4006002, "积分不足");
        JsonObject o = newOrder(u, "exchange", Api.s(g, "id"), Api.s(g, "name"), Api.s(g, "thumb_url"), amount);
        Api.put(o, "type_id", Api.s(g, "type_id"));
        Api.put(o, "exchange_score", "" + cost);
        Api.put(o, "market_price", Api.s(g, "market_price"));
        String cash;
        if ("1".equals(Api.s(g, "type_id"))) {
            if (Api.s(d, "address").isEmpty() || "0".equals(Api.s(d, "address"))) throw new BackendServer.ApiError(4006007, "请填写收货地址");
            cash = fee(Api.s(d, "shipping_id"), Api.s(d, "province"), Api.s(d, "city"), Api.s(d, "district"));
            JsonObject c = Api.find(seed.getAsJsonArray("shipping"), "shipping_id", Api.s(d, "shipping_id"));
            Api.put(o, "shipping_name", Api.s(c, "shipping_name"));
            Api.put(o, "shipping_price", cash);
            Api.put(o, "consignee", Api.s(d, "consignee"));
            Api.put(o, "mobile", Api.s(d, "mobile"));
            Api.put(o, "full_address", s.accounts.regionName(Api.s(d, "province")) + s.accounts.regionName(Api.s(d, "city"))
                    + s.accounts.regionName(Api.s(d, "district")) + Api.s(d, "address"));
        } else {
            boolean allowed = false;
            for (JsonElement id : g.getAsJsonArray("clinic_ids")) allowed |= id.getAsString().equals(Api.s(d, "clinic_id"));
            if (!allowed) throw new BackendServer.ApiError(4006008, "未选择诊所");
            JsonObject c = s.clinics.clinic(Api.s(d, "clinic_id"));
            Api.put(o, "clinic_id", Api.s(c, "id"));
            Api.put(o, "clinic_name", Api.s(c, "name"));
            cash = money(g.get("cost_price").getAsDouble() * amount);
            Api.put(o, "end_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + Api.n(g, "validity_day") * 86400000L)));
        }
        Api.put(o, "order_amount", cash);
        orders.add(0, o);
        if (Double.parseDouble(cash) == 0) pay(Api.s(o, "order_id"));
        return o;
    }

    private JsonObject buy(BackendServer.User u, JsonObject d, String goodsId, int amount) throws BackendServer.ApiError {
        JsonObject k = s.clinics.coupon(goodsId);
        if (k != null) {
            if (claimed(u.id, goodsId) != null) throw new BackendServer.ApiError(4006006, "您已领取过该优惠券");
            JsonObject c = null;
            for (JsonObject clinic : s.clinics.clinics()) if (clinic.getAsJsonArray("coupons").contains(k)) c = clinic;
            JsonObject o = newOrder(u, "coupon", goodsId, Api.s(c, "name") + "优惠券", c.getAsJsonArray("images").get(0).getAsString(), 1);
            Api.put(o, "clinic_id", Api.s(c, "id"));
            Api.put(o, "clinic_name", Api.s(c, "name"));
            Api.put(o, "order_amount", "0.00");
            Api.put(o, "end_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30 * 86400000L)));
            orders.add(0, o);
            pay(Api.s(o, "order_id"));
            return o;
        }
        JsonObject a = s.activities.byGoodsId(goodsId);
        if (a == null) throw new BackendServer.ApiError(4006009, "商品不存在");
        if (Api.n(a, "surplus") < amount) throw new BackendServer.ApiError(4006010, "库存不足");
        JsonObject c = s.clinics.clinic(Api.s(a, "clinic_id"));
        JsonObject o = newOrder(u, "activity", goodsId, Api.s(a, "name"), Api.s(a, "thumb_url"), amount);
        Api.put(o, "clinic_id", Api.s(c, "id"));
        Api.put(o, "clinic_name", Api.s(c, "name"));
        Api.put(o, "shop_price", Api.s(a, "price"));
        Api.put(o, "market_price", Api.s(a, "market_price"));
        Api.put(o, "order_amount", money(Double.parseDouble(Api.s(a, "price")) * amount));
        Api.put(o, "end_time", Api.s(a, "end_time"));
        orders.add(0, o);
        return o;
    }

    private JsonObject newOrder(BackendServer.User u, String kind, String goodsId, String name, String thumb, int amount) {
        int id = nextOrderId++;
        return Api.obj("order_id", "" + id, "order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", id),
                "user_id", u.id, "kind", kind, "goods_id", goodsId, "name", name, "thumb_url", thumb, "goods_number", "" + amount,
                "order_status", "0", "pay_status", "0", "shipping_status", "0", "codes", new JsonArray(), "award_score", 0,
                "add_time", Api.now(), "add_ms", System.currentTimeMillis());
    }

    // ---- order life ----

    /** Payment received: an exchange takes its points; packages and coupons get codes, packages give points back for cash. */
    void pay(String orderId) {
        JsonObject o = Api.find(Api.array(orders), "order_id", orderId);
        if (o == null || !"0".equals(Api.s(o, "pay_status")) || !"0".equals(Api.s(o, "order_status"))) return;
        o.addProperty("pay_status", "2");
        String kind = Api.s(o, "kind");
        BackendServer.User u = owner(o);
        // 积分在付款时扣除（不需付现金的兑换下单即付款）
        if ("exchange".equals(kind)) u.addScore(-Api.n(o, "exchange_score"), "积分兑换：" + Api.s(o, "name"));
        if ("exchange".equals(kind) && "1".equals(Api.s(o, "type_id"))) {
            o.addProperty("order_status", "1");
            s.accounts.notify(u.id, Api.obj("type_id", "1", "content", "您兑换的" + Api.s(o, "name") + "已下单，等待发货",
                    "order_id", orderId, "exchange_thumb", Api.s(o, "thumb_url")));
            return;
        }
        o.addProperty("order_status", "4");
        int n = "activity".equals(kind) ? Api.n(o, "goods_number") : 1;
        for (int i = 0; i < n; i++) {
            o.getAsJsonArray("codes").add(Api.obj("goods_codes", String.format("%08d", random.nextInt(100000000)), "goods_codes_status", "0"));
        }
        if ("activity".equals(kind)) {
            JsonObject a = s.activities.byGoodsId(Api.s(o, "goods_id"));
            a.addProperty("sold", Api.n(a, "sold") + n);
            a.addProperty("surplus", Api.n(a, "surplus") - n);
            int award = (int) Double.parseDouble(Api.s(o, "order_amount"));
            o.addProperty("award_score", award);
            u.addScore(award, "购买奖励：" + Api.s(o, "name"));
            s.accounts.notify(u.id, Api.obj("type_id", "6", "content", "您购买的" + Api.s(o, "name") + "已支付成功",
                    "order_id", orderId, "activity_thumb", Api.s(o, "thumb_url")));
        } else if ("exchange".equals(kind)) {
            s.accounts.notify(u.id, Api.obj("type_id", "5", "content", "您兑换的" + Api.s(o, "name") + "已到账",
                    "order_id", orderId, "activity_thumb", Api.s(o, "thumb_url")));
        }
    }

    void ship(String orderId) {
        JsonObject o = Api.find(Api.array(orders), "order_id", orderId);
        if (o == null || !"1".equals(Api.s(o, "order_status")) || !"0".equals(Api.s(o, "shipping_status"))) return;
        o.addProperty("shipping_status", "1");
        o.addProperty("invoice_no", "SF" + (1000000000L + random.nextInt(900000000)));
        s.accounts.notify(Api.n(o, "user_id"), Api.obj("type_id", "1", "content", "您兑换的" + Api.s(o, "name") + "已发货",
                "order_id", orderId, "exchange_thumb", Api.s(o, "thumb_url")));
    }

    void use(String orderId) {
        JsonObject o = Api.find(Api.array(orders), "order_id", orderId);
        if (o == null || !"4".equals(Api.s(o, "order_status"))) return;
        o.addProperty("order_status", "5");
        for (JsonElement c : o.getAsJsonArray("codes")) c.getAsJsonObject().addProperty("goods_codes_status", "1");
    }

    /** An evaluated order: only one waiting for evaluation (5) becomes done (6). */
    void evaluate(int userId, String orderId) throws BackendServer.ApiError {
        JsonObject o = Api.find(Api.array(orders), "order_id", orderId);
        if (o == null || Api.n(o, "user_id") != userId) throw new BackendServer.ApiError(4006011, "订单不存在");
        if (!"5".equals(Api.s(o, "order_status"))) throw new BackendServer.ApiError(4006012, "该订单暂不能评价");
        o.addProperty("order_status", "6");
    }

    /** Cancels (2) or expires (3) an unpaid order (its points were never taken). */
    private void cancel(JsonObject o, String status) {
        o.addProperty("order_status", status);
    }

    private long surplus(JsonObject o) {
        if (!"0".equals(Api.s(o, "pay_status")) || !"0".equals(Api.s(o, "order_status"))) return 0;
        return Math.max(0, PAY_SECONDS - (System.currentTimeMillis() - o.get("add_ms").getAsLong()) / 1000);
    }

    private JsonObject unpaid(JsonObject o) throws BackendServer.ApiError {
        if (!"0".equals(Api.s(o, "pay_status")) || !"0".equals(Api.s(o, "order_status"))) throw new BackendServer.ApiError(4006013, "订单状态已改变");
        return o;
    }

    /** Unpaid orders whose time is up become expired. */
    private void expire() {
        for (JsonObject o : orders) {
            if ("0".equals(Api.s(o, "pay_status")) && "0".equals(Api.s(o, "order_status")) && surplus(o) == 0) cancel(o, "3");
        }
    }

    private JsonObject order(String id) throws BackendServer.ApiError {
        expire();
        JsonObject o = Api.find(Api.array(orders), "order_id", id);
        if (o == null) throw new BackendServer.ApiError(4006011, "订单不存在");
        return o;
    }

    private JsonObject mine(BackendServer.User u, String id) throws BackendServer.ApiError {
        JsonObject o = order(id);
        if (Api.n(o, "user_id") != u.id) throw new BackendServer.ApiError(4006011, "订单不存在");
        return o;
    }

    private BackendServer.User owner(JsonObject o) {
        for (BackendServer.User u : s.users.values()) if (u.id == Api.n(o, "user_id")) return u;
        throw new IllegalStateException("no owner of order " + Api.s(o, "order_id"));
    }

    /** The user's orders of a kind, filtered by order_status / pay_status / shipping_status (-1 or absent = any). */
    private List<JsonObject> select(BackendServer.Request r, String kind) throws BackendServer.ApiError {
        BackendServer.User u = r.user();
        expire();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) {
            if (Api.n(o, "user_id") != u.id || !kind.equals(Api.s(o, "kind"))) continue;
            boolean match = true;
            for (String k : new String[]{"order_status", "pay_status", "shipping_status"}) {
                String v = r.p(k);
                match &= v.isEmpty() || "-1".equals(v) || v.equals(Api.s(o, k));
            }
            if (match) out.add(o);
        }
        return out;
    }

    /** The user's clinic-coupon order of a coupon goods_id, or null. */
    JsonObject claimed(int userId, String goodsId) {
        for (JsonObject o : orders) {
            if (Api.n(o, "user_id") == userId && "coupon".equals(Api.s(o, "kind")) && goodsId.equals(Api.s(o, "goods_id"))) return o;
        }
        return null;
    }

    int couponCount(int userId) {
        int n = 0;
        for (JsonObject o : orders) {
            if (Api.n(o, "user_id") == userId && "coupon".equals(Api.s(o, "kind")) && "4".equals(Api.s(o, "order_status"))) n++;
        }
        return n;
    }

    String codes(JsonObject o) {
        StringBuilder b = new StringBuilder();
        for (JsonElement c : o.getAsJsonArray("codes")) b.append(b.length() > 0 ? "," : "").append(Api.s(c.getAsJsonObject(), "goods_codes"));
        return b.toString();
    }

    // ---- mall ----

    private JsonObject goods(String id) throws BackendServer.ApiError {
        JsonObject g = Api.find(seed.getAsJsonArray("goods"), "id", id);
        if (g == null) throw new BackendServer.ApiError(4006009, "商品不存在");
        return g;
    }

    /** Mall goods of a type (null = the hot ones) to be had in the request's city. */
    private List<JsonObject> goods(BackendServer.Request r, String typeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : Api.items(seed.getAsJsonArray("goods"))) {
            if (typeId == null ? Api.n(g, "is_hot") != 1 : !typeId.equals(Api.s(g, "type_id"))) continue;
            boolean here = !g.has("clinic_ids");
            for (JsonObject c : clinicsOf(g)) here |= Api.s(c, "city_id").equals(r.p("city_id"));
            if (here) out.add(Api.obj("id", Api.n(g, "id"), "type_id", Api.n(g, "type_id"), "name", Api.s(g, "name"),
                    "thumb_url", Api.s(g, "thumb_url"), "cost_score", Api.s(g, "cost_score")));
        }
        return out;
    }

    private List<JsonObject> clinicsOf(JsonObject g) {
        List<JsonObject> out = new ArrayList<>();
        if (!g.has("clinic_ids")) return out;
        for (JsonElement id : g.getAsJsonArray("clinic_ids")) out.add(Api.find(s.clinics.seed.getAsJsonArray("clinics"), "id", id.getAsString()));
        return out;
    }

    /** Whether the user holds a live (not cancelled or expired) exchange of the goods. */
    private boolean bought(int userId, String goodsId) {
        for (JsonObject o : orders) {
            if (Api.n(o, "user_id") == userId && "exchange".equals(Api.s(o, "kind")) && goodsId.equals(Api.s(o, "goods_id"))
                    && !"2".equals(Api.s(o, "order_status")) && !"3".equals(Api.s(o, "order_status"))) return true;
        }
        return false;
    }

    /** The courier's fee to a region; 4006003 where it doesn't deliver. */
    private String fee(String shippingId, String province, String city, String district) throws BackendServer.ApiError {
        JsonObject c = Api.find(seed.getAsJsonArray("shipping"), "shipping_id", shippingId);
        if (c == null) throw new BackendServer.ApiError(4006014, "请选择快递方式");
        if (s.accounts.regionName(province).isEmpty() || s.accounts.regionName(city).isEmpty() || s.accounts.regionName(district).isEmpty()) {
            throw new BackendServer.ApiError(4006007, "请填写收货地址");
        }
        for (JsonElement p : c.getAsJsonArray("no_delivery")) {
            if (p.getAsString().equals(province)) throw new BackendServer.ApiError(4006003, "该快递不支持该地区配送");
        }
        return Api.s(c, "fee");
    }

    private static String money(double v) {
        return v == 0 ? "0" : String.format("%.2f", v);
    }

    private static String md5(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02X", x));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
