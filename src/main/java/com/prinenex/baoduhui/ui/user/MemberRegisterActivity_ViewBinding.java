/*
 * Butter Knife binding for MemberRegisterActivity. It fills rvList from the source view and sends
 * clicks on the add-member button to the activity's onClick, which opens the add screen. unbind
 * clears the field and the listener, and throws if called twice.
 */
package com.prinenex.baoduhui.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinenex.baoduhui.R;

public class MemberRegisterActivity_ViewBinding implements Unbinder {
  private MemberRegisterActivity target;

  private View btnAddMemberView;

  public MemberRegisterActivity_ViewBinding(MemberRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberRegisterActivity_ViewBinding(final MemberRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_member, "method 'onClick'");
    btnAddMemberView = view;
    // DebouncingOnClickListener ignores a second click until the first has been handled, so a
    // quick double tap opens the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MemberRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    btnAddMemberView.setOnClickListener(null);
    btnAddMemberView = null;
  }
}
