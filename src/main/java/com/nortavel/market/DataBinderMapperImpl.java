/*
 * Connects this module's data binding layouts to their generated binding classes.
 * INTERNAL_LAYOUT_ID_LOOKUP turns a layout resource id into a local index from 1 to 19.
 * getDataBinder switches on that index, checks that the root view's tag equals "layout/<name>_0",
 * and only then builds the matching binding. getLayoutId goes the other way, from a tag string to
 * a resource id through InnerLayoutIdLookup, and convertBrIdToString maps BR ids back to variable
 * names. collectDependencies returns the data binding library's base adapters mapper as this
 * mapper's one dependency.
 */
package com.nortavel.market;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.nortavel.market.databinding.ActivityAboutBindingImpl;
import com.nortavel.market.databinding.ActivityCityBindingImpl;
import com.nortavel.market.databinding.ActivityExchangeRecordBindingImpl;
import com.nortavel.market.databinding.ActivityExchangeRecordDetailBindingImpl;
import com.nortavel.market.databinding.ActivityFeedbackBindingImpl;
import com.nortavel.market.databinding.ActivityGiftDetailBindingImpl;
import com.nortavel.market.databinding.ActivityHomeClassifyListBindingImpl;
import com.nortavel.market.databinding.ActivityLoginBindingImpl;
import com.nortavel.market.databinding.ActivityMessageBindingImpl;
import com.nortavel.market.databinding.ActivitySearchBindingImpl;
import com.nortavel.market.databinding.ActivitySettingBindingImpl;
import com.nortavel.market.databinding.FragmentAccountMyBindingImpl;
import com.nortavel.market.databinding.FragmentClassifyItemBindingImpl;
import com.nortavel.market.databinding.FragmentCreedDetailBindingImpl;
import com.nortavel.market.databinding.FragmentDatiBindingImpl;
import com.nortavel.market.databinding.FragmentDatiResultBindingImpl;
import com.nortavel.market.databinding.FragmentMineBindingImpl;
import com.nortavel.market.databinding.FragmentRegisterBindingImpl;
import com.nortavel.market.databinding.FragmentResetPasswordBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key. A result of 0
   * therefore means the layout is not one of this module's layouts.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYCITY = 2;

  private static final int LAYOUT_ACTIVITYEXCHANGERECORD = 3;

  private static final int LAYOUT_ACTIVITYEXCHANGERECORDDETAIL = 4;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 5;

  private static final int LAYOUT_ACTIVITYGIFTDETAIL = 6;

  private static final int LAYOUT_ACTIVITYHOMECLASSIFYLIST = 7;

  private static final int LAYOUT_ACTIVITYLOGIN = 8;

  private static final int LAYOUT_ACTIVITYMESSAGE = 9;

  private static final int LAYOUT_ACTIVITYSEARCH = 10;

  private static final int LAYOUT_ACTIVITYSETTING = 11;

  private static final int LAYOUT_FRAGMENTACCOUNTMY = 12;

  private static final int LAYOUT_FRAGMENTCLASSIFYITEM = 13;

  private static final int LAYOUT_FRAGMENTCREEDDETAIL = 14;

  private static final int LAYOUT_FRAGMENTDATI = 15;

  private static final int LAYOUT_FRAGMENTDATIRESULT = 16;

  private static final int LAYOUT_FRAGMENTMINE = 17;

  private static final int LAYOUT_FRAGMENTREGISTER = 18;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 19;

  /**
   * Sized for the 19 layouts registered below. Adding a layout needs a new constant, an entry
   * here, a switch case in getDataBinder and a tag entry in InnerLayoutIdLookup, all using the
   * same names.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_city, LAYOUT_ACTIVITYCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exchange_record, LAYOUT_ACTIVITYEXCHANGERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exchange_record_detail, LAYOUT_ACTIVITYEXCHANGERECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_detail, LAYOUT_ACTIVITYGIFTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_classify_list, LAYOUT_ACTIVITYHOMECLASSIFYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_my, LAYOUT_FRAGMENTACCOUNTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_classify_item, LAYOUT_FRAGMENTCLASSIFYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_creed_detail, LAYOUT_FRAGMENTCREEDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dati, LAYOUT_FRAGMENTDATI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dati_result, LAYOUT_FRAGMENTDATIRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id this table does not know gives 0 and falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every known layout's root view must carry a tag, and a missing tag is an error rather than
      // a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // The tag is compared with String.equals against the literal. A tag that is not a
          // String, or that names another layout, fails the check and throws
          // IllegalArgumentException, with the tag included in the message.
          if("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCITY: {
          if("layout/activity_city_0".equals(tag)) {
            return new ActivityCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCHANGERECORD: {
          if("layout/activity_exchange_record_0".equals(tag)) {
            return new ActivityExchangeRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exchange_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCHANGERECORDDETAIL: {
          if("layout/activity_exchange_record_detail_0".equals(tag)) {
            return new ActivityExchangeRecordDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exchange_record_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGIFTDETAIL: {
          if("layout/activity_gift_detail_0".equals(tag)) {
            return new ActivityGiftDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gift_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMECLASSIFYLIST: {
          if("layout/activity_home_classify_list_0".equals(tag)) {
            return new ActivityHomeClassifyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_classify_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGE: {
          if("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTMY: {
          if("layout/fragment_account_my_0".equals(tag)) {
            return new FragmentAccountMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSIFYITEM: {
          if("layout/fragment_classify_item_0".equals(tag)) {
            return new FragmentClassifyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_classify_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREEDDETAIL: {
          if("layout/fragment_creed_detail_0".equals(tag)) {
            return new FragmentCreedDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_creed_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATI: {
          if("layout/fragment_dati_0".equals(tag)) {
            return new FragmentDatiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dati is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATIRESULT: {
          if("layout/fragment_dati_result_0".equals(tag)) {
            return new FragmentDatiResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dati_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETPASSWORD: {
          if("layout/fragment_reset_password_0".equals(tag)) {
            return new FragmentResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because each known case
    // either returns a binding or throws.
    return null;
  }

  /**
   * A null or empty array gives null. For a known layout, the first view must have a tag or a
   * RuntimeException is thrown. No case here builds a binding, so every path that does not throw
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root tag string to its layout resource id. For example, "layout/activity_login_0" gives
   * R.layout.activity_login. A null or unknown tag gives 0, and the boxed Integer is unboxed only
   * when it is present.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR id, for example 2 gives "viewModel", which matches
   * BR.viewModel. SparseArray.get returns null for an id that is not registered.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding one instance of the library's base adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested static class, it is initialized only when convertBrIdToString first reads sKeys.
   * Its ids and names mirror the constants in BR, so both must change together.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "presenter");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * The reverse of the tag check in getDataBinder. Each key must match the string literal in the
   * switch case for the same layout, or getLayoutId and getDataBinder will disagree about that
   * layout. It is initialized only on getLayoutId's first lookup.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_city_0", R.layout.activity_city);
      sKeys.put("layout/activity_exchange_record_0", R.layout.activity_exchange_record);
      sKeys.put("layout/activity_exchange_record_detail_0", R.layout.activity_exchange_record_detail);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_gift_detail_0", R.layout.activity_gift_detail);
      sKeys.put("layout/activity_home_classify_list_0", R.layout.activity_home_classify_list);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_message_0", R.layout.activity_message);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/fragment_account_my_0", R.layout.fragment_account_my);
      sKeys.put("layout/fragment_classify_item_0", R.layout.fragment_classify_item);
      sKeys.put("layout/fragment_creed_detail_0", R.layout.fragment_creed_detail);
      sKeys.put("layout/fragment_dati_0", R.layout.fragment_dati);
      sKeys.put("layout/fragment_dati_result_0", R.layout.fragment_dati_result);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_register_0", R.layout.fragment_register);
      sKeys.put("layout/fragment_reset_password_0", R.layout.fragment_reset_password);
    }
  }
}
