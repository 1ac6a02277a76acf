/*
 * Article record that can be passed between Android components as a Parcelable. CREATOR rebuilds
 * an instance through the protected Parcel constructor, which reads fields in exactly the order
 * writeToParcel writes them. Most fields have only getters. The type, both ids, the current URL,
 * the search id and the share value can also be set after construction.
 */
package com.evmetro.znj.main.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsArticle implements Parcelable {
    /**
     * Required by the Parcelable contract. newArray only allocates, so size 3 gives an array of
     * three null slots.
     */
    public static final Creator<NewsArticle> CREATOR = new Creator<NewsArticle>() {
        @Override
        public NewsArticle createFromParcel(Parcel in) {
            return new NewsArticle(in);
        }

        @Override
        public NewsArticle[] newArray(int size) {
            return new NewsArticle[size];
        }
    };
    private int articleType;
    private String articleId;
    private String articleCatId;
    private String title;
    private String previewImage;
    private String createTime;
    private int isHighLight;
    private int isSource;
    private String source;
    private String sourceImgUrl;
    private int isClickNum;
    private String viewed;
    private String currentUrl;
    private String idForChinaSearch;
    private boolean share;

    public NewsArticle() {
    }

    /**
     * Must mirror writeToParcel field for field. A Parcel carries no field names, so swapping two
     * reads, or adding a field to only one of the two methods, shifts every later value into the
     * wrong field.
     */
    protected NewsArticle(Parcel in) {
        articleType = in.readInt();
        articleId = in.readString();
        articleCatId = in.readString();
        title = in.readString();
        previewImage = in.readString();
        createTime = in.readString();
        isHighLight = in.readInt();
        isSource = in.readInt();
        source = in.readString();
        sourceImgUrl = in.readString();
        isClickNum = in.readInt();
        viewed = in.readString();
        currentUrl = in.readString();
        idForChinaSearch = in.readString();
        // The boolean travels as one byte. Any nonzero byte reads back as true, which matches the
        // 1 or 0 written below.
        share = in.readByte() != 0;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleCatId() {
        return articleCatId;
    }

    public void setArticleCatId(String articleCatId) {
        this.articleCatId = articleCatId;
    }

    public String getTitle() {
        return title;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsHighLight() {
        return isHighLight;
    }

    public int getIsSource() {
        return isSource;
    }

    public String getSource() {
        return source;
    }

    public String getSourceImgUrl() {
        return sourceImgUrl;
    }

    public int getIsClickNum() {
        return isClickNum;
    }

    public String getViewed() {
        return viewed;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public String getIdForChinaSearch() {
        return idForChinaSearch;
    }

    public void setIdForChinaSearch(String idForChinaSearch) {
        this.idForChinaSearch = idForChinaSearch;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Writes fifteen values: four ints (articleType, isHighLight, isSource, isClickNum), one byte
     * for share, and ten strings for the rest, in the same order the Parcel constructor reads
     * them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(articleType);
        dest.writeString(articleId);
        dest.writeString(articleCatId);
        dest.writeString(title);
        dest.writeString(previewImage);
        dest.writeString(createTime);
        dest.writeInt(isHighLight);
        dest.writeInt(isSource);
        dest.writeString(source);
        dest.writeString(sourceImgUrl);
        dest.writeInt(isClickNum);
        dest.writeString(viewed);
        dest.writeString(currentUrl);
        dest.writeString(idForChinaSearch);
        dest.writeByte((byte) (share ? 1 : 0));
    }
}
