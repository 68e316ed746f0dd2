package app.ads;

import android.content.Context;

/**
 * A Factory that returns the holder's android Context, checked to be non-null.
 */
public final class ContextSupplier implements Factory
{

	public final ContextHolder holder;


	public ContextSupplier(ContextHolder holder)
	{
		this.holder = holder;
	}


	public final Context getContext()
	{
		ContextHolder holder = this.holder;
		// Read on every call, so a context set later on the holder is seen.
		Context context = (Context) holder.context;
		Checks.NotNull.check(context);
		return context;
	}


	/**
	 * Same lookup and non-null check as getContext(), exposed through Factory.
	 */
	@Override // Factory
	public final Object get()
	{
		ContextHolder holder = this.holder;
		Context context = (Context) holder.context;
		Checks.NotNull.check(context);
		return context;
	}
}
