/*
 * Shows each PermissionData as a row with its name and a switch set from isPermissionGranted, and
 * reports switch taps to the hosting context, which must implement PermissionsListListener. The
 * adapter holds the caller's list by reference and redraws only when notified.
 */
package com.lorberia.thrive.common.permission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.listeners.PermissionsListListener;
import com.lorberia.thrive.models.PermissionData;

import java.util.ArrayList;

public class AppPermissionsAdapter extends RecyclerView.Adapter<AppPermissionsAdapter.ViewHolder> {

    private Context context;

    private ArrayList<PermissionData> items;

    @Override
    public AppPermissionsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Create a new view.
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_app_permission_list_item, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        PermissionData permissionData = items.get(position);

        holder.textViewPermission.setText(permissionData.getName());
        // A tap toggles the switch on screen, but it shows the stored flag again only when the row
        // is rebound, for example after notifyDataSetChanged.
        holder.permissionSwitch.setChecked(permissionData.isPermissionGranted);
        holder.permissionSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casting the context at tap time throws ClassCastException if the adapter was
                // built with a context that is not a PermissionsListListener.
                PermissionsListListener listener = (PermissionsListListener) context;
                listener.onItemClick(permissionData);
            }
        });


    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewPermission;
        Switch permissionSwitch;

        ViewHolder(View itemView) {

            super(itemView);
            textViewPermission = (TextView) itemView.findViewById(R.id.tv_permission);
            permissionSwitch = (Switch) itemView.findViewById(R.id.sw_permission);
        }
    }

    public AppPermissionsAdapter(Context context, ArrayList<PermissionData> items) {
        this.context = context;
        this.items = items;
    }
}
