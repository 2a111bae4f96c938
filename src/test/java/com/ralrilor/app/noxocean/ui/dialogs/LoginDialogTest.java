package com.ralrilor.app.noxocean.ui.dialogs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.Base64;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gartelin.app.cas_login.CasClientSdk;
import com.gartelin.sharebase.proxy.ProxyActivity;
import com.ralrilor.app.noxocean.Common.db.UserM;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.MApp;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.noxocean.ui.utils.DataSyncHelper;
import com.ralrilor.app.noxocean.ui.utils.SyncBean;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Signing in from Settings' LoginDialog through each platform's login action in ProxyActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

    /**
     * What a new process gives: the app's session statics (kept by the JVM across tests) as they
     * start, read from the fresh store.
     */
    /**
     * Delivers a value posted to a static LiveData whose main-looper task was dropped with the
     * looper of an earlier test; LiveData posts nothing more until that task has run.
     */
    static void deliverDroppedPost(androidx.lifecycle.LiveData<?> data) {
        try {
            java.lang.reflect.Field pending = androidx.lifecycle.LiveData.class.getDeclaredField("mPendingData");
            java.lang.reflect.Field notSet = androidx.lifecycle.LiveData.class.getDeclaredField("NOT_SET");
            java.lang.reflect.Field task = androidx.lifecycle.LiveData.class.getDeclaredField("mPostValueRunnable");
            pending.setAccessible(true);
            notSet.setAccessible(true);
            task.setAccessible(true);
            if (pending.get(data) != notSet.get(null)) {
                ((Runnable) task.get(data)).run();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void deliverDroppedPosts() {
        // What the looper holds runs first; a post still pending after that was dropped.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        for (androidx.lifecycle.LiveData<?> data : java.util.Arrays.asList(TokenUtil.atvoData, TokenUtil.lastUnionIdData)) {
            deliverDroppedPost(data);
        }
    }

    public static void freshProcess() throws Exception {
        deliverDroppedPosts();
        // androidx.startup's and Facebook's singletons outlive the test, so EasyShareInit's work
        // (sign-in platforms for this app) is done again here.
        java.lang.reflect.Field fb = com.facebook.FacebookSdk.class.getDeclaredField("sdkInitialized");
        fb.setAccessible(true);
        fb.set(null, false);
        com.gartelin.sharebase.util.ActivityLifecycleImpl.get().activities.clear();
        com.gartelin.sharebase.EasyShare.init(RuntimeEnvironment.getApplication());
        TokenUtil.cachedAtvo = null;
        CasClientSdk.noxToken = null;
        ClickUtil.lastClickId = 0;
        ProxyActivity.curAct = null;
        ProxyActivity.handler = null;
        com.gartelin.qq.QQPlatform.tencent = null;
        com.gartelin.wechat.WechatPlatform.api = null;
        ShellCenter.UserStatsObserver.sharedUser = null;
        ShellCenter.currentUser = UserM.getAndCreateUser(TokenUtil.getLastUnionId());
        // The sync tables keep the store of the first test that loaded DataSyncHelper.
        for (SyncBean b : new SyncBean[]{DataSyncHelper.TABLE_FOCUSTIME, DataSyncHelper.TABLE_FOCUSCITY, DataSyncHelper.TABLE_FOCUSBUILDING,
                DataSyncHelper.TABLE_FOCUSLABEL, DataSyncHelper.TABLE_FOCUSTARGET, DataSyncHelper.TABLE_CLOCKRECORD}) {
            if (b.liveData != null) {
                b.liveData.removeObserver(b);
                b.liveData = null;
            }
            b.box = MApp.getContext().getBoxStore().boxFor(b.entityClass);
        }
    }

    /**
     * The end of this test's process: the session statics it leaves are put back as a new process
     * has them, so the next test (in this JVM) does not start signed in or with this store's rows.
     */
    public static void endProcess() {
        deliverDroppedPosts();
        TokenUtil.cachedAtvo = null;
        TokenUtil.atvoData.setValue(null);
        TokenUtil.lastUnionIdData.setValue(null);
        CasClientSdk.noxToken = null;
        ProxyActivity.curAct = null;
        ProxyActivity.handler = null;
        com.gartelin.sharebase.util.ActivityLifecycleImpl.get().activities.clear();
        ShellCenter.UserStatsObserver.sharedUser = null;
        ShellCenter.currentUser = new com.ralrilor.app.noxocean.Common.db.entity.User();
        ShellCenter.userProfileData.setValue(null);
        for (SyncBean b : new SyncBean[]{DataSyncHelper.TABLE_FOCUSTIME, DataSyncHelper.TABLE_FOCUSCITY, DataSyncHelper.TABLE_FOCUSBUILDING,
                DataSyncHelper.TABLE_FOCUSLABEL, DataSyncHelper.TABLE_FOCUSTARGET, DataSyncHelper.TABLE_CLOCKRECORD}) {
            if (b.liveData != null) {
                b.liveData.removeObserver(b);
                b.liveData = null;
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        freshProcess();
    }

    @After
    public void tearDown() {
        endProcess();
    }

    /** Play services on the device: the package, as the sign-in code looks for it. */
    public static void installPlayServices() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.versionCode = 20000000;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
    }

    /** Plays the Google sign-in screen: answers the sign-in intent of proxy with the account sub. */
    public static void answerGoogleSignIn(Activity proxy, String sub) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(proxy).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", asked.intent.getAction());
        String payload = "{\"sub\":\"" + sub + "\",\"name\":\"Ann " + sub + "\",\"email\":\"" + sub + "@example.com\"}";
        String idToken = "eyJhbGciOiJSUzI1NiJ9." + Base64.encodeToString(payload.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP) + ".c2ln";
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"" + sub + "\",\"tokenId\":\"" + idToken
                + "\",\"email\":\"" + sub + "@example.com\",\"displayName\":\"Ann\",\"expirationTime\":"
                + (System.currentTimeMillis() / 1000 + 3600) + ",\"obfuscatedIdentifier\":\"" + sub + "\",\"grantedScopes\":[]}");
        Intent data = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(proxy).receiveResult(asked.intent, Activity.RESULT_OK, data);
    }

    /**
     * Plays Facebook's login screen (FacebookActivity and the Facebook site behind it): answers the
     * login request of proxy with an access token for the account userId, as FacebookActivity
     * hands a LoginClient.Result back.
     */
    public static void answerFacebookLogin(Activity proxy, String userId) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(proxy).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", asked.intent.getComponent().getClassName());
        android.os.Parcelable request = asked.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        com.facebook.AccessToken token = new com.facebook.AccessToken("fb-" + userId, com.facebook.FacebookSdk.getApplicationId(), userId,
                java.util.Arrays.asList("public_profile"), null, null, com.facebook.AccessTokenSource.WEB_VIEW,
                new java.util.Date(System.currentTimeMillis() + 3600_000L), new java.util.Date(), null);
        Class<?> result = Class.forName("com.facebook.login.LoginClient$Result");
        java.lang.reflect.Method create = result.getDeclaredMethod("createTokenResult", request.getClass(), com.facebook.AccessToken.class);
        create.setAccessible(true);
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", (android.os.Parcelable) create.invoke(null, request, token));
        shadowOf(proxy).receiveResult(asked.intent, Activity.RESULT_OK, data);
    }

    /** Opens Settings from the main screen and its login entry: the LoginDialog. */
    public static LoginDialog openLoginDialog(Activity main) {
        NavSwitcher.switchByDeepLink(main.getString(R.string.page_setting));
        AppHost.advance(1000);
        main.findViewById(R.id.tv_login).performClick();
        AppHost.advance(500);
        return (LoginDialog) ShadowDialog.getLatestDialog();
    }

    /** Clicks the dialog's row of the platform with the given label; returns the ProxyActivity it opens. */
    public static Activity clickPlatform(LoginDialog dialog, int label) {
        RecyclerView rv = dialog.findViewById(R.id.rv_list);
        String text = dialog.getContext().getString(label);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            android.widget.TextView row = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_platform);
            if (row.getText().toString().contains(text)) {
                ClickUtil.lastClickId = 0;
                row.performClick();
                AppHost.advance(100);
                return AppHost.startNextActivity();
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The text of the last toast shown (ToastUtils shows it in a view of its own). */
    public static String lastToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : toast.getView() != null ? AppHost.visibleTexts(toast.getView()) : String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Advances the clock until cond holds, up to 20 s of the clock (and some seconds of real time for the servers). */
    public static void await(java.util.function.BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 400 && !cond.getAsBoolean(); i++) {
            AppHost.advance(50);
            Thread.sleep(20);
        }
        assertTrue(cond.getAsBoolean());
    }

    /** Starts the program (not a first run) with Play services on the device. */
    public static Activity launch() {
        ConfigM.put("first_launch", true);
        installPlayServices();
        return AppHost.launch();
    }

    /** Signs in through Settings' LoginDialog with Google as the account sub. */
    public static void signInWithGoogle(Activity main, String sub) throws Exception {
        LoginDialog dialog = openLoginDialog(main);
        answerGoogleSignIn(clickPlatform(dialog, R.string.login_google), sub);
        await(() -> !dialog.isShowing() && UserM.getUser(TokenUtil.getUnionId()) != null);
    }

    /** Starts the program and signs in with Google as the account sub; returns main. */
    public static Activity signInWithGoogle(String sub) throws Exception {
        Activity main = launch();
        signInWithGoogle(main, sub);
        return main;
    }

    /** Signed in, the CAS token kept, the profile from the backend stored and the login entry hidden. */
    static void assertSignedIn(Activity main) throws Exception {
        await(() -> TokenUtil.getUnionId() != null && UserM.getUser(TokenUtil.getUnionId()) != null);
        assertTrue(UserM.getUser(TokenUtil.getUnionId()).getNickName().startsWith("Ocean_"));
        assertNotNull(CasClientSdk.getNoxToken());
        assertNotNull(CasClientSdk.prefs().getString("nox_token", null));
        assertEquals(CasClientSdk.getNoxToken().getAccess_token(), TokenUtil.getToken());
        assertEquals(View.GONE, main.findViewById(R.id.ll_account).getVisibility());
        assertTrue(ProxyActivity.getCurAct() == null || ProxyActivity.getCurAct().isFinishing());
    }

    @Test
    public void googleSignIn() throws Exception {
        assertSignedIn(signInWithGoogle("g-1001"));
    }

    @Test
    public void facebookSignIn() throws Exception {
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        LoginDialog dialog = openLoginDialog(main);
        answerFacebookLogin(clickPlatform(dialog, R.string.login_facebook), "1001");
        await(() -> !dialog.isShowing());
        assertSignedIn(main);
    }

    /** QQ is offered for a Chinese app language in a build off the Google channel. */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void qqSignInOffGoogleChannel() throws Exception {
        ConfigM.put("first_launch", true);
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString("UMENG_CHANNEL", "huawei");
        Activity main = AppHost.launch();
        LoginDialog dialog = openLoginDialog(main);
        assertEquals(4, ((RecyclerView) dialog.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        clickPlatform(dialog, R.string.login_qq);
        await(() -> !dialog.isShowing());
        assertSignedIn(main);
    }

    /** WeChat is offered first for a Chinese app language; WeChat answers through the app's wxapi entry. */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void wechatSignIn() throws Exception {
        ConfigM.put("first_launch", true);
        Activity main = AppHost.launch();
        LoginDialog dialog = openLoginDialog(main);
        assertTrue(clickPlatform(dialog, R.string.login_wechat) instanceof com.ralrilor.app.noxocean.wxapi.WXEntryActivity);
        await(() -> !dialog.isShowing());
        assertSignedIn(main);
    }

    /** A sign-in the user backs out of fails: toast, dialog still open, nobody signed in. */
    @Test
    public void cancelledSignInFails() throws Exception {
        Activity main = launch();
        LoginDialog dialog = openLoginDialog(main);
        Activity proxy = clickPlatform(dialog, R.string.login_google);
        ShadowActivity.IntentForResult asked = shadowOf(proxy).getNextStartedActivityForResult();
        shadowOf(proxy).receiveResult(asked.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", Status.RESULT_CANCELED));
        await(() -> lastToast().contains("login failed"));
        assertTrue(dialog.isShowing());
        assertNull(TokenUtil.getAtvo());
        assertNull(CasClientSdk.getNoxToken());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_account).getVisibility());
    }
}
