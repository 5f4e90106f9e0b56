package com.tencent.submarine.business.loginimpl.interfaces;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.tencent.submarine.business.loginimpl.constants.LoginPageType;
import com.tencent.submarine.business.loginimpl.constants.LoginState;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.ui.LoginTitle;

import java.util.List;
import java.util.Map;

/**
 * Contract for the login service. The doLogin overloads differ only in which optional arguments
 * they take: title, report data and onlyDoLogin. The shorter forms leave those to the
 * implementation, and a missing title means the generic text.
 */
public abstract class LoginApi {

    public abstract LoginType getLoginType();

    public abstract boolean isLogin();

    public abstract boolean isPlatformTokenOverdue();

    public abstract int getCurrentLoginSource();

    public abstract void doLogout();

    /**
     * Callbacks registered here receive the LoginCallback events. Each register needs a matching
     * unRegister with the same instance.
     */
    public abstract void register(LoginCallback callback);

    public abstract void unRegister(LoginCallback callback);

    /**
     * 调起登录弹框
     * @param activity      调起弹框的 activity
     * @param dialogSource  弹框来源
     * @param pageFrom      所在页面
     */
    public abstract void doLogin(Activity activity, int dialogSource, LoginPageType pageFrom);

    /**
     * 调起登录弹框
     * @param activity      调起弹框的 activity
     * @param dialogSource  弹框来源
     * @param pageFrom      所在页面
     * @param reportData    打点信息，仅仅只用于弹框的点击上报，填入的信息都会补充在上报的 map 中
     */
    public abstract void doLogin(Activity activity, int dialogSource, LoginPageType pageFrom, @Nullable Map<String, String> reportData);

    /**
     * 调起登录弹框
     * @param activity      调起弹框的 activity
     * @param dialogSource  弹框来源
     * @param pageFrom      所在页面
     * @param loginTitle    弹框提示文案，可以不填，不填默认是通用文案
     */
    public abstract void doLogin(Activity activity, int dialogSource, LoginPageType pageFrom, LoginTitle loginTitle);

    /**
     * 调起登录弹框
     * @param activity      调起弹框的 activity
     * @param dialogSource  弹框来源
     * @param pageFrom      所在页面
     * @param loginTitle    弹框提示文案，可以不填，不填默认是通用文案
     * @param reportData    打点信息，仅仅只用于弹框的点击上报，填入的信息都会补充在上报的 map 中
     */
    public abstract void doLogin(Activity activity, int dialogSource, LoginPageType pageFrom, LoginTitle loginTitle, @Nullable Map<String, String> reportData);

    /**
     * 调起登录弹框
     * @param activity      调起弹框的 activity
     * @param dialogSource  弹框来源
     * @param pageFrom      所在页面
     * @param loginTitle    弹框提示文案，可以不填，不填默认是通用文案
     * @param reportData    打点信息，仅仅只用于弹框的点击上报，填入的信息都会补充在上报的 map 中
     * @param onlyDoLogin   为 true，说明只执行登录的操作，不会尝试下载微信或者刷新微信 token
     */
    public abstract void doLogin(Activity activity, int dialogSource, LoginPageType pageFrom, LoginTitle loginTitle, @Nullable Map<String, String> reportData, boolean onlyDoLogin);

    public abstract LoginState getLoginState();

    public abstract void refreshLogin();

    /**
     * 检查登录后执行action。
     * @param activity：来源activity
     * @param types：登录类型
     * @param loginVIPDialogSource：登录和开通VIP来源
     * @param loginFrom：登录来源。参考{@link LoginPageType}
     * @param targetAction：达到权限后，要执行的行为
     */
    public abstract void doActionAfterLogin(Activity activity, List<LoginType> types, int loginVIPDialogSource,
                                            LoginPageType loginFrom, Runnable targetAction);

    /**
     * 执行登录及其后续行为
     * @param activity：来源activity
     * @param types：登录类型
     * @param loginVIPDialogSource：登录和开通VIP来源
     * @param loginFrom：登录来源。参考{@link LoginPageType}
     * @param loginTitle 提示UI：主标题、副标题
     * @param targetAction：达到权限后，要执行的行为
     */
    public abstract void doActionAfterLoginWithTitle(Activity activity, List<LoginType> types, int loginVIPDialogSource,
                                                     LoginPageType loginFrom, LoginTitle loginTitle, Runnable targetAction);

}
