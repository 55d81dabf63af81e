/*
 * Reads the "keyword" extra, shows it as the title, and fills a two-column grid from the "goods"
 * search for that keyword, toasting the message on failure.
 */
package com.obdera.shoppingguide.page.search;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.obdera.shoppingguide.model.NormGoodsBean;
import com.obdera.shoppingguide.ui.adapter.GoodsAdapter;
import com.obdera.shoppingguide.util.common.HttpUtil;

import java.util.List;

/**
 * 搜索: the goods whose title holds the keyword extra.
 */
public class SearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyword is used for the title and, URI-encoded, for the query.
        String keyword = getIntent().getStringExtra("keyword");
        setTitle(keyword);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        final GoodsAdapter adapter = new GoodsAdapter();
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        HttpUtil.get(this, "goods?keyword=" + Uri.encode(keyword), new TypeToken<List<NormGoodsBean>>() {
        }.getType(), new HttpUtil.Callback<List<NormGoodsBean>>() {
            @Override
            public void onSuccess(List<NormGoodsBean> data, int total) {
                // append is false, so the reply replaces the grid's contents rather than adding to
                // them.
                adapter.setData(data, false);
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(SearchActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
