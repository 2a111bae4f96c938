/*
 * Binds mode options into rows of name, description, selection marker and a rounded colored icon
 * tile inside a mode selection dialog. One description resource, comn_deep_hint_info, is handled
 * specially. For it, buildDescription formats the text around the white-filter name and turns that
 * name into a colored link. Tapping the link calls SettingFragment.checkAndGoWhiteSetting and then
 * dismisses the dialog passed in at construction.
 */
package com.ralrilor.app.noxocean.ui.adapters;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.IncludeSelectModeBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.dialogs.SelectModeDialog;
import com.ralrilor.app.noxocean.ui.home.SelectModeBean;
import com.ralrilor.app.noxocean.ui.setting.SettingFragment;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

public class SelectModeCell implements ICell<SelectModeBean, IncludeSelectModeBinding> {
    public final SelectModeDialog dialog;

    public SelectModeCell(SelectModeDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Static accessor the anonymous span uses to reach the enclosing cell's dialog.
     */
    public static SelectModeDialog getDialog(SelectModeCell cell) {
        return cell.dialog;
    }

    @Override
    public void bindViewHolder(int position, ComnHolder<IncludeSelectModeBinding> holder, ComnAdapter<SelectModeBean> adapter) {
        SelectModeBean bean = adapter.getData(position);
        holder.binding.tvModeName.setText(bean.getName());
        if (bean.getDesc() == R.string.comn_deep_hint_info) {
            holder.binding.tvModeHint.setText(buildDescription(bean.getDesc()));
            // LinkMovementMethod lets the TextView pass taps to the ClickableSpan; without it the
            // link text does not respond.
            holder.binding.tvModeHint.setMovementMethod(LinkMovementMethod.getInstance());
            holder.addOnClickListener(R.id.tv_mode_hint);
        } else {
            holder.binding.tvModeHint.setText(bean.getDesc());
        }
        // Selection is compared by reference, so the selected bean must be the same instance the
        // adapter holds.
        holder.binding.ivSelect.setVisibility(bean == adapter.getSelectOne() ? View.VISIBLE : View.INVISIBLE);
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        // Eight equal values give all four corners the same x and y radius. The drawable is
        // rebuilt on each bind with the bean's background color.
        shapeDrawable.setShape(new RoundRectShape(new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, null, null));
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);// 画背景
        shapeDrawable.getPaint().setColor(holder.mContext.getResources().getColor(bean.getBgColor()));
        holder.binding.ivIcon.setBackground(shapeDrawable);
        GlideUtil.load(holder.binding.ivIcon, bean.getDrawId());
    }

    @Override
    public boolean isCurType(int position, ComnAdapter<SelectModeBean> adapter) {
        return true;
    }

    /**
     * Corner radius of the icon tile, read from the 44pt dimension when the cell is created.
     */
    public float radius = ResourceUtil.getDimension(R.dimen._44pt);

    /**
     * Fills the format argument with the white-filter name, then spans its first occurrence. For
     * example, a 9-character name found at index 4 covers 4 to 13. If the name is absent, indexOf
     * gives -1 and the span starts at 0. Any exception is printed and null is returned, and the
     * caller passes that null to setText.
     */
    public final SpannableString buildDescription(@StringRes int desRes) {
        SpannableString result = null;
        try {
            String appWhiteFilter = ResourceUtil.getString(R.string.app_white_filter);
            String str = ResourceUtil.getString(desRes, appWhiteFilter);
            int nameStart = Math.max(0, str.indexOf(appWhiteFilter));
            int nameEnd = nameStart + appWhiteFilter.length();
            result = new SpannableString(str);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    SettingFragment.checkAndGoWhiteSetting();
                    getDialog(SelectModeCell.this).dismiss();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                }
            };
            result.setSpan(clickableSpan, nameStart, nameEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            result.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_comn_bg)), nameStart, nameEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
        return result;
    }
}
