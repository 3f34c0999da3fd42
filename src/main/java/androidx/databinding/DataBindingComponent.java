package androidx.databinding;

/**
 * Component interface passed to the bindings. Empty: the app declares no instance binding
 * adapters.
 */
public interface DataBindingComponent {
}
