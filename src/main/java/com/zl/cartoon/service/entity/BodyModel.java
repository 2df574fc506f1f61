/*
 * Builds a JSON object string by appending key/value pairs, each followed by a comma. String
 * values are quoted and int values are written bare. getBodyJosn drops the final comma and adds
 * braces, so adding name=a and then age=3 gives {"name":"a","age":3}.
 */
package com.zl.cartoon.service.entity;

import com.zl.cartoon.common.CanCopyModel;

/**
 * 拼凑请求的Json object body部分
 */
public class BodyModel extends CanCopyModel {

    private String bodyJosn="";

    public void addParameter(String key, String value) {
        bodyJosn = bodyJosn + "\"" + key + "\"" + ":" + "\""
                + value + "\",";
    }

    public String getBodyJosn() {
        // Expects at least one addParameter call first, because this step removes the last
        // character.
        bodyJosn=bodyJosn.substring(0,bodyJosn.length()-1);
        bodyJosn="{"+bodyJosn+"}";
        return bodyJosn;
    }

    public void setBodyJosn(String bodyJosn) {
        this.bodyJosn = bodyJosn;
    }

    public void addParameter(String key, int value) {
        bodyJosn = bodyJosn  + "\"" + key + "\"" + ":"
                + value + ",";
    }
}
