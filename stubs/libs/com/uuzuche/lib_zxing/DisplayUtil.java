// Stand-in for lib_zxing's DisplayUtil: the screen metrics ZXingLibrary.initDisplayOpinion stores for the scan frame.
package com.uuzuche.lib_zxing;

public class DisplayUtil {
    public static int screenWidthPx;
    public static int screenHeightPx;
    public static float density;
}
