package com.zl.cartoon.utils;

import java.util.List;

public class PhotoUtils {

    /**
     * Joins the image URLs with commas, e.g. "a.jpg,b.jpg"; an empty list gives "".
     */
    public static String strUrl(List<String> urls) {
        StringBuilder sb = new StringBuilder();
        for (String url : urls) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(url);
        }
        return sb.toString();
    }
}
