/*
 * Hosts a ChooseListFragment in a dialog, built from the flag and single arguments that
 * getInstance stores. On the sure button it hands the fragment's chosen TextItems to the listener,
 * using the flag as the type. The listener is a plain field and is not restored with the
 * arguments, so it has to be set again if the dialog is recreated.
 */
package com.synenex.youyu.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.synenex.youyu.R;
import com.synenex.youyu.entity.TextItem;
import com.synenex.youyu.ui.listener.ChooseItemListener;
import com.synenex.youyu.ui.page.mine.ChooseListFragment;

import java.util.List;

/**
 * 选择框：里面是ChooseListFragment，确定后把选中的项交给ChooseItemListener（type即flag）
 */
public class ChooseItemDialog extends DialogFragment {
    private ChooseItemListener chooseItemListener;

    /**
     * Arguments travel in a Bundle so they survive the framework recreating the fragment;
     * onCreateView reads them back.
     */
    public static ChooseItemDialog getInstance(int flag, boolean single) {
        ChooseItemDialog dialog = new ChooseItemDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putBoolean("single", single);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setChooseItemListener(ChooseItemListener listener) {
        chooseItemListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choose_item, container, false);
        int flag = getArguments().getInt("flag");
        ChooseListFragment fragment = ChooseListFragment.getInstance(flag, getArguments().getBoolean("single"));
        // The child fragment manager ties the list's lifetime to this dialog.
        getChildFragmentManager().beginTransaction().replace(R.id.fragmentLayout, fragment).commit();
        view.findViewById(R.id.sureTv).setOnClickListener(v -> {
            List<TextItem> choose = fragment.getChoose();
            // 没选时不回调
            if (!choose.isEmpty() && chooseItemListener != null) {
                chooseItemListener.onItemChooseFinish(choose, flag);
            }
            // Dismisses in every case, including when nothing was chosen.
            dismiss();
        });
        return view;
    }
}
