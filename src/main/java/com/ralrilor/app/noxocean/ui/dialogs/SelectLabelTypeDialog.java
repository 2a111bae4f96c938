package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ralrilor.app.noxocean.Common.db.FocusLabelM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusLabel;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.DialogSelectLabelTypeBinding;
import com.ralrilor.app.noxocean.ui.adapters.EmptyLabelSearchCell;
import com.ralrilor.app.noxocean.ui.adapters.SelectLabelCell;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.base.BaseAlertDialog;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.views.SearchEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Lets the user pick a focus label from a wrapping list filtered by a search box. Picking a label
 * stamps its use time, saves it, stores its id in curType and closes the dialog; callers read the
 * result through getCurType. When enableAdd is set, an empty-result cell and a bottom bar open
 * CreateLabelDialog. After that dialog changes data the list is reloaded, and change type 2 also
 * selects the new label and closes. The static updateLabelView draws a label as a coloured round
 * badge with an optional icon, beside its name.
 */
public class SelectLabelTypeDialog extends BaseAlertDialog<DialogSelectLabelTypeBinding> {

    public ComnAdapter<FocusLabel> adapter;
    public SelectLabelCell cell;
    public String curType;
    public boolean enableAdd;

    public SelectLabelTypeDialog(Context context, boolean enableAdd) {
        super(context);
        this.enableAdd = enableAdd;
    }

    /**
     * name is null when called from the bottom bar, or the trimmed search text otherwise. The
     * label object is created here so that its id can become curType when the child dialog reports
     * type 2.
     */
    private void addLabel(String name) {
        final FocusLabel label = FocusLabelM.createLabel(name);
        new CreateLabelDialog(getContext(), label) {
            @Override
            public void onLabelDataChanged(int type) {
                super.onLabelDataChanged(type);
                if (SelectLabelTypeDialog.this.adapter != null) {
                    SelectLabelTypeDialog.this.adapter.setDatas(SelectLabelTypeDialog.this.getData());
                }
                if(type == 2){
                    SelectLabelTypeDialog.this.curType = label.getDataId();
                    SelectLabelTypeDialog.this.dismiss();
                }
            }
        }.show();
    }

    /**
     * Trimmed search text, or null when the field has no Editable, is passed as the filter. This
     * is used on create, on each search and after a label changes.
     */
    private List<FocusLabel> getData() {
        Editable editable = binding.includeSearch.etSearch.getText();
        return FocusLabelM.getByUseTime(editable != null ? editable.toString().trim() : null);
    }

    /**
     * Falls back to "1" when nothing was picked, for example when the dialog was closed without a
     * choice.
     */
    public String getCurType() {
        return curType == null ? "1" : curType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fixLayout();
        // A dialog window can block the soft keyboard; clearing this flag lets it appear for the
        // search field.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        binding.includeSearch.etSearch.setDrawableEnd(R.drawable.ic_delete_building);
        binding.includeSearch.etSearch.attachSearchView(binding.includeSearch.ivIcon);
        binding.includeSearch.etSearch.setSearchCallback(new SearchEditText.ISearchCallback() {
            @Override
            public void search(String str) {
                adapter.setDatas(getData());
            }
        });
        // Despite the orientation argument, this only fixes the list height at half the screen
        // height.
        switchScreen(Configuration.ORIENTATION_PORTRAIT);
        binding.rvList.setLayoutManager(new FlexboxLayoutManager(getContext()));
        // The cell keeps a reference to curType so the current label can be marked. The
        // empty-result cell is registered only when adding is allowed.
        binding.rvList.setAdapter(adapter = new ComnAdapter<>(getData()).registCell(cell = new SelectLabelCell().setCurType(curType)).registEmptyCell(enableAdd ? new EmptyLabelSearchCell() : null).setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int i, ComnHolder holder) {
                // Repeated fast taps on the same view id are ignored.
                if (ClickUtil.isFastClick(view.getId())) {
                    return;
                }
                if (view.getId() == R.id.tv_cancel) {
                    binding.includeSearch.etSearch.setText("");
                    binding.includeSearch.etSearch.notifySearch();
                } else if (view.getId() == R.id.tv_add) {
                    Editable editable = binding.includeSearch.etSearch.getText();
                    addLabel(editable != null ? editable.toString().trim() : null);
                } else if (view.getId() == R.id.rb_button) {
                    // The tapped label is stamped with the current time and stored. Its id then
                    // becomes curType, and the cell is updated before the dialog closes.
                    FocusLabel data = adapter.getData(i);
                    data.setLabelUseTime(System.currentTimeMillis());
                    FocusLabelM.put(data);
                    curType = data.getDataId();
                    cell.setCurType(curType);
                    dismiss();
                }
            }
        }));
        // The bottom add bar shows only when adding is allowed and the list has entries; with no
        // results, the empty cell offers adding instead.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                binding.flBottom.setVisibility(enableAdd && adapter.getDatas().size() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        binding.flBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                addLabel(null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The observer is registered after the adapter already holds data, so this forced refresh
        // is what first sets the bottom bar's visibility.
        binding.rvList.getAdapter().notifyDataSetChanged();
    }

    public void switchScreen(int orientation) {
        // Any failure while resizing is printed and ignored, leaving the old height.
        try {
            if (binding != null) {
                ViewGroup.LayoutParams params = binding.rvList.getLayoutParams();
                // Example: a 1920 px tall screen gives a list height of 960 px.
                params.height = (int) (ScreenUtils.getScreenHeight() * 0.5f);
                binding.rvList.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This may be called before onCreate, while cell is still null; onCreate then hands curType to
     * the new cell.
     */
    public void setCurType(String curType) {
        this.curType = curType;
        if(cell!=null) {
            cell.setCurType(curType);
        }
    }

    /**
     * A null label leaves the view unchanged. All eight radii equal defaultHeight. Both sizes
     * passed to setDrawBound are twice defaultHeight, so the rounded square becomes a circle.
     */
    public static void updateLabelView(FocusLabel label, TextView labelName, int defaultHeight) {
        if (label == null) return;
        ShapeDrawable sd = new ShapeDrawable();
        float t = defaultHeight;
        RoundRectShape roundRectShape = new RoundRectShape(new float[]{t, t, t, t, t, t, t, t}, null, null);
        sd.setShape(roundRectShape);
        sd.setPadding(0, 0, 0, 0);
        sd.getPaint().setStyle(Paint.Style.FILL);
        sd.getPaint().setColor(ResourceUtil.getLabelColor(label.getDataId()));
        int resId = ResourceUtil.getLabelIconId(label.getLabelIconCode());

        Drawable[] drawables = null;
        // A resource id of 0 means the label has no icon, so only the coloured background layer is
        // used.
        if (resId != 0) {
            Bitmap b = BitmapFactory.decodeResource(Utils.getApp().getResources(), resId);
            BitmapDrawable bd = new BitmapDrawable(Utils.getApp().getResources(), b);
            drawables = new Drawable[]{sd, bd};
        }else{
            drawables = new Drawable[]{sd};
        }
        LayerDrawable ld = new LayerDrawable(drawables);
        if (drawables.length > 1) {
            // The icon is inset by 30% of defaultHeight on each side. Example: a defaultHeight of
            // 20 gives an inset of 6, leaving a 28 px icon inside a 40 px badge.
            int padding = (int) (defaultHeight * 0.3);
            ld.setLayerInset(1, padding, padding, padding, padding);
        }
        // Only the left drawable is replaced; the top, right and bottom drawables already on the
        // TextView are kept.
        Drawable[] bds = labelName.getCompoundDrawables();
        labelName.setCompoundDrawables(ComnUtil.setDrawBound(ld, defaultHeight * 2, defaultHeight * 2), bds[1], bds[2], bds[3]);
        labelName.setText(ResourceUtil.getLabelName(label.getDataId()));
    }

}
