package talvarix.internal;

/**
 * Command 2: the device description with the guid it is sent under, the guid stored before and
 * the guid a push asked for.
 */
public final class UploadRequest extends JceStruct2 {
    public static ServiceInfo2 cache_info = new ServiceInfo2();
    public ServiceInfo2 info = null;
    public String key = "";
    public String oldKey = "";
    public String newKey = "";

    @Override
    public final void writeTo(JceOutputStream2 out) {
        if (info != null) {
            out.writeStruct(info, 0);
        }
        if (key != null) {
            out.writeString(key, 1);
        }
        if (oldKey != null) {
            out.writeString(oldKey, 2);
        }
        if (newKey != null) {
            out.writeString(newKey, 3);
        }
    }

    @Override
    public final void readFrom(JceInputStream2 in) {
        info = (ServiceInfo2) in.readStruct(cache_info, 0, false);
        key = in.readString(1, false);
        oldKey = in.readString(2, false);
        newKey = in.readString(3, false);
    }
}
