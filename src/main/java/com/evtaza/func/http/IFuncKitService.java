package com.evtaza.func.http;

import com.evtaza.func.module.calorie.check.CalorieHomeBean;
import com.evtaza.func.module.earthquake.EarthQuake;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The kit's server API (base URL: ApiClient).
 */
public interface IFuncKitService {

    @GET("earthquake")
    Observable<FuncKitResponse<EarthQuake>> getEarthQuake(@Query("httpHeader") String httpHeader, @Query("originEarthUrl") String originEarthUrl);

    @GET("calorie/home")
    Observable<FuncKitResponse<CalorieHomeBean>> getCalorieHomeData();
}
