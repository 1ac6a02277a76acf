package com.evmetro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The stub server's Forum endpoints (seed/forum.json): the forum groups with their child forums, a
 * forum's page (its counts computed from its posts, its top posts, whether the user follows it), the
 * posts (hot ones, one forum's by order, a product's, the user's own), a post with its comments and
 * replies, new posts and comments, deleting them, the permission checks, and the forums the signed-in
 * user follows.
 */
final class ForumEndpoints {

    private static final int DEFAULT_PAGE_SIZE = 10;

    private ForumEndpoints() {
    }

    static void register(final StubServer server) {
        server.route("sqForum/list", request -> {
            JsonArray groups = new JsonArray();
            for (JsonElement g : server.state("forum").getAsJsonArray("modules")) {
                JsonObject group = g.getAsJsonObject().deepCopy();
                JsonArray children = new JsonArray();
                for (JsonElement c : group.getAsJsonArray("forumChildList")) {
                    children.add(withCounts(server, c.getAsJsonObject()));
                }
                group.add("forumChildList", children);
                groups.add(group);
            }
            return groups;
        });

        server.route("sqForum/findById", request -> {
            JsonObject forum = forum(server, request.require("id"));
            JsonObject out = withCounts(server, forum);
            JsonArray top = new JsonArray();
            for (JsonObject p : posts(server)) {
                if (p.get("forumId").getAsInt() == forum.get("id").getAsInt() && p.get("topType").getAsInt() > 0) {
                    top.add(withCounts(server, p));
                }
            }
            out.add("topPostList", top);
            String collectedId = null;
            try {
                collectedId = collectedId(server, request, 7, forum.get("id").getAsString());
            } catch (StubServer.ApiError notSignedIn) {
                // a visitor reads the forum too
            }
            out.addProperty("isCollect", collectedId == null ? 0 : 1);
            out.addProperty("collectedid", collectedId);
            return out;
        });

        server.route("sqForum/check", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonObject forum;
            String kind;
            if ("1".equals(request.param("flag"))) {
                JsonObject post = post(server, request.require("id"));
                forum = forum(server, post.get("forumId").getAsString());
                kind = "Browse";
            } else {
                forum = forum(server, request.require("id"));
                kind = "1".equals(request.param("type")) ? "Post" : "Browse";
            }
            if (intOf(forum, "isCertification" + kind) > 0 && stringOf(user, "identityId").isEmpty()) {
                throw new StubServer.ApiError(30016, "该版块需要实名认证");
            }
            if (intOf(forum, "isSignIn" + kind) > 0 && intOf(user, "signedToday") == 0) {
                throw new StubServer.ApiError(30017, "该版块需要今日签到");
            }
            if (intOf(user, "medalLevel") < intOf(forum, "userLevel" + kind)) {
                throw new StubServer.ApiError(30018, "该版块需要勋章等级达到" + intOf(forum, "userLevel" + kind) + "级");
            }
            if (intOf(forum, "isLabel" + kind) > 0) {
                throw new StubServer.ApiError(30019, "该版块需要申请标签");
            }
            return null;
        });

        server.route("sqPost/list", request -> {
            String forumId = request.param("forumId");
            String goodsId = request.param("goodsId");
            String orderBy = request.param("orderBy");
            boolean hotOnly = "1".equals(request.param("isHot"));
            // "my posts" (TopicPresenter) sends isOwen=1 for the signed-in user's own
            boolean own = "1".equals(request.param("isOwen"));
            int uid = own ? UserEndpoints.currentUser(server, request).get("uid").getAsInt() : 0;
            int reader = viewer(server, request);
            List<Integer> shielded = related(server, "shields", "uid", reader, "friendUid");
            List<JsonObject> matching = new ArrayList<>();
            for (JsonObject p : posts(server)) {
                if (shielded.contains(p.get("uid").getAsInt())) {
                    continue;
                }
                if (forumId != null && !forumId.isEmpty() && !forumId.equals(p.get("forumId").getAsString())) {
                    continue;
                }
                if (goodsId != null && !goodsId.isEmpty() && !goodsId.equals(stringOf(p, "goodsId"))) {
                    continue;
                }
                if (hotOnly && p.get("isHot").getAsInt() != 1) {
                    continue;
                }
                if ("3".equals(orderBy) && p.get("isRec").getAsInt() == 0) {
                    continue;
                }
                if (own && p.get("uid").getAsInt() != uid) {
                    continue;
                }
                matching.add(rewardMark(withCounts(server, p), reader));
            }
            // newest first; by the last reply for orderBy 2
            Comparator<JsonObject> order = Comparator.comparingLong(p -> p.get("id").getAsLong());
            if ("2".equals(orderBy)) {
                order = Comparator.comparingLong(p -> lastReply(server, p));
            }
            matching.sort(order.reversed());
            return page(matching, request);
        });

        server.route("sqPost/findById", request -> {
            JsonObject read = post(server, request.require("postId"));
            read.addProperty("clickNum", intOf(read, "clickNum") + 1);
            JsonObject post = rewardMark(withCounts(server, read), viewer(server, request));
            JsonObject forum = forum(server, post.get("forumId").getAsString());
            post.addProperty("forumLogo", stringOf(forum, "logo"));
            post.addProperty("isAnonymous", intOf(post, "anonymous"));
            post.addProperty("userLevel", intOf(post, "medalLevel"));
            post.addProperty("canReply", intOf(post, "canReply")); // 1: only the forum's moderators reply
            post.add("linkObj", forum.get("linkObj"));
            String goodsId = stringOf(post, "goodsId");
            if (!goodsId.isEmpty() && Integer.parseInt(goodsId) > 0) {
                // a product's discussion carries its goods (ForumDetailInfo's goods fields)
                JsonObject goods = ShoppingEndpoints.goods(server, Integer.parseInt(goodsId));
                post.add("goodsName", goods.get("name"));
                post.add("goodsImg", goods.get("thumbnail"));
                post.add("goodsDesc", goods.get("title"));
                post.add("goodsPrice", goods.get("price"));
                post.add("goodsMarketPrice", goods.get("marketPrice"));
                post.addProperty("showMarketPrice", goods.get("showMarketPrice").getAsInt() == 1);
            }
            String collectedId = null;
            try {
                collectedId = collectedId(server, request, 6, post.get("id").getAsString());
                if (moderates(UserEndpoints.currentUser(server, request), post)) {
                    post.addProperty("canReply", 0);
                }
            } catch (StubServer.ApiError notSignedIn) {
                // a visitor reads the post too
            }
            post.addProperty("isCollect", collectedId == null ? 0 : 1);
            post.addProperty("collectedid", collectedId);
            List<JsonObject> comments = commentsOf(server, post.get("id").getAsLong(), 0);
            if ("1".equals(request.param("orderBy"))) {
                java.util.Collections.reverse(comments);
            }
            JsonArray first = new JsonArray();
            for (int i = 0; i < comments.size() && i < DEFAULT_PAGE_SIZE; i++) {
                first.add(comment(server, comments.get(i), true));
            }
            post.add("sqCommentList", first);
            post.addProperty("hasComment", comments.isEmpty() ? 0 : 1);
            return post;
        });

        server.route("sqComment/list", request -> {
            long postId = Long.parseLong(request.require("postId"));
            if ("3".equals(request.param("type"))) {
                JsonArray out = new JsonArray();
                for (JsonObject reply : commentsOf(server, postId, Long.parseLong(request.require("commentId")))) {
                    out.add(comment(server, reply, false));
                }
                return out;
            }
            boolean desc = "1".equals(request.param("orderBy"));
            List<JsonObject> comments = commentsOf(server, postId, 0);
            if (desc) {
                java.util.Collections.reverse(comments);
            }
            String latestId = request.param("latestId");
            if (latestId != null && !latestId.isEmpty()) {
                long last = Long.parseLong(latestId.trim());
                // limitType 1: the ones before latestId in this order (newer), else the ones after it
                boolean before = "1".equals(request.param("limitType"));
                comments.removeIf(c -> {
                    long id = c.get("commentId").getAsLong();
                    boolean after = desc ? id < last : id > last;
                    return before == after || id == last;
                });
            }
            JsonArray out = new JsonArray();
            for (int i = 0; i < comments.size() && i < DEFAULT_PAGE_SIZE; i++) {
                out.add(comment(server, comments.get(i), true));
            }
            return out;
        });

        server.route("sqComment/save", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            String content = request.param("content");
            if (content == null || content.trim().isEmpty()) {
                throw new StubServer.ApiError(400, "评论内容不能为空");
            }
            JsonObject post = post(server, request.require("postId"));
            long parent = 0;
            if ("2".equals(request.param("type"))) {
                parent = comment(server, request.require("commentId")).get("commentId").getAsLong();
            }
            JsonObject c = new JsonObject();
            c.addProperty("commentId", nextId(server.state("forum").getAsJsonArray("comments"), "commentId"));
            c.addProperty("postId", post.get("id").getAsLong());
            c.addProperty("parentId", parent);
            c.addProperty("uid", user.get("uid").getAsInt());
            c.addProperty("userName", stringOf(user, "nickName"));
            c.addProperty("imgUrl", stringOf(user, "headImg"));
            c.addProperty("anonymous", "1".equals(request.param("isAnonymous")) ? 1 : 0);
            c.addProperty("medalLevel", intOf(user, "medalLevel"));
            c.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            c.addProperty("content", content);
            c.addProperty("status", 0);
            c.add("bcImgList", images(server, request.param("bcImgIds")));
            server.state("forum").getAsJsonArray("comments").add(c);
            return comment(server, c, false);
        });

        server.route("sqComment/delete", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonObject c = comment(server, request.require("id"));
            JsonObject post = post(server, c.get("postId").getAsString());
            // shown as deleted: status 1 by its writer, 2 by the forum's moderator
            boolean byModerator = "2".equals(request.param("status"));
            if (byModerator ? !moderates(user, post) : c.get("uid").getAsInt() != user.get("uid").getAsInt()) {
                throw new StubServer.ApiError(403, "只能删除自己的评论");
            }
            c.addProperty("status", byModerator ? 2 : 1);
            return null;
        });

        server.route("sqPost/save", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonObject forum = forum(server, request.require("forumId"));
            String subject = request.param("subject");
            if (subject == null || subject.trim().isEmpty()) {
                throw new StubServer.ApiError(400, "标题不能为空");
            }
            JsonArray posts = server.state("forum").getAsJsonArray("posts");
            JsonObject p = new JsonObject();
            p.addProperty("id", nextId(posts, "id"));
            p.addProperty("forumId", forum.get("id").getAsInt());
            p.addProperty("forumName", stringOf(forum, "name"));
            p.addProperty("uid", user.get("uid").getAsInt());
            p.addProperty("userName", stringOf(user, "nickName"));
            p.addProperty("imgUrl", stringOf(user, "headImg"));
            p.addProperty("anonymous", "1".equals(request.param("isAnonymous")) ? 1 : 0);
            p.addProperty("medalLevel", intOf(user, "medalLevel"));
            p.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            p.addProperty("seeLevel", "0");
            p.addProperty("videoUrl", "");
            p.addProperty("isVideo", 0);
            p.addProperty("attribute", 0);
            p.addProperty("subject", subject.trim());
            p.addProperty("content", request.param("content") == null ? "" : request.param("content"));
            p.addProperty("color", request.param("color") == null ? "" : request.param("color"));
            p.addProperty("rewardNum", "0");
            p.addProperty("isReward", "0");
            p.addProperty("isRec", 0);
            p.addProperty("topType", "1".equals(request.param("isTop")) && moderates(user, forum.get("id").getAsInt()) ? 1 : 0);
            p.addProperty("isHot", 0);
            if (request.param("goodsId") != null) {
                p.addProperty("goodsId", request.param("goodsId"));
            }
            p.add("bcImgList", images(server, request.param("bcImgIds")));
            for (String rule : new String[]{"isCertificationBrowse", "isSignInBrowse", "userLevelBrowse", "isLabelBrowse"}) {
                p.addProperty(rule, 0);
            }
            posts.add(p);
            return null;
        });

        server.route("sqPost/delete", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonObject post = post(server, request.require("id"));
            if (post.get("uid").getAsInt() != user.get("uid").getAsInt() && !moderates(user, post)) {
                throw new StubServer.ApiError(403, "只能删除自己的帖子");
            }
            server.state("forum").getAsJsonArray("posts").remove(post);
            long id = post.get("id").getAsLong();
            removeComments(server, c -> c.get("postId").getAsLong() == id);
            return null;
        });

        server.route("sqPost/update", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonObject post = post(server, request.require("id"));
            if (!moderates(user, post)) {
                throw new StubServer.ApiError(403, "没有管理该版块的权限");
            }
            post.addProperty("isRec", request.intParam("type", 0));
            return null;
        });

        // rewarding a post's writer: allowed for a signed-in user other than the writer
        server.route("gdmmCatFlow/check", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            if (user.get("uid").getAsString().equals(request.require("beRewardUid"))) {
                throw new StubServer.ApiError(400, "不能打赏自己");
            }
            return null;
        });
        server.route("gdmmCatFlow/findByResourceId", request -> {
            JsonObject out = new JsonObject();
            int uid = 0;
            try {
                uid = UserEndpoints.currentUser(server, request).get("uid").getAsInt();
            } catch (StubServer.ApiError notSignedIn) {
                // a visitor sees the reward button too
            }
            out.addProperty("canReward", uid == request.intParam("beRewardUid", 0) ? 0 : 1);
            return out;
        });

        // a user's page: who they are, counts from their posts, replies, follows and fans, and the viewer's follow and shield
        server.route("gdmm/invoke", "gdmmUsers", "homePageDetail", request -> {
            int uid = Integer.parseInt(request.require("id").trim());
            JsonObject person = person(server, uid);
            int viewer = viewer(server, request);
            JsonObject out = new JsonObject();
            out.addProperty("userId", uid);
            out.addProperty("userName", stringOf(person, "userName"));
            out.addProperty("headImg", stringOf(person, "imgUrl"));
            out.addProperty("userLevel", intOf(person, "medalLevel"));
            out.addProperty("title", stringOf(person, "title"));
            out.addProperty("attentionNum", related(server, "follows", "uid", uid, "friendUid").size());
            out.addProperty("fansNum", related(server, "follows", "friendUid", uid, "uid").size());
            out.addProperty("hasAttention", related(server, "follows", "uid", viewer, "friendUid").contains(uid) ? 1 : 0);
            out.addProperty("isClose", related(server, "shields", "uid", viewer, "friendUid").contains(uid) ? 1 : 0);
            out.addProperty("communityPostNum", postsBy(server, uid).size());
            out.addProperty("communityReplyNum", repliesBy(server, uid).size());
            out.addProperty("fmPostNum", fmBy(server, "posts", uid).size());
            out.addProperty("fmReplyNum", fmBy(server, "comments", uid).size());
            out.add("homepageImgList", homepageImages(server, uid));
            return out;
        });
        server.route("gdmm/invoke", "gdmmUsers", "attention", request -> {
            int uid = UserEndpoints.currentUser(server, request).get("uid").getAsInt();
            int friend = Integer.parseInt(request.require("friendUid").trim());
            if (friend == uid) {
                throw new StubServer.ApiError(400, "不能关注自己");
            }
            relate(server, "follows", uid, friend, "0".equals(request.param("type")));
            return null;
        });
        server.route("gdmm/invoke", "gdmmUsers", "close", request -> {
            int uid = UserEndpoints.currentUser(server, request).get("uid").getAsInt();
            relate(server, "shields", uid, Integer.parseInt(request.require("friendUid").trim()), "0".equals(request.param("type")));
            return null;
        });
        // the users the signed-in user shields
        server.route("gdmm/invoke", "gdmmUsers", "closeList", request -> {
            JsonArray out = new JsonArray();
            for (int id : related(server, "shields", "uid", UserEndpoints.currentUser(server, request).get("uid").getAsInt(), "friendUid")) {
                JsonObject person = person(server, id);
                JsonObject item = new JsonObject();
                item.addProperty("userId", id);
                item.addProperty("userName", stringOf(person, "userName"));
                item.addProperty("headImg", stringOf(person, "imgUrl"));
                out.add(item);
            }
            return out;
        });
        // type 1: whom uid follows; type 2: uid's fans
        server.route("gdmm/invoke", "gdmmUsers", "attentionList", request -> {
            int uid = Integer.parseInt(request.require("uid").trim());
            boolean follows = "1".equals(request.param("type"));
            List<Integer> ids = follows ? related(server, "follows", "uid", uid, "friendUid") : related(server, "follows", "friendUid", uid, "uid");
            JsonArray out = new JsonArray();
            for (int id : ids) {
                JsonObject person = person(server, id);
                JsonObject item = new JsonObject();
                item.addProperty("userId", id);
                item.addProperty("userName", stringOf(person, "userName"));
                item.addProperty("headimg", stringOf(person, "imgUrl"));
                item.addProperty("userLevel", intOf(person, "medalLevel"));
                item.addProperty("title", stringOf(person, "title"));
                item.addProperty("hasAttenEachOther", related(server, "follows", "uid", id, "friendUid").contains(uid)
                        && related(server, "follows", "friendUid", id, "uid").contains(uid) ? 1 : 0);
                out.add(item);
            }
            return out;
        });
        server.route("ecsLabel/listByUid", request -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : server.state("forum").getAsJsonArray("labels")) {
                if (e.getAsJsonObject().get("uid").getAsString().equals(request.require("uid").trim())) {
                    out.add(e);
                }
            }
            return out;
        });
        // all the tags, each with the signed-in user's state (1 got, 0 not applied)
        server.route("ecsLabel/list", request -> {
            int uid = UserEndpoints.currentUser(server, request).get("uid").getAsInt();
            JsonArray out = new JsonArray();
            for (JsonElement e : server.state("forum").getAsJsonArray("tagCatalog")) {
                JsonObject tag = e.getAsJsonObject().deepCopy();
                int status = 0;
                for (JsonElement l : server.state("forum").getAsJsonArray("labels")) {
                    JsonObject label = l.getAsJsonObject();
                    if (label.get("uid").getAsInt() == uid && label.get("name").getAsString().equals(tag.get("name").getAsString())) {
                        status = label.get("status").getAsInt();
                    }
                }
                tag.addProperty("status", status);
                out.add(tag);
            }
            return out;
        });
        // each tag's page (its linkUrl, tag/NAME.html): the tag's name and picture
        for (JsonElement e : server.state("forum").getAsJsonArray("tagCatalog")) {
            JsonObject tag = e.getAsJsonObject();
            String link = tag.get("linkUrl").getAsString();
            server.route(link.substring(link.indexOf("tag/")), request -> new StubServer.Html("<html><body><h3>"
                    + tag.get("name").getAsString() + "</h3><img src=\"" + tag.get("pic").getAsString() + "\"/></body></html>"));
        }
        server.route("sqPost/listByUid", request -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : postsBy(server, Integer.parseInt(request.require("uid").trim()))) {
                out.add(withCounts(server, p));
            }
            return page(out, request);
        });
        server.route("sqComment/listByUid", request -> page(repliesBy(server, Integer.parseInt(request.require("uid").trim())), request));
        server.route("sqComment/listMyReply", request ->
                page(repliesBy(server, UserEndpoints.currentUser(server, request).get("uid").getAsInt()), request));
        // a user's radio posts and replies, from the radio area's state where it holds them
        server.route("bcPost/listByUid", request -> page(fmBy(server, "posts", Integer.parseInt(request.require("uid").trim())), request));
        server.route("bcComment/listByUid", request -> page(fmBy(server, "comments", Integer.parseInt(request.require("uid").trim())), request));

        // medals: each with the signed-in user's status (0 not reached, 1 received, 2 can be received), computed from the user
        server.route("gdmm/list", "ecsMedal", null, request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonArray out = new JsonArray();
            // of the paid VIP medals one row: the highest the user holds, else the first
            JsonObject vip = null;
            for (JsonElement e : server.state("forum").getAsJsonArray("medals")) {
                JsonObject medal = medal(server, user, e.getAsJsonObject());
                vip = medal.has("price") && (vip == null || medal.get("status").getAsInt() == 1) ? medal : vip;
            }
            for (JsonElement e : server.state("forum").getAsJsonArray("medals")) {
                JsonObject medal = medal(server, user, e.getAsJsonObject());
                if (!medal.has("price") || medal.get("medalId").equals(vip.get("medalId"))) {
                    out.add(medal);
                }
            }
            return out;
        });
        // one medal with the signed-in user's status (the medal's details)
        server.route("gdmm/findById", "ecsMedal", null, request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            for (JsonElement e : server.state("forum").getAsJsonArray("medals")) {
                if (e.getAsJsonObject().get("medalId").getAsString().equals(request.require("id").trim())) {
                    return medal(server, user, e.getAsJsonObject());
                }
            }
            throw new StubServer.ApiError(404, "勋章不存在");
        });
        // whether the signed-in user has a medal to receive (the Mine tab's mark)
        server.route("gdmm/invoke", "ecsMedal", "hasMedalAvailable", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            int canReceive = 0;
            for (JsonElement e : server.state("forum").getAsJsonArray("medals")) {
                if (medal(server, user, e.getAsJsonObject()).get("status").getAsInt() == 2) {
                    canReceive = 1;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("canReceive", canReceive);
            return answer;
        });
        server.route("gdmm/save", "ecsMedal", null, request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            for (JsonElement e : server.state("forum").getAsJsonArray("medals")) {
                JsonObject medal = medal(server, user, e.getAsJsonObject());
                if (medal.get("medalId").getAsString().equals(request.require("id").trim())) {
                    if (medal.get("status").getAsInt() != 2) {
                        throw new StubServer.ApiError(400, "未达到领取条件");
                    }
                    JsonObject got = new JsonObject();
                    got.addProperty("uid", user.get("uid").getAsInt());
                    got.addProperty("medalId", medal.get("medalId").getAsInt());
                    got.addProperty("receiveTime", String.valueOf(System.currentTimeMillis()));
                    server.state("forum").getAsJsonArray("medalsReceived").add(got);
                    return null;
                }
            }
            throw new StubServer.ApiError(404, "勋章不存在");
        });

        // editing my page: the fields the edit screen sends, stored on the signed-in user
        server.route("users/edituserinfo", request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            String[][] fields = {{"username", "nickName"}, {"fullname", "fullname"}, {"gender", "gender"}, {"birthday", "birthday"},
                    {"title", "title"}, {"favourite", "favourite"}, {"education", "education"}, {"income", "income"},
                    {"job", "job"}, {"ismarried", "ismarried"}, {"hascar", "hascar"}};
            for (String[] f : fields) {
                if (request.param(f[0]) != null) {
                    user.addProperty(f[1], request.param(f[0]));
                }
            }
            return null;
        });

        // the choices of the edit screens (兴趣爱好, 教育情况, 收入, 职业信息), each joined by ","
        server.route("users/getuinfo", request -> server.state("forum").get("userInfoChoices"));

        // a new nickname for the signed-in user
        server.route("gdmm/update", "gdmmUsers", null, request -> {
            JsonObject user = UserEndpoints.currentUser(server, request);
            String userName = request.param("userName") == null ? "" : request.param("userName").trim();
            if (userName.isEmpty()) {
                throw new StubServer.ApiError(400, "昵称不能为空");
            }
            user.addProperty("nickName", userName);
            return null;
        });

        // the forums the user follows: those collected with ctype 7
        server.route("sqForum/collect", request -> {
            Set<String> ids = new HashSet<>(collectedItems(server, request, 7));
            JsonArray out = new JsonArray();
            for (JsonElement g : server.state("forum").getAsJsonArray("modules")) {
                for (JsonElement c : g.getAsJsonObject().getAsJsonArray("forumChildList")) {
                    if (ids.contains(c.getAsJsonObject().get("id").getAsString())) {
                        out.add(withCounts(server, c.getAsJsonObject()));
                    }
                }
            }
            return out;
        });
    }

    /** Buying a paid medal (code MEDAL, the medal's productId) from the balance; registered after the order routes, which it passes other codes to. */
    static void registerMedalOrders(final StubServer server) {
        final StubServer.Endpoint otherCheck = server.routed("gdmm/invoke", "gdmmOrder", "check");
        server.route("gdmm/invoke", "gdmmOrder", "check", request -> {
            if (!"MEDAL".equals(request.param("code"))) {
                return otherCheck.handle(request);
            }
            paidMedal(server, UserEndpoints.currentUser(server, request), request.intParam("productId", 0));
            return new JsonObject();
        });
        final StubServer.Endpoint otherSave = server.routed("gdmm/save", "gdmmOrder", null);
        server.route("gdmm/save", "gdmmOrder", null, request -> {
            if (!"MEDAL".equals(request.param("code"))) {
                return otherSave.handle(request);
            }
            JsonObject user = UserEndpoints.currentUser(server, request);
            JsonObject medal = paidMedal(server, user, request.intParam("productId", 0));
            JsonObject info = ServicesEndpoints.payFromBalance(server, user, request, "MEDAL", "开通" + medal.get("name").getAsString(),
                    medal.get("price").getAsDouble(), new JsonObject());
            user.addProperty("medalLevel", intOf(user, "medalLevel") + intOf(medal, "levelUp")); // 购买此勋章用户等级+N
            JsonObject got = new JsonObject();
            got.addProperty("uid", user.get("uid").getAsInt());
            got.addProperty("medalId", medal.get("medalId").getAsInt());
            got.addProperty("receiveTime", String.valueOf(System.currentTimeMillis()));
            server.state("forum").getAsJsonArray("medalsReceived").add(got);
            return info;
        });
    }

    /** The paid medal sold as productId, which the user has not yet. */
    private static JsonObject paidMedal(StubServer server, JsonObject user, int productId) throws StubServer.ApiError {
        for (JsonElement e : server.state("forum").getAsJsonArray("medals")) {
            JsonObject medal = e.getAsJsonObject();
            if (intOf(medal, "productId") == productId && medal.has("price")) {
                if (medal(server, user, medal).get("status").getAsInt() == 1) {
                    throw new StubServer.ApiError(400, "您已开通该勋章");
                }
                return medal;
            }
        }
        throw new StubServer.ApiError(404, "勋章不存在");
    }

    static List<JsonObject> posts(StubServer server) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.state("forum").getAsJsonArray("posts")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonObject post(StubServer server, String id) throws StubServer.ApiError {
        for (JsonObject p : posts(server)) {
            if (p.get("id").getAsString().equals(id.trim())) {
                return p;
            }
        }
        throw new StubServer.ApiError(404, "帖子不存在或已删除");
    }

    /** A post as the lists send it (its comment count computed from its comments), or a forum (its posts, replies and today's posts counted). */
    static JsonObject withCounts(StubServer server, JsonObject item) {
        boolean isPost = item.has("forumId");
        JsonObject out = isPost ? withLevel(server, item) : item.deepCopy();
        long dayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        int subjects = 0;
        int today = 0;
        Set<Long> postIds = new HashSet<>();
        for (JsonObject p : posts(server)) {
            if (isPost ? p == item : p.get("forumId").getAsInt() == item.get("id").getAsInt()) {
                postIds.add(p.get("id").getAsLong());
                subjects++;
                today += p.get("createTime").getAsLong() >= dayStart ? 1 : 0;
            }
        }
        int replies = 0;
        for (JsonElement e : server.state("forum").getAsJsonArray("comments")) {
            replies += postIds.contains(e.getAsJsonObject().get("postId").getAsLong()) ? 1 : 0;
        }
        if (isPost) {
            out.addProperty("commentNum", String.valueOf(replies));
            out.addProperty("clickNum", intOf(item, "clickNum"));
        } else {
            out.addProperty("subjectNum", subjects);
            out.addProperty("replyNum", replies);
            out.addProperty("todayPostNum", today);
        }
        return out;
    }

    static JsonObject forum(StubServer server, String id) throws StubServer.ApiError {
        for (JsonElement g : server.state("forum").getAsJsonArray("modules")) {
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("forumChildList")) {
                if (c.getAsJsonObject().get("id").getAsString().equals(id.trim())) {
                    return c.getAsJsonObject();
                }
            }
        }
        throw new StubServer.ApiError(404, "版块不存在");
    }

    private static JsonObject comment(StubServer server, String id) throws StubServer.ApiError {
        for (JsonElement e : server.state("forum").getAsJsonArray("comments")) {
            if (e.getAsJsonObject().get("commentId").getAsString().equals(id.trim())) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(404, "评论不存在或已删除");
    }

    private static void removeComments(StubServer server, java.util.function.Predicate<JsonObject> which) {
        JsonArray comments = server.state("forum").getAsJsonArray("comments");
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (which.test(comments.get(i).getAsJsonObject())) {
                comments.remove(i);
            }
        }
    }

    /** The comments of a post under parent (0: the post's own), oldest first. */
    static List<JsonObject> commentsOf(StubServer server, long postId, long parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.state("forum").getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("postId").getAsLong() == postId && c.get("parentId").getAsLong() == parent) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparingLong(c -> c.get("commentId").getAsLong()));
        return out;
    }

    /** A comment as the app reads it; a post's own comment with its floor, reply count and first two replies. */
    private static JsonObject comment(StubServer server, JsonObject c, boolean withReplies) {
        JsonObject out = withLevel(server, c);
        if (withReplies) {
            List<JsonObject> siblings = commentsOf(server, c.get("postId").getAsLong(), 0);
            out.addProperty("floor", siblings.indexOf(c) + 1);
            List<JsonObject> replies = commentsOf(server, c.get("postId").getAsLong(), c.get("commentId").getAsLong());
            JsonArray shown = new JsonArray();
            for (int i = 0; i < replies.size() && i < 2; i++) {
                shown.add(withLevel(server, replies.get(i)));
            }
            out.addProperty("sonCommentNum", replies.size());
            out.add("sqCommentList", shown);
        }
        return out;
    }

    private static long lastReply(StubServer server, JsonObject post) {
        long last = post.get("createTime").getAsLong();
        for (JsonElement e : server.state("forum").getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("postId").getAsLong() == post.get("id").getAsLong()) {
                last = Math.max(last, c.get("createTime").getAsLong());
            }
        }
        return last;
    }

    /** Pages by latestId (the items after it) or by currentPage / pageSize. */
    static JsonArray page(List<JsonObject> items, StubServer.Request request) {
        String latestId = request.param("latestId");
        int from = 0;
        if (latestId != null && !latestId.isEmpty()) {
            from = items.size();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).get("id").getAsString().equals(latestId.trim())) {
                    from = i + 1;
                }
            }
        }
        int pageSize = Math.max(1, request.intParam("pageSize", DEFAULT_PAGE_SIZE));
        if (latestId == null || latestId.isEmpty()) {
            from = (Math.max(1, request.intParam("currentPage", 1)) - 1) * pageSize;
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < items.size() && i < from + pageSize; i++) {
            page.add(items.get(i));
        }
        return page;
    }

    /** Whether the user moderates the post's forum (the user's sqForumIds). */
    private static boolean moderates(JsonObject user, JsonObject post) {
        return moderates(user, post.get("forumId").getAsInt());
    }

    private static boolean moderates(JsonObject user, int forumId) {
        for (String id : stringOf(user, "sqForumIds").split(",")) {
            if (id.trim().equals(String.valueOf(forumId))) {
                return true;
            }
        }
        return false;
    }

    private static long nextId(JsonArray items, String field) {
        long max = 0;
        for (JsonElement e : items) {
            max = Math.max(max, e.getAsJsonObject().get(field).getAsLong());
        }
        return max + 1;
    }

    /** A medal as the user sees it: received, or whether the user's balance or real name reaches it. */
    private static JsonObject medal(StubServer server, JsonObject user, JsonObject medal) {
        JsonObject out = medal.deepCopy();
        String code = medal.get("code").getAsString();
        float finished = 0;
        float total = 0;
        boolean reached = false;
        if (code.equals("21") || code.equals("22") || code.equals("23")) {
            finished = user.getAsJsonObject("balance").get("availableAmount").getAsFloat();
            total = code.equals("21") ? 1000 : code.equals("22") ? 10000 : 50000;
            reached = finished >= total;
        } else if (code.equals("51")) {
            reached = !stringOf(user, "identityId").isEmpty();
        }
        int status = reached ? 2 : 0;
        for (JsonElement e : server.state("forum").getAsJsonArray("medalsReceived")) {
            JsonObject got = e.getAsJsonObject();
            if (got.get("uid").getAsInt() == user.get("uid").getAsInt() && got.get("medalId").getAsInt() == medal.get("medalId").getAsInt()) {
                status = 1;
                out.addProperty("receiveTime", got.get("receiveTime").getAsString());
            }
        }
        out.addProperty("status", status);
        out.addProperty("progressFinished", finished);
        out.addProperty("progressTotal", total);
        return out;
    }

    /** A user as the pages show them: the seeded user, else as their posts and comments name them. */
    private static JsonObject person(StubServer server, int uid) throws StubServer.ApiError {
        JsonObject out = new JsonObject();
        for (JsonElement e : server.state("user").getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("uid").getAsInt() == uid) {
                out.addProperty("userName", stringOf(u, "nickName"));
                out.addProperty("imgUrl", stringOf(u, "headImg"));
                out.addProperty("medalLevel", intOf(u, "medalLevel"));
                out.addProperty("title", stringOf(u, "title"));
                return out;
            }
        }
        List<JsonObject> written = new ArrayList<>(posts(server));
        for (JsonElement e : server.state("forum").getAsJsonArray("comments")) {
            written.add(e.getAsJsonObject());
        }
        for (JsonObject w : written) {
            if (w.get("uid").getAsInt() == uid) {
                out.addProperty("userName", stringOf(w, "userName"));
                out.addProperty("imgUrl", stringOf(w, "imgUrl"));
                out.addProperty("medalLevel", intOf(w, "medalLevel"));
                return out;
            }
        }
        throw new StubServer.ApiError(404, "用户不存在");
    }

    /** The pictures uid uploaded for their page (upload/image type 6). */
    private static JsonArray homepageImages(StubServer server, int uid) {
        JsonArray out = new JsonArray();
        JsonArray uploads = server.state("common").getAsJsonArray("uploads");
        for (JsonElement e : uploads == null ? new JsonArray() : uploads) {
            JsonObject u = e.getAsJsonObject();
            if ("6".equals(stringOf(u, "type")) && intOf(u, "uid") == uid) {
                JsonObject img = new JsonObject();
                img.addProperty("homepageImgId", u.get("aid").getAsString());
                img.addProperty("imgUrl", u.get("url").getAsString());
                out.add(img);
            }
        }
        return out;
    }

    /** The signed-in user's uid, or 0 for a visitor. */
    static int viewer(StubServer server, StubServer.Request request) {
        try {
            return UserEndpoints.currentUser(server, request).get("uid").getAsInt();
        } catch (StubServer.ApiError notSignedIn) {
            return 0;
        }
    }

    /** The values of field "to" in the pairs of list whose field "from" is uid. */
    private static List<Integer> related(StubServer server, String list, String from, int uid, String to) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : server.state("forum").getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(from).getAsInt() == uid) {
                out.add(e.getAsJsonObject().get(to).getAsInt());
            }
        }
        return out;
    }

    /** Adds or removes the pair uid -> friendUid in list. */
    private static void relate(StubServer server, String list, int uid, int friend, boolean add) {
        JsonArray pairs = server.state("forum").getAsJsonArray(list);
        for (int i = pairs.size() - 1; i >= 0; i--) {
            JsonObject pair = pairs.get(i).getAsJsonObject();
            if (pair.get("uid").getAsInt() == uid && pair.get("friendUid").getAsInt() == friend) {
                pairs.remove(i);
            }
        }
        if (add) {
            JsonObject pair = new JsonObject();
            pair.addProperty("uid", uid);
            pair.addProperty("friendUid", friend);
            pairs.add(pair);
        }
    }

    private static List<JsonObject> postsBy(StubServer server, int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : posts(server)) {
            if (p.get("uid").getAsInt() == uid) {
                out.add(p);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject p) -> p.get("id").getAsLong()).reversed());
        return out;
    }

    /** A user's comments on posts (level 1) and replies to comments (level 2), newest first, each with its post as the reply lists read it. */
    private static List<JsonObject> repliesBy(StubServer server, int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.state("forum").getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("uid").getAsInt() != uid || intOf(c, "status") != 0) {
                continue;
            }
            JsonObject r = withLevel(server, c);
            r.addProperty("id", c.get("commentId").getAsLong());
            r.addProperty("level", intOf(c, "parentId") == 0 ? 1 : 2);
            for (JsonObject p : posts(server)) {
                if (p.get("id").getAsLong() == c.get("postId").getAsLong()) {
                    r.addProperty("forumName", stringOf(p, "forumName"));
                    r.addProperty("postSubject", stringOf(p, "subject"));
                    r.addProperty("postContent", stringOf(p, "content"));
                    r.add("sqPostImgList", p.get("bcImgList"));
                }
            }
            out.add(r);
        }
        out.sort(Comparator.comparingLong((JsonObject r) -> r.get("id").getAsLong()).reversed());
        return out;
    }

    /** A user's radio posts or comments, from seed/fm.json's list of that name where the radio area keeps one. */
    private static List<JsonObject> fmBy(StubServer server, String list, int uid) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray items = server.state("fm").getAsJsonArray(list);
        for (JsonElement e : items == null ? new JsonArray() : items) {
            if (e.getAsJsonObject().has("uid") && e.getAsJsonObject().get("uid").getAsInt() == uid) {
                out.add(withLevel(server, e.getAsJsonObject()));
            }
        }
        return out;
    }

    /** The id of the user's collect record of itemid with ctype (the shared collect store), or null. */
    static String collectedId(StubServer server, StubServer.Request request, int ctype, String itemid) throws StubServer.ApiError {
        JsonObject c = collected(server, request, ctype, itemid);
        return c == null ? null : c.get("id").getAsString();
    }

    private static JsonObject collected(StubServer server, StubServer.Request request, int ctype, String itemid) throws StubServer.ApiError {
        int uid = UserEndpoints.currentUser(server, request).get("uid").getAsInt();
        JsonArray collects = server.state("common").getAsJsonArray("collects");
        for (JsonElement e : collects == null ? new JsonArray() : collects) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("uid").getAsInt() == uid && c.get("ctype").getAsString().equals(String.valueOf(ctype))
                    && (itemid == null || c.get("itemid").getAsString().equals(itemid))) {
                return c;
            }
        }
        return null;
    }

    /** The ids of the items the user collected with ctype. */
    static List<String> collectedItems(StubServer server, StubServer.Request request, int ctype) throws StubServer.ApiError {
        int uid = UserEndpoints.currentUser(server, request).get("uid").getAsInt();
        List<String> out = new ArrayList<>();
        JsonArray collects = server.state("common").getAsJsonArray("collects");
        for (JsonElement e : collects == null ? new JsonArray() : collects) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("uid").getAsInt() == uid && c.get("ctype").getAsString().equals(String.valueOf(ctype))) {
                out.add(c.get("itemid").getAsString());
            }
        }
        return out;
    }

    /** The pictures of the uploads whose ids are joined by "_" (the shared upload store). */
    static JsonArray images(StubServer server, String aids) {
        JsonArray out = new JsonArray();
        JsonArray uploads = server.state("common").getAsJsonArray("uploads");
        if (aids == null || uploads == null) {
            return out;
        }
        for (String aid : aids.split("[_,]")) {
            for (JsonElement e : uploads) {
                JsonObject u = e.getAsJsonObject();
                if (u.get("aid").getAsString().equals(aid.trim())) {
                    JsonObject img = new JsonObject();
                    img.addProperty("imgUrl", u.get("url").getAsString());
                    img.addProperty("width", u.has("width") ? u.get("width").getAsString() : "0");
                    img.addProperty("height", u.has("height") ? u.get("height").getAsString() : "0");
                    out.add(img);
                }
            }
        }
        return out;
    }

    /** A copy of a post or comment with its writer's level now: the user store's (the written one for a writer it lacks). */
    static JsonObject withLevel(StubServer server, JsonObject item) {
        JsonObject out = item.deepCopy();
        for (JsonElement e : server.state("user").getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(stringOf(item, "uid"))) {
                out.addProperty("medalLevel", intOf(e.getAsJsonObject(), "medalLevel"));
            }
        }
        return out;
    }

    static int intOf(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** isReward on a post's copy: whether reader rewarded it (gdmmCatFlow/reward lists the rewarders). */
    static JsonObject rewardMark(JsonObject out, int reader) {
        out.addProperty("isReward", stringOf(out, "rewarders").contains("," + reader + ",") ? "1" : "0");
        return out;
    }

    static String stringOf(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
