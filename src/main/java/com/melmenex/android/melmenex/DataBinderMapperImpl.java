/*
 * Maps the three preboarding slide layouts to their AndroidX data binding classes. A layout
 * resource id first becomes a local index 1 to 3 through a static table. getDataBinder then checks
 * the root view's tag against that layout's expected string before building the binding, and
 * getLayoutId maps the same tag strings back to resource ids. Ids or tags outside the table yield
 * null or 0.
 */
package com.melmenex.android.melmenex;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmenex.android.melmenex.databinding.PreboardingSlide0BindingImpl;
import com.melmenex.android.melmenex.databinding.PreboardingSlide1BindingImpl;
import com.melmenex.android.melmenex.databinding.PreboardingSlide2BindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a layout resource id to the local index that the switch in getDataBinder uses; its
   * capacity of 3 matches the three entries put in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melmenex.android.melmenex.R.layout.preboarding_slide_0, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melmenex.android.melmenex.R.layout.preboarding_slide_1, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melmenex.android.melmenex.R.layout.preboarding_slide_2, 3);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a fresh one-element list on each call, holding only the data binding library's
    // base-adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so an id not put in the static block fails
    // the > 0 test and returns null; preboarding_slide_1, for example, maps to 2 and reaches case
    // 2.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the literal, so any tag that is not exactly this String, including
          // one of another type, falls through to the IllegalArgumentException.
          if ("layout/preboarding_slide_0_0".equals(tag)) {
            return new PreboardingSlide0BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preboarding_slide_0 is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/preboarding_slide_1_0".equals(tag)) {
            return new PreboardingSlide1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preboarding_slide_1 is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/preboarding_slide_2_0".equals(tag)) {
            return new PreboardingSlide2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preboarding_slide_2 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before the lookup, so views[0] below is always in range.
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

  @Override
  public int getLayoutId(String tag) {
    // Maps a root tag back to its layout, the inverse of the tags checked in getDataBinder.
    if (tag == null) {
      // This check must come before the switch, because switching on a null String throws
      // NullPointerException; 0 matches the result for an unknown tag.
      return 0;
    }
    switch (tag) {
      case "layout/preboarding_slide_0_0":
        return com.melmenex.android.melmenex.R.layout.preboarding_slide_0;
      case "layout/preboarding_slide_1_0":
        return com.melmenex.android.melmenex.R.layout.preboarding_slide_1;
      case "layout/preboarding_slide_2_0":
        return com.melmenex.android.melmenex.R.layout.preboarding_slide_2;
      default:
        return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The slides bind no variables, so the only BR id is 0, "_all".
    return localId == 0 ? "_all" : null;
  }
}
