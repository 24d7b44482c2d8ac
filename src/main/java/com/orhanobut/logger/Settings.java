/*
 * Holds logger options in fluent form: each setter returns this so calls can be chained, and the
 * deprecated set-prefixed setters delegate to the short forms. The defaults are six method lines,
 * thread info shown, an offset of zero and the FULL log level. The log tool is created on first
 * use when none was given.
 */
package com.orhanobut.logger;

/**
 * 日志输出的配置项
 */
public final class Settings {
    private LogTool logTool;

    private int methodCount = 6;

    private boolean showThreadInfo = true;

    private int methodOffset = 0;

    private LogLevel logLevel = LogLevel.FULL;

    public Settings hideThreadInfo() {
        showThreadInfo = false;
        return this;
    }

    @Deprecated
    public Settings setMethodCount(int methodCount) {
        return methodCount(methodCount);
    }

    public Settings methodCount(int methodCount) {
        // Negative counts are clamped to zero, so -3 stores 0.
        this.methodCount = methodCount < 0 ? 0 : methodCount;
        return this;
    }

    @Deprecated
    public Settings setLogLevel(LogLevel logLevel) {
        return logLevel(logLevel);
    }

    public Settings logLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    @Deprecated
    public Settings setMethodOffset(int methodOffset) {
        return methodOffset(methodOffset);
    }

    public Settings methodOffset(int methodOffset) {
        // Unlike methodCount, the offset is stored unclamped.
        this.methodOffset = methodOffset;
        return this;
    }

    public Settings logTool(LogTool logTool) {
        this.logTool = logTool;
        return this;
    }

    public int getMethodCount() {
        return methodCount;
    }

    public boolean isShowThreadInfo() {
        return showThreadInfo;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public int getMethodOffset() {
        return methodOffset;
    }

    public LogTool getLogTool() {
        // Created lazily when none was given, then kept for later calls.
        if (logTool == null) {
            logTool = new AndroidLogTool();
        }
        return logTool;
    }

}
