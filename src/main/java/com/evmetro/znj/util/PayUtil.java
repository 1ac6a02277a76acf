/*
 * Builds the signed payment URL for a bank gateway. createCCBPayUrl joins the static merchant
 * constants and the per-order arguments into a query string, passes that exact string to Tool.md5,
 * and returns CCBUrl plus the query plus a trailing MAC parameter. The non-final static fields can
 * be reassigned, which changes every URL built afterwards.
 */
package com.evmetro.znj.util;

import com.orhanobut.logger.Logger;

public class PayUtil {

    public static String CURCODE = "01";
    /**
     * 建设银行支付的固定参数
     */
    public static final String CCBUrl="https://ibsbjstar.ccb.com.cn/CCBIS/ccbMain?";

    public static String TYPE = "1";
    public static String MERCHANTID = "YOUR_MERCHANT_ID";

    public static String BRANCHID = "320000000";
    public static String TXCODE = "520100";
    /**
     * 用于建设银行的交易
     * @param orderId 订单号
     * @param payment  订单金额
     * @param clientIp  Ip
     * @param remark1 "0" 或 "1"，决定使用的 POSID 和 PUB
     * @param geteway
     * @param regInfo
     * @param proInfo
     * @param REFERER
     */
    public static String createCCBPayUrl(String orderId, String payment, String clientIp, String remark1, String geteway, String regInfo, String proInfo, String REFERER){
        // Both stay empty strings when remark1 is neither "0" nor "1". A null remark1 throws
        // NullPointerException at equals.
        String POSID = "";
        String pub = "";
        StringBuffer payUrl = new StringBuffer();
        payUrl.append(CCBUrl);
        if (remark1.equals("0")) {
            POSID = "YOUR_POS_ID_0";
            pub = "YOUR_PUB_KEY_0";
        }else  if (remark1.equals("1")){
            POSID = "YOUR_POS_ID_1";
            pub = "YOUR_PUB_KEY_1";
        }
        // The MAC is computed over exactly this sequence of fields, so reordering, adding or
        // renaming a field changes the MAC value.
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append("MERCHANTID=" + MERCHANTID);
        strBuffer.append("&POSID=" + POSID);
        strBuffer.append("&BRANCHID=" + BRANCHID);
        strBuffer.append("&ORDERID=" + orderId);
        strBuffer.append("&PAYMENT=" + payment);
        strBuffer.append("&CURCODE=" + CURCODE);
        strBuffer.append("&TXCODE=" + TXCODE);
        strBuffer.append("&REMARK1=" + remark1);
        strBuffer.append("&REMARK2=");//remark2参数留空
        strBuffer.append("&TYPE=" + TYPE);
        strBuffer.append("&PUB=" + pub);
        strBuffer.append("&GATEWAY=" + geteway);
        strBuffer.append("&CLIENTIP=" + clientIp);
        // Only REGINFO and PROINFO pass through Escape.escape. Every other value, including
        // orderId and REFERER, is appended as given.
        strBuffer.append("&REGINFO=" + Escape.escape(regInfo));
        strBuffer.append("&PROINFO=" + Escape.escape(proInfo));
        strBuffer.append("&REFERER=" + REFERER);
        // The MAC input is the query alone, without CCBUrl or the MAC field itself. It includes
        // the PUB value.
        String mac = Tool.md5(strBuffer.toString().trim());
        payUrl.append(strBuffer.toString().trim());
        payUrl.append("&MAC="+mac);
        Logger.d(payUrl.toString().trim());

        return payUrl.toString().trim();
    }
}
