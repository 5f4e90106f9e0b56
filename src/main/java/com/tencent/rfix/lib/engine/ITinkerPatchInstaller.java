package com.tencent.rfix.lib.engine;

public interface ITinkerPatchInstaller extends IPatchInstaller {

    /**
     * Tinker结果接收Service接受到补丁处理结果
     *
     * @param isSuccess 是否补丁执行成功
     * @param errcode   补丁执行结果码
     * @param msg       补丁结果文字描述
     */
    void onTinkerPatchResultReceived(boolean isSuccess, int errcode, String msg);

    /**
     * Separate callback for when the patch process is killed.
     */
    void onTinkerPatchProcessKilled();
}
