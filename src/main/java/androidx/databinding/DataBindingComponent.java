package androidx.databinding;

/**
 * The app's binding component, which the data-binding compiler normally writes. No binding adapter here needs an
 * instance, so it declares nothing.
 */
public interface DataBindingComponent {
}
