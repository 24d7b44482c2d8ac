/*
 * Lists the user's lower-level members for one level, chosen by a string extra. initData maps the
 * extra "1", "2" or "3" to the key "first", "second" or "third", sets the matching title and
 * requests that level's list. handleMessage then picks the same level's list out of the reply. A
 * non-empty list fills the adapter, an empty or missing one shows the failure state with a prompt
 * in viewContainer, and a failed request with code 1001 calls toLogin.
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
import com.project.cato.adapter.NextLevelAdapter;
import com.project.cato.api.UserApi;
import com.project.cato.base.PLEActivity;
import com.project.cato.bean.MineCommentBean;
import com.project.cato.bean.MineNextLevelBean;

import java.util.List;

/**
 * 下级记录
 */
public class NextLevelActivity extends PLEActivity {

    private static final int REQUEST_LEVEL = 1;

    public static final String EXTRA_LEVEL_SHOW = "extra_level_show";

    @Bind(R.id.lv_activity_List)
    ListView showList;
    @Bind(R.id.fl_activity_list_empty_container)
    ViewGroup viewContainer;

    private UserApi apiClient;
    private NextLevelAdapter adapter;

    /**
     * Holds the raw extra until initData replaces it with the mapped key. handleMessage compares
     * against the mapped key, so the mapping has to happen before any reply arrives.
     */
    private String levelKey;

    @Override
    protected void readExtras(@NonNull Bundle extras) {
        super.readExtras(extras);
        levelKey = extras.getString(EXTRA_LEVEL_SHOW);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this);

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void initData() {
        apiClient = new UserApi(getHandler());
        // The adapter receives levelKey before it is remapped, so it sees the raw extra value,
        // such as "1".
        adapter = new NextLevelAdapter(null,context,levelKey);
        showList.setAdapter(adapter);
        // Any extra other than "1", "2" or "3" keeps its raw value and no title is set. The
        // request still goes out, but handleMessage matches none of its branches, so the
        // empty-state message is shown.
        if (levelKey.equals("1")){
            levelKey = "first";
            setTitle("1级");
        }else if(levelKey.equals("2")){
            levelKey = "second";
            setTitle("2级");
        }else if(levelKey.equals("3")){
            levelKey = "third";
            setTitle("3级");
        }
        loadLevel();
    }

    private void loadLevel() {
        apiClient.getLowerLevelList(levelKey,REQUEST_LEVEL);
    }
    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        super.handleMessage(msg, result);
        switch (msg.what){
            case REQUEST_LEVEL:
                if(result.success){
                    MineCommentBean levels  = (MineCommentBean) result.data;
                    List<MineNextLevelBean> levelOfList = null;
                    // For example, levelKey "second" selects getSeconds() from the reply.
                    if(levelKey.equals("first"))
                        levelOfList = levels.getFirsts();
                    else if(levelKey.equals("second"))
                        levelOfList = levels.getSeconds();
                    else if(levelKey.equals("third"))
                        levelOfList = levels.getThirds();
                    if(levelOfList!=null && !levelOfList.isEmpty()){
                        showLevels(levelOfList);
                    }else {
                        showStateMessage(STATE_FAILURE,"暂无下级，快去分享吧！");
                    }
                }else {
                    // Failures with any other code are not shown to the user.
                    if(result.code == 1001)
                        toLogin();
                }
                break;
        }
    }

    private void showLevels(List<MineNextLevelBean> levels) {
        adapter.setItems(levels);
    }

    @Override
    public void restoreInstanceState(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void onSaveState(@NonNull Bundle outState) {

    }

    @Override
    protected ViewGroup createContainer() {
        return viewContainer;
    }
}
