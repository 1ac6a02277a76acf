/*
 * Runs a screen for composing and submitting a forum post, with a title, body text, emoji, up to
 * six pictures, an anonymity toggle and, for users with permission, a title color and a pin-to-top
 * flag. The newInstance factories pack the arguments, and initView reads them back, asks the
 * presenter for permission and wires up the panels. The presenter reports back through
 * checkPermissionStatus, and after a post through postForumSuccess. The keyboard, picture panel
 * and emoji panel share one bottom area, and current_handle chooses which one is shown. Submitting
 * runs checkPostForum, then builds a string map with populateData or populateRadioData and passes
 * it to the presenter, with the picture paths when any exist.
 */
package com.evmetro.znj.community.forum;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.presenter.PostNewForumPresenter;
import com.evmetro.znj.community.forum.presenter.contract.PostNewForumContract;
import com.evmetro.znj.community.forum.widget.Emoji;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.FaceFragment;
import com.evmetro.znj.community.forum.widget.MyAnonymousPopupWindow;
import com.evmetro.znj.community.forum.widget.MyForumColorSelectPopWindow;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.order.commment.InputContentChangeListener;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Picture picking comes from ChoosePhotoFragment, which calls back into chooseGalleryPhoto or
 * takePhoto and is limited by getMaxCount.
 */
public class PostNewForumFragment extends ChoosePhotoFragment <PostNewForumContract.Presenter> implements InputContentChangeListener,
        View.OnFocusChangeListener, FaceFragment.OnEmojiClickListener, PostNewForumContract.View {

    @BindView(R.id.et_forum_post_topic)
    TextInputEditText editTextTopic;
    @BindView(R.id.et_forum_post_content)
    TextInputEditText editTextContent;
    @BindView(R.id.forum_post_img_num)
    BadgeView imgNum;
    /**
     * Read from "intent_key_post_forum_type". A value of 2 uses the radio submit path, where the
     * title is checked only with permission. Values 1 and 3 always check the title, and other
     * values skip all title checks.
     */
    private int type;
    @BindView(R.id.icon_forum_post_anonymous)
    ImageView anonymous;
    /**
     * Selects the bottom panel in setOnContentFoucsChange: 0 shows the keyboard, 1 the picture
     * grid and 2 the emoji panel.
     */
    private int current_handle = 0;
    private String forumName;
    @BindView(R.id.icon_top_select)
    ImageView topSelect;
    /**
     * Parsed from a string argument and left at 0 when that argument is empty; non-numeric text
     * makes getBundleData throw NumberFormatException.
     */
    private int forumId;
    /**
     * Toggled between 0 and 1 by showAnonymousPopWindow and sent as "isAnonymous".
     */
    private int is_anonymous = 0;
    /**
     * Popup label chosen at toggle time and applied by a delayed runnable, so it always carries
     * the latest toggle state.
     */
    private String text = "";
    @BindView(R.id.rel_keybroad)
    RelativeLayout relKeybroad;
    @BindView(R.id.img_container)
    FrameLayout imgContainer;
    @BindView(R.id.publish_forum_name)
    TextView tvForumName;
    private MyAnonymousPopupWindow anonymousPopupWindow;
    private MyForumColorSelectPopWindow colorSelectPopWindow;
    /**
     * Replaced by colors[position] when a color is picked, and sent as "color" only when
     * permission is true.
     */
    private String colorSelect = "#000000";
    private int colorPos = 0;
    @BindView(R.id.topic_color_item)
    TextImageView topicColorItem;
    @BindView(R.id.container_top)
    LinearLayout topColorContainer;
    /**
     * Toggled between 0 and 1 by showTopSelect, and sent as "isTop" only when permission is true.
     */
    private int is_top = 0;
    /**
     * Stays false until the presenter calls checkPermissionStatus, so a submit before that
     * callback leaves out color and isTop, and for type 2 also the subject.
     */
    private boolean permission = false;
    @BindView(R.id.fl_container)
    FrameLayout container;
    @BindView(R.id.community_populate_layout)
    PopulateImgLayout populateImgLayout;
    private PostNewForumPresenter mPresenter;
    private String[] colors;
    /**
     * The length limits apply to trimmed text, and the toast messages hard-code the same numbers,
     * so those strings must change together with these fields.
     */
    private int maxTitleCount = 50;
    private int minTitleCount = 1;
    private int maxContentCount = 5000;
    private int minContentCount = 5;
    private RealmHelper helper;
    private String programId;
    private String goodsId;
    private String goodsName;
    private String goodsThumbnail;

    /**
     * Goods fields are stored only when non-empty, so getBundleData reads null for any left out. A
     * non-empty goodsId later adds "goodsId" to the post and routes postForumSuccess to the
     * discussion list.
     */
    public static PostNewForumFragment newInstance(String forumId, String name, int postType, String goodsId, String goodsImg, String goodsName) {
        PostNewForumFragment fragment = new PostNewForumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_forum_name", name);
        bundle.putString("forum_post_id", forumId);
        bundle.putInt("intent_key_post_forum_type", postType);
        if (!StringUtils.isEmpty(goodsId)) {
            bundle.putString("intent_key_goods_id", goodsId);
        }
        if (!StringUtils.isEmpty(goodsImg)) {
            bundle.putString("intent_key_goods_img", goodsImg);
        }
        if (!StringUtils.isEmpty(goodsName)) {
            bundle.putString("intent_key_goods_name", goodsName);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores programId even when it is null; populateRadioData sends it as is for type 2 posts.
     */
    public static PostNewForumFragment newInstance(String forumId,
                                                   String name,
                                                   int postType,
                                                   String programId) {
        PostNewForumFragment fragment = new PostNewForumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_forum_name", name);
        bundle.putString("forum_post_id", forumId);
        bundle.putString("intent_key_program_id", programId);
        bundle.putInt("intent_key_post_forum_type", postType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_new_forum;
    }

    private void checkPermission() {
        mPresenter.checkPermission(type, forumId);
    }

    /**
     * The presenter, color array and helper must exist before initView, because initView calls
     * checkPermission, which uses mPresenter, and the validators use helper.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = new PostNewForumPresenter(this);
        colors = getActivity().getResources().getStringArray(R.array.forum_topic_color_array);
        helper = RealmHelper.getInstance();
        initView();
    }

    /**
     * Validation runs first, and any failure has already shown its toast, so nothing is sent.
     */
    protected void submitNewForum() {
        if(!checkPostForum()) return;
        if (type == 2) {
            submitRadioForum();
        } else {
            submitForum();
        }
    }

    /**
     * Missing goods or program arguments come back as null from the Bundle.
     */
    private void getBundleData() {
        type = getArguments().getInt("intent_key_post_forum_type");
        forumName = getArguments().getString("key_forum_name");
        if (!StringUtils.isEmpty(getArguments().getString("forum_post_id"))) {
            forumId = Integer.parseInt(getArguments().getString("forum_post_id"));
        }
        programId = getArguments().getString("intent_key_program_id");
        goodsId = getArguments().getString("intent_key_goods_id");
        goodsThumbnail = getArguments().getString("intent_key_goods_img");
        goodsName = getArguments().getString("intent_key_goods_name");
    }

    /**
     * Chooses the upload variant with pictures whenever the picture layout holds at least one
     * path.
     */
    private void submitRadioForum() {
        if (!ListUtils.isEmpty(populateImgLayout.getPathList())) {
            mPresenter.postRadioNewForumWithPics(populateRadioData(), populateImgLayout.getPathList());
        } else {
            mPresenter.postRadioNewForum(populateRadioData());
        }
    }

    private void submitForum() {
        if (!ListUtils.isEmpty(populateImgLayout.getPathList())) {
            mPresenter.postNewForumWithPics(populateData(), populateImgLayout.getPathList());
        }  else {
            mPresenter.postNewForum(populateData());
        }
    }

    /**
     * The subject is trimmed but the content is sent untrimmed. For example, with permission,
     * is_top 1, the default color and forumId 12, the map holds subject, color "#000000", isTop
     * "1", forumId "12", content and isAnonymous.
     */
    private Map<String, String> populateData() {
        Map<String, String> map = new HashMap<>();
        map.put("subject", editTextTopic.getText().toString().trim());
        if (permission) {
            map.put("color", colorSelect + "");
            map.put("isTop", is_top + "");
        }
        map.put("forumId", forumId + "");
        map.put("content", editTextContent.getText().toString());
        map.put("isAnonymous", is_anonymous + "");
        if (!StringUtils.isEmpty(goodsId)) {
            map.put("goodsId", goodsId);
        }
        return map;
    }

    /**
     * Unlike populateData, the subject is sent only with permission, the content is trimmed,
     * goodsId is never added and programId is always put, even when null.
     */
    private Map<String, String> populateRadioData() {
        Map<String, String> map = new HashMap<>();
        if (permission) {
            map.put("color", colorSelect + "");
            map.put("isTop", is_top + "");
            map.put("subject", editTextTopic.getText().toString().trim());
        }
        map.put("forumId", forumId + "");
        map.put("programId", programId);
        map.put("content", editTextContent.getText().toString().trim());
        map.put("isAnonymous", is_anonymous + "");
        return map;
    }

    private void initView() {
        // Must run before checkPermission, which sends type and forumId to the presenter.
        getBundleData();
        checkPermission();
        setImgNum();
        tvForumName.setText(Util.getString(R.string.forum_module_name, forumName));
        // Gives the picture grid a fixed height of the dp_120 dimension, filling the parent's
        // width.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Util.getDimensionPixelSize(R.dimen.dp_120));
        populateImgLayout.setLayoutParams(params);
        FaceFragment fragment = FaceFragment.Instance();
        fragment.setListener(this);
        // Places the emoji picker inside fl_container, the view that showContentView shows or
        // hides as the emoji panel.
        getContext().getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        anonymousPopupWindow = new MyAnonymousPopupWindow(getContext());
        // The callback maps the chosen position into the string array; Color.parseColor throws
        // IllegalArgumentException if an entry is not a valid color string.
        colorSelectPopWindow = new MyForumColorSelectPopWindow(getContext(), new MyForumColorSelectPopWindow.callback() {
            @Override
            public void setColor(int position) {
                colorPos = position;
                colorSelect = colors[colorPos];
                editTextTopic.setTextColor(Color.parseColor(colorSelect));
            }
        });
        setImgContainerHeight();
        bindListener();
    }

    /**
     * Sizes the container for two rows of four thumbnails. For example, a screen 1080 px wide with
     * dp_10 = 30 px and dp_30 = 90 px gives itemWidth (1080 - 30 - 120) / 4 = 232 after integer
     * truncation, so the height is 2 * 232 + 90 = 554.
     */
    private void setImgContainerHeight() {
        int margin = Util.getDimensionPixelSize(R.dimen.dp_10);
        int verMargin = Util.getDimensionPixelSize(R.dimen.dp_30);
        int itemWidth = (DensityUtils.getScreenWidthPixel(getContext()) - DensityUtils.getDimensionPixelSize(getContext(), R.dimen.dp_10) - margin * 4) / 4;
        int height = 2 * itemWidth + verMargin;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgContainer.getLayoutParams();
        params.height = height;
        imgContainer.setLayoutParams(params);
    }

    private void bindListener() {
        populateImgLayout.setSelectPicListener(listener);
        populateImgLayout.setInputListener(this);
        editTextContent.setOnFocusChangeListener(this);
        editTextTopic.setOnFocusChangeListener(this);
        editTextTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the title when the whole text is a single space or line break typed at
                // position 0, so a title cannot start with blank input. The setText("") call fires
                // this watcher again with an empty string, which matches no case, so it does not
                // loop.
                if (start == 0 && (s.toString().equals(" ") || s.toString().equals("\r\n") || s.toString().equals("\n"))) {
                    editTextTopic.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Title rule for types 1 and 3: the trimmed length must be 1 to 50, and the text must contain
     * no word that RealmHelper reports as sensitive.
     */
    private boolean checkSqPostForum() {
        String subject = editTextTopic.getText().toString().trim();
        if (subject.length() > maxTitleCount || subject.length() < minTitleCount) {
            ToastUtil.showShortToast("标题字数为1-50字");
            return false;
        }

        String key_word = helper.getSensitiveWord(subject);
        if (!TextUtils.isEmpty(key_word)) {
            ToastUtil.showShortToast(Util.getString(R.string.toast_submit_error_sensitive_word, key_word));
            return false;
        }

        return true;
    }

    /**
     * Checks run in order: title by type, then content length, sensitive words, and
     * StringUtils.isEnter. The first failure shows a toast and stops.
     */
    private boolean checkPostForum() {
        if (type == 2) {
            if (!checkFmPostForum()) return false;
        } else if (type == 1 || type == 3) {
            //校验标题
            if (!checkSqPostForum()) return false;
        }

        String content = editTextContent.getText().toString().trim();
        // Counts the trimmed length, so "  abcd  " counts as 4 and is rejected against the minimum
        // of 5.
        if (content.length() > maxContentCount || content.length() < minContentCount) {
            ToastUtil.showShortToast("正文字数为5-5000字");
            return false;
        }

        String key_word = helper.getSensitiveWord(content);
        if (!TextUtils.isEmpty(key_word)) {
            ToastUtil.showShortToast(Util.getString(R.string.toast_submit_error_sensitive_word, key_word));
            return false;
        }
        if(StringUtils.isEnter(content)){
            ToastUtil.showShortToast("请输入正确内容!");
            return false;
        }

        return true;
    }

    /**
     * For type 2 the title is checked only with permission, which matches checkPermissionStatus
     * showing the title field only in that case.
     */
    private boolean checkFmPostForum() {
        if (permission) { //判断有没有权限
            String subject = editTextTopic.getText().toString().trim();
            if (subject.length() > maxTitleCount || subject.length() < minTitleCount) {
                ToastUtil.showShortToast("标题字数为1-50字");
                return false;
            }

            String key_word = helper.getSensitiveWord(subject);
            if (!TextUtils.isEmpty(key_word)) {
                ToastUtil.showShortToast(Util.getString(R.string.toast_submit_error_sensitive_word, key_word));
                return false;
            }
        }
        return true;
    }

    @OnClick(R.id.icon_forum_post_emoji)
    void showEmjo() {
        // Mode 2 hides the keyboard and shows the emoji container. The delayed runnable sets the
        // container visible again 100 ms after the keyboard-hide request.
        current_handle = 2;
        setOnContentFoucsChange();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                container.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    @OnClick(R.id.icon_forum_post_img)
    void showImg() {
        // Mode 1 hides the keyboard and shows the picture grid.
        current_handle = 1;
        setOnContentFoucsChange();
    }

    @OnClick(R.id.icon_forum_post_anonymous)
    void showAnonymous() {
        showAnonymousPopWindow(anonymous);
    }

    @OnClick(R.id.et_forum_post_content)
    void showContetClick() {
        // Clicks arrive even when the field already has focus, so onFocusChange alone would not
        // bring the keyboard back.
        current_handle = 0;
        setOnContentFoucsChange();
    }

    @OnClick(R.id.et_forum_post_topic)
    void showTopicClick() {
        current_handle = 0;
        setTopicFocusChange();
    }

    @OnClick(R.id.topic_color_item)
    void showColorDialog() {
        showColorSelectPopWindow(topicColorItem);
    }

    /**
     * Flips the pin flag and its icon; a value other than 0 or 1 is left unchanged.
     */
    @OnClick(R.id.icon_top_select_container)
    void showTopSelect() {
        if (is_top == 0) {
            is_top = 1;
            topSelect.setImageResource(R.drawable.icon_top_checked);
        } else if (is_top == 1) {
            is_top = 0;
            topSelect.setImageResource(R.drawable.icon_top_uncheck);
        }
    }

    /**
     * The flag and icon change before the popup shows. The text is applied 500 ms later and only
     * if the popup is still showing, so a popup that is already dismissed is not touched.
     */
    private void showAnonymousPopWindow(View view) {
        if (is_anonymous == 0) {
            is_anonymous = 1;
            anonymous.setImageResource(R.drawable.forum_post_anonymous);
            text = "取消匿名";
        } else if (is_anonymous == 1) {
            is_anonymous = 0;
            anonymous.setImageResource(R.drawable.forum_post_cancel_anonymous);
            text = "匿名发表";
        }
        anonymousPopupWindow.showUpWindow(view);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (anonymousPopupWindow != null && anonymousPopupWindow.isShowing()) {
                    anonymousPopupWindow.setFocusAble(false);
                    anonymousPopupWindow.setText(text);
                }
            }
        }, 500);
    }

    private void showColorSelectPopWindow(final View v) {
        // Shows the popup from a posted runnable instead of directly inside the click handler.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                colorSelectPopWindow.showDownWindow(v);
            }
        });
    }

    private void setImgNum() {
        // The badge stays hidden when no picture is chosen, and otherwise shows the count.
        imgNum.setVisibility(View.GONE);
        int count = populateImgLayout.getPathList().size();
        imgNum.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        imgNum.setNumber(count);
    }

    /**
     * Called by PopulateImgLayout through InputContentChangeListener, such as when a picture is
     * removed, to keep the badge in sync.
     */
    @Override
    public void onChange(boolean change) {
        setImgNum();
    }

    @Override
    protected int getMaxCount() {
        // The picker is told how many slots remain out of six; for example, with four pictures
        // chosen it returns 2.
        return 6 - populateImgLayout.getPathList().size();
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList<String> stringArrayList) {
        // Every gallery path is added to the layout before the badge is refreshed once.
        for (String file : stringArrayList) {
            populateImgLayout.populateImage(file);
        }
        setImgNum();
    }

    @Override
    protected void takePhoto(String photo) {
        populateImgLayout.populateImage(photo);
        setImgNum();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only focus gain reacts; losing focus leaves the panels as they are.
        switch (v.getId()) {
            case R.id.et_forum_post_content:
                if (hasFocus) {
                    current_handle = 0;
                    setOnContentFoucsChange();
                }
                break;
            case R.id.et_forum_post_topic:
                if (hasFocus) {
                    current_handle = 0;
                    setTopicFocusChange();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the bottom bar first, then picks one panel from current_handle; unknown values leave
     * the panels unchanged.
     */
    private void setOnContentFoucsChange() {
        relKeybroad.setVisibility(View.VISIBLE);
        switch (current_handle) {
            case 0:
                showContentView(true, false, false);
                break;
            case 1:
                showContentView(false, true, false);
                break;
            case 2:
                showContentView(false, false, true);
                break;
            default:
                break;
        }
    }

    /**
     * imgContainer and populateImgLayout are toggled together, so the picture grid and its frame
     * never differ in visibility.
     */
    private void showContentView(boolean isShowKeyBoard, boolean isShowImg, boolean isShowEmjo) {
        if (isShowKeyBoard) {
            show_keyboard_from(getContext(), relKeybroad);
        } else {
            hide_keyboard_from(getContext(), relKeybroad);
        }
        imgContainer.setVisibility(isShowImg ? View.VISIBLE : View.GONE);
        populateImgLayout.setVisibility(isShowImg ? View.VISIBLE : View.GONE);
        container.setVisibility(isShowEmjo ? View.VISIBLE : View.GONE);
    }

    private void setSelectionPos(int pos) {
        editTextContent.setSelection(pos);
    }

    /**
     * While the title is edited, the keyboard is shown but the whole bottom bar and all its panels
     * are hidden, since emoji and pictures go only into the content.
     */
    private void setTopicFocusChange() {
        show_keyboard_from(getContext(), relKeybroad);
        imgContainer.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        populateImgLayout.setVisibility(View.GONE);
        relKeybroad.setVisibility(View.GONE);
    }

    /**
     * If the text ends with "]" and contains "[", everything from the last "[" to the end is
     * removed as one emoji token, so "hi[smile]" becomes "hi". Otherwise a DEL key event deletes
     * one character at the cursor. Each path then re-renders through displayTextView.
     */
    @Override
    public void onEmojiDelete() {
        String content = editTextContent.getText().toString();
        if (content.isEmpty()) {
            return;
        }
        if ("]".equals(content.substring(content.length() - 1, content.length()))) {
            int index = content.lastIndexOf("[");
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                editTextContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
                return;
            }
            editTextContent.getText().delete(index, content.length());
            displayTextView();
            return;
        }
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent event = new KeyEvent(action, code);
        editTextContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        displayTextView();
    }

    /**
     * Re-renders emoji codes in the content through EmojiUtil and moves the cursor to the end; an
     * IOException is only printed and leaves the text unchanged.
     */
    private void displayTextView() {
        try {
            EmojiUtil.handlerEmojiText(editTextContent, editTextContent.getText()
                    .toString(), getActivity());
            setSelectionPos(editTextContent.getText().length());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        // The emoji code is always appended at the end, not at the cursor, and a null emoji skips
        // the append but still re-renders.
        if (emoji != null) {
            int index = editTextContent.getEditableText().length();
            editTextContent.getEditableText().append(emoji.getContent());
            editTextContent.setSelection(editTextContent.getText().length());
            Selection.setSelection(editTextContent.getText(), editTextContent.getText().length());
            editTextContent.requestFocus();
        }
        displayTextView();
    }

    /**
     * Ends the presenter's subscriptions and closes the RealmHelper before the base teardown; the
     * validators need helper, so they must not run after this.
     */
    @Override
    public void onDestroy() {
        mPresenter.unSubscribe();
        helper.close();
        super.onDestroy();
    }

    /**
     * The host must be a PostNewForumActivity, or the cast throws. With a goodsId it opens the
     * discussion list carrying the goods and forum data; otherwise it sets RESULT_OK. In both
     * cases it finishes the activity when one is attached.
     */
    @Override
    public void postForumSuccess() {
        ToastUtil.showSuccessWithMsg("发表成功");
        PostNewForumActivity activity = (PostNewForumActivity) getActivity();
        if (!StringUtils.isEmpty(goodsId)) {
            Bundle bundle = new Bundle();
            bundle.putString("intent_key_goods_id", goodsId);
            bundle.putString("intent_key_goods_img", goodsThumbnail);
            bundle.putString("intent_key_goods_name", goodsName);
            bundle.putString("forum_post_id", forumId + "");
            bundle.putString("key_forum_name", forumName);
            NavigationUtil.toAllDiscuss(getContext(), bundle);
        } else if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
        }
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void checkPermissionStatus(boolean permission) {
        this.permission = permission;
        topicColorItem.setVisibility(this.permission ? View.VISIBLE : View.GONE);
        topColorContainer.setVisibility(this.permission ? View.VISIBLE : View.GONE);
        // Only type 2 hides the title field without permission; for other types the title field is
        // always shown and always validated.
        if (type == 2) {
            editTextTopic.setVisibility(this.permission ? View.VISIBLE : View.GONE);
        }
    }
}
