package app.log;

import app.api.Endpoints;
import http.HttpRequestBuilder;
import httplog.HttpLogger;
import httplog.LogInterceptor;
import okhttp3.OkHttpClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's HTTP client: one OkHttp client with the logging interceptor, and the base URL that
 * relative paths are resolved against. Request builders come from url(path) and its other names.
 */
public final class HttpClient {

    public static HttpClient INSTANCE;

    public String baseUrl = Endpoints.getAll()[2];
    public OkHttpClient client;
    /** Headers given to a builder, kept under the URL it built until a request for it is made. */
    public final Map<String, Map<String, String>> builtHeaders = new ConcurrentHashMap<>();

    public static synchronized HttpClient getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new HttpClient();
            INSTANCE.client = createClient(INSTANCE.baseUrl);
        }
        return INSTANCE;
    }

    public static HttpClient instance() { return getInstance(); }
    public static HttpClient shared() { return getInstance(); }
    public static HttpClient builder() { return getInstance(); }
    public static HttpClient client() { return getInstance(); }

    /** Sets the base URL and returns a new OkHttp client that logs through httplog. */
    public static OkHttpClient createClient(String baseUrl) {
        getInstance().baseUrl = baseUrl;
        return new OkHttpClient.Builder().addInterceptor(new LogInterceptor(new HttpLogger())).build();
    }

    /** A full URL is kept as it is; a path is appended to the base URL. */
    public static String resolveUrl(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = getInstance().baseUrl;
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    public HttpRequestBuilder url(String path) {
        return new HttpRequestBuilder(resolveUrl(path));
    }

    public HttpRequestBuilder request(String path) { return url(path); }
    public HttpRequestBuilder newRequest(String path) { return url(path); }
    public HttpRequestBuilder urlBuilder(String path) { return url(path); }
    public HttpRequestBuilder resolve(String path) { return url(path); }
    public HttpRequestBuilder get(String path) { return url(path); }
}
