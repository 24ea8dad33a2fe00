/*
 * Text helpers for Android views: row splitting, coloured HTML spans, character filtering and HTML
 * stripping. getRowString and setRowString split content on '|' or '%' and join the pieces with
 * <br> or newlines. The red* methods wrap a value in a fixed #ed3434 font tag and parse it with
 * Html.fromHtml. The phone and telephone variants that take text pass it through getRowString
 * first, so values holding several numbers show one per line. Their no-argument overloads return
 * fixed masked placeholders instead. stringFilter and delHTMLTag are independent regex passes that
 * return plain strings.
 */
package com.lorvira.yun.utils;

import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class TextUtils {
    /**
     * The class shadows android.text.TextUtils, so the platform class must be named in full; it
     * returns true for null or a zero-length string.
     */
    public static boolean isEmpty(String text){
        return android.text.TextUtils.isEmpty(text);
    }


    public static String getRowString(String content,String firstStr){
        // Turning '|' into '%' makes both characters separators for a single split on "%".
        // String.split drops trailing empty pieces, so "138|" gives one piece and falls to the
        // else branch.
        String arr[] = content.replace("|", "%").split("%");
        String resultStr = "";
        // Example: content "138|139" with firstStr "Tel:" gives "Tel:138<br>139<br>"; every piece,
        // the last included, gets a trailing <br>.
        if (arr.length>1){//分行
            StringBuilder builder = new StringBuilder(firstStr);
            for (int i = 0; i < arr.length; i++) {
                builder.append(arr[i]+"<br>");
            }
            resultStr = builder.toString();
        }else{
            // With one piece the original content is used, separators included, so "138|" stays
            // "138|"; empty content yields just firstStr, and a null content throws
            // NullPointerException at the replace call above.
            resultStr = firstStr+content;
        }

        return resultStr;
    }

    public static void setRowString(String content, String firstStr, TextView tv) {

        // Same splitting as getRowString, but the pieces are joined with "\n" for plain text and
        // the result goes straight into the TextView instead of being returned.
        String arr[] = content.replace("|", "%").split("%");
        if (arr.length>1){//分行
            StringBuilder builder = new StringBuilder(firstStr);
            for (int i = 0; i < arr.length; i++) {
                if (i==0){
                    builder.append(arr[i]+"\n");
                }else{
                    builder.append(arr[i]+"\n");
                }
            }
            // Every piece, the last included, ends with a newline, so the displayed text ends with
            // a line break.
            tv.setText(builder.toString());
        }else{
            tv.setText(firstStr+content);
        }
    }

    /**
     * The text is concatenated into the markup unescaped, so Html.fromHtml also parses any tags or
     * entities it contains; the same holds for every red* method below.
     */
    public static Spanned red(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }

    /**
     * 红色-所需人数
     * */
    public static Spanned redNeedNum(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }


    /**
     * 红色-所需类型
     * */
    public static Spanned redNeedType(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }

    /**
     * 贷款需求-贷款额度
     * */
    public static Spanned redLoadAmount(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }

    /**
     * 红色-升级项目
     * */
    public static Spanned redUpper(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }

    /**
     * 红色-所需级别
     * */
    public static Spanned redNeedRank(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }

    /**
     * 红色-项目地址
     * */
    public static Spanned redAddress(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }

    /**
     * 红色-项目面积
     * */
    public static Spanned redArea(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }

    /**
     * 红色-具体要求
     * */
    public static Spanned redDetailNeed(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }

    /**
     * 红色-备注
     * */
    public static Spanned redNote(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }

    /**
     * 红色-客户名字
     * */
    public static Spanned redCustomerName(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }

    /**
     * 红色-客户性别
     * */
    public static Spanned redCustomerSex(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }

    /**
     * 红色-手机号
     * */
    public static Spanned redCustomerPhone(String text) {
        // getRowString with an empty prefix turns "138|139" into "138<br>139<br>", which
        // Html.fromHtml renders as two coloured lines.
        return Html.fromHtml("<font color='#ed3434'>"+getRowString(text,"")+"</font>");
    }

    /**
     * 红色-手机号固定值
     * */
    public static Spanned redCustomerPhone() {
        // Fixed mask shown in place of a number; this overload takes no input.
        return Html.fromHtml("<font color='#ed3434'>***********</font>");
    }

    /**
     * 红色-电话
     * */
    public static Spanned redCustomerTel(String text){
        // Same <br> splitting as redCustomerPhone, applied to telephone numbers.
        return Html.fromHtml("<font color='#ed3434'>"+ getRowString(text,"")+"</font>");
    }

    /**
     * 红色-客户编号
     * */
    public static Spanned redCustomerCode(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }

    /**
     * 红色-出生年月日
     * */
    public static Spanned redCustomerBirth(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }

    /**
     * 红色-客户地址
     * */
    public static Spanned redCustomerAddr(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }

    /**
     * 红色-客户来源
     * */
    public static Spanned redCustomerSource(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }


    /**
     * 红色-融资金额
     * */
    public static Spanned redRongziJine(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }


    /**
     * 红色-月利率
     * */
    public static Spanned redYueLiLv(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }


    /**
     * 红色-抵押方式
     * */
    public static Spanned redDiYaType(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }


    /**
     * 红色-抵押物所在地
     * */
    public static Spanned redDiLIWeiZhi(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }


    /**
     * 红色-房龄
     * */
    public static Spanned redHouseAge(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }

    /**
     * 红色-装修状态
     * */
    public static Spanned redZhuangXiuState(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }


    /**
     * 红色-还款年限
     * */
    public static Spanned redHuanKuanNianXian(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }


    /**
     * 红色-还款方式
     * */
    public static Spanned redHuanKuanMethod(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }


    /**
     * 红色-是否允许提前还款
     * */
    public static Spanned redAllowTiQianHuanKuan(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }


    /**
     * 红色-可接受空放
     * */
    public static Spanned redKeJieShouKongFang(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }

    /**
     * 红色-均价
     * */
    public static Spanned redJunJia(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }


    /**
     * 红色-建筑面积
     * */
    public static Spanned redJianZhuMianJi(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }


    /**
     * 红色-总价值
     * */
    public static Spanned redZongJiaZhi(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }


    /**
     * 红色-其它
     * */
    public static Spanned redQiTa(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }

    /**
     * 红色-客户年龄
     * */
    public static Spanned redNianLin(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }

    /**
     * 红色-户籍所在地
     * */
    public static Spanned redHuJiSuoZaiDi(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }

    /**
     * 红色-工作情况
     * */
    public static Spanned redGongZuoQingKuang(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }

    /**
     * 红色-年收入
     * */
    public static Spanned redNianShouRu(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }

    /**
     * 红色-备注
     * */
    public static Spanned redBeiZhu(String text){
        return Html.fromHtml("<font color='#ed3434'>"+text+"</font>");
    }


    /**
     * 红色-电话固定值
     * */
    public static Spanned redCustomerTel(){
        // Fixed masked telephone placeholder, the no-argument overload of redCustomerTel.
        return Html.fromHtml("<font color='#ed3434'>***-********</font>");
    }

    //去掉输入内容中的特殊字符，只保留大小写字母、数字、汉字和标点
    public static String stringFilter(String input) throws PatternSyntaxException {
        // The character class is negated, so everything outside ASCII letters, digits, the CJK
        // range U+4E00–U+9FA5 and the four marks '.', ',', '。', '，' is removed, whitespace
        // included; for example "Hi! 你好, 123#" becomes "Hi你好,123".
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5.,。，]";
        Pattern patten = null;
        patten = Pattern.compile(regEx);
        return patten.matcher(input).replaceAll("").trim();
    }

    /**
     * 定义正则表达式常量
     */
    // 定义script的正则表达式
    private static final String REGEX_SCRIPT = "<script[^>]*?>[\\s\\S]*?<\\/script>";
    // 定义style的正则表达式
    private static final String REGEX_STYLE = "<style[^>]*?>[\\s\\S]*?<\\/style>";
    // 定义HTML标签的正则表达式
    private static final String REGEX_HTML = "<[^>]+>";
    // 定义空格回车换行符
    private static final String REGEX_SPACE = "\\s*|\t|\r|\n";

    /**
     * Order matters: script and style blocks are removed with their contents before the generic
     * tag pass, since stripping tags first would leave their bodies in the text. Matching is
     * case-insensitive, so <SCRIPT> is handled too. HTML entities such as &amp; are not decoded.
     */
    public static String delHTMLTag(String htmlStr) {
        // 过滤script标签
        Pattern p_script = Pattern.compile(REGEX_SCRIPT, Pattern.CASE_INSENSITIVE);
        // The lazy [\s\S]*? ends each match at the first closing </script>, so two separate script
        // blocks are removed one at a time without swallowing the text between them.
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll("");

        // 过滤style标签
        Pattern p_style = Pattern.compile(REGEX_STYLE, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll("");

        // 过滤html标签
        Pattern p_html = Pattern.compile(REGEX_HTML, Pattern.CASE_INSENSITIVE);
        // This pass runs after the script and style passes: each remaining <...> tag is dropped,
        // while the text between tags stays.
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll("");

        // The first alternative \s* matches any run of whitespace, so this pass removes every
        // space, tab and line break, not just those at the edges; for example "<p>Hello
        // <b>world</b></p>" ends as "Helloworld".
        Pattern p_space = Pattern.compile(REGEX_SPACE, Pattern.CASE_INSENSITIVE);
        Matcher m_space = p_space.matcher(htmlStr);
        htmlStr = m_space.replaceAll("").trim(); // 过滤空格回车标签

        return htmlStr.trim(); // 返回文本字符串

    }



}
