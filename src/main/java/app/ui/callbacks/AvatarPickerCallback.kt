/*
 * Handles an image picked for the user's avatar. It accepts only JPEG, PNG or GIF content and
 * copies the picked Uri into a timestamped cache file while counting bytes. Files of at most 2 MiB
 * are uploaded as a multipart request whose result and error go to two AvatarUploadHolder objects
 * that share the temp file. onResponse, onFailure and postMessage each hand an outcome to a
 * UI-thread task on the fragment.
 */
package app.ui.callbacks

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import api.ApiClientProvider
import app.net.ApiCallback
import app.net.ErrorCallback
import com.bumptech.glide.c_2
import ime.config.buildUrlWithToken
import io.elmelix.mio.navigation.UserFragment
import java.io.File
import java.io.FileOutputStream
import multipart.FilePart
import multipart.MultipartBuilder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.json.JSONObject
import app.api.Endpoints

/**
 * 头像图片选择回调：校验图片格式与大小后上传，并处理上传接口的响应。
 */
class AvatarPickerCallback(val fragment: UserFragment, val kind: Int)
    : ActivityResultCallback<Any?>, ApiCallback, ErrorCallback {

    override fun onActivityResult(uri: Any?) {
        // A null result ends the method silently, and a non-null value that isn't a Uri makes the
        // cast throw.
        val uriVal = uri as Uri? ?: return
        val contentType = fragment.requireContext().contentResolver.getType(uriVal)
        // The resolver's MIME type picks the extension. Any other type, null included, shows a
        // toast and stops before any file is created.
        val ext = when (contentType) {
            "image/jpeg" -> "jpg"
            "image/png" -> "png"
            "image/gif" -> "gif"
            else -> {
                fragment.showToast("仅支持 JPG、PNG、GIF 格式的图片")
                return
            }
        }

        val tempFile = File(fragment.requireContext().cacheDir, "avatar_upload_" + System.currentTimeMillis() + "." + ext)

        // 复制到缓存文件并统计字节数，读取失败时为 -1
        val size = try {
            // Any exception while opening, reading or writing becomes -1, including input!! on a
            // null stream.
            val inputStream = fragment.requireContext().contentResolver.openInputStream(uriVal)
            inputStream.use { input ->
                FileOutputStream(tempFile).use { output ->
                    val buf = ByteArray(8192)
                    var total = 0L
                    var n: Int
                    // The whole image is written to disk before its size is known, so oversized
                    // files are deleted afterwards.
                    while (input!!.read(buf).also { n = it } != -1) {
                        total += n
                        output.write(buf, 0, n)
                    }
                    output.flush()
                    total
                }
            }
        } catch (e: Exception) {
            -1L
        }

        if (size < 0) {
            fragment.showToast("读取图片失败")
            tempFile.delete()
        } else if (size > 2097152) {
            fragment.showToast("图片大小不能超过2MB")
            tempFile.delete()
        } else {
            val fileName = tempFile.name
            val successCallback = AvatarUploadHolder(fragment, tempFile)
            val errorCallback = AvatarUploadHolder(fragment, tempFile)
            val client = ApiClientProvider.provide()
            val request = client.wrapRequest(buildUrlWithToken(Endpoints.all()[8]))
            val authToken = c_2.authorizationHeader()
            request.addHeader("Authorization", authToken)
            // contentType is non-null here, since only the three matched types get this far.
            val mediaType = contentType!!.toMediaTypeOrNull()
            val multipartBuilder = request.target as MultipartBuilder
            multipartBuilder.contentType = null
            val parts = multipartBuilder.parts
            parts.add(FilePart(tempFile, fileName, mediaType))
            request.setResultListener(CallbackAdapter(13, successCallback))
            request.setCallback(CallbackAdapter(14, errorCallback))
            request.execute()
        }
    }

    override fun onFailure(code: Int, message: String) {
        fragment.runOnUiThread(UserProfileUpdater(fragment, message, 0))
    }

    /**
     * Success needs both HTTP 200 and a JSON code of 200. Whether saving data.token succeeds then
     * picks task 2 or 3. Other codes pass the JSON to UserMessageTask, and any parse or
     * missing-field exception runs task 4.
     */
    override fun onResponse(code: Int, body: String) {
        try {
            val json = JSONObject(body.trim())
            if (code == 200 && json.getInt("code") == 200) {
                val token = json.getJSONObject("data").getString("token")
                if (c_2.saveUserToken(token)) {
                    fragment.runOnUiThread(UserAvatarResultTask(fragment, 2))
                } else {
                    fragment.runOnUiThread(UserAvatarResultTask(fragment, 3))
                }
            } else {
                fragment.runOnUiThread(UserMessageTask(fragment, json, 1))
            }
        } catch (e: Exception) {
            fragment.runOnUiThread(UserAvatarResultTask(fragment, 4))
        }
    }

    /**
     * kind 3 uses UserProfileUpdater variant 9, and every other kind uses 10.
     */
    fun postMessage(msg: String) {
        when (kind) {
            3 -> fragment.runOnUiThread(UserProfileUpdater(fragment, msg, 9))
            else -> fragment.runOnUiThread(UserProfileUpdater(fragment, msg, 10))
        }
    }
}
