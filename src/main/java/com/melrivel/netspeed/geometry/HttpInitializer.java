/*
 * Sets up shared HTTP configuration: initHttp builds an OkHttpClient with a cookie jar over a
 * directory in the app's external cache and 10-second connect, read and write timeouts. It hands
 * that client to p.m, then passes another cache directory, a size of 100000 and a mode to e_2.h.
 */
package com.melrivel.netspeed.geometry;

import android.app.Application;

import j.e_2;
import j.f.i.p;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpInitializer {

    // 类加载时构建一个默认客户端
    static {
        new OkHttpClient.Builder().build();
    }

    public static void initHttp(Application application) {
        File externalCacheDir = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new j.f.e.a(externalCacheDir))
                .connectTimeout(10, TimeUnit.SECONDS)   //设置连接超时为10秒
                .readTimeout(10, TimeUnit.SECONDS)      //设置读取超时为10秒
                .writeTimeout(10, TimeUnit.SECONDS)     //设置写入超时为10秒
                .build();

        p.m(okHttpClient);

        p.p(true, true);

        e_2.h(new File(application.getExternalCacheDir(), "RxHttpCache"), 100000L, j.f.b.b.ONLY_NETWORK);
        e_2.j("time");
    }
}
