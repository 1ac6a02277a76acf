package com.evmetro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stub server's Order endpoints: the user's orders and after-sales. The orders are
 * server.state("orders") orders[] (seed/orders.json), each with the Gson field names of the app's order
 * beans (OrderInfo for the list, OrderDetailInfo for the detail, OrderItem in orderItemList) plus uid;
 * the shopping area's checkout adds orders there in the same shape. The returns are refunds[] there, with the
 * Gson names of RegoodsProgressBean and ReturnGoodsInfo plus uid, orderId and orderItemId.
 */
final class OrderEndpoints {

    /** Order statuses as the app reads them (OrderStatusLabelView, OrderStatusLayout). */
    static final int WAIT_DELIVERY = 10;
    static final int WAIT_RECEIVE = 11;
    static final int COMPLETE = 30;

    private OrderEndpoints() {
    }

    /** All orders of every user. */
    static JsonArray orders(StubServer server) {
        JsonObject state = server.state("orders");
        if (!state.has("orders")) {
            state.add("orders", new JsonArray());
        }
        return state.getAsJsonArray("orders");
    }

    /** The signed-in user's paid orders, newest first (a bank order left unpaid, status 0, is none of the app's states). */
    static List<JsonObject> ordersOf(StubServer server, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : orders(server)) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("uid").getAsInt() == user.get("uid").getAsInt() && status(order) != 0) {
                out.add(order);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> o.has("createTime") ? o.get("createTime").getAsLong() : 0).reversed());
        return out;
    }

    /** The signed-in user's order with this id, or the error the app shows. */
    static JsonObject order(StubServer server, JsonObject user, String id) throws StubServer.ApiError {
        for (JsonObject order : ordersOf(server, user)) {
            if (order.get("orderId").getAsString().equals(id == null ? "" : id.trim())) {
                return order;
            }
        }
        throw new StubServer.ApiError(404, "订单不存在");
    }

    static int status(JsonObject order) {
        return order.get("status").getAsInt();
    }

    /** Sets the status of the order and of its items. */
    static void setStatus(JsonObject order, int status) {
        order.addProperty("status", status);
        if (order.has("orderItemList")) {
            for (JsonElement item : order.getAsJsonArray("orderItemList")) {
                item.getAsJsonObject().addProperty("status", status);
            }
        }
    }

    /** Whether a complete order waits for its comment: one of goods or vouchers (OrderStatusLayout offers 去评价), not a scan-pay. */
    private static boolean awaitsComment(JsonObject order) {
        if (status(order) != COMPLETE) {
            return false;
        }
        for (JsonElement item : order.getAsJsonArray("orderItemList")) {
            int goodsType = item.getAsJsonObject().get("goodsType").getAsInt();
            if (goodsType == 1 || goodsType == 2) {
                return true;
            }
        }
        return false;
    }

    /** Whether the keyword is in the order's number, shop or goods names. */
    private static boolean matches(JsonObject order, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        String k = keyword.trim();
        if (order.get("orderSn").getAsString().contains(k) || order.get("shopName").getAsString().contains(k)) {
            return true;
        }
        for (JsonElement item : order.getAsJsonArray("orderItemList")) {
            if (item.getAsJsonObject().get("goodsName").getAsString().contains(k)) {
                return true;
            }
        }
        return false;
    }

    /** The list type the app sends (UserOrderListFragment: the tab + 1, but 0 and -1) to a status; -1 for any. */
    private static int statusOfType(int type) {
        switch (type) {
            case 2:
                return WAIT_DELIVERY;
            case 3:
                return WAIT_RECEIVE;
            default:
                return -1;
        }
    }

    /** A route registered before this class's, or one that answers that there is none. */
    private static StubServer.Endpoint earlier(StubServer server, String path, String service, String method) {
        StubServer.Endpoint e = server.routed(path, service, method);
        return e != null ? e : request -> {
            throw new StubServer.ApiError(404, "no such endpoint: " + path);
        };
    }

    /** The shop with this id (seed/shopping.json shops), or the error the app shows. */
    private static JsonObject shop(StubServer server, String shopId) throws StubServer.ApiError {
        JsonArray shops = server.state("shopping").getAsJsonArray("shops");
        if (shops != null) {
            for (JsonElement e : shops) {
                if (e.getAsJsonObject().get("shopId").getAsString().equals(shopId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new StubServer.ApiError(404, "店铺不存在");
    }

    /** Scan to pay a shop: checks the verify code if sent and the pay password, debits the balance, records a paid order. */
    private static JsonObject scanPay(StubServer server, StubServer.Request request) throws StubServer.ApiError {
        JsonObject user = UserEndpoints.currentUser(server, request);
        JsonObject shop = shop(server, request.require("shopId"));
        double amount;
        try {
            amount = Math.round(Double.parseDouble(request.require("amount")) * 100) / 100d;
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            throw new StubServer.ApiError(400, "请输入正确的付款金额");
        }
        String vcode = request.param("vcode");
        if (vcode != null && !vcode.isEmpty()) {
            JsonObject codes = server.state("common").getAsJsonObject("codes");
            JsonElement sent = codes == null ? null : codes.get(request.require("phone"));
            if (sent == null || !sent.getAsString().equals(vcode)) {
                throw new StubServer.ApiError(10003, "验证码错误");
            }
        }
        if (!user.has("payPassword")) {
            throw new StubServer.ApiError(30021, "请先设置支付密码");
        }
        if (!user.get("payPassword").getAsString().equals(request.param("payPassword"))) {
            throw new StubServer.ApiError(30022, "支付密码错误");
        }
        JsonObject balance = user.getAsJsonObject("balance");
        double available = balance.get("availableAmount").getAsDouble();
        if (available < amount) {
            throw new StubServer.ApiError(30020, "余额不足，请先充值");
        }
        balance.addProperty("availableAmount", Math.round((available - amount) * 100) / 100d);
        balance.addProperty("totalAmount", Math.round((balance.get("totalAmount").getAsDouble() - amount) * 100) / 100d);
        WalletEndpoints.addBalanceRecord(server, user, "扫码付款 " + shop.get("shopName").getAsString(), -amount);

        JsonArray all = orders(server);
        int orderId = 1;
        for (JsonElement e : all) {
            orderId = Math.max(orderId, e.getAsJsonObject().get("orderId").getAsInt() + 1);
        }
        long now = System.currentTimeMillis();
        JsonObject item = new JsonObject();
        item.addProperty("id", orderId);
        item.addProperty("orderId", orderId);
        item.addProperty("goodsType", 0);
        item.addProperty("goodsName", "扫码付款");
        item.add("thumbnail", shop.get("imgurl"));
        item.addProperty("num", 1);
        item.addProperty("productPrice", amount);
        item.addProperty("productMarketPrice", amount);
        item.addProperty("status", COMPLETE);
        item.add("gdmmOrderRefundList", new JsonArray());
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject order = new JsonObject();
        order.add("uid", user.get("uid"));
        order.addProperty("orderId", orderId);
        order.addProperty("orderSn", "SC" + now / 1000 + orderId);
        order.addProperty("parentOrderSn", "SC" + now / 1000 + orderId);
        order.addProperty("type", 11);
        order.addProperty("status", COMPLETE);
        order.add("shopId", shop.get("shopId"));
        order.add("shopName", shop.get("shopName"));
        order.add("shopPhone", shop.get("tell"));
        order.add("shopAddress", shop.get("address"));
        order.add("shopImgUrl", shop.get("imgurl"));
        order.addProperty("createTime", now);
        order.addProperty("payTime", now);
        order.addProperty("payMethodName", "余额支付");
        order.addProperty("productNum", 1);
        order.addProperty("totalAmount", amount);
        order.addProperty("amount", amount);
        order.addProperty("amountPay", amount);
        order.add("orderItemList", items);
        order.add("gdmmOrderRefundList", new JsonArray());
        all.add(order);

        JsonObject info = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(order);
        info.add("orderList", list);
        info.addProperty("amountAllPay", amount);
        info.addProperty("amountAll", amount);
        return info;
    }

    /**
     * A refund of the balance to one of the user's bank cards (RefundPresenter.submitRefundRequest): checks the verify
     * code sent in payPwd, the amount plus the fee (the REFUND/POUNDAGE rate, at least 10; none for a free refund, which
     * uses one of the user's free refunds) against the balance, then deducts them and records it.
     */
    private static JsonObject refund(StubServer server, StubServer.Request request) throws StubServer.ApiError {
        JsonObject user = UserEndpoints.currentUser(server, request);
        JsonObject card = null;
        if (user.has("bankCards")) {
            for (JsonElement e : user.getAsJsonArray("bankCards")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(request.param("userBankId"))) {
                    card = e.getAsJsonObject();
                }
            }
        }
        if (card == null) {
            throw new StubServer.ApiError(12004, "银行卡不存在");
        }
        JsonElement sent = server.state("common").getAsJsonObject("codes").get(user.get("phone").getAsString());
        if (sent == null || !sent.getAsString().equals(request.param("payPwd"))) {
            throw new StubServer.ApiError(10003, "验证码错误");
        }
        double amount;
        try {
            amount = Math.round(Double.parseDouble(request.require("backMoney")) * 100) / 100d;
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount < 1) {
            throw new StubServer.ApiError(13001, "退款金额不能少于1元");
        }
        boolean free = request.intParam("backType", 0) == 1;
        int freeTimes = user.get("freeRefundTimes").getAsInt();
        double fee = 0;
        if (free) {
            if (freeTimes <= 0) {
                throw new StubServer.ApiError(13002, "免费退款次数已用完");
            }
        } else {
            JsonArray rate = server.state("common").getAsJsonObject("params").getAsJsonArray("REFUND/POUNDAGE");
            fee = Math.round(amount * rate.get(0).getAsJsonObject().get("value").getAsDouble() * 100) / 100d;
            if (fee > 0 && fee < 10) {
                fee = 10;
            }
        }
        JsonObject balance = user.getAsJsonObject("balance");
        double available = balance.get("availableAmount").getAsDouble();
        double total = Math.round((amount + fee) * 100) / 100d;
        if (total > available) {
            throw new StubServer.ApiError(13003, "退款金额加手续费超过可用余额");
        }
        balance.addProperty("availableAmount", Math.round((available - total) * 100) / 100d);
        balance.addProperty("totalAmount", Math.round((balance.get("totalAmount").getAsDouble() - total) * 100) / 100d);
        if (free) {
            user.addProperty("freeRefundTimes", freeTimes - 1);
        }
        WalletEndpoints.addBalanceRecord(server, user, "余额退款 - " + card.get("bankName").getAsString(), -total);
        JsonObject count = new JsonObject();
        count.add("freeRefundTimes", user.get("freeRefundTimes"));
        count.add("freeRefundDateline", user.get("freeRefundDateline"));
        return count;
    }

    /** The goods comments (seed/shopping.json comments). */
    private static JsonArray comments(StubServer server) {
        return server.state("shopping").getAsJsonArray("comments");
    }

    /** The comment labels a writer picks from by score (seed/orders.json commentLabels). */
    private static JsonArray commentLabels(StubServer server) {
        return server.state("orders").getAsJsonArray("commentLabels");
    }

    /** The kind of a goods (seed/orders.json goodsKinds), whose comment labels it is offered; "" for none. */
    private static String kindOf(StubServer server, int goodsId) {
        for (Map.Entry<String, JsonElement> kind : server.state("orders").getAsJsonObject("goodsKinds").entrySet()) {
            for (JsonElement id : kind.getValue().getAsJsonArray()) {
                if (id.getAsInt() == goodsId) {
                    return kind.getKey();
                }
            }
        }
        return "";
    }

    /** The signed-in user's comment on this goods of this order, or null. */
    private static JsonObject userComment(StubServer server, JsonObject user, String orderId, String productId) {
        for (JsonElement e : comments(server)) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("orderId") && c.get("orderId").getAsString().equals(orderId)
                    && c.get("productId").getAsString().equals(productId) && c.get("uid").getAsInt() == user.get("uid").getAsInt()) {
                return c;
            }
        }
        return null;
    }

    /** The urls of the uploaded pictures with these ids ("aid_aid", "-1" for none). */
    private static JsonArray imgUrls(StubServer server, String imgIds) throws StubServer.ApiError {
        JsonArray urls = new JsonArray();
        if (imgIds == null || imgIds.isEmpty() || "-1".equals(imgIds)) {
            return urls;
        }
        JsonArray uploads = server.state("common").getAsJsonArray("uploads");
        for (String aid : imgIds.split("_")) {
            JsonObject upload = null;
            for (JsonElement e : uploads) {
                if (e.getAsJsonObject().get("aid").getAsString().equals(aid)) {
                    upload = e.getAsJsonObject();
                }
            }
            if (upload == null) {
                throw new StubServer.ApiError(400, "图片不存在");
            }
            urls.add(upload.get("url"));
        }
        return urls;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /** The standards string of the item's product (seed/shopping.json products), "" for one not there. */
    private static String specificationOf(StubServer server, JsonObject item) {
        try {
            return text(ShoppingEndpoints.product(server, item.get("productId").getAsInt()), "specificationString");
        } catch (StubServer.ApiError none) {
            return "";
        }
    }

    /** The returns of every user (seed/orders.json refunds), each with the order item it returns. */
    private static JsonArray refunds(StubServer server) {
        JsonObject state = server.state("orders");
        if (!state.has("refunds")) {
            state.add("refunds", new JsonArray());
        }
        return state.getAsJsonArray("refunds");
    }

    /** The signed-in user's return with this id, or the error the app shows. */
    private static JsonObject refund(StubServer server, JsonObject user, String id) throws StubServer.ApiError {
        for (JsonElement e : refunds(server)) {
            JsonObject refund = e.getAsJsonObject();
            if (refund.get("uid").getAsInt() == user.get("uid").getAsInt() && refund.get("id").getAsString().equals(id)) {
                return refund;
            }
        }
        throw new StubServer.ApiError(404, "退货记录不存在");
    }

    /** A step of a return's progress, newest first. */
    private static void addProgress(JsonObject refund, String reason, String operationName, long now) {
        JsonObject step = new JsonObject();
        step.addProperty("reason", reason);
        step.addProperty("operationName", operationName);
        step.addProperty("createTime", String.valueOf(now));
        JsonArray steps = new JsonArray();
        steps.add(step);
        steps.addAll(refund.getAsJsonArray("progressList"));
        refund.add("progressList", steps);
    }

    /** Apply to return some of a complete order's goods: the reason is required, the number no more than may still go back. */
    private static JsonObject applyReturn(StubServer server, StubServer.Request request) throws StubServer.ApiError {
        JsonObject user = UserEndpoints.currentUser(server, request);
        JsonObject order = order(server, user, request.param("orderId"));
        JsonObject item = null;
        for (JsonElement e : order.getAsJsonArray("orderItemList")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(request.param("orderItemId"))) {
                item = e.getAsJsonObject();
            }
        }
        if (item == null) {
            throw new StubServer.ApiError(404, "商品不存在");
        }
        int status = status(order);
        if (item.get("canBackgoods").getAsInt() != 1 || (status != 0 && status != COMPLETE && status != 31 && status != 32)) {
            throw new StubServer.ApiError(400, "该商品当前不能退货");
        }
        String reason = request.param("reason");
        if (reason == null || reason.trim().isEmpty()) {
            throw new StubServer.ApiError(400, "请填写退货原因");
        }
        int num = request.intParam("refundNum", 0);
        int left = item.get("num").getAsInt() - item.get("refundingNum").getAsInt() - item.get("refundedNum").getAsInt();
        if (num < 1 || num > left) {
            throw new StubServer.ApiError(400, "退货数量超出可退数量");
        }
        int id = 9001;
        for (JsonElement e : refunds(server)) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        long now = System.currentTimeMillis();
        JsonObject refund = new JsonObject();
        refund.addProperty("id", id);
        refund.add("uid", user.get("uid"));
        refund.add("orderId", order.get("orderId"));
        refund.add("orderItemId", item.get("id"));
        refund.add("goodsName", item.get("goodsName"));
        refund.add("thumbnail", item.get("thumbnail"));
        refund.addProperty("refundNum", num);
        refund.addProperty("refundAmount", Math.round(item.get("productPrice").getAsDouble() * num * 100) / 100d);
        refund.addProperty("reason", reason.trim());
        refund.addProperty("remark", request.param("remark") == null ? "" : request.param("remark"));
        refund.add("imgList", imgUrls(server, request.param("imgIds")));
        refund.addProperty("status", 0);
        refund.addProperty("createTime", String.valueOf(now));
        refund.add("progressList", new JsonArray());
        addProgress(refund, "提交退货申请，等待商家审核", text(user, "nickName"), now);
        refunds(server).add(refund);
        item.addProperty("refundingNum", item.get("refundingNum").getAsInt() + num);
        return null;
    }

    static void register(final StubServer server) {
        // scan to pay a shop (code SCAN); other orders go on to the area that registered them before
        final StubServer.Endpoint otherSave = earlier(server, "gdmm/save", "gdmmOrder", null);
        server.route("gdmm/save", "gdmmOrder", null, request -> "SCAN".equals(request.param("code"))
                ? scanPay(server, request) : otherSave.handle(request));

        // a refund of the balance to a bank card
        server.route("gdmm/invoke", "gdmmBackmoneyLog", "back", request -> refund(server, request));

        // the order list: by status, by keyword (type -1), the comment centre (type 7), or the orders of one parent order (type 9)
        server.route("gdmm/list", "gdmmOrder", null, request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            int type = request.intParam("type", 0);
            String parentOrderSn = request.param("parentOrderSn");
            int status = statusOfType(type);
            JsonArray out = new JsonArray();
            for (JsonObject order : ordersOf(server, user)) {
                if (type == 9) {
                    if (order.has("parentOrderSn") && order.get("parentOrderSn").getAsString().equals(parentOrderSn)) {
                        out.add(order);
                    }
                } else if (type == 7) {
                    // the comment centre: the orders awaiting a comment, and the commented ones, 7 while a comment
                    // can still be appended, 8 once appended
                    if (awaitsComment(order)) {
                        out.add(order);
                    } else if (status(order) == 31 || status(order) == 32) {
                        JsonObject commented = order.deepCopy();
                        commented.addProperty("gotAppraiseFlg", status(order) == 31 ? 7 : 8);
                        out.add(commented);
                    }
                } else if ((status == -1 || status(order) == status) && matches(order, request.param("keyword"))) {
                    out.add(order);
                }
            }
            if (type == 9) {
                return out;
            }
            int page = request.intParam("currentPage", 1);
            int size = request.intParam("pageSize", 10);
            JsonArray pageOut = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(out.size(), page * size); i++) {
                pageOut.add(out.get(i));
            }
            return pageOut;
        });

        // the detail, with the order's return records and each item's (those of refunds[])
        server.route("gdmm/findById", "gdmmOrder", null, request -> {
            JsonObject order = order(server, UserEndpoints.currentUser(server, request), request.param("id")).deepCopy();
            if (!order.has("gdmmOrderRefundList")) {
                order.add("gdmmOrderRefundList", new JsonArray());
            }
            for (JsonElement item : order.getAsJsonArray("orderItemList")) {
                JsonArray records = new JsonArray();
                for (JsonElement e : refunds(server)) {
                    JsonObject refund = e.getAsJsonObject();
                    if (refund.get("orderItemId").getAsInt() == item.getAsJsonObject().get("id").getAsInt()) {
                        JsonObject record = new JsonObject();
                        record.add("orderRefundId", refund.get("id"));
                        record.add("status", refund.get("status"));
                        record.addProperty("refunseReason", text(refund, "refuseReason"));
                        records.add(record);
                    }
                }
                item.getAsJsonObject().add("gdmmOrderRefundList", records);
            }
            return order;
        });

        // the Mine tab's counts, from the user's orders by status; 待评价 counts those awaiting a comment
        server.route("gdmm/invoke", "gdmmOrder", "statisticsNum", request -> {
            int shipping = 0;
            int receive = 0;
            int complete = 0;
            for (JsonObject order : ordersOf(server, UserEndpoints.currentUser(server, request))) {
                switch (status(order)) {
                    case WAIT_DELIVERY:
                        shipping++;
                        break;
                    case WAIT_RECEIVE:
                        receive++;
                        break;
                    case COMPLETE:
                        complete += awaitsComment(order) ? 1 : 0;
                        break;
                    default:
                        break;
                }
            }
            JsonObject counts = new JsonObject();
            counts.addProperty("waitForShipping", shipping);
            counts.addProperty("waitForReceive", receive);
            counts.addProperty("haveComplete", complete);
            return counts;
        });

        // confirm receipt: a delivered order is complete; answers the goods the user may like, those not in the order
        server.route("gdmm/invoke", "gdmmOrder", "receiveGoods", request -> {
            JsonObject order = order(server, UserEndpoints.currentUser(server, request), request.param("orderId"));
            if (status(order) != WAIT_RECEIVE) {
                throw new StubServer.ApiError(400, "该订单当前不能确认收货");
            }
            setStatus(order, COMPLETE);
            Set<Integer> bought = new HashSet<>();
            for (JsonElement item : order.getAsJsonArray("orderItemList")) {
                item.getAsJsonObject().addProperty("canBackgoods", 1);
                bought.add(item.getAsJsonObject().get("goodsId").getAsInt());
            }
            JsonArray liked = new JsonArray();
            for (JsonElement e : server.state("locallife").getAsJsonArray("goods")) {
                if (!bought.contains(e.getAsJsonObject().get("goodsId").getAsInt())) {
                    liked.add(e);
                }
            }
            return liked;
        });

        // the order's logistics: the express and its steps, newest first
        server.route("gdmm/invoke", "gdmmOrder", "getLogistics", request -> {
            JsonObject order = order(server, UserEndpoints.currentUser(server, request), request.param("orderId"));
            if (!order.has("logistics")) {
                throw new StubServer.ApiError(400, "该订单暂无物流信息");
            }
            JsonObject logistics = order.getAsJsonObject("logistics").deepCopy();
            JsonArray steps = new JsonArray();
            JsonArray items = logistics.getAsJsonArray("logisticsItems");
            for (int i = items.size() - 1; i >= 0; i--) {
                steps.add(items.get(i));
            }
            logistics.add("logisticsItems", steps);
            return logistics;
        });

        // delete: only an order that is over (complete, cancelled or expired)
        server.route("gdmm/delete", "gdmmOrder", null, request -> {
            JsonObject order = order(server, UserEndpoints.currentUser(server, request), request.param("id"));
            int status = status(order);
            if (status == WAIT_DELIVERY || status == WAIT_RECEIVE || status == 12) {
                throw new StubServer.ApiError(400, "该订单当前不能删除");
            }
            orders(server).remove(order);
            return null;
        });

        // the comment labels of the goods' kind, each with the count of the goods' comments that carry it
        server.route("gdmm/invoke", "gdmmComment", "queryCommentLabels", request -> {
            int goodsId = request.intParam("goodsId", 0);
            String kind = kindOf(server, goodsId);
            JsonArray out = new JsonArray();
            for (JsonElement e : commentLabels(server)) {
                if (!text(e.getAsJsonObject(), "kind").equals(kind)) {
                    continue;
                }
                JsonObject label = e.getAsJsonObject().deepCopy();
                int num = 0;
                for (JsonElement c : comments(server)) {
                    JsonObject comment = c.getAsJsonObject();
                    if (comment.get("goodsId").getAsInt() == goodsId && comment.getAsJsonArray("labels").contains(label.get("name"))) {
                        num++;
                    }
                }
                label.addProperty("id", label.get("rankLabelId").getAsInt());
                label.addProperty("num", num);
                out.add(label);
            }
            return out;
        });

        // a goods' comments, newest first, all or those with one label, paged
        server.route("gdmm/list", "gdmmComment", null, request -> {
            int goodsId = request.intParam("goodsId", 0);
            int labelId = request.intParam("commentLabelId", 0);
            JsonElement labelName = null;
            for (JsonElement e : commentLabels(server)) {
                if (e.getAsJsonObject().get("rankLabelId").getAsInt() == labelId) {
                    labelName = e.getAsJsonObject().get("name");
                }
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : comments(server)) {
                JsonObject comment = e.getAsJsonObject();
                if (comment.get("goodsId").getAsInt() == goodsId
                        && (labelId == 0 || comment.getAsJsonArray("labels").contains(labelName))) {
                    found.add(comment);
                }
            }
            found.sort(Comparator.comparingLong((JsonObject c) -> c.get("createTime").getAsLong()).reversed());
            int page = request.intParam("currentPage", 1);
            int size = request.intParam("pageSize", 10);
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                out.add(found.get(i));
            }
            return out;
        });

        // comment the goods of a complete order: each becomes a goods comment; the order is then commented (31)
        server.route("gdmm/invoke", "gdmmComment", "batchComments", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonArray posted = server.gson.fromJson(request.require("commetJson"), JsonArray.class);
            List<JsonObject> added = new ArrayList<>();
            List<JsonObject> commented = new ArrayList<>();
            int nextId = 1;
            for (JsonElement e : comments(server)) {
                nextId = Math.max(nextId, e.getAsJsonObject().get("id").getAsInt() + 1);
            }
            for (JsonElement e : posted) {
                JsonObject p = e.getAsJsonObject();
                JsonObject order = order(server, user, text(p, "orderId"));
                if (status(order) != COMPLETE) {
                    throw new StubServer.ApiError(400, "该订单当前不能评价");
                }
                JsonObject item = null;
                for (JsonElement i : order.getAsJsonArray("orderItemList")) {
                    if (text(i.getAsJsonObject(), "productId").equals(text(p, "productId"))) {
                        item = i.getAsJsonObject();
                    }
                }
                if (item == null) {
                    throw new StubServer.ApiError(404, "商品不存在");
                }
                int rank = p.get("commentRank").getAsInt();
                if (rank < 1 || rank > 5) {
                    throw new StubServer.ApiError(400, "请为商品评分");
                }
                JsonArray labels = new JsonArray();
                for (String id : text(p, "rankLabelIds").split("_")) {
                    for (JsonElement l : commentLabels(server)) {
                        if (l.getAsJsonObject().get("rankLabelId").getAsString().equals(id)) {
                            labels.add(l.getAsJsonObject().get("name"));
                        }
                    }
                }
                JsonObject comment = new JsonObject();
                comment.addProperty("id", nextId++);
                comment.add("goodsId", item.get("goodsId"));
                comment.add("productId", item.get("productId"));
                comment.add("orderId", order.get("orderId"));
                comment.add("uid", user.get("uid"));
                comment.addProperty("nickName", text(user, "nickName"));
                comment.addProperty("headImg", text(user, "headImg"));
                comment.addProperty("userLevel", ForumEndpoints.intOf(user, "medalLevel"));
                comment.addProperty("commentRank", rank);
                comment.addProperty("content", text(p, "content"));
                comment.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
                comment.add("goodName", item.get("goodsName"));
                comment.addProperty("specificationString", specificationOf(server, item));
                comment.add("labels", labels);
                comment.add("imgUrls", imgUrls(server, text(p, "imgIds")));
                comment.add("appendImgUrls", new JsonArray());
                comment.addProperty("praiseNum", 0);
                comment.addProperty("hasPraise", 0);
                added.add(comment);
                commented.add(order);
            }
            for (JsonObject comment : added) {
                comments(server).add(comment);
            }
            for (JsonObject order : commented) {
                setStatus(order, 31);
            }
            return null;
        });

        // the user's comment on a goods of an order
        server.route("gdmm/invoke", "gdmmComment", "queryCommentDetail", request -> {
            JsonObject comment = userComment(server, UserEndpoints.currentUser(server, request),
                    request.param("orderId"), request.param("productId"));
            if (comment == null) {
                throw new StubServer.ApiError(404, "评价不存在");
            }
            return comment;
        });

        // append to a comment once: its order is then appended (32)
        server.route("gdmm/update", "gdmmComment", null, request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonObject order = order(server, user, request.param("orderId"));
            JsonObject comment = null;
            for (JsonElement e : comments(server)) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("id").getAsString().equals(request.param("id")) && c.get("uid").getAsInt() == user.get("uid").getAsInt()
                        && c.has("orderId") && c.get("orderId").getAsInt() == order.get("orderId").getAsInt()) {
                    comment = c;
                }
            }
            if (comment == null) {
                throw new StubServer.ApiError(404, "评价不存在");
            }
            if (comment.has("userComment1")) {
                throw new StubServer.ApiError(400, "该评价已追加");
            }
            if (request.param("content") == null || request.param("content").trim().isEmpty()) {
                throw new StubServer.ApiError(400, "请填写追加评价");
            }
            comment.addProperty("userComment1", request.param("content"));
            comment.add("appendImgUrls", imgUrls(server, request.param("imgIds")));
            setStatus(order, 32);
            return null;
        });

        // the user's returns, newest first, paged
        server.route("gdmm/list", "gdmmOrderRefund", null, request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : refunds(server)) {
                if (e.getAsJsonObject().get("uid").getAsInt() == user.get("uid").getAsInt()) {
                    found.add(e.getAsJsonObject());
                }
            }
            found.sort(Comparator.comparingLong((JsonObject r) -> r.get("createTime").getAsLong()).reversed());
            int page = request.intParam("currentPage", 1);
            int size = request.intParam("pageSize", 10);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                JsonObject refund = found.get(i).deepCopy();
                refund.addProperty("applyTimeStr", format.format(new Date(refund.get("createTime").getAsLong())));
                out.add(refund);
            }
            return out;
        });

        // apply for a return
        server.route("gdmm/save", "gdmmOrderRefund", null, request -> applyReturn(server, request));

        // a return's progress
        server.route("gdmm/findById", "gdmmOrderRefund", null, request -> {
            JsonObject refund = refund(server, UserEndpoints.currentUser(server, request), request.param("id")).deepCopy();
            refund.addProperty("refundNum", refund.get("refundNum").getAsString());
            return refund;
        });

        // the expresses a return may go back with
        server.route("gdmm/invoke", "gdmmOrderRefund", "getExpressList", request -> server.state("orders").getAsJsonArray("expresses"));

        // send back the goods of an agreed return: the express must be one of the list, the number given; it is then on its way (3)
        server.route("gdmm/invoke", "gdmmOrderRefund", "sendGoods", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonObject refund = refund(server, user, request.param("id"));
            if (refund.get("status").getAsInt() != 1) {
                throw new StubServer.ApiError(400, "该退货当前不能寄回");
            }
            String company = request.param("company");
            boolean known = false;
            for (JsonElement e : server.state("orders").getAsJsonArray("expresses")) {
                known |= e.getAsJsonObject().get("name").getAsString().equals(company);
            }
            if (!known) {
                throw new StubServer.ApiError(400, "请选择快递公司");
            }
            String shippingNo = request.param("shippingNo");
            if (shippingNo == null || shippingNo.trim().isEmpty()) {
                throw new StubServer.ApiError(400, "请填写快递单号");
            }
            long now = System.currentTimeMillis();
            JsonObject logistics = new JsonObject();
            logistics.addProperty("company", company);
            logistics.addProperty("shippingNo", shippingNo.trim());
            logistics.addProperty("remark", request.param("remark") == null ? "" : request.param("remark"));
            JsonArray steps = new JsonArray();
            steps.add(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now)) + " 买家已寄出");
            logistics.add("logisticsItems", steps);
            refund.add("logistics", logistics);
            refund.addProperty("status", 3);
            addProgress(refund, "买家已寄回商品，等待商家收货", text(user, "nickName"), now);
            return null;
        });

        // the logistics of a return sent back
        server.route("gdmm/invoke", "gdmmOrderRefund", "getLogistics", request -> {
            JsonObject refund = refund(server, UserEndpoints.currentUser(server, request), request.param("orderRefundId"));
            if (!refund.has("logistics")) {
                throw new StubServer.ApiError(400, "该退货暂无物流信息");
            }
            return refund.get("logistics");
        });
    }
}
