package androidx.databinding;

/**
 * The app's binding component, which the data binding build generates for each app and the
 * runtime takes as a type. The app declares no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
