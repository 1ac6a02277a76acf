/*
 * Shows a two-level list in a RecyclerView by flattening parents and their children into one list
 * of positions. mFlatItemList maps each adapter position to a parent index and a child index, with
 * -1 for the parent row. mExpandedList holds one expanded flag per parent, seeded from
 * isInitiallyExpanded. Parent holders receive a shared listener whose callbacks call toggle.
 * toggle flips the flag, rebuilds the flat list and tells RecyclerView which child rows were
 * inserted or removed. Subclasses supply holder creation and binding for each level.
 */
package com.evmetro.znj.locallife.bianmin.widget.expandablerecyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 可展开的 RecyclerView 适配器：父项下挂子项，点击父项展开或收起
 */
public abstract class ExpandableRecyclerAdapter<P extends Parent<C>, C, PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType and checked in onCreateViewHolder.
     */
    public static final int TYPE_PARENT = 0;

    public static final int TYPE_CHILD = 1;

    protected List<P> mParentList;

    /**
     * Rebuilt entirely by buildFlatList; its size is the item count.
     */
    private final List<Item> mFlatItemList = new ArrayList<>();

    /**
     * Indexed by parent position, so it needs one entry for each element of mParentList.
     */
    private final List<Boolean> mExpandedList = new ArrayList<>();

    /**
     * One listener instance is shared by all parent holders; the position it receives is treated
     * as the parent row's flat position.
     */
    private final ParentViewHolder.ParentViewHolderExpandCollapseListener mExpandCollapseListener =
            new ParentViewHolder.ParentViewHolderExpandCollapseListener() {
                @Override
                public void onParentExpanded(int flatParentPosition) {
                    toggle(flatParentPosition, true);
                }

                @Override
                public void onParentCollapsed(int flatParentPosition) {
                    toggle(flatParentPosition, false);
                }
            };

    public ExpandableRecyclerAdapter(@NonNull List<P> parentList) {
        mParentList = parentList;
        for (P parent : parentList) {
            mExpandedList.add(parent.isInitiallyExpanded());
        }
        buildFlatList();
    }

    @NonNull
    public abstract PVH onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType);

    @NonNull
    public abstract CVH onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType);

    public abstract void onBindParentViewHolder(@NonNull PVH parentViewHolder, int parentPosition, @NonNull P parent);

    public abstract void onBindChildViewHolder(@NonNull CVH childViewHolder, int parentPosition, int childPosition, @NonNull C child);

    @NonNull
    public List<P> getParentList() {
        return mParentList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any view type other than TYPE_PARENT gets a child holder.
        if (viewType == TYPE_PARENT) {
            PVH pvh = onCreateParentViewHolder(viewGroup, viewType);
            // The listener is set at creation, so each parent holder gets it once and keeps it
            // across rebinds.
            pvh.mParentViewHolderExpandCollapseListener = mExpandCollapseListener;
            return pvh;
        }
        return onCreateChildViewHolder(viewGroup, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int flatPosition) {
        Item item = mFlatItemList.get(flatPosition);
        P parent = mParentList.get(item.parentPosition);
        // A child index below zero marks a parent row.
        if (item.childPosition < 0) {
            PVH pvh = (PVH) holder;
            pvh.mParent = parent;
            // The expanded state is set on every bind, because a reused holder may last have shown
            // a different parent.
            pvh.setExpanded(mExpandedList.get(item.parentPosition));
            onBindParentViewHolder(pvh, item.parentPosition, parent);
        } else {
            CVH cvh = (CVH) holder;
            // For example, flat item (1, 0) binds the first child of the second parent.
            C child = parent.getChildList().get(item.childPosition);
            cvh.mChild = child;
            onBindChildViewHolder(cvh, item.parentPosition, item.childPosition, child);
        }
    }

    @Override
    public int getItemCount() {
        return mFlatItemList.size();
    }

    @Override
    public int getItemViewType(int flatPosition) {
        return mFlatItemList.get(flatPosition).childPosition < 0 ? TYPE_PARENT : TYPE_CHILD;
    }

    private void toggle(int flatParentPosition, boolean expand) {
        // Positions outside the current flat list are ignored.
        if (flatParentPosition < 0 || flatParentPosition >= mFlatItemList.size()) {
            return;
        }
        int parentPosition = mFlatItemList.get(flatParentPosition).parentPosition;
        // Nothing changes when the parent is already in the requested state, so repeated callbacks
        // do not notify twice.
        if (mExpandedList.get(parentPosition) == expand) {
            return;
        }
        mExpandedList.set(parentPosition, expand);
        List<C> children = mParentList.get(parentPosition).getChildList();
        int childCount = children == null ? 0 : children.size();
        // The flat list is rebuilt before notifying, so getItemCount already matches the new rows
        // when RecyclerView reacts.
        buildFlatList();
        // A parent with no children, or a null child list, adds or removes no rows, so nothing is
        // notified.
        if (childCount == 0) {
            return;
        }
        if (expand) {
            // Children sit directly after their parent, so the range starts one past the parent
            // row; for example, a parent at flat 3 with two children inserts flat 4 and 5.
            notifyItemRangeInserted(flatParentPosition + 1, childCount);
        } else {
            notifyItemRangeRemoved(flatParentPosition + 1, childCount);
        }
    }

    /**
     * For example, parent 0 expanded with two children and parent 1 collapsed give the items
     * (0,-1), (0,0), (0,1), (1,-1), for a count of 4.
     */
    private void buildFlatList() {
        mFlatItemList.clear();
        for (int i = 0; i < mParentList.size(); i++) {
            mFlatItemList.add(new Item(i, -1));
            List<C> children = mParentList.get(i).getChildList();
            // Collapsed parents and parents with a null child list contribute only their own row.
            if (mExpandedList.get(i) && children != null) {
                for (int j = 0; j < children.size(); j++) {
                    mFlatItemList.add(new Item(i, j));
                }
            }
        }
    }

    /**
     * One flat row: the parent index plus the child index, or -1 for the parent itself.
     */
    private static class Item {
        final int parentPosition;
        final int childPosition;

        Item(int parentPosition, int childPosition) {
            this.parentPosition = parentPosition;
            this.childPosition = childPosition;
        }
    }
}
