/*
 * Stand-in for the HTTP library's form request (not served): b reads the JSON answer into the
 * given class.
 */
package j.f.i;

import com.rxjava.rxlife.f_2;

import okhttp3.HttpUrl;

public class r extends p {

    r(HttpUrl url) {
        super(url);
    }

    public <T> f_2<T> b(Class<T> type) {
        return new f_2<>(p.client, request(), type);
    }
}
