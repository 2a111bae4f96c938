/*
 * Sets up the process-wide Application: it publishes itself as a static singleton, sets default
 * pull-to-refresh header and footer styles, and starts third-party and local services. Toast
 * utilities and crash reporting start in every process. Storage, payment, audio playback,
 * language, OSS, analytics, CAS login, asset backup, city data, the notification channel and A/B
 * tests start only in the main process. It also wraps unbindService and unregisterReceiver so that
 * failures are logged instead of thrown.
 */
package com.ralrilor.app.noxocean.ui;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.view.Gravity;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.StarrySkyConfig;
import com.ralrilor.app.noxocean.ABTestUtils;
import com.ralrilor.app.noxocean.Common.Const;
import com.ralrilor.app.noxocean.Common.analytics.DataAnalytics;
import com.ralrilor.app.noxocean.Common.db.entity.MyObjectBox;
import com.ralrilor.app.noxocean.Common.network.OceanAPI;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.setting.LanguageM;
import com.ralrilor.app.noxocean.ui.utils.BackupAssetsUtil;
import com.ralrilor.app.noxocean.ui.utils.CityCenter;
import com.ralrilor.app.noxocean.ui.utils.NotifyHelper;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.oss.NoxOSSClient;
import com.ralrilor.app.paylibrary.PaySdk;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.gartelin.app.cas_login.CasClientSdk;

import io.objectbox.BoxStore;

public class MApp extends Application {
    /**
     * Assigned in the constructor, so it is set before attachBaseContext and onCreate run, and
     * static callers can use it that early.
     */
    public static MApp instance;

    /**
     * Stays null in any process other than the main one, because initObjectBox is called only
     * there.
     */
    public BoxStore boxStore;

    public static MApp getContext() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs secondary dex files before any class in them is loaded; it must run before
        // onCreate touches the libraries.
        MultiDex.install(this);
    }

    static {
        // The static initializer runs when the class loads, before any SmartRefreshLayout is
        // inflated, so every refresh layout that has no explicit header gets this white
        // MaterialHeader.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout refreshLayout) {
                refreshLayout.setPrimaryColorsId(android.R.color.white);
                return new MaterialHeader(context);
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout refreshLayout) {
                BallPulseFooter footer = new BallPulseFooter(context);
                // Colours come from ResourceUtil at footer creation time, which happens after the
                // app has started.
                footer.setAnimatingColor(ResourceUtil.getColor(R.color.color_comn_bg));
                footer.setNormalColor(ResourceUtil.getColor(R.color.color_999999));
                return footer;
            }
        });
    }

    public MApp() {
        instance = this;
    }

    public final void initObjectBox() {
        boxStore = MyObjectBox.builder().androidContext(this).build();
    }

    public final void enableCrashlytics() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }

    public final void initUtils() {
        Utils.init(this);
        // Passing -1 for both offsets leaves them to the toast helper's own default handling while
        // centring toasts.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, -1, -1);
    }

    public final void initOssClient() {
        // Gives the OSS client a method reference so it can fetch an access token on demand; as
        // its name says, OceanAPI.getTokenSync is a synchronous call.
        NoxOSSClient.init(instance, OceanAPI::getTokenSync);
    }

    public final void initStarrySky() {
        StarrySkyConfig.Builder builder = new StarrySkyConfig().newBuilder();
        // Turns on StarrySky's media cache; the null third argument supplies no extra option to
        // init.
        builder.isOpenCache(true);
        StarrySky.Companion.init(this, builder.build(), null);
    }

    public final void initCasLogin() {
        CasClientSdk.init(this, Const.Urls.CAS_LOGIN_URL, "YOUR_APP_ID", "YOUR_APP_KEY", false);
    }

    public final void initPaySdk() {
        PaySdk.initPaySdk(this, Const.Urls.PAY_URL, "YOUR_APP_ID", false, true);
    }

    public BoxStore getBoxStore() {
        return boxStore;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // initUtils comes first because later steps may use the utility library and ToastUtils.
        initUtils();
        enableCrashlytics();
        // Skips the heavy setup in secondary processes such as services, so each of those gets
        // only utilities and crash reporting.
        if (ProcessUtils.isMainProcess()) {
            // The ObjectBox store is built before any step that may read the database, such as the
            // asset-to-db copy and the city data pass.
            initObjectBox();
            initPaySdk();
            initStarrySky();
            LanguageM.get().attach(this);
            initOssClient();
            DataAnalytics.get().init(this, false);
            initCasLogin();
            BackupAssetsUtil.checkCopyAssetToDb();
            CityCenter.fixCityDataId();
            NotifyHelper.createChannel(NotifyHelper.Channel.REMIND);
            ABTestUtils.init();
        }
    }

    /**
     * Listens for the screen turning off and the user unlocking the device; the caller must
     * unregister the receiver later, and unregisterReceiver below absorbs a repeated or stray
     * call.
     */
    public void registScreenStatusReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        getContext().registerReceiver(receiver, filter);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        // Android throws IllegalArgumentException when the connection is not bound; it is printed
        // here, not rethrown.
        try {
            super.unbindService(conn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        try {
            // Unregistering a receiver that was never registered throws on Android; this logs the
            // exception instead of crashing.
            super.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
