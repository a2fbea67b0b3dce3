package androidx.databinding;

/**
 * The binding component interface that the data binding compiler writes in an app; this app's
 * binding adapters need no instance, so it has no members.
 */
public interface DataBindingComponent {
}
