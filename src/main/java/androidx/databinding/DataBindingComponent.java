package androidx.databinding;

/**
 * The component DataBinderMapper and the bindings take; the app's layouts use no instance binding
 * adapters, so it has no members.
 */
public interface DataBindingComponent {
}
