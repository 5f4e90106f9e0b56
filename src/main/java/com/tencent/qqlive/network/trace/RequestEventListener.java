/*
 * Bridges OkHttp's per-call events to a RequestTracer attached to the call's request as a tag:
 * each overridden callback looks the tag up and forwards the event, and skips it when the request
 * carries no tracer. One listener-wide flag, mDetailEnabled, is copied into the tracer at
 * callStart and read again directly in secureConnectEnd, so changing it between those two points
 * can make the tracer's own setting and the handshake detail level differ. Protocol and Handshake
 * objects are flattened to strings here, so tracers never see OkHttp types.
 */
package com.tencent.qqlive.network.trace;

import com.tencent.qqlive.network.dns.RequestTagHelper;

import com.tencent.qqlive.route.TaskAddress;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;

//wrapper for the trace chain (delegate to RequestTracer)
public class RequestEventListener extends EventListener {
    /**
     * Shared by every call this listener observes; the only per-call copy is the one pushed into
     * each tracer at callStart.
     */
    public boolean mDetailEnabled;

    public void setDetailEnabled(boolean enabled) {
        this.mDetailEnabled = enabled;
    }

    @Override
    public void callEnd(Call call) {
        // Request.tag(Class) returns null when no tag of that type was attached, which is why
        // every callback null-checks before forwarding.
        RequestTracer requestTracer = call.request().tag(RequestTracer.class);
        if (requestTracer != null) {
            requestTracer.onCallEnd();
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        RequestTracer requestTracer = call.request().tag(RequestTracer.class);
        if (requestTracer != null) {
            requestTracer.onCallFailed(ioe);
        }
    }

    @Override
    public void callStart(Call call) {
        RequestTracer requestTracer = call.request().tag(RequestTracer.class);
        if (requestTracer != null) {
            // Pushed before onCallStart and any later event, because the tracer's DNS and connect
            // callbacks read it to decide whether to record addresses or placeholders.
            requestTracer.setDetailEnabled(mDetailEnabled);
            requestTracer.onCallStart();
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        RequestTracer requestTracer = call.request().tag(RequestTracer.class);
        if (requestTracer != null) {
            // A null Protocol becomes the literal "no_protocol", so the tracer gets a non-null
            // string even though its parameter is marked @Nullable.
            requestTracer.onConnectEnd(inetSocketAddress, proxy, protocol != null ? protocol.toString() : "no_protocol");
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        RequestTracer requestTracer = call.request().tag(RequestTracer.class);
        if (requestTracer != null) {
            requestTracer.onConnectFailed(inetSocketAddress, proxy, protocol != null ? protocol.toString() : "no_protocol", ioe);
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        RequestTracer requestTracer = call.request().tag(RequestTracer.class);
        if (requestTracer != null) {
            requestTracer.onConnectStart(inetSocketAddress, proxy);
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        RequestTracer requestTracer = call.request().tag(RequestTracer.class);
        if (requestTracer != null) {
            requestTracer.onDnsEnd(domainName, inetAddressList);
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        // Runs before the tracer check, so the TaskAddress tag is reported even for requests
        // without a tracer; a request with no such tag passes null.
        TaskAddress dnsRequestTag = call.request().tag(TaskAddress.class);
        RequestTagHelper.onDnsStart(dnsRequestTag);
        RequestTracer requestTracer = call.request().tag(RequestTracer.class);
        if (requestTracer != null) {
            requestTracer.onDnsStart(domainName);
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        RequestTracer requestTracer = call.request().tag(RequestTracer.class);
        if (requestTracer != null) {
            requestTracer.onRequestBodyEnd(byteCount);
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        RequestTracer requestTracer = call.request().tag(RequestTracer.class);
        if (requestTracer != null) {
            requestTracer.onRequestHeadersStart();
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        RequestTracer requestTracer = call.request().tag(RequestTracer.class);
        if (requestTracer != null) {
            requestTracer.onResponseBodyEnd(byteCount);
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        RequestTracer requestTracer = call.request().tag(RequestTracer.class);
        if (requestTracer != null) {
            requestTracer.onResponseHeadersStart();
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        RequestTracer requestTracer = call.request().tag(RequestTracer.class);
        if (requestTracer != null) {
            // Default for a null handshake; each branch below also yields a non-null string, so
            // the tracer always receives text.
            String handshakeString = "handshake is null";
            if (null != handshake) {
                // Uses the listener's current flag, not the value pushed at callStart; the
                // detailed form is "version, peerPrincipal:..., cipherSuite:name", with "tlsNoV"
                // or "NoCipherSuite" in place of a missing part.
                if (mDetailEnabled) {
                    handshakeString = "" + (handshake.tlsVersion() != null ? handshake.tlsVersion().javaName() : "tlsNoV")
                            + ", peerPrincipal:" + handshake.peerPrincipal()
                            + ", cipherSuite:" + (handshake.cipherSuite() != null ? handshake.cipherSuite().javaName() : "NoCipherSuite");
                } else {
                    // Without detail only the TLS version name is kept, e.g. "TLSv1.2".
                    handshakeString = handshake.tlsVersion() != null ? handshake.tlsVersion().javaName() : "tlsNoV";
                }
            }
            requestTracer.onSecureConnectEnd(handshakeString);
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        RequestTracer requestTracer = call.request().tag(RequestTracer.class);
        if (requestTracer != null) {
            requestTracer.onSecureConnectStart();
        }
    }

}
