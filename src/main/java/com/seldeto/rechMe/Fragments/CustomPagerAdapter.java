/*
 * PagerAdapter that creates each banner page on demand as a plain ImageView, filled by Glide, and
 * removes it when the pager drops that page.
 */
package com.seldeto.rechMe.Fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.seldeto.rechMe.Api.Object.Banners;
import com.seldeto.rechMe.R;

import java.util.ArrayList;

/**
 * The pages of the home banner carousel: one image per banner, loaded from its address.
 */
public class CustomPagerAdapter extends PagerAdapter {
    private final ArrayList<Banners> banners;
    private final Context context;

    public CustomPagerAdapter(ArrayList<Banners> banners, Context context, int type) {
        this.banners = banners;
        this.context = context;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so a view matches its key only
        // by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        // FIT_XY stretches the image to the page in both directions, ignoring its aspect ratio.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // Glide loads the image in the background and shows the placeholder until it arrives,
        // while the view is added to the container at once.
        Glide.with(context).load(banners.get(position).getUrl()).placeholder(R.drawable.app_placeholder).into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes instantiateItem's addView; since the key is the ImageView created there, the cast
        // holds for every key this adapter produces.
        container.removeView((View) object);
    }
}
