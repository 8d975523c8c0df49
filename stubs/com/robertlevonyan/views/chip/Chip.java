/*
 * Stand-in for Robert Levonyan's Material Chip (com.robertlevonyan.view:MaterialChipView), which is not served here.
 * A text chip on a fully rounded background whose fill, stroke colour, stroke size and text colour can be set.
 */
package com.robertlevonyan.views.chip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A centred, padded text chip on a pill-shaped background whose fill and stroke are set only in
 * code. Unlike the library's chip, this stub reads no XML attributes from attrs.
 */
public class Chip extends AppCompatTextView {
    private final GradientDrawable background = new GradientDrawable();
    private int strokeColor = Color.GRAY;
    private int strokeSize;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        background.setColor(Color.LTGRAY);
        setBackground(background);
    }

    public void setChipTextColor(int color) {
        setTextColor(color);
    }

    public void setChipBackgroundColor(int color) {
        background.setColor(color);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        background.setStroke(strokeSize, strokeColor);
    }

    public void setStrokeSize(int size) {
        strokeSize = size;
        background.setStroke(strokeSize, strokeColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        background.setCornerRadius(h / 2f);
    }
}
