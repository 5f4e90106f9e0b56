package talvarix.internal;

/**
 * The outcome of a phone-number fetch: a result code (0 with the number on success) and the
 * details gathered on the way (the {@link Builder}).
 */
public final class PhoneResponse {
    public final int code;
    public final String phone;
    public final Builder details;

    /** What the fetch learned along the way: the IP, channel error, IMSI and cached card state. */
    public static final class Builder {
        public String pip;
        public int errorCode;
        public String imsi;
        public int status;
        public String info;
        public int cardState;
    }

    public PhoneResponse(int code) {
        this(code, null, new Builder());
    }

    public PhoneResponse(int code, Builder details) {
        this(code, null, details);
    }

    public PhoneResponse(String phone, Builder details) {
        this(0, phone, details);
    }

    private PhoneResponse(int code, String phone, Builder details) {
        this.code = code;
        this.phone = phone;
        this.details = details;
    }
}
