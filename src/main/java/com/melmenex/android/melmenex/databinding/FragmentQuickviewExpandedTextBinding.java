/*
 * Builds a typed holder for the expanded text quick-view layout by inflating it and looking up its
 * child views by id. `inflate` creates the view tree and optionally attaches it to a parent. The
 * labeled block then resolves six required children in a fixed order and hands them to the
 * constructor. The constructor keeps the scroll view, the title text and the body text as fields.
 * Any child that is not found stops construction with an exception that names its resource id.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class FragmentQuickviewExpandedTextBinding implements ViewBinding {
  /**
   * The inflated layout root itself, cast to ConstraintLayout; `getRoot` returns it, and the other
   * fields are descendants of it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScrollView lytScroll;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  /**
   * `lytContent`, `vwGradientBottom` and `vwGradientTop` are accepted but not stored. They must
   * still be present in the layout, because `inflate` looks them up and throws if any is absent.
   */
  public FragmentQuickviewExpandedTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lytContent, @NonNull ScrollView lytScroll,
      @NonNull TextView tvBody, @NonNull TextView tvTitle, @NonNull View vwGradientBottom,
      @NonNull View vwGradientTop) {
    this.rootView = rootView;
    this.lytScroll = lytScroll;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickviewExpandedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` while `attachToParent` is false lets the inflater build layout params
    // suited to that parent without adding the view. `root` therefore stays the layout's own root,
    // not the parent, and the optional `addView` afterwards is what attaches it.
    View root = inflater.inflate(R.layout.fragment_quickview_expanded_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Remembers the id of the first required view that is missing.
    int id;
    // Each step stores the id it is about to look up before searching. A failed search breaks out
    // of the block, so `id` names the missing view. For example, if `tvBody` is absent,
    // `lytContent` and `lytScroll` were found, `id` equals `R.id.tvBody`, and control jumps
    // straight to the throw.
    missingId: {
      id = R.id.lytContent;
      ConstraintLayout lytContent = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (lytContent == null) {
        break missingId;
      }

      id = R.id.lytScroll;
      ScrollView lytScroll = (ScrollView) ViewBindings.findChildViewById(root, id);
      if (lytScroll == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vwGradientBottom;
      View vwGradientBottom = ViewBindings.findChildViewById(root, id);
      if (vwGradientBottom == null) {
        break missingId;
      }

      id = R.id.vwGradientTop;
      View vwGradientTop = ViewBindings.findChildViewById(root, id);
      if (vwGradientTop == null) {
        break missingId;
      }

      return new FragmentQuickviewExpandedTextBinding((ConstraintLayout) root, lytContent,
          lytScroll, tvBody, tvTitle, vwGradientBottom, vwGradientTop);
    }
    // `getResourceName` turns the numeric id into its full resource name for the message. This
    // line runs only after a `break`, because a successful pass returns inside the block.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
