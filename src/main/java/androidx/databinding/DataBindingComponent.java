package androidx.databinding;

/**
 * Stands in for the interface the data binding compiler generates for an app. This app declares no
 * binding adapters on instances, so it has no members.
 */
public interface DataBindingComponent {
}
