package com.evmetro.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stub server's Core endpoints (seed/core.json): the newest release of the app for the client type
 * that asks (appType, 330 for this Android app), as the splash screen's version check reads it; what the
 * start-up loader asks: when the regions last changed, and the sensitive words newer than the ones it has.
 */
final class CoreEndpoints {

    private CoreEndpoints() {
    }

    static void register(final StubServer server) {
        server.route("app/upgrade", request -> {
            String appType = request.require("appType");
            JsonObject newest = null;
            for (JsonElement e : server.state("core").getAsJsonArray("releases")) {
                JsonObject release = e.getAsJsonObject();
                if (appType.equals(release.get("appType").getAsString())
                        && (newest == null || release.get("version").getAsInt() > newest.get("version").getAsInt())) {
                    newest = release;
                }
            }
            if (newest == null) {
                throw new StubServer.ApiError(30001, "不支持的客户端类型");
            }
            JsonObject answer = newest.deepCopy();
            answer.remove("appType");
            return answer;
        });

        // LoadIntentService compares the envelope's serverTime with the time it saved: the regions' modify time goes there
        server.route("gdmm/invoke", "gdmmRegion", "lastModifyTime", request -> {
            request.serverTime = server.state("core").get("regionModifyTime").getAsLong();
            return server.state("core").get("regionModifyTime");
        });

        server.route("gdmm/invoke", "gdmmSpecialWord", "listByMaxId", request -> {
            int maxId = request.intParam("id", 0);
            StringBuilder names = new StringBuilder();
            int newest = maxId;
            for (JsonElement e : server.state("core").getAsJsonArray("sensitiveWords")) {
                JsonObject word = e.getAsJsonObject();
                if (word.get("id").getAsInt() > maxId) {
                    names.append(names.length() == 0 ? "" : ",").append(word.get("name").getAsString());
                    newest = Math.max(newest, word.get("id").getAsInt());
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("maxId", newest);
            answer.addProperty("names", names.toString());
            return answer;
        });
    }
}
