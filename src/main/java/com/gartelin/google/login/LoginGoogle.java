/*
 * Runs Google sign-in for the login action by passing through ProxyActivity. auth keeps the
 * listener and, when Play services is available, opens the proxy activity with this handler.
 * Creating that activity calls onNewIntent, which starts the sign-in screen with request code 100.
 * onActivityResult turns the returned account into a ResultInfo that carries the ID token, hands
 * it to the listener once and closes the proxy activity. Without Play services, the listener gets
 * a failure result at once.
 */
package com.gartelin.google.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.ralrilor.app.annotation.ActionTag;
import com.gartelin.google.GooglePlatform;
import com.gartelin.sharebase.EasyShare;
import com.gartelin.sharebase.IResultListener;
import com.gartelin.sharebase.PlatformConfigM;
import com.gartelin.sharebase.api.actions.ActionLogin;
import com.gartelin.sharebase.model.ResultInfo;
import com.gartelin.sharebase.proxy.ProxyActivity;
import com.gartelin.sharebase.proxy.ProxyHandlerWrapper;

@ActionTag(serviceClass = ActionLogin.class)
public class LoginGoogle extends ProxyHandlerWrapper implements ActionLogin {

    public static final String NAME = "GOOGLE";
    /**
     * Built on first use and reused; its options are fixed at that point, so a later change to the
     * configured app id is not picked up.
     */
    public GoogleSignInClient signInClient;

    /**
     * Set by auth and cleared after the first delivered result, so a later activity result does
     * not reach the same listener.
     */
    public IResultListener listener;

    @Override
    public String getPlatformName() {
        return NAME;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public int code() {
        return 0;
    }

    @Override
    public void auth(IResultListener listener) {
        this.listener = listener;
        GooglePlatform platform =
                (GooglePlatform) EasyShare.getPlatform(getPlatformName());
        if (platform.isInstalled()) {
            ProxyActivity.startActivity(this);
        } else {
            //请先安装Google Play
            ResultInfo resultInfo = new ResultInfo<>();
            // Result code for the not-installed case; the listener is told before auth returns.
            resultInfo.setCode(67108864);
            if (listener != null) {
                listener.result(resultInfo);
            }
        }
    }

    public GoogleSignInClient getGoogleSignInClient() {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        if (signInClient == null) {
            // The appId from the GOOGLE config serves as the server client id, which is what lets
            // account.getIdToken return a token later.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(PlatformConfigM.getConfig(getName()).getAppId())
                    .requestEmail()
                    .build();
            // Build a GoogleSignInClient with the options specified by gso.
            signInClient = GoogleSignIn.getClient(EasyShare.getContext(), gso);
        }
        return signInClient;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        // The proxy activity's starting intent goes through onNewIntent, so creating the activity
        // is what launches sign-in.
        onNewIntent(activity, activity.getIntent());
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        if (requestCode == 100) {
            ResultInfo resultInfo = new ResultInfo<>();
            try {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                // getResult throws ApiException when sign-in failed or was cancelled; that
                // exception and any other one become the failure code, carrying the exception
                // message.
                GoogleSignInAccount account =
                        task.getResult(ApiException.class);
                if (account != null) {
                    resultInfo.setCode(16777216);
                    resultInfo.setToken(account.getIdToken());
                    resultInfo.setData(account);
                } else {
                    resultInfo.setCode(536870912);
                }
            } catch (Exception e) {
                resultInfo.setCode(536870912);
                resultInfo.setMsg(e.getMessage());
            }
            if (listener != null) {
                listener.result(resultInfo);
                this.listener = null;
            }
        }
        // Runs for every request code, so the proxy activity closes even when the result is not
        // the sign-in one.
        ProxyActivity.finishActivity(this);

    }
    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        // Request code 100 must match the check in onActivityResult.
        activity.startActivityForResult(getGoogleSignInClient().getSignInIntent(), 100);
    }
}
