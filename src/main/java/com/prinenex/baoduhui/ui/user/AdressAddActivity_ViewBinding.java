/*
 * Connects AdressAddActivity to its layout. It finds the three text inputs, the three location
 * views and the save button, and casts each to its field type. The three location views and save
 * all call onClick(View) with the clicked view, which switches on its ID. Every view is required,
 * so binding fails if the layout lacks one. unbind clears fields and listeners and throws on a
 * second call.
 */
package com.prinenex.baoduhui.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class AdressAddActivity_ViewBinding implements Unbinder {
  private AdressAddActivity target;

  private View etCountryView;
  private View etCityView;
  private View etXianView;
  private View btnSaveView;

  /**
   * Binds against the decor view, so the content view must already be set.
   */
  public AdressAddActivity_ViewBinding(AdressAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdressAddActivity_ViewBinding(final AdressAddActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.etAdress = Utils.findRequiredViewAsType(source, R.id.et_adress, "field 'etAdress'", EditText.class);
    // One lookup serves both the field and the click listener; castView checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.et_country, "field 'etCountry' and method 'onClick'");
    target.etCountry = Utils.castView(view, R.id.et_country, "field 'etCountry'", TextView.class);
    etCountryView = view;
    // The debouncing listener drops a second click in the same frame, so a double tap opens the
    // dialog or saves once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_city, "field 'etCity' and method 'onClick'");
    target.etCity = Utils.castView(view, R.id.et_city, "field 'etCity'", TextView.class);
    etCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_xian, "field 'etXian' and method 'onClick'");
    target.etXian = Utils.castView(view, R.id.et_xian, "field 'etXian'", TextView.class);
    etXianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Save is bound only for clicks and gets no field.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdressAddActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.etAdress = null;
    target.etCountry = null;
    target.etCity = null;
    target.etXian = null;

    // Listeners are removed before the references are dropped, so the views stop pointing at the
    // activity.
    etCountryView.setOnClickListener(null);
    etCountryView = null;
    etCityView.setOnClickListener(null);
    etCityView = null;
    etXianView.setOnClickListener(null);
    etXianView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
