/*
 * One binding class serves several layouts. Its three Object fields hold different view or
 * nested-binding types depending on which constructor ran, and classId (0 to 4) records that
 * choice. bind builds form 0 with a nested ViewUserCardBinding, bindCard builds form 3 from a
 * CardView root, and bindRecordBody builds form 4 from two nested bindings. Forms 1 and 2 can only
 * be reached through their constructors. Callers must read classId before casting any field.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ListItemTeamMemberBinding implements ViewBinding {
  // Selects which layout this binding wraps; the field types below depend on it
  public final int classId;

  /**
   * Typed as Object because the root is a ConstraintLayout in forms 0, 1, 2 and 4 but a CardView
   * in form 3.
   */
  @NonNull
  public final Object rootView;

  /**
   * Holds a ViewUserCardBinding (0), a RecyclerView (1), a TextView (2), a CardView (3) or a
   * ViewTagShowBodyBinding (4).
   */
  @NonNull
  public final Object lytTeamMember;

  /**
   * Holds a View (0 and 2), a TextView (1 and 3) or a ListItemProjectCardBinding (4).
   */
  @NonNull
  public final Object vwDivider;

  public ListItemTeamMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewUserCardBinding lytTeamMember, @NonNull View vwDivider) {
    classId = 0;
    this.rootView = rootView;
    this.lytTeamMember = lytTeamMember;
    this.vwDivider = vwDivider;
  }

  public ListItemTeamMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView lytTeamMember, @NonNull TextView vwDivider) {
    classId = 1;
    this.rootView = rootView;
    this.lytTeamMember = lytTeamMember;
    this.vwDivider = vwDivider;
  }

  public ListItemTeamMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lytTeamMember, @NonNull View vwDivider) {
    classId = 2;
    this.rootView = rootView;
    this.lytTeamMember = lytTeamMember;
    this.vwDivider = vwDivider;
  }

  public ListItemTeamMemberBinding(@NonNull CardView rootView, @NonNull CardView lytTeamMember,
      @NonNull TextView vwDivider) {
    classId = 3;
    this.rootView = rootView;
    this.lytTeamMember = lytTeamMember;
    this.vwDivider = vwDivider;
  }

  public ListItemTeamMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewTagShowBodyBinding lytTeamMember, @NonNull ListItemProjectCardBinding vwDivider) {
    classId = 4;
    this.rootView = rootView;
    this.lytTeamMember = lytTeamMember;
    this.vwDivider = vwDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Form 3 is the only one with a CardView root; every other classId goes through the
    // ConstraintLayout cast in getLayoutRoot.
    switch (classId) {
      case 3:
        return (CardView) rootView;
      default:
        return getLayoutRoot();
    }
  }

  @NonNull
  public ConstraintLayout getLayoutRoot() {
    return (ConstraintLayout) rootView;
  }

  @NonNull
  public static ListItemTeamMemberBinding bindCard(@NonNull View rootView) {
    // The card is passed as both rootView and lytTeamMember, so in a classId 3 binding those two
    // fields refer to the same view.
    CardView card = (CardView) rootView;
    // If tvContent is missing, this throws with that resource name instead of building the
    // binding.
    TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tvContent);
    if (tvContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvContent);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ListItemTeamMemberBinding(card, card, tvContent);
  }

  /**
   * Binds list_item_team_member as classId 0.
   */
  @NonNull
  public static ListItemTeamMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lytTeamMember;
      // The child view is found first and only then bound with ViewUserCardBinding.bind. A missing
      // include therefore throws with the lytTeamMember name, while a failure inside the include
      // comes from the nested bind.
      View lytTeamMember = ViewBindings.findChildViewById(rootView, id);
      if (lytTeamMember == null) {
        break missingId;
      }
      ViewUserCardBinding binding_lytTeamMember = ViewUserCardBinding.bind(lytTeamMember);

      id = R.id.vwDivider;
      View vwDivider = ViewBindings.findChildViewById(rootView, id);
      if (vwDivider == null) {
        break missingId;
      }

      return new ListItemTeamMemberBinding((ConstraintLayout) rootView, binding_lytTeamMember,
          vwDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Binds the record show body (view_record_show_body) as classId 4: the details land in
   * lytTeamMember and the remixes, resources and comments section in vwDivider.
   */
  @NonNull
  public static ListItemTeamMemberBinding bindRecordBody(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vwDetails;
      // vwDetails must be found before ViewTagShowBodyBinding.bindRecordDetails runs. Any
      // exception from that nested call propagates before vwResources is looked up.
      View vwDetails = ViewBindings.findChildViewById(rootView, id);
      if (vwDetails == null) {
        break missingId;
      }
      ViewTagShowBodyBinding binding_vwDetails = ViewTagShowBodyBinding.bindRecordDetails(vwDetails);

      id = R.id.vwResources;
      View vwResources = ViewBindings.findChildViewById(rootView, id);
      if (vwResources == null) {
        break missingId;
      }
      // The vwResources view is wrapped with ListItemProjectCardBinding.bind, and the result is
      // stored in the vwDivider field.
      ListItemProjectCardBinding binding_vwResources = ListItemProjectCardBinding.bind(vwResources);

      return new ListItemTeamMemberBinding((ConstraintLayout) rootView, binding_vwDetails,
          binding_vwResources);
    }
    // id still holds whichever of R.id.vwDetails or R.id.vwResources was missing when break ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
