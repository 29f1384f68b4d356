/*
 * Empty interface that inherits the whole contract of ViewModelEntryPoint.
 */
package viewmodel;

public interface ViewModelComponent extends ViewModelEntryPoint {
}
