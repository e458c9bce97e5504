/*
 * Holds final references to the views of the R.layout.activity_cpl layout, plus the CplDetailBean
 * bound to it. Instances come from the static inflate overloads, which inflate that layout, or
 * from the bind overloads, which wrap a view already holding it; each overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to the deprecated overload taking one. The
 * constructor hands the root view to the base class first and then assigns every view field once.
 * The bound data sits in mCplInfo, read by getCplInfo and set through the abstract setCplInfo that
 * a concrete subclass supplies.
 */
package com.app.miaoaiwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.miaoaiwan.R;
import com.app.miaoaiwan.common.ad.view.MaxHeightFrameLayout;
import com.app.miaoaiwan.common.widget.CplOperateView;
import com.app.miaoaiwan.common.widget.CplProgressView;
import com.app.miaoaiwan.common.widget.ExtendView;
import com.app.miaoaiwan.common.widget.MarqueeView;
import com.app.miaoaiwan.common.widget.TitleView;
import com.app.miaoaiwan.cpl.bean.CplDetailBean;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Abstract because setCplInfo has no body here, so any instance the factories below return belongs
 * to a concrete subclass typed as this class.
 */
public abstract class ActivityCplBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTip1;

  @NonNull
  public final ConstraintLayout clTip2;

  /**
   * Named like an operate view but typed CplProgressView, while cplOperateView2 is a
   * CplOperateView; call only the methods of the declared type.
   */
  @NonNull
  public final CplProgressView cplOperateView1;

  @NonNull
  public final CplOperateView cplOperateView2;

  @NonNull
  public final ExtendView extendView;

  @NonNull
  public final ExtendView extendViewGuide;

  @NonNull
  public final FrameLayout flExtraSpace;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final FrameLayout flFragmentGuide;

  @NonNull
  public final FrameLayout flGuide;

  @NonNull
  public final MaxHeightFrameLayout flInfoAd;

  @NonNull
  public final ImageView ivAvator;

  @NonNull
  public final ImageView ivAvatorGuide;

  @NonNull
  public final ImageView ivProgressEnd;

  @NonNull
  public final LinearLayout llBubbleTip;

  @NonNull
  public final LinearLayout llEntrance;

  @NonNull
  public final LinearLayout llGuide1;

  @NonNull
  public final LinearLayout llGuide1Inner;

  @NonNull
  public final LinearLayout llGuide2;

  /**
   * Prefixed ll yet declared as FrameLayout, so LinearLayout-only calls such as setOrientation
   * will not compile on it.
   */
  @NonNull
  public final FrameLayout llGuide2Inner;

  @NonNull
  public final LinearLayout llGuide3;

  @NonNull
  public final LinearLayout llNotice;

  /**
   * A ConstraintLayout despite the ll prefix, so casting it to LinearLayout would throw
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llPinInfo;

  @NonNull
  public final LinearLayout llSyncInfo;

  @NonNull
  public final LinearLayout llTopContainer;

  @NonNull
  public final LinearLayout llTopContainer2;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final MagicIndicator magicIndicatorExtra;

  @NonNull
  public final MagicIndicator magicIndicatorGuide;

  @NonNull
  public final MagicIndicator magicIndicatorTop;

  @NonNull
  public final MagicIndicator magicIndicatorTopExtra;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar pbLimit;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvSync;

  @NonNull
  public final RecyclerView rvSyncGuide;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final RecyclerView rvTagsGuide;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvBubbleTip2;

  @NonNull
  public final TextView tvCheckDetail;

  @NonNull
  public final TextView tvCheckDetailGuide;

  @NonNull
  public final TextView tvCopyNumber;

  @NonNull
  public final TextView tvCopyNumber2;

  @NonNull
  public final TextView tvCopyNumber2Guide;

  @NonNull
  public final TextView tvCopyNumberGuide;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEndStatus;

  /**
   * Declared as LinearLayout, not TextView, despite the tv prefix, so TextView methods like
   * setText do not apply to it.
   */
  @NonNull
  public final LinearLayout tvEntrance;

  @NonNull
  public final TextView tvLimitCurrent;

  @NonNull
  public final TextView tvLimitDesc;

  @NonNull
  public final TextView tvLimitHour;

  @NonNull
  public final TextView tvLimitMin;

  @NonNull
  public final TextView tvLimitPrice;

  @NonNull
  public final TextView tvLimitRule;

  @NonNull
  public final TextView tvLimitSecond;

  @NonNull
  public final TextView tvLimitTitle;

  @NonNull
  public final TextView tvLimitTotalPrice;

  /**
   * Same as tvEntrance: a LinearLayout container under a tv name.
   */
  @NonNull
  public final LinearLayout tvMethod;

  @NonNull
  public final TextView tvNewUser;

  @NonNull
  public final TextView tvPlayTip;

  @NonNull
  public final TextView tvPlayTipGuide;

  @NonNull
  public final TextView tvRankScope;

  @NonNull
  public final TextView tvReceiveMoney;

  @NonNull
  public final TextView tvReceiveMoneyTag;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvRefreshGuide;

  @NonNull
  public final TextView tvStage;

  @NonNull
  public final TextView tvStageGuide;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTip4;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleGuide;

  @NonNull
  public final TextView tvTryTitle;

  @NonNull
  public final TextView tvTryTitleGuide;

  /**
   * Typed as plain View, so only generic View operations such as visibility or background changes
   * are available without a cast.
   */
  @NonNull
  public final View viewBubbleTip1;

  @Bindable
  protected CplDetailBean mCplInfo;

  /**
   * Takes the binding component, root view and local field count for the base class, then one
   * argument per view field in exactly the field order; many adjacent parameters share a type
   * (notably the long TextView run), so a swapped pair still compiles but points two fields at the
   * wrong views.
   */
  protected ActivityCplBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTip1, ConstraintLayout clTip2, CplProgressView cplOperateView1,
      CplOperateView cplOperateView2, ExtendView extendView, ExtendView extendViewGuide,
      FrameLayout flExtraSpace, FrameLayout flFragment, FrameLayout flFragmentGuide,
      FrameLayout flGuide, MaxHeightFrameLayout flInfoAd, ImageView ivAvator,
      ImageView ivAvatorGuide, ImageView ivProgressEnd, LinearLayout llBubbleTip,
      LinearLayout llEntrance, LinearLayout llGuide1, LinearLayout llGuide1Inner,
      LinearLayout llGuide2, FrameLayout llGuide2Inner, LinearLayout llGuide3, LinearLayout llNotice,
      ConstraintLayout llPinInfo, LinearLayout llSyncInfo, LinearLayout llTopContainer,
      LinearLayout llTopContainer2, MagicIndicator magicIndicator, MagicIndicator magicIndicatorExtra,
      MagicIndicator magicIndicatorGuide, MagicIndicator magicIndicatorTop,
      MagicIndicator magicIndicatorTopExtra, MarqueeView marqueeView,
      NestedScrollView nestedScrollView, ProgressBar pbLimit, RelativeLayout rlRoot,
      RecyclerView rvSync, RecyclerView rvSyncGuide, RecyclerView rvTags,
      RecyclerView rvTagsGuide, TitleView titleView, TextView tvBubbleTip2, TextView tvCheckDetail,
      TextView tvCheckDetailGuide, TextView tvCopyNumber, TextView tvCopyNumber2,
      TextView tvCopyNumber2Guide, TextView tvCopyNumberGuide, TextView tvDesc, TextView tvEndStatus,
      LinearLayout tvEntrance, TextView tvLimitCurrent, TextView tvLimitDesc, TextView tvLimitHour,
      TextView tvLimitMin, TextView tvLimitPrice, TextView tvLimitRule, TextView tvLimitSecond,
      TextView tvLimitTitle, TextView tvLimitTotalPrice, LinearLayout tvMethod, TextView tvNewUser,
      TextView tvPlayTip, TextView tvPlayTipGuide, TextView tvRankScope, TextView tvReceiveMoney,
      TextView tvReceiveMoneyTag, TextView tvRefresh, TextView tvRefreshGuide, TextView tvStage,
      TextView tvStageGuide, TextView tvTime, TextView tvTip1, TextView tvTip2, TextView tvTip3,
      TextView tvTip4, TextView tvTitle, TextView tvTitleGuide, TextView tvTryTitle,
      TextView tvTryTitleGuide, View viewBubbleTip1) {
    // Java requires the superclass constructor to run first; it gives ViewDataBinding the root
    // view and component before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies the reference as given with no null check, so a null argument yields
    // a null field even though the field is marked @NonNull; being final, a field cannot be
    // repointed later.
    this.clTip1 = clTip1;
    this.clTip2 = clTip2;
    this.cplOperateView1 = cplOperateView1;
    this.cplOperateView2 = cplOperateView2;
    this.extendView = extendView;
    this.extendViewGuide = extendViewGuide;
    this.flExtraSpace = flExtraSpace;
    this.flFragment = flFragment;
    this.flFragmentGuide = flFragmentGuide;
    this.flGuide = flGuide;
    this.flInfoAd = flInfoAd;
    this.ivAvator = ivAvator;
    this.ivAvatorGuide = ivAvatorGuide;
    this.ivProgressEnd = ivProgressEnd;
    this.llBubbleTip = llBubbleTip;
    this.llEntrance = llEntrance;
    this.llGuide1 = llGuide1;
    this.llGuide1Inner = llGuide1Inner;
    this.llGuide2 = llGuide2;
    this.llGuide2Inner = llGuide2Inner;
    this.llGuide3 = llGuide3;
    this.llNotice = llNotice;
    this.llPinInfo = llPinInfo;
    this.llSyncInfo = llSyncInfo;
    this.llTopContainer = llTopContainer;
    this.llTopContainer2 = llTopContainer2;
    this.magicIndicator = magicIndicator;
    this.magicIndicatorExtra = magicIndicatorExtra;
    this.magicIndicatorGuide = magicIndicatorGuide;
    this.magicIndicatorTop = magicIndicatorTop;
    this.magicIndicatorTopExtra = magicIndicatorTopExtra;
    this.marqueeView = marqueeView;
    this.nestedScrollView = nestedScrollView;
    this.pbLimit = pbLimit;
    this.rlRoot = rlRoot;
    this.rvSync = rvSync;
    this.rvSyncGuide = rvSyncGuide;
    this.rvTags = rvTags;
    this.rvTagsGuide = rvTagsGuide;
    this.titleView = titleView;
    this.tvBubbleTip2 = tvBubbleTip2;
    this.tvCheckDetail = tvCheckDetail;
    this.tvCheckDetailGuide = tvCheckDetailGuide;
    this.tvCopyNumber = tvCopyNumber;
    this.tvCopyNumber2 = tvCopyNumber2;
    this.tvCopyNumber2Guide = tvCopyNumber2Guide;
    this.tvCopyNumberGuide = tvCopyNumberGuide;
    this.tvDesc = tvDesc;
    this.tvEndStatus = tvEndStatus;
    this.tvEntrance = tvEntrance;
    this.tvLimitCurrent = tvLimitCurrent;
    this.tvLimitDesc = tvLimitDesc;
    this.tvLimitHour = tvLimitHour;
    this.tvLimitMin = tvLimitMin;
    this.tvLimitPrice = tvLimitPrice;
    this.tvLimitRule = tvLimitRule;
    this.tvLimitSecond = tvLimitSecond;
    this.tvLimitTitle = tvLimitTitle;
    this.tvLimitTotalPrice = tvLimitTotalPrice;
    this.tvMethod = tvMethod;
    this.tvNewUser = tvNewUser;
    this.tvPlayTip = tvPlayTip;
    this.tvPlayTipGuide = tvPlayTipGuide;
    this.tvRankScope = tvRankScope;
    this.tvReceiveMoney = tvReceiveMoney;
    this.tvReceiveMoneyTag = tvReceiveMoneyTag;
    this.tvRefresh = tvRefresh;
    this.tvRefreshGuide = tvRefreshGuide;
    this.tvStage = tvStage;
    this.tvStageGuide = tvStageGuide;
    this.tvTime = tvTime;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTip4 = tvTip4;
    this.tvTitle = tvTitle;
    this.tvTitleGuide = tvTitleGuide;
    this.tvTryTitle = tvTryTitle;
    this.tvTryTitleGuide = tvTryTitleGuide;
    this.viewBubbleTip1 = viewBubbleTip1;
  }

  public abstract void setCplInfo(@Nullable CplDetailBean cplInfo);

  /**
   * Returns mCplInfo as stored, with no copy or default, so callers must handle null, which is its
   * value right after construction.
   */
  @Nullable
  public CplDetailBean getCplInfo() {
    return mCplInfo;
  }

  /**
   * Delegates with DataBindingUtil.getDefaultComponent(); e.g. inflate(inflater, parent, false)
   * becomes inflateInternal(inflater, R.layout.activity_cpl, parent, false, defaultComponent),
   * which uses parent for layout params without adding the view to it.
   */
  @NonNull
  public static ActivityCplBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that does the real work; component may be null and is passed straight to
   * inflateInternal along with the fixed layout id R.layout.activity_cpl.
   */
  @NonNull
  @Deprecated
  public static ActivityCplBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCplBinding>inflateInternal(inflater, R.layout.activity_cpl, root, attachToRoot, component);
  }

  /**
   * No-parent form: resolves the default component and defers to the two-argument overload below,
   * so the layout is inflated with a null root and never attached.
   */
  @NonNull
  public static ActivityCplBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCplBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With root null and attachToRoot false, the caller must add binding.getRoot() to a hierarchy
    // itself, such as through setContentView.
    return ViewDataBinding.<ActivityCplBinding>inflateInternal(inflater, R.layout.activity_cpl, null, false, component);
  }

  /**
   * Wraps a view already inflated from R.layout.activity_cpl, using the default component; pass
   * that layout's root view.
   */
  public static ActivityCplBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCplBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this type; the layout id
    // tells the base which binding the view must match.
    return (ActivityCplBinding)bind(component, view, R.layout.activity_cpl);
  }
}
