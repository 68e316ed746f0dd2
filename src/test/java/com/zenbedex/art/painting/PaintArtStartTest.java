/*
 * Checks what a launcher start of the painting activity shows and that back asks for confirmation
 * instead of finishing; start() runs setup and then idles the main looper once, so posted startup
 * work is done before the checks.
 */
package com.zenbedex.art.painting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PaintArtStartTest {

    private PaintArt start() {
        // as the launcher starts the app
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PaintArt art = Robolectric.buildActivity(PaintArt.class, launcher).setup().get();
        ShadowLooper.idleMainLooper();
        return art;
    }

    @Test
    public void startShowsTheDrawingCanvas() {
        PaintArt art = start();
        // The start shows one layer, and the canvas view sits inside layout_canvas.
        assertTrue(art.canvasView.isShown());
        assertEquals(1, art.layers.size());
        assertEquals(art.canvasView.getParent(), art.findViewById(R.id.layout_canvas));
    }

    @Test
    public void backAsksBeforeLeaving() {
        PaintArt art = start();
        // A single back press only raises the dialog with the exit message; the activity keeps
        // running.
        art.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(art.getString(R.string.msg_confirm_exit_app), message.getText().toString());
        assertTrue(!art.isFinishing());
    }
}
