// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.vinfo.api.cgi;

/** The settings of one CGI request (timeouts, retries) that the features may read. */
public class CgiRequestConfig {
}
