/*
 * Shows the current Firebase user's account state and drives four flows: turning an anonymous user
 * into a Google-backed one by linking a credential, switching to an existing Google-linked account
 * when linking fails, logging out, and deleting the account. Google sign-in results come back
 * through onActivityResult, split by request code into handleSignInResult or
 * handleReauthentication. After a switch, one asynchronous chain runs: user fetch, shared
 * preferences, game progress fetch or creation through the UserGameProgressStore callbacks
 * implemented here, FCM token fetch, then the device channel record. The googleSignInAccount field
 * carries the chosen account across these steps, and mAuth.getCurrentUser() is dereferenced
 * without checks, so a Firebase user, possibly anonymous, must exist before the view is created.
 */
package com.lorberia.thrive.screens.home.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.BaseViewBindingFragment;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;
import com.lorberia.thrive.databinding.FragmentAccountDetailsBinding;
import com.lorberia.thrive.helpers.AnalyticsManager;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.Channel;
import com.lorberia.thrive.models.User;
import com.lorberia.thrive.models.accounts.ChannelStatus;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.models.game.UserReward;
import com.lorberia.thrive.models.game.UserStreak;
import com.lorberia.thrive.screens.content.ContentFlowActivity;
import com.lorberia.thrive.screens.home.HomeActivity;
import com.lorberia.thrive.screens.home.HomeViewModel;
import com.lorberia.thrive.screens.signin.SignInActivity;
import com.lorberia.thrive.store.SharedPrefManager;
import com.lorberia.thrive.store.course.dbhelper.UserCourseStore;
import com.lorberia.thrive.store.game.UserGameProgressStore;
import com.lorberia.thrive.store.user.ChannelStore;
import com.lorberia.thrive.store.user.UserStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.jvm.functions.Function3;

/**
 * Acts as its own UserGameProgressStore listener, so fetch and create results for game progress
 * come back to onUserGameProgressFetch and onComplete on this instance.
 */
public class FragmentAccountDetails extends BaseViewBindingFragment<FragmentAccountDetailsBinding>
        implements UserGameProgressStore.OnCompleteListener, ContentFlowActivity.OnBackPressedListener {
    /**
     * Both request codes launch the same Google sign-in intent; only the code tells
     * onActivityResult whether the result is a first sign-in or a re-authentication before
     * deletion.
     */
    private static final int RC_SIGN_IN = 3242;
    private static final int RC_RE_AUTH = 3243;
    private static String TITLE = "Fragment Account Details";
    public static String TAG = "FragmentAccountDetails";
    private static String ANALYTICS_EVENT_SIGN_IN_COMPLETED = "SIGN_IN_COMPLETED";
    private static String ANALYTICS_EVENT_SIGN_IN_FAILED = "SIGN_IN_FAILED";
    /**
     * Preference key for a pending referrer id; after the INSTALL_REFERRER event is tracked,
     * trackAnalyticsEvent overwrites it with an empty string so it is reported only once.
     */
    public static String KEY_PREF_REFERRED_ID = "referrer_id";
    private RoundedIconButton btnSwitchToPreviousAccount, btnLogout;
    private TextView tvExistingAccountDialogDismiss;
    private TextView tvExistingAccountBody;
    private ImageButton btnExistingAccountDialogClose;
    private FirebaseAuth mAuth;
    private GoogleSignInOptions gso;
    private GoogleSignInClient gsc;
    private Toast toastFetchingDetails;
    private ImageButton btnLogoutDialogClose;
    private SharedPrefManager sharedPrefManager;
    private User user;
    private UserStore userStore;
    private UserCourse userCourse;
    private HomeViewModel viewModel;
    private String deviceToken, androidID;
    private ChannelStore channelStore;
    /**
     * Set by handleSignInResult or handleReauthentication, then read later by
     * firebaseAuthWithGoogle, updateUserAttr, showExistingUserDialog and reauthenticateUser, so
     * those must only run after a successful Google result.
     */
    private GoogleSignInAccount googleSignInAccount;
    private UserCourseStore userCourseStore;
    private Dialog dialogLogout;
    private Dialog dialogExistingAccount;
    private Dialog dialogDeleteAccount;

    /**
     * Holds either the fetched record or the level-1 record made by createUserGameProgress;
     * onComplete writes whichever one is here to shared preferences.
     */
    private UserGameProgress userGameProgress;
    private UserGameProgressStore userGameProgressStore;

    /**
     * Shared by the attribute update and the Firebase delete steps, so a failure in either one
     * hides the progress bar and re-enables the delete button for another try.
     */
    private final OnFailureListener deleteAccountFailureListener = e -> {
        Log.d("DelAc", "Msg " + e.getMessage());
        toggleProgressBar(false);
        toggleDeleteBtn(true);
        Toast.makeText(requireContext(), "Unable to delete.Try again!", Toast.LENGTH_SHORT).show();
    };

    @Override
    public java.lang.String getTitle() {
        return TITLE;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, FragmentAccountDetailsBinding binding) {
        // The sign-up-success flag kept in this HomeViewModel is set in onSignInSuccess and read
        // in checkIfSignUpSuccessToastToBeShown.
        viewModel = getActivityViewModel(HomeViewModel.class);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // System back is routed to the on-screen back button, so both paths replace this screen
        // with FragmentAccountHome; registering with this fragment as lifecycle owner removes the
        // callback when the fragment is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                getBinding().ivBackButton.performClick();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initVariables creates mAuth and the Google client that initTracking,
        // setupViews and the click listeners use, and initStores must run before any listener
        // reaches the stores.
        initVariables();
        initTracking();
        initStores();
        initLayouts();
        initListeners();
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-run on every resume so a name saved in SharedPrefManager while another screen was
        // shown appears here.
        setName();
    }

    private void setName() {
        // An empty stored name shows the blank-name label and turns the action into "add"; any
        // other name is shown with an "edit" action.
        if (SharedPrefManager.getInstance().getUserName().isEmpty()) {
            getBinding().tvName.setText(getResources().getString(R.string.account_blank_name_label));
            getBinding().tvEditName.setText(getResources().getString(R.string.account_add));
        } else {
            getBinding().tvName.setText(SharedPrefManager.getInstance().getUserName());
            getBinding().tvEditName.setText(getResources().getString(R.string.account_edit));
        }
    }

    private void initStores() {
        userStore = UserStore.getInstance();
        channelStore = ChannelStore.getInstance();
        userCourseStore = UserCourseStore.getInstance();
        userGameProgressStore = UserGameProgressStore.getInstance();
        // Deleting blanks the cached user, so it is loaded when this screen opens if no screen has yet.
        if (userStore.getUser() == null) userStore.getUserData(() -> { });
    }

    private void initVariables() {
        mAuth = FirebaseAuth.getInstance();
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.default_web_client_id))
                .build();
        gsc = GoogleSignIn.getClient(requireContext(), gso);
        sharedPrefManager = SharedPrefManager.getInstance();
        androidID = Utils.getAndroidID(requireContext());
    }

    private void initTracking() {
        HashMap<String, Object> properties = new HashMap<>();
        // Anonymous users are reported as "No", others as "yes".
        properties.put("isLoggedIn", mAuth.getCurrentUser().isAnonymous() ? "No" : "yes");
        AnalyticsManager.track("sL_accountDetails", properties);
    }

    private void initLayouts() {

        ConstraintLayout.LayoutParams titleNameParams = (ConstraintLayout.LayoutParams) getBinding().tvTitleName.getLayoutParams();
        // The three section titles get the same top margin, sized as a fraction of screen height
        // through Utils so spacing follows the device.
        titleNameParams.topMargin = Utils.getSizeAsPerScreenHeight(0.04);

        ConstraintLayout.LayoutParams emailTitleParams = (ConstraintLayout.LayoutParams) getBinding().tvTitleEmail.getLayoutParams();
        emailTitleParams.topMargin = Utils.getSizeAsPerScreenHeight(0.04);

        ConstraintLayout.LayoutParams TitleProviderParams = (ConstraintLayout.LayoutParams) getBinding().tvTitleProvider.getLayoutParams();
        TitleProviderParams.topMargin = Utils.getSizeAsPerScreenHeight(0.04);

        // The Google button gets a bottom margin from screen height and a width from screen width,
        // both through Utils.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getBinding().btnSignInGoogle.getLayoutParams();
        layoutParams.bottomMargin = Utils.getSizeAsPerScreenHeight(0.03);
        layoutParams.width = Utils.getSizeAsPerScreenWidth(0.75);
    }

    private void initListeners() {
        // The button is disabled before the chooser opens so a second tap cannot start another
        // sign-in; the failure and dialog-close paths turn it back on.
        getBinding().btnSignInGoogle.setOnClickListener(view -> {
            toggleSignInButton(false);
            launchSignInIntent();
        });

        // Starts the delete flow: Google re-auth with RC_RE_AUTH, then handleReauthentication
        // opens the two-step confirmation dialog, whose final tap runs reauthenticateUser.
        getBinding().btnDeleteAccount.setOnClickListener(view -> {
            toggleDeleteBtn(false);
            Toast.makeText(requireContext(), "Requires authentication", Toast.LENGTH_SHORT).show();

            toggleProgressBar(true);
            launchReAuthIntent();
        });

        getBinding().tvLogout.setOnClickListener(view -> showLogoutDialog());

        getBinding().tvEditName.setOnClickListener(view -> {
            ((HomeActivity) requireActivity()).replaceFragment(
                    new FragmentEditName(),
                    R.id.fl_home,
                    false,
                    FragmentEditName.TAG);
        });

        getBinding().ivBackButton.setOnClickListener(view -> {
            ((HomeActivity) requireActivity()).replaceFragment(
                    new FragmentAccountHome(),
                    R.id.fl_home,
                    false,
                    "FragmentAccountHome");
        });
    }

    /**
     * Used after logout and after deletion; CLEAR_TOP plus finishing the host activity leaves
     * SignInActivity as the screen the user returns to.
     */
    private void launchSignInActivity() {
        Intent intent = new Intent(getActivity(), SignInActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        getActivity().finish();
    }

    /**
     * Anonymous users see the sign-in button, title and description; signed-in users see email,
     * logout and delete instead.
     */
    private void setupViews() {
        boolean isAnonymous = mAuth.getCurrentUser().isAnonymous();
        int signUpVisibility = isAnonymous ?
                View.VISIBLE : View.GONE;
        int detailsVisibility = isAnonymous ?
                View.GONE : View.VISIBLE;

        getBinding().btnSignInGoogle.setVisibility(signUpVisibility);
        getBinding().btnDeleteAccount.setVisibility(detailsVisibility);
        getBinding().tvTitle.setVisibility(signUpVisibility);
        getBinding().tvDescription.setVisibility(signUpVisibility);
        getBinding().tvEmail.setVisibility(detailsVisibility);
        getBinding().tvTitleEmail.setVisibility(detailsVisibility);
        getBinding().tvLogout.setVisibility(detailsVisibility);

        if (!isAnonymous) {
            getBinding().tvEmail.setText(mAuth.getCurrentUser().getEmail());
            getBinding().tvProvider.setText("Google");
        } else {
            getBinding().tvProvider.setText("You have not logged in yet");
        }

        // Provider text is set above, but in both cases the provider row and sign-in container end
        // up INVISIBLE, which keeps their layout space.
        getBinding().tvProvider.setVisibility(View.INVISIBLE);
        getBinding().tvTitleProvider.setVisibility(View.INVISIBLE);
        getBinding().llSignInContainer.setVisibility(View.INVISIBLE);
        // setupViews also runs after a sign-in, which is how the success toast gets shown right
        // after onSignInSuccess sets the flag.
        checkIfSignUpSuccessToastToBeShown();
    }

    private void checkIfSignUpSuccessToastToBeShown() {
        // The flag is cleared once the toast is shown, so a later setupViews or a fresh fragment
        // does not show it again.
        if (viewModel.isSignUpSuccessToastToBeShown()) {
            showSignUpSuccessToast();
            viewModel.setSignUpSuccessToastToBeShown(false);
        }
    }

    private void showSignUpSuccessToast() {
        Context context = getBinding().getRoot().getContext();
        if (context != null) {
            View layout = LayoutInflater.from(context).inflate(
                    R.layout.toast_signup_complete,
                    (ViewGroup) getBinding().getRoot().findViewById(R.id.custom_toast_container)
            );
            Toast toast = new Toast(context);
            // Custom-layout toast anchored at the bottom and lifted 200 pixels above it.
            toast.setGravity(Gravity.BOTTOM, 0, 200);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
        }
    }

    private void launchSignInIntent() {
        Intent signInIntent = gsc.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void launchReAuthIntent() {
        Intent signInIntent = gsc.getSignInIntent();
        startActivityForResult(signInIntent, RC_RE_AUTH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches read the account from the same intent data; only the follow-up differs,
        // and any other request code is ignored here.
        if (requestCode == RC_SIGN_IN) {

            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else if (requestCode == RC_RE_AUTH) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleReauthentication(task);
        }
    }

    private void handleSignInResult(@NonNull Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when Google sign-in failed or was cancelled; the catch
            // passes a null credential so onSignInFailed treats it as a plain failure and not as
            // an account clash.
            googleSignInAccount = completedTask.getResult(ApiException.class);
            toggleProgressBar(false);
            firebaseAuthWithGoogle();
        } catch (ApiException e) {
            onSignInFailed(null, e);
        }
    }

    private void handleReauthentication(@NonNull Task<GoogleSignInAccount> task) {
        try {
            googleSignInAccount = task.getResult(ApiException.class);
            toggleProgressBar(false);
            toggleDeleteBtn(true);
            showDialogDeleteAccount();
        } catch (ApiException e) {
            toggleDeleteBtn(true);
            onSignInFailed(null, e);
        }
    }

    private void firebaseAuthWithGoogle() {
        // Builds a Firebase credential from the Google ID token alone; no access token is passed.
        AuthCredential authCredential = GoogleAuthProvider.getCredential(googleSignInAccount.getIdToken(), null);
        upgradeAnonymousAccount(authCredential);
    }

    private void upgradeAnonymousAccount(AuthCredential authCredential) {

        toastFetchingDetails = Toast.makeText(requireContext(), R.string.toast_message_fetching_acc_details, Toast.LENGTH_SHORT);
        toastFetchingDetails.show();

        // Linking keeps the anonymous user's uid and data, so success goes to onSignInSuccess with
        // isNewUser true; any failure is passed with the credential, and onSignInFailed then
        // offers to switch to the account that already owns it.
        mAuth.getCurrentUser().linkWithCredential(authCredential)
                .addOnSuccessListener(authResult -> onSignInSuccess(authResult, true))
                .addOnFailureListener(e -> onSignInFailed(authCredential, e));

    }

    private void onSignInFailed(AuthCredential authCredential, Exception e) {
        // A non-null credential means linking failed, so the switch dialog opens; signing out and
        // rebuilding the Google client makes the next sign-in ask for an account again instead of
        // reusing this one.
        if (authCredential != null) {
            showExistingUserDialog(authCredential);
            if (toastFetchingDetails != null) {
                toastFetchingDetails.cancel();
            }
            gsc.signOut();
            gsc = GoogleSignIn.getClient(requireContext(), gso);
            toggleSignInButton(true);
        } else {
            toggleProgressBar(false);
            toggleSignInButton(true);
            // A toast is shown only when the exception has a cause and the fragment is still
            // attached, but the failure is logged and tracked every time.
            if (e.getCause() != null && getContext() != null) {
                Toast.makeText(requireContext(), "Sign in FAILURE. RETRY!", Toast.LENGTH_LONG).show();
            }
            trackSignInFailure(e);
        }
    }

    /**
     * Loads the user first when nothing is cached; a NullPointerException thrown inside the
     * callback is handed to userStore.onFailure instead of escaping the callback.
     */
    private void updateNewUserData() {
        if (userStore.getUser() == null) {
            userStore.getUserData(() -> {
                try {
                    updateUserAttr();
                } catch (NullPointerException nex) {
                    userStore.onFailure(nex);
                }
            });
        } else {
            updateUserAttr();
        }
    }

    private void updateUserAttr() {
        user = userStore.getUser();
        user.setEmail(googleSignInAccount.getEmail());
        // accounts without a profile picture have no photo URL
        user.setPhotoUrl(googleSignInAccount.getPhotoUrl() != null
                ? googleSignInAccount.getPhotoUrl().toString() : null);
        // onNewUserSaved only recaches the user once saving finishes, but refreshAnalyticAccount
        // runs right away with whatever user the store holds at that moment.
        userStore.updateUserAttributes(user, this::onNewUserSaved);
        refreshAnalyticAccount();
    }

    private void onNewUserSaved() {
        userStore.setUser(user);
    }

    /**
     * isNewUser is true after linking, where the uid and local data stay the same and only the
     * profile needs updating; false after switching accounts, where everything must be reloaded
     * for a different uid.
     */
    private void onSignInSuccess(AuthResult authResult, boolean isNewUser) {
        toggleProgressBar(false);
        setupViews();
        trackSignInEvent(ANALYTICS_EVENT_SIGN_IN_COMPLETED, "Google");
        viewModel.setSignUpSuccessToastToBeShown(true);
        if (isNewUser)
            updateNewUserData();
        else
            checkUserRegistered();
    }

    private void toggleSignInButton(boolean isEnabled) {
        getBinding().btnSignInGoogle.setEnabled(isEnabled);
        getBinding().btnSignInGoogle.setClickable(isEnabled);
        getBinding().btnSignInGoogle.setFocusable(isEnabled);
    }

    private void toggleDeleteBtn(boolean enabled) {
        // Guards against a null binding because it is called from asynchronous Firebase callbacks
        // that can fire after the view is gone.
        if (getBinding() != null) {
            getBinding().btnDeleteAccount.setEnabled(enabled);
            getBinding().btnDeleteAccount.setClickable(enabled);
            getBinding().btnDeleteAccount.setFocusable(enabled);
        }
    }

    private void toggleProgressBar(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        getBinding().pbSignIn.setVisibility(visibility);
    }

    /**
     * Errors in crash logging or analytics are swallowed so that reporting a failure cannot break
     * the sign-in flow.
     */
    private void trackSignInFailure(Exception exception) {
        try {
            CrashLogger.INSTANCE.logAndPrintException(exception);
            Map<String, Object> properties = new HashMap<>();
            properties.put("Error", exception.getMessage());
            AnalyticsManager.track(ANALYTICS_EVENT_SIGN_IN_FAILED, properties);
        } catch (Exception e) {
        }
    }

    private void loginToExistingAccount(AuthCredential authCredential) {
        // Before signing in as the existing account, this device's channel record, looked up by
        // Android ID, is marked TRANSITIONED; this same listener is passed to updateChannelData as
        // its completion callback.
        channelStore.getChannelData(androidID, new ChannelStore.OnCompleteListener() {
            @Override
            public void onCompleteListener() {
                // signInWithCredential makes the existing Google-linked user the current user only
                // on success, so a failed attempt keeps the anonymous user signed in. The anonymous
                // user is not linked or merged.
                mAuth.signInWithCredential(authCredential)
                        .addOnSuccessListener(authResult -> onSignInSuccess(authResult, false))
                        .addOnFailureListener(e -> onSignInFailed(null, e));
            }

            @Override
            public void onChannelDataFetch(Channel channel) {
                if (channel != null) {
                    channel.setStatus(ChannelStatus.TRANSITIONED.toString());
                    channelStore.updateChannelData(channel, this);
                }
            }
        });
    }

    @Override
    public void onComplete() {
        setUserGameProgressInSharedPref();
        fetchFCMTokenFromFireBase();
    }

    @Override
    public void onLevelUpdateComplete(int updatedLevel) {

    }

    @Override
    public void onRewardUpdateComplete(long count, UserReward userReward) {

    }

    @Override
    public void onRewardStreakUpdateComplete(Map<String, Long> rewardCounts, UserStreak rewardStreak) {

    }

    @Override
    public void onRewardsUpdateComplete(Map<String, Long> rewardCounts) {

    }

    @Override
    public void onRewardsStreaksUpdateComplete(Map<String, Long> rewardCounts, Map<String, UserStreak> rewardStreaks) {

    }

    @Override
    public void onUserGameProgressFetch(UserGameProgress userGameProgress) {
        this.userGameProgress = userGameProgress;

        // A null result means the signed-in user has no progress record yet, so one is created and
        // the chain resumes in onComplete.
        if (userGameProgress != null) { //existing user fetched
            setUserGameProgressInSharedPref();
            fetchFCMTokenFromFireBase();
        } else { //null -> new user found

            createUserGameProgress();
        }
    }

    private void createUserGameProgress() {
        // New records start at level 1.
        this.userGameProgress = new UserGameProgress();
        this.userGameProgress.setLevel(1);
        this.userGameProgressStore.create(userGameProgress, this);
    }

    private void setUserGameProgressInSharedPref() {
        this.sharedPrefManager.setUserGameProgress(this.userGameProgress);
    }

    private void fetchFCMTokenFromFireBase() {
        // Only success is handled; if the token request fails, the channel step never runs and
        // FCM_TOKEN is not stored.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
            deviceToken = instanceIdResult.getToken();
            setUserChannel();
        });
    }

    private void setUserChannel() {
        channelStore.getChannelData(androidID, new ChannelStore.OnCompleteListener() {
            @Override
            public void onCompleteListener() {
                // The token is written to preferences once the channel create or update reports
                // completion.
                sharedPrefManager.setString("FCM_TOKEN", deviceToken);
            }

            @Override
            public void onChannelDataFetch(Channel channel) {
                // An existing channel is reused only when it belongs to the current uid, gaining
                // the new token and LOGGED_IN status; otherwise a new channel is created with a
                // random UUID, this Android ID and the token.
                if (channel != null && FirebaseAuth.getInstance().getUid().equals(channel.getUid())) {
                    channel.setDeviceToken(deviceToken);
                    channel.setStatus(ChannelStatus.LOGGED_IN.toString());
                    channelStore.updateChannelData(channel, this);
                } else {
                    Channel newChannel = new Channel(UUID.randomUUID().toString(),
                            androidID, deviceToken);
                    newChannel.setStatus(ChannelStatus.LOGGED_IN.toString());
                    channelStore.createChannelData(newChannel, this);
                }
            }
        });
    }

    private void checkUserRegistered() {
        // Used after switching accounts: the user is fetched again because the uid has changed.
        userStore.getUserData(this::onUserFetched);
    }

    private void onUserFetched() {
        user = userStore.getUser();
        // Any null in the switched user's data ends the whole chain in userStore.onFailure, so
        // later steps such as the game progress fetch are skipped.
        try {
            setupUserDataInSharedPref();
            refreshAnalyticAccount();
            fetchUserGameProgress();
            checkPendingShareAnalytics();
            ((HomeActivity) requireActivity()).onResume();
            // Empties the game item list so items from the previous user are not kept.
            viewModel.getUserGameItemList().setValue(new ArrayList<>());
            // Only the exact string "enabled" turns dark mode on; a null status counts as off.
            Utils.setIsDarkModeEnabled(user.getDarkModeStatus() != null
                    ? user.getDarkModeStatus().equals("enabled") : false);
            setupViews();
        } catch (NullPointerException nullPointerException) {
            userStore.onFailure(nullPointerException);
        }
    }

    private void refreshAnalyticAccount() {
        // The old analytics identity is logged out before tracking starts again for the user the
        // store now holds.
        AnalyticsManager.logout(getBinding().getRoot().getContext());
        AnalyticsManager.initUserTracking(userStore.getUser());
    }

    /**
     * Copies the user's name, id and UTC offset into preferences and shows the name at once.
     */
    private void setupUserDataInSharedPref() {
        String name = user.getName();
        sharedPrefManager.setUserName(requireContext(), name);
        sharedPrefManager.setUserId(user.getId());
        sharedPrefManager.setUserUTCOffset(requireContext(), user.getUtcOffset());
        getBinding().tvName.setText(name);
        if (user.getDarkModeStatus() != null) {
            boolean isDarkModeEnabled = user.getDarkModeStatus().equals("enabled");
            SharedPrefManager.getInstance().setDarkModeEnabled(isDarkModeEnabled);
        } else {
            SharedPrefManager.getInstance().setDarkModeEnabled(false);
        }
        Utils.setIsDarkModeEnabled(SharedPrefManager.getInstance().isDarkModeEnabled());
    }

    private void fetchUserGameProgress() {
        userGameProgressStore.getUserGameProgress(this);
    }

    private void checkPendingShareAnalytics() {
        String referrerId = getReferrerId();
        // Null and empty both mean nothing is pending.
        if (referrerId != null && !referrerId.isEmpty())
            trackAnalyticsEvent(referrerId);
    }

    private void trackAnalyticsEvent(String referrerId) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Referrer id", referrerId);
        properties.put("User id", user.getId());
        AnalyticsManager.track("INSTALL_REFERRER", properties);
        sharedPrefManager.setString(requireContext(), KEY_PREF_REFERRED_ID, "");
    }

    private String getReferrerId() {
        return sharedPrefManager.getString(requireContext(), KEY_PREF_REFERRED_ID);
    }

    private void trackSignInEvent(String event, String dataKey) {
        try {
            Map<String, Object> properties = new HashMap<>();
            properties.put("Provider", dataKey);
            AnalyticsManager.track(event, properties);
        } catch (Exception ex) {
            //ignore
        }
    }

    private void showDialogDeleteAccount() {
        // A new dialog is built every time, so the confirmation tag on the delete button starts
        // unset for each attempt.
        dialogDeleteAccount = new Dialog(requireActivity());
        dialogDeleteAccount.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogDeleteAccount.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width comes from Utils as a fraction of screen width; height keeps the window's current
        // value.
        int width = Utils.getSizeAsPerScreenWidth(0.90);
        int height = dialogDeleteAccount.getWindow().getAttributes().height;
        dialogDeleteAccount.getWindow().setLayout(width, height);
        dialogDeleteAccount.setContentView(R.layout.dialog_delete_account);

        TextView btnDelete, btnCancel;

        btnDelete = dialogDeleteAccount.findViewById(R.id.btn_delete);
        btnCancel = dialogDeleteAccount.findViewById(R.id.btn_cancel);

        btnCancel.setOnClickListener(cancelBtn -> {
            dialogDeleteAccount.dismiss();
        });

        btnDelete.setOnClickListener(deleteBtn -> {
            // First tap: the tag is unset, so the text switches to the final warning and the tag
            // is set. Second tap: the tag is present and deletion begins.
            if (deleteBtn.getTag(R.id.ACCOUNT_DIALOG_DELETE_IS_FINAL_CONFIRMATION) == null) {
                TextView title, message;
                title = dialogDeleteAccount.findViewById(R.id.tv_logout_title);
                message = dialogDeleteAccount.findViewById(R.id.tv_logout_message);
                title.setText(getString(R.string.account_dialog_delete_final_confirmation_title));
                message.setText(getString(R.string.account_dialog_delete_final_confirmation_body));
                deleteBtn.setTag(R.id.ACCOUNT_DIALOG_DELETE_IS_FINAL_CONFIRMATION, true);
            } else {
                // final confirmation
                reauthenticateUser();
            }
        });

        dialogDeleteAccount.show();
    }

    private void reauthenticateUser() {
        // Sequence: reauthenticate with the Google token, blank name, email and photo on the
        // stored user, delete the Firebase user, clear preferences, then open the sign-in screen;
        // each step starts only when the one before it succeeds.
        FirebaseUser currentUser = mAuth.getCurrentUser();
        AuthCredential authCredential = GoogleAuthProvider.getCredential(googleSignInAccount.getIdToken(), null);

        // Dialogs are closed and the delete button disabled before the network calls so the user
        // cannot start a second attempt.
        hideDialog();
        toggleDeleteBtn(false);
        toggleProgressBar(true);

        currentUser.reauthenticate(authCredential).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // An unsuccessful re-authentication is handled by the failure listener attached
                // below; this branch acts only on success.
                if (task.isSuccessful()) {
                    user = userStore.getUser();
                    user.setName("");
                    user.setEmail("");
                    user.setPhotoUrl("");
                    userStore.updateUserAttributes(user, new UserStore.OnCompleteListener() {
                        @Override
                        public void onCompleteListener() {
                            // If the delete fails, the blanked name, email and photo stay saved,
                            // and deleteAccountFailureListener lets the user retry.
                            currentUser.delete().addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        // Preferences are cleared only after Firebase confirms the
                                        // deletion.
                                        sharedPrefManager.clearSharedPreference();
                                        launchSignInActivity();
                                    }
                                }
                            }).addOnFailureListener(deleteAccountFailureListener);
                        }
                    }, deleteAccountFailureListener);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.d("ReAuthFailed", "Msg " + e.getMessage());
                toggleProgressBar(false);
                toggleDeleteBtn(true);
                Toast.makeText(requireContext(), "Authentication Failed!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showExistingUserDialog(AuthCredential authCredential) {
        // Offered after linking fails; the body is filled in with the email of the Google account
        // the user just picked.
        dialogExistingAccount = new Dialog(getBinding().getRoot().getContext());
        dialogExistingAccount.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogExistingAccount.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogExistingAccount.setContentView(R.layout.dialog_account_existing_user);
        btnExistingAccountDialogClose = dialogExistingAccount.findViewById(R.id.btn_close);
        btnSwitchToPreviousAccount = dialogExistingAccount.findViewById(R.id.btn_switch_to_previous_account);
        tvExistingAccountDialogDismiss = dialogExistingAccount.findViewById(R.id.tv_dialog_dismiss);
        tvExistingAccountBody = dialogExistingAccount.findViewById(R.id.tv_existing_account_body);

        // Adds the underline flag to the existing paint flags instead of replacing them.
        tvExistingAccountDialogDismiss.setPaintFlags(tvExistingAccountDialogDismiss.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        tvExistingAccountBody.setText(String.format(getBinding().getRoot().getContext()
                        .getString(R.string.account_dialog_existing_user_body),
                googleSignInAccount.getEmail()));

        btnExistingAccountDialogClose.setOnClickListener(view -> {
            closeExistingAccountDialog();
        });

        tvExistingAccountDialogDismiss.setOnClickListener(view -> {
            closeExistingAccountDialog();
        });

        // Starts the account switch and closes the dialog at once; the progress bar stays visible
        // until the switch succeeds or fails.
        btnSwitchToPreviousAccount.setOnClickListener(view -> {
            toggleProgressBar(true);
            loginToExistingAccount(authCredential);
            dialogExistingAccount.dismiss();
        });
        dialogExistingAccount.show();
    }

    private void showLogoutDialog() {
        dialogLogout = new Dialog(requireActivity());
        dialogLogout.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLogout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 85 percent of the display width in pixels, for example 1080 gives 918.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
        int height = dialogLogout.getWindow().getAttributes().height;
        dialogLogout.getWindow().setLayout(width, height);
        dialogLogout.setContentView(R.layout.dialog_account_logout);
        btnLogoutDialogClose = dialogLogout.findViewById(R.id.btn_close);
        btnLogout = dialogLogout.findViewById(R.id.btn_logout);

        btnLogoutDialogClose.setOnClickListener(v -> {
            dialogLogout.dismiss();
        });

        btnLogout.setOnClickListener(v -> {
            logout();
        });

        dialogLogout.show();
    }

    private void logout() {
        // The channel is marked LOGOUT before signing out; a null channel skips the update and
        // goes straight to the sign-out steps.
        channelStore.getChannelData(androidID, new ChannelStore.OnCompleteListener() {
            @Override
            public void onCompleteListener() {
                toggleProgressBar(true);
                toggleSignInButton(false);
                gsc.signOut();
                mAuth.signOut();
                // The dark-mode setting is read before preferences are cleared and then reapplied
                // through Utils, so the theme survives logout.
                boolean isDarkModeEnabled = sharedPrefManager.isDarkModeEnabled();
                sharedPrefManager.clearSharedPreference();
                Utils.setIsDarkModeEnabled(isDarkModeEnabled);
                AnalyticsManager.logout(requireContext());
                HashMap<String, Object> properties = new HashMap<>();
                properties.put("isLoggedIn", "no");
                AnalyticsManager.track("uA_accountDetailsScreen_logout", properties);
                launchSignInActivity();
            }

            @Override
            public void onChannelDataFetch(Channel channel) {
                if (channel == null) {
                    onCompleteListener();
                    return;
                }
                channel.setStatus(ChannelStatus.LOGOUT.toString());
                channelStore.updateChannelData(channel, this);
            }
        });
    }

    /**
     * Closing without switching resets the Google client as onSignInFailed does and re-enables
     * sign-in, leaving the user anonymous.
     */
    private void closeExistingAccountDialog() {
        gsc.signOut();
        gsc = GoogleSignIn.getClient(requireContext(), gso);
        toggleSignInButton(true);
        dialogExistingAccount.dismiss();
    }

    private void hideDialog() {
        // Each dialog is dismissed only if it was built and is showing, so calling this with none
        // open does nothing.
        if (dialogLogout != null && dialogLogout.isShowing()) {
            dialogLogout.dismiss();
        }
        if (dialogExistingAccount != null && dialogExistingAccount.isShowing()) {
            dialogExistingAccount.dismiss();
        }
        if (dialogDeleteAccount != null && dialogDeleteAccount.isShowing()) {
            dialogDeleteAccount.dismiss();
        }
    }

    @NonNull
    @Override
    protected Function3<LayoutInflater, ViewGroup, Boolean, FragmentAccountDetailsBinding> inflater() {
        // Gives the base class the generated binding's inflate method, which it uses to create
        // getBinding().
        return FragmentAccountDetailsBinding::inflate;
    }

    @Override
    public boolean onBackPressed() {
        // Always returns true.
        return true;
    }
}
