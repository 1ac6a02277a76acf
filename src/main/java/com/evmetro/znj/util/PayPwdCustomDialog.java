/*
 * Shows a full-screen payment password dialog and hands the entered password to a
 * PayPasswordCallBack. onCreate inflates the layout and calls findView, which binds the views,
 * gives the card a rounded background and pairs the PasswordView with the on-screen KeyboardView
 * through KeyboardHelper. A completed password goes to the callback at most once, and then the
 * dialog dismisses itself. setTitle and setTips only take effect once findView has run inside
 * show(). setMsg also stores its text, so a message set before show() is applied in onCreate.
 */
package com.evmetro.znj.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.settings.widget.PasswordView;

public class PayPwdCustomDialog extends Dialog implements View.OnClickListener {

    KeyboardView mKeyboardView;
    PasswordView mPasswordView;
    Context context;
    PayPasswordCallBack passwordCallBack;

    private CharSequence msg;

    private FrameLayout payDialogLayout;
    private TextView payTitleTv;
    private TextView paymentPrice;
    private TextView payDialogWay;
    private ImageView paymentCloseIv;

    /**
     * Latches after the first completed password, so getPassword fires at most once per dialog
     * instance even if PasswordView reports completion again. It is never reset.
     */
    private boolean isPayed = false;

    public interface PayPasswordCallBack {
        void getPassword(String pwd);
    }

    public PayPwdCustomDialog(Context context, PayPasswordCallBack passwordCallBack) {
        super(context, R.style.FullDialog);
        this.context = context;
        this.passwordCallBack = passwordCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pay_password_dialog);
        // Must follow setContentView; it stretches the dialog window to the full width and height
        // of the screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        findView();
        // Applies a message passed to setMsg before show(), when paymentPrice was still null and
        // the text could only be stored.
        setMsg(msg);
    }

    @Override
    public void setTitle(CharSequence title) {
        // payTitleTv is null until findView runs in onCreate, so a title set before show() is
        // dropped rather than stored.
        if (payTitleTv != null) {
            payTitleTv.setText(title);
        }
    }

    public void setMsg(CharSequence msg) {
        if (paymentPrice != null) {
            paymentPrice.setText(msg);
        }
        // Stored even when the view does not exist yet, so onCreate can apply it later.
        this.msg = msg;
    }

    public void setTips(String tipStr) {
        // A null or empty tip leaves payDialogWay in its layout-defined visibility. A non-empty
        // tip makes it visible and shows the text.
        if (!TextUtils.isEmpty(tipStr)) {
            if (payDialogWay != null) {
                payDialogWay.setVisibility(View.VISIBLE);
                payDialogWay.setText(tipStr);
            }
        }
    }

    /**
     * 初始化对话框
     */
    private void findView() {
        payDialogLayout = (FrameLayout) findViewById(R.id.payment_dialog_box);
        payTitleTv = (TextView) findViewById(R.id.pay_psd_dialog_title_tv);
        paymentCloseIv = (ImageView) findViewById(R.id.payment_close);
        paymentPrice = (TextView) findViewById(R.id.payment_price);
        payDialogWay = (TextView) findViewById(R.id.pay_psd_dialog_way);
        mPasswordView = (PasswordView) findViewById(R.id.payment_password);
        mKeyboardView = (KeyboardView) findViewById(R.id.custom_keyboard);
        paymentCloseIv.setOnClickListener(this);

        // Solid white background whose 5dp corner radius is converted to pixels for the current
        // screen density.
        Drawable background = DrawableUtils
                .makeRoundDrawable(Util.resolveColor(R.color.white), DensityUtils.dpToPixel(context, 5), AwesomeTextView.ViewGroupPosition.SOLO);
        ViewUtils.setBackgroundDrawable(payDialogLayout, background);

        mPasswordView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordComplete(String password) {
                if(!isPayed){
                    passwordCallBack.getPassword(password);
                    isPayed = true;
                }
                // Runs on every completion, including repeats after the callback has already
                // fired, so the dialog always closes once a full password is entered.
                dismiss();
            }

            @Override
            public void passwordChange(String password, boolean finish) {
            }
        });
        // The helper lives only in this local variable; attach() joins the keyboard view and the
        // password view created by this layout.
        KeyboardHelper mKeyboardHelper = new KeyboardHelper(context, mPasswordView, mKeyboardView);
        mKeyboardHelper.attach();
    }

    @Override
    public void onClick(View v) {
        // Only the close icon registers this listener. Closing this way dismisses without calling
        // the password callback.
        switch (v.getId()) {
            case R.id.payment_close:
                dismiss();
                break;
        }
    }

}
