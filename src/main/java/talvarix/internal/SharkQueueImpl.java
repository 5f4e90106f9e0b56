/*
 * Implements ISharkQueue by building the identity blobs the queue asks for and forwarding sends
 * and push registrations to the IpcChannel from ServiceLocator. getPhoneType and getUserInfo build
 * their structs on the first call, keep them in fields, and return them serialized with
 * StructCodec. Later getUserInfo calls refresh only the session fields, the network code, the
 * product value and the token. userId and sessionKey are copied in on every getUserInfo call, so
 * they must be set before it.
 */
package talvarix.internal;

import android.os.Build;

import dualsim.common.Triple;

import pelmelix.common.gourd.vine.ISharkQueue;
import pelmelix.common.gourd.vine.cirrus.ISharkCallBack;
import pelmelix.common.gourd.vine.cirrus.ISharkPushListener;

public final class SharkQueueImpl implements ISharkQueue {
   /**
    * Copied into userInfo.sessionId on every getUserInfo call.
    */
   public String userId = null;
   public SimInfo userInfo;
   public IntPair2 phoneType;
   public String sessionKey = null;

   @Override
   public final String getGuid() {
      // Needs an IpcChannel registered in ServiceLocator, since the lookup result is used
      // unchecked.
      return ServiceLocator.get(IpcChannel.class).getToken();
   }

   @Override
   public final byte[] getPhoneType() {
      if (this.phoneType == null) {
         this.phoneType = new IntPair2();
         // first is fixed at 2 and second is the sub_platform config, both read once and cached.
         this.phoneType.first = 2;
         this.phoneType.second = SdkEnv.getIntConfig("sub_platform");
      }

      if (this.phoneType != null) {
         byte[] cipherData = StructCodec.serialize(this.phoneType);
         return cipherData;
      } else {
         return new byte[0];
      }
   }

   @Override
   public final byte[] getUserInfo() {
      if (this.userInfo == null) {
         this.userInfo = new SimInfo();
         this.userInfo.sessionId = this.userId;
         this.userInfo.rom = StringBytes.encode(SdkEnv.getConfig(SdkEnv.getAppContext(), "lc"));
         this.userInfo.operator = StringBytes.encode(SdkEnv.getConfig(SdkEnv.getAppContext(), "channel"));
         this.userInfo.phoneModel = StringBytes.encode(DeviceInfoHelper.getDeviceModel());
         this.userInfo.dataRetCode = SdkEnv.getIntConfig("product");
         int major = SdkEnv.getIntConfig("pversion");
         int minor = SdkEnv.getIntConfig("cversion");
         int hotfix = SdkEnv.getIntConfig("hotfix");
         // When pversion is 0, all three parts come from softversion trimmed and split on dots, so
         // "8.4.2" gives 8, 4, 2 and any parts after the third are ignored. With fewer than three
         // parts, major stays 0 and the configured minor and hotfix values are kept. A non-numeric
         // part throws NumberFormatException out of getUserInfo.
         if (major == 0) {
            String softVersion = SdkEnv.getConfig(SdkEnv.getAppContext(), "softversion");
            String[] parts = softVersion.trim().split("[\\.]");
            if (parts.length >= 3) {
               major = Integer.parseInt(parts[0]);
               minor = Integer.parseInt(parts[1]);
               hotfix = Integer.parseInt(parts[2]);
            }
         }

         IntTriple triple = new IntTriple();
         triple.first = major;
         triple.second = minor;
         triple.third = hotfix;
         this.userInfo.extraInfo = triple;
         this.userInfo.simSlot = this.sessionKey;
         SdkEnv.getAppContext();
         // The SIM serial is read only with the permission granted and the privacy gate open.
         if (SdkEnv.hasPermission() && PermissionChecker.isAllowed()) {
            this.userInfo.imsi = StringBytes.encode(SimOperatorUtil.getSimSerialNumber());
         }
         // retCode is 1, or 2 when NetworkConfig.getNetworkType returns 2, and is recomputed on
         // every call.
         this.userInfo.retCode = 1;
         if (NetworkConfig.getNetworkType(SdkEnv.getAppContext()) == 2) {
            this.userInfo.retCode = 2;
         }

         this.userInfo.simCount = 0;
         this.userInfo.signalLevel = Build.VERSION.SDK_INT;
         this.userInfo.solutionTimestamp = String.valueOf(6510);
      } else {
         // For the cached struct only sessionKey, userId and retCode are refreshed; the channel,
         // model, version and SIM serial keep their first values.
         this.userInfo.simSlot = this.sessionKey;
         this.userInfo.sessionId = this.userId;
         this.userInfo.retCode = 1;
         if (NetworkConfig.getNetworkType(SdkEnv.getAppContext()) == 2) {
            this.userInfo.retCode = 2;
         }
      }

      // The product value and the token are refreshed after both branches on every call.
      this.userInfo.dataRetCode = SdkEnv.getIntConfig("product");
      IpcChannel channel = ServiceLocator.get(IpcChannel.class);
      if (channel != null) {
         this.userInfo.extra = channel.getToken();
      }

      if (this.userInfo != null) {
         byte[] info = StructCodec.serialize(this.userInfo);
         return info;
      } else {
         return new byte[0];
      }
   }

   @Override
   public final void registerSharkPush(int type, ISharkPushListener listener) {
      // Adapts the listener to a SharkPushFilter: each push goes to onRecvPush, and its Triple is
      // copied into the dualsim Triple. A null listener or a null result returns null.
      ServiceLocator.get(IpcChannel.class).sendStatus(type, 0, new SharkPushFilter() {
         @Override
         public final Triple<Long, Integer, byte[]> filter(int packetType, long size, int flag, byte[] config) {
            if (listener == null) {
               return null;
            } else {
               pelmelix.common.gourd.model.Triple<Long, Integer, byte[]> result = listener.onRecvPush(packetType, size, flag, config);
               if (result == null) {
                  return null;
               } else {
                  return new Triple<>(result.first, result.second, result.third);
               }
            }
         }
      });
   }

   @Override
   public final void sendShark(int command, byte[] data, ISharkCallBack callback) {
      // A null callback drops the response silently.
      ServiceLocator.get(IpcChannel.class).sendRequest(command, data, 0, new PacketCallback() {
         @Override
         public final void onPacket(int seqNo, int code, int simSlot, int retCode, byte[] data) {
            if (callback == null) {
               return;
            } else {
               callback.onFinish(seqNo, code, simSlot, retCode, data);
            }
         }
      });
   }

   @Override
   public final void sendSharkPushResult(int command, long size, int flag, byte[] data) {
      ServiceLocator.get(IpcChannel.class).sendData(command, size, flag, data);
   }

   @Override
   public final void unregisterSharkPush(int command) {
      // Unregistering is done by passing the command to setState.
      ServiceLocator.get(IpcChannel.class).setState(command);
   }
}
