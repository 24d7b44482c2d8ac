/*
 * Turns numeric plan and task status codes into the Chinese labels shown to users; each method is
 * a plain switch with no shared state.
 */
package com.project.cato.consts;

public class PlanStatus {

    /**
     * Status 6 has no case, so it and any other unlisted value get the unknown-status label.
     */
    public static String planStatusText(int status) {
        String text;
        switch (status) {
            case 0:
                text = "初始化";
                break;
            case 1:
                text = "保证金已打,计划执行中";
                break;
            case 2:
                text = "计划完成，等待退保证金";
                break;
            case 3:
                text = "保证金退还完成";
                break;
            case 4:
                text = "保证金收取中";
                break;
            case 5:
                text = "失败";
                break;
            case 7:
                text = "终止计划";
                break;
            default:
                text = "未知状态";
                break;
        }
        return text;
    }

    public static String taskStatusText(int status) {
        // Unlisted task statuses return this empty string instead of an unknown-status label.
        String text = "";
        switch (status) {
            case 0:
                text = "准备中";
                break;
            case 1:
                text = "已完成";
                break;
            case 2:
                text = "处理中";
                break;
        }

        return text;
    }
}
