/*
 * Shows and edits the signed-in user's profile page: avatar, nickname, real-name status, required
 * and optional profile fields, tags and a photo wall of up to nine images. Profile data arrives
 * from MainPagePresenter through showContent, which also fills the static map with every field's
 * server value. Each dialog edit then updates one key and sends the whole map back through the
 * presenter. Fields edited on other screens come back through onActivityResult, keyed by the
 * request codes used when launching them. The isSetAvatarOrBackground flag decides whether photos
 * picked through the inherited chooser become a cropped avatar or are uploaded to the photo wall.
 * The host reads the edit flags and new values through the public getters.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.utils.BarUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TranslucentBarUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.vdetail.ButeUtil;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.mine.mainpage.model.EditMyPageModel;
import com.evmetro.znj.mine.mainpage.model.EditUserInfoType;
import com.evmetro.znj.mine.mainpage.model.MainPageImageBean;
import com.evmetro.znj.mine.mainpage.model.UserTagBean;
import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EditMyPageFragment extends ChoosePhotoFragment<MainPageContract.Presenter> implements MainPageContract.EditMyPageView {

    /**
     * Photo-wall limit; it caps the thumbnails drawn, hides the add button once reached and bounds
     * getMaxCount.
     */
    private final int MAX_PHOTO_WALL_SIZE = 9;

    @BindView(R.id.me_avatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.me_scroll)
    NestedScrollView mScrollView;
    @BindView(R.id.me_cover)
    SimpleDraweeView mCover;
    @BindView(R.id.me_toolbar)
    View mToolbar;
    @BindView(R.id.me_top_box)
    View mTopBox;
    @BindView(R.id.me_toolbar_back)
    ImageView mBack;
    @BindView(R.id.me_username)
    TextView mUserName;
    @BindView(R.id.me_real_name)
    TextView mRealName;
    @BindView(R.id.me_gender_et)
    TextView mGenderName;
    @BindView(R.id.me_birthday_et)
    TextView mBirthday;
    @BindView(R.id.me_tel_number_et)
    TextView mMobile;
    @BindView(R.id.me_motto_et)
    TextView mMotto;
    @BindView(R.id.me_interest_et)
    TextView mInterest;
    @BindView(R.id.me_education_et)
    TextView mEducation;
    @BindView(R.id.me_income_et)
    TextView mIncome;
    @BindView(R.id.me_job_et)
    TextView mJob;
    @BindView(R.id.me_marriage_et)
    TextView mMarriage;
    @BindView(R.id.me_car_et)
    TextView mHasCar;
    @BindView(R.id.title_bottom_line)
    View mTitleBottomLine;
    @BindView(R.id.me_personal_must_num)
    TextView mMustNum;
    @BindView(R.id.me_personal_optional_num)
    TextView mOptionalNum;
    @BindView(R.id.me_tags)
    FlowLayout mTagsContainer;
    @BindView(R.id.me_photos_wall)
    View mPhotoWallContainer;
    @BindView(R.id.me_add_photo_box)
    FlowLayout mAddPhotoBox;
    @BindView(R.id.me_add_image)
    ImageView mAddUserBackgroundImageButton;
    @BindView(R.id.me_photos_wall_count_tv)
    TextView mHomePageImageNum;

    @BindColor(R.color.transparent)
    int mBottomLineTintStartColor;
    @BindColor(R.color.bg_color_e1e1e1_white)
    int mBottomLineTintEndColor;
    @BindColor(R.color.transparent)
    int mToolBarStartColor;
    @BindColor(R.color.white)
    int mToolBarEndColor;
    @BindColor(R.color.color_333333_gray)
    int mBackEndColor;
    @BindColor(R.color.white)
    int mBackStartColor;
    /**
     * Scroll distance in pixels over which the toolbar colours go fully from their start to their
     * end values.
     */
    private final int SCROLL_SLOP = 500;
    private Window mHostWindow;
    /**
     * Current photo-wall images, shared by reference with MyPageActivity.homePageImageList;
     * setDefaultUserBackground and deleteBackground change it in place and redraw from it.
     */
    protected List<MainPageImageBean> homePageImageList;
    private List<UserTagBean> userTagBeanList;
    /**
     * Side length in pixels of each photo-wall square, computed once in initView.
     */
    private int photoWallImageSize;
    private TextView[] mustInputTextView;
    private TextView[] optionalInputTextView;
    private Context mContext;
    private MainPagePresenter mPresenter;
    private boolean isToAuthentication;
    private boolean isSetAvatarOrBackground;
    private String newAvatarUrl;
    private final int PHOTO_WALL_COLUMN_SIZE = 5;
    /**
     * Image URLs of the current photo wall; getMaxCount uses its size to find how many more photos
     * may be picked.
     */
    private List<String> choosedBackgroundImages = new ArrayList<>();
    private boolean hasEditUserBackground;
    /**
     * Static, so every instance shares it; created in initData, refilled by showContent and set to
     * null in onDestroy, so it is only usable between those calls.
     */
    protected static Map<String, String> map;
    private boolean hasEditMotto = false;
    private boolean hasEditUserName = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window and context are cached here because initView, which runs later from
        // onViewCreated, needs both before initData runs.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mHostWindow = getActivity().getWindow();
        mContext = getContext();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before the first showContent, since the thumbnails it builds are sized
        // with photoWallImageSize.
        initView();
        initToolbar();
        initData();
    }

    private void initData() {
        // The map and presenter are created here, not in a constructor, so that onResume, which
        // runs after this, can load details with the presenter.
        map = new HashMap<>();
        mPresenter = new MainPagePresenter(this);
        if (LoginManager.checkLoginState()) {
            // Shows the cached avatar right away, before the presenter's detail request returns
            // and showContent replaces it.
            LoginManager.getUserInfo().subscribe(new Consumer<UserInfo>() {
                @Override
                public void accept(UserInfo userInfo) throws Exception {
                    mAvatar.setImageURI(userInfo.getHeadImg());
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // Reloads the full profile on every resume, so changes made on other screens appear
            // when the user comes back.
            mPresenter.getUserDetailInfo();
        }
    }

    private void initView() {
        TranslucentBarUtils.setStatusBarTransparent(mHostWindow, false, false);
        // Five squares share the screen width minus 32dp; for example a 1080 px wide screen at
        // density 3 gives (1080 - 96) / 5 = 196 px after integer division.
        photoWallImageSize = (DensityUtils.getScreenWidthPixel(mContext) - DensityUtils.dpToPixel(mContext, 32)) / 5;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mAddUserBackgroundImageButton.getLayoutParams();
        layoutParams.width = photoWallImageSize;
        layoutParams.height = photoWallImageSize;
        mAddUserBackgroundImageButton.setLayoutParams(layoutParams);
    }

    private void initToolbar() {
        ViewUtils.setColorFilter(mBack, mBackStartColor);
        mTitleBottomLine.setBackgroundColor(mBottomLineTintStartColor);
        // Posted so it runs after layout; with the status bar made transparent in initView, the
        // toolbar is pushed down by the status bar height on KitKat and later.
        mBack.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (mToolbar != null) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mToolbar.getLayoutParams();
                        layoutParams.topMargin = BarUtils.getStatusBarHeight(mToolbar.getContext());
                        mToolbar.setLayoutParams(layoutParams);
                    }
                }
            }
        });
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == 0) {
                    ViewUtils.setColorFilter(mBack, mBackStartColor);
                    mToolbar.setBackgroundColor(mToolBarStartColor);
                    mTitleBottomLine.setBackgroundColor(mBottomLineTintStartColor);
                    showStatusBarHolder(false);
                } else {
                    // Fraction of the fade, capped at 1; scrollY 250 gives 250 / 500 = 0.5, a half
                    // blend, and any scrollY of 500 or more gives the full end colours.
                    float ratio = Math.min(SCROLL_SLOP, scrollY) * 1.0f / SCROLL_SLOP;
                    ViewUtils.setColorFilter(mBack, Util.getAnimatedColor(mBackStartColor, mBackEndColor, ratio));
                    int colorAnimate = Util.getAnimatedColor(mToolBarStartColor, mToolBarEndColor, ratio);
                    mToolbar.setBackgroundColor(colorAnimate);
                    mTitleBottomLine.setBackgroundColor(Util.getAnimatedColor(mBottomLineTintStartColor, mBottomLineTintEndColor, ratio));
                    showStatusBarHolder(true);
                }
            }
        });
    }

    @OnClick(R.id.me_toolbar_back)
    void onBackClicked() {
        getActivity().finish();
    }

    @OnClick(R.id.me_motto_et)
    void toEditMotto() {
        // Request code 5 returns to onActivityResult; the tag holds the motto text set from real
        // data, and an empty string is passed when no motto was loaded.
        NavigationUtil.toMotto(this, 5, (mMotto.getTag() == null ? "" : mMotto.getTag()).toString());
    }

    @OnClick(R.id.me_real_name)
    void toRealNameAuthentication() {
        if (mRealName.getTag() != null) {
            NavigationUtil.realNameAuthenticationResult(getActivity());
        } else {
            mPresenter.getAuthenticationState();
        }
    }

    @Override
    public void toDoAuthenticationOrResult(boolean isAuthenticated) {
        if (isAuthenticated) {
            NavigationUtil.realNameAuthenticationResult(getActivity());
        } else {
            NavigationUtil.realNameAuthentication(getActivity());
            // Set so the next onActivityResult delivered here reloads the details whatever the
            // request code, picking up the new authentication state.
            isToAuthentication = true;
        }
    }

    @OnClick(R.id.me_add_tag)
    void addMoreTag() {
        NavigationUtil.toTagsActivity(getActivity());
    }


    @Override
    public void refreshAvatar(String newAvatarUrl) {
        mAvatar.setImageURI(newAvatarUrl);
        this.newAvatarUrl = newAvatarUrl;
        LoginManager.getUserInfo().subscribeWith(new SimpleDisposableObserver<UserInfo>() {
            @Override
            public void onNext(UserInfo value) {
                super.onNext(value);
                value.setHeadImg(EditMyPageFragment.this.newAvatarUrl);
                ButeUtil.reloginGalnefenTopic();
            }
        });
    }

    @Override
    public void showUserBackgroundImages(List<MainPageImageBean> homePageImageList) {
        // Publishes the list to MyPageActivity before the null check, so the activity's copy is
        // updated even when this screen then closes.
        MyPageActivity.homePageImageList = homePageImageList;
        this.homePageImageList = homePageImageList;
        if (this.homePageImageList == null) {
            getActivity().finish();
            return;
        }
        if (homePageImageList.size() > 0) {
            mPhotoWallContainer.setVisibility(View.VISIBLE);
            // Rebuilt from the list on each redraw so getMaxCount counts the current photos.
            choosedBackgroundImages.clear();
            boolean hasBackgroundImage = false;
            for (MainPageImageBean mainPageImageBean : homePageImageList) {
                choosedBackgroundImages.add(mainPageImageBean.getImgUrl());
                // The cover uses the image flagged 1; if several carry the flag, the last one in
                // the list wins, and with none the first image is used below.
                if (mainPageImageBean.getIsBackground() == 1) {
                    mCover.setImageURI(mainPageImageBean.getImgUrl());
                    hasBackgroundImage = true;
                }
            }
            if (!hasBackgroundImage) {
                mCover.setImageURI(homePageImageList.get(0).getImgUrl());
            }
            int size = homePageImageList.size();
            size = Util.clamp(size, 0, MAX_PHOTO_WALL_SIZE);
            Context context = mAddPhotoBox.getContext();
            // Removes every child except the last one, so thumbnails from an earlier call don't
            // pile up.
            mAddPhotoBox.removeViews(0, mAddPhotoBox.getChildCount() - 1);
            //图片预览
            final ArrayList<String> images = new ArrayList<>();
            final ArrayList<String> ids = new ArrayList<>();
            // Walks backwards and inserts at index 0 so the views end up in list order; for images
            // A, B, C the box goes [C, last], [B, C, last], [A, B, C, last].
            for (int i = size - 1; i >= 0; i--) {
                SimpleDraweeView imageView = new SimpleDraweeView(context);
                imageView.setBackgroundColor(0xffeeeeee);//设置占位颜色
                GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
                hierarchy.setFailureImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);//设置容错图
                hierarchy.setPlaceholderImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(photoWallImageSize, photoWallImageSize);
                imageView.setImageURI(homePageImageList.get(i).getImgUrl());
                // Also inserted at the front, so images and ids end in list order and index i in
                // them matches finalI for every thumbnail.
                images.add(0, homePageImageList.get(i).getImgUrl());
                ids.add(0, homePageImageList.get(i).getHomepageImgId());
                final int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the preview at this thumbnail's position; because the fragment
                        // launches it, its result returns to onActivityResult, where request code
                        // 8 carries the image id and a delete flag.
                        NavigationUtil.toPreviewAlbum(EditMyPageFragment.this, images, finalI, ids, true);
                    }
                });
                mAddPhotoBox.addView(imageView, 0, layoutParams);
            }
            if (size >= MAX_PHOTO_WALL_SIZE) {
                // INVISIBLE rather than GONE, so the button keeps its place in the layout while
                // hidden at the limit.
                mAddUserBackgroundImageButton.setVisibility(View.INVISIBLE);
            } else {
                mAddUserBackgroundImageButton.setVisibility(View.VISIBLE);
            }
        } else {
            mCover.setActualImageResource(R.drawable.bg_me_top);
            mAddPhotoBox.removeViews(0, mAddPhotoBox.getChildCount() - 1);
        }
    }

    @OnClick(R.id.me_add_image)
    void addUserBackgroundImages() {
        DialogUtil.showSelectPicDialog(mContext, listener);
        // False routes the picked photos to the photo-wall upload in chooseGalleryPhoto and
        // takePhoto, and makes getMaxCount return the free slots.
        isSetAvatarOrBackground = false;
    }

    @Override
    public void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
        // The map is static, so it is cleared here to drop this screen's profile values once the
        // fragment is gone.
        map = null;
    }


    @OnClick(R.id.me_username)
    void editUserName() {
        // Request code 11; the edited name comes back in onActivityResult.
        NavigationUtil.toEditUserName(this, 11, mUserName.getText().toString());
    }

    @OnClick(R.id.me_gender)
    void editGender() {
        DialogUtil.showEditGenderEtcDialog(mContext, new String[]{Util.getString(R.string.male), Util.getString(R.string
                .female), Util
                .getString(R.string.mine_secret)}, new Integer[]{0, 1, 2}, new DialogUtil.OnDialogItemClickedListener<Integer>() {
            @Override
            public void onItemClicked(final Integer value) {
                // Only the gender key changes; the rest of the map still holds the values
                // showContent loaded, so the whole profile is submitted.
                map.put("gender", String.valueOf(value));
                mPresenter.editUserInfo(map, new Runnable() {
                    @Override
                    public void run() {
                        // Display labels indexed by the chosen value, which is always 0, 1 or 2,
                        // the same as the Integer array given to the dialog.
                        String[] genderStr = new String[3];
                        genderStr[0] = "男";
                        genderStr[1] = "女";
                        genderStr[2] = "保密";
                        mGenderName.setText(genderStr[value]);
                        // Gender is a required field, so the required count is refreshed once the
                        // presenter runs this callback.
                        setMustInputNum();
                    }
                });
            }
        });
    }

    @OnClick(R.id.me_edit_tel_number)
    void toEditUserTelNumber() {

    }

    @OnClick(R.id.me_birthday)
    void editBirthday() {
        // The dialog starts from the birthday currently shown.
        DialogUtil.showEditBirthdayDialog(mContext, mBirthday.getText().toString(), new DialogUtil
                .OnDialogItemClickedListener<String>() {
            @Override
            public void onItemClicked(final String value) {
                map.put("birthday", value);
                mPresenter.editUserInfo(map, new Runnable() {
                    @Override
                    public void run() {
                        mBirthday.setText(value);
                        setMustInputNum();
                    }
                });
            }
        });
    }

    @OnClick(R.id.me_interest)
    void editFavourite() {
        // Request codes 1 to 4 name the field in onActivityResult, which writes the returned text
        // into the matching view.
        NavigationUtil.toEditFavouriteEtc(this, 1, mInterest.getText().toString(), EditUserInfoType
                .Favourite);
    }

    @OnClick(R.id.me_education)
    void editEducation() {
        NavigationUtil.toEditFavouriteEtc(this, 2, mEducation.getText().toString(), EditUserInfoType
                .Education);
    }

    @OnClick(R.id.me_income)
    void editIncome() {
        NavigationUtil.toEditFavouriteEtc(this, 3, mIncome.getText().toString(), EditUserInfoType.Income);
    }

    @OnClick(R.id.me_job)
    void editJob() {
        NavigationUtil.toEditFavouriteEtc(this, 4, mJob.getText().toString(), EditUserInfoType.Job);
    }

    @OnClick(R.id.me_marriage)
    void editMarriage() {
        final String[] arrayToView = new String[]{"已婚", "未婚", "保密"};
        DialogUtil.showEditGenderEtcDialog(mContext, arrayToView, new Integer[]{0, 1, 2}, new DialogUtil
                .OnDialogItemClickedListener<Integer>() {
            @Override
            public void onItemClicked(final Integer value) {
                // Unlike gender, the label text itself is stored in the map, not the index.
                map.put("ismarried", arrayToView[value]);
                mPresenter.editUserInfo(map, new Runnable() {
                    @Override
                    public void run() {
                        mMarriage.setText(arrayToView[value]);
                        setOptionalNum();
                    }
                });
            }
        });
    }

    @OnClick(R.id.me_has_car)
    void editHasCar() {
        final String[] arrayToView = new String[]{"是", "否"};
        DialogUtil.showEditGenderEtcDialog(mContext, arrayToView, new Integer[]{0, 1}, new DialogUtil
                .OnDialogItemClickedListener<Integer>() {
            @Override
            public void onItemClicked(final Integer value) {
                map.put("hascar", arrayToView[value]);
                mPresenter.editUserInfo(map, new Runnable() {
                    @Override
                    public void run() {
                        mHasCar.setText(arrayToView[value]);
                        setOptionalNum();
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This check comes first and consumes any result after leaving for authentication, so a
        // pending authentication reload always takes priority.
        if (isToAuthentication) {
            mPresenter.getUserDetailInfo();
            isToAuthentication = false;
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            // Every editor screen is expected to return its new value under this key; it is null
            // when the key is absent.
            final String result = data.getStringExtra("key_edit_user_info_back");
            switch (requestCode) {
                case 1:
                    mInterest.setText(result);
                    break;
                case 2:
                    mEducation.setText(result);
                    break;
                case 3:
                    mIncome.setText(result);
                    break;
                case 4:
                    mJob.setText(result);
                    break;
                case 5:
                    mMotto.setText(result);
                    mMotto.setTag(result);
                    hasEditMotto = true;
                    break;
                case 8:
                    // Photo preview result: the image id and whether it was deleted; either way
                    // only the local list changes and the wall is redrawn.
                    String homePageImageId = data.getStringExtra("intent_key_string");
                    boolean delete = data.getBooleanExtra("intent_key_boolean", false);
                    if (delete) {
                        deleteBackground(homePageImageId);
                    } else {
                        setDefaultUserBackground(homePageImageId);
                    }
                    hasEditUserBackground = true;

                    break;
                case 10:
                    // The new avatar URL arrives under request code 10 and is shown and cached
                    // through refreshAvatar.
                    refreshAvatar(result);
                    ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_modify_avater_success));
                    break;
                case 11:
                    mUserName.setText(result);
                    hasEditUserName = true;
                    // Keeps the cached login UserInfo in step with the name shown here.
                    LoginManager.getUserInfo().subscribeWith(new SimpleDisposableObserver<UserInfo>() {
                        @Override
                        public void onNext(UserInfo value) {
                            super.onNext(value);
                            value.setNickName(result);
                            ButeUtil.reloginGalnefenTopic();
                        }
                    });
                    break;
                default:
                    break;

            }
            // Runs after every case, including those that change no optional field, so the
            // optional count is always current.
            setOptionalNum();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            // Reached only on RESULT_OK with no data for request code 4; it reloads the details
            // and marks the photo wall as changed.
            mPresenter.getUserDetailInfo();
            hasEditUserBackground = true;
        }
    }

    /**
     * Flags only the image whose id matches as background and clears all others, then redraws;
     * with a null list the redraw closes the activity.
     */
    private void setDefaultUserBackground(String homePageImageId) {
        if (homePageImageList != null) {
            for (int i = 0; i < homePageImageList.size(); i++) {
                MainPageImageBean mainPageImageBean = homePageImageList.get(i);
                if (mainPageImageBean.getHomepageImgId().equals(homePageImageId)) {
                    mainPageImageBean.setIsBackground(1);
                } else {
                    mainPageImageBean.setIsBackground(0);
                }
            }
        }
        showUserBackgroundImages(homePageImageList);
    }

    /**
     * Removes the first image with a matching id from the shared list and redraws; a null list
     * leaves everything unchanged.
     */
    private void deleteBackground(String homePageImageId) {
        if (homePageImageList != null) {
            Iterator<MainPageImageBean> it = homePageImageList.iterator();
            while (it.hasNext()) {
                MainPageImageBean bean = it.next();
                if (bean.getHomepageImgId().equals(homePageImageId)) {
                    it.remove();
                    break;
                }
            }
            showUserBackgroundImages(homePageImageList);
        }
    }

    public boolean getHasEditUserBackground() {
        return hasEditUserBackground;
    }

    @Override
    public void showContent(EditMyPageModel editMyPageModel) {
        // The map is refilled with every server field below, so later single-field edits send the
        // full current profile.
        map.clear();
        UserInfo user = editMyPageModel.getUserInfo();
        mAvatar.setImageURI(user.getHeadImg());
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showSelectPicDialog(mContext, listener);
                // True makes the chooser allow one photo and sends the result to cropping instead
                // of uploading it.
                isSetAvatarOrBackground = true;
            }
        });
        mUserName.setText(user.getNickName());
        map.put("username", user.getNickName());
        map.put("fullname", user.getFullname());
        // Cleared first so a missing identity id leaves the tag null, which marks the user as not
        // authenticated for the click handler and the required count.
        mRealName.setTag(null);
        if (TextUtils.isEmpty(user.getIdentityId())) {
            mRealName.setText(Util.getString(R.string.me_to_authentication));
            mRealName.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
        } else {
            mRealName.setText(user.getAuthenticationName());
            mRealName.setTag(user.getAuthenticationName());
            mRealName.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
        }
        mGenderName.setText(Util.getGenderName(user.getGender()));
        map.put("gender", String.valueOf(user.getGender()));
        mBirthday.setText(user.getBirthday());
        map.put("birthday", user.getBirthday());
        mMobile.setText(user.getPhone());
        // Motto, interest and job text is only replaced when the server value is non-empty, while
        // the map always takes the server value.
        if (!TextUtils.isEmpty(user.getTitle())) {
            mMotto.setText(user.getTitle());
            mMotto.setTag(user.getTitle());
        }
        map.put("title", user.getTitle());
        if (!TextUtils.isEmpty(user.getFavourite())) {
            mInterest.setText(user.getFavourite());
        }
        map.put("favourite", user.getFavourite());
        mEducation.setText(user.getEducation());
        map.put("education", user.getEducation());
        mIncome.setText(user.getIncome());
        map.put("income", user.getIncome());
        if (!TextUtils.isEmpty(user.getJob())) {
            mJob.setText(user.getJob());
        }
        map.put("job", user.getJob());
        mMarriage.setText(user.getIsmarried());
        map.put("ismarried", user.getIsmarried());
        mHasCar.setText(user.getHascar());
        map.put("hascar", user.getHascar());
        setMustInputNum();
        setOptionalNum();
        // The photo list comes from MyPageActivity's static copy, not from the model passed in.
        homePageImageList = MyPageActivity.homePageImageList;
        showUserBackgroundImages(homePageImageList);
        userTagBeanList = editMyPageModel.getUserTagBeanList();
        MyPageActivity.userTagBeanList = userTagBeanList;
        setUserTags();
    }

    private void setUserTags() {
        // An empty or null list leaves the tags already shown in place.
        if (userTagBeanList != null && userTagBeanList.size() > 0) {
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            // As with the photo wall, every child but the last is removed, and tags are inserted
            // at index 0 in reverse so they keep list order.
            mTagsContainer.removeViews(0, mTagsContainer.getChildCount() - 1);
            for (int i = userTagBeanList.size() - 1; i >= 0; i--) {
                UserTagBean userTagBean = userTagBeanList.get(i);
                final AwesomeTextView tag = (AwesomeTextView) layoutInflater.inflate(R.layout.layout_me_tag, mTagsContainer, false);
                tag.setText(userTagBean.getName());
                mTagsContainer.addView(tag, 0);
            }
            // Posted so mTopBox has its laid-out height; when the tags make it taller than 250dp,
            // the cover is stretched to that height to stay behind the whole box.
            mTagsContainer.post(new Runnable() {
                @Override
                public void run() {
                    int tagHeight = mTopBox.getHeight();
                    if (tagHeight > DensityUtils.dpToPixel(mTopBox.getContext(), 250)) {
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                                .MATCH_PARENT, tagHeight);
                        mCover.setLayoutParams(lp);
                    }
                }
            });
        }
    }

    /**
     * 计算完善资料的必填项
     */
    private void setMustInputNum() {
        if (mustInputTextView == null) {
            // Created lazily because the bound views exist only after view binding.
            mustInputTextView = new TextView[]{mUserName, mGenderName, mBirthday, mMobile};
        }
        int mustInputNum = 0;
        for (TextView textView : mustInputTextView) {
            if (!TextUtils.isEmpty(textView.getText())) {
                mustInputNum++;
            }
        }
        // Real-name authentication counts as one more required item, read from the tag set in
        // showContent.
        if (mRealName.getTag() != null) {
            mustInputNum++;
        }
        // The total is the four text fields plus authentication, so five; with name, gender and
        // mobile filled, birthday empty and the user authenticated it shows 4/5.
        mMustNum.setText((mustInputNum) + "/" + (mustInputTextView.length + 1));
    }

    /**
     * 计算完善资料的选填项
     */
    private void setOptionalNum() {
        if (optionalInputTextView == null) {
            optionalInputTextView = new TextView[]{mMotto, mInterest, mEducation, mIncome, mJob, mMarriage, mHasCar};
        }
        int optionalInputNum = 0;
        for (TextView mTextView : optionalInputTextView) {
            if (!TextUtils.isEmpty(mTextView.getText())) {
                optionalInputNum++;
            }
        }
        // Seven optional fields; with motto, job and marriage filled it shows 3/7.
        mOptionalNum.setText(optionalInputNum + "/" + optionalInputTextView.length);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_my_page;
    }

    @Override
    public void showErrorCallback(Throwable error) {
        // Only an ApiException with a non-empty display message shows a toast; any other error
        // shows nothing.
        if (error instanceof ApiException) {
            ApiException apiException = (ApiException) error;
            if (!StringUtils.isEmpty(apiException.getDisplayMessage())) {
                ToastUtil.showLongToast(apiException.getDisplayMessage());
            }
        }
    }

    @Override
    protected int getMaxCount() {
        // One photo for the avatar; otherwise the free photo-wall slots, for example 9 - 6 = 3
        // with six photos already on the wall.
        if (isSetAvatarOrBackground) {
            return 1;
        } else {
            return MAX_PHOTO_WALL_SIZE - choosedBackgroundImages.size();
        }
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList<String> data) {
        if (isSetAvatarOrBackground) {//剪切头像
            // The avatar goes to cropping only when exactly one path was returned; any other count
            // is ignored.
            if (data != null && data.size() == 1) {
                String imagePath = data.get(0);
                NavigationUtil.toCropImage(this, imagePath);
            }

        } else {
            // The whole selection is uploaded through the presenter; the flag tells the host that
            // the photo wall changed.
            mPresenter.addUserBackgroundImages(data);
            hasEditUserBackground = true;
        }
    }

    @Override
    protected void takePhoto(String path) {
        if (isSetAvatarOrBackground) {//剪切头像
            NavigationUtil.toCropImage(this, path);
        } else {
            // A single camera shot is wrapped as a one-element list to match the gallery upload
            // call.
            List<String> data = Collections.singletonList(path);
            mPresenter.addUserBackgroundImages(data);
            hasEditUserBackground = true;
        }

    }

    public String getNewAvatarUrl() {
        return newAvatarUrl;
    }

    public String getNewMotto() {
        // Returns an empty string when the view is no longer bound, so the host can call this
        // after the view is destroyed.
        if (mMotto != null) {
            return mMotto.getText().toString();
        } else {
            return "";
        }
    }

    public boolean getHasEditMotto() {
        return hasEditMotto;
    }

    public boolean getHasEditUserName() {
        return hasEditUserName;
    }

    public String getNewUserName() {
        // Same guard as getNewMotto: an empty string when the username view is not bound.
        if (mUserName != null) {
            return mUserName.getText().toString();
        } else {
            return "";
        }
    }
}
