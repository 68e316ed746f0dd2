/*
 * Drives PaintArt under Robolectric through its file jobs: new canvas, canvas resize, saving a
 * project zip and reopening it, importing a picked or shared image, and exporting to a chosen
 * document or through MediaStore. It also covers LegacyFileSelect's overwrite prompt and its
 * folder delete. Each test starts PaintArt with start(), triggers a job from a drawer item or a
 * dialog button, and hands back the started screen's result with receiveResult or
 * onActivityResult. Background jobs report through the main looper, so every step idles the looper
 * and waits in awaitWorker before it checks layers, canvas size or written files.
 */
package com.zenbedex.art.painting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FileJobsTest {

    /**
     * Runs before each test; index 0 of getExternalFilesDirs is the app's Pictures folder on
     * primary storage.
     */
    @Before
    public void mountStorage() {
        // as on a device: the app's Pictures folder is on mounted, emulated storage
        File pictures = RuntimeEnvironment.getApplication().getExternalFilesDirs(Environment.DIRECTORY_PICTURES)[0];
        // The shadow state is kept per path, so only this folder reports MEDIA_MOUNTED and
        // emulated.
        ShadowEnvironment.setExternalStorageState(pictures, Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageEmulated(pictures, true);
    }

    /**
     * setup() creates, starts and resumes the activity. The wait that follows lets a load begun at
     * launch, such as a shared image, finish before the test reads any state.
     */
    private static PaintArt start(Intent intent) throws Exception {
        PaintArt art = Robolectric.buildActivity(PaintArt.class, intent).setup().get();
        awaitWorker(art);
        return art;
    }

    /**
     * Launches PaintArt as the home screen would, with no file or image to open.
     */
    private static PaintArt start() throws Exception {
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Lets the worker thread finish and its handler run on the main looper. */
    private static void awaitWorker(PaintArt art) throws Exception {
        // Polls at most 2000 times with a 10 ms sleep each time, about 20 seconds in all. The
        // looper is idled before each check, so a result posted just before it has already been
        // handled.
        for (int i = 0; i < 2000; i++) {
            ShadowLooper.idleMainLooper();
            // Returns as soon as the bar is GONE or INVISIBLE. If the job has not yet shown the
            // bar, it returns at once, so call it only after the job has started.
            if (art.progressBar.getVisibility() != View.VISIBLE) return;
            Thread.sleep(10);
        }
        // Fails the test instead of letting it hang when the job never clears the bar.
        throw new AssertionError("worker did not finish");
    }

    /**
     * Each layer is a map, and its bitmap is stored under "KEY_LAYER_BITMAP". The cast fails if
     * that entry is not a Bitmap.
     */
    private static Bitmap layer(PaintArt art, int i) {
        return (Bitmap) art.layers.get(i).get("KEY_LAYER_BITMAP");
    }

    /** Runs the screen PaintArt started, with its intent; returnResult hands its result back. */
    private static <T extends Activity> T screen(PaintArt art, Class<T> type) {
        // peek leaves the intent queued, so a later returnResult can take the same intent. The
        // assertion checks that PaintArt started the expected screen class.
        Intent started = shadowOf(art).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /**
     * Removes the queued intent and delivers the screen's result code and data to PaintArt. The
     * screen must set its result first, here by pressing home, or the code and data are empty.
     */
    private static void returnResult(PaintArt art, Activity screen) {
        Intent started = shadowOf(art).getNextStartedActivityForResult().intent;
        shadowOf(art).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void newCanvasStartsBlankAtTheChosenSize() throws Exception {
        PaintArt art = start();
        art.onNavigationItemSelected(new RoboMenuItem(R.id.nav_newCanvas));
        CanvasSettings settings = screen(art, CanvasSettings.class);
        // A drawer request for a new canvas marks the settings screen with the NEW operation.
        assertEquals(PaintConstants.ChangeType.NEW, settings.getIntent().getSerializableExtra("CANVAS_OPERATION"));
        // Landscape swaps the display sides, and one minus click takes 1 px off the width.
        settings.findViewById(R.id.btn_landscapeSize).performClick();
        settings.findViewById(R.id.btn_canvasWidthMinus).performClick();
        ((Spinner) settings.findViewById(R.id.spn_canvasColor)).setSelection(1);
        // Pressing home applies the settings and sets the result that returnResult delivers.
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        returnResult(art, settings);
        // In landscape the width starts at the display height. With a display height of 800, for
        // example, one minus click gives 799, and the height equals the display width.
        int width = art.getResources().getDisplayMetrics().heightPixels - 1;
        assertEquals(1, art.layers.size());
        assertEquals(width, layer(art, 0).getWidth());
        assertEquals(art.getResources().getDisplayMetrics().widthPixels, layer(art, 0).getHeight());
        assertEquals(width, art.canvasWidth);
        // Spinner position 1 becomes the stored background index.
        assertEquals(1, art.backgroundColorIdx);
    }

    @Test
    public void changeCanvasScalesLayersAndSetsBackground() throws Exception {
        PaintArt art = start();
        // Saves the starting size, because only the height is changed below.
        int width = art.canvasWidth, height = art.canvasHeight;
        art.onNavigationItemSelected(new RoboMenuItem(R.id.nav_canvasSettings));
        CanvasSettings settings = screen(art, CanvasSettings.class);
        settings.findViewById(R.id.btn_canvasHeightMinus).performClick();
        ((CheckBox) settings.findViewById(R.id.chk_resizeImage)).setChecked(true);
        ((Spinner) settings.findViewById(R.id.spn_canvasColor)).setSelection(1);
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // Leaving with resize checked shows a confirmation dialog, and idling runs its click
        // handling before the result is delivered.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        returnResult(art, settings);
        assertEquals(width, layer(art, 0).getWidth());
        assertEquals(height - 1, layer(art, 0).getHeight());
        assertEquals(height - 1, art.canvasHeight);
        // The shadow bitmap records how it was made, and "scale" means the layer was scaled to the
        // new size rather than cut.
        assertTrue(shadowOf(layer(art, 0)).getDescription().contains("scale"));
        assertEquals(1, art.canvasView.backgroundIndex);
    }

    private static List<String> entries(String zip) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipFile file = new ZipFile(zip)) {
            // ZipFile.entries follows the central directory, so the list keeps the order in which
            // the entries were written, and assertions on it depend on that order.
            for (Enumeration<? extends ZipEntry> e = file.entries(); e.hasMoreElements(); ) names.add(e.nextElement().getName());
        }
        return names;
    }

    /**
     * Opens the save dialog, confirms it, idles so the posted start of the job runs, then waits
     * for the worker that writes the zip.
     */
    private static void save(PaintArt art) throws Exception {
        art.onNavigationItemSelected(new RoboMenuItem(R.id.nav_saveData));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        awaitWorker(art);
    }

    @Test
    public void saveWritesTheProjectZipAndSavesAgainOverIt() throws Exception {
        PaintArt art = start();
        save(art);
        String zip = art.currentFileName2;
        // The name is paintart_ followed by 8 digits, an underscore, 6 digits and .zip.
        assertTrue(new File(zip).getName().matches("paintart_\\d{8}_\\d{6}\\.zip"));
        assertEquals(art.exportName, new File(zip).getParent());
        // One layer produces exactly these three entries, in this order.
        assertEquals(List.of("data_info.csv", "preview.png", "layer_0.png"), entries(zip));
        List<String> rows = new ArrayList<>();
        try (ZipFile file = new ZipFile(zip)) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(file.getInputStream(file.getEntry("data_info.csv"))));
            for (String line; (line = reader.readLine()) != null; ) rows.add(line);
            Bitmap png = BitmapFactory.decodeStream(file.getInputStream(file.getEntry("layer_0.png")));
            assertEquals(art.canvasWidth, png.getWidth());
            assertEquals(art.canvasHeight, png.getHeight());
        }
        // A fresh canvas writes the format row, one LayerSettings row per layer and one
        // CanvasBackground row.
        assertEquals(List.of("FormatVersion,2", "LayerSettings,0,1,0,100,,0,0", "CanvasBackground,0,1"), rows);

        Thread.sleep(1000);   // the name has seconds
        save(art);
        // The second save gets a new timestamped name and removes the earlier zip, so the folder
        // holds exactly one file.
        assertFalse(new File(zip).exists());
        assertTrue(new File(art.currentFileName2).exists());
        assertEquals(1, new File(art.exportName).list().length);
    }

    @Test
    public void openFromGalleryBringsBackLayersSizeAndBackground() throws Exception {
        PaintArt art = start();
        // A non-default background is saved, so the assertion below can only pass if reopening
        // restores it.
        art.backgroundColorIdx = 1;
        save(art);
        String zip = art.currentFileName2;
        // Replaces the canvas with other dimensions before reopening.
        art.reloadLayers(40, 30, 0);
        art.onNavigationItemSelected(new RoboMenuItem(R.id.nav_gallery));
        Intent gallery = shadowOf(art).getNextStartedActivityForResult().intent;
        assertEquals(GalleryMain.class.getName(), gallery.getComponent().getClassName());
        // Acts as GalleryMain returning an EDIT request for the saved zip.
        shadowOf(art).receiveResult(gallery, Activity.RESULT_OK, new Intent()
                .putExtra("REQUEST_ACTION", PaintConstants.EditMode.EDIT).putExtra("DATA_FILE_PATH", zip));
        awaitWorker(art);
        assertEquals(1, art.layers.size());
        // The saved canvas had the default size, which is the display width.
        int width = art.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, layer(art, 0).getWidth());
        assertEquals(width, art.canvasWidth);
        assertEquals(1, art.backgroundColorIdx);
        // After reopening, the current file name points back at the zip that was opened.
        assertEquals(zip, art.currentFileName2);
    }

    @Test
    public void newCanvasOnAnEditedCanvasSavesItFirst() throws Exception {
        PaintArt art = start();
        art.eraseMode = true;   // the canvas has unsaved strokes
        art.onNavigationItemSelected(new RoboMenuItem(R.id.nav_newCanvas));
        // No screen starts yet, because a canvas with changes first asks whether to save.
        assertEquals(null, shadowOf(art).peekNextStartedActivity());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming saves the canvas on the worker, and only after that save does CanvasSettings
        // start.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        awaitWorker(art);
        assertEquals(art.exportName, new File(art.currentFileName2).getParent());
        assertEquals(List.of("data_info.csv", "preview.png", "layer_0.png"), entries(art.currentFileName2));
        assertEquals(CanvasSettings.class.getName(), shadowOf(art).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openSkipsEntriesOutsideTheWorkFolderAndLayersWithoutImage() throws Exception {
        PaintArt art = start();
        // Builds an archive by hand: two LayerSettings rows but only layer_0.png, a background
        // row, and an entry whose ../ prefix would resolve outside the folder it is extracted
        // into.
        File zip = new File(art.getCacheDir(), "paintart_20240101_000000.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("data_info.csv"));
            out.write("FormatVersion,2\r\nLayerSettings,0,1,0,100,,0,0\r\nLayerSettings,1,1,0,100,,0,0\r\nCanvasBackground,1,0\r\n".getBytes());
            out.putNextEntry(new ZipEntry("layer_0.png"));
            Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.putNextEntry(new ZipEntry("../escaped.txt"));
            out.write(1);
        }
        // Request code 8 is the code under which the gallery result arrives.
        art.onActivityResult(8, Activity.RESULT_OK, new Intent()
                .putExtra("REQUEST_ACTION", PaintConstants.EditMode.EDIT).putExtra("DATA_FILE_PATH", zip.getPath()));
        awaitWorker(art);
        // The ../ entry must not be written next to the work folder.
        assertFalse(new File(new File(AppUtils.getWorkFolder(art)).getParentFile(), "escaped.txt").exists());
        // Layer 1 has no image in the archive, so only layer 0 is kept.
        assertEquals(1, art.layers.size());
        // The canvas takes the 50 px width of the only image.
        assertEquals(50, art.canvasWidth);
        assertEquals(1, art.backgroundColorIdx);
        // The background row's fields 1 and 0 give index 1 with the background not displayed.
        assertFalse(art.backgroundDisplay);
    }

    /**
     * Writes a blank ARGB PNG of the given size to picked.png in the cache dir, overwriting it on
     * every call.
     */
    private static File png(int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void importPickedImageOpensAsTheCanvas() throws Exception {
        PaintArt art = start();
        art.onNavigationItemSelected(new RoboMenuItem(R.id.nav_openImage));
        Intent picker = shadowOf(art).getNextStartedActivityForResult().intent;
        // Opening an image asks the system picker with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(art).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(120, 90))));
        awaitWorker(art);
        // The canvas takes the picked image's 120 by 90 size.
        assertEquals(120, art.canvasWidth);
        assertEquals(90, layer(art, 0).getHeight());
    }

    @Test
    public void imageSharedToTheAppOpensAtStart() throws Exception {
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(png(64, 48)));
        // An ACTION_SEND intent with an image stream opens that image at launch, and start() waits
        // for the load.
        PaintArt art = start(send);
        assertEquals(64, art.canvasWidth);
        assertEquals(48, layer(art, 0).getHeight());
    }

    @Test
    public void exportWritesJpegToTheChosenDocument() throws Exception {
        PaintArt art = start();
        art.onNavigationItemSelected(new RoboMenuItem(R.id.nav_exportImage));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((Spinner) dialog.findViewById(R.id.spn_fileFormat)).setSelection(1);
        ((RadioButton) dialog.findViewById(R.id.radio_freeFolder)).setChecked(true);
        // Spinner position 1 selects JPEG and the radio selects a free location, so confirming
        // leads to a CREATE_DOCUMENT request.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent create = shadowOf(art).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        assertEquals("image/jpeg", create.getType());
        String title = create.getStringExtra(Intent.EXTRA_TITLE);
        assertTrue(title, title.endsWith(".jpg"));
        // The returned Uri points at a cache file named after the suggested title.
        File out = new File(art.getCacheDir(), title);
        shadowOf(art).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        awaitWorker(art);
        assertEquals(art.canvasWidth, BitmapFactory.decodeFile(out.getPath()).getWidth());
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(out)) { in.read(head); }
        // A JPEG starts with the bytes 0xFF and 0xD8, combined here into 0xFFD8.
        assertEquals(0xFFD8, ((head[0] & 0xFF) << 8) | (head[1] & 0xFF));   // JPEG start of image
        // The free-folder choice is stored as "2" for the next export.
        assertEquals("2", art.prefs.getString("export_folder", ""));
    }

    @Test
    public void exportToPicturesGoesThroughMediaStore() throws Exception {
        PaintArt art = start();
        art.onNavigationItemSelected(new RoboMenuItem(R.id.nav_exportImage));
        ShadowContentResolver resolver = shadowOf(art.getContentResolver());
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // The shadow resolver's first insert yields this base Uri with id 1. Registering a stream
        // for it captures the bytes the export writes.
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.getContentUri("external_primary") + "/1"), image);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        awaitWorker(art);
        ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
        // The default choice writes a PNG into the shared Pictures folder.
        assertEquals(Environment.DIRECTORY_PICTURES, values.getAsString("relative_path"));
        assertEquals("image/png", values.getAsString("mime_type"));
        // After writing, an update clears is_pending so the image becomes visible to other apps.
        assertEquals(0, (int) resolver.getUpdateStatements().get(0).getContentValues().getAsInteger("is_pending"));
        Bitmap png = BitmapFactory.decodeStream(new ByteArrayInputStream(image.toByteArray()));
        assertEquals(art.canvasWidth, png.getWidth());
    }

    @Test
    public void legacyFileSelectAsksBeforeOverwritingAndExportWritesThere() throws Exception {
        PaintArt art = start();
        // OUTPUT mode asks for a file name to save under, with a default name and a filter of
        // image extensions.
        Intent intent = new Intent(art, LegacyFileSelect.class).putExtra("FILE_SELECT_MODE", PaintConstants.SaveTarget.OUTPUT)
                .putExtra("DEFAULT_FILE_NAME", "image.png").putExtra("FILTER_FILE_EXTS", PaintConstants.imageExtensions);
        LegacyFileSelect select = Robolectric.buildActivity(LegacyFileSelect.class, intent).setup().get();
        // A file already exists, so typing "art", which becomes art.png, collides with it.
        File old = new File(select.rootPath, "art.png");
        new FileOutputStream(old).close();
        ((EditText) select.findViewById(R.id.edit_fileName)).setText("art");
        select.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // The screen stays open because it is waiting for the overwrite answer.
        assertFalse(select.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Once overwriting is confirmed, the result carries the path of the existing file.
        assertEquals(old.getPath(), shadowOf(select).getResultIntent().getStringExtra("SELECTED_FILE_PATH"));
        // Request code 7 delivers the chosen path, and PaintArt exports the canvas there.
        art.onActivityResult(7, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        awaitWorker(art);
        assertEquals(art.canvasWidth, BitmapFactory.decodeFile(old.getPath()).getWidth());
    }

    @Test
    public void legacyFileSelectDeletesOnlyAnEmptyFolder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LegacyFileSelect.class)
                .putExtra("FILE_SELECT_MODE", PaintConstants.SaveTarget.FOLDER);
        LegacyFileSelect select = Robolectric.buildActivity(LegacyFileSelect.class, intent).setup().get();
        // One folder is empty and the other holds a subfolder. The refresh makes both appear in
        // the list.
        new File(select.rootPath, "empty").mkdirs();
        new File(select.rootPath, "full/sub").mkdirs();
        select.refreshFileList();
        for (String name : new String[]{"empty", "full"}) {
            int index = 0;
            while (!name.equals(select.files.get(index).get("FILE_NAME"))) index++;
            select.onItemLongClick(select.fileList, null, index, index);
            // This screen's confirmation is an androidx AlertDialog, so the platform shadow lookup
            // would not find it.
            androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        // Only the empty folder is removed, and the folder with content survives its confirmed
        // delete.
        assertFalse(new File(select.rootPath, "empty").exists());
        assertTrue(new File(select.rootPath, "full").exists());
    }
}
