/*
 * Holds an immutable text label with colours, assembled through the nested Builder. Builder
 * setters return the builder for chaining. The colour setters take a colour resource id and store
 * the value Util.resolveColor returns for it. build copies every builder field into a new Label
 * whose fields are all final. The constructor is private, so Builder.build is the path the shown
 * code uses to create a Label, and one builder can build several Labels that share its current
 * values.
 */
package com.evmetro.znj.locallife.productdetail.entity;

import android.graphics.Color;
import android.support.annotation.ColorRes;

import com.evmetro.znj.util.Util;

/**
 * 带颜色标签的Model,
 * 使用{@link com.evmetro.znj.locallife.productdetail.entity.Label.Builder}构建
 *
 * example:
 * {@code
 *  Label label = new Label.Builder("SampleLabel")
 *          .defaultFillColor(R.color.color_99cc33_green)
 *          .isRequired(true)
 *          .build();
 * }
 */
public class Label {

    public static class Builder {

        private String text;
        /**
         * Fill and edge colours start at 0, which as an ARGB int is fully transparent, and font
         * colours start at Color.WHITE. A label built without colour calls keeps these values.
         */
        private int defaultFillColor = 0; //默认填充色
        private int activeFillColor = 0;
        private int defaultEdgeColor = 0; //默认边框色
        private int activeEdgeColor = 0;
        private int defaultFontColor = Color.WHITE;
        private int activeFontColor = Color.WHITE;
        /**
         * Numeric fields that are never set stay 0, strings stay null and isRequired stays false.
         */
        private int id;
        private int dashWidth;
        private boolean isRequired;
        private String category;
        private int heightId;
        private String code;
        private int parentId;

        public Builder(String text) {
            this.text = text;
        }

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder defaultFillColor(@ColorRes int defaultFillColor) {
            // The resource id is resolved at once, so the builder holds a colour value rather than
            // the id. Calling the setter again overwrites the earlier colour.
            this.defaultFillColor = Util.resolveColor(defaultFillColor);
            return this;
        }

        public Builder activeFillColor(@ColorRes int activeFillColor) {
            this.activeFillColor = Util.resolveColor(activeFillColor);
            return this;
        }

        public Builder defaultEdgeColor(@ColorRes int defaultEdgeColor) {
            this.defaultEdgeColor = Util.resolveColor(defaultEdgeColor);
            return this;
        }

        public Builder activeEdgeColor(@ColorRes int activeEdgeColor) {
            this.activeEdgeColor = Util.resolveColor(activeEdgeColor);
            return this;
        }

        public Builder defaultFontColor(@ColorRes int defaultFontColor) {
            this.defaultFontColor = Util.resolveColor(defaultFontColor);
            return this;
        }

        public Builder activeFontColor(@ColorRes int activeFontColor) {
            this.activeFontColor = Util.resolveColor(activeFontColor);
            return this;
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder parentId(int parentId) {
            this.parentId = parentId;
            return this;
        }

        public Builder dashWidth(int dashWidth) {
            this.dashWidth = dashWidth;
            return this;
        }

        public Builder isRequired(boolean isRequired) {
            this.isRequired = isRequired;
            return this;
        }

        public Builder category(String category) {
            this.category = category;
            return this;
        }

        public Builder heightId(int heightId) {
            this.heightId = heightId;
            return this;
        }

        /**
         * Each call returns a new Label holding the builder's values at that moment. Setter calls
         * made afterwards do not affect labels already built.
         */
        public Label build() {
            return new Label(this);
        }

    }

    private final String text;
    private final int defaultFillColor; //默认填充色
    private final int activeFillColor;
    private final int defaultEdgeColor; //默认边框色
    private final int activeEdgeColor;
    private final int defaultFontColor;
    private final int activeFontColor;
    private final int id;
    private final int dashWidth;
    private final boolean isRequired;
    private final String category;
    private final int heightId;
    private final int parentId;
    private final String code;

    /**
     * Copies each builder field one to one. A field added to Builder must also be assigned here,
     * since every final field has to be set in this constructor.
     */
    private Label(Builder builder) {
        this.text = builder.text;
        this.defaultFillColor = builder.defaultFillColor;
        this.activeFillColor = builder.activeFillColor;
        this.defaultEdgeColor = builder.defaultEdgeColor;
        this.activeEdgeColor = builder.activeEdgeColor;
        this.defaultFontColor = builder.defaultFontColor;
        this.activeFontColor = builder.activeFontColor;
        this.id = builder.id;
        this.dashWidth = builder.dashWidth;
        this.isRequired = builder.isRequired;
        this.category = builder.category;
        this.heightId = builder.heightId;
        this.parentId = builder.parentId;
        this.code = builder.code;
    }

    public String getText() {
        return text;
    }

    public int getDefaultFillColor() {
        return defaultFillColor;
    }

    public int getActiveFillColor() {
        return activeFillColor;
    }

    public int getDefaultEdgeColor() {
        return defaultEdgeColor;
    }

    public int getActiveEdgeColor() {
        return activeEdgeColor;
    }

    public int getDefaultFontColor() {
        return defaultFontColor;
    }

    public int getActiveFontColor() {
        return activeFontColor;
    }

    public int getId() {
        return id;
    }

    public int getDashWidth() {
        return dashWidth;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public String getCategory() {
        return category;
    }

    public int getHeightId() {
        return heightId;
    }

    public String getCode() {
        return code;
    }

    public int getParentId() {
        return parentId;
    }
}
