package com.ralrilor.app.noxocean.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.gartelin.sharebase.EasyShare;
import com.gartelin.wechat.WechatPlatform;

/**
 * WeChat starts this activity, named by WeChat's rule (package + ".wxapi.WXEntryActivity"), with
 * its answer; the platform's handler gets it.
 */
public class WXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WechatPlatform platform = EasyShare.getPlatform(WechatPlatform.NAME);
        if (platform != null) {
            platform.getApi().handleIntent(getIntent(), platform.handler);
        }
        finish();
    }
}
