package com.zenbedex.art.painting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.zenbedex.art.painting.PaintConstants.SaveTarget;

import app.painting.ui.AddFolderListener;
import app.painting.ui.DeleteFolderListener;
import app.painting.ui.EmptyLegacyDialogListener;
import app.painting.ui.FileNameComparator;
import app.painting.ui.OpenFileListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity for selecting a folder or an output file in external storage.
 */
public class LegacyFileSelect extends AppCompatActivity
  implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

  /**
   * Same value as Activity.RESULT_CANCELED (0), which it hides, so callers comparing against
   * either constant see the same result.
   */
  public static final int RESULT_CANCELED;

  static {
    RESULT_CANCELED = 0;
  }

  // Configuration
  public SaveTarget mode;     // output or folder selection mode
  public String rootPath;         // external storage root directory
  public String defaultExt;       // default output file extension
  public String defaultFileName;  // default output file name
  public String defaultFolderPath; // default folder path
  public String[] filterExts;     // file filter extensions

  // UI controls
  public TextView currentDirView; // view showing current directory
  public String currentPath;      // current relative directory path
  public EditText fileNameEdit;   // output file name
  public ListView fileList;       // list of all files/directories shown
  public FileAdapter adapter;     // list adapter

  // Image buffers
  public Bitmap folderIcon; // folder icon
  public Bitmap fileIcon;   // file icon

  // File list (flat)
  public ArrayList<HashMap<String, Object>> files; // folders and files

  /**
   * Builds the flat list of files and folders corresponding to the current
   * directory path.
   */
  public final void refreshFileList()  {
    try {
      // An empty or null currentPath means the root itself, so no separator is added. For example,
      // root plus "DCIM" gives root + "/DCIM".
      String path = rootPath + ((currentPath != null && !currentPath.equals(""))
        ? "/" + currentPath : "");
      // listFiles returns null when the path is not a readable directory. The list is still
      // cleared below, so the empty view is shown instead of stale rows.
      File[] allFiles = new File(path).listFiles();
      // Cleared in place rather than reassigned, because the adapter wraps this same list object
      // and would otherwise keep showing the old rows.
      files.clear();
      if (allFiles != null) {
        Arrays.sort(allFiles, FileNameComparator.INSTANCE);
        for (File file : allFiles) {
          HashMap<String, Object> map = new HashMap<String, Object>();
          map.put("FILE_NAME", file.getName());
          map.put("IS_DIR", file.isDirectory());
          files.add(map);
        }
      }
    } catch (Exception e) {
      AppUtils.showExceptionDialog(this, e);
    }
  }

  /**
   * Tests whether the given file name contains an allowed file extension.
   * @param fileName the target file name
   * @return true, if the file name extension is allowable
   */
  public final boolean hasAllowedExtension(String fileName) {
    // A null filter allows nothing, so every file counts as not allowed. A name with no dot also
    // counts as not allowed.
    if (filterExts != null) {
      int p = fileName.lastIndexOf(".");
      if (p >= 0) {
        // Only the file's extension is lowercased, so filterExts entries must be lowercase to
        // match. For example, "art.PNG" gives "png".
        String ext = fileName.substring(p + 1).toLowerCase();
        return Arrays.asList(filterExts).contains(ext);
      }
    }
    return false;
  }

  /**
   * Returns the selected file back to the calling activity.
   * @param filePath the absolute path of the selected file
   */
  public final void finishWithResult(String filePath) {
    Intent intent = new Intent();
    intent.putExtra("SELECTED_FILE_PATH", filePath);
    setResult(RESULT_OK, intent);
    finish();
  }

  /**
   * Handles the press of any clickable UI control.
   * @param view the view that was clicked
   */
  public void onClickButton(View view) {
    switch (view.getId()) {
    case R.id.btn_upDir:
      // An empty path is the root, so there is nothing above it to go up to.
      if (!currentPath.equals("")) {
        // This drops the last segment: "a/b/c" splits into three parts and is rebuilt from the
        // first two as "a/b". A single "a" becomes "".
        String[] paths = currentPath.split("/");
        currentPath = "";
        for (int i = 0; i < paths.length - 1; i++) {
          currentPath += (i > 0 ? "/" : "") + paths[i];
        }
        refreshFileList();
        adapter.notifyDataSetChanged();
        currentDirView.setText(currentPath);
      }
      break;
    }
  }

  /**
   * Initializes the activity.
   * @param savedInstanceState the bundled state from the previous instance
   * of the activity
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Obtain mode and file data
    Intent intent = this.getIntent();
    if (intent != null) {
      mode = (SaveTarget) intent.getSerializableExtra("FILE_SELECT_MODE");
      defaultFileName = intent.getStringExtra("DEFAULT_FILE_NAME");
      if (defaultFileName != null) {
        // This takes the text after the last dot, so "image.png" gives "png". A name with no dot
        // gives index 0, so the whole name becomes the extension.
        defaultExt = defaultFileName.substring(defaultFileName.lastIndexOf(".") + 1);
      }
      defaultFolderPath = intent.getStringExtra("DEFAULT_FOLDER_PATH");
      filterExts = intent.getStringArrayExtra("FILTER_FILE_EXTS");
    } else {
      // finish() does not end onCreate. The rest still runs with mode null, so neither the title
      // nor the file name branch applies.
      finish();
    }

    // Assign app bar and page title
    ActionBar ab = getSupportActionBar();
    ab.setDisplayHomeAsUpEnabled(true);
    ((ActionBar) ab).setHomeButtonEnabled(true);
    if (mode == SaveTarget.OUTPUT) {
      ab.setTitle(R.string.label_save_image);
    } else if (mode == SaveTarget.FOLDER) {
      ab.setTitle(R.string.label_select_folder);
    }
    ab.setBackgroundDrawable(getResources().getDrawable(R.drawable.side_nav_bar));
    setContentView(R.layout.legacy_file_select_form);
    AppUtils.fitLayoutWidth(this,
      (LinearLayout) findViewById(R.id.layout_screen));

    currentDirView = (TextView) findViewById(R.id.txt_currentDir);
    fileNameEdit = (EditText) findViewById(R.id.edit_fileName);
    LinearLayout layout = (LinearLayout) findViewById(R.id.layout_fileName);

    // Show file name control for output mode
    if (mode == SaveTarget.OUTPUT) {
      layout.setVisibility(View.VISIBLE);
      fileNameEdit.setText(defaultFileName);
    } else if (mode == SaveTarget.FOLDER) {
      layout.setVisibility(View.GONE);
    }

    // Load list icons
    folderIcon = BitmapFactory.decodeResource(getResources(),
      R.drawable.ic_folder_black_24);
    fileIcon = BitmapFactory.decodeResource(getResources(),
      R.drawable.ic_insert_drive_file_black_24);
    rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

    // Initialize current path to default folder path, if specified and folder
    // exists and resides within root directory
    currentPath = "";
    if (mode == SaveTarget.FOLDER && defaultFolderPath != null) {
      boolean folderExists = false;
      try {
        folderExists = new File(defaultFolderPath).exists();
      } catch (Exception e) {
        AppUtils.showExceptionDialog(this, e);
      }
      if (folderExists && defaultFolderPath.indexOf(rootPath) >= 0) {
        // This strips the root prefix and then any leading slash, so root + "/Pictures" becomes
        // "Pictures" and matches the relative form used everywhere else.
        currentPath = defaultFolderPath.replaceAll(rootPath, "");
        if (currentPath.length() >= 1 &&
            currentPath.substring(0, 1).equals("/")) {
          currentPath = currentPath.substring(1);
        }
      }
    }

    // Must exist before refreshFileList, which clears it, and before the adapter is built on this
    // same list.
    files = new ArrayList<HashMap<String, Object>>();
    refreshFileList();

    // Create list adapter
    adapter = new FileAdapter(this, files,
      new String[] { "FILE_NAME", "IS_DIR" },
      new int[] { R.id.txt_file, R.id.img_icon });

    // Set list behavior/appearance; register callback
    fileList = (ListView) findViewById(R.id.list_file);
    fileList.setOnItemClickListener(this);
    fileList.setOnItemLongClickListener(this);
    fileList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    fileList.setScrollingCacheEnabled(false);

    // Assign list settings and set adapter
    fileList.setEmptyView(findViewById(R.id.txt_empty));
    fileList.setAdapter(adapter);

    // Connect "Add Folder" button
    FloatingActionButton newFolder = (FloatingActionButton) findViewById(R.id.new_folder);
    newFolder.setOnClickListener(new AddFolderListener(this));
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
   * Handles the selection of a file from the file list.
   * @param parent the parent adapter view (file list)
   * @param view the selected view representing a file list item
   * @param index the position of the selected view in the parent list
   * @param id the row ID of the selected view passed from the adapter
   */
  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int index,
      long id) {

    if (parent.getId() == R.id.list_file) {
      // Positions match rows here because the adapter is backed by this same list.
      HashMap<String, Object> row = files.get(index);
      String fileName = (String) row.get("FILE_NAME");
      boolean isDir = (Boolean) row.get("IS_DIR");
      if (isDir) {
        // Set current path to child directory
        currentPath = currentPath + (!currentPath.equals("") ? "/" : "") + fileName;
        refreshFileList();
        adapter.notifyDataSetChanged();
        currentDirView.setText(currentPath);
      } else {
        // Set output file name
        if (mode == SaveTarget.OUTPUT && hasAllowedExtension(fileName)) {
          fileNameEdit.setText(fileName);
        }
      }
    }
  }

  /**
   * Handles the long press on a directory list item to delete the directory.
   * @param parent the parent adapter view (file list)
   * @param view the selected view representing a file list item
   * @param index the position of the selected view in the parent list
   * @param id the row ID of the selected view passed from the adapter
   */
  @Override
  public final boolean onItemLongClick(AdapterView<?> parent, View view,
      int index, long id) {

    if (parent.getId() == R.id.list_file) {
      HashMap<String, Object> row = files.get(index);
      boolean isDir = (Boolean) row.get("IS_DIR");
      // Only directories get the delete prompt. Long presses on files are ignored.
      if (isDir) {
        String fileName = (String) row.get("FILE_NAME");
        androidx.appcompat.app.AlertDialog.Builder builder =
          new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.msg_confirm_delete);
        builder.setMessage(builder.getContext().getText(R.string.msg_cannot_undo));
        builder.setPositiveButton(R.string.label_delete, new DeleteFolderListener(this, fileName));
        builder.setNegativeButton(android.R.string.cancel, EmptyLegacyDialogListener.INSTANCE);
        builder.create().show();
      }
    }
    // Returning true consumes every long press, including on files, so no item click follows it.
    return true;
  }

  /**
   * Handles the selection of a menu item.
   * @param item the menu item
   * @return true, if the menu item selection has been handled
   */
  @SuppressLint("StringFormatMatches")
  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
    case android.R.id.home: // Done button
      if (mode == SaveTarget.OUTPUT) {
        // Add file extension if necessary and determine absolute output file
        // path. Find file extension if already specified.
        String path = fileNameEdit.getText().toString();
        // A typed extension replaces the default only if it is in filterExts. Otherwise the dot
        // stays part of the base name, so "v1.2" becomes "v1.2.<default>". For example, "art.PNG"
        // gives base "art" and extension "png".
        String ext = defaultExt;
        int p = path.lastIndexOf(".");
        if (p >= 0) {
          String e = path.substring(path.lastIndexOf(".") + 1).toLowerCase();
          if (filterExts != null && Arrays.asList(filterExts).contains(e)) {
            path = path.substring(0, path.lastIndexOf("."));
            ext = e;
          }
        }

        // Sanitize file name
        path = AppUtils.removeInvalidFileNameChars(path);

        // Add file extension only if a file name is specified
        if (path != null && !path.trim().equals("")) {
          // Assemble relative file path to selected folder plus file name
          String fileName = path + "." + ext;
          // The final name is written back so the field matches what is saved or shown in the
          // overwrite prompt.
          fileNameEdit.setText(fileName);
          path = rootPath + "/" +
            ((currentPath != null && !currentPath.equals(""))
            ? currentPath + "/" : "") + fileName;

          // If file already exists, ask to replace existing file.
          // Otherwise, complete file access request.
          boolean fileExists = false;
          // If exists() throws, fileExists stays false and the path is returned as if it were a
          // new file.
          try {
            fileExists = new File(path).exists();
          } catch (Exception e) {
            AppUtils.showExceptionDialog(this, e);
          }
          if (fileExists) {
            new AlertDialog.Builder(this)
              .setMessage(getString(R.string.msg_confirm_overwrite_file, fileName))
              .setPositiveButton(android.R.string.ok, new OpenFileListener(this, path))
              .setNegativeButton(android.R.string.cancel, EmptyLegacyDialogListener.INSTANCE)
              .create()
              .show();
          } else {
            finishWithResult(path);
          }
        }
      } else {
        // Any mode other than output returns the absolute folder path without a trailing slash, or
        // the root alone when currentPath is empty.
        finishWithResult(rootPath + ((currentPath != null && !currentPath.equals("")) ?
          "/" + currentPath : ""));
      }
      break;

    case R.id.menu_cancel: // Cancel
      setResult(RESULT_CANCELED);
      finish();
      break;

    default:
      return false;
    }

    return true;
  }

  /**
   * Temporarily holds UI view presentations for faster data modification
   */
  public static final class ViewHolder {
    public ImageView icon; // file/folder type icon
    public TextView label; // file or folder name
  }

  /**
   * {@link android.widget.SimpleAdapter} implementation
   * which displays list of files and folders.
   */
  public final class FileAdapter extends SimpleAdapter {
    /**
     * Initializes the file and folder list adapter.
     * @param context the context within which the adapter is used
     * @param data the list data
     * @param from the list of keys used to retrieve properties from each
     * row map entry in the list
     * @param to the list of the property field IDs corresponding to each
     * of the properties from the from array
     */
    public FileAdapter(Context context, List<? extends Map<String, ?>> data,
      String[] from, int[] to) {
      super(context, data, R.layout.row_file_dir, from, to);
    }

    /**
     * Gets the view for the target file and folder list data row.
     * @param position position of the list item within the adapter's data set
     * of rows
     * @param view the recycled old view of the row, if available
     * @param parent the parent view group of the list item view
     * @return the view for the corresponding list item row
     */
    @Override
    public final View getView(int position, View view, ViewGroup parent) {
      // Rows are built and bound here without calling the superclass, so all styling by IS_DIR and
      // extension happens only in this method.
      ViewHolder holder;
      if (view == null) {
        // Inflate row layout only if not already created
        LayoutInflater vi = LayoutInflater.from(LegacyFileSelect.this.getBaseContext());
        view = vi.inflate(R.layout.row_file_dir, parent, false);

        // Create view holder and register with tag
        holder = new ViewHolder();
        holder.label = (TextView) view.findViewById(R.id.txt_file);
        holder.icon = (ImageView) view.findViewById(R.id.img_icon);
        // The holder is stored on the view so recycled rows skip the findViewById lookups.
        view.setTag(holder);
      } else {
        // Retrieve existing view holder from tag
        holder = (ViewHolder) view.getTag();
      }

      // Read current file or directory row into adapter to display
      HashMap<String, Object> row = files.get(position);

      // Set row label as file or directory name
      String fileName = (String) row.get("FILE_NAME");
      holder.label.setText(fileName);

      // Style directories and files
      boolean isDir = (Boolean) row.get("IS_DIR");
      if (isDir) {
        // Colour, icon and filter are set on every call because a recycled view keeps the previous
        // row's styling.
        holder.label.setTextColor(getResources().getColor(R.color.black));
        holder.icon.setImageBitmap(folderIcon);
        // SRC_ATOP paints the tint only where the icon has pixels, which keeps its transparent
        // shape.
        holder.icon.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.orange),
          PorterDuff.Mode.SRC_ATOP));
      } else {
        // Disallowed files are still listed but greyed out. With no filter, every file is grey.
        boolean allowedFile = hasAllowedExtension(fileName);
        holder.label.setTextColor(getResources().getColor(allowedFile ? R.color.black : R.color.gray));
        holder.icon.setImageBitmap(fileIcon);
        holder.icon.setColorFilter(new PorterDuffColorFilter(getResources().getColor(allowedFile ? R.color.lightBlueA700 : R.color.gray),
          PorterDuff.Mode.SRC_ATOP));
      }

      return view;
    }
  }
}
