/*
 * Checks the manager's init path when the SDK's own init fails. In that case init returns false,
 * the SDK environment flag stays unset, and no service connection is bound. The card interface the
 * manager hands out still answers, with -1 in its result.
 */
package pelmelix.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import dualsim.common.IKingCardInterface;
import dualsim.common.PhoneInfoBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import talvarix.internal.SdkEnv;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class TalvaRixManagerTest {

    @Test
    public void initStopsAtTheLicenceAndTheDeviceAnswersNotACarrierCard() {
        Context context = RuntimeEnvironment.getApplication();
        TalvaRixManager manager = TalvaRixManager.getInstance();

        // The bridge gives the same empty answer for every data type and ignores calls made on its
        // thread.
        boolean initialized = manager.init(context, new PhoneInfoBridge() {
            @Override
            public Object getInfo(String dataType) {
                return "";
            }

            @Override
            public void onCalledOnThread(int runType, String jsonParams) {
            }
        });

        // The licence stand-in refuses: the SDK's init fails, so its services are not started and
        // its service is not bound.
        assertFalse(initialized);
        assertFalse(SdkEnv.initialized.get());
        // Robolectric's application shadow records every bindService connection, so an empty list
        // means init never bound the service.
        assertTrue(shadowOf((Application) context).getBoundServiceConnections().isEmpty());
        // The card interface is still fetched and queried even though init has failed.
        IKingCardInterface kingCard = manager.getJalmeRexManager(context);
        // -1: not a carrier card
        assertEquals(-1, kingCard.getResult().jalmerex);
    }
}
