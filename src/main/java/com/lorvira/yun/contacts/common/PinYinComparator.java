/*
 * Orders friends by pinyin ignoring case, and puts any friend whose pinyin is exactly "#" after
 * all others; for example, "#" against "li" returns 1.
 */
package com.lorvira.yun.contacts.common;

import com.lorvira.yun.contacts.bean.Friend;

import java.util.Comparator;

public class PinYinComparator implements Comparator<Friend> {

	@Override
	public int compare(Friend o1, Friend o2) {
		if (o1.getPinyin().equals("#")) {
			return o2.getPinyin().equals("#") ? 0 : 1;
		} else if (o2.getPinyin().equals("#")) {
			return -1;
		} else {
			return o1.getPinyin().compareToIgnoreCase(o2.getPinyin());
		}
	}

}
