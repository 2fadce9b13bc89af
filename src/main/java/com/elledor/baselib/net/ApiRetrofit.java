package com.elledor.baselib.net;

import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for one base URL, with Gson bodies and RxJava 2 Observables. Subclasses decide through
 * {@link #debug()} whether each request and its status are logged.
 */
public abstract class ApiRetrofit {

    private static final String TAG = "ApiRetrofit";

    private final Retrofit mRetrofit;

    public ApiRetrofit(String baseUrl) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        if (debug()) {
            clientBuilder.addInterceptor(chain -> {
                Request request = chain.request();
                Log.d(TAG, "--> " + request.method() + " " + request.url());
                Response response = chain.proceed(request);
                Log.d(TAG, "<-- " + response.code() + " " + request.url());
                return response;
            });
        }
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(clientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }

    /**
     * Called while the client is built, so an override must not depend on subclass fields.
     */
    public boolean debug() {
        return false;
    }
}
