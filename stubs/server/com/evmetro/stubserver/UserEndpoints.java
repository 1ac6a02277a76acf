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

    /** Checks the verify code last sent to mobile (user/sendcode keeps them), or the error the app shows. */
    static void checkCode(StubServer server, String mobile, String vcode) throws StubServer.ApiError {
        JsonElement code = server.state("common").getAsJsonObject("codes").get(mobile);
        if (code == null || !code.getAsString().equals(vcode)) {
            throw new StubServer.ApiError(10003, "验证码错误");
        }
    }

    /** The user's pay password is password, or the error the app shows. */
    static void checkPayPassword(JsonObject user, String password) throws StubServer.ApiError {
        if (!user.has("payPassword")) {
            throw new StubServer.ApiError(30020, "未设置支付密码");
        }
        if (!user.get("payPassword").getAsString().equals(password)) {
            throw new StubServer.ApiError(30021, "支付密码错误");
        }
    }

    private static String payPassword(String password) throws StubServer.ApiError {
        if (password == null || !password.matches("\\d{6}")) {
            throw new StubServer.ApiError(30022, "请输入6位数字支付密码");
        }
        return password;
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

        // registering: the code sent to the mobile, a mobile not yet registered; the new user starts empty
        server.route("user/register", request -> {
            String mobile = request.require("mobile");
            checkCode(server, mobile, request.param("vcode"));
            String password = request.require("password");
            if (password.length() < 6 || password.length() > 20) {
                throw new StubServer.ApiError(10004, "请输入6-20位密码");
            }
            if (findUser(server, "phone", mobile) != null) {
                throw new StubServer.ApiError(10005, "该手机号已注册");
            }
            JsonArray users = server.state("user").getAsJsonArray("users");
            int uid = 0;
            for (JsonElement e : users) {
                uid = Math.max(uid, e.getAsJsonObject().get("uid").getAsInt());
            }
            JsonObject user = server.gson.fromJson(server.state("user").get("newUser"), JsonObject.class);
            user.addProperty("uid", uid + 1);
            user.addProperty("phone", mobile);
            user.addProperty("password", password);
            user.addProperty("nickName", mobile.substring(0, 3) + "****" + mobile.substring(7));
            JsonObject inviter = findUser(server, "phone", String.valueOf(request.param("invitationCode")));
            if (inviter != null) {
                user.add("invitationUid", inviter.get("uid"));
            }
            users.add(user);
            return null;
        });

        // a new login password for a registered mobile, with the code sent to it
        server.route("user/findpwd", request -> {
            String mobile = request.require("mobile");
            checkCode(server, mobile, request.param("vcode"));
            JsonObject user = findUser(server, "phone", mobile);
            if (user == null) {
                throw new StubServer.ApiError(10001, "该手机号尚未注册");
            }
            String password = request.require("password");
            if (password.length() < 6 || password.length() > 20) {
                throw new StubServer.ApiError(10004, "请输入6-20位密码");
            }
            user.addProperty("password", password);
            return null;
        });

        // who invited a mobile before it registers: a user whose invitation lists it
        server.route("gdmm/invoke", "gdmmInvitationPreRegister", "hasInvitationUid", request -> {
            String phone = request.require("phone");
            JsonObject info = new JsonObject();
            info.addProperty("invitationUid", 0);
            for (JsonElement e : server.state("user").getAsJsonArray("users")) {
                JsonObject user = e.getAsJsonObject();
                if (user.has("invited") && user.getAsJsonArray("invited").contains(new com.google.gson.JsonPrimitive(phone))) {
                    info.add("invitationUid", user.get("uid"));
                    info.add("mobile", user.get("phone"));
                }
            }
            return info;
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

        // setting it needs the code sent to the user's phone; changing it, the old one
        server.route("paymentPasswordApp/setPwd", request -> {
            JsonObject user = currentUser(server, request);
            checkCode(server, user.get("phone").getAsString(), request.param("vcode"));
            user.addProperty("payPassword", payPassword(request.param("paypwd")));
            return null;
        });

        server.route("paymentPasswordApp/checkpaypwd", request -> {
            checkPayPassword(currentUser(server, request), request.param("oldpaypwd"));
            return null;
        });

        server.route("paymentPasswordApp/resetpwd.action", request -> {
            JsonObject user = currentUser(server, request);
            checkPayPassword(user, request.param("oldpaypwd"));
            user.addProperty("payPassword", payPassword(request.param("paypwd")));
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
