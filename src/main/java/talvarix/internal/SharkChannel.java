/*
 * Contract for a channel that sends requests, responses, raw payloads and Bundles and exposes its
 * session. Requests carry two JceStruct2 values and a ResultCallback. Raw requests carry bytes and
 * an AbstractEventListener. Responses pair a JceStruct2 with a CodecInterface.
 */
package talvarix.internal;

import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Request methods return a WeakReference, so holding only that reference does not keep the
 * RequestTask from being garbage collected.
 */
public abstract interface SharkChannel
{
  public abstract void close();
  
  public abstract String getSessionId();
  
  public abstract CodecInterface getSession(int paramInt);
  
  public abstract void handleBundle(Bundle paramBundle);
  
  public abstract void sendBundle(Bundle paramBundle);
  
  public abstract void sendCallbackRequest(int paramInt1, int paramInt2, AbstractCodec paramAbstractCodec);
  
  public abstract void sendData(int paramInt1, long paramLong, int paramInt2, byte[] paramArrayOfByte);
  
  public abstract WeakReference<RequestTask> sendRequest(int paramInt1, JceStruct2 paramJceStruct21, JceStruct2 paramJceStruct22, int paramInt2, ResultCallback paramResultCallback);
  
  /**
   * Takes the same parameters as sendRequest plus a trailing long.
   */
  public abstract WeakReference<RequestTask> sendRequestWithTimeout(int paramInt1, JceStruct2 paramJceStruct21, JceStruct2 paramJceStruct22, int paramInt2, ResultCallback paramResultCallback, long paramLong);
  
  public abstract void sendResponse(JceStruct2 paramJceStruct2, CodecInterface paramCodecInterface);
  
  /**
   * Byte-array counterpart of sendRequest; it likewise returns only a WeakReference to the task.
   */
  public abstract WeakReference<RequestTask> sendRawRequest(int paramInt1, byte[] paramArrayOfByte, int paramInt2, AbstractEventListener paramRawResultCallback);
  
  public abstract void setListener(LogCallback paramLogCallback);
}
