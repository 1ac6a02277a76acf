/*
 * Turns a gesture pattern, an ordered list of grid cells, into a lowercase hex SHA-1 string.
 */
package com.evmetro.lib.utils;

import com.evmetro.lib.view.PatternView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class PatternUtils {

    /**
     * 手势的 SHA-1（每个点记为 row * 3 + column），十六进制
     */
    public static String patternToSha1String(List<PatternView.Cell> pattern) {
        byte[] bytes = new byte[pattern.size()];
        for (int i = 0; i < pattern.size(); i++) {
            PatternView.Cell cell = pattern.get(i);
            // Each cell becomes one byte. For example, row 2, column 1 gives 7, so the same cells
            // in a different order give a different hash.
            bytes[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-1").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff stops negative bytes from sign-extending, so each byte prints
                // as exactly two hex digits: 40 characters for the 20-byte digest.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
