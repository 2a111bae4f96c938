// Stand-in for the Pangle (TikTok) ad SDK (com.bytedance.sdk.openadsdk): a loaded express (banner) ad. render builds its plain view and reports, on the main looper,
// render success with the view and then the show.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {
    public static final int INTERACTION_TYPE_BROWSER = 2;

    private final Context context;
    private ExpressAdInteractionListener listener;
    private View view;

    TTNativeExpressAd(Context context) {
        this.context = context;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TextView adView = new TextView(context);
                adView.setText("Test Ad");
                view = adView;
                if (listener != null) {
                    listener.onRenderSuccess(view, -1, -2);
                    listener.onAdShow(view, INTERACTION_TYPE_BROWSER);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        view = null;
    }
}
