/*
 * Records, for one call, a timestamp at each start and end event plus the domain, resolved IPs,
 * connect addresses, proxies, protocol, handshake text, byte counts and error messages, all in
 * volatile public fields. The get*Time methods turn start/end pairs into durations clamped at
 * zero, and toString assembles everything into one summary line. detailEnabled, set before the
 * events, decides whether IP lists, addresses and proxies are captured or replaced by fixed
 * placeholders such as "ip_not_record". Fields no event touched keep their defaults, 0 or null,
 * and toString uses those defaults to tell which stages happened.
 */
package com.tencent.qqlive.network.trace;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

//trace callback implementation
public class RequestTracerImpl implements RequestTracer {
    /**
     * Milliseconds from now(); each stays 0 until its event fires, and only differences between
     * these fields are meaningful.
     */
    public volatile long callStartTime;
    public volatile long callEndTime;

    public volatile long dnsStartTime;
    public volatile long dnsEndTime;

    public volatile long connectStartTime;
    public volatile long connectEndTime;

    public volatile long tlsStartTime;
    public volatile long tlsEndTime;

    public volatile long requestStartTime;
    public volatile long requestEndTime;

    public volatile long responseStartTime;
    public volatile long responseEndTime;

    /**
     * Bracketed address list when detail is on, "iplist_not_record" otherwise; null until
     * onDnsEnd.
     */
    public volatile String ipList;
    public volatile String domain;
    public volatile String protocol;
    public volatile String handshake;

    /**
     * Messages of the failing IOException; a null exception or a null message leaves the field
     * null, and toString then omits that section.
     */
    public volatile String requestError;
    public volatile String connectError;

    public volatile String connectStartAddress;
    public volatile String connectStartProxy;
    public volatile String connectEndAddress;
    public volatile String connectEndProxy;

    public volatile long requestBytes;
    public volatile long responseBytes;

    /**
     * elapsedRealtime counts from boot and ignores wall-clock changes, so durations stay correct
     * if the user changes the device time mid-call.
     */
    public static long now() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Never returns null, so address fields assigned through it are non-null after a connect
     * event.
     */
    public static String socketToString(InetSocketAddress inetSocketAddress) {
        return inetSocketAddress == null ? "socket_none" : inetSocketAddress.toString();
    }

    /**
     * Not volatile, unlike the recorded fields; it is read by onDnsEnd and the three connect
     * callbacks, so it must be set before those events to affect them.
     */
    public boolean detailEnabled;

    @Override
    public void onDnsEnd(String domainName, List<InetAddress> inetAddressList) {
        dnsEndTime = now();
        domain = domainName;
        if (detailEnabled) {
            StringBuilder ipListBuilder = new StringBuilder();
            // A null list records no brackets at all.
            if (null != inetAddressList) {
                ipListBuilder.append("[");
                int size = inetAddressList.size();
                for (int i = 0; i < size; i++) {
                    InetAddress address = inetAddressList.get(i);
                    if (null != address) {
                        ipListBuilder.append(address.toString());
                        // The separator follows every index but the last, so two addresses give
                        // "[a, b]", where a and b are each address's toString().
                        if (i != (size -1)) {
                            ipListBuilder.append(", ");
                        }
                    }
                }
                ipListBuilder.append("]");
            }
            ipList = ipListBuilder.toString();
        } else {
            ipList = "iplist_not_record";
        }
    }

    @Override
    public void onCallEnd() {
        callEndTime = now();
    }

    @Override
    public void setDetailEnabled(boolean enabled) {
        this.detailEnabled = enabled;
    }

    @Override
    public void onCallStart() {
        callStartTime = now();
    }

    @Override
    public void onCallFailed(IOException ioe) {
        requestError = ioe == null ? null : ioe.getMessage();
    }

    @Override
    public void onResponseHeadersStart() {
        responseStartTime = now();
    }

    @Override
    public void onRequestBodyEnd(long count) {
        requestEndTime = now();
        requestBytes = count;
    }

    @Override
    public void onSecureConnectEnd(String handshakeStr) {
        tlsEndTime = now();
        handshake = handshakeStr;
    }

    @Override
    public void onConnectStart(InetSocketAddress inetSocketAddress, Proxy proxy) {
        connectStartTime = now();
        if (detailEnabled) {
            connectStartAddress = socketToString(inetSocketAddress);
            // A null proxy returns early with the address recorded but connectStartProxy left as
            // it was.
            if (null == proxy) {
                return;
            }
            if (proxy.type() == Proxy.Type.DIRECT) {
                connectStartProxy = proxy.type().name();
            } else {
                if (proxy.address() instanceof InetSocketAddress) {
                    connectStartProxy = proxy.type() + "@" + socketToString((InetSocketAddress) proxy.address());
                } else {
                    connectStartProxy = proxy.type().name();
                }
            }
        } else {
            connectStartAddress = "ip_not_record";
            connectStartProxy = "proxy_not_record";
        }
    }

    @Override
    public void onConnectEnd(InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable String protocol) {
        connectEndTime = now();
        // Stored before the detail check, so the protocol is kept even when addresses are not.
        this.protocol = protocol;
        if (detailEnabled) {
            connectEndAddress = socketToString(inetSocketAddress);
            if (null == proxy) {
                return;
            }
            if (proxy.type() == Proxy.Type.DIRECT) {
                connectEndProxy = proxy.type().name();
            } else {
                if (proxy.address() instanceof InetSocketAddress) {
                    connectEndProxy = proxy.type() + "@" + socketToString((InetSocketAddress) proxy.address());
                } else {
                    connectEndProxy = proxy.type().name();
                }
            }
        } else {
            connectEndAddress = "ip_not_record";
            connectEndProxy = "proxy_not_record";
        }
    }

    @Override
    public void onConnectFailed(InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable String protocol, IOException ioe) {
        // Writes the same connectEnd* fields as onConnectEnd but sets no end time, so a failed
        // attempt leaves connectEndTime at 0 or at an earlier attempt's value.
        if (detailEnabled) {
            connectEndAddress = socketToString(inetSocketAddress);
            if (null == proxy) {
                return;
            }
            if (proxy.type() == Proxy.Type.DIRECT) {
                connectEndProxy = proxy.type().name();
            } else {
                if (proxy.address() instanceof InetSocketAddress) {
                    connectEndProxy = proxy.type() + "@" + socketToString((InetSocketAddress) proxy.address());
                } else {
                    connectEndProxy = proxy.type().name();
                }
            }
        } else {
            connectEndAddress = "ip_not_record";
            connectEndProxy = "proxy_not_record";
        }
        this.protocol = protocol;
        connectError = ioe == null ? null : ioe.getMessage();
    }

    @Override
    public void onDnsStart(String domainName) {
        dnsStartTime = now();
        // Also set here, so domain is non-null once DNS starts, even if onDnsEnd never arrives.
        domain = domainName;
    }

    @Override
    public void onResponseBodyEnd(long byteCount) {
        responseEndTime = now();
        responseBytes = byteCount;
    }

    @Override
    public void onSecureConnectStart() {
        tlsStartTime = now();
    }

    @Override
    public void onRequestHeadersStart() {
        requestStartTime = now();
    }

    public long getConnectTime() {
        // The clamp hides a missing end event: start 5000 with end still 0 gives max(-5000, 0) =
        // 0, while start 5000 and end 5230 gives 230 ms; the other getters behave the same way.
        return Math.max(connectEndTime - connectStartTime, 0);
    }

    public long getDnsTime() {
        return Math.max(dnsEndTime - dnsStartTime, 0);
    }

    public long getDownStreamTime() {
        return Math.max(responseEndTime - responseStartTime, 0);
    }

    public long getTotalTime() {
        return Math.max(callEndTime - callStartTime, 0);
    }

    public long getTlsTime() {
        return Math.max(tlsEndTime - tlsStartTime, 0);
    }

    public long getUpStreamTime() {
        return Math.max(requestEndTime - requestStartTime, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RequestTrace").append("{");
        // dns
        boolean dnsRecord = domain != null;
        // Only the DNS callbacks set domain, so null means DNS never ran for this call and the
        // summary reports "hit pool"; protocol is printed only in this branch.
        if (dnsRecord) {
            sb.append("domain:").append(domain).append(", ");
            sb.append("protocol:").append(protocol).append(";");
            sb.append(" dns:").append(getDnsTime()).append("ms").append(", ");
            sb.append("ipList:").append(ipList).append(";");
        } else {
            sb.append("hit pool, ").append("dns:no;");
        }
        // tls/security
        boolean tlsRecord = handshake != null;
        // Only onSecureConnectEnd sets handshake, so "tls:no" is printed whenever that callback
        // never fired.
        if (tlsRecord) {
            sb.append(" tls:").append(getTlsTime()).append("ms").append(", ");
            sb.append("handshake:").append(handshake).append(";");
        } else {
            sb.append(" tls:no;");
        }
        // conn
        boolean connRecord = connectStartAddress != null || connectStartProxy != null;
        // True once onConnectStart has run, because that always sets connectStartAddress to a
        // non-null value: socketToString's result or the placeholder.
        if (connRecord) {
            sb.append(" conn:").append(getConnectTime()).append("ms").append(", ");
            sb.append("[connStart:").append(connectStartAddress).append(", ").append(connectStartProxy).append("], ");
            sb.append("[connEnd:").append(connectEndAddress).append(", ").append(connectEndProxy).append("];");
        } else {
            sb.append(" conn:no;");
        }
        // upstream
        sb.append(" upStream:").append(getUpStreamTime()).append("ms").append(", ");
        sb.append("bytes:").append(requestBytes).append(";");
        // downstream
        sb.append(" downStream:").append(getDownStreamTime()).append("ms").append(", ");
        sb.append("bytes:").append(responseBytes).append(";");

        // Error sections appear only when a message was captured; the upstream and downstream
        // sections above are always printed, showing 0 when their events never fired.
        if (connectError != null) {
            sb.append(" connErr:").append(connectError).append(";");
        }
        if (requestError != null) {
            sb.append(" requestErr:").append(requestError).append(";");
        }
        // total
        sb.append(" total:").append(getTotalTime()).append("ms").append(";");
        sb.append("}");
        return sb.toString();
    }
}
