/*
 * Lists focus labels with an inline search and opens an editor dialog to create or change them.
 * The list is always rebuilt from searchLabels, which reads the current search text, so typing,
 * clearing and each saved edit all refresh it the same way. The search icon shows the search
 * panel. The title bar's back button or the system back key hides it, and both also clear the
 * query.
 */
package com.ralrilor.app.noxocean.ui.label;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrilor.app.noxocean.Common.db.FocusLabelM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusLabel;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentLabelManageBinding;
import com.ralrilor.app.noxocean.ui.adapters.EmptyLabelSearchCell;
import com.ralrilor.app.noxocean.ui.adapters.LabelManageCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.base.BaseFragment;
import com.ralrilor.app.noxocean.ui.dialogs.CreateLabelDialog;
import com.ralrilor.app.noxocean.ui.utils.CheckFastClickListener;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.noxocean.ui.utils.StatusBarCompat;
import com.ralrilor.app.noxocean.ui.views.SearchEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class LabelManageFragment extends BaseFragment<FragmentLabelManageBinding> {

    /**
     * Assigned when the RecyclerView is set up; the search callback and the edit dialog read it
     * later.
     */
    public ComnAdapter<FocusLabel> adapter;

    @Override
    public boolean onBackPressed() {
        // While the search panel is visible, back only closes the panel and consumes the event.
        if(binding.llSearch.getVisibility() == View.VISIBLE){
            hideSearch();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ct_title.getHeadRight().setOnClickListener(new CheckFastClickListener() {
            @Override
            public void click(View v) {
                // Creating a label with no name opens the editor for a new entry.
                editLabel(FocusLabelM.createLabel(null));
            }
        });

        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                binding.llSearch.setVisibility(View.VISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // This runs before the adapter exists. Its search callback reads adapter only when it
        // fires, and by then the field has been set.
        setupTitleAndSearch();

        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The initial data comes from the search field as it is now, so the list starts out using
        // the same query path as later refreshes.
        binding.rvList.setAdapter(adapter = new ComnAdapter<FocusLabel>(searchLabels())
            .registCell(new LabelManageCell())
            .registEmptyCell(new EmptyLabelSearchCell())
            .setOnItemViewClickListener(new OnItemViewClickListener() {
                @Override
                public void onViewClick(View v, int pos, ComnHolder holder) {
                    // Rapid repeat taps on a view with the same id are dropped.
                    if(ClickUtil.isFastClick(v.getId())){
                        return;
                    }
                    if (v.getId() == R.id.tv_cancel) {
                        clearSearchText();
                    }else if(v.getId() == R.id.tv_add){
                        // tv_add creates a label named from the trimmed search text. Any view
                        // other than tv_cancel or tv_add edits the label at pos.
                        Editable text = binding.includeSearch.etSearch.getText();
                        editLabel(FocusLabelM.createLabel(text != null ? text.toString().trim() : null));
                    }else {
                        editLabel((FocusLabel) adapter.getData(pos));
                    }
                }
            }));


    }

    public final void hideSearch(){
        // The query is cleared first, which re-runs the search with an empty query, so the full
        // list is loaded before the panel hides.
        clearSearchText();
        binding.llSearch.setVisibility(View.GONE);
    }

    public final void setupTitleAndSearch(){
        StatusBarCompat.expendStatusBarHeight(binding.ctTitleSearch);

        binding.ctTitleSearch.getHeadLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                hideSearch();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.includeSearch.etSearch.setDrawableEnd(R.drawable.ic_delete_building);
        binding.includeSearch.etSearch.attachSearchView(binding.includeSearch.ivIcon);
        binding.includeSearch.etSearch.setSearchCallback(new SearchEditText.ISearchCallback() {
            @Override
            public void search(String text) {
                adapter.setDatas(searchLabels());
            }
        });
    }

    public final void clearSearchText(){
        binding.includeSearch.etSearch.setText("");
        // notifySearch is called after the field is emptied so the search callback reloads the
        // list for the empty query.
        binding.includeSearch.etSearch.notifySearch();
    }

    public final List<FocusLabel> searchLabels(){
        Editable text = binding.includeSearch.etSearch.getText();

       // Passes the trimmed query to FocusLabelM.getByUseTime, or null when the field has no
       // Editable.
       return FocusLabelM.getByUseTime(text != null ? text.toString().trim() : null);
    }

    public final void editLabel(FocusLabel label){
        // Null labels are ignored. Default labels cannot be edited and only show a toast.
        if(label == null){
            return;
        }
        if(label.isDef()){
            ToastUtils.showShort(R.string.def_label_disable_modify);
            return;
        }
        // This anonymous subclass calls super first. When the dialog reports a change, it then
        // rebuilds the list with the current query, and skips that while adapter is still null.
        new CreateLabelDialog(getContext(), label){
            @Override
            public void onLabelDataChanged(int labelId) {
                super.onLabelDataChanged(labelId);
                if (adapter != null) {
                    adapter.setDatas(searchLabels());
                }
            }
        }.show();

    }


}
