/*
 * Binds goods to item_goods rows, showing the title, the price with sales, a picture, an invalid
 * badge and, in manage mode, a checkbox. Checks are kept as a set of goods ids apart from the
 * rows; setData without append, and every switch of manage mode, clears them. checkAll and row
 * taps change that set, and getCheckedIds lets the caller act on it.
 */
package com.obdera.shoppingguide.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dataoke.shoppingguide.app1171848.R;
import com.obdera.shoppingguide.model.NormGoodsBean;
import com.obdera.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.obdera.shoppingguide.util.common.HttpUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Goods list of every page. A tap records the goods for the footprint page and opens its link;
 * in manage mode (favourites) a tap checks or unchecks it instead.
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.Holder> {
    private final List<NormGoodsBean> goods = new ArrayList<>();
    /**
     * Checks are kept by goods id, not by position, so they stay correct when rows are appended.
     */
    private final Set<Integer> checkedIds = new HashSet<>();
    private boolean manage;

    /**
     * With append true the data is added after the current goods and the checks are kept; with
     * append false both are replaced.
     */
    public void setData(List<NormGoodsBean> data, boolean append) {
        if (!append) {
            goods.clear();
            checkedIds.clear();
        }
        goods.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so a caller that changes it must notify the adapter.
     */
    public List<NormGoodsBean> getData() {
        return goods;
    }

    /**
     * Entering or leaving manage mode always starts with nothing checked.
     */
    public void setManage(boolean manage) {
        this.manage = manage;
        checkedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Checks or unchecks every goods, or only the invalid ones.
     */
    public void checkAll(boolean onlyInvalid, boolean checked) {
        for (NormGoodsBean bean : goods) {
            if (!onlyInvalid || bean.isInvalid()) {
                if (checked) {
                    checkedIds.add(bean.getId());
                } else {
                    checkedIds.remove(bean.getId());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live set, not a copy.
     */
    public Set<Integer> getCheckedIds() {
        return checkedIds;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final NormGoodsBean bean = goods.get(position);
        holder.title.setText(bean.getTitle());
        // R.string.price_sales gets the price and the sales count as its two format arguments.
        holder.price.setText(holder.itemView.getContext().getString(R.string.price_sales, bean.getPrice(), bean.getSales()));
        // The placeholder is set first because holders are recycled; a goods without a picture
        // would otherwise show the previous row's image.
        holder.pic.setImageResource(R.drawable.ic_goods);
        if (bean.getPic() != null && !bean.getPic().isEmpty()) {
            HttpUtil.loadImage(holder.pic, bean.getPic());
        }
        holder.invalid.setVisibility(bean.isInvalid() ? View.VISIBLE : View.GONE);
        holder.check.setVisibility(manage ? View.VISIBLE : View.GONE);
        holder.check.setChecked(checkedIds.contains(bean.getId()));
        holder.itemView.setOnClickListener(v -> {
            if (manage) {
                // remove returns false when the id was not checked, so the id is then added, which
                // makes the tap a toggle.
                if (!checkedIds.remove(bean.getId())) {
                    checkedIds.add(bean.getId());
                }
                // The row is found again with indexOf rather than a captured position, because the
                // list may have changed since the bind.
                notifyItemChanged(goods.indexOf(bean));
            } else {
                // The goods is recorded for the footprint page before its link opens.
                BrowseGoodsActivity.record(v.getContext(), bean);
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUrl())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final CheckBox check;
        final TextView invalid;
        final TextView title;
        final TextView price;

        Holder(View view) {
            super(view);
            pic = view.findViewById(R.id.img_goods_pic);
            check = view.findViewById(R.id.checkbox_goods);
            invalid = view.findViewById(R.id.tv_goods_invalid);
            title = view.findViewById(R.id.tv_goods_title);
            price = view.findViewById(R.id.tv_goods_price);
        }
    }
}
