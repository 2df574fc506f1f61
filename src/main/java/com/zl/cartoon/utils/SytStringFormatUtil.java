/*
 * Formats numbers into strings and TextViews. Integers get comma grouping through the ",###"
 * pattern, and doubles get two decimals through "######0.00". The set* methods replace a "{0}" or
 * "{n}" placeholder and can color the inserted value with a syt_red span from RichTextCreator. The
 * money helpers append a unit and shrink it. Every method is static and no state is shared.
 */
package com.zl.cartoon.utils;

import android.widget.TextView;

import com.renrimex.utils.RichTextCreator;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class SytStringFormatUtil {
    /**
     * 格式化字符串
     * @param text  {0}
     * @param number
     * @return
     */
    public static String getFormatNumberText(String text,long number){
        text.indexOf("{");
        // The ",###" pattern groups thousands in the default locale, so 1234567 becomes
        // "1,234,567"; replace then swaps every "{0}" in text.
        String s=new DecimalFormat(",###").format(number);
        s.length();
        return text.replace("{0}", s);
    }
    public static String getFormatNumberTexts(String text,double number){
        text.indexOf("{");
        // Always two decimals, so 3.14159 gives "3.14" and 0.5 gives "0.50"; DecimalFormat rounds
        // half-even by default.
        String s=new DecimalFormat("######0.00").format(number);
        s.length();
        return text.replace("{0}", s);
    }
    public static String getFormatNumberTextsc(double number){
        String s=new DecimalFormat("######0.00").format(number);
        return String.valueOf(s);
    }
    public static void setFormatNumberText(TextView tv,String text,double number,boolean style){
        // The cast drops the fraction toward zero, so 9.99 shows as 9.
        setFormatNumberText(tv, text, (long)number, style);
    }
    public static void setFormatNumberTexts(TextView tv,String text,double number,boolean style){
        BigDecimal b = new BigDecimal(number);
        // Rounds half-up to two places, but String.valueOf then drops trailing zeros, so 2.5 shows
        // as "2.5" rather than "2.50".
        number = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        setFormatNumberTexts(tv, text, String.valueOf(number), style);
    }
    //按整数格式化并加千位分隔符
    public static void setFormatNumberText(TextView tv, String text,long number,boolean style){

        // The span starts at the first "{" in text, so "{0}" needs to be the first brace; "共{0}人"
        // with 1500 becomes "共1,500人" and colors offsets 1 to 6.
        int at=text.indexOf("{");
        String s= new DecimalFormat(",###").format(number);
        int len=s.length();
        text=text.replace("{0}", s);
        if(style){
            tv.setText(new RichTextCreator(text).color(UIUtil.getColor(R.color.syt_red), at, at+len).result());
        }else{
            tv.setText(text);
        }
    }
    public static void setFormatNumberTexts(TextView tv, String text,String number,boolean style){

        int at=text.indexOf("{");
        int len=number.length();
        text=text.replace("{0}", number);
        if(style){
            tv.setText(new RichTextCreator(text).color(UIUtil.getColor(R.color.syt_red), at, at+len).result());
        }else{
            tv.setText(text);
        }
    }
    public static void setFormatText(TextView tv, String text,String number,boolean style){

        int at=text.indexOf("{");
        String s=String.valueOf(number);
        int len=s.length();
        text=text.replace("{0}", s);
        if(style){
            tv.setText(new RichTextCreator(text).color(UIUtil.getColor(R.color.syt_red), at, at+len).result());
        }else{
            tv.setText(text);
        }
    }
    public static String format(long number){
        return new DecimalFormat(",###").format(number);
    }

    /**格式化后高亮显示
     * @param textView
     * @param text  {n}为占位符
     * @param objs
     */
    public static void setHighlightText(TextView textView,String text,Object...objs){
        //记录每个替换值的位置和长度
        int[] starts=new int[objs.length];
        int[] lengths=new int[objs.length];
        //开始替换占位符
        for(int i=0;i<objs.length;i++){
            String s1=objs[i].toString();
            // Each index is measured after lower-numbered placeholders were replaced, so with
            // placeholders in numeric order it fits the final text: "共{0}件{1}元" with 12 and 3.5
            // gives "共12件3.5元" and spans 1–3 and 4–7. Only the first occurrence is recorded,
            // though replace swaps all of them.
            int poi=text.indexOf("{"+i+"}");
            int leng=s1.length();
            text=text.replace("{"+i+"}", s1);
            starts[i]=poi;
            lengths[i]=leng;
        }
        //开始高亮显示
        RichTextCreator richTextCreator=new RichTextCreator(text);
        int tcolor=UIUtil.getColor(R.color.syt_red);
        for(int i=0;i<objs.length;i++){
            richTextCreator.color(tcolor,starts[i],starts[i]+lengths[i]);
        }
        textView.setText(richTextCreator.result());
    }

    /** 标籤的形式显示钱数
      * @param txtview
      * @param money double
     */
    public static void setMoney(TextView txtview, double money) {
        setText(txtview, (long) money, "元");
    }

    public static void setMoneys(TextView txtview, double money) {
        setTexts(txtview, money, "元");
    }
    private static void setText(TextView txtview, long money,String str) {
        /*加 分隔符*/
        String bigText= new DecimalFormat(",###").format(money);
        int leng =bigText.length();

        // Only the unit, from index leng to the end, is resized, so "1,234元" shrinks just offset 5
        // to 6, to three quarters of the view's pixel size converted to dp.
        String showText = bigText +str;
        float rate = 3F / 4;
        int size = (int)(txtview.getTextSize() * rate);
        size = (int) UIUtil.px2dp(size);
        txtview.setText(new RichTextCreator(showText).size(size, leng,showText.length()).result());
    }
    private static void setTexts(TextView txtview, double money,String str) {
        String bigText= new DecimalFormat("######0.00").format(money);
        int leng =bigText.length();

        String showText = bigText +str;
        float rate = 3F / 4;
        int size = (int)(txtview.getTextSize() * rate);
        size = (int) UIUtil.px2dp(size);
        txtview.setText(new RichTextCreator(showText).size(size, leng,showText.length()).result());
    }

    //带标签 格式化钱数
    public static void setTextMoney(TextView view,double money,String unit){
        // unit becomes part of the format pattern, so a % in it is read as a specifier; 3.456 with
        // "元" gives "3.46元".
        view.setText(String.format("%1$.2f"+unit,money));
    }

    public static void setGoodsCount(TextView txt,long money)
    {
    }

    public static void setTextContent(TextView txt,int content)
    {
        setTextContent(txt,String.valueOf(content));
    }
    public static void setTextContent(TextView txt,double content) {
        setTextContent(txt, String.valueOf(content));
    }

    public static void setTextContent(TextView txt,long content) {
        setTextContent(txt, String.valueOf(content));
    }
    public static void setTextContent(TextView txt,String content)
    {
        // The numeric overloads always pass non-empty text, so a double 3 shows "3.0"; only string
        // input reaches the empty branch.
        if (StringUtil.isEmpty(content))
        {
            txt.setText("");
        }else {
            txt.setText(content);
        }
    }





}
