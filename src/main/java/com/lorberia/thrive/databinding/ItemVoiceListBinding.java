/*
 * Gives typed access to the item_voice_list layout, with a ConstraintLayout root and three child
 * views. The inflate methods create the tree and then call bind. bind finds artist_image,
 * item_voice_card and tv_voice_title in that order, throwing a NullPointerException that names the
 * first one missing. Only a fully found set reaches the private constructor.
 */
package com.lorberia.thrive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberia.thrive.R;

public final class ItemVoiceListBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView artistImage;

  @NonNull
  public final RelativeLayout itemVoiceCard;

  @NonNull
  public final TextView tvVoiceTitle;

  /**
   * Only bind calls this, so all three view fields are non-null on every instance.
   */
  private ItemVoiceListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView artistImage,
      @NonNull RelativeLayout itemVoiceCard, @NonNull TextView tvVoiceTitle) {
    this.rootView = rootView;
    this.artistImage = artistImage;
    this.itemVoiceCard = itemVoiceCard;
    this.tvVoiceTitle = tvVoiceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_voice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup; with artist_image present and item_voice_card absent, the
    // block is left with id equal to item_voice_card.
    missingId: {
      id = R.id.artist_image;
      ImageView artistImage = ViewBindings.findChildViewById(rootView, id);
      if (artistImage == null) {
        break missingId;
      }

      id = R.id.item_voice_card;
      RelativeLayout itemVoiceCard = ViewBindings.findChildViewById(rootView, id);
      if (itemVoiceCard == null) {
        break missingId;
      }

      id = R.id.tv_voice_title;
      TextView tvVoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTitle == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout.
      return new ItemVoiceListBinding((ConstraintLayout) rootView, artistImage, itemVoiceCard,
          tvVoiceTitle);
    }
    // Uses the resource name of the failing id so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
