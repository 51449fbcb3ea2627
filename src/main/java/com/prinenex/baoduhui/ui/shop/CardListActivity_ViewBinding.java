/*
 * Connects CardListActivity's fields to views found by id in a view tree, and routes taps on
 * bt_save to target.onClick through a DebouncingOnClickListener. The save button view is also kept
 * in view2131230821 so that unbind can remove its listener. unbind clears every bound field and
 * throws if it is called a second time.
 */
package com.prinenex.baoduhui.ui.shop;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class CardListActivity_ViewBinding implements Unbinder {
    private CardListActivity target;

    /**
     * The save button, held only so unbind can detach its click listener.
     */
    private View view2131230821;

    public CardListActivity_ViewBinding(CardListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CardListActivity_ViewBinding(final CardListActivity target, View source) {
        this.target = target;

        View view;
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'ivRight'", ImageView.class);
        // findRequiredView followed by castView gives a plain View for the listener and a typed
        // Button for the field.
        view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
        target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
        view2131230821 = view;
        // The debouncing listener ignores rapid repeat clicks, so one quick double tap does not
        // run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
        target.tvCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_price, "field 'tvCardPrice'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tabCardList = Utils.findRequiredViewAsType(source, R.id.tab_card_list, "field 'tabCardList'", TabLayout.class);
    }

    @Override
    public void unbind() {
        CardListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRight = null;
        target.btSave = null;
        target.tvCardName = null;
        target.tvCardPrice = null;
        target.tvDesc = null;
        target.tabCardList = null;

        // Detaching the listener means the button no longer refers to the activity after unbind.
        view2131230821.setOnClickListener(null);
        view2131230821 = null;
    }
}
