package com.evmetro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The stub server's Services endpoints: convenience payments and recharge, the message centre and private chat, daily sign-in, shake, auctions.
 */
final class ServicesEndpoints {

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
    private static JsonObject payFromBalance(StubServer server, JsonObject user, StubServer.Request request,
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

        // the order check before paying: the mobile top-up and the bills; other codes go on to their area
        final StubServer.Endpoint otherCheck = earlier(server, "gdmm/invoke", "gdmmOrder", "check");
        server.route("gdmm/invoke", "gdmmOrder", "check", request -> {
            String code = request.param("code");
            if ("HUAFEI".equals(code)) {
                checkBalance(UserEndpoints.currentUser(server, request), huaFeiCost(server, request.intParam("num", 0)));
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
            return otherSave.handle(request);
        });
    }
}
