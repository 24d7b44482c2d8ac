package com.project.cato.consts;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alnelin.common.requests.RequestManager;
import com.alnelin.common.utils.RequestResult;
import com.project.cato.R;

/**
 * @see {@RequestManager}对API出错的统一处理方法
 */
public class ApiErrorHandler extends RequestManager {

    public final static int ERROR_TIMEOUT = -1001;
    public final static int ERROR_NO_NETWORK_SIGNAL = -1011;

    public final static int ERROR_SESSION_EXPIRED = 20041;
    public final static int ERROR_PASSWORD_WRONG = 1103;          // 密码错误

    public final static int CODE_SUCCESS = 200;
    public final static int ERROR_MAINTENANCE = 1102;         //系统维护升级中
    public final static int CODE_ACCOUNT_DISABLED = -2;     // 账户已禁用
    public final static int CODE_CREDENTIALS_INVALID = -3;         //账户名或密码不匹配
    public final static int ERROR_RATE_LIMIT = 5001;
    public final static int ERROR_EMPTY_RESULT = 20008;         //无可显示内容
    /**
     * Same value as ERROR_MAINTENANCE, so both constants name one table entry.
     */
    public final static int ERROR_SERVICE_UPGRADE = 1102;       //系统维护升级中
    public final static int ERROR_PRAISE_NOT_ALLOWED = 20048;   //点赞返回码，未曾点过赞，无法取消点赞

    private static final int ERROR_PARSE = -10002;
    private static final int ERROR_NETWORK = -10004;               //网络异常
    private static final int ERROR_NO_DATA = -10005;               //没有数据可显示
    private final static int ERROR_NETWORK_UNAVAILABLE = -1006;  //网络不可用
    private static final int ERROR_UNKNOWN_CLIENT = -1007;
    private final static int ERROR_UNKNOWN = -1008;                //未知错误
    private static final int ERROR_SERVER_INTERNAL = -1009;        //服务器内部错误
    private static final int ERROR_PAGE_NOT_FOUND = -1010;         //资源未找到
    /**
     * Keyed by error code; written only in initErrorMessages and read by getErrorMessage(int).
     */
    private final SparseArray<String> errorMessages = new SparseArray<>();
    private final Context appContext;

    public ApiErrorHandler(Context context) {
        // Keeps the application context when there is one, so the handler does not retain the
        // caller's context, which may be an Activity; the fallback covers a context that returns
        // null for it.
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Must run after appContext is assigned, because the resource strings are resolved through
        // it.
        initErrorMessages();
    }

    private void initErrorMessages() {
        errorMessages.put(ERROR_MAINTENANCE, "系统维护升级中，请稍后再试!");
        // Overwrites the entry just added under the same code with identical text.
        errorMessages.put(ERROR_SERVICE_UPGRADE, "系统维护升级中，请稍后再试!");
        errorMessages.put(CODE_ACCOUNT_DISABLED, appContext.getString(R.string.account_is_disabled));
        errorMessages.put(ERROR_NO_DATA, appContext.getString(R.string.noting_to_show));
        errorMessages.put(ERROR_UNKNOWN, appContext.getString(R.string.unknown_error));
        errorMessages.put(CODE_CREDENTIALS_INVALID, appContext.getString(R.string.acct_or_pwd_is_incorrect));
        errorMessages.put(ERROR_NETWORK, appContext.getString(R.string.network_exception));
        errorMessages.put(ERROR_NETWORK_UNAVAILABLE, appContext.getString(R.string.network_unavailable));
        errorMessages.put(ERROR_PAGE_NOT_FOUND, appContext.getString(R.string.page_not_found));
        errorMessages.put(ERROR_SERVER_INTERNAL, appContext.getString(R.string.server_internal_err));
        errorMessages.put(ERROR_PASSWORD_WRONG, appContext.getString(R.string.acct_or_pwd_is_incorrect));
        errorMessages.put(ERROR_EMPTY_RESULT, appContext.getString(R.string.noting_to_show));
        errorMessages.put(ERROR_PRAISE_NOT_ALLOWED, appContext.getString(R.string.cant_praise_because_not_praise_at_before));
    }

    @Override
    public int getNetworkUnavailableCode() {
        return ERROR_NETWORK_UNAVAILABLE;
    }

    @Override
    public int getUnknownErrorCode() {
        return ERROR_UNKNOWN;
    }

    /**
     * Only 404 and 500 get their own codes; every other status, such as 403 or 502, becomes
     * ERROR_UNKNOWN_CLIENT, which has no entry in the message table.
     */
    @Override
    public int getCodeForHttpStatus(int code) {
        switch (code) {
            case 404:
                return ERROR_PAGE_NOT_FOUND;  //404
            case 500:
                return ERROR_SERVER_INTERNAL; //500
            default:
                return ERROR_UNKNOWN_CLIENT;
        }
    }

    /**
     * Looks the code up in the table; codes never registered, such as ERROR_PARSE or
     * ERROR_RATE_LIMIT, find no entry there.
     */
    @Override
    @NonNull
    public String getErrorMessage(int code) {
        return errorMessages.get(code);
    }

    @Override
    public String getErrorMessage(RequestResult requestResult) {
        final String apiErrorText = decodeUnicode(requestResult.message);
        return TextUtils.isEmpty(apiErrorText) ? getErrorMessage(requestResult.code) : apiErrorText;
    }

    /**
     * 转换返回的json字符串的unicode,原样输出
     *
     * @param json original unicode string
     * @return plain string
     */
    public static String decodeUnicode(String json) {
        // Null passes straight through, and TextUtils.isEmpty then treats it like an empty message
        // in getErrorMessage(RequestResult).
        if (json == null) {
            return null;
        }

        StringBuffer tmp = new StringBuffer();
        int len = json.length();
        for (int i = 0; i < len; i++) {
            char c1 = json.charAt(i);
            if (c1 != '\\') {
                tmp.append(json.charAt(i));
                continue;
            }

            // An escape needs six characters (the backslash, 'u' or 'U' and four hex digits), so i
            // may be at most len - 6; a shorter tail is copied unchanged.
            if (i < len - 5 && (json.charAt(i + 1) == 'u' || json.charAt(i + 1) == 'U')) {
                try {
                    // Parses the four digits as hex, e.g. '0041' gives 65, the char 'A'; i += 5
                    // plus the loop's i++ steps past all six characters.
                    char x = (char) Integer.parseInt(json.substring(i + 2, i + 6), 16);
                    tmp.append(x);
                    i += 5;
                } catch (NumberFormatException e) {
                    // When the digits are not hex, only the backslash is copied here, and the 'u'
                    // and the following characters are copied as ordinary text on later passes.
                    tmp.append(json.charAt(i));
                }

            } else {
                // Other escapes, such as a backslash followed by 'n', are kept as their two
                // original characters.
                tmp.append(json.charAt(i));
            }
        }

        return tmp.toString();
    }

    /**
     * Every exception maps to ERROR_NO_DATA, whatever its type.
     */
    @Override
    public int getCodeForException(Exception e) {
        return ERROR_NO_DATA;
    }

    @Override
    public int getNetworkExceptionCode() {
        return ERROR_NETWORK;
    }

    @Override
    public int getSuccessCode() {
        return CODE_SUCCESS;
    }

    /**
     * Both defaults are 0, a value distinct from every code declared in this class.
     */
    @Override
    public int getDefaultStatusCode() {
        return 0;
    }

    @Override
    public int getDefaultResultCode() {
        return 0;
    }

    @Override
    public int getRateLimitCode() {
        return ERROR_RATE_LIMIT;
    }

    @Override
    public int getEmptyCode() {
        return ERROR_EMPTY_RESULT;
    }

    @Override
    public int getParseErrorCode() {
        return ERROR_PARSE;
    }

    @Override
    public int getNeedLoginCode() {
        return ERROR_SESSION_EXPIRED;
    }
}
