/*
 * Carries a text String, an int color and a status String, all set through the constructor and
 * changeable through setters that return this.
 */
package com.lorvira.yun.beans;

public class TextFormat {

    private String text;
    /**
     * Kept as a plain int; the class applies no meaning or range to it.
     */
    private int color;

    private String status;

    /**
     * The only constructor, so all three values must be given at creation.
     */
    public TextFormat(String text, int color, String status) {
        this.text = text;
        this.color = color;
        this.status = status;
    }

    public String getText() {
        return text;
    }

    public TextFormat setText(String text) {
        this.text = text;
        return this;
    }

    public int getColor() {
        return color;
    }

    public TextFormat setColor(int color) {
        this.color = color;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public TextFormat setStatus(String status) {
        this.status = status;
        return this;
    }

    /**
     * Prints text in single quotes and color as a bare number.
     */
    @Override
    public String toString() {
        return "TextFormat{" +
                "text='" + text + '\'' +
                ", color=" + color +
                '}';
    }

}
