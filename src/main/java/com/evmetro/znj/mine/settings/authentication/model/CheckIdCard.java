/*
 * Validates the trimmed number given at construction, with null becoming empty. An 18-character
 * number needs 17 digits, a real, non-future birth date at positions 6–13 and a matching check
 * character. A 15-character number needs all digits and a valid date after "19" is prefixed. Any
 * other length fails.
 */
package com.evmetro.znj.mine.settings.authentication.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 校验居民身份证号码（GB 11643）：15位旧号码或18位带校验码的号码
 */
public class CheckIdCard {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private final String cardNumber;

    public CheckIdCard(String cardNumber) {
        this.cardNumber = cardNumber == null ? "" : cardNumber.trim();
    }

    public boolean validate() {
        if (cardNumber.length() == 18) {
            if (!cardNumber.substring(0, 17).matches("\\d{17}")) {
                return false;
            }
            if (!isDate(cardNumber.substring(6, 14))) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (cardNumber.charAt(i) - '0') * WEIGHTS[i];
            }
            // Example: a weighted sum of 189 gives 189 % 11 = 2, so the last character must be
            // 'X'; the match is case-sensitive, so 'x' fails.
            return CHECK_CODES[sum % 11] == cardNumber.charAt(17);
        } else if (cardNumber.length() == 15) {
            return cardNumber.matches("\\d{15}") && isDate("19" + cardNumber.substring(6, 12));
        }
        return false;
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects a month of 13 or a day of 32 instead of rolling them over.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return !date.after(new Date()) && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
