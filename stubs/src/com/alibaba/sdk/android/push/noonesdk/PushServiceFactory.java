// Stand-in for Alibaba Cloud push's PushServiceFactory (com.alibaba.sdk.android.push.noonesdk), not on any registry.
// The push service is a host service: init only keeps the context, and register succeeds with a device id made for
// this process; messages arrive as the broadcasts MessageReceiver describes.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {
    private static final String DEVICE_ID = UUID.randomUUID().toString().replace("-", "");
    private static Context appContext;
    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void register(Context context, CommonCallback callback) {
            if (callback == null) {
                return;
            }
            if (appContext == null) {
                callback.onFailed("-1", "PushServiceFactory.init was not called");
            } else {
                callback.onSuccess(DEVICE_ID);
            }
        }

        @Override
        public String getDeviceId() {
            return DEVICE_ID;
        }
    };

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
