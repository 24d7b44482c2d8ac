/*
 * Holds the server settings for the API client: the host, port, image path and empty base path
 * that the ServerConfig base class reads through the overridden getters, plus the endpoint path
 * constants that requests name. getFullUrl joins one of those paths to the base URL that
 * ServerConfig supplies through getBaseUrl, so a caller passes an endpoint constant and gets a
 * complete address back.
 */
package com.project.cato.consts;

import com.alnelin.common.requests.ServerConfig;

public class ApiConfig extends ServerConfig {

    public final static String TEST_PHONE = "057100000000";
    public final static String ENCRYPT_KEY = "1234567812345678";
    public final static String ENCRYPT_IV = "1234567812345678";
    public final static String PATH_LOGIN = "/user/login";
    public final static String PATH_PERSON_INFO = "/app/users/person";
    public final static String PATH_CHECK_IN = "/user/checkin";
    public final static String PATH_EDIT_PASSWORD = "/app/users/editPassword";
    public final static String PATH_PASSWORD = "/user/password";
    public final static String PATH_LOGOUT = "/user/logout";
    /**
     * The trailing '?' means any text appended to this constant becomes the query string.
     */
    public final static String PATH_USER_INDEX = "/user/index?";
    public final static String PATH_VERIFY = "/user/verify";
    /**
     * Holds the same path as PATH_PAY, so both constants reach one endpoint.
     */
    public final static String PATH_PAY_REQUEST = "/pay/pay";
    public final static String PATH_BILL_LIST = "/bill/billlist";
    public final static String PATH_BANK_PLAN_LIST = "/plan/bankplanlist";
    public final static String PATH_BANNER_LIST = "/banner/bannerlist";
    public final static String PATH_MY_CARDS = "/user/mycards";
    public final static String PATH_BANK_BIND = "/pay/bankbind";
    /**
     * Same value as PATH_PAY_PASSWORD_VERIFY.
     */
    public final static String PATH_PAY_PASSWORD_CHECK = "/user/paypwverify";
    public final static String PATH_ID_CARD = "/user/idcard";

    public final static String PATH_BOUND_CARD_LIST = "/bindcard/bindccardlist";
    public final static String PATH_SETTLE_BIND = "/pay/settlebind";
    public final static String PATH_FEE = "/fee/fee";
    public final static String PATH_MY_SHARE = "/user/myshare";
    public final static String PATH_PROFITS = "/user/profits";
    public final static String PATH_PLAN_STOP = "/plan/stop";
    public final static String PATH_PAY_BANKS = "/pay/banks";
    public final static String PATH_DELETE_BANK = "/pay/deletebank";
    public final static String PATH_PLAN_LIST = "/plan/planlist";
    public final static String PATH_BIND_CARD_LIST = "/bindcard/binddcardlist";
    public final static String PATH_PAY_CODE = "/pay/paycode";
    public final static String PATH_SETTLE = "/pay/settle";
    public final static String PATH_PAY = "/pay/pay";
    public final static String PATH_BILL_DETAIL = "/bill/billdetail";
    public final static String PATH_RATIO = "/plan/ratio";
    public final static String PATH_PLAN_ADD = "/plan/add";
    public final static String PATH_PLAN_CONFIRM = "/plan/confirm";
    public final static String PATH_PLAN_DETAIL = "/plan/plandetail";
    public final static String PATH_PAY_PASSWORD_VERIFY = "/user/paypwverify";
    public final static String PATH_EDIT_INFO = "/user/editinfo";
    public final static String PATH_BIND_CARD_UPDATE = "/bindcard/bindcardupdate";
    public final static String PATH_REPAY = "/pay/repay";
    /**
     * Unlike the PATH_ constants, this and the other URL_ constants are complete addresses with
     * their own host, not paths joined to the base URL.
     */
    public final static String URL_NEWS_LIST = "http://admin.newsfeed.example/api/news/newslist";
    public final static String PATH_EMPTY = "";
    public final static String URL_QR_CODE = "http://admin.payservice.example/back/register/shwoqrcode";
    public final static String PATH_BANNER_CREDIT_LIST = "/banner/creditlist";
    public final static String PATH_USER_STATUS = "/user/status";
    public final static String PATH_USE_INVITE_CODE = "/user/useinvcode" ;
    /**
     * Same value as PATH_EDIT_INFO.
     */
    public final static String PATH_UPDATE_INFO = "/user/editinfo";
    public final static String PATH_WITHDRAW_APPLY = "/user/withdrawapply";
    public final static String PATH_WITHDRAW_LIST = "/user/withdrawlist";
    public final static String PATH_WITHDRAW_CANCEL = "/user/withdrawcancel";

    public final static String URL_SHARE = "http://admin.payservice.example/api/share";
    public final static String PATH_PLAN_FEE = "/plan/planfee";

    private final static String BASE_PATH_EMPTY = "";
    private final static String PATH_USER_IMAGE = "/user/img";

    private final static String HOST = "api.payservice.example";
    private final static int PORT = 9000;

    /**
     * Joins base URL and path with exactly one slash when each side has at most one at the seam: a
     * base ending in '/' plus '/user/login' drops the path's slash, a base without one plus
     * 'user/login' gains one, and the two mixed cases join as they are. A null path throws
     * NullPointerException at startsWith.
     */
    @Override
    public String getFullUrl(String path) {
        final String deploymentPath = getBaseUrl();
        if (path.startsWith("/")) {
            // For base 'B/' and path '/x', substring(1) gives 'x', so the result is 'B/x'.
            return deploymentPath.endsWith("/") ? deploymentPath + path.substring(1, path.length()) : deploymentPath + path;
        } else {
            // An empty path does not start with '/', so it lands here and yields the base URL with
            // a trailing slash.
            return deploymentPath.endsWith("/") ? deploymentPath + path : deploymentPath + "/" + path;
        }
    }

    @Override
    public String getImagePath() {
        return PATH_USER_IMAGE;
    }

    @Override
    public String getBasePath() {
        return BASE_PATH_EMPTY;
    }

    @Override
    public String getHost() {
        return HOST;
    }

    @Override
    public int getPort() {
        return PORT;
    }

    /**
     * No extra configuration is supplied, so callers of getExtraConfig receive null.
     */
    @Override
    public String getExtraConfig() {
        return null;
    }
}
