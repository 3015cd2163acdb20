/*
 * Adapter for a ViewPager2 whose pages are themselves RecyclerViews. onCreateViewHolder builds an
 * empty four-column grid, and onBindViewHolder fills it with the tiles of the section at that
 * position. Every page shares the one ClickView passed in, so a tap on a tile in any tab reaches
 * the same listener.
 */
package com.seldeto.rechMe.DashBoard.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeto.rechMe.DashBoard.CustomServiceTypeData;
import com.seldeto.rechMe.Fragments.Adapter.DashboardOptionListAdapter;
import com.seldeto.rechMe.R;

import java.util.List;

/**
 * The pages of the home service tabs: one page per service group, each a grid of its tiles.
 */
public class DashBoardViewPagerAdapter extends RecyclerView.Adapter<DashBoardViewPagerAdapter.PageHolder> {
    private final Context context;
    private final List<CustomServiceTypeData> sections;
    private final DashboardOptionListAdapter.ClickView clickView;

    public DashBoardViewPagerAdapter(Context context, List<CustomServiceTypeData> sections, DashboardOptionListAdapter.ClickView clickView) {
        this.context = context;
        this.sections = sections;
        this.clickView = clickView;
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        PageHolder(RecyclerView view) {
            super(view);
        }
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewPager2 requires pages that fill it.
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Four tiles per row: a section with 10 tiles fills three rows, and the last row holds 2.
        grid.setLayoutManager(new GridLayoutManager(context, 4));
        return new PageHolder(grid);
    }

    /**
     * A new DashboardOptionListAdapter is set on every bind because a recycled page may have shown
     * another section; it uses the grid item layout rather than a list row.
     */
    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        ((RecyclerView) holder.itemView).setAdapter(new DashboardOptionListAdapter(sections.get(position).getAssignedOpTypes(),
                context, clickView, R.layout.adapter_dashboard_option_grid));
    }

    @Override
    public int getItemCount() {
        // One page per section. The list is the caller's own, not a copy, so any change to it
        // needs a notify call on this adapter.
        return sections.size();
    }
}
