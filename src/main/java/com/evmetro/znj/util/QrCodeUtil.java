/*
 * Renders strings as QR code bitmaps with ZXing and handles related QR tasks. createQRImage and
 * generateBmp encode content, paint each module black or white into a pixel array, and then trim
 * the surrounding white margin down to PADDING_SIZE_MIN pixels. addlogo overlays a scaled-down
 * logo at the centre of a code, and showQrCode opens a CouponQrCodeDialog. matchData and
 * matchGoodsData pull values out of scanned strings that start with a given prefix. QR_WIDTH,
 * QR_HEIGHT and qrcodeHeadStr are public and mutable, so changing them affects every later call.
 */
package com.evmetro.znj.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.mine.order.CouponQrCodeDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

/**
 * @desc 二维码工具类
 */

public class QrCodeUtil {

    public static int QR_WIDTH = 300;
    public static int QR_HEIGHT = 300;
    /**
     * White margin in pixels kept on each side when the quiet zone is trimmed.
     */
    private static final int PADDING_SIZE_MIN = 10;
    public static String qrcodeHeadStr = "maomaoqrpay://paycode=";
    public static final String scanShopProtocol = "maomaopersonallypay://?";
    public static final String scanGoodsProtocol = "maomaopersonallyjump://?";
    /**
     * 根据内容生成二维码
     *
     * @param content 要编码的内容
     * @param iv      imageView
     */
    public static void createQRImage(String content, ImageView iv) {
        try {
            // Null or empty content returns early and leaves the ImageView unchanged.
            if (content == null || "".equals(content) || content.length() < 1) return;

            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            int matrixWidth = matrix.getWidth();
            int matrixHeght = matrix.getHeight();
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];

            // start latches on the first dark module in row-major order. That is the top-left
            // corner of the top-left finder pattern, so its x and y give the left and top margins.
            boolean start = false;
            int startRawNum = 0;
            int startColumnNum = 0;

            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (matrix.get(x, y)) {
                        if (!start) {
                            start = true;
                            startRawNum = y;
                            startColumnNum = x;
                        }
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }

                }
            }
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);

            // A left margin of PADDING_SIZE_MIN or less is shown untrimmed.
            if (startColumnNum <= PADDING_SIZE_MIN) {
                iv.setImageBitmap(bitmap);
                return;
            }
            // Example: first dark pixel at (40, 40) in a 300x300 matrix gives offsets of 30 and a
            // crop of 300 - 2*30 = 240 on each side, leaving 10 white pixels all round.
            int paddingStartX = startColumnNum - PADDING_SIZE_MIN;
            int paddingStartY = startRawNum - PADDING_SIZE_MIN;
            if (paddingStartX < 0 || paddingStartY < 0) {
                iv.setImageBitmap(bitmap);
                return;
            }
            // The crop removes the same amount from the right and bottom as from the left and top.
            Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, paddingStartX, paddingStartY, matrixWidth - 2 * paddingStartX, matrixHeght - 2 * paddingStartY);
            if (bitmap != null) {
                // The full-size bitmap is recycled once the cropped copy exists, so only
                // croppedBitmap may be used afterwards.
                bitmap.recycle();
            }
            System.gc();
            iv.setImageBitmap(croppedBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like createQRImage, but with a caller-given size and error correction level Q, and
     * returns the bitmap instead of setting it. It returns null if encoding throws.
     */
    public static Bitmap generateBmp(String url, int ewidth, int eheight){

        QRCodeWriter writer = new QRCodeWriter();
        Bitmap bitmap_return = null;

        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.Q);

        try {
            BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, ewidth, eheight, hints);
            int matrixWidth = matrix.getWidth();
            int matrixHeight = matrix.getHeight();
            int[] pixels = new int[ewidth * eheight];

            boolean start = false;
            int startRawNum = 0;
            int startColumnNum = 0;

            for (int y = 0; y < eheight; y++) {
                for (int x = 0; x < ewidth ; x++) {
                    if (matrix.get(x, y)) {
                        if (!start) {
                            start = true;
                            startRawNum = y;
                            startColumnNum = x;
                        }
                        pixels[y * ewidth + x] = 0x000000;
                    } else {
                        pixels[y * ewidth + x] = 0xffffffff;
                    }

                }
            }
            // RGB_565 has no alpha channel, so every pixel comes out opaque.
            Bitmap bitmap = Bitmap.createBitmap(pixels, 0, ewidth, ewidth, eheight, Bitmap.Config.RGB_565);
            if (startColumnNum <= PADDING_SIZE_MIN) {
                return bitmap;
            } else {
                int leftoffset = startColumnNum - PADDING_SIZE_MIN;
                int topoffset = startRawNum - PADDING_SIZE_MIN;

                // When the left margin exceeds PADDING_SIZE_MIN but the top margin does not,
                // topoffset is negative and the untrimmed bitmap is returned.
                if(leftoffset >= 0 && topoffset >= 0){
                    bitmap_return = Bitmap.createBitmap(bitmap, leftoffset, topoffset, matrixWidth - 2
                            * leftoffset, matrixHeight - 2 * topoffset);
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    System.gc();
                }else{
                    bitmap_return = bitmap;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap_return;
    }

    /**
     * 在二维码中间添加Logo图案
     */
    public static Bitmap addlogo(Bitmap src, Bitmap logo) {
        //获取图片的宽高
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        // Draws onto a new ARGB_8888 bitmap of src's size, so src and logo themselves are not
        // modified.
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        //logo 不超过二维码宽高的 13/50，否则逐次缩小一半
        float tempSize = 1.0f;
        // Doubles the divisor until both logo sides fit within 13/50 of the code's sides. Example:
        // for a 300x300 code the limit is 300*13/50 = 78 with integer math. A 200px logo gives
        // 200/2 = 100, still too large, then 200/4 = 50, so the logo is drawn at 50px.
        while (logoWidth/tempSize > srcWidth*13/50 || logoHeight/tempSize > srcHeight*13/50){
            tempSize*=2;
        }
        float scaleFactor = 1 / tempSize ;
        // Scaling about the bitmap centre, then drawing the logo centred at full size, shrinks it
        // toward the centre so it stays centred.
        canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
        canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
        canvas.restore();
        if (bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return bitmap;
    }

    /**
     * Shows the dialog first, then sets a message giving totalCount as the number of codes the QR
     * holds, then passes the QR content.
     */
    public static void showQrCode(Context context, String qrCode, int totalCount, CouponQrCodeDialog.QrCodeCloseListener listener) {
        CouponQrCodeDialog qrCodeDialog = new CouponQrCodeDialog(context, listener);
        qrCodeDialog.show();
        qrCodeDialog.setMsg("此二维码包含"+totalCount+"张消费码");
        qrCodeDialog.setQrCode(qrCode);
    }

    /**
     * Returns the text between the first and second '=' of the second '&'-separated pair after the
     * prefix. Example: prefix + "a=1&shopId=42" yields "42". A pair with nothing after its '='
     * yields "-1". A missing prefix, no '&' after it, or no '=' in that pair yields null. A null
     * qrCodeURL throws NullPointerException.
     */
    public static String matchData(String qrCodeURL, String qrCodeHeadStr) {
        String subStr = "";
        String result = null;
        if (qrCodeURL.startsWith(qrCodeHeadStr) && qrCodeURL.indexOf("&",qrCodeHeadStr.length()) != -1) {
            subStr = qrCodeURL.substring(qrCodeHeadStr.length());
            String [] splitArray = subStr.split("&");
            if(splitArray.length>1) {
                String shopId = splitArray[1];
                if(shopId.contains("=")) {
                    String[] idSplit = shopId.split("=");
                    if(idSplit.length>1)
                     result = idSplit[1];
                    else result = "-1";
                }
            }
        }
        return result;
    }

    /**
     * Strips the prefix when it matches; otherwise it passes null to SplitUtil.AdItemBysplit, so
     * the result for foreign strings depends on that method.
     */
    public static BaseAdBean matchGoodsData(String qrCodeURL, String qrCodeHeadStr) {
        String subStr = null;
        if (qrCodeURL.startsWith(qrCodeHeadStr)) {
            subStr = qrCodeURL.substring(qrCodeHeadStr.length());
        }
        return SplitUtil.AdItemBysplit(subStr);
    }


}
