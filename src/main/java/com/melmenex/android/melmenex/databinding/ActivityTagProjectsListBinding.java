/*
 * Binds the activity_tag_projects_list layout to typed references for a screen with tabs, a view
 * pager and a title. inflate builds the tree and hands its root to bind. bind finds the tab
 * layout, toolbar, title text and pager by id in that order and passes them to the constructor.
 * The view found under the tvTitle id travels as tvTagName and ends up in the tvTitle field. A
 * missing child makes bind throw a NullPointerException naming its id.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melmenex.android.melmenex.R;

public final class ActivityTagProjectsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager vwpgTabContent;

  // The tag name title, which the tag projects screen sets.
  @NonNull
  public final TextView tvTitle;

  /**
   * The toolbar is taken but not stored.
   */
  public ActivityTagProjectsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView tvTagName,
      @NonNull ViewPager vwpgTabContent) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.vwpgTabContent = vwpgTabContent;
    // The constructor's tvTagName parameter is stored as tvTitle. Callers therefore reach the
    // layout's tvTitle view under that field name.
    this.tvTitle = tvTagName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagProjectsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagProjectsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tag_projects_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagProjectsListBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first view not found.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The local name differs from the id. A missing view here is reported by its id, tvTitle,
      // not by the name tvTagName.
      id = R.id.tvTitle;
      TextView tvTagName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      id = R.id.vwpgTabContent;
      ViewPager vwpgTabContent = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vwpgTabContent == null) {
        break missingId;
      }

      return new ActivityTagProjectsListBinding(
          (ConstraintLayout) rootView, tabLayout, toolbar, tvTagName, vwpgTabContent);
    }
    // Builds the message from the resource name of the last id tried, in the form package:id/name,
    // and throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
