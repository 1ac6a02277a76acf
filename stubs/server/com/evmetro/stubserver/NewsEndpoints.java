package com.evmetro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stub server's News endpoints (seed/news.json): the news categories, and the articles of one
 * category, newest first, paged by currentPage/pageSize or, for the next page, older than lastCreateTime;
 * an article's detail with its related news, and its comments with their replies.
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

        server.route("gdmmArticle/detail", request -> {
            String id = request.require("articleId");
            JsonObject article = null;
            for (JsonElement e : server.state("news").getAsJsonArray("articles")) {
                if (id.equals(e.getAsJsonObject().get("articleId").getAsString())) {
                    article = e.getAsJsonObject();
                }
            }
            if (article == null) {
                throw new StubServer.ApiError(40401, "该新闻不存在或已删除");
            }
            // each read counts
            article.addProperty("viewed", String.valueOf(article.get("viewed").getAsInt() + 1));
            JsonObject detail = article.deepCopy();
            JsonObject more = server.state("news").getAsJsonObject("details").getAsJsonObject(id);
            if (more != null) {
                more.entrySet().forEach(field -> detail.add(field.getKey(), field.getValue()));
            }
            detail.addProperty("formatHtml", detail.has("content") ? detail.get("content").getAsString() : "");
            // the newest others of the same category
            java.util.List<JsonObject> related = new java.util.ArrayList<>();
            for (JsonElement e : server.state("news").getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("catId").equals(article.get("catId")) && a != article) {
                    related.add(a);
                }
            }
            related.sort((x, y) -> Long.compare(y.get("createTime").getAsLong(), x.get("createTime").getAsLong()));
            JsonArray relatedNews = new JsonArray();
            related.stream().limit(3).forEach(relatedNews::add);
            detail.add("relatedNewsList", relatedNews);
            detail.addProperty("serverTime", String.valueOf(System.currentTimeMillis()));
            return detail;
        });

        // an article's comments, each with its first three replies; or all replies of one comment
        server.route("gdmmArticleComment/list", request -> {
            String parentId = request.param("parentId");
            String articleId = request.param("articleId");
            JsonArray comments = server.state("news").getAsJsonArray("comments");
            JsonArray out = new JsonArray();
            for (JsonElement e : comments) {
                JsonObject c = e.getAsJsonObject();
                if (parentId != null ? parentId.equals(c.get("parentId").getAsString())
                        : "0".equals(c.get("parentId").getAsString()) && c.get("articleId").getAsString().equals(articleId)) {
                    JsonObject item = ForumEndpoints.withLevel(server, c);
                    if (parentId == null) {
                        JsonArray replies = new JsonArray();
                        int n = 0;
                        for (JsonElement r : comments) {
                            if (c.get("id").equals(r.getAsJsonObject().get("parentId")) && n++ < 3) {
                                replies.add(ForumEndpoints.withLevel(server, r.getAsJsonObject()));
                            }
                        }
                        item.add("commentList", replies);
                        item.addProperty("subCommentSize", n);
                    }
                    out.add(item);
                }
            }
            return out;
        });
    }
}
