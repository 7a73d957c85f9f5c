package android.databinding;

/**
 * What the data binding processor writes for an app with no binding adapters of its own.
 */
public interface DataBindingComponent {
}
