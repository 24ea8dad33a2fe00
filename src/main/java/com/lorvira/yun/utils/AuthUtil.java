package com.lorvira.yun.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature: the parameters other than "sign", sorted by key, written as key=value and
 * joined by "&", then MD5 in lower-case hex. Values are taken as sent (blanks removed, null as
 * "null"), so the server can recompute it from what it receives.
 */
public class AuthUtil {

    public static String auth(Map<?, ?> params) {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<?, ?> e : params.entrySet()) {
            if (!"sign".equals(e.getKey())) {
                sorted.put(String.valueOf(e.getKey()), StringUtil.replaceBlank(String.valueOf(e.getValue())));
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return md5(sb.toString());
    }

    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
