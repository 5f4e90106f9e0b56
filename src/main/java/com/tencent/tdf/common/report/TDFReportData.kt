/*
 * Holds page-level and element-level reporting attributes in read-only fields. The constructor is
 * private, so instances come only from the nested Builder. The builder keeps mutable values whose
 * defaults are null ids and maps and zero policies, and build() passes the current values into a
 * new instance. A builder can therefore keep being set and built again. One instance may describe
 * a page, an element, both or neither; isPage and isElement decide this by whether the matching id
 * is non-empty.
 */
package com.tencent.tdf.common.report

import android.text.TextUtils

class TDFReportData private constructor(
    /**
     * 页面id
     */
    val pageId: String?,

    /**
     * 页面上报参数
     */
    val pageParams: Map<String, *>?,

    /**
     * 页面打点上报策略
     */
    val pagePolicy: Int,

    /**
     * 元素id
     */
    val elementId: String?,

    /**
     * 元素复用id
     */
    val elementReuseId: String?,

    /**
     * 元素打点上报策略
     */
    val elementPolicy: Int,

    /**
     * 元素上报参数
     */
    val elementParams: Map<String, Any>?
) {

    /**
     * Null and "" both count as absent, so an element id of "" makes this false.
     */
    fun isElement(): Boolean {
        return !TextUtils.isEmpty(elementId)
    }

    /**
     * Independent of isElement: both can be true for the same instance.
     */
    fun isPage(): Boolean {
        return !TextUtils.isEmpty(pageId)
    }

    /**
     * @return VLReportData{pageId=xxx, pageParams={k1=v1, k2=v2}, pagePolicy=1, elementId=yyy, elementReuseId=zzz, elementPolicy=1, elementParams={k3=v3}}
     */
    override fun toString(): String {
        return "VLReportData{" +
            "pageId=" + pageId +
            ", pageParams=" + pageParams +
            ", pagePolicy=" + pagePolicy +
            ", elementId=" + elementId +
            ", elementReuseId=" + elementReuseId +
            ", elementPolicy=" + elementPolicy +
            ", elementParams=" + elementParams +
            "}"
    }

    /**
     * Each setter returns this builder so calls can be chained; a field never set keeps its
     * default.
     */
    class Builder {
        private var pageId: String? = null
        private var pageParams: Map<String, *>? = null
        /**
         * Both policies are 0 unless a setter changes them.
         */
        private var pagePolicy = 0
        private var elementId: String? = null
        private var elementReuseId: String? = null
        private var elementPolicy = 0
        private var elementParams: Map<String, Any>? = null

        /**
         * Setter calls made after this return replace only the builder's own fields, not those of
         * instances already built.
         */
        fun build(): TDFReportData {
            return TDFReportData(
                pageId,
                pageParams,
                pagePolicy,
                elementId,
                elementReuseId,
                elementPolicy,
                elementParams
            )
        }


        fun setElementId(elementId: String?): Builder {
            this.elementId = elementId
            return this
        }

        fun setElementParams(elementParams: Map<String, Any>?): Builder {
            this.elementParams = elementParams
            return this
        }

        fun setElementPolicy(elementPolicy: Int): Builder {
            this.elementPolicy = elementPolicy
            return this
        }

        fun setElementReuseId(elementReuseId: String?): Builder {
            this.elementReuseId = elementReuseId
            return this
        }

        fun setPageId(pageId: String?): Builder {
            this.pageId = pageId
            return this
        }

        fun setPageParams(pageParams: Map<String, *>?): Builder {
            this.pageParams = pageParams
            return this
        }

        fun setPagePolicy(pagePolicy: Int): Builder {
            this.pagePolicy = pagePolicy
            return this
        }

    }
}
