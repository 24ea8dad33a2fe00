package com.lorvira.yun.utils;

import java.math.BigDecimal;

/**
 * An amount text in upper-case Chinese money words; text that is not a number is returned as it is.
 */
public class SimpleMoneyFormat {

    private static final SimpleMoneyFormat INSTANCE = new SimpleMoneyFormat();

    public static SimpleMoneyFormat getInstance() {
        return INSTANCE;
    }

    public String format(String money) {
        try {
            return NumberToCN.number2CNMontrayUnit(new BigDecimal(money.trim()));
        } catch (RuntimeException e) {
            return money;
        }
    }
}
