package http;

import app.log.HttpClient;
import okhttp3.HttpUrl;

import java.util.LinkedHashMap;

/**
 * Builds a request URL: the resolved path plus query parameters. Headers given here travel with
 * the built URL to the request that is made for it (PluginManager.createRequest).
 */
public final class HttpRequestBuilder {

    public final HttpUrl.Builder url;
    public final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public HttpRequestBuilder(String url) {
        this.url = HttpUrl.get(url).newBuilder();
    }

    public void addParam(String name, String value) {
        url.addQueryParameter(name, value);
    }

    public void param(String name, String value) { addParam(name, value); }
    public void addQueryParameter(String name, String value) { addParam(name, value); }

    public void header(String name, String value) {
        headers.put(name, value);
    }

    public String build() {
        String built = url.build().toString();
        if (!headers.isEmpty()) {
            HttpClient.getInstance().builtHeaders.put(built, new LinkedHashMap<>(headers));
        }
        return built;
    }

    public String buildUrl() { return build(); }
    public String execute() { return build(); }
    public String body() { return build(); }
    public String getUrl() { return build(); }
    public String readBody() { return build(); }
}
