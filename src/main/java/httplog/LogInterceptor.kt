/*
 * An OkHttp interceptor that logs each call through HttpLogger and returns a response whose body
 * can still be read. The request line, masked headers and a body summary or text are logged before
 * the call proceeds. The response body is then buffered in full and read from a copy, inflated if
 * gzip, and decoded up to 1 MiB. A new body is built from another copy of the raw bytes. Failures
 * while sending are logged and rethrown, while failures while reading the body only degrade the
 * log text.
 */
package httplog

import cn.pridatra.utils.library.HttpUtils.interceptor.LogCat.LogLevel
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.GzipSource
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

class LogInterceptor(
    private val logger: HttpLogger
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // 检查 URL 忽略列表：如果命中，直接执行请求并返回，不进行任何日志记录或包装
        if (request.url.toString() in logger.ignoredUrls) {
            return chain.proceed(request)
        }
        // Timing starts before the request body is captured and logged, so the duration includes
        // that work as well as the network call.
        val startTime = System.nanoTime()

        // 1. 处理请求体
        val requestBodySb = captureRequestBody(request)

        // 2. 打印请求日志 (使用 StringBuilder 优化)
        val requestLogSb = StringBuilder().apply {
            append("\n================== REQUEST START ==================\n")
            append("${request.method} ${request.url}\n")
            // Headers render as one "Name: value" per line, which is what lets the token pattern
            // catch values such as "Authorization: Bearer abc".
            append("${logger.maskSensitiveText(request.headers.toString())}\n")
            if (requestBodySb.isNotEmpty()) {
                val formatted = logger.formatJson(requestBodySb.toString())
                append("${logger.maskSensitiveText(formatted)}\n")
            }
            append("================== REQUEST END ==================")
        }
        logger.log(LogLevel.DEBUG, requestLogSb.toString())

        // 3. 执行请求
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            // The exception is logged and rethrown unchanged, so no response log is written and
            // the caller sees the original failure.
            logger.log(LogLevel.ERROR, "[ERROR] 请求执行异常: ${e.message}")
            throw e
        }

        val durationMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime)

        // 4. 处理并包装响应体
        val (responseBodyStr, newResponse) = processResponse(response)

        // 5. 打印响应日志 (使用 StringBuilder 优化)
        val responseLogSb = StringBuilder().apply {
            append("\n================== RESPONSE START ==================\n")
            append("${durationMs}ms | Status: ${response.code}\n")
            append("${response.headers}\n")
            val formattedJson = logger.formatJson(responseBodyStr)
            val maskedJson = logger.maskSensitiveText(formattedJson)
            append("$maskedJson\n")
            append("================== RESPONSE END ==================")
        }
        logger.log(LogLevel.DEBUG, responseLogSb.toString())

        // This is the rebuilt response, or the original one when the body was empty or could not
        // be read.
        return newResponse
    }

    private fun captureRequestBody(request: Request): String {
        val requestBody = request.body ?: return ""

        // 1. 处理文件上传等复杂类型
        when (requestBody) {
            is MultipartBody -> {
                val multipartSb = StringBuilder("[Multipart Data]\n")
                requestBody.parts.forEachIndexed { index, part ->
                    val headerStr = part.headers?.toString() ?: ""
                    val bodySize = part.body.contentLength()
                    // Each part shows its headers and body size, e.g. a 2048-byte part gives Size:
                    // 2.00 KB and an unknown length gives Size: Unknown.
                    multipartSb.append("  Part[$index]: ${headerStr.trim()} (Size: ${HttpLogger.formatSize(bodySize)})\n")
                }
                return multipartSb.toString().trim()
            }
            else -> {
                // 2. 检查是否为二进制流
                val contentType = requestBody.contentType()
                if (contentType?.type == "application" && (contentType.subtype == "octet-stream" || "protobuf".contains(
                        contentType.subtype
                    ))
                ) {
                    // Binary bodies are summarized by length only, and their content is never
                    // written out.
                    return "[Binary Data: ${HttpLogger.formatSize(requestBody.contentLength())}]"
                }

                // 3. 普通文本 Body
                return try {
                    val tempBuffer = Buffer()
                    // The body is copied into a scratch buffer and decoded as UTF-8, whatever
                    // charset the content type names. A failure becomes a READ FAILED note, and
                    // the request is still sent.
                    requestBody.writeTo(tempBuffer)
                    tempBuffer.readString(StandardCharsets.UTF_8)
                } catch (e: Exception) {
                    "[READ FAILED: ${e.message}]"
                }
            }
        }
    }

    private fun processResponse(response: Response): Pair<String, Response> {
        val body = response.body
        // An unknown length of -1 does not count as empty and goes on to be read.
        if (body == null || body.contentLength() == 0L) {
            return "[EMPTY BODY]" to response
        }

        val source = body.source()
        return try {
            // Loads the whole body into source.buffer without consuming it.
            source.request(Long.MAX_VALUE)
            val originalBuffer = source.buffer

            // 在读取前，先将原始缓冲区克隆一份
            // 这样原始数据就被保护起来了，不会因为 close() 被清空
            val rawBuffer = originalBuffer.clone()

            // The header is compared without regard to case. Gzip content is inflated into a new
            // buffer, and use closes the GzipSource.
            val buffer = if ("gzip".equals(
                    response.headers.get("Content-Encoding"),
                    true
                )
            ) {
                GzipSource(rawBuffer).use { gzipSource ->
                    Buffer().apply {
                        writeAll(gzipSource)
                    }
                }
            } else {
                rawBuffer
            }

            // 2. 编码处理
            val charset =
                body.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            // The cap is 1 MiB, or 1048576 bytes. A larger body is cut there in the log; the rebuilt
            // response carries the body's own bytes.
            val maxBytes = 1024 * 1024
            // For example, a 3 MiB decoded body logs its first 1048576 bytes followed by the
            // truncation marker.
            val bytesToRead = minOf(buffer.size, maxBytes.toLong())
            val bodyStr =
                if (buffer.size > bytesToRead) {
                    buffer.readString(bytesToRead, charset) + "\n[CONTENT TRUNCATED]"
                } else {
                    buffer.readString(charset)
                }

            // Uses a fresh clone of the raw, still-encoded bytes, so the Content-Encoding header
            // kept on the response still describes them.
            val newBody = ResponseBody.create(body.contentType(), body.contentLength(), originalBuffer.clone())
            val newResponse = response.newBuilder().body(newBody).build()

            bodyStr to newResponse
        } catch (e: Exception) {
            val errorMsg = "[WARNING] 读取响应体失败: ${e.message}"
            // The original response is returned, and a READ FAILED placeholder stands in for the
            // body text.
            logger.log(LogLevel.ERROR, errorMsg)
            "[READ FAILED: ${e.message}]" to response
        }
    }
}
