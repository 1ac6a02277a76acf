/*
 * Search bar for the results screen, with an edit box, a type label, a clear icon and a cancel
 * button. Typing shows the clear icon only while the trimmed text is non-empty. The keyboard's
 * search action hides the soft keyboard and passes the trimmed text to the
 * ResultHomeTitleEventListener. Cancel clicks, wired by the generated binding, go to the same
 * listener. The hint and visibility setters check for unbound views; setTypeName and setKeyWord do
 * not.
 */
package com.evmetro.znj.search.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.znj.R;

public class ResultHomeTitleLayout extends LinearLayout implements TextView.OnEditorActionListener {
    @BindView(R.id.search_home_edit)
    EditText searchEditText;
    @BindView(R.id.search_home_type_tv)
    TextView typeTv;
    @BindView(R.id.search_home_del_iv)
    ImageView deleteIv;
    ResultHomeTitleEventListener eventListener;

    public ResultHomeTitleLayout(Context context) {
        this(context, null);
        init(context);
    }

    public void setEventListener(ResultHomeTitleEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public ResultHomeTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ResultHomeTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        initView();
    }

    /**
     * The null check lets this run before onFinishInflate has bound the views.
     */
    public void setTypeVisible(boolean visbility) {
        if (typeTv != null) {
            typeTv.setVisibility(visbility ? VISIBLE : GONE);
        }
    }

    public void setEditHint(String text) {
        if (searchEditText != null) {
            searchEditText.setHint(text);
        }
    }

    public void setEditHint(int resId) {
        if (searchEditText != null) {
            searchEditText.setHint(resId);
        }
    }

    /**
     * Called from onFinishInflate after binding, since every listener here needs the bound views.
     */
    public void initView() {
        searchEditText.setOnEditorActionListener(this);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means whitespace-only text hides the icon. For example, "  " gives
                // length 0, so the icon is GONE.
                String keyWord = searchEditText.getText().toString().trim();
                int size = keyWord.length();
                deleteIv.setVisibility(size > 0 ? VISIBLE : GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        deleteIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which hides the icon again.
                searchEditText.setText("");
            }
        });

    }

    public void setTypeName(String typeName) {
        typeTv.setText(typeName);
    }

    /**
     * A null or empty keyword leaves the current text. Otherwise the cursor is placed at the end.
     */
    public void setKeyWord(String keyWord) {
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        searchEditText.setText(keyWord);
        searchEditText.setSelection(keyWord.length());
    }

    @OnClick(R.id.search_home_cancel_tv)
    public void cancelClick() {
        if (eventListener != null) {
            eventListener.cancelClick();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Consumes only the search IME action by returning true; other actions return false so
        // default handling applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            // The context must be an Activity with a focused view, since the window token comes
            // from its current focus.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity) getContext()).getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            // An empty string is still passed to the listener.
            String key = searchEditText.getText().toString().trim();
            if (eventListener != null) {
                eventListener.inputSearchKey(key);
            }
            return true;
        }
        return false;
    }

    private void init(Context context) {


    }

    /**
     * Implemented by the host to receive cancel clicks and submitted keywords.
     */
    public interface ResultHomeTitleEventListener {
        void cancelClick();

        void inputSearchKey(String keyWord);
    }
}
