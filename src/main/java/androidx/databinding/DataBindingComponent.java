package androidx.databinding;

/**
 * The component interface the data-binding compiler generates; empty, since every binding adapter
 * of the app is static.
 */
public interface DataBindingComponent {
}
