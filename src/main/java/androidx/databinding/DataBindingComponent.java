package androidx.databinding;

/**
 * Generated look-alike: the component the data binding compiler writes for the app. The app's
 * binding adapters are all static, so the component carries no adapter instances.
 */
public interface DataBindingComponent {
}
