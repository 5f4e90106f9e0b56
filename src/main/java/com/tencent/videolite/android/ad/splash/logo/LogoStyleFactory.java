/*
 * Maps a splash type to a logo layout: 1 gives bottom-left, 2 gives top-left, and any other value
 * gives full-width.
 */
package com.tencent.videolite.android.ad.splash.logo;

public class LogoStyleFactory {

    public static LogoStyle create(int type) {
        switch (type) {
            case 1:
                return new BottomLeftLogoStyle();

            case 2:
                return new TopLeftLogoStyle();

            default:
                return new FullWidthLogoStyle();
        }
    }
}
