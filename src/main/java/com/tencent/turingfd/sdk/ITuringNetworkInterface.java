package com.tencent.turingfd.sdk;

public interface ITuringNetworkInterface {
    /**
     * 网络通信协议，由外部SDK实现，完成服务器通信功能
     *
     * @param cmd            网络请求命令
     * @param query          query
     * @param querySignStart query摘要的起点
     * @param querySignEnd   query摘要的终点
     * @return 网络回包
     */
  ITuringNetworkInterface.Resp onRequest(int cmd,byte[] query,int querySignStart,int querySignEnd)throws Throwable;

   /**
    * Holds the error code and the reply bytes. The array is stored without copying, so later
    * changes to it show through.
    */
   public static class Resp{
    public final int errCode;
    public final byte[]data;

    public Resp(int errCode,byte[]data){
       this.errCode=errCode;
       this.data=data;
    }

    /**
     * Always allocates a new Resp.
     */
    public static ITuringNetworkInterface.Resp obtain(int errCode,byte[]data){
      return new ITuringNetworkInterface.Resp(errCode,data);
    }
  }
}
