package com.orhanobut.logger;

/**
 * 日志输出的配置项
 */
public final class f {
    /**
     * Defaults: the int fields start at 6 and 0, the flag starts true, and the level starts at
     * FULL.
     */
    private LogTool d;

    private int a = 6;

    private boolean b = true;

    private int c = 0;

    private LogLevel e = LogLevel.FULL;

    public f a() {
        // This only turns the flag off; no setter here turns it back on.
        b = false;
        return this;
    }

    @Deprecated
    public f a(int i) {
        return b(i);
    }

    public f b(int i) {
        // Negative values are clamped to zero, so b(-3) stores 0; larger values are kept as given.
        this.a = i < 0 ? 0 : i;
        return this;
    }

    @Deprecated
    public f a(LogLevel level) {
        return b(level);
    }

    public f b(LogLevel e) {
        this.e = e;
        return this;
    }

    @Deprecated
    public f c(int i) {
        return d(i);
    }

    public f d(int c) {
        this.c = c;
        return this;
    }

    public f a(LogTool d) {
        this.d = d;
        return this;
    }

    public int b() {
        return a;
    }

    public boolean c() {
        return b;
    }

    public LogLevel d() {
        return e;
    }

    public int e() {
        return c;
    }

    public LogTool f() {
        // When nothing was set, a new AndroidLogTool is created on the first read and reused after that.
        if (d == null) {
            d = new AndroidLogTool();
        }
        return d;
    }

}
