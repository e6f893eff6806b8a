/*
 * Binds the static CoolingActivity.runningApps list to RecyclerView rows. onCreateViewHolder
 * inflates a row and caches its four views in a holder, and onBindViewHolder copies one AppItem's
 * icon, label, memory and check state into them. Both the count and the row content read that
 * shared list at call time, so callers must change the list first and then call refresh or
 * removeItem.
 */
package com.pribetix.MobileCoolerPro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetix.MobileCoolerPro.CoolingActivity;
import com.pribetix.MobileCoolerPro.R;
import com.pribetix.MobileCoolerPro.util.AppItem;

// One row a running app of CoolingActivity.runningApps.
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppRowHolder> {
    private final LayoutInflater inflater;

    public AppListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    static class AppRowHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;
        final TextView memory;
        final CheckBox checkBox;

        AppRowHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.iv_appIcon);
            this.label = (TextView) itemView.findViewById(R.id.tv_appLabel);
            this.memory = (TextView) itemView.findViewById(R.id.tv_appMemory);
            this.checkBox = (CheckBox) itemView.findViewById(R.id.cb_appChecked);
        }
    }

    @Override
    public AppRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the list's layout params and leaves
        // attaching the view to RecyclerView.
        return new AppRowHolder(this.inflater.inflate(R.layout.row_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppRowHolder holder, int position) {
        AppItem item = CoolingActivity.runningApps.get(position);
        holder.icon.setImageDrawable(item.getIcon());
        holder.label.setText(item.getLabel());
        // Integer division of kB: 81920 shows as 80 MB, and anything under 1024 kB shows as 0 MB.
        holder.memory.setText(item.getMemory() / 1024 + " MB");
        holder.checkBox.setChecked(item.isChecked());
    }

    @Override
    public int getItemCount() {
        return CoolingActivity.runningApps.size();
    }

    public void refresh() {
        this.notifyDataSetChanged();
    }

    // The item is already gone from runningApps.
    public void removeItem(int position) {
        // This only signals the removal. If the item were still in runningApps, getItemCount would
        // not drop by one as the notice says.
        this.notifyItemRemoved(position);
    }
}
