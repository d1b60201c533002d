/*
 * Looks up the cell's ImageView once, so binding a recycled cell reuses img instead of searching
 * the view tree again.
 */
package com.prisanex.bubbles;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

/**
 * One grid cell of HomeFragment's wallpaper list.
 */
public class ThumnailHolder extends RecyclerView.ViewHolder {
    ImageView img;

    public ThumnailHolder(View itemView) {
        super(itemView);
        img = itemView.findViewById(R.id.img);
    }
}
