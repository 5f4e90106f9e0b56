package com.tencent.qqlive.route;

import com.tencent.qqlive.ona.protocol.jce.ServerInfo;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The server list that the NAC request returned, with a cursor on the server in use and a
 * blacklist of servers that failed. A success takes a server off the blacklist. Callers hold the
 * NACManager.class lock.
 */
public class RcServerList {
    private final ArrayList<ServerInfo> servers = new ArrayList<>();
    private final HashSet<String> blacklist = new HashSet<>();
    private int current = -1;

    /**
     * Replaces the list; the cursor goes to the first server that is not blacklisted.
     */
    public void setServerList(ArrayList<ServerInfo> serverList) {
        servers.clear();
        if (serverList != null) {
            servers.addAll(serverList);
        }
        current = -1;
        moveToNextServer();
    }

    public void clear() {
        servers.clear();
        blacklist.clear();
        current = -1;
    }

    public boolean hasAvailableServer() {
        for (ServerInfo server : servers) {
            if (server != null && !blacklist.contains(server.ip)) {
                return true;
            }
        }
        return false;
    }

    public ServerInfo getCurrentServer() {
        return current >= 0 && current < servers.size() ? servers.get(current) : null;
    }

    /**
     * Moves the cursor forward to the next server that is not blacklisted. Returns false, with no
     * current server, when none is left after the cursor.
     */
    public boolean moveToNextServer() {
        for (int i = current + 1; i < servers.size(); i++) {
            ServerInfo server = servers.get(i);
            if (server != null && !blacklist.contains(server.ip)) {
                current = i;
                return true;
            }
        }
        current = servers.size();
        return false;
    }

    public void markSuccess(String address) {
        blacklist.remove(address);
    }

    /**
     * Returns true when the address was newly blacklisted.
     */
    public boolean markFailure(String address) {
        return address != null && blacklist.add(address);
    }
}
