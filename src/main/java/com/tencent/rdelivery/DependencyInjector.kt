/*
 * Bundles the injected network, storage-factory, task and log implementations as properties fixed
 * at construction.
 */
package com.tencent.rdelivery

import com.tencent.raft.standard.log.IRLog
import com.tencent.raft.standard.net.IRNetwork
import com.tencent.raft.standard.storage.IRStorage
import com.tencent.raft.standard.task.IRTask

class DependencyInjector(
    val netInterface: IRNetwork,
    val storageFactory: IRStorage.IRStorageFactory,
    val taskInterface: IRTask,
    val logInterface: IRLog
)
