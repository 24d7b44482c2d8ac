/*
 * Shows a list of credit card bank entries and opens a web page for the tapped entry. initData
 * creates a HomeApi on the activity's handler, attaches an adapter that starts with no items, and
 * requests the bank list tagged MSG_LOAD_LIST. The reply arrives in handleMessage, which fills the
 * adapter or shows the API error. Tapping a row passes that row's link URL to WebViewActivity
 * under the key extra_id.
 */
package com.project.cato.home;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnelin.common.utils.RequestResult;
import com.project.cato.R;
import com.project.cato.adapter.ApplicationCreditCardAdapter;
import com.project.cato.api.HomeApi;
import com.project.cato.base.TitleActivity;
import com.project.cato.base.WebViewActivity;
import com.project.cato.consts.ApiErrorHandler;

import java.util.List;

/**
 * 信用卡申请
 */
public class ApplicationCreditCardActivity extends TitleActivity implements AdapterView.OnItemClickListener{

    HomeApi presenter;

    @Bind(R.id.listview)
    ListView listView;

    ApplicationCreditCardAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_application_credit_card;
    }

    @Override
    protected void initViews() {
        // listView is set only once this bind call has run, and initData uses it without a null
        // check.
        ButterKnife.bind(this);
        setTitle(getString(R.string.credit_card_application));
    }

    @Override
    protected void initData() {
        presenter = new HomeApi(getHandler());
        // Created with null items; the list contents arrive later through setItems in
        // handleMessage.
        adapter = new ApplicationCreditCardAdapter(null,context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        presenter.loadCreditBankList(MSG_LOAD_LIST);
    }

    @Override
    public void restoreInstanceState(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void onSaveState(@NonNull Bundle outState) {

    }


    /** 请求列表 */
    private static final int MSG_LOAD_LIST = 1;

    @Override
    protected void handleMessage(Message msg, RequestResult ret) {
        super.handleMessage(msg, ret);
        switch (msg.what){
            case MSG_LOAD_LIST:
                if(ret.success){
                    // The raw cast relies on a successful reply carrying a list of the adapter's
                    // item type.
                    adapter.setItems((List) ret.data);
                }else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(ret));
                }
                break;
        }
    }

    /**
     * position indexes the adapter directly, so the row tapped is the item whose link is opened.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //跳转到申请页面
        launchActivity(WebViewActivity.class,"extra_id",adapter.getItem(position).getLinkUrl());
    }
}
