package com.app.miaoaiwan.home.dialog.binding;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Single-layout flavour of BaseDataBindingAdapter: every row inflates the layout given to the
 * constructor, and subclasses only fill the binding in onBindItem.
 */
public abstract class SimpleDataBindingAdapter<M, B extends ViewDataBinding> extends BaseDataBindingAdapter<M, B> {

    private final int layout;

    public SimpleDataBindingAdapter(Context context, @LayoutRes int layout, DiffUtil.ItemCallback<M> diffCallback) {
        super(context, diffCallback);
        this.layout = layout;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return this.layout;
    }

    @Override
    protected abstract void onBindItem(@Nullable B binding, @Nullable M item, @Nullable RecyclerView.ViewHolder holder);
}
