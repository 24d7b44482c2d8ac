/*
 * Builds the home screen: a list whose header holds an auto-turning banner, a centre image and
 * shortcut buttons, with news items below. Each time the fragment becomes visible while logged in,
 * it requests the fee rate, and it requests the home data only while none has arrived yet. Both
 * requests go through `HomeApi` on the fragment's handler and come back to `handleMessage`, keyed
 * by `MSG_HOME` or `MSG_FEE`. A home result fills the banner, the news list and the centre image,
 * then compares version names. The stored fee is passed to the credit card screens when their
 * shortcuts are tapped.
 */
package com.project.cato.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.NetworkImageHolderView;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.alnelin.imageloader.ImageLoader2;
import com.alnelin.common.fragments.BaseCommonFragment;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.common.utils.DensityUtils;
import com.alnelin.common.utils.AppUtils;
import com.alnelin.common.versioncontroller.Version;
import com.alnelin.common.versioncontroller.VersionUtils;
import com.alnelin.common.widgets.RoundedImageView;
import com.project.cato.R;
import com.project.cato.api.HomeApi;
import com.project.cato.activity.WebViewActivity;
import com.project.cato.adapter.HomeAdapter;
import com.project.cato.bean.BannerListBean;
import com.project.cato.bean.FeeBean;
import com.project.cato.bean.HomeBean;
import com.project.cato.bean.HomeOutBean;
import com.project.cato.consts.ApiErrorHandler;
import com.project.cato.home.ApplicationCreditCardActivity;
import com.project.cato.home.CreditCardRepaymentActivity;
import com.project.cato.home.CreditCardTakeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 * <p/>
 */
public class  HomeFragment extends BaseCommonFragment implements View.OnClickListener, AdapterView.OnItemClickListener
        , OnItemClickListener {

    /**
     * Codes handed to `HomeApi` and returned in `msg.what`, so `handleMessage` knows which request
     * a result belongs to.
     */
    private static final int MSG_HOME = 2;
    private static final int MSG_FEE = 3;
    @Bind(R.id.eHListView)
    ListView eHListView;
    HomeAdapter adapter;
    ConvenientBanner banner;
    HomeApi homeLoader;
    /**
     * Stays null until the first successful home response. `onVisibleChanged` reloads home data
     * only while it is null, and the centre image click does nothing while it is null.
     */
    HomeOutBean homeData;
    /**
     * Set only by a successful fee response. It is passed unchanged as "extra_fee", so a tap
     * before that response passes null.
     */
    private FeeBean fee;
    private RoundedImageView centerImage;

    /**
     * Image URLs given to the banner pages. `bindBanners` fills this list from `banners` only
     * while it is empty.
     */
    List<String> bannerUrls = new ArrayList<>();

    /**
     * Banner items in page order. A banner click uses its position as an index into this list.
     */
    List<BannerListBean> banners = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initViews() {

        // Built with this fragment's handler, so each response arrives as a `Message` in
        // `handleMessage`.
        homeLoader = new HomeApi(getHandler());
        // Inflated with the list as parent only for layout params (`attachToRoot` is false). The
        // list takes the view through `addHeaderView` below.
        View view = getInflater().inflate(R.layout.view_home_header, eHListView, false);

        banner = (ConvenientBanner) view.findViewById(R.id.cb_banner);

        centerImage = (RoundedImageView) view.findViewById(R.id.img_center);

        view.findViewById(R.id.tv_search_more).setOnClickListener(this);
        view.findViewById(R.id.ll_credit_card_replay).setOnClickListener(this);
        view.findViewById(R.id.ll_credit_card_application).setOnClickListener(this);
        view.findViewById(R.id.ll_credit_card_take).setOnClickListener(this);
        centerImage.setOnClickListener(this);

        // The header is added as not selectable. Item positions in `onItemClick` count this
        // header, which is why the item is read from `parent.getAdapter()` rather than from
        // `adapter`.
        eHListView.addHeaderView(view, null, false);
        // Starts with no items; `updateNews` supplies them once home data arrives.
        adapter = new HomeAdapter(null, activity);

        eHListView.setAdapter(adapter);

        eHListView.setOnItemClickListener(this);
        // Must run after `banner` has been found in the header above.
        setupBanner();
    }

    /**
     * Sizes and configures the banner once, before any pages exist. Pages come later from
     * `bindBanners`.
     */
    private void setupBanner() {

        // The cast requires the banner's parent in the header layout to be a `LinearLayout`.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // The height keeps a fixed ratio to screen width. For example, 1080 px wide gives
        // floor(1080 × 0.46) = floor(496.8) = 496 px.
        layoutParams.height = (int) Math.floor(DensityUtils.getScreenWidth() * 0.46);
        banner.setLayoutParams(layoutParams);

        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        banner.setPageIndicator(new int[]{R.drawable.banner_page_indicator_ponit_uncheck, R.drawable.banner_page_indicator_point_checked});

        banner.setOnItemClickListener(this);

        // Turns to the next page every 5000 ms.
        banner.startTurning(5000L);

        banner.setCanLoop(true);

    }

    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        super.handleMessage(msg, result);

        switch (msg.what) {
            case MSG_HOME:
                if (result.success) {
                    //拿到数据更新
                    homeData = (HomeOutBean) result.data;

                    // On success the banner, news list and centre image are updated in that order,
                    // all from the same `HomeOutBean`.
                    bindBanners(homeData.getRollad());

                    updateNews(homeData.getNews());

                    ImageLoader2.getInstance().displayImage(centerImage, homeData.getMiddlead().getImageUrl());

                    Version version = VersionUtils.getCurrentVersion(activity);

                    assert version != null;

                    // Any difference in the version-name string shows the dialog, whether the
                    // server's value is older or newer. For example, "1.0.1" against "1.0.2" shows
                    // it; equal strings do not.
                    if(!version.getVersionName().equals(homeData.getVersion())) {

                        activity.createDialog("提示", "有新版本请前往更新", null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog's confirm handler opens the download page with
                                // `ACTION_VIEW`, so the device's browser handles it.
                                Uri uri = Uri.parse("http://admin.app.example/back/register/xiazai");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        }).show();

                    }

                } else {
                    // Failure shows the error message, and `homeData` stays unchanged, so the next
                    // time the fragment becomes visible it requests home data again.
                    activity.showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
            case MSG_FEE:
                if (result.success) {
                    //拿到费率更新
                    setFee((FeeBean) result.data);

                } else {

                    // Only codes 5001 and -1 send the user to login. Other failures leave `fee` as
                    // it was, with no message.
                    if(result.code==5001 || result.code ==-1){
                        activity.toLogin();
                    }

                }
                break;
        }

    }

    private void bindBanners(List<BannerListBean> rollad) {
        // The new list replaces the old one, so banner clicks index into the latest response.
        banners = rollad;
        // URLs are copied only while the list is empty, so later responses keep the URLs gathered
        // the first time.
        if (bannerUrls != null && bannerUrls.isEmpty()) {
            for (BannerListBean bean : banners) {
                bannerUrls.add(bean.getImageUrl());
            }
        }

        // Each page gets a `NetworkImageHolderView` made by this creator and shows one URL from
        // `bannerUrls`.
        banner.setPages(new CBViewHolderCreator<Holder<String>>() {
            @Override
            public Holder<String> createHolder() {
                return new NetworkImageHolderView();
            }

        }, bannerUrls);
    }

    private void updateNews(List<HomeBean> news) {
        // Replaces the adapter's items with the response's news list.
        adapter.setItems(news);
    }

    private void setFee(FeeBean fee) {
        this.fee = fee;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position includes the header row. The header-aware adapter from `parent` maps it to
        // the right news item.
        HomeBean bean = (HomeBean) parent.getAdapter().getItem(position);

        WebViewActivity.start(activity, bean.getLinkUrl(),bean.getTitle());
    }

    @Override
    public void onItemClick(int position) {
        // The banner position is used directly as an index into `banners`.
        final BannerListBean bean = banners.get(position);

        WebViewActivity.start(activity, bean.getLinkUrl(), bean.getDes());

    }

    @Override
    public void onClick(View v) {
        // Every tap passes through `AppUtils.isClickAllowed`; when it returns false, the tap is
        // ignored.
        if (AppUtils.isClickAllowed()) {
            switch (v.getId()) {
                case R.id.ll_credit_card_take:
                    //信用卡取现
                    activity.launchActivity(CreditCardTakeActivity.class,"extra_fee",fee);
                    break;
                case R.id.ll_credit_card_replay:
                    //信用卡还款
                    activity.launchActivity(CreditCardRepaymentActivity.class,"extra_fee",fee);
                    break;
                case R.id.ll_credit_card_application:
                    //信用卡申请
                    activity.launchActivity(ApplicationCreditCardActivity.class);
                    break;
                case R.id.img_center:
                    // Nothing opens until home data has arrived and the centre ad carries a link.
                    if(homeData == null || homeData.getMiddlead().getLinkUrl() == null){
                        return;
                    }
                    WebViewActivity.start(activity, homeData.getMiddlead().getLinkUrl(), homeData.getMiddlead().getDes());
                    break;
                case R.id.tv_search_more:
                    //更多热门事件
                    String url = "http://admin.app.example/api/news/newslist";
                    // The news list page opens in the web view, titled with the `news_message`
                    // string.
                    WebViewActivity.start(activity, url, getString(R.string.news_message));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onVisibleChanged(boolean visible, boolean firstVisible) {
        super.onVisibleChanged(visible, firstVisible);
        if (visible) {
            // A logged-out user is sent to login, and no request is made.
            if (!UserManager.getInstance().isLoggedIn()) {

                activity.toLogin();
                return;

            }
            //加载费率
            homeLoader.loadFeeRate(MSG_FEE);

            // The fee rate is requested on every visibility. Home data is requested only while
            // `homeData` is null, which includes after a failed home request.
            if (homeData == null) {
                //加载数据
                homeLoader.loadHomeData(MSG_HOME);
            }

        }
    }
}
