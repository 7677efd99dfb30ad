/*
 * Wraps a reward transaction row and gives typed access to its amount, codes and two discount-code
 * text views, plus its root. inflate creates the row unattached and adds it to the parent only on
 * request. bind then resolves the four children by id in a fixed order, stops at the first absent
 * one and throws a NullPointerException naming it. The root ConstraintLayout is returned both by
 * getRoot and as rewardsRow.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lushlilyboutique.R;
import com.qualaro.widget.other.FontTextView;

public final class TemplateRewardTransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FontTextView amountText;

  @NonNull
  public final FontTextView cancelDiscountCodeTextview;

  @NonNull
  public final FontTextView codesText;

  @NonNull
  public final FontTextView copyDiscountCodeTextview;

  @NonNull
  public final ConstraintLayout rewardsRow;

  private TemplateRewardTransactionHistoryBinding(@NonNull ConstraintLayout root,
      @NonNull FontTextView amountText, @NonNull FontTextView cancelDiscountCodeTextview,
      @NonNull FontTextView codesText, @NonNull FontTextView copyDiscountCodeTextview,
      @NonNull ConstraintLayout rewardsRow) {
    this.root = root;
    this.amountText = amountText;
    this.cancelDiscountCodeTextview = cancelDiscountCodeTextview;
    this.codesText = codesText;
    this.copyDiscountCodeTextview = copyDiscountCodeTextview;
    this.rewardsRow = rewardsRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TemplateRewardTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind gets the row itself. If attachToParent is true, a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.template_reward_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateRewardTransactionHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that after a break it names the view that was not
    // found. The lookups run in order: amountText, cancelDiscountCodeTextview, codes_text,
    // copyDiscountCodeTextview.
    missingId: {
      id = R.id.amountText;
      FontTextView amountText = ViewBindings.findChildViewById(rootView, R.id.amountText);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.cancelDiscountCodeTextview;
      FontTextView cancelDiscountCodeTextview = ViewBindings.findChildViewById(rootView, R.id.cancelDiscountCodeTextview);
      if (cancelDiscountCodeTextview == null) {
        break missingId;
      }

      // The layout id is codes_text while the field is codesText, so renaming either one does not
      // change the other.
      id = R.id.codes_text;
      FontTextView codesText = ViewBindings.findChildViewById(rootView, R.id.codes_text);
      if (codesText == null) {
        break missingId;
      }

      id = R.id.copyDiscountCodeTextview;
      FontTextView copyDiscountCodeTextview = ViewBindings.findChildViewById(rootView, R.id.copyDiscountCodeTextview);
      if (copyDiscountCodeTextview == null) {
        break missingId;
      }

      // No lookup is done because rewardsRow is the root itself. A root of another type fails with
      // ClassCastException, not the missing-id error.
      ConstraintLayout rewardsRow = (ConstraintLayout) rootView;

      return new TemplateRewardTransactionHistoryBinding((ConstraintLayout) rootView, amountText,
          cancelDiscountCodeTextview, codesText, copyDiscountCodeTextview, rewardsRow);
    }
    // For example, if only copyDiscountCodeTextview is absent, the first three lookups pass, id
    // holds R.id.copyDiscountCodeTextview, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
