package host;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the part of Android's account system that Robolectric's AccountManager leaves out:
 * addAccount and getAuthTokenByFeatures with an activity find the app's authenticator service
 * through the manifest (action android.accounts.AccountAuthenticator and its account-type
 * metadata), bind it, call it on a binder thread, start the intent it returns from the caller's
 * activity, and report the authenticator's result to the caller's callback. Everything else stays
 * Robolectric's.
 */
@Implements(AccountManager.class)
public class ShadowAccountSystem extends ShadowAccountManager {

    @Implementation
    @Override
    protected AccountManagerFuture<Bundle> addAccount(String accountType, String authTokenType, String[] requiredFeatures,
                                                      Bundle addAccountOptions, Activity activity,
                                                      AccountManagerCallback<Bundle> callback, Handler handler) {
        Request request = new Request(activity, callback, handler);
        try {
            // A null account type fails with a NullPointerException when the manifest is searched,
            // where Android's addAccount throws IllegalArgumentException before any call is made.
            IAccountAuthenticator authenticator = authenticator(accountType);
            onBinderThread(() -> authenticator.addAccount(request, accountType, authTokenType, requiredFeatures,
                    addAccountOptions == null ? new Bundle() : addAccountOptions));
        } catch (RemoteException | AuthenticatorException e) {
            request.finish(null, e);
        }
        return request;
    }

    @Implementation
    protected AccountManagerFuture<Bundle> getAuthTokenByFeatures(String accountType, String authTokenType, String[] features,
                                                                  Activity activity, Bundle addAccountOptions, Bundle getAuthTokenOptions,
                                                                  AccountManagerCallback<Bundle> callback, Handler handler) {
        // The requested features are only passed on when no account exists; with existing accounts
        // they are not checked, and the first account is always used, where Android's
        // AccountManager filters the accounts by features and lets the user pick when more than
        // one matches.
        Account[] accounts = getAccountsByType(accountType);
        if (accounts.length == 0) {
            return addAccount(accountType, authTokenType, features, addAccountOptions, activity, callback, handler);
        }
        Request request = new Request(activity, callback, handler);
        try {
            IAccountAuthenticator authenticator = authenticator(accountType);
            onBinderThread(() -> authenticator.getAuthToken(request, accounts[0], authTokenType,
                    getAuthTokenOptions == null ? new Bundle() : getAuthTokenOptions));
        } catch (RemoteException | AuthenticatorException e) {
            request.finish(null, e);
        }
        return request;
    }

    private interface BinderCall {
        void run() throws RemoteException;
    }

    /** Makes a call as the system makes it: on one of its binder threads, which have no looper. */
    private static void onBinderThread(BinderCall call) throws RemoteException {
        RemoteException[] failure = new RemoteException[1];
        Thread binder = new Thread(() -> {
            try {
                call.run();
            } catch (RemoteException e) {
                failure[0] = e;
            }
        }, "binder");
        binder.start();
        try {
            binder.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /** Binds the service that the manifest declares as the authenticator of this account type. */
    private static IAccountAuthenticator authenticator(String accountType) throws AuthenticatorException {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        Intent intent = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.getPackageName());
        for (ResolveInfo info : pm.queryIntentServices(intent, PackageManager.GET_META_DATA)) {
            if (accountType.equals(declaredType(info, pm))) {
                // The system calls the authenticator with the account manager's permission.
                shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
                try {
                    Class<? extends Service> type = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
                    Service service = Robolectric.buildService(type, intent).create().get();
                    return IAccountAuthenticator.Stub.asInterface(service.onBind(intent));
                } catch (ClassNotFoundException e) {
                    throw new AuthenticatorException(e);
                }
            }
        }
        throw new AuthenticatorException("no authenticator for " + accountType);
    }

    private static String declaredType(ResolveInfo info, PackageManager pm) {
        try (XmlResourceParser xml = info.serviceInfo.loadXmlMetaData(pm, AccountManager.AUTHENTICATOR_META_DATA_NAME)) {
            while (xml != null && xml.next() != XmlResourceParser.END_DOCUMENT) {
                if (xml.getEventType() == XmlResourceParser.START_TAG) {
                    return xml.getAttributeValue("http://schemas.android.com/apk/res/android", "accountType");
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /** One call to the authenticator: its response channel and the future the caller holds. */
    private static final class Request extends IAccountAuthenticatorResponse.Stub implements AccountManagerFuture<Bundle> {
        private final Activity activity;
        private final AccountManagerCallback<Bundle> callback;
        private final Handler handler;
        private Bundle result;
        private Exception error;
        private boolean done;

        Request(Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
            this.activity = activity;
            this.callback = callback;
            this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
        }

        @Override
        public void onResult(Bundle bundle) {
            Intent next = bundle == null ? null : bundle.getParcelable(AccountManager.KEY_INTENT);
            if (next != null && activity != null) {
                // The authenticator's screen answers through the response carried in the intent.
                new Handler(Looper.getMainLooper()).post(() -> activity.startActivity(next));
            } else {
                finish(bundle, null);
            }
        }

        @Override
        public void onRequestContinued() {
        }

        @Override
        public void onError(int code, String message) {
            // Only cancellation keeps its own exception type here; Android also turns a network
            // error into IOException, an unsupported operation into UnsupportedOperationException
            // and bad arguments into IllegalArgumentException, while this stub makes every other
            // code an AuthenticatorException.
            finish(null, code == AccountManager.ERROR_CODE_CANCELED
                    ? new OperationCanceledException(message) : new AuthenticatorException(message));
        }

        synchronized void finish(Bundle bundle, Exception exception) {
            result = bundle;
            error = exception;
            done = true;
            notifyAll();
            if (callback != null) {
                handler.post(() -> callback.run(this));
            }
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // The request can never be cancelled and isCancelled always answers false, unlike
            // Android's future, which can be cancelled.
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public synchronized boolean isDone() {
            return done;
        }

        @Override
        public Bundle getResult() throws OperationCanceledException, AuthenticatorException {
            return getResult(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
        }

        @Override
        public synchronized Bundle getResult(long timeout, TimeUnit unit) throws OperationCanceledException, AuthenticatorException {
            long end = System.currentTimeMillis() + Math.min(unit.toMillis(timeout), Long.MAX_VALUE / 2);
            while (!done && System.currentTimeMillis() < end) {
                try {
                    wait(end - System.currentTimeMillis());
                } catch (InterruptedException e) {
                    throw new OperationCanceledException(e);
                }
            }
            if (error instanceof OperationCanceledException) {
                throw (OperationCanceledException) error;
            }
            if (error != null) {
                throw new AuthenticatorException(error);
            }
            if (!done) {
                throw new OperationCanceledException("no result");
            }
            return result;
        }
    }
}
