/*
 * Keeps a browsing history of goods in local preferences and shows it as a two-column grid. record
 * reads the list as JSON from the footprint preferences, drops any entry with the same id, puts
 * the goods first and writes the list back. So each id appears once, with the latest tap on top.
 * onCreate reads the same list into a new adapter.
 */
package com.obdera.shoppingguide.page.footprint;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdera.shoppingguide.model.NormGoodsBean;
import com.obdera.shoppingguide.ui.adapter.GoodsAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 我的足迹: the goods that a tap in a goods list recorded, newest first.
 */
public class BrowseGoodsActivity extends AppCompatActivity {

    public static void record(Context context, NormGoodsBean goods) {
        List<NormGoodsBean> list = list(context);
        // Removes every stored entry with this id, so a goods tapped again moves rather than
        // repeats.
        for (Iterator<NormGoodsBean> it = list.iterator(); it.hasNext(); ) {
            if (it.next().getId() == goods.getId()) {
                it.remove();
            }
        }
        // Index 0 is newest, e.g. ids [4, 7] after tapping 7 become [7, 4].
        list.add(0, goods);
        context.getSharedPreferences("footprint", MODE_PRIVATE).edit()
                .putString("goods", new Gson().toJson(list)).apply();
    }

    private static List<NormGoodsBean> list(Context context) {
        // Before any record the default empty JSON array gives an empty list.
        String json = context.getSharedPreferences("footprint", MODE_PRIVATE).getString("goods", "[]");
        return new Gson().fromJson(json, new TypeToken<ArrayList<NormGoodsBean>>() {
        }.getType());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        GoodsAdapter adapter = new GoodsAdapter();
        adapter.setData(list(this), false);
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
    }
}
