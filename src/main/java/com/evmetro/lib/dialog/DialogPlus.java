/*
 * Shows a dialog without a window of its own. The constructor finds the hosting Activity and
 * builds a full-screen overlay holding a box of header, holder content and footer; show and
 * dismiss add and remove that overlay in the activity's content view. The dialog keeps the Builder
 * and reads cancelable and the listeners from it when events happen, so changing those on the
 * builder after create still takes effect. Clicks on the overlay and releases of the back key on
 * the box dismiss the dialog when it is cancelable. Clicks on views with an id and on list items
 * go to the builder's listeners together with this dialog.
 */
package com.evmetro.lib.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A dialog laid over the activity's content view: an overlay, and on it a box holding the
 * header, the holder's content and the footer. Views with an id in the box report clicks to
 * the {@link OnClickListener}.
 */
public class DialogPlus {

    /**
     * Kept so that cancelable and the listeners are read when events happen rather than copied at
     * construction.
     */
    private final Builder builder;
    /**
     * The activity's android.R.id.content frame; the dialog appears by adding rootView to it.
     */
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private final Holder holder;
    /**
     * Guards show and dismiss, so the overlay is never added twice or removed when it is absent.
     */
    private boolean isShowing;

    public static Builder newDialog(Context context) {
        return new Builder(context);
    }

    DialogPlus(final Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Fails with an exception if no Activity can be found in the context chain.
        decorView = (ViewGroup) findActivity(context).getWindow().getDecorView()
                .findViewById(android.R.id.content);

        // Falls back to a ListHolder without a divider when no holder was set.
        holder = builder.getHolder();

        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.overlayBackgroundResource != 0) {
            rootView.setBackgroundResource(builder.overlayBackgroundResource);
        }
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.cancelable) {
                    dismiss();
                }
            }
        });

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        // Clickable so that taps inside the box are consumed there and do not reach the overlay's
        // dismiss listener.
        contentContainer.setClickable(true);
        // Width, height and gravity place the box within the overlay; the defaults are full width,
        // wrapped height, at the bottom.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(builder.contentWidth,
                builder.contentHeight, builder.gravity);
        // Both arrays are ordered left, top, right, bottom and are added together, e.g. a margin
        // left of 16 plus an outMostMargin left of 8 gives a left margin of 24.
        params.setMargins(builder.margin[0] + builder.outMostMargin[0],
                builder.margin[1] + builder.outMostMargin[1],
                builder.margin[2] + builder.outMostMargin[2],
                builder.margin[3] + builder.outMostMargin[3]);
        contentContainer.setLayoutParams(params);
        contentContainer.setPadding(builder.padding[0], builder.padding[1], builder.padding[2],
                builder.padding[3]);
        if (builder.contentBackgroundResource != 0) {
            // With a corner radius the resource is read as a color for a rounded GradientDrawable,
            // so it must be a color resource; without one it is set as a plain background
            // resource.
            if (builder.contentBackgroundCorner > 0) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(ContextCompat.getColor(context, builder.contentBackgroundResource));
                drawable.setCornerRadius(builder.contentBackgroundCorner);
                contentContainer.setBackgroundDrawable(drawable);
            } else {
                contentContainer.setBackgroundResource(builder.contentBackgroundResource);
            }
        }

        // The header and the footer always get click forwarding; only the content can opt out
        // through setBind.
        if (builder.headerLayoutId != 0) {
            View header = inflater.inflate(builder.headerLayoutId, contentContainer, false);
            assignClickListenerRecursively(header);
            contentContainer.addView(header);
        }

        View content = holder.getView(inflater, contentContainer);
        // The content fills the box's width; with any height other than WRAP_CONTENT it gets
        // height 0 and weight 1, e.g. MATCH_PARENT makes it take whatever space the header and
        // footer leave.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                builder.contentHeight == ViewGroup.LayoutParams.WRAP_CONTENT
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
        if (builder.contentHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
            contentParams.weight = 1;
        }
        contentContainer.addView(content, contentParams);
        // With bind off, the holder's own views keep the listeners they already have.
        if (builder.bind) {
            assignClickListenerRecursively(content);
        }
        // Only a ListHolder gets the builder's adapter and item clicks; with any other holder,
        // setAdapter and setOnItemClickListener have no effect.
        if (holder instanceof ListHolder) {
            ListHolder listHolder = (ListHolder) holder;
            listHolder.setAdapter(builder.adapter);
            listHolder.setOnItemClickListener(new ListHolder.OnHolderItemClickListener() {
                @Override
                public void onItemClick(Object item, View view, int position) {
                    if (builder.onItemClickListener != null) {
                        builder.onItemClickListener.onItemClick(DialogPlus.this, item, view, position);
                    }
                }
            });
        }

        if (builder.footerLayoutId != 0) {
            View footer = inflater.inflate(builder.footerLayoutId, contentContainer, false);
            assignClickListenerRecursively(footer);
            contentContainer.addView(footer);
        }

        // Focus lets the box receive key events, and show requests it so that back presses reach
        // this listener.
        contentContainer.setFocusable(true);
        contentContainer.setFocusableInTouchMode(true);
        contentContainer.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back release is consumed even when the dialog is not cancelable; other keys
                // and back presses go on as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (builder.cancelable) {
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });

        rootView.addView(contentContainer);
    }

    /**
     * Unwraps ContextWrapper layers, e.g. a ContextThemeWrapper around an Activity, until an
     * Activity or a non-wrapper turns up.
     */
    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /**
     * Visits children before their parent, last child first. AdapterView subtrees are skipped
     * because AdapterView rejects setOnClickListener and its rows belong to its adapter.
     */
    private void assignClickListenerRecursively(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                assignClickListenerRecursively(group.getChildAt(i));
            }
        }
        setClickListener(view);
    }

    private void setClickListener(View view) {
        // Views without an id, and AdapterViews, are left alone.
        if (view.getId() == View.NO_ID || view instanceof AdapterView) {
            return;
        }
        // A view whose id is in ignoreIds keeps whatever listener it had.
        if (builder.ignoreIds != null) {
            for (int id : builder.ignoreIds) {
                if (id == view.getId()) {
                    return;
                }
            }
        }
        // Replaces any listener the view had; the builder's listener is looked up at click time,
        // so it may be set after create.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.onClickListener != null) {
                    builder.onClickListener.onClick(DialogPlus.this, v);
                }
            }
        });
    }

    /**
     * Adding the overlay to the content frame puts it above the activity's existing views.
     */
    public void show() {
        if (isShowing) {
            return;
        }
        decorView.addView(rootView);
        isShowing = true;
        contentContainer.requestFocus();
    }

    /**
     * The dismiss listener fires only if the dialog was showing, after the overlay has been
     * removed.
     */
    public void dismiss() {
        if (!isShowing) {
            return;
        }
        decorView.removeView(rootView);
        isShowing = false;
        if (builder.onDismissListener != null) {
            builder.onDismissListener.onDismiss(this);
        }
    }

    /**
     * The constructor has already called getView; for a ListHolder this is the ListView it
     * created.
     */
    public View getHolderView() {
        return holder.getInflatedView();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Collects the settings. By default the box is bottom-aligned, full width and wrap height, the
     * dialog is cancelable, and clicks in the content are forwarded.
     */
    public static class Builder {

        private final Context context;
        private Holder holder;
        private BaseAdapter adapter;
        private int headerLayoutId;
        private int footerLayoutId;
        private int gravity = Gravity.BOTTOM;
        private int contentWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        private int contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean cancelable = true;
        /**
         * A value of 0 means no background is set, both here and for the content background.
         */
        private int overlayBackgroundResource;
        private int contentBackgroundResource;
        private int contentBackgroundCorner;
        /**
         * Each of these three arrays is ordered left, top, right, bottom.
         */
        private final int[] margin = new int[4];
        private final int[] outMostMargin = new int[4];
        private final int[] padding = new int[4];
        private boolean ignoreAnim;
        private int[] ignoreIds;
        private boolean bind = true;
        private OnClickListener onClickListener;
        private OnDismissListener onDismissListener;
        private OnItemClickListener onItemClickListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setContentHolder(Holder holder) {
            this.holder = holder;
            return this;
        }

        public Builder setAdapter(BaseAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setHeader(@LayoutRes int resourceId) {
            this.headerLayoutId = resourceId;
            return this;
        }

        public Builder setFooter(@LayoutRes int resourceId) {
            this.footerLayoutId = resourceId;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setContentWidth(int width) {
            this.contentWidth = width;
            return this;
        }

        public Builder setContentHeight(int height) {
            this.contentHeight = height;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOverlayBackgroundResource(@ColorRes int resourceId) {
            this.overlayBackgroundResource = resourceId;
            return this;
        }

        public Builder setContentBackgroundResource(@ColorRes int resourceId) {
            this.contentBackgroundResource = resourceId;
            return this;
        }

        public Builder setContentBackgroundCorner(int corner) {
            this.contentBackgroundCorner = corner;
            return this;
        }

        public Builder setMargin(int left, int top, int right, int bottom) {
            margin[0] = left;
            margin[1] = top;
            margin[2] = right;
            margin[3] = bottom;
            return this;
        }

        public Builder setOutMostMargin(int left, int top, int right, int bottom) {
            outMostMargin[0] = left;
            outMostMargin[1] = top;
            outMostMargin[2] = right;
            outMostMargin[3] = bottom;
            return this;
        }

        public Builder setPadding(int left, int top, int right, int bottom) {
            padding[0] = left;
            padding[1] = top;
            padding[2] = right;
            padding[3] = bottom;
            return this;
        }

        /**
         * The dialog shows and hides without animation; kept for the callers that ask for none.
         */
        public Builder setIgnoreAnim(boolean ignoreAnim) {
            this.ignoreAnim = ignoreAnim;
            return this;
        }

        /**
         * Views with these ids keep their own click handling.
         */
        public Builder setIgnoreIds(int[] ignoreIds) {
            this.ignoreIds = ignoreIds;
            return this;
        }

        /**
         * Whether the content's views report clicks to the {@link OnClickListener}.
         */
        public Builder setBind(boolean bind) {
            this.bind = bind;
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            this.onClickListener = listener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
            return this;
        }

        /**
         * The default ListHolder is stored in the builder, so a second create from the same
         * builder reuses that holder instance.
         */
        Holder getHolder() {
            if (holder == null) {
                holder = new ListHolder(null);
            }
            return holder;
        }

        /**
         * Each call builds a new dialog that reads its settings from this builder.
         */
        public DialogPlus create() {
            return new DialogPlus(this);
        }
    }
}
