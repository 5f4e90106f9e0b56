/*
 * Process-wide facade that forwards initialisation, logging, configuration, permission changes and
 * interface lookups to the TalvaRixCore singleton. Its only own state is the outer shark
 * interface, which it stores and returns. initForShell turns a Handler.Callback into a
 * PhoneInfoBridge by packing each request into a Message, and setLogPrint turns one into an
 * ILogPrint the same way.
 */
package pelmelix.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import dualsim.common.IKingCardInterface;
import dualsim.common.ILogPrint;
import dualsim.common.IOuterSharkInterface;
import dualsim.common.ISimInterface;
import dualsim.common.KcConfig;
import dualsim.common.PhoneInfoBridge;

import talvarix.internal.TalvaRixCore;
import talvarix.internal.SharkInterfaceAdapter;

final public class TalvaRixManager {
    public static final String TAG = "TalvaRix";

    /**
     * volatile is needed for the double-checked locking below, so a thread that sees a non-null
     * value also sees a fully constructed manager.
     */
    private volatile static TalvaRixManager instance = null;

    private IOuterSharkInterface outerSharkInterface;

    // 单例：私有化构造器
    private TalvaRixManager () {

    }

    /**
     * 单例获取管理器实例-懒汉式->加同步锁
     */
    public static TalvaRixManager getInstance() {
        // The lock is taken only while instance is still null. The second check stops two racing
        // threads from both constructing a manager.
        if (instance == null) {
            synchronized (TalvaRixManager.class) {
                if (instance == null) {
                    instance = new TalvaRixManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public final boolean init(Context context, PhoneInfoBridge phoneInfoBridge) {
        // Same as the three-argument overload with isHostProcess set to true.
        return TalvaRixCore.getInstance().init(context, true, phoneInfoBridge);
    }

    /**
     * 初始化
     * @param isHostProcess 是否在调用方进程里
     */
    public final boolean init(Context context, boolean isHostProcess, PhoneInfoBridge phoneInfoBridge) {
        return TalvaRixCore.getInstance().init(context, isHostProcess, phoneInfoBridge);
    }

    /**
     * 初始化（供壳使用）
     * @param isHostProcess 是否在调用方进程里
     */
    public final boolean initForShell(Context context, boolean isHostProcess, final Handler.Callback callback) {
        // A null callback passes a null bridge to init. getInfo sends what 0 with the field name
        // in obj and returns whatever the callback leaves in obj. If the callback leaves obj
        // unchanged, the field name itself comes back.
        return init(context, isHostProcess, callback != null ? new PhoneInfoBridge() {
            @Override
            public Object getInfo(String field) {
                Message message = new Message();
                message.what = 0;
                message.obj = field;
                callback.handleMessage(message);
                return message.obj;
            }

            @Override
            public void onCalledOnThread(int threadId, String pkgName) {
                // Uses what 1, with the thread id in arg1 and the package name in obj. The
                // callback's boolean result is ignored.
                Message message = new Message();
                message.what = 1;
                message.arg1 = threadId;
                message.obj = pkgName;
                callback.handleMessage(message);
            }
        } : null);
    }

    /**
     * 设置是否开启debug打印
     * @param open true-开启日志；false-关闭日志
     */
    public final void setLogEnable(boolean open) {
        TalvaRixCore.getInstance();
        TalvaRixCore.setLogEnabled(open);
    }

    /**
     * 设置日志输出代理
     * @param logPrinter 日志输出代理
     */
    @Deprecated
    public final void setLogPrint(final Handler.Callback logPrinter) {
        // A wrapper is installed even when logPrinter is null, and it then drops every message.
        // Messages carry only obj, with what left at 0.
        TalvaRixCore.getInstance().setLogPrinter(new ILogPrint() {
            @Override
            public void print(String msg) {
                if (logPrinter == null) return;
                Message message = new Message();
                message.obj = msg;
                logPrinter.handleMessage(message);
            }
        });
    }

    /**
     * 设置日志输出代理
     * @param logPrinter 日志输出代理
     */
    public final void setLogPrint(ILogPrint logPrinter) {
        TalvaRixCore.getInstance().setLogPrinter(logPrinter);
    }

    /**
     * 设置获取sim卡以外信息的回调接口
     */
    public final void setPhoneInfoBridge(PhoneInfoBridge phoneInfoBridge) {
        TalvaRixCore.getInstance().setPhoneInfoBridge(phoneInfoBridge);
    }

    /**
     * 通知权限更新
     */
    public final void onPermissionStateChanged(boolean granted) {
        TalvaRixCore.getInstance().onPermissionStateChanged(granted);
    }

    /**
     * 释放资源
     */
    public final void release() {
        TalvaRixCore.getInstance().release();
    }

    /**
     * 设置sdk配置
     */
    public final void setConfig(KcConfig config) {
        TalvaRixCore.getInstance().setConfig(config);
    }

    /**
     * 获取双网卡相关接口
     */
    public final ISimInterface getDualSimManager(Context context) {
        return TalvaRixCore.getInstance().getSimInterface(context);
    }

    /**
     * 获取王卡相关接口
     */
    public final IKingCardInterface getJalmeRexManager(Context context) {
        return TalvaRixCore.getInstance().getJalmeRexInterface(context);
    }

    public final void setConfig(Bundle config) {
        TalvaRixCore.getInstance();
        // The Bundle overload goes through the static applyConfig, whereas the KcConfig overload
        // calls setConfig on the instance.
        TalvaRixCore.applyConfig(config);
    }

    /**
     * 设置shark网络请求接口
     */
    @Deprecated
    public final void setOuterSharkInterface(final Handler.Callback sharkRealCaller) {
        // A null caller is ignored and keeps any earlier interface. The IOuterSharkInterface
        // overload stores null and clears it.
        if (sharkRealCaller == null) return;
        outerSharkInterface = new SharkInterfaceAdapter(sharkRealCaller);
    }

    /**
     * 设置shark网络请求接口
     */
    public final void setOuterSharkInterface(IOuterSharkInterface sharkRealCaller) {
        outerSharkInterface = sharkRealCaller;
    }

    public final IOuterSharkInterface getOuterSharkInterface() {
        // Null until a setter stores an interface.
        return outerSharkInterface;
    }
}
