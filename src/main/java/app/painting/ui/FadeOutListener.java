package app.painting.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

public final class FadeOutListener extends AnimatorListenerAdapter {
    public final TextView view;

    public FadeOutListener(TextView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Runs after the previous animation ends: the text stays visible for two seconds, then
        // fades out over 500 ms. The view keeps one animator, so the listener is cleared or the
        // fade-out's own end would start it again without end.
        view.animate().alpha(0.0f).setStartDelay(2000L).setDuration(500L).setListener(null);
    }
}
