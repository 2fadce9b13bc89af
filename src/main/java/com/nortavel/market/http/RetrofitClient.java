/*
 * Holds one shared ApiRetrofit client for BASE_URL, created lazily under a lock in getInstance.
 * createDefault builds ApiService from that shared client, and release drops it so that the next
 * getInstance call creates a new one.
 */
package com.nortavel.market.http;

import com.nortavel.market.http.api.ApiService;
import com.elledor.baselib.net.ApiRetrofit;

public class RetrofitClient extends ApiRetrofit {

    private static RetrofitClient mInstance;

    public static final String BASE_URL = "https://api.shop.example/index.php/";

    public static RetrofitClient getInstance() {
        return getInstance(BASE_URL);
    }

    /**
     * baseUrl only matters on the first call; later calls return the existing client whatever URL
     * they pass.
     */
    public static RetrofitClient getInstance(String baseUrl) {
        if (mInstance == null) {
            synchronized (ApiRetrofit.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitClient(baseUrl);
                }
            }
        }
        return mInstance;
    }

    public RetrofitClient() {
        this(BASE_URL);
    }

    private RetrofitClient(String baseUrl) {
        super(baseUrl);
    }

    public ApiService createDefault() {
        return RetrofitClient.getInstance().create(ApiService.class);
    }

    public static void release() {
        mInstance = null;
    }

    @Override
    public boolean debug() {
        return false;
    }
}
