/*
 * Supplies RedeemItem rows to a RecyclerView. onCreateViewHolder inflates
 * R.layout.simple_layout_redeem and caches its three views in RedeemViewHolder, and
 * onBindViewHolder fills them for one position. The adapter stores the caller's list without
 * copying it, so later edits to that list appear on the next bind once RecyclerView is notified.
 */
package com.wellera.swapmoney;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RedeemAdapter extends RecyclerView.Adapter<RedeemAdapter.RedeemViewHolder> {
    private List<RedeemItem> items;

    public class RedeemViewHolder extends RecyclerView.ViewHolder {
        TextView coinView;
        TextView nameView;
        CircleImageView imageView;

        public RedeemViewHolder(View view) {
            super(view);
            this.coinView = view.findViewById(R.id.coinid);
            this.nameView = view.findViewById(R.id.nameid);
            this.imageView = view.findViewById(R.id.profile_image);
        }
    }

    public RedeemAdapter(List<RedeemItem> list, Context context) {
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RedeemViewHolder redeemViewHolder, int i) {
        RedeemItem redeemItem = this.items.get(i);
        redeemViewHolder.coinView.setText(redeemItem.getCoin());
        redeemViewHolder.nameView.setText(redeemItem.getName());
        // Picasso loads the image in the background and sets it on the view when it is ready; the
        // context comes from the view because the adapter stores none.
        Picasso.with(redeemViewHolder.imageView.getContext()).load(redeemItem.getImageUrl()).into(redeemViewHolder.imageView);
    }

    @Override
    public RedeemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RedeemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.simple_layout_redeem, viewGroup, false));
    }
}
