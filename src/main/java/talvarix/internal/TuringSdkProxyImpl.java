/*
 * Connects an ITuringSdk to the OpenIdService. setImpl registers a StringPairSource whose first
 * and second values come from the SDK, and notifyData makes the service run its callbacks.
 */
package talvarix.internal;

import pelmelix.common.gourd.vine.ITuringSdk;
import pelmelix.common.gourd.vine.ITuringSdkProxy;

/**
 * Turing SDK代理实现类
 *
 * <p>
 * 实现ITuringSdkProxy接口，用于管理Turing SDK的实现
 * 通过代理模式将具体的Turing SDK实例关联到OpenIdService服务中
 * 支持动态设置SDK实现和触发数据通知
 * </p>
 *
 */
public final class TuringSdkProxyImpl implements ITuringSdkProxy {

    /**
     * 触发数据通知
     *
     * <p>
     * 通知OpenIdService服务数据更新
     * 若通知过程中发生异常，将被静默捕获，不影响正常运行
     * </p>
     */
    @Override
    public final void notifyData() {
        try {
            // Failures, including a missing OpenIdService, are swallowed.
            ServiceLocator.get(OpenIdService.class).runCallbacks();
        } catch (Throwable throwable) {
            Logger.noop();
        }
    }

    /**
     * 设置Turing SDK实现
     *
     * <p>
     * 将传入的ITuringSdk实现实例关联到OpenIdService服务中
     * 若设置过程中发生异常，将被静默捕获，不影响正常运行
     * </p>
     *
     * @param iTuringSdk Turing SDK实现实例，用于提供OpenID相关服务
     */
    @Override
    public final void setImpl(final ITuringSdk iTuringSdk) {
        try {
            ServiceLocator.get(OpenIdService.class).setProvider(new StringPairSource() {
                @Override
                public final String first() {
                    // The SDK is asked each time the service reads a value, so the ticket and OAID
                    // reflect the SDK at that moment, not at setImpl.
                    return iTuringSdk.getOpenIdTicket();
                }

                @Override
                public final String second() {
                    return iTuringSdk.getOAID();
                }
            });
        } catch (Throwable throwable) {
            Logger.noop();
        }
    }
}
