// Stand-in for android.databinding.DataBindingComponent, which data binding 1.x expects the app's
// generated code to supply (library 1.3.1 only names the type). The app uses no binding adapters
// that need a component, so it has no members.
package android.databinding;

public interface DataBindingComponent {
}
