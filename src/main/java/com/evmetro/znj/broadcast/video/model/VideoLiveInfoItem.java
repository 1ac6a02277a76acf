/*
 * Defines the data shapes for live program lists. MapBean wraps a list, and BcProgramLiveListBean
 * is one entry with display, timing and link fields. VideoLiveAllListActivity unwraps MapBean in
 * video mode and receives BcProgramLiveListBean lists directly in TV mode, so both modes share the
 * item type.
 */
package com.evmetro.znj.broadcast.video.model;

import java.io.Serializable;
import java.util.List;

public class VideoLiveInfoItem {

    /**
     * Only the video list request yields this wrapper; the TV request skips it.
     */
    public static class MapBean {
        private List<BcProgramLiveListBean> bcProgramLiveList;

        /**
         * Returns the stored reference as is, so it stays null unless a setter or deserializer has
         * filled it.
         */
        public List<BcProgramLiveListBean> getBcProgramLiveList() {
            return bcProgramLiveList;
        }

        public void setBcProgramLiveList(List<BcProgramLiveListBean> bcProgramLiveList) {
            this.bcProgramLiveList = bcProgramLiveList;
        }
    }

    /**
     * Serializable, so a whole item can travel in an Intent; renaming or adding fields changes its
     * serialized form.
     */
    public static class BcProgramLiveListBean implements Serializable {
        private int id;
        private String name;
        private String logo;
        private String banner;
        private String description;
        private int isLive;
        /**
         * startTime and endTime are longs while isLive and interact are ints; nothing here
         * converts or checks them.
         */
        private long startTime;
        private long endTime;
        private int interact;
        private String url;
        private String topicId;
        private String number;

        /**
         * In TV mode the list screen turns this id into a string for the detail route.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getIsLive() {
            return isLive;
        }

        public void setIsLive(int isLive) {
            this.isLive = isLive;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getInteract() {
            return interact;
        }

        public void setInteract(int interact) {
            this.interact = interact;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
