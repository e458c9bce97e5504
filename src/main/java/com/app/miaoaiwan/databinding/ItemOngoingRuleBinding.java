/*
 * Ties the item_ongoing_rule layout to one rank-rule bean and one click proxy. The setters are
 * abstract, so a subclass supplies them, while the getters just return the protected fields as
 * they stand. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind,
 * and the shorter ones pass DataBindingUtil's default component.
 */
package com.app.miaoaiwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.R;
import com.app.miaoaiwan.third_game.fragment.going.NowGoingBean;
import com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment;

/**
 * Base binding for item_ongoing_rule. No view is exposed as a field, so the constructor takes no
 * view arguments. It holds only the info and clickProxy variables.
 */
public abstract class ItemOngoingRuleBinding extends ViewDataBinding {
  @Bindable
  protected NowGoingBean.OngoingBean.RankRulesBean mInfo;

  /**
   * Announced under BR.clickProxy; stays null until a setter assigns it.
   */
  @Bindable
  protected GoingChildGameFragment.HomeClickProxy mClickProxy;

  protected ItemOngoingRuleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setInfo(@Nullable NowGoingBean.OngoingBean.RankRulesBean info);

  @Nullable
  public NowGoingBean.OngoingBean.RankRulesBean getInfo() {
    return mInfo;
  }

  public abstract void setClickProxy(@Nullable GoingChildGameFragment.HomeClickProxy clickProxy);

  @Nullable
  public GoingChildGameFragment.HomeClickProxy getClickProxy() {
    return mClickProxy;
  }

  @NonNull
  public static ItemOngoingRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOngoingRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attachToRoot flag follows LayoutInflater's rules: when it is true, the inflated view is
    // added to root.
    return ViewDataBinding.<ItemOngoingRuleBinding>inflateInternal(inflater, R.layout.item_ongoing_rule, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOngoingRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOngoingRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent's layout params apply to the
    // root.
    return ViewDataBinding.<ItemOngoingRuleBinding>inflateInternal(inflater, R.layout.item_ongoing_rule, null, false, component);
  }

  public static ItemOngoingRuleBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOngoingRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of item_ongoing_rule.
    return (ItemOngoingRuleBinding)bind(component, view, R.layout.item_ongoing_rule);
  }
}
