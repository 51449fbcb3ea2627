/*
 * A full-width popup, as tall as its content, that shows a lesson's subject name, description,
 * teacher and start time. The constructor inflates the layout, binds the four TextViews with
 * ButterKnife and wires the close icon. setVideoDetailsBean fills the four views. Tapping close
 * calls the DismissClick callback and then unbinds the views.
 */
package com.prinenex.baoduhui.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.home.ShopCartsAdapter;
import com.prinenex.baoduhui.bean.video.VideoDetailsBean;

public class VideoTomorrowPopupWindowView extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "CartsPopupWindowView";
    private View mMenuView;
    /**
     * Kept so onClick can release the bindings; after that the four text fields are null.
     */
    private Unbinder unbinder;
    private ShopCartsAdapter adapter;
    ListView listView;
    @BindView(R.id.subject_name)
    TextView subjectName;
    @BindView(R.id.subject_describe)
    TextView subjectDescribe;
    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.start_time_text)
    TextView startTimeText;

    /**
     * Must be set before the close icon is tapped, because onClick calls it without a check.
     */
    private DismissClick dismissClick;


    public VideoTomorrowPopupWindowView(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog_video_tomorrow, null);
        unbinder = ButterKnife.bind(this, mMenuView);
        mMenuView.findViewById(R.id.iv_close).setOnClickListener(this);
        init();
    }

    public void setDismissClick(DismissClick d){
        this.dismissClick = d;
    }


    public interface DismissClick{
        void disimss();
    }

    /**
     * Call only while the views are bound, that is, before a close tap has run unbind, since
     * unbind nulls these fields.
     */
    public void setVideoDetailsBean(VideoDetailsBean.DataBean dataBean){
        subjectName.setText(dataBean.getSubject_name());
        subjectDescribe.setText(dataBean.getSubject_describe());
        teacherName.setText(dataBean.getTeacher_name());
        startTimeText.setText(dataBean.getStart_time_text());
    }


    private void init(){
        this.setContentView(this.mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable and not outside-touchable, so the window takes no focus and outside
        // touches do not close it.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
    }

    @Override
    public void onClick(View v) {
        // This class never dismisses itself; closing is left to the callback, which runs before
        // the views are unbound.
        dismissClick.disimss();
        unbinder.unbind();
    }
}
