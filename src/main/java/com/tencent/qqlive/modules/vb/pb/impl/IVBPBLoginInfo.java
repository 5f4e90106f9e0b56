package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.protocol.vb.pb.LoginToken;
import java.util.List;

/**
 * IVBPBLoginInfo: the operations that its implementations in the project provide.
 */
public interface IVBPBLoginInfo {
    boolean enableDefaultLoginToken();

    List<LoginToken> getLoginToken();
}
