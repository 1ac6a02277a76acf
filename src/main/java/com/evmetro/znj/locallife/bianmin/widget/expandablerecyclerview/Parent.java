/*
 * Contract for an expandable-list parent: supplies its child items and whether it starts expanded.
 */
package com.evmetro.znj.locallife.bianmin.widget.expandablerecyclerview;

import java.util.List;

/**
 * 可展开列表的父项：持有其子项
 */
public interface Parent<C> {

    List<C> getChildList();

    boolean isInitiallyExpanded();
}
