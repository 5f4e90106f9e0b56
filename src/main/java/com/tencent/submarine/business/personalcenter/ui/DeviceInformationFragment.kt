/*
 * Shows a read-only device information page. onCreateView inflates the layout, sets the title and
 * makes the back arrow call finish(). It then fills five LeftRightTextView rows with the GUID, the
 * device model, the fixed text "Android", the OS version and the raw app version name. The view is
 * passed to AndroidXFragmentCollector before it is returned.
 */
package com.tencent.submarine.business.personalcenter.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector
import com.tencent.qqlive.utils.AppUtils
import com.tencent.qqlive.utils.StringUtils
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil
import com.tencent.submarine.business.config.guid.GUIDManager
import com.tencent.submarine.business.personalcenter.R
import com.tencent.submarine.commonview.LeftRightTextView

class DeviceInformationFragment : SettingItemClickFragment() {
    private var rootView: View? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null parent, so the root layout params from the XML are not applied
        // against any container.
        rootView = inflater.inflate(R.layout.fragment_device_information, null)
        rootView?.findViewById<TextView>(R.id.tv_title)?.text = StringUtils.getString(R.string.privacy_device_information)
        rootView?.findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            // The back click is bracketed by EventCollector calls before and after finish(), the
            // same pattern used by the other click handlers here.
            EventCollector.getInstance().onViewClickedBefore(it)
            finish()
            EventCollector.getInstance().onViewClicked(it)
        }
        rootView?.findViewById<LeftRightTextView>(R.id.personal_info_guid)?.apply {
            setRightText(GUIDManager.getInstance().getCurrentGUID())
            // Each row sets its right text before calling init(); new rows follow the same order.
            init()
        }
        rootView?.findViewById<LeftRightTextView>(R.id.personal_info_device_model)?.apply {
            setRightText(DeviceUtil.getDeviceModel())
            init()
        }
        rootView?.findViewById<LeftRightTextView>(R.id.personal_info_system_name)?.apply {
            setRightText("Android")
            init()
        }
        rootView?.findViewById<LeftRightTextView>(R.id.personal_info_system_version)?.apply {
            setRightText(DeviceUtil.getOSVersion())
            init()
        }
        rootView?.findViewById<LeftRightTextView>(R.id.personal_info_app_version)?.apply {
            setRightText(AppUtils.getRawVersionName())
            init()
        }
        // Copied into a local val so that the collector and the caller receive the same value read
        // once from the mutable property.
        val view = rootView
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view)
        return view
    }
}
