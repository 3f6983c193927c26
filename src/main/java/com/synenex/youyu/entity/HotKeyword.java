/*
 * Holds a search keyword with a long total count. It also statically supplies background shapes
 * for keyword labels, without needing an instance.
 */
package com.synenex.youyu.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.synenex.youyu.R;

import java.util.ArrayList;
import java.util.List;

public class HotKeyword {

    private String key_words;
    private long total;

    public String getKey_words() {
        return key_words;
    }

    public void setKey_words(String key_words) {
        this.key_words = key_words;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }


    //热词标签  5个颜色
    public static List<Drawable> getLabelDrawables(Context con) {
        // Returns a new list on each call, holding five drawables loaded from resources. Their
        // order differs from the four-entry list in Game.
        List<Drawable> colors = new ArrayList<>();
        colors.add(con.getResources().getDrawable(R.drawable.shape_ffc34b_r10));
        colors.add(con.getResources().getDrawable(R.drawable.shape_fa6a68_r10));
        colors.add(con.getResources().getDrawable(R.drawable.shape_02d3ca_r10));
        colors.add(con.getResources().getDrawable(R.drawable.shape_d3016f_r10));
        colors.add(con.getResources().getDrawable(R.drawable.shape_4ca0f8_r10));
        return colors;
    }

}
