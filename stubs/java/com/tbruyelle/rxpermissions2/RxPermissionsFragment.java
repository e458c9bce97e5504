// Stand-in for RxPermissions: headless fragment that asks the system for permissions and emits the answer.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayDeque;
import java.util.Queue;

import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;
    private final Queue<PublishSubject<Boolean>> mPending = new ArrayDeque<>();

    @SuppressWarnings("deprecation")
    void request(String[] permissions, PublishSubject<Boolean> subject) {
        mPending.add(subject);
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) return;
        // Results go to the oldest pending request, not by permission name as in the library,
        // which keeps one subject per permission.
        PublishSubject<Boolean> subject = mPending.poll();
        if (subject == null) return;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        subject.onNext(granted);
        subject.onComplete();
    }
}
