/*
 * Connects a RecyclerView to a ListAdapter from a layout attribute, hands it the bound list and
 * can scroll it afterwards. The first binding on a view that has no adapter yet does the one-time
 * setup: it places the item decoration, sets the adapter and registers an observer that scrolls
 * when items are inserted. Every binding, including the first, submits the list and applies the
 * position and offset scroll requests. Because setup depends on getAdapter() being null, the
 * decoration and the insert observer are only set up once per RecyclerView.
 */
package com.app.miaoaiwan.home.dialog.binding;

import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@BindingMethods(@BindingMethod(type = RecyclerView.class, attribute = "bindParams", method = "bindParams"))
public class RecyclerViewBindingAdapter {

    /**
     * @param recyclerView                RecyclerView
     * @param adapter                     适配器
     * @param list                        数据
     * @param itemDecoration              分割线
     * @param scrollToPositionEnabled     是否开启滚动到position
     * @param position                    开启scrollToPositionEnabled，且position >= 0 ,则自动滚动到position
     * @param scrollToOffsetEnabled       是否开启滚动到offsetPosition并置顶
     * @param offsetPosition              开启scrollToOffsetEnabled，且offsetPosition >= 0 ，则自动滚动到offsetPosition，且置顶
     * @param replaceDecoration           是否替换已有的分割线
     * @param autoScrollToTopWhenInsert      插入item时，RecyclerView自动滚动到顶部
     * @param autoScrollToBottomWhenInsert   插入item时，RecyclerView自动滚动到底部
     */
    public static void bindParams(RecyclerView recyclerView,
                                  ListAdapter adapter,
                                  List list,
                                  RecyclerView.ItemDecoration itemDecoration,
                                  boolean autoScrollToTopWhenInsert,
                                  boolean autoScrollToBottomWhenInsert,
                                  boolean scrollToPositionEnabled,
                                  int position,
                                  boolean scrollToOffsetEnabled,
                                  int offsetPosition,
                                  boolean replaceDecoration) {
        if (recyclerView != null && adapter != null) {
            // Once an adapter is set, later bindings skip this block, so the decoration is not
            // added twice and no second observer is registered on the adapter.
            if (recyclerView.getAdapter() == null) {//没有设置适配器的时候再设置适配器
                if (itemDecoration != null) {
                    if (recyclerView.getItemDecorationCount() == 0) {//没有设置分割线
                        recyclerView.addItemDecoration(itemDecoration);
                    } else {
                        // Only the decoration at index 0 is swapped out and any others stay.
                        // Without replaceDecoration, the existing decoration is kept and the new
                        // one is not used.
                        if (replaceDecoration) {
                            recyclerView.removeItemDecorationAt(0);
                            recyclerView.addItemDecoration(itemDecoration);
                        }
                    }
                }
                recyclerView.setAdapter(adapter);
                //插入数据时自动滚动
                adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        if (autoScrollToTopWhenInsert) {
                            recyclerView.scrollToPosition(0);
                        } else if (autoScrollToBottomWhenInsert) {
                            // The last index is the item count minus one; with 10 items this
                            // scrolls to position 9.
                            recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                        }
                    }
                });
            }
            // This runs on every binding. The bounds checks below use the submitted list's size
            // rather than the adapter's current item count.
            adapter.submitList(list);
            if (list != null && !list.isEmpty()) {
                if (scrollToPositionEnabled) {
                    // The position has to fall inside the submitted list: with 5 items, position 4
                    // scrolls and position 5 is ignored.
                    if (position >= 0 && list.size() > position) {
                        recyclerView.scrollToPosition(position);
                        adapter.notifyDataSetChanged();
                    }
                }
                if (scrollToOffsetEnabled) {
                    if (offsetPosition >= 0 && list.size() > offsetPosition) {
                        // Offset scrolling needs a LinearLayoutManager or a subclass of it; other
                        // layout managers skip it. An offset of 0 puts the item's top at the top
                        // edge of the list.
                        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(offsetPosition, 0);
                        }
                    }
                }
            }

        }
    }

}
