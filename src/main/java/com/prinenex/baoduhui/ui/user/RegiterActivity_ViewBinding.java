/*
 * ButterKnife binding for RegiterActivity: the constructor finds the phone, code, password,
 * confirm, etCode and agreement views in the given view and assigns them to the activity's fields.
 * It attaches a click listener that forwards to onClick on the code button, the save button and
 * the two agreement links. unbind clears the fields and detaches those four listeners; a second
 * call throws IllegalStateException.
 */
package com.prinenex.baoduhui.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.view.CountDownTimerButton;

public class RegiterActivity_ViewBinding implements Unbinder {
    private RegiterActivity target;

    private View btnVerView;
    private View ibtnSaveView;
    private View tvXieyiView;
    private View tvXieyi2View;

    /**
     * Binds to the window's decor view, so the activity's layout must be set before this runs.
     */
    public RegiterActivity_ViewBinding(RegiterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegiterActivity_ViewBinding(final RegiterActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etVer = Utils.findRequiredViewAsType(source, R.id.et_ver, "field 'etVer'", EditText.class);
        // btn_ver is both a field and a click target, so it is found once, cast to
        // CountDownTimerButton, and its view kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_ver, "field 'btnVer' and method 'onClick'");
        target.btnVer = Utils.castView(view, R.id.btn_ver, "field 'btnVer'", CountDownTimerButton.class);
        btnVerView = view;
        // Debounced listener: a second tap before the main thread re-enables clicks never reaches
        // onClick, so one quick double tap sends one code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etPasswordConfig = Utils.findRequiredViewAsType(source, R.id.et_password_config, "field 'etPasswordConfig'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        // The save button and both links need only a click listener, so no activity field is set
        // for them.
        view = Utils.findRequiredView(source, R.id.ibtn_save, "method 'onClick'");
        ibtnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onClick'");
        tvXieyiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xieyi2, "method 'onClick'");
        tvXieyi2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegiterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etVer = null;
        target.btnVer = null;
        target.etPassword = null;
        target.etPasswordConfig = null;
        target.etCode = null;
        target.cbAgree = null;

        btnVerView.setOnClickListener(null);
        btnVerView = null;
        ibtnSaveView.setOnClickListener(null);
        ibtnSaveView = null;
        tvXieyiView.setOnClickListener(null);
        tvXieyiView = null;
        tvXieyi2View.setOnClickListener(null);
        tvXieyi2View = null;
    }
}
