package com.evmetro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.HashSet;
import java.util.Set;

/**
 * The stub server's LocalLife endpoints: the sections of the local life home (seed/locallife.json):
 * the area categories, and the recommended goods by type, paged; an area's goods types and goods (the area goods list);
 * a shop's goods (the shop home, its in-shop search).
 */
final class LocalLifeEndpoints {

    private LocalLifeEndpoints() {
    }

    static JsonArray page(JsonArray all, StubServer.Request request) {
        int currentPage = Math.max(1, request.intParam("currentPage", 1));
        int pageSize = Math.max(1, request.intParam("pageSize", all.size() == 0 ? 1 : all.size()));
        JsonArray out = new JsonArray();
        long from = (long) (currentPage - 1) * pageSize;
        for (long i = from; i < all.size() && i < from + pageSize; i++) {
            out.add(all.get((int) i));
        }
        return out;
    }

    private static JsonArray typesOf(StubServer server, int areaId) {
        JsonArray types = new JsonArray();
        for (JsonElement e : server.state("locallife").getAsJsonArray("goodsTypes")) {
            if (e.getAsJsonObject().get("areaId").getAsInt() == areaId) {
                types.add(e);
            }
        }
        return types;
    }

    static void register(final StubServer server) {
        // areas under one parent
        server.route("gdmm/list", "gdmmArea", null, request -> {
            int parentId = request.intParam("parentId", 0);
            JsonArray matching = new JsonArray();
            for (JsonElement e : server.state("locallife").getAsJsonArray("areas")) {
                if (e.getAsJsonObject().get("parentId").getAsInt() == parentId) {
                    matching.add(e);
                }
            }
            return page(matching, request);
        });

        // one area, by id
        server.route("gdmm/invoke", "gdmmArea", "findById", request -> {
            for (JsonElement e : server.state("locallife").getAsJsonArray("areas")) {
                if (e.getAsJsonObject().get("id").getAsInt() == request.intParam("id", 0)) {
                    return e;
                }
            }
            throw new StubServer.ApiError(404, "区域不存在");
        });

        // the goods types of an area
        server.route("gdmm/list", "gdmmGoodsType", null, request -> typesOf(server, request.intParam("areaId", 0)));

        // a shop's goods (those whose name holds the keyword, if one is sent), an area's goods (of one of its types, if
        // one is sent), or the goods recommended by type (11: horizontal recommend, 12: hot recommend)
        server.route("gdmm/list", "gdmmGoods", null, request -> {
            if (request.param("areaId") != null) {
                Set<Integer> types = new HashSet<>();
                for (JsonElement t : typesOf(server, request.intParam("areaId", 0))) {
                    int id = t.getAsJsonObject().get("goodsTypeId").getAsInt();
                    if (request.intParam("goodsTypeId", id) == id) {
                        types.add(id);
                    }
                }
                JsonArray found = new JsonArray();
                for (JsonElement e : server.state("locallife").getAsJsonArray("goods")) {
                    if (types.contains(e.getAsJsonObject().get("goodsTypeId").getAsInt())) {
                        found.add(e);
                    }
                }
                return page(found, request);
            }
            if (request.param("shopId") != null) {
                String keyword = request.param("keyword") == null ? "" : request.param("keyword");
                JsonArray found = new JsonArray();
                for (JsonElement e : ShoppingEndpoints.shopGoods(server, request.intParam("shopId", 0), request.intParam("sort", 1))) {
                    if (e.getAsJsonObject().get("name").getAsString().contains(keyword)) {
                        found.add(e);
                    }
                }
                return page(found, request);
            }
            int type = request.intParam("type", 0);
            JsonArray matching = new JsonArray();
            for (JsonElement e : server.state("locallife").getAsJsonArray("goods")) {
                JsonArray types = e.getAsJsonObject().getAsJsonArray("recommendTypes");
                for (JsonElement t : types) {
                    if (t.getAsInt() == type) {
                        matching.add(e);
                        break;
                    }
                }
            }
            return page(matching, request);
        });
    }
}
