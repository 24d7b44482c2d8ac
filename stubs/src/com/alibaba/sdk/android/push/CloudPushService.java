// Stand-in for Alibaba Cloud push's CloudPushService (com.alibaba.sdk.android.push), not on any registry.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    String getDeviceId();
}
