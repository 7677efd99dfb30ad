// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served by a registry): the type the bindings take.
package androidx.databinding;

public interface DataBindingComponent {
}
