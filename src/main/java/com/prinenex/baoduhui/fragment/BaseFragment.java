/*
 * Base for fragments that inflate a layout once, keep that view across view recreation, bind
 * fields with ButterKnife and then call the subclass's setUpView. Subclasses supply the layout id
 * and the setup step. It also offers a login check based on a stored user id, a login prompt that
 * opens LoginActivity, long toasts, and loading-dialog helpers; onDestroyView closes the loading
 * dialog.
 */
package com.prinenex.baoduhui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prinenex.baoduhui.ui.LoginActivity;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.view.LoadingDialog;

public abstract class BaseFragment extends Fragment {

    /**
     * Kept after onDestroyView, so the next onCreateView reuses the same view and its state
     * instead of inflating again.
     */
    private View view;
    private Context mContext;
    Unbinder unbinder;

    protected abstract int setLayoutResourceID();

    protected abstract void setUpView();

    public BaseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        if (view != null) {
            // A reused view may still be attached to its old container, and a View can have only
            // one parent, so it is detached before being returned again.
            ViewGroup vg = (ViewGroup) view.getParent();
            if (vg != null) {
                vg.removeView(view);
            }
        } else {
            view = inflater.inflate(setLayoutResourceID(), container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        // Runs on every onCreateView, including when the view is reused, so setUpView must
        // tolerate being called more than once.
        setUpView();
        return view;
    }

    protected boolean getIsLogin() {
        // Logged in means only that a non-empty user id is stored.
        return !TextUtils.isEmpty(CommonUtils.getUserId(getContext()));
    }

    protected void showLoginDialog() {
        new AlertDialog.Builder(mContext).setTitle("提示").setMessage("请登录")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra("code", 1002);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView. The next onCreateView binds again, so each
        // bind is paired with exactly one unbind.
        unbinder.unbind();
        //关闭加载弹窗
        LoadingDialog.dismiss(getContext());
    }

    public void toastLong(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public void showLoading() {
        LoadingDialog.show(getContext());
    }

    public void showLoadingNow() {
        LoadingDialog.show(getContext(), 0L);
    }

    public void hideLoading() {
        LoadingDialog.hide(getContext());
    }

    public void dismissLoading() {
        LoadingDialog.dismiss(getContext());
    }
}
