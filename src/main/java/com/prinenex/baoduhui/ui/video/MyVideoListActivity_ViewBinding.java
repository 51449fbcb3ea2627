/*
 * Connects MyVideoListActivity.lvList to the R.id.lv_list view found under a given root, which
 * defaults to the window's decor view, and clears that field on unbind. unbind may run only once:
 * a second call throws IllegalStateException because target was already set to null.
 */
package com.prinenex.baoduhui.ui.video;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class MyVideoListActivity_ViewBinding implements Unbinder {
	private MyVideoListActivity target;

	public MyVideoListActivity_ViewBinding(MyVideoListActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public MyVideoListActivity_ViewBinding(MyVideoListActivity target, View source) {
		this.target = target;
		target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
	}

	@Override
	public void unbind() {
		MyVideoListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.lvList = null;
	}
}
