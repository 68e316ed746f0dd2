/*
 * ViewModel holding two object arrays, both null until assigned.
 */
package app.painting.ui;

public final class ArrayHolderViewModel extends androidx.lifecycle.ViewModel {
    public Object[] itemsPrimary = null;
    public Object[] itemsSecondary = null;
}
