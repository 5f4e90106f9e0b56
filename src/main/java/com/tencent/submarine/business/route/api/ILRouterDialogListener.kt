package com.tencent.submarine.business.route.api

/**
 * @brief: LRouter Dialog 关闭回调接口
 */
interface ILRouterDialogListener {

    /**
     * Invoked once the dialog has closed.
     */
    fun onClose()

}
