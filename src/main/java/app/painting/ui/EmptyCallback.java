/*
 * EventCallback whose onEvent has no observable effect; INSTANCE is a shared copy for callers
 * needing a no-op.
 */
package app.painting.ui;

import callbacks.EventCallback;

import com.zenbedex.art.painting.PaintArt;

public final class EmptyCallback implements EventCallback {
   public static final EmptyCallback INSTANCE = new EmptyCallback();

   @Override
   public final void onEvent() {
      int index = PaintArt.DEFAULT_INDEX;
   }
}
