/*
 * Lists the items of an order so that they can be commented on, and posts the collected comments
 * to the server. Tapping a row opens ShopCommentActivity with that row's position. save()
 * serialises whatever the static commentBeans list holds at that moment and sends it with the
 * order number. When CommonConstant.orderDetilsBean is empty, both initView and initData stop
 * early, and the list gets no adapter.
 */
package com.prinenex.baoduhui.ui.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.goods.CommentOrderAdapter;
import com.prinenex.baoduhui.bean.loadBean.CommentBean;
import com.prinenex.baoduhui.ui.BaseActivity;
import com.prinenex.baoduhui.utils.CommonConstant;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CommentListActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.lv_list)
    ListView lvList;

    private CommentOrderAdapter commentOrderAdapter;
    private String order_no;
    /**
     * Static and public, so it is shared across instances and reachable from other classes;
     * initView replaces it with an empty list each time it runs, dropping earlier entries.
     */
    public static  List<CommentBean> commentBeans;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    public void initView() {
        setTitle("提交评论");
        commentBeans = new ArrayList<>();
        order_no = getIntent().getStringExtra("order_no");
        // With no order items the adapter is never created, so commentOrderAdapter stays null.
        if (CommonConstant.orderDetilsBean.size() == 0) return;

        commentOrderAdapter = new CommentOrderAdapter(this);
        lvList.setAdapter(commentOrderAdapter);
    }

    @Override
    public void initData() {
        // Repeats the initView check, because with no items commentOrderAdapter is null and
        // setDataBeans would fail on it.
        if (CommonConstant.orderDetilsBean.size() == 0) return;
        commentOrderAdapter.setDataBeans(CommonConstant.orderDetilsBean);
        lvList.setOnItemClickListener(this);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    private void save() {
        Map<String, String> map = new HashMap<>();
        map.put("order_no", order_no);
        // The whole list goes as one JSON string in the "json" field; an empty list is sent as
        // "[]".
        map.put("json", new Gson().toJson(commentBeans));
        HttpUtils.postHttp(map, UrlCommon.goodsComment, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject response, int id) {
                // The server's msg is shown for any response code, and the screen stays open after
                // saving.
                toastLong(response.optString("msg"), 0);
                response.optInt("code");
            }

            @Override
            public void errorHttp(String ex) {
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(this, ShopCommentActivity.class);
        // The clicked row's index goes as "position"; the first row sends 0.
        intent.putExtra("position",i);
        startActivity(intent);

    }
}
