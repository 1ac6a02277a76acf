/*
 * Carries one delete action: the item id, a status, the content, the parent and child positions,
 * and three flags for post, comment or reply. AllForumCommentActivity uses childPos to find the
 * reply, applies status to it, and may send the whole object over RxBus.
 */
package com.evmetro.znj.community.forum;

/**
 * 长按删除的对象：帖子、评论或评论的回复
 */
public class DeleteBean {
    private String id;
    /**
     * Copied onto the reply item after a delete, so it holds the reply's new status value.
     */
    private int status;
    private String content;
    private int parentPos;
    /**
     * The reply's index within its comment, used directly as both a list index and a child view
     * index.
     */
    private int childPos;
    private boolean deletePost;
    private boolean deleteComment;
    private boolean deleteReply;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getParentPos() {
        return parentPos;
    }

    public void setParentPos(int parentPos) {
        this.parentPos = parentPos;
    }

    public int getChildPos() {
        return childPos;
    }

    public void setChildPos(int childPos) {
        this.childPos = childPos;
    }

    public boolean isDeletePost() {
        return deletePost;
    }

    public void setDeletePost(boolean deletePost) {
        this.deletePost = deletePost;
    }

    public boolean isDeleteComment() {
        return deleteComment;
    }

    public void setDeleteComment(boolean deleteComment) {
        this.deleteComment = deleteComment;
    }

    public boolean isDeleteReply() {
        return deleteReply;
    }

    public void setDeleteReply(boolean deleteReply) {
        this.deleteReply = deleteReply;
    }
}
