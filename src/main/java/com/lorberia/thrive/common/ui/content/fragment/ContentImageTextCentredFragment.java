/*
 * Shows an optional title, image and body text from an ImageTextCentredFlowData, with the page's
 * actions listed in a RecyclerView. getInstance stores the data in the fragment arguments, and
 * onCreateView reads it back and inflates the layout. The onViewCreated overload that takes
 * isFirstVisibleTimeInSession then binds the views and adapter. Action choices and tap navigation
 * are reported through getActionEventListener, which comes from ContentBaseFragment. When the data
 * turns on tap-to-navigate, touch zones on the root view go back or follow the first action.
 */
package com.lorberia.thrive.common.ui.content.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.content.adapter.ContentActionsAdapter;
import com.lorberia.thrive.common.ui.view.ImageLoaderView;
import com.lorberia.thrive.events.ActionEvent;
import com.lorberia.thrive.models.content.Flow;
import com.lorberia.thrive.store.SharedPrefManager;

/**
 * Fragment showing an image with a centred title and text.
 */
public class ContentImageTextCentredFragment extends ContentBaseFragment {


    // bundle keys
    private static String KEY_DATA = "data";

    // data
    private Flow.ImageTextCentredFlowData data;

    // view references
    private RecyclerView actionsRV;
    private TextView contentTV, contentTitleTV;
    private ImageLoaderView contentIV;
    private LinearLayout rootView;
    private GestureDetector tapGesture;

    // adapters
    private ContentActionsAdapter actionsAdapter;

    // singletons
    private SharedPrefManager sharedPrefManager;

    /**
     * The public no-argument constructor lets the platform recreate the fragment. Data only
     * arrives through the arguments set in getInstance.
     */
    public ContentImageTextCentredFragment() {
    }

    /**
     * Use this factory method to create a new instance with data
     *
     * @param data An instance of the data
     * @return A new instance of fragment, ContentImageTextCentredFragment.
     */
    public static ContentImageTextCentredFragment getInstance(Flow.ImageTextCentredFlowData data) {
        ContentImageTextCentredFragment fragment = new ContentImageTextCentredFragment();
        Bundle args = new Bundle();
        // Keeping the data in the arguments Bundle lets it come back when the fragment is
        // recreated from saved state.
        args.putParcelable(KEY_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException if no arguments were set, so the fragment
        // must be created with getInstance.
        data = (Flow.ImageTextCentredFlowData) requireArguments().getParcelable(KEY_DATA);
        sharedPrefManager = SharedPrefManager.getInstance();
        return inflater.inflate(R.layout.fragment_content_image_text_centred, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState, boolean isFirstVisibleTimeInSession) {
        super.onViewCreated(view, savedInstanceState, isFirstVisibleTimeInSession);
        contentTV = view.findViewById(R.id.tv_content);
        actionsRV = view.findViewById(R.id.rv_actions);
        contentTitleTV = view.findViewById(R.id.tv_content_title);
        contentIV = view.findViewById(R.id.iv_content);
        rootView = view.findViewById(R.id.root_view);

        // set data to views
        setContentTitle(data.getContentTitle());
        setContentImage(data.getImageId());
        String text = data.getContent();
        if (text != null) {
            // Newlines become <br> tags, and the white-background span wrappers are removed. Every
            // closing </span> is dropped, not only the matching ones. For example, "Hi\n<span
            // style=background-color:#FFFFFF>you</span>" becomes "Hi<br>you".
            text = text.replace("\n", "<br>");
            text = text.replace("<span style=background-color:#FFFFFF>", "");
            text = text.replace("</span>", "");
        }
        setContentContent(text);

        // init recycler view
        actionsAdapter = new ContentActionsAdapter(getActionEventListener(), data.getActions(), data.isTapToNavigate);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        actionsRV.setLayoutManager(layoutManager);
        actionsRV.setAdapter(actionsAdapter);
        actionsRV.setNestedScrollingEnabled(false);

        // Taps navigate only on a page that turns tap-to-navigate on.
        if (data.isTapToNavigate) initListeners();
    }

    /**
     * A null title hides the view. Newlines become <br> before HTML parsing, because Html.fromHtml
     * treats raw newlines as spaces.
     */
    private void setContentTitle(String contentTitle) {
        if (contentTitle != null) {
            contentTitleTV.setVisibility(View.VISIBLE);
            contentTitle = contentTitle.replace("\n", "<br>");
            contentTitleTV.setText(Html.fromHtml(contentTitle));
        } else {
            contentTitleTV.setVisibility(View.GONE);
        }
    }


    private void setContentContent(String contentContent) {
        if (contentContent != null) {
            contentTV.setVisibility(View.VISIBLE);
            // The body was already converted in onViewCreated, so this replacement finds no
            // newlines in that path. It matters only for callers that pass raw text.
            contentContent = contentContent.replace("\n", "<br>");
            contentTV.setText(Html.fromHtml(contentContent));
        } else {
            contentTV.setVisibility(View.GONE);
        }
    }

    /**
     * The image id string is passed to ImageLoaderView.setImageDrawable, and a null id hides the
     * view.
     */
    private void setContentImage(String contentImage) {
        if (contentImage == null) {
            contentIV.setVisibility(View.GONE);
        } else {
            contentIV.setVisibility(View.VISIBLE);
            contentIV.setImageDrawable(contentImage);
        }
    }

    // taps on the left quarter go back, taps on the right half follow the first action
    private void initListeners() {
        tapGesture = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                // Zones follow the screen width, not the view width. For example, on a 1080 px
                // screen, x below 270 goes back, x above 540 follows the first action, and taps
                // between 270 and 540 do nothing.
                float width = getResources().getDisplayMetrics().widthPixels;
                if (e.getX() < width / 4.0F) {
                    requireActivity().onBackPressed();
                } else if (e.getX() > width / 2.0F) {
                    // Needs at least one action. An empty list throws IndexOutOfBoundsException on
                    // a right-side tap.
                    Flow.Action action = data.getActions().get(0);
                    getActionEventListener().onActionEvent(new ActionEvent(action.getNext(), true, action.getTaskEventType()));
                    // Removing the touch listener stops further events from reaching the detector,
                    // so the action is sent once and the later onSingleTapUp for the same touch
                    // does not repeat it.
                    rootView.setOnTouchListener(null);
                }
                return super.onDown(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {

                float width = getResources().getDisplayMetrics().widthPixels;

                if (e.getX() < width / 4.0F) {
                    requireActivity().onBackPressed();
                } else if (e.getX() > width / 2.0F) {
                    Flow.Action action = data.getActions().get(0);
                    getActionEventListener().onActionEvent(new ActionEvent(action.getNext(), true, action.getTaskEventType()));
                    rootView.setOnTouchListener(null);
                }
                return super.onSingleTapUp(e);
            }
        });

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch on the root view goes to the detector, and the detector's return
                // value tells the view whether the event was consumed.
                return tapGesture.onTouchEvent(event);
            }
        });
    }

}
