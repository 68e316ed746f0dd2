/*
 * Settings screen built from the pref_app preference XML, sharing the default SharedPreferences
 * through the prefs field. onCreate must assign prefs before it fills the summaries, because
 * updatePressureSummary reads it. The pressure switch and the measurement entry get listeners that
 * receive this activity. When a result with request code 1 comes back, the pressure range summary
 * is redrawn, and the auto-judgment switch is turned off if no strong pressure has been stored.
 */
package com.zenbedex.art.painting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import app.painting.ui.BaseSettingsActivity;
import app.painting.ui.PressureConfirmListener;
import app.painting.ui.PressureSettingListener;
import app.painting.ui.SummaryUpdateListener;

public class AppSettings extends BaseSettingsActivity {
	public final static int DEFAULT_VALUE = 0;
	// アプリの設定
	public SharedPreferences prefs;

	//---------------------------------------------------------------------------------
	// 戻るボタン設定
	//---------------------------------------------------------------------------------

	/**
	 * アクションバー情報（戻るボタン）
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Only the action bar's Up item is handled here, and it just closes the screen; every
		// other item goes to the superclass.
		switch (item.getItemId()) {
		// 戻るボタンが押された場合
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	//---------------------------------------------------------------------------------
	// 圧力感度自動判定
	//---------------------------------------------------------------------------------

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 圧力感度測定画面からの戻り
		if (requestCode == 1) {
			// Request code 1 is handled whatever the resultCode is, so the summary is refreshed
			// even when the measurement screen was cancelled.
			updatePressureSummary();

			// Without a stored strong value the auto-judgment switch is forced off, so it never
			// stays on with no measurement behind it.
			if (!prefs.contains("touch_strong_pressure")) {
				((SwitchPreference) findPreference("pressure_judgment")).setChecked(false);
			}
		}
	}

	/**
	 * 圧力感度サマリー更新
	 */
	public final void updatePressureSummary() {
		// 圧力感度のサマリー更新
		final Preference pref = findPreference("pressure_measurement");
		// Only the strong key decides whether a range is shown; the weak value falls back to 0, so
		// a stored strong value of 0.8 with no weak value shows the formatted 0 followed by " - "
		// and the formatted 0.8.
		if (prefs.contains("touch_strong_pressure")) {
			float strongValue = prefs.getFloat("touch_strong_pressure", 0f);
			float weakValue = prefs.getFloat("touch_weak_pressure", 0f);
			pref.setSummary(PaintConstants.shortDecimalFormat.format(weakValue) + " - "
					+ PaintConstants.shortDecimalFormat.format(strongValue));
		} else {
			pref.setSummary(getString(R.string.msg_unmeasured));
		}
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
		final ActionBar actionBar = getSupportActionBar();
		// 戻るボタン
		actionBar.setDisplayHomeAsUpEnabled(true);
		// ラベル
		actionBar.setTitle(R.string.label_app_settings);
		// 背景
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.side_nav_bar));

		// GUI表示
		addPreferencesFromResource(R.xml.pref_app);

		// アプリの設定
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// 利き手のサマリー更新
		final String[] dominantHandChoices = getResources().getStringArray(R.array.dominant_hand_array);
		final Preference domiHand = findPreference("dominant_hand");
		// The stored preference is a string index into dominant_hand_array, "0" when unset, so it
		// must parse as an int within the array's bounds; the listener then keeps the summary in
		// step with later changes.
		domiHand.setSummary(dominantHandChoices[Integer.parseInt(prefs.getString("dominant_hand", "0"))]);
		domiHand.setOnPreferenceChangeListener(new SummaryUpdateListener(domiHand, dominantHandChoices));

		// 圧力感度自動判定 ON/OFFが切り替えられたときの処理
		final Preference pressureJudge = findPreference("pressure_judgment");
		pressureJudge.setOnPreferenceChangeListener(new PressureSettingListener(this));

		// 圧力感度自動判定 画面表示
		final Preference pressureMeasure = findPreference("pressure_measurement");
		// Must stay after prefs is assigned above, since updatePressureSummary reads prefs.
		updatePressureSummary();
		pressureMeasure.setOnPreferenceClickListener(new PressureConfirmListener(this));

		// バージョン
		final Preference version = findPreference("app_version");
		// Any failure while looking up this app's own package info is swallowed, leaving the
		// version summary as the XML defines it.
		try {
			version.setSummary(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (Exception e) {
		}

	}
}
