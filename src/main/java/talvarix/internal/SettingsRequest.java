package talvarix.internal;

/**
 * Push 15081: the server asks for the settings again under the guid it carries.
 */
public final class SettingsRequest extends JceStruct2 {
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
