/*
 * Lists the app's required special permissions, lets the user open the system screen for each one,
 * and lets them continue to HomeActivity once the completion button is enabled. init reads the
 * list from PermissionsStore, marks each entry granted or not, and binds it through
 * AppPermissionsAdapter. Tapping a row's switch comes back through onItemClick, which opens the
 * matching settings screen for a result. When that screen returns, onActivityResult rechecks every
 * entry, refreshes the rows and tries to enable the button, and the userCourse extra received at
 * start is forwarded to the next activity.
 */
package com.lorberia.thrive.common.permission;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;
import com.lorberia.thrive.listeners.PermissionsListListener;
import com.lorberia.thrive.models.PermissionData;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.screens.home.HomeActivity;
import com.lorberia.thrive.store.PermissionsStore;

import java.util.ArrayList;

public class AppPermissionsActivity extends AppCompatActivity implements PermissionsListListener {

    //Elements
    private RecyclerView permissionsRecyclerView;
    private AppPermissionsAdapter appPermissionsAdapter;

    private RoundedIconButton buttonCompletePermission;
    private ArrayList<PermissionData> permissionDataArrayList;
    private PermissionsStore permissionsStore;
    private int permissionCompletionPerc;
    private UserCourse userCourse;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_permissions);

        init();
    }

    private void init() {

        // Read only so that launchNextActivity can pass it on unchanged.
        userCourse = getIntent().getParcelableExtra("userCourse");

        permissionsRecyclerView = findViewById(R.id.rv_permissions);
        permissionsStore = PermissionsStore.getInstance();
        // populatePermissionData writes the grant flags into these same entries, and the adapter
        // is given this same list, so notifyDataSetChanged is enough to show rechecked flags.
        permissionDataArrayList = permissionsStore.getPermissionsData();

        populatePermissionData();

        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(this);

        appPermissionsAdapter = new AppPermissionsAdapter(this, permissionDataArrayList);

        permissionsRecyclerView.setLayoutManager(linearLayoutManager);
        permissionsRecyclerView.setAdapter(appPermissionsAdapter);


        buttonCompletePermission = findViewById(R.id.btn_permission_complete);

        // The enabled check guards against a click reaching the listener while the button is still
        // disabled.
        buttonCompletePermission.setOnClickListener(v -> {
            if (v.isEnabled()) {
                launchNextActivity(HomeActivity.class);
            }
        });

        // Starts disabled. Only makeCompleteButtonClickable enables it, here when every listed
        // permission is already granted and after a settings screen returns.
        buttonCompletePermission.setEnabled(false);
        buttonCompletePermission.setClickable(false);
        buttonCompletePermission.setFocusable(false);
        // Integer division makes this 1 only when every entry is granted.
        if (permissionCompletionPerc == 1) {
            makeCompleteButtonClickable();
        }

        updatePermissionCompletionUI();
    }

    private void populatePermissionData() {
        int enabledCount = 0;
        int disabledCount = 0;

        for (PermissionData permissionData : permissionDataArrayList) {
            int permissionId = permissionData.getId();
            permissionData.isPermissionGranted = isPermissionEnabled(permissionId);

            if (permissionData.isPermissionGranted) {
                enabledCount++;
            }
            else {
                disabledCount++;
            }
        }

        // Integer division: 3 granted of 3 gives 1, while 2 of 3 gives 2/3 = 0, so any missing
        // permission yields 0 rather than a fraction.
        permissionCompletionPerc = enabledCount / (enabledCount + disabledCount);
    }

    private void updatePermissionCompletionUI() {
    }

    /**
     * Finishing removes this screen from the back stack, so Back from the next activity does not
     * return here.
     */
    private void launchNextActivity(Class clz) {
        Intent intent = new Intent(this, clz);
        intent.putExtra("userCourse", userCourse);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Only enables and never disables again, so once the button is enabled it stays enabled for
     * this activity instance.
     */
    private void makeCompleteButtonClickable() {
        if (PermissionUtil.arePermissionsGranted(this)) {
            buttonCompletePermission.setClickable(true);
            buttonCompletePermission.setEnabled(true);
            buttonCompletePermission.setFocusable(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PermissionUtil.OVERLAY_REQUEST_PERMISSION:
            case PermissionUtil.ADMIN_PERMISSION:
            case PermissionUtil.BATTERY_OPT_REQUEST_PERMISSION: {
                populatePermissionData();
                appPermissionsAdapter.notifyDataSetChanged();
                makeCompleteButtonClickable();

                break;
            }
        }
    }

    @Override
    public void onItemClick(PermissionData permissionData) {
        switch (permissionData.getId()) {
            case PermissionUtil.OVERLAY_REQUEST_PERMISSION: {
                PermissionUtil.requestOverlayPermission(this,this);
                break;
            }
            case PermissionUtil.BATTERY_OPT_REQUEST_PERMISSION: {
                PermissionUtil.requestBatteryPermission(this);
                break;
            }
            case PermissionUtil.ADMIN_PERMISSION: {
                PermissionUtil.requestAdminPermission(this);
                break;
            }
        }
    }

    /**
     * Maps a permission id to its system check; an unknown id counts as not granted.
     */
    public boolean isPermissionEnabled(int permissionId) {
        switch (permissionId) {
            case PermissionUtil.OVERLAY_REQUEST_PERMISSION: {
                return PermissionUtil.isOverlayPermissionEnabled(this);
            }

            case PermissionUtil.BATTERY_OPT_REQUEST_PERMISSION: {
                return PermissionUtil.isBatteryPermissionEnabled(this);
            }

            case PermissionUtil.ADMIN_PERMISSION: {
                return PermissionUtil.isAdminPermissionEnabled(this);
            }
        }

        return false;
    }
}
