/*
 * Loads a FlatBuffers card file from disk in one of two ways. A synchronous callback path reads
 * the file in 4096-byte chunks with a cap on the read count, and a suspending path reads the whole
 * file on the IO dispatcher. Both accept a card only if its root has a dom node, checked through a
 * per-thread scratch node, and otherwise report numeric error codes.
 */
package com.tencent.tdf.bundle

import com.tencent.tdf.common.TDFLoadCardException
import com.tencent.tdf.common.TDFRuntimeException
import com.tencent.tdf.common.logger.TDFLogger
import com.tencent.vectorlayout.protocol.FBTDFCard
import com.tencent.vectorlayout.protocol.FBTDFNode
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TDFDefaultBundleLoader : ITDFBundleLoader {

    companion object {
        private const val MAX_LOOP_COUNT = 2048
        private const val BUFFER_SIZE = 4096
        private const val TAG = "BUNDLE_LOADER"

        /**
         * Keeps one reusable node per thread, since dom() fills the object it is given and both
         * paths may run on different threads at once.
         */
        private val TDF_NODE_TEMP: ThreadLocal<FBTDFNode> = object : ThreadLocal<FBTDFNode>() {
            override fun initialValue(): FBTDFNode {
                return FBTDFNode()
            }
        }
    }

    private fun readCardInfo(filePath: String): FBTDFCard? {
        return try {
            FileInputStream(filePath).use {
                writeCardInfo(it)
            }
        } catch (throwable: Exception) {
            TDFLogger.w(TAG, throwable, "readCardInfo")
            null
        }
    }

    private fun readCardTemplate(filePath: String): Result<FBTDFCard> {
        return runCatching {
            FileInputStream(filePath).use {
                val bytes = it.readBytes()
                val byteBuffer = ByteBuffer.wrap(bytes)
                val rootAsFBTDFCard = FBTDFCard.getRootAsFBTDFCard(byteBuffer)
                Result.success(rootAsFBTDFCard)
            }
        }.getOrElse { e ->
            Result.failure(TDFLoadCardException(e.message, 115))
        }
    }

    /**
     * Each read adds one to loopCount, and reaching 2048 reads throws, so with full 4096-byte
     * reads a file of 8 MiB or more fails and readCardInfo turns that into null. An empty file
     * also yields null.
     */
    private fun writeCardInfo(inputStream: FileInputStream): FBTDFCard? {
        val outStream = ByteArrayOutputStream()
        val buffer = ByteArray(BUFFER_SIZE)
        var n: Int
        var loopCount = 0
        do {
            n = inputStream.read(buffer)
            if (n == -1) {
                break
            }
            outStream.write(buffer, 0, n)
            if (++loopCount == MAX_LOOP_COUNT) {
                throw TDFRuntimeException("It may be a endless loop. $MAX_LOOP_COUNT times")
            }
        } while (true)

        return if (outStream.size() > 0) {
            FBTDFCard.getRootAsFBTDFCard(ByteBuffer.wrap(outStream.toByteArray()))
        } else {
            null
        }
    }

    private fun validateCardInfo(fbCard: FBTDFCard?): Int {
        return when {
            // A missing file, a read error or an empty file all arrive here as null.
            fbCard == null -> 125
            fbCard.dom(TDF_NODE_TEMP.get()) == null -> 126
            else -> 0
        }
    }

    override fun loadCardTemplate(
        filePath: String,
        callback: (FBTDFCard?, errorCode: Int) -> Unit
    ) {
        val fbCard = readCardInfo(filePath)
        val errorCode = validateCardInfo(fbCard)
        if (errorCode == 0) {
            callback(fbCard, errorCode)
        } else {
            callback(null, errorCode)
        }
    }

    override suspend fun loadCardTemplateAsync(filePath: String): Result<FBTDFCard> {
        return withContext(Dispatchers.IO) {
            val result = readCardTemplate(filePath)
            val fbCard = result.getOrNull()
            // A read failure passes through unchanged with code 115, and only a parsed card that
            // lacks dom is replaced by a failure carrying the file path.
            if (fbCard == null || fbCard.dom(TDF_NODE_TEMP.get()) != null) {
                result
            } else {
                Result.failure(
                    TDFLoadCardException(
                        filePath, 126
                    )
                )
            }
        }
    }
}
