package com.tencent.rmonitor.common.logger

/** Log levels, most severe first; a level logs its own messages and the more severe ones. */
enum class LogState(val value: Int) {
    OFF(0),
    ERROR(1),
    WARN(2),
    INFO(3),
    DEBUG(4),
    VERBOS(5)
}
