/*
 * Shows every news item in one list. initData attaches a HomeAdapter that starts with no items and
 * asks HomeApi for all news. The reply comes back through handleMessage: success hands the list to
 * the adapter, and failure shows the mapped error as a toast. There is no paging or refresh.
 */
package com.project.cato.mine;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnelin.common.utils.RequestResult;
import com.project.cato.R;
import com.project.cato.adapter.HomeAdapter;
import com.project.cato.api.HomeApi;
import com.project.cato.base.TitleActivity;
import com.project.cato.bean.HomeBean;
import com.project.cato.consts.ApiErrorHandler;

import java.util.List;

public class NewsListActivity extends TitleActivity {

    private static final int REQUEST_NEWS_LIST = 1;
    @Bind(R.id.lv_activity_List)
    ListView lvShow;
    @Bind(R.id.fl_activity_list_empty_container)
    ViewGroup viewContainer;

    HomeAdapter adapter;
    HomeApi newsApi;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.more_new));
    }

    @Override
    protected void initData() {
        newsApi = new HomeApi(getHandler());
        // The adapter starts with a null item list, and showNews fills it through setItems once
        // the request returns.
        adapter = new HomeAdapter(null,context);
        lvShow.setAdapter(adapter);

        // The request is sent after the adapter is attached, so the reply always has an adapter to
        // fill.
        newsApi.loadAllNews(REQUEST_NEWS_LIST);
    }

    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        super.handleMessage(msg, result);
        switch (msg.what){
            case REQUEST_NEWS_LIST:
                if(result.success){
                    // The cast relies on result.data being a List of HomeBean for this request id.
                    List<HomeBean> news = (List<HomeBean>) result.data;
                    showNews(news);
                }else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
        }
    }

    private void showNews(List<HomeBean> news) {
        adapter.setItems(news);
    }

    @Override
    public void restoreInstanceState(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void onSaveState(@NonNull Bundle outState) {

    }

}
