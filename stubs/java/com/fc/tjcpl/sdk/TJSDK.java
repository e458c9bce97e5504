// Stand-in for the TJ offer wall SDK: opens the wall page (TJActivity) for the list or one task.
package com.fc.tjcpl.sdk;

import android.app.Activity;
import android.content.Intent;

public class TJSDK {

    public static void show(Activity activity, String oaid) {
        activity.startActivity(new Intent(activity, TJActivity.class));
    }

    public static void showDetail(Activity activity, String taskId, String oaid) {
        activity.startActivity(new Intent(activity, TJActivity.class).putExtra(TJActivity.EXTRA_TASK_ID, taskId));
    }
}
