/*
 * A LinearLayout whose checked state lives in a child CheckBox that is looked up by id on every
 * call. Implementing Checkable lets a list or grid in a choice mode set that state on the item
 * view.
 */
package com.zenbedex.art.painting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableLayout extends LinearLayout implements Checkable {
	public int layoutId = R.id.layout_item;
	public int checkBoxId = R.id.chk_item;
	public CheckBox checkBox;

	public CheckableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final boolean isChecked() {
		// A layout without the child box always reads as unchecked; each lookup also refreshes the
		// checkBox field.
		checkBox = (CheckBox) findViewById(checkBoxId);
		if (checkBox == null) {
			return false;
		}
		return checkBox.isChecked();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setChecked(boolean checked) {
		checkBox = (CheckBox) findViewById(checkBoxId);
		if (checkBox == null) {
			return;
		}
		// Besides the check state, the box is shown and the selected_gallery background applied
		// only while checked; unchecking hides the box and clears the background.
		checkBox.setChecked(checked);

		// 選択時のみチェックボックスと背景を表示
		checkBox.setVisibility(checked ? View.VISIBLE : View.GONE);
		((LinearLayout) findViewById(layoutId))
				.setBackgroundDrawable(checked ? getResources().getDrawable(R.drawable.selected_gallery) : null);
	}

	@Override
	public final void toggle() {
		checkBox = (CheckBox) findViewById(checkBoxId);
		if (checkBox == null) {
			return;
		}
		// Flips only the box's state; its visibility and the layout background keep their current
		// look, because setChecked is not called.
		checkBox.toggle();
	}
}
