/*
 * Immutable pair of a point index and its ad-in position.
 */
package com.tencent.qqlive.rewardad.data.video

data class PointVrReport(val pointIndex: String, val adInPosition: Long)
