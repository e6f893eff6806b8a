package com.pribetix.MobileCoolerPro.util;

import android.graphics.drawable.Drawable;

import java.util.Objects;

// One running app in the list.
public class AppItem {
    private String packageName;
    private int id;
    private CharSequence label;
    private Drawable icon;
    private int memory;
    private boolean checked;

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    // The process id, or the task id for tasks.
    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public CharSequence getLabel() {
        return this.label;
    }

    public void setLabel(CharSequence label) {
        this.label = label;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    // Total PSS in kB.
    public int getMemory() {
        return this.memory;
    }

    public void setMemory(int memory) {
        this.memory = memory;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    // The same app: LoadRunningAppsTask adds a running task only when its package is not listed yet.
    @Override
    public boolean equals(Object other) {
        // Only packageName counts, so items with different ids for one package are equal, and two
        // items with null package names are equal too.
        return other instanceof AppItem && Objects.equals(this.packageName, ((AppItem) other).packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.packageName);
    }
}
