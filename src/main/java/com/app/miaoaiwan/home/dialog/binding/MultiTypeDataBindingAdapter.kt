/*
 * Fixes the binding type to ViewDataBinding so one subclass can inflate different layouts per view
 * type.
 */
package com.app.miaoaiwan.home.dialog.binding

import android.content.Context

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil

abstract class MultiTypeDataBindingAdapter<M>(context: Context, diffCallback: DiffUtil.ItemCallback<M>) :
    BaseDataBindingAdapter<M, ViewDataBinding>(context, diffCallback)
