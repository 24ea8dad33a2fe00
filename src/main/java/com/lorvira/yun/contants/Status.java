/*
 * Four statuses, each paired with a hex colour string in the public color field.
 */
package com.lorvira.yun.contants;

public enum Status {
    GREEN_PASS("#00bc12"),
    YELLOW_WAIT("#ffa400"),
    RED_REJECT("#ff461f"),
    GREY("#d4d4d4");

    public String color;

    Status(String color) {
        this.color = color;
    }
}
