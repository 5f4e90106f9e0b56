/*
 * Checks how PhoneNumberFetcher turns the server's reply into a phone number or an error code.
 * AnsweringChannel is registered as the IpcChannel and answers every sendMessage at once with the
 * static answer, recording the command it was sent. fetchWith prepares that answer and then
 * fetches for a fixed IMSI and IP address. On success the country code is stripped and the IP is
 * saved in ResultStore; each kind of failed reply maps to its own negative code.
 */
package talvarix.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PhoneNumberFetcherTest {
    /** The server's answer to command 2860, handed back at once. */
    private static SignedResult answer;
    /**
     * Static because ServiceLocator builds the channel lazily, and the channel has no other
     * reference back to the test.
     */
    private static int sentCmd;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SdkEnv.init(app, true);
        ServiceLocator.register(ConfigService.class, new LazyValue<ConfigService>() {
            @Override
            public ConfigService create() {
                return new LocalSession();
            }
        });
        ServiceLocator.register(IpcClient2.class, new LazyValue<IpcClient2>() {
            @Override
            public IpcClient2 create() {
                return new IpcClient();
            }
        });
        ServiceLocator.register(TaskDispatcher.class, new LazyValue<TaskDispatcher>() {
            @Override
            public TaskDispatcher create() {
                return ThreadPoolManager.getInstance();
            }
        });
        ServiceLocator.register(IpcChannel.class, new LazyValue<IpcChannel>() {
            @Override
            public IpcChannel create() {
                return new AnsweringChannel();
            }
        });
        ((PrefsWrapper) ResultStore.getStorage()).getPrefs().edit().clear().commit();
    }

    private static PhoneResponse fetchWith(int ret, String data) {
        answer = new SignedResult();
        answer.ret = ret;
        answer.data = data;
        // The channel answers synchronously, so the answer set just above is the one this fetch
        // processes.
        return new PhoneNumberFetcher().fetchPhoneNumber("460001234567890", "10.0.0.2");
    }

    @Test
    public void theServersAnswerGivesTheNumberWithoutItsCountryCode() {
        PhoneResponse ok = fetchWith(0, "{\"result\":0,\"resp_type\":1,\"resp_code\":0,\"mobile\":\"8613800000000\",\"imsi\":\"460001234567890\"}");
        assertEquals(2860, sentCmd);
        assertEquals(0, ok.code);
        // "8613800000000" loses its leading 86 and gives "13800000000".
        assertEquals("13800000000", ok.phone);
        assertEquals("10.0.0.2", ResultStore.getStorage().getString(CacheKeys.LAST_IP));
    }

    @Test
    public void failedAnswersAndAMissingAddressGiveTheirCodes() {
        // A non-zero ret gives -20014, empty data gives -20010, and a non-zero result gives
        // -20015.
        assertEquals(-20014, fetchWith(-2, "").code);
        assertEquals(-20010, fetchWith(0, "").code);
        assertEquals(-20015, fetchWith(0, "{\"result\":5,\"resp_type\":1,\"resp_code\":3}").code);
        // A reply without the result fields gives -20007, even though it carries a mobile value.
        assertEquals(-20007, fetchWith(0, "{\"mobile\":\"1\"}").code);
        // An empty IP gives -20008 and no phone number; the null IMSI is passed along with it.
        PhoneResponse noIp = new PhoneNumberFetcher().fetchPhoneNumber(null, "");
        assertEquals(-20008, noIp.code);
        assertNull(noIp.phone);
    }

    /** Test channel: answers each message at once with the prepared SignedResult. */
    private static final class AnsweringChannel implements IpcChannel {
        @Override
        public void sendMessage(int cmd, JceStruct2 request, JceStruct2 response, int flag, ResponseCallback callback) {
            sentCmd = cmd;
            // Answers with zeros for the status values and the prepared result, before sendMessage
            // returns.
            callback.onResponse(0, 0, 0, answer);
        }

        /**
         * The members below do nothing; only sendMessage is used by the fetch under test.
         */
        @Override public void release() { }
        @Override public void sendData(int cmd, long id, int flag, byte[] data) { }
        @Override public String getToken() { return null; }
        @Override public void sendRequest(int cmd, byte[] data, int flag, PacketCallback packetCallback) { }
        @Override public void sendMessageDelayed(int cmd, JceStruct2 request, JceStruct2 response, ResponseCallback responseCallback, long delay) { }
        @Override public void sendPacket(JceStruct2 packet, Callback callback) { }
        @Override public void sendStatus(int cmd, int flag, SharkPushFilter sharkPushFilter) { }
        @Override public void setListener(IdCallback idCallback) { }
        @Override public void setState(int state) { }
        @Override public void stop() { }
    }
}
