package com.evmetro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stub server's Shopping endpoints: product detail, standards, coupons, the cart, confirm order and pay, shop home, search.
 * The goods are seed/locallife.json's; their products (standards, price, stock), the shops, comments, discussions and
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

        // a shop with its newest goods and its recommended (best selling) goods
        server.route("gdmm/invoke", "gdmmShop", "findById", request -> {
            JsonObject shop = shop(server, request.intParam("id", 0));
            JsonArray goodsList = new JsonArray();
            for (JsonElement e : server.state("locallife").getAsJsonArray("goods")) {
                if (e.getAsJsonObject().get("shopId").getAsInt() == shop.get("shopId").getAsInt()) {
                    goodsList.add(e);
                }
            }
            JsonArray newest = new JsonArray();
            for (int i = goodsList.size() - 1; i >= 0; i--) {
                newest.add(goodsList.get(i));
            }
            List<JsonElement> sorted = new ArrayList<>();
            goodsList.forEach(sorted::add);
            sorted.sort((a, b) -> b.getAsJsonObject().get("salenum").getAsInt() - a.getAsJsonObject().get("salenum").getAsInt());
            JsonArray bySales = new JsonArray();
            sorted.forEach(bySales::add);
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

        // the forum posts that discuss a goods, newest first, paged
        server.route("sqPost/listByGoodsId", request -> {
            int goodsId = request.intParam("goodsId", 0);
            JsonArray posts = new JsonArray();
            String forumId = null;
            String forumName = null;
            for (JsonElement e : shopping(server).getAsJsonArray("discussions")) {
                JsonObject post = e.getAsJsonObject();
                if (post.get("goodsId").getAsInt() == goodsId) {
                    posts.add(post);
                    forumId = post.get("forumId").getAsString();
                    forumName = post.get("forumName").getAsString();
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("forumId", forumId);
            item.addProperty("forumName", forumName);
            item.add("discussInfos", LocalLifeEndpoints.page(posts, request));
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
