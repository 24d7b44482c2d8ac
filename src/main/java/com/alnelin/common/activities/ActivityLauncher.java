/*
 * Keeps a static list of live activities, which CommonActivity fills in onCreate and empties in
 * onDestroy, and starts activities with optional task clearing. finishAllActivities calls finish
 * on each activity still in the list.
 */
package com.alnelin.common.activities;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动 Activity, 并记录所有存活的 {@link CommonActivity}
 */
public final class ActivityLauncher {
    private static final List<Activity> activities = new ArrayList<>();

    private ActivityLauncher() {
    }

    static void add(Activity activity) {
        activities.add(activity);
    }

    static void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * @param clearTask 为 true 时清除当前任务中的其它界面
     */
    public static void launch(Activity from, Intent intent, boolean clearTask) {
        if (clearTask) {
            // NEW_TASK with CLEAR_TASK makes the started activity the root of a fresh task and
            // finishes the others in it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        from.startActivity(intent);
    }

    /**
     * 结束所有存活的界面
     */
    public static void finishAllActivities() {
        // Loops over a copy, so removals from the list while finishing don't disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
