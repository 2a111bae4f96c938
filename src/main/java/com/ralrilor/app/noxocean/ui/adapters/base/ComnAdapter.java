/*
 * Generic RecyclerView adapter that holds a list of items, a list of registered cells and a list
 * of selected items. Each position goes to the first registered cell whose isCurType accepts it.
 * That cell's hashCode becomes the view type, which onCreateViewHolder maps back to the cell to
 * inflate its binding and onBindViewHolder uses to pass the position to that cell for binding. The
 * mutators change the item list and send the matching RecyclerView notification, and most return
 * the adapter so calls can be chained before setAdapter. An optional empty cell adds one row while
 * the item list is empty.
 */
package com.ralrilor.app.noxocean.ui.adapters.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.ui.utils.ViewBindingHepler;

import java.util.ArrayList;
import java.util.List;

public class ComnAdapter<T> extends RecyclerView.Adapter<ComnHolder> {

    public static final int ANIMATE_BEFORE = 0;
    public static final int ANIMATE_AFTER = 1;
    public static final int ANIMATE_END = 2;
    public static final int ANIMATE_QUICK_CLOSE = 3;

    /**
     * The list is held by reference, not copied, so adds and removes here also change the caller's
     * list, and changes the caller makes reach the adapter without any notification.
     */
    public List<T> datas;//主数据
    public List<ICell> cells;
    public OnItemViewClickListener onItemViewClickListener;

    /**
     * Selected items are matched with equals. Their row positions are found by indexOf in datas.
     */
    public List<T> selects;//多选

    public RecyclerView recyclerView;

    public boolean showEmptyCell;//是否展示空数据显示布局

    /**
     * Rows added to the item count beyond datas, one for each registExtraCell call.
     */
    public int extraCount;//特殊数据 的数量 类似于推荐位

    public ComnAdapter() {
        this(null);
    }

    public ComnAdapter(List<T> datas) {
        // Null becomes an empty list, so size and add calls never meet a null list.
        this.datas = datas == null ? new ArrayList<>() : datas;
        cells = new ArrayList<>();
        selects = new ArrayList<>();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept so getHolderByPos can find visible holders; until the adapter is attached this
        // stays null and those lookups return null.
        this.recyclerView = recyclerView;
    }

    public ComnAdapter<T> setDatas(List<T> datas) {
        if (datas == null) {
            this.datas = new ArrayList<>();
        } else {
            this.datas = datas;
        }
        // Full refresh, since the new list may differ at any position.
        notifyDataSetChanged();
        return this;
    }

    public ComnAdapter<T> setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
        return this;
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * Any out-of-range index, including -1 from a failed indexOf, yields null instead of throwing.
     */
    public T getData(int index) {
        try {
            return datas.get(index);
        } catch (Exception e) {
            return null;
        }
    }

    public ComnAdapter<T> addData(T data) {
        datas.add(data);
        notifyItemInserted(datas.size() - 1);
        return this;
    }

    public ComnAdapter<T> addDatas(List<T> data) {
        if (data != null && data.size() > 0) {
            // Captured before addAll so the notified range starts at the old end; for example, 3
            // items plus 2 new ones notifies positions 3 and 4.
            int startIndex = datas.size();
            datas.addAll(data);
            notifyItemRangeInserted(startIndex, data.size());
        }
        return this;
    }

    public ComnAdapter<T> addData(int index, T data) {
        datas.add(index, data);
        notifyItemInserted(index);
        return this;
    }

    public ComnAdapter<T> addExtraData(int inIndex, T data) {
        // Inserts at position 0 and notifies that single row.
        datas.add(0, data);
        notifyItemInserted(0);
        return this;
    }

    public ComnAdapter<T> updateData(T data) {
        // Uses equals, so the first equal item is refreshed; an item not in the list is ignored.
        int index = datas.indexOf(data);
        if (index >= 0) {
            updateData(index);
        }
        return this;
    }

    public ComnAdapter<T> updateData(int index) {
        try {
            notifyItemChanged(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public ComnAdapter<T> clearDatas() {
        // An empty list sends no notification. Otherwise the selection is cleared too, since no
        // selected item can remain.
        if (datas.size() > 0) {
            datas.clear();
            selects.clear();
            notifyDataSetChanged();
        }
        return this;
    }

    public boolean removeData(T data) {
        // indexOf gives -1 for an absent item, which the range check in removeData(int) turns into
        // false.
        return removeData(datas.indexOf(data));
    }

    public boolean removeExtraData(final int index){
        if(index < 0 || index >= datas.size()){
            return false;
        }
        datas.remove(index);
        notifyItemRemoved(index);
        return true;
    }

    public boolean removeData(int position) {
        if (position < 0 || position >= datas.size()) {
            return false;
        }
        T data = datas.remove(position);
        // Keeps selects in step, so a removed item is no longer reported as selected.
        if (data != null) {
            selects.remove(data);
        }
        notifyItemRemoved(position);
        return true;
    }

    public void select(T data) {
        if (data == null) {
            return;
        }
        selects.add(data);
        notifyItemChanged(getDatas().indexOf(data));
    }

    public void select(List<T> data) {
        // Adds without any notification, so rows show the new state only when they are next bound.
        selects.addAll(data);
    }

    public void select(int index) {
        try {
            selects.add(getDatas().get(index));
            notifyItemChanged(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectOne(T data) {
        try {
            //取消上一选项
            int last = getFirstSelectedIndex();
            selects.clear();
            if (data != null) {
                selects.add(data);
                notifyItemChanged(getDatas().indexOf(data));
            }
            // Refreshes the row found before the clear so it loses its selected look; exceptions
            // are caught and printed below.
            notifyItemChanged(last);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final int getFirstSelectedIndex() {
        try {
            if (selects.size() > 0) {
                // Only the first selected item counts. Its position is its first index in datas,
                // or -1 if it is no longer there.
                return getDatas().indexOf(selects.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public T selectOne(int index) {
        T t = null;
        try {
            //取消上一选项
            int last = getFirstSelectedIndex();
            selects.clear();
            // getData returns null for an out-of-range index, which leaves the selection empty and
            // only refreshes the old row. Example: with index 2 selected, selectOne(5) clears the
            // selection, adds item 5, and notifies rows 5 and 2.
            t = getData(index);
            if (t != null) {
                selects.add(t);
                notifyItemChanged(index);
            }
            notifyItemChanged(last);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public T getSelectOne() {
        if (selects != null && selects.size() > 0) {
            return selects.get(0);
        }
        return null;
    }

    public List<T> getSelects() {
        return selects;
    }


    public void removeSelect(T data) {
        // Notifies only when an item was actually removed.
        if (selects.remove(data)) {
            //移除了 就变色
            notifyItemChanged(getDatas().indexOf(data));
        }
    }

    /**
     * Linear search. View types are cell hashCodes, so two cells with equal hashCodes resolve to
     * the first one registered.
     */
    public ICell getCell(int hashCode) {
        for (ICell cell : cells) {
            if (cell.hashCode() == hashCode) {
                return cell;
            }
        }
        return null;
    }

    /**
     * 多布局
     */
    public ComnAdapter<T> registCell(ICell cell) {
        cells.add(cell);
        return this;
    }

    /**
     * 注册空数据显示 无论后续有没有注册被显示的布局 都会出现并且指一个只显示一个
     */
    public ComnAdapter<T> registEmptyCell(ICell cell) {
        // Only the first non-null empty cell is kept; later calls do nothing. Putting it at index
        // 0 makes it the first cell asked in getLayoutIdByPos, ahead of cells registered earlier.
        if (cell != null && !showEmptyCell) {
            cells.add(0, cell);
            showEmptyCell = true;
        }
        return this;
    }

    public ComnAdapter<T> registExtraCell(ICell cell){
        registCell(cell);
        // Each extra cell adds one row to getItemCount, whatever the data.
        extraCount++;
        return this;
    }

    @Override
    public int getItemViewType(int index) {
        int layoutId = getLayoutIdByPos(index);
        return layoutId;
    }

    public int getLayoutIdByPos(int pos) {
        // Stays 0 when no cell claims the position.
        int layoutId = 0;
        for (int i = 0; i < cells.size(); i++) {
            ICell cell = cells.get(i);
            // Order matters: the first cell whose isCurType returns true wins.
            if (cell.isCurType(pos, this)) {
                layoutId = cell.hashCode();
                break;
            }
        }
        return layoutId;
    }

    @Override
    public ComnHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // viewType is the hashCode from getLayoutIdByPos, so this finds the same cell that claimed
        // the position.
        ICell cell = (ICell) getCell(viewType);

        // The helper picks a binding class from the cell's interfaces and inflates it without
        // attaching to parent, since RecyclerView attaches item views itself.
        ViewBinding viewBinding = ViewBindingHepler.create(ViewBindingHepler.getBindingClassFromInterfaces(cell), LayoutInflater.from(parent.getContext()), parent, false);

        ComnHolder holder = new ComnHolder(parent.getContext(), viewBinding, this, cell);

        return holder;
    }

    @Override
    public void onBindViewHolder(ComnHolder holder, int position) {
        // The cell was fixed when the holder was created for its view type, so binding goes to the
        // cell that claimed this row.
        ICell cell = holder.getCell();
        if (cell != null) {
            cell.bindViewHolder(position, holder, this);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 items and one extra cell give 6 rows; 0 items, no extra cell and a registered
        // empty cell give 1 row.
        return datas.size() + extraCount + (needShowEmptyCell() ? 1 : 0);
    }

    public boolean needShowEmptyCell(){
        // True only when an empty cell is registered and the item list is empty.
        return showEmptyCell && datas.size() == 0;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public ComnHolder getHolderByPos(int pos) {
        if (recyclerView != null) {
            // Finds only holders that are currently laid out; other positions return null.
            return (ComnHolder) recyclerView.findViewHolderForLayoutPosition(pos);
        }
        return null;
    }

    public ComnHolder getHolderByData(T data) {
        int pos = getDatas().indexOf(data);
        return getHolderByPos(pos);
    }

    public OnItemViewClickListener getOnItemViewClickListener() {
        return onItemViewClickListener;
    }

}
