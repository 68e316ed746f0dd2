/*
 * Exercises the gallery screens under Robolectric. GalleryMain lists, selects, deletes and moves
 * project archives and switches between registered folders. GalleryView toggles the background,
 * exports, shares, deletes, shows info and moves. GallerySettings renames and re-picks folders,
 * and CollectionSelect deletes clips. Helpers write small project zips, insert folder rows
 * straight into DatabaseHelper's T_FOLDER table, wait for background loads, inflate options menus
 * and press a dialog's positive button. Tests that need an extra folder insert its row before they
 * build the screen, and the static FileProvider cache is cleared around every test.
 */
package com.zenbedex.art.painting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import app.painting.ui.DatabaseHelper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GalleryJobsTest {

    /**
     * This is the app's Pictures folder, which the default folder entry points at, so projects
     * written here show at folder index 0.
     */
    private File root;

    @Before
    public void mountStorage() {
        root = RuntimeEnvironment.getApplication().getExternalFilesDirs(Environment.DIRECTORY_PICTURES)[0];
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(root, Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageEmulated(root, true);
    }

    /** FileProvider caches its roots statically, and each Robolectric test has its own files dir. */
    @Before
    @After
    public void forgetFileProviderRoots() throws Exception {
        // Reads the private static map by reflection. get(null) works because the field is static.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** A project archive with one 3x2 layer on a black background. */
    private static File project(File dir, String name) throws Exception {
        // Writes a visible layer.
        return project(dir, name, "1");
    }

    /** visible is the layer row's visibility field, "1" when the layer is shown. */
    private static File project(File dir, String name, String visible) throws Exception {
        // Creates the folder first, because folderRow may have left it missing.
        dir.mkdirs();
        File file = new File(dir, name);
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
        zip.putNextEntry(new ZipEntry("data_info.csv"));
        // The one layer row uses index 1 to match the layer_1.png entry.
        zip.write(("FormatVersion,2\r\nLayerSettings,1," + visible + ",0,100,,0,0\r\nCanvasBackground,1,1\r\n").getBytes());
        for (String entry : new String[]{"layer_1.png", "preview.png"}) {
            zip.putNextEntry(new ZipEntry(entry));
            // ImageIO writes the PNGs on the host JVM, producing blank 3x2 images for the layer
            // and the preview.
            javax.imageio.ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB), "png", zip);
        }
        // Closing writes the central directory. Without it ZipFile could not read the archive.
        zip.close();
        return file;
    }

    /** Registers a save folder as GallerySettings does (a T_FOLDER row). */
    private static File folderRow(String name, boolean create) {
        // With create false the folder stays missing, which the settings screen flags as
        // IS_INVALID.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        if (create) dir.mkdirs();
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues row = new ContentValues();
        // C_ID and C_PATH both hold the plain path. A tree pick replaces them with a document id
        // and a Uri.
        row.put("C_ID", dir.getPath());
        row.put("C_LABEL", name);
        row.put("C_PATH", dir.getPath());
        row.put("C_SEQ", 1);
        db.insert("T_FOLDER", null, row);
        db.close();
        return dir;
    }

    /**
     * Returns the first row's id, label and path. The table must hold a row, or getString fails
     * after moveToFirst returns false.
     */
    private static String[] folderRow() {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor c = db.rawQuery("SELECT C_ID, C_LABEL, C_PATH FROM T_FOLDER", null);
        c.moveToFirst();
        String[] row = {c.getString(0), c.getString(1), c.getString(2)};
        c.close();
        db.close();
        return row;
    }

    /** Loads run on threads holding the screen's lock and report through the main looper;
     *  the folder drop-down can start a second load when it is (re)bound. */
    private static void waitLoaded(Activity screen, View progress) throws InterruptedException {
        // Polls every 20 ms and counts consecutive rounds in which the bar is GONE. It stops after
        // two, so a second load started by the drop-down is still awaited. For example, GONE,
        // VISIBLE, GONE, GONE gives counts 1, 0, 1, 2. After 1000 rounds, about 20 s, it returns
        // without failing.
        for (int i = 0, done = 0; i < 1000 && done < 2; i++) {
            Thread.sleep(20);
            // Holding the screen's monitor while idling means posted messages run only when no
            // loading thread holds that lock.
            synchronized (screen) {
                ShadowLooper.idleMainLooper();
            }
            ShadowLooper.idleMainLooper();
            done = progress.getVisibility() == View.GONE ? done + 1 : 0;
        }
    }

    /** GalleryMain as PaintArt's drawer starts it (request 8), its folder loaded. */
    private static GalleryMain gallery() throws Exception {
        // Starts the gallery with a plain explicit intent and no extras, then waits for the first
        // folder load.
        GalleryMain gallery = Robolectric.buildActivity(GalleryMain.class,
                new Intent(RuntimeEnvironment.getApplication(), GalleryMain.class)).setup().get();
        waitLoaded(gallery, gallery.progressBar);
        return gallery;
    }

    private static GalleryView viewer(File project) {
        return viewerStart(project).get();
    }

    /**
     * Passes the archive, its folder and the saved folder list. It returns the controller so a
     * test can drive the later lifecycle steps.
     */
    private static org.robolectric.android.controller.ActivityController<GalleryView> viewerStart(File project) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryView.class)
                .putExtra("DATA_FILE_PATH", project.getPath())
                .putExtra("DATA_FOLDER_PATH", project.getParent())
                .putExtra("SAVE_FOLDER_LIST", AppUtils.loadFolderList(RuntimeEnvironment.getApplication()));
        return Robolectric.buildActivity(GalleryView.class, intent).setup();
    }

    private static MenuItem menu(Activity screen, int id) {
        // Builds a real menu and lets the screen inflate it, so item ids and checked states are
        // the screen's own.
        MenuBuilder menu = new MenuBuilder(screen);
        screen.onCreateOptionsMenu(menu);
        return menu.findItem(id);
    }

    private static void ok(android.app.Dialog dialog) {
        // Covers both platform and androidx dialogs. Any other Dialog type fails the cast.
        View button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void drawerGalleryDropDownSwitchesToARegisteredFolder() throws Exception {
        // Registers a second folder, "Art", holding one project.
        File other = folderRow("Art", true);
        project(other, "paintart_20240101_120000.zip");
        PaintArt art = Robolectric.buildActivity(PaintArt.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        art.onNavigationItemSelected(new RoboMenuItem(R.id.nav_gallery));
        Intent intent = shadowOf(art).getNextStartedActivityForResult().intent;
        GalleryMain gallery = Robolectric.buildActivity(GalleryMain.class, intent).setup().get();
        waitLoaded(gallery, gallery.progressBar);
        // The default folder starts empty, and the drop-down offers the default folder plus Art.
        assertEquals(0, gallery.items.size());
        assertEquals(2, gallery.actionBar.getNavigationItemCount());
        // Choosing Art starts a reload, which is awaited before the checks.
        gallery.actionBar.setSelectedNavigationItem(1);
        ShadowLooper.idleMainLooper();
        waitLoaded(gallery, gallery.progressBar);
        assertEquals(1, gallery.folderIndex);
        assertEquals(1, gallery.items.size());
        // The listed item's path lies in the Art folder.
        assertEquals(other.getPath(), new File((String) gallery.items.get(0).get("DATA_FILE_PATH")).getParent());
    }

    @Test
    public void galleryListsTheProjectsOfAFolderThatAlsoHoldsShortNamedFiles() throws Exception {
        File other = folderRow("Art", true);
        project(other, "paintart_20240101_120000.zip");
        // A file with a short name that is not a project sits beside the archive.
        new FileOutputStream(new File(other, "zz.png")).close();
        // Makes Art, at index 1, the folder opened first.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("default_save_folder", 1).commit();
        GalleryMain gallery = gallery();
        assertEquals(1, gallery.items.size());
        // The short-named file is skipped without an error dialog.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void galleryDeletesTheItemsSelectedByLongPress() throws Exception {
        File a = project(root, "paintart_20240101_120000.zip");
        File b = project(root, "paintart_20240102_120000.zip");
        File c = project(root, "paintart_20240103_120000.zip");
        GalleryMain gallery = gallery();
        // A long press on item 0 enters selection mode, and a tap on item 2 adds it, so the title
        // counts 2.
        gallery.gridView.getOnItemLongClickListener().onItemLongClick(gallery.gridView, null, 0, 0);
        gallery.gridView.performItemClick(null, 2, 2);
        assertTrue(gallery.selectionMode);
        assertEquals("2", gallery.actionBar.getTitle().toString());
        gallery.onOptionsItemSelected(menu(gallery, R.id.menu_delete));
        ok(ShadowAlertDialog.getLatestAlertDialog());
        waitLoaded(gallery, gallery.progressBar);   // the restored folder drop-down reloads the folder
        assertFalse(a.exists());
        assertTrue(b.exists());
        // a and c are deleted, and b, the middle item, survives whichever way the names are
        // sorted.
        assertFalse(c.exists());
        assertEquals(1, gallery.items.size());
        assertFalse(gallery.selectionMode);
    }

    @Test
    public void galleryMovesTheSelectedToAnotherFolder() throws Exception {
        File other = folderRow("Art", true);
        File a = project(root, "paintart_20240101_120000.zip");
        File b = project(root, "paintart_20240102_120000.zip");
        GalleryMain gallery = gallery();
        // The long press selects only position 1, and the move checks below show that a is the
        // item there.
        gallery.gridView.getOnItemLongClickListener().onItemLongClick(gallery.gridView, null, 1, 1);
        gallery.onOptionsItemSelected(menu(gallery, R.id.menu_move));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spn_saveFolder)).setSelection(1);
        ok(dialog);
        waitLoaded(gallery, gallery.progressBar);
        assertFalse(a.exists());
        // Both archives are built identically, so the moved copy has b's length.
        assertTrue(new File(other, a.getName()).length() == b.length());
        assertTrue(b.exists());
        assertEquals(1, gallery.items.size());
        // Moving files leaves the folder row's path unchanged.
        assertEquals(other.getPath(), folderRow()[2]);
    }

    @Test
    public void galleryOpensItsSettingsAndReloadsTheFoldersOnReturn() throws Exception {
        GalleryMain gallery = gallery();
        gallery.onOptionsItemSelected(menu(gallery, R.id.menu_settings));
        Intent settings = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(GallerySettings.class.getName(), settings.getComponent().getClassName());
        // The row is added while the settings screen is open, so only a reload on return can show
        // it.
        folderRow("Art", true);
        // Even a cancelled return reloads the folders, and the current folder index stays at 0.
        shadowOf(gallery).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(2, gallery.folders.size());
        assertEquals(2, gallery.actionBar.getNavigationItemCount());
        assertEquals(0, gallery.folderIndex);
    }

    @Test
    public void galleryOpensTheTappedProjectInTheViewer() throws Exception {
        File a = project(root, "paintart_20240101_120000.zip");
        GalleryMain gallery = gallery();
        // Builds a real tile so the click carries a view, as it would on screen.
        View tile = gallery.adapter.getView(0, null, gallery.gridView);
        gallery.gridView.performItemClick(tile, 0, 0);
        Intent view = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(GalleryView.class.getName(), view.getComponent().getClassName());
        assertEquals(a.getPath(), view.getStringExtra("DATA_FILE_PATH"));
        // The viewer gets both the archive path and its folder.
        assertEquals(root.getPath(), view.getStringExtra("DATA_FOLDER_PATH"));
    }

    @Test
    public void viewerTogglesTheBackground() throws Exception {
        GalleryView viewer = viewer(project(root, "paintart_20240101_120000.zip"));
        MenuItem background = menu(viewer, R.id.menu_background);
        // The background item starts checked, and selecting it turns showBackground off.
        assertTrue(background.isChecked());
        viewer.onOptionsItemSelected(background);
        assertFalse(viewer.showBackground);
        // With the background off, the image view shows the layer bitmap itself.
        assertEquals(viewer.layerBitmap, ((BitmapDrawable) viewer.imageView.getDrawable()).getBitmap());
    }

    @Test
    public void viewerExportsAJpegToAChosenDocument() throws Exception {
        GalleryView viewer = viewer(project(root, "paintart_20240101_120000.zip"));
        viewer.onOptionsItemSelected(menu(viewer, R.id.menu_export));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioButton) dialog.findViewById(R.id.radio_freeFolder)).setChecked(true);
        ((Spinner) dialog.findViewById(R.id.spn_fileFormat)).setSelection(1);
        // Confirming with a free folder and JPEG asks CREATE_DOCUMENT for a .jpg.
        ok(dialog);
        Intent create = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        assertEquals("image/jpeg", create.getType());
        assertTrue(create.getStringExtra(Intent.EXTRA_TITLE).endsWith(".jpg"));
        File out = new File(viewer.getCacheDir(), "out.jpg");
        // The result Uri points at a cache file, and the export writes into it before
        // receiveResult returns.
        shadowOf(viewer).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        assertTrue(out.length() > 0);
        // The free-folder choice is remembered as "2", as in PaintArt's export.
        assertEquals("2", viewer.preferences.getString("export_folder", null));
    }

    @Test
    public void viewerSharesThroughTheFileProviderAndEmptiesTheSendFolder() throws Exception {
        org.robolectric.android.controller.ActivityController<GalleryView> start = viewerStart(project(root, "paintart_20240101_120000.zip"));
        GalleryView viewer = start.get();
        viewer.onOptionsItemSelected(menu(viewer, R.id.menu_share));
        // Confirming the share dialog writes one PNG into files/send and marks the viewer to clean
        // that folder on exit.
        ok(ShadowAlertDialog.getLatestAlertDialog());
        File[] sent = new File(viewer.getFilesDir(), "send").listFiles();
        assertEquals(1, sent.length);
        assertTrue(sent[0].getName().endsWith(".png") && sent[0].length() > 0);
        assertTrue(viewer.deleteOnExit);
        // Destroying the viewer empties the send folder.
        start.pause().stop().destroy();
        assertEquals(0, new File(viewer.getFilesDir(), "send").listFiles().length);
    }

    @Test
    public void viewerDeletesTheProjectAndAsksForARefresh() throws Exception {
        File a = project(root, "paintart_20240101_120000.zip");
        GalleryView viewer = viewer(a);
        viewer.onOptionsItemSelected(menu(viewer, R.id.menu_delete));
        ok(ShadowAlertDialog.getLatestAlertDialog());
        // Deleting removes the archive, returns a REFRESH request so the gallery reloads, and
        // finishes the viewer.
        assertFalse(a.exists());
        assertEquals(PaintConstants.EditMode.REFRESH, shadowOf(viewer).getResultIntent().getSerializableExtra("REQUEST_ACTION"));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void viewerShowsSizeFolderAndDate() throws Exception {
        GalleryView viewer = viewer(project(root, "paintart_20240303_101500.zip"));
        viewer.onOptionsItemSelected(menu(viewer, R.id.menu_info));
        android.app.Dialog info = ShadowDialog.getLatestDialog();
        // Width and height come from the 3x2 image, followed by the pixel label.
        assertEquals("3" + viewer.getString(R.string.label_px), ((TextView) info.findViewById(R.id.txt_width)).getText().toString());
        assertEquals("2" + viewer.getString(R.string.label_px), ((TextView) info.findViewById(R.id.txt_height)).getText().toString());
        // A project in the default folder shows the local folder label.
        assertEquals(viewer.getString(R.string.label_local_folder), ((TextView) info.findViewById(R.id.txt_saveFolder)).getText().toString());
        // The date comes from the digits in the file name, to the minute, with the seconds
        // dropped.
        assertEquals("2024-03-03 10:15", ((TextView) info.findViewById(R.id.txt_saveDate)).getText().toString());
    }

    @Test
    public void viewerShowsTheInfoOfAProjectWhoseLayersAreAllHidden() throws Exception {
        // Passing "0" hides the only layer. The info dialog must still show the folder.
        GalleryView viewer = viewer(project(root, "paintart_20240303_101500.zip", "0"));
        viewer.onOptionsItemSelected(menu(viewer, R.id.menu_info));
        TextView folder = ShadowDialog.getLatestDialog().findViewById(R.id.txt_saveFolder);
        assertEquals(viewer.getString(R.string.label_local_folder), folder.getText().toString());
    }

    @Test
    public void viewerMovesTheProjectAndAsksForARefresh() throws Exception {
        File other = folderRow("Art", true);
        File a = project(root, "paintart_20240101_120000.zip");
        GalleryView viewer = viewer(a);
        viewer.onOptionsItemSelected(menu(viewer, R.id.menu_move));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spn_saveFolder)).setSelection(1);
        ok(dialog);
        assertFalse(a.exists());
        // The viewer's path follows the file to its new folder.
        assertEquals(new File(other, a.getName()).getPath(), viewer.dataFilePath);
        assertTrue(new File(viewer.dataFilePath).exists());
        // Leaving after a move returns REFRESH so the gallery reloads.
        viewer.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(PaintConstants.EditMode.REFRESH, shadowOf(viewer).getResultIntent().getSerializableExtra("REQUEST_ACTION"));
    }

    @Test
    public void settingsRenamesAFolder() {
        folderRow("Art", true);
        GallerySettings settings = Robolectric.buildActivity(GallerySettings.class).setup().get();
        // The last row is the folder just inserted, after the default entry.
        int row = settings.folders.size() - 1;
        settings.listView.performItemClick(null, row, row);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit_label)).setText("Sketches");
        ok(dialog);
        // The new label is written to the table and to the screen's list.
        assertEquals("Sketches", folderRow()[1]);
        assertEquals("Sketches", settings.folders.get(row).get("C_LABEL"));
    }

    @Test
    public void settingsPicksAMissingFolderAgain() {
        folderRow("Gone", false);
        GallerySettings settings = Robolectric.buildActivity(GallerySettings.class).setup().get();
        int row = settings.folders.size() - 1;
        // The row's folder is missing, so it is flagged invalid, and tapping it offers to pick the
        // folder again.
        assertTrue((Boolean) settings.folders.get(row).get("IS_INVALID"));
        settings.listView.performItemClick(null, row, row);
        ok(ShadowAlertDialog.getLatestAlertDialog());
        Intent picker = shadowOf(settings).getNextStartedActivity();
        // The re-pick asks for a document tree.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3APictures%2FNew");
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
        // C_ID takes the decoded tree document id, and C_PATH takes the tree Uri string.
        assertEquals("primary:Pictures/New", folderRow()[0]);
        assertEquals(tree.toString(), folderRow()[2]);
        // Once a tree is picked, the row is no longer invalid.
        assertFalse((Boolean) settings.folders.get(row).get("IS_INVALID"));
    }

    @Test
    public void settingsAddsAFolderAfterAPickForAMissingOneWasCancelled() {
        File gone = folderRow("Gone", false);
        GallerySettings settings = Robolectric.buildActivity(GallerySettings.class).setup().get();
        int row = settings.folders.size() - 1;
        settings.listView.performItemClick(null, row, row);
        ok(ShadowAlertDialog.getLatestAlertDialog());
        // Cancels the re-pick, then adds a new folder through the add button.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        settings.findViewById(R.id.btn_add).performClick();
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3APictures%2FNew");
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(tree));
        // The pick goes to a new row's label dialog and the missing folder's row keeps its path.
        assertEquals(gone.getPath(), folderRow()[2]);
        // The add flow is waiting in the label dialog.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edit_label));
    }

    @Test
    public void collectionDeletesTheSelectedClips() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "collection");
        dir.mkdirs();
        File[] clips = new File[3];
        for (int i = 0; i < 3; i++) {
            // Clip names differ only in their last digit, 0 to 2.
            clips[i] = new File(dir, "collection_170000000000" + i + ".png");
            javax.imageio.ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", clips[i]);
        }
        CollectionSelect screen = Robolectric.buildActivity(CollectionSelect.class).setup().get();
        waitLoaded(screen, screen.progressBar);
        // A long press on position 0 and a tap on position 1 select two clips. Deletion removes
        // clips 2 and 1, so those two positions hold the highest-numbered names.
        screen.gridView.getOnItemLongClickListener().onItemLongClick(screen.gridView, null, 0, 0);
        screen.gridView.performItemClick(null, 1, 1);
        screen.onOptionsItemSelected(menu(screen, R.id.menu_delete));
        ok(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(clips[2].exists());
        assertFalse(clips[1].exists());
        assertTrue(clips[0].exists());
        // One clip is left, and deleting ends selection mode.
        assertEquals(1, screen.items.size());
        assertFalse(screen.selectionMode);
    }
}
