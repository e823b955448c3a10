package com.obmevo.navigation.util;

import java.util.regex.Pattern;

/**
 * 字符串编码与判断工具
 */
public final class LogEncoder {

    /**
     * Shared by every removeMatches call; the field is static and not final.
     */
    private static Pattern pattern = Pattern.compile("");
    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6',
        '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    /**
     * Returns the hex digit for the low four bits
     */
    private static char toHexChar(int nibble) {
        // Masking keeps the index within 0..15 whatever bits the caller passes.
        return HEX_DIGITS[(nibble & 0xF)];
    }

    /**
     * Converts unicodes to encoded \\uxxxx and escapes special characters with a preceding slash
     * 将字符串里面的非ascii字符做unicode编码
     */
    public static String escapeProperties(String source) {
        // A null source throws here.
        int len = source.length();
        // Room for each char doubled; if len * 2 overflows int it turns negative and is clamped to
        // Integer.MAX_VALUE.
        int bufLen = len * 2;
        if (bufLen < 0) {
            bufLen = Integer.MAX_VALUE;
        }
        StringBuffer outBuffer = new StringBuffer(bufLen);

        for (int x = 0; x < len; x++) {
            char aChar = source.charAt(x);
            // Handle common case first, selecting largest block that
            // avoids the specials below
            if (aChar > 61 && aChar < 127) {
                // In the range 62..126 ('>' to '~') only the backslash needs escaping, and it
                // becomes two backslashes.
                if (aChar == '\\') {
                    outBuffer.append('\\');
                    outBuffer.append('\\');
                    continue;
                }
                else {
                    outBuffer.append(aChar);
                }
                continue;
            }
            switch (aChar) {
                case ' ':
                    // A space is copied unchanged wherever it appears.
                    outBuffer.append(' ');
                    break;
                case '\t':
                    outBuffer.append('\\');
                    outBuffer.append('t');
                    break;
                case '\n':
                    outBuffer.append('\\');
                    outBuffer.append('n');
                    break;
                case '\r':
                    outBuffer.append('\\');
                    outBuffer.append('r');
                    break;
                case '\f':
                    outBuffer.append('\\');
                    outBuffer.append('f');
                    break;
                case '=': // Fall through
                case ':': // Fall through
                case '#': // Fall through
                case '!':
                    // These four separators get a leading backslash, so '=' becomes \=.
                    outBuffer.append('\\');
                    outBuffer.append(aChar);
                    break;
                default:
                    if (aChar < ' ' || aChar > '~') {
                        outBuffer.append('\\');
                        outBuffer.append('u');
                        outBuffer.append(toHexChar(aChar >> 12 & 0xF));
                        outBuffer.append(toHexChar(aChar >> 8 & 0xF));
                        outBuffer.append(toHexChar(aChar >> 4 & 0xF));
                        outBuffer.append(toHexChar((aChar & 0xF)));
                    }
                    else {
                        outBuffer.append(aChar);
                    }
            }
        }
        return outBuffer.toString();
    }

    /**
     * 移除所有与模式匹配的内容
     */
    public static String removeMatches(String source) {
        // Every match of the shared static pattern is replaced by nothing.
        return pattern.matcher(source).replaceAll("");
    }

    /**
     * 汉字
     */
    public static boolean containsCjk(String source) {
        if (!isEmpty(source)) {
            // Scans from the end and stops at the first char in either range; each char is one
            // UTF-16 unit.
            for (int i = source.length() - 1; i >= 0; i--) {
                char c = source.charAt(i);
                if (c >= 0x4E00 && c <= 0x9FFF || c >= 0xFE30 && c <= 0xFFA0) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isEmpty(String source) {
        return (null == source || source.length() <= 0);
    }

    public static boolean isDigits(String source) {
        if (!isEmpty(source)) {
            for (int i = source.length() - 1; i >= 0; i--) {
                char c = source.charAt(i);
                // Only ASCII '0' to '9' pass, so a sign, a decimal point or a full-width digit
                // makes the result false.
                if (c < 0x30 || c > 0x39) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
