/*
 * On each bind, creates a new LoginAccountAuthenticator and returns its binder to the system's
 * account framework.
 */
package com.prinolix.golbaltv.authentication;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.login.LoginAccountAuthenticator;

public class ExampleAuthenticatorService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        LoginAccountAuthenticator authenticator = new LoginAccountAuthenticator(this);
        return authenticator.getIBinder();
    }
}
