package br.dorlatra.rmtc.services;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RmtcFactory {
    /**
     * The system property that points the app at another server; RmtcApi.SERVER_URL where unset.
     */
    public static final String SERVER_URL_PROPERTY = "rmtc.server.url";

    /**
     * Builds a new Retrofit client on every call, so keep the returned api rather than calling
     * this repeatedly.
     */
    public static RmtcApi getFactory() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(SERVER_URL_PROPERTY, RmtcApi.SERVER_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(RmtcApi.class);
    }
}
