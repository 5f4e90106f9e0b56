package com.tencent.qqlive.modules.vb.stabilityguard.impl.crashmonitor

import com.tencent.qqlive.modules.vb.stabilityguard.impl.blockmonitor.ProcessSequence
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Records kept for the current process only, until CrashWatchDog writes them into a stored
 * sequence.
 */
object CurrentProcessRecord {
    private val records = CopyOnWriteArrayList<String>()

    fun getSize(): Int = records.size

    /** Writes the records, oldest first, into the sequence, then forgets them. */
    fun dump(sequence: ProcessSequence) {
        for (record in records) {
            sequence.putData(record)
        }
        records.clear()
    }
}
