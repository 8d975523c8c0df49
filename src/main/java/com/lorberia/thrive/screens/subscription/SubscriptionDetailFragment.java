/*
 * Shows the user's stored subscription status and lets them act on it. The type, a start date and
 * an estimated renewal date are read from SharedPrefManager and written into text views, and the
 * button label and description visibility follow the purchased flag. onCreateView inflates the
 * layout and wires the views before the first fill, and onResume fills them again each time the
 * screen returns to the front. The button either opens a confirmation dialog, whose confirm action
 * opens the store's subscription page, or starts SubscriptionActivity. The back icon and the
 * system back both replace this fragment with FragmentAccountHome in HomeActivity's container.
 */
package com.lorberia.thrive.screens.subscription;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.lorberia.thrive.R;
import com.lorberia.thrive.screens.home.HomeActivity;
import com.lorberia.thrive.screens.home.account.FragmentAccountHome;
import com.lorberia.thrive.store.SharedPrefManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SubscriptionDetailFragment extends Fragment {

    public static String TAG = "FragmentAccountDetails";

    View mView;
    ImageView iv_back_button;

    TextView tv_type;
    TextView tv_start_date;
    TextView tv_renewal_date;

    MaterialButton btn_cancel_renewal;

    TextView tv_cancel_description;

    private Dialog dialogCancelSubscription;
    private SharedPrefManager sharedPrefManager;

    final String PLAY_STORE_SUBSCRIPTION = "https://play.google.com/store/account/subscriptions";
    ArrayList<String> sku;
    final String PACKAGE_NAME = "com.lorberia.thrive";
    /**
     * Formats epoch-millisecond values as day/month/year; DateFormat.format accepts a Number, so
     * the long from SharedPrefManager goes in directly.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

    String type = "";
    String st_date = "";
    String renew_date = "";
    /**
     * Set by setupUserData and read by the button click and setTexts, so setupUserData must run
     * before setTexts.
     */
    boolean is_sub_active = false;

    public SubscriptionDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads preferences each time the fragment resumes, so a purchase or cancellation made
        // while another screen was in front shows on return.
        setupUserData();
        setTexts();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_subscription_detail, container, false);
        // Must be assigned before setupUserData, which reads every value through it.
        sharedPrefManager = SharedPrefManager.getInstance();
        initViews();
        initListeners();
        setupUserData();
        setTexts();
        return mView;
    }


    private void initViews() {
        tv_type = mView.findViewById(R.id.tv_type);
        tv_start_date = mView.findViewById(R.id.tv_start_date);
        tv_renewal_date = mView.findViewById(R.id.tv_renewal_date);
        tv_cancel_description = mView.findViewById(R.id.tv_cancel_description);
        iv_back_button = mView.findViewById(R.id.iv_back_button);
        btn_cancel_renewal = mView.findViewById(R.id.btn_cancel_renewal);
        btn_cancel_renewal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String SUB_URL = PLAY_STORE_SUBSCRIPTION;
                // With a non-null sku list, its first entry and the package name are added as
                // query parameters; otherwise the plain subscription page is used.
                if (sku != null) {
                    SUB_URL = PLAY_STORE_SUBSCRIPTION + "?sku=" + sku.get(0) + "&package=" + PACKAGE_NAME;
                }

                // An active subscription only opens the confirmation dialog; an inactive one goes
                // straight to the purchase screen, tagged with its launch source.
                if (is_sub_active) {
                    showCancelSubsDialog(SUB_URL);
                } else {
                    Intent intent = new Intent(requireActivity(), SubscriptionActivity.class);
                    intent.putExtra("launchSource", "myAccountScreen");
                    startActivity(intent);
                }

            }
        });
    }

    private void initListeners() {
        // Requires the host to be HomeActivity; the cast throws ClassCastException otherwise.
        iv_back_button.setOnClickListener(view -> ((HomeActivity) requireActivity()).replaceFragment(new FragmentAccountHome(), R.id.fl_home, false, "FragmentAccountHome"));
    }


    private void setupUserData() {
        String type = sharedPrefManager.getSubscriptionType();
        String start_date = simpleDateFormat.format(sharedPrefManager.getSubscriptionPurchaseDate());
        // Replaced only for an inactive subscription or for the ANNUAL and MONTHLY types; any
        // other active type keeps this initial text.
        String end_date = "null";

        // isPurchased decides both the renewal text here and the button mode in setTexts. For an
        // active plan the renewal date is the purchase time plus a fixed length: 365.2425 ×
        // 86,400,000 ms = 31,556,952,000 ms for ANNUAL, and 30.4375 × 86,400,000 ms =
        // 2,629,800,000 ms for MONTHLY. The printed day can therefore land off the same calendar
        // day a year or a month later.
        is_sub_active = sharedPrefManager.isPurchased();
        if (!is_sub_active) {
            end_date = "Expired";
        } else if (type.equals("ANNUAL")) {
            // average Gregorian year in milliseconds
            end_date = simpleDateFormat.format(sharedPrefManager.getSubscriptionPurchaseDate() + 31556952000L);
        } else if (type.equals("MONTHLY")) {
            // average month (30.4375 days) in milliseconds
            end_date = simpleDateFormat.format(sharedPrefManager.getSubscriptionPurchaseDate() + 2629800000L);
        }

        tv_type.setText(type);
        tv_start_date.setText(start_date);
        tv_renewal_date.setText(end_date);
    }

    private void setTexts() {
        if (is_sub_active) {
            btn_cancel_renewal.setText(getString(R.string.subscription_detail_cancel_subscription));
            tv_cancel_description.setVisibility(View.VISIBLE);
        } else {
            btn_cancel_renewal.setText(getString(R.string.subscription_detail_renew_subscription));
            // INVISIBLE hides the description but, unlike GONE, keeps its space in the layout.
            tv_cancel_description.setVisibility(View.INVISIBLE);
        }
    }

    private void showCancelSubsDialog(String url) {
        // A new dialog is built on every click; the field holds it so the listeners below can
        // dismiss that same instance.
        dialogCancelSubscription = new Dialog(requireActivity());
        dialogCancelSubscription.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves only the inflated layout's own drawing visible.
        dialogCancelSubscription.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // setContentView must run before the findViewById calls, which search the dialog's
        // content.
        dialogCancelSubscription.setContentView(R.layout.dialog_cancel_subscription);
        MaterialButton btnBack = dialogCancelSubscription.findViewById(R.id.btn_back);
        MaterialButton btnConfirm = dialogCancelSubscription.findViewById(R.id.btn_confirm);
        ImageButton ibCross = dialogCancelSubscription.findViewById(R.id.ib_cross);

        ibCross.setOnClickListener(view -> dialogCancelSubscription.dismiss());
        btnBack.setOnClickListener(view -> dialogCancelSubscription.dismiss());
        // Opens the store page first, then closes the dialog; the other two buttons only dismiss.
        btnConfirm.setOnClickListener(view -> {
            openUrl(url);
            dialogCancelSubscription.dismiss();
        });
        dialogCancelSubscription.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered with this fragment as lifecycle owner, so it receives back presses only while
        // the fragment is started, and it is removed when the fragment is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Routes system back through the back icon so both take the same path;
                // iv_back_button is set in onCreateView, which has run by the time the callback is
                // active.
                iv_back_button.performClick();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }


    public void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // NEW_TASK lets the viewing app open in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
