/*
 * Single callback whose kind field picks how onSuccess treats the result. Kind 2 hands the Context
 * held in payload to a ContextReceiver result. Any other kind only checks that the result is a
 * ResultValue. The no-argument constructor sets kind 1 with a string tag for error reports.
 */
package app.ads2;

import app.ads.ContextReceiver;
import app.ads.ResultCallback;
import app.ads.ResultSource;
import app.ads.ResultValue;
import app.ads.TaskCallback;
import app.ads.ValueCallback;
import app.adservice.AdServices;

import android.content.Context;

public final class ActiveViewListener implements ResultCallback, TaskCallback, ValueCallback {
    public final int kind;
    public final Object payload;

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 2: {
                Context context = (Context) payload;
                ((ContextReceiver) result).onContext(context);
                break;
            }
            default: {
                // Type check only; the value is not used further.
                ResultValue value = (ResultValue) result;
                break;
            }
        }
    }

    public ActiveViewListener() {
        this.kind = 1;
        this.payload = "ActiveViewListener.callActiveViewJs";
    }

    @Override
    public void onFailure(Throwable th) {
        // The cast needs a String payload, as the no-argument constructor sets; any other payload
        // throws ClassCastException here.
        AdServices.instance.errorReporter.report(th, (String) payload);
    }

    @Override
    public void onNext(Object obj) {}

    public ActiveViewListener(ResultSource source) {
        this.kind = 4;
        this.payload = source;
    }

    public ActiveViewListener(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }
}
