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

    static void register(final StubServer server) {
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
