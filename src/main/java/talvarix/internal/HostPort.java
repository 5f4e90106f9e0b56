package talvarix.internal;

/**
 * One server address from a "host:port" entry: the address a TCP connect attempt goes to, and the
 * address a connect report names.
 */
public final class HostPort {
    public final String host;
    public final int port;

    public HostPort(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
