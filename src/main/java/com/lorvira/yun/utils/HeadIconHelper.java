package com.lorvira.yun.utils;

/**
 * The avatar helper MeActivity keeps a field of; nothing in the app calls a member of it (the
 * avatar is picked, cropped and uploaded by MeActivity itself).
 */
public class HeadIconHelper {
}
