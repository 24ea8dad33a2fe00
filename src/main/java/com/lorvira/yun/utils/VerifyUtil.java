package com.lorvira.yun.utils;

import java.util.regex.Pattern;

public class VerifyUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern TELEPHONE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$");

    /** A mainland mobile number: 11 digits starting 13..19. */
    public static boolean isMobileNO(String s) {
        return s != null && MOBILE.matcher(s.trim()).matches();
    }

    /** A landline: optional area code (0 + 2-3 digits, optional "-"), 7-8 digits, optional extension. */
    public static boolean isTelePhoneNo(String s) {
        return s != null && TELEPHONE.matcher(s.trim()).matches();
    }
}
