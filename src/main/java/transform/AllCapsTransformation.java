/*
 * Shows text in upper case using the locale read from the context's configuration when the object
 * is built, so a later locale change is not picked up.
 */
package transform;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsTransformation implements TransformationMethod {
    public Locale locale;

    public AllCapsTransformation(Context context) {
        Resources r = context.getResources();
        Configuration cfg = r.getConfiguration();
        this.locale = cfg.locale;
    }

    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        if (source != null) {
            String s = source.toString();
            Locale loc = this.locale;
            String upper = s.toUpperCase(loc);
            return upper;
        } else {
            return null;
        }
    }

    @Override
    public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }
}
