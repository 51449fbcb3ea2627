/*
 * Shows one image full screen. initData loads the "image_url" extra: as a local File when the
 * "loadpath" extra is true and the URL is non-null, otherwise as a string. A leftward swipe of
 * more than 120 pixels, or a tap on tl_view, closes the screen with finishAfterTransition.
 */
package com.prinenex.baoduhui.ui;

import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.utils.CommonUtils;

import java.io.File;

public class ImageBrowseActivity extends BaseActivity {


    @BindView(R.id.picture_display_image)
    ImageView pictureDisplayImage;
    /**
     * Raw screen coordinates; downX and upX are compared when the finger lifts.
     */
    int downX = 0; //手指按下时的X坐标
    int moveX = 0; //手指移动时的X坐标
    int upX = 0; //手指抬起时的X坐标

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX(); //获取手指按下时X坐标
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = (int) event.getRawX(); //获取手指移动时X坐标
                break;
            case MotionEvent.ACTION_UP:
                upX = (int) event.getRawX(); //获取手指抬起时X坐标
                // A negative value means the finger moved left. For example, down at 500 and up at
                // 350 gives -150, which is below -120 and closes the screen; a rightward swipe is
                // positive and never closes it.
                int shan = upX - downX;
                Log.e("NSC", "upX-downX = " + (upX - downX));
                if (shan < -120) {
                    finishAfterTransition();
                }

                break;
            default:
                break;
        }
        // The event always reaches the parent as well, whether or not the swipe closed the screen.
        return super.onTouchEvent(event); //交给父类处理
    }

    @Override
    public void initView() {


    }

    @Override
    public void initData() {
        String imgurl = getIntent().getStringExtra("image_url");
        boolean loadpath = getIntent().getBooleanExtra("loadpath", false);
        // A null URL with loadpath true falls to the string branch, since no File can be built
        // from null.
        if(imgurl!=null&&loadpath)
            CommonUtils.LoadImage(this,pictureDisplayImage,new File(imgurl),0);
        else
            CommonUtils.LoadImage(this,pictureDisplayImage,imgurl,0);
    }

    @OnClick({ R.id.tl_view})
    public void onClick() {

        finishAfterTransition();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_browse;
    }
}
