package talvarix.internal;

import android.os.Bundle;

/**
 * 跨进程调用处理器接口
 *
 * <p>
 * 用于处理跨进程通信中的调用请求
 * 实现该接口需要提供一个handleCall方法来处理具体的调用逻辑
 * </p>
 *
 */
public interface IpcCallHandler {
    /**
     * 同步处理跨进程调用
     *
     * @param cmd      命令码，用于标识具体的调用类型
     * @param inBundle 输入参数包，包含调用所需的数据
     * @param outBundle 输出参数包，用于存储调用结果数据
     * @return 处理结果
     */
    int handleCall(int cmd, Bundle inBundle, Bundle outBundle);
}
