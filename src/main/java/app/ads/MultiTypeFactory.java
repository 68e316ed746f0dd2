/*
 * One factory class serves four component types, and kind picks which one get builds. Kinds 0 and
 * 2 call get() on both providers. Kind 1 and the default branch instead cast the providers
 * themselves to module classes, so those providers must actually be those classes or a
 * ClassCastException follows.
 */
package app.ads;

import android.content.Context;

import org.json.JSONObject;

import util.Checks;

public final class MultiTypeFactory implements Factory
{
    public final int kind;
    public final InstanceProvider firstProvider;
    public final InstanceProvider secondProvider;

    public MultiTypeFactory(InstanceProvider firstProvider, InstanceProvider secondProvider, int kind)
    {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get()
    {
        // Any kind other than 0, 1 or 2, including negative values, takes the default branch.
        switch (kind)
        {
            case 0:
                {
                    SourceModule sourceModule = (SourceModule) firstProvider.get();
                    SourceSettings sourceSettings = (SourceSettings) secondProvider.get();
                    return new SourceComponent(sourceModule, sourceSettings);
                }

            case 1:
                {
                    // The provider object itself is used as the module and provide() is called on
                    // it, rather than get().
                    RequestContextModule contextModule = (RequestContextModule) firstProvider;
                    RequestContext requestContext = contextModule.provide();
                    StateHolderModule stateModule = (StateHolderModule) secondProvider;
                    // This reads the holder's last stored state and casts it to JSONObject.
                    // notNull then rejects a missing state before the component is built.
                    Object state = stateModule.holder.lastState;
                    JSONObject json = (JSONObject) state;
                    Checks.notNull(json);
                    return new JsonConfigComponent(requestContext, json);
                }

            case 2:
                {
                    RendererModule rendererModule = (RendererModule) firstProvider.get();
                    RendererSettings rendererSettings = (RendererSettings) secondProvider.get();
                    return new RendererComponent(rendererModule, rendererSettings);
                }

            default:
                {
                    // firstProvider is not used in this branch. The executor comes from the shared
                    // default pool and must be non-null.
                    TaskExecutor executor = ThreadPools.defaultExecutor;
                    Checks.notNull(executor);
                    ContextModule contextModule = (ContextModule) secondProvider;
                    Context context = contextModule.getContext();
                    return new ContextTaskComponent(executor, context);
                }
        }
    }
}
