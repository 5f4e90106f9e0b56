/*
 * Declares four request operations: three post variants taking a byte body plus either parameters
 * or a content type, and a get with parameters. Each may throw RangersHttpException.
 */
package network;

import com.bytedance.applog.network.RangersHttpException;

import java.util.Map;

public interface HttpRequester {
    String postForString(String url, byte[] event,
                         Map<String, String> parameters) throws RangersHttpException;

    byte[] postForBytes(String url, byte[] event,
                        Map<String, String> parameters) throws RangersHttpException;

    String postWithContentType(String url, byte[] eventBody,
                               String contentType) throws RangersHttpException;

    String get(String url, Map<String, String> parameters) throws RangersHttpException;
}
