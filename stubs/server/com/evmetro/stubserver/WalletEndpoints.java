package com.evmetro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The stub server's Wallet endpoints (seed/wallet.json): delivery addresses and the region store,
 * balance records and recharge, coupons, vouchers, red envelopes, cat food and its exchange, invites.
 * Items belong to a user by uid; the Mine tab's counts are computed from them.
 */
final class WalletEndpoints {

    private WalletEndpoints() {
    }

    private static JsonObject wallet(StubServer server) {
        return server.state("wallet");
    }

    private static JsonArray array(StubServer server, String name) {
        JsonObject wallet = wallet(server);
        if (!wallet.has(name)) {
            wallet.add(name, new JsonArray());
        }
        return wallet.getAsJsonArray(name);
    }

    private static int uid(JsonObject user) {
        return user.get("uid").getAsInt();
    }

    /** The items of array name that belong to user. */
    private static JsonArray mine(StubServer server, String name, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(server, name)) {
            if (e.getAsJsonObject().get("uid").getAsInt() == uid(user)) {
                out.add(e);
            }
        }
        return out;
    }

    /** The item of array name with field = value that belongs to user, or the error the app shows. */
    private static JsonObject find(StubServer server, String name, String field, String value, JsonObject user,
                                   String notFound) throws StubServer.ApiError {
        for (JsonElement e : mine(server, name, user)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(404, notFound);
    }

    private static int nextId(StubServer server, String name, String field) {
        int max = 0;
        for (JsonElement e : array(server, name)) {
            max = Math.max(max, e.getAsJsonObject().get(field).getAsInt());
        }
        return max + 1;
    }

    /** Fills an address from the request, checking what the server requires. */
    private static void fillAddress(JsonObject address, StubServer.Request request) throws StubServer.ApiError {
        String consignee = request.param("consignee");
        String phone = request.param("phone");
        if (consignee == null || consignee.trim().isEmpty()) {
            throw new StubServer.ApiError(400, "请填写收货人");
        }
        if (phone == null || !phone.trim().matches("[0-9]{11}")) {
            throw new StubServer.ApiError(400, "请填写正确的手机号");
        }
        if (request.param("regionId") == null || request.param("regionId").isEmpty()
                || request.param("addressName") == null || request.param("addressName").trim().isEmpty()) {
            throw new StubServer.ApiError(400, "请填写收货地址");
        }
        address.addProperty("consignee", consignee.trim());
        address.addProperty("phone", phone.trim());
        address.addProperty("regionId", request.param("regionId"));
        address.addProperty("regionName", request.param("regionName"));
        address.addProperty("addressName", request.param("addressName").trim());
        address.addProperty("bestTime", request.param("bestTime") == null ? "" : request.param("bestTime"));
        address.addProperty("isDefault", request.intParam("isDefault", 0));
    }

    /** Only one default address per user. */
    private static void keepOneDefault(StubServer server, JsonObject user, JsonObject address) {
        if ((address.get("isDefault").getAsInt() & 1) == 1) {
            for (JsonElement e : mine(server, "addresses", user)) {
                if (e.getAsJsonObject() != address) {
                    e.getAsJsonObject().addProperty("isDefault", 0);
                }
            }
        }
    }

    private static JsonObject withoutUid(JsonObject item) {
        JsonObject copy = item.deepCopy();
        copy.remove("uid");
        return copy;
    }

    /** When a seeded record happened: the day of the month monthsAgo months back, or a minute ago this month. */
    private static long seededTime(JsonObject record) {
        if (!record.has("createTime")) {
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            int monthsAgo = record.get("monthsAgo").getAsInt();
            if (monthsAgo == 0) {
                calendar.add(java.util.Calendar.MINUTE, -1);
            } else {
                calendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
                calendar.add(java.util.Calendar.MONTH, -monthsAgo);
                calendar.set(java.util.Calendar.DAY_OF_MONTH, record.get("day").getAsInt());
                calendar.set(java.util.Calendar.HOUR_OF_DAY, 10);
            }
            record.addProperty("createTime", calendar.getTimeInMillis());
        }
        return record.get("createTime").getAsLong();
    }

    /** Adds a record of the balance's change. */
    static void addBalanceRecord(StubServer server, JsonObject user, String title, double amount) {
        JsonObject record = new JsonObject();
        record.addProperty("uid", uid(user));
        record.addProperty("title", title);
        record.addProperty("amount", amount);
        record.addProperty("createTime", System.currentTimeMillis());
        array(server, "balanceRecords").add(record);
    }

    static void register(final StubServer server) {
        // balance records of the month monthtime (seconds) falls in, newest first, ppp a page
        server.route("siteAccountFlowApp/list", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            java.util.Calendar month = java.util.Calendar.getInstance();
            month.setTimeInMillis(Long.parseLong(request.require("monthtime")) * 1000L);
            java.util.List<JsonObject> records = new java.util.ArrayList<>();
            double amount = 0;
            for (JsonElement e : mine(server, "balanceRecords", user)) {
                java.util.Calendar at = java.util.Calendar.getInstance();
                at.setTimeInMillis(seededTime(e.getAsJsonObject()));
                if (at.get(java.util.Calendar.YEAR) == month.get(java.util.Calendar.YEAR)
                        && at.get(java.util.Calendar.MONTH) == month.get(java.util.Calendar.MONTH)) {
                    records.add(e.getAsJsonObject());
                    amount += e.getAsJsonObject().get("amount").getAsDouble();
                }
            }
            records.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            int page = request.intParam("page", 1);
            int ppp = request.intParam("ppp", 10);
            JsonArray infos = new JsonArray();
            for (int i = (page - 1) * ppp; i < Math.min(records.size(), page * ppp); i++) {
                JsonObject info = new JsonObject();
                info.add("title", records.get(i).get("title"));
                info.add("amount", records.get(i).get("amount"));
                info.add("createTime", records.get(i).get("createTime"));
                infos.add(info);
            }
            JsonObject item = new JsonObject();
            item.addProperty("amount", Math.round(amount * 100) / 100.0);
            item.add("tradeInfos", infos);
            return item;
        });

        // delivery addresses: the checkout and the address screens
        server.route("gdmm/list", "gdmmUserAddress", null, request -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : mine(server, "addresses", UserEndpoints.currentUser(server, request))) {
                out.add(withoutUid(e.getAsJsonObject()));
            }
            return out;
        });

        server.route("gdmm/save", "gdmmUserAddress", null, request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonObject address = new JsonObject();
            String id = String.valueOf(nextId(server, "addresses", "userAddressId"));
            address.addProperty("userAddressId", id);
            address.addProperty("uid", uid(user));
            fillAddress(address, request);
            array(server, "addresses").add(address);
            keepOneDefault(server, user, address);
            return new JsonPrimitive(id);
        });

        server.route("gdmm/update", "gdmmUserAddress", null, request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonObject address = find(server, "addresses", "userAddressId", request.require("id"), user, "地址不存在");
            fillAddress(address, request);
            keepOneDefault(server, user, address);
            return null;
        });

        server.route("gdmm/delete", "gdmmUserAddress", null, request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            array(server, "addresses").remove(find(server, "addresses", "userAddressId", request.require("id"), user, "地址不存在"));
            return null;
        });

        // the region store the address editor chooses from
        server.route("gdmm/list", "gdmmRegion", null, request -> array(server, "regions"));
    }
}
