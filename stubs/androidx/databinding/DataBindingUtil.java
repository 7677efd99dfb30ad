// Stand-in for androidx.databinding.DataBindingUtil (data-binding runtime, not served by a registry): only the default component the bindings ask for.
package androidx.databinding;

public class DataBindingUtil {
    private static DataBindingComponent sDefaultComponent = null;

    public static DataBindingComponent getDefaultComponent() {
        // Always null here, because this stub has no setDefaultComponent, unlike the library.
        return sDefaultComponent;
    }
}
