/*
 * Stand-in for the lifecycle binding library's request (not served): a sends the request, reads
 * the JSON answer into the given class with Gson and hands it to the observer on the main thread,
 * unless the bound lifecycle has ended by then.
 */
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observer;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class f_2<T> {

    private final OkHttpClient client;
    private final Request request;
    private final Class<T> type;
    private h_2 scope;

    public f_2(OkHttpClient client, Request request, Class<T> type) {
        this.client = client;
        this.request = request;
        this.type = type;
    }

    public f_2<T> g(h_2 scope) {
        this.scope = scope;
        return this;
    }

    public void a(Observer<? super T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        Call call = client.newCall(request);
        if (scope != null) {
            scope.bind(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, () -> observer.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    if (!answer.isSuccessful()) {
                        throw new IOException("HTTP " + answer.code());
                    }
                    T value = new Gson().fromJson(answer.body().string(), type);
                    deliver(main, () -> {
                        observer.onNext(value);
                        observer.onComplete();
                    });
                } catch (Exception e) {
                    deliver(main, () -> observer.onError(e));
                }
            }
        });
    }

    private void deliver(Handler main, Runnable result) {
        main.post(() -> {
            if (scope == null || scope.alive()) {
                result.run();
            }
        });
    }
}
