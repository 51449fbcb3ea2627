/*
 * Shows the signed-in user's profile screen: it loads the user's details and short-video list with
 * two POST requests, fills the header views and a grid, and routes taps on the menu items to other
 * screens. The view fields are assigned from outside by UserInfoActivity_ViewBinding, which also
 * forwards the menu taps to onClick; they are package-private so that class, in the same package,
 * can set them. initView wires the back button and grid and starts the profile request, while
 * initData starts the video request; each success callback stores its parsed bean in a field. The
 * profile bean in userInfoBean is read again by onClick for logout and for the member-card screen.
 */
package com.prinenex.baoduhui.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.home.MyVideoAdapter;
import com.prinenex.baoduhui.bean.MyVideoBean;
import com.prinenex.baoduhui.bean.UserInfoVipBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.ui.LoginActivity;
import com.prinenex.baoduhui.ui.WebViewActivity;
import com.prinenex.baoduhui.ui.XieYiActivity;
import com.prinenex.baoduhui.ui.manager.ManagerMainActivity;
import com.prinenex.baoduhui.ui.video.ZuopinActivity;
import com.prinenex.baoduhui.utils.CommonUtils;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;
import com.prinenex.baoduhui.utils.glide.GlideHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Assigned by the view-binding class; this class only reads these fields.
     */
    ImageView ivBack;
    TextView tvName;
    ImageView ivSex;
    TextView tvLevel;
    ImageView ivUser;

    GridView gvList;
    TextView tvAddress;
    TextView tvAbout;
    TextView tvEmployee;
    Button btnOut;
    ImageView iv_member_card;
    /**
     * Bound as a plain View and only toggled: shown when the video list is empty or missing,
     * hidden with INVISIBLE, which keeps its space, when there are videos.
     */
    View tv_video_empty_status;
    private MyVideoAdapter myVideoAdapter;
    /**
     * Set only by the video request's callback in initData and read nowhere else here.
     */
    private MyVideoBean myVideoBean;
    /**
     * Stays null until the profile request succeeds with code 0; the logout branch of onClick
     * checks for that before using it.
     */
    private UserInfoVipBean userInfoBean;

    @Override
    public void initView() {
        setHeaderHeight();
        myVideoAdapter = new MyVideoAdapter(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        gvList.setAdapter(myVideoAdapter);

        // Grid taps are handled by this activity's own onItemClick.
        gvList.setOnItemClickListener(this);

        // Neither the profile callback nor the video callback reads the other's fields or views,
        // so neither depends on the other's result.
        getUerInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initData() {
        HashMap<String, Object> map = new HashMap<>();
        // Sends an empty parameter map; the whole reply is parsed into MyVideoBean, whose data
        // field wraps the actual list in a second data field.
        HttpUtils.postHttp(map, UrlCommon.myShortVideo, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject result, int requestCode) {
                Gson gson = new Gson();
                myVideoBean = gson.fromJson(result.toString(), MyVideoBean.class);
                // A null at either data level counts as no videos: the empty text is shown and the
                // adapter keeps whatever list it already had.
                if (myVideoBean.getData() != null && myVideoBean.getData().getData() != null) {
                    if (!myVideoBean.getData().getData().isEmpty()) {//隐藏文字
                        tv_video_empty_status.setVisibility(View.INVISIBLE);
                    } else {
                        tv_video_empty_status.setVisibility(View.VISIBLE);//显示文字
                    }
                    // The adapter gets the parsed list, empty or not, and notifyDataSetChanged
                    // makes the grid redraw from it.
                    myVideoAdapter.setDatabeans(myVideoBean.getData().getData());
                    myVideoAdapter.notifyDataSetChanged();
                } else {
                    tv_video_empty_status.setVisibility(View.VISIBLE);//显示文字
                }
            }

            @Override
            public void errorHttp(String error) {

            }
        });

    }

    /**
     * Handles every tap forwarded by the binding class; each of the fourteen wired ids has a
     * branch. The privacy and terms links return early with a WebViewActivity intent; every other
     * branch falls through to the shared startActivity at the end.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.tv_yinsi) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "隐私政策");
            // The page address is the base in UrlCommon.upload_ip with a fixed file name appended.
            intent.putExtra("url", UrlCommon.upload_ip + "privacy.html");
            startActivity(intent);
            return;
        }
        if (view.getId() == R.id.tv_xieyi) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "用户协议");
            intent.putExtra("url", UrlCommon.upload_ip + "terms_of_use.html");
            startActivity(intent);
            return;
        }
        Intent intent = new Intent();
        // -2 is kept by every branch that sets no status of its own, so even non-order screens
        // receive order_status -2.
        int status = -2;
        switch (view.getId()) {
            case R.id.btn_out://退出
                // Logout clears the stored user id, password, phone and token before the login
                // screen is opened.
                CommonUtils.setUserId(this, "");
                CommonUtils.setPassword(this, "");
                CommonUtils.setPhone(this, "");
                // user info may not have loaded yet
                UserInfoVipBean.DataBean dataBean = userInfoBean != null ? userInfoBean.getData() : null;
                if (dataBean != null) {
                    // The flag is cleared on the in-memory bean first so the copy written back by
                    // setUserInfo below no longer marks the user as an employee.
                    dataBean.setIs_employee(false);
                }
                CommonUtils.setToken(this, "");

                if (dataBean != null) {
                    CommonUtils.setUserInfo(this, dataBean);
                }

                intent.setClass(this, LoginActivity.class);
                // finish only schedules this screen to close; the method keeps running and the
                // LoginActivity intent is still started after the switch.
                finish();
                break;
            case R.id.iv_member_card://会员卡
                intent.setClass(this, MemberRegisterActivity.class);
                // The member list is wrapped in a new ArrayList, which matches putExtra's
                // Serializable overload.
                intent.putExtra("VipMemberData", new ArrayList<>(userInfoBean.getData().getVip_info().getMember()));
                intent.putExtra("vip_id", userInfoBean.getData().getVip_info().getId());
                intent.putExtra("vip_type", userInfoBean.getData().getVip_type());
                break;
            case R.id.tv_about://关于我们
                intent.setClass(this, XieYiActivity.class);
                break;
            case R.id.tv_address://收货地址
                intent.setClass(this, AdressActivity.class);
                break;
            case R.id.tv_employee:
                intent.setClass(this, ManagerMainActivity.class);
                break;
            case R.id.tv_update_userinfo://修改资料
                intent.setClass(this, UserInfoUpdateActivity.class);
                break;
            case R.id.tv_movie://会员视频
                intent.setClass(this, MyVideoActivity.class);
                break;
            case R.id.tv_no_pay://待付款
                // tv_no_pay and tv_no_receipt both send order_status 1 but differ in is_service:
                // true here, false with block_id "18" below; a tap on tv_no_send ends with
                // is_service false, block_id "18" and order_status 0.
                status = 1;
                intent.setClass(this, NewOrderActivity.class);
                intent.putExtra("is_service", true);
                break;
            case R.id.tv_no_send://待发货
                status = 0;
                intent.setClass(this, NewOrderActivity.class);
                intent.putExtra("is_service", false);
                intent.putExtra("block_id", "18");
                break;
            case R.id.tv_no_receipt://待收货
                status = 1;
                intent.setClass(this, NewOrderActivity.class);
                intent.putExtra("is_service", false);
                intent.putExtra("block_id", "18");
                break;
            // These last two set no is_service or block_id, so NewOrderActivity gets only
            // order_status: 2 here, -2 for tv_goods_oder.
            case R.id.tv_no_comment://待评论
                status = 2;
                intent.setClass(this, NewOrderActivity.class);
                break;
            case R.id.tv_goods_oder://商品订单
                intent.setClass(this, NewOrderActivity.class);
                break;

        }
        intent.putExtra("order_status", status);//status -2 全部订单 0 待发货 1 待收货
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position is used directly as the adapter index for every lookup.
        Intent intent = new Intent(this, ZuopinActivity.class);
        intent.putExtra("videoInfo", myVideoAdapter.getItem(position));
        // Constant-first equals treats a null type as not "img", so such items send their video
        // URL.
        if ("img".equals(myVideoAdapter.getItem(position).getType())) {
            intent.putExtra("video_url", myVideoAdapter.getItem(position).getImg_url());
        } else {
            intent.putExtra("video_url", myVideoAdapter.getItem(position).getVideo_url());
        }
        // video_name carries the item's video URL too, for image items as well.
        intent.putExtra("video_name", myVideoAdapter.getItem(position).getVideo_url());
        startActivity(intent);
    }

    /**
     * Fetches the profile, saves it through CommonUtils and fills the header; a reply whose code
     * is not 0 shows the server's message and closes the screen.
     */
    private void getUerInfo() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.postHttp(map, UrlCommon.getUserInfo, new HttpUtils.HttpCallBack() {
            public void successHttp(JSONObject result, int requestCode) {
                // optInt returns 0 when the code key is missing, so a reply without a code is
                // treated as success.
                if (result.optInt("code") == 0) {
                    Gson gson = new Gson();
                    userInfoBean = gson.fromJson(result.toString(), UserInfoVipBean.class);
                    if (userInfoBean != null && userInfoBean.getData() != null) {
                        CommonUtils.setUserInfo(UserInfoActivity.this, userInfoBean.getData());
                        tvName.setText(userInfoBean.getData().getNickname());
                        // Sex 1 picks the nan icon and background; any other value, including 0,
                        // picks the nv ones.
                        ivSex.setImageResource(userInfoBean.getData().getSex() == 1 ? R.mipmap.ic_nan : R.mipmap.ic_nv);
                        ivSex.setBackgroundResource(userInfoBean.getData().getSex() == 1 ? R.drawable.round_sex_nan : R.drawable.round_sex_nv);
                        // Points come from store_no: a store_no of 120 shows the label followed by
                        // 120.
                        tvLevel.setText("积分：" + userInfoBean.getData().getStore_no());
                        GlideHelper.loadNetPicture(userInfoBean.getData().getHead_img_text(), ivUser);
                        // member card image by vip_type
                        if (userInfoBean.getData().getIs_vip() == 1) {
                            iv_member_card.setVisibility(View.VISIBLE);
                            // Only is_vip 1 shows the card; a vip_type outside 1, 2, 3, 6, 7 and 8
                            // shows it with whatever image it already had.
                            switch (userInfoBean.getData().getVip_type()) {
                                case 1:
                                    iv_member_card.setImageResource(R.mipmap.pic_user_adult_card);
                                    break;
                                case 2:
                                    iv_member_card.setImageResource(R.mipmap.pic_user_children_card);
                                    break;
                                case 3:
                                    iv_member_card.setImageResource(R.mipmap.pic_user_parenting_two_card);
                                    break;
                                case 6:
                                    iv_member_card.setImageResource(R.mipmap.pic_user_parenting_three_card);
                                    break;
                                case 7:
                                    iv_member_card.setImageResource(R.mipmap.pic_user_children_disposable_card);
                                    break;
                                case 8:
                                    iv_member_card.setImageResource(R.mipmap.pic_user_adult_disposable_card);
                                    break;
                            }
                        } else {
                            iv_member_card.setVisibility(View.INVISIBLE);
                        }
                        // The employee entry is only ever made visible here, never hidden, so for
                        // a non-employee it keeps the visibility the layout gives it.
                        if (userInfoBean.getData().isIs_employee()) {
                            tvEmployee.setVisibility(View.VISIBLE);
                           String userToken = userInfoBean.getData().getEmployee_token().getUser_token();//员工信息的
                            CommonUtils.setPersonnelToken(UserInfoActivity.this, userToken);
                            // The numeric employee id is turned into text by string concatenation
                            // before it is saved.
                            CommonUtils.setPersonnelId(UserInfoActivity.this, userInfoBean.getData().getEmployee_token().getEmployee_id() + "");
                        }

                    }
                } else {
                    // On any non-zero code the server's msg is toasted and the screen closes.
                    toastLong(result.optString("msg"));
                    finish();
                }
            }

            // Network failures are ignored: userInfoBean stays null and the header keeps its
            // layout defaults.
            public void errorHttp(String error) {

            }


        });
    }

}
