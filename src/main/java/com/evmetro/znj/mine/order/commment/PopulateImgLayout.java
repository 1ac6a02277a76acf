/*
 * Keeps a grid of chosen photo thumbnails followed by an add tile, together with the list of their
 * file paths. pathList stays parallel to the image children: path i belongs to child i, and the
 * add tile, when present, is the last child and has no path. Adding a path inserts it before the
 * add tile and removes the tile when the grid reaches maxCount; deleting an image puts the tile
 * back. Adds and deletes report through the input listener whether images remain, and tapping the
 * add tile opens the photo picker dialog with the select listener.
 */
package com.evmetro.znj.mine.order.commment;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.widget.flexbox.BoxGridLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ChoosePhotoListener;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.Util;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class PopulateImgLayout extends BoxGridLayout {

    /**
     * Logging stays off while this is false.
     */
    private final boolean DEBUG = false;

    private int addImgRes;
    private int maxCount;
    private ChoosePhotoListener listener;
    /**
     * True while the add tile is in the grid; deleteView uses it to decide whether to restore the
     * tile.
     */
    private boolean isAdded;
    /**
     * File paths in child order, with no entry for the add tile.
     */
    private List<String> pathList;
    private InputContentChangeListener mInputListener;
    /**
     * Pixel size of 10dp, used as each tile's right margin and in the tile-width formula.
     */
    int widthDp10;

    public PopulateImgLayout(Context context) {
        this(context, null);
    }

    public PopulateImgLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public PopulateImgLayout(Context context, AttributeSet attrs, int defaultResId) {
        super(context, attrs, defaultResId);
        pathList = new ArrayList<>();
        widthDp10 = Util.getDimensionPixelSize(R.dimen.dp_10);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PopulateImgLayout, defaultResId, 0);
        try {
            // Attribute index 1 is the child limit, which is also the image limit once the tile is
            // gone; it defaults to the column count. Index 0 is the add-tile drawable.
            maxCount = array.getInt(1, numColumns);
            addImgRes = array.getResourceId(0, R.drawable.ic_add_img);
        } finally {
            array.recycle();
        }

        // A new grid holds only the add tile, which populateImage(String) requires.
        populateImage(addImgRes);
    }

    public void populateImage(@NonNull String uri) {

        View newView = inflateImageView(uri, 0);
        int count = getChildCount();
        // With no children, or with more children than maxCount, the path is ignored and the
        // inflated view is discarded.
        if (count < 1 || count > maxCount) {
            return;
        }
        // the new image goes before the trailing "add" button, which is dropped once the limit is reached
        int index = count - 1;
        // Example with maxCount 6: five images plus the tile give count 6, so the tile at index 5
        // is removed and the sixth image takes its place.
        if (count == maxCount) {
            removeViewAt(index);
            isAdded = false;
        }
        addView(newView, index);

        // Inserting at the same index keeps pathList aligned with the children.
        pathList.add(index, uri);
        onInputChange(true);
    }

    /**
     * Leaves just the add tile and an empty path list; the input listener is not told.
     */
    public void clearAllPic() {
        this.removeAllViews();
        populateImage(addImgRes);
        getPathList().clear();
    }

    public void populateImage(@DrawableRes int addImgRes) {
        // Marks the tile as present and appends it as the last child.
        isAdded = true;
        View addView = inflateImageView(null, addImgRes);
        int count = getChildCount();
        if (count == 0) {
            addView(addView);
        } else {
            addView(addView, count);
        }
    }

    private void onInputChange(boolean hasContent) {
        if (mInputListener != null) {
            mInputListener.onChange(hasContent);
        }
    }

    public View inflateImageView(String path, @DrawableRes int resId) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_image, null);

        final SimpleDraweeView imageView = view.findViewById(R.id.image);
        if (resId > 0) {
            // Tile side is the screen width minus 10dp and one 10dp margin per column, divided by
            // the columns. For example, a 1080px screen, 30px per 10dp and 4 columns give (1080 -
            // 30 - 120) / 4 = 232px.
            int widthPixel = (DensityUtils.getScreenWidthPixel(getContext()) - DensityUtils.getDimensionPixelSize(getContext(), R.dimen.dp_10) -
                    widthDp10 * numColumns) / numColumns;
            // The cast assumes the image sits in a FrameLayout in layout_comment_image.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = widthPixel;
            layoutParams.height = widthPixel;
            layoutParams.rightMargin = widthDp10;
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(resId);
        }
        if (path != null) {
            setImageUri(path, imageView);
        }
        ImageView deleteButton = view.findViewById(R.id.close_button);
        // The add tile has no delete button; image tiles do.
        deleteButton.setVisibility(resId > 0 ? GONE : View.VISIBLE);
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the whole inflated tile, not just the button.
                deleteView(view);
            }
        });

        if (resId > 0) {
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener is read at click time, so setSelectPicListener may run after
                    // construction.
                    DialogUtil.showSelectPicDialog(getContext(), listener);
                }
            });
        }
        return view;
    }

    private void deleteView(View view) {

        // removePath must run first, because it finds the path index from the view's position
        // among the children, which is lost once the view is removed.
        removePath(view);
        removeView(view);

        // Example with maxCount 6: deleting one of six images leaves five children and no tile, so
        // the tile is appended again.
        if (getChildCount() == maxCount - 1 && !isAdded) {
            populateImage(addImgRes);
        }

        // More than one child means at least one image besides the add tile.
        onInputChange(getChildCount() > 1);
    }

    private void removePath(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) == view) {
                if (isDebug()) {
                    Logger.d("pathList : %s \nremove index =  %d", pathList.toString(), i);
                }
                pathList.remove(i);
                break;
            }
        }
    }

    private void setImageUri(String path, SimpleDraweeView imageView) {
        // The path becomes a file URI, and the resize options ask Fresco to decode at tile size
        // rather than at the photo's full size.
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(new Uri.Builder().scheme("file").appendPath(path).build());
        int widthPixel = (DensityUtils.getScreenWidthPixel(getContext()) - DensityUtils.getDimensionPixelSize(getContext(), R.dimen.dp_10) -
                widthDp10 * numColumns) / numColumns;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = widthPixel;
        layoutParams.height = widthPixel;
        layoutParams.rightMargin = widthDp10;
        imageView.setLayoutParams(layoutParams);
        ResizeOptions options = new ResizeOptions(widthPixel, widthPixel);
        imageRequestBuilder.setResizeOptions(options);
        if (isDebug()) {
            Logger.d("mImage width :%d , height :%d", imageView.getLayoutParams().width, imageView.getLayoutParams().height);
        }
        // Passing the old controller lets Fresco reuse it for this view.
        imageView.setController(Fresco.newDraweeControllerBuilder().setImageRequest(imageRequestBuilder.build()).
                setOldController(imageView.getController()).build());
    }

    public List<String> getPathList() {
        // Returns the live list, so callers see later changes, and clearing it empties the
        // layout's own record.
        return pathList;
    }

    public void setSelectPicListener(ChoosePhotoListener listener) {
        this.listener = listener;
    }


    private boolean isDebug() {
        return DEBUG;
    }

    public void setInputListener(InputContentChangeListener listener) {
        this.mInputListener = listener;
    }
}
