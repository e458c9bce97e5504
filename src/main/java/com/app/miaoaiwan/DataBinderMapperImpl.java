/*
 * Resolves Android data-binding requests: given a root view and its layout resource id, it picks
 * and constructs the matching binding class. A layout id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a small local constant. The root view's tag is then checked
 * against the expected "layout/<name>_0" string before the binding is built. getLayoutId runs the
 * other way, turning such a tag back into a layout id through InnerLayoutIdLookup, and
 * convertBrIdToString names bindable property ids through InnerBrLookup. The two static tables and
 * the switch must list the same layouts, or lookups will disagree with each other.
 */
package com.app.miaoaiwan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.databinding.ActivityCplBindingImpl;
import com.app.miaoaiwan.databinding.CplOldUserBindingImpl;
import com.app.miaoaiwan.databinding.CplOldUserLBindingImpl;
import com.app.miaoaiwan.databinding.CplRewardRankBindingImpl;
import com.app.miaoaiwan.databinding.CplRewardRechargeBindingImpl;
import com.app.miaoaiwan.databinding.CplRewardTaskBindingImpl;
import com.app.miaoaiwan.databinding.CplRewardTasksBindingImpl;
import com.app.miaoaiwan.databinding.CplSyncBindingImpl;
import com.app.miaoaiwan.databinding.CplTagBindingImpl;
import com.app.miaoaiwan.databinding.DialogPermissionBindingImpl;
import com.app.miaoaiwan.databinding.DialogVerifyBindingImpl;
import com.app.miaoaiwan.databinding.DialogVerifyCheckingBindingImpl;
import com.app.miaoaiwan.databinding.DialogVerifyErrorBindingImpl;
import com.app.miaoaiwan.databinding.DialogVerifyFailBindingImpl;
import com.app.miaoaiwan.databinding.DialogVerifySucBindingImpl;
import com.app.miaoaiwan.databinding.FragmentCplRewardBindingImpl;
import com.app.miaoaiwan.databinding.FragmentNowGameListChildBindingImpl;
import com.app.miaoaiwan.databinding.FragmentNowGoingChildBindingImpl;
import com.app.miaoaiwan.databinding.FragmentNowGoingGameBindingImpl;
import com.app.miaoaiwan.databinding.ItemChannelTextBindingImpl;
import com.app.miaoaiwan.databinding.ItemCplImageHeadBindingImpl;
import com.app.miaoaiwan.databinding.ItemCplNextRewardBindingImpl;
import com.app.miaoaiwan.databinding.ItemCplRankDetailBindingImpl;
import com.app.miaoaiwan.databinding.ItemCplResult2SucBindingImpl;
import com.app.miaoaiwan.databinding.ItemCplResultSucBindingImpl;
import com.app.miaoaiwan.databinding.ItemOngoingPageBindingImpl;
import com.app.miaoaiwan.databinding.ItemOngoingRewardBindingImpl;
import com.app.miaoaiwan.databinding.ItemOngoingRuleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper contract, so each override here answers one kind of lookup
 * that data-binding utilities delegate to a mapper. Adding a layout means touching four places in
 * step: a LAYOUT_ constant, a put in the static block, a switch case in getDataBinder and a tag
 * entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants run densely from 1 to 28 and deliberately start at 1. SparseIntArray.get
   * returns 0 for a missing key, so 0 must stay free to mean "layout not handled here".
   */
  private static final int LAYOUT_ACTIVITYCPL = 1;

  private static final int LAYOUT_CPLOLDUSER = 2;

  private static final int LAYOUT_CPLOLDUSERL = 3;

  private static final int LAYOUT_CPLREWARDRANK = 4;

  private static final int LAYOUT_CPLREWARDRECHARGE = 5;

  private static final int LAYOUT_CPLREWARDTASK = 6;

  private static final int LAYOUT_CPLREWARDTASKS = 7;

  private static final int LAYOUT_CPLSYNC = 8;

  private static final int LAYOUT_CPLTAG = 9;

  private static final int LAYOUT_DIALOGPERMISSION = 10;

  private static final int LAYOUT_DIALOGVERIFY = 11;

  private static final int LAYOUT_DIALOGVERIFYCHECKING = 12;

  private static final int LAYOUT_DIALOGVERIFYERROR = 13;

  private static final int LAYOUT_DIALOGVERIFYFAIL = 14;

  private static final int LAYOUT_DIALOGVERIFYSUC = 15;

  private static final int LAYOUT_FRAGMENTCPLREWARD = 16;

  private static final int LAYOUT_FRAGMENTNOWGAMELISTCHILD = 17;

  private static final int LAYOUT_FRAGMENTNOWGOINGCHILD = 18;

  private static final int LAYOUT_FRAGMENTNOWGOINGGAME = 19;

  private static final int LAYOUT_ITEMCHANNELTEXT = 20;

  private static final int LAYOUT_ITEMCPLIMAGEHEAD = 21;

  private static final int LAYOUT_ITEMCPLNEXTREWARD = 22;

  private static final int LAYOUT_ITEMCPLRANKDETAIL = 23;

  private static final int LAYOUT_ITEMCPLRESULT2SUC = 24;

  private static final int LAYOUT_ITEMCPLRESULTSUC = 25;

  private static final int LAYOUT_ITEMONGOINGPAGE = 26;

  private static final int LAYOUT_ITEMONGOINGREWARD = 27;

  private static final int LAYOUT_ITEMONGOINGRULE = 28;

  /**
   * Maps an R.layout resource id (key) to one of the local constants above (value). The initial
   * capacity of 28 equals the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Filled once during class initialization, before any getDataBinder call can read the table.
    // Reusing one local constant for two layouts would send both to the same switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cpl, LAYOUT_ACTIVITYCPL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cpl_old_user, LAYOUT_CPLOLDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cpl_old_user_l, LAYOUT_CPLOLDUSERL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cpl_reward_rank, LAYOUT_CPLREWARDRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cpl_reward_recharge, LAYOUT_CPLREWARDRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cpl_reward_task, LAYOUT_CPLREWARDTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cpl_reward_tasks, LAYOUT_CPLREWARDTASKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cpl_sync, LAYOUT_CPLSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cpl_tag, LAYOUT_CPLTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission, LAYOUT_DIALOGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verify, LAYOUT_DIALOGVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verify_checking, LAYOUT_DIALOGVERIFYCHECKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verify_error, LAYOUT_DIALOGVERIFYERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verify_fail, LAYOUT_DIALOGVERIFYFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verify_suc, LAYOUT_DIALOGVERIFYSUC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cpl_reward, LAYOUT_FRAGMENTCPLREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_now_game_list_child, LAYOUT_FRAGMENTNOWGAMELISTCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_now_going_child, LAYOUT_FRAGMENTNOWGOINGCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_now_going_game, LAYOUT_FRAGMENTNOWGOINGGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_channel_text, LAYOUT_ITEMCHANNELTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cpl_image_head, LAYOUT_ITEMCPLIMAGEHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cpl_next_reward, LAYOUT_ITEMCPLNEXTREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cpl_rank_detail, LAYOUT_ITEMCPLRANKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cpl_result2_suc, LAYOUT_ITEMCPLRESULT2SUC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cpl_result_suc, LAYOUT_ITEMCPLRESULTSUC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ongoing_page, LAYOUT_ITEMONGOINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ongoing_reward, LAYOUT_ITEMONGOINGREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ongoing_rule, LAYOUT_ITEMONGOINGRULE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id, for example R.layout.cpl_sync gives 8 (LAYOUT_CPLSYNC). An id
    // never put into the table comes back as 0, fails the check below and falls through to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is only read once the layout is known to this mapper, so views from other layouts
      // are never required to carry one.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag is treated as a hard error rather than answered
      // with null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and builds its binding from the component and
      // view. Any other tag, including a non-String object, fails the equals test and raises
      // IllegalArgumentException naming the layout and the tag received. The default branch is
      // absent, but every value the table can yield has a case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCPL: {
          // The literal is the receiver of equals, so a non-String tag simply compares false
          // instead of failing with a ClassCastException. Example: a cpl_sync view tagged
          // "layout/cpl_sync_0" returns a new CplSyncBindingImpl, while any other tag on it
          // throws.
          if("layout/activity_cpl_0".equals(tag)) {
            return new ActivityCplBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cpl is invalid. Received: " + tag);
        }
        case  LAYOUT_CPLOLDUSER: {
          if("layout/cpl_old_user_0".equals(tag)) {
            return new CplOldUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cpl_old_user is invalid. Received: " + tag);
        }
        case  LAYOUT_CPLOLDUSERL: {
          if("layout/cpl_old_user_l_0".equals(tag)) {
            return new CplOldUserLBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cpl_old_user_l is invalid. Received: " + tag);
        }
        case  LAYOUT_CPLREWARDRANK: {
          if("layout/cpl_reward_rank_0".equals(tag)) {
            return new CplRewardRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cpl_reward_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_CPLREWARDRECHARGE: {
          if("layout/cpl_reward_recharge_0".equals(tag)) {
            return new CplRewardRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cpl_reward_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_CPLREWARDTASK: {
          if("layout/cpl_reward_task_0".equals(tag)) {
            return new CplRewardTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cpl_reward_task is invalid. Received: " + tag);
        }
        case  LAYOUT_CPLREWARDTASKS: {
          if("layout/cpl_reward_tasks_0".equals(tag)) {
            return new CplRewardTasksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cpl_reward_tasks is invalid. Received: " + tag);
        }
        case  LAYOUT_CPLSYNC: {
          if("layout/cpl_sync_0".equals(tag)) {
            return new CplSyncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cpl_sync is invalid. Received: " + tag);
        }
        case  LAYOUT_CPLTAG: {
          if("layout/cpl_tag_0".equals(tag)) {
            return new CplTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cpl_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSION: {
          if("layout/dialog_permission_0".equals(tag)) {
            return new DialogPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVERIFY: {
          if("layout/dialog_verify_0".equals(tag)) {
            return new DialogVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVERIFYCHECKING: {
          if("layout/dialog_verify_checking_0".equals(tag)) {
            return new DialogVerifyCheckingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_verify_checking is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVERIFYERROR: {
          if("layout/dialog_verify_error_0".equals(tag)) {
            return new DialogVerifyErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_verify_error is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVERIFYFAIL: {
          if("layout/dialog_verify_fail_0".equals(tag)) {
            return new DialogVerifyFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_verify_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVERIFYSUC: {
          if("layout/dialog_verify_suc_0".equals(tag)) {
            return new DialogVerifySucBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_verify_suc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCPLREWARD: {
          if("layout/fragment_cpl_reward_0".equals(tag)) {
            return new FragmentCplRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cpl_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOWGAMELISTCHILD: {
          if("layout/fragment_now_game_list_child_0".equals(tag)) {
            return new FragmentNowGameListChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_now_game_list_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOWGOINGCHILD: {
          if("layout/fragment_now_going_child_0".equals(tag)) {
            return new FragmentNowGoingChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_now_going_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOWGOINGGAME: {
          if("layout/fragment_now_going_game_0".equals(tag)) {
            return new FragmentNowGoingGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_now_going_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHANNELTEXT: {
          if("layout/item_channel_text_0".equals(tag)) {
            return new ItemChannelTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_channel_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCPLIMAGEHEAD: {
          if("layout/item_cpl_image_head_0".equals(tag)) {
            return new ItemCplImageHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cpl_image_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCPLNEXTREWARD: {
          if("layout/item_cpl_next_reward_0".equals(tag)) {
            return new ItemCplNextRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cpl_next_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCPLRANKDETAIL: {
          if("layout/item_cpl_rank_detail_0".equals(tag)) {
            return new ItemCplRankDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cpl_rank_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCPLRESULT2SUC: {
          if("layout/item_cpl_result2_suc_0".equals(tag)) {
            return new ItemCplResult2SucBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cpl_result2_suc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCPLRESULTSUC: {
          if("layout/item_cpl_result_suc_0".equals(tag)) {
            return new ItemCplResultSucBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cpl_result_suc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMONGOINGPAGE: {
          if("layout/item_ongoing_page_0".equals(tag)) {
            return new ItemOngoingPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ongoing_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMONGOINGREWARD: {
          if("layout/item_ongoing_reward_0".equals(tag)) {
            return new ItemOngoingRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ongoing_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMONGOINGRULE: {
          if("layout/item_ongoing_rule_0".equals(tag)) {
            return new ItemOngoingRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ongoing_rule is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP; null tells the
    // caller that this mapper has no binding for that layout.
    return null;
  }

  /**
   * Multi-root variant: it never constructs a binding, so every path either throws or returns
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below; a null or empty array returns null before any lookup is
    // made.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view method, so unknown layouts skip the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // The same error as the single-view path: a known layout whose first root has no tag
        // throws instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and for known layouts with a non-null tag alike; no switch
    // follows the tag check.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unrecognized tag both yield 0, so callers see a single "not found" value.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/cpl_tag_0" yields R.layout.cpl_tag. The explicit null test below is needed
    // because unboxing a missing entry would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for any id outside 0..19, and that null is returned to the
    // caller unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the base-adapters mapper from the androidx data-binding library is created
    // on every call; nothing is cached here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Being a nested class, its table is built on first access to sKeys, which happens on the first
   * convertBrIdToString call rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys are the contiguous bindable ids 0..19 and values their property names; the capacity of
     * 20 equals the number of puts.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      // Id 0 is bound to "_all", kept apart from the named properties that follow it.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "adapter2");
      sKeys.put(3, "clickProxy");
      sKeys.put(4, "cplInfo");
      sKeys.put(5, "cplReward");
      sKeys.put(6, "currentReward");
      sKeys.put(7, "image");
      sKeys.put(8, "info");
      sKeys.put(9, "itemDecoration");
      sKeys.put(10, "itemDecoration2");
      sKeys.put(11, "layoutManager");
      sKeys.put(12, "layoutManager2");
      sKeys.put(13, "nextRule");
      sKeys.put(14, "oldUser");
      sKeys.put(15, "rankDetail");
      sKeys.put(16, "rewardRule");
      sKeys.put(17, "syncData");
      sKeys.put(18, "tagInfo");
      sKeys.put(19, "vm");
    }
  }

  /**
   * Also loaded lazily, on the first getLayoutId call with a non-null tag. It holds the inverse of
   * the tag strings checked in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are tag strings of the form "layout/<name>_0" and values are R.layout ids; 28 entries,
     * one per layout in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Each key embeds the same resource name as its R.layout value, so renaming a layout changes
      // both the key here and the literal in the getDataBinder switch.
      sKeys.put("layout/activity_cpl_0", R.layout.activity_cpl);
      sKeys.put("layout/cpl_old_user_0", R.layout.cpl_old_user);
      sKeys.put("layout/cpl_old_user_l_0", R.layout.cpl_old_user_l);
      sKeys.put("layout/cpl_reward_rank_0", R.layout.cpl_reward_rank);
      sKeys.put("layout/cpl_reward_recharge_0", R.layout.cpl_reward_recharge);
      sKeys.put("layout/cpl_reward_task_0", R.layout.cpl_reward_task);
      sKeys.put("layout/cpl_reward_tasks_0", R.layout.cpl_reward_tasks);
      sKeys.put("layout/cpl_sync_0", R.layout.cpl_sync);
      sKeys.put("layout/cpl_tag_0", R.layout.cpl_tag);
      sKeys.put("layout/dialog_permission_0", R.layout.dialog_permission);
      sKeys.put("layout/dialog_verify_0", R.layout.dialog_verify);
      sKeys.put("layout/dialog_verify_checking_0", R.layout.dialog_verify_checking);
      sKeys.put("layout/dialog_verify_error_0", R.layout.dialog_verify_error);
      sKeys.put("layout/dialog_verify_fail_0", R.layout.dialog_verify_fail);
      sKeys.put("layout/dialog_verify_suc_0", R.layout.dialog_verify_suc);
      sKeys.put("layout/fragment_cpl_reward_0", R.layout.fragment_cpl_reward);
      sKeys.put("layout/fragment_now_game_list_child_0", R.layout.fragment_now_game_list_child);
      sKeys.put("layout/fragment_now_going_child_0", R.layout.fragment_now_going_child);
      sKeys.put("layout/fragment_now_going_game_0", R.layout.fragment_now_going_game);
      sKeys.put("layout/item_channel_text_0", R.layout.item_channel_text);
      sKeys.put("layout/item_cpl_image_head_0", R.layout.item_cpl_image_head);
      sKeys.put("layout/item_cpl_next_reward_0", R.layout.item_cpl_next_reward);
      sKeys.put("layout/item_cpl_rank_detail_0", R.layout.item_cpl_rank_detail);
      sKeys.put("layout/item_cpl_result2_suc_0", R.layout.item_cpl_result2_suc);
      sKeys.put("layout/item_cpl_result_suc_0", R.layout.item_cpl_result_suc);
      sKeys.put("layout/item_ongoing_page_0", R.layout.item_ongoing_page);
      sKeys.put("layout/item_ongoing_reward_0", R.layout.item_ongoing_reward);
      sKeys.put("layout/item_ongoing_rule_0", R.layout.item_ongoing_rule);
    }
  }
}
