package app.ads;

/** Stand-in for the ads SDK's ad presenter base class. */
public abstract class AdPresenter {
    protected AdPresenter(AdPresenterParams params) {
    }
}
