package com.evmetro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The stub server's Forum endpoints (seed/forum.json): the forum groups with their child forums, the
 * posts (hot ones paged by the last id seen, or one forum's paged by page number), and the child forums
 * the signed-in user follows (the user's sqForumIds).
 */
final class ForumEndpoints {

    private static final int DEFAULT_PAGE_SIZE = 10;

    private ForumEndpoints() {
    }

    static void register(final StubServer server) {
        server.route("sqForum/list", request -> server.state("forum").getAsJsonArray("modules"));

        server.route("sqPost/list", request -> {
            String forumId = request.param("forumId");
            boolean hotOnly = "1".equals(request.param("isHot"));
            String latestId = request.param("latestId");
            long before = latestId == null || latestId.isEmpty() ? Long.MAX_VALUE : Long.parseLong(latestId.trim());
            List<JsonObject> matching = new ArrayList<>();
            for (JsonElement e : server.state("forum").getAsJsonArray("posts")) {
                JsonObject p = e.getAsJsonObject();
                if (forumId != null && !forumId.isEmpty() && !forumId.equals(p.get("forumId").getAsString())) {
                    continue;
                }
                if (hotOnly && p.get("isHot").getAsInt() != 1) {
                    continue;
                }
                if (p.get("id").getAsLong() < before) {
                    matching.add(p);
                }
            }
            // newest first
            matching.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
            int pageSize = Math.max(1, request.intParam("pageSize", DEFAULT_PAGE_SIZE));
            int from = before == Long.MAX_VALUE ? (Math.max(1, request.intParam("currentPage", 1)) - 1) * pageSize : 0;
            JsonArray page = new JsonArray();
            for (int i = from; i < matching.size() && i < from + pageSize; i++) {
                page.add(matching.get(i));
            }
            return page;
        });

        server.route("sqForum/collect", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            Set<String> ids = new HashSet<>();
            JsonElement followed = user.get("sqForumIds");
            if (followed != null && !followed.isJsonNull()) {
                for (String id : followed.getAsString().split(",")) {
                    if (!id.trim().isEmpty()) {
                        ids.add(id.trim());
                    }
                }
            }
            JsonArray out = new JsonArray();
            for (JsonElement g : server.state("forum").getAsJsonArray("modules")) {
                for (JsonElement c : g.getAsJsonObject().getAsJsonArray("forumChildList")) {
                    if (ids.contains(c.getAsJsonObject().get("id").getAsString())) {
                        out.add(c);
                    }
                }
            }
            return out;
        });
    }
}
