package com.tencent.qqlive.modules.vb.kv.service;

import com.tencent.raft.raftannotation.RService;

/**
 * A key-value store held in anonymous shared memory: the same operations as IVBKVService, with
 * values that are not kept on disk.
 */
@RService(process = "ALL", scope = "Singleton")
public interface IVBAshmemMMKVService extends IVBKVService {
}
