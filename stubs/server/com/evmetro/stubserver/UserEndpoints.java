package com.evmetro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The stub server's User endpoints: sign-in against the seeded users (seed/user.json), the session
 * cookie, and the signed-in user's info and balance as the Mine tab asks for them (its counts come from the areas that hold the items).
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
            throw new StubServer.ApiError(30021, "未设置支付密码");
        }
        if (!user.get("payPassword").getAsString().equals(password)) {
            throw new StubServer.ApiError(30022, "支付密码错误");
        }
    }

    private static String payPassword(String password) throws StubServer.ApiError {
        if (password == null || !password.matches("\\d{6}")) {
            throw new StubServer.ApiError(30023, "请输入6位数字支付密码");
        }
        return password;
    }

    /** An 18-character id number whose last character is its check code (GB 11643). */
    private static boolean validIdentityId(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static boolean authenticated(JsonObject user) {
        return user.has("authenticationName") && !user.get("authenticationName").getAsString().isEmpty();
    }

    private static JsonArray bankCards(JsonObject user) {
        if (!user.has("bankCards")) {
            user.add("bankCards", new JsonArray());
        }
        return user.getAsJsonArray("bankCards");
    }

    private static JsonObject bankCard(JsonObject user, int id) throws StubServer.ApiError {
        for (JsonElement e : bankCards(user)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(12004, "银行卡不存在");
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
            if ("2".equals(request.param("logintype"))) {
                // a code sign-in: the password is the code sent to the phone
                checkCode(server, phone, password);
            } else if (!user.get("password").getAsString().equals(password)) {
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

        // how many users the signed-in user shields (the forum's shields)
        server.route("gdmm/invoke", "gdmmUsers", "closeNum", request -> {
            int uid = currentUser(server, request).get("uid").getAsInt();
            int n = 0;
            JsonArray shields = server.state("forum").getAsJsonArray("shields");
            for (JsonElement e : shields == null ? new JsonArray() : shields) {
                if (e.getAsJsonObject().get("uid").getAsInt() == uid) {
                    n++;
                }
            }
            JsonObject num = new JsonObject();
            num.addProperty("closeNum", n);
            return num;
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
                throw new StubServer.ApiError(30021, "未设置支付密码");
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

        // real-name authentication: the name and id number stored on the user
        server.route("ecsAuthentication/hasAuthentication", request -> {
            JsonObject state = new JsonObject();
            state.addProperty("hasAuthentication", authenticated(currentUser(server, request)) ? "1" : "0");
            return state;
        });

        server.route("ecsAuthentication/findByUid", request -> {
            JsonObject user = currentUser(server, request);
            JsonObject bean = new JsonObject();
            bean.add("name", user.get("authenticationName"));
            bean.add("identityId", user.get("identityId"));
            bean.add("createTime", user.get("authenticationTime"));
            return bean;
        });

        server.route("ecsAuthentication/authentication", request -> {
            JsonObject user = currentUser(server, request);
            if (authenticated(user)) {
                throw new StubServer.ApiError(11000, "您已完成实名认证");
            }
            String identityId = request.require("identityId").toUpperCase();
            if (!validIdentityId(identityId)) {
                throw new StubServer.ApiError(11002, "身份证号格式不正确");
            }
            if (findUser(server, "identityId", identityId) != null) {
                throw new StubServer.ApiError(11003, "该身份证号已被其他账号认证");
            }
            user.addProperty("authenticationName", request.require("name"));
            user.addProperty("identityId", identityId);
            user.addProperty("authenticationTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            return null;
        });

        // bank cards: the banks to choose from, and the user's cards (the first one added is the default)
        server.route("gdmm/list", "gdmmBank", null, request -> server.state("user").get("banks"));

        server.route("gdmm/list", "gdmmUserBank", null, request -> bankCards(currentUser(server, request)));

        server.route("gdmm/save", "gdmmUserBank", null, request -> {
            JsonObject user = currentUser(server, request);
            JsonObject bank = null;
            for (JsonElement e : server.state("user").getAsJsonArray("banks")) {
                if (e.getAsJsonObject().get("bankId").getAsString().equals(request.param("bankId"))) {
                    bank = e.getAsJsonObject();
                }
            }
            if (bank == null) {
                throw new StubServer.ApiError(12001, "请选择开户银行");
            }
            String number = request.require("bankNum");
            if (!number.matches("\\d{15,19}")) {
                throw new StubServer.ApiError(12002, "请输入正确的银行卡号");
            }
            if (!request.require("ownerName").equals(user.get("authenticationName").getAsString())) {
                throw new StubServer.ApiError(12003, "持卡人须与实名认证姓名一致");
            }
            JsonArray cards = bankCards(user);
            int id = server.state("user").has("nextBankCardId") ? server.state("user").get("nextBankCardId").getAsInt() : 1;
            server.state("user").addProperty("nextBankCardId", id + 1);
            JsonObject card = new JsonObject();
            card.addProperty("id", id);
            card.add("bankName", bank.get("name"));
            card.add("imgUrl", bank.get("imgUrl"));
            card.addProperty("account", number);
            card.addProperty("bankAccount", number);
            card.add("accountName", user.get("authenticationName"));
            card.add("cardHolderName", user.get("authenticationName"));
            card.addProperty("bankPlace", request.require("bankPlace"));
            card.addProperty("type", request.intParam("type", 0));
            card.addProperty("isDefault", cards.size() == 0 ? 1 : 0);
            cards.add(card);
            JsonObject info = new JsonObject();
            info.addProperty("bankId", id);
            info.add("logo", bank.get("imgUrl"));
            return info;
        });

        server.route("gdmm/invoke", "gdmmUserBank", "setDefault", request -> {
            JsonObject card = bankCard(currentUser(server, request), request.intParam("id", 0));
            for (JsonElement e : bankCards(currentUser(server, request))) {
                e.getAsJsonObject().addProperty("isDefault", e == card ? 1 : 0);
            }
            return null;
        });

        server.route("gdmm/delete", "gdmmUserBank", null, request -> {
            JsonObject user = currentUser(server, request);
            JsonObject card = bankCard(user, request.intParam("id", 0));
            JsonArray cards = bankCards(user);
            cards.remove(card);
            if (card.get("isDefault").getAsInt() == 1 && cards.size() > 0) {
                cards.get(0).getAsJsonObject().addProperty("isDefault", 1);
            }
            return null;
        });

        server.route("users/findUserInfoById", request -> pick(currentUser(server, request),
                "uid", "nickName", "fullname", "phone", "headImg", "gender", "birthday", "favourite",
                "education", "income", "job", "ismarried", "hascar", "title", "forumIds", "sqForumIds",
                "freeRefundTimes", "freeRefundDateline", "medalLevel", "identityId", "authenticationName"));

        server.route("users/balance", request -> currentUser(server, request).get("balance"));
    }
}
