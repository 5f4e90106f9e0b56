/*
 * Sends Litho's systrace hooks to Android's Trace, so synchronous component sections show up in
 * system traces. enableLithoTrace installs a provider that reports tracing as always on and
 * ignores async begin and end calls. A section begun with arguments opens only when its builder's
 * flush runs, and the argument values are dropped.
 */
package com.tencent.tdf.trace

import android.os.Trace
import com.facebook.litho.ComponentsSystrace

class LithoTrace {
    companion object {
        fun enableLithoTrace() {
            ComponentsSystrace.provide(object : ComponentsSystrace.Systrace {
                override fun beginSection(sectionName: String?) {
                    // The !! throws on a null section name, and each begin must be closed by
                    // endSection on the same thread.
                    Trace.beginSection(sectionName!!)
                }

                override fun beginSectionWithArgs(sectionName: String?): ComponentsSystrace.ArgsBuilder {
                    return DefaultArgsBuilder(sectionName)
                }

                override fun beginSectionAsync(sectionName: String?) {

                }

                override fun beginSectionAsync(sectionName: String?, cookie: Int) {

                }

                override fun endSectionAsync(sectionName: String?) {

                }

                override fun endSectionAsync(sectionName: String?, cookie: Int) {

                }

                override fun endSection() {
                    Trace.endSection()
                }

                override fun isTracing(): Boolean {
                    // Tracing is reported as on unconditionally, with no check of whether a trace
                    // is being recorded.
                    return true
                }
            })
        }

        /**
         * Every arg overload discards its value and returns the same builder, so flush opens the
         * section under the bare name; endSection closes it.
         */
        internal class DefaultArgsBuilder(private val mName: String?) : ComponentsSystrace.ArgsBuilder {
            override fun flush() {
                Trace.beginSection(mName!!)
            }

            override fun arg(key: String?, value: Any?): ComponentsSystrace.ArgsBuilder {
                return this
            }

            override fun arg(key: String?, value: Int): ComponentsSystrace.ArgsBuilder {
                return this
            }

            override fun arg(key: String?, value: Long): ComponentsSystrace.ArgsBuilder {
                return this
            }

            override fun arg(key: String?, value: Double): ComponentsSystrace.ArgsBuilder {
                return this
            }
        }
    }

}
