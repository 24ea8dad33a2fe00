/*
 * Callback interface that hands a title and a content string to an implementer.
 */
package com.lorvira.yun.improve.interf;

public interface FilterInitListener {

    void initFilter(String title, String content);
}
