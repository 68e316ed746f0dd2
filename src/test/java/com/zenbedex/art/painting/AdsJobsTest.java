/*
 * Launches PaintArt the way the launcher does and checks the banner-ad container under different
 * purchase states. start() builds and sets up the activity, then idles the main looper so work
 * posted during startup runs before any assertion. An unpaid start shows one AdView sized to the
 * container. The "sku_advertising_off" purchase removes the banner and stores a preference that
 * keeps later starts banner-free without the purchase. A banner older than thirty minutes is
 * replaced on the next canvas drag.
 */
package com.zenbedex.art.painting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import w1.AdView;

@RunWith(RobolectricTestRunner.class)
public class AdsJobsTest {

    private ActivityController<PaintArt> start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<PaintArt> controller = Robolectric.buildActivity(PaintArt.class, launcher).setup();
        // Runs the tasks that startup posts to the main thread, such as the banner load, so the
        // fields checked afterwards are set.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /**
     * The purchases a test registers are cleared after it, so every test starts unpaid.
     */
    @After
    public void noPurchases() {
        s1.c_2.clearTestPurchases();
    }

    @Test
    public void unpaidStartShowsTheBanner() {
        PaintArt art = start().get();
        assertTrue(art.adLoaded);
        assertEquals(1, art.adContainer.getChildCount());
        assertTrue(art.adContainer.getChildAt(0) instanceof AdView);
        assertTrue(art.adContainer.isShown());
        // portrait: the container is as tall as the banner
        assertTrue(art.adHeight > 0);
        // adHeight is a float, and the container's layout height must equal it truncated to an
        // int.
        assertEquals((int) art.adHeight, art.adContainer.getLayoutParams().height);
    }

    @Test
    public void purchaseRemovesTheBannerAndLaterStartsLoadNone() {
        s1.c_2.addTestPurchase("sku_advertising_off");
        ActivityController<PaintArt> controller = start();
        PaintArt art = controller.get();
        assertTrue(art.adsDisabled);
        assertEquals(0, art.adContainer.getChildCount());
        // With ads disabled the container falls back to WRAP_CONTENT, so it takes only as much
        // height as its now-empty content.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, art.adContainer.getLayoutParams().height);
        controller.pause().stop().destroy();
        // The preference is keyed by the product id itself. It is what lets the next start skip
        // the banner after the purchase is cleared.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(art).getBoolean("sku_advertising_off", false));

        // the next start: no banner is requested
        s1.c_2.clearTestPurchases();
        PaintArt next = start().get();
        assertTrue(next.adsDisabled);
        assertFalse(next.adLoaded);
        assertEquals(0, next.adContainer.getChildCount());
        // No banner was requested, so the stored height stays at zero.
        assertEquals(0f, next.adHeight, 0f);
    }

    @Test
    public void bannerIsReloadedAfterThirtyMinutes() {
        PaintArt art = start().get();
        AdView first = (AdView) art.adContainer.getChildAt(0);
        // Moving the creation time back 31 minutes puts the banner past the thirty-minute limit.
        art.createdDate = new Date(System.currentTimeMillis() - 31 * 60 * 1000L);
        // a drag on the canvas checks the banner's age
        LayerEditorView view = art.canvasView;
        long t = SystemClock.uptimeMillis();
        // Down, move and up, 10 ms apart, from 40% to 50% of the view's size, make one drag inside
        // the canvas.
        touch(view, t, MotionEvent.ACTION_DOWN, view.viewWidth * 0.4f, view.viewHeight * 0.4f);
        touch(view, t + 10, MotionEvent.ACTION_MOVE, view.viewWidth * 0.5f, view.viewHeight * 0.5f);
        touch(view, t + 20, MotionEvent.ACTION_UP, view.viewWidth * 0.5f, view.viewHeight * 0.5f);
        ShadowLooper.idleMainLooper();
        assertTrue(art.adLoaded);
        assertEquals(1, art.adContainer.getChildCount());
        // A different AdView instance shows that the banner was rebuilt, not kept.
        assertNotSame(first, art.adContainer.getChildAt(0));
        // Reloading also resets the creation time to now, so it is less than a minute old.
        assertTrue(System.currentTimeMillis() - art.createdDate.getTime() < 60 * 1000L);
    }

    @Test
    public void otherPurchasesKeepTheBanner() {
        s1.c_2.addTestPurchase("sku_other");
        PaintArt art = start().get();
        assertFalse(art.adsDisabled);
        assertEquals(1, art.adContainer.getChildCount());
    }

    private static void touch(LayerEditorView view, long time, int action, float x, float y) {
        // Down time and event time are equal and meta state is 0. recycle returns the event to the
        // shared pool after use.
        MotionEvent e = MotionEvent.obtain(time, time, action, x, y, 0);
        view.onTouchEvent(e);
        e.recycle();
    }
}
