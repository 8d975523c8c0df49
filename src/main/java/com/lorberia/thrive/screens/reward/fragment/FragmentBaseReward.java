package com.lorberia.thrive.screens.reward.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorberia.thrive.R;

/**
 * Definition of fragment shared functions to all derived child fragments
 */
public abstract class FragmentBaseReward extends Fragment {

    /**
     * Created lazily by showLoadingDialog and cleared by hideLoadingDialog, so a show after a hide
     * always builds a fresh dialog.
     */
    private ProgressDialog mProgressDialog;

    /** Called to have the fragment instantiate its user interface view.
     * @param inflater The LayoutInflater object that can be used to inflate views
     *                 in the fragment
     * @param container If non-null, this is the parent view that the fragment's
     *                  UI should be attached to. The fragment should not add the view
     *                  itself, but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a
     *                           previous saved state as given here.
     * @return parent view of fragment*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses override this with their own layout. attachToRoot is false because the
        // fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_base, container, false);
    }

    /**
     * Called to do initialize internal control and views
     * */
    public void init() {
        // The order matters. initLayouts and bindDataWithUi use the views found in initView, and
        // listeners are attached only after the views hold their data.
        initView();

        initLayouts();

        bindDataWithUi();

        initListener();
    }


    /**
     * Called to have initialize internal control and views
     * */
    protected abstract void initView();

    /**
     * Called to have initialize control and view related attributes
     * in order to provide pixel perfect results
     * */
    protected abstract void initLayouts();

    /**
     * Called to have bind data with UI controls
     * */
    protected abstract void bindDataWithUi();

    /**
     * Called to have initialize listeners for intercepting/getting events
     * */
    protected abstract void initListener();

    /**
     * Does nothing when the fragment is not attached, because getFragmentManager is then null.
     * commitAllowingStateLoss lets the commit run after state is saved, but the change may be lost
     * if the activity is restored.
     */
    public void addFragment(Fragment fragment, int resourceId) {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().add(resourceId, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Uses the activity's support manager, not this fragment's own manager. The back stack entry
     * is named after the fragment's class, so it can be popped by that name. Does nothing when the
     * fragment is detached.
     */
    public void replaceFragment(Fragment fragment, int resourceId, boolean withBackStack) {
        if (getActivity() != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction().replace(resourceId, fragment);
            if (withBackStack) {
                fragmentTransaction.addToBackStack(fragment.getClass().getName());
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * The dialog is built only once. setContentView comes after show because the dialog sets up
     * its default content on its first show, and that would replace a layout set earlier. The
     * dialog is not cancelable, so only hideLoadingDialog dismisses it.
     */
    public void showLoadingDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity(), R.style.DialogTheme);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            mProgressDialog.setContentView(R.layout.dialog_progress);
        }

        // Covers a dialog that was already built but is no longer showing.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public boolean isShowingProgressDialog() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    /**
     * The reference is cleared only when the dialog is showing. A built dialog that is not showing
     * is kept.
     */
    public void hideLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * The focused view's window token is needed to hide the keyboard. This does nothing when the
     * fragment is detached or no view has focus.
     */
    public void hideSoftInputKeyboard() {
        if (getActivity() == null) {
            return;
        }
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager iMM = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (iMM != null) {
                iMM.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

}
