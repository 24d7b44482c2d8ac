/*
 * Maps receipt claim status codes and insurance type codes to Chinese display labels through plain
 * switches that share no state.
 */
package com.project.cato.consts;

public class ReceiptText {
    public static String receiptStatusText(int status) {
        // Statuses outside 1 to 9 return an empty string. Several labels contain '\n', which puts
        // the receipt kind and its review state on separate lines.
        String text = "";
        switch (status) {
            case 1:
                text = "电子票据\n审核中";
                break;
            case 2:
                text = "开始理赔";
                break;
            case 3:
                text = "电子票据\n审核失败";
                break;
            case 4:
                text = "理赔撤销";
                break;
            case 5:
                text = "纸质票据\n审核中";
                break;
            case 6:
                text = "等待结算";
                break;
            case 7:
                text = "理赔失败";
                break;
            case 8:
                text = "理赔成功";
                break;
            case 9:
                text = "纸质票据\n审核失败";
                break;
        }
        return text;
    }

    public static String insuranceTypeName(int type) {
        // Only type 0 has a name; any other type returns an empty string.
        String typeName = "";
        switch (type) {
            case 0:
                typeName = "普通医疗保险金";
                break;
        }
        return typeName;
    }
}
