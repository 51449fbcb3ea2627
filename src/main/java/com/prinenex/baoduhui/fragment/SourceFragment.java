/*
 * Shows the weekly course timetable: a list of videos requested with sort "hot", plus buttons for
 * the full video list, the user's own videos and a popup for tomorrow's course. setUpView hides
 * the back icon and centres the title, then initView attaches the adapter and fires two
 * independent requests. initVideo fills the adapter, while getTomorrow stores videoDetailsBean for
 * showPropup to read later. Views are bound with ButterKnife in onCreateView and released in
 * onDestroyView, and tapping a row opens that video's details by id.
 */
package com.prinenex.baoduhui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.home.HotCourceAdapter;
import com.prinenex.baoduhui.bean.VideoBean;
import com.prinenex.baoduhui.bean.video.VideoDetailsBean;
import com.prinenex.baoduhui.ui.video.MyVideoListActivity;
import com.prinenex.baoduhui.ui.video.VideoDetailsActivity;
import com.prinenex.baoduhui.ui.video.VideoListActivity;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.prinenex.baoduhui.view.NoSrocllListView;
import com.prinenex.baoduhui.view.dialog.VideoTomorrowPopupWindowView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @ClassName SourceFragment
 */
public class SourceFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "SourceFragment";

    Unbinder unbinder;
    NoSrocllListView lvList;
    ImageView ivBack;
    TextView tvTitle;
    private VideoTomorrowPopupWindowView videoTomorrowPopupWindowView;
    /**
     * Kept in a field so that the dismiss callback restores alpha on the same params object that
     * showPropup dimmed.
     */
    private WindowManager.LayoutParams layoutParams;
    private HotCourceAdapter hotCourceAdapter;
    /**
     * Stays null until getTomorrow receives a code 0 reply; showPropup checks it before building
     * the popup.
     */
    private VideoDetailsBean videoDetailsBean;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_main_source;
    }

    @Override
    protected void setUpView() {
        // INVISIBLE rather than GONE keeps the icon's space in the layout while hiding it.
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("本周课程表");
        tvTitle.setGravity(Gravity.CENTER);
        initView();
    }

    private void initView() {
        hotCourceAdapter = new HotCourceAdapter(getActivity());
        lvList.setAdapter(hotCourceAdapter);
        lvList.setOnItemClickListener(this);
        // Both requests start at once without waiting for each other, so their replies can arrive
        // in either order.
        initVideo();
        getTomorrow();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_curse:
                startActivity(new Intent(getActivity(), VideoListActivity.class));
                break;
            case R.id.tv_my_video:
                // My videos needs a logged-in user. Otherwise showLoginDialog() is called instead of
                // opening the list.
                if (!getIsLogin()) {
                    showLoginDialog();
                } else {
                    startActivity(new Intent(getActivity(), MyVideoListActivity.class));
                }
                break;
            case R.id.tv_tomory:
                showPropup();
                break;
        }
    }

    private void initVideo() {
        // The loading dialog opened here is closed by dismissDiaLog in either callback of this
        // request; getTomorrow's callbacks make the same dismiss call.
        CommonUtils.showDiaLog(getActivity(), "正在获取数据");
        Map<String, String> map = new HashMap<>();
        map.put("sort", "hot");
        HttpUtils.postHttp(map, UrlCommon.videoList, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject jsonObject, int code) {
                CommonUtils.dismissDiaLog();
                // A non-zero code only closes the dialog, with no message. Code 0 without data
                // shows the server's msg as a toast instead of touching the list.
                if (jsonObject.optInt("code") == 0) {
                    VideoBean videoBean = new Gson().fromJson(String.valueOf(jsonObject), VideoBean.class);
                    if (videoBean == null || videoBean.getData() == null) {
                        Toast.makeText(getActivity(), "" + jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        // The adapter receives the inner data list, and notifyDataSetChanged
                        // redraws the rows from it.
                        hotCourceAdapter.setDataBean(videoBean.getData().getData());
                        hotCourceAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void errorHttp(String string) {
                CommonUtils.dismissDiaLog();
                Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
        // The row's id is converted to a string and passed as the "video_id" extra.
        intent.putExtra("video_id", hotCourceAdapter.getItem(position).getId() + "");
        startActivity(intent);
    }

    private void showPropup() {
        // The popup opens only once tomorrow's data has loaded. While that request is pending, or
        // after it failed or returned a non-zero code, a toast says there is no course tomorrow.
        if (videoDetailsBean != null && videoDetailsBean.getData() != null) {

            videoTomorrowPopupWindowView = new VideoTomorrowPopupWindowView(getActivity());
            layoutParams = getActivity().getWindow().getAttributes();
            // Alpha 0.5 dims the whole activity window behind the popup, which is anchored at the
            // bottom centre of R.id.main.
            layoutParams.alpha = 0.5f;
            getActivity().getWindow().setAttributes(layoutParams);
            videoTomorrowPopupWindowView.setVideoDetailsBean(videoDetailsBean.getData());
            videoTomorrowPopupWindowView.showAtLocation((View) getActivity().findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            videoTomorrowPopupWindowView.setDismissClick(new VideoTomorrowPopupWindowView.DismissClick() {
                @Override
                public void disimss() {
                    // Brightness is restored to 1 on the shared layoutParams before the popup
                    // itself is dismissed.
                    layoutParams.alpha = 1f;
                    getActivity().getWindow().setAttributes(layoutParams);
                    videoTomorrowPopupWindowView.dismiss();
                }
            });
        } else {
            Toast.makeText(getActivity(), "明日暂无课程", Toast.LENGTH_SHORT).show();
        }
    }

    private void getTomorrow() {
        // Posts with no parameters. Only a code 0 reply is parsed into videoDetailsBean; any other
        // reply leaves it null.
        HttpUtils.postHttp(null, UrlCommon.tomorrowSubject, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject jsonObject, int code) {
                CommonUtils.dismissDiaLog();
                if (jsonObject.optInt("code") == 0) {
                    videoDetailsBean = new Gson().fromJson(String.valueOf(jsonObject), VideoDetailsBean.class);
                }
            }

            @Override
            public void errorHttp(String string) {
                CommonUtils.dismissDiaLog();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is held so that onDestroyView can release the bound views after
        // super.onDestroyView runs.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
