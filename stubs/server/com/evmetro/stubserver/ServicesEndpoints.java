package com.evmetro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The stub server's Services endpoints: convenience payments and recharge, the message centre and private chat, daily sign-in, shake, auctions.
 */
final class ServicesEndpoints {

    private static final java.util.Random RANDOM = new java.util.Random();

    private ServicesEndpoints() {
    }

    private static JsonObject state(StubServer server) {
        return server.state("services");
    }

    /** The endpoint routed before this class for a gateway call, or a 404 answer. */
    private static StubServer.Endpoint earlier(StubServer server, String path, String service, String method) {
        StubServer.Endpoint e = server.routed(path, service, method);
        return e != null ? e : request -> {
            throw new StubServer.ApiError(404, "no such endpoint: " + path);
        };
    }

    /** The first value of a parameter by module and code (seed common.json params), or null. */
    private static JsonElement param(StubServer server, String module, String code) {
        JsonElement rows = server.state("common").getAsJsonObject("params").get(module + "/" + code);
        return rows == null || rows.getAsJsonArray().size() == 0 ? null : rows.getAsJsonArray().get(0).getAsJsonObject().get("value");
    }

    private static JsonArray array(StubServer server, String name) {
        if (!state(server).has(name)) {
            state(server).add(name, new JsonArray());
        }
        return state(server).getAsJsonArray(name);
    }

    private static int uid(JsonObject user) {
        return user.get("uid").getAsInt();
    }

    /** The items of array name that belong to user and, if type is not null, are of that type. */
    private static JsonArray mine(StubServer server, String name, JsonObject user, Integer type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(server, name)) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("uid").getAsInt() == uid(user) && (type == null || item.get("type").getAsInt() == type)) {
                out.add(item);
            }
        }
        return out;
    }

    /** The user's item of array name with field = value, or the error the app shows. */
    private static JsonObject find(StubServer server, String name, String field, String value, JsonObject user)
            throws StubServer.ApiError {
        for (JsonElement e : mine(server, name, user, null)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(404, "记录不存在");
    }

    private static int nextId(StubServer server, String name, String field) {
        int max = 0;
        for (JsonElement e : array(server, name)) {
            max = Math.max(max, e.getAsJsonObject().get(field).getAsInt());
        }
        return max + 1;
    }

    /** A bill account with its group's name (none: 未分组). */
    private static JsonObject withGroupName(StubServer server, JsonObject user, JsonObject account) {
        JsonObject out = account.deepCopy();
        out.remove("uid");
        out.addProperty("groupName", "未分组");
        for (JsonElement g : mine(server, "rechargeGroups", user, null)) {
            if (g.getAsJsonObject().get("groupId").getAsString().equals(account.get("groupId").getAsString())) {
                out.add("groupName", g.getAsJsonObject().get("name"));
            }
        }
        return out;
    }

    /** The utility's bill for an account of a type: what it owes, or the error the app shows. */
    private static JsonObject bill(StubServer server, int type, String account) throws StubServer.ApiError {
        for (JsonElement e : array(server, "bills")) {
            JsonObject bill = e.getAsJsonObject();
            if (bill.get("type").getAsInt() == type && bill.get("account").getAsString().equals(account)) {
                return bill;
            }
        }
        throw new StubServer.ApiError(30030, "未查询到该户号，请核对后重试");
    }

    /** Stores the user's account (new, or the one with id) and answers its bill as AccountStateBean. */
    private static JsonObject saveAccount(StubServer server, StubServer.Request request, JsonObject existing)
            throws StubServer.ApiError {
        JsonObject user = UserEndpoints.currentUser(server, request);
        int type = request.intParam("type", 1);
        String number = request.require("account").trim();
        JsonObject bill = bill(server, type, number);
        JsonObject account = existing;
        if (account == null) {
            for (JsonElement e : mine(server, "rechargeAccounts", user, type)) {
                if (e.getAsJsonObject().get("account").getAsString().equals(number)) {
                    account = e.getAsJsonObject();
                }
            }
        }
        if (account == null) {
            account = new JsonObject();
            account.addProperty("id", nextId(server, "rechargeAccounts", "id"));
            account.addProperty("uid", uid(user));
            account.addProperty("type", type);
            array(server, "rechargeAccounts").add(account);
        }
        account.addProperty("account", number);
        String groupId = request.param("groupId");
        account.addProperty("groupId", groupId == null || groupId.isEmpty() || "null".equals(groupId) ? 0 : Integer.parseInt(groupId));
        JsonObject state = bill.deepCopy();
        state.addProperty("id", account.get("id").getAsInt());
        return state;
    }

    private static boolean unread(JsonElement item) {
        return item.getAsJsonObject().get("read").getAsInt() == 0;
    }

    /** The user's system messages, newest first. */
    private static List<JsonObject> pushes(StubServer server, JsonObject user) {
        List<JsonObject> pushes = new ArrayList<>();
        for (JsonElement e : mine(server, "pushMessages", user, null)) {
            pushes.add(e.getAsJsonObject());
        }
        pushes.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
        return pushes;
    }

    /** The user's notices of a type (6: trade, sq: forum, attention: fans), newest first. */
    private static List<JsonObject> notices(StubServer server, JsonObject user, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : mine(server, "notices", user, null)) {
            if (e.getAsJsonObject().get("type").getAsString().equals(type)) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
        return out;
    }

    /** The messages of the user's own box (chats whose owner is the user), oldest first. */
    private static List<JsonObject> chats(StubServer server, JsonObject user, String friendUid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(server, "chats")) {
            JsonObject chat = e.getAsJsonObject();
            if (chat.get("ownerUid").getAsInt() == uid(user)
                    && (friendUid == null || chat.get("friendUid").getAsString().equals(friendUid))) {
                out.add(chat);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong())
                .thenComparingInt(o -> o.get("id").getAsInt()));
        return out;
    }

    /** The user's unread system messages, notices and received private messages. */
    private static int unreadCount(StubServer server, JsonObject user) {
        int n = 0;
        for (JsonElement e : mine(server, "pushMessages", user, null)) {
            n += unread(e) ? 1 : 0;
        }
        for (JsonElement e : mine(server, "notices", user, null)) {
            n += unread(e) ? 1 : 0;
        }
        for (JsonObject chat : chats(server, user, null)) {
            n += unread(chat) ? 1 : 0;
        }
        return n;
    }

    /** A message as MessageBean: id, content, createTime. */
    private static JsonObject messageBean(JsonObject item) {
        JsonObject out = new JsonObject();
        out.addProperty("id", item.get("id").getAsString());
        out.add("content", item.get("content"));
        out.add("createTime", item.get("createTime"));
        return out;
    }

    /** One kind of the message index: has unread, the unread count, and the newest message. */
    private static void indexOf(JsonObject index, List<JsonObject> items, String has, String num, String latest) {
        int unread = 0;
        for (JsonObject item : items) {
            unread += unread(item) ? 1 : 0;
        }
        index.addProperty(has, unread > 0 ? 1 : 0);
        if (num != null) {
            index.addProperty(num, unread);
        }
        index.add(latest, items.isEmpty() ? null : messageBean(items.get(0)));
    }

    /** A message of the user's box as IMsgDetailItemBean: the sender's uid, the time in seconds. */
    private static JsonObject chatItem(JsonObject user, JsonObject chat) {
        JsonObject out = new JsonObject();
        out.add("id", chat.get("id"));
        out.add("type", chat.get("type"));
        out.add("content", chat.get("content"));
        out.addProperty("sender", chat.get("mine").getAsInt() == 1 ? uid(user) : chat.get("friendUid").getAsInt());
        long time = chat.get("createTime").getAsLong();
        out.addProperty("createTime", String.valueOf(time / 1000));
        out.addProperty("realTime", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(time)));
        return out;
    }

    private static String today() {
        return java.time.LocalDate.now().toString();
    }

    /** The user's sign-ins, oldest first. */
    private static JsonArray signs(StubServer server, JsonObject user) {
        return mine(server, "signs", user, null);
    }

    private static boolean signedToday(StubServer server, JsonObject user) {
        for (JsonElement e : signs(server, user)) {
            if (e.getAsJsonObject().get("date").getAsString().equals(today())) {
                return true;
            }
        }
        return false;
    }

    /** The user's shake draws of today. */
    private static int drawsToday(StubServer server, JsonObject user) {
        int n = 0;
        for (JsonElement e : mine(server, "shakeDraws", user, null)) {
            n += e.getAsJsonObject().get("date").getAsString().equals(today()) ? 1 : 0;
        }
        return n;
    }

    private static void checkShake(StubServer server, JsonObject user) throws StubServer.ApiError {
        if (drawsToday(server, user) >= state(server).getAsJsonObject("shake").get("timesPerDay").getAsInt()) {
            throw new StubServer.ApiError(30050, "今天的摇奖机会已用完，明天再来吧");
        }
    }

    /** When the server started, in seconds: seeded auction times are offsets from it. */
    private static final long STARTED = System.currentTimeMillis() / 1000;

    private static JsonObject auction(StubServer server, String goodsId) throws StubServer.ApiError {
        for (JsonElement e : array(server, "auctions")) {
            if (e.getAsJsonObject().get("goodsId").getAsString().equals(goodsId == null ? "" : goodsId.trim())) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(404, "拍品不存在");
    }

    /** The bids on an auction, highest first. */
    private static List<JsonObject> bids(StubServer server, JsonObject auction) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(server, "auctionBids")) {
            if (e.getAsJsonObject().get("goodsId").getAsInt() == auction.get("goodsId").getAsInt()) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort(Comparator.comparingDouble((JsonObject o) -> o.get("money").getAsDouble()).reversed());
        return out;
    }

    /** An auction as AuctionInfoItem for the user (null if signed out): times, the current price, the user's bid. */
    private static JsonObject auctionItem(StubServer server, JsonObject auction, JsonObject user) {
        JsonObject out = auction.deepCopy();
        out.remove("startsIn");
        out.remove("endsIn");
        out.addProperty("startTime", STARTED + auction.get("startsIn").getAsLong());
        out.addProperty("auctionEndTime", STARTED + auction.get("endsIn").getAsLong());
        List<JsonObject> bids = bids(server, auction);
        out.addProperty("currentAuctionMoney", bids.isEmpty() ? auction.get("price").getAsDouble() : bids.get(0).get("money").getAsDouble());
        out.addProperty("auctionOfferNumManual", bids.size());
        double mine = 0;
        JsonArray offers = new JsonArray();
        for (JsonObject bid : bids) {
            if (user != null && bid.get("uid").getAsInt() == uid(user)) {
                mine = Math.max(mine, bid.get("money").getAsDouble());
            }
            offers.add(bid);
        }
        out.addProperty("money", mine);
        out.addProperty("hasAuctionMoney", mine > 0 ? 1 : 0);
        out.addProperty("avgPrice", bids.isEmpty() ? 0 : bids.get(0).get("money").getAsDouble());
        out.add("auctionOfferList", offers);
        return out;
    }

    /** Pushes an auction's offers and current price to the open WebSockets, as the app reads them (groupId is the goods id). */
    private static void pushBid(StubServer server, JsonObject auction) {
        JsonObject item = auctionItem(server, auction, null);
        JsonObject offers = new JsonObject();
        offers.addProperty("groupId", auction.get("goodsId").getAsString());
        offers.add("auctionOfferNum", item.get("auctionOfferNumManual"));
        offers.add("auctionOfferList", item.get("auctionOfferList"));
        JsonObject price = new JsonObject();
        price.addProperty("groupId", auction.get("goodsId").getAsString());
        price.addProperty("money", item.get("currentAuctionMoney").getAsString());
        for (JsonObject data : new JsonObject[]{offers, price}) {
            JsonObject message = new JsonObject();
            message.addProperty("webSocket", data == offers ? "auctionOfferList" : "auctionMoney");
            message.add("data", data);
            WebSocketPush.push(server.gson.toJson(message));
        }
    }

    private static boolean ended(JsonObject auction) {
        return STARTED + auction.get("endsIn").getAsLong() <= System.currentTimeMillis() / 1000;
    }

    private static double money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** What a top-up of amount costs after the HUA_FEI discount. */
    private static double huaFeiCost(StubServer server, double amount) {
        JsonElement discount = param(server, "HUA_FEI", "zhekou");
        return money(amount * (discount == null ? 10 : discount.getAsDouble()) / 10);
    }

    private static void checkBalance(JsonObject user, double cost) throws StubServer.ApiError {
        if (cost <= 0) {
            throw new StubServer.ApiError(400, "请选择缴费金额");
        }
        if (user.getAsJsonObject("balance").get("availableAmount").getAsDouble() < cost) {
            throw new StubServer.ApiError(30020, "余额不足，请先充值");
        }
    }

    /** Checks the pay password, debits the balance and records a paid order; returns the app's ResponseOrderInfo. */
    static JsonObject payFromBalance(StubServer server, JsonObject user, StubServer.Request request,
                                             String code, String title, double cost, JsonObject detail) throws StubServer.ApiError {
        if (!user.has("payPassword")) {
            throw new StubServer.ApiError(30021, "请先设置支付密码");
        }
        if (!user.get("payPassword").getAsString().equals(request.param("payPassword"))) {
            throw new StubServer.ApiError(30022, "支付密码错误");
        }
        checkBalance(user, cost);
        JsonObject balance = user.getAsJsonObject("balance");
        balance.addProperty("availableAmount", money(balance.get("availableAmount").getAsDouble() - cost));
        balance.addProperty("totalAmount", money(balance.get("totalAmount").getAsDouble() - cost));

        WalletEndpoints.addBalanceRecord(server, user, title, -cost);

        JsonArray all = OrderEndpoints.orders(server);
        int orderId = 50001 + all.size();
        long now = System.currentTimeMillis();
        String orderSn = "SV" + now / 1000 + orderId;
        JsonObject order = detail.deepCopy();
        order.addProperty("uid", user.get("uid").getAsInt());
        order.addProperty("orderId", orderId);
        order.addProperty("orderSn", orderSn);
        order.addProperty("parentOrderSn", orderSn);
        order.addProperty("code", code);
        order.addProperty("shopName", title);
        order.addProperty("status", OrderEndpoints.COMPLETE);
        order.addProperty("createTime", now);
        order.addProperty("payTime", now);
        order.addProperty("payMethodName", "余额支付");
        order.addProperty("productNum", 1);
        order.addProperty("totalAmount", cost);
        order.addProperty("totalShippingFee", 0);
        order.addProperty("amount", cost);
        order.addProperty("amountPay", cost);
        order.add("orderItemList", new JsonArray());
        all.add(order);

        JsonObject info = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(order);
        info.add("orderInfoList", list);
        info.addProperty("amountAllPay", cost);
        info.addProperty("amountAll", cost);
        info.addProperty("parentOrderSn", order.get("orderSn").getAsString());
        return info;
    }

    static void register(final StubServer server) {
        // the convenience services: groups of items, each linking to its screen
        server.route("convenience/index", request -> state(server).getAsJsonArray("convenience"));

        // water, electricity and gas: the user's accounts and groups per type, the bills, the records
        server.route("ecsUtilities/accountList", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonArray out = new JsonArray();
            for (JsonElement e : mine(server, "rechargeAccounts", user, request.intParam("type", 1))) {
                out.add(withGroupName(server, user, e.getAsJsonObject()));
            }
            return out;
        });
        server.route("ecsUtilities/queryMoney", request -> saveAccount(server, request, null));
        server.route("ecsUtilities/update", request -> saveAccount(server, request,
                find(server, "rechargeAccounts", "id", request.require("id"), UserEndpoints.currentUser(server, request))));
        server.route("ecsUtilities/updateUtilitiesGroup", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonObject account = find(server, "rechargeAccounts", "id", request.require("id"), user);
            account.addProperty("groupId", Integer.parseInt(find(server, "rechargeGroups", "groupId", request.require("groupId"), user)
                    .get("groupId").getAsString()));
            return null;
        });
        server.route("ecsUtilities/delete", request -> {
            JsonObject account = find(server, "rechargeAccounts", "id", request.require("id"), UserEndpoints.currentUser(server, request));
            array(server, "rechargeAccounts").remove(account);
            return null;
        });
        server.route("ecsUtilities/list", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonArray out = new JsonArray();
            for (JsonElement e : mine(server, "rechargeRecords", user, request.intParam("type", 1))) {
                out.add(e);
            }
            return out;
        });
        server.route("gdmm/list", "ecsUtilitiesGroup", null, request ->
                mine(server, "rechargeGroups", UserEndpoints.currentUser(server, request), request.intParam("type", 1)));
        server.route("gdmm/save", "ecsUtilitiesGroup", null, request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            String name = request.require("name").trim();
            JsonObject group = new JsonObject();
            group.addProperty("groupId", String.valueOf(nextId(server, "rechargeGroups", "groupId")));
            group.addProperty("uid", uid(user));
            group.addProperty("type", request.intParam("type", 1));
            group.addProperty("name", name);
            array(server, "rechargeGroups").add(group);
            return null;
        });
        server.route("gdmm/update", "ecsUtilitiesGroup", null, request -> {
            JsonObject group = find(server, "rechargeGroups", "groupId", request.require("id"), UserEndpoints.currentUser(server, request));
            group.addProperty("name", request.require("name").trim());
            return null;
        });
        server.route("gdmm/delete", "ecsUtilitiesGroup", null, request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonObject group = find(server, "rechargeGroups", "groupId", request.require("id"), user);
            array(server, "rechargeGroups").remove(group);
            for (JsonElement e : mine(server, "rechargeAccounts", user, null)) {
                if (e.getAsJsonObject().get("groupId").getAsString().equals(group.get("groupId").getAsString())) {
                    e.getAsJsonObject().addProperty("groupId", 0);
                }
            }
            return null;
        });

        // messages: the unread count (the local life header, the Mine tab), the message centre's index
        server.route("gdmm/invoke", "gdmmMsgPushLog", "hasNotRead", request -> {
            int unread = unreadCount(server, UserEndpoints.currentUser(server, request));
            JsonObject bean = new JsonObject();
            bean.addProperty("hasNotRead", unread > 0 ? 1 : 0);
            bean.addProperty("notReadNum", unread);
            return bean;
        });
        server.route("gdmm/invoke", "gdmmMsgPushLog", "index", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonObject index = new JsonObject();
            indexOf(index, pushes(server, user), "hasPush", "pushNotReadNum", "push");
            indexOf(index, notices(server, user, "sq"), "hasSq", null, "sqSqMessage");
            indexOf(index, notices(server, user, "attention"), "hasAttention", null, "attentionSqMessage");
            indexOf(index, notices(server, user, "6"), "hasBuy", "buyNotReadNum", "buySqMessage");
            return index;
        });

        // the system messages, a page at a time; reading them marks them read
        server.route("gdmm/list", "gdmmMsgPushLog", null, request -> {
            List<JsonObject> pushes = pushes(server, UserEndpoints.currentUser(server, request));
            int size = request.intParam("pageSize", 10);
            int from = (request.intParam("currentPage", 1) - 1) * size;
            JsonArray out = new JsonArray();
            for (JsonObject push : pushes.subList(Math.min(from, pushes.size()), Math.min(from + size, pushes.size()))) {
                push.addProperty("read", 1);
                out.add(messageBean(push));
            }
            return out;
        });

        // notices by type, ten at a time after latestId; reading them marks them read
        server.route("sqMessage/systemList", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            String latestId = request.param("latestId");
            boolean after = latestId == null || latestId.isEmpty();
            JsonArray out = new JsonArray();
            for (JsonObject notice : notices(server, user, request.require("type"))) {
                if (after && out.size() < 10) {
                    notice.addProperty("read", 1);
                    out.add(messageBean(notice));
                }
                after = after || notice.get("id").getAsString().equals(latestId);
            }
            return out;
        });
        server.route("sqMessage/deleteSystem", request -> {
            array(server, "notices").remove(find(server, "notices", "id", request.require("id"), UserEndpoints.currentUser(server, request)));
            return null;
        });
        server.route("sqMessage/clearSystemList", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            for (JsonObject notice : notices(server, user, request.require("type"))) {
                array(server, "notices").remove(notice);
            }
            return null;
        });

        // private messages: the conversations, one per friend, newest first
        server.route("sqMessage/friendList", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            java.util.Map<String, JsonObject> byFriend = new java.util.LinkedHashMap<>();
            for (JsonObject chat : chats(server, user, null)) {
                String friendUid = chat.get("friendUid").getAsString();
                JsonObject conversation = byFriend.computeIfAbsent(friendUid, k -> {
                    JsonObject c = new JsonObject();
                    c.addProperty("friendUid", k);
                    for (JsonElement u : server.state("user").getAsJsonArray("users")) {
                        if (u.getAsJsonObject().get("uid").getAsString().equals(k)) {
                            c.add("nickName", u.getAsJsonObject().get("nickName"));
                            c.add("headImg", u.getAsJsonObject().get("headImg"));
                        }
                    }
                    c.addProperty("notReadNum", 0);
                    return c;
                });
                conversation.addProperty("content", chat.get("type").getAsInt() == 2 ? "[图片]" : chat.get("content").getAsString());
                conversation.add("createTime", chat.get("createTime"));
                conversation.addProperty("notReadNum", conversation.get("notReadNum").getAsInt() + (unread(chat) ? 1 : 0));
            }
            List<JsonObject> all = new ArrayList<>(byFriend.values());
            all.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
            int pageSize = Math.max(1, request.intParam("pageSize", 10));
            int from = (Math.max(1, request.intParam("currentPage", 1)) - 1) * pageSize;
            JsonArray page = new JsonArray();
            for (int i = from; i < all.size() && i < from + pageSize; i++) {
                page.add(all.get(i));
            }
            JsonObject out = new JsonObject();
            out.add("messageList", page);
            return out;
        });
        server.route("sqMessage/clear", request -> {
            for (JsonObject chat : chats(server, UserEndpoints.currentUser(server, request), null)) {
                array(server, "chats").remove(chat);
            }
            return null;
        });
        server.route("sqMessage/clearByFriendUid", request -> {
            for (JsonObject chat : chats(server, UserEndpoints.currentUser(server, request), request.require("friendUid"))) {
                array(server, "chats").remove(chat);
            }
            return null;
        });

        // a conversation with one friend: reading it marks the friend's messages read
        server.route("sqMessage/list", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            String friendUid = request.require("friendUid");
            JsonObject friend = null;
            for (JsonElement u : server.state("user").getAsJsonArray("users")) {
                if (u.getAsJsonObject().get("uid").getAsString().equals(friendUid)) {
                    friend = u.getAsJsonObject();
                }
            }
            if (friend == null) {
                throw new StubServer.ApiError(404, "该用户不存在");
            }
            String latestId = request.param("latestId");
            JsonArray list = new JsonArray();
            for (JsonObject chat : chats(server, user, friendUid)) {
                if (latestId == null || latestId.isEmpty() || chat.get("id").getAsInt() < Integer.parseInt(latestId)) {
                    chat.addProperty("read", 1);
                    list.add(chatItem(user, chat));
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("uid", user.get("uid").getAsString());
            out.add("imageUrl", user.get("headImg"));
            out.addProperty("friendUid", friendUid);
            out.add("friendName", friend.get("nickName"));
            out.add("friendImageUrl", friend.get("headImg"));
            out.add("messageList", list);
            return out;
        });

        // sending a text (type 1) or a picture (type 2, the file part fileData): one copy in each side's box
        server.route("sqMessage/save", request -> {
            request.serverTime /= 1000; // the chat formats the message's createTime (seconds, as sqMessage/list) against it
            JsonObject user = UserEndpoints.currentUser(server, request);
            String friendUid = request.require("friendUid");
            int type = request.intParam("type", 1);
            String content;
            if (type == 2) {
                StubServer.Upload file = request.files.get("fileData");
                if (file == null) {
                    throw new StubServer.ApiError(400, "上传失败");
                }
                JsonArray uploads = server.state("common").getAsJsonArray("uploads");
                int aid = uploads.size() + 1;
                server.files.put(aid, file.bytes);
                JsonObject info = new JsonObject();
                info.addProperty("aid", aid);
                info.addProperty("url", server.url("files/" + aid));
                uploads.add(info);
                content = info.get("url").getAsString();
            } else {
                content = request.require("content");
            }
            long now = System.currentTimeMillis();
            JsonObject mineCopy = null;
            for (int side = 0; side < 2; side++) {
                JsonObject chat = new JsonObject();
                chat.addProperty("id", nextId(server, "chats", "id"));
                chat.addProperty("ownerUid", side == 0 ? uid(user) : Integer.parseInt(friendUid));
                chat.addProperty("friendUid", side == 0 ? Integer.parseInt(friendUid) : uid(user));
                chat.addProperty("mine", side == 0 ? 1 : 0);
                chat.addProperty("type", type);
                chat.addProperty("content", content);
                chat.addProperty("createTime", now);
                chat.addProperty("read", side == 0 ? 1 : 0);
                array(server, "chats").add(chat);
                mineCopy = mineCopy == null ? chat : mineCopy;
            }
            return chatItem(user, mineCopy);
        });
        server.route("sqMessage/delete", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            for (JsonObject chat : chats(server, user, null)) {
                if (chat.get("id").getAsString().equals(request.require("id"))) {
                    array(server, "chats").remove(chat);
                }
            }
            return null;
        });

        // daily sign-in: one a day, each a reward to the balance
        server.route("ecsQianDao/hasreg", request -> signedToday(server, UserEndpoints.currentUser(server, request)) ? 1 : 0);
        server.route("ecsQianDao/qd", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            if (signedToday(server, user)) {
                throw new StubServer.ApiError(30040, "今天已经签过到了，明天再来吧");
            }
            double reward = state(server).get("signReward").getAsDouble();
            JsonObject sign = new JsonObject();
            sign.addProperty("uid", uid(user));
            sign.addProperty("date", today());
            sign.addProperty("reward", reward);
            sign.addProperty("createTime", System.currentTimeMillis());
            array(server, "signs").add(sign);
            user.addProperty("signedToday", 1);
            JsonObject balance = user.getAsJsonObject("balance");
            balance.addProperty("availableAmount", money(balance.get("availableAmount").getAsDouble() + reward));
            balance.addProperty("totalAmount", money(balance.get("totalAmount").getAsDouble() + reward));
            WalletEndpoints.addBalanceRecord(server, user, "签到奖励", reward);
            return null;
        });
        server.route("ecsQianDao/shouyi", request -> {
            JsonArray signs = signs(server, UserEndpoints.currentUser(server, request));
            double total = 0;
            for (JsonElement e : signs) {
                total += e.getAsJsonObject().get("reward").getAsDouble();
            }
            JsonObject income = new JsonObject();
            income.addProperty("days", signs.size());
            income.addProperty("totalReward", money(total));
            return income;
        });
        // the months with sign-ins, newest first, each as its first second (the month picker of the rewards)
        server.route("siteAccountFlowApp/month", request -> {
            java.util.TreeSet<Long> months = new java.util.TreeSet<>(Comparator.reverseOrder());
            for (JsonElement e : signs(server, UserEndpoints.currentUser(server, request))) {
                months.add(java.time.LocalDate.parse(e.getAsJsonObject().get("date").getAsString()).withDayOfMonth(1)
                        .atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond());
            }
            JsonArray out = new JsonArray();
            months.forEach(out::add);
            return out;
        });
        // the rewards of one month (monthtime: the month's first second)
        server.route("ecsQianDao/mlist", request -> {
            java.time.ZonedDateTime from = java.time.Instant.ofEpochSecond(Long.parseLong(request.require("monthtime")))
                    .atZone(java.time.ZoneId.systemDefault());
            String month = from.toLocalDate().toString().substring(0, 7);
            JsonArray list = new JsonArray();
            double total = 0;
            for (JsonElement e : signs(server, UserEndpoints.currentUser(server, request))) {
                JsonObject sign = e.getAsJsonObject();
                if (sign.get("date").getAsString().startsWith(month)) {
                    JsonObject item = new JsonObject();
                    item.add("date", sign.get("date"));
                    item.add("reward", sign.get("reward"));
                    list.add(item);
                    total += sign.get("reward").getAsDouble();
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("total", money(total));
            out.add("list", list);
            return out;
        });
        // the sign-in rules and protocol by code ("" for all); a protocol (backxy: returning goods) by its title
        server.route("ecsShopConfig/qdset", request -> {
            String code = request.param("code");
            JsonArray out = new JsonArray();
            for (JsonElement e : array(server, "protocols")) {
                if (e.getAsJsonObject().get("title").getAsString().equals(code)) {
                    out.add(e);
                }
            }
            if (out.size() > 0) {
                return out;
            }
            for (JsonElement e : array(server, "signRules")) {
                if (code == null || code.isEmpty() || e.getAsJsonObject().get("setcode").getAsString().equals(code)) {
                    out.add(e);
                }
            }
            return out;
        });

        // shake: a few draws a day, each drawing a prize by its weight
        server.route("shake/check", request -> {
            checkShake(server, UserEndpoints.currentUser(server, request));
            return null;
        });
        server.route("shake/shake", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            checkShake(server, user);
            JsonArray prizes = state(server).getAsJsonObject("shake").getAsJsonArray("prizes");
            int total = 0;
            for (JsonElement p : prizes) {
                total += p.getAsJsonObject().get("weight").getAsInt();
            }
            int pick = RANDOM.nextInt(total);
            JsonObject prize = null;
            for (JsonElement p : prizes) {
                pick -= p.getAsJsonObject().get("weight").getAsInt();
                if (prize == null && pick < 0) {
                    prize = p.getAsJsonObject();
                }
            }
            JsonObject draw = new JsonObject();
            draw.addProperty("uid", uid(user));
            draw.addProperty("date", today());
            draw.addProperty("goodsId", request.param("id"));
            draw.add("prizeName", prize.get("name"));
            array(server, "shakeDraws").add(draw);
            JsonObject out = new JsonObject();
            out.add("prizeName", prize.get("name"));
            out.addProperty("remainTimes", state(server).getAsJsonObject("shake").get("timesPerDay").getAsInt() - drawsToday(server, user));
            return out;
        });

        // auctions: the lists by type (1 bidding, 3 ended, 11 rising, 12 rising ended, 13 my bids), the detail, bids
        server.route("gdmm/invoke", "gdmmGoods", "auctionList", request -> {
            int type = request.intParam("type", 1);
            int goodsTypeId = request.intParam("goodsTypeId", 0);
            JsonObject user = type == 13 ? UserEndpoints.currentUser(server, request) : null;
            JsonArray out = new JsonArray();
            for (JsonElement e : array(server, "auctions")) {
                JsonObject auction = e.getAsJsonObject();
                boolean rising = auction.get("type").getAsInt() == 11;
                boolean match;
                if (type == 13) {
                    match = false;
                    for (JsonObject bid : bids(server, auction)) {
                        match = match || bid.get("uid").getAsInt() == uid(user);
                    }
                } else {
                    match = (type == 1 || type == 3) != rising && ended(auction) == (type == 3 || type == 12)
                            && (goodsTypeId == 0 || auction.get("goodsTypeId").getAsInt() == goodsTypeId);
                }
                if (match) {
                    // AuctionAdapter shows the end as a date (milliseconds); the detail counts down in seconds
                    JsonObject item = auctionItem(server, auction, user);
                    item.addProperty("auctionEndTime", item.get("auctionEndTime").getAsLong() * 1000);
                    out.add(item);
                }
            }
            return out;
        });
        server.route("gdmm/invoke", "gdmmGoods", "auctionDetail", request -> {
            JsonObject user;
            try {
                user = UserEndpoints.currentUser(server, request);
            } catch (StubServer.ApiError signedOut) {
                user = null;
            }
            return auctionItem(server, auction(server, request.param("id")), user);
        });
        server.route("ecsAuction/auctionOfferList", request -> {
            List<JsonObject> bids = bids(server, auction(server, request.require("id")));
            int pageSize = Math.max(1, request.intParam("pageSize", 10));
            int from = (Math.max(1, request.intParam("currentPage", 1)) - 1) * pageSize;
            JsonArray out = new JsonArray();
            for (int i = from; i < bids.size() && i < from + pageSize; i++) {
                out.add(bids.get(i));
            }
            return out;
        });
        // a bid (zjpAuction: on a rising-price auction): at least the current price and the step; the money is held from
        // the balance, the user's earlier bid returned; the open WebSockets get the new offers and price
        StubServer.Endpoint offerBid = request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonObject auction = auction(server, request.require("goodsId"));
            if (ended(auction)) {
                throw new StubServer.ApiError(30060, "竞价已结束");
            }
            double money = Double.parseDouble(request.require("money"));
            JsonObject item = auctionItem(server, auction, user);
            double least = money(item.get("currentAuctionMoney").getAsDouble() + auction.get("auctionMoneyIncreaseRange").getAsDouble());
            if (money < least) {
                throw new StubServer.ApiError(30061, "出价不能低于" + String.format("%.2f", least) + "元");
            }
            JsonObject balance = user.getAsJsonObject("balance");
            double held = item.get("money").getAsDouble();
            if (balance.get("availableAmount").getAsDouble() + held < money) {
                throw new StubServer.ApiError(30020, "余额不足，请先充值");
            }
            balance.addProperty("availableAmount", money(balance.get("availableAmount").getAsDouble() + held - money));
            JsonObject offer = new JsonObject();
            offer.addProperty("goodsId", auction.get("goodsId").getAsInt());
            offer.addProperty("uid", uid(user));
            offer.add("nickName", user.get("nickName"));
            offer.addProperty("money", money);
            offer.addProperty("createTime", System.currentTimeMillis());
            offer.addProperty("state", "0");
            for (JsonObject other : bids(server, auction)) {
                other.addProperty("state", "2");
            }
            array(server, "auctionBids").add(offer);
            pushBid(server, auction);
            return null;
        };
        server.route("ecsAuction/auction", offerBid);
        server.route("ecsAuction/zjpAuction", offerBid);
        server.route("ecsAuction/cancelAuction", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonObject auction = auction(server, request.require("goodsId"));
            double held = 0;
            for (JsonObject bid : bids(server, auction)) {
                if (bid.get("uid").getAsInt() == uid(user)) {
                    held = Math.max(held, bid.get("money").getAsDouble());
                    array(server, "auctionBids").remove(bid);
                }
            }
            JsonObject balance = user.getAsJsonObject("balance");
            balance.addProperty("availableAmount", money(balance.get("availableAmount").getAsDouble() + held));
            return null;
        });

        // the order check before paying: the mobile top-up and the bills; other codes go on to their area
        final StubServer.Endpoint otherCheck = earlier(server, "gdmm/invoke", "gdmmOrder", "check");
        server.route("gdmm/invoke", "gdmmOrder", "check", request -> {
            String code = request.param("code");
            if ("HUAFEI".equals(code)) {
                checkBalance(UserEndpoints.currentUser(server, request), huaFeiCost(server, request.intParam("num", 0)));
                return new JsonObject();
            }
            if ("SHUIDIANMEI".equals(code)) {
                checkBalance(UserEndpoints.currentUser(server, request), request.intParam("productId", 0));
                return new JsonObject();
            }
            if ("AUCTION".equals(code) || "ZJP".equals(code) || "AUCTION_CANCEL".equals(code)) {
                UserEndpoints.currentUser(server, request);
                for (JsonElement e : array(server, "auctions")) {
                    JsonObject auction = e.getAsJsonObject();
                    if (auction.get("productId").getAsString().equals(request.param("productId")) && ended(auction)) {
                        throw new StubServer.ApiError(30060, "竞价已结束");
                    }
                }
                return new JsonObject();
            }
            return otherCheck.handle(request);
        });

        // orders paid from the balance
        final StubServer.Endpoint otherSave = earlier(server, "gdmm/save", "gdmmOrder", null);
        server.route("gdmm/save", "gdmmOrder", null, request -> {
            String code = request.param("code");
            if ("HUAFEI".equals(code)) {
                JsonObject user = UserEndpoints.currentUser(server, request);
                String phone = request.require("phone");
                if (!phone.matches("1\\d{10}")) {
                    throw new StubServer.ApiError(400, "请输入正确的手机号");
                }
                JsonObject detail = new JsonObject();
                detail.addProperty("type", 1);
                detail.addProperty("phone", phone);
                return payFromBalance(server, user, request, code, "手机充值 " + request.require("amount") + "元",
                        huaFeiCost(server, Double.parseDouble(request.require("amount"))), detail);
            }
            if ("SHUIDIANMEI".equals(code)) {
                JsonObject user = UserEndpoints.currentUser(server, request);
                int type = request.intParam("sdmType", 1);
                String number = request.require("account");
                JsonObject bill = bill(server, type, number);
                double owed = bill.get("amount").getAsDouble();
                if (owed <= 0) {
                    throw new StubServer.ApiError(30031, "该户号暂无欠费");
                }
                String[] names = {"", "水费", "电费", "燃气费"};
                JsonObject detail = new JsonObject();
                detail.addProperty("type", 1);
                detail.addProperty("account", number);
                JsonObject info = payFromBalance(server, user, request, code, names[type] + " " + number, owed, detail);
                bill.addProperty("amount", 0);
                JsonObject record = new JsonObject();
                record.addProperty("id", nextId(server, "rechargeRecords", "id"));
                record.addProperty("uid", uid(user));
                record.addProperty("type", type);
                record.addProperty("account", number);
                record.addProperty("amount", owed);
                record.addProperty("createTime", System.currentTimeMillis());
                record.add("orderSn", info.get("parentOrderSn"));
                array(server, "rechargeRecords").add(record);
                return info;
            }
            return otherSave.handle(request);
        });
    }
}
