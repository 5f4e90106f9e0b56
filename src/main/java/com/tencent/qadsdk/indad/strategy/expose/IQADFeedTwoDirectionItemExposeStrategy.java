/*
 * Extends the expose contract with the current scroll direction as a @Direction int.
 */
package com.tencent.qadsdk.indad.strategy.expose;

import com.tencent.qadsdk.indad.Direction;

public interface IQADFeedTwoDirectionItemExposeStrategy extends IQADFeedItemExposeStrategy{
    @Direction
    int getDirection();
}
