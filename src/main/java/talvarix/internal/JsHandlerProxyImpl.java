/*
 * Adds a JavaScript handler to whatever JsBridge2 the ServiceLocator holds, which ParserFactory
 * supplies.
 */
package talvarix.internal;

import pelmelix.common.gourd.vine.IJsHandler;
import pelmelix.common.gourd.vine.IJsHandlerProxy;

public final class JsHandlerProxyImpl implements IJsHandlerProxy {
    @Override // pelmelix.common.gourd.vine.IJsHandlerProxy
    public final void setJsHandler(IJsHandler iJsHandler) {
        JsBridge2 jsBridge2 = ServiceLocator.get(JsBridge2.class);
        // With no JsBridge2 registered the handler is dropped, not kept for later.
        if (jsBridge2 == null) {
            return;
        }
        jsBridge2.addHandler(iJsHandler);
    }
}
