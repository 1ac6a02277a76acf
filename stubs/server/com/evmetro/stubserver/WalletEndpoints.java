package com.evmetro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The stub server's Wallet endpoints (seed/wallet.json): delivery addresses and the region store,
 * balance records and recharge, coupons, vouchers, red envelopes, cat food and its exchange, invites.
 * Items belong to a user by uid; the Mine tab's counts are computed from them.
 */
final class WalletEndpoints {

    private WalletEndpoints() {
    }

    private static JsonObject wallet(StubServer server) {
        return server.state("wallet");
    }

    private static JsonArray array(StubServer server, String name) {
        JsonObject wallet = wallet(server);
        if (!wallet.has(name)) {
            wallet.add(name, new JsonArray());
        }
        return wallet.getAsJsonArray(name);
    }

    private static int uid(JsonObject user) {
        return user.get("uid").getAsInt();
    }

    /** The items of array name that belong to user. */
    private static JsonArray mine(StubServer server, String name, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(server, name)) {
            if (e.getAsJsonObject().get("uid").getAsInt() == uid(user)) {
                out.add(e);
            }
        }
        return out;
    }

    /** The item of array name with field = value that belongs to user, or the error the app shows. */
    private static JsonObject find(StubServer server, String name, String field, String value, JsonObject user,
                                   String notFound) throws StubServer.ApiError {
        for (JsonElement e : mine(server, name, user)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(404, notFound);
    }

    private static int nextId(StubServer server, String name, String field) {
        int max = 0;
        for (JsonElement e : array(server, name)) {
            max = Math.max(max, e.getAsJsonObject().get(field).getAsInt());
        }
        return max + 1;
    }

    /** Fills an address from the request, checking what the server requires. */
    private static void fillAddress(JsonObject address, StubServer.Request request) throws StubServer.ApiError {
        String consignee = request.param("consignee");
        String phone = request.param("phone");
        if (consignee == null || consignee.trim().isEmpty()) {
            throw new StubServer.ApiError(400, "请填写收货人");
        }
        if (phone == null || !phone.trim().matches("[0-9]{11}")) {
            throw new StubServer.ApiError(400, "请填写正确的手机号");
        }
        if (request.param("regionId") == null || request.param("regionId").isEmpty()
                || request.param("addressName") == null || request.param("addressName").trim().isEmpty()) {
            throw new StubServer.ApiError(400, "请填写收货地址");
        }
        address.addProperty("consignee", consignee.trim());
        address.addProperty("phone", phone.trim());
        address.addProperty("regionId", request.param("regionId"));
        address.addProperty("regionName", request.param("regionName"));
        address.addProperty("addressName", request.param("addressName").trim());
        address.addProperty("bestTime", request.param("bestTime") == null ? "" : request.param("bestTime"));
        address.addProperty("isDefault", request.intParam("isDefault", 0));
    }

    /** Only one default address per user. */
    private static void keepOneDefault(StubServer server, JsonObject user, JsonObject address) {
        if ((address.get("isDefault").getAsInt() & 1) == 1) {
            for (JsonElement e : mine(server, "addresses", user)) {
                if (e.getAsJsonObject() != address) {
                    e.getAsJsonObject().addProperty("isDefault", 0);
                }
            }
        }
    }

    private static JsonObject withoutUid(JsonObject item) {
        JsonObject copy = item.deepCopy();
        copy.remove("uid");
        return copy;
    }

    /** When a seeded record happened: the day of the month monthsAgo months back, or a minute ago this month. */
    private static long seededTime(JsonObject record) {
        if (!record.has("createTime")) {
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            int monthsAgo = record.get("monthsAgo").getAsInt();
            if (monthsAgo == 0) {
                calendar.add(java.util.Calendar.MINUTE, -1);
            } else {
                calendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
                calendar.add(java.util.Calendar.MONTH, -monthsAgo);
                calendar.set(java.util.Calendar.DAY_OF_MONTH, record.get("day").getAsInt());
                calendar.set(java.util.Calendar.HOUR_OF_DAY, 10);
            }
            record.addProperty("createTime", calendar.getTimeInMillis());
        }
        return record.get("createTime").getAsLong();
    }

    /** Adds a record of the balance's change. */
    static void addBalanceRecord(StubServer server, JsonObject user, String title, double amount) {
        JsonObject record = new JsonObject();
        record.addProperty("uid", uid(user));
        record.addProperty("title", title);
        record.addProperty("amount", amount);
        record.addProperty("createTime", System.currentTimeMillis());
        array(server, "balanceRecords").add(record);
    }

    /** The goods total of each shop in the checkout's productJson ({"list":[{"shopId","products":[{"price","num"}]}]}). */
    private static java.util.Map<Integer, Double> shopTotals(String productJson) {
        java.util.Map<Integer, Double> totals = new java.util.HashMap<>();
        JsonObject order = com.google.gson.JsonParser.parseString(productJson).getAsJsonObject();
        for (JsonElement shop : order.getAsJsonArray("list")) {
            double total = 0;
            for (JsonElement product : shop.getAsJsonObject().getAsJsonArray("products")) {
                JsonObject p = product.getAsJsonObject();
                total += (p.has("price") ? p.get("price").getAsDouble() : 0) * (p.has("num") ? p.get("num").getAsInt() : 1);
            }
            totals.merge(shop.getAsJsonObject().get("shopId").getAsInt(), total, Double::sum);
        }
        return totals;
    }

    private static JsonObject couponTemplate(StubServer server, int couponId) throws StubServer.ApiError {
        for (JsonElement e : array(server, "couponTemplates")) {
            if (e.getAsJsonObject().get("couponId").getAsInt() == couponId) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(404, "优惠券不存在");
    }

    /** A user's coupon as the app reads it (CouponsInfo), its times in milliseconds; its type is its kind (0 all, 4 one shop: resourceId). */
    private static JsonObject couponInfo(StubServer server, JsonObject flow) throws StubServer.ApiError {
        JsonObject template = couponTemplate(server, flow.get("couponId").getAsInt());
        if (!flow.has("endTime")) {
            flow.addProperty("endTime", System.currentTimeMillis() + flow.get("daysLeft").getAsLong() * 86400000L);
            flow.addProperty("beginTime", flow.get("endTime").getAsLong() - template.get("validDays").getAsLong() * 86400000L);
        }
        JsonObject info = new JsonObject();
        info.add("couponId", flow.get("couponFlowId"));
        info.add("resourceId", template.get("shopId"));
        info.addProperty("type", template.get("shopId").getAsInt() == 0 ? 0 : 4);
        info.add("name", template.get("name"));
        info.add("amount", template.get("amount"));
        info.add("beginTime", flow.get("beginTime"));
        info.add("endTime", flow.get("endTime"));
        return info;
    }

    /**
     * The coupons a goods' detail offers (type 7): the templates for all shops or the goods' shop; couponId is the template's.
     */
    static JsonArray goodsCoupons(StubServer server, int goodsId) {
        int shopId = -1;
        for (JsonElement e : server.state("locallife").getAsJsonArray("goods")) {
            JsonObject goods = e.getAsJsonObject();
            if (goods.get("goodsId").getAsInt() == goodsId && goods.has("shopId")) {
                shopId = goods.get("shopId").getAsInt();
            }
        }
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonElement e : array(server, "couponTemplates")) {
            JsonObject template = e.getAsJsonObject();
            if (template.get("shopId").getAsInt() == 0 || template.get("shopId").getAsInt() == shopId) {
                JsonObject info = new JsonObject();
                info.add("couponId", template.get("couponId"));
                info.add("resourceId", template.get("couponId"));
                info.add("name", template.get("name"));
                info.add("amount", template.get("amount"));
                info.addProperty("beginTime", now);
                info.addProperty("endTime", now + template.get("validDays").getAsLong() * 86400000L);
                info.addProperty("type", 7);
                out.add(info);
            }
        }
        return out;
    }

    /**
     * A user's coupons of a type: 1 unused, 2 used, 3 expired; with the checkout's productJson,
     * 2 those this order can use, 3 the unused ones it can't.
     */
    private static JsonArray coupons(StubServer server, JsonObject user, int type, String productJson) throws StubServer.ApiError {
        java.util.Map<Integer, Double> totals = productJson == null || productJson.isEmpty() ? null : shopTotals(productJson);
        JsonArray out = new JsonArray();
        for (JsonElement e : mine(server, "coupons", user)) {
            JsonObject flow = e.getAsJsonObject();
            JsonObject info = couponInfo(server, flow);
            JsonObject template = couponTemplate(server, flow.get("couponId").getAsInt());
            boolean used = flow.get("status").getAsInt() == 1;
            boolean expired = !used && info.get("endTime").getAsLong() < System.currentTimeMillis();
            int kind;
            if (totals == null) {
                kind = used ? 2 : expired ? 3 : 1;
            } else if (used || expired) {
                continue;
            } else {
                int shopId = template.get("shopId").getAsInt();
                double total = 0;
                for (java.util.Map.Entry<Integer, Double> shop : totals.entrySet()) {
                    if (shopId == 0 || shopId == shop.getKey()) {
                        total += shop.getValue();
                    }
                }
                kind = total > 0 && total >= template.get("minAmount").getAsDouble() ? 2 : 3;
            }
            if (kind == type) {
                out.add(info);
            }
        }
        return out;
    }

    private static JsonArray page(JsonArray items, StubServer.Request request) {
        int page = request.intParam("currentPage", 1);
        int size = request.intParam("pageSize", 10);
        JsonArray out = new JsonArray();
        for (long i = (long) (page - 1) * size; i < Math.min(items.size(), (long) page * size); i++) {
            out.add(items.get((int) i));
        }
        return out;
    }

    private static JsonObject count(String field, Number n) {
        JsonObject count = new JsonObject();
        count.addProperty(field, n);
        return count;
    }

    private static boolean hasCoupon(StubServer server, JsonObject user, int couponId) {
        for (JsonElement e : mine(server, "coupons", user)) {
            if (e.getAsJsonObject().get("couponId").getAsInt() == couponId && e.getAsJsonObject().get("status").getAsInt() == 0) {
                return true;
            }
        }
        return false;
    }

    private static void obtainCoupon(StubServer server, JsonObject user, JsonObject template) throws StubServer.ApiError {
        if (hasCoupon(server, user, template.get("couponId").getAsInt())) {
            throw new StubServer.ApiError(400, "已领取过该优惠券");
        }
        JsonObject flow = new JsonObject();
        flow.addProperty("couponFlowId", nextId(server, "coupons", "couponFlowId"));
        flow.addProperty("uid", uid(user));
        flow.add("couponId", template.get("couponId"));
        flow.addProperty("status", 0);
        flow.add("daysLeft", template.get("validDays"));
        array(server, "coupons").add(flow);
    }

    /** A user's red envelopes of a type: 2 usable, 3 used, 4 expired, 5 usable for the order in productJson. */
    private static java.util.List<JsonObject> redEnvelopes(StubServer server, JsonObject user, int type) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : mine(server, "redEnvelopes", user)) {
            JsonObject envelope = e.getAsJsonObject();
            if (!envelope.has("endTime")) {
                envelope.addProperty("endTime", System.currentTimeMillis() + envelope.get("daysLeft").getAsLong() * 86400000L);
            }
            boolean used = envelope.get("status").getAsInt() == 1;
            boolean expired = !used && envelope.get("endTime").getAsLong() < System.currentTimeMillis();
            int kind = used ? 3 : expired ? 4 : 2;
            if (kind == type || (type == 5 && kind == 2)) {
                out.add(envelope);
            }
        }
        return out;
    }

    /** The most red envelopes may cover of the order in productJson; 0 (no limit) without one. */
    private static double maxRedEnvelopeMoney(StubServer server, String productJson) {
        if (productJson == null || productJson.isEmpty()) {
            return 0;
        }
        double total = 0;
        for (double shop : shopTotals(productJson).values()) {
            total += shop;
        }
        return Math.round(total * wallet(server).get("redEnvelopeRate").getAsDouble() * 100) / 100.0;
    }

    /**
     * The checkout's coupon and red envelopes (ids joined by "_"), each the user's and usable for the order in productJson,
     * and what they take off as the checkout's PromotionLayout computes it: {coupon, red envelopes}.
     */
    static double[] orderDiscount(StubServer server, JsonObject user, String productJson, String couponIds,
                                  String redEnvelopeIds) throws StubServer.ApiError {
        java.util.Map<Integer, Double> totals = shopTotals(productJson);
        double all = 0;
        for (double shop : totals.values()) {
            all += shop;
        }
        double coupon = 0;
        JsonArray usable = coupons(server, user, 2, productJson);
        String[] ids = couponIds == null || couponIds.isEmpty() ? new String[0] : couponIds.split("_");
        for (int i = 0; i < ids.length; i++) {
            JsonObject info = null;
            for (JsonElement e : usable) {
                info = e.getAsJsonObject().get("couponId").getAsString().equals(ids[i]) ? e.getAsJsonObject() : info;
            }
            if (info == null) {
                throw new StubServer.ApiError(400, "优惠券不可用");
            }
            double applies = info.get("type").getAsInt() == 4 ? totals.getOrDefault(info.get("resourceId").getAsInt(), 0.0) : all;
            // the first one counts, as in PromotionLayout
            coupon = i == 0 ? Math.min(applies, info.get("amount").getAsDouble()) : coupon;
        }
        double red = 0;
        java.util.List<JsonObject> envelopes = redEnvelopes(server, user, 2);
        for (String id : redEnvelopeIds == null || redEnvelopeIds.isEmpty() ? new String[0] : redEnvelopeIds.split("_")) {
            JsonObject envelope = null;
            for (JsonObject e : envelopes) {
                envelope = e.get("id").getAsString().equals(id) ? e : envelope;
            }
            if (envelope == null) {
                throw new StubServer.ApiError(400, "红包不可用");
            }
            red += envelope.get("amount").getAsDouble();
        }
        if (red > maxRedEnvelopeMoney(server, productJson) + 0.001) {
            throw new StubServer.ApiError(400, "红包超出本单可抵扣金额");
        }
        return new double[] {Math.round(coupon * 100) / 100.0, Math.round(Math.min(all, red) * 100) / 100.0};
    }

    /** Marks the checkout's coupons and red envelopes (ids joined by "_") used. */
    static void useCouponsAndRedEnvelopes(StubServer server, JsonObject user, String couponIds, String redEnvelopeIds) {
        for (JsonElement e : mine(server, "coupons", user)) {
            if (couponIds != null && java.util.Arrays.asList(couponIds.split("_")).contains(e.getAsJsonObject().get("couponFlowId").getAsString())) {
                e.getAsJsonObject().addProperty("status", 1);
            }
        }
        for (JsonElement e : mine(server, "redEnvelopes", user)) {
            if (redEnvelopeIds != null && java.util.Arrays.asList(redEnvelopeIds.split("_")).contains(e.getAsJsonObject().get("id").getAsString())) {
                e.getAsJsonObject().addProperty("status", 1);
            }
        }
    }

    private static final java.util.Set<Integer> CAT_FOOD_SPENT = java.util.Set.of(21, 23, 13, 14);

    /** When a seeded item happened: daysAgo days back, at seeding. */
    private static long daysAgoTime(JsonObject item) {
        if (!item.has("createTime")) {
            item.addProperty("createTime", System.currentTimeMillis() - item.get("daysAgo").getAsLong() * 86400000L);
        }
        return item.get("createTime").getAsLong();
    }

    /** The user's cat food (type 1) or food stamps (type 2): what the flows add up to. */
    private static int catBalance(StubServer server, JsonObject user, int type) {
        int n = 0;
        for (JsonElement e : mine(server, "catFlows", user)) {
            JsonObject flow = e.getAsJsonObject();
            if (flow.get("type").getAsInt() == type) {
                n += (CAT_FOOD_SPENT.contains(flow.get("code").getAsInt()) ? -1 : 1) * flow.get("num").getAsInt();
            }
        }
        return n;
    }

    private static JsonObject catFlow(int uid, int type, int code, int num, int rewardType, String another, String resource) {
        JsonObject flow = new JsonObject();
        flow.addProperty("uid", uid);
        flow.addProperty("type", type);
        flow.addProperty("code", code);
        flow.addProperty("num", num);
        flow.addProperty("rewardType", rewardType);
        flow.addProperty("anotherUsername", another);
        flow.addProperty("resourceName", resource);
        flow.addProperty("exchangeName", "");
        flow.addProperty("createTime", System.currentTimeMillis());
        return flow;
    }

    private static JsonObject exchangeGoods(StubServer server, String id) throws StubServer.ApiError {
        for (JsonElement e : array(server, "exchangeGoods")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(404, "兑换商品不存在");
    }

    /** Whether the user can exchange goods: in stock and enough cat food. */
    private static void checkExchange(StubServer server, JsonObject user, JsonObject goods) throws StubServer.ApiError {
        if (goods.get("stock").getAsInt() <= 0) {
            throw new StubServer.ApiError(400, "该商品已兑完");
        }
        if (catBalance(server, user, 1) < goods.get("catFood").getAsInt()) {
            throw new StubServer.ApiError(400, "猫粮不足，无法兑换");
        }
    }

    /** The user's items of array name that fall in the month of monthtime (seconds), newest first. */
    private static java.util.List<JsonObject> inMonth(StubServer server, String name, JsonObject user, String monthtime) {
        java.util.Calendar month = java.util.Calendar.getInstance();
        month.setTimeInMillis(Long.parseLong(monthtime) * 1000L);
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : mine(server, name, user)) {
            java.util.Calendar at = java.util.Calendar.getInstance();
            at.setTimeInMillis(daysAgoTime(e.getAsJsonObject()));
            if (at.get(java.util.Calendar.YEAR) == month.get(java.util.Calendar.YEAR)
                    && at.get(java.util.Calendar.MONTH) == month.get(java.util.Calendar.MONTH)) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return out;
    }

    static void register(final StubServer server) {
        // balance records of the month monthtime (seconds) falls in, newest first, ppp a page
        server.route("siteAccountFlowApp/list", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            java.util.Calendar month = java.util.Calendar.getInstance();
            month.setTimeInMillis(Long.parseLong(request.require("monthtime")) * 1000L);
            java.util.List<JsonObject> records = new java.util.ArrayList<>();
            double amount = 0;
            for (JsonElement e : mine(server, "balanceRecords", user)) {
                java.util.Calendar at = java.util.Calendar.getInstance();
                at.setTimeInMillis(seededTime(e.getAsJsonObject()));
                if (at.get(java.util.Calendar.YEAR) == month.get(java.util.Calendar.YEAR)
                        && at.get(java.util.Calendar.MONTH) == month.get(java.util.Calendar.MONTH)) {
                    records.add(e.getAsJsonObject());
                    amount += e.getAsJsonObject().get("amount").getAsDouble();
                }
            }
            records.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            int page = request.intParam("page", 1);
            int ppp = request.intParam("ppp", 10);
            JsonArray infos = new JsonArray();
            for (int i = (page - 1) * ppp; i < Math.min(records.size(), page * ppp); i++) {
                JsonObject info = new JsonObject();
                info.add("title", records.get(i).get("title"));
                info.add("amount", records.get(i).get("amount"));
                info.add("createTime", records.get(i).get("createTime"));
                infos.add(info);
            }
            JsonObject item = new JsonObject();
            item.addProperty("amount", Math.round(amount * 100) / 100.0);
            item.add("tradeInfos", infos);
            return item;
        });

        // delivery addresses: the checkout and the address screens
        server.route("gdmm/list", "gdmmUserAddress", null, request -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : mine(server, "addresses", UserEndpoints.currentUser(server, request))) {
                out.add(withoutUid(e.getAsJsonObject()));
            }
            return out;
        });

        server.route("gdmm/save", "gdmmUserAddress", null, request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonObject address = new JsonObject();
            String id = String.valueOf(nextId(server, "addresses", "userAddressId"));
            address.addProperty("userAddressId", id);
            address.addProperty("uid", uid(user));
            fillAddress(address, request);
            array(server, "addresses").add(address);
            keepOneDefault(server, user, address);
            return new JsonPrimitive(id);
        });

        server.route("gdmm/update", "gdmmUserAddress", null, request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonObject address = find(server, "addresses", "userAddressId", request.require("id"), user, "地址不存在");
            fillAddress(address, request);
            keepOneDefault(server, user, address);
            return null;
        });

        server.route("gdmm/delete", "gdmmUserAddress", null, request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            array(server, "addresses").remove(find(server, "addresses", "userAddressId", request.require("id"), user, "地址不存在"));
            return null;
        });

        // the bank's payment page (a stand-in): it shows the order and leaves it unpaid
        server.route("bank/pay", request -> new StubServer.Html("<html><body><h3>网上银行支付</h3><p>订单号 "
                + String.valueOf(request.param("orderId")).replaceAll("[^A-Za-z0-9-]", "") + "</p><p>银行支付服务暂不可用，订单未支付</p></body></html>"));

        // recharge: the online payment methods, and a recharge order that the payment stand-ins leave unpaid
        server.route("gdmm/invoke", "gdmmUserAccount", "payMethod", request -> array(server, "payments"));

        server.route("balanceRecharge/charge", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            double amount;
            try {
                amount = Double.parseDouble(request.require("amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0) {
                throw new StubServer.ApiError(400, "请输入充值金额");
            }
            boolean known = false;
            for (JsonElement e : array(server, "payments")) {
                known |= e.getAsJsonObject().get("paymentId").getAsString().equals(request.param("payment_id"));
            }
            if (!known) {
                throw new StubServer.ApiError(400, "请选择支付方式");
            }
            JsonObject recharge = new JsonObject();
            recharge.addProperty("orderId", "CZ" + uid(user) + "-" + (array(server, "recharges").size() + 1));
            recharge.addProperty("uid", uid(user));
            recharge.addProperty("amount", amount);
            recharge.addProperty("paymentId", Integer.parseInt(request.param("payment_id")));
            recharge.addProperty("paid", 0);
            if (recharge.get("paymentId").getAsInt() == 7) {
                recharge.addProperty("ccbUrl", server.url("bank/pay?orderId=" + recharge.get("orderId").getAsString()));
            }
            array(server, "recharges").add(recharge);
            return withoutUid(recharge);
        });

        // coupons: the lists and counts by type, obtaining one or all
        server.route("ecsCouponFlow/list", request -> {
            if (request.intParam("type", 1) == 7) {
                return page(goodsCoupons(server, request.intParam("goodsId", 0)), request);
            }
            return page(coupons(server, UserEndpoints.currentUser(server, request),
                    request.intParam("type", 1), request.param("productJson")), request);
        });

        server.route("ecsCouponFlow/count", request -> count("count", coupons(server, UserEndpoints.currentUser(server, request),
                request.intParam("type", 1), request.param("productJson")).size()));

        server.route("ecsCouponFlow/save", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            obtainCoupon(server, user, couponTemplate(server, Integer.parseInt(request.require("couponId"))));
            return null;
        });

        server.route("ecsCouponFlow/saveAll", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            int obtained = 0;
            for (JsonElement e : array(server, "couponTemplates")) {
                if (!hasCoupon(server, user, e.getAsJsonObject().get("couponId").getAsInt())) {
                    obtainCoupon(server, user, e.getAsJsonObject());
                    obtained++;
                }
            }
            if (obtained == 0) {
                throw new StubServer.ApiError(400, "已领取全部优惠券");
            }
            return null;
        });

        // vouchers (goods cards: those of the user's orders' items) by status, grouped by order; the Mine tab counts the unused ones
        server.route("gdmm/list", "gdmmGoodsCard", null, request -> {
            int status = request.intParam("status", 0);
            JsonArray items = new JsonArray();
            for (JsonObject order : OrderEndpoints.ordersOf(server, UserEndpoints.currentUser(server, request))) {
                for (JsonElement e : order.getAsJsonArray("orderItemList")) {
                    JsonObject orderItem = e.getAsJsonObject();
                    JsonArray cards = new JsonArray();
                    for (JsonElement card : orderItem.has("goodsCardList") ? orderItem.getAsJsonArray("goodsCardList") : new JsonArray()) {
                        if (card.getAsJsonObject().get("status").getAsInt() == status) {
                            cards.add(card);
                        }
                    }
                    if (cards.size() > 0) {
                        JsonObject item = new JsonObject();
                        item.add("orderId", order.get("orderId"));
                        item.add("goodsName", orderItem.get("goodsName"));
                        item.add("endTime", cards.get(0).getAsJsonObject().get("endTime"));
                        item.add("goodsCardList", cards);
                        items.add(item);
                    }
                }
            }
            return page(items, request);
        });

        server.route("gdmm/count", "gdmmVoucher", null, request -> {
            int n = 0;
            for (JsonObject order : OrderEndpoints.ordersOf(server, UserEndpoints.currentUser(server, request))) {
                for (JsonElement e : order.getAsJsonArray("orderItemList")) {
                    JsonObject orderItem = e.getAsJsonObject();
                    for (JsonElement card : orderItem.has("goodsCardList") ? orderItem.getAsJsonArray("goodsCardList") : new JsonArray()) {
                        n += card.getAsJsonObject().get("status").getAsInt() == 0 ? 1 : 0;
                    }
                }
            }
            return count("count", n);
        });

        // red envelopes by type; the total of the usable ones (for an order: as much as it may use)
        server.route("ecsRedEnvelope/list", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonArray infos = new JsonArray();
            for (JsonObject envelope : redEnvelopes(server, user, request.intParam("type", 2))) {
                JsonObject info = new JsonObject();
                info.add("id", envelope.get("id"));
                info.add("amount", envelope.get("amount"));
                info.add("endTime", envelope.get("endTime"));
                infos.add(info);
            }
            JsonObject item = new JsonObject();
            item.addProperty("maxCanUseRedEnvelopeMoney", maxRedEnvelopeMoney(server, request.param("productJson")));
            item.add("redEnvelopeInfos", page(infos, request));
            return item;
        });

        server.route("ecsRedEnvelope/total", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            double total = 0;
            for (JsonObject envelope : redEnvelopes(server, user, 2)) {
                total += envelope.get("amount").getAsDouble();
            }
            double max = maxRedEnvelopeMoney(server, request.param("productJson"));
            return count("total", max > 0 ? Math.min(total, max) : total);
        });

        // cat food and food stamps: counted from the flows; exchanging goods spends cat food
        server.route("gdmmCat/findByUid", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonObject count = new JsonObject();
            count.addProperty("catFood", catBalance(server, user, 1));
            count.addProperty("catTicket", catBalance(server, user, 2));
            return count;
        });

        server.route("gdmmCatFlow/findByUid", request -> {
            int type = request.intParam("type", 1);
            java.util.List<JsonObject> flows = new java.util.ArrayList<>();
            for (JsonElement e : mine(server, "catFlows", UserEndpoints.currentUser(server, request))) {
                if (e.getAsJsonObject().get("type").getAsInt() == type) {
                    daysAgoTime(e.getAsJsonObject());
                    flows.add(e.getAsJsonObject());
                }
            }
            flows.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            String today = new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date());
            JsonArray items = new JsonArray();
            for (JsonObject flow : flows) {
                java.util.Date at = new java.util.Date(flow.get("createTime").getAsLong());
                String day = new java.text.SimpleDateFormat("MM-dd").format(at);
                JsonObject item = new JsonObject();
                for (String f : new String[]{"code", "num", "rewardType", "anotherUsername", "resourceName", "exchangeName"}) {
                    item.add(f, flow.get(f));
                }
                item.addProperty("userLevel", "");
                item.addProperty("mouthOfYear", new java.text.SimpleDateFormat("yyyy年MM月").format(at));
                item.addProperty("dayOfMouth", day.equals(today) ? "今日" : day);
                items.add(item);
            }
            return page(items, request);
        });

        // rewarding with food stamps: the giver's stamps go down (13), the writer of the post (2, forum; 1, radio) gets cat food (22)
        server.route("gdmmCatFlow/reward", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            int num = request.intParam("num", 0);
            int rewardType = request.intParam("rewardType", 0);
            if (num <= 0 || catBalance(server, user, 2) < num) {
                throw new StubServer.ApiError(400, "印花不足");
            }
            JsonObject post = null;
            for (JsonElement e : server.state(rewardType == 1 ? "fm" : "forum").getAsJsonArray("posts")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(request.require("resourceId"))) {
                    post = e.getAsJsonObject();
                }
            }
            String subject = post == null || !post.has("subject") ? "" : post.get("subject").getAsString();
            String writer = post == null || !post.has("userName") ? "" : post.get("userName").getAsString();
            array(server, "catFlows").add(catFlow(uid(user), 2, 13, num, rewardType, writer, subject));
            if (post != null && post.has("uid")) {
                array(server, "catFlows").add(catFlow(post.get("uid").getAsInt(), 1, 22, num, rewardType,
                        user.get("nickName").getAsString(), subject));
            }
            if (post != null) {
                post.addProperty("rewardNum", String.valueOf(ForumEndpoints.intOf(post, "rewardNum") + 1));
                post.addProperty("rewarders", ForumEndpoints.stringOf(post, "rewarders") + "," + uid(user) + ","); // isReward: per reader
            }
            return null;
        });

        server.route("gdmmExchange/list", request -> page(array(server, "exchangeGoods"), request));

        server.route("gdmmExchange/findById", request -> exchangeGoods(server, request.require("id")));

        server.route("gdmmCatFlow/exchangeCheck", request -> {
            checkExchange(server, UserEndpoints.currentUser(server, request), exchangeGoods(server, request.require("exchangeId")));
            return null;
        });

        server.route("gdmmCatFlow/exchange", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonObject goods = exchangeGoods(server, request.require("exchangeId"));
            checkExchange(server, user, goods);
            if (!user.has("payPassword")) {
                throw new StubServer.ApiError(30021, "请先设置支付密码");
            }
            if (!user.get("payPassword").getAsString().equals(request.param("paypwd"))) {
                throw new StubServer.ApiError(30022, "支付密码错误");
            }
            goods.addProperty("stock", goods.get("stock").getAsInt() - 1);
            JsonObject flow = new JsonObject();
            flow.addProperty("uid", uid(user));
            flow.addProperty("type", 1);
            flow.addProperty("code", 21);
            flow.add("num", goods.get("catFood"));
            flow.addProperty("rewardType", 0);
            flow.addProperty("anotherUsername", "");
            flow.addProperty("resourceName", "");
            flow.add("exchangeName", goods.get("name"));
            flow.addProperty("createTime", System.currentTimeMillis());
            array(server, "catFlows").add(flow);
            JsonObject exchange = new JsonObject();
            exchange.addProperty("uid", uid(user));
            exchange.add("exchangeId", goods.get("id"));
            exchange.add("num", goods.get("catFood"));
            exchange.addProperty("createTime", System.currentTimeMillis());
            array(server, "exchanges").add(exchange);
            return null;
        });

        server.route("gdmmCatFlow/exchangeList", request -> {
            java.util.List<JsonObject> exchanges = new java.util.ArrayList<>();
            for (JsonElement e : mine(server, "exchanges", UserEndpoints.currentUser(server, request))) {
                daysAgoTime(e.getAsJsonObject());
                exchanges.add(e.getAsJsonObject());
            }
            exchanges.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            JsonArray records = new JsonArray();
            for (JsonObject exchange : exchanges) {
                JsonObject goods = exchangeGoods(server, exchange.get("exchangeId").getAsString());
                JsonObject record = new JsonObject();
                record.addProperty("createTime", exchange.get("createTime").getAsString());
                record.add("exchangeName", goods.get("name"));
                record.add("exchangeThumbnail", goods.get("thumbnail"));
                record.add("num", exchange.get("num"));
                records.add(record);
            }
            return page(records, request);
        });

        // invitations (the invite share link names gdmmInvitationPreRegister): friends invited, the rewards of their orders
        server.route("gdmm/invoke", "gdmmInvitationPreRegister", "recommendList", request -> {
            java.util.List<JsonObject> invites = new java.util.ArrayList<>();
            for (JsonElement e : mine(server, "invites", UserEndpoints.currentUser(server, request))) {
                daysAgoTime(e.getAsJsonObject());
                invites.add(e.getAsJsonObject());
            }
            invites.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            JsonArray out = new JsonArray();
            for (JsonObject invite : invites) {
                JsonObject item = new JsonObject();
                item.add("phone", invite.get("phone"));
                item.addProperty("regTime", invite.get("createTime").getAsString());
                out.add(item);
            }
            return page(out, request);
        });

        server.route("gdmm/list", "gdmmInvitationPreRegister", null, request -> {
            JsonArray out = new JsonArray();
            for (JsonObject reward : inMonth(server, "inviteRewards", UserEndpoints.currentUser(server, request), request.require("monthtime"))) {
                JsonObject item = new JsonObject();
                item.add("phone", reward.get("phone"));
                item.add("money", reward.get("money"));
                item.add("status", reward.get("status"));
                item.addProperty("orderTime", reward.get("createTime").getAsString());
                out.add(item);
            }
            return page(out, request);
        });

        server.route("gdmm/invoke", "gdmmInvitationPreRegister", "rewardTotal", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            double money = 0;
            for (JsonObject reward : inMonth(server, "inviteRewards", user, request.require("monthtime"))) {
                String status = reward.get("status").getAsString();
                money += "0".equals(status) || "1".equals(status) ? reward.get("money").getAsDouble() : 0;
            }
            JsonObject total = new JsonObject();
            total.addProperty("money", String.format("%.2f", money));
            total.addProperty("num", mine(server, "invites", user).size());
            return total;
        });

        server.route("gdmm/invoke", "gdmmInvitationPreRegister", "rewardDetail", request -> {
            java.util.Map<String, Double> byDay = new java.util.LinkedHashMap<>();
            for (JsonObject reward : inMonth(server, "inviteRewards", UserEndpoints.currentUser(server, request), request.require("monthtime"))) {
                String status = reward.get("status").getAsString();
                if ("0".equals(status) || "1".equals(status)) {
                    String day = new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date(reward.get("createTime").getAsLong()));
                    byDay.merge(day, reward.get("money").getAsDouble(), Double::sum);
                }
            }
            JsonArray out = new JsonArray();
            byDay.forEach((day, money) -> {
                JsonObject item = new JsonObject();
                item.addProperty("day", day);
                item.addProperty("money", String.format("%.2f", money));
                out.add(item);
            });
            return out;
        });

        // the region store the address editor chooses from
        server.route("gdmm/list", "gdmmRegion", null, request -> array(server, "regions"));
    }
}
