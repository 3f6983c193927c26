/*
 * Selectable label whose name and intFlag are fixed by the constructor, while checked starts false
 * and changes only through setChecked.
 */
package com.synenex.youyu.entity;

/**
 * 可选的文字项，intFlag是选中后交给调用方的值
 */
public class TextItem {
    private String name;
    private int intFlag;
    private boolean checked;

    public TextItem(String name, int intFlag) {
        this.name = name;
        this.intFlag = intFlag;
    }

    public String getName() {
        return name;
    }

    public int getIntFlag() {
        return intFlag;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
