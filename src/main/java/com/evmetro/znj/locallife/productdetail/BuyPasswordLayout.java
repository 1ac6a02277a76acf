/*
 * Panel where the user types a purchase password before buying. Special characters are stripped
 * from the input as it is typed. On confirm, the trimmed text is hashed with md5 and compared with
 * the value given to setBuyPassword. Only a match reaches the host's click listener, which
 * receives the view set through setClickView.
 */
package com.evmetro.znj.locallife.productdetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ZNJEditTextListener;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

public class BuyPasswordLayout extends LinearLayout {

    @BindView(R.id.buy_password_edittext)
    EditText mInputPwdEditText;
    @BindView(R.id.btn_confirm)
    Button mConfirmButton;

    private View.OnClickListener listener;
    private View mView;
    /**
     * Expected password in md5 form, as valifyBuyPassword compares it. When it is null or empty,
     * every check fails.
     */
    private String password;

    public BuyPasswordLayout(Context context) {
        super(context);
    }

    public BuyPasswordLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BuyPasswordLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        int radius = Util.getDimensionPixelSize(R.dimen.dp_4);
        Drawable drawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.bg_color_cccccc_white), radius);
        ViewUtils.setBackgroundDrawable(mInputPwdEditText, drawable);
        ViewUtils.setBackgroundDrawable(this, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), radius));

        new ZNJEditTextListener(new ZNJEditTextListener.ZNJWatcher() {
            @Override
            public void onEditTextInput(List<EditText> n) {
            }

            @Override
            public void onTextChanged(List<EditText> texts, boolean isEdit) {
                // Ignores text changes that are not flagged as user edits.
                if (!isEdit) {
                    return;
                }
                String chars = mInputPwdEditText.getText().toString().trim();
                String afterChars = Tool.replaceSpecialChar(chars);
                // When cleaning changed the text, the cleaned text replaces it and the cursor
                // moves to its end so typing continues there.
                if (!chars.equals(afterChars)) {
                    ToastUtil.showShortToast(R.string.product_detail_shopping_pwd_illegal);
                    mInputPwdEditText.setText(afterChars);
                    mInputPwdEditText.setSelection(afterChars.length());
                }
            }
        }, mInputPwdEditText);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_confirm)
    public void onConfirmClick() {
        if (StringUtils.isEmpty(mInputPwdEditText.getText().toString().trim())) {
            ToastUtil.showShortToast(R.string.product_detail_shopping_pwd_isempty);
            return;
        }
        // A wrong password clears the field so the user retypes it. A correct one hides the
        // keyboard, which needs the context to be a GoodsDetailActivity, then clears the field and
        // notifies the listener.
        if (!valifyBuyPassword()) {
            mInputPwdEditText.setText(null);
            ToastUtil.showShortToast(R.string.product_detail_shopping_pwd_error);
        } else {
            Util.hideSoftInputFromWindow((GoodsDetailActivity) getContext());
            mInputPwdEditText.setText(null);
            if (listener != null) {
                listener.onClick(mView);
            }
        }
    }

    public boolean valifyBuyPassword() {
        if (StringUtils.isEmpty(password)) {
            return false;
        }
        // The input is trimmed before hashing, so leading or trailing spaces never count.
        return password.equals(Tool.md5(mInputPwdEditText.getText().toString().trim()));
    }

    public void setBuyPassword(String pwd) {
        this.password = pwd;
        // Clears any earlier attempt and requests focus 200 ms later.
        mInputPwdEditText.setText(null);
        mInputPwdEditText.postDelayed(new Runnable() {


            @Override
            public void run() {
                mInputPwdEditText.requestFocus();
            }
        }, 200);

    }

    public void setClickListener(OnClickListener listener) {
        this.listener = listener;
    }


    public void setClickView(View v) {
        this.mView = v;
    }
}
