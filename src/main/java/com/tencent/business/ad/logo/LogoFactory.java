/*
 * Maps splash type 1 to the luxury logo, 2 to the linkage logo and any other value, including 0 or
 * negatives, to the normal logo; each call makes a new generator.
 */
package com.tencent.business.ad.logo;

import com.tencent.qqlive.qadsplash.template.ILogoGenerator;

public class LogoFactory {
    public static ILogoGenerator newLogoGenerator(int splashType) {

        switch (splashType) {
            case 1:
                return new LuxuryLogoGenerator();
            case 2:
                return new LinkageLogoGenerator();
            default:
                return new NormalLogoGenerator();
        }
    }
}
