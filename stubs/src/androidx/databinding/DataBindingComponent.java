// What the data binding compiler generates for this app (the build has no data binding
// compiler): the component interface. The app declares no instance binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
