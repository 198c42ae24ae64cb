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

import j.b.a_2;
import j.b.e_2;
import j.b.i_2;
import j.b.l;
import j.b.p;
import j.b.q;
import j.b_2;

/**
 * Action calls differ only in the "a" query value added to the base URL. The calls whose paths
 * start with "3/" put the id in the path and send apiKey as a query value.
 */
public interface  apiCalls {

    /**
     * Every action call below shares this JSON header and takes the request input as its argument.
     */
    @i_2("Content-Type: application/json")
    @l("?a=splash")
    b_2<InfoAppDto> Splash(@a_2 RequestInputDto requestInput);


    @i_2("Content-Type: application/json")
    @l("?a=login")
    b_2<LoginResponseDto> Login(@a_2 LoginInputDto login);

    @i_2("Content-Type: application/json")
    @l("?a=channels")
    b_2<ContentChannelsDto> Channels(@a_2 RequestInputDto requestInput);

    @i_2("Content-Type: application/json")
    @l("?a=radios")
    b_2<ContentRadiosDto> Radios(@a_2 RequestInputDto requestInput);

    @i_2("Content-Type: application/json")
    @l("?a=content")
    b_2<ContentDto> Content(@a_2 RequestInputDto requestInput);

    @i_2("Content-Type: application/json")
    @l("?a=content_media")
    b_2<ContentMediaDto> ContentDetail(@a_2 RequestInputDto requestInput);

    @i_2("Content-Type: application/json")
    @l("?a=adult")
    b_2<AdultInfo> Adults(@a_2 RequestInputDto requestInput);

    /**
     * SetHistory, SetOnline, Logout, Update and SetReport all return UserInfoDto.
     */
    @i_2("Content-Type: application/json")
    @l("?a=set_history_user")
    b_2<UserInfoDto> SetHistory(@a_2 RequestInputDto requestInput);

    @i_2("Content-Type: application/json")
    @l("?a=set_online_user")
    b_2<UserInfoDto> SetOnline(@a_2 RequestInputDto requestInput);

    @i_2("Content-Type: application/json")
    @l("?a=logout")
    b_2<UserInfoDto> Logout(@a_2 RequestInputDto requestInput);

    @i_2("Content-Type: application/json")
    @l("?a=update_user")
    b_2<UserInfoDto> Update(@a_2 RequestInputDto requestInput);

    @i_2("Content-Type: application/json")
    @l("?a=set_report")
    b_2<UserInfoDto> SetReport(@a_2 RequestInputDto requestInput);

    /**
     * The movie and TV variants differ only in the path segment, and idMovie is placed in the path
     * as given.
     */
    @e_2("3/movie/{idMovie}/credits")
    @i_2("Content-Type: application/json")
    b_2<MovieDbResultDto> getMovieCast(@p("idMovie") String idMovie, @q("api_key") String apiKey);

    @e_2("3/tv/{idMovie}/credits")
    @i_2("Content-Type: application/json")
    b_2<MovieDbResultDto> getMovieCastTV(@p("idMovie") String idMovie, @q("api_key") String apiKey);

    /**
     * Unlike the other lookups, the id here is an int, and a language query value is sent as well.
     */
    @e_2("3/person/{idCast}")
    @i_2("Content-Type: application/json")
    b_2<CastInfoDto> getCastInfo(@p("idCast") int idMovie, @q("api_key") String apiKey, @q("language") String language);

    @e_2("3/movie/{idMovie}/videos")
    @i_2("Content-Type: application/json")
    b_2<MovieDbResultDto> getMovieTrailers(@p("idMovie") String idMovie, @q("api_key") String apiKey);

    @e_2("3/tv/{idMovie}/videos")
    @i_2("Content-Type: application/json")
    b_2<MovieDbResultDto> getMovieTrailersTV(@p("idMovie") String idMovie, @q("api_key") String apiKey);

}
