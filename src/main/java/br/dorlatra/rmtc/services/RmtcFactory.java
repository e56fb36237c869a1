package br.dorlatra.rmtc.services;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RmtcFactory {
    /**
     * Builds a new Retrofit client on every call, so keep the returned api rather than calling
     * this repeatedly.
     */
    public static RmtcApi getFactory() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RmtcApi.SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(RmtcApi.class);
    }
}
