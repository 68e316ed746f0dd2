package app.painting.ui;

public final class ArrayHolderViewModel extends androidx.lifecycle.s_2 {
    /**
     * Both arrays stay null until a caller assigns them, so readers must handle null.
     */
    public Object[] itemsPrimary = null;
    public Object[] itemsSecondary = null;
}
