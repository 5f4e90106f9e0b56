// Plain stand-in for the app's servers (its trpc/PB access layer and its JCE/QMF access layer), for
// local runs and tests: a small HTTP server on the loopback address and an ephemeral port that
// answers each call from a data folder. Nothing is answered from code: a call whose data file is
// missing gets the protocol's own error, so that the app's error paths run.
//
// Setting: the run names the data folder with the system property `submarine.server.data`.
// startFromSettings() then starts the server and installs a domain policy in the app's
// DomainManager (DomainManager.initDomainSelectPolicy) whose domain is "127.0.0.1:<port>". The
// network service takes its server domain from DomainManager (NetworkInitTask -> ServerEnvMgr), and
// the transport sends an "ip:port" address over plain http, so the app's own network layer reaches
// this server unchanged. The policy stays installed until another one replaces it. The older
// version's requests (ServerEnvMgr.getServerUrl) are pointed at "http://127.0.0.1:<port>" likewise,
// and `tab.server` is set to this server, where the remote-config SDK's fetchers post (see TabCall).
//
// Data folder, one JSON file a call (see LocalServer.dataFileName and JceCall):
// - trpc: the call name without its leading '/', '/' turned into '.', plus ".json", e.g.
//   trpc.submarine.scene.SceneService.GetVLPage.json;
// - JCE: jce-<command id>.json;
// - remote config (TAB) toggles and configs: tab-config.json, in a form of its own (see TabCall).
// Each other file is the response message in the JSON form of the tree's converters, with "class" naming
// the message (JSONToPBFormat turns it into the Wire message; JCE structs are filled field by field).
package com.tencent.submarine.stubserver;

import android.text.TextUtils;

import com.squareup.wire.Message;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.modules.vb.pb.export.VBPBReportInfo;
import com.tencent.submariene.data.convert.JSONToPBFormat;
import com.tencent.submariene.data.convert.PBToJSONFormat;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.log.wrapper.ILogProxy;
import com.tencent.submarine.basic.network.pb.DomainManager;
import com.tencent.submarine.basic.network.pb.IDomainQualityReport;
import com.tencent.submarine.basic.network.pb.IDomainSelectPolicy;
import com.tencent.videolite.android.network.ServerEnvMgr;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class LocalServer {

    public static final String DATA_FOLDER_PROPERTY = "submarine.server.data";
    private static final String TAG = "LocalServer";

    private final File mDataFolder;
    private final HttpServer mServer;

    LocalServer(File dataFolder) throws IOException {
        mDataFolder = dataFolder;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /**
     * Null when `submarine.server.data` is unset; otherwise the started server, with the app's
     * domain pointed at it.
     */
    public static LocalServer startFromSettings() {
        String folder = System.getProperty(DATA_FOLDER_PROPERTY);
        if (TextUtils.isEmpty(folder)) {
            return null;
        }
        LocalServer server;
        try {
            server = new LocalServer(new File(folder));
        } catch (IOException e) {
            throw new IllegalStateException("local server did not start", e);
        }
        DomainManager.getInstance().initDomainSelectPolicy(new LocalDomainPolicy(server.getAddress()));
        ServerEnvMgr.INSTANCE.setServerUrl("http://" + server.getAddress());
        System.setProperty(TabCall.SERVER_PROPERTY, server.getAddress());
        QQLiveLog.i(TAG, "serving " + folder + " at " + server.getAddress());
        return server;
    }

    public void stop() {
        mServer.stop(0);
        System.clearProperty(TabCall.SERVER_PROPERTY);
    }

    /**
     * "host:port" of the server.
     */
    public String getAddress() {
        InetSocketAddress address = mServer.getAddress();
        return address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] answer = null;
        try {
            byte[] body = readAll(exchange.getRequestBody());
            // A body that the PB task gzip'd is told by its gzip magic, not by a header.
            if (body.length > 2 && body[0] == (byte) 0x1f && body[1] == (byte) 0x8b) {
                body = gunzip(body);
            }
            String path = exchange.getRequestURI().getPath();
            if (TabCall.isCall(path)) {
                answer = new TabCall(path).answer(this);
            } else if (TrpcCall.isFrame(body)) {
                answer = new TrpcCall(body).answer(this);
            } else if (JceCall.isFrame(body)) {
                answer = new JceCall(body).answer(this);
            }
        } catch (IOException | RuntimeException e) {
            QQLiveLog.e(TAG, e, "undecodable request");
        }
        if (answer == null) {
            exchange.sendResponseHeaders(400, -1);
        } else {
            exchange.sendResponseHeaders(200, answer.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
        }
        exchange.close();
    }

    File getDataFolder() {
        return mDataFolder;
    }

    /**
     * The call's data, or null when the folder holds no file for it.
     */
    JSONObject readData(String fileName) throws IOException {
        File file = new File(mDataFolder, fileName);
        if (!file.isFile()) {
            QQLiveLog.i(TAG, "no data: " + fileName);
            return null;
        }
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(fileName + " is not JSON", e);
        }
    }

    /**
     * The Wire message that the JSON names with "class", or null when it names none.
     */
    static Message toMessage(JSONObject json) {
        try {
            Class<? extends Message> cls = Class.forName(json.optString(PBToJSONFormat.CLS)).asSubclass(Message.class);
            addEmptyCollections(cls, json);
            return new JSONToPBFormat().convertPB(cls, json);
        } catch (ClassNotFoundException | ClassCastException | JSONException e) {
            QQLiveLog.e(TAG, e, "no message class");
            return null;
        }
    }

    /**
     * JSONToPBFormat sets every builder field from the JSON, and Wire refuses a null list or map:
     * so a list or map that the file leaves out is written in empty, in nested messages (and in the
     * message that an Any names with "class") too.
     */
    private static void addEmptyCollections(Class<?> messageCls, JSONObject json)
            throws ClassNotFoundException, JSONException {
        for (Field field : Class.forName(messageCls.getName() + "$Builder").getDeclaredFields()) {
            Object value = json.opt(field.getName());
            Type type = field.getGenericType();
            Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : null;
            if (value == null && List.class.isAssignableFrom(field.getType())) {
                json.put(field.getName(), new JSONArray());
            } else if (value == null && Map.class.isAssignableFrom(field.getType())) {
                json.put(field.getName(), new JSONObject());
            } else if (value instanceof JSONObject && field.getType() == Any.class) {
                addEmptyCollections(Class.forName(((JSONObject) value).getString(PBToJSONFormat.CLS)), (JSONObject) value);
            } else if (value instanceof JSONObject && Message.class.isAssignableFrom(field.getType())) {
                addEmptyCollections(field.getType(), (JSONObject) value);
            } else if (value instanceof JSONArray && args != null && Message.class.isAssignableFrom((Class<?>) args[0])) {
                for (int i = 0; i < ((JSONArray) value).length(); i++) {
                    addEmptyCollections((Class<?>) args[0], ((JSONArray) value).getJSONObject(i));
                }
            } else if (value instanceof JSONObject && args != null && args.length == 2
                    && Message.class.isAssignableFrom((Class<?>) args[1])) {
                for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                    addEmptyCollections((Class<?>) args[1], ((JSONObject) value).getJSONObject(keys.next()));
                }
            }
        }
    }

    /**
     * "/trpc.submarine.scene.SceneService/GetVLPage" -> "trpc.submarine.scene.SceneService.GetVLPage.json"
     */
    static String dataFileName(String callName) {
        String name = callName.startsWith("/") ? callName.substring(1) : callName;
        return name.replace('/', '.') + ".json";
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static byte[] gunzip(byte[] data) throws IOException {
        return readAll(new GZIPInputStream(new ByteArrayInputStream(data)));
    }

    /**
     * Answers the server's "ip:port" as the domain; selects nothing else.
     */
    private static final class LocalDomainPolicy implements IDomainSelectPolicy {
        private final String mDomain;

        LocalDomainPolicy(String domain) {
            mDomain = domain;
        }

        @Override
        public String getDomain() {
            return mDomain;
        }

        @Override
        public void tryAsyncDomainSelect(VBPBReportInfo reportInfo) {
        }

        @Override
        public void detachFromManager() {
        }

        @Override
        public void initLogger(ILogProxy logService) {
        }

        @Override
        public void initQualityReport(IDomainQualityReport report) {
        }
    }
}
