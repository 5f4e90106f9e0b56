package pelmelix.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import dualsim.common.IKingCardInterface;
import dualsim.common.PhoneInfoBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class TalvaRixManagerTest {

    @Test
    public void initSucceedsAndTheDeviceAnswersNotACarrierCard() {
        Context context = RuntimeEnvironment.getApplication();
        TalvaRixManager manager = TalvaRixManager.getInstance();

        boolean initialized = manager.init(context, new PhoneInfoBridge() {
            @Override
            public Object getInfo(String dataType) {
                return "";
            }

            @Override
            public void onCalledOnThread(int runType, String jsonParams) {
            }
        });

        assertTrue(initialized);
        IKingCardInterface kingCard = manager.getJalmeRexManager(context);
        // -1: not a carrier card
        assertEquals(-1, kingCard.getResult().jalmerex);
    }
}
