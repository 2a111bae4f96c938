/*
 * Shows a web page in a WebView and picks the URL and header title from an integer page type read
 * from the launch intent extras. onCreate resolves the type, registers a JavaScript bridge named
 * "goToApp", sets up the header and loads the URL. The bridge's callbacks, built lazily by
 * getResultListener, let the page log events, close the screen, vibrate, open battery settings,
 * share text or claim an invitation reward. For the invite and game pages, buildUrl appends the
 * stored access token, union id and open id as a query string, and setupTitle hides the header.
 * The back key walks WebView history before leaving the screen.
 */
package com.ralrilor.app.noxocean.ui.setting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.ralrilor.app.noxocean.Common.Const;
import com.ralrilor.app.noxocean.Common.analytics.DataAnalytics;
import com.ralrilor.app.noxocean.Common.network.APICallback;
import com.ralrilor.app.noxocean.Common.network.OceanAPI;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.Common.network.beans.AtVo;
import com.ralrilor.app.noxocean.Common.network.beans.ProductBean;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ActivityProtocolBinding;
import com.ralrilor.app.noxocean.ui.base.BaseActivity;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.js.JsSleepPlanResult;
import com.ralrilor.app.noxocean.ui.js.SleepPlanResultListener;
import com.ralrilor.app.noxocean.ui.utils.AutostartUtils;
import com.ralrilor.app.noxocean.ui.utils.CheckFastClickListener;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.DeviceControl;
import com.ralrilor.app.noxocean.ui.utils.NavSwitcher;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

@LayoutId(R.layout.activity_protocol)
public class ProtocolActivity extends BaseActivity<ActivityProtocolBinding> {
    /**
     * Page types that switchMe sends and that onCreate and setupTitle compare against; any other
     * value leaves the URL null, so nothing is loaded.
     */
    public static final int TYPE_PROTOCOL = 1;
    public static final int TYPE_WEB_INVITE = 2;
    public static final int TYPE_WEB_PHONE_SETTING = 3;
    public static final int TYPE_WEB_REWARD_SEARCH = 4;
    public static final int TYPE_WEB_GAME_SQUARE = 5;
    public static final int TYPE_USER_PROTOCOL = 6;

    /**
     * Must be set in onCreate before setupTitle runs, because setupTitle reads it to decide
     * whether to hide the header.
     */
    public int pageType;
    public SleepPlanResultListener resultListener;

    /**
     * Builds the bridge callback once and caches it in resultListener, so every call returns the
     * same instance; exitPage and exitGame both just finish this activity.
     */
    public final SleepPlanResultListener getResultListener() {
        if (resultListener == null) {
            resultListener = new SleepPlanResultListener(){
                @Override
                public void statistics(String param) {
                    DataAnalytics.get().sendEventLog(param, null);
                }

                @Override
                public void exitPage(String param) {
                    finish();
                }

                @Override
                public void vibrationFeedback(String param) {
                    DeviceControl.vibrate(50);
                }

                @Override
                public void settingBattery(String param) {
                    AutostartUtils.offBattery(ProtocolActivity.this);
                }

                @Override
                public void receiveAward(String param) {
                    receiveAward2(param);
                }

                @Override
                public void shareCode(String param) {
                    // Wraps the page-supplied text in a share intent; any exception from starting
                    // it is printed and swallowed, so the page keeps running.
                    try {
                        ActivityUtils.startActivity(IntentUtils.getShareTextIntent(param));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void exitGame(String param) {
                    finish();
                }
            };
        }
        return resultListener;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = null;

        // The page type comes from the intent extras through ComnUtil.getInt; switchMe formats it
        // into the deep link that opens this screen.
        pageType = ComnUtil.getInt(getIntent().getExtras());
        String title = null;
        if (pageType == TYPE_PROTOCOL) {
            title = ResourceUtil.getString(R.string.pri_protocol);
            // PROTOCOL_URL is a format string whose placeholder takes the app language code;
            // USER_PROTOCOL_URL below is filled the same way.
            url = String.format(Const.Urls.PROTOCOL_URL, ComnUtil.getAppLanguage());
        } else if (pageType == TYPE_USER_PROTOCOL) {
            title = ResourceUtil.getString(R.string.user_service_protocol);
            url = String.format(Const.Urls.USER_PROTOCOL_URL, ComnUtil.getAppLanguage());
        } else if (pageType == TYPE_WEB_INVITE) {
            // The invite and game pages turn off system-window fitting, and the game page also
            // requests full screen.
            binding.getRoot().setFitsSystemWindows(false);
            url = buildUrl(Const.Urls.INVITE_URL);
        } else if (pageType == TYPE_WEB_PHONE_SETTING) {
            // The settings and survey pages load fixed URLs, with no language or token parameters.
            title = "使用设置优化";
            url = Const.Urls.SETTING_URL;
        } else if (pageType == TYPE_WEB_REWARD_SEARCH) {
            title = "有奖调研";
            url = Const.Urls.REWARD_SEARCH_URL;
        } else if (pageType == TYPE_WEB_GAME_SQUARE) {
            binding.getRoot().setFitsSystemWindows(false);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            url = buildUrl(Const.Urls.GAME_SQUARE_URL);
        }
        // Registered before loadUrl, because interfaces added with addJavascriptInterface are only
        // visible to pages loaded afterwards.
        binding.webview.addJavascriptInterface(new JsSleepPlanResult(getResultListener()), "goToApp");
        try {
            setupTitle(R.drawable.left_white_arrow, title);
            binding.webview.getSettings().setJavaScriptEnabled(true);
            // Setting a client keeps link navigation inside this WebView; the override defers to
            // the default, which returns false and lets the WebView load the link itself.
            binding.webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view,
                                                        final WebResourceRequest request) {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            });
            if (url != null) {
                WebView webview = binding.webview;
                webview.loadUrl(url);
                // Reports the same URL to the analytics auto-track helper after starting the load.
                SensorsDataAutoTrackHelper.loadUrl2(webview, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through in-page history; the default activity handling runs only when
        // the WebView has nothing to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webview.canGoBack()) {
            binding.webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fills the language into the base URL, then appends the token query if one exists. For
     * example, with language "en" and a stored token object, the result is the formatted base
     * followed by "?accessToken=…&unionId=…&openId=…"; with no token object, the bare formatted
     * URL is returned.
     */
    public final String buildUrl(String baseUrl) {
        String params = buildTokenParams();
        String url = String.format(baseUrl, ComnUtil.getAppLanguage());
        return params != null ? url + "?" + params : url;
    }
    /**
     * Posts the invitation-building request to the UI thread. On success with product info, the
     * product is added to ShellCenter under its second-level config type. A null result or missing
     * product info is ignored, and failures are left to APICallback's own handling.
     */
    public final void receiveAward2(String buildId) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OceanAPI.receiveInvitationBuilding(buildId, new APICallback<ProductBean>() {
                    @Override
                    public void onSuccess(ProductBean result) {
                        super.onSuccess(result);
                        if (result != null && result.getProductInfo() != null) {
                            ShellCenter.addProduct(result.getProductInfo().getConfigType2nd(), result.getProductInfo());
                        }
                    }
                });
            }
        });
    }
    /**
     * Returns null when TokenUtil holds no token object, which buildUrl uses to leave out the "?"
     * and the query.
     */
    public final String buildTokenParams() {
        String token = null;
        AtVo atvo = TokenUtil.getAtvo();
        if (atvo != null) {
            token = String.format("accessToken=%1$s&unionId=%2$s&openId=%3$s", atvo.getAccessToken(), atvo.getUnionId(), atvo.getOpenId());
        }
        return token;
    }
    /**
     * The page type is formatted into the page_web link, and NavSwitcher opens that link.
     */
    public static void switchMe(int type) {
        NavSwitcher.switchByDeepLink(ResourceUtil.getPageLink(R.string.page_web, String.valueOf(type)));
    }

    /**
     * For the invite and game pages the header is hidden and nothing else is set. Otherwise the
     * white left arrow goes in the left slot and any other drawable in the right slot. Whichever
     * slot gets the image also gets a click listener that closes the screen, guarded against fast
     * repeated clicks.
     */
    public final void setupTitle(@DrawableRes int headLeftImage, String headTitle) {
        if (pageType == TYPE_WEB_GAME_SQUARE || pageType == TYPE_WEB_INVITE) {
            binding.ctTitle.setVisibility(View.GONE);
            return;
        }
        binding.ctTitle.setHeadText(binding.ctTitle.getHeadMiddle(), headTitle);
        TextView headLeft;
        if (headLeftImage == R.drawable.left_white_arrow) {
            headLeft = binding.ctTitle.getHeadLeft();
        } else {
            headLeft = binding.ctTitle.getHeadRight();
        }
        binding.ctTitle.setHeadImage(headLeft, headLeftImage, 0);
        headLeft.setOnClickListener(new CheckFastClickListener() {
            @Override
            public void click(View v) {
                finish();
            }
        });
    }
}
