// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (data-binding runtime, not served by a registry): setText as the bindings call it.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        // Characters are compared without spans here, so styled text with the same characters but
        // other spans is skipped; the library sets it.
        if (!TextUtils.equals(view.getText(), text == null ? "" : text)) {
            view.setText(text);
        }
    }
}
