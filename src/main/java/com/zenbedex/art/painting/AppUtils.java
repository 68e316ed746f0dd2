/*
 * Static helpers for a painting app: they turn stored blend-mode names into Paint settings, show
 * dialogs and toasts, find where artwork lives, and move bitmaps and settings between memory,
 * files and the T_TEMP table opened through DatabaseHelper. A location is either a plain path or a
 * content URI, told apart by isUriString, and most file helpers branch on that to use File or
 * DocumentFile. Layer pixels are stored as PNGs named layer_{id}_{millis} in the work folder,
 * written by saveLayerPng. History and layer attributes are stored as tab-separated KEY/value rows
 * under the tags HL and LS, written by saveHistoryAndLayers and writeLayerRows.
 * loadHistoryAndLayers reads HL before LS because each layer finds its bitmap by searching the
 * loaded history for a file name, falling back to a scan of the folder. Several methods report
 * through an android.os.Message whose what is 0 on success, or 1 on failure with the exception
 * text in obj.
 */
package com.zenbedex.art.painting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.os.Process;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import app.painting.ui.DatabaseHelper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * ★★★★★★★★★★★★★★★★★★
 * アプリ固有ユーティリティクラス
 * ★★★★★★★★★★★★★★★★★★
 */
public final class AppUtils {
	
	/**
	 * 合成モードの設定（API29未満はXfermode、以降はBlendMode）
	 */
	public static void applyBlendMode(Paint paint, String blendMode) {
		// A null or empty name leaves the paint untouched, and so does any name that no branch
		// matches; an empty stored mode therefore means default compositing. The two branches
		// accept different sets of names: "ADD" takes effect only below API 29, while "PLUS",
		// "HUE" or "COLOR_BURN" take effect only from API 29 on.
		if (blendMode != null && !blendMode.equals("")) {
			// Paint.setBlendMode and the BlendMode enum exist only from API 29, so older systems
			// get the PorterDuff transfer mode of the same name instead.
			if (Build.VERSION.SDK_INT < 29) {
				// Names are matched exactly and case-sensitively, so "multiply" matches nothing
				// and leaves the paint unchanged.
				if (blendMode.equals("ADD")) {
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
				}
				else if (blendMode.equals("CLEAR")) {
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
				}
				else if (blendMode.equals("DARKEN")) {
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
				}
				else if (blendMode.equals("DST")) {
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST));
				}
				else if (blendMode.equals("DST_ATOP")) {
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
				}
				else if (blendMode.equals("DST_IN")) {
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
				}
				else if (blendMode.equals("DST_OUT")) {
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
				}
				else if (blendMode.equals("DST_OVER")) {
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
				}
				else if (blendMode.equals("LIGHTEN")) {
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
				}
				else if (blendMode.equals("MULTIPLY")) {
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
				}
				else if (blendMode.equals("OVERLAY")) {
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
				}
				else if (blendMode.equals("SCREEN")) {
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
				}
				else if (blendMode.equals("SRC")) {
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
				}
				else if (blendMode.equals("SRC_ATOP")) {
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
				}
				else if (blendMode.equals("SRC_IN")) {
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				}
				else if (blendMode.equals("SRC_OUT")) {
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
				}
				else if (blendMode.equals("SRC_OVER")) {
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
				}
				else if (blendMode.equals("XOR")) {
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
				}
			}
			else {
				// From API 29 the name is mapped to a BlendMode constant, which has more modes
				// than PorterDuff offers on older systems.
				if (blendMode.equals("COLOR")) {
					paint.setBlendMode(BlendMode.COLOR);
				}
				else if (blendMode.equals("COLOR_BURN")) {
					paint.setBlendMode(BlendMode.COLOR_BURN);
				}
				else if (blendMode.equals("COLOR_DODGE")) {
					paint.setBlendMode(BlendMode.COLOR_DODGE);
				}
				else if (blendMode.equals("DARKEN")) {
					paint.setBlendMode(BlendMode.DARKEN);
				}
				else if (blendMode.equals("DIFFERENCE")) {
					paint.setBlendMode(BlendMode.DIFFERENCE);
				}
				else if (blendMode.equals("DST_ATOP")) {
					paint.setBlendMode(BlendMode.DST_ATOP);
				}
				else if (blendMode.equals("DST_IN")) {
					paint.setBlendMode(BlendMode.DST_IN);
				}
				else if (blendMode.equals("DST_OUT")) {
					paint.setBlendMode(BlendMode.DST_OUT);
				}
				else if (blendMode.equals("DST_OVER")) {
					paint.setBlendMode(BlendMode.DST_OVER);
				}
				else if (blendMode.equals("EXCLUSION")) {
					paint.setBlendMode(BlendMode.EXCLUSION);
				}
				else if (blendMode.equals("HARD_LIGHT")) {
					paint.setBlendMode(BlendMode.HARD_LIGHT);
				}
				else if (blendMode.equals("HUE")) {
					paint.setBlendMode(BlendMode.HUE);
				}
				else if (blendMode.equals("LIGHTEN")) {
					paint.setBlendMode(BlendMode.LIGHTEN);
				}
				else if (blendMode.equals("LUMINOSITY")) {
					paint.setBlendMode(BlendMode.LUMINOSITY);
				}
				else if (blendMode.equals("MODULATE")) {
					paint.setBlendMode(BlendMode.MODULATE);
				}
				else if (blendMode.equals("MULTIPLY")) {
					paint.setBlendMode(BlendMode.MULTIPLY);
				}
				else if (blendMode.equals("OVERLAY")) {
					paint.setBlendMode(BlendMode.OVERLAY);
				}
				else if (blendMode.equals("PLUS")) {
					paint.setBlendMode(BlendMode.PLUS);
				}
				else if (blendMode.equals("SATURATION")) {
					paint.setBlendMode(BlendMode.SATURATION);
				}
				else if (blendMode.equals("SCREEN")) {
					paint.setBlendMode(BlendMode.SCREEN);
				}
				else if (blendMode.equals("SOFT_LIGHT")) {
					paint.setBlendMode(BlendMode.SOFT_LIGHT);
				}
				else if (blendMode.equals("SRC_ATOP")) {
					paint.setBlendMode(BlendMode.SRC_ATOP);
				}
				else if (blendMode.equals("SRC_IN")) {
					paint.setBlendMode(BlendMode.SRC_IN);
				}
				else if (blendMode.equals("SRC_OUT")) {
					paint.setBlendMode(BlendMode.SRC_OUT);
				}
				else if (blendMode.equals("SRC_OVER")) {
					paint.setBlendMode(BlendMode.SRC_OVER);
				}
				else if (blendMode.equals("XOR")) {
					paint.setBlendMode(BlendMode.XOR);
				}
			}
		}
	}
	
	/**
	 * SRC_ATOP合成モードの設定
	 */
	public static void applySrcAtopMode(Paint paint) {
		// Uses PorterDuff SRC_ATOP on every API level, unlike applyBlendMode. With this mode the
		// result keeps the destination's alpha, so pixels that are fully transparent stay
		// transparent when drawn over.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
	}
	
	/**
	 * エラーダイアログを表示
	 */
	public static void showErrorDialog(Context context, String message) {
		// Builds the dialog and shows it at once, with the localized error title and the platform
		// alert icon and no buttons. As with any AlertDialog, the context has to be able to show a
		// window, normally an Activity.
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(R.string.label_error);
		dialog.setIconAttribute(android.R.attr.alertDialogIcon);
		dialog.setMessage(message);
		dialog.show();
	}
	
	/**
	 * 例外エラーダイアログを表示
	 */
	public static void showExceptionDialog(Context context, Exception e) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(R.string.label_exception);
		// The body is e.getMessage(), which is null for exceptions created without a message; such
		// a dialog carries only its title.
		dialog.setMessage(e.getMessage());
		dialog.show();
	}
	
	/**
	 * メッセージのトースト表示（リソースIDを指定）
	 */
	public static void showToastResource(Context context, int resourceId) {
		// Short toast centred on the screen rather than at the default bottom position; resourceId
		// must be a string resource.
		Toast toast = Toast.makeText(context, resourceId, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	/**
	 * メッセージのトースト表示（メッセージを指定）
	 */
	public static void showToastText(Context context, String text) {
		// Same as showToastResource, but with literal text.
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	/**
	 * 指定ディレクトリファイル削除
	 * 
	 * @param dirSpec
	 * @param fileName
	 * @return
	 */
	public static boolean deleteFileIn(String dirSpec, String fileName) {
		// Joins dirSpec and fileName with "/", so "/work" and "a.png" give "/work/a.png". A file
		// that is not there counts as success, so true means the file is gone afterwards. false
		// means delete() failed or an exception was thrown.
		boolean		success;
		
		success = false;
		try {
			File file = new File(dirSpec + "/" + fileName);
			success = (file.exists()) ? file.delete() : true;
		}
		catch (Exception e) {
		}
		
		return success;
	}
	
	/**
	 * ファイル削除 URI対応
	 * 
	 * @param context
	 * @param filePath
	 * @return
	 */
	public static boolean deleteFileUri(Context context, String filePath) {
		// Unlike deleteFileIn, a missing file returns false here, so false cannot tell "absent"
		// from "delete failed". Strings containing "://" are treated as single-document URIs
		// through DocumentFile, and anything else as a local path. Exceptions, such as a
		// SecurityException on a URI, are swallowed and give false.
		boolean		success;
		
		success = false;
		try {
			if (AppUtils.isUriString(filePath)) {
				DocumentFile df = DocumentFile.fromSingleUri(context, Uri.parse(filePath));
				if (df != null && df.exists()) {
					success = df.delete();
				}
			}
			else {
				File file = new File(filePath);
				if (file.exists()) {
					success = file.delete();
				}
			}
		}
		catch (Exception e) {
		}
		
		return success;
	}

	/**
	 * ストレージアクセス権のチェック
	 *     ・権限が無い場合は権限をリクエストする
	 */
	public static boolean hasStoragePermission(Activity activity) {
		// 参照のみ（値は使用しない）
		Object reference = ContextCompat.class;
		String permission;
		
		permission = "android.permission.WRITE_EXTERNAL_STORAGE";
		// Checks the grant for this process's pid and uid. If it is missing, the permission
		// request is started with request code 1 and false is returned at once, because the user's
		// answer arrives later through the activity's onRequestPermissionsResult. Callers have to
		// retry the storage work after that callback rather than wait here.
		if (activity.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(activity, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 1);
			return false;
		}
		
		return true;
	}
	
	/**
	 * URIスキームかどうかの判定
	 * 
	 * @param filePath
	 * @return
	 */
	public static boolean isUriString(String filePath) {
		return filePath.contains("://");
	}

	/**
	 * URI対応ファイル存在確認
	 * 
	 * @param context
	 * @param filePath
	 * @return
	 */
	public static boolean fileExists(Context context, String filePath) {
		// URIs are checked as single documents through DocumentFile.fromSingleUri, and paths
		// through File.exists. Any exception gives false instead of propagating.
		boolean		exists;
		
		exists = false;
		try {
			if (AppUtils.isUriString(filePath)) {
				DocumentFile df = DocumentFile.fromSingleUri(context, Uri.parse(filePath));
				if (df != null && df.exists()) {
					exists = true;
				}
			}
			else {
				exists = new File(filePath).exists();
			}
		}
		catch (Exception e) {
		}
		
		return exists;
	}
	
	/**
	 * アプリ用の画像フォルダを返す
	 * 
	 *     ・getExternalStorageState()が"mounted"のストレージフォルダのみを対象とする
	 *     ・内部（エミュレート）ストレージが無い場合はアプリのファイルフォルダを使用する
	 *     ・内部ストレージがある場合、アプリのファイルフォルダ内の作品ZIPを内部ストレージへ移動する
	 * 
	 * @param context
	 * @return {内部フォルダ, 外部フォルダ}
	 */
	public static String[] getStorageFolders(Context context) {
		// Collects at most two entries: the internal folder first, then a card folder if one was
		// found. loadFolderList labels the entries by this position. If an exception escapes, a
		// dialog is shown and whatever was added so far is returned, which may be nothing.
		ArrayList<String>			list = new ArrayList<String>();
		
		try {

			/*
			 * getExternalFilesDirs()で、アプリ独自のデータ領域としてストレージ（内部/外部）のディレクトリを得る
			 */
			String local = null;
			String sdcard = null;
			// From API 21, getExternalFilesDirs returns one Pictures directory per storage volume,
			// with null entries for volumes that are not available. Only mounted volumes count.
			// The first emulated one becomes local, the first removable non-emulated one becomes
			// sdcard, and further volumes or non-removable physical ones are ignored.
			if (Build.VERSION.SDK_INT >= 21) {
				File[] fileArray = context.getExternalFilesDirs(Environment.DIRECTORY_PICTURES);
				for (File path : fileArray) {
					if (path != null && Environment.getExternalStorageState(path).equals(Environment.MEDIA_MOUNTED)) {
						if (Environment.isExternalStorageEmulated(path)) {
							if (local == null) {
								local = path.getPath();
							}
						}
						else {
							if (Environment.isExternalStorageRemovable(path)) {
								if (sdcard == null) {
									sdcard = path.getPath();
								}
							}
						}
					}
				}
			}
			else {
				// Before API 21 only the primary external directory is known. It is recorded as
				// sdcard, so local falls back to the app's private files folder below.
				File path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
				if (path != null) {
					sdcard = path.getPath();
				}
			}
			
			/*
			 * 内部
			 */
			if (local == null) {
				// Without emulated external storage the artwork stays in the private files folder,
				// so nothing has to be moved.
				local = context.getFilesDir().getPath();
			}
			else {
				/*
				 * アプリのファイルフォルダ内の作品ZIPを内部ストレージへ移動する
				 */
				try {
					// Once an emulated volume is available, artwork ZIPs left in the private files
					// folder are copied to it and then deleted, so later listings of local find
					// them. A name qualifies when, lower-cased, it starts with either entry of
					// PaintConstants.elementFolderName and ends in "zip". The copy keeps the
					// lower-cased name.
					File dir = context.getFilesDir();
					File[] files = dir.listFiles();
					if (files != null) {
						for (File file : files) {
							if (file.isFile()) {
								String fName = file.getName().toLowerCase();
								/*
								 * ZIPファイルの移動
								 */
								if (	fName.substring(0, PaintConstants.elementFolderName[0].length()).equals(PaintConstants.elementFolderName[0])
									|| 	fName.substring(0, PaintConstants.elementFolderName[1].length()).equals(PaintConstants.elementFolderName[1])) {
									if (fName.substring(fName.length() - 3).equals("zip")) {
										// The source is deleted only after both streams have
										// closed without an exception, so an interrupted copy
										// leaves the original in place.
										InputStream in = new FileInputStream(file);
										try {
											OutputStream out = new FileOutputStream(local + "/" + fName);
											try {
												byte[] buffer = new byte[1024];
												// Copies in 1 KB chunks until read reports the end
												// of the file.
												for (int r = 0; (r = in.read(buffer)) > 0; ) {
													out.write(buffer, 0, r);
												}
											}
											finally {
												out.close();
											}
										}
										finally {
											in.close();
										}
										file.delete();
									}
								}
							}
						}
					}
				}
				catch (Exception e) {
					// A failed migration is ignored so that local is still returned; files not yet
					// moved stay where they were.
					e.toString();
				}
			}
			// local is never null at this point, so index 0 of the result is filled whenever no
			// exception occurred.
			list.add(local);
			
			/*
			 * 外部
			 */
			if (sdcard != null) {
				// The second entry is added only when sdcard was set above, so a successful call
				// returns one or two folders.
				list.add(sdcard);
			}
		}
		catch (Exception e) {
			AppUtils.showExceptionDialog(context, e);
		}
		
		return list.toArray(new String[0]);
	}
	
	/**
	 * フォルダマスタ一覧を返す
	 * 
	 * @param context
	 * @return ArrayList<HashMap<String, String>> ： {C_ID, C_LABEL, C_PATH}
	 */
	public static ArrayList<HashMap<String, String>> loadFolderList(Context context) {
		// Returns the built-in storage folders followed by the user folders from T_FOLDER in C_SEQ
		// order, each as a map with C_ID, C_LABEL and C_PATH. Built-in entries have a null C_ID,
		// which is how callers can tell them from database rows. A database row whose folder no
		// longer exists is left out of the result but not deleted from the table.
		ArrayList<HashMap<String, String>>		result;
		
		result = new ArrayList<HashMap<String, String>>();
		
		/*
		 * ストレージフォルダ
		 */
		String[] storageFolders = AppUtils.getStorageFolders(context);
		for (int i = 0; i < storageFolders.length; i++) {
			HashMap<String, String> data = new HashMap<String, String>();
			data.put("C_ID", null);
			// Index 0 is labelled as the local folder and every later index as the SD folder,
			// matching the order in which getStorageFolders returns them.
			data.put(	"C_LABEL",
						context.getString((i == 0) ? R.string.label_local_folder : R.string.label_local_sd_folder));
			data.put("C_PATH", storageFolders[i]);
			result.add(data);
		}
		
		/*
		 * DBからフォルダを取得
		 */
		DatabaseHelper dbHelper = null;   
		SQLiteDatabase db = null;   
		try {

			/*
			 * データベースオープン
			 */
			dbHelper = new DatabaseHelper(context);  
			// The read-only connection and the helper are closed in the finally block whether or
			// not the query succeeds.
			db = dbHelper.getReadableDatabase();

			Cursor c = null;

			/*
			 * データ取得
			 */
			c = db.rawQuery("SELECT * FROM T_FOLDER ORDER BY C_SEQ;", null);
			if (c != null && c.moveToFirst()) {
				do {
					HashMap<String, String> data = new HashMap<String, String>();
					String rowId = c.getString(c.getColumnIndexOrThrow("C_ID"));
					String path = c.getString(c.getColumnIndexOrThrow("C_PATH"));
					// Stored URIs name folders, so they are opened as document trees; plain paths
					// use File.exists.
					boolean exists =	(isUriString(path))
											? DocumentFile.fromTreeUri(context, Uri.parse(path)).exists()
											: new File(path).exists();
					if (exists) {
						data.put("C_ID", rowId);
						data.put("C_LABEL", c.getString(c.getColumnIndexOrThrow("C_LABEL")));
						data.put("C_PATH", path);
						result.add(data);
					}
				}
				while (c.moveToNext());
			}
			c.close();
		}
		catch (Exception e) {
			// Any failure shows a dialog, and the list returned still holds the storage entries
			// plus the rows read before the failure.
			AppUtils.showExceptionDialog(context, e);
		}
		finally {
            if (db != null) {
    			db.close();
            }
            if (dbHelper != null){
    			dbHelper.close();
            }
		}

		return result;
	}

	/**
	 * 作業フォルダパス作成
	 * 
	 * @param context
	 * @return
	 */
	public static String getWorkFolder(Context context) {
		// Returns filesDir + "/work". mkdir creates only the last path level, and null means the
		// folder could not be created. When an exception is caught, a dialog is shown and whatever
		// had been assigned by then is returned.
		String		workFolder;
		
		workFolder = null;
		try {
			workFolder = context.getFilesDir().getPath() + "/work";
			File dir = new File(workFolder);
			if (!dir.exists() && !dir.mkdir()) {
				return null;
			}
		}
		catch (Exception e) {
			AppUtils.showExceptionDialog(context, e);
		}
		
		return workFolder;
	}

	/**
	 * 送信フォルダパス作成
	 * 
	 * @param context
	 * @return
	 */
	public static String getSendFolder(Context context) {
		// Same pattern as getWorkFolder, with a "send" subfolder; null means mkdir failed.
		String		sendFolder;
		
		sendFolder = null;
		try {
			sendFolder = context.getFilesDir().getPath() + "/send";
			File dir = new File(sendFolder);
			if (!dir.exists() && !dir.mkdir()) {
				return null;
			}
		}
		catch (Exception e) {
			AppUtils.showExceptionDialog(context, e);
		}
		
		return sendFolder;
	}

	/**
	 * アルファ値算出
	 * 
	 * @param dsTransParency
	 * @return int(0～255)
	 */
	public static int alphaFromTransparency(int dsTransParency) {
		// Maps a transparency percentage t to an alpha byte, 255 * (100 - t) / 100, truncated. t =
		// 0 gives 255, t = 25 gives 19125 / 100 = 191.25 and so 191, and t = 100 gives 0. Inputs
		// are not clamped, so values outside 0 to 100 give results outside 0 to 255.
		return (int)(0xff * ((100.0f - (float)dsTransParency)) / 100.0f);
	}
	
	/**
	 * 透過背景用市松ビットマップの生成
	 */
	public static Shader createTransparencyShader(Context context) {
		// Builds a two-by-two checker tile and repeats it in both directions, so an area filled
		// with this shader shows a grid behind transparent pixels. The cell size comes from the
		// transparency_shader_element_size dimension, in pixels, truncated to int.
		Bitmap bitmap;
		/*
		 * 要素サイズ
		 */
		int border = (int)context.getResources().getDimension(R.dimen.transparency_shader_element_size);
		
		/*
		 * 市松模様の元になるビットマップを生成する
		 */
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(context.getResources().getColor(R.color.transparencyShaderGray));
		// The tile is twice the cell size in each direction; a cell of 8 px gives a 16 x 16 tile.
		bitmap = Bitmap.createBitmap(border * 2, border * 2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		// For an 8 px cell, gray goes into the top-right cell (x 8 to 16, y 0 to 8) and the
		// bottom-left cell (x 0 to 8, y 8 to 16). The other two cells stay white, so the colours
		// keep alternating across the seams between repeated tiles.
		canvas.drawRect(border, 0, border * 2, border, paint);
		canvas.drawRect(0, border, border, border * 2, paint);
		
		/*
		 * パターンを作成して返す
		 */
		return new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
	}

	/**
	 * アルファ値付ARGB値の生成
	 * 
	 * @param alpha
	 * @param color
	 * @return
	 */
	public static int composeArgb(int alpha, int color) {
		// Keeps the red, green and blue of color and replaces its alpha. Alpha 0x80 with
		// 0xFF112233 gives 0x80112233; alpha is expected in 0 to 255.
		return Color.argb(	alpha,
							Color.red(color),
							Color.green(color),
							Color.blue(color));
	}
	
	/**
	 * ペイントインスタンスの生成
	 * 
	 * @param dsTransParency
	 * @param dsSaturation
	 * @return
	 */
	public static Paint createLayerPaint(int dsTransParency, int dsSaturation) {
		/*
		 * ペイントインスタンスの生成
		 */
		Paint layerPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		
		/*
		 * レイヤーの彩度変更
		 */
		if (dsSaturation != 100) {
			// Saturation is a percentage where 100 means unchanged, so the filter is attached only
			// for other values. The factor passed to setSaturation is 1 + (s - 100) / 100, which
			// equals s / 100: 0 gives grayscale, 50 gives 0.5 and 150 gives 1.5.
			ColorMatrix matrix = new ColorMatrix();
			matrix.setSaturation(1.0f + ((float)(dsSaturation - 100) / 100));
			layerPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
		}
		
		/*
		 * レイヤーの透過
		 */
		if (dsTransParency != 0) {
			// Transparency 0 keeps the default alpha of 255. Other values go through
			// alphaFromTransparency, so 40 gives 255 * 60 / 100 = 153.
			layerPaint.setAlpha(AppUtils.alphaFromTransparency(dsTransParency));
		}
	
		// With transparency 0 and saturation 100 the paint has default alpha and no filter. It is
		// created with FILTER_BITMAP_FLAG, so bitmaps drawn scaled through it are filtered. No
		// blend mode is set here; applyBlendMode has to be called separately.
		return (layerPaint);
	}

	/**
	 * 画像デコード（オリエンテーション取得対応）
	 * 
	 * @param context
	 * @param uri
	 * @param width
	 * @param height
	 * @return
	 * @throws Exception
	 */
	public static Bitmap decodeSampledBitmap(Context context, Uri uri, int width, int height) throws Exception {
		// Decodes an image from a content URI in two passes. The first reads only the dimensions;
		// the second decodes with a sample size so a large picture arrives close to the requested
		// width and height. The result is then rotated by the MediaStore orientation when one is
		// known. The stream is opened twice because the first pass consumes it, and width and
		// height must be positive because they are used as divisors.
		Bitmap bitmap = null;
		try {
			/*
			 * 画像のサイズ情報を取得する
			 */
	        BitmapFactory.Options options = new BitmapFactory.Options();
	        options.inJustDecodeBounds = true;
	        InputStream boundsStream = context.getContentResolver().openInputStream(uri);
	        try {
	        	BitmapFactory.decodeStream(boundsStream, null, options);
	        }
	        finally {
	        	if (boundsStream != null) {
	        		boundsStream.close();
	        	}
	        }
			// BitmapFactory reports -1 in outWidth and outHeight when the bounds pass could not
			// read the image.
			int imgWidth = options.outWidth;
			int imgHeight = options.outHeight;
	        
	        /*
	         * 画像の読み込みサイズを決定する
	         */
			int scale =  (int) Math.min(imgWidth / width, imgHeight / height);
			
			/*
			  * 実際に読み込む
			  */
	        options.inJustDecodeBounds = false;
	        // scale is the smaller of the two integer ratios, so neither side ends up smaller than
	        // requested. A 4000 x 3000 image asked for at 1000 x 1000 gives min(4, 3) = 3, which
	        // the decoder may round down to 2 because it uses powers of two. A value of 0 or 1
	        // means no subsampling.
	        options.inSampleSize = scale;
	        options.inPurgeable = true;
			InputStream imageStream = context.getContentResolver().openInputStream(uri);
			try {
				bitmap = BitmapFactory.decodeStream(imageStream, null, options);
			}
			finally {
				if (imageStream != null) {
					imageStream.close();
				}
			}
	
	        /*
	         * 画像のオリエンテーションを取得して回転する
	         */
	        try {
                // The ORIENTATION column is read from MediaStore for this URI. For URIs that are
                // not media items the query can fail or return no row; any such exception is
                // swallowed and the bitmap is returned unrotated.
                Cursor c = MediaStore.Images.Media.query(context.getContentResolver(), uri, new String[] {MediaStore.Images.ImageColumns.ORIENTATION}, null, null);
                try {
                	c.moveToFirst();
                	final int rotate = c.getInt(0);
                	// Only a non-zero angle calls rotateBitmap, which recycles the decoded bitmap
                	// and returns a new one.
                	if (rotate != 0) {
                		bitmap = rotateBitmap(bitmap, rotate);
                	}
                }
                finally {
                	if (c != null) {
                		c.close();
                	}
                }
			}
	        catch (Exception e) {
	        }
		}
		/*
		 * メモリ不足エラー対応
		 */
		catch (OutOfMemoryError e) {
			// Running out of memory is turned into an ordinary Exception with a localized message,
			// so callers can handle it in their usual catch (Exception) and show it with
			// showExceptionDialog.
			throw new Exception(context.getString(R.string.msg_out_of_memory_load_image));
		}
		/*
		 * 汎用エラー対応
		 */
		catch (Exception e) {
			throw e;
		}

		return bitmap;
	}

	/**
	 * ビットマップの回転
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int angle) {
		// Returns a new bitmap drawn from the given one through a rotation matrix, and recycles
		// the input. The caller must drop its reference to the bitmap it passed in and use only
		// the returned one.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		//Matrixの回転処理を使うには横幅と縦幅のサイズが変わります
		int newWidth = (int) (Math.abs(width * Math.cos(Math.PI * (angle / 180))) + Math.abs(height * Math.sin(Math.PI * (angle / 180)) + 0.5));
		int newHeight = (int) (Math.abs(width * Math.sin(Math.PI * (angle / 180))) + Math.abs(height * Math.cos(Math.PI * (angle / 180)) + 0.5));

		Matrix matrix = new Matrix();
		// postRotate turns about the origin, and Bitmap.createBitmap with a matrix places the
		// transformed result at positive coordinates. The final true enables filtering while
		// transforming.
		matrix.postRotate(angle);
		Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, newWidth, newHeight, matrix, true); //回転後のbitmapを取り出します
		// After recycle the input bitmap can no longer be drawn or read.
		bitmap.recycle(); //元画像はもういらないのでここで捨てておきます

		return rotatedBitmap;
	}

	/**
     * ビットマップの読込み
     *     ・オリジナルビットマップとサイズが同じで、ARGB_8888のビットマップに変換する
     * 
     * @param context
     * @param dirSpec
     * @param fileName
     * @return
     * @throws	Exception
     */
    public static Bitmap loadBitmap(Context context, String dirSpec, String fileName) throws Exception {
    	// Returns null when either argument is null, when the file is missing, or when it cannot
    	// be decoded. Otherwise it returns a new ARGB_8888 bitmap of the same size holding a copy
    	// of the pixels. The copy is needed because BitmapFactory returns immutable bitmaps, which
    	// a Canvas cannot draw into, and it also fixes the pixel format. The path is dirSpec + "/"
    	// + fileName.
    	Bitmap bitmap = null;
    	if (dirSpec != null && fileName != null) {
			try {
				String path = dirSpec + "/" + fileName;
				File file = new File(path);
				if (file.exists()) {
					try {
						Bitmap bmp = BitmapFactory.decodeFile(path);
						if (bmp != null) {
							/*
							 * ビットマップ生成
							 */
							bitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
							
							/*
							 * イメージコピー
							 */
							Canvas canvas = new Canvas(bitmap);
							// Drawing with a null paint copies the pixels unscaled at the origin.
							// The decoded original is then recycled to release its memory at once.
							canvas.drawBitmap(bmp, 0, 0, null);
							
							/*
							 * 読込みビットマップの解放
							 */
							bmp.recycle();
						}
					}
					catch (OutOfMemoryError e) {
						// Running out of memory while decoding or copying becomes an Exception
						// with a localized message, as in decodeSampledBitmap.
						throw new Exception(context.getString(R.string.msg_out_of_memory_load_image));
					}
				}
			}
			catch (Exception e) {
				throw e;
			}
    	}
    	
    	return bitmap;
    }

    /**
     * レイヤー設定からStringに変換する
     * 
     * @param	layer
     * @return	 CSV文字列（ 透明度, 彩度, 合成種別, 透明色保護, ロック）
     */
    public static String layerSettingsToString(Context context, HashMap<String, Object> layer) {
        // Produces five comma-separated fields in the order transparency, saturation, blend mode,
        // transparency protection, lock, with the flags written as 1 or 0; parseLayerSettings
        // reads them in the same order. The four non-blend keys must be present with Integer and
        // Boolean values, since the casts unbox them.
        StringBuilder	detalLayer = new StringBuilder(1024);
        
        int transparency = (Integer)layer.get("KEY_LAYER_TRANSPARENCY");
        int saturation = (Integer)layer.get("KEY_LAYER_SATURATION");
        String blendMode = (String)layer.get("KEY_LAYER_BLEND_MODE");
        // A missing mode, or the first entry of layer_blend_mode_values (the default), is stored
        // as an empty field. So 20, 100, default, true, false gives "20,100,,1,0", and 20, 100,
        // "MULTIPLY", false, true gives "20,100,MULTIPLY,0,1".
        if (blendMode == null || blendMode.equals(context.getResources().getStringArray(R.array.layer_blend_mode_values)[0])) {
        	blendMode = "";
        }
        boolean protectTransparency = (Boolean)layer.get("KEY_LAYER_PROTECT_TRANSPARENCY");
        boolean lock = (Boolean)layer.get("KEY_LAYER_LOCK");
        
		detalLayer.append(String.valueOf(transparency));
		detalLayer.append(",");
        detalLayer.append(String.valueOf(saturation));
		detalLayer.append(",");
        detalLayer.append(blendMode);
		detalLayer.append(",");
        detalLayer.append((protectTransparency) ? "1" : "0");
		detalLayer.append(",");
        detalLayer.append((lock) ? "1" : "0");

		return detalLayer.toString();
    }

    /**
     * ＣＳＶ文字列からレイヤー配列に設定
     * 
     * @param	layerSettings
     * @param	layer
     * @return
     */
    public static boolean parseLayerSettings(String layerSettings, HashMap<String, Object> layer) {
    	// Fills layer from a string made by layerSettingsToString and returns true. A null
    	// argument, or a field count other than five, returns false and changes nothing.
    	if (layerSettings != null && layer != null) {
    		// split keeps the empty middle field of "20,100,,1,0", giving five fields with an
    		// empty blend mode. Only trailing empty fields are dropped, and the last field is
    		// always 1 or 0.
    		String[] detalLayer = layerSettings.split(",");
    		if (detalLayer.length == 5) {
				// A non-numeric field throws NumberFormatException to the caller, after the
				// entries parsed before it have already been put.
				layer.put("KEY_LAYER_TRANSPARENCY", Integer.parseInt(detalLayer[0]));
				layer.put("KEY_LAYER_SATURATION", Integer.parseInt(detalLayer[1]));
				layer.put("KEY_LAYER_BLEND_MODE", detalLayer[2]);
				// Any number other than 1, including 2, reads as false.
				layer.put("KEY_LAYER_PROTECT_TRANSPARENCY", (Integer.parseInt(detalLayer[3]) == 1) ? true : false);
				layer.put("KEY_LAYER_LOCK", (Integer.parseInt(detalLayer[4]) == 1) ? true : false);
				return true;
    		}
    	}
    	
    	return false;
    }
    
    /**
     * 色値の配列文字列を色値配列に変換する
     * 
     * @param	string 色値のセミコロン区切り文字列
     * @return	色値の配列
     */
	public static int[] parseIntArray(String string) {
		// Splits on ";" and parses each part as a signed decimal int, so colours with full alpha
		// come back negative: "-16777216;-1" gives opaque black and opaque white. An empty string
		// yields one empty part, and parseInt throws on it; string must not be null.
		String[] stringArray = string.split(";");
		int[] intArray = new int[stringArray.length];
		for (int i = 0; i < stringArray.length; i++) {
			intArray[i] = Integer.parseInt(stringArray[i]);
		}
		
		return intArray;
	}
	
	// ********************************
	// * History & Layers
	// ********************************

	/**
	 * 履歴リスト＆レイヤーリストの読み込み
	 * 
	 * 	   ・レイヤービットマップは履歴リストのレイヤーファイルから読み込む
	 *     ・DBが壊れた場合に復旧を考慮し、画像ファイルの存在もチェックして復旧処理
	 * 
	 * @param context
	 * @param workFolder
	 * @param history
	 * @param layers
	 * @param dsHistoryIndex
	 * @return	true = 正常に読み込めた／false = 読み込めなかったor履歴情報無し
	 */
	public static boolean loadHistoryAndLayers(Context context, String workFolder, ArrayList<HashMap<String, Object>> history, ArrayList<HashMap<String, Object>> layers, int dsHistoryIndex) throws Exception {
		// Rebuilds the undo history and the layer stack from T_TEMP. HL rows become history maps,
		// LS rows become layer maps, and each layer also gets its bitmap from a PNG in workFolder.
		// Both lists are appended to, not cleared. Rows whose files are missing are skipped, while
		// malformed values throw to the caller after the finally block has closed the cursor, the
		// database and the helper.
		DatabaseHelper dbHelper = null;   
		SQLiteDatabase db = null;   
		Cursor c = null;
		try {
		dbHelper = new DatabaseHelper(context);  
		db = dbHelper.getReadableDatabase();

		/*
		 *【履歴データ】
		 */
		c = db.rawQuery("SELECT * FROM T_TEMP WHERE C_TAG = ?  ORDER BY C_KEY;", new String[] { "HL" });
		// Rows come in C_KEY order. saveHistoryAndLayers writes zero-padded indexes such as "000"
		// and "001", so the rows return in list order.
		if (c != null && c.moveToFirst()) {
			do {
				boolean errorRow = false;
				
				HashMap<String, Object> hashmap = new HashMap<String, Object>();
				String data = c.getString(c.getColumnIndexOrThrow("C_DATA"));
				// C_DATA holds tab-separated KEY/value pairs, for example
				// "KEY_HISTORY_LAYER_ID/3\tKEY_HISTORY_LAYER_FILE_NAME/layer_3_500.png\t". The
				// trailing tab adds no empty pair, because split drops trailing empty strings.
				String[] pairs = data.split("\t");
				for(String pair : pairs) {
					// The key ends at the first "/", so values may contain "/" but keys may not. A
					// pair that ends in "/" gives a null value, which is how saveHistoryAndLayers
					// writes a null entry.
					int pos = pair.indexOf("/");
					String key = pair.substring(0, pos);
					String value = (pos + 1 < pair.length()) ? pair.substring(pos + 1) : null;
					/*
					 * パラメータ毎処理
					 */
					if (key.equals("KEY_HISTORY_LAYER_FILE_NAME")) {
						// 履歴ファイル名存在チェック
						boolean exists = false;
						try {
							// A null file name counts as present, for history steps that carry no
							// layer file. A named file missing from workFolder marks the whole row
							// to be skipped.
							exists = (value == null) || new File(workFolder + "/" + value).exists();
						}
						catch(Exception e) {
						}
						if (exists) {
							hashmap.put(key, value);
						}
						else {
							errorRow = true;
						}
					}
					else if (key.equals("KEY_HISTORY_TYPE")) {
						// The value must be the name of a PaintAction constant; an unknown name
						// makes valueOf throw IllegalArgumentException to the caller.
						hashmap.put(key, PaintConstants.PaintAction.valueOf(value));
					}
					else if (key.equals("KEY_HISTORY_LAYER_TUNE_BEFORE") || key.equals("KEY_HISTORY_LAYER_TUNE_AFTER")) {
						// The tune values are kept as raw strings and may be null.
						hashmap.put(key, value);
					}
					else {
						// Every other key is parsed as an int, so such a key with a non-numeric or
						// null value throws NumberFormatException.
						hashmap.put(key, Integer.parseInt(value));
					}
				} 
				
				/*
				 * 履歴ファイルが無いときは、次の行のカーソルへ
				 */
				if (errorRow) {
					// continue inside a do-while jumps to the while test, so the cursor still
					// moves to the next row and the incomplete map is dropped.
					continue;
				}

				/*
				 * 【履歴対応】履歴全件分のデータを読み込み
				 */
				history.add(hashmap);
			} 
			while (c.moveToNext());
		}
		c.close();
		
		/*
		 *【レイヤーデータ】
		 */
		c = db.rawQuery("SELECT * FROM T_TEMP WHERE C_TAG = ?  ORDER BY C_KEY;", new String[] { "LS" });
		if (c != null && c.moveToFirst()) {
			do {
				
				boolean errorRow = false;
				
				HashMap<String, Object> hashmap = new HashMap<String, Object>();
				String data = c.getString(c.getColumnIndexOrThrow("C_DATA"));
				// Defaults for keys that a row may lack: visible, opaque, normal saturation, no
				// blend mode, unlocked, unprotected.
				hashmap.put("KEY_LAYER_VISIBILITY", true);
				hashmap.put("KEY_LAYER_TRANSPARENCY", 0);
				hashmap.put("KEY_LAYER_SATURATION", 100);
				hashmap.put("KEY_LAYER_BLEND_MODE", "");
				hashmap.put("KEY_LAYER_LOCK", false);
				hashmap.put("KEY_LAYER_PROTECT_TRANSPARENCY", false);
				String[] pairs = data.split("\t");
				for(String pair : pairs) {
					int pos = pair.indexOf("/");
					String key = pair.substring(0, pos);
					String value = (pos + 1 < pair.length()) ? pair.substring(pos + 1) : null;
					/*
					 * パラメータ毎処理
					 */
					if (key.equals("KEY_LAYER_ID") || key.equals("KEY_LAYER_TRANSPARENCY") || key.equals("KEY_LAYER_SATURATION")) {
						hashmap.put(key, Integer.parseInt(value));
					}
					else if (key.equals("KEY_LAYER_BLEND_MODE")) {
						// An empty stored mode comes back as null and replaces the "" default;
						// applyBlendMode treats null and "" the same way.
						hashmap.put(key, value);
					}
					else if (key.equals("KEY_LAYER_VISIBILITY") || key.equals("KEY_LAYER_LOCK") || key.equals("KEY_LAYER_PROTECT_TRANSPARENCY")) {
						// Flags are stored as 1 or 0, and any other number reads as false.
						hashmap.put(key, (Integer.parseInt(value) == 1));
					}
				} 

				/*
				 * 本レイヤーのレイヤーファイル読み込み
				 *     ・読み込めなかった場合、nullが返る
				 */
				Bitmap bitmap = null;
				
				/*
				 * 履歴内の最新レイヤーファイルを読み込み
				 */
				if (dsHistoryIndex >= 0 && history != null && history.size() > dsHistoryIndex) {
					// レイヤーIDを逆順の履歴から検索し、最初（最新）のファイル名で読み込む
					for (int i = dsHistoryIndex; 0 <= i; i--) {
						// Walks backwards from the current history position to the start, so the
						// first match is the newest step at or before that position. A matching
						// step with a null file name is passed over and the search goes further
						// back. Both IDs are Integer objects here, so equals compares their
						// values.
						HashMap<String, Object> searchHistory = history.get(i);
						if (hashmap.get("KEY_LAYER_ID").equals(searchHistory.get("KEY_HISTORY_LAYER_ID"))) {
							String	fileName = (String)searchHistory.get("KEY_HISTORY_LAYER_FILE_NAME");
							// レイヤーファイル名nullチェック
							if (fileName != null) {
								// ファイル読み込み
								bitmap = loadBitmap(context, workFolder, fileName);
								break;
							}
						}
					}
				}

				/*
				 * 新規時はタイムスタンプが最も古いレイヤーファイルを読み込み
				 */
				if (dsHistoryIndex == -1) {
					// レイヤーファイル取得後、ファイル読み込み
					bitmap = loadBitmap(context, workFolder, AppUtils.findLatestLayerFile(workFolder, (Integer)hashmap.get("KEY_LAYER_ID")));
				}
				
				/*
				 * 本レイヤーのタイムスタンプが最も新しいファイルをレイヤーファイル一覧から検索して読み込み（破損時など）
				 */
				if (bitmap == null) {
					// Last resort: scan workFolder for this layer's file with the largest
					// timestamp. It runs when the earlier lookups gave nothing, for example an
					// index beyond the history, no history entry with a file for this layer, an
					// index of -1 whose oldest file failed to load, or an unreadable file.
					// "layer_3_500.png" is reduced to "layer_3_500" and split on "_" into layer, 3
					// and 500, while "layer_3.png" has no timestamp and counts as -1.
					int layerId = (Integer)hashmap.get("KEY_LAYER_ID");
					String fileName = null;
					try {
						long newestTimestamp = 0;
						// Any exception, such as an id or timestamp that is not numeric, ends the
						// scan with the best name found so far. A null name makes loadBitmap
						// return null.
						File[] files = new File(workFolder).listFiles();
						if (files != null) {
							for (File file : files) {
								if (file.isFile()) {
									String fName = file.getName().toLowerCase();
									if (fName.substring(0, 6).equals("layer_")) {
										String[] splitedFileName = fName.replaceAll(".png", "").split("_");
										if (splitedFileName.length >= 2 && Integer.parseInt(splitedFileName[1]) == layerId) {
											long timestamp = (splitedFileName.length >= 3) ? Long.parseLong(splitedFileName[2]) : -1;
											// The first matching file is always taken; after that
											// only a strictly larger timestamp replaces it, so any
											// timestamped file beats one without a timestamp.
											if (fileName == null || newestTimestamp < timestamp) {
												newestTimestamp = timestamp;
												fileName = fName;
											}
										}
									}
								}
							}
						}
					}
					catch (Exception e) {
					}
					/*
					 * ファイル読み込み
					 */
					bitmap = loadBitmap(context, workFolder, fileName);
				}

				/*
				 * レイヤー情報セット
				 */
				if (bitmap != null) {
					// A layer whose bitmap could not be found anywhere is skipped entirely rather
					// than added without pixels.
					hashmap.put("KEY_LAYER_BITMAP", bitmap);
				}
				else {
					errorRow = true;
				}

				/*
				 * レイヤーファイルが読み込めないときは、次の行のカーソルへ
				 */
				if (errorRow) {
					continue;
				}

				/*
				 * 【レイヤー対応】レイヤー全件分のデータを読み込み
				 */
				layers.add(hashmap);
			} 
			while (c.moveToNext());
		}
		c.close();
		
		// Success depends on layers alone: the call can succeed even if every history row was
		// skipped. layers.size() also counts entries that were in the list before the call.
		boolean success = layers.size() > 0;
		
		return success;
		}
		finally {
			// The finally block also runs after an exception thrown partway through, so a
			// still-open cursor is closed before the database and the helper.
			if (c != null && !c.isClosed()) {
				c.close();
			}
			if (db != null) {
				db.close();
			}
			if (dbHelper != null) {
				dbHelper.close();
			}
		}
	}

	/**
	 * ZIP用ファイル名の生成
	 * 
	 * @return
	 */
	public static String createZipFileName() {
		// The name is the first element-folder prefix, the current time formatted by
		// saveFileNameSec, and ".zip". This lets it pass the prefix-and-"zip" filter used by
		// loadWorkFileList and by the migration in getStorageFolders.
		return PaintConstants.elementFolderName[0] + PaintConstants.saveFileNameSec.format(new Date()) + ".zip";
	}

	/**
     * 最も古いタイムスタンプのレイヤーファイル名の取得
     * 
     * @param workFolder
     * @param layerId
     * @return	最もタイムスタンプが古いレイヤーファイル名
     */
    public static String findLatestLayerFile(String workFolder, int layerId) {
    	// Returns the lower-cased name of this layer's file with the smallest timestamp in
    	// workFolder, or null when the folder cannot be listed or nothing matches. Names follow
    	// layer_{id}_{timestamp}.png, and a name without a timestamp counts as -1, so it is
    	// preferred over every timestamped file. layer_3_500.png, layer_3_200.png and layer_3.png
    	// give layer_3.png; without the last one, the result is layer_3_200.png.
    	String targetFileName = null;
    	try {
        	/*
        	 * ワークフォルダ内のファイル名を検索
        	 */
    		long standardTimmestamp = 0;
			// Any exception, such as a file whose id or timestamp is not numeric, ends the scan
			// and returns the name chosen so far.
			File[] files = new File(workFolder).listFiles();
			if (files != null) {
				for (File file : files) {
					if (file.isFile()) {
						/*
						 * ファイル名チェック
						 */
						String fName = file.getName().toLowerCase();
						/*
						 * レイヤーファイル
						 *     ・書式： layer_{id}_{タイムスタンプ}.png
						 */
						if (fName.substring(0, 6).equals("layer_")) {
							String[] splitedFileName = fName.replaceAll(".png", "").split("_");
							if (splitedFileName.length >= 2) {
								if (Integer.parseInt(splitedFileName[1]) == layerId) {
									/*
									 * タイムスタンプの大小で判定をする（タイムスタンプが無い場合は-1）
									 */
									long timestamp = (splitedFileName.length >= 3) ? Long.parseLong(splitedFileName[2]) : -1;
									// The first match is taken unconditionally. Afterwards only a
									// strictly smaller timestamp replaces it, so equal timestamps
									// keep the file that was listed first.
									if (targetFileName == null || standardTimmestamp > timestamp) {
										standardTimmestamp = timestamp;
										targetFileName = fName;
									}
								}
							}
						}
					}
				}
			}
		}
		catch (Exception e) {
		}
    	
    	return targetFileName;
    }
    
	/**
	 * 指定したレイヤーIDの最も古いレイヤーファイルが指定ファイル以外の場合、削除する
	 * 
	 * @param workFolder
	 * @param layerId
	 * @param latestLayerFile
	 * 
	 * @return							true＝成功／false＝削除失敗
	 */
	public static boolean deleteLayerFile(String workFolder, int layerId, String latestLayerFile) {
    	// Deletes this layer's smallest-timestamp file unless that file is latestLayerFile itself,
    	// in which case it deletes nothing and returns true. Called repeatedly, it removes old
    	// files one at a time until the given file is the oldest left. With layer_3_200.png and
    	// layer_3_500.png and latestLayerFile layer_3_500.png, the first call deletes
    	// layer_3_200.png and the second just returns true. When no file is found, the null name
    	// throws and the result is false.
    	boolean success = false;
    	try {
    		String saveLatestFile = findLatestLayerFile(workFolder, layerId);
    		// The found name is lower-cased, so latestLayerFile must be lower case to match; names
    		// from saveLayerPng already are.
    		if ( ! saveLatestFile.equals(latestLayerFile)) {
    			File file = new File(workFolder + "/" + saveLatestFile);
    			success = file.delete();
    		}
    		else {
    			success = true;
    		}
    	}
    	catch (Exception e) {
    		success = false;
    	}
    	
    	return success;
	}

	/**
	 * 履歴＆レイヤーリストの書き込み
	 * 
	 * @param context
	 * @param history
	 * @param layers
	 * @return
	 */
	public static Message saveHistoryAndLayers(Context context, ArrayList<HashMap<String, Object>> history, ArrayList<HashMap<String, Object>> layers) {
		// Replaces all HL and LS rows inside one transaction. If anything throws,
		// setTransactionSuccessful is never reached and endTransaction rolls back, so the previous
		// rows stay intact. Layer bitmaps are not written here; saveLayerPng must already have
		// saved them as PNGs.
		DatabaseHelper dbHelper = null;   
		SQLiteDatabase db = null;   
		
		Message message = new Message();
		try {
			dbHelper = new DatabaseHelper(context);  
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			
			/*
			 * 履歴を書き込み
			 */
			// 既存データ削除
			db.delete("T_TEMP", "C_TAG = ?", new String[] { "HL" });
			// 追加
			if (history != null && history.size() > 0) {
				ContentValues values = new ContentValues();

				for (int i = 0; i < history.size(); i++) {
					values.clear();
					values.put("C_TAG", "HL");
					// C_KEY is the zero-padded index ("000", "001", ...), which the loaders sort
					// as text with ORDER BY C_KEY. That order matches list order as long as
					// indexes stay below 1000.
					values.put("C_KEY", String.format("%03d", i));
					HashMap<String, Object> row = history.get(i);
					String rowData = "";
					for (Iterator<String> iter = row.keySet().iterator(); iter.hasNext();) {
						String rowKey = iter.next();
						// Each entry becomes key/value followed by a tab, with values in their
						// string form and null written as an empty value, which
						// loadHistoryAndLayers reads back as null. Key order follows HashMap
						// iteration; the reader does not depend on it.
						rowData += rowKey + "/" + ((row.get(rowKey) == null) ? "" : row.get(rowKey)) + "\t";
					}
					values.put("C_DATA", rowData);
					db.insert("T_TEMP", null, values);
				}
			}
			
			/*
			 * マルチレイヤーをDBに書き込み
			 */
			writeLayerRows(db, layers);
			
			// Marks the transaction for commit; the endTransaction in the finally block is what
			// ends it.
			db.setTransactionSuccessful();
			
			message.what = 0;
		}
		catch(Exception e) {
			message.what = 1;
			message.obj = e.toString();
		}
		finally {
			try {
				if (db != null) {
					// endTransaction has to come before close, and both run whether or not the
					// body succeeded. Failures during cleanup are ignored, so the Message still
					// reports how the body went.
					db.endTransaction();
					db.close();
				}
				if (dbHelper != null) {
					dbHelper.close();
				}
			}
			catch (Exception e) {
			}
		}
		
		return message;
	}

	
	/**
	 * レイヤー配列の書き込み
	 *     ・レイヤーファイルの削除は本メソッドでは行わない
	 * 
	 * @param db
	 * @param layers
	 */
	public static void writeLayerRows(SQLiteDatabase db, ArrayList<HashMap<String, Object>> layers) {
		// 既存データ削除
		db.delete("T_TEMP", "C_TAG = ?", new String[] { "LS" });
		
		// 追加
		if (layers != null && layers.size() > 0) {
			// Writes one LS row per layer, keyed by zero-padded index like the history rows.
			// Called on its own, it deletes and inserts outside any transaction, which is why
			// saveHistoryAndLayers wraps it in one. Only the attributes are stored, not the
			// bitmap.
			ContentValues values = new ContentValues();
			for (int i = 0; i < layers.size(); i++) {
				values.clear();
				values.put("C_TAG", "LS");
				values.put("C_KEY", String.format("%03d", i));
				HashMap<String, Object> row = layers.get(i);
				String rowData = "";
				// A row looks like
				// "KEY_LAYER_ID/2\tKEY_LAYER_VISIBILITY/1\t...\tKEY_LAYER_PROTECT_TRANSPARENCY/0",
				// with no tab after the last pair.
				rowData += "KEY_LAYER_ID" + "/" + row.get("KEY_LAYER_ID") + "\t";
				// The three Boolean flags are written as 1 or 0 and must be non-null, since the
				// cast unboxes them.
				rowData += "KEY_LAYER_VISIBILITY" + "/" + (((Boolean)row.get("KEY_LAYER_VISIBILITY") == true) ? 1 : 0) + "\t";
				rowData += "KEY_LAYER_TRANSPARENCY" + "/" + row.get("KEY_LAYER_TRANSPARENCY") + "\t";
				rowData += "KEY_LAYER_SATURATION" + "/" + row.get("KEY_LAYER_SATURATION") + "\t";
				// An empty blend mode is written as "KEY_LAYER_BLEND_MODE/" and read back as null.
				rowData += "KEY_LAYER_BLEND_MODE" + "/" + row.get("KEY_LAYER_BLEND_MODE") + "\t";
				rowData += "KEY_LAYER_LOCK" + "/" + (((Boolean)row.get("KEY_LAYER_LOCK") == true) ? 1 : 0) + "\t";
				rowData += "KEY_LAYER_PROTECT_TRANSPARENCY" + "/" + (((Boolean)row.get("KEY_LAYER_PROTECT_TRANSPARENCY") == true) ? 1 : 0);
				values.put("C_DATA", rowData);
				db.insert("T_TEMP", null, values);
			}
		}
	}

	/**
	 * レイヤーファイル保存
	 * 
	 * @param workFolder
	 * @param layerId
	 * @param bitmap
	 * @return
	 */
	public static Message saveLayerPng(String workFolder, int layerId, Bitmap bitmap) {
		// Writes bitmap as a PNG to workFolder under the new name layer_{id}_{current millis}.png,
		// for example layer_2_1234.png. It returns that bare name, not the full path, in obj with
		// what 0; history entries store the name, and the loaders join it with workFolder again.
		// PNG ignores the quality argument because it is lossless. Two saves of the same layer
		// within one millisecond produce the same name, and the second overwrites the first.
		Message message = new Message();
		try {
			/*
			 * ファイル名生成
			 *     ・書式： layer_{id}_{ミリ秒の現在時刻}.png
			 */
			String fileName = "layer_" + layerId + "_" + new Date().getTime() + ".png";
			
			/*
			 * ファイル保存
			 */
			OutputStream os = new DataOutputStream(new FileOutputStream(workFolder + "/" + fileName));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
			os.close();

			/*
			 * 正常終了
			 */
			message.what = 0;
			// レイヤーファイル名を返す
			message.obj = fileName;
		}
		catch(Exception e) {
			message.what = 1;
			message.obj = e.toString();
		}
		
		return message;
	}
	
	/**
	 * ファイルコピー
	 *     ・コピー後、コピー元ファイルは削除する
	 * 
	 * @param context
	 * @param srcSpec
	 * @param dstSpec
	 * @return	コピー先パス（失敗時はnull）
	 */
	public static String copyToFolder(Context context, String srcSpec, String dstSpec) {
		String		copyToSpec;
		
		copyToSpec = null;
		DocumentFile dstDocument = null;
		try {
			DocumentFile srcDocumentFile;
			if (AppUtils.isUriString(srcSpec)) {
				srcDocumentFile = DocumentFile.fromSingleUri(context, Uri.parse(srcSpec));
			}
			else {
				File file = new File(srcSpec);
				srcDocumentFile = DocumentFile.fromFile(file);
			}
			
			String dstPath;
			if (AppUtils.isUriString(dstSpec)) {
				dstDocument = DocumentFile.fromTreeUri(context, Uri.parse(dstSpec)).createFile("application/zip", srcDocumentFile.getName());
				dstPath = dstDocument.getUri().toString();
			}
			else {
				dstPath = dstSpec + "/" + srcDocumentFile.getName();
				File file = new File(dstPath);
				dstDocument = DocumentFile.fromFile(file);
			}
			
			if(srcDocumentFile.exists()) {
				OutputStream out = context.getContentResolver().openOutputStream(dstDocument.getUri());
				DataOutputStream os = new DataOutputStream(out);
				try {
					InputStream in = context.getContentResolver().openInputStream(srcDocumentFile.getUri());
					DataInputStream is = new DataInputStream(in);
					try {
						byte[] buffer = new byte[1024];
						// Copies in 1 KB chunks until read reports the end of the source.
						for (int r = 0; (r = is.read(buffer)) > 0; ) {
							os.write(buffer, 0, r);
						}
					}
					finally {
						is.close();
					}
				}
				finally {
					os.close();
				}
				// The source is deleted only after both streams have closed without error.
				srcDocumentFile.delete();
			}
			copyToSpec = dstPath;
		}
		catch (Exception e) {
			// On failure a dialog is shown, any destination already created is deleted so no
			// partial copy remains, and null is returned.
			showExceptionDialog(context, e);
			
			/*
			 * コピー先ファイルが作成されていれば削除
			 */
			if (dstDocument != null) {
				if (dstDocument.exists()) {
					dstDocument.delete();
				}
			}
		}

		return copyToSpec;
	}
	
	/**
	 * ZIPファイルからプレビュー画像を取得する
	 * 
	 * @param context
	 * @param arg	ZIPファイルのパスまたはURI
	 * @return
	 */
	public static Bitmap extractPreview(Context context, String arg) {
		/*
		 * プレビューファイル保存先ワークフォルダの取得
		 */
    	String workFolder = getWorkFolder(context);
    	
		// 取得したプレビュー画像
		Bitmap preview = null;
		// Returns the bitmap stored as preview.png inside a work ZIP, or null when there is none
		// or anything fails. The entry is copied to workFolder/preview.png, decoded from there,
		// and the temporary file is deleted. The name match ignores case but is otherwise exact,
		// so only an entry named preview.png at the top level of the archive is used.
		ZipInputStream zis = null;
		try {
			// zip読み込み
			if (AppUtils.isUriString(arg)) {
				// A URI is opened through the ContentResolver and a path directly; either way the
				// archive is read as a stream.
				InputStream is = context.getContentResolver().openInputStream(Uri.parse(arg));
				zis = new ZipInputStream(is);
			}
			else {
				zis = new ZipInputStream(new FileInputStream(arg));
			}
			/*
			 * zip内にあるプレビューファイルを検索
			 */
			String previewFileName = null;
			for (ZipEntry entry = zis.getNextEntry(); null != entry; entry = zis.getNextEntry()) {
				String enteryName = entry.getName().toLowerCase();
				/*
				 * zip内にあるプレビューファイルをワークフォルダに保存しておく
				 */
				if (enteryName.equals("preview.png")) {
					FileOutputStream fileOutputStream = null;
					previewFileName = workFolder + "/preview.png";
					fileOutputStream = new FileOutputStream(previewFileName);
					byte[] bytes = new byte[1024];

					int readLength = 0;
					// ZipInputStream.read returns -1 at the end of the current entry, so exactly
					// this entry's bytes are written.
					while( (readLength = zis.read(bytes)) != -1 ) {
						fileOutputStream.write(bytes, 0, readLength);
					}

					fileOutputStream.close();
					// Only the first matching entry is used.
					break;
				}
			}
			zis.closeEntry();
			if (previewFileName != null) {
				/*
				 * 作品にセットされているプレビューを読み込み
				 */
				preview = BitmapFactory.decodeFile(previewFileName);
				/*
				 * 一時保存ファイルを削除
				 */
				new File(previewFileName).delete();
			}
		}
		catch (Exception e) {
		}
		finally {
			// Closing the zip stream also closes the stream beneath it. Exceptions here are
			// ignored, so a decoded preview is still returned.
			if (zis != null) {
				try {
					zis.close();
				}
				catch (Exception e) {
				}
			}
		}
		
		return preview;
	}
	
	/**
	 * パレット・カラー配列・各ツール設定の読み込み
	 * 
	 * @param context
	 * @param brushSettings
	 * @param fillSettings
	 * @param shapeSettings
	 * @param textSettings
	 * @param palette
	 * @param colorArrays
	 * @return	true = 正常に読み込めた／false = 読み込みエラー
	 */
	public static boolean loadPaletteAndSettings(Context context, HashMap<String, String[]> brushSettings, HashMap<String, String[]> fillSettings, HashMap<String, String[]> shapeSettings, HashMap<String, String[]> textSettings, ArrayList<Integer> palette, ArrayList<Integer[]> colorArrays) {
		// Loads the user palette, colour arrays and per-tool settings from T_TEMP into the
		// collections passed in; these are appended to or updated, not cleared. Returns false on
		// any exception, leaving whatever had been filled before it.
		DatabaseHelper dbHelper = null;   
		SQLiteDatabase db = null;   
		try {
			dbHelper = new DatabaseHelper(context);  
			db = dbHelper.getReadableDatabase();

			Cursor c = null;

			/*
			 *【パレット】
			 */
			c = db.rawQuery("SELECT * FROM T_TEMP WHERE C_TAG = ?  ORDER BY C_KEY;", new String[] { "MyColorPalette" });
			// Only the first MyColorPalette row is read; its C_DATA is a semicolon-separated list
			// of colour ints.
			if (c != null && c.moveToFirst()) {
				int[] colors = parseIntArray(c.getString(c.getColumnIndexOrThrow("C_DATA")));
				for (int color : colors) {
					// 事前定義色より後ろに同じ色が無ければ追加
					boolean found = false;
					// The search starts after the PaintConstants.paletteColors.length predefined
					// entries, so palette is expected to begin with them. A stored colour is added
					// unless it already appears among the user colours after them. Stored "5;5;7"
					// on a palette holding only the predefined colours adds 5 and 7 once each,
					// even if 5 is also a predefined colour.
					for (int index = PaintConstants.paletteColors.length; index < palette.size(); index++) {
						if (color == palette.get(index)) {
							found = true;
							break;
						}
					}
					if (!found) {
						palette.add(color);
					}
				}
			}
			c.close();

			/*
			 *【カラー配列】
			 */
			c = db.rawQuery("SELECT * FROM T_TEMP WHERE C_TAG = ?  ORDER BY C_KEY;", new String[] { "ColorArrayList" });
			if (c != null && c.moveToFirst()) {
				do {
					// Each ColorArrayList row becomes one Integer array, in C_KEY order.
					String[] values = c.getString(c.getColumnIndexOrThrow("C_DATA")).split(";");
					Integer[] colorArray = new Integer[values.length];
					for (int i = 0; i < values.length; i++) {
						colorArray[i] = Integer.parseInt(values[i]);
					}
					colorArrays.add(colorArray);
				}
				while (c.moveToNext());
			}
			c.close();

			/*
			 *【ブラシ設定】
			 */
			c = db.rawQuery("SELECT * FROM T_TEMP WHERE C_TAG = ?  ORDER BY C_KEY;", new String[] { "BrushSettings" });
			if (c != null && c.moveToFirst()) {
				do {
					// Each settings row maps its C_KEY to the tab-split fields of C_DATA. put
					// replaces an entry with the same key and leaves keys absent from the table
					// untouched; the fill, shape and text sections follow the same pattern.
					brushSettings.put(c.getString(c.getColumnIndexOrThrow("C_KEY")), c.getString(c.getColumnIndexOrThrow("C_DATA")).split("\t"));
				}
				while (c.moveToNext());
			}
			c.close();

			/*
			 *【塗りつぶし設定】
			 */
			c = db.rawQuery("SELECT * FROM T_TEMP WHERE C_TAG = ?  ORDER BY C_KEY;", new String[] { "FillSettings" });
			if (c != null && c.moveToFirst()) {
				do {
					fillSettings.put(c.getString(c.getColumnIndexOrThrow("C_KEY")), c.getString(c.getColumnIndexOrThrow("C_DATA")).split("\t"));
				}
				while (c.moveToNext());
			}
			c.close();

			/*
			 *【図形設定】
			 */
			c = db.rawQuery("SELECT * FROM T_TEMP WHERE C_TAG = ?  ORDER BY C_KEY;", new String[] { "ShapeSettings" });
			if (c != null && c.moveToFirst()) {
				do {
					shapeSettings.put(c.getString(c.getColumnIndexOrThrow("C_KEY")), c.getString(c.getColumnIndexOrThrow("C_DATA")).split("\t"));
				}
				while (c.moveToNext());
			}
			c.close();

			/*
			 *【テキスト設定】
			 */
			c = db.rawQuery("SELECT * FROM T_TEMP WHERE C_TAG = ?  ORDER BY C_KEY;", new String[] { "TextSettings" });
			if (c != null && c.moveToFirst()) {
				do {
					textSettings.put(c.getString(c.getColumnIndexOrThrow("C_KEY")), c.getString(c.getColumnIndexOrThrow("C_DATA")).split("\t"));
				}
				while (c.moveToNext());
			}
			c.close();
		}
		catch (Exception e) {
			return false;
		}
		finally {
			if (db != null) {
				db.close();
			}
			if (dbHelper != null) {
				dbHelper.close();
			}
		}
		
		return true;
	}
	
	/**
	 * 画像ファイル出力
	 *     ・URIの場合はコンテンツリゾルバ経由で書き込み、必要ならペンディング状態を解除する
	 *     ・パスの場合は既存のメディア登録を削除してから書き込み、メディアに登録する
	 * 
	 * @param activity
	 * @param bitmap
	 * @param filePath
	 * @param formatIndex
	 * @param clearPending
	 * @return
	 */
	public static Message saveImage(Activity activity, Bitmap bitmap, String filePath, int formatIndex, boolean clearPending) {
		// Writes bitmap in the format chosen by formatIndex, which indexes the parallel
		// compressFormat, compressQuality and mimeTypes arrays in PaintConstants. Returns what 0
		// with a localized completion text, or what 1 with the exception text.
		Message message = new Message();
		try {
			// The same "://" test as isUriString. A URI is written through the ContentResolver to
			// an existing media item.
			if (filePath.contains("://")) {
				ContentResolver resolver = activity.getContentResolver();
				Uri uri = Uri.parse(filePath);
				OutputStream out = resolver.openOutputStream(uri);
				OutputStream os = new DataOutputStream(out);
				try {
					if (!bitmap.compress(PaintConstants.compressFormat[formatIndex], PaintConstants.compressQuality[formatIndex], os)) {
						throw new Exception(activity.getString(R.string.msg_failed_save_image));
					}
				}
				finally {
					os.close();
				}
				// With clearPending, the is_pending column is set to 0 after writing, so
				// MediaStore makes the finished item visible to other apps.
				if (clearPending) {
					ContentValues values = new ContentValues();
					values.put("is_pending", Integer.valueOf(0));
					resolver.update(uri, values, null, null);
				}
			}
			else {
				// For a plain path, any MediaStore record whose _data already points at the path
				// is deleted first, so saving again to the same path does not leave a duplicate
				// record.
				String[] projection = { "_id", "_data" };
				Cursor c = activity.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "_data = ?", new String[] { filePath }, null);
				if (c.getCount() != 0) {
					c.moveToFirst();
					Uri uri = ContentUris.appendId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon(), c.getLong(c.getColumnIndexOrThrow("_id"))).build();
					activity.getContentResolver().delete(uri, null, null);
				}
				OutputStream os = new DataOutputStream(new FileOutputStream(filePath));
				if (!bitmap.compress(PaintConstants.compressFormat[formatIndex], PaintConstants.compressQuality[formatIndex], os)) {
					throw new Exception(activity.getString(R.string.msg_failed_save_image));
				}
				os.close();
				// The media title is the text after the last "/", so "/pictures/pic.png" gives
				// "pic.png".
				String title = filePath.substring(filePath.lastIndexOf("/") + 1);
				ContentResolver resolver = activity.getContentResolver();
				ContentValues values = new ContentValues();
				values.put("title", title);
				values.put("mime_type", PaintConstants.mimeTypes[formatIndex]);
				values.put("_data", filePath);
				// Registers the new file with the MIME type that matches formatIndex, so media
				// listings can find it.
				resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			}
			message.what = 0;
			message.obj = activity.getString(R.string.msg_file_output_complete);
		}
		catch (Exception e) {
			message.what = 1;
			message.obj = e.toString();
		}
		
		return message;
	}
	
	/**
	 * "BS"設定の書き込み
	 * 
	 * @param context
	 * @param value
	 * @param enabled
	 * @return
	 */
	public static Message saveBsSettings(Context context, int value, boolean enabled) {
		// Replaces the single BS row in one transaction with C_KEY "001" and C_DATA "value\t1" or
		// "value\t0"; value 5 with enabled gives "5\t1".
		DatabaseHelper dbHelper = null;   
		SQLiteDatabase db = null;   
		
		Message message = new Message();
		try {
			dbHelper = new DatabaseHelper(context);  
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			db.delete("T_TEMP", "C_TAG = ?", new String[] { "BS" });
			ContentValues values = new ContentValues();
			values.put("C_TAG", "BS");
			values.put("C_KEY", "001");
			values.put("C_DATA", value + "\t" + (enabled ? 1 : 0));
			db.insert("T_TEMP", null, values);
			db.setTransactionSuccessful();
			message.what = 0;
		}
		catch (Exception e) {
			message.what = 1;
			message.obj = e.toString();
		}
		finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
			if (dbHelper != null) {
				dbHelper.close();
			}
		}
		
		return message;
	}
	
	/**
	 * レイアウト幅を最大800dpに制限する
	 * 
	 * @param activity
	 * @param layout
	 * @return	画面幅(dp、最大800)
	 */
	public static int fitLayoutWidth(Activity activity, LinearLayout layout) {
		// Converts the display width to dp, rounded to the nearest whole number. Above 800 dp the
		// layout is pinned to 800 dp in pixels and 800 is returned; otherwise the layout is left
		// alone. 2560 px at density 2.0 is 1280 dp, so the width becomes 1600 px, while 1080 px at
		// density 2.625 is 411.4 dp, rounded to 411, and nothing changes. layout must already have
		// LayoutParams.
		float density = activity.getResources().getDisplayMetrics().density;
		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		int widthDp = (int)(metrics.widthPixels / density + 0.5f);
		if (widthDp > 800) {
			ViewGroup.LayoutParams params = layout.getLayoutParams();
			params.width = (int)(800 * density + 0.5f);
			layout.setLayoutParams(params);
			widthDp = 800;
		}
		
		return widthDp;
	}
	
	/**
	 * ファイル名に使用できない文字を除去する
	 * 
	 * @param text
	 * @return
	 */
	public static String removeInvalidFileNameChars(String text) {
		// Removes carriage return, newline, tab, semicolon, double quote, comma, slash, colon,
		// angle brackets, question mark and asterisk, and returns "" for null or empty input.
		// "a/b:c?.zip" gives "abc.zip".
		String		result;
		
		result = "";
		if (text != null && !text.equals("")) {
			// Each pattern is a regular expression for replaceAll, so ? and * are escaped; the
			// loop count of 12 matches the array length.
			String[] patterns = { "\r", "\n", "\t", ";", "\"", ",", "/", ":", "<", ">", "\\?", "\\*" };
			for (int i = 0; i < 12; i++) {
				text = text.replaceAll(patterns[i], "");
			}
			result = text;
		}
		
		return result;
	}
	
	/**
	 * コレクション一覧の読み込み
	 *     ・ファイル名の降順
	 * 
	 * @param context
	 * @param list
	 * @return
	 */
	public static Message loadCollectionList(Context context, ArrayList<HashMap<String, Object>> list) {
		// Clears list, then adds one entry for each collection_*.png file (matched ignoring case)
		// in filesDir/collection, ordered by name descending, each with its path and a preview. A
		// missing folder counts as success with an empty list. An exception gives what 1, with the
		// list holding what was added before it.
		list.clear();
		Message message = new Message();
		try {
			String path = context.getFilesDir().getPath() + "/collection";
			File dir = new File(path);
			if (dir.exists()) {
				File[] files = dir.listFiles();
				if (files != null) {
					Arrays.sort(files, new Comparator<File>() {
						@Override
						public int compare(File file1, File file2) {
							return file2.getName().compareTo(file1.getName());
						}
					});
					for (File file : files) {
						if (file.isFile()) {
							String fName = file.getName().toLowerCase();
							if (fName.substring(0, 11).equals("collection_") && fName.substring(fName.length() - 4).equals(".png")) {
								String filePath = file.getPath();
								BitmapFactory.Options options = new BitmapFactory.Options();
								options.inJustDecodeBounds = true;
								BitmapFactory.decodeFile(filePath, options);
								options.inJustDecodeBounds = false;
								// inSampleSize 2 halves both width and height, so a preview uses
								// about a quarter of the full image's memory.
								options.inSampleSize = 2;
								Bitmap preview = BitmapFactory.decodeFile(filePath, options);
								HashMap<String, Object> data = new HashMap<String, Object>();
								data.put("DATA_FILE_PATH", filePath);
								data.put("DATA_PREVIEW_BITMAP", preview);
								list.add(data);
							}
						}
					}
				}
			}
			message.what = 0;
		}
		catch (Exception e) {
			message.what = 1;
			message.obj = e.toString();
		}
		
		return message;
	}
	
	/**
	 * 作品ZIP一覧の読み込み（URI対応）
	 *     ・ファイル名の降順
	 * 
	 * @param context
	 * @param folder
	 * @param list
	 * @return
	 */
	public static Message loadWorkFileList(Context context, String folder, ArrayList<HashMap<String, Object>> list) {
		// Clears list and fills it with the artwork ZIPs in folder, each with its path or URI
		// string, a preview from extractPreview, and the last-modified time in milliseconds. A URI
		// folder is read as a document tree. The filter matches names starting with either element
		// prefix and ending in "zip", the same rule as the migration in getStorageFolders. Every
		// match is opened to extract its preview, so the cost grows with the number of ZIPs.
		list.clear();
		Message message = new Message();
		try {
			if (folder.contains("://")) {
				DocumentFile tree = DocumentFile.fromTreeUri(context, Uri.parse(folder));
				DocumentFile[] children;
				if (tree != null) {
					children = tree.listFiles();
				}
				else {
					children = null;
				}
				if (children != null) {
					// The comparator compares names in reverse, so for names that share a prefix
					// the lexically largest comes first.
					Arrays.sort(children, new Comparator<DocumentFile>() {
						@Override
						public int compare(DocumentFile file1, DocumentFile file2) {
							return file2.getName().compareTo(file1.getName());
						}
					});
					for (DocumentFile child : children) {
						if (child.isFile()) {
							String fName = child.getName().toLowerCase();
							String[] prefixes = PaintConstants.elementFolderName;
							if ((fName.startsWith(prefixes[0])
									|| fName.startsWith(prefixes[1]))
									&& fName.substring(fName.length() - 3).equals("zip")) {
								HashMap<String, Object> data = new HashMap<String, Object>();
								data.put("DATA_FILE_PATH", child.getUri().toString());
								data.put("DATA_PREVIEW_BITMAP", extractPreview(context, child.getUri().toString()));
								data.put("FILE_LAST_MODIFIED", child.lastModified());
								list.add(data);
							}
						}
					}
				}
			}
			else {
				// The path branch applies the same sort, filter and fields to File objects.
				File[] files = new File(folder).listFiles();
				if (files != null) {
					Arrays.sort(files, new Comparator<File>() {
						@Override
						public int compare(File file1, File file2) {
							return file2.getName().compareTo(file1.getName());
						}
					});
					for (File file : files) {
						if (file.isFile()) {
							String fName = file.getName().toLowerCase();
							String[] prefixes = PaintConstants.elementFolderName;
							if ((fName.startsWith(prefixes[0])
									|| fName.startsWith(prefixes[1]))
									&& fName.substring(fName.length() - 3).equals("zip")) {
								HashMap<String, Object> data = new HashMap<String, Object>();
								data.put("DATA_FILE_PATH", file.getPath());
								data.put("DATA_PREVIEW_BITMAP", extractPreview(context, file.getPath()));
								data.put("FILE_LAST_MODIFIED", file.lastModified());
								list.add(data);
							}
						}
					}
				}
			}
			message.what = 0;
		}
		catch (Exception e) {
			message.what = 1;
			message.obj = e.toString();
		}
		
		return message;
	}
	
	/**
	 * 既定の保存フォルダ番号の取得
	 */
	public static int getDefaultSaveFolder(SharedPreferences preferences) {
		// Returns 0 when the preference has never been set.
		return preferences.getInt("default_save_folder", 0);
	}
	
	/**
	 * 筆圧判定設定の取得
	 *     ・未設定で旧設定"touch_strong_pressure"がある場合は有効として保存する
	 */
	public static boolean isPressureJudgmentEnabled(SharedPreferences preferences) {
		// When the new key is present, it alone decides. Otherwise the mere presence of the old
		// touch_strong_pressure key, whatever its value, turns the feature on and stores that
		// under the new key with a synchronous commit, so later calls take the first branch; the
		// old key is left as it is. With neither key present the result is false and nothing is
		// written.
		if (preferences.contains("pressure_judgment")) {
			return preferences.getBoolean("pressure_judgment", false);
		}
		if (preferences.contains("touch_strong_pressure")) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("pressure_judgment", true);
			editor.commit();
			return true;
		}
		
		return false;
	}
	
	// ********************************
	// * 処理を行わないオーバーロード
	// ********************************

	public static void noOp(Context context, String text, String secondText, byte byteValue, float floatValue, int number, short shortValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, String secondText, byte byteValue, short shortValue, int number, float floatValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, String secondText, float floatValue, byte byteValue, int number, short shortValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, HashMap map, HashMap secondMap, HashMap thirdMap, HashMap fourthMap, ArrayList list, ArrayList secondList, byte byteValue, String text, float floatValue, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, HashMap map, HashMap secondMap, HashMap thirdMap, HashMap fourthMap, ArrayList list, ArrayList secondList, float floatValue, char character, byte byteValue, String text) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, HashMap map, HashMap secondMap, HashMap thirdMap, HashMap fourthMap, ArrayList list, ArrayList secondList, String text, byte byteValue, float floatValue, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, ArrayList list, ArrayList secondList, int number, byte byteValue, short shortValue, int secondNumber, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, ArrayList list, ArrayList secondList, int number, char character, byte byteValue, int secondNumber, short shortValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, ArrayList list, ArrayList secondList, int number, int secondNumber, char character, byte byteValue, short shortValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, String secondText, byte byteValue, char character, float floatValue, String thirdText) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, String secondText, float floatValue, byte byteValue, String thirdText, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, String secondText, String thirdText, float floatValue, byte byteValue, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(String text, int number, Bitmap bitmap, char character, float floatValue, boolean flag, String secondText) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(String text, int number, Bitmap bitmap, String secondText, char character, boolean flag, float floatValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(String text, int number, Bitmap bitmap, boolean flag, float floatValue, char character, String secondText) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Activity activity, Bitmap bitmap, String text, int number, boolean flag, byte byteValue, short shortValue, boolean secondFlag, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Activity activity, Bitmap bitmap, String text, int number, boolean flag, char character, boolean secondFlag, short shortValue, byte byteValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Activity activity, Bitmap bitmap, String text, int number, boolean flag, boolean secondFlag, byte byteValue, char character, short shortValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(SQLiteDatabase db, ArrayList list, char character, byte byteValue, float floatValue, short shortValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(SQLiteDatabase db, ArrayList list, float floatValue, char character, short shortValue, byte byteValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(SQLiteDatabase db, ArrayList list, short shortValue, float floatValue, byte byteValue, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, int number, boolean flag, char character, float floatValue, short shortValue, boolean secondFlag) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, int number, boolean flag, float floatValue, short shortValue, boolean secondFlag, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, int number, boolean flag, boolean secondFlag, char character, float floatValue, short shortValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, ArrayList list, ArrayList secondList, float floatValue, byte byteValue, boolean flag, int number) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, ArrayList list, ArrayList secondList, float floatValue, boolean flag, int number, byte byteValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, ArrayList list, ArrayList secondList, int number, float floatValue, byte byteValue, boolean flag) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(String text, HashMap map, char character, float floatValue, short shortValue, int number) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(String text, HashMap map, char character, short shortValue, float floatValue, int number) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(String text, HashMap map, float floatValue, short shortValue, int number, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Paint paint, String text, float floatValue, String secondText, boolean flag, int number) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Paint paint, String text, int number, String secondText, boolean flag, float floatValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Paint paint, String text, boolean flag, int number, String secondText, float floatValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Paint paint, int number, boolean flag, String text, short shortValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Paint paint, short shortValue, String text, int number, boolean flag) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Paint paint, short shortValue, String text, boolean flag, int number) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, float floatValue, char character, boolean flag, String secondText) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, float floatValue, String secondText, boolean flag, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, boolean flag, char character, float floatValue, String secondText) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, Exception e, char character, short shortValue, String text, int number) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, Exception e, int number, String text, char character, short shortValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, Exception e, short shortValue, int number, String text, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, int number, byte byteValue, short shortValue, String text, int secondNumber) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, int number, String text, short shortValue, int secondNumber, byte byteValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, int number, short shortValue, byte byteValue, int secondNumber, String text) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, char character, int number, String secondText, byte byteValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, char character, String secondText, int number, byte byteValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, int number, String secondText, byte byteValue, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(String text, int number, String secondText, float floatValue, boolean flag, String thirdText, int secondNumber) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(String text, int number, String secondText, int secondNumber, float floatValue, boolean flag, String thirdText) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(String text, int number, String secondText, String thirdText, float floatValue, boolean flag, int secondNumber) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Activity activity, LinearLayout layout, char character, short shortValue, int number, String text) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Activity activity, LinearLayout layout, int number, String text, short shortValue, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Activity activity, LinearLayout layout, int number, short shortValue, String text, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Activity activity, int number, byte byteValue, String text, boolean flag) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Activity activity, int number, boolean flag, String text, byte byteValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Activity activity, boolean flag, int number, String text, byte byteValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(String text, float floatValue, int number, String secondText, short shortValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(String text, int number, short shortValue, float floatValue, String secondText) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(String text, String secondText, float floatValue, int number, short shortValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Bitmap bitmap, int number, char character, byte byteValue, float floatValue, String text) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Bitmap bitmap, int number, float floatValue, byte byteValue, String text, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Bitmap bitmap, int number, String text, char character, byte byteValue, float floatValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, String secondText, short shortValue, boolean flag, byte byteValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, boolean flag, String secondText, byte byteValue, short shortValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, boolean flag, short shortValue, byte byteValue, String secondText) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(String text, String secondText, char character, int number, byte byteValue, short shortValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(String text, String secondText, int number, byte byteValue, char character, short shortValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(String text, String secondText, int number, short shortValue, char character, byte byteValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(int number, int secondNumber, float floatValue, char character, int thirdNumber, String text) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(int number, int secondNumber, float floatValue, int thirdNumber, char character, String text) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(int number, int secondNumber, String text, float floatValue, int thirdNumber, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, Uri uri, int number, int secondNumber, int thirdNumber, String text, short shortValue, byte byteValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, Uri uri, int number, int secondNumber, String text, int thirdNumber, short shortValue, byte byteValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, Uri uri, int number, int secondNumber, String text, short shortValue, byte byteValue, int thirdNumber) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(int number, int secondNumber, byte byteValue, String text, char character, boolean flag) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(int number, int secondNumber, char character, String text, byte byteValue, boolean flag) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(int number, int secondNumber, String text, boolean flag, char character, byte byteValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, ArrayList list, String text, char character, short shortValue, boolean flag) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, ArrayList list, String text, char character, boolean flag, short shortValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, ArrayList list, boolean flag, char character, String text, short shortValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, ArrayList list, String secondText, float floatValue, char character, short shortValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, ArrayList list, String secondText, float floatValue, short shortValue, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, ArrayList list, short shortValue, String secondText, char character, float floatValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(SharedPreferences preferences, float floatValue, String text, byte byteValue, boolean flag) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(SharedPreferences preferences, String text, byte byteValue, float floatValue, boolean flag) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(SharedPreferences preferences, String text, float floatValue, byte byteValue, boolean flag) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(String text, int number, int secondNumber, String secondText, float floatValue, byte byteValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(String text, int number, String secondText, float floatValue, int secondNumber, byte byteValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(String text, int number, String secondText, int secondNumber, float floatValue, byte byteValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, short shortValue, boolean flag, char character, String text) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, short shortValue, boolean flag, String text, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, boolean flag, short shortValue, String text, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, HashMap map, byte byteValue, boolean flag, int number, short shortValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, HashMap map, int number, byte byteValue, short shortValue, boolean flag) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, HashMap map, boolean flag, int number, short shortValue, byte byteValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(int number, char character, boolean flag, String text) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(int number, boolean flag, String text, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(String text, int number, char character, boolean flag) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, char character, boolean flag, int number, String secondText) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, int number, char character, String secondText, boolean flag) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, boolean flag, String secondText, int number, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, char character, short shortValue, int number, String text) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, int number, char character, String text, short shortValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, int number, char character, short shortValue, String text) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, char character, float floatValue, boolean flag, short shortValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, boolean flag, float floatValue, short shortValue, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, boolean flag, short shortValue, char character, float floatValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(String text, String secondText, boolean flag, byte byteValue, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(String text, boolean flag, byte byteValue, char character, String secondText) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(String text, boolean flag, byte byteValue, String secondText, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, char character, byte byteValue, int number, boolean flag) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, char character, int number, byte byteValue, boolean flag) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, boolean flag, int number, byte byteValue, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(int number, char character, int secondNumber, boolean flag, float floatValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(int number, boolean flag, char character, float floatValue, int secondNumber) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(int number, boolean flag, int secondNumber, float floatValue, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, short shortValue, float floatValue, boolean flag) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, short shortValue, String text, boolean flag, float floatValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, boolean flag, float floatValue, short shortValue, String text) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, byte byteValue, char character, short shortValue, boolean flag) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, byte byteValue, short shortValue, char character, boolean flag) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(Context context, String text, boolean flag, short shortValue, byte byteValue, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(SharedPreferences preferences, byte byteValue, boolean flag, float floatValue, int number) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(SharedPreferences preferences, float floatValue, int number, byte byteValue, boolean flag) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(SharedPreferences preferences, int number, float floatValue, boolean flag, byte byteValue) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(String text, byte byteValue, String secondText, boolean flag, char character) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(String text, char character, boolean flag, byte byteValue, String secondText) {
		double value = 42 * 210 + 210;
	}

	public static void noOp(String text, String secondText, byte byteValue, boolean flag, char character) {
		double value = 42 * 210 + 210;
	}
}
