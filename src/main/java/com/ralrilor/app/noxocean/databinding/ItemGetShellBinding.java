/*
 * Inflates or wraps the item_get_shell layout, a CardView root holding an image, a CountdownView,
 * a MarqueeTextView and four plain text views, and keeps typed references to all seven children.
 * Both inflate overloads pass through bind, which looks the children up by ID in the order they
 * are declared and builds the binding only if all are present. The first missing child stops the
 * lookup and is named in a NullPointerException, so a layout change that drops or renames one of
 * these IDs fails at bind time.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.CountdownView;
import com.ralrilor.app.noxocean.ui.views.MarqueeTextView;

public final class ItemGetShellBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Typed as the app's CountdownView, so the view with ID tv_action must be of that class or the
   * cast in bind throws a ClassCastException.
   */
  @NonNull
  public final CountdownView tvAction;

  @NonNull
  public final TextView tvDaily;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final MarqueeTextView tvName;

  @NonNull
  public final TextView tvRecomn;

  @NonNull
  public final TextView tvSize;

  public ItemGetShellBinding(@NonNull CardView rootView, @NonNull ImageView ivThumb,
      @NonNull CountdownView tvAction, @NonNull TextView tvDaily, @NonNull TextView tvDesc,
      @NonNull MarqueeTextView tvName, @NonNull TextView tvRecomn, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvAction = tvAction;
    this.tvDaily = tvDaily;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvRecomn = tvRecomn;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGetShellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGetShellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params here; attachToParent set to true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_get_shell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGetShellBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Any null lookup jumps straight to the throw with missingId naming that view; for instance, a
    // missing tv_recomn leaves missingId as "tvRecomn" and skips the tvSize lookup.
    missingId: {
      missingId = "ivThumb";
      ImageView ivThumb = (ImageView) rootView.findViewById(R.id.iv_thumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingId = "tvAction";
      CountdownView tvAction = (CountdownView) rootView.findViewById(R.id.tv_action);
      if (tvAction == null) {
        break missingId;
      }

      missingId = "tvDaily";
      TextView tvDaily = (TextView) rootView.findViewById(R.id.tv_daily);
      if (tvDaily == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = (TextView) rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvName";
      MarqueeTextView tvName = (MarqueeTextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvRecomn";
      TextView tvRecomn = (TextView) rootView.findViewById(R.id.tv_recomn);
      if (tvRecomn == null) {
        break missingId;
      }

      missingId = "tvSize";
      TextView tvSize = (TextView) rootView.findViewById(R.id.tv_size);
      if (tvSize == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a CardView.
      return new ItemGetShellBinding((CardView) rootView, ivThumb, tvAction, tvDaily, tvDesc, tvName,
          tvRecomn, tvSize);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
