package com.evmetro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stub server's News endpoints (seed/news.json): the news categories, and the articles of one
 * category, newest first, paged by currentPage/pageSize or, for the next page, older than lastCreateTime.
 */
final class NewsEndpoints {

    private NewsEndpoints() {
    }

    static void register(final StubServer server) {
        server.route("gdmmArticleCat/list", request -> server.state("news").getAsJsonArray("categories"));

        server.route("gdmmArticle/list", request -> {
            String catId = request.require("catId");
            int currentPage = Math.max(1, request.intParam("currentPage", 1));
            int pageSize = Math.max(1, request.intParam("pageSize", 15));
            String last = request.param("lastCreateTime");
            long before = last == null || last.isEmpty() ? Long.MAX_VALUE : Long.parseLong(last.trim());
            JsonArray matching = new JsonArray();
            for (JsonElement e : server.state("news").getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (catId.equals(a.get("catId").getAsString()) && a.get("createTime").getAsLong() < before) {
                    matching.add(a);
                }
            }
            // newest first
            java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
            matching.forEach(sorted::add);
            sorted.sort((x, y) -> Long.compare(y.getAsJsonObject().get("createTime").getAsLong(),
                    x.getAsJsonObject().get("createTime").getAsLong()));
            // a next page asked by time starts right after that time; otherwise by page number
            int from = before == Long.MAX_VALUE ? (currentPage - 1) * pageSize : 0;
            JsonArray page = new JsonArray();
            for (int i = from; i < sorted.size() && i < from + pageSize; i++) {
                page.add(sorted.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("articleList", page);
            data.addProperty("serverTime", String.valueOf(System.currentTimeMillis()));
            return data;
        });
    }
}
