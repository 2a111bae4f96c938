/*
 * Gives typed access to the five views of the item_vip layout, whose root is a CardView. Inflation
 * always goes through bind, which looks up the children in a fixed order, and a binding is only
 * built when all five are found.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.MarqueeTextView;

public final class ItemVipBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final MarqueeTextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvUnit;

  public ItemVipBinding(@NonNull CardView rootView, @NonNull LinearLayout llBg,
      @NonNull MarqueeTextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvTop,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvTop = tvTop;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout attributes produce no layout params, so the container it
   * is later added to supplies its own.
   */
  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is always false in the inflate call, so the root's layout params come from the parent
   * but adding is done here. A true flag with a null parent fails at addView.
   */
  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block turns any failed lookup into a jump to the throw below, carrying the name
    // of the first view that was not found. For example, when llBg and tvName exist but tv_price
    // does not, the message ends in "tvPrice".
    missingId: {
      missingId = "llBg";
      LinearLayout llBg = rootView.findViewById(R.id.ll_bg);
      if (llBg == null) {
        break missingId;
      }

      missingId = "tvName";
      // The found view is assigned to MarqueeTextView without a check, so the view under tv_name
      // must be that type or a subclass of it.
      MarqueeTextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      missingId = "tvTop";
      TextView tvTop = rootView.findViewById(R.id.tv_top);
      if (tvTop == null) {
        break missingId;
      }

      missingId = "tvUnit";
      TextView tvUnit = rootView.findViewById(R.id.tv_unit);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root must be a CardView for the cast to
      // pass.
      return new ItemVipBinding((CardView) rootView, llBg, tvName, tvPrice, tvTop, tvUnit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
