/*
 * Shows one store category as a three-column product grid, picked by the "store_key" argument and,
 * for the building category, by a focus mode switched through a three-tab strip. Products are
 * requested from StoreViewModel and arrive as a (key, list) pair that productObserver matches
 * against storeKey. Purchase results arrive on buyData and mark the matching cell as owned. A tap
 * opens the building dialog or the shopping dialog, and a confirmed exchange calls buyProduct,
 * whose result returns through buyData. On the "SHOP_BGM" page a thumbnail tap previews audio
 * through MediaControl, and the adapter's selected item is the only playback state.
 */
package com.ralrilor.app.noxocean.ui.store;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lzx.starrysky.control.OnPlayerEventListener;
import com.lzx.starrysky.provider.SongInfo;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.network.beans.ProductInfo;
import com.ralrilor.app.noxocean.Common.network.beans.StoreProduct;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.WrapTabRecycleviewBinding;
import com.ralrilor.app.noxocean.ui.adapters.MusicCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.base.BaseViewModel;
import com.ralrilor.app.noxocean.ui.dialogs.StoreBuildingDialog;
import com.ralrilor.app.noxocean.ui.dialogs.StoreShoppingDialog;
import com.ralrilor.app.noxocean.ui.dialogs.SwitchBuildingHintDialog;
import com.ralrilor.app.noxocean.ui.feature.GetShellFragment;
import com.ralrilor.app.noxocean.ui.focusing.MediaControl;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.noxocean.ui.utils.DrawableCreater;
import com.ralrilor.app.noxocean.ui.utils.OnPlayEventStatusWrapper;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.views.tabs.NoxPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class MusicFragment extends BaseFragment<WrapTabRecycleviewBinding> {
    /**
     * Created in onViewCreated and null before that, which both the buyData observer and
     * playProductAt check.
     */
    public ComnAdapter<StoreProduct> adapter;
    public String storeKey;
    public StoreViewModel storeViewModel;
    /**
     * Null for pages without the tab strip; on the building page a newly picked tab overwrites it,
     * and loadProducts and the buyData match both read the current value.
     */
    public String focusMode;

    /**
     * Returns null when there is no parent or the parent is not a StoreFragment, so callers must
     * check the result.
     */
    public StoreFragment getStorePage() {
        Fragment page = getParentFragment();
        if (page instanceof StoreFragment) {
            return (StoreFragment) page;
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no view model comes back, the arguments are never read and nothing is observed, so
        // storeKey and focusMode stay null and loadProducts does nothing.
        storeViewModel = BaseViewModel.getViewModel(StoreViewModel.class);
        if (storeViewModel != null) {
            storeKey = getArguments() != null ? getArguments().getString("store_key") : null;
            focusMode = getArguments() != null ? getArguments().getString("focus_mode") : null;
            // Only the background-music page listens for player events; onDestroy removes the
            // listener for every page.
            if (storeKey != null && isBgmPage()) {
                MediaControl.addPlayerEventListener(playerEventListener);
            }
            // The fragment itself is the owner, so this observer follows the fragment's whole
            // life, not just its view's.
            storeViewModel.buyData.observe(this, new Observer<ProductInfo>() {
                @Override
                public void onChanged(ProductInfo productInfo) {
                    // Both keys must match. Pages without a focus mode have focusMode null, and
                    // TextUtils.equals(null, null) is true, so on those pages the product's third
                    // type must also be null.
                    if (null != productInfo && TextUtils.equals(productInfo.getConfigType2nd(), storeKey)
                            && TextUtils.equals(productInfo.getConfigType3rd(), focusMode)) {
                        if (adapter != null) {
                            // Looks the purchased item up by equality in the shown list; -1 means
                            // it is not on this page, and then only the hint below runs.
                            int indexOf = adapter.getDatas().indexOf(productInfo);
                            if (indexOf >= 0) {
                                adapter.getDatas().get(indexOf).setAlreadyPurchased(true);
                                adapter.notifyItemChanged(indexOf);
                            }
                        }
                        // Runs for every matching purchase, even when the adapter is missing or
                        // the item was not found.
                        showSwitchBuildingHint();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaControl.removePlayerEventListener(playerEventListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // StoreFragment's pager resumes only the current page, so swiping away pauses this one,
        // and the running preview is stopped and deselected.
        if (isBgmPage() && MediaControl.isPlaying()) {
            // -1 asks for no selection; playProductAt stops playback whenever the adapter returns
            // no product.
            playProductAt(-1);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the adapter exists. A tab that it preselects already calls loadProducts, and
        // the call at the end of this method then requests again.
        setupTabs();
        binding.rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter field is assigned inside this call so that the click listener below can read
        // it.
        binding.rvList.setAdapter(
                adapter = new ComnAdapter<StoreProduct>()
                        .registCell(new MusicCell(this, storeKey))
                        .setOnItemViewClickListener(new OnItemViewClickListener() {
                            @Override
                            public void onViewClick(View view, int position, ComnHolder holder) {
                                StoreProduct product = adapter.getData(position);
                                // Either the action button or the cell itself starts a purchase,
                                // but only for items not yet owned, and ClickUtil drops repeated
                                // taps on the same view id.
                                if (view.getId() == R.id.dtv_action || view == holder.itemView) {
                                    if (!product.getAlreadyPurchased() && !ClickUtil.isFastClick(view.getId())) {
                                        // The building store opens a dialog over the whole list,
                                        // starting at the tapped position; other stores go
                                        // straight to the shopping dialog.
                                        if (TextUtils.equals(storeKey, "SHOP_CORAL_BUILDING")) {
                                            showStoreBuildingDialog(adapter.getDatas(), position);
                                        } else {
                                            showShoppingDialog(product);
                                        }
                                    }
                                } else if (view.getId() == R.id.iv_thumb) {
                                    // Compared by reference: tapping the item already selected
                                    // stops the preview, and tapping any other item switches the
                                    // preview to it.
                                    if (adapter.getSelectOne() == product) {
                                        playProductAt(-1);
                                    } else {
                                        playProductAt(position);
                                    }
                                }
                            }
                        })
        );
        if (null != storeViewModel) {
            // productObserver hides the loading state that loadProducts shows, but only for a list
            // whose key equals storeKey.
            storeViewModel.getProductData().observe(this, productObserver);
        }
        loadProducts();
    }

    public final void setupTabs() {
        // Only pages given a focus mode argument get the tab strip; StoreFragment passes one only
        // to its page at position 2.
        if (focusMode != null) {
            binding.tab.setVisibility(View.VISIBLE);
            final String[] titles = new String[]{ResourceUtil.getString(R.string.comn_mode), ResourceUtil.getString(R.string.deep_mode), ResourceUtil.getString(R.string.limit_mode)};
            CommonNavigator navigator = new CommonNavigator(mActivity) {
                // Starts at 0, matching the first tab, so selecting tab 0 before any other tab
                // does not reload.
                public int currentPage;

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    if (currentPage != position) {
                        currentPage = position;
                        // Maps the tab index to the focus mode sent with the product request; e.g.
                        // tab 2 sets the limit mode, and loadProducts then asks for that list.
                        if (position == 0) {
                            focusMode = "SHOP_CORAL_BUILDING_COMMON_MODE";
                        } else if (position == 1) {
                            focusMode = "SHOP_CORAL_BUILDING_DEEP_MODE";
                        } else if (position == 2) {
                            focusMode = "SHOP_CORAL_BUILDING_LIMIT_MODE";
                        }
                        loadProducts();
                    }
                }
            };
            navigator.setAdjustMode(true);
            navigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return titles.length;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    NoxPagerTitleView titleView = new NoxPagerTitleView(context) {
                        @Override
                        public void onSelected(int index, int totalCount) {
                            // The selected tab gets a rounded background whose radius is half its
                            // measured height.
                            setBackground(DrawableCreater.getRadiusDraw(ResourceUtil.getColor(R.color.color_comn_bg), getMeasuredHeight() / 2));
                        }

                        @Override
                        public void onDeselected(int index, int totalCount) {
                            setBackground(null);
                        }
                    };
                    titleView.setPadding(ResourceUtil.getDimension(R.dimen._15pt), ResourceUtil.getDimension(R.dimen._6pt), ResourceUtil.getDimension(R.dimen._15pt), ResourceUtil.getDimension(R.dimen._6pt));
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                    titleView.setText(titles[index]);
                    titleView.setTextColor(ResourceUtil.getColor(R.color.color_888888));
                    titleView.setNormalColor(ResourceUtil.getColor(R.color.color_888888));
                    titleView.setSelectedColor(ResourceUtil.getColor(R.color.white));
                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // No pager is bound to this strip, so a tap drives the navigator
                            // directly, which changes focusMode and reloads.
                            navigator.onPageSelected(index);
                        }
                    });
                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    return null;
                }
            });
            binding.tab.setNavigator(navigator);
            // The indicator hands the index to the navigator's onPageSelected above. The common
            // mode keeps tab 0, the limit mode selects 2, and any other value selects 1, whose
            // handler then replaces focusMode with the deep mode; e.g. "SHOP_CORAL_BUILDING" ends
            // up as "SHOP_CORAL_BUILDING_DEEP_MODE".
            if (!TextUtils.equals(focusMode, "SHOP_CORAL_BUILDING_COMMON_MODE")) {
                if (TextUtils.equals(focusMode, "SHOP_CORAL_BUILDING_LIMIT_MODE")) {
                    binding.tab.onPageSelected(2);
                } else {
                    binding.tab.onPageSelected(1);
                }
            }
        }
    }

    public final boolean isBgmPage() {
        return TextUtils.equals(storeKey, "SHOP_BGM");
    }

    /**
     * Shows the activity's loading state before the request; only productObserver hides it, and
     * only when a list for this key arrives.
     */
    public final void loadProducts() {
        if (storeViewModel != null) {
            mActivity.show();
            storeViewModel.getProductList(storeKey, focusMode);
        }
    }

    public final void showStoreBuildingDialog(List<StoreProduct> data, int defaultIndex) {
        if (data != null) {
            new StoreBuildingDialog(getContext(), data, defaultIndex, storeKey) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    int id = v.getId();
                    if (id == R.id.htv_action) {
                        // Hands on the dialog's own product field, not the product at
                        // defaultIndex.
                        showShoppingDialog(product);
                    }
                }
            }.show();
        }
    }

    public final void showShoppingDialog(StoreProduct product) {
        if (null != product && null != getActivity()) {
            new StoreShoppingDialog(getActivity(), product) {
                @Override
                public void handle(boolean exchange) {
                    super.handle(exchange);
                    if (exchange) {
                        if (storeViewModel != null) {
                            storeViewModel.buyProduct(product.getConfigId(), storeKey);
                        }
                    } else {
                        GetShellFragment.switchMe();
                    }
                }
            }.show();
        }
    }

    public final void showSwitchBuildingHint() {
        // Only the building and small-fish stores have a switch hint, and each has its own stored
        // flag, so turning one off leaves the other showing.
        boolean isBuilding = TextUtils.equals(storeKey, "SHOP_CORAL_BUILDING");
        boolean isFishType = TextUtils.equals(storeKey, "SHOP_SMALL_FISH_BUTTON");
        if (isBuilding || isFishType) {
            final String key = isBuilding ? "switch_building" : "switch_fish";
            // Once the flag is stored, the dialog never appears again for that store.
            if (!ConfigM.getBoolean(key)) {
                new SwitchBuildingHintDialog(getContext()) {
                    @Override
                    public void onCreate(Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        if (isFishType) {
                            binding.tvTitleInfo.setText(R.string.switch_fish_hint);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        // The flag is saved only if the check box is on when a click reaches the
                        // dialog; otherwise the hint shows again after the next matching purchase.
                        if (binding.srbButton.isChecked()) {
                            ConfigM.put(key, true);
                        }
                    }
                }.show();
            }
        }
    }

    public final void playProductAt(int index) {
        // Does nothing outside the background-music page or before the adapter exists.
        if (isBgmPage() && null != adapter) {
            // selectOne changes the adapter's selection and returns the chosen product, if any;
            // that product's audio is then played through startOnes.
            StoreProduct product = adapter.selectOne(index);
            if (null != product) {
                MediaControl.startOnes(product.getProductBGMAudio());
            } else {
                MediaControl.stop();
            }
        }
    }

    public OnPlayerEventListener playerEventListener = new OnPlayEventStatusWrapper() {
        @Override
        public void onPlayCompletion(SongInfo songInfo) {
            super.onPlayCompletion(songInfo);
            // When a preview ends by itself, the selection is cleared and playback is stopped.
            playProductAt(-1);
        }
    };

    /**
     * Declared as a raw Observer, but it receives (key, list) pairs; lists for other keys are
     * ignored and leave the loading state as it is.
     */
    public Observer productObserver = new Observer<Pair<String, List<StoreProduct>>>() {
        @Override
        public void onChanged(Pair<String, List<StoreProduct>> pair) {
            if (null != pair && TextUtils.equals(pair.first, storeKey)) {
                mActivity.hide();
                adapter.setDatas(pair.second);
            }
        }
    };
}
