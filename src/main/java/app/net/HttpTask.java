package app.net;

import app.ui.callbacks.DispatchTask;
import app.ui.callbacks.PluginManager;
import multipart.FilePart;
import multipart.MultipartBuilder;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * One call of a PluginManager request on the OkHttp client. A request with file parts is a multipart
 * POST, one with a JSON body a JSON POST, any other a GET; parameters go in the query string. A
 * header without a value is not sent.
 */
public final class HttpTask {

    public final OkHttpClient client;
    public final PluginManager request;
    public final AtomicReference<Call> currentCall = new AtomicReference<>();
    public ResponseCallback onSuccess;
    public ResponseCallback onError;

    public HttpTask(OkHttpClient client, PluginManager request) {
        this.client = client;
        this.request = request;
        if (request.resultListener != null) {
            onSuccess = (code, body) -> request.resultListener.onResponse(code, body);
        }
        if (request.errorCallback != null) {
            onError = (code, message) -> request.errorCallback.onFailure(code, message);
        }
    }

    public Request buildRequest() {
        HttpUrl.Builder url = HttpUrl.get(request.url).newBuilder();
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        Request.Builder builder = new Request.Builder().url(url.build());
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        if (request.target instanceof MultipartBuilder && !((MultipartBuilder) request.target).parts.isEmpty()) {
            MultipartBuilder multipart = (MultipartBuilder) request.target;
            MultipartBody.Builder body = new MultipartBody.Builder()
                    .setType(multipart.contentType != null ? multipart.contentType : MultipartBody.FORM);
            for (FilePart part : multipart.parts) {
                body.addFormDataPart("file", part.fileName, RequestBody.create(part.file, part.mediaType));
            }
            builder.post(body.build());
        } else if (request.jsonBody != null) {
            String json = new JSONObject(request.jsonBody).toString();
            builder.post(RequestBody.create(json, MediaType.get("application/json; charset=utf-8")));
        }
        return builder.build();
    }

    /**
     * Runs the call on its own thread through DispatchTask case 13: a 2xx status goes to onSuccess
     * with the body, another status or an exception to onError.
     */
    public void start() {
        new Thread(new DispatchTask(13, this)).start();
    }
}
