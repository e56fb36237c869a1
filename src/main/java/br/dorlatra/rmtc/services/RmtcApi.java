/*
 * Retrofit interface whose paths resolve against SERVER_URL. getBusPoint puts the given id into
 * the "point/{id}" path segment.
 */
package br.dorlatra.rmtc.services;

import br.dorlatra.rmtc.models.BusPoint;
import br.dorlatra.rmtc.models.Terminal;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface RmtcApi {
    String SERVER_URL = "http://transit-api.example/api/v1/";

    @GET("point/{id}")
    Call<BusPoint> getBusPoint(@Path("id") int id);

    @GET("point/menu_terminals")
    Call<List<Terminal>> getTerminals();

}
