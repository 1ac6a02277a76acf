/*
 * Builds and shows the app's modal dialogs, most of them on the DialogPlus builder. Each static
 * method inflates a layout into a ViewHolder or ListHolder, sets gravity, size, overlay and cancel
 * rules, wires click handling, fills the inflated views and calls show(). Clicks go either to a
 * caller-supplied OnClickListener or to a local switch on view ids, which dismisses the dialog and
 * may call one of the callback interfaces declared at the end of the class. The one-time guide
 * overlays check a SharedPreferenceManager flag, cut rounded transparent holes over on-screen
 * views measured with getGlobalVisibleRect, and clear the flag after showing. No state is kept
 * between calls, and some methods return the DialogPlus so the caller can dismiss it later.
 */
package com.evmetro.znj.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.ListHolder;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.dialog.OnDismissListener;
import com.evmetro.lib.dialog.OnItemClickListener;
import com.evmetro.lib.dialog.ViewHolder;
import com.evmetro.lib.utils.BarUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.OverlayWithTransparentHoleImageView;
import com.evmetro.lib.widget.OverlayWithTransparentHoleImageView.RoundRect;
import com.evmetro.lib.widget.RoundCheckBox;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.pay.VerifyCodeLayout;
import com.evmetro.znj.locallife.shoppingcart.model.AbnormalAdapter;
import com.evmetro.znj.locallife.shoppingcart.model.CartChild;
import com.evmetro.znj.locallife.shoppingcart.model.FilterOrderInfo;
import com.evmetro.znj.locallife.shoppingcart.model.OrderListWithBankType;
import com.evmetro.znj.main.model.PopupAdBean;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.mainpage.adapter.UserInfoEditBaseAdapter;
import com.evmetro.znj.mine.settings.widget.ConfirmPatternLayout;
import com.evmetro.znj.mine.settings.widget.FingerprintValifyLayout;
import com.evmetro.znj.mine.settings.widget.PatternLayout;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static com.evmetro.lib.utils.DensityUtils.dpToPixel;
import static com.evmetro.lib.utils.DensityUtils.getScreenHeightPixel;
import static com.evmetro.lib.utils.DensityUtils.getScreenWidthPixel;
import static com.evmetro.lib.utils.DrawableUtils.makeDividerHorizontal;
import static com.evmetro.lib.utils.DrawableUtils.makeRoundDrawable;
import static com.evmetro.lib.utils.ListUtils.isEmpty;
import static com.evmetro.lib.utils.ViewUtils.setBackgroundDrawable;
import static com.evmetro.lib.widget.OverlayWithTransparentHoleImageView.makeRectCenterWith;
import static com.evmetro.lib.widget.textview.AwesomeTextView.ViewGroupPosition.SOLO;
import static com.evmetro.znj.util.Util.getDimensionPixelSize;
import static com.evmetro.znj.util.Util.getScreenH;
import static com.evmetro.znj.util.Util.getScreenW;
import static com.evmetro.znj.util.Util.hideSoftInputFromWindow;
import static com.evmetro.znj.util.Util.resolveColor;

/**
 * Holds only static helpers and nested callback interfaces, so it is never instantiated. Every
 * dialog is built from scratch on each call.
 */
public class DialogUtil {

    /**
     * Passes an empty title. The seven-argument overload sets the title only when it is non-empty,
     * so the layout's own title text stays.
     */
    public static void showConfirmDialog(Context context, String content, String btnText, boolean isShowCloseBtn, ConfirmCallBack callBack, DismissCallBack dismissCallBack) {
        showConfirmDialog(context, content, btnText, isShowCloseBtn, callBack, dismissCallBack, "");
    }

    /**
     * Shows a centered confirm dialog that cannot be canceled. The confirm button dismisses it and
     * then calls callBack, while the cancel button only dismisses. dismissCallBack is registered
     * as the dialog's OnDismissListener, so it runs on every dismissal, including the one caused
     * by confirm. A caller that passes both callbacks therefore receives both when the user
     * confirms.
     */
    public static void showConfirmDialog(Context context, String content, String btnText, boolean isShowCloseBtn, final ConfirmCallBack callBack, final DismissCallBack dismissCallBack, String title) {
        ViewHolder holder = new ViewHolder(R.layout.dialog_is_sure);
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                // Only the two button ids are handled. Clicks on any other view in the layout
                // still reach this listener and are ignored.
                switch (view.getId()) {
                    case R.id.dialod_confirm_tv:
                        dialog.dismiss();
                        if (callBack != null) {
                            callBack.callBack();
                        }
                        break;
                    case R.id.dialod_cancel_tv:
                        dialog.dismiss();
                        break;
                }
            }
        };
        // setCancelable(false) leaves the buttons in this listener as the ways to close the
        // dialog.
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(holder)
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(listener)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        if (dismissCallBack != null) {
                            dismissCallBack.callDismiss();
                        }
                    }
                })
                .create();
        dialogPlus.show();
        // Views are looked up and filled only after show(). Message, title, button label and
        // cancel visibility are applied to the dialog while it is already showing.
        View holderView = holder.getInflatedView();
        TextView msg = holderView.findViewById(R.id.dialod_msg_tv);
        TextView confirmTv = holderView.findViewById(R.id.dialod_confirm_tv);
        TextView cancelTv = holderView.findViewById(R.id.dialod_cancel_tv);
        TextView titleTV = holderView.findViewById(R.id.dialod_title_tv);
        LinearLayout dialogLl = holderView.findViewById(R.id.dialog_sure_ll);
        // Gives the inner layout a white background with 5dp rounded corners, drawn in code rather
        // than taken from the layout.
        Drawable drawable = makeRoundDrawable(resolveColor(R.color.white), dpToPixel(context, 5), SOLO);
        setBackgroundDrawable(dialogLl, drawable);
        msg.setText(content);
        // TextUtils.isEmpty treats null as empty, so a null or empty title or button text keeps
        // the layout's default text.
        if (!TextUtils.isEmpty(title)) {
            titleTV.setText(title);
        }
        if (!TextUtils.isEmpty(btnText)) {
            confirmTv.setText(btnText);
        }
        // When the close button is hidden, confirm is the only control that can close this
        // non-cancelable dialog.
        if (!isShowCloseBtn) {
            cancelTv.setVisibility(View.GONE);
        }
    }

    /**
     * In this variant callBack runs before dismiss. dismissCallBack is called only from the cancel
     * button, because no OnDismissListener is registered. Closing the dialog through cancelation,
     * which setCancelable(true) allows, therefore calls neither callback.
     */
    public static void showConfirmAndCancelDialog(Context context, String content, String btnText, boolean isShowCloseBtn, final ConfirmCallBack callBack, final DismissCallBack dismissCallBack) {
        ViewHolder holder = new ViewHolder(R.layout.dialog_is_sure);
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialod_confirm_tv:
                        // The callback runs before dismiss(), so the dialog is still showing while
                        // the caller reacts.
                        if (callBack != null) {
                            callBack.callBack();
                        }
                        dialog.dismiss();
                        break;
                    case R.id.dialod_cancel_tv:
                        // The dismiss callback belongs to the cancel button here, not to dismissal
                        // in general.
                        if (dismissCallBack != null) {
                            dismissCallBack.callDismiss();
                        }
                        dialog.dismiss();
                        break;
                }
            }
        };
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(holder)
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(listener)
                .create();
        dialogPlus.show();
        View holderView = holder.getInflatedView();
        TextView msg = holderView.findViewById(R.id.dialod_msg_tv);
        TextView confirmTv = holderView.findViewById(R.id.dialod_confirm_tv);
        TextView cancelTv = holderView.findViewById(R.id.dialod_cancel_tv);
        LinearLayout dialogLl = holderView.findViewById(R.id.dialog_sure_ll);
        Drawable drawable = makeRoundDrawable(resolveColor(R.color.white), dpToPixel(context, 5), SOLO);
        setBackgroundDrawable(dialogLl, drawable);
        // The message is always set. A null content clears the text view instead of keeping a
        // default.
        msg.setText(content);
        if (!TextUtils.isEmpty(btnText)) {
            confirmTv.setText(btnText);
        }
        if (!isShowCloseBtn) {
            cancelTv.setVisibility(View.GONE);
        }
    }

    /**
     * Every click in the update prompt goes to the caller's listener, which must dismiss the
     * dialog itself. isShowCloseBtn controls two things: it hides the close icon and sets
     * cancelability. With false, the dialog can be closed only through that listener.
     */
    public static void showUpdateDialogTip(Context context, String content, boolean isShowCloseBtn, OnClickListener listener) {
        ViewHolder viewHolder = new ViewHolder(R.layout.dialog_update_tip);
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(viewHolder)
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(isShowCloseBtn)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(listener)
                .create();
        // These views are filled before show(), unlike the confirm dialogs above, which fill
        // theirs afterwards.
        View holderView = viewHolder.getInflatedView();
        TextView tvContent = holderView.findViewById(R.id.tv_update_content);
        TextView confirm = holderView.findViewById(R.id.tv_confirm);
        View closeIcon = holderView.findViewById(R.id.iv_close);
        tvContent.setText(content);
        // ScrollingMovementMethod lets long update notes scroll inside the TextView instead of
        // being cut off.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (!isShowCloseBtn) {
            closeIcon.setVisibility(View.GONE);
        }
        // The confirm button gets a fixed-colour background with 20dp corners, created in code.
        Drawable drawable = makeRoundDrawable(Color.parseColor("#fb6f4d"), dpToPixel(context, 20), SOLO);
        setBackgroundDrawable(confirm, drawable);
        dialog.show();
    }

    /**
     * Shows a download progress dialog and returns it, so the caller can update its views and
     * dismiss it when the download ends. onDismissListener is passed to the builder unchanged, and
     * cancelability follows isCancelable.
     */
    public static DialogPlus showUpdateDownDialog(Context context, boolean isCancelable, OnDismissListener onDismissListener) {
        ViewHolder viewHolder = new ViewHolder(R.layout.dialog_update_progress);
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(viewHolder)
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(isCancelable)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnDismissListener(onDismissListener)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Shortcut that shows the close button and has no dismiss callback.
     */
    public static void showConfirmDialog(Context context, String content, String btnText, ConfirmCallBack callBack) {
        showConfirmDialog(context, content, btnText, true, callBack, null);
    }

    /**
     * Shortcut that shows the close button and forwards both callbacks.
     */
    public static void showConfirmDialog(Context context, String content, String btnText, ConfirmCallBack callBack, DismissCallBack dismissCallBack) {
        showConfirmDialog(context, content, btnText, true, callBack, dismissCallBack);
    }

    /**
     * Passes an empty button text, so the layout's default confirm label is kept.
     */
    public static void showConfirmDialog(Context context, String content, ConfirmCallBack callBack) {
        showConfirmDialog(context, content, "", true, callBack, null);
    }


    /**
     * Every click goes to the caller's listener, which must dismiss the dialog. The title argument
     * becomes the message text, and an empty btnText keeps the default button label.
     */
    public static void rewardLessDialog(Context context, String title, String btnText, OnClickListener listener) {
        ViewHolder holder = new ViewHolder(R.layout.dialog_reward_less);

        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(holder)
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(listener)
                .create();
        dialogPlus.show();
        View holderView = holder.getInflatedView();
        TextView textView = holderView.findViewById(R.id.tv_dialog_msg);
        TextView textViewBtn = holderView.findViewById(R.id.tv_dialog_btn_text);
        LinearLayout dialog_bg = holderView.findViewById(R.id.ll_reward_less_bg);

        Drawable drawable = makeRoundDrawable(resolveColor(R.color.white), dpToPixel(context, 5), SOLO);
        setBackgroundDrawable(dialog_bg, drawable);
        textView.setText(title);
        if (!TextUtils.isEmpty(btnText)) {
            textViewBtn.setText(btnText);
        }
    }

    /**
     * General success dialog behind the sign, reward and pay shortcuts. Clicks go to listener.
     * isShowCloseBtn sets only cancelability, while isShowClose controls whether the close icon is
     * visible. dismissCallBack runs on every dismissal, and animations are switched off.
     */
    public static void successDialog(Context context, @DrawableRes int successIconRes, CharSequence content, String nextText, String tipText, boolean isShowCloseBtn, @ColorRes int textMsgColor, OnClickListener listener, final DismissCallBack dismissCallBack, boolean isShowClose) {
        ViewHolder holder = new ViewHolder(R.layout.reward_success_dialog_layout);
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(holder)
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(isShowCloseBtn)
                .setIgnoreAnim(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(listener)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        if (dismissCallBack != null) {
                            dismissCallBack.callDismiss();
                        }
                    }
                })
                .create();
        dialogPlus.show();
        View holderView = holder.getInflatedView();
        TextView textView = holderView.findViewById(R.id.reward_success_dialog_tv);
        ImageView iconIV = holderView.findViewById(R.id.icon_iv);
        TextView tipTV = holderView.findViewById(R.id.reward_success_dialog_tip_tv);
        TextView nextTV = holderView.findViewById(R.id.reward_success_dialog_next_tv);
        ImageView cancelTv = holderView.findViewById(R.id.iv_close);
        LinearLayout dialog_bg = holderView.findViewById(R.id.reward_success_bg_ll);
        Drawable drawable = makeRoundDrawable(resolveColor(R.color.white), dpToPixel(context, 5), SOLO);
        setBackgroundDrawable(dialog_bg, drawable);
        // content is a CharSequence, so callers can pass styled spans.
        textView.setText(content);
        // The icon is replaced only when a drawable other than the layout's default reward icon is
        // passed. An invalid resource id throws NotFoundException, which is swallowed, so the
        // default icon stays.
        if (successIconRes != R.drawable.reward_success_icon) {
            try {
                iconIV.setImageResource(successIconRes);
            } catch (Resources.NotFoundException e) {
            }
        }

        if (successIconRes != R.color.font_color_ff6666_red) {
            // The colour is resolved from textMsgColor. A missing colour resource is swallowed and
            // the layout colour stays.
            try {
                textView.setTextColor(resolveColor(textMsgColor));
            } catch (Resources.NotFoundException e) {
            }

        }

        // With no nextText the next button is removed from the layout entirely, so it neither
        // shows nor takes space.
        if (!TextUtils.isEmpty(nextText)) {
            nextTV.setText(nextText);
        } else {
            nextTV.setVisibility(View.GONE);
        }

        // tipTV is made visible only when tipText has text. Otherwise its visibility stays as the
        // layout declares it.
        if (!TextUtils.isEmpty(tipText)) {
            tipTV.setVisibility(View.VISIBLE);
            tipTV.setText(tipText);
        }
        // The close icon is only ever made visible here, never hidden, so with false it keeps its
        // layout visibility.
        if (isShowClose) {
            cancelTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sign-in success with the default icon and a red message colour. It has no close icon, cannot
     * be canceled, and has no dismiss callback.
     */
    public static void signSuccessDialog(Context context, CharSequence content, String nextText, String tipText, OnClickListener listener) {
        successDialog(context, R.drawable.reward_success_icon, content, nextText, tipText, false, R.color.font_color_ff6666_red, listener, null, false);
    }

    /**
     * Same as the sign shortcut, except that the caller chooses the message colour.
     */
    public static void rewardSuccessDialog(Context context, CharSequence content, String nextText, String tipText, @ColorRes int textMsgColor, OnClickListener listener) {
        successDialog(context, R.drawable.reward_success_icon, content, nextText, tipText, false, textMsgColor, listener, null, false);
    }

    /**
     * Message and next-button label come from string resources. It has no tip, and the close icon
     * is shown.
     */
    public static void paySuccessDialog(Context context, OnClickListener listener) {
        successDialog(context, R.drawable.reward_success_icon, context.getString(R.string.bianmin_pay_success_2), context.getString(R.string.order_detail_query_detail), null, false, R.color.font_color_ff6666_red, listener, null, true);
    }

    /**
     * Image-source picker without a dismiss listener. No gravity is set, so the position is the
     * library default. The footer layout is the same one used by the list and text menus below,
     * and listener receives clicks from both the content and the footer.
     */
    public static void showSelectPicDialog(Context context, OnClickListener listener) {
        DialogPlus.newDialog(context)
                .setFooter(R.layout.dialog_shop_tell)
                .setOnClickListener(listener)
                .setContentHolder(new ViewHolder(R.layout.dialog_select_image))
                .setContentHeight(WRAP_CONTENT)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setContentBackgroundResource(R.color.bg_color_f5f5f5_white)
                .create()
                .show();
    }

    /**
     * Same picker, plus dismissListener, which runs however the dialog is closed.
     */
    public static void showSelectPicDialog(Context context, OnClickListener listener, OnDismissListener dismissListener) {
        DialogPlus.newDialog(context)
                .setFooter(R.layout.dialog_shop_tell)
                .setOnClickListener(listener)
                .setContentHolder(new ViewHolder(R.layout.dialog_select_image))
                .setContentHeight(WRAP_CONTENT)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setContentBackgroundResource(R.color.bg_color_f5f5f5_white)
                .setOnDismissListener(dismissListener)
                .create()
                .show();
    }

    /**
     * The content view is inflated without a parent and given its rounded background before it
     * goes into the holder. The width is 75% of the screen, truncated to int: a 1080 px screen
     * gives 810 px. The dialog cannot be canceled, so listener must dismiss it.
     */
    public static void showPostCommentSuccessDialog(Context context, OnClickListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_comment_success, null);
        Drawable drawable = makeRoundDrawable(resolveColor(R.color.bg_white), Util.getDimensionPixelSize(R.dimen.dp_3));
        setBackgroundDrawable(contentView, drawable);

        int width = (int) (Util.getScreenW() * 0.75f);
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(contentView))
                .setContentWidth(width)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(listener)
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Takes an Activity because confirm navigates from it. The dialog is centered, with a header,
     * a message and a confirm/cancel footer, and the dialog is returned so the caller can close
     * it.
     */
    public static DialogPlus showSetAddressDialog(final Activity context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_content, null);

        TextView textView = contentView.findViewById(R.id.dialog_content_textview);
        textView.setText(R.string.confirm_order_set_address_tips);

        // The same margin is used left and right, so the dialog is inset symmetrically from both
        // screen edges.
        int margin = Util.getDimensionPixelSize(R.dimen.dp_35);
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(contentView))
                .setFooter(R.layout.dialog_confirm_cancel)
                .setHeader(R.layout.dialog_header)
                .setContentHeight(LinearLayout.LayoutParams.WRAP_CONTENT)
                .setMargin(margin, 0, margin, 0)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setContentBackgroundResource(R.color.bg_white)
                .setContentBackgroundCorner(Util.getDimensionPixelSize(R.dimen.dp_2))
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View v) {
                        // Every click dismisses first, so any clickable view in header, content or
                        // footer closes the dialog. Only confirm also starts navigation.
                        dialog.dismiss();
                        switch (v.getId()) {
                            case R.id.dialog_confirm:
                                // Both bundle keys are set to 1 before opening the add-address
                                // screen.
                                Bundle bundle = new Bundle();
                                bundle.putInt("addressType", 1);
                                bundle.putInt("intent_key_type", 1);
                                NavigationUtil.toAddAddress(context, bundle);
                                break;
                            case R.id.dialog_cancel:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        dialogPlus.show();

        return dialogPlus;
    }

    /**
     * Centered tip that wraps its content width. Only btn_ok dismisses it, and other clicks are
     * ignored.
     */
    public static void showRechargeTipsDialog(Context context) {
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_recharge_tips))
                .setGravity(Gravity.CENTER)
                .setContentWidth(LinearLayout.LayoutParams.WRAP_CONTENT)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btn_ok: {
                                dialog.dismiss();
                            }
                        }
                    }
                }).create().show();
    }

    /**
     * Same structure as the recharge tip, with the success layout.
     */
    public static void showRechargeSuccessTipsDialog(Context context) {
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_recharge_success_tips))
                .setGravity(Gravity.CENTER)
                .setContentWidth(LinearLayout.LayoutParams.WRAP_CONTENT)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btn_ok: {
                                dialog.dismiss();
                            }
                        }
                    }
                }).create().show();
    }

    /**
     * Full-screen gesture check: zero outer margins, full height, a white overlay, and no
     * cancelation. The caller's callback is attached to the ConfirmPatternLayout before the dialog
     * exists, so pattern results go straight to the caller. The dialog is returned so the caller
     * can dismiss it after a successful check.
     */
    public static DialogPlus showConfirmLockPatternDialog(final Context context, PatternLayout.Callback callback) {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.activity_confirm_pattern, null);
        ToolbarActionbar toolbar = contentView.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.gesture_verify);
        ConfirmPatternLayout confirmPatternLayout = contentView.findViewById(R.id.confirm_pattern_layout);
        confirmPatternLayout.setCallback(callback);
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(contentView))
                .setOutMostMargin(0, 0, 0, 0)
                .setContentHeight(MATCH_PARENT)
                .setOverlayBackgroundResource(R.color.white)
                .setCancelable(false)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View v) {
                        switch (v.getId()) {
                            // The toolbar's left button gives up on the check. It dismisses the
                            // dialog, logs the current timestamp, resets it to 0 and finishes the
                            // hosting screen when that is a BaseActivity. For any other context
                            // only the dialog closes.
                            case R.id.toolbar_left:
                                dialog.dismiss();
                                Logger.d(TimeUtils.getTimeStamp());
                                TimeUtils.setTimeStamp(0L);
                                if (context instanceof BaseActivity) {
                                    ((BaseActivity) context).finish();
                                }
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }


    /**
     * Full-screen fingerprint check with no click listener and no cancelation. The layout gets a
     * reference to its dialog through setDialogPlus before show(), so closing it is left to the
     * layout. The dialog is returned to the caller.
     */
    public static DialogPlus showConfirmFingerprintDialog(final Context context) {
        final FingerprintValifyLayout contentView = (FingerprintValifyLayout) LayoutInflater.from(context).inflate(R.layout.activity_fingerprint_valify, null);
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(contentView))
                .setOutMostMargin(0, 0, 0, 0)
                .setContentHeight(MATCH_PARENT)
                .setOverlayBackgroundResource(R.color.white)
                .setCancelable(false)
                .setBind(false)
                .create();
        contentView.setDialogPlus(dialog);
        dialog.show();
        return dialog;
    }


    /**
     * Wraps a caller-built view in a centered, white, 4dp-rounded dialog with 40dp side margins
     * and no animation. The radio group and its two buttons are passed as ignored ids. No click
     * listener is set here, so the caller's view handles its own clicks and the caller dismisses
     * the returned dialog.
     */
    public static DialogPlus showRefundWayOptions(final Context context, final View contentView) {
        int margin = Util.getDimensionPixelSize(R.dimen.dp_40);
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(contentView))
                .setContentHeight(WRAP_CONTENT)
                .setContentBackgroundResource(R.color.white)
                .setContentBackgroundCorner(Util.getDimensionPixelSize(R.dimen.dp_4))
                .setMargin(margin, 0, margin, 0)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setIgnoreAnim(true)
                .setGravity(Gravity.CENTER)
                .setIgnoreIds(new int[]{R.id.radio_group, R.id.radio_button_free, R.id.radio_button_normal})
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * The content background is transparent, so only the layout's own drawing is visible. All
     * clicks go to listener.
     */
    public static void showRefundStatusDialog(Context context, OnClickListener listener) {
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_refund_status_options))
                .setContentBackgroundResource(R.color.bg_transparent)
                .setOnClickListener(listener)
                .create()
                .show();
    }

    /**
     * The same 5dp corner is used for the view's drawable and for the container, so both outlines
     * match. The 60dp side margins narrow the dialog. It cannot be canceled, so listener must
     * dismiss it.
     */
    public static void showPayPasswordErrorDialog(Context context, OnClickListener listener) {
        int corner = Util.getDimensionPixelSize(R.dimen.dp_5);
        int margin = Util.getDimensionPixelSize(R.dimen.dp_60);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_paypwd_error, null);
        Drawable drawable = makeRoundDrawable(resolveColor(R.color.white), corner);
        setBackgroundDrawable(contentView, drawable);
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(contentView))
                .setContentBackgroundCorner(corner)
                .setMargin(margin, 0, margin, 0)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setOnClickListener(listener)
                .create()
                .show();
    }

    /**
     * The dialog is built before show() so the WebView can be loaded first. The HTML comes from
     * WebUtil with the app's asset folder as base URL, so relative references in it resolve
     * against bundled assets. The close button is optional: when the layout has none, the dialog
     * can only be canceled.
     */
    public static void showMobileRechargeTipsDialog(Context context, String msg) {
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(R.layout.layout_huafei_wenxin_tips_dialog))
                .setContentBackgroundResource(R.color.transparent)
                .create();
        View holderView = dialog.getHolderView();
        WebView bianminTips = holderView.findViewById(R.id.bianmin_huafei_hint_msg);
        bianminTips.loadDataWithBaseURL("file:///android_asset/",
                WebUtil.getMobileRechargeHtml(msg), "text/html", "UTF-8", "");
        View closeBtn = holderView.findViewById(R.id.bianmin_huafei_wenxin_tips_dialog_close);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    /**
     * Wraps a VerifyCodeLayout in a centered, white, 10dp-rounded dialog that cannot be canceled.
     * The confirm and re-obtain buttons are passed as ignored ids. The soft keyboard is hidden on
     * dismissal, on a tap on the tips view and on a tap on the root view. The dialog is returned
     * so the caller can close it after verification.
     */
    public static DialogPlus showInputVerifyCodeDialog(final Context context, final VerifyCodeLayout bodyView) {
        int sideMargin = Util.getDimensionPixelSize(R.dimen.dp_40);
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setCancelable(false)
                .setContentHolder(new ViewHolder(bodyView))
                .setMargin(sideMargin, 0, sideMargin, 0)
                .setIgnoreIds(new int[]{R.id.dialog_confirm_button, R.id.dialog_reobtain_verify_code})
                .setContentBackgroundCorner(Util.getDimensionPixelSize(R.dimen.dp_10))
                .setContentBackgroundResource(R.color.white)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View v) {
                        int id = v.getId();
                        // The countdown is stopped before dismiss, so the timer does not keep
                        // running for a dialog that is gone.
                        if (id == R.id.dialog_close_imageview) {
                            bodyView.cancelCountDown();
                            dialog.dismiss();
                        } else if (id == R.id.dialog_tips) {
                            hideSoftInputFromWindow(context, bodyView.getInputEditText());
                        }
                    }
                })
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        // Hiding the keyboard on every dismissal covers every way the dialog can
                        // close, not only the close icon.
                        hideSoftInputFromWindow(context, bodyView.getInputEditText());
                    }
                }).create();
        // This listener goes on the root view after create(), so a tap outside the input hides the
        // keyboard.
        dialogPlus.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInputFromWindow(context, bodyView.getInputEditText());
            }
        });

        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Bottom share sheet. shareListener must be non-null, because both share rows call it without
     * a check. The share action runs before dismiss, and the cancel button in the footer only
     * dismisses.
     */
    public static void showShareDialog(Context context, final OnShareListener shareListener) {
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_news_share))
                .setFooter(R.layout.layout_share_dialog_bottom)
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.news_share_pp_ll:
                                shareListener.shareToWeChatFriend();
                                dialog.dismiss();
                                break;
                            case R.id.news_share_ppq_ll:
                                shareListener.shareToWeChatFriendCircle();
                                dialog.dismiss();
                                break;
                            case R.id.dialog_cancel_tv:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Bottom sheet holding a caller-built view. Only btn_complete dismisses it, and cancelation is
     * also allowed.
     */
    public static void showPurchaseInstructionsDialog(Context context, View contentView) {
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(contentView))
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btn_complete:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Shows one checkbox row per entry of the order's bank-type SparseArray, with exactly one row
     * selected at a time. "Go to pay" reports the selected bank area id and closes the dialog, and
     * back only closes it.
     */
    public static void showChooseBankAreaDialog(final Context context, FilterOrderInfo filterOrderInfo, final OnBankTypeSelectedListener listener) {
        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_choose_bank_type))
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .create();

        View contentView = dialogPlus.getHolderView();
        LinearLayout box = contentView.findViewById(R.id.choose_bank_box);
        LinearLayout itemBox = contentView.findViewById(R.id.choose_bank_item_box);
        View back = contentView.findViewById(R.id.choose_bank_back);
        View goToPay = contentView.findViewById(R.id.choose_bank_go_to_pay);
        setBackgroundDrawable(box,
                makeRoundDrawable(resolveColor(R.color.white),
                        DensityUtils.dpToPixel(context, 10),
                        SOLO)
        );

        // When there are no orders the method shows a toast and returns. The dialog has already
        // been created but is never shown.
        final SparseArrayCompat<OrderListWithBankType> orders = filterOrderInfo.getOrderWithBankTypeSparseArray();
        if (orders == null || orders.size() == 0) {
            ToastUtil.showShortToast(R.string.toast_select_goods_error);
            return;
        }
        // A one-element array holds the selection, because anonymous listeners can only capture
        // effectively final locals. A value of -1 means nothing is selected.
        final int[] selectedBankAreaId = {-1};
        final LayoutInflater inflater = LayoutInflater.from(context);
        final List<RoundCheckBox> checks = new ArrayList<>();
        // The loop runs from the last index down. SparseArrayCompat keeps keys in ascending order,
        // so rows appear with the highest key first, and that row (i == size - 1) is preselected.
        // Example: keys {3, 7, 9} give rows 9, 7, 3, with 9 checked and its bank area id stored.
        for (int i = orders.size() - 1; i >= 0; i--) {
            OrderListWithBankType order = orders.get(orders.keyAt(i));
            View item = inflater.inflate(R.layout.choose_bank_item, box, false);
            RoundCheckBox check = item.findViewById(R.id.choose_bank_item_bank_check);
            TextView name = item.findViewById(R.id.choose_bank_item_bank_name);
            // 把最后的一个订单的BankArea设为默认值
            if (i == orders.size() - 1) {
                check.setChecked(true);
                selectedBankAreaId[0] = order.getBankAreaId();
            }
            // The checkbox tag carries the bank area id (autoboxed Integer), and the name's tag
            // carries its checkbox, so the shared listeners can reach both.
            check.setTag(order.getBankAreaId());
            name.setTag(check);
            name.setText(order.getBankName());
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the name toggles its checkbox only when it is unchecked, so the
                    // name can never clear the current selection.
                    RoundCheckBox check = (RoundCheckBox) v.getTag();
                    if (check.isChecked()) {
                        return;
                    }
                    check.toggle();
                }
            });

            checks.add(check);
            check.setSingleMode(true);
            check.setOnCheckedChangeListener(new RoundCheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChangeListener(RoundCheckBox check, boolean isChecked) {
                    // Unchecked events return early. Setting each box to (ck == check) unchecks
                    // the others, and each of those fires this listener with false, which stops
                    // there. Only the newly checked box updates the selection.
                    if (!isChecked) {
                        return;
                    }
                    for (RoundCheckBox ck : checks) {
                        ck.setChecked(ck == check);
                    }
                    selectedBankAreaId[0] = (int) check.getTag();
                }
            });

            itemBox.addView(item);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });

        goToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is always set to a real id once any row exists, so this guard only
                // matters if ids themselves are -1.
                if (selectedBankAreaId[0] == -1) {
                    return;
                }
                listener.onBankTypeSelectedListener(selectedBankAreaId[0]);
                dialogPlus.dismiss();
            }
        });

        dialogPlus.show();
    }

    /**
     * List menu that pairs display texts with values. Position i shows items[i] and reports
     * arrayToSelect[i]. Example: items {"Male", "Female"} with values {1, 2} — tapping the second
     * row passes 2 to listener and dismisses. The shared footer's cancel button only dismisses.
     */
    public static void showEditGenderEtcDialog(Context context, @NonNull String[] items, @NonNull final Integer[] arrayToSelect, @NonNull final OnDialogItemClickedListener<Integer> listener) {
        Drawable drawable = makeDividerHorizontal(1, 0, 0, 0xFFEEEEEE);
        DialogPlus.newDialog(context)
                .setContentHolder(new ListHolder(drawable))
                .setAdapter(new UserInfoEditBaseAdapter(items))
                .setFooter(R.layout.dialog_shop_tell)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // Rows with no matching value (position beyond arrayToSelect) are ignored
                        // and the dialog stays open.
                        if (position >= arrayToSelect.length) {
                            return;
                        }
                        listener.onItemClicked(arrayToSelect[position]);
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.shop_tell_cancel_tv:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Date picker. birthday must be non-null because its length is read. Only 10-character strings
     * are parsed as yyyy-MM-dd; any other length leaves the picker on its default date. A
     * malformed 10-character string logs a ParseException and also keeps the default.
     */
    public static void showEditBirthdayDialog(final Context context, String birthday, final OnDialogItemClickedListener<String> listener) {
        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_choose_date))
                .setIgnoreIds(new int[]{R.id.choose_date_picker})
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.choose_date_cancel:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();

        View holderView = dialogPlus.getHolderView();
        View ok = holderView.findViewById(R.id.choose_date_ok);
        final DatePicker datePicker = holderView.findViewById(R.id.choose_date_picker);

        if (birthday.length() == 10) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                Date date = sdf.parse(birthday);
                // Date.getYear() counts from 1900 and getMonth() is zero-based, which matches
                // DatePicker. Example: "1990-05-17" gives getYear() 90, so the picker is set to
                // year 1990, month 4, day 17.
                datePicker.init(date.getYear() + 1900, date.getMonth(), date.getDate(), null);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int day = datePicker.getDayOfMonth();
                int month = datePicker.getMonth();
                // Converting back subtracts 1900 for the Date constructor. Year 1990, month 4, day
                // 17 becomes new Date(90, 4, 17), which formats as "1990-05-17", the same form
                // that is parsed on open.
                int year = datePicker.getYear() - 1900;
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String result = df.format(new Date(year, month, day));
                listener.onItemClicked(result);
                dialogPlus.dismiss();
            }
        });

        dialogPlus.show();
    }

    /**
     * Plain AlertDialog asking to confirm a call. Confirm dismisses it and starts ACTION_CALL with
     * a tel: URI built from phone. ACTION_CALL dials directly and needs the CALL_PHONE permission
     * at runtime, while cancel only dismisses.
     */
    public static void showPhoneDialog(final Context context, final String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("确认拨打电话吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent it = new Intent();
                it.setAction(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phone);
                it.setData(data);
                context.startActivity(it);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Bottom invite-share sheet. All clicks go to listener, which must dismiss the sheet itself
     * unless the user cancels it.
     */
    public static void showInviteShareDialog(Context context, OnClickListener listener) {
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_invite_share_dialog))
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(listener)
                .create().show();
    }

    /**
     * Bottom text prompt with the shared cancel footer. All clicks go to listener. A null des
     * keeps the layout text. A color of -1 keeps the layout colour; since -1 is also the ARGB
     * value of opaque white, white cannot be passed through this parameter.
     */
    public static void dialogByDown(Context context, OnClickListener listener, String des, int color) {

        ViewHolder viewHolder = new ViewHolder(R.layout.dialogplus_only_text);
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(viewHolder)
                .setFooter(R.layout.dialog_shop_tell)
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(listener)
                .create();

        TextView textView = (TextView) dialogPlus.getHolderView().findViewById(R.id.dialogplus_tv);
        if (des != null) {
            textView.setText(des);
        }
        if (color != -1) {
            textView.setTextColor(color);
        }
        dialogPlus.show();
    }

    /**
     * Centered prompt for turning on notifications. All clicks go to listener, and the content
     * gets a white 5dp-rounded background after show().
     */
    public static void showNotifyOpen(final Context context, OnClickListener listener) {

        ViewHolder viewHolder = new ViewHolder(R.layout.dialog_open_push);
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(viewHolder)
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(listener)
                .create();
        dialogPlus.show();

        LinearLayout layoutContent = (LinearLayout) viewHolder.getInflatedView().findViewById(R.id.layout_content);
        Drawable drawable = makeRoundDrawable(resolveColor(R.color.white), dpToPixel(context, 5), SOLO);
        setBackgroundDrawable(layoutContent, drawable);
    }


    /**
     * Bottom list of phone numbers, each shown in the item_tv text view of layout_tell_item.
     * itemClickListener receives taps on numbers and listener receives footer clicks. Neither is
     * wrapped, so the caller dismisses the dialog.
     */
    public static void showContactPhoneDialog(Context context, List<String> tellNums, OnClickListener listener, OnItemClickListener itemClickListener) {
        DialogPlus.newDialog(context)
                .setAdapter(new ArrayAdapter<>(context, R.layout.layout_tell_item, R.id.item_tv, tellNums))
                .setFooter(R.layout.dialog_shop_tell)
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(listener)
                .setOnItemClickListener(itemClickListener)
                .create().show();
    }


    /**
     * 显示密码输入弹窗，稍后自动弹出软键盘
     *
     * @param view 弹窗内容布局
     */
    public static DialogPlus showBuyPasswordDialog(final Activity context, final View view) {
        // Centered password dialog, 4dp-rounded with 40dp side margins and no animation.
        // btn_confirm is passed as an ignored id. Only btn_cancle is handled: it dismisses the
        // dialog and hides the keyboard for the activity. The keyboard request is posted 200 ms
        // ahead through the content view before show() is called. The dialog is returned.
        int margin = Util.getDimensionPixelSize(R.dimen.dp_40);
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setIgnoreIds(new int[]{R.id.btn_confirm})
                .setContentBackgroundCorner(Util.getDimensionPixelSize(R.dimen.dp_4))
                .setMargin(margin, 0, margin, 0)
                .setIgnoreAnim(true)
                .setCancelable(true)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View v) {
                        if (v.getId() == R.id.btn_cancle) {
                            dialog.dismiss();
                            Util.hideSoftKeyBoard(context);
                        }

                    }
                })
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .create();

        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                Util.showSoftInputWindow(context);
            }
        }, 200);

        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * dialogByDown with both defaults: layout text and layout colour.
     */
    public static void clearDialog(Context context, OnClickListener listener) {
        dialogByDown(context, listener, null, -1);
    }

    /**
     * Lists unusable cart items, with one button back to the cart and one to clear them. A null or
     * empty list shows nothing. The dialog cannot be canceled, so one of the two buttons must be
     * used, and each dismisses before forwarding the click to its optional listener.
     */
    public static void showAbnormalGoodsDialog(Context context, List<CartChild> abnormalGoodsList, View.OnClickListener backToCartListener, View.OnClickListener clearAbnormalGoodsListener) {
        if (isEmpty(abnormalGoodsList)) {
            return;
        }
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_abnormal))
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .create();
        View contentView = dialogPlus.getHolderView();
        RecyclerView abnormalRecycler = contentView.findViewById(R.id.abnormal_recycler);
        AwesomeTextView abnormalBack = contentView.findViewById(R.id.abnormal_back);
        AwesomeTextView abnormalClear = contentView.findViewById(R.id.abnormal_clear);

        ViewGroup.LayoutParams layoutParams;
        // Up to two items use their natural height. More items cap the list at 170dp so it scrolls
        // inside the dialog.
        if (abnormalGoodsList.size() <= 2) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPixel(context, 170));
        }
        abnormalRecycler.setLayoutParams(layoutParams);

        Drawable drawable = makeRoundDrawable(resolveColor(R.color.white), dpToPixel(context, 5), SOLO);
        setBackgroundDrawable(contentView, drawable);

        AbnormalAdapter abnormalAdapter = new AbnormalAdapter();
        abnormalAdapter.setData(abnormalGoodsList);

        abnormalRecycler.setAdapter(abnormalAdapter);
        abnormalBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                if (backToCartListener != null) {
                    backToCartListener.onClick(v);
                }
            }
        });

        abnormalClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                if (clearAbnormalGoodsListener != null) {
                    clearAbnormalGoodsListener.onClick(v);
                }
            }
        });

        dialogPlus.show();
    }

    /**
     * Shows only the first ad of the list and does nothing for a null or empty list. The side
     * margins of 20 are raw pixels, not dp. The dialog cannot be canceled, so the close icon is
     * the fixed way out.
     */
    public static void showLocalLifePopupAdDialog(final Context context, List<PopupAdBean> popupAds) {
        if (isEmpty(popupAds)) {
            return;
        }
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_popup_ad_dialog))
                .setContentHeight(WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setMargin(20, 0, 20, 0)
                .setCancelable(false)
                .create();
        final PopupAdBean popupAdBean = popupAds.get(0);
        View holderView = dialogPlus.getHolderView();
        SimpleDraweeView adImageIV = holderView.findViewById(R.id.popup_ad_image);
        adImageIV.setImageURI(popupAdBean.getImgUrl());
        adImageIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation to the ad always happens. The dialog is dismissed only when
                // getLinkModid() is non-zero; otherwise it stays over the screen.
                NavigationUtil.toCommonAd(context, popupAdBean);
                if (popupAdBean.getLinkModid() != 0) {
                    dialogPlus.dismiss();
                }
            }
        });
        ImageView adImageCloseIV = holderView.findViewById(R.id.popup_ad_close);
        adImageCloseIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });
        dialogPlus.show();
    }

    /**
     * No alternate-option handler, so a tap on the toggle only dismisses.
     */
    public static DialogPlus showFingerPasswordDialog(Context context, int mode, OnDismissListener onDismissListener) {
        return showFingerPasswordDialog(context, mode, null, onDismissListener);
    }

    /**
     * Centered fingerprint prompt that cannot be canceled. mode selects the visible parts: 1 shows
     * tips only, 2 shows retry, 3 shows retry, divider and toggle. Any other mode keeps the
     * layout's visibilities. The dialog is returned.
     */
    public static DialogPlus showFingerPasswordDialog(Context context, int mode, View.OnClickListener onClickListener, OnDismissListener onDismissListener) {
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_finger_password_dialog))
                .setContentHeight(WRAP_CONTENT)
                .setIgnoreAnim(true)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .create();
        View holderView = dialogPlus.getHolderView();
        View contentView = holderView.findViewById(R.id.finger_print_box);
        TextView tips = holderView.findViewById(R.id.finger_print_tips);
        TextView retry = holderView.findViewById(R.id.finger_print_retry);
        TextView cancel = holderView.findViewById(R.id.finger_print_cancel);
        View divider = holderView.findViewById(R.id.finger_print_divider);
        TextView toggle = holderView.findViewById(R.id.finger_print_toggle);
        Drawable drawable = makeRoundDrawable(resolveColor(R.color.white), dpToPixel(context, 12), SOLO);
        setBackgroundDrawable(contentView, drawable);

        switch (mode) {
            case 1:
                tips.setVisibility(View.VISIBLE);
                retry.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                toggle.setVisibility(View.GONE);
                break;
            case 2:
                tips.setVisibility(View.GONE);
                retry.setVisibility(View.VISIBLE);
                divider.setVisibility(View.GONE);
                toggle.setVisibility(View.GONE);
                break;
            case 3:
                tips.setVisibility(View.GONE);
                retry.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                toggle.setVisibility(View.VISIBLE);
                break;
        }

        // onDismissListener is not registered with the builder; it is called only from this cancel
        // button and gets null instead of the dialog, so callers must not rely on the argument.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(null);
                }
            }
        });
        // The toggle dismisses and then forwards its own view to onClickListener, when one is
        // given.
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Lists the coupons just received. couponsInfoList must be non-null because its size is read;
     * an empty list shows a count of 0 and no rows. Only the close icon dismisses, since the
     * dialog cannot be canceled.
     */
    public static void showCouponDialog(Context context, List<CouponsInfo> couponsInfoList) {
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_success_coupon))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.coupon_dialog_close:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .create();

        View contentView = dialogPlus.getHolderView();
        ScrollView scrollView = contentView.findViewById(R.id.scroll_layout);
        LinearLayout container = contentView.findViewById(R.id.coupon_container);
        TextView stringTv = contentView.findViewById(R.id.coupon_dialog_num_tv);

        Drawable drawable = makeRoundDrawable(resolveColor(R.color.white), dpToPixel(context, 10), SOLO);
        setBackgroundDrawable(scrollView, drawable);

        int number = couponsInfoList.size();
        String tip = Util.getString(R.string.coupon_dialog_num, String.valueOf(number));
        LinearLayout.LayoutParams layoutParams;
        // Up to three coupons use natural height. More coupons cap the scroll area at 281dp. A
        // 15dp top margin is added in both cases.
        if (number <= 3) {
            layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        } else {
            layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, DensityUtils.dpToPixel(context, 281));
        }
        layoutParams.topMargin = Util.getDimensionPixelSize(R.dimen.dp_15);
        scrollView.setLayoutParams(layoutParams);

        // The tip text and the count string are passed with a yellow colour to
        // Util.setColorSpannable.
        stringTv.setText(Util.setColorSpannable(tip, String.valueOf(number), 0, resolveColor(R.color.color_ffea00_yellow), false));
        LayoutInflater inflater = LayoutInflater.from(context);
        // The container is cleared before rows are added, so rows declared in the layout never mix
        // with the coupon rows.
        container.removeAllViews();
        for (CouponsInfo couponsInfo : couponsInfoList) {
            View itemView = inflater.inflate(R.layout.dialog_success_coupon_item, null, false);
            LinearLayout llContent = itemView.findViewById(R.id.coupon_dialog_item_ll);
            MoneyTextView money = itemView.findViewById(R.id.coupon_dialog_item_money_tv);
            TextView content = itemView.findViewById(R.id.coupon_dialog_item_content_tv);
            TextImageView time = itemView.findViewById(R.id.coupon_dialog_item_time_tv);

            money.setAmount(couponsInfo.getAmount());
            content.setText(couponsInfo.getName());
            // Builds the validity text as begin and end times, each formatted yyyy.MM.dd, joined
            // by a hyphen.
            time.setText(new StringBuffer().append(TimeUtils.formatTime("" + couponsInfo.getBeginTime(), "yyyy.MM.dd"))
                    .append("-")
                    .append(TimeUtils.formatTime("" + couponsInfo.getEndTime(), "yyyy.MM.dd")).toString());
            // 按优惠券使用范围设置背景
            switch (couponsInfo.getType()) {
                // Coupon types 0, 1, 2 and 4 each get a background. Any other type keeps the row
                // layout's default background.
                case 0:
                    llContent.setBackgroundResource(R.drawable.bg_coupon_item_all);
                    break;
                case 2:
                    llContent.setBackgroundResource(R.drawable.bg_coupon_item_area);
                    break;
                case 1:
                    llContent.setBackgroundResource(R.drawable.bg_coupon_item_goods);
                    break;
                case 4:
                    llContent.setBackgroundResource(R.drawable.bg_coupon_item_shop);
                    break;
            }
            container.addView(itemView);
        }
        dialogPlus.show();
    }

    /**
     * Full-height tip that can be canceled. All clicks go to onClickListener.
     */
    public static void showAbcTipsDialog(final Context context, OnClickListener onClickListener) {
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_abc))
                .setContentHeight(MATCH_PARENT)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(onClickListener)
                .create();
        dialogPlus.show();
    }

    /**
     * One-time guide over the user-info header. It returns at once when the stored flag is already
     * false, and clears the flag after showing. qrScan and enterUserPageBtn must already be laid
     * out, because their on-screen rectangles locate the holes. Tapping the guide's enter view
     * dismisses it and calls onDismissListener with null.
     */
    public static void showUserInfoGuideTop(Context context, View qrScan, View enterUserPageBtn, OnDismissListener onDismissListener) {
        if (!SharedPreferenceManager.instance().getUserInfoFirstEnterTop()) {
            return;
        }
        final DialogPlus guideDialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_user_info_guide_top))
                .setContentHeight(MATCH_PARENT)
                .setIgnoreAnim(true)
                .setCancelable(false)
                .create();

        View holderView = guideDialog.getHolderView();
        OverlayWithTransparentHoleImageView overlayIV = holderView.findViewById(R.id.overlay);
        View qrScanView = holderView.findViewById(R.id.guide_qr_scan);

        Rect qrScanRect = new Rect();
        qrScan.getGlobalVisibleRect(qrScanRect);
        RoundRect scanHole = new RoundRect();
        // The scan hole is a square as wide as the button's visible width, and its radius is half
        // that width, so the hole is a circle.
        Rect scanHoleRect = makeRectCenterWith(context, qrScanRect, qrScanRect.width(), qrScanRect.width());
        scanHole.setRect(scanHoleRect);
        scanHole.setRadius(scanHoleRect.width() / 2);

        List<RoundRect> holes = new ArrayList<>();

        holes.add(scanHole);

        FrameLayout.LayoutParams qrTipLayoutParams = (FrameLayout.LayoutParams) qrScanView.getLayoutParams();
        // The tip starts at the hole's right edge and is aligned with its top.
        qrTipLayoutParams.leftMargin = scanHoleRect.right;
        qrTipLayoutParams.topMargin = scanHoleRect.top;
        qrScanView.setLayoutParams(qrTipLayoutParams);

        View enterView = holderView.findViewById(R.id.guide_enter_user_page);

        Rect enterUserPageRect = new Rect();
        enterUserPageBtn.getGlobalVisibleRect(enterUserPageRect);
        RoundRect userPageHole = new RoundRect();
        // The user-page hole is 30 px narrower and 30 px taller than the button, with 13dp
        // corners. The hint below is placed 10 px under the hole's bottom edge.
        Rect userPageRect = makeRectCenterWith(context, enterUserPageRect, enterUserPageRect.width() - 30, enterUserPageRect.height() + 30);
        userPageHole.setRect(userPageRect);
        userPageHole.setRadius(DensityUtils.dpToPixel(context, 13));
        holes.add(userPageHole);

        FrameLayout.LayoutParams enterUserPageLayoutParams = (FrameLayout.LayoutParams) enterView.getLayoutParams();
        enterUserPageLayoutParams.topMargin = userPageRect.bottom + 10;

        enterView.setLayoutParams(enterUserPageLayoutParams);

        enterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideDialog.dismiss();
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(null);
                }
            }
        });

        overlayIV.setHoles(holes);

        guideDialog.show();
        // The flag is cleared right after show(), so the guide never appears again even if it is
        // closed without the button.
        SharedPreferenceManager.instance().setUserInfoFirstEnterTop(false);
    }

    /**
     * One-time guide around the edit button. It returns when the flag is false and clears it after
     * showing. The only way out is a tap on the settings hint, since the dialog cannot be
     * canceled.
     */
    public static void showUserInfoGuideBottom(Context context, View editBtn) {
        if (!SharedPreferenceManager.instance().getUserInfoFirstEnterBottom()) {
            return;
        }
        final DialogPlus guideDialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_user_info_guide_bottom))
                .setContentHeight(MATCH_PARENT)
                .setIgnoreAnim(true)
                .setCancelable(false)
                .create();

        View holderView = guideDialog.getHolderView();
        OverlayWithTransparentHoleImageView overlayIV = holderView.findViewById(R.id.overlay);
        View settingBtn = holderView.findViewById(R.id.guide_user_info_settings);

        Rect editBtnRect = new Rect();
        editBtn.getGlobalVisibleRect(editBtnRect);
        RoundRect editHole = new RoundRect();
        // The hole is 12dp wider and 20 px shorter than the button, and its radius is half its
        // height, giving rounded ends.
        Rect editHoleRect = makeRectCenterWith(context, editBtnRect,
                editBtnRect.width() + DensityUtils.dpToPixel(context, 12), editBtnRect.height() - 20);
        editHole.setRect(editHoleRect);
        editHole.setRadius(editHoleRect.height() / 2);
        List<RoundRect> holes = new ArrayList<>();
        holes.add(editHole);

        FrameLayout.LayoutParams qrTipLayoutParams = (FrameLayout.LayoutParams) settingBtn.getLayoutParams();
        // The margin is measured from the screen bottom to 10dp above the hole's top. Example:
        // screen height 1920, hole top 1600, 10dp = 30 px gives 350.
        qrTipLayoutParams.bottomMargin = getScreenHeightPixel(context) - editHoleRect.top + DensityUtils.dpToPixel(context, 10);
        settingBtn.setLayoutParams(qrTipLayoutParams);

        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideDialog.dismiss();
            }
        });

        overlayIV.setHoles(holes);

        guideDialog.show();
        SharedPreferenceManager.instance().setUserInfoFirstEnterBottom(false);
    }

    /**
     * One-time guide around the "more" button, with the same flag check and clearing as the other
     * guides. A tap on the edit hint dismisses it.
     */
    public static void showMyPageGuide(Context context, View moreBtn) {
        if (!SharedPreferenceManager.instance().getMyPageFirstEnter()) {
            return;
        }
        final DialogPlus guideDialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_my_page_guide))
                .setContentHeight(MATCH_PARENT)
                .setIgnoreAnim(true)
                .setCancelable(false)
                .create();

        View holderView = guideDialog.getHolderView();
        OverlayWithTransparentHoleImageView overlayIV = holderView.findViewById(R.id.overlay);
        View enterEditBtn = holderView.findViewById(R.id.guide_enter_edit);

        Rect moreBtnRect = new Rect();
        moreBtn.getGlobalVisibleRect(moreBtnRect);
        RoundRect moreHole = new RoundRect();
        // The hole is a square 10 px smaller than the button's height, with half of that as
        // radius, so it is a circle.
        Rect holeRect = makeRectCenterWith(context, moreBtnRect, moreBtnRect.height() - 10, moreBtnRect.height() - 10);
        moreHole.setRect(holeRect);
        moreHole.setRadius(holeRect.height() / 2);
        List<RoundRect> holes = new ArrayList<>();
        holes.add(moreHole);

        FrameLayout.LayoutParams qrTipLayoutParams = (FrameLayout.LayoutParams) enterEditBtn.getLayoutParams();
        qrTipLayoutParams.topMargin = holeRect.top;
        // Places the hint's right edge 10dp left of the hole. Example: screen width 1080, hole
        // left 980, 10dp = 30 px gives a right margin of 130.
        qrTipLayoutParams.rightMargin = getScreenWidthPixel(context) - holeRect.left + DensityUtils.dpToPixel(context, 10);
        enterEditBtn.setLayoutParams(qrTipLayoutParams);

        enterEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideDialog.dismiss();
            }
        });

        overlayIV.setHoles(holes);

        guideDialog.show();
        SharedPreferenceManager.instance().setMyPageFirstEnter(false);
    }

    /**
     * One-time guide over the category button. The hole is a circle 10dp smaller than the button's
     * height. The hint is placed 10dp above the hole with the same bottom-margin arithmetic as the
     * edit-button guide, and a tap on the hint dismisses it.
     */
    public static void showLocalLifeGuide(Context context, View categoryBtn) {
        if (!SharedPreferenceManager.instance().getLocalLifeFirstEnter()) {
            return;
        }
        final DialogPlus guideDialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_local_life_guide))
                .setContentHeight(MATCH_PARENT)
                .setIgnoreAnim(true)
                .setCancelable(false)
                .create();

        View holderView = guideDialog.getHolderView();
        OverlayWithTransparentHoleImageView overlayIV = holderView.findViewById(R.id.overlay);
        View doubleClickHint = holderView.findViewById(R.id.guide_double_click);

        Rect categoryBtnRect = new Rect();
        categoryBtn.getGlobalVisibleRect(categoryBtnRect);
        RoundRect categoryHole = new RoundRect();
        int padding = dpToPixel(context, 10);
        Rect holeRect = makeRectCenterWith(context, categoryBtnRect, categoryBtnRect.height() - padding, categoryBtnRect.height() - padding);
        categoryHole.setRect(holeRect);
        categoryHole.setRadius(holeRect.height() / 2);
        List<RoundRect> holes = new ArrayList<>();
        holes.add(categoryHole);

        FrameLayout.LayoutParams qrTipLayoutParams = (FrameLayout.LayoutParams) doubleClickHint.getLayoutParams();
        qrTipLayoutParams.bottomMargin = getScreenHeightPixel(context) - holeRect.top + DensityUtils.dpToPixel(context, 10);
        doubleClickHint.setLayoutParams(qrTipLayoutParams);

        doubleClickHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideDialog.dismiss();
            }
        });

        overlayIV.setHoles(holes);

        guideDialog.show();
        SharedPreferenceManager.instance().setLocalLifeFirstEnter(false);
    }

    /**
     * Centered tip with a transparent content background and padding of 10dp on three sides and
     * 20dp at the bottom. It cannot be canceled, and only btn_ok dismisses it.
     */
    public static void showBalanceTipsDialog(final Context context) {
        int margin1 = Util.getDimensionPixelSize(R.dimen.dp_10);
        int margin2 = Util.getDimensionPixelSize(R.dimen.dp_20);
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_balance_delay_tips))
                .setGravity(Gravity.CENTER)
                .setContentWidth(LinearLayout.LayoutParams.WRAP_CONTENT)
                .setPadding(margin1, margin1, margin1, margin2)
                .setContentBackgroundResource(R.color.bg_transparent)
                .setCancelable(false)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btn_ok: {
                                dialog.dismiss();
                            }
                        }
                    }
                }).create().show();
    }

    /**
     * Full-screen guide for the order list: any click dismisses it. Unlike the guides above, it
     * does not read its flag, so the caller must check it; the flag is cleared after showing.
     */
    public static void showOrderListClingDialog(Context context) {
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_order_list_cling))
                .setContentHeight(MATCH_PARENT)
                .setIgnoreAnim(true)
                .setCancelable(true)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .create();
        View holderView = dialogPlus.getHolderView();
        OverlayWithTransparentHoleImageView overlayIV = holderView.findViewById(R.id.overlay);
        int screenWidth = getScreenW();
        int padding = getDimensionPixelSize(R.dimen.dp_10);
        int holeSize = getDimensionPixelSize(R.dimen.dp_20);

        List<RoundRect> roundRectList = new ArrayList<>();
        RoundRect roundRect = new RoundRect();

        // Puts a circular hole in the top-right corner. Example: if dp_20 is 60 px, dp_10 is 30 px
        // and the screen is 1080 px wide, the rect is left 930, top 30, right 1050, bottom 150,
        // and a radius of 60 makes a circle of 120 px.
        roundRect.setRect(
                new Rect(
                        screenWidth - holeSize * 2 - padding,
                        padding,
                        screenWidth - padding,
                        padding + holeSize * 2));
        roundRect.setRadius(holeSize);

        roundRectList.add(roundRect);

        overlayIV.setHoles(roundRectList);
        dialogPlus.show();
        SharedPreferenceManager.instance().setUserOrderListCling(false);
    }

    /**
     * Full-screen guide for goods detail, with two holes from makeRoundRectList. Any click
     * dismisses it. The flag is cleared without being read, so the caller must check it first.
     */
    public static void showGoodsDetailClingDialog(Context context) {
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_goods_detail_cling))
                .setContentHeight(MATCH_PARENT)
                .setIgnoreAnim(true)
                .setCancelable(true)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .create();
        View holderView = dialogPlus.getHolderView();
        OverlayWithTransparentHoleImageView overlayIV = holderView.findViewById(R.id.overlay);
        overlayIV.setHoles(makeRoundRectList(context));

        dialogPlus.show();

        SharedPreferenceManager.instance().setGoodsDetailCling(false);
    }

    /**
     * One-time auction guide over a darker overlay. The flag is read first and cleared after
     * showing, and only the jump button dismisses it.
     */
    public static void showAuctionMainClingDialog(Context mContext) {
        if (!SharedPreferenceManager.instance().getAuctionMainCling()) {
            return;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(R.layout.layout_auction_guide_top))
                .setContentHeight(MATCH_PARENT)
                .setIgnoreAnim(true)
                .setCancelable(false)
                .setOverlayBackgroundResource(R.color.transparent_cc)
                .create();
        dialogPlus.show();
        View holderView = dialogPlus.getHolderView();
        View jump = holderView.findViewById(R.id.iv_jump);
        jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });
        SharedPreferenceManager.instance().setAuctionMainCling(false);
    }

    /**
     * Builds two circular holes in screen pixels. The first sits near the bottom-left, raised by
     * the status bar height and a small padding; the second starts at the vertical middle near the
     * left edge. Example: with height 1920, dp_20 = 60, dp_15 = 45, dp_2 = 6 and a 72 px status
     * bar, the first rect is 45,1722 to 165,1842. With dp_5 = 15, the second is 15,960 to
     * 135,1080.
     */
    private static List<RoundRect> makeRoundRectList(Context context) {

        List<RoundRect> roundRectList = new ArrayList<RoundRect>();
        RoundRect roundRect = new RoundRect();
        RoundRect roundRect2 = new RoundRect();

        int H = getScreenH();
        int holeSize = getDimensionPixelSize(R.dimen.dp_20);
        int level = getDimensionPixelSize(R.dimen.dp_15);

        int heightPadding = Util.getDimensionPixelSize(R.dimen.dp_2);

        int statusBarHeight = BarUtils.getStatusBarHeight(context);

        roundRect.setRect(
                new Rect(
                        level,
                        H - holeSize * 2 - heightPadding - statusBarHeight,
                        level + holeSize * 2,
                        H - heightPadding - statusBarHeight));
        roundRect.setRadius(holeSize);

        int h = H / 2;
        int marginLeft = Util.getDimensionPixelSize(R.dimen.dp_5);

        roundRect2.setRect(
                new Rect(
                        marginLeft,
                        h,
                        marginLeft + holeSize * 2,
                        h + holeSize * 2));
        roundRect2.setRadius(holeSize);
        roundRectList.add(roundRect);
        roundRectList.add(roundRect2);
        return roundRectList;
    }

    /**
     * Receives the two share targets chosen in showShareDialog. Each method is called before that
     * sheet dismisses.
     */
    public interface OnShareListener {
        void shareToWeChatFriendCircle();

        void shareToWeChatFriend();
    }

    /**
     * Receives the value picked in the gender list or the formatted date from the date picker.
     */
    public interface OnDialogItemClickedListener<T> {
        void onItemClicked(T item);
    }

    /**
     * Receives the bank area id selected in showChooseBankAreaDialog, called before that dialog
     * dismisses.
     */
    public interface OnBankTypeSelectedListener {
        void onBankTypeSelectedListener(int bankTypeId);
    }


    /**
     * Login prompt built on the seven-argument confirm dialog. The null button text keeps the
     * default label, and the close button is shown. On confirm the context is cast to Activity to
     * open login, so mContext must be an Activity.
     */
    public static void needLoginDialog(final Context mContext) {
        DialogUtil.showConfirmDialog(
                mContext,
                mContext.getString(R.string.dialog_msg_need_login),
                null,
                true,
                new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        NavigationUtil.toLogin((Activity) mContext, 1);
                    }
                },
                null,
                mContext.getString(R.string.dialog_title_login)
        );
    }
}
