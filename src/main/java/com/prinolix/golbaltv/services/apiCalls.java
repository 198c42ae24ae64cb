/*
 * Retrofit interface that declares two groups of HTTP calls and returns typed Call objects for the
 * caller to enqueue or execute. Each POST method sends a JSON body to the base URL and names its
 * action in the "a" query parameter. Each GET method builds a path under "3/" and carries an
 * api_key query parameter, so it only resolves against a base URL that serves that path scheme.
 * Retrofit.create supplies the implementation, and the caller chooses the base URL and OkHttp
 * client.
 */
package com.prinolix.golbaltv.services;

import com.prinolix.golbaltv.model.AdultInfo;
import com.prinolix.golbaltv.model.CastInfoDto;
import com.prinolix.golbaltv.model.ContentChannelsDto;
import com.prinolix.golbaltv.model.ContentDto;
import com.prinolix.golbaltv.model.ContentMediaDto;
import com.prinolix.golbaltv.model.ContentRadiosDto;
import com.prinolix.golbaltv.model.InfoAppDto;
import com.prinolix.golbaltv.model.LoginInputDto;
import com.prinolix.golbaltv.model.LoginResponseDto;
import com.prinolix.golbaltv.model.MovieDbResultDto;
import com.prinolix.golbaltv.model.RequestInputDto;
import com.prinolix.golbaltv.model.UserInfoDto;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.Call;

public interface  apiCalls {

    /**
     * "?a=splash" is a relative URL, so Retrofit appends it to the base URL. The base URL must end
     * in "/" or Retrofit.Builder.baseUrl throws.
     */
    @Headers("Content-Type: application/json")
    @POST("?a=splash")
    Call<InfoAppDto> Splash(@Body RequestInputDto requestInput);


    /**
     * Login takes a LoginInputDto, while the other POST calls share RequestInputDto.
     */
    @Headers("Content-Type: application/json")
    @POST("?a=login")
    Call<LoginResponseDto> Login(@Body LoginInputDto login);

    @Headers("Content-Type: application/json")
    @POST("?a=channels")
    Call<ContentChannelsDto> Channels(@Body RequestInputDto requestInput);

    @Headers("Content-Type: application/json")
    @POST("?a=radios")
    Call<ContentRadiosDto> Radios(@Body RequestInputDto requestInput);

    @Headers("Content-Type: application/json")
    @POST("?a=content")
    Call<ContentDto> Content(@Body RequestInputDto requestInput);

    @Headers("Content-Type: application/json")
    @POST("?a=content_media")
    Call<ContentMediaDto> ContentDetail(@Body RequestInputDto requestInput);

    @Headers("Content-Type: application/json")
    @POST("?a=adult")
    Call<AdultInfo> Adults(@Body RequestInputDto requestInput);

    /**
     * SetHistory through SetReport all decode their response as the same UserInfoDto type.
     */
    @Headers("Content-Type: application/json")
    @POST("?a=set_history_user")
    Call<UserInfoDto> SetHistory(@Body RequestInputDto requestInput);

    @Headers("Content-Type: application/json")
    @POST("?a=set_online_user")
    Call<UserInfoDto> SetOnline(@Body RequestInputDto requestInput);

    @Headers("Content-Type: application/json")
    @POST("?a=logout")
    Call<UserInfoDto> Logout(@Body RequestInputDto requestInput);

    @Headers("Content-Type: application/json")
    @POST("?a=update_user")
    Call<UserInfoDto> Update(@Body RequestInputDto requestInput);

    @Headers("Content-Type: application/json")
    @POST("?a=set_report")
    Call<UserInfoDto> SetReport(@Body RequestInputDto requestInput);

    /**
     * Retrofit encodes idMovie into the path segment. The key travels as a query parameter, not as
     * a header.
     */
    @GET("3/movie/{idMovie}/credits")
    @Headers("Content-Type: application/json")
    Call<MovieDbResultDto> getMovieCast(@Path("idMovie") String idMovie, @Query("api_key") String apiKey);

    @GET("3/tv/{idMovie}/credits")
    @Headers("Content-Type: application/json")
    Call<MovieDbResultDto> getMovieCastTV(@Path("idMovie") String idMovie, @Query("api_key") String apiKey);

    /**
     * idCast is an int here, unlike the String ids of the other path calls. Retrofit omits the
     * language parameter when it is null.
     */
    @GET("3/person/{idCast}")
    @Headers("Content-Type: application/json")
    Call<CastInfoDto> getCastInfo(@Path("idCast") int idCast, @Query("api_key") String apiKey, @Query("language") String language);

    /**
     * The trailer calls reuse MovieDbResultDto, the response type of the credits calls.
     */
    @GET("3/movie/{idMovie}/videos")
    @Headers("Content-Type: application/json")
    Call<MovieDbResultDto> getMovieTrailers(@Path("idMovie") String idMovie, @Query("api_key") String apiKey);

    @GET("3/tv/{idMovie}/videos")
    @Headers("Content-Type: application/json")
    Call<MovieDbResultDto> getMovieTrailersTV(@Path("idMovie") String idMovie, @Query("api_key") String apiKey);

}
