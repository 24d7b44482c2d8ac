/*
 * Converts between the Chinese filter labels for transaction status and type and the integer codes
 * used for them, in both directions. The parse methods map a label to a code, with 10 standing
 * both for the 'all' label and for any unrecognised label. The text methods reverse the mapping
 * and return an empty string for 10 and for any other code they do not list.
 */
package com.project.cato.consts;

public class StatusMapper {

    public static int parseStatus(String status) {
        int stuffType;

        // A switch on a null String throws NullPointerException, so callers must always pass a
        // label.
        switch (status) {
            case "成功":
                stuffType = 1;
                break;
            case "处理中":
                stuffType = 2;
                break;
            // Failure is 0, success 1 and processing 2, the same codes statusText turns back into
            // labels.
            case "失败":
                stuffType = 0;
                break;
            case "所有状态":
            default:
                stuffType = 10;
                break;
        }

        return stuffType;
    }

    public static String statusText(int status) {
        String statusText = "";
        switch (status) {
            case 0:
                statusText = "失败";
                break;
            case 1:
                statusText = "成功";
                break;
            case 2:
                statusText = "处理中";
                break;
        }
        return statusText;
    }

    public static int parseInsuranceType(String type) {
        int stuffType;

        // Null throws here as well; the codes 1 to 6 match those in insuranceTypeText, so a round
        // trip returns the original label.
        switch (type) {
            case "充值":
                stuffType = 1;
                break;
            case "提现":
                stuffType = 2;
                break;
            case "还款":
                stuffType = 3;
                break;
            case "还款消费":
                stuffType = 4;
                break;
            case "保证金收取":
                stuffType = 5;
                break;
            case "保证金退回":
                stuffType = 6;
                break;
            case "所有类型":
            default:
                stuffType = 10;
                break;
        }

        return stuffType;
    }

    public static String insuranceTypeText(int type) {
        String typeText = "";

        switch (type) {
            case 1:
                typeText = "充值";
                break;
            case 2:
                typeText = "提现";
                break;
            case 3:
                typeText = "还款";
                break;
            case 4:
                typeText = "还款消费";
                break;
            case 5:
                typeText = "保证金收取";
                break;
            case 6:
                typeText = "保证金退回";
                break;
        }

        return typeText;
    }

}
