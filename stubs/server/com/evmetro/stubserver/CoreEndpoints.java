package com.evmetro.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stub server's Core endpoints (seed/core.json): the newest release of the app for the client type
 * that asks (appType, 330 for this Android app), as the splash screen's version check reads it.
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
    }
}
