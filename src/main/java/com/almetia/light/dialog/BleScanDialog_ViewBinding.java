/*
 * Connects BleScanDialog to its layout: the constructor looks up the required list view by id and
 * stores it in mListView, throwing if it is absent. unbind clears the field and does nothing after
 * its first call.
 */
package com.almetia.light.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almetia.light.R;

public class BleScanDialog_ViewBinding implements Unbinder {
    private BleScanDialog target;

    public BleScanDialog_ViewBinding(BleScanDialog target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
        if (target == null) {
            return;
        }
        target.mListView = null;
        target = null;
    }
}
