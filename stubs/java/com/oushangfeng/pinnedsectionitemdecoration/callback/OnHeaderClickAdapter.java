// Stand-in for PinnedSectionItemDecoration: OnHeaderClickListener with an empty body to override.
package com.oushangfeng.pinnedsectionitemdecoration.callback;

import android.view.View;

public abstract class OnHeaderClickAdapter implements OnHeaderClickListener {
    @Override
    public void onHeaderClick(View view, int viewId, int position) {
    }
}
