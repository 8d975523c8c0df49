/*
 * Binds the subscription screen's layout, exposing nineteen children as final typed fields: a
 * close button, a subscribe button, three cards, a page indicator, a guideline, two linear
 * layouts, a toolbar, eight text views and a ViewPager2. Both inflate overloads build the view
 * tree and hand it to bind. bind looks up every child in a fixed order and returns only when all
 * are present; otherwise it throws, naming the first missing id. No field aliases the root, so the
 * root is reachable only through getRoot.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lorberia.thrive.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ActivitySubscriptionBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout only when constructing,
   * after all lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnTryAndSubscribe;

  @NonNull
  public final MaterialCardView cvAnnual;

  @NonNull
  public final MaterialCardView cvBestValue;

  @NonNull
  public final MaterialCardView cvMonthly;

  @NonNull
  public final DotsIndicator dotsIndicator;

  /**
   * The Guideline is looked up like any other child, so removing it from the layout makes bind
   * throw, even though it only positions other views.
   */
  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final LinearLayout llSubscriptionCardContainer;

  /**
   * Declared as LinearLayout, so the layout element with this id must be a LinearLayout. Otherwise
   * the generic result of the lookup fails its assignment with ClassCastException.
   */
  @NonNull
  public final LinearLayout pbPurchase;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAnnualMembership;

  @NonNull
  public final TextView tvAnnualMonthlyPrice;

  @NonNull
  public final TextView tvAnnualPrice;

  @NonNull
  public final TextView tvBottomText;

  @NonNull
  public final TextView tvCancelAnytime;

  @NonNull
  public final TextView tvMonthlyMembership;

  @NonNull
  public final TextView tvMonthlyPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so instances come only from bind. It stores the references without checks, relying on
   * bind having already rejected nulls.
   */
  private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull MaterialButton btnTryAndSubscribe,
      @NonNull MaterialCardView cvAnnual, @NonNull MaterialCardView cvBestValue,
      @NonNull MaterialCardView cvMonthly, @NonNull DotsIndicator dotsIndicator,
      @NonNull Guideline guideCenter, @NonNull LinearLayout llSubscriptionCardContainer,
      @NonNull LinearLayout pbPurchase, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvAnnualMembership, @NonNull TextView tvAnnualMonthlyPrice,
      @NonNull TextView tvAnnualPrice, @NonNull TextView tvBottomText,
      @NonNull TextView tvCancelAnytime, @NonNull TextView tvMonthlyMembership,
      @NonNull TextView tvMonthlyPrice, @NonNull TextView tvTitle, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnTryAndSubscribe = btnTryAndSubscribe;
    this.cvAnnual = cvAnnual;
    this.cvBestValue = cvBestValue;
    this.cvMonthly = cvMonthly;
    this.dotsIndicator = dotsIndicator;
    this.guideCenter = guideCenter;
    this.llSubscriptionCardContainer = llSubscriptionCardContainer;
    this.pbPurchase = pbPurchase;
    this.toolbar = toolbar;
    this.tvAnnualMembership = tvAnnualMembership;
    this.tvAnnualMonthlyPrice = tvAnnualMonthlyPrice;
    this.tvAnnualPrice = tvAnnualPrice;
    this.tvBottomText = tvBottomText;
    this.tvCancelAnytime = tvCancelAnytime;
    this.tvMonthlyMembership = tvMonthlyMembership;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params. Attachment, if requested, happens on
    // the next lines before bind.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in field order, and id is overwritten before each one. When a break fires, id
    // holds exactly the id that was not found, and every later lookup is skipped.
    missingId: {
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, so views nested inside the cards or containers are still found.
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_try_and_subscribe;
      MaterialButton btnTryAndSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAndSubscribe == null) {
        break missingId;
      }

      id = R.id.cv_annual;
      MaterialCardView cvAnnual = ViewBindings.findChildViewById(rootView, id);
      if (cvAnnual == null) {
        break missingId;
      }

      id = R.id.cv_best_value;
      MaterialCardView cvBestValue = ViewBindings.findChildViewById(rootView, id);
      if (cvBestValue == null) {
        break missingId;
      }

      id = R.id.cv_monthly;
      MaterialCardView cvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (cvMonthly == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.guide_center;
      Guideline guideCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.ll_subscription_card_container;
      LinearLayout llSubscriptionCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSubscriptionCardContainer == null) {
        break missingId;
      }

      id = R.id.pb_purchase;
      LinearLayout pbPurchase = ViewBindings.findChildViewById(rootView, id);
      if (pbPurchase == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_annual_membership;
      TextView tvAnnualMembership = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualMembership == null) {
        break missingId;
      }

      id = R.id.tv_annual_monthly_price;
      TextView tvAnnualMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.tv_annual_price;
      TextView tvAnnualPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualPrice == null) {
        break missingId;
      }

      id = R.id.tv_bottom_text;
      TextView tvBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.tv_cancel_anytime;
      TextView tvCancelAnytime = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAnytime == null) {
        break missingId;
      }

      id = R.id.tv_monthly_membership;
      TextView tvMonthlyMembership = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyMembership == null) {
        break missingId;
      }

      id = R.id.tv_monthly_price;
      TextView tvMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast happens only here, after all nineteen lookups. A root of another type passes
      // every lookup and then fails with ClassCastException.
      return new ActivitySubscriptionBinding((ConstraintLayout) rootView, btnClose,
          btnTryAndSubscribe, cvAnnual, cvBestValue, cvMonthly, dotsIndicator, guideCenter,
          llSubscriptionCardContainer, pbPurchase, toolbar, tvAnnualMembership, tvAnnualMonthlyPrice,
          tvAnnualPrice, tvBottomText, tvCancelAnytime, tvMonthlyMembership, tvMonthlyPrice, tvTitle,
          viewpager);
    }
    // Example: if tv_title is absent but every earlier view exists, id still holds R.id.tv_title
    // here and the message ends with its resource name. viewpager is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
