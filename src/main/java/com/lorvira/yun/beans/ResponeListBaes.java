/*
 * Serializable paging state: the current thisPage and the total countPage, both ints that default
 * to 0.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;

public class ResponeListBaes implements Serializable {
    private int thisPage;
    private int countPage;

    public int getThisPage() {
        return thisPage;
    }

    public int getCountPage() {
        return countPage;
    }
}
