// Stand-in for the LabelsView library (com.donkingliang.labels), not served by any registry: a ViewGroup of text labels in wrapping rows, with label click and selection.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签放在自动换行的行里。没有 XML 属性：默认不可选，调用 setSelects 或设置选中监听后按多选处理，
 * setSelectType 可改为单选。每个标签的 tag 是它的数据，选中状态就是 TextView 的 selected。
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    public enum SelectType {NONE, SINGLE, MULTI}

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    private SelectType selectType = SelectType.NONE;
    private boolean selectTypeSet;
    private OnLabelClickListener labelClickListener;
    private OnLabelSelectChangeListener selectChangeListener;
    private final int wordMargin;
    private final int lineMargin;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both margins are fixed at 8dp here, while the library reads them from its wordMargin and
        // lineMargin XML attributes.
        wordMargin = dp(8);
        lineMargin = dp(8);
    }

    public void setLabels(List<String> labels) {
        setLabels(labels, null);
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        if (labels == null) return;
        for (int i = 0; i < labels.size(); i++) {
            T data = labels.get(i);
            TextView label = new TextView(getContext());
            label.setTag(data);
            label.setGravity(Gravity.CENTER);
            // Text size, padding, text colours and background are fixed for every label in this
            // stub, while the library takes them from its label XML attributes.
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setPadding(dp(10), dp(4), dp(10), dp(4));
            label.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{0xFFFFFFFF, 0xFFF2F2F2}));
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_selected}, round(0xFF02D3CA));
            bg.addState(new int[0], round(0x33FFFFFF));
            label.setBackground(bg);
            label.setText(provider != null ? provider.getLabelText(label, i, data) : String.valueOf(data));
            addView(label);
        }
        updateClickable();
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        labelClickListener = listener;
        updateClickable();
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        selectChangeListener = listener;
        useSelection();
    }

    public void setSelectType(SelectType type) {
        selectType = type;
        selectTypeSet = true;
        if (type == SelectType.NONE) clearSelects();
        updateClickable();
    }

    /** 替换当前选中项，不回调选中监听 */
    public void setSelects(int... positions) {
        useSelection();
        if (selectType == SelectType.NONE) return;
        clearSelects();
        for (int position : positions) {
            if (position >= 0 && position < getChildCount()) {
                getChildAt(position).setSelected(true);
                if (selectType == SelectType.SINGLE) break;
            }
        }
    }

    public void setSelects(List<Integer> positions) {
        int[] array = new int[positions == null ? 0 : positions.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = positions.get(i);
        }
        setSelects(array);
    }

    /** 选中标签的数据，按标签顺序 */
    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> datas = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) datas.add((T) getChildAt(i).getTag());
        }
        return datas;
    }

    @Override
    public void onClick(View v) {
        TextView label = (TextView) v;
        int position = indexOfChild(v);
        if (selectType != SelectType.NONE) {
            if (selectType == SelectType.SINGLE && !label.isSelected()) {
                for (int i = 0; i < getChildCount(); i++) {
                    if (getChildAt(i).isSelected()) setSelect((TextView) getChildAt(i), false);
                }
            }
            setSelect(label, !label.isSelected());
        }
        if (labelClickListener != null) {
            labelClickListener.onLabelClick(label, label.getTag(), position);
        }
    }

    private void setSelect(TextView label, boolean select) {
        label.setSelected(select);
        if (selectChangeListener != null) {
            selectChangeListener.onLabelSelectChange(label, label.getTag(), select, indexOfChild(label));
        }
    }

    private void clearSelects() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    private void useSelection() {
        if (!selectTypeSet && selectType == SelectType.NONE) {
            selectType = SelectType.MULTI;
            updateClickable();
        }
    }

    // 不可点的标签不拦截点击，列表项自己的点击照常
    private void updateClickable() {
        boolean clickable = labelClickListener != null || selectType != SelectType.NONE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setOnClickListener(clickable ? this : null);
            child.setClickable(clickable);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, usedWidth = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + wordMargin + w > maxWidth) {
                height += lineHeight + lineMargin;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? wordMargin : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + wordMargin;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private GradientDrawable round(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(3));
        return drawable;
    }

    private int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }
}
