package com.zenbedex.art.painting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.brush.BrushBase;

import app.painting.ui.FadeOutListener;

// Form for measuring touch pressure
public class PressureMeasurement extends AppCompatActivity implements
    PressureDrawView.PressureDrawListener {

  public static final int STATE_IDLE;

  static {
    STATE_IDLE = 0;
  }

  // Touch events being processed
  public float touchX; // measured maximum (strong) pressure
  public float touchY; // measured minimum (weak) pressure

  // Custom view to receive touch events and record force readings
  public PressureDrawView measurementCanvas; // custom view

  /**
   * Sets the measurement mode: 1 requests a strong touch, 2 a weak touch.
   * @param mode the new state
   */
  public final void setMeasurementMode(int mode) {
    // Reset canvas and state to start measurement
    PressureDrawView canvasView = this.measurementCanvas;
    // Readings are zeroed and the canvas is wiped so values and strokes from the previous step
    // never carry into the new one.
    canvasView.mode = mode;
    canvasView.totalLength = 0;
    canvasView.minPressure = 0;
    canvasView.maxPressure = 0;
    canvasView.bitmapCanvas.drawPaint(canvasView.clearPaint);
    // Any mode other than 1 gets the weak brush (size 25), even though only modes 1 and 2 set a
    // prompt below.
    if (canvasView.mode == 1) {
      BrushBase brush = canvasView.strokeRenderer;
      brush.size = 50;
      brush.setColor(0, canvasView.context.getResources().getColor(R.color.measurementStrong));
    } else {
      BrushBase brush = canvasView.strokeRenderer;
      brush.size = 25;
      brush.setColor(0, canvasView.context.getResources().getColor(R.color.measurementWeak));
    }
    TextView txt = (TextView) findViewById(R.id.txt_msg);

    // Display appropriate prompt depending on which step in the process
    // the measurement is in.
    if (mode == 1) {
      txt.setTextColor(getResources().getColor(R.color.measurementStrong));
      txt.setText(R.string.msg_request_strong_touch); // Request for strong touch measurement
    } else if (mode == 2) {
      txt.setTextColor(getResources().getColor(R.color.measurementWeak));
      txt.setText(R.string.msg_request_weak_touch); // Request for weak touch measurement
    }

    // Animate prompt message display
    txt.setAlpha(0);
    txt.animate().alpha(1).setStartDelay(300).setDuration(500)
      .setListener(new FadeOutListener(txt));
  }

  /**
   * Initializes the activity.
   * @param savedInstanceState the bundled state from the previous instance
   * of the activity
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Show app bar
    ActionBar ab = getSupportActionBar();
    ab.setTitle(R.string.label_pressure_measurement);
    ab.setBackgroundDrawable(getResources().getDrawable(R.drawable.side_nav_bar));
    setContentView(R.layout.pressure_measurement_form);

    // Determine display dimensions
    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    display.getMetrics(metrics);
    // The canvas is sized to the full display in pixels, not to the layout that holds it.
    int displayWidth = metrics.widthPixels;
    int displayHeight = metrics.heightPixels;

    // Create drawing canvas and add to layout
    measurementCanvas = new PressureDrawView(this,
      this, displayWidth, displayHeight);
    ((LinearLayout) findViewById(R.id.layout_canvas)).addView(
        measurementCanvas);

    // Start measurement with a strong touch request
    setMeasurementMode(1);
  }

  /**
   * Creates the app menu.
   * @param menu the menu to create
   * @return true, if menu was assigned
   */
  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater menuInfo = getMenuInflater();
    menuInfo.inflate(R.menu.cancel_only_menu, menu);
    return true;
  }

  /**
   * Handles the selection of a menu item.
   * @param item the menu item
   * @return true, if the menu item selection has been handled
   */
  @SuppressLint("NonConstantResourceId")
  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
    case R.id.menu_cancel:
      // No result is set, so the caller gets the default RESULT_CANCELED.
      finish();
      break;

    default:
      return false;
    }

    return true;
  }
}
