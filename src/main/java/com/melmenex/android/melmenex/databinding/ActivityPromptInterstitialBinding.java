package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

/**
 * Final view references for the prompt interstitial screen; every constructor argument is kept.
 */
public final class ActivityPromptInterstitialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContributeAndCommunity;

  @NonNull
  public final ImageView imgCheckmark;

  @NonNull
  public final ImageView imgInterest;

  @NonNull
  public final RecyclerView rvInterests;

  @NonNull
  public final View vwBackground;

  /**
   * A ViewPager2, which takes a RecyclerView.Adapter rather than the PagerAdapter used by the
   * older ViewPager.
   */
  @NonNull
  public final ViewPager2 vwpgPrompt;

  /**
   * imgCheckmark and imgInterest are both ImageView, so the compiler cannot check their order.
   */
  public ActivityPromptInterstitialBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContributeAndCommunity, @NonNull ImageView imgCheckmark,
      @NonNull ImageView imgInterest, @NonNull RecyclerView rvInterests, @NonNull View vwBackground,
      @NonNull ViewPager2 vwpgPrompt) {
    this.rootView = rootView;
    this.btnContributeAndCommunity = btnContributeAndCommunity;
    this.imgCheckmark = imgCheckmark;
    this.imgInterest = imgInterest;
    this.rvInterests = rvInterests;
    this.vwBackground = vwBackground;
    this.vwpgPrompt = vwpgPrompt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
