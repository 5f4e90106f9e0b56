/*
 * Keeps a static set of ICriticalPathChanged listeners and passes a change signal to every
 * registered one. CriticalPathLog.setPageId triggers it after each page switch.
 */
package com.tencent.qqlive.action.jump;

import com.tencent.qqlive.utils.ListenerMgr;

public class CriticalPathObserver
{
  private static ListenerMgr<ICriticalPathChanged> sListenerMgr = new ListenerMgr<ICriticalPathChanged>();
  
  public static void criticalPathChanged()
  {
    sListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ICriticalPathChanged>()
    {
      public void onNotify(CriticalPathObserver.ICriticalPathChanged changed)
      {
        changed.criticalPathChanged();
      }
    });
  }
  
  public static void register(ICriticalPathChanged changed)
  {
    sListenerMgr.register(changed);
  }
  
  public static void unRegister(ICriticalPathChanged changed)
  {
    sListenerMgr.unregister(changed);
  }
  
  public static abstract interface ICriticalPathChanged
  {
    /**
     * Passes no data, so a listener must query CriticalPathLog for the new state.
     */
    public abstract void criticalPathChanged();
  }
}
