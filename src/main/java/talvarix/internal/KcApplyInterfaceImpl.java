/*
 * Implements the apply-page interface by wrapping a JsBridge engine and passing each JavaScript
 * string it produces to up to two receivers: a web callback via loadUrl and a shell
 * Handler.Callback via a Message. The receivers are set independently and cleared together.
 * onDestory and onJsConfirm delegate to the engine, getApplyUrl reads SdkEnv, and downloads go to
 * the shared WebDownloader.
 */
package talvarix.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import dualsim.common.IKcApplyInterface;

public final class KcApplyInterfaceImpl implements IKcApplyInterface {
    public JsBridge applyEngine;
    public Handler.Callback shellCallback;
    public IKcApplyInterface.Callback webCallback;

    public KcApplyInterfaceImpl(Context context) {
        this.applyEngine = new JsBridge(context, new JsBridge2.Callback() {
            @Override // talvarix.internal.JsBridge2.Callback
            public final void onResult(String jsString) {
                try {
                    // TextUtils.isEmpty also covers null, so neither receiver ever sees a null or
                    // empty string.
                    if (TextUtils.isEmpty(jsString)) {
                        return;
                    }
                    if (KcApplyInterfaceImpl.this.webCallback == null && KcApplyInterfaceImpl.this.shellCallback == null) {
                        return;
                    }
                    if (KcApplyInterfaceImpl.this.webCallback != null) {
                        KcApplyInterfaceImpl.this.webCallback.loadUrl(jsString);
                    }
                    if (KcApplyInterfaceImpl.this.shellCallback != null) {
                        // The string travels as Message.obj with what left at 0, so the shell
                        // callback must read obj.
                        Message message = new Message();
                        message.obj = jsString;
                        KcApplyInterfaceImpl.this.shellCallback.handleMessage(message);
                    }
                } catch (Throwable unused) {
                    Logger.noop();
                }
            }
        });
    }

    @Override // dualsim.common.IKcApplyInterface
    public final void clearCallback() {
        this.webCallback = null;
        this.shellCallback = null;
    }

    @Override // dualsim.common.IKcApplyInterface
    public final String getApplyUrl() {
        return SdkEnv.getKcUrl();
    }

    @Override // dualsim.common.IKcApplyInterface
    public final void onDestory() {
        if (this.applyEngine == null) {
            return;
        }
        this.applyEngine.destroy();
    }

    @Override // dualsim.common.IKcApplyInterface
    public final boolean onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // The download is always reported as handled; only url and contentDisposition reach the
        // downloader.
        WebDownloader.getInstance();
        WebDownloader.getInstance().download(url, contentDisposition);
        return true;
    }

    @Override // dualsim.common.IKcApplyInterface
    public final boolean onJsConfirm(String url, String message) {
        // Without an engine the confirm is reported as not handled.
        if (this.applyEngine == null) {
            return false;
        }
        return this.applyEngine.handleJsConfirm(url, message);
    }

    @Override // dualsim.common.IKcApplyInterface
    public final void setCallback(IKcApplyInterface.Callback callback) {
        this.webCallback = callback;
    }

    @Override // dualsim.common.IKcApplyInterface
    public final void setShellCallback(Handler.Callback callback) {
        this.shellCallback = callback;
    }
}
