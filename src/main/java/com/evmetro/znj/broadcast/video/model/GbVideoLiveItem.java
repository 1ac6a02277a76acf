/*
 * Holds a plain data record for one TV live entry: id, name, logo and bcProgramTvLiveTypeId, with
 * getters and setters only.
 */
package com.evmetro.znj.broadcast.video.model;

import java.io.Serializable;

public class GbVideoLiveItem {

    /**
     * Serializable, so it can be stored in an Intent or Bundle; renaming or adding fields changes
     * its serialized form.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String logo;
        /**
         * Shares its name with the request parameter that VideoLiveAllListActivity sends in TV
         * mode.
         */
        private int bcProgramTvLiveTypeId;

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

        public int getBcProgramTvLiveTypeId() {
            return bcProgramTvLiveTypeId;
        }

        public void setBcProgramTvLiveTypeId(int bcProgramTvLiveTypeId) {
            this.bcProgramTvLiveTypeId = bcProgramTvLiveTypeId;
        }
    }
}
