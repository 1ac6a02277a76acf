/*
 * Maps bracketed face codes such as "[爱你]" to drawable resources and shows them inline as 15dp
 * image spans, both when a user picks a face from a four-page picker and when stored text
 * containing codes is displayed. initFaceViewPager builds the picker: each page is a GridView over
 * one faceResN array, and a tap appends the paired faceCodeN string to the EditText with an image
 * span laid over it, so the text keeps the code while showing the picture. setFacePic and
 * setFacePicLimit scan text with a regex, look each match up through getFaceResId and attach
 * spans; the Limit variants first prepend placeholder words for up to two leading icons, and the
 * overloads taking lightKey also colour a keyword. The blur helpers load an image into a Fresco
 * SimpleDraweeView with a box-blur postprocessor.
 */
package com.evmetro.znj.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.MyImageSpan;
import com.evmetro.znj.community.forum.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 讨论区表情工具类
 */
public class GbForumFaceUtil {


    // 发表讨论区表情加载
    public static Integer[] faceRes1 = {R.drawable.f400, R.drawable.f401, R.drawable.f402,
            R.drawable.f403, R.drawable.f404, R.drawable.f405, R.drawable.f406, R.drawable.f407,
            R.drawable.f408, R.drawable.f409, R.drawable.f410, R.drawable.f411, R.drawable.f412,
            R.drawable.f413, R.drawable.f414, R.drawable.f415, R.drawable.f416, R.drawable.f417,
            R.drawable.f418, R.drawable.f419, R.drawable.f420, R.drawable.f421, R.drawable.f422,
            R.drawable.f423};

    /**
     * Parallel to faceRes1: index i in both arrays names the same face, and the first picker page
     * and getFaceResId depend on that pairing, so both arrays must keep the same length and order
     * (24 entries each).
     */
    public static String[] faceCode1 = {"[爱你]", "[拜拜]", "[悲伤]", "[鄙视]",
            "[闭嘴]", "[馋嘴]", "[吃惊]", "[打哈气]", "[感冒]", "[鼓掌]",
            "[哈哈]", "[害羞]", "[汗]", "[呵呵]", "[黑线]", "[哼]",
            "[花心]", "[挤眼]", "[可爱]", "[可怜]", "[酷]", "[困]",
            "[懒得理你]", "[泪]"};

    /**
     * Drawables for the second picker page, paired by index with faceCode2.
     */
    public static Integer[] faceRes2 = {R.drawable.f500, R.drawable.f501, R.drawable.f502,
            R.drawable.f503, R.drawable.f504, R.drawable.f505, R.drawable.f506, R.drawable.f507,
            R.drawable.f508, R.drawable.f509, R.drawable.f510, R.drawable.f511, R.drawable.f512,
            R.drawable.f513, R.drawable.f514, R.drawable.f515, R.drawable.f516, R.drawable.f517,
            R.drawable.f518, R.drawable.f519, R.drawable.f520, R.drawable.f521, R.drawable.f522,
            R.drawable.f523};

    /**
     * Codes are matched as exact, case-sensitive strings including the brackets, so "[haha]" here
     * resolves but "[HAHA]" does not.
     */
    public static String[] faceCode2 = {"[怒]", "[怒骂]", "[钱]", "[亲亲]", "[生病]",
            "[失望]", "[衰]", "[睡觉]", "[思考]", "[太开心]", "[偷笑]",
            "[吐]", "[挖鼻屎]", "[委屈]", "[嘻嘻]", "[嘘]", "[阴险]",
            "[疑问]", "[右哼哼]", "[晕]", "[左哼哼]", "[haha]", "[good]", "[不要]"};

    /**
     * The drawable numbers skip values (no f606 or f610) and end with f800 and f801, so the
     * pairing with faceCode3 is purely by array position, not by file number.
     */
    public static Integer[] faceRes3 = {R.drawable.f600, R.drawable.f601, R.drawable.f602,
            R.drawable.f603, R.drawable.f604, R.drawable.f605, R.drawable.f607, R.drawable.f608,
            R.drawable.f609, R.drawable.f611, R.drawable.f612, R.drawable.f613, R.drawable.f614,
            R.drawable.f615, R.drawable.f616, R.drawable.f617, R.drawable.f618, R.drawable.f619,
            R.drawable.f620, R.drawable.f621, R.drawable.f622, R.drawable.f623, R.drawable.f800,
            R.drawable.f801
    };

    /**
     * Parallel to faceRes3, 24 entries each.
     */
    public static String[] faceCode3 = {"[来]", "[ok]", "[弱]", "[握手]", "[耶]", "[奥特曼]",
            "[伤心]", "[心]", "[蛋糕]", "[飞机]", "[干杯]", "[话筒]", "[蜡烛]", "[礼物]",
            "[绿丝带]", "[围脖]", "[围观]", "[音乐]", "[照相机]", "[钟]", "[浮云]", "[沙尘暴]", "[威武]", "[喜]"};

    /**
     * The fourth page holds 20 faces rather than 24.
     */
    public static Integer[] faceRes4 = {R.drawable.f700, R.drawable.f701, R.drawable.f702,
            R.drawable.f703, R.drawable.f704, R.drawable.f705, R.drawable.f707,
            R.drawable.f709, R.drawable.f710, R.drawable.f711,
            R.drawable.f713, R.drawable.f714, R.drawable.f716, R.drawable.f717,
            R.drawable.f719, R.drawable.f720, R.drawable.f721, R.drawable.f722,
            R.drawable.f723, R.drawable.f802
    };

    /**
     * Parallel to faceRes4, 20 entries each; getFaceResId searches this table last.
     */
    public static String[] faceCode4 = {"[太阳]", "[微风]", "[鲜花]", "[下雨]", "[月亮]", "[顶]"
            , "[肥皂]", "[男孩儿]", "[女孩儿]", "[草泥马]", "[兔子]", "[熊猫]", "[抓狂]"
            , "[猪头]", "[给力]", "[互粉]", "[囧]", "[萌]", "[神马]", "[织]"};


    /**
     * 初始化表情布局
     *
     * @param context
     * @param viewPager
     */
    public static void initFaceViewPager(final Context context, ViewPager viewPager, final EditText editText, ViewPager.OnPageChangeListener mOnPageChangeListener) {
        // 底部表情选择面板绑定数据
        List<View> views = new ArrayList<View>();
        // Builds four grid pages, binds each to one resource array, wires a tap handler that
        // appends the matching code to editText, then hands the pages to viewPager through an
        // adapter that keeps all four views alive for the life of the pager.
        LayoutInflater inflater = LayoutInflater.from(context);

        // Grids are inflated with no parent, so they stay detached until the pager adapter's
        // instantiateItem adds them.
        GridView gv_face1 = (GridView) inflater.inflate(R.layout.face_gridview1, null);
        GridView gv_face2 = (GridView) inflater.inflate(R.layout.face_gridview2, null);
        GridView gv_face3 = (GridView) inflater.inflate(R.layout.face_gridview3, null);
        GridView gv_face4 = (GridView) inflater.inflate(R.layout.face_gridview3, null);

        // Each map carries only the "image" key; SimpleAdapter binds that Integer resource id into
        // R.id.face_imageview of face_item, so grid position i shows faceRes1[i] and the tap
        // handler can use the position as the array index.
        List<Map<String, Object>> faceList = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < faceRes1.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", faceRes1[i]);
            faceList.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(context, faceList,
                R.layout.face_item, new String[]{"image"},
                new int[]{R.id.face_imageview});
        gv_face1.setAdapter(simpleAdapter);
        gv_face1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The picture is decoded again on every tap and scaled to a 15dp square, the same
                // size setFacePic uses when rendering stored text, so picked and displayed faces
                // look alike.
                Bitmap bmp1 = BitmapFactory.decodeResource(context.getResources(), faceRes1[position % faceRes1.length]);
                VerticalImageSpan imageSpan = new VerticalImageSpan(context, GbForumFaceUtil.zoomImg(bmp1, dip2px(context, 15),
                        dip2px(context, 15)));
                // The span covers the whole code string, so the EditText holds the characters
                // "[爱你]" under the picture; reading its text back yields plain codes that
                // setFacePic can later turn into images again. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
                // typed at either edge out of the span.
                SpannableString spannableString = new SpannableString(faceCode1[position]);
                spannableString.setSpan(imageSpan, 0, faceCode1[position].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // append always adds at the end of the text, not at the cursor position.
                editText.append(spannableString);

            }

        });
        // The second, third and fourth pages repeat the same build-and-tap steps, each with its
        // own resource and code array pair.
        List<Map<String, Object>> faceList2 = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < faceRes2.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", faceRes2[i]);
            faceList2.add(map);
        }
        SimpleAdapter simpleAdapter2 = new SimpleAdapter(context, faceList2,
                R.layout.face_item, new String[]{"image"},
                new int[]{R.id.face_imageview});
        gv_face2.setAdapter(simpleAdapter2);
        gv_face2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Bitmap bmp1 = BitmapFactory.decodeResource(context.getResources(), faceRes2[position % faceRes1.length]);
                VerticalImageSpan imageSpan = new VerticalImageSpan(context, GbForumFaceUtil.zoomImg(bmp1, dip2px(context, 15),
                        dip2px(context, 15)));
                SpannableString spannableString = new SpannableString(faceCode2[position]);
                spannableString.setSpan(imageSpan, 0, faceCode2[position].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                editText.append(spannableString);

            }

        });

        List<Map<String, Object>> faceList3 = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < faceRes3.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", faceRes3[i]);
            faceList3.add(map);
        }

        SimpleAdapter simpleAdapter3 = new SimpleAdapter(context, faceList3,
                R.layout.face_item, new String[]{"image"},
                new int[]{R.id.face_imageview});
        gv_face3.setAdapter(simpleAdapter3);
        gv_face3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Bitmap bmp1 = BitmapFactory.decodeResource(context.getResources(), faceRes3[position % faceRes3.length]);
                VerticalImageSpan imageSpan = new VerticalImageSpan(context, GbForumFaceUtil.zoomImg(bmp1, dip2px(context, 15),
                        dip2px(context, 15)));
                SpannableString spannableString = new SpannableString(faceCode3[position]);
                spannableString.setSpan(imageSpan, 0, faceCode3[position].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                editText.append(spannableString);

            }

        });

        List<Map<String, Object>> faceList4 = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < faceRes4.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", faceRes4[i]);
            faceList4.add(map);
        }
        SimpleAdapter simpleAdapter4 = new SimpleAdapter(context, faceList4,
                R.layout.face_item, new String[]{"image"},
                new int[]{R.id.face_imageview});
        gv_face4.setAdapter(simpleAdapter4);
        gv_face4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Bitmap bmp1 = BitmapFactory.decodeResource(context.getResources(), faceRes4[position % faceRes4.length]);
                VerticalImageSpan imageSpan = new VerticalImageSpan(context, GbForumFaceUtil.zoomImg(bmp1, dip2px(context, 15),
                        dip2px(context, 15)));
                SpannableString spannableString = new SpannableString(faceCode4[position]);
                spannableString.setSpan(imageSpan, 0, faceCode4[position].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                editText.append(spannableString);

            }

        });


        // The order of adding sets the page order: page index 0 to 3 corresponds to faceRes1 to
        // faceRes4.
        views.add(gv_face1);
        views.add(gv_face2);
        views.add(gv_face3);
        views.add(gv_face4);

        // The list owns all four page views; instantiateItem adds a view only when it has no
        // parent and destroyItem removes it only when it has one, so a view is never added to the
        // pager twice, which would make addView throw.
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                if (views.get(position).getParent() != null) {
                    ((ViewPager) container).removeView(views.get(position));
                }
            }

            @Override
            public Object instantiateItem(View container, int position) {
                if (views.get(position).getParent() == null) {
                    ((ViewPager) container).addView(views.get(position));
                }
                return views.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the page view itself as the key object, so an identity
                // comparison is enough.
                return arg0 == arg1;
            }

        });

        // The caller's listener is installed last; setOnPageChangeListener replaces any listener
        // already set on the pager.
        viewPager.setOnPageChangeListener(mOnPageChangeListener);
    }


    /**
     * zoomImg 图片缩放
     *
     * @return 缩放后的图片
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        // Scales bm to exactly newWidth by newHeight with separate factors per axis, so the aspect
        // ratio is not kept: a 60x30 bitmap zoomed to 45x45 gets factors 0.75 and 1.5.
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // Passing the matrix to createBitmap with filter set to true applies the scale with
        // smoothing and yields the resized bitmap.
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newBm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);


        return newBm;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // density is pixels per dp; adding 0.5 before the int cast rounds to the nearest pixel,
        // e.g. 15dp at density 1.5 gives 22.5 + 0.5 = 23, and at density 2.75 gives 41.25 + 0.5 =
        // 41.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Appends emotionName with the given resource's picture spanned over it, the same result as a
     * picker tap; nothing checks that the name and resource belong together.
     */
    public static void setPic(Context context, int resource, String emotionName, EditText edit) {
        Bitmap bmp1 = BitmapFactory.decodeResource(context.getResources(), resource);
        VerticalImageSpan imageSpan = new VerticalImageSpan(context, GbForumFaceUtil.zoomImg(bmp1, dip2px(context, 15),
                dip2px(context, 15)));
        SpannableString spannablestring = new SpannableString(emotionName);
        spannablestring.setSpan(imageSpan, 0, emotionName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        edit.append(spannablestring);

    }

    /**
     * 将 表情符号转为 表情图 *
     */
    public static Spannable setFacePic(Context context,
                                       String message) {
        // Matches "[" then one or more ASCII letters, digits or CJK ideographs in U+4E00 to
        // U+9FA5, then "]", so "[haha]" and "[爱你]" match while "[]" and "[a b]" do not.
        String zhengze = "\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]";
        Pattern sinaPatten = Pattern.compile(zhengze);
        // Spans go on a copy of message; because no characters are inserted, matcher offsets on
        // message line up with the builder.
        SpannableStringBuilder sb = new SpannableStringBuilder(message);
        Bitmap bm = null;
        Matcher m = sinaPatten.matcher(message);
        while (m.find()) {
            String tempText = m.group();
            // Bracketed text that is in no table, such as "[abc]", gives -1 and stays as plain
            // text.
            int resId = getFaceResId(tempText);
            if (resId != -1) {
                bm = BitmapFactory.decodeResource(context.getResources(),
                        resId);
                VerticalImageSpan vis = new VerticalImageSpan(context, GbForumFaceUtil.zoomImg(bm, dip2px(context, 15),
                        dip2px(context, 15)));
                // m.start() plus the match length equals m.end(), so the span covers exactly the
                // matched code.
                sb.setSpan(
                        vis,
                        m.start(),
                        m.start() + tempText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }

        return sb;
    }

    /**
     * 设置表情，限制有icon限制图片
     *
     * @param context
     * @param message
     * @param iconphoto 图标
     * @param iconphotoliving 直播显示
     * @return
     */
    public static Spannable setFacePicLimit(Context context,
                                            String message, int iconphoto, int iconphotoliving) {
        // Same face pattern as setFacePic; the placeholder word "icon" contains no brackets, so it
        // can never be taken for a face.
        String zhengze = "\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]";
        String icon = "";
        Pattern sinaPatten = Pattern.compile(zhengze);
        StringBuffer bf = new StringBuffer();
        // Each requested icon (resource id other than -1) adds the word "icon" and a space ahead
        // of message; the image span later covers the four letters and the space separates it from
        // what follows. With both icons and message "hi" the text becomes "icon icon hi".
        if (iconphoto != -1) {
            icon = "icon";
            bf.append(icon);
            bf.append(" ");
        }
        if (iconphotoliving != -1) {
            icon = "icon";
            bf.append(icon);
            bf.append(" ");
        }
        bf.append(message);
        SpannableStringBuilder sb = new SpannableStringBuilder(bf.toString());

        Bitmap bitmapphoto = null;
        // Tracks where the next icon placeholder starts: in the "icon icon hi" example the first
        // span covers [0,4), indext then moves by 4 and by 1 for the space to 5, and the second
        // span covers [5,9).
        int indext = 0;
        if (iconphoto != -1) {
            bitmapphoto = BitmapFactory.decodeResource(context.getResources(),
                    iconphoto);
            if (bitmapphoto != null) {
                // Icons are scaled with createScaledBitmap to the same 15dp square as the faces so
                // both sit evenly in a line.
                Bitmap photorcbitmap = Bitmap.createScaledBitmap(bitmapphoto,
                        dip2px(context, 15), dip2px(context, 15), true);
                MyImageSpan imageSpan = new MyImageSpan(context, photorcbitmap);
                sb.setSpan(imageSpan, indext, indext + icon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                indext += icon.length();
            }
            indext++;
        }

        if (iconphotoliving != -1) {
            bitmapphoto = BitmapFactory.decodeResource(context.getResources(),
                    iconphotoliving);
            if (bitmapphoto != null) {
                Bitmap photorcbitmap = Bitmap.createScaledBitmap(bitmapphoto,
                        dip2px(context, 15), dip2px(context, 15), true);
                MyImageSpan imageSpan = new MyImageSpan(context, photorcbitmap);
                sb.setSpan(imageSpan, indext, indext + icon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Faces are searched in the combined string rather than in message, so match offsets
        // already include the icon prefix and line up with sb.
        Matcher m = sinaPatten.matcher(bf.toString());
        while (m.find()) {
            String tempText = m.group();
            int resId = getFaceResId(tempText);
            if (resId != -1) {
                Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
                        resId);
                VerticalImageSpan vis = new VerticalImageSpan(context, GbForumFaceUtil.zoomImg(bm, dip2px(context, 15),
                        dip2px(context, 15)));
                sb.setSpan(
                        vis,
                        m.start(),
                        m.start() + tempText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return sb;
    }


    public static void showUrlBlur(SimpleDraweeView mSdUserGround, String url, int iterations, int blurRadius) {
        try {
            // blur catches its own exceptions, so this outer catch only covers what happens
            // outside it.
            blur(mSdUserGround, url, iterations, blurRadius);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public static void showBitmapBlur(SimpleDraweeView mSdUserGround, int resource, int iterations, int blurRadius) {
        try {
            blur(mSdUserGround, resource, iterations, blurRadius);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private static void blur(SimpleDraweeView mSdUserGround, String url, int iterations, int blurRadius) {


        try {

            // IterativeBoxBlurPostProcessor runs a box blur of blurRadius pixels iterations times
            // on the decoded image before Fresco displays it; setOldController lets the builder
            // reuse the view's current controller instead of starting from a fresh one.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(iterations, blurRadius)).build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(mSdUserGround.getController())
                    .setImageRequest(imageRequest)
                    .build();

            mSdUserGround.setController(controller);


        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }


    private static void blur(SimpleDraweeView mSdUserGround, int resource, int iterations, int blurRadius) {


        try {

            // Same as the URL variant but the source is an Android resource id, built with
            // newBuilderWithResourceId.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithResourceId(resource)
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(iterations, blurRadius)).build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(mSdUserGround.getController())
                    .setImageRequest(imageRequest)
                    .build();

            mSdUserGround.setController(controller);


        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Same output as the four-argument setFacePicLimit, with occurrences of lightKey additionally
     * coloured; an empty lightKey leaves only the face pattern.
     */
    public static Spannable setFacePicLimit(Context context, String message, int iconphoto, int iconphotoliving,String lightKey,TextView textView) {
        String zhengze = "\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]";
        if(!StringUtils.isEmpty(lightKey)){
            // Pattern.quote makes every character of the keyword literal, so a key such as "a.b"
            // matches only "a.b". The face alternative comes first, so where both could match at
            // one position the face wins.
            zhengze="\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]" + "|" + Pattern.quote(lightKey);

        }

        String icon = "";
        Pattern sinaPatten = Pattern.compile(zhengze);
        // Keyword colour for this variant; the four-argument setFacePic with lightKey uses a
        // different colour resource.
        ColorStateList lighterKeywordColor = context.getResources().getColorStateList(R.color.color_F75D31_red);//取到关键字的文本颜色
        StringBuffer bf = new StringBuffer();
        if (iconphoto != -1) {
            icon = "icon";
            bf.append(icon);
            bf.append(" ");
        }
        if (iconphotoliving != -1) {
            icon = "icon";
            bf.append(icon);
            bf.append(" ");
        }
        bf.append(message);
        SpannableStringBuilder sb = new SpannableStringBuilder(bf.toString());

        Bitmap bitmapphoto = null;
        int indext = 0;
        if (iconphoto != -1) {
            bitmapphoto = BitmapFactory.decodeResource(context.getResources(),
                    iconphoto);
            if (bitmapphoto != null) {
                Bitmap photorcbitmap = Bitmap.createScaledBitmap(bitmapphoto,
                        dip2px(context, 15), dip2px(context, 15), true);
                MyImageSpan imageSpan = new MyImageSpan(context, photorcbitmap);
                sb.setSpan(imageSpan, indext, indext + icon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                indext += icon.length();
            }
            indext++;
        }

        if (iconphotoliving != -1) {
            bitmapphoto = BitmapFactory.decodeResource(context.getResources(),
                    iconphotoliving);
            if (bitmapphoto != null) {
                Bitmap photorcbitmap = Bitmap.createScaledBitmap(bitmapphoto,
                        dip2px(context, 15), dip2px(context, 15), true);
                MyImageSpan imageSpan = new MyImageSpan(context, photorcbitmap);
                sb.setSpan(imageSpan, indext, indext + icon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        Matcher m = sinaPatten.matcher(bf.toString());
        while (m.find()) {
            String tempText = m.group();
            int resId = getFaceResId(tempText);
            if (resId != -1) {
                Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
                        resId);
                VerticalImageSpan vis = new VerticalImageSpan(context, GbForumFaceUtil.zoomImg(bm, dip2px(context, 15),
                        dip2px(context, 15)));
                sb.setSpan(
                        vis,
                        m.start(),
                        m.start() + tempText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                // A match that is not a face is either unknown bracketed text or the keyword; the
                // equals check keeps only the keyword. A lightKey that is itself a face code such
                // as "[汗]" is drawn as the face, not highlighted.
                if(!StringUtils.isEmpty(lightKey) && lightKey.equals(tempText)){
                    // The TextAppearanceSpan takes the TextView's current size in pixels and a
                    // zero style, so the keyword keeps its size and only its colour changes.
                    sb.setSpan(new TextAppearanceSpan(null, 0, (int) textView.getTextSize(), lighterKeywordColor, null), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }
        }

        return sb;
    }

    /**
     * Like setFacePic(Context, String), but also colours each occurrence of lightKey, using the
     * same match rules as the six-argument setFacePicLimit.
     */
    public static Spannable setFacePic(Context context, String message,String lightKey,TextView textView) {

        String zhengze="\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]";

        if(!StringUtils.isEmpty(lightKey)){
            zhengze="\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]" + "|" + Pattern.quote(lightKey);

        }

        Pattern sinaPatten = Pattern.compile(zhengze);
        ColorStateList lighterKeywordColor = context.getResources().getColorStateList(R.color.color_d7010d_red);//取到关键字的文本颜色
        // As in the plain variant, spans are set on a copy and offsets from the matcher on message
        // apply unchanged.
        SpannableStringBuilder sb = new SpannableStringBuilder(message);
        Bitmap bm = null;
        Matcher m = sinaPatten.matcher(message);
        while (m.find()) {
            String tempText = m.group();
            int resId = getFaceResId(tempText);
            if (resId != -1) {
                bm = BitmapFactory.decodeResource(context.getResources(),
                        resId);


                VerticalImageSpan vis = new VerticalImageSpan(context, GbForumFaceUtil.zoomImg(bm, dip2px(context, 15),
                        dip2px(context, 15)));
                sb.setSpan(
                        vis,
                        m.start(),
                        m.start() + tempText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                // Unknown bracketed text falls through here and is left plain unless it equals
                // lightKey.
                if(!StringUtils.isEmpty(lightKey) && lightKey.equals(tempText)){
                    sb.setSpan(new TextAppearanceSpan(null, 0, (int) textView.getTextSize(), lighterKeywordColor, null), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }

        }

        return sb;
    }


    /**
     * 根据表情符号取表情图资源id，不是表情时返回 -1 *
     */

    public static int getFaceResId(String face) {
        // Searches the four tables in order and returns the first exact match, so a code present
        // in two tables would resolve to the earlier one; "[haha]" returns faceRes2[21], and
        // anything not found in all 92 codes returns -1.
        int resId = -1;

        for (int i = 0; i < faceCode1.length; i++) {
            if (face.equals(faceCode1[i])) {
                resId = faceRes1[i];
                return resId;
            }
        }
        for (int i = 0; i < faceCode2.length; i++) {
            if (face.equals(faceCode2[i])) {
                resId = faceRes2[i];
                return resId;

            }
        }
        for (int i = 0; i < faceCode3.length; i++) {
            if (face.equals(faceCode3[i])) {
                resId = faceRes3[i];
                return resId;

            }
        }
        for (int i = 0; i < faceCode4.length; i++) {
            if (face.equals(faceCode4[i])) {
                resId = faceRes4[i];
                return resId;

            }
        }

        // Reached only when no table matched, so resId is still -1.
        return resId;
    }


}
