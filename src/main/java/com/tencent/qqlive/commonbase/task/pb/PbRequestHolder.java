/*
 * Wraps a Wire protobuf request so that it can be stored and rebuilt for a task queue. The live
 * request is encoded into an Any whose value holds the request's bytes. Stored next to it are the
 * request's full class name, callee, func and page parameters. On decoding, the Builder collects
 * these fields, and the private constructor finds the named class's static ADAPTER and decodes the
 * bytes back into request. The request, response, responseHead, errCode, requestId and triedTimes
 * fields are not part of the wire format. Before encoding or sizing, the message is rebuilt
 * through newBuilder, so the Any is made again from the current request.
 */
package com.tencent.qqlive.commonbase.task.pb;

import android.util.Log;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.ResponseHead;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import okio.ByteString;

/**
 * pb任务的持有者数据
 */
public final class PbRequestHolder extends Message<PbRequestHolder, PbRequestHolder.Builder> {

    private static final long serialVersionUID = 0L;

    private static final String TAG = "PbRequestHolder";

    /**
     * Used by Message's own encoding and by PbTaskProcessor to read and write stored holders.
     */
    public static final ProtoAdapter<PbRequestHolder> ADAPTER = new ProtoAdapterPbRequestHolder();

    /**
     * 是用于持久化、反持化存储request的字符串类名
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String requestClassName;

    /**
     * request内容及编解码信息的数据
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER",
            tag = 2
    )
    public final Any anyRequest;

    /**
     * Tags 3 and 4 are stored and restored as they are. The single-argument constructor sets them
     * to empty strings, not null, so they are still written to the wire.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String callee;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String func;

    /**
     * Always an immutable copy; the public constructors turn a null map into an empty one.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final Map<String, String> pageParams;

    /**
     * Runtime state that the adapter never writes. On decode, request is rebuilt from anyRequest;
     * the task processor fills in the other fields while and after the request runs.
     */
    public Message request;
    public Message response;
    public ResponseHead responseHead;
    public int errCode;
    public int requestId;
    public int triedTimes;

    /**
     * 根据requestClassName和anyRequest反序列化后获得request对象
     *
     * @param requestClassName requst类名
     * @param anyRequest       request内容及编解码信息的数据
     */
    private void buildRequest(String requestClassName, Any anyRequest) {
        // If either piece is missing, request stays null, and the task processor's isDataValid
        // then reports the data as invalid.
        if (requestClassName == null || anyRequest == null) {
            return;
        }
        try {
            Class<?> cls = Class.forName(requestClassName);
            // Relies on the generated class having a public static ADAPTER field; field.get
            // ignores its argument for a static field.
            Field field = cls.getField("ADAPTER");
            ProtoAdapter<Object> protoAdapterRequest = (ProtoAdapter<Object>) field.get(cls);
            Object object = protoAdapterRequest.decode(anyRequest.value);
            // A decoded object that is not a Message is dropped, which leaves request null.
            if (object instanceof Message) {
                this.request = (Message) object;
            }
        } catch (ClassNotFoundException | NoSuchFieldException | IOException | IllegalAccessException e) {
            // Lookup and decode failures are printed and swallowed, so the holder is still built,
            // only without a request.
            e.printStackTrace();
        }
    }

    /**
     * Encodes the request with its class's static ADAPTER into an Any that has only its value
     * bytes set. Returns null for a null request, or when any step throws, in which case it logs
     * the class name.
     */
    private static Any makeAny(Message request) {
        if (null == request) {
            return null;
        }

        Class<?> cls = null;
        try {
            cls = request.getClass();
            Field field = cls.getField("ADAPTER");
            final ProtoAdapter protoAdapterRequest = (ProtoAdapter<?>) field.get(cls);
            final ByteString byteString = ByteString.of(protoAdapterRequest.encode(request));
            return new Any.Builder().value(byteString).build();
        } catch (Throwable throwable) {
            Log.e(TAG, "makeAny exception cls:" + (cls == null ? "null" : cls.getName())
                    + "\n"
                    + throwable);
        }
        return null;
    }

    public PbRequestHolder(Message request, String callee, String func) {
        this(request, callee, func, null);
    }

    /**
     * Constructor for a newly queued request. The Any is made right away so the holder can be
     * encoded, and the given request object is kept as it is rather than decoded back.
     */
    public PbRequestHolder(Message request, String callee, String func, Map<String, String> pageParams) {
        super(ADAPTER, ByteString.EMPTY);
        this.request = request;
        this.requestClassName = (request == null ? null : request.getClass().getName());
        this.anyRequest = makeAny(request);
        this.callee = callee;
        this.func = func;
        this.pageParams = Internal.immutableCopyOf("pageParams", pageParams != null ? pageParams : Internal.newMutableMap());
    }

    public PbRequestHolder(Message request) {
        this(request, "", "");
    }

    /**
     * Called only from Builder.build, which serves both decoding and re-encoding. Here request is
     * rebuilt from the bytes rather than passed in.
     */
    private PbRequestHolder(String requestClassName, Any anyRequest, String callee, String func, Map<String, String> pageParams, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.requestClassName = requestClassName;
        this.anyRequest = anyRequest;
        this.callee = callee;
        this.func = func;
        this.pageParams = Internal.immutableCopyOf("pageParams", pageParams);
        buildRequest(requestClassName, anyRequest);
    }

    /**
     * Compares only the serialized fields and unknown fields; the live request, response and other
     * runtime fields play no part.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof PbRequestHolder)) {
            return false;
        } else {
            PbRequestHolder o = (PbRequestHolder) other;
            return this.unknownFields().equals(o.unknownFields())
                    && Internal.equals(this.requestClassName, o.requestClassName)
                    && Internal.equals(this.anyRequest, o.anyRequest)
                    && Internal.equals(this.callee, o.callee)
                    && Internal.equals(this.func, o.func)
                    && this.pageParams.equals(o.pageParams);
        }
    }

    public int hashCode() {
        // hashCode is the cache field inherited from Message, where 0 means not yet computed. Each
        // field's hash, or 0 for null, is folded in with a multiplier of 37.
        int result = hashCode;

        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (requestClassName != null ? requestClassName.hashCode() : 0);
            result = result * 37 + (anyRequest != null ? anyRequest.hashCode() : 0);
            result = result * 37 + (callee != null ? callee.hashCode() : 0);
            result = result * 37 + (func != null ? func.hashCode() : 0);
            result = result * 37 + pageParams.hashCode();
            hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (requestClassName != null) {
            builder.append(", requestClassName=").append(requestClassName);
        }
        if (anyRequest != null) {
            builder.append(", anyRequest=").append(anyRequest);
        }
        if (callee != null) {
            builder.append(", callee=").append(callee);
        }
        if (func != null) {
            builder.append(", func=").append(func);
        }
        if (!this.pageParams.isEmpty()) {
            builder.append(", pageParams=").append(this.pageParams);
        }

        // Each part starts with ", ", and replacing the first two characters turns that leading
        // separator into the prefix. For example, ", callee=a" becomes
        // "PbRequestHolder{callee=a}". With no parts, the prefix is inserted into the empty
        // builder, giving "PbRequestHolder{}".
        return builder.replace(0, 2, "PbRequestHolder{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The class name and Any are recomputed from the live request rather than copied from the
        // stored fields. A request replaced after construction is therefore what gets encoded, and
        // a null request gives null for both.
        builder.requestClassName = request == null ? null : request.getClass().getName();
        builder.anyRequest = makeAny(request);
        builder.callee = callee;
        builder.func = func;
        // A mutable copy, so decoding can add map entries to it.
        builder.pageParams = Internal.copyOf("pageParams", pageParams);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Holds only the serialized fields; build always goes through the private constructor, which
     * decodes request from anyRequest.
     */
    public static final class Builder extends Message.Builder<PbRequestHolder, Builder> {
        public String requestClassName;

        public Any anyRequest;

        public String callee;

        public String func;

        public Map<String, String> pageParams;

        public Builder() {
            pageParams = Internal.newMutableMap();
        }

        public Builder requestClassName(String requestClassName) {
            this.requestClassName = requestClassName;
            return this;
        }

        public Builder anyRequest(Any anyRequest) {
            this.anyRequest = anyRequest;
            return this;
        }

        public Builder callee(String callee) {
            this.callee = callee;
            return this;
        }

        public Builder func(String func) {
            this.func = func;
            return this;
        }

        public Builder pageParams(Map<String, String> pageParams) {
            // Rejects null keys or values before the map is stored.
            Internal.checkElementsNotNull(pageParams);
            this.pageParams = pageParams;
            return this;
        }

        @Override
        public PbRequestHolder build() {
            return new PbRequestHolder(requestClassName, anyRequest, callee, func, pageParams, super.buildUnknownFields());
        }
    }

    /**
     * Wire adapter for the holder: a length-delimited message with tags 1 to 5, where the map is
     * written as repeated string-to-string entries.
     */
    public static final class ProtoAdapterPbRequestHolder extends ProtoAdapter<PbRequestHolder> {
        private final ProtoAdapter<Map<String, String>> pageParams;

        public ProtoAdapterPbRequestHolder() {
            super(FieldEncoding.LENGTH_DELIMITED, PbRequestHolder.class);
            this.pageParams = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        @Override
        public PbRequestHolder decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();

            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // A tag of -1 marks the end of this message's bytes.
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        builder.requestClassName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.anyRequest(Any.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.callee(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.func(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        // Each tag-5 record holds one entry and is merged into the builder's map;
                        // a later duplicate key overwrites an earlier one.
                        builder.pageParams.putAll(this.pageParams.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unknown tags are kept raw and written back out on encode, so fields this
                        // adapter does not know survive a round trip.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        public void encode(ProtoWriter writer, PbRequestHolder message) throws IOException {
            // newBuilder re-encodes the live request into a fresh Any, and build decodes it again,
            // so the bytes written reflect request as it is at encode time.
            message = message.newBuilder().build();
            if (message.requestClassName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, message.requestClassName);
            }
            if (message.anyRequest != null) {
                Any.ADAPTER.encodeWithTag(writer, 2, message.anyRequest);
            }
            if (message.callee != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, message.callee);
            }
            if (message.func != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, message.func);
            }
            // Written unconditionally; an empty map adds no bytes.
            this.pageParams.encodeWithTag(writer, 5, message.pageParams);
            writer.writeBytes(message.unknownFields());
        }

        public int encodedSize(PbRequestHolder message) {
            // Rebuilds the same way as encode, so the size matches the bytes that encode actually
            // writes.
            message = message.newBuilder().build();
            return (message.requestClassName != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, message.requestClassName) : 0)
                    + (message.anyRequest != null ? Any.ADAPTER.encodedSizeWithTag(2, message.anyRequest) : 0)
                    + (message.callee != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, message.callee) : 0)
                    + (message.func != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, message.func) : 0)
                    + this.pageParams.encodedSizeWithTag(5, message.pageParams)
                    + message.unknownFields().size();
        }

        public PbRequestHolder redact(PbRequestHolder value) {
            // newBuilder makes the Any again from request, so the redaction applies to that fresh
            // copy; unknown fields are then dropped.
            Builder builder = value.newBuilder();
            if (builder.anyRequest != null) {
                builder.anyRequest = Any.ADAPTER.redact(builder.anyRequest);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
