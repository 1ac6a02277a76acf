/*
 * Static helpers for the app, most of them reaching resources through the application singleton's
 * context, so they work only once that application instance exists. They cover resource lookup,
 * color blending, string splitting and number parsing, styled text spans, keyboard show and hide,
 * Fresco image loading with blur, notifications, and a few preference reads and writes. The only
 * state the class keeps itself is the last click time used by isFastClick, shared by every caller
 * in the process.
 */
package com.evmetro.znj.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.ArrayRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evmetro.lib.notification.DefaultNotificationFactory;
import com.evmetro.lib.utils.ColorUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StorageUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class Util {

    /**
     * Base used by generate when printing the digest as a number, so output uses digits and
     * lowercase letters.
     */
    private static final int RADIX = 36;
    private static final String HASH_ALGORITHM = "MD5";
    /**
     * Minimum gap in milliseconds between two calls of isFastClick for it to return true.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starts at zero, so the first isFastClick call measures against the epoch and returns true;
     * it is static and shared by every caller.
     */
    private static long lastClickTime;

    public static int resolveColor(@ColorRes int colorId) {
        return ColorUtils.resolveColor(colorId, ZNJApplication.getInstance().getContext());
    }

    /**
     * The extra arguments are format arguments filled into the string resource.
     */
    public static String getString(@StringRes int stringId, Object... arg) {
        return StringUtils.getString(ZNJApplication.getInstance().getContext(), stringId, arg);
    }

    public static String[] getStringArray(@ArrayRes int stringArrayId) {
        return StringUtils.getStringArray(ZNJApplication.getInstance().getContext(), stringArrayId);
    }

    public static int[] getIntArray(@ArrayRes int arrayId) {
        return ZNJApplication.getInstance().getContext().getResources().getIntArray(arrayId);
    }

    /**
     * Reads each array entry as a resource id, giving 0 for an entry that is not a resource
     * reference; the TypedArray is recycled only after the loop because reading from it after
     * recycle is not allowed.
     */
    public static int[] getDrawableIds(@ArrayRes int arrayId) {
        TypedArray typedArray = ZNJApplication.getInstance().getContext().getResources().obtainTypedArray(arrayId);
        int len = typedArray.length();
        int[] values = new int[len];
        for (int i = 0; i < values.length; i++) {
            values[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
        return values;
    }

    public static int getDimensionPixelSize(@DimenRes int dimenId) {
        return DensityUtils.getDimensionPixelSize(ZNJApplication.getInstance().getContext(), dimenId);
    }

    public static int getScreenW() {
        return DensityUtils.getScreenWidthPixel(ZNJApplication.getInstance().getContext());
    }

    public static int getScreenH() {
        return DensityUtils.getScreenHeightPixel(ZNJApplication.getInstance().getContext());
    }

    public static Drawable getDrawable(@DrawableRes int drawableId) {
        return DrawableUtils.getDrawable(ZNJApplication.getInstance().getContext(), drawableId);
    }

    public static RealmHelper getRealmHelper() {
        return RealmHelper.getInstance();
    }

    public static void closeRealm() {
        RealmHelper.getInstance().close();
    }

    public static Drawable makeLine(@ColorRes int colorId, @DimenRes int strokeWidthId) {
        return DrawableUtils.makeLine(getDimensionPixelSize(strokeWidthId), resolveColor(colorId));
    }

    /**
     * Blends each ARGB channel linearly and truncates toward zero; for example, black to white at
     * 0.5 gives 0 + 255 * 0.5 = 127.5, so 127 per color channel. The fraction is not clamped, so
     * values outside 0 to 1 can push channels past 0 to 255.
     */
    public static int getAnimatedColor(int color1, int color2, float fraction) {
        final int alpha1 = Color.alpha(color1);
        final int red1 = Color.red(color1);
        final int green1 = Color.green(color1);
        final int blue1 = Color.blue(color1);

        final int alpha2 = Color.alpha(color2);
        final int red2 = Color.red(color2);
        final int green2 = Color.green(color2);
        final int blue2 = Color.blue(color2);

        final int alpha = (int) (alpha1 + (alpha2 - alpha1) * fraction);
        final int red = (int) (red1 + (red2 - red1) * fraction);
        final int green = (int) (green1 + (green2 - green1) * fraction);
        final int blue = (int) (blue1 + (blue2 - blue1) * fraction);

        return Color.argb(alpha, red, green, blue);
    }

    /**
     * When edit is null the input method service is still looked up but nothing is hidden.
     */
    public static void hideSoftInputFromWindow(Context context, EditText edit) {
        InputMethodManager inputMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (edit != null) {
            inputMgr.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        }
    }

    /**
     * Returns the sign given by Double.compare, which orders NaN above every other value and equal
     * to itself, and puts -0.0 below 0.0; -1 is returned only if the compare throws.
     */
    public static int compareTwoDoubleSign(double d1, double d2) {
        int value = -1;
        try {
            value = Double.compare(d1, d2);
        } catch (Exception ex) {
        }
        return value;
    }

    public static File getExternalImgFilesDir() {
        return StorageUtils.getExternalImgFilesDir(ZNJApplication.getInstance().getContext());
    }

    /**
     * Hashes the string's bytes in the platform default charset, reads the 16 digest bytes as a
     * signed number, takes its absolute value and prints it in base 36, so output length varies
     * and carries no leading zeros.
     */
    public static String generate(String value) {
        byte[] digestBytes = null;
        try {
            MessageDigest md = MessageDigest.getInstance(HASH_ALGORITHM);
            md.update(value.getBytes());
            digestBytes = md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return new BigInteger(digestBytes).abs().toString(RADIX);
    }

    public static List<String> parserStr(String val) {
        return parserStr(val, ",");
    }

    /**
     * 按分隔符拆分字符串，忽略空项
     */
    public static List<String> parserStr(String val, String split) {
        List<String> res = new ArrayList<>();
        if(StringUtils.isEmpty(val)) {
            return res;
        }
        String[] arr = val.split(split);
        for(int i = 0; i <arr.length; i++) {
            if(StringUtils.isEmpty(arr[i])) {
                continue;
            }
            res.add(arr[i]);
        }
        return res;
    }

    /**
     * 逗号分隔字符串
     */
    public static List<Integer> convetIntegers(String val) {
        return convetIntegers(val, ",");
    }

    /**
     * 按分隔符拆分字符串并转为整数，忽略空项
     */
    public static List<Integer> convetIntegers(String val, CharSequence regex) {
        List<Integer> res = new ArrayList<>();
        if(StringUtils.isEmpty(val)) {
            return res;
        }
        String[] arr = val.split(regex.toString());
        for(int i = 0; i <arr.length; i++) {
            if(StringUtils.isEmpty(arr[i])) {
                continue;
            }
            res.add(Integer.valueOf(arr[i]));
        }
        return res;
    }

    public static BabushkaText.Piece createPiece(@NonNull String text, @ColorRes int colorId, @DimenRes int sizeId) {
        return new BabushkaText.Piece.Builder(text)
                .textColor(resolveColor(colorId))
                .textSize(getDimensionPixelSize(sizeId))
                .build();
    }

    public static <T> T convertJsonToObject(@NonNull String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }

    public static <T> T convertJsonToObject(@NonNull String json, Type typeOfT) {
        return new Gson().fromJson(json, typeOfT);
    }

    public static boolean hasPattern() {
        String patternSha1 = SharedPreferenceManager.instance().getPatternSha1();
        return !StringUtils.isEmpty(patternSha1);
    }

    public static boolean hasFingerPrintPassword() {
        return SharedPreferenceManager.instance().getHasFingerPrintPassword();
    }

    public static void remvoeRemainUnlockCount() {
        SharedPreferenceManager.instance().removeRemainUnlockCount();
    }

    /**
     * Unlike parserStr, empty input gives null rather than an empty list, and empty middle entries
     * are kept: "a,,b" gives "a", "", "b", while a trailing comma in "a,b," yields only "a" and
     * "b". The no-comma shortcut returns the same single item that split would.
     */
    public static List<String> slipStringByDh(String orginStr){
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(orginStr)){
            return  null;
        }
        if (!orginStr.contains(",")){
            list.add(orginStr);
            return list;
        }
        String[] array = orginStr.split(",");
        for (String s:array){
            list.add(s);
        }
        return list;
    }

    /**
     * Returns the text after the first "nid=" up to the next '&', so "x?nid=42&t=1" gives "42" and
     * a string ending in "nid=" gives an empty string. The search is a plain substring match, so a
     * key like "snid=" also matches; a null result throws.
     */
    public static String getChinaIdBySlip(String result){
        String nid = "nid=";
        if (!result.contains(nid)){
            return null;
        }
        int k = result.indexOf(nid);
        String str = result.substring(k+nid.length());
        String[] arr = str.split("&");
        return arr[0];
    }

    /**
     * 设置字符串中指定字体颜色和大小
     * @param text 内容
     * @param editText 需要变色的文字
     * @param textSizePX 变色文字的大小，0 表示不设置
     * @param otherColor  其余文字的颜色，0 表示不设置
     * @param targetColor 变色文字的颜色
     * @param isTextbold 变色文字是否加粗
     */
    public static SpannableStringBuilder textColorSpannable(String text,String editText,int textSizePX,int otherColor, int targetColor, boolean isTextbold){

        // Only the first occurrence of editText is styled; for text "共3件" and editText "3", start
        // is 1 and end is 2. An absent editText makes start -1, and the text is returned unstyled.
        int start = text.indexOf(editText);
        int end = start + editText.length();
        SpannableStringBuilder textColor = new SpannableStringBuilder(text);
        if (start < 0 || end < 0 ) {
            return textColor;
        }

        if (textSizePX > 0){
            AbsoluteSizeSpan textSPan = new AbsoluteSizeSpan(textSizePX);
            textColor.setSpan(textSPan,start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (isTextbold){
            textColor.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // A color of 0 means skip, so fully transparent black cannot be chosen as the surrounding
        // color; when set, it covers the ranges before start and after end, leaving the target
        // range to targetColor.
        if (otherColor != 0){
            ForegroundColorSpan foregroundColorSpan0 = new ForegroundColorSpan(otherColor);

            textColor.setSpan(foregroundColorSpan0, 0, start , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        // The target color is always applied, even when size and bold are skipped.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(targetColor);
        textColor.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (otherColor != 0){
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(otherColor);

            textColor.setSpan(foregroundColorSpan1, end, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        return textColor;
    }

    /**
     * 只改变指定文字的颜色，其余文字保持原色
     */
    public static SpannableStringBuilder setColorSpannable(String text,String editText,int textSizePX,int targetColor, boolean isTextbold){


        // Passing 0 for the surrounding color leaves text outside the match with the view's own
        // color.
        return textColorSpannable(text,editText,textSizePX,0,targetColor,isTextbold);
    }

    /**
     * Builds str1 in a blue color followed by str0 in plain text; with empty str1 only str0 is
     * returned.
     */
    public static SpannableStringBuilder setAttributeStr(String str0,String str1) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        if (TextUtils.isEmpty(str1)){
            return (SpannableStringBuilder) spannableString.append(str0);
        }
        spannableString.append(str1);
        // The span is exclusive at both ends, so the str0 appended after it does not take on the
        // blue color.
        spannableString.setSpan(new ForegroundColorSpan(resolveColor(R.color.color_3982f6_bule)), 0, str1.length() + 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString.append(str0);
    }

    /**
     * Reads the whole stream into memory in 4 KB chunks until read returns -1, then closes both
     * streams, so the caller's stream must not be used afterwards.
     */
    public static byte[] readInputStream(InputStream inStream) throws Exception{
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024*4];
        int len = 0;
        while((len=inStream.read(buffer)) !=-1 ){
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inStream.close();
        return outStream.toByteArray();
    }

    /**
     * solidColorId is a color resource, and the radius is given in dp and converted to pixels
     * before the rounded drawable is built.
     */
    public static Drawable getDrawableCorner(Context context, int solidColorId, int radiusDp){
        return DrawableUtils.makeRoundDrawable(resolveColor(solidColorId), DensityUtils.dpToPixel(context, radiusDp), AwesomeTextView.ViewGroupPosition.SOLO);
    }

    /**
     * Only the radius is converted from dp to pixels here; strokeDp is passed on as given.
     */
    public static Drawable getDrawableStroke(Context context, int solidColorId, int strokeColorId, int strokeDp, int radiusDp){
        return DrawableUtils.makeRoundDrawable(resolveColor(solidColorId), resolveColor(strokeColorId), strokeDp, DensityUtils.dpToPixel(context, radiusDp), AwesomeTextView.ViewGroupPosition.SOLO);
    }

    /**
     * Hides the keyboard only when the activity has a focused view, using that view's window
     * token.
     */
    public static void hideSoftInputFromWindow(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Uses the decor view's window token, so it works even when no view in the activity has focus.
     */
    public static void hideSoftKeyBoard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
                .getWindowToken(), 0);
    }

    /**
     * toggleSoftInput flips the keyboard state, so this hides a keyboard that is shown but shows
     * one that is hidden.
     */
    public static void hideSoftInputWindow(Context context) {
        InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    public static void hideSoftInputWindow(Context context,View view) {
        InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),0);
    }

    /**
     * Also a toggle, so calling it while the keyboard is already shown hides it.
     */
    public static void showSoftInputWindow(Context context) {
        InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showSoftInputWindow(Context context,EditText editText) {
        InputMethodManager inputManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard generally appears only if editText has input focus when this is called.
        inputManager.showSoftInput(editText, 0);
    }

    /**
     * If min is greater than max the result is always max; clamp(5, 0, 3) gives 3 and clamp(-2, 0,
     * 3) gives 0.
     */
    public static int clamp(int value, int min, int max) {
        return Math.min(max, Math.max(min, value));
    }

    /**
     * The request blurs the decoded image with the given iteration count and radius; passing the
     * view's current controller as the old one lets Fresco reuse it. Any exception, such as a null
     * URL, is printed and the view keeps its previous image.
     */
    public static void loadImage(final String imageUrl, final SimpleDraweeView parent, int iterationsValue, int blurValue) {
        try {
            Uri uri = Uri.parse(imageUrl);
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(uri)
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(iterationsValue, blurValue))
                    .build();

            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                    .setOldController(parent.getController());
            builder.setImageRequest(request);
            parent.setController(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示：参加抢购活动成功后的温馨提示
     */
    public static void showSetSnapUpSuccessTips() {
        String bottomText = getString(R.string.product_detail_purchase_setting_tips_1);
        String subText = getString(R.string.product_detail_purchase_setting_tips_2);
        ToastUtil.showCustomView(bottomText, subText);
    }

    public static void showObtainAllCouponsSuccessTips() {
        String bottomText = getString(R.string.coupons_otain_all_tips_1);
        String subText = getString(R.string.coupons_otain_all_tips_2);
        ToastUtil.showCustomView(bottomText, subText);
    }

    /**
     * 显示抢购开始通知
     */
    public static void showSanpupNotification(Context context, int id, String message) {
        // The goods id serves as the intent extra, the PendingIntent request code and the
        // notification id, so each goods item gets its own notification and FLAG_UPDATE_CURRENT
        // only refreshes the extras of that item's existing PendingIntent.
        DefaultNotificationFactory notificationFactory = new DefaultNotificationFactory(context);
        Intent goodsDetail = new Intent(context, GoodsDetailActivity.class);
        goodsDetail.putExtra("intent_key_goods_id", id);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, goodsDetail, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationFactory.showSnapupRemindNotification(id, pendingIntent, message);
    }

    // 距上次调用不少于 MIN_CLICK_DELAY_TIME 毫秒时返回 true
    public static boolean isFastClick() {
        // The stored time is updated on every call, whatever the result, so calls 600 ms apart
        // keep returning false until a gap of 1000 ms or more occurs.
        long currentTime = System.currentTimeMillis();
        long timeDelta = currentTime - lastClickTime;
        boolean result = timeDelta >= MIN_CLICK_DELAY_TIME;
        lastClickTime = currentTime;
        return result;
    }

    /**
     * Prefixes a yuan sign and scales only that first character by scale, so a scale of 0.6 draws
     * the sign at 60 percent of the view's text size while the amount keeps full size.
     */
    public static void setupMoneyTextView(@NonNull TextView textView, String moneyStr, float scale) {
        SpannableString msp = new SpannableString("¥"+moneyStr);
        msp.setSpan(new RelativeSizeSpan(scale),0,1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(msp);
    }

    public static void updateTimeStamp(long timeStamp) {
        SharedPreferenceManager.instance().setTimeStamp(timeStamp);
    }

    public static long getTimeStamp() {
        return SharedPreferenceManager.instance().getTimeStamp();
    }

    /**
     * Maps 0 to male, 1 to female and 2 to withheld; any other value gives the unknown label.
     */
    public static String getGenderName(int gender) {
        switch (gender) {
            case 0:
                return "男";
            case 1:
                return "女";
            case 2:
                return "保密";
            default:return "未知";
        }
    }
}
