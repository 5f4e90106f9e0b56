// plain stand-in for the Shiply upgrade SDK: no upgrade server is here, so a check finds no new version.
package com.tencent.upgrade.bean;

public class UpgradeConfig {
}
