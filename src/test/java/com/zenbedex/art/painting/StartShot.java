package com.zenbedex.art.painting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.Window;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): launches the app's MAIN/LAUNCHER activity as a launcher does and
 * writes its screen to target/paintart-start.png, then the screen with the drawer opened by the
 * menu button to target/paintart-drawer.png, then the text tool's font dialog to
 * target/paintart-fonts.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class StartShot {
    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(PaintArt.class.getName(), launch.getComponent().getClassName());

        // The downloadable-fonts provider is a host service: its stand-in is installed first.
        FontsProviderHost.install(context);
        PaintArt art = Robolectric.buildActivity(PaintArt.class, launch).setup().get();
        shot(art.getWindow(), "target/paintart-start.png");
        art.findViewById(R.id.btn_menu).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        shot(art.getWindow(), "target/paintart-drawer.png");
        // The text tool's font dialog, once the provider's families are in.
        art.onBackPressed();
        art.findViewById(R.id.btn_tool).performClick();
        art.popupWindow.getContentView().findViewById(R.id.menu_text).performClick();
        art.findViewById(R.id.btn_editText).performClick();
        art.findViewById(R.id.txt_fontName).performClick();
        String[] families = art.getResources().getStringArray(R.array.font_family_names);
        ToolJobsTest.settle(() -> art.fontNames.size() == families.length);
        shot(ShadowDialog.getLatestDialog().getWindow(), "target/paintart-fonts.png");
    }

    private static void shot(Window window, String path) throws Exception {
        View root = window.getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + path + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }
}
