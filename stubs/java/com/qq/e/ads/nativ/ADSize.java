// Stand-in for Tencent GDT ad SDK: requested size of an express ad (FULL_WIDTH / AUTO_HEIGHT or dp).
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;
    final int mWidth;
    final int mHeight;

    public ADSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }
}
