// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.tools.log;

/** What a player's log lines are tagged with (its flow id), handed to the loggers of its parts. */
public class TVKLogContext {
    private final String flowId;

    public TVKLogContext(String flowId) {
        this.flowId = flowId;
    }

    public String getFlowId() {
        return flowId;
    }
}
