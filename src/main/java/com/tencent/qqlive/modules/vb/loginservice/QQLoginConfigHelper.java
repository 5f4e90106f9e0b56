package com.tencent.qqlive.modules.vb.loginservice;

public final class QQLoginConfigHelper {


    /**
     * 获取QQ登录器是否需要 FileProvider 支持
     * @param qqLoginConfig qq 登录配置
     * @return 是否添加 FileProvider 支持
     */
    public static boolean isFileProviderEnabled(IVBQQLoginConfig qqLoginConfig) {
        // Always true; the config is not read.
        return true;
    }

    /**
     * 获取 qqfileprovider 的 authority
     * <p>
     *     值为 {packagename}.qqfileprovider，其中 {packagename} 为宿主包名
     * </p>
     * @return qqfileprovider的authorities的值
     */
    public static String getFileProviderAuthority(IVBQQLoginConfig qqLoginConfig) {
        // Requires the LoginConfig context. For package "com.example.app" this returns
        // "com.example.app.qqfileprovider".
        return LoginConfig.getContext().getPackageName() + ".qqfileprovider";
    }
}
