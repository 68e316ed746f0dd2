/*
 * Robolectric tests for three screens that read saved projects from storage: the gallery list, the
 * single-project viewer and the clip collection picker. Each test first writes its input files,
 * then starts the activity and checks its public fields. Gallery and collection loading finish off
 * the main thread, so those tests poll through waitLoaded, which drains the main looper between
 * checks. The viewer test asserts straight after setup. Results handed back to the caller are read
 * from the activity's shadow result intent.
 */
package com.zenbedex.art.painting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GalleryScreensTest {

    /** Loading runs on a background thread and reports through the main looper. */
    private static void waitLoaded(View progress, java.util.function.BooleanSupplier done) throws InterruptedException {
        // Gives up silently after about 1000 × 20 ms, roughly 20 seconds, so a load that never
        // ends shows up as a failed assertion in the caller rather than a hang.
        for (int i = 0; i < 1000; i++) {
            // Runs the results the loader has posted, so the progress bar and item list reflect
            // the finished load before they are checked.
            ShadowLooper.idleMainLooper();
            // Both conditions must hold, because the progress bar may already be hidden from an
            // earlier load before the expected items arrive.
            if (progress.getVisibility() == View.GONE && done.getAsBoolean()) return;
            Thread.sleep(20);
        }
    }

    private static void writePng(File file) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        // A blank 4×4 bitmap is enough: the screens only need a decodable image file.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    @Test
    public void galleryListsProjectsNewestFirstOrShowsEmptyText() throws Exception {
        // The emulated "Pictures" storage root of the device, mounted as on a phone.
        File pictures = RuntimeEnvironment.getApplication().getExternalFilesDirs(Environment.DIRECTORY_PICTURES)[0];
        // The gallery scans this folder, so it is marked mounted and emulated the same way a
        // phone's shared storage would report.
        ShadowEnvironment.setExternalStorageState(pictures, Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageEmulated(pictures, true);
        GalleryMain gallery = Robolectric.buildActivity(GalleryMain.class).setup().get();
        // With no archives yet the only condition is that loading has ended, after which the
        // empty-state text must be visible.
        waitLoaded(gallery.progressBar, () -> true);
        assertEquals(View.VISIBLE, gallery.emptyView.getVisibility());

        // Writes into whichever save folder the gallery currently has selected, so the later
        // reload finds the archives.
        String folder = gallery.folders.get(gallery.folderIndex).get("C_PATH");
        File png = new File(gallery.getCacheDir(), "p.png");
        writePng(png);
        // The second-written archive, which also carries the later timestamp in its name, is
        // expected first in the list.
        for (String name : new String[]{"paintart_20240101_120000.zip", "paintart_20240202_120000.zip"}) {
            ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, name)));
            zip.putNextEntry(new ZipEntry("preview.png"));
            zip.write(java.nio.file.Files.readAllBytes(png.toPath()));
            zip.close();
        }
        // Loading does not rescan on its own once files appear, so it is started again by hand.
        gallery.startLoading();
        waitLoaded(gallery.progressBar, () -> gallery.items.size() == 2);
        assertEquals(2, gallery.items.size());
        assertTrue(((String) gallery.items.get(0).get("DATA_FILE_PATH")).endsWith("paintart_20240202_120000.zip"));
        assertEquals(View.GONE, gallery.emptyView.getVisibility());
    }

    /** A 3x2 RGBA PNG, written by hand (legacy graphics cannot encode one). */
    private static byte[] png() throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // The fixed eight-byte PNG file signature from the PNG standard.
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        byte[][] chunks = {{'I', 'H', 'D', 'R', 0, 0, 0, 3, 0, 0, 0, 2, 8, 6, 0, 0, 0},
                new byte[4 + 14 + 13], {'I', 'E', 'N', 'D'}};
        java.util.zip.Deflater deflater = new java.util.zip.Deflater();
        // Each of the 2 rows is 1 filter byte plus 3 pixels × 4 bytes = 13 bytes, all zero, so the
        // pixels are transparent black.
        deflater.setInput(new byte[2 * 13]);
        deflater.finish();
        int n = deflater.deflate(chunks[1], 4, chunks[1].length - 4);
        // Trimmed to the bytes the deflater actually produced, then the first 4 bytes get the
        // chunk type.
        chunks[1] = java.util.Arrays.copyOf(chunks[1], 4 + n);
        System.arraycopy(new byte[]{'I', 'D', 'A', 'T'}, 0, chunks[1], 0, 4);
        for (byte[] c : chunks) {
            java.util.zip.CRC32 crc = new java.util.zip.CRC32();
            crc.update(c);
            // Each chunk is written as a 4-byte length that excludes the type, then type and data,
            // then a CRC over type and data, as PNG requires.
            out.write(java.nio.ByteBuffer.allocate(4).putInt(c.length - 4).array());
            out.write(c);
            out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
        }
        return out.toByteArray();
    }

    @Test
    public void viewerShowsTheProjectAndHandsItBackForEditing() throws Exception {
        File project = new File(RuntimeEnvironment.getApplication().getCacheDir(), "paintart_20240303_101500.zip");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(project));
        zip.putNextEntry(new ZipEntry("data_info.csv"));
        // A minimal project description with one layer and a background setting; the viewer builds
        // its image from it and the matching layer PNG.
        zip.write("FormatVersion,2\r\nLayerSettings,1,1,0,100,,0,0\r\nCanvasBackground,1,1\r\n".getBytes());
        zip.putNextEntry(new ZipEntry("layer_1.png"));
        zip.write(png());
        zip.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryView.class)
                .putExtra("DATA_FILE_PATH", project.getPath())
                .putExtra("DATA_FOLDER_PATH", project.getParent())
                .putExtra("SAVE_FOLDER_LIST", new java.util.ArrayList<java.util.HashMap<String, String>>());
        GalleryView viewer = Robolectric.buildActivity(GalleryView.class, intent).setup().get();
        // The composite takes its width of 3 from the hand-written layer PNG.
        assertEquals(3, viewer.compositeBitmap.getWidth());
        assertEquals(1, viewer.backgroundIndex);
        assertTrue(viewer.imageView.getDrawable() != null);
        // Choosing Edit must finish the viewer with a result telling the caller to open this same
        // archive for editing.
        viewer.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_edit));
        Intent result = shadowOf(viewer).getResultIntent();
        assertEquals(PaintConstants.EditMode.EDIT, result.getSerializableExtra("REQUEST_ACTION"));
        assertEquals(project.getPath(), result.getStringExtra("DATA_FILE_PATH"));
    }

    @Test
    public void collectionReturnsTheTappedClip() throws Exception {
        // Clips live in a collection folder under the app's private files directory; the file name
        // must follow the collection_<number>.png pattern.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "collection");
        dir.mkdirs();
        File clip = new File(dir, "collection_1700000000000.png");
        writePng(clip);
        CollectionSelect screen = Robolectric.buildActivity(CollectionSelect.class).setup().get();
        waitLoaded(screen.progressBar, () -> screen.items.size() == 1);
        assertEquals(1, screen.items.size());
        // Tapping the first grid cell must end the screen with RESULT_OK and the clip's full path.
        screen.gridView.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(clip.getPath(), shadowOf(screen).getResultIntent().getStringExtra("DATA_FILE_PATH"));
    }
}
