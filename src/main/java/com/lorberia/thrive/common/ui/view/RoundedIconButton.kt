package com.lorberia.thrive.common.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.lorberia.thrive.R
import com.lorberia.thrive.databinding.ViewRoundedIconButtonBinding

/**
 * Compound button with a label and an optional icon inside a rounded container. Like
 * RoundedTextIconButton, styling goes to the inner container, not to this view.
 */
class RoundedIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewRoundedIconButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The children exist only after inflation, so the attributes are applied after it.
        val arr = context.obtainStyledAttributes(attrs, R.styleable.RoundedIconButton)
        val label = arr.getString(R.styleable.RoundedIconButton_button_label)
        val icon = arr.getResourceId(R.styleable.RoundedIconButton_button_icon, 0)
        val gravity = arr.getInt(R.styleable.RoundedIconButton_gravity, Gravity.CENTER)
        val background = arr.getResourceId(
            R.styleable.RoundedIconButton_button_background, R.drawable.background_rounded_button
        )
        val white = ContextCompat.getColor(context, R.color.background_white)
        val tint = arr.getColor(R.styleable.RoundedIconButton_button_tint, white)
        val font = arr.getResourceId(R.styleable.RoundedIconButton_font, R.font.montserratbold)
        val textColor = arr.getColor(
            R.styleable.RoundedIconButton_textColor, ContextCompat.getColor(context, R.color.text600)
        )
        // -1 marks an absent padding attribute, so the layout's own padding stays in place.
        val textPadding = arr.getDimension(R.styleable.RoundedIconButton_paddingText, -1f).toInt()
        val containerPadding = arr.getDimension(R.styleable.RoundedIconButton_padding, -1f).toInt()
        arr.recycle()

        binding.tvLabel.text = label
        binding.tvLabel.setTextColor(textColor)
        binding.container.gravity = gravity
        setButtonIcon(icon)
        // mutate() keeps colour changes on this button from reaching others sharing the drawable.
        binding.container.background = ContextCompat.getDrawable(context, background)?.mutate()
        // White is the default tint, meaning no tint was set.
        if (tint != white) setBackgroundTint(tint) else resetBackgroundTint()
        binding.tvLabel.typeface = ResourcesCompat.getFont(context, font)
        if (textPadding != -1) binding.tvLabel.setPadding(textPadding, textPadding, textPadding, textPadding)
        if (containerPadding != -1) {
            binding.container.setPadding(containerPadding, containerPadding, containerPadding, containerPadding)
        }
    }

    val buttonLabel: String
        get() = binding.tvLabel.text.toString()

    fun setButtonLabel(text: String?) {
        binding.tvLabel.text = text
    }

    /**
     * A zero resource id hides the icon instead of leaving an empty slot.
     */
    fun setButtonIcon(iconResource: Int) {
        binding.icon.visibility = if (iconResource == 0) View.GONE else View.VISIBLE
        binding.icon.setImageResource(iconResource)
    }

    fun setLabelColor(color: Int) {
        binding.tvLabel.setTextColor(color)
    }

    /**
     * Expects a colour resource id; the container background must be a shape drawable.
     */
    fun setBackgroundCol(backgroundColor: Int) {
        (binding.container.background as GradientDrawable).setColor(
            ContextCompat.getColor(context, backgroundColor)
        )
    }

    /**
     * Width in pixels and a colour resource id for the container's outline.
     */
    fun setStrokeColAndWidth(width: Int, strokeColor: Int) {
        (binding.container.background as GradientDrawable).setStroke(
            width, ContextCompat.getColor(context, strokeColor)
        )
    }

    fun setBackgroundTint(color: Int) {
        ViewCompat.setBackgroundTintList(binding.container, ColorStateList.valueOf(color))
    }

    fun resetBackgroundTint() {
        ViewCompat.setBackgroundTintList(binding.container, null)
    }

    /**
     * Tints the container rather than painting this view, so the rounded shape is kept.
     */
    override fun setBackgroundColor(color: Int) {
        binding.container.backgroundTintList = ColorStateList.valueOf(color)
    }

    /**
     * A disabled button ignores taps and is drawn faded.
     */
    fun setButtonEnable(enable: Boolean) {
        isEnabled = enable
        isClickable = enable
        alpha = if (enable) 1f else 0.5f
    }
}
