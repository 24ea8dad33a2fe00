package com.lorvira.yun.contacts.common;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese to pinyin initials.
 */
public class Pinyin4jUtil {

    /**
     * The first letter of each character's pinyin, lower case ("张三" gives "zs"); characters that
     * are not Chinese are kept as they are.
     */
    public static String convertToFirstSpell(String chines) {
        StringBuilder sb = new StringBuilder();
        if (chines == null) return "";
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (char c : chines.toCharArray()) {
            try {
                String[] pinyins = c > 128 ? PinyinHelper.toHanyuPinyinStringArray(c, format) : null;
                if (pinyins != null && pinyins.length > 0) {
                    sb.append(pinyins[0].charAt(0));
                } else {
                    sb.append(c);
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
