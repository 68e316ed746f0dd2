/*
 * Ties an adapter to its event listener under a string key. All three fields are final and set
 * once in the constructor, and no argument is checked for null.
 */
package app.ads;

public final class AdapterListenerPair<AdapterT, ListenerT extends AdEventListener> {
   public final AdapterT adapter;
   public final ListenerT listener;
   public final String key;

   public AdapterListenerPair(AdapterT adapter, ListenerT listener, String key) {
      this.adapter = adapter;
      this.listener = listener;
      this.key = key;
   }
}
