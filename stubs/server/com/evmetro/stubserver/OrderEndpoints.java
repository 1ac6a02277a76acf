package com.evmetro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The stub server's Order endpoints: the user's orders and after-sales. The orders are
 * server.state("orders") orders[] (seed/orders.json), each with the Gson field names of the app's order
 * beans (OrderInfo for the list, OrderDetailInfo for the detail, OrderItem in orderItemList) plus uid;
 * the shopping area's checkout adds orders there in the same shape.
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

    /** The signed-in user's orders, newest first. */
    static List<JsonObject> ordersOf(StubServer server, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : orders(server)) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("uid").getAsInt() == user.get("uid").getAsInt()) {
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

    static void register(final StubServer server) {
        // the order list: by status, by keyword (type -1), or the orders of one parent order (type 9)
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

        server.route("gdmm/findById", "gdmmOrder", null,
                request -> order(server, UserEndpoints.currentUser(server, request), request.param("id")));

        // the Mine tab's counts, from the user's orders by status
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
                        complete++;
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

        // confirm receipt: a delivered order is complete; answers the goods the user may like (none here)
        server.route("gdmm/invoke", "gdmmOrder", "receiveGoods", request -> {
            JsonObject order = order(server, UserEndpoints.currentUser(server, request), request.param("orderId"));
            if (status(order) != WAIT_RECEIVE) {
                throw new StubServer.ApiError(400, "该订单当前不能确认收货");
            }
            setStatus(order, COMPLETE);
            for (JsonElement item : order.getAsJsonArray("orderItemList")) {
                item.getAsJsonObject().addProperty("canBackgoods", 1);
            }
            return new JsonArray();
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
    }
}
