/*
 * Names the states a welfare task executor can report.
 */
package com.tencent.submarine.promotionevents.welfaretask.executor

enum class ExecutorState {
    Init,
    FreshBonus,
    InviteFriends
}
