/*
 * Connects the address-edit screen's layout to its activity using ButterKnife. It fills three
 * text-input fields and three tappable region fields, and wires the region fields and the save
 * button to the activity's single onClick. Every listener is a DebouncingOnClickListener, which
 * drops a click that arrives before the previous click's re-enable step has run on the main
 * thread. unbind reverses all of this.
 */
package com.prinenex.baoduhui.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class AdressEditActivity_ViewBinding implements Unbinder {
    private AdressEditActivity target;
    /**
     * Each stored view is one that receives a click listener below. Keeping a reference is what
     * lets unbind detach that listener, including for the save button, which has no field on the
     * activity.
     */
    private View view2131230931;
    private View view2131230928;
    private View view2131230943;
    private View view2131230840;

    public AdressEditActivity_ViewBinding(AdressEditActivity target) {
        // The decor view is the search root, so ids anywhere in the window are found. This only
        // works once the activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public AdressEditActivity_ViewBinding(final AdressEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not the requested
        // class, and puts the quoted description in the message.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
        target.etAdress = Utils.findRequiredViewAsType(source, R.id.et_adress, "field 'etAdress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_country, "field 'etCountry' and method 'onClick'");
        // The same found view serves as both the field and the click source, so the lookup happens
        // once and the view is then cast.
        target.etCountry = Utils.castView(view, R.id.et_country, "field 'etCountry'", TextView.class);
        view2131230931 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_city, "field 'etCity' and method 'onClick'");
        target.etCity = Utils.castView(view, R.id.et_city, "field 'etCity'", TextView.class);
        view2131230928 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_xian, "field 'etXian' and method 'onClick'");
        target.etXian = Utils.castView(view, R.id.et_xian, "field 'etXian'", TextView.class);
        view2131230943 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The save button is looked up only to attach a listener; no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        view2131230840 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AdressEditActivity target = this.target;
        // A second call throws. Nulling target before clearing means a repeated call fails at this
        // check rather than partway through.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvPhone = null;
        target.etAdress = null;
        target.etCountry = null;
        target.etCity = null;
        target.etXian = null;

        // Listeners are removed so that the views no longer hold the anonymous listeners, which
        // reference the activity.
        view2131230931.setOnClickListener(null);
        view2131230931 = null;
        view2131230928.setOnClickListener(null);
        view2131230928 = null;
        view2131230943.setOnClickListener(null);
        view2131230943 = null;
        view2131230840.setOnClickListener(null);
        view2131230840 = null;
    }
}
