package com.evmetro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

/**
 * The stub server's Common endpoints (seed/common.json), which every area shares: the server's time,
 * uploads, the collect store, verify codes, parameters by module and code, the ads of every slot seeded in
 * any seed file, the ad click log, and the web pages ads link to.
 */
final class CommonEndpoints {

    private static final Random RANDOM = new Random();

    /** Where a collected item of each ctype is found: the seed, its list, and the item's id field. */
    private static final String[][] COLLECTED = {
            {"goods", "locallife", "goods", "goodsId"},
            {"5", "fm", "forums", "forumId"},
            {"6", "forum", "posts", "id"},
            {"7", "forum", "modules", "id"},
    };

    private CommonEndpoints() {
    }

    private static JsonObject common(StubServer server) {
        return server.state("common");
    }

    /** The first object under e whose field equals value, searching arrays and objects. */
    private static JsonObject find(JsonElement e, String field, String value) {
        if (e.isJsonArray()) {
            for (JsonElement child : e.getAsJsonArray()) {
                JsonObject found = find(child, field, value);
                if (found != null) {
                    return found;
                }
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
            for (Map.Entry<String, JsonElement> child : o.entrySet()) {
                JsonObject found = find(child.getValue(), field, value);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int nextId(JsonArray items) {
        int max = 0;
        for (JsonElement e : items) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    private static JsonObject upload(StubServer server, StubServer.Request request) throws StubServer.ApiError {
        // the app names the file part "Filedata" (pictures, voice) or "fileData" (messages)
        StubServer.Upload file = request.files.isEmpty() ? null : request.files.values().iterator().next();
        if (file == null) {
            throw new StubServer.ApiError(400, "上传失败");
        }
        JsonArray uploads = common(server).getAsJsonArray("uploads");
        JsonObject info = new JsonObject();
        int aid = uploads.size() + 1;
        server.files.put(aid, file.bytes);
        info.addProperty("aid", aid);
        info.addProperty("url", server.url("files/" + aid));
        info.addProperty("fileName", request.param("fileName"));
        for (String part : new String[]{"type", "width", "height", "time"}) {
            if (request.param(part) != null) {
                info.addProperty(part, request.param(part));
            }
        }
        try {
            // who uploaded it (a user's page lists the pictures they uploaded for it)
            info.add("uid", UserEndpoints.currentUser(server, request).get("uid"));
        } catch (StubServer.ApiError visitor) {
            // a visitor's upload belongs to no one
        }
        uploads.add(info);
        return info;
    }

    static void register(final StubServer server) {
        // the server's time, in seconds as its readers take it
        server.route("app/timestamp", request -> System.currentTimeMillis() / 1000);
        server.route("special/action/servertimestamp.php", request -> System.currentTimeMillis() / 1000);

        // uploads (multipart): the file is kept and answered with its id and url
        server.route("upload/image", request -> upload(server, request));
        server.route("upload/record", request -> upload(server, request));
        server.route("upload/avatar", request -> {
            JsonObject info = upload(server, request);
            UserEndpoints.currentUser(server, request).addProperty("headImg", info.get("url").getAsString());
            return info;
        });

        // verify codes: one per phone, printed by the server as a text message would bring it
        server.route("user/sendcode", request -> {
            String mobile = request.require("mobile");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            common(server).getAsJsonObject("codes").addProperty(mobile, code);
            System.out.println("verify code for " + mobile + ": " + code);
            return null;
        });
        server.route("user/checkcode", request -> {
            JsonElement code = common(server).getAsJsonObject("codes").get(request.require("mobile"));
            if (code == null || !code.getAsString().equals(request.param("vcode"))) {
                throw new StubServer.ApiError(10003, "验证码错误");
            }
            return null;
        });

        // parameters by module and code; with no code (the help center), every row of the module, paged
        StubServer.Endpoint params = request -> {
            if (request.param("code") == null) {
                JsonArray all = new JsonArray();
                for (java.util.Map.Entry<String, JsonElement> e : common(server).getAsJsonObject("params").entrySet()) {
                    if (e.getKey().startsWith(request.require("module") + "/")) {
                        all.addAll(e.getValue().getAsJsonArray());
                    }
                }
                return LocalLifeEndpoints.page(all, request);
            }
            JsonElement rows = common(server).getAsJsonObject("params")
                    .get(request.require("module") + "/" + request.require("code"));
            return rows == null ? new JsonArray() : rows;
        };
        server.route("gdmm/list", "gdmmParams", null, params);
        server.route("gdmm/invoke", "gdmmParams", "gdmmFindByMap", request -> {
            JsonArray rows = ((JsonElement) params.handle(request)).getAsJsonArray();
            return rows.size() == 0 ? null : rows.get(0);
        });

        // the ads of one slot (module/code), from whichever seed file holds the slot
        StubServer.Endpoint ads = request -> {
            String key = request.require("module") + "/" + request.require("code");
            for (JsonObject seed : server.seeds()) {
                JsonElement slots = seed.get("ads");
                if (slots != null && slots.isJsonObject() && slots.getAsJsonObject().has(key)) {
                    return slots.getAsJsonObject().get(key);
                }
            }
            return new JsonArray();
        };
        server.route("gdmm/list", "gdmmAd", null, ads);
        server.route("gdmm/invoke", "gdmmAd", null, ads);

        // the web pages ads and shares link to
        for (java.util.Map.Entry<String, JsonElement> page : common(server).getAsJsonObject("pages").entrySet()) {
            server.route("pages/" + page.getKey(), request -> new StubServer.Html(page.getValue().getAsString()));
        }

        // a web page's share (title, text, link) by its resource id
        server.route("ecsShare/search", request -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : common(server).getAsJsonArray("shares")) {
                if (e.getAsJsonObject().get("resourceId").getAsString().equals(request.require("resourceId"))) {
                    found.add(e);
                }
            }
            return found;
        });

        // the click log of ads and other actions
        server.route("gdmm/invoke", "mongodbLog", null, request -> {
            JsonObject click = new JsonObject();
            for (String field : new String[]{"actionType", "actionId", "actionModule", "actionCode"}) {
                click.addProperty(field, request.param(field));
            }
            common(server).getAsJsonArray("clicks").add(click);
            return null;
        });

        // the collect store: what a user collects, by ctype (goods, radio programmes 5, posts 6, forums 7)
        server.route("siteCollectApp/addcollect", request -> {
            int uid = UserEndpoints.currentUser(server, request).get("uid").getAsInt();
            String ctype = request.require("ctype");
            String itemid = request.require("itemid");
            JsonArray collects = common(server).getAsJsonArray("collects");
            for (JsonElement e : collects) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("uid").getAsInt() == uid && c.get("ctype").getAsString().equals(ctype)
                        && c.get("itemid").getAsString().equals(itemid)) {
                    return c.get("id");
                }
            }
            JsonObject c = new JsonObject();
            int id = nextId(collects);
            c.addProperty("id", id);
            c.addProperty("uid", uid);
            c.addProperty("ctype", ctype);
            c.addProperty("itemid", itemid);
            c.addProperty("itemname", request.param("itemname"));
            c.addProperty("createTime", System.currentTimeMillis());
            collects.add(c);
            return id;
        });
        server.route("siteCollectApp/deletecollect", request -> {
            int uid = UserEndpoints.currentUser(server, request).get("uid").getAsInt();
            String ctype = request.param("ctype");
            // the records' ids joined by ","
            for (String id : request.require("collectedid").split(",")) {
                JsonArray collects = common(server).getAsJsonArray("collects");
                for (int i = collects.size() - 1; i >= 0; i--) {
                    JsonObject c = collects.get(i).getAsJsonObject();
                    if (c.get("uid").getAsInt() == uid && (ctype == null || c.get("ctype").getAsString().equals(ctype))
                            && c.get("id").getAsString().equals(id)) {
                        collects.remove(i);
                    }
                }
            }
            return null;
        });
        server.route("siteCollectApp/isCollected", request -> {
            int uid = UserEndpoints.currentUser(server, request).get("uid").getAsInt();
            String ctype = request.require("ctype");
            for (JsonElement e : common(server).getAsJsonArray("collects")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("uid").getAsInt() == uid && c.get("ctype").getAsString().equals(ctype)
                        && c.get("itemid").getAsString().equals(request.require("itemids"))) {
                    return c.get("id");
                }
            }
            return 0;
        });
        server.route("siteCollectApp/mycollect", request -> {
            int uid = UserEndpoints.currentUser(server, request).get("uid").getAsInt();
            String ctype = request.require("ctype");
            JsonArray mine = new JsonArray();
            for (JsonElement e : common(server).getAsJsonArray("collects")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("uid").getAsInt() != uid || !c.get("ctype").getAsString().equals(ctype)) {
                    continue;
                }
                // the collected item's own fields, then the record's
                JsonObject entry = new JsonObject();
                for (String[] where : COLLECTED) {
                    JsonElement list = where[0].equals(ctype) ? server.state(where[1]).get(where[2]) : null;
                    JsonObject item = list == null ? null : find(list, where[3], c.get("itemid").getAsString());
                    if (item != null) {
                        item.entrySet().forEach(field -> entry.add(field.getKey(), field.getValue()));
                    }
                }
                c.entrySet().forEach(field -> entry.add(field.getKey(), field.getValue()));
                if ("5".equals(ctype) && entry.has("fmId")) {
                    // the live room as its collect names it: its station, its logo and its own name
                    JsonObject room = new JsonObject();
                    room.add("pname", find(server.state("fm").get("fms"), "fmId", entry.get("fmId").getAsString()).get("name"));
                    room.add("logo", entry.get("programLogo"));
                    room.add("subTitle", entry.get("name"));
                    entry.add("fmCartItem", room);
                }
                mine.add(entry);
            }
            int page = Math.max(1, request.intParam("page", 1));
            int ppp = Math.max(1, request.intParam("ppp", Math.max(1, mine.size())));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * ppp; i < mine.size() && i < page * ppp; i++) {
                out.add(mine.get(i));
            }
            return out;
        });
    }
}
