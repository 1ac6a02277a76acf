package com.evmetro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stub server's Fm endpoints: the broadcast tab (seed/fm.json): its tab names, the radio stations,
 * the programmes' hot interaction, the TV stations and live types, the live programmes (paged, or one
 * by id) and the ad slots of the broadcast pages by position and authority.
 */
final class FmEndpoints {

    private FmEndpoints() {
    }

    private static JsonArray page(JsonArray all, StubServer.Request request) {
        int currentPage = Math.max(1, request.intParam("currentPage", 1));
        int pageSize = Math.max(1, request.intParam("pageSize", Math.max(1, all.size())));
        JsonArray out = new JsonArray();
        long from = (long) (currentPage - 1) * pageSize;
        for (long i = from; i < all.size() && i < from + pageSize; i++) {
            out.add(all.get((int) i));
        }
        return out;
    }

    /** The items of the station asked for (fmId), or all when none is asked for. */
    private static JsonArray ofFm(JsonArray all, StubServer.Request request) {
        int fmId = request.intParam("fmId", -1);
        if (fmId <= 0) {
            return all;
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("fmId") && item.get("fmId").getAsInt() == fmId) {
                out.add(item);
            }
        }
        return out;
    }

    private static JsonObject forum(StubServer server, int forumId) throws StubServer.ApiError {
        for (JsonElement e : array(server, "forums")) {
            if (e.getAsJsonObject().get("forumId").getAsInt() == forumId) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(404, "节目不存在");
    }

    private static JsonObject post(StubServer server, int postId) throws StubServer.ApiError {
        for (JsonElement e : array(server, "posts")) {
            if (e.getAsJsonObject().get("postId").getAsInt() == postId) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(404, "帖子不存在");
    }

    private static JsonObject comment(StubServer server, int id) {
        for (JsonElement e : array(server, "comments")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether user moderates the programme of the comment's post (the forum ids the user holds). */
    private static boolean moderates(StubServer server, JsonObject user, JsonObject comment) throws StubServer.ApiError {
        return moderates(user, post(server, comment.get("postId").getAsInt()).get("forumId").getAsString());
    }

    /** Whether user moderates the programme forumId. */
    private static boolean moderates(JsonObject user, String forumId) {
        if (!user.has("forumIds")) {
            return false;
        }
        for (String id : user.get("forumIds").getAsString().split(",")) {
            if (id.trim().equals(forumId)) {
                return true;
            }
        }
        return false;
    }

    /** The comments of a post under parentId (0: the post's own), after the id after in the order asked for, at most size. */
    private static JsonArray comments(StubServer server, int postId, int parentId, int after, int size, boolean newestFirst) {
        java.util.List<JsonObject> matching = new java.util.ArrayList<>();
        for (JsonElement e : array(server, "comments")) {
            JsonObject c = e.getAsJsonObject();
            int id = c.get("id").getAsInt();
            if (c.get("postId").getAsInt() == postId && c.get("parentId").getAsInt() == parentId
                    && (newestFirst ? id < after : id > after)) {
                matching.add(c);
            }
        }
        matching.sort((x, y) -> newestFirst ? Integer.compare(y.get("id").getAsInt(), x.get("id").getAsInt())
                : Integer.compare(x.get("id").getAsInt(), y.get("id").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject c : matching) {
            if (out.size() < size) {
                out.add(parentId == 0 ? withReplies(server, c) : ForumEndpoints.withLevel(server, c));
            }
        }
        return out;
    }

    /** A comment with its replies' count and its first two replies. */
    private static JsonObject withReplies(StubServer server, JsonObject comment) {
        JsonObject out = ForumEndpoints.withLevel(server, comment);
        JsonArray replies = comments(server, comment.get("postId").getAsInt(), comment.get("id").getAsInt(), 0, Integer.MAX_VALUE, false);
        out.addProperty("sonCommentNum", replies.size());
        JsonArray first = new JsonArray();
        for (int i = 0; i < replies.size() && i < 2; i++) {
            first.add(replies.get(i));
        }
        out.add("bcCommentList", first);
        return out;
    }

    /** A post with its comment count and its first two comments, as the live room lists it. */
    private static JsonObject withComments(StubServer server, JsonObject post) {
        JsonObject out = ForumEndpoints.withLevel(server, post);
        JsonArray firstComments = new JsonArray();
        int count = 0;
        for (JsonElement e : array(server, "comments")) {
            JsonObject comment = e.getAsJsonObject();
            if (comment.get("postId").getAsInt() == post.get("postId").getAsInt() && comment.get("status").getAsInt() == 0) {
                count++;
                if (comment.get("parentId").getAsInt() == 0 && firstComments.size() < 2) {
                    firstComments.add(ForumEndpoints.withLevel(server, comment));
                }
            }
        }
        out.addProperty("commentNum", String.valueOf(count));
        out.add("gbCommentsList", firstComments);
        return out;
    }

    /** The signed-in user's own posts of every programme, newest first, paged, as My Topics lists them. */
    private static JsonArray ownPosts(StubServer server, StubServer.Request request) throws StubServer.ApiError {
        String uid = UserEndpoints.currentUser(server, request).get("uid").getAsString();
        java.util.List<JsonObject> posts = new java.util.ArrayList<>();
        for (JsonElement e : array(server, "posts")) {
            JsonObject post = e.getAsJsonObject();
            if (post.get("uid").getAsString().equals(uid)) {
                JsonObject item = withComments(server, post);
                item.remove("gbCommentsList");
                item.addProperty("forumName", forum(server, post.get("forumId").getAsInt()).get("name").getAsString());
                item.addProperty("clickNum", post.has("clickNum") ? post.get("clickNum").getAsString() : "0");
                item.add("bcImgList", post.get("gbImgList"));
                posts.add(item);
            }
        }
        posts.sort((x, y) -> Integer.compare(y.get("id").getAsInt(), x.get("id").getAsInt()));
        JsonArray out = new JsonArray();
        posts.forEach(out::add);
        return page(out, request);
    }

    /** The id of the signed-in user's collect of item in the common collect store, or null. */
    private static String collectedId(StubServer server, StubServer.Request request, String ctype, String itemid) {
        JsonArray collects = server.state("common").getAsJsonArray("collects");
        if (collects == null) {
            return null;
        }
        String uid;
        try {
            uid = UserEndpoints.currentUser(server, request).get("uid").getAsString();
        } catch (StubServer.ApiError signedOut) {
            return null;
        }
        for (JsonElement e : collects) {
            JsonObject c = e.getAsJsonObject();
            if (uid.equals(c.get("uid").getAsString()) && ctype.equals(c.get("ctype").getAsString())
                    && itemid.equals(c.get("itemid").getAsString())) {
                return c.get("id").getAsString();
            }
        }
        return null;
    }

    /** The uploaded pictures of the ids (comma or underscore separated) as the app lists pictures. */
    private static JsonArray images(StubServer server, String imgIds) {
        JsonArray imgs = new JsonArray();
        JsonArray uploads = server.state("common").getAsJsonArray("uploads");
        for (String aid : imgIds == null ? new String[0] : imgIds.split("[,_]")) {
            for (JsonElement e : uploads == null ? new JsonArray() : uploads) {
                JsonObject upload = e.getAsJsonObject();
                if (upload.get("aid").getAsString().equals(aid.trim())) {
                    JsonObject img = new JsonObject();
                    img.addProperty("imgUrl", upload.get("url").getAsString());
                    img.addProperty("width", upload.has("width") ? upload.get("width").getAsInt() : 0);
                    img.addProperty("height", upload.has("height") ? upload.get("height").getAsInt() : 0);
                    imgs.add(img);
                }
            }
        }
        return imgs;
    }

    private static JsonArray array(StubServer server, String name) {
        JsonArray a = server.state("fm").getAsJsonArray(name);
        return a == null ? new JsonArray() : a;
    }

    static void register(final StubServer server) {
        // the tabs of the broadcast page
        server.route("gdmm/list", "bcLiveCat", null, request -> array(server, "tabs"));

        // ad slots of the broadcast pages: position 4 banner, 5 pick-outs; authority 1 radio, 2 live, 3 TV
        server.route("ad/list", request -> {
            int position = request.intParam("position", 0);
            int authority = request.intParam("authority", 0);
            JsonArray out = new JsonArray();
            for (JsonElement e : array(server, "ads")) {
                JsonObject ad = e.getAsJsonObject();
                if (ad.get("position").getAsInt() == position && ad.get("authority").getAsInt() == authority) {
                    out.add(ad);
                }
            }
            return out;
        });

        // radio stations and the hot interaction of their programmes
        // flag 1: the stations the home page shows; otherwise all
        server.route("bcFm/list", request -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : array(server, "fms")) {
                if (request.intParam("flag", 0) != 1 || e.getAsJsonObject().get("isIndex").getAsInt() == 1) {
                    out.add(e);
                }
            }
            return page(out, request);
        });
        server.route("bcForum/list", request -> page(ofFm(array(server, "forums"), request), request));

        // ads of a programme's live room (type: the programme's forum id)
        server.route("bcForum/ad", request -> {
            int type = request.intParam("type", 0);
            JsonArray out = new JsonArray();
            for (JsonElement e : array(server, "forumAds")) {
                if (e.getAsJsonObject().get("forumId").getAsInt() == type) {
                    out.add(e);
                }
            }
            return out;
        });

        // a programme's live room: the forum with its station, times, url and the user's collect
        server.route("bcForum/detail", request -> {
            JsonObject forum = forum(server, request.intParam("forumId", 0));
            JsonObject detail = forum.deepCopy();
            detail.addProperty("forumId", forum.get("forumId").getAsString());
            detail.addProperty("isLive", forum.get("isLive").getAsString());
            for (JsonElement e : array(server, "fms")) {
                if (e.getAsJsonObject().get("fmId").getAsInt() == forum.get("fmId").getAsInt()) {
                    detail.addProperty("fmName", e.getAsJsonObject().get("name").getAsString());
                }
            }
            detail.addProperty("currDate", String.valueOf(System.currentTimeMillis() / 1000));
            String collectedid = collectedId(server, request, "5", forum.get("forumId").getAsString());
            detail.addProperty("isCollect", collectedid == null ? "0" : "1");
            detail.addProperty("collectedid", collectedid == null ? "" : collectedid);
            return detail;
        });

        // the replays of a programme
        server.route("bcForum/replayList", request -> {
            JsonObject forum = forum(server, request.intParam("forumId", 0));
            JsonArray out = new JsonArray();
            for (JsonElement e : array(server, "replays")) {
                if (e.getAsJsonObject().get("forumId").getAsInt() == forum.get("forumId").getAsInt()) {
                    out.add(e);
                }
            }
            return page(out, request);
        });

        // a programme's posts, newest first, older than latestId, without those of users the reader shielded;
        // with isOwen 1 (My Topics) the signed-in user's own posts of every programme, paged
        server.route("bcPost/list", request -> {
            if ("1".equals(request.param("isOwen"))) {
                return ownPosts(server, request);
            }
            int forumId = request.intParam("forumId", 0);
            int latestId = request.intParam("latestId", Integer.MAX_VALUE);
            int pageSize = Math.max(1, request.intParam("pageSize", 10));
            java.util.Set<String> shielded = new java.util.HashSet<>();
            JsonArray shields = server.state("forum").getAsJsonArray("shields");
            try {
                String reader = UserEndpoints.currentUser(server, request).get("uid").getAsString();
                for (JsonElement e : shields == null ? new JsonArray() : shields) {
                    if (e.getAsJsonObject().get("uid").getAsString().equals(reader)) {
                        shielded.add(e.getAsJsonObject().get("friendUid").getAsString());
                    }
                }
            } catch (StubServer.ApiError signedOut) {
                // a visitor shields no one
            }
            java.util.List<JsonObject> posts = new java.util.ArrayList<>();
            for (JsonElement e : array(server, "posts")) {
                JsonObject post = e.getAsJsonObject();
                if (post.get("forumId").getAsInt() == forumId && post.get("id").getAsInt() < latestId
                        && !shielded.contains(post.get("uid").getAsString())) {
                    posts.add(post);
                }
            }
            posts.sort((x, y) -> Integer.compare(y.get("id").getAsInt(), x.get("id").getAsInt()));
            JsonArray out = new JsonArray();
            for (JsonObject post : posts) {
                if (out.size() < pageSize) {
                    out.add(ForumEndpoints.rewardMark(withComments(server, post), ForumEndpoints.viewer(server, request)));
                }
            }
            return out;
        });

        // the signed-in user's comments (level 1) and replies to comments (level 2) with their post, newest first, paged
        server.route("bcComment/listMyReply", request -> {
            int uid = UserEndpoints.currentUser(server, request).get("uid").getAsInt();
            java.util.List<JsonObject> replies = new java.util.ArrayList<>();
            for (JsonElement e : array(server, "comments")) {
                JsonObject comment = e.getAsJsonObject();
                if (comment.get("uid").getAsInt() != uid || comment.get("status").getAsInt() != 0) {
                    continue;
                }
                JsonObject post = post(server, comment.get("postId").getAsInt());
                JsonArray postImgs = post.getAsJsonArray("gbImgList");
                JsonObject reply = comment.deepCopy();
                reply.addProperty("level", comment.get("parentId").getAsInt() == 0 ? 1 : 2);
                reply.addProperty("forumName", forum(server, post.get("forumId").getAsInt()).get("name").getAsString());
                reply.addProperty("postSubject", post.get("subject").getAsString());
                reply.addProperty("postContent", post.get("content").getAsString());
                reply.addProperty("postImgUrl", postImgs.size() == 0 ? "" : postImgs.get(0).getAsJsonObject().get("imgUrl").getAsString());
                reply.add("bcPostImgList", postImgs);
                replies.add(reply);
            }
            replies.sort((x, y) -> Integer.compare(y.get("id").getAsInt(), x.get("id").getAsInt()));
            JsonArray out = new JsonArray();
            replies.forEach(out::add);
            return page(out, request);
        });

        // a post with the programme it belongs to and its first comments (type: 1 newest first, else oldest first)
        server.route("bcPost/findById", request -> {
            JsonObject post = post(server, request.intParam("postId", 0));
            JsonObject forum = forum(server, post.get("forumId").getAsInt());
            post.addProperty("clickNum", post.has("clickNum") ? post.get("clickNum").getAsInt() + 1 : 1);
            JsonObject detail = withComments(server, post);
            detail.remove("gbCommentsList");
            detail.addProperty("type", "3".equals(post.get("type").getAsString()) ? 3 : 1);
            if (post.get("programLogo").getAsString().isEmpty()) {
                detail.addProperty("programLogo", forum.get("programLogo").getAsString());
            }
            if (!post.has("url")) {
                // a replay post carries its replay's url, the others play the programme
                detail.addProperty("url", forum.get("url").getAsString());
            }
            for (JsonElement e : array(server, "fms")) {
                if (e.getAsJsonObject().get("fmId").getAsInt() == forum.get("fmId").getAsInt()) {
                    detail.addProperty("fmName", e.getAsJsonObject().get("name").getAsString());
                }
            }
            String collectedid = collectedId(server, request, "5", forum.get("forumId").getAsString());
            detail.addProperty("isCollect", collectedid == null ? "0" : "1");
            detail.addProperty("collectedid", collectedid == null ? "" : collectedid);
            detail.addProperty("videoImg", post.has("videoImg") ? post.get("videoImg").getAsString() : "");
            detail.add("bcImgList", post.get("gbImgList"));
            boolean newestFirst = request.intParam("type", 0) == 1;
            detail.add("bcCommentList", comments(server, post.get("postId").getAsInt(), 0,
                    newestFirst ? Integer.MAX_VALUE : 0, 10, newestFirst));
            return detail;
        });

        // a post's comments after latestId (limitType 2), or with commentId the replies of that comment
        server.route("bcComment/list", request -> {
            int postId = request.intParam("postId", 0);
            int parentId = request.intParam("commentId", 0);
            String latest = request.param("latestId");
            boolean newestFirst = request.intParam("isDescByDate", 0) == 1;
            int after = latest == null || latest.isEmpty() ? (newestFirst ? Integer.MAX_VALUE : 0) : Integer.parseInt(latest);
            return comments(server, postId, parentId, after, Math.max(1, request.intParam("pageSize", 10)), newestFirst);
        });

        // comments (type 1) and replies (type 2, to commentId) of the signed-in user: text, pictures or a voice
        server.route("bcComment/save", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonObject post = post(server, request.intParam("postId", 0));
            JsonArray comments = array(server, "comments");
            int id = 1;
            for (JsonElement e : comments) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
            }
            int parentId = request.intParam("type", 1) == 2 ? request.intParam("commentId", 0) : 0;
            if (request.intParam("type", 1) == 2 && comment(server, parentId) == null) {
                throw new StubServer.ApiError(404, "评论不存在");
            }
            String content = request.param("content");
            String imgIds = request.param("bcImgIds");
            if ((content == null || content.trim().isEmpty()) && (imgIds == null || imgIds.isEmpty())) {
                throw new StubServer.ApiError(400, "评论内容不能为空");
            }
            JsonArray imgs = images(server, imgIds);
            JsonObject comment = new JsonObject();
            comment.addProperty("id", id);
            comment.addProperty("commentId", id);
            comment.addProperty("parentId", parentId);
            comment.addProperty("postId", post.get("postId").getAsInt());
            comment.addProperty("uid", user.get("uid").getAsInt());
            comment.addProperty("userName", user.has("nickName") ? user.get("nickName").getAsString() : user.get("phone").getAsString());
            comment.addProperty("imgUrl", user.has("headImg") ? user.get("headImg").getAsString() : "");
            comment.addProperty("medalLevel", user.has("medalLevel") ? user.get("medalLevel").getAsInt() : 1);
            comment.addProperty("anonymous", request.intParam("isAnonymous", 0));
            comment.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            comment.addProperty("content", content == null ? "" : content.trim());
            comment.addProperty("status", 0);
            comment.addProperty("audioSecond", request.intParam("audioSecond", 0));
            comment.add("bcImgList", imgs);
            comments.add(comment);
            return comment;
        });

        // deletes a comment: status 1 one's own, 2 as the programme's moderator
        server.route("bcComment/delete", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonObject comment = comment(server, request.intParam("id", 0));
            if (comment == null) {
                throw new StubServer.ApiError(404, "评论不存在");
            }
            int status = request.intParam("status", 1);
            if (status == 1 && comment.get("uid").getAsInt() != user.get("uid").getAsInt()) {
                throw new StubServer.ApiError(403, "只能删除自己的评论");
            }
            if (status == 2 && !moderates(server, user, comment)) {
                throw new StubServer.ApiError(403, "没有权限");
            }
            comment.addProperty("status", status);
            return null;
        });

        // a post in a programme's live room by the signed-in user (subject, colour and top only for its moderator)
        server.route("bcPost/save", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonObject forum = forum(server, request.intParam("forumId", 0));
            String content = request.param("content");
            String imgIds = request.param("bcImgIds");
            if ((content == null || content.trim().isEmpty()) && (imgIds == null || imgIds.isEmpty())) {
                throw new StubServer.ApiError(400, "发言内容不能为空");
            }
            boolean moderator = moderates(user, forum.get("forumId").getAsString());
            JsonArray posts = array(server, "posts");
            int id = 1;
            for (JsonElement e : posts) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
            }
            JsonObject post = new JsonObject();
            post.addProperty("id", id);
            post.addProperty("postId", id);
            post.addProperty("forumId", forum.get("forumId").getAsInt());
            post.addProperty("uid", user.get("uid").getAsString());
            post.addProperty("userName", user.has("nickName") ? user.get("nickName").getAsString() : user.get("phone").getAsString());
            post.addProperty("type", "1");
            post.addProperty("subject", moderator && request.param("subject") != null ? request.param("subject") : "");
            post.addProperty("content", content == null ? "" : content.trim());
            post.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            post.addProperty("imgUrl", user.has("headImg") ? user.get("headImg").getAsString() : "");
            post.addProperty("medalLevel", user.has("medalLevel") ? user.get("medalLevel").getAsInt() : 1);
            post.addProperty("anonymous", request.intParam("isAnonymous", 0));
            post.addProperty("isTop", moderator && "1".equals(request.param("isTop")) ? "1" : "0");
            post.addProperty("isRec", "0");
            post.addProperty("seeLevel", "0");
            post.addProperty("color", moderator && request.param("color") != null ? request.param("color") : "");
            post.addProperty("programLogo", "");
            post.addProperty("startTime", "");
            post.addProperty("endTime", "");
            post.addProperty("videoUrl", "");
            post.addProperty("rewardNum", "0");
            post.addProperty("isReward", "0");
            post.add("gbImgList", images(server, imgIds));
            posts.add(post);
            return null;
        });

        // the moderator recommends a post (status 2) or takes the recommendation back (status 3)
        server.route("bcPost/update", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonObject post = post(server, request.intParam("id", 0));
            if (!moderates(user, post.get("forumId").getAsString())) {
                throw new StubServer.ApiError(403, "没有权限");
            }
            int status = request.intParam("status", 0);
            if (status != 2 && status != 3) {
                throw new StubServer.ApiError(400, "状态不正确");
            }
            post.addProperty("isRec", status == 2 ? "1" : "0");
            return null;
        });

        // deletes one's own post, or as the programme's moderator another's, with its comments
        server.route("bcPost/delete", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonObject post = post(server, request.intParam("id", 0));
            if (!post.get("uid").getAsString().equals(user.get("uid").getAsString())
                    && !moderates(user, post.get("forumId").getAsString())) {
                throw new StubServer.ApiError(403, "只能删除自己的帖子");
            }
            array(server, "posts").remove(post);
            JsonArray comments = array(server, "comments");
            for (int i = comments.size() - 1; i >= 0; i--) {
                if (comments.get(i).getAsJsonObject().get("postId").getAsInt() == post.get("postId").getAsInt()) {
                    comments.remove(i);
                }
            }
            return null;
        });

        // TV stations, and the TV live types, paged
        server.route("bcProgramTv/list", request -> array(server, "tvStations"));
        server.route("gdmm/list", "bcProgramTvLiveType", null, request -> page(array(server, "tvLiveTypes"), request));

        // the TV lives of a live type (bcProgramTvLiveTypeId), paged
        server.route("gdmm/list", "bcProgramTvLive", null, request -> {
            int typeId = request.intParam("bcProgramTvLiveTypeId", -1);
            JsonArray out = new JsonArray();
            for (JsonElement e : array(server, "tvLives")) {
                if (e.getAsJsonObject().get("bcProgramTvLiveTypeId").getAsInt() == typeId) {
                    out.add(e);
                }
            }
            return page(out, request);
        });

        // one TV live by id
        server.route("gdmm/detail", "bcProgramTvLive", null, request -> {
            String id = request.require("id");
            for (JsonElement e : array(server, "tvLives")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return e;
                }
            }
            throw new StubServer.ApiError(404, "直播不存在");
        });

        // live programmes, paged, or the one with the id asked for
        server.route("bcProgramLive/list", request -> {
            String id = request.param("id");
            JsonArray matching = new JsonArray();
            for (JsonElement e : ofFm(array(server, "programLives"), request)) {
                if (id == null || e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    matching.add(e);
                }
            }
            JsonObject map = new JsonObject();
            map.add("bcProgramLiveList", page(matching, request));
            return map;
        });
    }
}
