// Stand-in for PinnedSectionItemDecoration: taps on the pinned header.
package com.oushangfeng.pinnedsectionitemdecoration.callback;

import android.view.View;

public interface OnHeaderClickListener {
    // viewId is the id of the tapped click view, or -1 for the header itself; position is the header's adapter position.
    void onHeaderClick(View view, int viewId, int position);
}
