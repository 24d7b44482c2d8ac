// Stand-in for Orhanobut Logger 1.12's LogTool (com.orhanobut.logger), not on any registry: where log lines go.
package com.orhanobut.logger;

public interface LogTool {
    void d(String tag, String message);

    void e(String tag, String message);

    void w(String tag, String message);

    void i(String tag, String message);

    void v(String tag, String message);

    void wtf(String tag, String message);
}
