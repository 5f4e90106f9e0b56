/*
 * Keeps one process-wide choice of the server that requests go to, moving between three states:
 * the default host (DOMAIN), a remotely fetched list (RC_SERVER) and a fixed IP (FIX_IP). Request
 * outcomes passed to onRequestFinish and onFinishCount advance the choice through
 * switchToNextServer. Network changes and the loader callback refill the remote list, and the
 * callback may force RC_SERVER. State changes run under the NACManager.class monitor, which
 * getInstance also uses. lastChangeTime stamps each switch, so results from requests started
 * before a switch are ignored.
 */
package com.tencent.qqlive.route;

import com.tencent.qqlive.ona.protocol.jce.ServerInfo;
import com.tencent.qqlive.utils.APN;


import java.util.ArrayList;

import com.tencent.qqlive.utils.Utils;
import com.tencent.qqlive.utils.NetworkMonitor;

/**
 * @ingroup route
 * @brief NAC管理器，负责管理服务器列表
 */
public class NACManager {
	/**
	 * @ingroup route
	 * @brief 服务器状态枚举
	 */
	public enum NACState {
		/*! 默认状态 */
		DOMAIN(1),
		/*! 使用FixIP */
		FIX_IP(2),
		/*! 使用远程调用返回的服务器ip列表 */
		RC_SERVER(3);

		NACState(int value) {
			this.value = value;
		}

		public int value;

		public int getValue() {
			return value;
		}

		/**
		 * Maps 1, 2 and 3 back to their constants; any other number yields null, which callers
		 * must handle.
		 */
		public static NACState fromValue(int value) {
			if (value == 1)
				return DOMAIN;
			if (value == 2)
				return FIX_IP;
			if (value == 3)
				return RC_SERVER;
			return null;
		}
	}

	/**
	 * Volatile so that the unlocked first check in getInstance sees a fully constructed manager.
	 */
	public static volatile NACManager instance;
	/**
	 * Address reported by the server list loader; set to an empty string on disconnect and on
	 * reset.
	 */
	public String address;
	//记录当前状态
	public NACState state = NACState.DOMAIN;
	/**
	 * Milliseconds of the last switch; onRequestFinish acts only on timestamps strictly after it.
	 */
	public long lastChangeTime = 0;
	public ServerListLoader serverListLoader;
	//当前服务器
	public ServerInfo currentServer;
	//记录远程调用返回的服务器ip列表
	public RcServerList rcServerList;
	/**
	 * Outcome of the previous call to onRequestFinish, whether or not that call matched the
	 * current server.
	 */
	public boolean lastRequestOk = false;

	/**
	 * Together with failedAddress, records the last failure that onFinishCount counted, so repeats
	 * can be skipped.
	 */
	public long lastFinishTime = 0;
	public String failedAddress;


	/**
	 * Connecting or changing network runs reset, which clears the remote list and starts a new
	 * fetch; disconnecting only clears address.
	 */
	public NetworkMonitor.ConnectivityChangeListener netListener = new NetworkMonitor.ConnectivityChangeListener() {

		@Override
		public void onDisconnected(APN lastNetwork) {
			NACManager.this.address = "";
		}

		@Override
		public void onConnected(APN newNetwork) {
			LogUtil.log("NACManager", "onConnected");
			reset();
		}

		@Override
		public void onConnectivityChanged(APN lastNetwork, APN newNetwork) {

			LogUtil.log("NACManager", "onConnectivityChanged");
            reset();
		}
	};

    public ServerListLoader.ServerListCallback serverListCallback = new ServerListLoader.ServerListCallback() {
        @Override
        public void onResult(int errcode) {
            // Only errcode 0 is handled; any other code leaves the list and the state unchanged.
            if (0 == errcode) {
                synchronized (NACManager.class) {
                    address = serverListLoader.getAddress();
                    ArrayList<ServerInfo> serverList = serverListLoader.getServerList();
                    LogUtil.log("NACManager", "RCServer List load finish  size:" + (serverList == null ? 0 : serverList.size()));

                    //返回的列表为空的话，不修改
                    if (Utils.isEmpty(serverList)) {
                        return;
                    }

                    rcServerList.setServerList(serverList);

                    // 列表有可用服务器时，强制切换到RC_SERVER
                    if(rcServerList.hasAvailableServer()) {
                        LogUtil.log("NACManager", "state force change to RC_SERVER");
                        currentServer = rcServerList.getCurrentServer();
                        state = NACState.RC_SERVER;
                        // A new timestamp makes onRequestFinish drop outcomes of requests sent to
                        // the previous server.
                        lastChangeTime = System.currentTimeMillis();
                    }
                }
            }
        }
    };


	/**
	 * Starts in DOMAIN on the default host with port 0, then registers for network events, so the
	 * first connect event triggers a list fetch.
	 */
	public NACManager() {
		currentServer  = new ServerInfo(RouteConfig.getDefaultHost(), 0, RouteConfig.getDefaultHost());
		rcServerList = new RcServerList();
		NetworkMonitor.getInstance().register(netListener);
	}

	/**
	 * 获取NACMananger单例
	 * 
	 * @return NACManager单例
	 */
	public static NACManager getInstance() {
		if (instance == null) {
            synchronized (NACManager.class) {
				if (instance == null) {
					instance = new NACManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 进行计数
	 * 
	 * @param timestamp
	 *            当前状态的有效时间
	 * @param address
	 *            服务器ip地址
	 */
	public void onFinishCount(long timestamp, String address, boolean isOk) {
		// With domain routing disabled, neither successes nor failures are recorded.
		if (!RouteConfig.isDomainEnabled()){
            return;
        }
        synchronized (NACManager.class) {
			//请求成功，更新服务器的状态记录
			if (isOk){
                rcServerList.markSuccess(address);
                return;
            }
			// A failure counts only if it is newer than the last counted one and comes from
			// another address. Example: A fails at t=100 and counts; A at t=200 is skipped; B at
			// t=300 counts. address must be non-null because equals is called on it.
			boolean ret = (timestamp > lastFinishTime) && !address.equals(failedAddress);
			LogUtil.log("NACManager", "finishCount addr:" + address +" needCount:"+ret);
			if (ret) {
				//否则推进黑名单记录
				boolean update = rcServerList.markFailure(address);
				failedAddress = address;
				lastFinishTime = timestamp;
				if (update
						&& (currentServer != null && address
								.equals(currentServer.ip))) {
					LogUtil.log("NACManager", "blacklist update do next server");
					//列表更新了，并且当前服务器在黑名单中，则自动退化到下一个服务器
					switchToNextServer();
				}
			}
		}
	}

	/**
	 * 选择服务器
	 * 
	 * @return 当前服务器
	 */
	public ServerInfo selectServer() {
		synchronized (NACManager.class) {
			// Leaving DOMAIN here means callers get an RC_SERVER or FIX_IP server; in the other
			// states the current server is returned unchanged.
			if (state == NACState.DOMAIN) {
				switchToNextServer();
			}
			return getCurrentServer();
		}
	}

	public ServerInfo getCurrentServer() {
		
		if (currentServer != null) {
			LogUtil.log("NACManager", "getServer curState:" + state + " Address:" + currentServer.ip);
		}
		return currentServer;
	}

	public int getStateValue() {
		return state.getValue();
	}

	/**
	 * 退化到下一个服务器
	 */
	public final void switchToNextServer() {
		// The states form a cycle. DOMAIN goes to RC_SERVER when the list has an available server,
		// otherwise to FIX_IP. RC_SERVER advances within the list and drops to FIX_IP when
		// moveToNextServer returns false. FIX_IP goes back to DOMAIN. The method takes no lock
		// itself; the callers in this class hold NACManager.class.
		if (state == NACState.DOMAIN) {
			if (rcServerList.hasAvailableServer()) {
				currentServer = rcServerList.getCurrentServer();
				state = NACState.RC_SERVER;
			} else {
				currentServer = new ServerInfo(RouteConfig.getFixedIp(), 0, RouteConfig.getDefaultHost());
				state = NACState.FIX_IP;
			}

		} else if (state == NACState.RC_SERVER) {
			if (rcServerList.moveToNextServer()) {
				currentServer = rcServerList.getCurrentServer();
			} else {
				currentServer = new ServerInfo(RouteConfig.getFixedIp(), 0, RouteConfig.getDefaultHost());
				state = NACState.FIX_IP;
			}
		} else if (state == NACState.FIX_IP) {
			currentServer = new ServerInfo(RouteConfig.getDefaultHost(), 0, RouteConfig.getDefaultHost());
			state = NACState.DOMAIN;
		}
		lastChangeTime = System.currentTimeMillis();
		if (currentServer != null) {
			LogUtil.log("NACManager", "nextServer curState:" + state +" server:" + currentServer.ip);
		}
	}

	/**
	 * 处理请求结束信号
	 * 
	 * @param timestamp
	 *            当前状态的有效时间
	 * @param address
	 *            服务器ip地址，必须和当前server地址相同
	 * @param ok
	 *            请求是否成功
	 */
	public void onRequestFinish(long timestamp, String address, boolean ok) {
		LogUtil.log("NACManager", "onRequestFinish suc:" + ok + " " + address +", lastChangeTime: " + lastChangeTime);

		synchronized (NACManager.class) {
			//请求状态不匹配，或当前服务器和请求服务器不一致，则忽略
			if (timestamp > lastChangeTime
					&& currentServer != null && address.equals(currentServer.ip)) {
				// Fail after ok switches. Ok after fail fetches a new list unless already in
				// RC_SERVER. Fail after fail switches again. Ok after ok does nothing.
				if (lastRequestOk) {
					//如果上一个请求是OK的，那么这个请求失败了，才进行菜单转移
					if (!ok) {
						switchToNextServer();
					}
				} else {
					//如果上一个请求是失败的，这个请求是OK的，才进行自动恢复。
					if (ok) {
						if (state != NACState.RC_SERVER) {
							requestServerList();
						}

					} else {
						//如果上一个请求也是失败的，继续转移。
						switchToNextServer();
					}
				}
			}
			// Recorded even when the request was ignored above, so the next decision compares
			// against the latest outcome of any request.
			lastRequestOk = ok;
		}
	}


	/**
	 * Empties the remote list and starts a fetch; the current server and state stay as they are
	 * until the callback or a request outcome changes them.
	 */
	public final void reset() {
		synchronized (NACManager.class) {
			address = "";

			rcServerList.clear();
			requestServerList();
		}
	}

	/**
	 * The loader is created on first use and gets the callback once; every call starts another
	 * load. Callers in this class call it while holding NACManager.class.
	 */
	public void requestServerList() {
		if (serverListLoader == null) {
			serverListLoader = new ServerListLoader();
			serverListLoader.setCallback(serverListCallback);
		}
		serverListLoader.load();
		LogUtil.log("NACManager", "requestServerList");
	}
}
