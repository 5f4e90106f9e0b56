// Plain stand-in for the init settings of ByteDance's AppLog SDK, under the shrunk name the code uses
// (c2.k_2): the SDK is not here; it holds the app id, channel and the switches set.
package c2;

public class k_2 {
    private final String appId;
    private final String channel;
    private int m0;
    private boolean i0;
    private boolean f0;
    private boolean g0;
    private boolean j0;
    private boolean h0;

    public k_2(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public void m0(int value) {
        m0 = value;
    }

    public void i0(boolean value) {
        i0 = value;
    }

    public void f0(boolean value) {
        f0 = value;
    }

    public void g0(boolean value) {
        g0 = value;
    }

    public void j0(boolean value) {
        j0 = value;
    }

    public void h0(boolean value) {
        h0 = value;
    }
}
