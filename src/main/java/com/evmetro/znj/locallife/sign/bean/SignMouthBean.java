/*
 * Serializable month entry whose display name is derived from its month id each time the name is
 * read.
 */
package com.evmetro.znj.locallife.sign.bean;

import com.evmetro.lib.utils.TimeUtils;

import java.io.Serializable;

public class SignMouthBean implements Serializable {

    private String mouthId;

    private String mouthName;

    public String getMouthId() {
        return mouthId;
    }

    public void setMouthId(String mouthId) {
        this.mouthId = mouthId;
    }

    public String getMouthName() {

        // Recomputes the name on every call and overwrites the field. For example, an "MM" result
        // of "03" becomes "3" and then "3月".
        mouthName = TimeUtils.formatTime(mouthId, "MM");
        if (mouthName.startsWith("0")) {
            mouthName = mouthName.substring(1, mouthName.length());
        }
        mouthName = mouthName.concat("月");
        return mouthName;
    }
}
