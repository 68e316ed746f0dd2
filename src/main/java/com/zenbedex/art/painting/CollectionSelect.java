/*
 * Shows saved collection entries as a grid of preview tiles and returns the tapped entry's
 * DATA_FILE_PATH with RESULT_OK. onCreate starts a background thread, with this activity as the
 * Runnable, that loads the entries into a separate list. The handler then adds them to items and
 * shows errors or the empty text. A long press switches the grid to multiple choice: the title
 * shows the checked count, the menu offers delete, and Back or Up first leaves that mode before
 * closing with RESULT_CANCELED.
 */
package com.zenbedex.art.painting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.painting.ui.DeleteDataListener;
import app.painting.ui.EmptyDialogListener;
import app.painting.ui.TransparencyPreview;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectionSelect extends AppCompatActivity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, Runnable {
	public final static int DEFAULT_VALUE = 0;

	// 選択モード
	public boolean selectionMode = false;

	// グリッドビュー
	public GridView gridView;
	// データリスト
	public ArrayList<HashMap<String, Object>> items;
	// グリッドアダプタ
	public GridAdapter adapter;
	// プログレッサー
	public ProgressBar progressBar;
	// データが空の時
	public TextView emptyView;
	// タイルの横幅
	public int columnWidth;
	// アクションバー制御
	public ActionBar actionBar;

	// バックスレッドの処理結果を受け取る
	public Handler handler = new Handler() {
		@Override
		public final void handleMessage(Message msg) {
			// Runs on the main thread, because the handler is created while the activity is being
			// constructed.
			progressBar.setVisibility(View.GONE);

			adapter.notifyDataSetChanged();

			// what 0 means success; any other value shows msg.obj as error text, so a failing
			// message must carry a String.
			if (msg.what != 0) {
				AppUtils.showErrorDialog(CollectionSelect.this, (String) msg.obj);
			}

			// items already holds the loaded entries here, because the addAll runnable was posted
			// on the same handler before this message was sent.
			if (items.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			}
		}
	};

	//---------------------------------------------------------------------------------
	// データ選択選択
	//---------------------------------------------------------------------------------

	/**
	 * 選択したデータのファイルパスを返して終了
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Outside selection mode a tap returns the entry's path; inside it, the grid's
		// multiple-choice mode has already toggled the tapped item, so only the title needs
		// updating, and unchecking the last item leaves selection mode.
		if (!selectionMode) {
			// 選択モードでない場合
			Intent data = new Intent();
			// FilePathを結果として返す
			data.putExtra("DATA_FILE_PATH", (String) items.get(position).get("DATA_FILE_PATH"));
			setResult(RESULT_OK, data);
			finish();
		} else {
			// 選択モードの場合、アクションバーの表示更新
			if (gridView.getCheckedItemCount() > 0) {
				// アイテムが選択されてるとき
				int count = gridView.getCheckedItemCount();
				// The title becomes just the checked count, for example 3.
				String title = PaintConstants.integerFormat.format(count);
				actionBar.setTitle(title);

			} else {
				// 選択されていないとき
				exitSelectionMode();
			}
		}
	}

	//---------------------------------------------------------------------------------
	// 長押しイベント処理
	//---------------------------------------------------------------------------------

	/**
	 * グリッドビューのアイテムを選択
	 */
	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long rowid) {

		// 選択モードにセット
		gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
		this.selectionMode = true;

		// 選択された部分は反転状態にする
		gridView.setItemChecked(position, true);
		// アクションバーの表示更新
		actionBar.setDisplayShowTitleEnabled(true);
		// Resource 0 restores the theme's default Up indicator.
		actionBar.setHomeAsUpIndicator(0);
		int count = gridView.getCheckedItemCount();
		String title = PaintConstants.integerFormat.format(count);
		actionBar.setTitle(title);
		// Rebuilds the menu so onCreateOptionsMenu, now in selection mode, adds the delete item.
		invalidateOptionsMenu();

		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

	/**
	 * 選択モード解除
	 */
	public final void exitSelectionMode() {
		// Choices are cleared before the mode is switched off, and the adapter refresh lets
		// getView reset the visible tiles to their unselected look.
		gridView.clearChoices();
		gridView.setChoiceMode(GridView.CHOICE_MODE_NONE);
		this.selectionMode = false;

		adapter.notifyDataSetChanged();

		invalidateOptionsMenu();
		actionBar.setTitle(R.string.label_collection);
	}

	/**
	 * メニュー選択（削除・戻る）
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Deletion happens only from the dialog's positive button, whose listener receives this
		// activity; cancel uses the shared empty listener.
		switch (item.getItemId()) {
		// 削除メニュー
		case R.id.menu_delete:
			// 確認ダイアログ表示
			new AlertDialog.Builder(this).setIcon(R.drawable.ic_delete_black_24dp)
					.setTitle(R.string.msg_confirm_data_delete).setMessage(R.string.msg_cannot_undo)
					.setPositiveButton(R.string.label_delete, new DeleteDataListener(this, 0))
					.setNegativeButton(android.R.string.cancel, EmptyDialogListener.INSTANCE).create().show();

			return true;

		// Up behaves like Back: it first leaves selection mode, and only otherwise closes with
		// RESULT_CANCELED.
		case android.R.id.home:
			if (selectionMode) {
				// 選択モード解除
				exitSelectionMode();
			} else {
				// 終了
				setResult(RESULT_CANCELED);
				finish();
			}
			return true;

		}
		return false;
	}

	/**
	 * 戻るキー押下時の処理
	 */
	@Override
	public final void onBackPressed() {
		if (selectionMode) {
			// 選択モード解除
			exitSelectionMode();
		} else {
			// 終了
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	/**
	 * メニュー作成
	 */
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Outside selection mode the menu is left empty; the invalidateOptionsMenu calls on
		// entering and leaving the mode rebuild it.
		if (selectionMode) {
			getMenuInflater().inflate(R.menu.collection_selected_menu, menu);
		}

		return true;
	}

	//---------------------------------------------------------------------------------
	// アクティビティ作成
	//---------------------------------------------------------------------------------

	/**
	 * アクティビティ作成
	 */
	@SuppressWarnings("deprecation")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// アクションバーの初期化
		actionBar = getSupportActionBar();
		// 戻るボタン
		actionBar.setDisplayHomeAsUpEnabled(true);
		// ラベル
		actionBar.setTitle(R.string.label_collection);
		// 背景
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.side_nav_bar));

		// GUI表示
		setContentView(R.layout.gallery_grid_form);

		// プログレスバーとエンプティービュー
		progressBar = (ProgressBar) findViewById(R.id.progress);
		emptyView = (TextView) findViewById(R.id.txt_empty);

		// 画面の横幅
		final Display disp = getWindowManager().getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		disp.getMetrics(displayMetrics);
		// 横と縦の3割で小さいほう
		columnWidth = (int) Math.min(displayMetrics.widthPixels * 0.3f, displayMetrics.heightPixels * 0.3f);

		// データリスト
		items = new ArrayList<HashMap<String, Object>>();

		// 取得項目と設定コントロール
		String[] from = new String[] { "DATA_PREVIEW_BITMAP" };
		int[] to = new int[] { R.id.img_preview };

		// アダプタ
		adapter = new GridAdapter(this, items, from, to);
		// グリッドビュー
		gridView = (GridView) findViewById(R.id.grid_view);
		// クリックイベントを有効化
		gridView.setOnItemClickListener(this);
		// アダプタを設定します
		gridView.setAdapter(adapter);
		// 長押しイベントを有効化
		gridView.setOnItemLongClickListener(this);
		// 空の時の表示
		gridView.setEmptyView(findViewById(R.id.txt_empty));
		// タイルの幅
		gridView.setColumnWidth(columnWidth);
		// 通常状態
		gridView.setChoiceMode(GridView.CHOICE_MODE_NONE);

		// データが空の時は表示しない
		emptyView.setVisibility(View.GONE);
		// まずはバックスレッドでコレクションのデータを読み込む
		progressBar.setVisibility(View.VISIBLE);
		// Runs run() of this activity off the main thread while the progress bar is shown.
		new Thread(this).start();

	}

	//---------------------------------------------------------------------------------
	// バックグランドスレッド処理
	//---------------------------------------------------------------------------------

	/**
	 * バックグランドスレッドの処理
	 */
	@Override
	public final void run() {
		Message msg;
		// loadCollectionList fills a separate list, which is added to items on the main thread.
		final ArrayList<HashMap<String, Object>> loaded = new ArrayList<HashMap<String, Object>>();
		// The load runs while holding this activity's monitor.
		synchronized (this) {
			// コレクションリストを更新
			msg = AppUtils.loadCollectionList(this, loaded);
		}

		// Posted before the result message below, so the list is filled before handleMessage
		// refreshes the adapter and checks for emptiness.
		handler.post(new Runnable() {
			@Override
			public void run() {
				items.addAll(loaded);
			}
		});

		// 処理結果
		handler.sendMessage(msg);
	}

	//---------------------------------------------------------------------------------
	// グリッドビュー関連クラス
	//---------------------------------------------------------------------------------

	/**
	 * グリッドのアイテムのViewHolder
	 */
	public final static class ViewHolder {
		/**
		 * Cached on each inflated tile through setTag, so recycled tiles skip the findViewById
		 * lookups.
		 */
		public LinearLayout layoutPreview;
		public LinearLayout layoutItem;
		public CheckBox checkBox;
	}

	/**
	 * グリッドに表示する内容の設定
	 */
	public final class GridAdapter extends SimpleAdapter {
		public GridAdapter(Context context, ArrayList<HashMap<String, Object>> datas, String[] from, int[] to) {
			// The adapter shares the items list itself, so entries added on the main thread show
			// up after notifyDataSetChanged; getView below does its own binding.
			super(context, datas, R.layout.grid_collection_item, from, to);
		}

		@SuppressWarnings("deprecation")
		@Override
		public final View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			// A null view means no tile can be recycled, so a new one is inflated and its holder
			// attached.
			if (view == null) {
				// アイテムTileViewの作成
				LayoutInflater inflater = LayoutInflater.from(getBaseContext());
				view = inflater.inflate(R.layout.grid_collection_item, parent, false);

				// holderパターンでfindViewへのコストをなくす
				holder = new ViewHolder();
				ImageView viewPreview = (ImageView) view.findViewById(R.id.img_preview);
				holder.layoutPreview = (LinearLayout) view.findViewById(R.id.layout_preview);
				holder.layoutItem = (LinearLayout) view.findViewById(R.id.layout_item);
				holder.checkBox = (CheckBox) view.findViewById(R.id.chk_item);
				view.setTag(holder);
			} else {
				// 高速化のためTileViewの再利用
				holder = (ViewHolder) view.getTag();
			}

			// 対応するデータ
			HashMap<String, Object> data = items.get(position);

			// プレビュー表示
			TransparencyPreview preview = new TransparencyPreview(CollectionSelect.this,
					(Bitmap) data.get("DATA_PREVIEW_BITMAP"), columnWidth);
			// A new preview view, sized columnWidth square, is built on every call from the
			// entry's bitmap.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.width = columnWidth;
			params.height = columnWidth;
			preview.setLayoutParams(params);
			// Clearing first keeps a recycled tile from stacking an old preview next to the new
			// one.
			holder.layoutPreview.removeAllViews();
			holder.layoutPreview.addView(preview);

			// Outside selection mode every tile is reset to the unselected look, which clears what
			// is left from a recycled view or from an ended selection; in selection mode the tile
			// is left as it is.
			if (!selectionMode) {
				// 選択モードでない時はチェックボックスを表示しない
				holder.layoutItem.setBackgroundDrawable(null);
				holder.checkBox.setChecked(false);
				holder.checkBox.setVisibility(View.GONE);
			}

			return view;
		}
	}

}
