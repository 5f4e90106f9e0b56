/*
 * Signs and sends the HTTP requests that put a zip file into object storage, either as one PUT or
 * as a multipart upload. Each public call builds its own OkHttp request and client. It collects
 * the lowercased, URL-encoded query parameters and headers in sorted maps, turns them into an
 * Authorization header with getAuthorization, and throws IOException when a response is
 * unsuccessful or cannot be parsed. A multipart upload starts with the uploadId from
 * createMultipartUpload. uploadPart returns one ETag per part, listMultipartUpload can rebuild
 * that ETag array from the server, and completeMultipartUpload sends the array back. The only
 * shared state is the date formatter used for object keys.
 */
package com.tencent.tddiag.upload

import android.net.Uri
import android.os.SystemClock
import android.util.Xml
import com.tencent.tddiag.protocol.TmpCosSecretInfo
import com.tencent.tddiag.util.AlgorithmUtil
import com.tencent.tddiag.util.LogUtil
import com.tencent.tddiag.util.RequestUtil
import com.tencent.tddiag.util.RetryInterceptor
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.io.StringReader
import java.io.StringWriter
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

object CosApi {

    private const val TAG = "tddiag.cos"

    private const val METHOD_PUT = "put"

    private const val METHOD_GET = "get"

    private const val METHOD_POST = "post"

    /**
     * Timeouts in seconds, applied only to the two PUT clients; the other requests use OkHttp's
     * defaults.
     */
    private const val PUT_CONNECTION_TIMEOUT = 30L

    private const val PUT_READ_TIMEOUT = 60L

    private const val PUT_WRITE_TIMEOUT = 60L

    /**
     * Passed to RetryInterceptor on every client this object builds.
     */
    private const val RETRY_LIMIT = 3

    private const val KEY_HOST = "Host"

    private const val KEY_ETAG = "ETag"

    /**
     * Sent only when the ticket carries a non-empty token, and added after signing, so it never
     * appears in the signed header list.
     */
    private const val KEY_TOKEN = "x-cos-security-token"

    private const val KEY_UPLOAD = "uploads"

    private const val KEY_UPLOAD_ID = "uploadId"

    private const val KEY_PART_NUMBER = "partNumber"

    private const val KEY_AUTHORIZATION = "Authorization"

    private const val KEY_CONTENT_TYPE = "Content-Type"

    private const val KEY_CONTENT_MD5 = "Content-MD5"

    private const val KEY_CONTENT_LENGTH = "Content-Length"

    private const val MINE_TYPE_ZIP = "application/zip"

    private const val MINE_TYPE_XML = "application/xml"

    /**
     * Produces 18 characters, for example 20240102_030405006 style digits, giving object keys a
     * sortable timestamp.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.ENGLISH)

    /**
     * Keys are lowercased and values URL-encoded before they are signed; the TreeMap keeps keys
     * sorted, so the signed string and the key list come out in the same order.
     */
    private fun setParam(key: String, value: String, toMap: TreeMap<String, String>) {
        toMap[key.lowercase()] = URLEncoder.encode(value, "UTF-8")
    }

    /**
     * A null builder signs a header without sending it (used for Host, which OkHttp derives from
     * the URL); a null map sends it unsigned. The request gets the raw value, while the map gets
     * the encoded one.
     */
    private fun setHeader(
        key: String,
        value: String,
        toReq: Request.Builder?,
        toMap: TreeMap<String, String>?
    ) {
        toReq?.header(key, value)
        toMap?.put(key.lowercase(), URLEncoder.encode(value, "UTF-8"))
    }

    /**
     * 获取对象key
     * 满足如下规则
     * 起始 TDOSLog_
     * 结尾 .zip
     * 20~50 字符
     */
    fun getObjectKey(guid: String?): String {
        // Timestamp of the current local time.
        val fileName = dateFormat.format(Calendar.getInstance().time)
        // Keeps at most the first five characters: "abcdef12" gives "abcde", "abc" stays "abc",
        // and a null guid gives "null".
        val prefix = guid?.takeIf { it.length > 5 }?.substring(0, 5) ?: guid ?: "null"
        // The random suffix is 0 to 99999. With a five-character prefix and a five-digit suffix
        // the key is 8+18+1+5+1+5+4 = 42 characters.
        return "TDOSLog_${fileName}_${prefix}_${(Math.random() * 100000).toInt()}.zip"
    }

    /**
     * 签名算法 q-sign-algorithm=sha1&q-ak={secretId}&q-sign-time={keyTime}&q-key-time={keyTime}&q-header-list={httpHeaders}&q-url-param-list={httpParam}&q-signature={signature}
     */
    private fun getAuthorization(
        method: String,
        path: String,
        paramMap: TreeMap<String, String>?,
        headerMap: TreeMap<String, String>,
        ticket: TmpCosSecretInfo
    ): String {
        // Used for both q-sign-time and q-key-time. It is the server time and the ticket expiry
        // joined by ';', for example "100;200".
        val keyTime = "${RequestUtil.serverTime};${ticket.expiredTime}"

        LogUtil.d(TAG, "keyTIme=$keyTime")

        // Canonical request: lowercase method, URL path, sorted params, and sorted headers as
        // key=value joined by '&', each followed by a newline. A null paramMap gives an empty
        // line.
        val formatString = StringBuilder().apply {
            append(method)
            append('\n')
            append(path)
            append('\n')
            // For createMultipartUpload this line is "uploads=", because the parameter's value is
            // empty.
            append(paramMap?.map { "${it.key}=${it.value}" }?.joinToString(separator = "&") ?: "")
            append('\n')
            append(headerMap.map { "${it.key}=${it.value}" }.joinToString(separator = "&"))
            append('\n')
        }.toString().also {
            LogUtil.d(TAG, "formatString=$it")
        }

        // The canonical string is hashed before signing, so only its hex SHA-1 enters the string
        // to sign.
        val formatSha1 = AlgorithmUtil.toHexString(AlgorithmUtil.getSha1(formatString)).also {
            LogUtil.d(TAG, "formatSha1=$it")
        }
        // trimIndent drops the blank first and last lines but keeps the empty line, so src is
        // "sha1\n<keyTime>\n<formatSha1>\n" with a trailing newline.
        val src = """
            sha1
            $keyTime
            $formatSha1
            
        """.trimIndent().also {
            LogUtil.d(TAG, "src=$it")
        }

        // Hex HMAC-SHA1 derived from keyTime and the ticket's secret key. It throws
        // NullPointerException when the ticket has no secretKey.
        val signKey = AlgorithmUtil.toHexString(
            AlgorithmUtil.getHmacSha1(
                keyTime,
                ticket.secretKey!!
            )
        )

        // Second HMAC-SHA1 over src keyed by signKey, so the signature depends on the secret, the
        // time window and every signed header and parameter.
        val signature = AlgorithmUtil.toHexString(AlgorithmUtil.getHmacSha1(src, signKey)).also {
            LogUtil.d(TAG, "signature=$it")
        }

        // Semicolon-joined lowercase names, in the same sorted order as in the canonical string.
        // It is empty when there are no params.
        val paramKeys = paramMap?.keys?.joinToString(separator = ";") ?: ""
        LogUtil.d(TAG, "paramKeys=$paramKeys")

        val headerKeys = headerMap.keys.joinToString(separator = ";")
        LogUtil.d(TAG, "headerKeys=$headerKeys")

        // Seven '&'-separated fields named by AuthConstants, sent as the Authorization header
        // value.
        return buildString {
            append(AuthConstants.Q_SIGN_ALGORITHM)
            append("=sha1")
            append("&")

            append(AuthConstants.Q_AK)
            append("=")
            append(ticket.secretId)
            append("&")

            append(AuthConstants.Q_SIGN_TIME)
            append("=")
            append(keyTime)
            append("&")

            append(AuthConstants.Q_KEY_TIME)
            append("=")
            append(keyTime)
            append("&")

            append(AuthConstants.Q_HEADER_LIST)
            append("=")
            append(headerKeys)
            append("&")

            append(AuthConstants.Q_URL_PARAM_LIST)
            append("=")
            append(paramKeys)
            append("&")

            append(AuthConstants.Q_SIGNATURE)
            append("=")
            append(signature)
        }
    }

    /**
     * Field names of the Authorization string built above.
     */
    object AuthConstants {
        const val Q_SIGN_ALGORITHM = "q-sign-algorithm"

        const val Q_AK = "q-ak"

        const val Q_SIGN_TIME = "q-sign-time"

        const val Q_KEY_TIME = "q-key-time"

        const val Q_HEADER_LIST = "q-header-list"

        const val Q_URL_PARAM_LIST = "q-url-param-list"

        const val Q_SIGNATURE = "q-signature"
    }

    /**
     * 创建分片
     */
    fun createMultipartUpload(
        ticket: TmpCosSecretInfo,
        cosPath: String
    ): String {
        LogUtil.i(TAG, "create multipart upload")
        val paramMap = TreeMap<String, String>()
        val headerMap = TreeMap<String, String>()

        // The bare "uploads" query marks this POST as starting a multipart upload; it is also
        // signed as a parameter with an empty value.
        val url = "$cosPath?$KEY_UPLOAD"
        setParam(KEY_UPLOAD, "", paramMap)
        val req = Request.Builder().url(url)

        // The signature uses the URL path, so cosPath must parse to both a host and a path;
        // otherwise no request is sent.
        val host = Uri.parse(cosPath).host ?: throw IOException("Invalid url $cosPath")
        val path = Uri.parse(cosPath).path ?: throw IOException("Invalid url $cosPath")
        setHeader(KEY_HOST, host, null, headerMap)
        setHeader(KEY_CONTENT_TYPE, MINE_TYPE_ZIP, req, headerMap)
        // The body is empty, so the signed length is "0".
        setHeader(KEY_CONTENT_LENGTH, "0", req, headerMap)

        req.header(
            KEY_AUTHORIZATION,
            getAuthorization(METHOD_POST, path, paramMap, headerMap, ticket)
        )
        // The token goes on after the Authorization header is computed, so it does not affect the
        // signature.
        ticket.securityToken?.takeIf { it.isNotEmpty() }?.let { req.header(KEY_TOKEN, it) }

        req.post(RequestBody.create(null, ""))

        val client = OkHttpClient.Builder().addInterceptor(RetryInterceptor(RETRY_LIMIT)).build()

        client.newCall(req.build()).execute().use { rsp ->
            val body = rsp.body()?.use { it.string() }
            // A 2xx response with a missing or empty body is treated as a failure too, because the
            // uploadId is read from the body.
            if (!rsp.isSuccessful || body == null || body.isEmpty()) {
                throw IOException("create multipart error code=${rsp.code()} rsp=$body")
            }
            // The returned id is needed by uploadPart, listMultipartUpload and
            // completeMultipartUpload.
            return parseUploadId(body).also {
                LogUtil.i(TAG, "created id=$it")
            }
        }
    }

    /**
     * Returns the text of the first UploadId element. Parser errors, a missing element or empty
     * text all end in the same IOException that carries the whole XML.
     */
    private fun parseUploadId(xml: String): String {
        try {
            val parser = Xml.newPullParser()
            parser.setInput(StringReader(xml))
            var eventType = parser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && parser.name == "UploadId") {
                    // Only text that comes right after the start tag counts; an empty <UploadId/>
                    // falls through to the break.
                    if (parser.next() == XmlPullParser.TEXT) {
                        val uploadId = parser.text
                        if (!uploadId.isNullOrEmpty()) {
                            return uploadId
                        }
                    }
                    // Stops at the first UploadId even when it is unusable, so a later one is
                    // never read.
                    break
                }
                eventType = parser.next()
            }
        } catch (e: XmlPullParserException) {
        } catch (e: IOException) {
        }
        // Reached by every path that did not return, including the swallowed parser exceptions.
        throw IOException("parse uploadId error $xml")
    }

    /**
     * 简单上传
     */
    fun simpleUpload(
        ticket: TmpCosSecretInfo,
        cosPath: String,
        src: File
    ) {
        LogUtil.i(TAG, "start upload")
        val start = SystemClock.elapsedRealtime()

        val headerMap = TreeMap<String, String>()

        val host = Uri.parse(cosPath).host ?: throw IOException("Invalid url $cosPath")
        val path = Uri.parse(cosPath).path ?: throw IOException("Invalid url $cosPath")

        val req = Request.Builder().url(cosPath)
        setHeader(KEY_HOST, host, null, headerMap)
        setHeader(KEY_CONTENT_TYPE, MINE_TYPE_ZIP, req, headerMap)
        // The length and MD5 of the whole file are computed before the PUT and signed, so the file
        // must not change while it is uploading.
        setHeader(KEY_CONTENT_LENGTH, src.length().toString(), req, headerMap)
        // Base64 of the raw MD5 digest of the file.
        setHeader(
            KEY_CONTENT_MD5,
            AlgorithmUtil.toBase64(AlgorithmUtil.getMd5(src)),
            req,
            headerMap
        )

        req.header(
            KEY_AUTHORIZATION,
            getAuthorization(METHOD_PUT, path, null, headerMap, ticket)
        )
        ticket.securityToken?.takeIf { it.isNotEmpty() }?.let { req.header(KEY_TOKEN, it) }

        req.put(RequestBody.create(null, src))

        // The PUT client gets longer timeouts than the create, list and complete calls, because
        // the body can be large.
        val client = OkHttpClient.Builder()
            .connectTimeout(PUT_CONNECTION_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(PUT_READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(PUT_WRITE_TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(RetryInterceptor(RETRY_LIMIT))
            .build()

        // Any 2xx counts as success; no ETag is checked here, unlike uploadPart.
        client.newCall(req.build()).execute().use { rsp ->
            if (rsp.isSuccessful) {
                LogUtil.i(TAG, "upload simple finish cost ${SystemClock.elapsedRealtime() - start}ms")
                return
            }
            throw IOException("simple upload error code=${rsp.code()} rsp=${rsp.body()?.use {body -> body.string() } }")
        }
    }

    /**
     * 上传分片
     */
    fun uploadPart(
        ticket: TmpCosSecretInfo,
        cosPath: String,
        uploadId: String,
        partId: String,
        src: File,
        startOffset: Long,
        endOffset: Long
    ): String {
        LogUtil.i(TAG, "upload part $partId of $cosPath")
        // The part is the byte range [startOffset, endOffset) of the zip.
        val part = RandomAccessFile(src, "r").use { f ->
            ByteArray((endOffset - startOffset).toInt()).also { f.seek(startOffset); f.readFully(it) }
        }
        // Timing starts after the part is read, so the logged cost covers signing and the network
        // only.
        val start = SystemClock.elapsedRealtime()

        val paramMap = TreeMap<String, String>()
        val headerMap = TreeMap<String, String>()

        // Both query values are signed through paramMap, which sorts them as partnumber before
        // uploadid.
        val url = "$cosPath?${KEY_PART_NUMBER}=${partId}&${KEY_UPLOAD_ID}=$uploadId"
        setParam(KEY_PART_NUMBER, partId, paramMap)
        setParam(KEY_UPLOAD_ID, uploadId, paramMap)
        val req = Request.Builder().url(url)

        val host = Uri.parse(cosPath).host ?: throw IOException("Invalid url $cosPath")
        val path = Uri.parse(cosPath).path ?: throw IOException("Invalid url $cosPath")
        setHeader(KEY_HOST, host, null, headerMap)
        setHeader(KEY_CONTENT_TYPE, MINE_TYPE_ZIP, req, headerMap)
        // The length and MD5 describe the bytes read in memory, for example 1048576 for
        // startOffset 0 and endOffset 1048576. endOffset must not be less than startOffset, and
        // the file must reach endOffset or readFully throws.
        setHeader(KEY_CONTENT_LENGTH, part.size.toString(), req, headerMap)
        setHeader(
            KEY_CONTENT_MD5,
            AlgorithmUtil.toBase64(AlgorithmUtil.getMd5(part)),
            req,
            headerMap
        )

        req.header(
            KEY_AUTHORIZATION,
            getAuthorization(METHOD_PUT, path, paramMap, headerMap, ticket)
        )
        ticket.securityToken?.takeIf { it.isNotEmpty() }?.let { req.header(KEY_TOKEN, it) }
        req.put(RequestBody.create(null, part))

        val client = OkHttpClient.Builder()
            .connectTimeout(PUT_CONNECTION_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(PUT_READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(PUT_WRITE_TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(RetryInterceptor(RETRY_LIMIT))
            .build()

        client.newCall(req.build()).execute().use { rsp ->
            if (rsp.isSuccessful) {
                // The caller keeps this ETag at index partId-1 for completeMultipartUpload. A 2xx
                // without an ETag is still thrown as an error.
                val eTag = rsp.header(KEY_ETAG)
                if (!eTag.isNullOrEmpty()) {
                    LogUtil.i(TAG, "upload part finish $partId cost ${SystemClock.elapsedRealtime() - start}ms")
                    return eTag
                }
            }
            throw IOException("upload part error code=${rsp.code()} rsp=${rsp.body()?.use{it.string()}}")
        }
    }

    /**
     * 获取分片序列
     */
    fun listMultipartUpload(
        ticket: TmpCosSecretInfo,
        cosPath: String,
        uploadId: String,
        partCount: Int
    ): Array<String?> {
        LogUtil.i(TAG, "list multipart upload")

        val paramMap = TreeMap<String, String>()
        val headerMap = TreeMap<String, String>()

        // Lists the parts the server already holds for this uploadId, so missing ETags can be
        // recovered.
        val url = "$cosPath?$KEY_UPLOAD_ID=$uploadId"
        setParam(KEY_UPLOAD_ID, uploadId, paramMap)
        val req = Request.Builder().url(url)

        val host = Uri.parse(cosPath).host ?: throw IOException("Invalid url $cosPath")
        val path = Uri.parse(cosPath).path ?: throw IOException("Invalid url $cosPath")
        setHeader(KEY_HOST, host, null, headerMap)
        setHeader(KEY_CONTENT_TYPE, MINE_TYPE_ZIP, req, headerMap)

        req.header(
            KEY_AUTHORIZATION,
            getAuthorization(METHOD_GET, path, paramMap, headerMap, ticket)
        )
        ticket.securityToken?.takeIf { it.isNotEmpty() }?.let { req.header(KEY_TOKEN, it) }

        req.get()

        val client = OkHttpClient.Builder().addInterceptor(RetryInterceptor(RETRY_LIMIT)).build()

        client.newCall(req.build()).execute().use { rsp ->
            val body = rsp.body()?.use { it.string() }
            // As in create, an empty 2xx body is an error, because the part list comes from it.
            if (!rsp.isSuccessful || body == null || body.isEmpty()) {
                throw IOException("list multipart error code=${rsp.code()} rsp=$body")
            }
            // The array has partCount slots; a slot stays null when its part is not listed.
            return parseUploadList(body, partCount)
        }
    }

    /**
     * Maps each <Part> to etagList[PartNumber-1]. With partCount 3, PartNumber 2 fills index 1. A
     * later duplicate overwrites an earlier one.
     */
    private fun parseUploadList(xml: String, partCount: Int): Array<String?> {
        val etagList = arrayOfNulls<String>(partCount)

        // Reads one Part element up to its end tag. Parse and number errors are swallowed and
        // leave the defaults 0 and "", which the caller rejects.
        fun XmlPullParser.parsePartInfo(): Pair<Int, String> {
            var partNumber = 0
            var eTag = ""

            try {
                var eventType = next()
                while(eventType != XmlPullParser.END_DOCUMENT) {
                    // Leaves the parser on </Part>, so the outer loop continues after this
                    // element.
                    if (eventType == XmlPullParser.END_TAG && name == "Part") {
                        break
                    }

                    // A non-numeric PartNumber throws NumberFormatException, which ends the scan
                    // with partNumber 0.
                    if (eventType == XmlPullParser.START_TAG && name == "PartNumber") {
                        if (next() == XmlPullParser.TEXT) {
                            partNumber = text.toInt()
                        }
                    } else if (eventType == XmlPullParser.START_TAG && name == KEY_ETAG && next() == XmlPullParser.TEXT) {
                        eTag = text
                    }

                    eventType = next()
                }

            }catch (e: XmlPullParserException) {

            } catch (e: IOException) {

            } catch (e: NumberFormatException) {

            }
            // An element with no ETag returns "" here, which makes the whole list invalid.
            return Pair(partNumber, eTag)
        }

        try {
            val parser = Xml.newPullParser()
            parser.setInput(StringReader(xml))
            var eventType = parser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {

                // Only Part start tags are inspected; all other elements are skipped.
                if (eventType == XmlPullParser.START_TAG && parser.name == "Part") {
                    parser.parsePartInfo().let {
                        // A part number outside 1..partCount, or an empty ETag, fails the whole
                        // list instead of being skipped.
                        if (it.first < 1 || it.first > partCount || it.second.isEmpty()) {
                            throw IOException("parse upload list error")
                        }
                        etagList[it.first-1] = it.second
                    }
                }
                // An IOException from next() is not caught here and reaches the caller as it is.
                eventType = parser.next()
            }

            return etagList

        } catch (e: XmlPullParserException) {
            throw IOException("parse upload list error")
        }
    }


    /**
     * 合并分片
     */
    fun completeMultipartUpload(
        ticket: TmpCosSecretInfo,
        cosPath: String,
        uploadId: String,
        etagList: Array<String?>
    ) {
        LogUtil.i(TAG, "complete multipart upload of $cosPath")
        val paramMap = TreeMap<String, String>()
        val headerMap = TreeMap<String, String>()

        val url = "$cosPath?$KEY_UPLOAD_ID=$uploadId"
        setParam(KEY_UPLOAD_ID, uploadId, paramMap)
        val req = Request.Builder().url(url)

        val host = Uri.parse(cosPath).host ?: throw IOException("Invalid url $cosPath")
        val path = Uri.parse(cosPath).path ?: throw IOException("Invalid url $cosPath")
        setHeader(KEY_HOST, host, null, headerMap)

        // The body is built first because its length and MD5 must be signed.
        val xml = buildPartsXml(etagList)
        setHeader(KEY_CONTENT_TYPE, MINE_TYPE_XML, req, headerMap)
        // The signed length is the string's character count, which is the byte count when the body
        // has only single-byte UTF-8 characters.
        setHeader(KEY_CONTENT_LENGTH, xml.length.toString(), req, headerMap)
        setHeader(
            KEY_CONTENT_MD5,
            AlgorithmUtil.toBase64(AlgorithmUtil.getMd5(xml)),
            req,
            headerMap
        )

        req.header(
            KEY_AUTHORIZATION,
            getAuthorization(METHOD_POST, path, paramMap, headerMap, ticket)
        )
        ticket.securityToken?.takeIf { it.isNotEmpty() }?.let { req.header(KEY_TOKEN, it) }

        req.post(RequestBody.create(null, xml))

        val client = OkHttpClient.Builder().addInterceptor(RetryInterceptor(RETRY_LIMIT)).build()

        // Any 2xx ends the upload; the response body is not read on success.
        client.newCall(req.build()).execute().use { rsp ->
            if (rsp.isSuccessful) {
                LogUtil.i(TAG, "upload multipart finish")
                return
            }
            throw IOException("complete multipart error code=${rsp.code()} rsp=${rsp.body()?.use{it.string()}}")
        }
    }

    /**
     * Serializes the ETags into a CompleteMultipartUpload document in array order.
     */
    private fun buildPartsXml(etagList: Array<String?>): String {
        val writer = StringWriter()
        writer.use {
            val serializer = Xml.newSerializer()
            serializer.setOutput(writer)
            // The declared encoding is utf-8, matching RequestBody.create's charset for the
            // String body.
            serializer.startDocument("utf-8", null)

            serializer.startTag(null, "CompleteMultipartUpload")
            // Part numbers come from position alone, so etagList[0] is part 1 and etagList[2] is
            // part 3; the array must be ordered by part number with no gaps.
            var partNum = 1
            etagList.forEach { eTag ->
                serializer.startTag(null, "Part")
                // The post-increment writes the current number and then advances it for the next
                // Part.
                serializer.startTag(null, "PartNumber").text("${partNum++}").endTag(null, "PartNumber")
                serializer.startTag(null, KEY_ETAG).text(eTag).endTag(null, KEY_ETAG)
                serializer.endTag(null, "Part")
            }
            serializer.endTag(null, "CompleteMultipartUpload")

            serializer.endDocument()

            writer.flush()

            // Returns from inside use, so the writer is closed after the string is taken.
            return writer.toString()
        }
    }
}
