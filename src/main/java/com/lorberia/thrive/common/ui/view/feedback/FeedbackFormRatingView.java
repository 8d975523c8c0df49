/*
 * Offers five tappable rating buttons and keeps the last one tapped as an integer from 1 to 5, or
 * 0 before any tap. init inflates the layout and routes every button's clicks to this view's
 * onClick. onClick resets all five icons, marks the tapped one, stores its rating and forwards it
 * to the custom OnClickListener.
 */
package com.lorberia.thrive.common.ui.view.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lorberia.thrive.R;

@SuppressWarnings({"WeakerAccess", "unused"})
public class FeedbackFormRatingView extends LinearLayout implements View.OnClickListener {
    // This is separate from View.OnClickListener. The setOnClickListener overload below takes this
    // type and only stores the rating callback, leaving the buttons' click handling as it is.
    public interface OnClickListener {
        void onClick(int rating);
    }

    private ImageButton rating1;
    private ImageButton rating2;
    private ImageButton rating3;
    private ImageButton rating4;
    private ImageButton rating5;

    private OnClickListener listener;

    // 0 means no choice yet; getRating returns 0 until a button is tapped.
    private int rating = 0;

    public FeedbackFormRatingView(Context context) {
        super(context);
        init(context);
    }

    public FeedbackFormRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FeedbackFormRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_feedback_form_rating, this);

        rating1 = findViewById(R.id.rating_1);
        rating2 = findViewById(R.id.rating_2);
        rating3 = findViewById(R.id.rating_3);
        rating4 = findViewById(R.id.rating_4);
        rating5 = findViewById(R.id.rating_5);

        rating1.setOnClickListener(this);
        rating2.setOnClickListener(this);
        rating3.setOnClickListener(this);
        rating4.setOnClickListener(this);
        rating5.setOnClickListener(this);
    }

    public int getRating() {
        return rating;
    }

    @Override
    public void onClick(View v) {
        // The reset runs first so that only the tapped button shows a filled icon; without it,
        // earlier picks would stay marked.
        clearSelections();

        int id = v.getId();
        if (id == R.id.rating_1) {
            rating = 1;
            // Each filled icon has the same l, m or s suffix as that button's blank icon in
            // clearSelections, pairing 1 with 5 and 2 with 4.
            rating1.setImageResource(R.drawable.ic_circle_l);
        } else if (id == R.id.rating_2) {
            rating = 2;
            rating2.setImageResource(R.drawable.ic_circle_m);
        } else if (id == R.id.rating_3) {
            rating = 3;
            rating3.setImageResource(R.drawable.ic_circle_s);
        } else if (id == R.id.rating_4) {
            rating = 4;
            rating4.setImageResource(R.drawable.ic_circle_m);
        } else if (id == R.id.rating_5) {
            rating = 5;
            rating5.setImageResource(R.drawable.ic_circle_l);
        } else {
            // Any other view id gives 0. The icons have already been cleared, and the listener is
            // still called with 0.
            rating = 0;
        }

        // Skipped when no callback is registered; the rating is still stored for getRating.
        if (listener != null) {
            listener.onClick(getRating());
        }
    }

    private void clearSelections() {
        rating1.setImageResource(R.drawable.ic_radio_blank_l);
        rating2.setImageResource(R.drawable.ic_radio_blank_m);
        rating3.setImageResource(R.drawable.ic_radio_blank_s);
        rating4.setImageResource(R.drawable.ic_radio_blank_m);
        rating5.setImageResource(R.drawable.ic_radio_blank_l);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
