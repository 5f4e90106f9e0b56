/*
 * Host hooks handed out by QAdPrivacyFieldConfigHelper, through which PrivateProtocolValueUtil and
 * QAdLocationUtil read consent and permission state.
 */
package com.tencent.qqlive.qadcore.utility.privacyfield;

import android.content.Context;

/**
 * 隐私字段读取所依赖的宿主能力：权限检查、应用上下文、精简上报开关与隐私协议同意状态。
 */
public interface IQAdPrivacyFieldConfig {
    boolean checkHasPermission(Context context, String permission);

    Context getAppContext();

    boolean isSimpleReport();

    boolean isUserAgreedPrivateProtocol();
}
