/*
 * Wires EditMyPageFragment to its layout. Each widget it needs is looked up by id from the given
 * root view and stored in the fragment's fields, tappable rows get debounced click listeners that
 * call the fragment's edit handlers, and six colours are resolved from resources. unbind reverses
 * this: it nulls the fragment's fields, detaches every listener and drops the held rows. The only
 * constructor takes the root view, so it must run once the fragment's view exists, and unbind may
 * run at most once.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.znj.R;

public class EditMyPageFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private EditMyPageFragment target;

  /**
   * Each view field here holds one row that received a click listener, so unbind can still reach
   * it after the fragment's own fields are nulled. Rows used only for clicks, such as me_add_tag
   * or me_gender, are held only here.
   */
  private View viewMeToolbarBack;

  private View viewMeMottoEt;

  private View viewMeRealName;

  private View viewMeAddTag;

  private View viewMeAddImage;

  private View viewMeUsername;

  private View viewMeGender;

  private View viewMeEditTelNumber;

  private View viewMeBirthday;

  private View viewMeInterest;

  private View viewMeEducation;

  private View viewMeIncome;

  private View viewMeJob;

  private View viewMeMarriage;

  private View viewMeHasCar;

  /**
   * source must be the fragment's inflated root. Every lookup is required, so a layout missing any
   * of these ids fails here with an exception naming the field.
   */
  @UiThread
  public EditMyPageFragment_ViewBinding(final EditMyPageFragment target, View source) {
    this.target = target;

    View view;
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.me_avatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.me_scroll, "field 'mScrollView'", NestedScrollView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.me_cover, "field 'mCover'", SimpleDraweeView.class);
    // mToolbar and mTopBox are bound as plain View, with no type check, unlike the typed lookups
    // around them.
    target.mToolbar = Utils.findRequiredView(source, R.id.me_toolbar, "field 'mToolbar'");
    target.mTopBox = Utils.findRequiredView(source, R.id.me_top_box, "field 'mTopBox'");
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener share one instance. The description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.me_toolbar_back, "field 'mBack' and method 'onBackClicked'");
    target.mBack = Utils.castView(view, R.id.me_toolbar_back, "field 'mBack'", ImageView.class);
    viewMeToolbarBack = view;
    // The debouncing listener drops a second tap that lands before the first has been handled, so
    // a quick double tap opens one editor rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // Tapping the nickname text itself calls editUserName.
    view = Utils.findRequiredView(source, R.id.me_username, "field 'mUserName' and method 'editUserName'");
    target.mUserName = Utils.castView(view, R.id.me_username, "field 'mUserName'", TextView.class);
    viewMeUsername = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editUserName();
      }
    });
    // The real-name row leads to toRealNameAuthentication.
    view = Utils.findRequiredView(source, R.id.me_real_name, "field 'mRealName' and method 'toRealNameAuthentication'");
    target.mRealName = Utils.castView(view, R.id.me_real_name, "field 'mRealName'", TextView.class);
    viewMeRealName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRealNameAuthentication();
      }
    });
    // Gender, birthday and phone are display labels only. Their taps are wired further down on the
    // separate rows me_gender, me_birthday and me_edit_tel_number.
    target.mGenderName = Utils.findRequiredViewAsType(source, R.id.me_gender_et, "field 'mGenderName'", TextView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.me_birthday_et, "field 'mBirthday'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.me_tel_number_et, "field 'mMobile'", TextView.class);
    // Unlike the other value labels, the motto text is its own click target.
    view = Utils.findRequiredView(source, R.id.me_motto_et, "field 'mMotto' and method 'toEditMotto'");
    target.mMotto = Utils.castView(view, R.id.me_motto_et, "field 'mMotto'", TextView.class);
    viewMeMottoEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEditMotto();
      }
    });
    // These are the value labels. Each has a separate row id that takes the tap: for example,
    // me_interest_et shows the value while me_interest calls editFavourite, and me_car_et pairs
    // with me_has_car.
    target.mInterest = Utils.findRequiredViewAsType(source, R.id.me_interest_et, "field 'mInterest'", TextView.class);
    target.mEducation = Utils.findRequiredViewAsType(source, R.id.me_education_et, "field 'mEducation'", TextView.class);
    target.mIncome = Utils.findRequiredViewAsType(source, R.id.me_income_et, "field 'mIncome'", TextView.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.me_job_et, "field 'mJob'", TextView.class);
    target.mMarriage = Utils.findRequiredViewAsType(source, R.id.me_marriage_et, "field 'mMarriage'", TextView.class);
    target.mHasCar = Utils.findRequiredViewAsType(source, R.id.me_car_et, "field 'mHasCar'", TextView.class);
    target.mTitleBottomLine = Utils.findRequiredView(source, R.id.title_bottom_line, "field 'mTitleBottomLine'");
    target.mMustNum = Utils.findRequiredViewAsType(source, R.id.me_personal_must_num, "field 'mMustNum'", TextView.class);
    target.mOptionalNum = Utils.findRequiredViewAsType(source, R.id.me_personal_optional_num, "field 'mOptionalNum'", TextView.class);
    target.mTagsContainer = Utils.findRequiredViewAsType(source, R.id.me_tags, "field 'mTagsContainer'", FlowLayout.class);
    target.mPhotoWallContainer = Utils.findRequiredView(source, R.id.me_photos_wall, "field 'mPhotoWallContainer'");
    target.mAddPhotoBox = Utils.findRequiredViewAsType(source, R.id.me_add_photo_box, "field 'mAddPhotoBox'", FlowLayout.class);
    // Bound as a field and also as the click target for addUserBackgroundImages.
    view = Utils.findRequiredView(source, R.id.me_add_image, "field 'mAddUserBackgroundImageButton' and method 'addUserBackgroundImages'");
    target.mAddUserBackgroundImageButton = Utils.castView(view, R.id.me_add_image, "field 'mAddUserBackgroundImageButton'", ImageView.class);
    viewMeAddImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addUserBackgroundImages();
      }
    });
    target.mHomePageImageNum = Utils.findRequiredViewAsType(source, R.id.me_photos_wall_count_tv, "field 'mHomePageImageNum'", TextView.class);
    // From here on, rows are bound only for their listeners. The fragment has no field for them,
    // so the description names just the method.
    view = Utils.findRequiredView(source, R.id.me_add_tag, "method 'addMoreTag'");
    viewMeAddTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMoreTag();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_gender, "method 'editGender'");
    viewMeGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_edit_tel_number, "method 'toEditUserTelNumber'");
    viewMeEditTelNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEditUserTelNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_birthday, "method 'editBirthday'");
    viewMeBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editBirthday();
      }
    });
    // The interest row calls editFavourite. The names differ, so search for both when tracing this
    // tap.
    view = Utils.findRequiredView(source, R.id.me_interest, "method 'editFavourite'");
    viewMeInterest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editFavourite();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_education, "method 'editEducation'");
    viewMeEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editEducation();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_income, "method 'editIncome'");
    viewMeIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editIncome();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_job, "method 'editJob'");
    viewMeJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editJob();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_marriage, "method 'editMarriage'");
    viewMeMarriage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMarriage();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_has_car, "method 'editHasCar'");
    viewMeHasCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editHasCar();
      }
    });

    // Colours are resolved through the source view's context into start and end pairs for the
    // bottom line, the toolbar and the back icon. The toolbar and bottom line pairs start from the
    // transparent resource, while the back icon's pair starts at white and ends at the gray
    // resource.
    Context context = source.getContext();
    target.mBottomLineTintStartColor = ContextCompat.getColor(context, R.color.transparent);
    target.mBottomLineTintEndColor = ContextCompat.getColor(context, R.color.bg_color_e1e1e1_white);
    target.mToolBarStartColor = ContextCompat.getColor(context, R.color.transparent);
    target.mToolBarEndColor = ContextCompat.getColor(context, R.color.white);
    target.mBackEndColor = ContextCompat.getColor(context, R.color.color_333333_gray);
    target.mBackStartColor = ContextCompat.getColor(context, R.color.white);
  }

  /**
   * Must be called at most once. Afterwards every widget field set above is null on the fragment,
   * so fragment code running later must not touch them.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditMyPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated call throw at the check above rather
    // than clear fields twice.
    this.target = null;

    target.mAvatar = null;
    target.mScrollView = null;
    target.mCover = null;
    target.mToolbar = null;
    target.mTopBox = null;
    target.mBack = null;
    target.mUserName = null;
    target.mRealName = null;
    target.mGenderName = null;
    target.mBirthday = null;
    target.mMobile = null;
    target.mMotto = null;
    target.mInterest = null;
    target.mEducation = null;
    target.mIncome = null;
    target.mJob = null;
    target.mMarriage = null;
    target.mHasCar = null;
    target.mTitleBottomLine = null;
    target.mMustNum = null;
    target.mOptionalNum = null;
    target.mTagsContainer = null;
    target.mPhotoWallContainer = null;
    target.mAddPhotoBox = null;
    target.mAddUserBackgroundImageButton = null;
    target.mHomePageImageNum = null;

    // Listeners are detached from the held rows as well. Each one captures the fragment, so after
    // this a tap no longer reaches its handlers.
    viewMeToolbarBack.setOnClickListener(null);
    viewMeToolbarBack = null;
    viewMeMottoEt.setOnClickListener(null);
    viewMeMottoEt = null;
    viewMeRealName.setOnClickListener(null);
    viewMeRealName = null;
    viewMeAddTag.setOnClickListener(null);
    viewMeAddTag = null;
    viewMeAddImage.setOnClickListener(null);
    viewMeAddImage = null;
    viewMeUsername.setOnClickListener(null);
    viewMeUsername = null;
    viewMeGender.setOnClickListener(null);
    viewMeGender = null;
    viewMeEditTelNumber.setOnClickListener(null);
    viewMeEditTelNumber = null;
    viewMeBirthday.setOnClickListener(null);
    viewMeBirthday = null;
    viewMeInterest.setOnClickListener(null);
    viewMeInterest = null;
    viewMeEducation.setOnClickListener(null);
    viewMeEducation = null;
    viewMeIncome.setOnClickListener(null);
    viewMeIncome = null;
    viewMeJob.setOnClickListener(null);
    viewMeJob = null;
    viewMeMarriage.setOnClickListener(null);
    viewMeMarriage = null;
    viewMeHasCar.setOnClickListener(null);
    viewMeHasCar = null;
  }
}
