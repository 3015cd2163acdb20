/*
 * Builds one shared Retrofit instance with Gson conversion, and rebuilds it only when the resolved
 * server address changes.
 */
package com.seldeto.emoneylib.Network;

import android.os.Handler;
import android.os.Looper;

import com.seldeto.emoneylib.BuildConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the library. The server address is the system property "server.url" when it
 * is set, else BuildConfig.SERVER_URL. Callbacks run on the main looper.
 */
public class AC {
    private static Retrofit retrofit;
    private static String baseUrl;

    public static Retrofit getClient() {
        String url = System.getProperty("server.url", BuildConfig.SERVER_URL);
        // Comparing with the last address lets a change to server.url take effect on the next
        // call: the client is rebuilt once, then reused. Retrofit needs the address to end in "/"
        // for EP's relative paths.
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                    .build();
        }
        return retrofit;
    }
}
