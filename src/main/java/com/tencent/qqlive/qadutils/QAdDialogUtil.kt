/*
 * Forwards dialog show and hide events to listeners held in one companion-level ListenerMgr, so
 * every caller in the process shares the same list. The two id checks sort an integer id into a
 * present group and a disappear group, but notify takes only a boolean. The caller must turn an id
 * into that flag.
 */
package com.tencent.qqlive.qadutils

import com.tencent.qqlive.utils.ListenerMgr

class QAdDialogUtil {
    interface IDialogShowStateListener {
        fun onDialogPresent()
        fun onDialogDisappear()
    }

    companion object {
        private val mDialogShowStateListener: ListenerMgr<IDialogShowStateListener> = ListenerMgr()


        @JvmStatic
        fun isDialogDisappear(id: Int): Boolean {
            // Eight ids count as disappear. An id in neither list matches neither check.
            return 20 == id || 26 == id || 38 == id || 7 == id || 2 == id || 23 == id || 37 == id || 6 == id
        }

        @JvmStatic
        fun isDialogPresent(id: Int): Boolean {
            return 4 == id || 25 == id || 39 == id || 9 == id
        }

        @JvmStatic
        fun notify(isDialogShow: Boolean) {
            // Each registered listener receives exactly one of the two callbacks, chosen by the
            // flag.
            mDialogShowStateListener.startNotify {
                if (isDialogShow) {
                    it.onDialogPresent()
                } else {
                    it.onDialogDisappear()
                }
            }
        }

        @JvmStatic
        fun register(listener: QAdDialogUtil.IDialogShowStateListener?) {
            mDialogShowStateListener.register(listener)
        }

        @JvmStatic
        fun unRegister(listener: QAdDialogUtil.IDialogShowStateListener?) {
            mDialogShowStateListener.unregister(listener)
        }
    }

}
