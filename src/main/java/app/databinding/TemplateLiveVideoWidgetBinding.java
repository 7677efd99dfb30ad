/*
 * Gives typed access to the views of the live video widget layout: a title widget and the
 * LinearLayout that holds the video list. inflate builds the view tree and passes its root to
 * bind. bind looks each child up by id in a fixed order and returns a binding only when both are
 * found. The first lookup that comes back null stops the search and is reported as a
 * NullPointerException naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.qualaro.robin.kotlin.ui.home.widgets.TitleWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lushlilyboutique.R;

/**
 * Binding for template_live_video_widget: the title and the box the videos are added to.
 */
public final class TemplateLiveVideoWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TitleWidget titleWidget;

  @NonNull
  public final LinearLayout simpleList;

  private TemplateLiveVideoWidgetBinding(@NonNull LinearLayout rootLayout, @NonNull TitleWidget titleWidget, @NonNull LinearLayout simpleList) {
    this.rootLayout = rootLayout;
    this.titleWidget = titleWidget;
    this.simpleList = simpleList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TemplateLiveVideoWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; a given parent still supplies the layout params, and attaching
    // happens below only on request.
    View root = inflater.inflate(R.layout.template_live_video_widget, parent, false);
    // With attachToParent true the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateLiveVideoWidgetBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any child lookup.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.twTitleWidget;
      TitleWidget titleWidget = ViewBindings.findChildViewById(rootView, id);
      if (titleWidget == null) {
        break missingId;
      }

      id = R.id.llLiveVideoList;
      LinearLayout simpleList = ViewBindings.findChildViewById(rootView, id);
      if (simpleList == null) {
        break missingId;
      }

      return new TemplateLiveVideoWidgetBinding(rootLayout, titleWidget, simpleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
