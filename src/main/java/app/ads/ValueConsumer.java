/*
 * Listener action that passes its stored event data and index to the EventListener it is given.
 */
package app.ads;

public final class ValueConsumer implements ListenerAction
{
	public final EventData target;

	public final int index;


	public ValueConsumer(EventData target, int index)
	{
		this.target = target;
		this.index = index;
	}


	@Override // ListenerAction
	public final void accept(Object artifact)
	{
		((EventListener) artifact).onEvent(this.target, this.index);
	}
}
