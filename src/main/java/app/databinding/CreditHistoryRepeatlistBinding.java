/*
 * Wraps a credit-history row layout, giving typed access to its three text views and its root.
 * inflate always inflates the row unattached and adds it to the parent only on request. Both
 * inflate and direct calls end in bind, which finds each child by id in a fixed order and throws
 * if one is absent. The root ConstraintLayout is exposed both through getRoot and as rewardsRow.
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

public final class CreditHistoryRepeatlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FontTextView comment;

  @NonNull
  public final FontTextView creditText;

  @NonNull
  public final FontTextView dateTxt;

  @NonNull
  public final ConstraintLayout rewardsRow;

  private CreditHistoryRepeatlistBinding(@NonNull ConstraintLayout root,
      @NonNull FontTextView comment, @NonNull FontTextView creditText,
      @NonNull FontTextView dateTxt, @NonNull ConstraintLayout rewardsRow) {
    this.root = root;
    this.comment = comment;
    this.creditText = creditText;
    this.dateTxt = dateTxt;
    this.rewardsRow = rewardsRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CreditHistoryRepeatlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the row itself, not the parent,
    // so bind gets the right root. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.credit_history_repeatlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditHistoryRepeatlistBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view, and the code after the block reports it.
    missingId: {
      id = R.id.comment;
      FontTextView comment = ViewBindings.findChildViewById(rootView, R.id.comment);
      if (comment == null) {
        break missingId;
      }

      id = R.id.creditText;
      FontTextView creditText = ViewBindings.findChildViewById(rootView, R.id.creditText);
      if (creditText == null) {
        break missingId;
      }

      id = R.id.dateTxt;
      FontTextView dateTxt = ViewBindings.findChildViewById(rootView, R.id.dateTxt);
      if (dateTxt == null) {
        break missingId;
      }

      // The root itself serves as rewardsRow, so no lookup is done. A root of another type fails
      // here with ClassCastException rather than the missing-id error.
      ConstraintLayout rewardsRow = (ConstraintLayout) rootView;

      return new CreditHistoryRepeatlistBinding((ConstraintLayout) rootView, comment, creditText,
          dateTxt, rewardsRow);
    }
    // For example, if only dateTxt is absent, the first two lookups pass, id holds R.id.dateTxt,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
