/*
 * Manages the list of folders that saved paintings can go to. The device's storage folders come
 * first, followed by the rows of T_FOLDER in C_SEQ order, and each database row is flagged invalid
 * when its path no longer exists. A new folder comes from launchFolderPicker and arrives in
 * onActivityResult. When pendingReplace is false the result goes to showAddFolderDialog, which
 * refuses ids already stored. When it is true the result goes to updateFolderPath, which rewrites
 * the row named by folderId and the list entry at folderIndex. The folders list is shared by the
 * adapter, the dialogs and the update, so its order must match the list positions.
 */
package com.zenbedex.art.painting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;
import app.painting.ui.AddFolderListener2;
import app.painting.ui.DatabaseHelper;
import app.painting.ui.DeleteFolderClickListener;
import app.painting.ui.NoOpSettingsListener;
import app.painting.ui.RenameFolderListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the folders and opens a dialog for the row that is tapped; the picker results feed back
 * into the same folders list.
 */
public class GallerySettings extends AppCompatActivity
        implements AdapterView.OnItemClickListener {

    public static final int DEFAULT_INDEX = 0;

    public ListView listView;
    /**
     * Each map carries C_ID, C_LABEL, C_PATH, IS_LOCAL and IS_INVALID, and the adapter casts these
     * values without null checks, so every entry needs all five keys.
     */
    public ArrayList<HashMap<String, Object>> folders;
    public FolderAdapter adapter;

    /**
     * Old C_ID of the folder being replaced; updateFolderPath matches the database row on this
     * value because C_ID itself gets overwritten.
     */
    public String folderId;
    /**
     * Position in folders of the entry that updateFolderPath edits in place.
     */
    public int folderIndex;
    /**
     * Tells onActivityResult whether a picked folder replaces an existing entry or starts a new
     * one; it is reset to false as soon as it is used.
     */
    public boolean pendingReplace = false;

    /**
     * Caches a row's child views on the row itself, so a recycled row skips the findViewById
     * lookups.
     */
    public static final class RowViewHolder {
        public TextView labelView;
        public TextView invalidView;
        public ImageView removeView;
    }

    /**
     * Binds each row by hand from the outer folders list, so the from/to mapping given to
     * SimpleAdapter is not what fills the views.
     */
    public final class FolderAdapter extends SimpleAdapter {

        @SuppressWarnings("unchecked")
        public FolderAdapter(Context context,
                             ArrayList data,
                             String[] from, int[] to) {
            super(context, data,
                    R.layout.row_save_folder, from, to);
        }

        @Override
        public final View getView(int position, View view, ViewGroup parent) {
            RowViewHolder holder;
            // Inflate only when the list hands over no recycled row; otherwise reuse the cached
            // holder.
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(getBaseContext());
                view = inflater.inflate(R.layout.row_save_folder, parent, false);

                holder = new RowViewHolder();
                holder.labelView = (TextView) view.findViewById(R.id.txt_label);
                holder.invalidView = (TextView) view.findViewById(R.id.txt_invalid);
                holder.removeView = (ImageView) view.findViewById(R.id.btn_remove);
                view.setTag(holder);
            } else
                holder = (RowViewHolder) view.getTag();

            // Reads the outer folders field, which is the same list passed to the constructor in
            // onCreate.
            HashMap<String, Object> folder = folders.get(position);
            holder.labelView.setText((String) folder.get("C_LABEL"));

            boolean isInvalid = (Boolean) folder.get("IS_INVALID");
            holder.invalidView.setVisibility(isInvalid ? View.VISIBLE : View.GONE);

            boolean isLocalFolder = (Boolean) folder.get(("IS_LOCAL"));
            // Visibility is set in both branches because a recycled row may still show the button
            // from a previous bind; local storage rows can never be removed.
            if (isLocalFolder)
                holder.removeView.setVisibility(View.GONE);
            else {
                holder.removeView.setVisibility(View.VISIBLE);
                // The listener captures the position at bind time, and rebinding replaces it with
                // the current one.
                holder.removeView.setOnClickListener(new DeleteFolderClickListener(GallerySettings.this, position));
            }
            return view;
        }
    }

    public final void launchFolderPicker() {
        // On API 21 and up the tree picker returns a content URI under request 1; older devices
        // use LegacyFileSelect under request 2, which returns a plain path in SELECTED_FILE_PATH.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(this, LegacyFileSelect.class);

            intent.putExtra("FILE_SELECT_MODE",
                    PaintConstants.SaveTarget.FOLDER);
            intent.putExtra("FILTER_FILE_EXTS",
                    new String[]{"zip"});
            startActivityForResult(intent, 2);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        // Tree picker result; data is null-checked before the URI is read.
        if ((requestCode == 1) && resultCode == RESULT_OK) {
            if (intent != null) {
                Uri uri = intent.getData();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Only the read and write grant bits of the returned flags are kept; taking
                    // them as persistable keeps access to the tree after the app restarts.
                    final int takeFlags = intent.getFlags()
                            & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    getContentResolver().takePersistableUriPermission(uri, takeFlags);
                }

                if (!pendingReplace)
                    showAddFolderDialog(uri.toString());
                else {
                    pendingReplace = false;
                    updateFolderPath(uri.toString());
                }
            }
        } else if ((requestCode == 2) && (resultCode == RESULT_OK)) {
            // Legacy selector result, which carries a filesystem path instead of a URI.
            String selectedPath =
                    intent.getStringExtra("SELECTED_FILE_PATH");

            if (!pendingReplace)
                showAddFolderDialog(selectedPath);
            else {
                pendingReplace = false;
                updateFolderPath(selectedPath);
            }
        }
    }

    public final void showAddFolderDialog(final String folderPath) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.save_folder_dialog, null);
        EditText editView = (EditText) dialogView.findViewById(R.id.edit_label);
        TextView folderView = (TextView) dialogView.findViewById(R.id.txt_folder),
                invalidView = (TextView) dialogView.findViewById(R.id.txt_invalid);

        // The label is the last path segment, or for a tree document id the text after the colon.
        // For example "primary:Pictures/Art" gives "Art", "primary:Pictures" gives "Pictures",
        // "primary:" gives "primary", and "/storage/emulated/0/Art" gives "Art".
        String label = "", folder = folderPath;

        if (folderPath.contains("://")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // convert from uri
                String fileId = DocumentsContract.getTreeDocumentId(Uri.parse(folderPath));
                folder = fileId;

                if (fileId.contains("/"))
                    label = fileId.substring(fileId.lastIndexOf("/") + 1);
                else if (fileId.contains(":")) {
                    if (fileId.indexOf(":") < fileId.length() - 1)
                        label = fileId.substring(fileId.indexOf(":") + 1);
                    else
                        label = fileId.substring(0, fileId.indexOf(":"));
                } else
                    label = fileId;
            } else
                folder = "";
        } else {
            label = folderPath.contains("/") ?
                    folderPath.substring(folderPath.lastIndexOf("/") + 1) : folderPath;
        }

        SQLiteOpenHelper helper = null;
        SQLiteDatabase db = null;
        boolean isExists = false;

        try {
            helper = new DatabaseHelper(this);
            db = helper.getReadableDatabase();

            // check registered folder
            String sql = "SELECT COUNT(*) CNT FROM T_FOLDER WHERE C_ID = ?";
            Cursor cursor = db.rawQuery(sql, new String[]{folder});
            if (cursor != null && cursor.moveToFirst()) {
                isExists = (cursor.getInt(cursor.getColumnIndexOrThrow("CNT")) >= 1);
                cursor.close();
            }
        } catch (Exception ex) {
            // If the query fails, isExists stays false and the add dialog is still shown.
            AppUtils.showExceptionDialog(this, ex);
        } finally {
            if (db != null)
                db.close();
            if (helper != null)
                helper.close();
        }

        // An already registered folder only produces an error message; no dialog opens.
        if (isExists) {
            AppUtils.showErrorDialog(this,
                    getString(R.string.msg_is_registered_folder));
            return;
        }

        editView.setText(label);

        folderView.setText(folder);
        folderView.setTextIsSelectable(true);
        invalidView.setVisibility(View.GONE);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.label_save_folder);
        builder.setIcon(R.drawable.ic_folder_open_black_24);
        builder.setView(dialogView);
        // The listener gets both the derived id and the original URI or path, because T_FOLDER
        // stores them in separate columns.
        builder.setPositiveButton(android.R.string.ok, new AddFolderListener2(this,
                editView, label, folder, folderPath));
        builder.setNegativeButton(android.R.string.cancel, NoOpSettingsListener.INSTANCE);
        builder.create().show();
    }

    public final void updateFolderPath(final String folderPath) {
        SQLiteOpenHelper helper = null;
        SQLiteDatabase db = null;

        try {
            helper = new DatabaseHelper(this);
            db = helper.getWritableDatabase();

            // The id is derived the same way as in showAddFolderDialog, so a replaced row stays
            // comparable in the duplicate check.
            String fileId = "";
            if (folderPath.contains("://")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    fileId = DocumentsContract.getTreeDocumentId(Uri.parse(folderPath));
                }
            } else
                fileId = folderPath;

            ContentValues values = new ContentValues();
            values.put("C_ID", fileId);
            values.put("C_PATH", folderPath);
            // The WHERE clause uses the old folderId, because C_ID is being set to the new value
            // in the same update.
            db.update("T_FOLDER", values, "C_ID = ?", new String[]{folderId});

            // The in-memory entry is patched so the list refreshes without reloading the table.
            // C_LABEL is kept, and IS_INVALID is cleared because the folder was just picked.
            HashMap<String, Object> map = folders.get(folderIndex);
            map.put("C_ID", fileId);
            map.put("C_PATH", folderPath);
            map.put("IS_INVALID", false);
            folders.set(folderIndex, map);
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            AppUtils.showExceptionDialog(this, ex);
        } finally {
            if (db != null)
                db.close();
            if (helper != null)
                helper.close();
        }
    }

    /**
     * Only btn_add is handled; clearing pendingReplace makes the picker result open the add dialog
     * instead of replacing a row.
     */
    public void onClickButton(View view) {
        int id = view.getId();
        if (id == R.id.btn_add) {
            pendingReplace = false;
            launchFolderPicker();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set up action bar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.label_gallery_settings);
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.side_nav_bar));

        setContentView(R.layout.gallery_setting_form);

        AppUtils.fitLayoutWidth(this, (LinearLayout) findViewById(R.id.layout_screen));

        folders = new ArrayList<>();

        // load local folders
        String[] storageFolders = AppUtils.getStorageFolders(this);
        for (int i = 0; i < storageFolders.length; i++) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("C_ID", storageFolders[i]);
            hashMap.put("C_LABEL", getString(i == 0 ? R.string.label_local_folder : R.string.label_local_sd_folder));
            hashMap.put("C_PATH", storageFolders[i]);
            // IS_LOCAL hides the remove button and disables label editing in the row dialog.
            hashMap.put("IS_LOCAL", true);
            hashMap.put("IS_INVALID", false);
            folders.add(hashMap);
        }

        SQLiteOpenHelper helper = null;
        SQLiteDatabase db = null;

        try {
            helper = new DatabaseHelper(this);
            db = helper.getReadableDatabase();

            // C_SEQ sets the display order of the database folders after the local ones.
            String sql = "SELECT * FROM T_FOLDER ORDER BY C_SEQ;";
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    HashMap<String, Object> map = new HashMap<>();
                    String folderId = cursor.getString(cursor.getColumnIndexOrThrow("C_ID")),
                            folderPath = cursor.getString(cursor.getColumnIndexOrThrow("C_PATH")),
                            folderLabel = cursor.getString(cursor.getColumnIndexOrThrow("C_LABEL"));

                    map.put("C_ID", folderId);
                    map.put("C_LABEL", folderLabel);
                    map.put("C_PATH", folderPath);
                    map.put("IS_LOCAL", false);

                    boolean isExists = false;
                    // URI paths are checked through DocumentFile.fromTreeUri and plain paths
                    // through File.exists; a missing folder stays listed but is flagged
                    // IS_INVALID.
                    if (AppUtils.isUriString(folderPath)) {
                        DocumentFile docuFile = DocumentFile.fromTreeUri(this, Uri.parse(folderPath));
                        isExists = docuFile.exists();
                    } else {
                        File file = new File(folderPath);
                        isExists = file.exists();
                    }
                    map.put("IS_INVALID", !isExists);
                    folders.add(map);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            // On an error, the rows loaded before the failure remain in the list and the adapter
            // is still attached.
            AppUtils.showExceptionDialog(this, ex);
        } finally {
            if (db != null)
                db.close();
            if (helper != null)
                helper.close();
        }

        // The from/to arrays satisfy SimpleAdapter's constructor, while FolderAdapter.getView does
        // the actual binding.
        adapter = new FolderAdapter(this, folders,
                new String[]{"C_LABEL", "IS_INVALID"},
                new int[]{R.id.txt_label, R.id.txt_invalid});

        listView = findViewById(R.id.list_main);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int parentId = parent.getId();
        if (parentId == R.id.list_main) {

            // The position indexes folders directly, which holds because the adapter shows that
            // list in the same order.
            HashMap<String, Object> hashMap = folders.get(position);

            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.save_folder_dialog, null);
            EditText editView = dialogView.findViewById(R.id.edit_label);
            TextView folderView = dialogView.findViewById(R.id.txt_folder),
                    invalidView = dialogView.findViewById(R.id.txt_invalid);

            String folderId = (String) hashMap.get("C_ID");

            folderView.setText(folderId);
            folderView.setTextIsSelectable(true);

            editView.setText((String) hashMap.get("C_LABEL"));

            boolean isLocal = (Boolean) hashMap.get("IS_LOCAL"),
                    isInvalid = (Boolean) hashMap.get("IS_INVALID");

            // The label can be edited only for database folders whose path still exists.
            editView.setEnabled(!isLocal && !isInvalid);
            invalidView.setVisibility(isInvalid ? View.VISIBLE : View.GONE);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.label_save_folder);
            builder.setIcon(R.drawable.ic_folder_open_black_24);
            builder.setView(dialogView);
            // An invalid row's positive button reads as select folder instead of OK, and the
            // listener receives both flags so it can tell which case applies.
            builder.setPositiveButton(isInvalid ? R.string.label_select_folder : android.R.string.ok,
                    new RenameFolderListener(this, isLocal, isInvalid,
                            editView, folderId, position));
            builder.setNegativeButton(android.R.string.cancel, NoOpSettingsListener.INSTANCE);
            builder.create().show();
        }
    }

    /**
     * The home (up) button closes the activity; any other item returns false so the framework
     * keeps handling it.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == android.R.id.home)
            finish();
        else
            result = false;
        return result;
    }
}
