/*
 * Read-only id and name for one complaint category, plus a mutable checked flag that a selection
 * list can toggle.
 */
package com.synenex.youyu.entity;

/**
 * 举报类型；checked只在本地用
 */
public class ComplaintType {
    private long id;
    private String name;
    private boolean checked;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
