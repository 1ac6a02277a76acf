/*
 * Rewrites HTML fragments with regular expressions and wraps them in page shells for a WebView
 * whose pages call back into a JavaScript object named JS on window. Each deal* method scans for
 * one kind of tag and maps the full original tag text to its replacement. It then applies the map
 * with String.replace, so identical tags share one replacement. getChinaosHtml runs dealPStr,
 * dealSpanStr and dealVideoStr in that order before adding the shared head.
 */
package com.evmetro.znj.util;

import android.content.Context;
import android.text.TextUtils;

import com.evmetro.lib.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebUtil {

    /**
     * Every span opening tag with a style="..." attribute becomes a bare "<span >", losing all of
     * its attributes; spans without a style attribute stay as they are. For example, <span
     * class="a" style="color:red"> becomes <span >, and closing tags are not touched.
     */
    public static String dealSpanStr(String sourceStr) {
        if (sourceStr.contains("<span")) {
            HashMap<String, String> map = new HashMap<>();
            String pathPattern = "<span([^>]*)>";
            Pattern r = Pattern.compile(pathPattern);
            Matcher m = r.matcher(sourceStr);
            while (m.find()) {
                String data = m.group();
                String pathPattern1 = "style=\"(.+?)\"";
                Pattern r1 = Pattern.compile(pathPattern1);
                Matcher m1 = r1.matcher(data);
                while (m1.find()) {
                    map.put(data, "<span >");
                }
            }
            Set<String> it = map.keySet();
            for (String key : it) {
                sourceStr = sourceStr.replace(key, map.get(key));
            }
        }
        return sourceStr;
    }

    /**
     * Rebuilds each img tag that has a src attribute so that it keeps only that src= text plus a
     * fixed style, discarding width, height and other attributes. For example, <img width="800"
     * src="a.png"> becomes <img style="max-width:100%;margin-top:10;margin-bottom:10;"
     * src="a.png"/>.
     */
    public static String dealImgStr(String sourceStr) {
        if (sourceStr.contains("<img")) {
            HashMap<String, String> map = new HashMap<>();
            String pathPattern = "<[Ii]mg(.+?)>";
            Pattern r = Pattern.compile(pathPattern);
            Matcher m = r.matcher(sourceStr);
            while (m.find()) {
                String data = m.group();
                String pathPattern1 = "[Ss]rc=\"(.+?)\"";
                Pattern r1 = Pattern.compile(pathPattern1);
                Matcher m1 = r1.matcher(data);
                // If a tag holds several src= matches, the last one wins because each put
                // overwrites the same key.
                while (m1.find()) {
                    map.put(data, "<img style=\"max-width:100%;margin-top:10;margin-bottom:10;\" " + m1.group() + "/>");
                }
            }
            Set<String> it = map.keySet();
            for (String key : it) {
                sourceStr = sourceStr.replace(key, map.get(key));
            }
        }
        return sourceStr;
    }

    /**
     * Each p opening tag with a style attribute is reduced to "<p >"; p tags without style are
     * left alone.
     */
    public static String dealPStr(String sourceStr) {
        if (sourceStr.contains("<p")) {
            HashMap<String, String> map = new HashMap<>();
            String pathPattern = "<p([^>]*)>";
            Pattern r = Pattern.compile(pathPattern);
            Matcher m = r.matcher(sourceStr);
            while (m.find()) {
                String data = m.group();
                String pathPattern1 = "style=\"(.+?)\"";
                Pattern r1 = Pattern.compile(pathPattern1);
                Matcher m1 = r1.matcher(data);
                while (m1.find()) {
                    // tags that contain an image are left untouched
                    if (!TextUtils.isEmpty(data) && data.contains("<img") && data.contains("<img")) {
                        break;
                    }
                    map.put(data, "<p >");
                }
            }
            Set<String> it = map.keySet();
            for (String key : it) {
                sourceStr = sourceStr.replace(key, map.get(key));
            }
        }
        return sourceStr;
    }

    /**
     * Turns each video tag into a tappable container whose onClick calls playVideo with the src
     * value and shows a play icon, followed by the poster image when a poster attribute exists.
     * First, every literal occurrence of "embed" in the text becomes "video", including closing
     * tags, so embed tags take the same path.
     */
    public static String dealVideoStr(Context context, String sourceStr) {
        if (sourceStr.contains("<embed")) {
            sourceStr = sourceStr.replace("embed", "video");
        }
        if (sourceStr.contains("<video")) {
            String pathPattern = "<video(.+?)>";
            Pattern r = Pattern.compile(pathPattern);
            // The matcher keeps scanning the string it was created from, so reassigning sourceStr
            // inside the loop does not disturb the iteration.
            Matcher m = r.matcher(sourceStr);
            while (m.find()) {
                StringBuffer stringBuffer = new StringBuffer();
                String data = m.group();
                String pathPattern1 = "[Ss]rc=\"(.+?)\"";
                Pattern r1 = Pattern.compile(pathPattern1);
                Matcher m1 = r1.matcher(data);
                if (m1.find()) {
                    String url = m1.group();
                    // The substring runs from just after the first quote to one before the end, so
                    // src="clip.mp4" yields clip.mp4.
                    stringBuffer.append("<div onClick='playVideo(\"" + url.substring(url.indexOf("\"") + 1, url.length() - 1) + "\")' style=\"position:relative;\" id=\"box\">");
                    stringBuffer.append("<div style=\"width:100%;display:table;position:absolute;top: 50%;margin-top: -15px;\">");
                    stringBuffer.append("<div style=\"display:table-cell;vertical-align:middle;position:static;top: 50%;text-align: center;\">");
                    stringBuffer.append("<i style=\"position:relative;top:-50%;width:30px;margin:0 auto;display:block;background:url('images/news_video_play_icon.png');height:30px;z-index:2;\">");
                    stringBuffer.append("</i>");
                    stringBuffer.append("</div>");
                    stringBuffer.append("</div>");
                }
                String pathPattern2 = "[Pp]oster=\"(.+?)\"";
                Pattern r2 = Pattern.compile(pathPattern2);
                Matcher m2 = r2.matcher(data);
                if (m2.find()) {
                    String url = m2.group();
                    stringBuffer.append("<div style=\"width:100%;display:table;\">");
                    stringBuffer.append("<div style=\"display:table-cell;vertical-align:middle;position:static;top: 50%;text-align: center;\">");
                    // Width is the value from getScreenWidthPixel less the value from dpToPixel
                    // for 20; if these are 1080 and 60, the image gets width:1020px. Its height is
                    // fixed at 200px.
                    int screenWidth = DensityUtils.getScreenWidthPixel(context) - DensityUtils.dpToPixel(context, 20);
                    int screenHeight = screenWidth * 3 / 4;
                    stringBuffer.append("<img style=\"position: relative; margin: 0 auto;");
                    stringBuffer.append("max-width:100%;");
                    stringBuffer.append("width:" + screenWidth + "px;");
                    stringBuffer.append("height:200px;");
                    stringBuffer.append("display:block;\" id=\"imgbox\" src=\"");
                    stringBuffer.append(url.substring(url.indexOf("\"") + 1, url.length() - 1));
                    stringBuffer.append("\">");
                    stringBuffer.append("</img>");
                    stringBuffer.append("</div>");
                    stringBuffer.append("</div>");
                }
                stringBuffer.append("</div>").append("\n");
                sourceStr = sourceStr.replace(data, stringBuffer.toString());
            }
        }
        return sourceStr;
    }

    /**
     * Checks only the first style="..." attribute for the exact token margin:, so style="margin:0
     * auto" gives true, while style="margin-top:5px" or no style attribute at all gives false.
     */
    public static boolean hasMargin(String str) {
        String pathPattern = "[Ss]tyle=\"(.+?)\"";
        Pattern r = Pattern.compile(pathPattern);
        Matcher m = r.matcher(str);
        if (m.find()) {
            String url = m.group();
            String pathPattern1 = "margin:";
            Pattern r1 = Pattern.compile(pathPattern1);
            Matcher m1 = r1.matcher(url);
            if (m1.find()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Like the one-argument dealImgStr, but each rebuilt tag also gets an onClick calling
     * lookPhoto with a running index, and the bare URL goes into imgList, so imgList.get(n) is the
     * image opened by lookPhoto("n"). imgList is cleared first, even when no image is present. A
     * bottom margin is added only when the original style already had margin:.
     */
    public static String dealImgStr(String sourceStr, ArrayList<String> imgList) {
        imgList.clear();
        if (sourceStr.contains("<img")) {
            HashMap<String, String> map = new HashMap<>();
            String pathPattern = "<[Ii]mg(.+?)>";
            Pattern r = Pattern.compile(pathPattern);
            Matcher m = r.matcher(sourceStr);
            // Counts src matches rather than tags, and is incremented in the same step that
            // appends to imgList, which keeps index and list position aligned.
            int imgIndex = 0;
            while (m.find()) {
                String data = m.group();
                boolean hasMargin = hasMargin(data);
                String pathPattern1 = "[Ss]rc=\"(.+?)\"";
                Pattern r1 = Pattern.compile(pathPattern1);
                Matcher m1 = r1.matcher(data);
                while (m1.find()) {
                    String url = m1.group();
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    // For src="a.png" the split gives src= and a.png, so urls[1] is the bare URL;
                    // the src pattern needs at least one character between the quotes, so that
                    // element exists.
                    String[] urls = url.split("\"");
                    String imgUrl = "";
                    try {
                        imgUrl = urls[1];
                        url = url.replace(urls[1], imgUrl);
                    } catch (Exception e) {
                    }
                    // For a tag without margin this yields <img style="max-width:100%; "
                    // src="a.png" onClick='lookPhoto("0")' />.
                    url = "<img style=\"max-width:100%; " + (hasMargin ? "margin-bottom: 10px;" + "\" " : "\" ") +
                            url + " onClick='lookPhoto(" + "\"" + (imgIndex++) + "\"" + ")' " + "/>";
                    imgList.add(imgUrl);
                    // When the same tag text occurs twice, the later put wins, so both occurrences
                    // get the later index while imgList holds two entries.
                    map.put(data, url);
                }
            }
            Set<String> it = map.keySet();
            for (String key : it) {
                sourceStr = sourceStr.replace(key, map.get(key));
            }
        }
        return sourceStr;
    }

    /**
     * Returns an empty string for null or empty input without clearing imgList; otherwise it
     * returns the two-argument dealImgStr result, which clears and refills the list.
     */
    public static String formatHtmlData(Context context, String str, ArrayList<String> imgList) {
        if (!TextUtils.isEmpty(str)) {
            str = WebUtil.dealImgStr(str, imgList);
            return str;
        } else {
            return "";
        }
    }

    public static String formatHtmlDataByForum(String str, ArrayList<String> imgList) {
        if (!TextUtils.isEmpty(str)) {
            str = WebUtil.dealImgStr(str, imgList);
            return str;
        } else {
            return "";
        }
    }

    /**
     * When bodyData is null or empty nothing is appended, so the result is an empty string rather
     * than an empty page.
     */
    public static String getChinaosHtml(Context context, String bodyData) {
        StringBuffer html = new StringBuffer();
        String result = "";
        if (!TextUtils.isEmpty(bodyData)) {
            result = WebUtil.dealPStr(bodyData);
            result = WebUtil.dealSpanStr(result);
            result = WebUtil.dealVideoStr(context, result);

            html.append(getHeadHtml());
            html.append("<body style=\"padding:0;margin:0;\">");
            html.append(result);
            html.append("</body></html>");
        }
        return html.toString();
    }

    /**
     * Mind the argument order: bodyData becomes getBodyHtml's titleData, the URL passed to
     * playVideo, and headData becomes its image src. If bodyData is empty the video block is
     * omitted and only the divider and titleData text remain.
     */
    public static String getLocalNewsHtml(String titleData, String bodyData, String headData) {
        StringBuffer html = new StringBuffer();
        html.append(getHeadHtml());
        html.append("<body style=\"padding:0;margin:0;\">");
        html.append("<div>");
        html.append("<div style=\"padding-left:10px;padding-right:10px;\">");
        html.append(getBodyHtml(bodyData, headData));
        html.append("</div>");
        html.append("<div style=\"width:100%;text-align:center;\">");
        html.append("<img style=\"max-width:100%;height:1px;padding-top:5px;\" src=\"images/news_detail_divider_line.png\"/>");
        html.append("</div>");
        html.append("<div style=\"text-align:justify;text-justify:inter-ideograph;color:#585858;font-size:16px;padding-top:10px;padding-bottom:10px;padding-left:10px;padding-right:10px;\">");
        html.append(titleData);
        html.append("</div>");
        html.append("</div>");
        html.append("</body></html>");
        return html.toString();
    }

    /**
     * Returns an empty string when titleData is empty. Otherwise titleData is placed inside
     * playVideo("...") in a single-quoted onClick, and bodyData is the preview image src, falling
     * back to images/img_default_pic.png when empty.
     */
    public static String getBodyHtml(String titleData, String bodyData) {
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(titleData)) {
            sb.append("<div onClick='playVideo(\"" + titleData + "\")' style=\"position:relative;\" id=\"box\">");
            sb.append("<div style=\"width:100%;display:table;position:absolute;top: 50%;margin-top: -15px;\">");
            sb.append("<div style=\"display:table-cell;vertical-align:middle;position:static;top: 50%;text-align: center;\">");
            sb.append("<i style=\"position:relative;top:-50%;width:30px;margin:0 auto;display:block;background:url('images/news_video_play_icon.png');height:30px;z-index:2;\">");
            sb.append("</i>");
            sb.append("</div>");
            sb.append("</div>");
            sb.append("<div style=\"width:100%;display:table;\">");
            sb.append("<div style=\"display:table-cell;vertical-align:middle;position:static;top: 50%;text-align: center;\">");
            sb.append("<img style=\"position: relative; margin: 0 auto;width:100%;max-width:100%;\" id=\"imgbox\" src=\"");
            if (!TextUtils.isEmpty(bodyData)) {
                sb.append(bodyData);
            } else {
                sb.append("images/img_default_pic.png");
            }
            sb.append("\">");
            sb.append("</img>");
            sb.append("</div>");
            sb.append("</div>");
            sb.append("</div>");
        }
        return sb.toString();
    }

    /**
     * Opens html and head and defines lookPhoto, playVideo and commentList, each forwarding to the
     * same-named method on window.JS; callers append the body and the closing </html>. The onload
     * handler looks up the ids imgbox and box that the video blocks generate.
     */
    private static String getHeadHtml() {
        StringBuffer html = new StringBuffer();
        html.append("<html>");
        html.append("<head>");
        html.append("<meta charset=\"utf-8\" />");
        html.append("<script>");
        html.append("function lookPhoto(obj){var path = obj; " + "window.JS.lookPhoto(path);}");
        html.append("function playVideo(obj){var path = obj; " + "window.JS.playVideo(path);}");
        html.append("function commentList(){ " + "window.JS.commentList();}");
        html.append("window.onload = function(){ var _imgbox = document.getElementById('imgbox');var _box = document.getElementById('box');var _h = _imgbox.offsetHeight;}");
        html.append("</script>");
        html.append("</head>");
        return html.toString();
    }

    /**
     * Wraps bodyData in a standalone page with a non-zoomable viewport and telephone-number
     * detection off; only lookPhoto is defined here.
     */
    public static String initHtmlByJs(String bodyData) {
        StringBuffer sb = new StringBuffer();
        sb.append("<html>");
        sb.append("<head>");
        sb.append("<meta charset=\"utf-8\" />");
        sb.append("<meta name=\"viewport\" content=\"width=device-width, user-scalable=no, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0\">\n");
        sb.append("<meta name=\"format-detection\" content=\"telephone=no\">");
        sb.append("<script type=\"text/javascript\">");
        // Each audio and video element gets a playing listener that remembers the last element to
        // start in obj and its src in j. When an element with a different src starts, the
        // remembered one is paused first, so normally only one plays at a time.
        sb.append("window.onload = function(){\n" +
                "var obj = j = null;\n" +
                "var avList = document.querySelectorAll('audio,video');\n" +
                "for (var i = 0; i < avList.length; i++) {\n" +
                "avList[i].addEventListener('playing', function() {\n" +
                "if (obj != null && j != this.src) obj.pause();\n" +
                "obj = this;\n" +
                "j = this.src;\n" +
                "});\n" +

                "avList[i].addEventListener('pause', function() {\n" +
                "});\n" +

                "}\n" +
                "}");
        sb.append("</script>");
        sb.append("<script>");
        sb.append("function lookPhoto(obj){var path = obj; " + "window.JS.lookPhoto(path);}");
        sb.append("</script>");
        sb.append("</head>");
        sb.append("<body>");
        sb.append(bodyData);
        sb.append("</body>");
        sb.append("</html>");
        return sb.toString();
    }

    /**
     * Uses the same viewport settings as initHtmlByJs but no script, and shows data in 14px grey
     * text with a 23px line height.
     */
    public static String getMobileRechargeHtml(String data) {
        StringBuffer html = new StringBuffer();
        html.append("<html>");
        html.append("<head>");
        html.append("<meta charset=\"utf-8\" />");
        html.append("<meta name=\"viewport\" content=\"width=device-width, user-scalable=no, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0\">\n");
        html.append("<meta name=\"format-detection\" content=\"telephone=no\">");
        html.append("</head>");
        html.append("<body style=\"padding:0;margin:0;\">");
        html.append("<div style=\"color:#585858;font-size:14px;line-height:23px;\">");
        html.append(data);
        html.append("</div>");
        html.append("</body></html>");
        return html.toString();
    }

    /**
     * The markup starts at the body tag with no html or head, and frames data in 14px grey text
     * with a 30px line height and 10px side padding.
     */
    public static String getRefundProtocolHtml(String data) {
        StringBuffer html = new StringBuffer();
        html.append("<body style=\"padding:0;margin:0;\">");
        html.append("<div style=\"padding-left:10px;padding-right:10px;\">");
        html.append("<div style=\"color:#585858;font-size:14px;padding-top:5px;padding-left:2px;line-height:30px;\">");
        html.append(data);
        html.append("</div>");
        html.append("</div>");
        html.append("</body></html>");
        return html.toString();
    }
}
