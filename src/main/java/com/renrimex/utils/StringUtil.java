/*
 * String checks and conversions: width counting where characters U+4E00 to U+9FA5 weigh double,
 * regex validators, padding, Base64 round trips through UTF-8, and a width-limited prefix cut.
 * subStringByChAndEn uses getLength for its final check, isSpecial uses getIsEmoji, and DateUtil
 * uses padLeft for zero-padded date parts.
 */
package com.renrimex.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {


    /**
     * 获取文本长度，1个中文=2，其它=1
     */
    public static int getLength(String value) {
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";

        // 获取字段值的长度
        for (int i = 0; i < value.length(); i++) {
            // Each UTF-16 unit is tested alone, so "ab中" gives 4 and a character above the Basic
            // Multilingual Plane counts as 2.
            String temp = value.substring(i, i + 1);
            // 判断是否为中文字符
            if (temp.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }

        return valueLength;

    }

    public static Integer getNumber(String str) {
        if (str == null) {
            return null;
        }
        String regEx = "(\\d+)";// 一个或多个
        Matcher m = Pattern.compile(regEx).matcher(str);
        // Only the first run of ASCII digits is used: "a12b34" gives 12. A run too long for int
        // makes parseInt throw NumberFormatException.
        if (m.find()) {
            return Integer.parseInt(m.group(1));
        }
        return null;
    }

    /**
     * 获取文本长度，1个中文=1，2个英文=1
     */
    public static int getStrLength(String value) {
        double valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        // 获取字段值的长度，每个中文字符长度为1，其他字符为0.5，结果向上取整
        for (int i = 0; i < value.length(); i++) {
            // 获取一个字符
            String temp = value.substring(i, i + 1);
            // 判断是否为中文字符
            if (temp.matches(chinese)) {
                // 中文字符长度为1
                valueLength += 1;
            } else {
                // 其他字符长度为0.5
                valueLength += 0.5;
            }
        }

        // Weights are summed and rounded up: "ab中" gives 2, and "abc" gives 1.5, rounded to 2.
        return (int) Math.ceil(valueLength);
    }

    /**
     * 是否是银行卡号
     */
    public static boolean isBankAccount(String bankAccount) {
        if (isEmpty(bankAccount)) {
            return false;
        }
        // Spaces are removed first; the remainder must be exactly 15, 16 or 19 digits.
        bankAccount = bankAccount.replace(" ", "");
        Pattern p = Pattern.compile("^(\\d{15,16}|\\d{19})$");              // 校验规则

        Matcher m = p.matcher(bankAccount);
        return m.matches();
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(String str) {
        if (str == null) {
            return true;
        } else {
            return TextUtils.isEmpty(str.trim());
        }
    }

    public static boolean isNumber(String str) {
        if (str == null) {
            return false;
        }

        // Matches digits with an optional dot followed by more digits: "1.5" passes, while ".5",
        // "1." and "-1" fail.
        Pattern pattern = Pattern.compile("^\\d+?(\\.\\d+)?$");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    public static boolean isPhone(String mobiles) {
        if (TextUtils.isEmpty(mobiles))
            return false;

        // Exactly 11 digits: one of the listed three-digit prefixes, then eight more.
        Pattern p = Pattern.compile("^((13[0-9])|(14[579])|(15[0-35-9])|(18[0-9])|(17[0135678]))\\d{8}$");
        Matcher m = p.matcher(mobiles);

        return m.matches();
    }

    public static boolean isSpecial(String content) {
        String regEx = "[`~!@$%^&*()+=|{}':;',\\[\\].<>/?~！@①￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern pattern = Pattern.compile(regEx);
        int emoji = 0;
        for (int i = 0; i < content.length(); i++) {
            char hs = content.charAt(i);
            if (getIsEmoji(hs)) {
                emoji = emoji + 1;
            }
        }
        Matcher matcher = pattern.matcher(content);
        // True when any listed punctuation mark appears or any character is flagged by getIsEmoji;
        // content must not be null.
        return matcher.find() || emoji != 0;
    }

    public static String padLeft(String source, int len, char padChar) {
        // Never truncates: padLeft("7", 2, '0') gives "07", and a longer source comes back
        // unchanged.
        while (source.length() < len) {
            source = padChar + source;
        }
        return source;
    }

    public static String padRight(String source, int len, char padChar) {
        while (source.length() < len) {
            source += padChar;
        }
        return source;

    }

    public static String setDecrypt(String jiami) {
        String jiemi = null;
        try {
            if (jiami != null) {
                // Only UnsupportedEncodingException is caught, so malformed Base64 throws out of
                // Base64.decode. A null input yields "".
                jiemi = new String(Base64.decode(jiami, Base64.NO_WRAP), "utf-8");
            } else {
                jiemi = "";
            }
            Log.i("Tag", "decode wrods = " + jiemi);
        } catch (UnsupportedEncodingException e) {
            jiemi = "";
            e.printStackTrace();
        }
        return jiemi;
    }

    public static String setEncryption(String yuanwen) {
        String jiami = null;
        try {
            // A null input throws NullPointerException here; NO_WRAP keeps the output on one line,
            // which setDecrypt decodes back.
            byte[] mingwen = yuanwen.getBytes("utf-8");
            jiami = Base64.encodeToString(mingwen, Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            jiami = "";
            e.printStackTrace();
        }
        return jiami;
    }

    public static String subStringByChAndEn(String str,float maxWidth) {
        String SubCharAll = "";
        // budget is the width left: an ideograph costs 1 and any other character 0.5. When it
        // lands on exactly 0 or 0.5, one more character is tried and kept only if getLength stays
        // within maxWidth*2. For "abcdef" with maxWidth 2, the hit comes after three letters and
        // "abcd" (4) is kept; for three ideographs, the third would make 6 > 4, so two are
        // returned. With no hit, the whole string is returned.
        float budget = maxWidth;
        int mLength = 0;
        for (int j= 0;j<str.length();j++){
            String ch= str.substring(j,j+1);
            if(ch.matches("[\u4e00-\u9fa5]")){
                mLength++;
                budget--;
            }else {
                mLength++;
                budget-=0.5;
            }
            if(budget==0 || budget==0.5){
                if (mLength >= str.length()) {
                    SubCharAll = str.substring(0, mLength);
                } else {
                    SubCharAll = str.substring(0, mLength + 1);
                    if (StringUtil.getLength(SubCharAll) > maxWidth*2) {
                        SubCharAll = str.substring(0, mLength);
                    }
                }
                break;
            }else{
                if(j==str.length()-1){
                    SubCharAll= str.substring(0,str.length());
                }
            }
        }
        return SubCharAll;

    }

    public static boolean getIsEmoji(char codePoint) {
        // True outside the listed ranges: control characters other than tab, LF and CR, the
        // surrogate halves that encode characters above the Basic Multilingual Plane, and U+FFFE
        // and U+FFFF.
        return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF)));
    }
}
