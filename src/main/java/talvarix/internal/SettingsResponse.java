package talvarix.internal;

/**
 * The answer to a settings upload: the guid the server gives.
 */
public final class SettingsResponse extends JceStruct2 {
    public String key = "";

    @Override
    public final void writeTo(JceOutputStream2 out) {
        if (key != null) {
            out.writeString(key, 0);
        }
    }

    @Override
    public final void readFrom(JceInputStream2 in) {
        key = in.readString(0, false);
    }
}
