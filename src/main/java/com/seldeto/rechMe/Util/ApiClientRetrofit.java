/*
 * Builds Retrofit instances for the app server that decode bodies with Gson and deliver callbacks
 * on the main thread. getInstance hands out one shared object, but each getClient or getClient1
 * call builds a new OkHttpClient and Retrofit, with 30 or 120 seconds for both connect and read
 * timeouts.
 */
package com.seldeto.rechMe.Util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients of the app server, addressed by "server.url" (else ApplicationConstant.baseUrl).
 * getClient1 waits longer, for the calls that reach an operator. Callbacks run on the main looper.
 */
public class ApiClientRetrofit {
    private static final ApiClientRetrofit INSTANCE = new ApiClientRetrofit();

    public static ApiClientRetrofit getInstance() {
        return INSTANCE;
    }

    public Retrofit getClient() {
        return build(30);
    }

    public Retrofit getClient1() {
        return build(120);
    }

    private Retrofit build(int seconds) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(seconds, TimeUnit.SECONDS)
                .readTimeout(seconds, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("server.url", ApplicationConstant.INSTANCE.baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                .build();
    }
}
