/*
 * Shows a saved painting archive as one image and offers export, share, edit, delete, move and
 * info actions for it. onCreate unpacks the zip named by the launching intent into the work
 * folder. It reads data_info.csv to stack each listed layer PNG into layerBitmap, lays that over a
 * solid colour in compositeBitmap, then deletes the extracted files. The showBackground flag picks
 * which of the two bitmaps is displayed and which one exportImage saves. Results go back to the
 * caller through a REQUEST_ACTION extra, either REFRESH from finishWithRefresh or EDIT from the
 * edit menu item.
 */
package com.zenbedex.art.painting;

import app.ads.CsvReader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;

import app.painting.ui.FolderSelectListener;
import app.painting.ui.ExportListener;
import app.painting.ui.GalleryNoOpListener;
import app.painting.ui.GalleryDismissListener;
import app.painting.ui.SettingsDismissListener;
import app.painting.ui.ConfirmDeleteListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class GalleryView extends AppCompatActivity {
	
	/**
	 * Background colour index used when data_info.csv has no CanvasBackground row; it indexes
	 * PaintConstants.monoColors.
	 */
	public static final int DEFAULT_INDEX = 0;
	public SharedPreferences preferences;
	public String dataFilePath;
	public String dataFolderPath;
	/**
	 * Each map describes one save folder through its "C_PATH" and "C_LABEL" keys; the info and
	 * move dialogs match dataFolderPath against C_PATH to find the current folder.
	 */
	public ArrayList<HashMap<String, String>> saveFolders;
	public ImageView imageView;
	/**
	 * layerBitmap holds only the merged layers, and compositeBitmap holds the same layers drawn
	 * over the background colour; both stay null when no layer image could be loaded.
	 */
	public Bitmap layerBitmap;
	public Bitmap compositeBitmap;
	public int backgroundIndex;
	/**
	 * Export destination from onActivityResult, either a tree URI string or a plain file path;
	 * exportImage passes it with fileFormat and shouldSaveFile to AppUtils.saveImage.
	 */
	public String selectedPath;
	public boolean shouldSaveFile;
	public int fileFormat;
	public boolean showBackground = true;
	/**
	 * deleteOnExit makes onDestroy empty the send folder, and refreshOnExit makes the back and
	 * Home paths report REFRESH to the caller.
	 */
	public boolean deleteOnExit = false;
	public boolean refreshOnExit = false;
	public androidx.appcompat.app.ActionBar actionBar;
	
	@SuppressLint("SetTextI18n")
	public final void showExportDialog(int requestAction) {
		// requestAction 1 is save and 2 is share; 0 is rejected at once, and any other value
		// leaves message and imageId at 0.
		if (requestAction == 0) throw new NullPointerException();
		int message = 0;
		int imageId = 0;
		switch (requestAction) {
			case 1:
				message = R.string.label_save_image;
				imageId = R.drawable.ic_get_app_black_24;
				break;
			case 2:
				message = R.string.label_share;
				imageId = R.drawable.ic_share_black_24;
				break;
		}
		View dialogContent = LayoutInflater.from(this).inflate(R.layout.save_image_dialog, null);
		RadioGroup grpSaveFolder = (RadioGroup) dialogContent.findViewById(R.id.grp_saveFolder);
		RadioButton radioImageFolder = (RadioButton) dialogContent.findViewById(R.id.radio_imageFolder);
		radioImageFolder.setText(getString(R.string.label_image_folder) +
				" (" + Environment.DIRECTORY_PICTURES.substring(Environment.DIRECTORY_PICTURES.lastIndexOf("/") + 1) + ")");
		RadioButton radioPhotoFolder = (RadioButton) dialogContent.findViewById(R.id.radio_photoFolder);
		radioPhotoFolder.setText(getString(R.string.label_photo_folder) +
				" (" + Environment.DIRECTORY_DCIM.substring(Environment.DIRECTORY_DCIM.lastIndexOf("/") + 1) + ")");
		RadioButton radioFreeFolder = (RadioButton) dialogContent.findViewById(R.id.radio_freeFolder);
		Spinner spnFileFormat = (Spinner) dialogContent.findViewById(R.id.spn_fileFormat);
		spnFileFormat.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, getResources().getStringArray(R.array.file_format_array)));
		// Only saving offers a choice of folder; sharing hides the radio group entirely.
		if (requestAction == 1) {
			grpSaveFolder.setVisibility(View.VISIBLE);
			// The stored preference maps "0" to the image folder, "1" to the photo folder and "2"
			// to a free folder; any other value leaves no button checked.
			String exportFolder = preferences.getString("export_folder", "0");
			if (exportFolder.equals("0")) radioImageFolder.setChecked(true);
			else if (exportFolder.equals("1")) radioPhotoFolder.setChecked(true);
			else if (exportFolder.equals("2")) radioFreeFolder.setChecked(true);
		}
		else grpSaveFolder.setVisibility(View.GONE);
		// The dialog's views and requestAction are handed to ExportListener, which reads the
		// chosen format and folder when OK is pressed.
		AlertDialog dialogSaveImage = new AlertDialog.Builder(this).setTitle(message).setView(dialogContent).setIcon(imageId)
				.setPositiveButton(android.R.string.ok, new ExportListener(this, spnFileFormat, requestAction, radioImageFolder, radioPhotoFolder, radioFreeFolder))
				.setNegativeButton(android.R.string.cancel, GalleryDismissListener.DISMISS_GALLERY).create();
		dialogSaveImage.show();
	}
	
	public final void exportImage() {
		// Saves whichever bitmap is on screen, so hiding the background exports the layers without
		// it; message.what 0 is success and shows obj as a toast, and other values show obj in an
		// error dialog.
		Message message = AppUtils.saveImage(this, (showBackground ? compositeBitmap : layerBitmap), selectedPath, fileFormat, shouldSaveFile);
		if (message.what == 0) AppUtils.showToastText(this, (String) message.obj);
		else AppUtils.showErrorDialog(this, (String) message.obj);
	}
	
	public final void finishWithRefresh() {
		Intent responseIntent = new Intent();
		responseIntent.putExtra("REQUEST_ACTION", PaintConstants.EditMode.REFRESH);
		setResult(Activity.RESULT_OK, responseIntent);
		finish();
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request 1 carries a picked folder tree URI in the intent data, and request 2 carries a
		// path in the SELECTED_FILE_PATH extra; cancelled results and other codes leave
		// selectedPath untouched.
		if ((requestCode == 1 || requestCode == 2)
				&& resultCode == Activity.RESULT_OK) {
			// Cleared first so that a result without a usable destination never exports to a path
			// left over from an earlier result.
			selectedPath = null;
			if (requestCode == 1) {
				Uri treeUri = intent.getData();
				if (treeUri != null) {
					selectedPath = treeUri.toString();
				}
			} else if (requestCode == 2) {
				selectedPath = intent.getStringExtra("SELECTED_FILE_PATH");
			}
			if (selectedPath != null) exportImage();
		}
	}
	
	@Override
	public final void onBackPressed() {
		if (refreshOnExit) finishWithRefresh();
		super.onBackPressed();
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			dataFilePath = intent.getStringExtra("DATA_FILE_PATH");
			dataFolderPath = intent.getStringExtra("DATA_FOLDER_PATH");
			// Expected to be a serializable list of folder maps; the info and move menu items
			// iterate it without a null check.
			saveFolders = (ArrayList<HashMap<String, String>>) intent.getSerializableExtra("SAVE_FOLDER_LIST");
		} else finish();
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("");
		actionBar.setSubtitle((CharSequence) null);
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.side_nav_bar));
		setContentView(R.layout.gallery_view_form);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		imageView = (ImageView) findViewById(R.id.img_view);
		Message message = new Message();
		String workFolder = AppUtils.getWorkFolder(this);
		ArrayList<String> deleteList = new ArrayList<>();
		ZipInputStream zipIn = null;
		CsvReader csvReader = null;
		try {
			// dataFilePath may be a content URI string or a plain file path, so it is opened
			// through the content resolver or as a file.
			if (AppUtils.isUriString(dataFilePath)) {
				InputStream inputStream = getContentResolver().openInputStream(Uri.parse(dataFilePath));
				zipIn = new ZipInputStream(inputStream);
			} else {
				zipIn = new ZipInputStream(new FileInputStream(dataFilePath));
			}
			ZipEntry entry;
			File destDir = new File(workFolder);
			while ((entry = zipIn.getNextEntry()) != null) {
				File newFile = new File(workFolder, entry.getName());
				String destDirPath = destDir.getCanonicalPath();
				String destFilePath = newFile.getCanonicalPath();
				// Entries whose canonical path does not start with the work folder's canonical
				// path are skipped and never written.
				if (destFilePath.startsWith(destDirPath)) {
					FileOutputStream fileOutputStream = new FileOutputStream(newFile);
					try {
						byte[] buffer = new byte[1024];
						int length;
						while ((length = zipIn.read(buffer)) != -1) fileOutputStream.write(buffer, 0, length);
					} finally {
						fileOutputStream.close();
					}
					zipIn.closeEntry();
					// Records each extracted file so the finally block can remove it whether
					// loading succeeds or fails.
					deleteList.add(workFolder + "/" + entry.getName());
				}
			}
			String infoFilePath = workFolder + "/data_info.csv";
			csvReader = new CsvReader(this, Uri.fromFile(new File(infoFilePath)), Charset.defaultCharset().name());
			layerBitmap = null;
			backgroundIndex = DEFAULT_INDEX;
			Canvas layerCanvas = null;
			String[] fields;
			// Rows are read in file order, so later LayerSettings rows are drawn on top of earlier
			// ones; a CanvasBackground row sets the colour index and the background flag, and the
			// last such row wins.
			while ((fields = csvReader.readNext()) != null) {
				if (fields[0].equals("LayerSettings")) {
					// Only rows whose third field is "1" are drawn; the second field gives the
					// layer number, so a row "LayerSettings,3,1" loads layer_3.png.
					if (fields[2].equals("1")) {
						Bitmap sourceBitmap = AppUtils.loadBitmap(this, workFolder, "layer_" + Integer.parseInt(fields[1]) + ".png");
						if (sourceBitmap == null) sourceBitmap = AppUtils.loadBitmap(this, workFolder, String.format("layer_%d.png", Integer.parseInt(fields[1])));
						if (sourceBitmap != null) {
							// The first layer that loads sets the output size; later layers are
							// drawn at the origin on that canvas without scaling.
							if (layerBitmap == null) {
								layerBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
								layerCanvas = new Canvas(layerBitmap);
							}
							// Optional trailing fields fall back to alpha 0, opacity 100 and an
							// empty blend mode, so a row "LayerSettings,2,1,0,60" draws
							// layer_2.png at opacity 60 with the default blend.
							int alpha = fields.length >= 4 ? Integer.parseInt(fields[3]) : 0;
							int opacity = fields.length >= 5 ? Integer.parseInt(fields[4]) : 100;
							String blendMode = fields.length >= 6 ? fields[5] : "";
							Paint paint = AppUtils.createLayerPaint(alpha, opacity);
							AppUtils.applyBlendMode(paint, blendMode);
							layerCanvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, paint);
						}
					}
				} else if (fields[0].equals("CanvasBackground")) {
					backgroundIndex = Integer.parseInt(fields[1]);
					showBackground = fields[2].equals("1");
				}
			}
			// Draw Bitmap of background color
			if (layerBitmap != null) {
				compositeBitmap = Bitmap.createBitmap(layerBitmap.getWidth(), layerBitmap.getHeight(), Bitmap.Config.ARGB_8888);
				Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
				Canvas compositeCanvas = new Canvas(compositeBitmap);
				// backgroundIndex comes straight from the CSV; an index outside monoColors throws,
				// and the catch turns that into the error path.
				compositeCanvas.drawColor(PaintConstants.monoColors[backgroundIndex]);
				compositeCanvas.drawBitmap(layerBitmap, 0.0f, 0.0f, paint);
			}
			message.what = 0;
		} catch (Exception e) {
			message.what = 1;
			message.obj = e.toString();
		} finally {
			try {
				if (zipIn != null) zipIn.close();
			} catch (Exception ignored) {
			}
			try {
				// The CsvReader's reader field is closed as a BufferedReader; it must be closed
				// before the extracted files are deleted below.
				if (csvReader != null) ((BufferedReader) csvReader.reader).close();
			} catch (Exception ignored) {
			}
			for (int i = 0; i < deleteList.size(); i++) AppUtils.deleteFileUri(this, deleteList.get(i));
		}
		if (message.what == 0) {
			imageView.setImageBitmap(showBackground ? compositeBitmap : layerBitmap);
		} else {
			AppUtils.showErrorDialog(this, (String) message.obj);
			// On failure the activity closes after the error dialog is shown, and nothing is sent
			// back as a result.
			finish();
		}
	}
	
	@Override
	public final boolean onCreateOptionsMenu (Menu menu) {
		getMenuInflater().inflate(R.menu.gallery_view_menu, menu);
		// The Background item's check mark starts from the flag read out of the CSV.
		menu.findItem(R.id.menu_background).setChecked(showBackground);
		return true;
	}
	
	@Override
	public final void onDestroy() {
		if (deleteOnExit) {
			try {
				// Only the files directly inside the send folder are deleted; a missing or
				// unreadable folder gives null and is skipped.
				File[] deleteList = new File(AppUtils.getSendFolder(this)).listFiles();
				if (deleteList != null) for (File deleteFile : deleteList) deleteFile.delete();
			} catch (Exception e) {
				AppUtils.showExceptionDialog(this, e);
			}
		}
		super.onDestroy();
	}
	
	@SuppressLint("NonConstantResourceId")
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Handle Home button of Action Bar
				if (refreshOnExit) finishWithRefresh();
				else onBackPressed();
				return true;
			case R.id.menu_export:
				showExportDialog(1);
				return true;
			case R.id.menu_share:
				showExportDialog(2);
				return true;
			case R.id.menu_edit:
				// Return to edit (Passing data file path)
				Intent responseIntent = new Intent();
				responseIntent.putExtra("REQUEST_ACTION", PaintConstants.EditMode.EDIT);
				// Sends the archive path back so the caller can reopen it for editing.
				responseIntent.putExtra("DATA_FILE_PATH", dataFilePath);
				setResult(Activity.RESULT_OK, responseIntent);
				finish();
				return true;
			case R.id.menu_delete:
				AlertDialog dialogConfirmDelete = new AlertDialog.Builder(this).setIcon(R.drawable.ic_delete_black_24dp)
						.setTitle(R.string.msg_confirm_data_delete).setMessage(R.string.msg_cannot_undo)
						.setPositiveButton(R.string.label_delete, new ConfirmDeleteListener(this))
						.setNegativeButton(android.R.string.cancel, SettingsDismissListener.DISMISS_GALLERY).create();
				dialogConfirmDelete.show();
				return true;
			case R.id.menu_background:
				// Set to hide or show background
				boolean checked = !item.isChecked();
				item.setChecked(checked);
				showBackground = checked;
				imageView.setImageBitmap(showBackground ? compositeBitmap : layerBitmap);
				return true;
			case R.id.menu_info:
				View dialogContent = LayoutInflater.from(this).inflate(R.layout.data_info_dialog, null);
				TextView txtWidth = (TextView) dialogContent.findViewById(R.id.txt_width);
				TextView txtHeight = (TextView) dialogContent.findViewById(R.id.txt_height);
				TextView txtSaveFolder = (TextView) dialogContent.findViewById(R.id.txt_saveFolder);
				TextView txtSaveDate = (TextView) dialogContent.findViewById(R.id.txt_saveDate);
				// Width and height are filled only when a composite exists, that is, when at least
				// one layer was drawn.
				if (compositeBitmap != null) {
					txtWidth.setText(compositeBitmap.getWidth() + getString(R.string.label_px));
					txtHeight.setText(compositeBitmap.getHeight() + getString(R.string.label_px));
				}
				String saveDate;
				try {
					DocumentFile documentFile = null;
					if (dataFilePath.contains("://")){
						documentFile = DocumentFile.fromSingleUri(this, Uri.parse(dataFilePath));
					} else {
						File file = new File(dataFilePath);
						documentFile = DocumentFile.fromFile(file);
					}
					if (documentFile != null && documentFile.exists()) {
						// A file name of three "_"-separated parts, with an 8-character second
						// part and a 10-character third part, is read as yyyyMMdd plus HHmm from
						// the third part's first four characters and shown as "yyyy-MM-dd HH:mm";
						// other names fall back to the file's last-modified time.
						String[] dates = documentFile.getName().split("_");
						if (dates.length == 3 && dates[1].length() == 8 && dates[2].length() == 10){
							saveDate = dates[1].substring(0, 4) + "-" + dates[1].substring(4,6) + "-" + dates[1].substring(6,8) + " " +
									dates[2].substring(0, 2) + ":" + dates[2].substring(2,4);
						} else {
							SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
							saveDate = formatter.format(documentFile.lastModified());
						}
					} else {
						saveDate = null;
					}
				} catch (Exception e) {
					saveDate = null;
				}
				txtSaveDate.setText(saveDate);
				// The first folder whose C_PATH equals dataFolderPath supplies the label; if none
				// matches, the folder text stays as laid out.
				for (int i = 0; i < saveFolders.size(); i++) {
					if (dataFolderPath.equals(saveFolders.get(i).get("C_PATH"))) {
						txtSaveFolder.setText(saveFolders.get(i).get("C_LABEL"));
						break;
					}
				}
				androidx.appcompat.app.AlertDialog.Builder infoBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
				infoBuilder.setTitle(R.string.label_info);
				androidx.appcompat.app.AlertDialog.Builder infoParams = infoBuilder;
				infoParams.setView(dialogContent);
				infoParams.setIcon(R.drawable.ic_info_black_24dp);
				infoBuilder.setPositiveButton(android.R.string.ok, GalleryNoOpListener.INSTANCE);
				infoBuilder.create().show();
				return true;
			case R.id.menu_move:
				View dialogContent2 = LayoutInflater.from(this).inflate(R.layout.move_data_dialog, null);
				Spinner spnSaveFolder = (Spinner) dialogContent2.findViewById(R.id.spn_saveFolder);
				String[] spinnerItems = new String[saveFolders.size()];
				int selection = 0;
				// The loop does not stop at a match, so the last folder whose path matches is
				// preselected; with no match the first entry is used.
				for (int i = 0; i < saveFolders.size(); i++) {
					spinnerItems[i] = saveFolders.get(i).get("C_LABEL");
					if (dataFolderPath.equals(saveFolders.get(i).get("C_PATH"))) selection = i;
				}
				spnSaveFolder.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, spinnerItems));
				spnSaveFolder.setSelection(selection);
				androidx.appcompat.app.AlertDialog.Builder moveBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
				moveBuilder.setTitle(R.string.label_move);
				androidx.appcompat.app.AlertDialog.Builder moveParams = moveBuilder;
				moveParams.setView(dialogContent2);
				moveParams.setIcon(R.drawable.ic_folder_open_black_24);
				// FolderSelectListener receives the spinner and reads the chosen folder when OK is
				// pressed.
				moveBuilder.setPositiveButton(android.R.string.ok, new FolderSelectListener(this, spnSaveFolder));
				moveBuilder.setNegativeButton(android.R.string.cancel, GalleryNoOpListener.INSTANCE);
				moveBuilder.create().show();
				return true;
			default:
				return false;
		}
	}
	
	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Save Image (permission request)
		if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) exportImage();
	}
}
