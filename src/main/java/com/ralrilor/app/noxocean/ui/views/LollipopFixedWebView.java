/*
 * A WebView whose every constructor replaces the caller's context with one made by
 * createConfigurationContext from a new, empty Configuration, so the view builds its resources
 * from that derived context. Once attached to a window, it passes the derived context's resulting
 * configuration to LanguageM.onConfigurationChanged.
 */
package com.ralrilor.app.noxocean.ui.views;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.ralrilor.app.noxocean.ui.setting.LanguageM;

public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(getFixedContext(context), attrs, defStyleAttr, privateBrowsing);
    }


    /**
     * Static because it runs inside each super(...) argument, before the instance exists; the
     * caller's context is not kept by the view, only the context returned here.
     */
    public static Context getFixedContext(Context context){
        return context.createConfigurationContext(new Configuration());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after super so the view is already attached, and passes the configuration of this
        // view's derived context, not the caller's original one.
        LanguageM.get().onConfigurationChanged(getContext().getResources().getConfiguration());
    }
}
