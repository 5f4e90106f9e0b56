/*
 * Static registry of sockets, plus a lazily created ThreadScheduler built from the ServiceProvider
 * handed to setConfig.
 */
package talvarix.internal;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class SocketRegistry
{
  public static List<Socket> sockets = new ArrayList<>();
  public static ServiceProvider config = null;
  public static volatile ThreadScheduler instance = null;
  
  /**
   * setConfig must run before the first call, or config.createThreadScheduler throws
   * NullPointerException. The volatile field and the second null check under the class lock make
   * concurrent first calls create only one scheduler.
   */
  public static ThreadScheduler getInstance()
  {
    if (instance == null)
    {
      synchronized (SocketRegistry.class)
      {
        if (instance == null) {
          instance = config.createThreadScheduler();
        }
      }
    }
    return instance;
  }
  
  /**
   * Null sockets and sockets already in the list are ignored, so each socket appears at most once.
   */
  public static synchronized void addSocket(Socket paramSocket)
  {
    if ((paramSocket != null) && (!sockets.contains(paramSocket))) {
      sockets.add(paramSocket);
    }
  }
  
  public static void setConfig(ServiceProvider paramServiceProvider)
  {
    config = paramServiceProvider;
  }
  
  public static synchronized void removeSocket(Socket paramSocket)
  {
    if ((paramSocket != null) && (sockets.contains(paramSocket))) {
      sockets.remove(paramSocket);
    }
  }
}
