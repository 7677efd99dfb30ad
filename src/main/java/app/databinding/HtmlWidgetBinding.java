/*
 * Wraps an html_widget view tree after confirming that its title and web view are present. inflate
 * creates the tree, attaches it if asked, and hands the root to bind. bind looks up twTitleWidget,
 * then wvHtmlWidget, and throws for the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import com.qualaro.robin.kotlin.ui.home.widgets.TitleWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lushlilyboutique.R;

/**
 * Binding for html_widget: the web view and its title.
 */
public final class HtmlWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TitleWidget titleWidget;

  @NonNull
  public final WebView webView;

  private HtmlWidgetBinding(@NonNull LinearLayout rootLayout, @NonNull TitleWidget titleWidget, @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.titleWidget = titleWidget;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HtmlWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind receives the layout's root rather than parent;
    // parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.html_widget, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlWidgetBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.twTitleWidget;
      TitleWidget titleWidget = ViewBindings.findChildViewById(rootView, id);
      if (titleWidget == null) {
        break missingId;
      }

      id = R.id.wvHtmlWidget;
      // This lookup runs only once the title is found, so a tree missing both views reports
      // twTitleWidget.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new HtmlWidgetBinding(rootLayout, titleWidget, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
