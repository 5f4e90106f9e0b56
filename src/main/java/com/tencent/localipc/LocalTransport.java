/*
 * Sends one request to a local server over a loopback TCP socket and returns the decoded reply.
 * The request is framed by LocalProtocol with a fresh sequence number, and the reply is a JSON
 * object whose data field holds Base64 bytes.
 */
package com.tencent.localipc;

import android.util.Base64;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**************************************************
 Local Transport:
 request from client to server then get the response back
 **************************************************/
public class LocalTransport
{
    private static final String TAG = "b";

    public static byte[] sendRequest(byte[] req, int opt, Object optional, int port, boolean needResp)
    {
        int seq = LocalProtocol.newSequence(1, opt, needResp);
        byte[] packet = null;

        if (req == null)
        {
            // A null request returns null without opening a socket.
            return packet;
        }

        //send request to server
        try (
                Socket socket = new Socket();
        )
        {
            // The port argument only goes into the packed payload; the connection always targets
            // 18989 with a 50 ms connect timeout.
            socket.connect(new InetSocketAddress("127.0.0.1", 18989), 50);
            byte[] payload = LocalProtocol.pack(req, seq, optional, port, null);
            try (
                    DataOutputStream outputStream = new DataOutputStream(socket.getOutputStream());
                    DataInputStream inputStream = new DataInputStream(socket.getInputStream());
            )
            {
                LocalProtocol.write(outputStream, seq, payload);
                JSONObject respJsonObject = LocalProtocol.parseResponse(LocalProtocol.read(inputStream));
                // getString throws if data is missing, which lands in the catch below and returns
                // the request unchanged.
                String base64Resp = respJsonObject.getString("data");
                packet = Base64.decode(base64Resp, Base64.DEFAULT);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            return req; // When error happen give back the original request
        }

        return packet;
    }
}
