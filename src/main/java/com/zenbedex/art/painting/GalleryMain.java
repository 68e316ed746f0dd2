package com.zenbedex.art.painting;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.app.AppCompatActivity;
import compat.FolderSpinnerListener;

import app.painting.ui.DeleteSelectedListener;
import app.painting.ui.GalleryNoOpClickListener;
import app.painting.ui.MoveToFolderListener;
import app.painting.ui.NoOpGalleryListener;

import androidx.core.app.ActivityOptionsCompat;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 저장된 그림 파일을 열람하고 관리하는 Activity.
 */
public class GalleryMain extends AppCompatActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AppCompatCallback, Runnable {

	public static final int DEFAULT_FLAG = 0;
	/** 그림 보기 화면 요청 번호 <code>1</code>. */
	private static final int SAVE_ID = 1,
	/** 설정 화면 요청 번호 <code>2</code>. */
			SETUP_ID = 2;

	/** 백그라운드 로딩 결과를 받는 핸들러. */
	@SuppressLint("HandlerLeak") public UiHandler handler = new UiHandler();

	/** 설정 저장소. */
	public SharedPreferences preference;
	/** 액션바 설정. */
	public androidx.appcompat.app.ActionBar actionBar;
	/** 메인 미리보기 화면 설정. */
	public GridView gridView;
	/** 미리보기 어뎁터 설정. */
	public GalleryAdapter adapter;
	/** 로딩 중에 보여지는 로딩 화면 설정. */
	public ProgressBar progressBar;
	/** 빈 화면 설정. */
	public TextView emptyView;

	/** 미리보기 항목들의 크기. */
	public int columnWidth;

	/** 모든 데이터 폴더 항목 리스트. */
	public ArrayList<HashMap<String, String>> folders;
	/** 이미지 항목을 저장할 리스트. */
	public ArrayList<HashMap<String, Object>> items;
	/** 현재 선택된 폴더의 인덱스. */
	public int folderIndex;
	/** 선택된 모드. */
	public boolean selectionMode = false;

	/** 로딩 스레드의 결과를 화면에 반영한다. */
	public final class UiHandler extends Handler {
		/**
		 * 핸들 메세지.
		 * <ul>
		 * <li>what 이 0 이 아니면 obj 의 메세지를 보여준다.
		 * </ul>
		 * @param msg 로딩 결과 메세지 객체.
		 * @see AppUtils
		 **/
		@Override
		public void handleMessage(Message msg) {
			progressBar.setVisibility(View.GONE);
			// The loaded items are put into the same list the adapter was built on before this
			// message arrives, so a data-change notice is enough to show the new items.
			adapter.notifyDataSetChanged();
			// A nonzero what means obj carries a String to show. A zero what carries no text.
			if (msg.what != 0) {
				AppUtils.showErrorDialog(GalleryMain.this, (String) msg.obj);
			}
			// 리스트가 비어있으면 Empty Message 보여줌
			if (items.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			}
		}
	}

	public final class GalleryAdapter extends SimpleAdapter {

		public GalleryAdapter(Context context, ArrayList<HashMap<String, Object>> items, String[] from,
				int[] to) {
			super(context, items, R.layout.grid_gallery_item, from, to);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			/*
			 * 미리보기를 정사각형으로 맞추기 위해 홀더로 뷰를 보관한다.
			 */
			if (convertView == null) {
				convertView = LayoutInflater.from(getBaseContext()).inflate(
						R.layout.grid_gallery_item, parent, false);

				holder = new ViewHolder();
				/** 미리보기. */
				holder.previewImage = convertView.findViewById(R.id.img_preview);
				/** 미리보기 레이아웃. */
				holder.previewLayout = convertView.findViewById(R.id.layout_preview);
				/** 미리보기 아이템 레이아웃. */
				holder.itemLayout = convertView.findViewById(R.id.layout_item);
				/** 미리보기 체크박스. */
				holder.checkBox = convertView.findViewById(R.id.chk_item);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			/*
			 * 항목 범위 안의 위치일 때만 갱신한다.
			 */
			if (items.size() > position) {
				HashMap<String, Object> map = items.get(position);

				// Set the size
				ViewGroup.LayoutParams layoutParams = holder.previewLayout
						.getLayoutParams();
				// Width and height are both set to columnWidth so every preview is square.
				layoutParams.width = columnWidth;
				layoutParams.height = columnWidth;
				holder.previewLayout.setLayoutParams(layoutParams);

				// 그리드 어댑터에 미리보기 이미지를 삽입.
				holder.previewImage.setImageBitmap((Bitmap) map.get("DATA_PREVIEW_BITMAP"));

				// 선택 모드가 아니면 선택 표시를 지운다.
				if (!selectionMode) {
					holder.itemLayout.setBackgroundDrawable(null);
					holder.checkBox.setChecked(false);
					holder.checkBox.setVisibility(View.GONE);
				}
			}
			return convertView;
		}
	}

	public static final class ViewHolder {
		public LinearLayout previewLayout;
		public ImageView previewImage;
		public LinearLayout itemLayout;
		public CheckBox checkBox;
	}

	/**
	 * 클래스 파일에서 메인 레이아웃 설정.<p>
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		preference = PreferenceManager.getDefaultSharedPreferences(this);

		/** 액션바 설정부. */
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(R.string.label_gallery);
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.side_nav_bar));

		setContentView(R.layout.gallery_grid_form);
		progressBar = findViewById(R.id.progress);
		/** 비어있는 상태에서 뜨는 뷰 설정. */
		emptyView = findViewById(R.id.txt_empty);

		/*
		 * 디스플레이 크기에 맞춰 그리드 설정.
		 */
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		/**
		 * 미리보기 크기는 화면의 짧은 쪽의 45%.
		 */
		columnWidth = (int) Math.min(metrics.widthPixels * 1.0F * 0.45F,
				metrics.heightPixels * 1.0F * 0.45F);

		/*
		 * 그리드 뷰의 핵심 생성 설정.
		 */
		/** 이미지 항목을 저장할 리스트 생성. */
		items = new ArrayList<>();
		adapter = new GalleryAdapter(this, items, new String[]{"DATA_PREVIEW_BITMAP"},
				new int[]{R.id.img_preview});

		/** 메인 아이템 그리드 설정. */
		gridView = findViewById(R.id.grid_view);
		gridView.setOnItemClickListener(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemLongClickListener(this);
		/*
		 * 비어 있는 상태에서만 textView가 뜨도록 한다.
		 */
		gridView.setEmptyView(findViewById(R.id.txt_empty));
		gridView.setColumnWidth(columnWidth);
		gridView.setChoiceMode(GridView.CHOICE_MODE_NONE);

		folders = AppUtils.loadFolderList(this);
		folderIndex = AppUtils.getDefaultSaveFolder(preference);
		// The saved index can point past a list that has since shrunk. In that case the first
		// folder is used.
		if (folderIndex >= folders.size()) folderIndex = 0;


		/*
		 * 별도 Thread를 생성하고 실행하여 배경에서 그림 파일을 가져온다.
		 */
		startLoading();
		refreshFolderSpinner();
	}

	/*
	 * 선택 모드 여부에 따라 메뉴를 바꾼다.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(selectionMode ? R.menu.gallery_selected_menu
				: R.menu.gallery_main_menu, menu);
		return true;
	}

	/**
	 * 설정한 각각의 메뉴 동작을 지정한다.
	 */
	@SuppressLint("NonConstantResourceId")
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				if (selectionMode)
					exitSelectionMode();
				else {
					setResult(RESULT_CANCELED);
					finish();
				}

				return true;

			case R.id.menu_delete:
				/**
				 * 선택한 항목 삭제 확인 다이얼로그.
				 */
				new AlertDialog.Builder(this).setIcon(R.drawable.ic_delete_black_24dp)
						.setTitle(R.string.msg_confirm_data_delete)
						.setMessage(R.string.msg_cannot_undo)
						.setPositiveButton(R.string.label_delete, new DeleteSelectedListener(this))
						.setNegativeButton(android.R.string.cancel,
								NoOpGalleryListener.INSTANCE).create().show();
				return true;

			case R.id.menu_move:
				View dialogView = LayoutInflater.from(this).inflate(R.layout.move_data_dialog, null);
				/** 저장 위치. */
				Spinner targetDirectory = dialogView.findViewById(R.id.spn_saveFolder);
				/*
				 * 선택한 항목을 옮길 폴더 목록 설정.
				 */
				String[] names = new String[folders.size()];
				for (int i = 0; i < folders.size(); i++)
					names[i] = folders.get(i).get("C_LABEL");
				ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
						android.R.layout.simple_dropdown_item_1line, names);
				targetDirectory.setAdapter(adapter);
				// The dialog opens with the current folder preselected.
				targetDirectory.setSelection(folderIndex);

				/*
				 * 이동 다이얼로그 구성.
				 */
				final androidx.appcompat.app.AlertDialog.Builder moveBuilder =
						new androidx.appcompat.app.AlertDialog.Builder(this);
				moveBuilder.setTitle(R.string.label_move);
				moveBuilder.setView(dialogView);
				moveBuilder.setIcon(R.drawable.ic_folder_open_black_24);
				moveBuilder.setPositiveButton(android.R.string.ok, new MoveToFolderListener(this, targetDirectory));
				moveBuilder.setNegativeButton(android.R.string.cancel, GalleryNoOpClickListener.ZERO);

				moveBuilder.create().show();
				return true;

			case R.id.menu_settings:
				startActivityForResult(new Intent(this, GallerySettings.class), SETUP_ID);
				return true;

			default:
				return false;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		/*
		 * 그림 보기 화면에서 돌아온 결과를 처리한다.
		 */
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SAVE_ID) {
			if (resultCode == RESULT_OK) {
				// The extra is absent when the viewer returns OK without an action, so a null
				// action means nothing is done.
				PaintConstants.EditMode action = (PaintConstants.EditMode) data.getSerializableExtra("REQUEST_ACTION");
				if (action != null) {
					int ordinal = action.ordinal();
					// On ordinal 0 the current folder is reloaded. On ordinal 1 the file path is
					// handed back to the caller as an EDIT request and the gallery closes.
					if (ordinal == 0) {
						startLoading();
					} else if (ordinal == 1) {
						/** 데이터 파일 전송 경로. */
						String dataFilePath = data.getStringExtra("DATA_FILE_PATH");
						Intent resultIntent = new Intent();
						resultIntent.putExtra("REQUEST_ACTION", PaintConstants.EditMode.EDIT);
						resultIntent.putExtra("DATA_FILE_PATH", dataFilePath);
						setResult(RESULT_OK, resultIntent);
						finish();
					}
				}
			}
		} else if (requestCode == SETUP_ID) {
			// 설정 화면에서 돌아오면 폴더 리스트를 갱신하고 현재 폴더를 다시 찾는다.
			String currentPath = folders.get(folderIndex).get("C_PATH");
			folders = AppUtils.loadFolderList(this);
			folderIndex = 0;
			for (int i = 0; i < folders.size(); i++) {
				if (currentPath.equals(folders.get(i).get("C_PATH"))) {
					folderIndex = i;
					break;
				}
			}
			refreshFolderSpinner();
		}
	}

	@Override
	public void onBackPressed() {
		if (selectionMode)
			exitSelectionMode();
		else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	public final void startLoading() {
		// The empty view is hidden and the progress bar shown before the thread starts. The
		// handler reverses both when loading ends.
		emptyView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		new Thread(this).start();
	}

	@Override
	public void run() {
		Message message;
		final ArrayList<HashMap<String, Object>> loaded = new ArrayList<>();
		synchronized (this) {
			// Only concurrent run() calls are serialized here; a second startLoading, such as
			// after a reload result, waits for the earlier load to finish. Each load fills its own
			// list, and the items list is only changed on the UI thread.
			message = AppUtils.loadWorkFileList(this, folders.get(folderIndex).get("C_PATH"), loaded);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				items.clear();
				items.addAll(loaded);
			}
		});
		handler.sendMessage(message);
	}

	public final void refreshFolderSpinner() {
		String[] names = new String[folders.size()];
		for (int i = 0; i < folders.size(); i++)
			names[i] = folders.get(i).get("C_LABEL");

		// The title is hidden because the folder drop-down takes its place. The current folder is
		// selected after the adapter is set.
		actionBar.setDisplayShowTitleEnabled(false);
		ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.actionbar_item_spinner, names);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		actionBar.setListNavigationCallbacks(adapter, new FolderSpinnerListener(this));
		actionBar.setSelectedNavigationItem(folderIndex);
	}

	/**
	 * {@link GridView} 의 미리보기 이미지를 사용자가 선택했을 때,...
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!selectionMode) {

			ActivityOptionsCompat transition = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, getString(R.string.shared_element_name));
			Intent intent = new Intent(this, GalleryView.class);
			intent.putExtra("DATA_FILE_PATH", (String) items.get(position).get("DATA_FILE_PATH"));
			intent.putExtra("DATA_FOLDER_PATH", folders.get(folderIndex).get("C_PATH"));
			intent.putExtra("SAVE_FOLDER_LIST", folders);
			// Scene-transition options are only passed from API 21 on. Older versions start the
			// viewer without the animation.
			if (Build.VERSION.SDK_INT >= 21) {
				startActivityForResult(intent, SAVE_ID, transition.toBundle());
			} else {
				startActivityForResult(intent, SAVE_ID);
			}
		} else {
			// In multiple choice mode the grid toggles the check before this callback, so the
			// count already includes this tap. When the count reaches zero, selection mode ends.
			if (gridView.getCheckedItemCount() > 0) {
				/** 체크된 이미지의 개수. */
				int checkedCount = gridView.getCheckedItemCount();
				String label = PaintConstants.integerFormat.format(checkedCount);
				actionBar.setTitle(label);
			} else {
				exitSelectionMode();
			}
		}
	}

	/**
	 * 사용자가 꾹 눌러질 때,...
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The multiple choice mode must be set first, because setItemChecked has no effect while
		// the choice mode is NONE.
		gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
		selectionMode = true;
		gridView.setItemChecked(position, true);

		// The title is shown instead of the folder list so that the checked count can be
		// displayed.
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		int checkedCount = gridView.getCheckedItemCount();
		actionBar.setTitle(PaintConstants.integerFormat.format(checkedCount));

		// The menu is rebuilt so that onCreateOptionsMenu inflates the selection menu.
		invalidateOptionsMenu();
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

	public final void exitSelectionMode() {
		// Choices are cleared while multiple choice mode is still active. The data-change notice
		// then lets getView remove the selection marks.
		gridView.clearChoices();
		gridView.setChoiceMode(GridView.CHOICE_MODE_NONE);
		selectionMode = false;
		adapter.notifyDataSetChanged();

		// 폴더 스피너 복원.
		refreshFolderSpinner();
		invalidateOptionsMenu();
	}
}
