/*
 * Parcelable description of what is being rewarded, passed to RewardDoActivity under
 * "key_reward_bean". It holds the receiving user's id, name and avatar URL and a subject line,
 * plus the type and resourceId that RewardDoActivity forwards to toRewardPay. The public
 * constructor fills only the four display fields, so type and resourceId must be set through their
 * setters before the bean is parceled; otherwise type travels as 0 and resourceId as null.
 */
package com.evmetro.znj.mine.reward.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打赏的对象：被打赏的用户和打赏的内容
 */
public class RewardBean implements Parcelable {
    /**
     * getParcelableExtra needs this CREATOR to rebuild the bean from the intent.
     */
    public static final Creator<RewardBean> CREATOR = new Creator<RewardBean>() {
        @Override
        public RewardBean createFromParcel(Parcel in) {
            return new RewardBean(in);
        }

        @Override
        public RewardBean[] newArray(int size) {
            return new RewardBean[size];
        }
    };
    private String userId;
    private String userName;
    private String imgUrl;
    private String subject;
    /** 打赏类型：2 社区帖子 */
    private int type;
    private String resourceId;
    private int positionTag;

    public RewardBean(String userId, String userName, String imgUrl, String subject) {
        this.userId = userId;
        this.userName = userName;
        this.imgUrl = imgUrl;
        this.subject = subject;
    }

    /**
     * Reads in exactly the order writeToParcel writes (four strings, int, string, int); changing
     * one side without the other shifts every later field.
     */
    protected RewardBean(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        imgUrl = in.readString();
        subject = in.readString();
        type = in.readInt();
        resourceId = in.readString();
        positionTag = in.readInt();
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSubject() {
        return subject;
    }

    public String getResourceId() {
        return resourceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setPositionTag(int positionTag) {
        this.positionTag = positionTag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(imgUrl);
        dest.writeString(subject);
        dest.writeInt(type);
        dest.writeString(resourceId);
        dest.writeInt(positionTag);
    }
}
