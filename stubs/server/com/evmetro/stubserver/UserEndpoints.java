package com.evmetro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The stub server's User endpoints: sign-in against the seeded users (seed/user.json), the session
 * cookie, and the signed-in user's info and counts as the Mine tab asks for them.
 */
final class UserEndpoints {

    /** The session cookie that sign-in sets and the user calls check. */
    static final String SESSION_COOKIE = "ZNJSESSIONID";

    private static final Map<String, Integer> SESSIONS = new HashMap<>();

    private UserEndpoints() {
    }

    /** The signed-in user of this request, or an error the app shows. */
    static JsonObject currentUser(StubServer server, StubServer.Request request) throws StubServer.ApiError {
        String token = request.cookie(SESSION_COOKIE);
        Integer uid = token == null ? null : SESSIONS.get(token);
        JsonObject user = uid == null ? null : findUser(server, "uid", String.valueOf(uid));
        if (user == null) {
            throw new StubServer.ApiError(401, "请先登录");
        }
        return user;
    }

    private static JsonObject findUser(StubServer server, String field, String value) {
        JsonArray users = server.state("user").getAsJsonArray("users");
        if (users == null) {
            return null;
        }
        for (JsonElement e : users) {
            JsonObject user = e.getAsJsonObject();
            if (user.has(field) && user.get(field).getAsString().equals(value)) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject pick(JsonObject from, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (from.has(f)) {
                out.add(f, from.get(f));
            }
        }
        return out;
    }

    static void register(final StubServer server) {
        server.route("user/login", request -> {
            String phone = request.require("loginname");
            String password = request.require("password");
            JsonObject user = findUser(server, "phone", phone);
            if (user == null) {
                throw new StubServer.ApiError(10001, "该手机号尚未注册");
            }
            if (!user.get("password").getAsString().equals(password)) {
                throw new StubServer.ApiError(10002, "手机号或密码错误");
            }
            String token = UUID.randomUUID().toString();
            SESSIONS.put(token, user.get("uid").getAsInt());
            request.setCookie(SESSION_COOKIE, token);
            return null;
        });

        server.route("user/logout", request -> {
            String token = request.cookie(SESSION_COOKIE);
            if (token != null) {
                SESSIONS.remove(token);
            }
            return null;
        });

        // the account: copyright, agreements (agreement/NAME.html), pay password
        server.route("copyRight/getInfo", request -> server.state("user").get("copyRight"));

        JsonObject agreements = server.state("user").getAsJsonObject("agreements");
        if (agreements != null) {
            for (Map.Entry<String, JsonElement> page : agreements.entrySet()) {
                server.route("agreement/" + page.getKey() + ".html", request -> new StubServer.Html(page.getValue().getAsString()));
            }
        }

        server.route("paymentPasswordApp/isExist", request -> {
            if (!currentUser(server, request).has("payPassword")) {
                throw new StubServer.ApiError(30020, "未设置支付密码");
            }
            return null;
        });

        server.route("users/findUserInfoById", request -> pick(currentUser(server, request),
                "uid", "nickName", "fullname", "phone", "headImg", "gender", "birthday", "favourite",
                "education", "income", "job", "ismarried", "hascar", "title", "forumIds", "sqForumIds",
                "freeRefundTimes", "freeRefundDateline", "medalLevel", "identityId", "authenticationName"));

        server.route("users/balance", request -> currentUser(server, request).get("balance"));

        server.route("gdmm/count", "gdmmVoucher", null, request -> {
            JsonObject count = new JsonObject();
            count.add("count", currentUser(server, request).get("unusedVouchers"));
            return count;
        });

        server.route("gdmmCat/findByUid", request -> pick(currentUser(server, request), "catFood", "catTicket"));

        server.route("gdmm/invoke", "gdmmOrder", "statisticsNum", request -> currentUser(server, request).get("orders"));

        server.route("ecsCouponFlow/count", request -> {
            JsonObject user = currentUser(server, request);
            int type = request.intParam("type", 1);
            int n = 0;
            for (JsonElement e : user.getAsJsonArray("coupons")) {
                if (e.getAsJsonObject().get("type").getAsInt() == type) {
                    n = e.getAsJsonObject().get("count").getAsInt();
                }
            }
            JsonObject count = new JsonObject();
            count.addProperty("count", n);
            return count;
        });

        server.route("ecsRedEnvelope/total", request -> {
            JsonObject total = new JsonObject();
            total.add("total", currentUser(server, request).get("redEnvelopeTotal"));
            return total;
        });

        server.route("gdmm/invoke", "ecsMedal", "hasMedalAvailable", request -> {
            JsonObject medal = new JsonObject();
            medal.add("canReceive", currentUser(server, request).get("medalCanReceive"));
            return medal;
        });

        // the local life header: sign-in state, unread messages, goods in the cart
        server.route("ecsQianDao/hasreg", request -> currentUser(server, request).get("signedToday"));

        server.route("gdmm/invoke", "gdmmMsgPushLog", "hasNotRead", request -> {
            int unread = currentUser(server, request).get("unreadMessages").getAsInt();
            JsonObject bean = new JsonObject();
            bean.addProperty("hasNotRead", unread > 0 ? 1 : 0);
            bean.addProperty("notReadNum", unread);
            return bean;
        });

        server.route("gdmm/invoke", "gdmmCartItem", "totalNum", request -> {
            JsonObject count = new JsonObject();
            count.add("totalNum", currentUser(server, request).get("cartNum"));
            return count;
        });
    }
}
