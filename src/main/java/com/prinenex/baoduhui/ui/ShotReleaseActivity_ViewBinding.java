/*
 * Connects ShotReleaseActivity's views to its fields and click handler with ButterKnife. The
 * constructor looks up the preview image and the description field and assigns them to the
 * activity. Clicks on the preview and the save button go to onClick through debouncing listeners.
 * unbind reverses all of this and may be called only once.
 */
package com.prinenex.baoduhui.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class ShotReleaseActivity_ViewBinding implements Unbinder {
    private ShotReleaseActivity target;

    private View vvImgView;
    private View btSaveView;

    public ShotReleaseActivity_ViewBinding(ShotReleaseActivity target) {
        // The single-argument form searches the window's decor view, so the required views must
        // already be in the layout or the lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public ShotReleaseActivity_ViewBinding(final ShotReleaseActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.vv_img, "field 'ivImg' and method 'onClick'");
        target.ivImg = Utils.castView(view, R.id.vv_img, "field 'ivImg'", ImageView.class);
        vvImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_save, "method 'onClick'");
        btSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShotReleaseActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImg = null;
        target.desc = null;

        // Listeners are removed too, so the views stop holding the anonymous listeners that
        // capture the activity.
        vvImgView.setOnClickListener(null);
        vvImgView = null;
        btSaveView.setOnClickListener(null);
        btSaveView = null;
    }
}
