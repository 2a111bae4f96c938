/*
 * Binds one store product (music or other shop item) with its image, name and a price or unlocked
 * button. The constructor fixes shop type, login state and VIP unlock once. Each bind then decides
 * published vs unpublished and purchased vs not. Purchase status comes from the product's own flag
 * when logged in or for ProductInfo, from ShellCenter local records otherwise, and a VIP unlock
 * overrides both. The isBgm flag picks which image view and layout block are shown.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.ralrilor.app.noxocean.Common.Const;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.Common.network.beans.Lang;
import com.ralrilor.app.noxocean.Common.network.beans.ProductInfo;
import com.ralrilor.app.noxocean.Common.network.beans.StoreProduct;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.ItemMusicBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;
import com.ralrilor.app.noxocean.ui.utils.LangUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;
import com.ralrilor.app.noxocean.ui.utils.VIPUserCenter;

import java.util.List;

/**
 * 音乐的Cell
 */
public class MusicCell implements ICell<StoreProduct, ItemMusicBinding> {

    /**
     * Used as the Glide lifecycle owner for image loads.
     */
    public Fragment fragment;
    /**
     * Read once in the constructor, so a login after the cell is created is not seen by later
     * binds.
     */
    public boolean loggedIn;
    public boolean isBgm;
    public String shopType;
    public boolean vipUnlocked;

    public MusicCell(Fragment fragment, String shopType) {
        this.fragment = fragment;
        this.shopType = shopType;

        // BGM items show their art inside the music include; other types use the plain image view.
        isBgm = TextUtils.equals(shopType, "SHOP_BGM");
        loggedIn = TokenUtil.isLoginAndTokenExist();  //是否已经登陆
        // VIP unlock applies only to the SHOP_BGM and SHOP_SMALL_FISH_BUTTON shop types, and only
        // if VIP was enabled when the cell was built.
        vipUnlocked = (isBgm || TextUtils.equals(shopType, "SHOP_SMALL_FISH_BUTTON")) && VIPUserCenter.isVIPEnable();  //vip有效时直接解锁
    }

    @Override
    public void bindViewHolder(final int position, final ComnHolder<ItemMusicBinding> holder, final ComnAdapter<StoreProduct> adapter) {
        final StoreProduct data = adapter.getData(position);
        if (data == null)
            return;
        int publishStatus = data.getProductPublishStatus();
        // A status of 0 means unpublished; any other value counts as published.
        boolean isPublished = publishStatus != 0;
        if (!isPublished) {
            (isBgm ? holder.binding.includeMusic.ivThumb : holder.binding.ivImage).setImageResource(R.drawable.locked);
            holder.binding.includeMusic.ivMusicControl.setVisibility(View.INVISIBLE);
            holder.binding.tvName.setText(data.getProductNameTrans());
            holder.binding.dtvAction.setEnabled(false);
            holder.binding.dtvAction.setHtml(ResourceUtil.getString(R.string.un_published));
            holder.binding.tvName.setText(R.string.coming_soon);
        } else {
            // Selected only when the adapter's selected item is this same object (reference
            // comparison).
            holder.binding.includeMusic.ivMusicControl.setSelected(adapter.getSelectOne() == data);
            holder.binding.includeMusic.ivMusicControl.setVisibility(View.VISIBLE);
            //加载图片
            ImageView targetView = isBgm ? holder.binding.includeMusic.ivThumb : holder.binding.ivImage;
            // The config version is passed as a string along with the cover URL.
            GlideUtil.load(Glide.with(fragment), targetView, data.getProductCoverPhoto(), String.valueOf(data.getConfigVersion()));

            //加载名称
            if (data.getProductNameTrans() != null) {
                // The ready translated name comes first. A ProductInfo falls back to picking from
                // its translation list through LangUtil.
                holder.binding.tvName.setText(data.getProductNameTrans());
            } else if (data instanceof ProductInfo && ((ProductInfo) data).getProductTranslationName() != null) {
                List<Lang> langs = ((ProductInfo) data).getProductTranslationName();
                holder.binding.tvName.setText(LangUtil.getLang(langs));
            }

            //价格按钮设置
            //是否购买
            boolean hasShopped;
            // The server's purchased flag is used when logged in or for ProductInfo. Otherwise the
            // local ShellCenter record for this shop type and config id decides.
            if (loggedIn || data instanceof ProductInfo) {
                //已经登录的 则通过数据本身标记取得, 登录了之后，走接口
                hasShopped = data.getAlreadyPurchased();
            } else {//若是未登陆则走本地数据
                hasShopped = ShellCenter.isPurched(shopType, data.getConfigId());
            }

            // An active VIP unlock shows every item as unlocked whatever the purchase data says.
            hasShopped = vipUnlocked ? true : hasShopped;  //vip有效的情况下，也显示已经解锁
            if (hasShopped) {
                holder.binding.dtvAction.setEnabled(false);
                holder.itemView.setEnabled(false);
                holder.binding.dtvAction.setHtml(ResourceUtil.getString(R.string.has_unlocked));
            } else {
                holder.binding.dtvAction.setEnabled(true);
                holder.itemView.setEnabled(true);
                holder.binding.dtvAction.setHtml(String.format(Const.extra.HTML_IMAGE_SHELL, data.getPointAmount()), 1.5f);
                // The price button click is registered only while the item is not yet owned.
                holder.addOnClickListener(R.id.dtv_action);
            }
            // The thumbnail click is registered for every published item, owned or not.
            holder.addOnClickListener(R.id.iv_thumb);
            holder.binding.includeMusic.getRoot().setVisibility(isBgm ? View.VISIBLE : View.INVISIBLE);
            holder.binding.ivImage.setVisibility(isBgm ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public boolean isCurType(int position, ComnAdapter<StoreProduct> adapter) {
        return true;
    }

}
