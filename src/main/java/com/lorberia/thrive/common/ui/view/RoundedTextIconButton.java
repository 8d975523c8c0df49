/*
 * Compound button that inflates a layout holding a label, an icon and a container, then styles
 * those children from XML attributes. Each constructor calls init first, so the child fields are
 * set before attrs reads the styleable values. The one-argument constructor never calls attrs, so
 * the inflated layout keeps its own defaults. Background, tint and padding are applied to the
 * inner container rather than to this LinearLayout, and the public setters act on that container
 * too.
 */
package com.lorberia.thrive.common.ui.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.lorberia.thrive.R;

public class RoundedTextIconButton extends LinearLayout {

	private TextView buttonLabelTV;
	private ImageView buttonIconIV;
	private LinearLayout buttonContainer;

	public RoundedTextIconButton(Context context) {

		super(context);
		init(context);
	}

	public RoundedTextIconButton(Context context, AttributeSet attrs) {

		super(context, attrs);
		init(context);
		attrs(context, attrs);
	}

	public RoundedTextIconButton(Context context, AttributeSet attrs, int defStyleAttr) {

		super(context, attrs, defStyleAttr);
		init(context);
		attrs(context, attrs);
	}

	/**
	 * Inflating with this view as root attaches the layout's children here, which is what lets
	 * findViewById resolve them; every setter relies on these fields being set.
	 */
	private void init(Context context) {

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.view_rounded_text_icon_button, this);
		buttonLabelTV = findViewById(R.id.tv_label);
		buttonIconIV = findViewById(R.id.icon);
		buttonContainer = findViewById(R.id.container);
	}

	private void attrs(Context context, AttributeSet attrs) {

		// Every attribute is read before recycle, because a TypedArray must not be read after it
		// is recycled.
		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.RoundedIconButton);

		String buttonLabel = arr.getString(R.styleable.RoundedIconButton_button_label);
		int buttonIcon = arr.getResourceId(R.styleable.RoundedIconButton_button_icon, 0);
		int gravity = arr.getInt(R.styleable.RoundedIconButton_gravity, Gravity.CENTER);
		int buttonBackground = arr.getResourceId(R.styleable.RoundedIconButton_button_background, R.drawable.background_rounded_button);
		int buttonBackgroundTint = arr.getColor(R.styleable.RoundedIconButton_button_tint, getResources().getColor(R.color.background_white));
		int font = arr.getResourceId(R.styleable.RoundedIconButton_font, R.font.montserratbold);
		int textColor = arr.getColor(R.styleable.RoundedIconButton_textColor, getResources().getColor(R.color.text600));

		// A value of -1 means no padding was given. Any given dimension, including zero, is
		// converted to pixels as a float, truncated by the cast and applied to all four sides.
		int textPadding = (int) arr.getDimension(R.styleable.RoundedIconButton_paddingText, -1);
		int containerPadding = (int) arr.getDimension(R.styleable.RoundedIconButton_padding, -1);

		arr.recycle();

		buttonLabelTV = findViewById(R.id.tv_label);
		buttonIconIV = findViewById(R.id.icon);
		buttonLabelTV.setText(buttonLabel);
		buttonLabelTV.setTextColor(textColor);
		buttonContainer = findViewById(R.id.container);
		buttonContainer.setGravity(gravity);
		// A resource id of 0 means no icon attribute was set, so the icon keeps the visibility
		// defined in the layout.
		if (buttonIcon != 0) {
			buttonIconIV.setVisibility(VISIBLE);
			buttonIconIV.setImageResource(buttonIcon);
		}
		// The drawable is replaced first so that the tint below applies to the chosen background.
		setBackground(buttonBackground);
		// White is the default tint, meaning no tint was set
		if (buttonBackgroundTint != getResources().getColor(R.color.background_white)) {
			setBackgroundTint(buttonBackgroundTint);
		} else {
			resetBackgroundTint();
		}
		Typeface typeface = ResourcesCompat.getFont(context, font);
		buttonLabelTV.setTypeface(typeface);

		if (textPadding != -1) {
			setPaddingText(textPadding, textPadding, textPadding, textPadding);
		}

		if (containerPadding != -1) {
			setPaddingContainer(containerPadding, containerPadding, containerPadding, containerPadding);
		}

	}

	public String getButtonLabel() {
		return buttonLabelTV.getText().toString();
	}

	public void setButtonLabel(String label) {
		buttonLabelTV.setText(label);
	}

	/**
	 * Passing 0 hides the icon, and any other id shows it; the image resource is set in both
	 * cases.
	 */
	public void setButtonIcon(int iconResource) {

		if (iconResource == 0) {
			buttonIconIV.setVisibility(GONE);
		} else {
			buttonIconIV.setVisibility(VISIBLE);
		}

		buttonIconIV.setImageResource(iconResource);
	}

	public void setBackgroundCol(int backgroundColor) {
		// This casts the container's current background to GradientDrawable and throws if it is
		// another type. The argument is a color resource id, which is resolved here.
		GradientDrawable shape = (GradientDrawable) buttonContainer.getBackground();
		shape.setColor(getResources().getColor(backgroundColor));
	}

	/**
	 * Unlike setBackgroundCol, this takes a resolved color int and wraps it in a single-color
	 * list, so every state uses the same tint.
	 */
	public void setBackgroundTint(int color) {
		ViewCompat.setBackgroundTintList(buttonContainer, ColorStateList.valueOf(color));
	}

	public void resetBackgroundTint() {
		ViewCompat.setBackgroundTintList(buttonContainer, null);
	}

	/**
	 * Overrides the View method so that it tints the container's background drawable instead of
	 * replacing this layout's background.
	 */
	@Override
	public void setBackgroundColor(int backgroundTint) {
		buttonContainer.setBackgroundTintList(ColorStateList.valueOf(backgroundTint));
	}

	private void setBackground(int background) {
		buttonContainer.setBackground(getContext().getDrawable(background));
	}

	/**
	 * Forwards the arguments to setPadding in left, top, right, bottom order.
	 */
	private void setPaddingText(int horizontal, int vertical, int start, int end) {
		buttonLabelTV.setPadding(horizontal, vertical, start, end);
	}

	private void setPaddingContainer(int horizontal, int vertical, int start, int end) {
		buttonContainer.setPadding(horizontal, vertical, start, end);
	}

	/**
	 * Sets the fill of the container's gradient background to the text50 color resource.
	 */
	private void animateCompletionView() {
		GradientDrawable background = (GradientDrawable) buttonContainer.getBackground();
		ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), R.color.background_green);
		background.setColor(getResources().getColor(R.color.text50));
	}
}
