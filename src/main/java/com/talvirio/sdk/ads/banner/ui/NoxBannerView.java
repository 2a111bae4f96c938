/*
 * Shows one ad slot at a time. It picks a cached ad for a placement and renders it through the
 * network's adapter, either as a native template or as a banner of a set size. It also wraps the
 * caller's listener so that clicks, impressions and errors are logged. Show calls pass through
 * showWithListeners, which builds the logging listener, and then showAdInternal, which gets the ad
 * from getCurrentNoxAd and hands it to showNativeAd or showBannerAd. Each ad shown stays in
 * shownAds until destroyAd releases it through its adapter. After a show, a countdown timer may
 * reload the placement, and any release or destroy cancels that timer.
 */
package com.talvirio.sdk.ads.banner.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvirio.sdk.AdClickManager;
import com.talvirio.sdk.Noxmobi;
import com.talvirio.sdk.R;
import com.talvirio.sdk.ads.configration.AdUnitManager;
import com.talvirio.sdk.ads.entity.BannerAd;
import com.talvirio.sdk.ads.entity.NativeAd;
import com.talvirio.sdk.ads.entity.NoxAd;
import com.talvirio.sdk.ads.mediation.AbstractAdapter;
import com.talvirio.sdk.ads.nativead.custom.CustomNoxNativeView;
import com.talvirio.sdk.ads.nativead.ui.NoxNativeView;
import com.talvirio.sdk.common.util.DebugLog;
import com.talvirio.sdk.common.util.DensityUtils;
import com.talvirio.sdk.common.util.ScreenUtils;
import com.talvirio.sdk.crazycache.config.CrazyCacheConfig;
import com.talvirio.sdk.export.AdSource;
import com.talvirio.sdk.export.entity.AdSize;
import com.talvirio.sdk.export.entity.AiadBanner;
import com.talvirio.sdk.export.listener.OnBannerShowListener;
import com.talvirio.sdk.export.listener.OnNativeShowListener;
import com.talvirio.sdk.logging.Logger;
import com.talvirio.sdk.mediation.MediationManager;
import com.talvirio.sdk.mediation.SSPOptimizedRTManager;
import com.talvirio.sdk.log.mediationlog.MediationActionLog;
import com.talvirio.sdk.other.FirebaseLog;
import com.talvirio.sdk.rcconfig.RCConfigManager;
import com.talvirio.sdk.rcconfig.ThirdSpecialMediationManager;
import com.talvirio.sdk.rcconfig.ThirdSpecialMediationManagerHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A layout container whose children are replaced on each show; its public fields hold the state
 * that the show, release and refresh paths share.
 */
public class NoxBannerView extends RelativeLayout {

	/**
	 * Written by setAdSize and returned by getBannerSize; -1 is the unset default, and no other
	 * code here reads it.
	 */
	public int adSize = -1;

	/**
	 * The ad chosen by the latest show; the logging listener reads it when a callback arrives, not
	 * when the listener was built.
	 */
	public NoxAd currentAd = null;

	/**
	 * Every non-null ad that showAdInternal resolves, so destroyAd can release them all;
	 * getCurrentNoxAd also scans it to skip show-start logging for an ad unit already displayed.
	 */
	public List<NoxAd> shownAds = new ArrayList<>();

	/**
	 * Reused across native shows unless the ad's template type is -1, so a view set through
	 * setCustomNativeView stays in use until then.
	 */
	public NoxNativeView nativeView;

	/**
	 * When true, addAdFlag adds no corner image and native views are told to hide theirs.
	 */
	public boolean adFlagHidden = false;

	/**
	 * Created on the first show and reused after that; see showWithListeners.
	 */
	public OnBannerShowListener internalBannerListener = null;

	/**
	 * Style overrides applied in showNativeAd; zero means unset, so a value of 0 can't be applied
	 * through these fields.
	 */
	public int nativeBackgroundRes = 0;

	public int nativeBackgroundColor = 0;

	public int nativeHeadlineColor = 0;

	public int nativeBodyTextColor = 0;

    /**
     * Set by getCurrentNoxAd when the ad comes from a third-party path; it switches the listener
     * to the third-party logging branch and turns off auto refresh.
     */
    public boolean thirdMediation = false;

    /**
     * Keyed by the ad's id; holds a strong reference to each template listener given to an adapter
     * until releaseAd clears the map.
     */
    public Map<String, OnNativeShowListener> nativeShowListeners = new HashMap<String, OnNativeShowListener>();

    /**
     * Turns template callbacks into banner callbacks while holding the banner listener only
     * weakly, so once that listener has been collected, events are dropped.
     */
    public static class BlendNativeShowListener implements OnNativeShowListener {

        public WeakReference<OnBannerShowListener> weakBannerShowListener = null;

        public BlendNativeShowListener(OnBannerShowListener bannerShowListener) {
            weakBannerShowListener = new WeakReference<>(bannerShowListener);
        }

        @Override
        public void onTemplateImpression() {
            if (null != weakBannerShowListener.get()) {
                weakBannerShowListener.get().onBannerImpression();
            }
        }

        @Override
        public void onTemplateClick() {
            if (null != weakBannerShowListener.get()) {
                weakBannerShowListener.get().onBannerClick();
            }
        }

        @Override
        public void onTemplateError(int errorCode, String errorMsg) {
            if (null != weakBannerShowListener.get()) {
                weakBannerShowListener.get().onBannerError(errorCode, errorMsg);
            }
        }
    }

	public NoxBannerView(@NonNull Context context) {
	    this(context, null);
	}

	public NoxBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
	    this(context, attrs, 0);
	}

	public NoxBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
	    super(context, attrs, defStyleAttr);
	}

	public int getBannerSize() {
		return adSize;
	}

	public void setAdSize(int bannerSize) {
		this.adSize = bannerSize;
	}

	/**
	 * The AiadBanner serves as the ad descriptor; cache index -1 requests a fresh ad, which first
	 * destroys the ads shown before.
	 */
	public void show(AiadBanner aiadBanner, OnBannerShowListener onBannerShowListener) {
		showWithListeners(aiadBanner, -1, onBannerShowListener);
	}

	/**
	 * Maps the public placement id to its real SSP id through the remote config, then wraps it in
	 * a bare NoxAd; later steps read only its placement id.
	 */
	public void show(String placementId, OnBannerShowListener onBannerShowListener) {
		placementId = RCConfigManager.getInstance().getRealSSPPlacementId(placementId);
		NoxAd ad = new NoxAd();
		ad.setPlacementId(placementId);
		showWithListeners(ad, -1, onBannerShowListener);
	}

	/**
	 * With a cache index other than -1, the ads shown before are not destroyed, and the index is
	 * passed on to the ad pull.
	 */
	public void show(String placementId, int cacheIndex, OnBannerShowListener onBannerShowListener) {
		placementId = RCConfigManager.getInstance().getRealSSPPlacementId(placementId);
		NoxAd ad = new NoxAd();
		ad.setPlacementId(placementId);
		showWithListeners(ad, cacheIndex, onBannerShowListener);
	}

	/**
	 * Any exception here, including one thrown while building the listener, reaches the caller's
	 * listener as error -1 "inner error".
	 */
	public final void showWithListeners(NoxAd ad, int adCacheIndex, OnBannerShowListener onBannerShowListener) {
		try {
			// Built only on the first call, so it keeps forwarding to the listener from that call.
			// Auto refresh passes this same internal listener back through show, and because it
			// already exists it is not wrapped a second time, which would log every event twice.
			if (null == internalBannerListener) {
				internalBannerListener = new OnBannerShowListener() {
					@Override
					public void onBannerClick() {
						// Logging failures are swallowed so that the caller's onBannerClick below
						// still fires.
						try {
							if (null != currentAd) {
								String pid = currentAd.getPlacementId();
								String sourceId = currentAd.getSourceId();
								String appId = currentAd.getAppId();
								String source = currentAd.getNetworkSourceName();
								String requestID = currentAd.getBidRequestId();
								String sessionId = currentAd.getSessionId();

								// Third-party ads log a click through Firebase only, with the
								// event chosen by whether the placement is on the remote-config
								// special branch; SSP ads also record the click in AdClickManager
								// and in the mediation action log.
								if(isThirdMediation(NoxBannerView.this)){
									//3rd click log
									if (ThirdSpecialMediationManager.getInstance().isThirdSpecialMediationBranch(pid)) {
										FirebaseLog.getInstance().trackRCThirdMediationClick(pid, sourceId);
									} else {
										FirebaseLog.getInstance().trackThirdMediationClick(pid, sourceId);
									}
								}else {
									//mediation click log
									AdClickManager.getInstance().recordClick(pid, source);
									FirebaseLog.getInstance().trackSDKClickEvent(pid, sourceId, appId, source);
									MediationActionLog.getInstance().mediationActionLog(3003, AdSource.getAdSourceFlag(source), pid, sourceId, appId, requestID, sessionId);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (null != onBannerShowListener) {
							onBannerShowListener.onBannerClick();
						}
					}

					@Override
					public void onBannerError(int errorCode, String errorMsg) {
						// Only third-party placements on the special branch log show errors; every
						// error is still forwarded to the caller.
						if(isThirdMediation(NoxBannerView.this) && null != getCurrentAd(NoxBannerView.this)){
							String placementId = getCurrentAd(NoxBannerView.this).getPlacementId();
							String networkSourceId = getCurrentAd(NoxBannerView.this).getSourceId();
                            if (ThirdSpecialMediationManager.getInstance().isThirdSpecialMediationBranch(placementId)) {
                                //show error
                                FirebaseLog.getInstance().trackRCThirdMediationShowError(placementId, networkSourceId, errorCode + errorMsg);
                            }
                        }
						if (null != onBannerShowListener) {
                            onBannerShowListener.onBannerError(errorCode, errorMsg);
                        }
					}

					@Override
					public void onBannerImpression() {
                        try {
                            if(null != currentAd){
                                String sourceId = currentAd.getSourceId();
                                String pid = currentAd.getPlacementId();
                                String source = currentAd.getNetworkSourceName();
                                String requestID = currentAd.getBidRequestId();
                                String sessionId = currentAd.getSessionId();
                                String appId = currentAd.getAppId();

                                // Follows the same split as the click branches; on the SSP path
                                // the Firebase show event also carries the placement's Admob
                                // strategy.
                                if (isThirdMediation(NoxBannerView.this)) {
                                    //3rd display log
                                    if (ThirdSpecialMediationManager.getInstance().isThirdSpecialMediationBranch(pid)) {
                                        FirebaseLog.getInstance().trackRCThirdMediationShow(pid, sourceId);
                                    } else {
                                        FirebaseLog.getInstance().trackThirdMediationShow(pid, sourceId);
                                    }
                                } else {
                                    //mediation display log
                                    MediationActionLog.getInstance().mediationActionLog(3002, AdSource.getAdSourceFlag(source), pid, sourceId, appId, requestID, sessionId);
                                    int sSPOptimizedRTAdmobGoogleStrategy = SSPOptimizedRTManager.getInstance().getAdmobGoogleStrategy(pid);
                                    FirebaseLog.getInstance().trackSDKShowEvent(pid, sourceId, appId, source, sSPOptimizedRTAdmobGoogleStrategy);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (null != onBannerShowListener) {
                            onBannerShowListener.onBannerImpression();
                        }
                    }
				};
			}
			showAdInternal(ad, adCacheIndex, internalBannerListener);
		} catch (Exception e) {
			if (null != onBannerShowListener) {
				onBannerShowListener.onBannerError(-1, "inner error");
			}
		}
	}

	/**
	 * Any Exception or Error is caught and reported as -1 "inner error" instead of reaching the
	 * caller.
	 */
	public final void showAdInternal(NoxAd ad, int adCacheIndex, OnBannerShowListener onBannerShowListener) {
		try {
			if (null == ad) {
				if (null != onBannerShowListener) {
					onBannerShowListener.onBannerError(-1, "no source");
				}
				return;
			}

			if (-1 == adCacheIndex) {
				// means pull new ad and show , should destroy previous
				NoxBannerView.this.destroyAd();
			}

			String placementId = ad.getPlacementId();
			// Runs after destroyAd, so the new ad is not released along with the old ones; as a
			// side effect it may set thirdMediation.
			currentAd = getCurrentNoxAd(placementId, adCacheIndex);
			if (null == currentAd) {
				if (null != onBannerShowListener) {
					onBannerShowListener.onBannerError(-1, "no cache source");
				}
				return;
			}
			// Added before the id checks, so even an ad that fails them is released on the next
			// destroy.
			shownAds.add(currentAd);

			// This ad id is checked here and later keys the native listener map.
			String sourceId = currentAd.getAdId();
			if (TextUtils.isEmpty(sourceId) || TextUtils.isEmpty(placementId)) {
				if (null != onBannerShowListener) {
					onBannerShowListener.onBannerError(-1, "no cache source");
				}
				return;
			}
			String sourceType = currentAd.getNetworkSourceName();
			if (TextUtils.isEmpty(sourceType)) {
				if (null != onBannerShowListener) {
					onBannerShowListener.onBannerError(-1, "error source type");
				}

				return;
			}

			// May return null, in which case either show method reports "adapter error".
			AbstractAdapter adapter = AdUnitManager.getInstance().getAvailableAdapter(sourceType);
			// Chooses the path by the ad's runtime type: native ads render into a template view,
			// banner ads into a child view of the ad's size, and any other type reports "adapter
			// error".
			if (currentAd instanceof NativeAd) {
				showNativeAd(onBannerShowListener, sourceId, adapter);
			} else if (currentAd instanceof BannerAd) {
				showBannerAd(onBannerShowListener, adapter);
			} else {
				if (null != onBannerShowListener) {
					onBannerShowListener.onBannerError(-1, "adapter error");
				}
			}

			// Reached after either render path, even one that reported an adapter error, so the
			// timer restarts after every attempt that gets this far.
			scheduleAutoRefresh(placementId, onBannerShowListener);
		} catch (Exception | Error e) {
			e.printStackTrace();
			if (null != onBannerShowListener) {
				onBannerShowListener.onBannerError(-1, "inner error");
			}
		}
	}

	/**
	 * Registers the listener with Noxmobi under the placement id before rendering; releaseAd
	 * removes it later.
	 */
	public final void showBannerAd(OnBannerShowListener onBannerShowListener, AbstractAdapter adapter) {
	    String placementId = currentAd.getPlacementId();
		Noxmobi.getInstance().registerBannerShowListener(placementId, onBannerShowListener);
		if (null != adapter) {
			BannerAd bannerAd = (BannerAd) currentAd;
			AdSize bannerSize = bannerAd.getAdSize();
			// The adapter renders into a new child NoxBannerView, not into this view.
			NoxBannerView mBannerView = new NoxBannerView(getContext());
			// The child's size is the ad's AdSize, converted from dp to pixels by DensityUtils.
			int adWidth = (int)DensityUtils.dpToPx(getContext(), bannerSize.getWidth());
			int adHeight = (int)DensityUtils.dpToPx(getContext(), bannerSize.getHeight());

			LayoutParams layoutParams = new LayoutParams(adWidth, adHeight);
			layoutParams.addRule(CENTER_HORIZONTAL);
			// Clearing first leaves only the new banner and, once addAdFlag runs, the flag drawn
			// above it, since later children draw over earlier ones.
			NoxBannerView.this.removeAllViews();
			NoxBannerView.this.addView(mBannerView, layoutParams);
			adapter.showAdapterBannerAd(mBannerView, bannerAd, onBannerShowListener);
			addAdFlag();
		} else {
			if (null != onBannerShowListener) {
				onBannerShowListener.onBannerError(-1, "adapter error");
			}
		}
	}

	/**
	 * Called before each fresh show and by the host; it cancels the timer even when nothing has
	 * been shown.
	 */
	public void destroyAd() {
		try {
			DebugLog.log("NoxBannerView", "destroy ad");
			cancelAutoRefresh();

			if (null == shownAds || shownAds.size() == 0) {
				return;
			}

			// Removing by object shifts the later items left, so i steps back to revisit the same
			// index; null entries are skipped and stay in the list.
			for(int i = 0 ; i < shownAds.size() ; i ++){
				NoxAd ad = shownAds.get(i);
				if(null != ad) {
                    shownAds.remove(ad);
                    // the next ad has moved into this index
                    i--;
                    releaseAd(ad);
                }
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Cancels the timer first, then returns without touching views or listeners if any of the
     * three ids is empty.
     */
    public final void releaseAd(NoxAd ad){
        cancelAutoRefresh();

        if (null == ad) {
            return;
        }

        String networkName = ad.getNetworkSourceName();
        String adPlacementId = ad.getAdId();
        String placementId = ad.getPlacementId();

        if (TextUtils.isEmpty(networkName) || TextUtils.isEmpty(adPlacementId) || TextUtils.isEmpty(placementId)) {
            return;
        }

        AbstractAdapter adapter = AdUnitManager.getInstance().getAvailableAdapter(networkName);
        if (null != adapter) {
        	// Each destroy call has its own try: the cast that does not match the ad's class
        	// throws ClassCastException, which is caught so the other call still runs.
        	try {
				adapter.destroyAdapterNativeAd((NativeAd) ad);
			} catch (Exception e) {
        		e.printStackTrace();
			}
        	try {
				adapter.destroyAdapterBannerAd(((BannerAd)ad));
			} catch (Exception e) {
        		e.printStackTrace();
			}
        }
        // Clears the views and the listener registrations for the placement; the whole
        // nativeShowListeners map is emptied, not just this ad's entry.
        removeAllViews();
        Noxmobi.getInstance().removeBannerShowListener(placementId);
        Noxmobi.getInstance().removeTemplateNativeListener(placementId);
        nativeShowListeners.clear();
        Logger.log("banner destroy finished.");
    }

	/**
	 * In the shown flow currentAd is always a NativeAd here, so the view is rebuilt only when
	 * missing or when the template type is -1; otherwise a custom or earlier view is reused with
	 * its state.
	 */
	public final void showNativeAd(OnBannerShowListener onBannerShowListener, String sourceId, AbstractAdapter adapter) {
		if (null == nativeView || null == currentAd || !(currentAd instanceof NativeAd) || ((NativeAd) currentAd).getTemplateType() == -1) {
			nativeView = new NoxNativeView(getContext());
		}
		// Only ever passes hide=true; with adFlagHidden false, the view keeps whatever flag
		// setting it already has.
		if (adFlagHidden) {
			nativeView.hideAdFlag(adFlagHidden);
		}
		if (0 != nativeBackgroundRes) {
			nativeView.setNativeBackgroundDrawable(nativeBackgroundRes);
		}
		if (0 != nativeBackgroundColor) {
			nativeView.setNativeBackgoundColor(nativeBackgroundColor);
		}
		if (0 != nativeHeadlineColor) {
			nativeView.setNativeTitleColor(nativeHeadlineColor);
		}
		if (0 != nativeBodyTextColor) {
			nativeView.setNativeBodyTextColor(nativeBodyTextColor);
		}
		// Full width with content height; the native view is attached before the adapter fills it.
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		NoxBannerView.this.removeAllViews();
		NoxBannerView.this.addView(nativeView, layoutParams);
		if (null != adapter) {
		    // Forwards template events to the banner listener directly, without the weak reference
		    // that BlendNativeShowListener uses.
		    OnNativeShowListener nativeShowListener = new OnNativeShowListener() {
		        @Override
                public void onTemplateImpression() {
		            if (null != onBannerShowListener) {
		                onBannerShowListener.onBannerImpression();
                    }
                }

                @Override
                public void onTemplateClick() {
		            if (null != onBannerShowListener) {
		                onBannerShowListener.onBannerClick();
                    }
                }

                @Override
                public void onTemplateError(int errorCode, String errorMsg) {
                    if (null != onBannerShowListener) {
                        onBannerShowListener.onBannerError(errorCode, errorMsg);
                    }
                }
            };
		    // A later ad with the same id replaces the earlier listener in the map.
		    nativeShowListeners.put(sourceId, nativeShowListener);
			adapter.showAdapterNativeAd(nativeView, (NativeAd) currentAd, nativeShowListeners.get(sourceId));
		} else {
			if (null != onBannerShowListener) {
				onBannerShowListener.onBannerError(-1, "adapter error");
			}
		}
	}

	/**
	 * Takes effect on the next native show, as long as that ad's template type is not -1.
	 */
	public void setCustomNativeView(CustomNoxNativeView customNativeView) {
		this.nativeView = customNativeView;
	}

	public void setBackgroundForNative(int backgroundDrawableId) {
		nativeBackgroundRes = backgroundDrawableId;
	}

	public void setBackgroundColorForNative(@ColorInt int color) {
		this.nativeBackgroundColor = color;
	}

	public void setNativeHeadlineTextColor(@ColorInt int color) {
		this.nativeHeadlineColor = color;
	}

	public void setNativeBodyTextColor(@ColorInt int color) {
		this.nativeBodyTextColor = color;
	}

	/**
	 * Added after the banner child so that it draws over the ad's top-left corner; errors while
	 * loading the drawable are only printed.
	 */
	public final void addAdFlag() {
		try {
			if (adFlagHidden) {
				return;
			}
			ImageView imageView = new ImageView(getContext());
			Drawable drawable = getResources().getDrawable(R.drawable.ad_oblique_flag_img);
			imageView.setBackground(drawable);
			LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(ALIGN_PARENT_LEFT);
			addView(imageView,params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True only when some part of the view is on screen, the view and all its ancestors are
	 * visible, and the screen is on and not sleeping; the refresh timer uses this to put off
	 * reloading a hidden banner.
	 */
	public final boolean isVisibleToUser() {
		Rect globalVisibleRect = new Rect();
		Rect localVisibleRect = new Rect();

		return getGlobalVisibleRect(globalVisibleRect) && getLocalVisibleRect(localVisibleRect) && isShown()
				&& getVisibility() == View.VISIBLE && ScreenUtils.isScreenOn(getContext())
				&& !ScreenUtils.isSleeping(getContext());
	}

	/**
	 * Only stored; it takes effect on the next show.
	 */
	public void hideAdFlag(boolean hide) {
		adFlagHidden = hide;
	}

	/**
	 * At most one timer runs at a time, because every new schedule and every release cancels the
	 * existing one first.
	 */
	public BannerCountDownTimer refreshTimer = null;

	/**
	 * Skipped for third-party ads and when the option is off; otherwise waits the configured
	 * number of seconds and then reloads the placement.
	 */
	public final void scheduleAutoRefresh(final String placementId, final OnBannerShowListener onBannerShowListener) {

	    if (thirdMediation) {
            Logger.log("banner auto refresh is not support for third mediation.");
            return;
        }

        boolean autoRefresh = Noxmobi.getInstance().getNoxmobiOptions().isBannerAutoRefresh();
        if (!autoRefresh) {
            Logger.log("banner auto refresh is turned off");
            return;
        }

        boolean isAutoRefresh = Noxmobi.getInstance().getNoxmobiOptions().isBannerAutoRefresh();
        long refreshInterval = Noxmobi.getInstance().getNoxmobiOptions().getBannerAutoRefreshIntervalSec();

        if (isAutoRefresh && refreshInterval > 0) {
            // Converts seconds to milliseconds, so 30 becomes 30000; the 1000 ms tick passed below
            // has no effect because onTick is empty.
            refreshInterval = refreshInterval * 1000;
            Logger.log("Banner will refresh after " + refreshInterval + "ms.");
            cancelAutoRefresh();
            refreshTimer = new BannerCountDownTimer(refreshInterval, 1000, placementId) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // If the view is visible and an ad is available, show requests a fresh ad,
                    // which destroys the current one and schedules the next timer. Otherwise the
                    // same interval starts again, so a hidden banner is checked once per interval.
                    if (isViewVisible(NoxBannerView.this)) {
                        Logger.log("banner is showing , ready to refresh.");
                        boolean available = Noxmobi.getInstance().hasAvailableAdSource(placementId);
                        if (available) {
                            show(placementId, onBannerShowListener);
                        } else {
                            Logger.log("banner is not available , will refresh next chance.");
                            retryAutoRefresh(NoxBannerView.this, placementId, onBannerShowListener);
                        }
                    } else {
                        Logger.log("banner is hidden , will refresh next chance.");
                        retryAutoRefresh(NoxBannerView.this, placementId, onBannerShowListener);
                    }
                }
            };

            refreshTimer.start();
        } else {
            Logger.log("banner auto refresh not support isAutoRefresh:" + isAutoRefresh + ",refreshInterval:" + refreshInterval);
        }
    }

    public final void cancelAutoRefresh() {
        Logger.log("ready to cancel banner auto refresh...");
        if (null != refreshTimer) {
            Logger.log("work for pid : " + refreshTimer.getBannerPlacementId() + ",cancel auto refresh");
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * A CountDownTimer that also records which placement it refreshes, for the log in
     * cancelAutoRefresh; its own callbacks do nothing, and the instance built in
     * scheduleAutoRefresh overrides them.
     */
    public static class BannerCountDownTimer extends CountDownTimer {
        public String placementId = null;

        public BannerCountDownTimer(long millisInFuture, long countDownInterval , String placementId) {
            super(millisInFuture, countDownInterval);

            this.placementId = placementId;
        }

        public String getBannerPlacementId() {
            return placementId;
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * These static accessors let the anonymous listener and timer classes reach the view through
     * an explicit reference.
     */
    public static NoxAd getCurrentAd(NoxBannerView noxBannerView) {
	    return noxBannerView.currentAd;
    }

    /**
     * Chooses the ad source by placement: first the remote-config special branch, then the SSP
     * strategy from CrazyCacheConfig.
     */
    public NoxAd getCurrentNoxAd (String placementId, int adCacheIndex) {
        String CurrentSSPStrategy = CrazyCacheConfig.getInstance().getSSPStrategy(placementId);
        // Placements on the special branch pull from the helper, and the cache index is ignored.
        if (ThirdSpecialMediationManager.getInstance().isThirdSpecialMediationBranch(placementId)) {
            thirdMediation = true;
            return ThirdSpecialMediationManagerHelper.getInstance().pullBannerAd(placementId);
        }

        if (CurrentSSPStrategy.equals("Noxmobi")) {
            String versionName = CrazyCacheConfig.getInstance().getStrategyVersion(placementId);
            // Only strategy version "2.0.0" pulls from SSPOptimizedRTManager; any other version
            // under the Noxmobi strategy falls through to null, which showAdInternal reports as
            // "no cache source".
            if (!TextUtils.isEmpty(versionName) && "2.0.0".equals(versionName)) {
                NoxAd currentAd = SSPOptimizedRTManager.getInstance().pullAd(placementId, adCacheIndex);
                if (null != currentAd) {
                    String currentAdUnitId = currentAd.getAdId();
                    boolean hit = false;
                    // Scans every shown ad for the same ad id, so the show-start event is logged
                    // only the first time an ad unit appears in this view since the last destroy.
                    for (int i = 0 ; i < shownAds.size() ; i ++) {
                        NoxAd shownAd = shownAds.get(i);
                        if (null != shownAd && TextUtils.equals(currentAdUnitId, shownAd.getAdId())) {
                            hit = true;
                        }
                    }
                    if (!hit) {
                        String sourceId;
                        String applicationId;
                        String sourceType;
                        if (currentAd instanceof NativeAd) {
                            sourceId = ((NativeAd) currentAd).getSourceId();
                            applicationId = ((NativeAd) currentAd).getAppId();
                            sourceType = ((NativeAd) currentAd).getNetworkSourceName();
                        } else if (currentAd instanceof BannerAd) {
                            sourceId = ((BannerAd) currentAd).getSourceId();
                            applicationId = ((BannerAd) currentAd).getAppId();
                            sourceType = ((BannerAd) currentAd).getNetworkSourceName();
                        } else {
                            // Ads that are neither native nor banner are returned without logging.
                            return currentAd;
                        }
                        int sSPOptimizedRTAdmobGoogleStrategy = SSPOptimizedRTManager.getInstance().getAdmobGoogleStrategy(placementId);
                        FirebaseLog.getInstance().trackSDKShowStartEvent(placementId, sourceId, applicationId, sourceType, sSPOptimizedRTAdmobGoogleStrategy);
                    }
                    return currentAd;
                }
                return currentAd;
            }
        } else {
            //3rd pull ad
            thirdMediation = true;
            // Third-party ads come from MediationManager's queue only when a fresh ad is
            // requested; any other cache index returns null.
            if (adCacheIndex == -1) {
                return MediationManager.getInstance().popBannerAd(placementId);
            }
        }
        return null;
    }

    public static boolean isThirdMediation (NoxBannerView noxBannerView) {
	    return noxBannerView.thirdMediation;
    }

    public static boolean isViewVisible (NoxBannerView noxBannerView) {
	    return noxBannerView.isVisibleToUser();
    }

    public static void retryAutoRefresh (NoxBannerView noxBannerView, String placementId, OnBannerShowListener bannerShowListener) {
        noxBannerView.scheduleAutoRefresh(placementId, bannerShowListener);
    }

}
