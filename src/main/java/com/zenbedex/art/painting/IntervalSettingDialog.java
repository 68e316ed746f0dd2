/*
 * Dialog fragment for setting an XY interval, in pixels, with a seek bar, plus and minus buttons,
 * and a switch. onCreate takes the starting interval from the arguments. onCreateDialog picks a
 * maximum from the screen density, builds the form and wires the controls. Every change to the
 * seek bar, whether dragged or stepped by a button, goes through onProgressChanged, which updates
 * interval and the label. The host activity is cast to OnIntervalSettingListener when the fragment
 * attaches.
 */
package com.zenbedex.art.painting;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import app.painting.ui.SettingsDismissListener;
import app.painting.ui.SwitchStateListener;

/**
 * XY間隔設定用ダイアログ
 *
 */
public final class IntervalSettingDialog extends DialogFragment
		implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
	/** 初期アイテム index */
	public static final int INITIAL_INDEX = 0;
	/**
	 * アクティビティを通してイベントを受け取るために使用する、リスナーです。
	 * 
	 */
	public interface OnIntervalSettingListener {
		void onIntervalSet(boolean isIntervalOn, int interval);
	}

	/** アクティビティに対する、リスナーです。 */
	public OnIntervalSettingListener listener;

	/**
	 * コールバックメソッドを登録します。<br>
	 * アクティビティへのアタッチ時に呼び出されます。
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// リスナーとして親アクティビティが設定されます。
		try {
			// The host activity must implement OnIntervalSettingListener. If it does not, the cast
			// failure is rethrown as a ClassCastException whose message names the activity.
			listener = (OnIntervalSettingListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity + " must implement EventListener");
		}
	}

	/** インターバル**/
	public int interval;
	/** 最大値 **/
	public int maxInterval;
	/** ダイアログのView **/
	public View dialogView;
	
	/**
	 * アクティビティ初期化時に呼び出されます。<br>
	 * ここでは引数として渡された現在の選択状態を設定します。
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A retained instance keeps this fragment, and with it the interval field, when the
		// activity is recreated.
		setRetainInstance(true);

		Bundle args = getArguments();
		// Without arguments interval stays 0, and a missing key also yields 0 from Bundle.getInt.
		if (args != null) {
			args.getBoolean("KEY_SW");
			// X線グライド間隔
			interval = args.getInt("KEY_XY_INTERVAL");
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Display display = requireActivity().getWindowManager().getDefaultDisplay();		
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		// The upper bound depends on density: below 2 it is 50, otherwise 100.
		if(metrics.density < 2f){
			maxInterval = 50;
		}else{
			maxInterval = 100;
		}
		
		Activity activity = requireActivity();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		LayoutInflater inflater = LayoutInflater.from(activity);
		// dialogView must be inflated first, because updateIntervalText and every findViewById
		// below read it.
		dialogView = inflater.inflate(R.layout.xy_interval_setting_form, null);

		// テキストを初期化する
		updateIntervalText();
    	// グライド線有無のスイッチ			
		SwitchCompat intervalXYSwitch = (SwitchCompat) dialogView.findViewById(R.id.sw_intervalXY);
		// グライド線表示
    	intervalXYSwitch.setChecked(true);	
    			   	  	
    	SeekBar intervalSB = (SeekBar) dialogView.findViewById(R.id.seek_intervalXY);
    	// The maximum is set before the progress because SeekBar clamps progress to its maximum;
    	// an interval above it shows as the maximum. The listener is attached afterwards, so this
    	// first setProgress does not reach onProgressChanged.
    	intervalSB.setMax(maxInterval);
    	intervalSB.setProgress(interval);
    	intervalSB.setOnSeekBarChangeListener(this);
    	
    	// Both step buttons are handled by onClick.
    	dialogView.findViewById(R.id.btn_intervalXYPlus).setOnClickListener(this);
    	dialogView.findViewById(R.id.btn_intervalXYMinus).setOnClickListener(this);
    	// カスタムレイアウトをダイアログにセットする
    	builder.setView(dialogView);
    	
    	// ボタンを追加します。
    	builder.setPositiveButton(android.R.string.ok, new SwitchStateListener(this, intervalXYSwitch));

    	builder.setNegativeButton(android.R.string.cancel, SettingsDismissListener.DISMISS_OTHER);
		
    	return builder.create();    	
	}

	/** インターバルの数値とラベルを反映 */
	public void updateIntervalText(){		
		((TextView) dialogView.findViewById(R.id.txt_intervalX)).setText(getResources().getString(R.string.label_xy_interval) +"  "+ PaintConstants.integerFormat.format(interval) +
				" "+getResources().getString(R.string.label_px));
	}

	/*
	 *  (非 Javadoc)
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onStopTrackingTouch(android.widget.SeekBar)
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {		
	}

	/*
	 *  (非 Javadoc)
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onStartTrackingTouch(android.widget.SeekBar)
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {	
	}

	/*
	 *  (非 Javadoc)
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onProgressChanged(android.widget.SeekBar, int, boolean)
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress set by the step buttons also arrives here, so interval and the label follow
		// both dragging and button steps.
		if(seekBar.getId() == R.id.seek_intervalXY){
    		interval = progress;
    		updateIntervalText();
    	}
	}
	
	/** シークバーと、その減算・加算ボタンのID */
	public final int[][] controlIds = new int[][]{
		{R.id.seek_intervalXY,R.id.btn_intervalXYMinus, R.id.btn_intervalXYPlus},
	};

	/*
	 *  (非 Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		boolean found = false;
    	// Each row of controlIds lists a seek bar, its minus button and its plus button. Minus
    	// stops at 0 and plus stops at getMax: with a maximum of 50, progress 50 stays 50. A step
    	// calls setProgress, which then updates interval through onProgressChanged. The loop stops
    	// at the first matching row, and a click from an unlisted view changes nothing.
    	for(int[] ids : controlIds){
	    	SeekBar sb = (SeekBar) dialogView.findViewById(ids[0]);
	    	if(v.getId() == ids[1]){
	    		if(sb.getProgress() > 0){
		    		sb.setProgress(sb.getProgress() - 1);
		    	} 
	    		found = true;	    		
	    	}else if(v.getId() == ids[2]){
	    		if(sb.getMax() > sb.getProgress()){
		    		sb.setProgress(sb.getProgress() + 1);
		    	}
	    		found = true;
	    	}
	    	
	    	if(found){
	    		break;
	    	}
    	}		
	}

	
}
