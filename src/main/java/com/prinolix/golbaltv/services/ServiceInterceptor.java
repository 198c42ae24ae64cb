/*
 * OkHttp interceptor that, when built with a non-null key, replaces the User-Agent header of every
 * outgoing request with that key. With a null key, requests pass through unchanged.
 */
package com.prinolix.golbaltv.services;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ServiceInterceptor implements Interceptor

{
    public String key;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

       Request request = chain.request();

        if (key != null) {

            // Request is immutable, so a modified copy is built, and header() replaces any
            // existing User-Agent instead of adding a second one.
            Request.Builder builder = request.newBuilder();
            builder.header("User-Agent", key);
            request = builder.build();
        }

        return chain.proceed(request);
    }
    public ServiceInterceptor(String key) {
        this.key = key;
    }
}
