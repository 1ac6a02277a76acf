package com.evmetro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stub server's Fm endpoints: the broadcast tab (seed/fm.json): its tab names, the radio stations,
 * the programmes' hot interaction, the TV stations and live types, the live programmes (paged, or one
 * by id) and the ad slots of the broadcast pages by position and authority.
 */
final class FmEndpoints {

    private FmEndpoints() {
    }

    private static JsonArray page(JsonArray all, StubServer.Request request) {
        int currentPage = Math.max(1, request.intParam("currentPage", 1));
        int pageSize = Math.max(1, request.intParam("pageSize", Math.max(1, all.size())));
        JsonArray out = new JsonArray();
        long from = (long) (currentPage - 1) * pageSize;
        for (long i = from; i < all.size() && i < from + pageSize; i++) {
            out.add(all.get((int) i));
        }
        return out;
    }

    /** The items of the station asked for (fmId), or all when none is asked for. */
    private static JsonArray ofFm(JsonArray all, StubServer.Request request) {
        int fmId = request.intParam("fmId", -1);
        if (fmId <= 0) {
            return all;
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("fmId") && item.get("fmId").getAsInt() == fmId) {
                out.add(item);
            }
        }
        return out;
    }

    private static JsonArray array(StubServer server, String name) {
        JsonArray a = server.state("fm").getAsJsonArray(name);
        return a == null ? new JsonArray() : a;
    }

    static void register(final StubServer server) {
        // the tabs of the broadcast page
        server.route("gdmm/list", "bcLiveCat", null, request -> array(server, "tabs"));

        // ad slots of the broadcast pages: position 4 banner, 5 pick-outs; authority 1 radio, 2 live, 3 TV
        server.route("ad/list", request -> {
            int position = request.intParam("position", 0);
            int authority = request.intParam("authority", 0);
            JsonArray out = new JsonArray();
            for (JsonElement e : array(server, "ads")) {
                JsonObject ad = e.getAsJsonObject();
                if (ad.get("position").getAsInt() == position && ad.get("authority").getAsInt() == authority) {
                    out.add(ad);
                }
            }
            return out;
        });

        // radio stations and the hot interaction of their programmes
        server.route("bcFm/list", request -> page(array(server, "fms"), request));
        server.route("bcForum/list", request -> page(ofFm(array(server, "forums"), request), request));

        // ads of a programme's live room (type: the programme's forum id)
        server.route("bcForum/ad", request -> {
            int type = request.intParam("type", 0);
            JsonArray out = new JsonArray();
            for (JsonElement e : array(server, "forums")) {
                JsonObject forum = e.getAsJsonObject();
                if (forum.get("forumId").getAsInt() == type) {
                    JsonObject ad = new JsonObject();
                    ad.addProperty("adId", type);
                    ad.addProperty("id", type);
                    ad.addProperty("adTitle", forum.get("name").getAsString());
                    ad.addProperty("imgUrl", forum.get("programLogo").getAsString());
                    ad.addProperty("linkType", "0");
                    out.add(ad);
                }
            }
            return out;
        });

        // TV stations, and the TV live types, paged
        server.route("bcProgramTv/list", request -> array(server, "tvStations"));
        server.route("gdmm/list", "bcProgramTvLiveType", null, request -> page(array(server, "tvLiveTypes"), request));

        // one TV live by id
        server.route("gdmm/detail", "bcProgramTvLive", null, request -> {
            String id = request.require("id");
            for (JsonElement e : array(server, "tvLives")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return e;
                }
            }
            throw new StubServer.ApiError(404, "直播不存在");
        });

        // live programmes, paged, or the one with the id asked for
        server.route("bcProgramLive/list", request -> {
            String id = request.param("id");
            JsonArray matching = new JsonArray();
            for (JsonElement e : ofFm(array(server, "programLives"), request)) {
                if (id == null || e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    matching.add(e);
                }
            }
            JsonObject map = new JsonObject();
            map.add("bcProgramLiveList", page(matching, request));
            return map;
        });
    }
}
