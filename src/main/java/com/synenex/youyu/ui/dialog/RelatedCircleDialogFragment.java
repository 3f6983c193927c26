/*
 * Bottom sheet that lists circles related to one game id and shows their count. getInstance stores
 * the id in the arguments. onCreateView reads it back and embeds a CircleListFragment for the
 * related-circle page, registering this fragment as its load listener, so each successful load
 * updates totalTv. onStart opens the sheet fully expanded. The close icon and cancelling both
 * dismiss the sheet.
 */
package com.synenex.youyu.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.synenex.youyu.R;
import com.synenex.youyu.entity.Circle;
import com.synenex.youyu.ui.listener.CircleListLoadListener;
import com.synenex.youyu.ui.page.publish.CircleListFragment;
import com.synenex.youyu.util.Util;

import java.util.List;

/**
 * 相关Circle动态弹窗
 */
public class RelatedCircleDialogFragment extends BottomSheetDialogFragment implements CircleListLoadListener {


    @BindView(R.id.refreshIv)
    ImageView refreshIv;
    @BindView(R.id.totalTv)
    TextView totalTv;
    //关闭按钮
    @BindView(R.id.closeIv)
    ImageView closeIv;


    /**
     * Read back from the arguments in onCreateView and passed to the child list fragment.
     */
    private long gameId;


    /**
     * The id is stored under the key "communityID", which onCreateView reads. A fragment created
     * without this factory has no arguments, so onCreateView throws.
     */
    public static RelatedCircleDialogFragment getInstance(long gameId) {
        RelatedCircleDialogFragment dialogFragment = new RelatedCircleDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("communityID",gameId);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so that it is in place before the dialog is built and
        // BottomSheetDialogBg applies.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogBg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_related_circle, container, false);
        ButterKnife.bind(this, view);

        gameId = getArguments().getLong("communityID");
        CircleListFragment circleListFragment = CircleListFragment.getInstance(Circle.RELATED_CIRCLE_PAGE,gameId,null,-1L);
        // The child list fragment reports loaded data back through onCircleListLoadSuccess.
        // commitAllowingStateLoss does not throw if state was already saved, but then the
        // transaction can be lost on restore.
        circleListFragment.setCircleListLoadListener(this);
        getChildFragmentManager().beginTransaction().replace(R.id.fragmentLayout, circleListFragment).commitAllowingStateLoss();

        return view;
    }


    /**
     * 关于底部弹窗的行为设置可以在onStart()方法中进行
     */
    @Override
    public void onStart() {
        super.onStart();

        //获得BottomSheetDialogFragment的Behavior
        BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) getDialog().findViewById(R.id.design_bottom_sheet));
        //将State状态定为展开
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        //添加状态改变回调
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });


    }

    @OnClick({ R.id.closeIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeIv:
                dismiss();
                break;
            default:
                break;
        }
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // After the base cancel handling, the dialog is also dismissed directly whenever the sheet
        // is cancelled.
        getDialog().dismiss();
    }

    @Override
    public void onCircleListLoadSuccess(List<Circle> circleList) {
        // The count is the size of the list passed in, formatted by Util.formatNumber and placed
        // in the related_circle_count template; an empty list shows the formatted zero.
        totalTv.setText(getString(R.string.related_circle_count, Util.formatNumber(circleList.size())));
    }
}
