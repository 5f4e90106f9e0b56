/*
 * Lets a caller pass a dialog its parameter string and close listener.
 */
package com.tencent.submarine.business.route.api

/**
 * @brief: LRouter Dialog接口
 */
interface ILRouterDialog {

    fun setData(paramsStr: String)

    fun setOnDialogListener(iRouteDialogListener: ILRouterDialogListener)

}
