package com.evmetro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stub server's Shopping endpoints: product detail, standards, coupons, the cart, confirm order and pay, shop home, search.
 * The goods are seed/locallife.json's; their products (standards, price, stock), the shops, comments, the discussions' forum and
 * each user's cart are seed/shopping.json's.
 */
final class ShoppingEndpoints {

    private ShoppingEndpoints() {
    }

    private static JsonObject shopping(StubServer server) {
        return server.state("shopping");
    }

    static JsonObject goods(StubServer server, int goodsId) throws StubServer.ApiError {
        for (JsonElement e : server.state("locallife").getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("goodsId").getAsInt() == goodsId) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(404, "商品不存在");
    }

    static JsonObject product(StubServer server, int productId) throws StubServer.ApiError {
        for (JsonElement e : shopping(server).getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("id").getAsInt() == productId) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(404, "商品不存在");
    }

    private static JsonArray productsOf(StubServer server, int goodsId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : shopping(server).getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("goodsId").getAsInt() == goodsId) {
                out.add(e);
            }
        }
        return out;
    }

    static JsonObject shop(StubServer server, int shopId) throws StubServer.ApiError {
        for (JsonElement e : shopping(server).getAsJsonArray("shops")) {
            if (e.getAsJsonObject().get("shopId").getAsInt() == shopId) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(404, "店铺不存在");
    }

    /** One product as the app's ProductInfo (id is the product's): the goods' fields with the product's own. */
    static JsonObject productInfo(StubServer server, JsonObject product) throws StubServer.ApiError {
        JsonObject goods = goods(server, product.get("goodsId").getAsInt());
        JsonObject info = new JsonObject();
        info.add("goodsId", goods.get("goodsId"));
        info.add("name", goods.get("name"));
        info.add("title", goods.get("title"));
        info.add("thumbnail", goods.get("thumbnail"));
        info.add("imgUrl", goods.get("imgUrl"));
        info.add("catId", goods.get("catId"));
        info.add("type", goods.get("type"));
        info.add("salenum", goods.get("salenum"));
        info.add("showOriginalPrice", goods.get("showMarketPrice"));
        info.add("showSellnum", goods.get("showSellnum"));
        info.addProperty("showStock", 0);
        for (Map.Entry<String, JsonElement> field : product.entrySet()) {
            info.add(field.getKey(), field.getValue());
        }
        int now = (int) (System.currentTimeMillis() / 1000);
        info.addProperty("systemTime", now);
        if (!info.has("startTime")) {
            info.addProperty("startTime", now - 86400);
        }
        if (!info.has("endTime")) {
            info.addProperty("endTime", now + 365 * 86400);
        }
        return info;
    }

    /** A shop's goods sorted as the shop home asks: 1 recommended (seed order), 2 by sales, 3 price falling, 4 price rising. */
    static JsonArray shopGoods(StubServer server, int shopId, int sort) {
        List<JsonElement> goods = new ArrayList<>();
        for (JsonElement e : server.state("locallife").getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("shopId").getAsInt() == shopId) {
                goods.add(e);
            }
        }
        switch (sort) {
            case 2:
                goods.sort((a, b) -> b.getAsJsonObject().get("salenum").getAsInt() - a.getAsJsonObject().get("salenum").getAsInt());
                break;
            case 3:
                goods.sort((a, b) -> Double.compare(b.getAsJsonObject().get("price").getAsDouble(), a.getAsJsonObject().get("price").getAsDouble()));
                break;
            case 4:
                goods.sort((a, b) -> Double.compare(a.getAsJsonObject().get("price").getAsDouble(), b.getAsJsonObject().get("price").getAsDouble()));
                break;
            default:
                break;
        }
        JsonArray out = new JsonArray();
        goods.forEach(out::add);
        return out;
    }

    /** Whether the signed-in user (if any) asked to be reminded of a snap-up product. */
    private static boolean reminded(StubServer server, StubServer.Request request, int productId) {
        int uid;
        try {
            uid = UserEndpoints.currentUser(server, request).get("uid").getAsInt();
        } catch (StubServer.ApiError signedOut) {
            return false;
        }
        for (JsonElement e : shopping(server).getAsJsonArray("reminds")) {
            if (e.getAsJsonObject().get("uid").getAsInt() == uid && e.getAsJsonObject().get("productId").getAsInt() == productId) {
                return true;
            }
        }
        return false;
    }

    /** The signed-in user's cart items: {cartItemId, productId, num}. */
    static JsonArray cartOf(StubServer server, StubServer.Request request) throws StubServer.ApiError {
        int uid = UserEndpoints.currentUser(server, request).get("uid").getAsInt();
        JsonArray carts = shopping(server).getAsJsonArray("carts");
        for (JsonElement e : carts) {
            if (e.getAsJsonObject().get("uid").getAsInt() == uid) {
                return e.getAsJsonObject().getAsJsonArray("items");
            }
        }
        JsonObject cart = new JsonObject();
        cart.addProperty("uid", uid);
        cart.add("items", new JsonArray());
        carts.add(cart);
        return cart.getAsJsonArray("items");
    }

    private static Set<String> standardIds(String specificationString) {
        Set<String> ids = new HashSet<>();
        if (specificationString == null || specificationString.isEmpty()) {
            return ids;
        }
        for (String item : specificationString.split("_")) {
            String[] parts = item.split("-");
            if (parts.length == 5) {
                ids.add(parts[2]);
            }
        }
        return ids;
    }

    /** The products of a productJson ({"list":[{shopId, remark, products:[{id, num}]}]} or {"products":[...]}), checked as an order needs them. */
    private static JsonArray orderedShops(StubServer server, String productJson) throws StubServer.ApiError {
        if (productJson == null || productJson.isEmpty()) {
            throw new StubServer.ApiError(400, "请选择商品");
        }
        JsonObject json = JsonParser.parseString(productJson).getAsJsonObject();
        JsonArray shops = json.has("list") ? json.getAsJsonArray("list") : new JsonArray();
        if (!json.has("list")) {
            shops.add(json);
        }
        int now = (int) (System.currentTimeMillis() / 1000);
        for (JsonElement s : shops) {
            for (JsonElement p : s.getAsJsonObject().getAsJsonArray("products")) {
                JsonObject ordered = p.getAsJsonObject();
                JsonObject product = product(server, ordered.get("id").getAsInt());
                String name = goods(server, product.get("goodsId").getAsInt()).get("name").getAsString();
                if (product.get("status").getAsInt() == 2) {
                    throw new StubServer.ApiError(30003, name + " 已下架");
                }
                if (product.has("startTime") && product.get("startTime").getAsInt() > now) {
                    throw new StubServer.ApiError(30004, name + " 尚未开始销售");
                }
                if (product.has("endTime") && product.get("endTime").getAsInt() < now) {
                    throw new StubServer.ApiError(30005, name + " 已过期");
                }
                if (ordered.get("num").getAsInt() > product.get("stock").getAsInt()) {
                    throw new StubServer.ApiError(30001, name + " 库存不足");
                }
            }
        }
        return shops;
    }

    /** The shipping fee of one shop's products: the shop's fee for goods to deliver, none from its free amount on. */
    private static double shippingFee(StubServer server, int shopId, JsonArray products) throws StubServer.ApiError {
        JsonObject shop = shop(server, shopId);
        double amount = 0;
        boolean deliver = false;
        for (JsonElement p : products) {
            JsonObject product = product(server, p.getAsJsonObject().get("id").getAsInt());
            amount += product.get("price").getAsDouble() * p.getAsJsonObject().get("num").getAsInt();
            deliver |= (goods(server, product.get("goodsId").getAsInt()).get("type").getAsInt() & 1) == 1;
        }
        return !deliver || amount >= shop.get("freeShippingAmount").getAsDouble() ? 0 : shop.get("shippingFee").getAsDouble();
    }

    /** A product's standards ("x-类别-id-名称-编码_...") as the app shows them: "类别:名称 类别:名称". */
    private static String specificationText(String specificationString) {
        StringBuilder text = new StringBuilder();
        for (String item : specificationString.split("_")) {
            String[] parts = item.split("-");
            if (parts.length == 5) {
                text.append(text.length() > 0 ? " " : "").append(parts[1]).append(":").append(parts[3]);
            }
        }
        return text.toString();
    }

    /** The signed-in user's orders of one bank payment (orderIdForBank), or the error the app shows. */
    private static List<JsonObject> bankOrders(StubServer server, StubServer.Request request) throws StubServer.ApiError {
        JsonObject user = UserEndpoints.currentUser(server, request);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : OrderEndpoints.orders(server)) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("uid").getAsInt() == user.get("uid").getAsInt() && order.has("orderIdForBank")
                    && order.get("orderIdForBank").getAsString().equals(request.param("orderIdForBank"))) {
                out.add(order);
            }
        }
        if (out.isEmpty()) {
            throw new StubServer.ApiError(404, "订单不存在");
        }
        return out;
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The page currentPage (from 1) of pageSize items. */
    private static JsonArray page(List<JsonElement> items, StubServer.Request request) {
        int pageSize = request.intParam("pageSize", 10);
        int from = (request.intParam("currentPage", 1) - 1) * pageSize;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < items.size() && i < from + pageSize; i++) {
            out.add(items.get(i));
        }
        return out;
    }

    static void register(final StubServer server) {
        // the detail of one goods: its fields, every standard of its products, the default product
        server.route("gdmm/invoke", "gdmmGoods", "findById", request -> {
            JsonObject goods = goods(server, request.intParam("id", 0));
            JsonArray products = productsOf(server, goods.get("goodsId").getAsInt());
            JsonObject detail = new JsonObject();
            detail.add("goodsId", goods.get("goodsId"));
            detail.add("name", goods.get("name"));
            detail.add("desc", goods.get("title"));
            detail.add("thumbnail", goods.get("thumbnail"));
            detail.add("catId", goods.get("catId"));
            detail.add("goodsType", goods.get("type"));
            detail.add("shopId", goods.get("shopId"));
            detail.add("detailStr", goods.get("detailStr"));
            detail.add("showOriginalPrice", goods.get("showMarketPrice"));
            detail.addProperty("showStock", 0);
            JsonArray images = new JsonArray();
            for (String url : goods.get("imgUrl").getAsString().split(",")) {
                images.add(url);
            }
            detail.add("imageUrls", images);
            detail.add("videoUrl", goods.get("videoUrl"));
            Map<String, String> standards = new LinkedHashMap<>();
            JsonObject defaultProduct = null;
            for (JsonElement e : products) {
                JsonObject product = e.getAsJsonObject();
                String spec = product.get("specificationString").getAsString();
                if (!spec.isEmpty()) {
                    for (String item : spec.split("_")) {
                        standards.put(item, item);
                    }
                }
                if (defaultProduct == null || defaultProduct.get("stock").getAsInt() <= 0 && product.get("stock").getAsInt() > 0) {
                    defaultProduct = product;
                }
            }
            detail.addProperty("standardString", String.join("_", standards.keySet()));
            detail.addProperty("isRushPurchaseRemind", defaultProduct != null && reminded(server, request, defaultProduct.get("id").getAsInt()) ? 1 : 0);
            detail.add("defaultProductInfo", defaultProduct == null ? null : productInfo(server, defaultProduct));
            return detail;
        });

        // the product of a goods whose standards are the label ids in idStr ("11_21")
        server.route("gdmm/invoke", "gdmmGoods", "findProduct", request -> {
            Set<String> wanted = new HashSet<>(Arrays.asList(request.require("idStr").split("_")));
            for (JsonElement e : productsOf(server, request.intParam("goodsId", 0))) {
                JsonObject product = e.getAsJsonObject();
                if (standardIds(product.get("specificationString").getAsString()).equals(wanted)) {
                    return productInfo(server, product);
                }
            }
            throw new StubServer.ApiError(404, "该规格的商品不存在");
        });

        // the freight of one unit of a product (the checkout's rule), the shop's free amount, the goods' coupons
        server.route("gdmm/invoke", "gdmmGoods", "findAdditional", request -> {
            JsonObject product = product(server, request.intParam("productId", 0));
            int shopId = goods(server, product.get("goodsId").getAsInt()).get("shopId").getAsInt();
            JsonArray one = new JsonArray();
            JsonObject unit = new JsonObject();
            unit.add("id", product.get("id"));
            unit.addProperty("num", 1);
            one.add(unit);
            JsonArray coupons = WalletEndpoints.goodsCoupons(server, product.get("goodsId").getAsInt());
            JsonObject info = new JsonObject();
            info.addProperty("freightPrice", shippingFee(server, shopId, one));
            info.add("freePrice", shop(server, shopId).get("freeShippingAmount"));
            info.addProperty("hasCoupon", coupons.size() > 0 && request.intParam("canUseCoupon", 0) == 1 ? 1 : 0);
            info.add("couponName", coupons.size() > 0 ? coupons.get(0).getAsJsonObject().get("name") : null);
            return info;
        });

        // reminds the signed-in user of a snap-up product before it starts
        server.route("gdmm/invoke", "gdmmGoods", "rushPurchaseRemind", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonObject product = product(server, request.intParam("id", 0));
            if (product.get("startTime") == null || product.get("startTime").getAsInt() <= System.currentTimeMillis() / 1000) {
                throw new StubServer.ApiError(30006, "抢购已开始");
            }
            if (!reminded(server, request, product.get("id").getAsInt())) {
                JsonObject remind = new JsonObject();
                remind.add("uid", user.get("uid"));
                remind.add("productId", product.get("id"));
                shopping(server).getAsJsonArray("reminds").add(remind);
            }
            return null;
        });

        // a shop with its newest goods and its recommended (best selling) goods
        server.route("gdmm/invoke", "gdmmShop", "findById", request -> {
            JsonObject shop = shop(server, request.intParam("id", 0));
            JsonArray goodsList = shopGoods(server, shop.get("shopId").getAsInt(), 1);
            JsonArray newest = new JsonArray();
            for (int i = goodsList.size() - 1; i >= 0; i--) {
                newest.add(goodsList.get(i));
            }
            JsonArray bySales = shopGoods(server, shop.get("shopId").getAsInt(), 2);
            JsonObject info = shop.deepCopy();
            info.addProperty("shopGoodsNum", String.valueOf(goodsList.size()));
            info.add("lastGoodsList", newest);
            info.add("recommendList", bySales);
            return info;
        });

        // the comments of a goods, its average rank and the count of each comment label
        server.route("gdmm/invoke", "gdmmComment", "goodsCommentList", request -> {
            int goodsId = request.intParam("id", 0);
            JsonArray comments = new JsonArray();
            Map<String, Integer> labels = new LinkedHashMap<>();
            float rankSum = 0;
            for (JsonElement e : shopping(server).getAsJsonArray("comments")) {
                JsonObject comment = e.getAsJsonObject();
                if (comment.get("goodsId").getAsInt() == goodsId) {
                    comments.add(comment);
                    rankSum += comment.get("commentRank").getAsFloat();
                    for (JsonElement label : comment.getAsJsonArray("labels")) {
                        labels.merge(label.getAsString(), 1, Integer::sum);
                    }
                }
            }
            JsonArray labelInfos = new JsonArray();
            int labelId = 1;
            for (Map.Entry<String, Integer> label : labels.entrySet()) {
                JsonObject info = new JsonObject();
                info.addProperty("id", labelId++);
                info.addProperty("name", label.getKey());
                info.addProperty("num", label.getValue());
                info.addProperty("rank", 1);
                labelInfos.add(info);
            }
            JsonObject item = new JsonObject();
            item.addProperty("avgCommentRank", comments.size() == 0 ? 0 : rankSum / comments.size());
            item.addProperty("totalCommentNum", comments.size());
            item.add("commentInfos", comments);
            item.add("labelInfos", labelInfos);
            return item;
        });

        // the forum posts made for a goods (the forum store), newest first, paged; a goods is discussed in the forum discussForumId
        server.route("sqPost/listByGoodsId", request -> {
            String goodsId = String.valueOf(request.intParam("goodsId", 0));
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject p : ForumEndpoints.posts(server)) {
                if (goodsId.equals(ForumEndpoints.stringOf(p, "goodsId"))) {
                    JsonObject d = new JsonObject();
                    d.add("id", p.get("id"));
                    d.add("postId", p.get("id"));
                    JsonObject written = ForumEndpoints.withLevel(server, p);
                    for (String f : new String[]{"subject", "uid", "userName", "imgUrl", "medalLevel", "color"}) {
                        d.add(f, written.get(f));
                    }
                    d.addProperty("isAnonymous", ForumEndpoints.intOf(p, "anonymous"));
                    d.addProperty("updateTime", p.get("createTime").getAsLong()); // DiscussAdapter formats ms
                    posts.add(d);
                }
            }
            posts.sort(java.util.Comparator.comparingLong((JsonObject d) -> d.get("id").getAsLong()).reversed());
            JsonObject forum = ForumEndpoints.forum(server, shopping(server).get("discussForumId").getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("forumId", forum.get("id").getAsString());
            item.add("forumName", forum.get("name"));
            item.add("discussInfos", ForumEndpoints.page(posts, request));
            return item;
        });

        // puts a product in the signed-in user's cart (a product already there gains the number)
        server.route("gdmm/save", "gdmmCartItem", null, request -> {
            JsonArray items = cartOf(server, request);
            JsonObject product = product(server, request.intParam("productId", 0));
            int num = Math.max(1, request.intParam("num", 1));
            JsonObject item = null;
            for (JsonElement e : items) {
                if (e.getAsJsonObject().get("productId").getAsInt() == product.get("id").getAsInt()) {
                    item = e.getAsJsonObject();
                }
            }
            int total = num + (item == null ? 0 : item.get("num").getAsInt());
            if (total > product.get("stock").getAsInt()) {
                throw new StubServer.ApiError(30001, "库存不足");
            }
            if (item == null) {
                item = new JsonObject();
                JsonObject state = shopping(server);
                int id = state.get("nextCartItemId").getAsInt();
                state.addProperty("nextCartItemId", id + 1);
                item.addProperty("cartItemId", id);
                item.add("productId", product.get("id"));
                items.add(item);
            }
            item.addProperty("num", total);
            return null;
        });

        // the signed-in user's cart grouped by shop, each item as the app's CartChild
        server.route("gdmm/list", "gdmmCartItem", null, request -> {
            request.serverTime /= 1000; // CartAdapter counts the products' times in seconds
            Map<Integer, JsonObject> groups = new LinkedHashMap<>();
            for (JsonElement e : cartOf(server, request)) {
                JsonObject item = e.getAsJsonObject();
                JsonObject product = product(server, item.get("productId").getAsInt());
                JsonObject goods = goods(server, product.get("goodsId").getAsInt());
                JsonObject shop = shop(server, goods.get("shopId").getAsInt());
                JsonObject group = groups.get(shop.get("shopId").getAsInt());
                if (group == null) {
                    group = new JsonObject();
                    group.add("shopId", shop.get("shopId"));
                    group.add("shopName", shop.get("shopName"));
                    group.add("productList", new JsonArray());
                    groups.put(shop.get("shopId").getAsInt(), group);
                }
                JsonObject info = productInfo(server, product);
                JsonObject child = new JsonObject();
                child.add("cartItemId", item.get("cartItemId"));
                child.add("num", item.get("num"));
                child.add("productId", product.get("id"));
                child.add("goodsId", goods.get("goodsId"));
                child.add("goodsName", goods.get("name"));
                child.add("goodsType", goods.get("type"));
                child.add("thumbnail", goods.get("thumbnail"));
                child.add("price", product.get("price"));
                child.add("marketPrice", product.get("marketPrice"));
                child.add("specificationString", product.get("specificationString"));
                child.add("productStock", product.get("stock"));
                child.add("productStatus", product.get("status"));
                child.add("productStartTime", info.get("startTime"));
                child.add("productEndTime", info.get("endTime"));
                child.addProperty("lowerOrders", 1);
                child.addProperty("upperOrders", 0);
                child.addProperty("canUseCoupon", 1);
                child.addProperty("isBank", goods.has("bankCode") ? 1 : 0);
                for (String f : new String[] {"bankAreaId", "bankName", "bankCode", "bankDisplay"}) {
                    if (goods.has(f)) {
                        child.add(f, goods.get(f));
                    }
                }
                group.getAsJsonArray("productList").add(child);
            }
            JsonArray out = new JsonArray();
            groups.values().forEach(out::add);
            return out;
        });

        // changes the number of one cart item; more than the stock is refused
        server.route("gdmm/update", "gdmmCartItem", null, request -> {
            int cartItemId = request.intParam("cartItemId", 0);
            int num = request.intParam("num", 0);
            for (JsonElement e : cartOf(server, request)) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("cartItemId").getAsInt() == cartItemId) {
                    if (num < 1) {
                        throw new StubServer.ApiError(30002, "购买数量至少为 1");
                    }
                    if (num > product(server, item.get("productId").getAsInt()).get("stock").getAsInt()) {
                        throw new StubServer.ApiError(30001, "库存不足");
                    }
                    item.addProperty("num", num);
                    return null;
                }
            }
            throw new StubServer.ApiError(404, "购物车中没有该商品");
        });

        // removes the cart items whose ids are joined by "_" ("1_2_")
        server.route("gdmm/delete", "gdmmCartItem", null, request -> {
            Set<String> ids = new HashSet<>(Arrays.asList(request.require("cartItemIds").split("_")));
            JsonArray items = cartOf(server, request);
            for (int i = items.size() - 1; i >= 0; i--) {
                if (ids.contains(items.get(i).getAsJsonObject().get("cartItemId").getAsString())) {
                    items.remove(i);
                }
            }
            return null;
        });

        // the shipping fee of one shop's products
        server.route("gdmm/invoke", "gdmmOrder", "queryShippingFee", request -> {
            JsonObject products = JsonParser.parseString(request.require("products")).getAsJsonObject();
            JsonObject fee = new JsonObject();
            fee.addProperty("shippingFee", shippingFee(server, request.intParam("shop_id", 0), products.getAsJsonArray("products")));
            return fee;
        });

        // checks before an order: every product on shelf, in its time and in stock
        server.route("gdmm/invoke", "gdmmOrder", "check", request -> {
            UserEndpoints.currentUser(server, request);
            String productJson = request.param("productJson");
            if (productJson == null || productJson.isEmpty()) {
                productJson = "{\"products\":[{\"id\":" + request.intParam("productId", 0) + ",\"num\":" + request.intParam("num", 1) + "}]}";
            }
            orderedShops(server, productJson);
            return null;
        });

        // pays an order from the balance: the pay password, then the balance; one order a shop, the stock and
        // the balance go down, the products leave the cart. A bank area's order (type 4) is paid on the bank's page:
        // it is made unpaid (status 0), without the pay password or the balance
        server.route("gdmm/save", "gdmmOrder", null, request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonArray shops = orderedShops(server, request.param("productJson"));
            boolean bank = request.intParam("type", 0) == 4;
            if (!bank && !user.has("payPassword")) {
                throw new StubServer.ApiError(30021, "请先设置支付密码");
            }
            if (!bank && !user.get("payPassword").getAsString().equals(request.param("payPassword"))) {
                throw new StubServer.ApiError(30022, "支付密码错误");
            }
            double amountAll = 0;
            double shippingAll = 0;
            for (JsonElement s : shops) {
                JsonObject shopOrder = s.getAsJsonObject();
                for (JsonElement p : shopOrder.getAsJsonArray("products")) {
                    amountAll += product(server, p.getAsJsonObject().get("id").getAsInt()).get("price").getAsDouble()
                            * p.getAsJsonObject().get("num").getAsInt();
                }
                shippingAll += shippingFee(server, shopOrder.get("shopId").getAsInt(), shopOrder.getAsJsonArray("products"));
            }
            // the coupon and red envelopes chosen at the checkout take off the goods' amount, as its PromotionLayout does
            double[] discount = WalletEndpoints.orderDiscount(server, user, request.param("productJson"),
                    request.param("couponIds"), request.param("redEnvelopeIds"));
            double pay = round2(Math.max(0, Math.max(0, amountAll - discount[0]) - discount[1]) + shippingAll);
            JsonObject balance = user.getAsJsonObject("balance");
            double taken = bank ? 0 : pay;
            if (balance.get("availableAmount").getAsDouble() < taken) {
                throw new StubServer.ApiError(30020, "余额不足");
            }
            balance.addProperty("availableAmount", round2(balance.get("availableAmount").getAsDouble() - taken));
            balance.addProperty("totalAmount", round2(balance.get("totalAmount").getAsDouble() - taken));
            WalletEndpoints.useCouponsAndRedEnvelopes(server, user, request.param("couponIds"), request.param("redEnvelopeIds"));
            double couponLeft = discount[0];
            double redLeft = discount[1];
            StringBuilder shopNames = new StringBuilder();

            JsonArray orders = OrderEndpoints.orders(server);
            int nextId = 5001;
            for (JsonElement e : orders) {
                nextId = Math.max(nextId, e.getAsJsonObject().get("orderId").getAsInt() + 1);
            }
            long now = System.currentTimeMillis();
            String parentOrderSn = "P" + now;
            JsonArray created = new JsonArray();
            JsonArray cart = cartOf(server, request);
            for (JsonElement s : shops) {
                JsonObject shopOrder = s.getAsJsonObject();
                JsonObject shop = shop(server, shopOrder.get("shopId").getAsInt());
                int orderId = nextId++;
                double fee = shippingFee(server, shop.get("shopId").getAsInt(), shopOrder.getAsJsonArray("products"));
                JsonArray items = new JsonArray();
                double amount = 0;
                int productNum = 0;
                int cardNum = 0;
                for (JsonElement p : shopOrder.getAsJsonArray("products")) {
                    int num = p.getAsJsonObject().get("num").getAsInt();
                    JsonObject product = product(server, p.getAsJsonObject().get("id").getAsInt());
                    JsonObject goods = goods(server, product.get("goodsId").getAsInt());
                    product.addProperty("stock", product.get("stock").getAsInt() - num);
                    goods.addProperty("stock", goods.get("stock").getAsInt() - num);
                    goods.addProperty("salenum", goods.get("salenum").getAsInt() + num);
                    for (int i = cart.size() - 1; i >= 0; i--) {
                        if (cart.get(i).getAsJsonObject().get("productId").getAsInt() == product.get("id").getAsInt()) {
                            cart.remove(i);
                        }
                    }
                    JsonObject item = new JsonObject();
                    item.addProperty("id", orderId * 10 + items.size());
                    item.addProperty("orderId", orderId);
                    item.add("goodsId", goods.get("goodsId"));
                    item.add("productId", product.get("id"));
                    item.add("goodsType", goods.get("type"));
                    item.add("goodsName", goods.get("name"));
                    item.add("thumbnail", goods.get("thumbnail"));
                    item.addProperty("num", num);
                    item.addProperty("specifications", specificationText(product.get("specificationString").getAsString()));
                    item.add("productPrice", product.get("price"));
                    item.add("productMarketPrice", product.get("marketPrice"));
                    item.addProperty("status", OrderEndpoints.WAIT_DELIVERY);
                    item.addProperty("canRefundAmount", String.format("%.2f", product.get("price").getAsDouble() * num));
                    if (goods.get("type").getAsInt() == 2) {
                        // a voucher: one code a piece, to be used (12); the order waits for use once all its goods are vouchers
                        JsonArray cards = new JsonArray();
                        for (int k = 0; k < num; k++) {
                            JsonObject card = new JsonObject();
                            card.addProperty("cardSn", String.format("8802%04d%04d", orderId % 10000, items.size() * 100 + k + 1));
                            card.addProperty("endTime", now + 365L * 86400 * 1000);
                            card.addProperty("status", 0);
                            cards.add(card);
                        }
                        item.add("goodsCardList", cards);
                        item.addProperty("status", 12);
                        cardNum += num;
                    }
                    items.add(item);
                    amount += product.get("price").getAsDouble() * num;
                    productNum += num;
                }
                JsonObject order = new JsonObject();
                order.add("uid", user.get("uid"));
                order.addProperty("orderId", orderId);
                order.addProperty("orderSn", String.valueOf(now) + orderId);
                order.addProperty("parentOrderSn", parentOrderSn);
                order.addProperty("type", 0);
                order.addProperty("status", cardNum == productNum ? 12 : OrderEndpoints.WAIT_DELIVERY);
                order.addProperty("isSendGroupCard", cardNum > 0 ? 1 : 0);
                order.addProperty("goodsCardTotalNum", cardNum);
                order.addProperty("goodsCardCanUseNum", cardNum);
                order.add("shopId", shop.get("shopId"));
                order.add("shopName", shop.get("shopName"));
                order.add("shopPhone", shop.get("tell"));
                order.add("shopAddress", shop.get("address"));
                order.add("shopImgUrl", shop.get("imgurl"));
                order.add("userMobile", user.get("phone"));
                // the recipient: the address chosen at the checkout (wallet's address store)
                for (JsonElement e : server.state("wallet").getAsJsonArray("addresses")) {
                    JsonObject address = e.getAsJsonObject();
                    if (address.get("userAddressId").getAsString().equals(request.param("addressId"))) {
                        order.add("consignee", address.get("consignee"));
                        order.add("phone", address.get("phone"));
                        order.add("regionName", address.get("regionName"));
                        order.add("address", address.get("addressName"));
                    }
                }
                order.addProperty("createTime", now);
                order.addProperty("payTime", now);
                order.addProperty("payMethodName", "余额支付");
                order.addProperty("productNum", productNum);
                order.addProperty("totalAmount", round2(amount + fee));
                order.addProperty("totalShippingFee", fee);
                order.addProperty("shippingFee", fee);
                order.addProperty("amount", round2(amount + fee));
                double coupon = Math.min(couponLeft, amount);
                double red = Math.min(redLeft, amount - coupon);
                couponLeft -= coupon;
                redLeft -= red;
                shopNames.append(shopNames.length() == 0 ? "" : "、").append(shop.get("shopName").getAsString());
                order.addProperty("amountPay", round2(amount + fee - coupon - red));
                order.addProperty("couponAmount", round2(coupon));
                order.addProperty("redAmount", round2(red));
                order.addProperty("remark", shopOrder.has("remark") && !shopOrder.get("remark").isJsonNull() ? shopOrder.get("remark").getAsString() : "");
                order.add("orderItemList", items);
                if (bank) {
                    OrderEndpoints.setStatus(order, 0);
                    order.remove("payTime");
                    JsonObject bankGoods = goods(server, items.get(0).getAsJsonObject().get("goodsId").getAsInt());
                    order.addProperty("payMethodName", bankGoods.has("bankDisplay") ? bankGoods.get("bankDisplay").getAsString() : request.param("code"));
                    order.addProperty("orderIdForBank", created.size() == 0 ? orderId : created.get(0).getAsJsonObject().get("orderId").getAsInt());
                }
                orders.add(order);
                created.add(order);
            }
            if (bank) {
                JsonObject answer = new JsonObject();
                answer.add("orderIdForBank", created.get(0).getAsJsonObject().get("orderId"));
                answer.addProperty("ccbUrl", server.url("bank/pay?orderId=" + created.get(0).getAsJsonObject().get("orderId")));
                return answer;
            }
            WalletEndpoints.addBalanceRecord(server, user, "购物消费 - " + shopNames, -pay);
            JsonObject answer = new JsonObject();
            answer.add("orderList", created);
            answer.add("orderIdForBank", created.get(0).getAsJsonObject().get("orderId"));
            answer.addProperty("parentOrderSn", parentOrderSn);
            answer.addProperty("amountAll", round2(amountAll));
            answer.addProperty("shippingFree", round2(shippingAll));
            answer.addProperty("amountAllPay", pay);
            answer.addProperty("couponAmountAll", round2(discount[0] - couponLeft));
            answer.addProperty("redAmountAll", round2(discount[1] - redLeft));
            return answer;
        });

        // a bank area's order: the bank's payment page (ABC, BOC: with the payment's parameters), and whether the bank has
        // paid it (the bank's page is a stand-in, so it stays unpaid)
        server.route("abc/getAbcUrl", request -> {
            bankOrders(server, request);
            JsonObject item = new JsonObject();
            item.addProperty("bankUrl", server.url("bank/pay?orderId=" + request.param("orderIdForBank")));
            return item;
        });
        server.route("boc/getBocUrl", request -> {
            double amount = 0;
            for (JsonObject order : bankOrders(server, request)) {
                amount += order.get("amountPay").getAsDouble();
            }
            long now = System.currentTimeMillis();
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMddHHmmss");
            JsonObject item = new JsonObject();
            item.addProperty("bankUrl", server.url("bank/pay"));
            item.addProperty("merchantNo", "ZNJ");
            item.addProperty("orderNo", request.param("orderIdForBank"));
            item.addProperty("payType", "1");
            item.addProperty("curCode", "001");
            item.addProperty("orderAmount", round2(amount));
            item.addProperty("orderTime", format.format(new java.util.Date(now)));
            item.addProperty("orderNote", "掌上南京订单");
            item.addProperty("orderUrl", server.url("bank/pay?orderId=" + request.param("orderIdForBank")));
            item.addProperty("orderTimeoutDate", format.format(new java.util.Date(now + 30 * 60 * 1000L)));
            item.addProperty("signData", "");
            return item;
        });
        server.route("gdmm/invoke", "gdmmOrder", "paySuccess", request -> {
            JsonArray list = new JsonArray();
            double amount = 0;
            for (JsonObject order : bankOrders(server, request)) {
                if (OrderEndpoints.status(order) == 0) {
                    throw new StubServer.ApiError(400, "订单未支付");
                }
                list.add(order);
                amount += order.get("amountPay").getAsDouble();
            }
            JsonObject answer = new JsonObject();
            answer.add("orderList", list);
            answer.add("parentOrderSn", list.get(0).getAsJsonObject().get("parentOrderSn"));
            answer.addProperty("amountAllPay", round2(amount));
            return answer;
        });

        // goods the buyer may like after paying: the hot recommended goods not in the order
        server.route("gdmm/invoke", "gdmmGoods", "goodsListLove", request -> {
            Set<Integer> bought = new HashSet<>();
            for (JsonElement e : OrderEndpoints.orders(server)) {
                JsonObject order = e.getAsJsonObject();
                if (order.has("parentOrderSn") && order.get("parentOrderSn").getAsString().equals(request.param("parentOrderSn"))) {
                    for (JsonElement item : order.getAsJsonArray("orderItemList")) {
                        bought.add(item.getAsJsonObject().get("goodsId").getAsInt());
                    }
                }
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : server.state("locallife").getAsJsonArray("goods")) {
                if (!bought.contains(e.getAsJsonObject().get("goodsId").getAsInt())) {
                    out.add(e);
                }
            }
            return out;
        });

        // goods whose name or title holds the keyword, sorted as the search result asks (1 sales, 2 seed order,
        // 3 price falling, 4 price rising), one page of them
        server.route("gdmm/invoke", "gdmmGoods", "elasticSearch", request -> {
            String keyword = request.param("keyword") == null ? "" : request.param("keyword");
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : server.state("locallife").getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("name").getAsString().contains(keyword)
                        || (g.has("title") && g.get("title").getAsString().contains(keyword))) {
                    found.add(e);
                }
            }
            switch (request.intParam("sort", 2)) {
                case 1:
                    found.sort((a, b) -> b.getAsJsonObject().get("salenum").getAsInt() - a.getAsJsonObject().get("salenum").getAsInt());
                    break;
                case 3:
                    found.sort((a, b) -> Double.compare(b.getAsJsonObject().get("price").getAsDouble(), a.getAsJsonObject().get("price").getAsDouble()));
                    break;
                case 4:
                    found.sort((a, b) -> Double.compare(a.getAsJsonObject().get("price").getAsDouble(), b.getAsJsonObject().get("price").getAsDouble()));
                    break;
                default:
                    break;
            }
            return page(found, request);
        });

        // shops whose name holds the keyword, one page of them
        server.route("gdmm/invoke", "gdmmShop", "elasticSearch", request -> {
            String keyword = request.param("keyword") == null ? "" : request.param("keyword");
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : shopping(server).getAsJsonArray("shops")) {
                if (e.getAsJsonObject().get("shopName").getAsString().contains(keyword)) {
                    found.add(e);
                }
            }
            return page(found, request);
        });

        // the number of goods in the signed-in user's cart
        server.route("gdmm/invoke", "gdmmCartItem", "totalNum", request -> {
            int total = 0;
            for (JsonElement e : cartOf(server, request)) {
                total += e.getAsJsonObject().get("num").getAsInt();
            }
            JsonObject count = new JsonObject();
            count.addProperty("totalNum", total);
            return count;
        });
    }
}
