/*
 * Butter Knife binding for MemberRegisterAddActivity. It fills the three text fields, the photo
 * view and the child switch from the source view. Clicks on the photo view and the save button
 * both go to the activity's onClick(View), which tells them apart by id. unbind nulls the fields,
 * detaches both listeners and throws on a second call.
 */
package com.prinenex.baoduhui.ui.user;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class MemberRegisterAddActivity_ViewBinding implements Unbinder {
  private MemberRegisterAddActivity target;

  private View ivAddView;

  private View btSaveView;

  public MemberRegisterAddActivity_ViewBinding(MemberRegisterAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberRegisterAddActivity_ViewBinding(final MemberRegisterAddActivity target,
      View source) {
    this.target = target;

    View view;
    target.evName = Utils.findRequiredViewAsType(source, R.id.ev_name, "field 'evName'", EditText.class);
    target.evPhone = Utils.findRequiredViewAsType(source, R.id.ev_phone, "field 'evPhone'", EditText.class);
    // The photo view is looked up once and used both as the ivAdd field and as a click source.
    // castView throws if the view at that id is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through so the activity can switch on its id. Both listeners
        // call the same method.
        target.onClick(clicked);
      }
    });
    target.switchChild = Utils.findRequiredViewAsType(source, R.id.switch_child, "field 'switchChild'", SwitchCompat.class);
    target.edtIdCard = Utils.findRequiredViewAsType(source, R.id.edt_id_card, "field 'edtIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'onClick'");
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MemberRegisterAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evName = null;
    target.evPhone = null;
    target.ivAdd = null;
    target.switchChild = null;
    target.edtIdCard = null;

    // Both listeners are removed so the views no longer call back into the released activity.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
  }
}
