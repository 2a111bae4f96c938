/*
 * A full-screen pager that shows one store product at a time from datas at index pos, with left
 * and right arrows to step between products. Each arrow tap clamps pos and calls load. load
 * redraws the arrow visibility, cover, name, description, up to four building photos and the
 * action button state for the current product. Purchase state comes from the local ShellCenter
 * record when the user is logged out and the product is not a ProductInfo; otherwise it comes from
 * the product's own flag. Tapping the root view or the action button only dismisses the dialog.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.ralrilor.app.noxocean.Common.Const;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.Common.network.beans.ProductInfo;
import com.ralrilor.app.noxocean.Common.network.beans.StoreProduct;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogStoreBuildingBinding;
import com.ralrilor.app.noxocean.ui.adapters.StoreBuildingCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;
import com.ralrilor.app.noxocean.ui.utils.StatusBarCompat;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class StoreBuildingDialog extends FullScreenDialog<DialogStoreBuildingBinding> implements View.OnClickListener {
    public List<StoreProduct> datas;
    /**
     * The index into datas of the product being shown. The arrow handlers keep it within 0 to size
     * minus 1.
     */
    public int pos;
    public StoreProduct product;
    public StoreBuildingCell cell;
    public ComnAdapter<StoreProduct.PicCodeAndUrl> adapter;
    public String type;
    /**
     * Captured once at construction and not refreshed while the dialog is open.
     */
    public boolean isLogin;

    public StoreBuildingDialog(Context context, List<StoreProduct> datas, int pos, String type) {
        super(context);
        this.datas = datas;
        this.pos = pos;
        this.type = type;
        isLogin = TokenUtil.isLoginAndTokenExist();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.expendStatusBarHeight(binding.ctTitle);
        binding.ctTitle.getHeadLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        getWindow().setDimAmount(0.8f);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setJustifyContent(JustifyContent.SPACE_AROUND);
        // llRoot and htvAction both route to onClick, which only dismisses.
        binding.llRoot.setOnClickListener(this);
        binding.rvList.setLayoutManager(layoutManager);
        adapter = new ComnAdapter<StoreProduct.PicCodeAndUrl>() {
            @Override
            public int getItemCount() {
                // Caps the grid at four photos. For example, 6 photos show 4 and 2 photos show 2.
                return Math.min(4, super.getItemCount());
            }
        }.registCell(cell = new StoreBuildingCell());
        binding.rvList.setAdapter(adapter);
        binding.htvAction.setOnClickListener(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left: {
                        pos--;
                        // Clamps at the first product, so a tap at pos 0 leaves it at 0.
                        if (pos < 0) {
                            pos = 0;
                        }
                        load();
                        break;
                    }
                    case R.id.iv_right: {
                        pos++;
                        // Clamps at the last product. With 3 products, pos stays at 2. With an
                        // empty list, pos becomes -1, which getProduct treats as having no
                        // product.
                        if (pos > datas.size() - 1) {
                            pos = datas.size() - 1;
                        }
                        load();
                        break;
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        binding.ivLeft.setOnClickListener(listener);
        binding.ivRight.setOnClickListener(listener);
        load();
    }

    /**
     * Any exception from the lookup, such as an index out of range, gives null, and load then
     * leaves the content views as they are.
     */
    private StoreProduct getProduct() {
        StoreProduct product = null;
        try {
            product = datas.get(pos);
        } catch (Exception e) {
            // out of range or no data: no product
        }
        return product;
    }

    private void load() {
        // For example, with 3 products, pos 0 hides the left arrow and shows the right one, and
        // pos 2 shows the left arrow and hides the right one.
        binding.ivLeft.setVisibility(pos <= 0 ? View.INVISIBLE : View.VISIBLE);
        binding.ivRight.setVisibility(pos < datas.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        product = getProduct();
        if (product != null) {
            // The config version, as a string, is passed both to the cell as its key and to the
            // cover image load.
            cell.setKey(product.getConfigVersion() + "");
            GlideUtil.load(binding.ivImage, product.getProductCoverPhoto(), product.getConfigVersion() + "");
            binding.tvName.setText(product.getProductNameTrans());
            binding.tvDesc.setText(product.getProductDescTrans());
            adapter.setDatas(product.getProductBuildingPhotos());
            // Logged-out users with a non-ProductInfo product get their purchase state from
            // ShellCenter by type and config id. In every other case the product's own
            // getAlreadyPurchased is used.
            final boolean purched = (!isLogin && !(product instanceof ProductInfo)) ? ShellCenter.isPurched(type, product.getConfigId()) : product.getAlreadyPurchased();
            // A purchased product shows a disabled "unlocked" label; otherwise the price is
            // formatted into the button's HTML template.
            if (purched) {
                binding.htvAction.setEnabled(false);
                binding.htvAction.setHtml(ResourceUtil.getString(R.string.has_unlocked));
            } else {
                binding.htvAction.setEnabled(true);
                binding.htvAction.setHtml(String.format(Const.extra.HTML_IMAGE_SHELL, product.getPointAmount()), 1.5f);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
