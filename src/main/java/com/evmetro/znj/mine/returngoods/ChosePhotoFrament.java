/*
 * Photo picker fragment that adds each gallery-chosen or camera-taken image path to a
 * PopulateImgLayout, which holds the list of selected paths. getMaxCount reports the remaining
 * slots out of MAX_COUNT by subtracting the paths the layout already holds. getPicPaths returns
 * that same path list to callers. The parent class's listener is attached to the layout once the
 * view exists.
 */
package com.evmetro.znj.mine.returngoods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;

import java.util.ArrayList;
import java.util.List;

public class ChosePhotoFrament extends ChoosePhotoFragment<BasePresenter> {
    @BindView(R.id.regoods_populate_layout) PopulateImgLayout mPopulateImgLayout;
    /**
     * Cap on the total number of photos; getMaxCount subtracts the current count from it.
     */
    private int MAX_COUNT = 3;

    public ChosePhotoFrament() {
    }

    public static ChosePhotoFrament newInstance() {
        ChosePhotoFrament fragment = new ChosePhotoFrament();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void bindListener() {
        // Runs from onViewCreated after super, so mPopulateImgLayout must already be bound at that
        // point.
        mPopulateImgLayout.setSelectPicListener(listener);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListener();
    }

    @Override protected int getMaxCount() {
        // Example: with one photo already shown, 3 - 1 = 2 more may be picked; with three shown
        // the result is 0.
        return MAX_COUNT - mPopulateImgLayout.getPathList().size();
    }

    @Override protected void chooseGalleryPhoto(ArrayList<String> photos) {
        for (String path : photos) {
            // Paths are added one by one in the order the gallery returned them.
            mPopulateImgLayout.populateImage(path);
        }
    }

    @Override protected void takePhoto(String path) {
        mPopulateImgLayout.populateImage(path);
    }

    @Override protected int getLayoutId() {
        return R.layout.layout_frament_chose_photo;
    }

    public List<String> getPicPaths() {
        return mPopulateImgLayout.getPathList();
    }
}
