/*
 * Pages through a fixed array of layout resource ids, one page per id. instantiateItem inflates
 * the page, adds it to the container and returns the view itself as the page key. isViewFromObject
 * matches pages by identity, and destroyItem removes that same view.
 */
package org.wellaren.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class IntroSliderAdapter extends PagerAdapter {

    LayoutInflater layoutInflater;
    Context context;
    int[] layouts;

    public IntroSliderAdapter(Context context, int[] layouts) {
        this.context = context;
        this.layouts = layouts;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }



    @Override
    public int getCount() {
        return layouts.length;
    }



    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Passing the container gives the page proper layout params, while false leaves attaching
        // to the explicit addView on the next line.
        View view = layoutInflater.inflate(layouts[position], container, false);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }


}
