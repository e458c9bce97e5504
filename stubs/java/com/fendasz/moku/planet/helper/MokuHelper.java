// Stand-in for the Moku offer wall SDK: opens the wall page (MokuActivity) for the list, a task, or a task's mini program / app link.
package com.fendasz.moku.planet.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fendasz.moku.planet.entity.MokuOptions;

public class MokuHelper {

    public static void startSdk(Context context, MokuOptions options) {
        open(context, new Intent().putExtras(options.toBundle()));
    }

    public static void startMokuDetailActivity(Context context, int taskId) {
        open(context, new Intent().putExtra(MokuActivity.EXTRA_TASK_ID, taskId));
    }

    /** A task played as a WeChat mini program: the page shows the task and its link. */
    public static void toMiniProgram(Context context, String wxAppId, int taskId, int recordId, String url) {
        open(context, new Intent().putExtra(MokuActivity.EXTRA_TASK_ID, taskId)
                .putExtra(MokuActivity.EXTRA_RECORD_ID, recordId)
                .putExtra(MokuActivity.EXTRA_URL, url));
    }

    /** A task played in another app: the page shows the task and its link. */
    public static void atformapiartapp(Context context, int taskId, String url) {
        open(context, new Intent().putExtra(MokuActivity.EXTRA_TASK_ID, taskId)
                .putExtra(MokuActivity.EXTRA_URL, url));
    }

    private static void open(Context context, Intent intent) {
        if (context == null) return;
        intent.setClass(context, MokuActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
