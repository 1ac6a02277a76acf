/*
 * Inflates the editor layout and binds the web-view editor, format bar, emoji panel, forum name
 * label and two toggle views, then releases those bindings in onDestroyView. The package-private
 * click handlers switch between input modes. Showing the emoji panel first hides the soft
 * keyboard, and showing the keyboard first hides the emoji panel, so these handlers never leave
 * both open. The media and goods handlers only close the emoji panel.
 */
package com.evmetro.znj.community.forum.post;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

import org.wordpress.android.editor.EditorWebViewAbstract;

/**
 * 富文本发帖编辑页：正文编辑区和底部格式栏（匿名、置顶、图片、表情、商品、键盘）
 */
public class EditorFragment extends Fragment {

    @BindView(R.id.webview)
    EditorWebViewAbstract mWebView;
    @BindView(R.id.format_bar_button)
    LinearLayout mFormatButotnContainer;
    @BindView(R.id.emoji_container)
    FrameLayout mEmojiContainer;
    @BindView(R.id.forum_name)
    TextView mForumName;
    @BindView(R.id.cbx_anonymous)
    TextImageView mAnonymousCheckBox;
    @BindView(R.id.cbx_placed_top)
    TextImageView mPlacedTopCheckBox;

    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_editor, container, false);
        // The Unbinder is kept so that onDestroyView can clear the view fields again.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null until the next onCreateView, so the click handlers
        // must not run in between.
        mUnbinder.unbind();
    }



    /**
     * The toggle state lives in the view's selected flag; the current choice is read with
     * mAnonymousCheckBox.isSelected().
     */
    void onAnonymousClick() {
        mAnonymousCheckBox.setSelected(!mAnonymousCheckBox.isSelected());
    }

    /**
     * Works the same way as the anonymous toggle: each call flips mPlacedTopCheckBox's selected
     * state.
     */
    void onPlacedTopClick() {
        mPlacedTopCheckBox.setSelected(!mPlacedTopCheckBox.isSelected());
    }

    void onMediaClick() {
        // Only hides the emoji panel and leaves the keyboard as it is.
        mEmojiContainer.setVisibility(View.GONE);
    }

    void onEmojiClick() {
        // The keyboard is hidden before the panel appears, so the two do not cover the editor
        // together.
        hideKeyboard();
        mEmojiContainer.setVisibility(View.VISIBLE);
    }

    void onGoodsClick() {
        mEmojiContainer.setVisibility(View.GONE);
    }

    void onKeyBoardClick() {
        mEmojiContainer.setVisibility(View.GONE);
        // The soft keyboard is shown for the focused view, so without requestFocus the
        // showSoftInput call can have no effect.
        mWebView.requestFocus();
        // Needs the fragment to be attached, because getActivity() returns null otherwise.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mWebView, 0);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the web view's window token, so the keyboard is closed for that window whichever
        // view in it has focus.
        imm.hideSoftInputFromWindow(mWebView.getWindowToken(), 0);
    }
}
