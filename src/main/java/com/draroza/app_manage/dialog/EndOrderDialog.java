/*
 * A full-width, wrap-content popup listing EndOrderDialogBean items through EndOrderDialogAdapter.
 * The constructor configures the base popup and inflates it immediately, so the list view exists
 * before the adapter is attached. Tapping a row dismisses the popup and then passes the row
 * position to ItemClickListener. The adapter's first positive measured height is forwarded once to
 * SelectListener, and setItems replaces the data on the same adapter.
 */
package com.draroza.app_manage.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.draroza.app_manage.R;
import com.draroza.app_manage.bean.EndOrderDialogBean;

import app.manage.adapter2.EndOrderDialogAdapter;

import java.util.ArrayList;

public class EndOrderDialog extends BasePopupWindow {

    private SelectListener selectListener;
    /**
     * Holds the first positive height reported by the adapter rather than a list position; 0 means
     * none has been reported yet.
     */
    private int selectedPosition;
    private ItemClickListener itemClickListener;
    private Context context;
    private ArrayList<EndOrderDialogBean> items;
    public EndOrderDialogAdapter listAdapter;

    public EndOrderDialog(Activity context, ArrayList<EndOrderDialogBean> items) {
        super(context);
        this.context = context;
        this.items = items;
        setLayoutRes(R.layout.dialog_end_order_searchcar);
        setPopupWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setPopupHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setDimAlpha(1f);
        setOffset(0, 0);
        // Must run before initList, because getContentView returns null until the layout is
        // inflated.
        inflateContent();
        initList();
    }

    private void initList() {
        ListView listView = getContentView().findViewById(R.id.list_view);
        listAdapter = new EndOrderDialogAdapter(context, items);
        listAdapter.setOnHeightListener(new EndOrderDialogAdapter.OnHeightMeasuredListener() {
            @Override
            public void onHeightMeasured(int height) {
                // Reported heights of 0, 240 and 300 deliver only 240: 0 is ignored, and after 240
                // is stored selectedPosition is nonzero. A height arriving while no listener is
                // set is not stored, so a later one can still be delivered.
                if (selectListener != null && height > 0 && selectedPosition == 0) {
                    selectedPosition = height;
                    selectListener.onSelect(selectedPosition);
                }
            }
        });
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first restores the activity alpha before the caller reacts to the
                // chosen position.
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setOnClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public ArrayList<EndOrderDialogBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<EndOrderDialogBean> items) {
        // A null list is ignored and the current items stay shown; otherwise the same adapter is
        // updated and redrawn.
        if (items != null) {
            this.items = items;
            listAdapter.setItems(items);
            listAdapter.notifyDataSetChanged();
        }
    }

    public interface ItemClickListener {
        void onItemClick(int i);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface SelectListener {
        void onSelect(int height);
    }
}
