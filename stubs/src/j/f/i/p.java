/*
 * Stand-in for the HTTP library's request builder (not served): a form POST on the shared OkHttp
 * client. A relative path resolves against the base URL, the system property netspeed.baseUrl,
 * whose default is this machine's stub server (stubs/server).
 */
package j.f.i;

import android.util.Log;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class p {

    static OkHttpClient client = new OkHttpClient();
    private static boolean debug;
    private static boolean segment;

    private final HttpUrl url;
    private final FormBody.Builder form = new FormBody.Builder();

    p(HttpUrl url) {
        this.url = url;
    }

    public static p n(String path) {
        HttpUrl base = HttpUrl.get(System.getProperty("netspeed.baseUrl", "http://127.0.0.1:8765/"));
        return new r(base.resolve(path));
    }

    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient.newBuilder().addInterceptor(p::logged).build();
    }

    public static void p(boolean debug, boolean segment) {
        p.debug = debug;
        p.segment = segment;
    }

    public p d(String key, Object value) {
        form.add(key, String.valueOf(value));
        return this;
    }

    Request request() {
        Request.Builder builder = new Request.Builder().url(url).post(form.build());
        if (j.e_2.cacheMode == j.f.b.b.ONLY_NETWORK) {
            builder.cacheControl(CacheControl.FORCE_NETWORK);
        }
        return builder.build();
    }

    /** Logs each exchange when debug is on, in pieces that logcat keeps whole when segment is on. */
    private static Response logged(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (debug) {
            log(chain.request().url() + " -> " + response.code() + " " + response.peekBody(65536).string());
        }
        return response;
    }

    private static void log(String text) {
        int piece = segment ? 3000 : text.length();
        for (int start = 0; start < text.length(); start += piece) {
            Log.d("RxHttp", text.substring(start, Math.min(text.length(), start + piece)));
        }
    }
}
