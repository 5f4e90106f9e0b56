/*
 * Checks that a JavaScript confirm raised in JsWebView reaches the IJsHandler added to the host
 * handler. The test registers the host in ServiceLocator as the JsBridge2 before the confirm
 * arrives, and the view's WebChromeClient passes the page URL and message on to it. The handler
 * records both values and returns true, which comes back as the client's answer.
 */
package talvarix.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pelmelix.common.gourd.vine.IJsHandler;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class JsWebViewTest {

    @Test
    public void jsConfirmFromThePageReachesTheJsHandler() {
        Application app = RuntimeEnvironment.getApplication();
        SdkEnv.init(app, true);
        SdkEnv.setDebugMode(true);
        // Holds the URL and the message the handler receives, for the assertions below.
        final String[] seen = new String[2];
        final HostJsHandlerImpl host = new HostJsHandlerImpl();
        host.addHandler(new IJsHandler() {
            @Override
            public void setCallback(JsCallback callback) {
            }

            @Override
            public void clearCallback() {
            }

            @Override
            public boolean onJsConfirm(String url, String message) {
                seen[0] = url;
                seen[1] = message;
                return true;
            }
        });
        // Registered before the view is built, so the view's client finds this host when the
        // confirm arrives.
        ServiceLocator.register(JsBridge2.class, new LazyValue<JsBridge2>() {
            @Override
            public JsBridge2 create() {
                return host;
            }
        });

        JsWebView view = new JsWebView(app);
        // Robolectric's shadow exposes the chrome client that the view installed on itself.
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        // No JsResult is passed in; the handler's true is what the client returns.
        assertTrue(chrome.onJsConfirm(view, "https://page.test/a", "{\"act\":1}", null));
        assertEquals("https://page.test/a", seen[0]);
        assertEquals("{\"act\":1}", seen[1]);
    }
}
