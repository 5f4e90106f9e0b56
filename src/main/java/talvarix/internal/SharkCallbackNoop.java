/*
 * Send callback that ignores the finish result of a queued send.
 */
package talvarix.internal;

import pelmelix.common.gourd.vine.cirrus.ISharkCallBack;

public final class SharkCallbackNoop implements ISharkCallBack {
    @Override
    public void onFinish(int type, int code, int arg3, int arg4, byte[] result) { }
}
