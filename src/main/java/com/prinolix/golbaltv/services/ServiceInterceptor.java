package com.prinolix.golbaltv.services;

import g.B;
import g.J;
import g.O;
import g.a.c.g_2;

public class ServiceInterceptor implements B

{
    public String key;

    /**
     * When key is null the request goes on unchanged; otherwise key is sent as the User-Agent
     * header.
     */
    @Override
    public O intercept(B.a_2 chain) {

       J request = ((g_2) chain).f;

        if (key != null) {

            J.a_2 builder = request.c();
            builder.c.a("User-Agent", key);
            request = builder.a();
        }

        return ((g_2) chain).a(request);
    }
    public ServiceInterceptor(String key) {
        this.key = key;
    }
}
