/*
 * Runs a Facebook login through a proxy activity and hands one ResultInfo back to the caller. auth
 * stores the listener, logs out any current token, registers this object as the LoginManager
 * callback and starts the proxy activity. When that activity is created, onNewIntent starts a
 * read-permission login with the platform's configured scope or public_profile. The activity
 * result goes into the shared CallbackManager, which calls onSuccess, onCancel or onError, and
 * deliverResult reports once, clears the listener and finishes the activity.
 */
package com.ralrilor.app.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.ralrilor.app.annotation.ActionTag;
import com.ralrilor.app.facebook.FacebookPlatform;
import com.gartelin.sharebase.EasyShare;
import com.gartelin.sharebase.IResultListener;
import com.gartelin.sharebase.api.actions.ActionLogin;
import com.gartelin.sharebase.model.ResultInfo;
import com.gartelin.sharebase.proxy.ProxyActivity;
import com.gartelin.sharebase.proxy.ProxyHandlerWrapper;

import java.util.Arrays;
import java.util.List;

/**
 * Describe: facebook 授权
 */
@ActionTag(serviceClass = ActionLogin.class)
public class LoginFB extends ProxyHandlerWrapper implements ActionLogin, FacebookCallback<LoginResult> {
    public static final String NAME = "FACEBOOK";
    public static String[] read_permissions = new String[]{"public_profile"};

    public IResultListener resultListener;
    public CallbackManager callbackManager;

    /**
     * Reports only while a listener is held, and clearing it makes later callbacks for the same
     * login do nothing, so the proxy activity is finished just once.
     */
    public final void deliverResult(ResultInfo resultInfo) {
        if (null != resultListener) {
            resultListener.result(resultInfo);
            resultListener = null;
            ProxyActivity.finishActivity(this);
        }
    }

    @Override
    public void auth(IResultListener resultListener) {
        this.resultListener = resultListener;
        // Clears any existing session so the login is started without a current token.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }
        LoginManager.getInstance().registerCallback(getCallbackManager(), this);
        ProxyActivity.startActivity(this);
    }

    public CallbackManager getCallbackManager() {
        // Created lazily and kept, so the manager registered in auth is the same one that receives
        // onActivityResult.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        return callbackManager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        // Starts the login as soon as the proxy activity exists, using that activity's own intent.
        this.onNewIntent(activity, activity.getIntent());
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // Without this forwarding the Facebook SDK would never invoke the FacebookCallback methods
        // on this object.
        getCallbackManager().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCancel() {
        ResultInfo resultInfo = new ResultInfo();
        resultInfo.setCode(33554432);
        deliverResult(resultInfo);
    }

    @Override
    public void onError(FacebookException error) {
        ResultInfo resultInfo = new ResultInfo();
        resultInfo.setCode(536870912);
        if (error != null) {
            resultInfo.setMsg(error.getMessage());
        }
        deliverResult(resultInfo);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        FacebookPlatform facebookPlatform = (FacebookPlatform) EasyShare.getPlatform(getPlatformName());
        List<String> permissionList = Arrays.asList(read_permissions);
        if (facebookPlatform.getConfig() != null && facebookPlatform.getConfig().getScope() != null) {
            // A configured scope such as "public_profile,email" is split on commas into two
            // permissions; with no config or no scope the default list is used.
            permissionList = Arrays.asList(facebookPlatform.getConfig().getScope().split(","));
        }
        LoginManager.getInstance().logInWithReadPermissions(ProxyActivity.getCurAct(), permissionList);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        if (loginResult != null) {
            ResultInfo resultInfo = new ResultInfo();
            resultInfo.setCode(16777216);
            resultInfo.setToken(loginResult.getAccessToken().getToken());
            resultInfo.setData(loginResult);
            deliverResult(resultInfo);
        } else {
            // A null result is treated as an error with no message.
            onError(null);
        }
    }

    @Override
    public int code() {
        return 0x0;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getPlatformName() {
        return NAME;
    }
}
