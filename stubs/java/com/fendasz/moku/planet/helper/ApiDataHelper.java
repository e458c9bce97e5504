// Stand-in for the Moku offer wall SDK: task data requests; the wall service is not rebuilt, so every page comes back empty.
package com.fendasz.moku.planet.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fendasz.moku.planet.entity.ApiDataCallBack;
import com.fendasz.moku.planet.source.bean.ClientSampleTaskDataList;

import java.util.ArrayList;

public class ApiDataHelper {
    private static ApiDataHelper sInstance;
    private final Handler mMain = new Handler(Looper.getMainLooper());

    private ApiDataHelper() {
    }

    public static synchronized ApiDataHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ApiDataHelper();
        }
        return sInstance;
    }

    public void getTaskList(Context context, int page, int pageSize,
                            ApiDataCallBack<ClientSampleTaskDataList> callBack) {
        ClientSampleTaskDataList result = new ClientSampleTaskDataList(new ArrayList<>());
        mMain.post(() -> callBack.success(0, result));
    }

    /** Drops the results still due, so no callback reaches a closed page. */
    public void closeDisposable() {
        mMain.removeCallbacksAndMessages(null);
    }
}
