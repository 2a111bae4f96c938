/*
 * Binds the item_asset_flow layout, a ConstraintLayout root holding six TextViews, to final
 * fields. inflate creates the tree and delegates to bind. bind looks up tv_order_num,
 * tv_pay_price, tv_pay_status, tv_pay_type, tv_time and tv_title in that order. The first ID it
 * cannot resolve aborts the search, and a NullPointerException names that field. All six fields
 * share the TextView type, so only the IDs in bind decide which text view backs which field.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

@SuppressWarnings("CanBeFinal")
public final class ItemAssetFlowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the six text views in the same order as bind passes them, so reordering parameters here
   * silently swaps which view each field holds.
   */
  public ItemAssetFlowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvOrderNum,
      @NonNull TextView tvPayPrice, @NonNull TextView tvPayStatus, @NonNull TextView tvPayType,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvOrderNum = tvOrderNum;
    this.tvPayPrice = tvPayPrice;
    this.tvPayStatus = tvPayStatus;
    this.tvPayType = tvPayType;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params at this step; the conditional addView performs the
    // attach and fails on a null parent.
    View root = inflater.inflate(R.layout.item_asset_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetFlowBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      TextView tvOrderNum = rootView.findViewById(R.id.tv_order_num);
      if (tvOrderNum == null) {
        missingId = "tvOrderNum";
        break missingId;
      }
      TextView tvPayPrice = rootView.findViewById(R.id.tv_pay_price);
      if (tvPayPrice == null) {
        missingId = "tvPayPrice";
        break missingId;
      }
      TextView tvPayStatus = rootView.findViewById(R.id.tv_pay_status);
      if (tvPayStatus == null) {
        missingId = "tvPayStatus";
        break missingId;
      }
      // Example: with tv_pay_type absent, the first three lookups succeed and this one breaks out,
      // so the message ends with tvPayType and tv_time and tv_title are never searched.
      TextView tvPayType = rootView.findViewById(R.id.tv_pay_type);
      if (tvPayType == null) {
        missingId = "tvPayType";
        break missingId;
      }
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        missingId = "tvTime";
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }
      // Reached only when every lookup succeeds; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemAssetFlowBinding((ConstraintLayout) rootView, tvOrderNum, tvPayPrice,
          tvPayStatus, tvPayType, tvTime, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
