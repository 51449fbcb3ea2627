/*
 * ButterKnife binding for NewOrderActivity: the constructor looks up the list, the radio group and
 * the tab buttons in the given view and writes them into the activity's fields, and unbind clears
 * them again. Each of the six tab buttons gets a click listener that forwards to the activity's
 * onClick. Only tabs 2 to 4 are also stored as fields, since the activity relabels those. The
 * listener views are kept here so unbind can detach them.
 */
package com.prinenex.baoduhui.ui.user;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class NewOrderActivity_ViewBinding implements Unbinder {
    private NewOrderActivity target;

    private View rbTab2View;
    private View rbTab3View;
    private View rbTab4View;
    private View rbTab1View;
    private View rbTab5View;
    private View rbTab6View;

    /**
     * Binds against the window's decor view, so the activity's layout must already be set when
     * this runs.
     */
    public NewOrderActivity_ViewBinding(NewOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewOrderActivity_ViewBinding(final NewOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when an id is missing from the
        // layout or has the wrong type, so a renamed id fails at bind time rather than later.
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
        target.groupOrderStatus = Utils.findRequiredViewAsType(source, R.id.rgroup_order_status, "field 'groupOrderStatus'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.rb_tab2, "field 'rbTab2' and method 'onClick'");
        target.rbTab2 = Utils.castView(view, R.id.rb_tab2, "field 'rbTab2'", RadioButton.class);
        rbTab2View = view;
        // DebouncingOnClickListener drops a second tap that comes before the main thread runs the
        // re-enable posted by the first, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_tab3, "field 'rbTab3' and method 'onClick'");
        target.rbTab3 = Utils.castView(view, R.id.rb_tab3, "field 'rbTab3'", RadioButton.class);
        rbTab3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_tab4, "field 'rbTab4' and method 'onClick'");
        target.rbTab4 = Utils.castView(view, R.id.rb_tab4, "field 'rbTab4'", RadioButton.class);
        rbTab4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Tabs 1, 5 and 6 are wired only for clicks; the activity keeps no field for them.
        view = Utils.findRequiredView(source, R.id.rb_tab1, "method 'onClick'");
        rbTab1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_tab5, "method 'onClick'");
        rbTab5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_tab6, "method 'onClick'");
        rbTab6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvList = null;
        target.groupOrderStatus = null;
        target.rbTab2 = null;
        target.rbTab3 = null;
        target.rbTab4 = null;

        rbTab2View.setOnClickListener(null);
        rbTab2View = null;
        rbTab3View.setOnClickListener(null);
        rbTab3View = null;
        rbTab4View.setOnClickListener(null);
        rbTab4View = null;
        rbTab1View.setOnClickListener(null);
        rbTab1View = null;
        rbTab5View.setOnClickListener(null);
        rbTab5View = null;
        rbTab6View.setOnClickListener(null);
        rbTab6View = null;
    }
}
