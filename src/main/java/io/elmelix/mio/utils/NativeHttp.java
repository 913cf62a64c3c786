package io.elmelix.mio.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Lightweight HTTP client backed by Java's {@link HttpURLConnection}.
 */
public final class NativeHttp {

    /**
     * Applied separately to connecting and to each read, so a whole request can take longer.
     */
    private static final int TIMEOUT_MILLIS = 15_000;
    private static final int CHUNK_SIZE = 4096;

    private NativeHttp() {
        // utility class
    }

    /**
     * Perform a POST request with a JSON body.
     *
     * @param url  absolute URL to post to
     * @param json JSON body string (will be UTF-8 encoded)
     * @return {@code String[]{statusCode, responseBody}} on success, or {@code null} on I/O failure
     */
    public static String[] post(String url, String json) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");

            byte[] data = json.getBytes(StandardCharsets.UTF_8);
            // Content-Length is the UTF-8 byte count, not the character count, so multi-byte text
            // is sent in full.
            conn.setFixedLengthStreamingMode(data.length);
            try (OutputStream os = conn.getOutputStream()) {
                os.write(data);
            }

            // Blocks until the server answers. A timeout or unreachable host throws IOException,
            // and post then returns null. HTTP error codes are returned, not treated as failures.
            int statusCode = conn.getResponseCode();

            // 400+ responses have their body in the error stream
            InputStream stream = statusCode >= 400
                    ? conn.getErrorStream()
                    : conn.getInputStream();

            String body = readAll(stream);
            return new String[]{String.valueOf(statusCode), body};
        } catch (IOException e) {
            return null;
        } finally {
            if (conn != null) {
                // Runs on success and on failure, so the connection is always released.
                conn.disconnect();
            }
        }
    }

    private static String readAll(InputStream stream) throws IOException {
        // getErrorStream can return null when the error response has no body, which becomes an
        // empty string.
        if (stream == null) {
            return "";
        }
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[CHUNK_SIZE];
            int n;
            while ((n = reader.read(buf)) > 0) {
                sb.append(buf, 0, n);
            }
            return sb.toString();
        }
    }
}
