/*
 * Binds the activity_whatsnew layout to a binding that exposes only its root and a continue
 * button. inflate builds the tree and hands its root to bind. bind requires three groups, three
 * images and seven text views by id, along with the button, and the constructor keeps only the
 * button. The local names in bind differ from the layout ids, but any error message uses the id.
 * The first missing view makes bind throw a NullPointerException naming it.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ActivityWhatsnewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * Takes the groups, images and texts under names that differ from their layout ids, but stores
   * only btnContinue and the root. The rest must still exist, because bind requires each one.
   */
  public ActivityWhatsnewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue,
      @NonNull Group grpPrimary, @NonNull Group grpSecodnary, @NonNull Group grpTertiary,
      @NonNull ImageView imgLogoLockup, @NonNull ImageView imgView1, @NonNull ImageView imgView2,
      @NonNull TextView tvBodyPrimary, @NonNull TextView tvBodySecondary,
      @NonNull TextView tvBodyTertiary, @NonNull TextView tvOutro, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitlePrimary, @NonNull TextView tvTitleSecondary) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatsnewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsnewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false, so any adding happens in the explicit addView. A true
    // attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_whatsnew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatsnewBinding bind(@NonNull View rootView) {
    int id;
    // id is set to the layout id before each search. A break therefore names the view by its id,
    // whatever local variable it was meant for.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // From here on, each local name differs from its id. For example, groupWhatsNew2 is held in
      // grpSecodnary and imgWhatsNew1 in imgLogoLockup.
      id = R.id.groupWhatsNew1;
      Group grpPrimary = (Group) ViewBindings.findChildViewById(rootView, id);
      if (grpPrimary == null) {
        break missingId;
      }

      id = R.id.groupWhatsNew2;
      Group grpSecodnary = (Group) ViewBindings.findChildViewById(rootView, id);
      if (grpSecodnary == null) {
        break missingId;
      }

      id = R.id.groupWhatsNew3;
      Group grpTertiary = (Group) ViewBindings.findChildViewById(rootView, id);
      if (grpTertiary == null) {
        break missingId;
      }

      id = R.id.imgWhatsNew1;
      ImageView imgLogoLockup = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLogoLockup == null) {
        break missingId;
      }

      id = R.id.imgWhatsNew2;
      ImageView imgView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgView1 == null) {
        break missingId;
      }

      id = R.id.imgWhatsNew3;
      ImageView imgView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgView2 == null) {
        break missingId;
      }

      id = R.id.tvLabelWhatsNew;
      TextView tvBodyPrimary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBodyPrimary == null) {
        break missingId;
      }

      id = R.id.tvWhatsNewDescription1;
      TextView tvBodySecondary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBodySecondary == null) {
        break missingId;
      }

      id = R.id.tvWhatsNewDescription2;
      TextView tvBodyTertiary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBodyTertiary == null) {
        break missingId;
      }

      id = R.id.tvWhatsNewDescription3;
      TextView tvOutro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOutro == null) {
        break missingId;
      }

      id = R.id.tvWhatsNewTitle1;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvWhatsNewTitle2;
      TextView tvTitlePrimary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePrimary == null) {
        break missingId;
      }

      id = R.id.tvWhatsNewTitle3;
      TextView tvTitleSecondary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSecondary == null) {
        break missingId;
      }

      return new ActivityWhatsnewBinding(
          (ConstraintLayout) rootView, btnContinue, grpPrimary, grpSecodnary, grpTertiary,
          imgLogoLockup, imgView1, imgView2, tvBodyPrimary, tvBodySecondary, tvBodyTertiary,
          tvOutro, tvSubtitle, tvTitlePrimary, tvTitleSecondary);
    }
    // Reports the layout id, not the local name. For example, if imgWhatsNew2 is missing, the
    // message ends in id/imgWhatsNew2, although the variable it was meant for is imgView1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
