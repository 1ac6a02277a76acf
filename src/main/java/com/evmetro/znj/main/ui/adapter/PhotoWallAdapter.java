/*
 * Shows up to nine album images in a grid laid out by SpannableGridLayoutManager. Each cell's row
 * and column span depends on the total item count and on the cell's index. The spans come from a
 * chain of SpanHandler objects, SpanOfCount1 through SpanOfCount9, linked in the constructor and
 * always entered at mSpanHandler. Tapping a cell opens an album preview through NavigationUtil.
 * The preview receives the activity set by setActivity, the URL list, the tapped position, the
 * image id list and the isUserSelf flag.
 */
package com.evmetro.znj.main.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.main.ui.adapter.spanhandler.Span;
import com.evmetro.znj.main.ui.adapter.spanhandler.SpanHandler;
import com.evmetro.znj.main.ui.adapter.spanhandler.SpanOfCount1;
import com.evmetro.znj.main.ui.adapter.spanhandler.SpanOfCount2;
import com.evmetro.znj.main.ui.adapter.spanhandler.SpanOfCount3;
import com.evmetro.znj.main.ui.adapter.spanhandler.SpanOfCount4;
import com.evmetro.znj.main.ui.adapter.spanhandler.SpanOfCount5;
import com.evmetro.znj.main.ui.adapter.spanhandler.SpanOfCount6;
import com.evmetro.znj.main.ui.adapter.spanhandler.SpanOfCount7;
import com.evmetro.znj.main.ui.adapter.spanhandler.SpanOfCount8;
import com.evmetro.znj.main.ui.adapter.spanhandler.SpanOfCount9;
import com.evmetro.znj.mine.mainpage.model.MainPageImageBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.lucasr.twowayview.widget.SpannableGridLayoutManager;

public class PhotoWallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Caps getItemCount: with 12 images only the first 9 cells exist, and the span chain is asked
     * about a total of 9.
     */
    private static final int MAX_COUNT = 9;
    /**
     * Holds the URL of every entry passed to setData, not capped at MAX_COUNT, and is handed in
     * full to the preview.
     */
    private ArrayList<String> images = new ArrayList<>();

    /**
     * Head of the span chain. Only this handler is called directly, and the constructor links it
     * on to the count-2 through count-9 handlers.
     */
    private final SpanHandler mSpanHandler = new SpanOfCount1();
    private List<MainPageImageBean> mData;
    private ArrayList<String> mUserAlbumImageIds;
    private boolean isUserSelf = false;
    private Activity mActivity;

    public PhotoWallAdapter() {
        SpanHandler spanOfCount2Handler = new SpanOfCount2();
        SpanHandler spanOfCount3Handler = new SpanOfCount3();
        SpanHandler spanOfCount4Handler = new SpanOfCount4();
        SpanHandler spanOfCount5Handler = new SpanOfCount5();
        SpanHandler spanOfCount6Handler = new SpanOfCount6();
        SpanHandler spanOfCount7Handler = new SpanOfCount7();
        SpanHandler spanOfCount8Handler = new SpanOfCount8();
        SpanOfCount9 spanOfCount9Handler = new SpanOfCount9();

        // Links the handlers in count order from 1 to 9. Because handle is always called on
        // mSpanHandler, this order decides which handler is consulted first.
        mSpanHandler.setNextHandler(spanOfCount2Handler);
        spanOfCount2Handler.setNextHandler(spanOfCount3Handler);
        spanOfCount3Handler.setNextHandler(spanOfCount4Handler);

        spanOfCount4Handler.setNextHandler(spanOfCount5Handler);
        spanOfCount5Handler.setNextHandler(spanOfCount6Handler);

        spanOfCount6Handler.setNextHandler(spanOfCount7Handler);
        spanOfCount7Handler.setNextHandler(spanOfCount8Handler);
        spanOfCount8Handler.setNextHandler(spanOfCount9Handler);
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setUserAlbumImageIds(ArrayList<String> userAlbumImageIds) {
        mUserAlbumImageIds = userAlbumImageIds;
    }

    public void setUserSelf(boolean userSelf) {
        isUserSelf = userSelf;
    }

    /**
     * Replaces the data, rebuilds the URL list and the id list, then refreshes the whole grid.
     * data must not be null, since the loop iterates it directly.
     */
    public void setData(List<MainPageImageBean> data) {
        mData = data;
        images.clear();
        ArrayList<String> idIds = new ArrayList<>();
        for (MainPageImageBean item : data) {
            images.add(item.getImgUrl());
            if (ListUtils.isEmpty(data)) {
                continue;
            }
            for (int i = data.size() - 1; i >= 0; i--) {
                idIds.add(0, data.get(i).getHomepageImgId());
            }
        }
        setUserAlbumImageIds(idIds);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleDraweeView imageView = new SimpleDraweeView(parent.getContext());
        // Each cell is a bare SimpleDraweeView with a light gray background. It uses the default
        // picture as both placeholder and failure image, scaled with CENTER_INSIDE.
        imageView.setBackgroundColor(0xffeeeeee);
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        hierarchy.setFailureImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);
        hierarchy.setPlaceholderImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);
        // The layout params come from the parent's layout manager so that setItemViewColumnRowSpan
        // can cast them to SpannableGridLayoutManager.LayoutParams. The RecyclerView must
        // therefore use that manager.
        imageView.setLayoutParams(((RecyclerView) parent).getLayoutManager().generateDefaultLayoutParams());
        return new FlowViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SimpleDraweeView imageView = (SimpleDraweeView) holder.itemView;
        imageView.setImageURI(mData.get(position).getImgUrl());
        setItemViewColumnRowSpan(imageView, position);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the grid index. Since the grid shows the first entries of mData in
                // order, the same index points at the matching URL in images.
                NavigationUtil.toPreviewAlbum(mActivity, images, position, mUserAlbumImageIds, isUserSelf);
            }
        });
    }

    /**
     * Asks the chain for the span of this index given the current count; with 9 items, cell 4
     * calls handle(9, 4). The layout params are set again only when a span differs, which avoids a
     * layout request for cells whose spans are unchanged.
     */
    private void setItemViewColumnRowSpan(View view, int index) {
        SpannableGridLayoutManager.LayoutParams lp =
                (SpannableGridLayoutManager.LayoutParams) view.getLayoutParams();
        int totalItemSize = getItemCount();
        Span span = mSpanHandler.handle(totalItemSize, index);

        int colSpan = span.colSpan;
        int rowSpan = span.rowSpan;

        if (lp.rowSpan != rowSpan || lp.colSpan != colSpan) {
            lp.rowSpan = rowSpan;
            lp.colSpan = colSpan;
            view.setLayoutParams(lp);
        }
    }

    @Override
    public int getItemCount() {
        // Util.clamp keeps the count between 0 and MAX_COUNT, and a null list gives 0.
        if (mData != null)
            return Util.clamp(mData.size(), 0, MAX_COUNT);
        return 0;
    }

    /**
     * Wraps a cell whose item view is the image itself. onBindViewHolder reads holder.itemView
     * rather than this field.
     */
    class FlowViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView imageView;

        FlowViewHolder(View itemView) {
            super(itemView);
            this.imageView = (SimpleDraweeView) itemView;
        }
    }

}
