/*
 * Runs a keyword search screen that opens showing the stored search history. A search starts from
 * the right icon or the keyboard's search action. It hides the history, queries the server with
 * the access token and the trimmed keyword, and fills the result list. searchHistory is shared
 * state: it is loaded from CommonConstant in onResume, appended after each successful search
 * unless the keyword is already there, emptied by the clear button, and written back in onPause.
 * Tapping a history entry copies it into the search box; tapping a result opens its detail screen.
 */
package com.prinenex.baoduhui.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.prinenex.baoduhui.R;
import com.prinenex.baoduhui.adapter.SearchAdapter;
import com.prinenex.baoduhui.adapter.SearchHistoryAdapter;
import com.prinenex.baoduhui.bean.SearchBean;
import com.prinenex.baoduhui.bean.SearchHistory;
import com.prinenex.baoduhui.ui.shop.ShopDetailsActivivty;
import com.prinenex.baoduhui.utils.CommonConstant;
import com.prinenex.baoduhui.utils.HttpUtils;
import com.prinenex.baoduhui.utils.UrlCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.lv_search)
    ListView lvSearch;
    @BindView(R.id.lv_list)
    ListView lvList;
    /**
     * Not null once onResume has run, because loadSearchHistory replaces a missing stored list
     * with an empty one. The clear button and the search callback rely on this.
     */
    private List<SearchHistory> searchHistory;
    private SearchAdapter adapter;
    private SearchHistoryAdapter searchHistoryAdapter;
    private SearchBean searchBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        // Results go in lvList, with this activity as the item listener. History goes in lvSearch,
        // whose item listener is set in setEtSearch.
        adapter = new SearchAdapter(this);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(this);
        searchHistoryAdapter = new SearchHistoryAdapter(this);
        lvSearch.setAdapter(searchHistoryAdapter);
    }

    @Override
    public void initData() {
        // Starts in history mode: the history panel and list are visible and the result list is
        // gone. search reverses these.
        llSearch.setVisibility(View.VISIBLE);
        lvSearch.setVisibility(View.VISIBLE);
        lvList.setVisibility(View.GONE);
        setEtSearch();
    }

    private void loadSearchHistory(){
        // The stored value is cast unchecked to a list of SearchHistory. When nothing is stored, a
        // new empty list is used and the adapter keeps the data it already had.
        searchHistory = (List<SearchHistory>) CommonConstant.getSearchHistory(this);
        if (searchHistory != null) {
            searchHistoryAdapter.setDataBeans(searchHistory);
            searchHistoryAdapter.notifyDataSetChanged();
        } else {
            searchHistory = new ArrayList<>();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in initData picks up the stored history each time the screen
        // comes back to the front.
        loadSearchHistory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause keeps entries added by searches during this visit.
        CommonConstant.setSearchHistory(this,searchHistory);
    }

    @OnClick({R.id.iv_back,R.id.iv_right,R.id.tv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                search();
                break;
            case R.id.tv_clear:
                // The list is emptied both in memory and in storage, then handed to the adapter
                // again so the view empties.
                searchHistory.clear();
                CommonConstant.clearSearchHistoryy(this);
                searchHistoryAdapter.setDataBeans(searchHistory);
                searchHistoryAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void search(){
        // Switches to result mode before the request, so the result list is already showing when
        // data arrives. An empty keyword is still sent.
        showLoadingNow();
        llSearch.setVisibility(View.GONE);
        lvSearch.setVisibility(View.GONE);
        lvList.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("access_token", getAccessToken());
        map.put("search_data", etSearch.getText().toString().trim());
        HttpUtils.getHttp(UrlCommon.indexSearch, map, new HttpUtils.HttpCallBack() {
            @Override
            public void successHttp(JSONObject result, int requestCode) {
                hideLoading();
                // Only code 0 records the keyword. The loop compares stored names with the current
                // trimmed text, so a keyword searched twice is stored once: searching "tea" after
                // "tea" leaves one entry.
                if (result.optInt("code") == 0) {
                    SearchHistory entry = new SearchHistory();
                    entry.setName(etSearch.getText().toString().trim());
                    boolean isNew=true;
                    for (int i=0;i<searchHistory.size();i++){
                        if (searchHistory.get(i).getName().equals(etSearch.getText().toString().trim())){
                            isNew=false;
                            break;
                        }
                    }
                    if (isNew) {
                        searchHistory.add(entry);
                    }
                    Gson gson = new Gson();
                    try {
                        // Gson parses the whole response into SearchBean. Any exception while
                        // parsing or reading data ends in the same no-data toast.
                        searchBean=gson.fromJson(String.valueOf(result),SearchBean.class);
                        if (searchBean!=null) {
                            adapter.setDataBeans(searchBean.getData());
                        }else {
                            toastLong("暂无数据", 0);
                        }
                        adapter.notifyDataSetChanged();
                        // A missing or empty data list is reported with the no-data toast, after
                        // the adapter has been refreshed.
                        if (searchBean.getData()==null||searchBean.getData().size()==0){
                            toastLong("暂无数据", 0);
                        }
                    }catch (Exception e){
                        toastLong("暂无数据", 0);
                    }
                } else {
                    toastLong("暂无数据", 0);
                }
            }

            @Override
            public void errorHttp(String err) {
                hideLoading();
                toastLong("未知错误");
            }
        });
    }

    private void setEtSearch(){
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                // Returning false leaves the event unconsumed, so the editor still runs its
                // default handling of the action.
                return false;
            }
        });
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only fills the box; the user still has to start the search.
                etSearch.setText(""+searchHistoryAdapter.getItem(position).getName());
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchBean.DataBean dataBean = adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("goodsId", String.valueOf(dataBean.getId()));
        intent.putExtra("buy_now", true);
        intent.putExtra("is_service", dataBean.getIs_service() == 1);
        intent.setClass(this, ShopDetailsActivivty.class);
        intent.putExtra("block_id","1");
        startActivity(intent);
    }
}
