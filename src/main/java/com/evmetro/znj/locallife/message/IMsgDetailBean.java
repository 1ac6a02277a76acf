/*
 * One page of a private conversation: the friend's and own uid and image, the friend's name, and
 * the messages in this page.
 */
package com.evmetro.znj.locallife.message;

import java.util.List;

public class IMsgDetailBean {

    private String friendImageUrl;
    private String friendName;
    private String friendUid;
    private String imageUrl;
    private String uid;
    private List<IMsgDetailItemBean> messageList;

    public String getFriendImageUrl() {
        return friendImageUrl;
    }

    public String getFriendName() {
        return friendName;
    }

    public String getFriendUid() {
        return friendUid;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Stays null if no list was set; showContent passes it straight to the adapter.
     */
    public List<IMsgDetailItemBean> getMessageList() {
        return messageList;
    }
}
