/*
 * Account screen that either invites a guest to sign in with Google or shows the signed-in email
 * with a logout link, depending on whether the current Firebase user is anonymous. A tap on
 * sign-in launches the Google chooser; its result comes back through onActivityResult, becomes a
 * Firebase credential, and is first linked to the anonymous user, falling back to a direct sign-in
 * if linking fails. A failure of the Google step or of the fallback restores the button, shows a
 * toast and records the error. Logout signs out of both Google and Firebase and restarts the
 * sign-in activity.
 */
package com.lorberia.thrive.screens.home.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.BaseViewBindingFragment;
import com.lorberia.thrive.databinding.FragmentAccountBinding;
import com.lorberia.thrive.helpers.AnalyticsManager;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.models.game.UserReward;
import com.lorberia.thrive.models.game.UserStreak;
import com.lorberia.thrive.screens.home.HomeViewModel;
import com.lorberia.thrive.screens.signin.SignInActivity;
import com.lorberia.thrive.store.SharedPrefManager;
import com.lorberia.thrive.store.course.dbhelper.UserCourseStore;
import com.lorberia.thrive.store.game.UserGameProgressStore;
import com.lorberia.thrive.store.user.ChannelStore;
import com.lorberia.thrive.store.user.UserStore;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function3;

public class ViewBindingFragmentAccount extends BaseViewBindingFragment<FragmentAccountBinding> implements UserGameProgressStore.OnCompleteListener {
    /**
     * Tags the Google sign-in request so onActivityResult can tell its result apart from other
     * results delivered to this fragment.
     */
    private static final int RC_SIGN_IN = 3242;
    private static String TITLE = "Account Details";
    public static String TAG = "FragmentAccount";
    private HomeViewModel homeViewModel;
    private FragmentAccountBinding binding;
    private FirebaseAuth mAuth;
    private GoogleSignInClient gsc;
    private UserStore userStore;
    private ChannelStore channelStore;
    private UserGameProgressStore userGameProgressStore;
    private UserCourseStore userCourseStore;
    private static String ANALYTICS_EVENT_SIGN_IN_FAILED = "SIGN_IN_FAILED";


    @Override
    public String getTitle() {
        return TITLE;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, FragmentAccountBinding binding) {
        this.binding = binding;
        homeViewModel = getActivityViewModel(HomeViewModel.class);
    }

    @Override
    protected Function3<LayoutInflater, ViewGroup, Boolean, FragmentAccountBinding> inflater() {
        return FragmentAccountBinding::inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initVariables must come first: the listeners and setupViews both use mAuth and gsc,
        // which would still be null otherwise.
        initVariables();
        initListeners();
        setupViews();
    }

    /**
     * The store fields are assigned only here, which runs after a successful sign-in, so they stay
     * null until then.
     */
    private void initStores() {
        userStore = UserStore.getInstance();
        channelStore = ChannelStore.getInstance();
        userCourseStore = UserCourseStore.getInstance();
        userGameProgressStore = UserGameProgressStore.getInstance();
    }

    private void initVariables() {
        mAuth = FirebaseAuth.getInstance();
        // The ID token request ties the Google account to the web client id;
        // firebaseAuthWithGoogle needs that token to build the Firebase credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.default_web_client_id))
                .build();
        gsc = GoogleSignIn.getClient(getContext(), gso);
    }

    private void initListeners() {
        binding.btnSignInGoogle.setOnClickListener(v -> {
            // The button is disabled before launching so repeated taps cannot start a second
            // sign-in; only the terminal failure path enables it again.
            toggleSignInButton(false);
            toggleProgressBar(true);
            launchSignInIntent();
        });
        binding.tvLogout.setOnClickListener(v -> {
            toggleProgressBar(true);
            toggleSignInButton(false);
            // Signing out of both the Google client and Firebase leaves neither session behind
            // before the sign-in screen opens.
            gsc.signOut();
            mAuth.signOut();
            launchSignInActivity();
        });
    }

    private void launchSignInActivity() {
        Intent intentSignIn = new Intent(getActivity(), SignInActivity.class);
        intentSignIn.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentSignIn);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Finishing the host activity keeps Back from returning to the home screen after logout.
        getActivity().finish();
    }

    private void setupViews() {
        // Requires a Firebase user, anonymous or not, to be signed in when the view is set up; a
        // null current user would throw here.
        boolean isAccountGuest = mAuth.getCurrentUser().isAnonymous();
        // Example: for a guest, isAccountGuest is true, so the sign-in button, title and
        // description are VISIBLE while the email, its title and logout are GONE; a Google-linked
        // user gets the reverse.
        int emailVisibility = isAccountGuest ? View.GONE : View.VISIBLE;
        int signInVisibility = isAccountGuest ? View.VISIBLE : View.GONE;
        binding.tvName.setText(SharedPrefManager.getInstance().getUserName());
        binding.btnSignInGoogle.setVisibility(signInVisibility);
        binding.tvTitle.setVisibility(signInVisibility);
        binding.tvDescription.setVisibility(signInVisibility);
        binding.tvEmail.setVisibility(emailVisibility);
        binding.tvTitleEmail.setVisibility(emailVisibility);
        binding.tvLogout.setVisibility(emailVisibility);

        if(!isAccountGuest) {
            binding.tvEmail.setText(mAuth.getCurrentUser().getEmail());
            binding.tvProvider.setText("Google");
        } else {
            binding.tvProvider.setText("You have not logged in yet");

        }


    }

    private void fetchExistingAccountData() {

    }

    private void launchSignInIntent() {
        Intent signInIntent = gsc.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // Throws ApiException when the Google step failed or was cancelled; a null credential
            // then marks the failure as final with no fallback.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            firebaseAuthWithGoogle(account); //Logged in
        } catch (ApiException e) {
            onSignInFailed(null, e);
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        // Only the ID token is passed; the access token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        upgradeAnonymousAccount(credential);
    }

    private void upgradeAnonymousAccount(AuthCredential credential) {
        // Linking attaches the Google credential to the current anonymous user, so on success the
        // same Firebase user continues with Google attached.
        mAuth.getCurrentUser().linkWithCredential(credential)
                .addOnSuccessListener(this::onSignInSuccess)
                .addOnFailureListener(e -> {
                    onSignInFailed(credential, e);
                });
    }

    private void onSignInFailed(AuthCredential credential, Exception e) {
        // A non-null credential means only linking failed, so one direct sign-in is tried; that
        // attempt reports its own failure with null, so the fallback runs at most once.
        if(credential != null) {
            //Linking failed, so sign in with the credential directly
            loginToExistingAccount(credential);
        } else {
            toggleProgressBar(false);
            toggleSignInButton(true);
            // The context can be null if the fragment is detached before the callback arrives, so
            // the toast is skipped then.
            if (getContext() != null) {
                Toast.makeText(getContext(), "Sign in FAILURE. RETRY!", Toast.LENGTH_LONG).show();
            }
            trackSignInFailure(e);
        }
    }

    private void onSignInSuccess(AuthResult authResult) {
        toggleProgressBar(false);
        // The button is not re-enabled here; setupViews hides it because the user is no longer
        // anonymous.
        setupViews();
        initStores();
    }

    /**
     * Enabled, clickable and focusable are switched together so the button cannot be triggered by
     * touch or focus while disabled.
     */
    private void toggleSignInButton(boolean isEnabled) {
        binding.btnSignInGoogle.setEnabled(isEnabled);
        binding.btnSignInGoogle.setClickable(isEnabled);
        binding.btnSignInGoogle.setFocusable(isEnabled);
    }

    private void toggleProgressBar(boolean shouldShowProgress) {
        int visibility = shouldShowProgress ? View.VISIBLE : View.GONE;
        binding.pbSignIn.setVisibility(visibility);
    }

    private void trackSignInFailure(Exception e) {
        // Any exception raised while reporting is swallowed, so logging or analytics problems
        // cannot break the sign-in UI flow.
        try {
            CrashLogger.INSTANCE.logAndPrintException(e);
            Map<String,Object> map = new HashMap<>();
            // HashMap allows a null value, so an exception without a message is still recorded.
            map.put("Error", e.getMessage());
            AnalyticsManager.track(ANALYTICS_EVENT_SIGN_IN_FAILED, map);
        } catch (Exception ex) {

        }
    }

    private void loginToExistingAccount(AuthCredential credential) {
        // Signing in to the account that already owns this credential replaces the anonymous
        // session only on success, so a failed attempt keeps the guest signed in.
        mAuth.signInWithCredential(credential)
                .addOnSuccessListener(this::onSignInSuccess)
                .addOnFailureListener(e -> onSignInFailed(null, e));
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onUserGameProgressFetch(UserGameProgress userGameProgress) {

    }

    @Override
    public void onLevelUpdateComplete(int level) {

    }

    @Override
    public void onRewardUpdateComplete(long value, UserReward userReward) {

    }

    @Override
    public void onRewardsUpdateComplete(Map<String, Long> userRewards) {

    }

    @Override
    public void onRewardStreakUpdateComplete(Map<String, Long> userRewards, UserStreak userStreak) {

    }

    @Override
    public void onRewardsStreaksUpdateComplete(Map<String, Long> userRewards, Map<String, UserStreak> userStreaks) {

    }
}
