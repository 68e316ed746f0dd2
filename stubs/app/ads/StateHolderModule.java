package app.ads;

/** Stand-in for a Dagger-like module holding the last published state. */
public abstract class StateHolderModule {
    public LastStateHolder holder;
}
