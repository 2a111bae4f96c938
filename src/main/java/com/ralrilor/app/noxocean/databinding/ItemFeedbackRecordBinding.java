/*
 * Binds the item_feedback_record layout, a LinearLayout root holding two child views, question and
 * response, each wrapped in its own WrapFeedbackCardBinding. bind finds each child by ID and
 * throws naming it if absent. Otherwise it hands the child to WrapFeedbackCardBinding.bind before
 * moving on, so the record binding is built from two nested bindings rather than from plain views.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class ItemFeedbackRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WrapFeedbackCardBinding question;

  @NonNull
  public final WrapFeedbackCardBinding response;

  public ItemFeedbackRecordBinding(@NonNull LinearLayout rootView,
      @NonNull WrapFeedbackCardBinding question, @NonNull WrapFeedbackCardBinding response) {
    this.rootView = rootView;
    this.question = question;
    this.response = response;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackRecordBinding bind(@NonNull View rootView) {
    // The name of the first missing child view ends up in the exception message.
    String missingId;
    missingId: {
      // missingId covers only this method's two lookups. It names question or response, never a
      // view inside either card.
      missingId = "question";
      View question = rootView.findViewById(R.id.question);
      if (question == null) {
        break missingId;
      }
      // The nested bind runs before response is looked up. It is therefore called even when
      // response turns out to be missing and the method then throws.
      WrapFeedbackCardBinding binding_question = WrapFeedbackCardBinding.bind(question);

      missingId = "response";
      View response = rootView.findViewById(R.id.response);
      if (response == null) {
        break missingId;
      }
      WrapFeedbackCardBinding binding_response = WrapFeedbackCardBinding.bind(response);

      return new ItemFeedbackRecordBinding((LinearLayout) rootView, binding_question,
          binding_response);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
