/*
 * Watches clipboard text passing through an interceptor chain and, when it is wrapped in "!!!"
 * markers, sends it to the server, then drives a dialog-and-login flow from the reply. The reply
 * is converted into a ClipboardResult and the clipboard is cleared. If the reply has no accounts,
 * the login page opens; otherwise an account-choice dialog is queued. That dialog's command
 * buttons can open an action URL, log in with the chosen account, or open the login page. A
 * successful login, or an already-matching login, leads to a qualification request and a result
 * dialog. The static fields clipResult and selectedAccount carry state between these asynchronous
 * steps, so the later steps assume a clipboard reply has already been stored.
 */
package com.tencent.videolite.android.movement.clipboardlogic;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.ui.SuperRecyclerView;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.business.framework.dialog.CommonDialog;
import com.tencent.videolite.android.business.framework.dialog.SafeDialog;
import com.tencent.videolite.android.business.framework.dialog.center.DialogTask;
import com.tencent.videolite.android.business.framework.dialog.center.GlobalDialogCenter;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.stats.StatsFacade;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.login.constants.LoginPageType;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.component.literoute.RouteUtils;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.datamodel.config.ConfigFlags;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.VipActAccount;
import com.tencent.videolite.android.datamodel.litejce.VipActCommand;
import com.tencent.videolite.android.datamodel.litejce.VipActivityClipboardResponse;
import com.tencent.videolite.android.datamodel.litejce.VipActivityQualificationResponse;
import com.tencent.videolite.android.datamodel.viewtype.SubModIdMaps;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.helper.AopHelper;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.login.snapshot.UserInfoCopy;
import com.tencent.videolite.android.movement.clipboardlogic.info.ClipboardResult;
import com.tencent.videolite.android.movement.clipboardlogic.callback.Converter;
import com.tencent.videolite.android.movement.clipboardlogic.callback.ResultCallback;
import com.tencent.videolite.android.movement.clipboardlogic.datamodel.VipActQualificationDataModel;
import com.tencent.videolite.android.movement.clipboardlogic.ui.VipActModel;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.share.api.ShareChannel;
import com.tencent.videolite.android.share.api.ShareServer;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.util.interceptor.Interceptor;
import com.tencent.videolite.android.util.interceptor.Result;
import com.tencent.videolite.android.account.AccountManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the String interceptor; every path through intercept hands back the same value it
 * received, so the clipboard work never changes what the chain sees.
 */
public class VipActClipboardInterceptor implements Interceptor<String> {

    /**
     * Tag used by every TraceLog call here; openInBrowser's debug log uses the same literal
     * directly.
     */
    private static final String TAG = "VipActInterceptor";

    /**
     * Set to true when the login page reports a QQ or WeChat button click and after
     * immediatelyLogin starts a login; being static, it persists across interceptor instances.
     */
    private static boolean loginFlowStarted;

    /**
     * Account used by login commands. It is preset to the first server account when the account
     * dialog opens, then replaced by whichever account row is tapped. It is static, so dialog
     * callbacks that run long after requestClipboard returns see the same value.
     */
    private static VipActAccount selectedAccount;
    /**
     * Latest clipboard reply, stored even when it is not meaningful. showLoginDialog,
     * requestQualification and generateReportKey all read it, and the last two assume it was
     * already set by a clipboard callback.
     */
    private static ClipboardResult clipResult;


    /**
     * Added just before each login is started. On completion it removes itself so one login leads
     * to at most one qualification request, and it only continues when errorCode is 0.
     */
    private final LoginListener loginListener = new LoginListener() {

        @Override
        public void onLogin(LoginType loginType, int errorCode, String errorMessage) {
            super.onLogin(loginType, errorCode, errorMessage);
            TraceLog.trace(TAG, "login", "login state change");

            // Removal comes before the error check, so a failed or cancelled login also leaves the
            // listener detached; the next login attempt adds it again.
            LoginHolder.getController().removeListener(this);
            if (errorCode != 0) {
                return;
            }

            requestQualification();
        }

        @Override
        public void onClickLoginBtn(LoginType loginType) {
            TraceLog.trace(TAG, "login", "login onClickLoginBtn");
            super.onClickLoginBtn(loginType);
            // Both click reports share the key and module; only the third module id tells QQ from
            // WeChat. Other login types report nothing but still set the flag below.
            if (loginType == LoginType.QQ) {
                new ReportAssistant()
                        .setButtonClickType()
                        .setReportKey("login_allnologin")
                        .setModId("sp_login")
                        .setThirdModId("login_qq")
                        .report();
            }
            if (loginType == LoginType.WX) {
                new ReportAssistant()
                        .setButtonClickType()
                        .setReportKey("login_allnologin")
                        .setModId("sp_login")
                        .setThirdModId("login_wx")
                        .report();
            }
            loginFlowStarted = true;
        }
    };

    @Override
    public Result<String> intercept(Result<String> value) {

        // Cheap checks run before any network call: the overdue flag, the shown-count against its
        // configured limit, then empty text. Each returns the value untouched.
        if (ConfigFlags.VIP_ACT_OVERDUE.isEnabled()) {
            TraceLog.trace(TAG, "init", "overdue");
            return value;
        }

        // The counter is only incremented when the account dialog is created, so with a limit of
        // 3, three displays stop all further clipboard requests.
        if (ConfigKeys.vipActDialogShowTimes.get() >= ConfigFlags.VIP_ACT_DIALOG_SHOW_TIME_LIMIT.get()) {
            TraceLog.trace(TAG, "init", "over times");
            return value;
        }

        String clipText = value.getValue();
        if (AndroidUtils.isEmpty(clipText)) {
            return value;
        }

        // Only text that both starts and ends with "!!!" is sent; since the markers may overlap,
        // the bare string "!!!" also qualifies.
        if (clipText.startsWith("!!!") && clipText.endsWith("!!!")) {
            requestClipboard(clipText);
        } else {
            TraceLog.trace(TAG, "init", "get Meaningful ClipText = " + clipText);
        }

        // The server request runs asynchronously, and its outcome never feeds back into the
        // returned value.
        return value;
    }


    private void requestClipboard(String clipText) {

        TraceLog.trace(TAG, "logic", "requestClipboardLogic");

        // The converter turns the raw reply into a ClipboardResult before the result callback
        // receives it.
        new MovementBuilder()
                .setType(0)
                .setMode(0)
                .setText(clipText)
                .setClipCallback(new Converter<VipActivityClipboardResponse, ClipboardResult>() {
                    @Override
                    public ClipboardResult convert(VipActivityClipboardResponse output) {
                        return convertResponse(output);
                    }
                })
                .setCallback(new ResultCallback<ClipboardResult>() {
                    @Override
                    public void accept(ClipboardResult result) {
                        TraceLog.trace(TAG, "init", "ClipboardNetwork callback info = " + result.toString());

                        // clipResult is assigned before the meaningful check, so even a
                        // non-meaningful reply replaces the previous one.
                        clipResult = result;
                        if (!result.isMeaningful()) {
                            return;
                        }

                        // Clipboard and dialog work is posted to the main thread handler; only the
                        // field update and the meaningful check run in the callback's own thread.
                        MainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                // Clearing first means the same copied text will not be matched
                                // again by a later intercept call.
                                clearClipboard();

                                // With no accounts, the user goes straight to the login page.
                                // Otherwise the first account is preselected, so a login command
                                // pressed without tapping a row still has an account to use.
                                if (AndroidUtils.isEmpty(result.getAccountList())) {
                                    reportAllNoLogin();
                                    callLoginDialog();
                                } else {
                                    //如果返回了账号列表，则直接显示loginDialog
                                    //dialog回调后再去请求后端查询是否满足领取资格
                                    selectedAccount = result.getAccountList().get(0);
                                    showLoginDialog();
                                }
                            }
                        });
                    }
                })
                .start();
    }


    /**
     * Field-by-field copy: title becomes the content key (the dialog title) and tips becomes the
     * clip text (the dialog message). commandList becomes the action list.
     */
    private ClipboardResult convertResponse(VipActivityClipboardResponse output) {
        ClipboardResult result = new ClipboardResult();
        result.setContentKey(output.title);
        result.setClipText(output.tips);
        result.setAccountList(output.accountList);
        result.setActionList(output.commandList);
        result.setContext(output.context);
        result.setAgreement(output.agreement);
        result.setMeaningful(output.meaningful);
        return result;
    }


    /**
     * Sends the context string from the stored clipboard reply and posts the result dialog to the
     * main thread. It is reached after a successful login or when immediatelyLogin finds the
     * selected account already logged in.
     */
    private void requestQualification() {
        new VipActQualificationDataModel().requestQualification(clipResult.getContext(), new ResultCallback<VipActivityQualificationResponse>() {
            @Override
            public void accept(VipActivityQualificationResponse output) {

                TraceLog.trace(TAG, "init", "ClipboardNetwork callback info = " + output.title + " " + output.tips
                        + " Account = " + (AndroidUtils.isEmpty(output.accountList) ? 0 : output.accountList.size())
                        + " Command = " + (AndroidUtils.isEmpty(output.commandList) ? 0 : output.commandList.size()));

                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showQualifyResultDialog(output);
                    }
                });
            }
        });
    }


    /**
     * 显示账号选择弹窗，同时上报曝光事件
     */
    private void showLoginDialog() {
        TraceLog.trace(TAG, "dialog", "showVipActLoginDialog");
        // With no live top activity, both dialog paths return early, so the reply is dropped
        // rather than queued.
        final Activity activity = LifecycleManager.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (clipResult == null) {
            return;
        }

        TraceLog.trace(TAG, "dialog", "showVipActLoginDialog with " + activity.getClass().getSimpleName());

        // The counter increment and exposure reports sit inside createDialog, so they happen when
        // the dialog center builds the dialog rather than at posting time.
        GlobalDialogCenter.getInstance().post(activity, new DialogTask(8) {
            @Override
            public SafeDialog createDialog() {
                ConfigKeys.vipActDialogShowTimes.setValue(ConfigKeys.vipActDialogShowTimes.get() + 1);
                reportLoginChange();
                // Type 2 marks the account dialog; setCancelButton passes it on to reportCancel to
                // pick the cancel report key.
                return buildDialog(2, activity, clipResult.getAccountList(), clipResult.getActionList(), clipResult.getContentKey(), clipResult.getClipText());
            }
        });
    }


    /**
     * 请求后端领取资格后，显示资格结果弹窗，同时上报曝光事件
     */
    private void showQualifyResultDialog(final VipActivityQualificationResponse response) {
        TraceLog.trace(TAG, "dialog", "showQualifyResultDialog");

        final Activity activity = LifecycleManager.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        GlobalDialogCenter.getInstance().post(activity, new DialogTask(8) {
            @Override
            public SafeDialog createDialog() {
                reportAnniversary();
                // fillAccountList mutates the response before its accountList is read on the next
                // line.
                fillAccountList(response);
                // Type 1 marks the qualification result dialog; reportCancel treats any type other
                // than 2 this way.
                return buildDialog(1, activity, response.accountList, response.commandList, response.title, response.tips);
            }
        });
    }

    private void fillAccountList(VipActivityQualificationResponse response) {
        // The list is replaced only when the server succeeded (errCode 0) with no accounts. If the
        // user is not logged in or no inner account exists, an empty list is stored. The
        // synthesized account gets type 2 for WeChat and 1 for QQ, the same codes toLoginType
        // reads back.
        if (AndroidUtils.isEmpty(response.accountList) && response.errCode == 0) {
            // 后端下发成功，但返回的账号列表为空时，使用本地账号填充满足领取资格后的状态弹窗
            ArrayList<VipActAccount> list = new ArrayList<>();
            if (LoginHolder.getController().isLoggedIn() && AccountManager.getInstance().getInnerAccount() != null) {
                VipActAccount account = new VipActAccount();
                if (LoginHolder.getController().getLoginType().equals(LoginType.WX)) {
                    account.accountType = 2;
                }
                if (LoginHolder.getController().getLoginType().equals(LoginType.QQ)) {
                    account.accountType = 1;
                }
                account.vuid = AccountManager.getInstance().getInnerAccount().getId();
                account.headImgUrl = AccountManager.getInstance().getInnerAccount().getHeadImgUrl();
                account.nickName = AccountManager.getInstance().getInnerAccount().getNickName();
                list.add(account);
            }
            response.accountList = list;
        }
    }


    /**
     * Builds and shows the dialog in one step: the title goes into the message slot and msg into
     * the custom account view. Command buttons are placed by count, then the neutral slot always
     * becomes the cancel button.
     */
    private CommonDialog buildDialog(int type, Context context, List<VipActAccount> accountModelList, List<VipActCommand> actionModels, String title, String msg) {
        CommonDialog.Builder builder = new CommonDialog.Builder(context);

        builder.setAnimStyle(6)
                .setMessage(title)
                .setPadding(2)
                .setButtonTextSize(Dialog.BUTTON_POSITIVE, 1)
                .setButtonTextColor(Dialog.BUTTON_POSITIVE, R.color.b4)
                .setButtonTextSize(Dialog.BUTTON_NEGATIVE, 1)
                .setButtonTextColor(Dialog.BUTTON_NEGATIVE, R.color.b0)
                .setButtonTextSize(Dialog.BUTTON_NEUTRAL, 1)
                .setCustomView(buildAccountView(context, accountModelList, msg))
                .setFlag(true);


        if (!AndroidUtils.isEmpty(actionModels)) {
            // One command goes on the positive button. With two, the first goes on negative and
            // the second on positive, and a null entry leaves its button unset.
            if (actionModels.size() == 1) {
                VipActCommand action = actionModels.get(0);
                builder.setButton(Dialog.BUTTON_POSITIVE, getCommandText(action), createCommandListener(action));
            } else if (actionModels.size() == 2) {
                VipActCommand action0 = actionModels.get(0);
                if (action0 != null) {
                    builder.setButton(Dialog.BUTTON_NEGATIVE, getCommandText(action0), createCommandListener(action0));

                }
                VipActCommand action1 = actionModels.get(1);
                if (action1 != null) {
                    builder.setButton(Dialog.BUTTON_POSITIVE, getCommandText(action1), createCommandListener(action1));
                }
            } else {
                // For three or more, Android's BUTTON_NEGATIVE is -2 and BUTTON_POSITIVE is -1, so
                // flag walks -2, -1 and stops at 0. With commands [a, null, b, c], a goes to
                // negative, the null is skipped without using a slot, b goes to positive, and c is
                // dropped.
                int flag = Dialog.BUTTON_NEGATIVE;
                for (VipActCommand action : actionModels) {
                    if (action == null) {
                        continue;
                    }
                    if (flag > Dialog.BUTTON_POSITIVE) {
                        break;
                    }

                    builder.setButton(flag, getCommandText(action), createCommandListener(action));
                    flag++;
                }
            }
        }

        // Set after the command buttons, cancel takes the neutral slot, which the command layout
        // above never assigns.
        setCancelButton(type, builder);

        return builder.show();
    }


    /**
     * Fills the recycler with one VipActModel per account; a null or empty list gives an empty
     * list. Tapping a row of view type viewType55 replaces selectedAccount, which later login
     * commands read.
     */
    private View buildAccountView(Context context, List<VipActAccount> accountModelList, String msg) {
        View contentView = AndroidUtils.getLayoutInflater().inflate(R.layout.e3, null);
        SuperRecyclerView recyclerView = contentView.findViewById(R.id.h);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        List<VipActModel> modelList = new ArrayList<>();
        if (!AndroidUtils.isEmpty(accountModelList)) {
            for (VipActAccount accountModel : accountModelList) {
                modelList.add(new VipActModel(accountModel));
            }
        }

        SimpleRecyclerAdapter adapter = new SimpleRecyclerAdapter(recyclerView, new ItemStore().addItems(modelList));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position, int clickId) {
                if (holder.getItemViewType() != ViewTypes.viewType55) {
                    return;
                }
                // The model comes from the item view's tag, and the view-type check above limits
                // the cast to matching rows.
                VipActModel model = (VipActModel) holder.itemView.getTag();
                selectedAccount = model.mOriginData;
            }
        });

        // When msg is empty, the text view keeps whatever the inflated layout holds.
        if (!AndroidUtils.isEmpty(msg)) {
            ((TextView) contentView.findViewById(R.id.j)).setText(msg);
        }

        return contentView;
    }

    private void setCancelButton(int type, CommonDialog.Builder builder) {
        // type is captured by the listener so the cancel report knows which of the two dialogs was
        // dismissed.
        builder.setButton(Dialog.BUTTON_NEUTRAL, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                reportCancel(type);
            }
        });
        builder.setButtonBackground(Dialog.BUTTON_NEUTRAL, R.color.em);
    }

    private String getCommandText(VipActCommand command) {
        return command.text;
    }

    /**
     * Command codes: 0 opens the command's action, 1 logs in with the selected account's type, 2
     * opens the general login page. Any other code only dismisses and reports. The click is always
     * reported before the command runs.
     */
    private DialogInterface.OnClickListener createCommandListener(final VipActCommand command) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                reportCommandClick(command);
                if (command.command == 0) {
                    gotoAction(command);
                } else if (command.command == 1) {
                    immediatelyLogin(toLoginType(selectedAccount));
                } else if (command.command == 2) {
                    callLoginDialog();
                }
            }
        };
    }


    /**
     * If already logged in as the account whose id equals the selected vuid, login is skipped and
     * qualification is requested at once. Otherwise loginListener is added and a login is started
     * for the given type; the listener then requests qualification on success.
     */
    private void immediatelyLogin(LoginType loginType) {
        TraceLog.trace(TAG, "login", "immediatelyLogin");

        if (LoginHolder.getController().isLoggedIn()) {
            UserInfoCopy curAccount = AccountManager.getInstance().getInnerAccount();
            if (curAccount != null && curAccount.getId().equals(selectedAccount.vuid)) {
                //已登录且账号不变
                TraceLog.trace(TAG, "login", "immediatelyLogin same account");
                requestQualification();
                return;
            }
        }

        LoginHolder.getController().addListener(loginListener);

        // The list holds exactly one type, so the login page is asked for only the account kind of
        // the selected row.
        List<LoginType> typeList = new ArrayList<>(1);
        typeList.add(loginType);
        LoginHolder.getController().withParams(SubModIdMaps.clipboardSubModIds).doLogin(LifecycleManager.getTopActivity(), typeList, StatsFacade.getCurrentPageId(), 10, LoginPageType.CURRENT_PAGE);
        loginFlowStarted = true;
    }


    /**
     * Unlike immediatelyLogin, no login type is forced here; success still flows through
     * loginListener into requestQualification.
     */
    private void callLoginDialog() {
        TraceLog.trace(TAG, "login", "callLoginDialog");

        final Activity activity = LifecycleManager.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        LoginHolder.getController().addListener(loginListener);
        LoginHolder.getController().withParams(SubModIdMaps.clipboardSubModIds).login(activity, StatsFacade.getCurrentPageId(), 10);
    }

    /**
     * Opens the command's action URL. Scheme "videolite" goes to ActionUtils.open. For other
     * schemes, when ActionUtils cannot handle the URL, its "url" query parameter is opened in a
     * browser. A missing activity, action, URL or scheme ends silently.
     */
    private void gotoAction(VipActCommand command) {
        final Activity activity = LifecycleManager.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        Action action = command.action;
        if (action == null || AndroidUtils.isEmpty(action.url)) {
            return;
        }
        TraceLog.trace(TAG, "login", "gotoMainActH5 = " + command.action.url);

        Uri u = Uri.parse(action.url);
        if (u == null) {
            return;
        }

        if (TextUtils.isEmpty(u.getScheme())) {
            return;
        }

        if (u.getScheme().equals("videolite")) {
            //VideoLite协议处理
            ActionUtils.open(activity, action);
        } else {
            if (!ActionUtils.canHandle(activity, action.url)) {
                Map<String, String> params = RouteUtils.getParams(u);
                String url = params.get("url");

                if (!AndroidUtils.isEmpty(url)) {
                    openInBrowser(url);
                }
            }
        }
    }

    /**
     * Maps the account type code: 1 gives QQ, 2 gives WeChat, and any other code falls back to QQ.
     */
    private LoginType toLoginType(VipActAccount account) {
        if (account.accountType == 1) {
            return LoginType.QQ;
        }
        if (account.accountType == 2) {
            return LoginType.WX;
        }
        return LoginType.QQ;
    }


    /**
     * 直接用浏览器打开url
     *
     * @param url 欲打开网页的url
     */
    private void openInBrowser(String url) {
        // First targets the system browser package. If starting that throws, the package is
        // cleared and the plain VIEW intent is sent so any handler can take it. A failure of the
        // second attempt is only logged.
        boolean succ = true;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        intent.setPackage("com.android.browser"); //让界面上显示可选的浏览器只有自带浏览器
        // NEW_TASK is required because the activity is started from the application context, not
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AopHelper.startActivityTracked(AppGlobals.getAppContext(), intent);
        } catch (Exception e) {
            succ = false;
        }

        if (!succ) {
            try {
                intent.setPackage(null); //让用户自行选择浏览器打开
                AopHelper.startActivityTracked(AppGlobals.getAppContext(), intent);
            } catch (Throwable ignored) {
                LogUtil.debug("VipActInterceptor", ignored);
            }
        }
    }


    /**
     * 账号切换弹窗曝光时上报
     */
    private void reportLoginChange() {
        // Account dialog exposure: login_change, parents and cancel are always reported. sign is
        // added for login_h5nologin or login_unite, and login for login_diff, the same split
        // reportCommandClick uses for command 1.
        String reportKey = generateReportKey();
        new ReportAssistant().setExposureType().setReportKey(reportKey).setModId("sp_login").setThirdModId("login_change").report();
        if (reportKey.equals("login_h5nologin") || reportKey.equals("login_unite")) {
            new ReportAssistant().setExposureType().setReportKey(reportKey).setModId("sp_login").setThirdModId("sign").report();
        }

        if (reportKey.equals("login_diff")) {
            new ReportAssistant().setExposureType().setReportKey(reportKey).setModId("sp_login").setThirdModId("login").report();
        }

        new ReportAssistant().setExposureType().setReportKey(reportKey).setModId("sp_parents").setThirdModId("parents").report();
        new ReportAssistant().setExposureType().setReportKey(reportKey).setModId("sp_login").setThirdModId("cancel").report();
    }

    /**
     * 满足领取资格时上报
     */
    private void reportAnniversary() {
        // The result dialog uses one fixed key for its back_anniversary, parents and cancel
        // exposures.
        new ReportAssistant().setExposureType().setReportKey("login_anniversary_succ").setModId("sp_login").setThirdModId("back_anniversary").report();
        new ReportAssistant().setExposureType().setReportKey("login_anniversary_succ").setModId("sp_parents").setThirdModId("parents").report();
        new ReportAssistant().setExposureType().setReportKey("login_anniversary_succ").setModId("sp_login").setThirdModId("cancel").report();
    }

    /**
     * 显示全部无账号登录时上报
     */
    private void reportAllNoLogin() {
        // The parents exposure is always sent. The WeChat or QQ login exposure is sent only when
        // sharing to that channel is available.
        new ReportAssistant().setExposureType().setReportKey("login_allnologin").setModId("sp_parents").setThirdModId("parents").report();
        if (ShareServer.getService().isAvailable(ShareChannel.WECHAT_FRIEND)) {
            new ReportAssistant().setExposureType().setReportKey("login_allnologin").setModId("sp_login").setThirdModId("login_wx").report();
        }

        if (ShareServer.getService().isAvailable(ShareChannel.QQ_FRIEND)) {
            new ReportAssistant().setExposureType().setReportKey("login_allnologin").setModId("sp_login").setThirdModId("login_qq").report();
        }
    }

    /**
     * 点击按钮的时候上报
     */
    private void reportCommandClick(VipActCommand cmd) {
        // Command 0 reports under a fixed key, while commands 1 and 2 use this computed key. For
        // command 1, a login_allnologin key matches neither branch, so nothing is reported.
        String reportKey = generateReportKey();

        if (cmd.command == 0) {
            new ReportAssistant().setButtonClickType().setReportKey("login_anniversary_succ").setModId("sp_login").setThirdModId("back_anniversary").report();
        } else if (cmd.command == 1) {
            if (reportKey.equals("login_h5nologin") || reportKey.equals("login_unite")) {
                new ReportAssistant().setButtonClickType().setReportKey(reportKey).setModId("sp_login").setThirdModId("sign").report();
            }

            if (reportKey.equals("login_diff")) {
                new ReportAssistant().setButtonClickType().setReportKey(reportKey).setModId("sp_login").setThirdModId("login").report();
            }
        } else if (cmd.command == 2) {
            new ReportAssistant().setButtonClickType().setReportKey(reportKey).setModId("sp_login").setThirdModId("login_change").report();
        }
    }

    private void reportCancel(int type) {
        // Type 2, the account dialog, gets the computed key; every other type reports the fixed
        // success key.
        if (type == 2) { //账号切换弹窗取消键
            new ReportAssistant().setButtonClickType().setReportKey(generateReportKey()).setModId("sp_login").setThirdModId("cancel").report();
        } else { //满足领取资格弹窗取消键
            new ReportAssistant().setButtonClickType().setReportKey("login_anniversary_succ").setModId("sp_login").setThirdModId("cancel").report();
        }
    }


    /**
     * 根据业务场景标识生成上报key
     */
    private String generateReportKey() {
        // The checks run in order, and the agreement flag wins over login state. Logged in as A
        // with last server account A gives login_h5nologin, while last account B gives login_diff.
        // Logged out with no account vuid gives login_allnologin, and logged out with an account
        // vuid gives login_diff.
        String currentVuid = "";
        String selectVuid = "";
        if (LoginHolder.getController().isLoggedIn()) {
            UserInfoCopy curAccount = AccountManager.getInstance().getInnerAccount();
            if (curAccount != null) {
                currentVuid = curAccount.getId();
            }
        }

        // The loop leaves selectVuid at the last account's vuid, not at selectedAccount's.
        if (!AndroidUtils.isEmpty(clipResult.getAccountList())) {
            for (VipActAccount account : clipResult.getAccountList()) {
                selectVuid = account.vuid;
            }
        }
        String reportKey;
        if (clipResult.isAgreement()) {
            reportKey = "login_unite";
        } else if (LoginHolder.getController().isLoggedIn()) {
            if (currentVuid.equals(selectVuid)) {
                //切换到用户当前登陆的账号
                reportKey = "login_h5nologin";
            } else {
                //切换到不同账号
                reportKey = "login_diff";
            }
        } else {
            if (AndroidUtils.isEmpty(selectVuid)) {
                //无登陆态到无登陆态
                reportKey = "login_allnologin";
            } else {
                reportKey = "login_diff";
            }
        }
        TraceLog.trace(TAG, "report", "generateReportKey = " + reportKey);
        return reportKey;
    }


    /**
     * 清空剪贴板内容
     */
    private void clearClipboard() {
        // The clipboard is cleared by setting an empty plain-text clip rather than removing it; if
        // the service is unavailable, this step is skipped.
        ClipboardManager cm = (ClipboardManager) AppGlobals.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(null, ""));
        }
    }
}
