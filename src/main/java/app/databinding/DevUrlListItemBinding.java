/*
 * Wraps a list item whose root is a CardView holding one custom text view. inflate creates the
 * card unattached and adds it to the parent only on request, then bind casts the root and finds
 * devTextItem by id. If that view is absent, bind throws with its resource name. The same CardView
 * is exposed both through getRoot and as cardView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lushlilyboutique.R;
import com.qualaro.robin.kotlin.customWidget.CustomTextView;

public final class DevUrlListItemBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CustomTextView devTextItem;

  private DevUrlListItemBinding(@NonNull CardView root, @NonNull CardView cardView,
      @NonNull CustomTextView devTextItem) {
    this.root = root;
    this.cardView = cardView;
    this.devTextItem = devTextItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static DevUrlListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the card itself. A null parent combined with
    // attachToParent set to true makes addView throw.
    View root = inflater.inflate(R.layout.dev_url_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevUrlListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before id is assigned, so a root of the wrong type throws ClassCastException
      // and never reaches the missing-id message.
      CardView cardView = (CardView) rootView;

      id = R.id.devTextItem;
      CustomTextView devTextItem = ViewBindings.findChildViewById(rootView, R.id.devTextItem);
      if (devTextItem == null) {
        break missingId;
      }

      return new DevUrlListItemBinding((CardView) rootView, cardView, devTextItem);
    }
    // Reached only through the break above, when devTextItem is absent; id then holds
    // R.id.devTextItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
