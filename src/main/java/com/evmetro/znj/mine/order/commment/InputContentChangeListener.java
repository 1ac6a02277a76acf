/*
 * Callback reporting whether an input now has content or not.
 */
package com.evmetro.znj.mine.order.commment;

/**
 * 输入内容（文字或图片）有无的变化
 */
public interface InputContentChangeListener {

    void onChange(boolean hasContent);
}
