package com.almetia.light.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almetia.light.R;

/**
 * Binds mListView to R.id.recyclerView as a ListView. The lookup throws if the view is missing
 * or of another type.
 */
public class BleScanActivity_ViewBinding implements Unbinder {
	private BleScanActivity target;

	public BleScanActivity_ViewBinding(BleScanActivity target, View source) {
		this.target = target;

		target.mListView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mListView'", ListView.class);
	}

	@Override
	public void unbind() {
		BleScanActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mListView = null;
	}
}
