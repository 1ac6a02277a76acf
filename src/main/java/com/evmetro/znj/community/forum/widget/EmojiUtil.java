/*
 * Turns bracketed emoji tags such as "[哈哈]" in forum text into inline image spans, and builds
 * styled title text for post lists. Two parallel static arrays pair each drawable with its tag.
 * generateEmojis joins them into the shared emojiList, and the three rendering methods scan that
 * list for each regex match. Rendering decodes the drawable, sizes it with dip2px (and zoomImg on
 * some paths), and sets an image span over the tag's characters, so the raw text stays in the
 * buffer but is drawn as a picture. handlerEmojiText and getGbLimitStrings can also colour regex
 * matches red after the emoji pass.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtil {

    /**
     * Drawable for each emoji, paired by index with EmojiTextArray: the tag at position i is drawn
     * with the resource at position i. Both arrays must keep the same length and order, because
     * generateEmojis walks this array's length and reads the text array at the same index.
     */
    public static final int[] EmojiResArray = {
            R.drawable.f400,
            R.drawable.f401,
            R.drawable.f402,
            R.drawable.f403,
            R.drawable.f404,
            R.drawable.f405,
            R.drawable.f406,
            R.drawable.f407,
            R.drawable.f408,
            R.drawable.f409,
            R.drawable.f410,
            R.drawable.f411,
            R.drawable.f412,
            R.drawable.f413,
            R.drawable.f414,
            R.drawable.f415,
            R.drawable.f416,
            R.drawable.f417,
            R.drawable.f418,
            R.drawable.f419,
            R.drawable.f420,
            R.drawable.f421,
            R.drawable.f422,
            R.drawable.f423,
            R.drawable.f500,
            R.drawable.f501,
            R.drawable.f502,
            R.drawable.f503,
            R.drawable.f504,
            R.drawable.f505,
            R.drawable.f506,
            R.drawable.f507,
            R.drawable.f508,
            R.drawable.f509,
            R.drawable.f510,
            R.drawable.f511,
            R.drawable.f512,
            R.drawable.f513,
            R.drawable.f514,
            R.drawable.f515,
            R.drawable.f516,
            R.drawable.f517,
            R.drawable.f518,
            R.drawable.f519,
            R.drawable.f520,
            R.drawable.f521,
            R.drawable.f522,
            R.drawable.f523,
            R.drawable.f600,
            R.drawable.f601,
            R.drawable.f602,
            R.drawable.f603,
            R.drawable.f604,
            R.drawable.f605,
            R.drawable.f607,
            R.drawable.f608,
            R.drawable.f609,
            R.drawable.f611,
            R.drawable.f612,
            R.drawable.f613,
            R.drawable.f614,
            R.drawable.f615,
            R.drawable.f616,
            R.drawable.f617,
            R.drawable.f618,
            R.drawable.f619,
            R.drawable.f620,
            R.drawable.f621,
            R.drawable.f622,
            R.drawable.f623,
            R.drawable.f800,
            R.drawable.f801,
            R.drawable.f700,
            R.drawable.f701,
            R.drawable.f702,
            R.drawable.f703,
            R.drawable.f704,
            R.drawable.f705,
            R.drawable.f707,
            R.drawable.f709,
            R.drawable.f710,
            R.drawable.f711,
            R.drawable.f713,
            R.drawable.f714,
            R.drawable.f716,
            R.drawable.f717,
            R.drawable.f719,
            R.drawable.f720,
            R.drawable.f721,
            R.drawable.f722,
            R.drawable.f723,
            R.drawable.f802,
    };

    /**
     * Literal tags, brackets included, that the renderers compare against each whole regex match
     * and that containsKey checks. Respelling or moving an entry changes which image it shows.
     */
    public static final String[] EmojiTextArray = {
            "[爱你]",
        "[拜拜]",
        "[悲伤]",
        "[鄙视]",
        "[闭嘴]",
        "[馋嘴]",
        "[吃惊]",
        "[打哈气]",
        "[感冒]",
        "[鼓掌]",
        "[哈哈]",
        "[害羞]",
        "[汗]",
        "[呵呵]",
        "[黑线]",
        "[哼]",
        "[花心]",
        "[挤眼]",
        "[可爱]",
        "[可怜]",
        "[酷]",
        "[困]",
        "[懒得理你]",
        "[泪]",
        "[怒]",
        "[怒骂]",
        "[钱]",
        "[亲亲]",
        "[生病]",
        "[失望]",
        "[衰]",
        "[睡觉]",
        "[思考]",
        "[太开心]",
        "[偷笑]",
        "[吐]",
        "[挖鼻屎]",
        "[委屈]",
        "[嘻嘻]",
        "[嘘]",
        "[阴险]",
        "[疑问]",
        "[右哼哼]",
        "[晕]",
        "[左哼哼]",
        "[haha]",
        "[good]",
        "[不要]",
        "[来]",
        "[ok]",
        "[弱]",
        "[握手]",
        "[耶]",
        "[奥特曼]",
        "[伤心]",
        "[心]",
        "[蛋糕]",
        "[飞机]",
        "[干杯]",
        "[话筒]",
        "[蜡烛]",
        "[礼物]",
        "[绿丝带]",
        "[围脖]",
        "[围观]",
        "[音乐]",
        "[照相机]",
        "[钟]",
        "[浮云]",
        "[沙尘暴]",
        "[威武]",
        "[喜]",
        "[太阳]",
        "[微风]",
        "[鲜花]",
        "[下雨]",
        "[月亮]",
        "[顶]",
        "[肥皂]",
        "[男孩儿]",
        "[女孩儿]",
        "[草泥马]",
        "[兔子]",
        "[熊猫]",
        "[抓狂]",
        "[猪头]",
        "[给力]",
        "[互粉]",
        "[囧]",
        "[萌]",
        "[神马]",
        "[织]",
    };

    /**
     * Built once when the class loads; the rendering methods read this field directly rather than
     * going through getEmojiList.
     */
    private static ArrayList<Emoji> emojiList = EmojiUtil.generateEmojis();

    /**
     * Rebuilds the list only when the field is null; otherwise every call returns the same shared
     * instance, so a caller that changes it changes every later render.
     */
    public static ArrayList<Emoji> getEmojiList() {
        if (emojiList == null) {
            emojiList = EmojiUtil.generateEmojis();
        }
        return emojiList;
    }

    private static ArrayList<Emoji> generateEmojis() {
        ArrayList<Emoji> pagers = new ArrayList<Emoji>();

        // Loops over the drawable array's length, so a text array shorter than it would throw
        // ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < EmojiResArray.length; i++) {
            Emoji emoji = new Emoji();
            emoji.setImageUri(EmojiResArray[i]);
            emoji.setContent(EmojiTextArray[i]);
            pagers.add(emoji);
        }
        return pagers;
    }

    /**
     * Returns 2 whatever the source size in options and the requested width and height are.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
        }
        // 采样率固定为2
        return 2;
    }

    /**
     * Runs a two-pass decode. The first pass, with inJustDecodeBounds, only fills options with the
     * source size. The second decodes pixels at sample size 1, so the bitmap comes back at the
     * resource's decoded size and reqWidth and reqHeight do not shrink it.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        // 首先解码图片的尺寸
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        // 采样率固定为1
        options.inSampleSize = 1;
        // 解码bitmap对象
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example
        // 17 dp at density 2.75 is 46.75 + 0.5 = 47.25, which gives 47 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static void handlerEmojiText(TextView textView, CharSequence text, Context context) throws IOException {
        handlerEmojiText(textView, text, context, null);
    }

    /**
     * @param pattern 如果不为空，则为搜索出关键字，还需高亮显示
     */
    public static void handlerEmojiText(TextView textView, CharSequence text, Context context, String pattern) throws IOException {
        // Null or empty text returns at once and leaves whatever the TextView already shows.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);

        // The pattern is non-greedy and allows no whitespace, so "[哈哈][汗]" yields two matches
        // rather than one spanning both, and "[a b]" never matches.
        Pattern p = Pattern.compile("\\[(\\S+?)\\]");
        Matcher m = p.matcher(text);
        // For each match the list is searched linearly until a tag equal to the full match,
        // brackets included, is found; a tag with no match stays as plain text.
        while (m.find()) {
            java.util.Iterator<Emoji> ite = emojiList.iterator();
            String content = m.group();
            // 表情转换
            while (ite.hasNext()) {
                Emoji e = ite.next();
                if (content.equals(e.getContent())) {
                    // A bitmap is decoded for every match on every call and scaled by zoomImg to a
                    // 17 dp square. The span covers the tag's characters, so the text length and
                    // the offsets of later matches stay unchanged.
                    Bitmap b = BitmapFactory.decodeResource(context.getResources(), e.getImageUri());
                    spannable.setSpan(new VerticalImageSpan(context, zoomImg(b, dip2px(context, 17), dip2px(context, 17))), m.start(),
                            m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
            }
        }

        // Runs after the emoji pass over the same buffer. The keyword is compiled as a regular
        // expression, so characters such as '.' act as regex syntax, and matches are coloured red
        // even where they overlap emoji tags.
        if (!TextUtils.isEmpty(pattern)) {
            Matcher matcher = Pattern.compile(pattern).matcher(spannable);
            while (matcher.find()) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Util.resolveColor(R.color.font_color_e52f17_red));
                spannable.setSpan(colorSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        textView.setText(spannable);
    }

    /**
     * Same emoji pass as handlerEmojiText, but without the empty-text check or keyword
     * highlighting, and with a plain ImageSpan over the decoded drawable. The 14 dp size passed
     * down does not change the decode, as decodeSampledBitmapFromResource decodes at sample size
     * 1.
     */
    public static void handlerEmojiText1(TextView textView, String text, Context context) throws IOException {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        Pattern p = Pattern.compile("\\[(\\S+?)\\]");
        Matcher m = p.matcher(text);
        while (m.find()) {
            java.util.Iterator<Emoji> ite = emojiList.iterator();
            String content = m.group();
            // 表情转换
            while (ite.hasNext()) {
                Emoji e = ite.next();
                if (content.equals(e.getContent())) {
                    spannable.setSpan(
                            new ImageSpan(context,
                                    decodeSampledBitmapFromResource(context.getResources(), e.getImageUri(), dip2px(context, 14), dip2px(context, 14))),
                            m.start(),
                            m.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
            }
        }

        textView.setText(spannable);
    }

    /**
     * Like handlerEmojiText1, but it requests 32 dp and appends the result to the TextView's
     * existing text instead of replacing it, so repeated calls build up.
     */
    public static void appendEmojiText(TextView textView, String text, Context context) throws IOException {

        SpannableStringBuilder spannable = new SpannableStringBuilder(text);  
        Pattern p = Pattern.compile("\\[(\\S+?)\\]");
        Matcher m = p.matcher(text);
        while (m.find()) {
            java.util.Iterator<Emoji> ite = emojiList.iterator();
            String content = m.group();
            // 表情转换
            while (ite.hasNext()) {
                Emoji e = ite.next();
                if (content.equals(e.getContent())) {
                    spannable.setSpan(
                            new ImageSpan(context,
                                    decodeSampledBitmapFromResource(context.getResources(), e.getImageUri(), dip2px(context, 32), dip2px(context, 32))),
                            m.start(),
                            m.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
            }
        }

        textView.append(spannable);
    }

    /**
     * 缩放图片
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        // Scale factors are worked out per axis, so the aspect ratio is lost when the target shape
        // differs from the source; a 102x102 bitmap scaled to 51x51 gets 0.5 on both axes.
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // createBitmap applies this matrix to the whole source with filtering turned on, and its
        // result is returned as is.
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    /**
     * Exact, case-sensitive comparison against the tag array, brackets included: "[哈哈]" gives
     * true, "哈哈" gives false, and a null key gives false.
     */
    public static boolean containsKey(String key){
        for(int i = 0;i < EmojiTextArray.length;i ++){
            if(EmojiTextArray[i].equals(key)){
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a post-list title in this order: blue template text, an optional left icon, an
     * optional right icon, the content, and then red highlighting of pattern matches across
     * everything appended. Passing -1 for mGbLeft or mGbRight skips that icon.
     */
    public static SpannableStringBuilder getGbLimitStrings(Context mContext, String mContent, String mTemplate, int mGbLeft, int mGbRight, String pattern, TextView textView) {
        //对帖子列表内分区标题显示的处理
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int mWidth = Util.getDimensionPixelSize(R.dimen.dp_15), mHeight = Util.getDimensionPixelSize(R.dimen.dp_15);
        // Character offset where the next image span begins; it grows by the length of each piece
        // already styled.
        int start = 0;

        //处理分区

        if (!TextUtils.isEmpty(mTemplate)) {
            spannableStringBuilder.append(mTemplate);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Util.resolveColor(R.color.color_3982f6_bule));
            spannableStringBuilder.setSpan(colorSpan, 0, 0 + mTemplate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            start += mTemplate.length();
        }

        //处理个别活动标识
        if (mGbLeft != -1) {
            // Placeholder characters give the image span text to cover; the span draws the left
            // icon over them at 15 dp by 15 dp.
            String stringIcon = "icon";

            spannableStringBuilder.append(stringIcon);
            Bitmap currentDrawable = BitmapFactory.decodeResource(mContext.getResources(), mGbLeft);

            // If the resource does not decode to a bitmap, no span is set, the placeholder word
            // shows as plain text, and start is not advanced.
            if (currentDrawable != null) {
                spannableStringBuilder.setSpan(new VerticalImageSpan(mContext, zoomImg(currentDrawable, mWidth, mHeight)),
                        start, start + stringIcon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                start += stringIcon.length();
            }
        }
        if (mGbRight != -1) {
            String stringIcon = "icon";

            spannableStringBuilder.append(stringIcon);
            Bitmap currentDrawable = BitmapFactory.decodeResource(mContext.getResources(), mGbRight);

            if (currentDrawable != null) {
                // The right icon is drawn at 24 dp by 13 dp instead of the left icon's square
                // size.
                int mWidth2 = Util.getDimensionPixelSize(R.dimen.dp_24), mHeight2 = Util.getDimensionPixelSize(R.dimen.dp_13);
                spannableStringBuilder.setSpan(new VerticalImageSpan(mContext, zoomImg(currentDrawable, mWidth2, mHeight2)),
                        start, start + stringIcon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }

        spannableStringBuilder.append(mContent);

        //处理删除、隐藏、审核文字
        if (!TextUtils.isEmpty(pattern)) {
            // The pattern runs over the whole builder, so matches inside the template or the
            // placeholder text are coloured as well; the string is compiled as a regular
            // expression.
            Matcher matcher = Pattern.compile(pattern).matcher(spannableStringBuilder);
            while (matcher.find()) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Util.resolveColor(R.color.font_color_e52f17_red));
                spannableStringBuilder.setSpan(colorSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        //处理结束

        return spannableStringBuilder;
    }
}
