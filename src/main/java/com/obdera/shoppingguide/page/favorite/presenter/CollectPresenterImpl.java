/*
 * Shows the signed-in user's favourites and lets them delete the checked ones. init wires the list
 * and buttons once. loadData reads the token, switches between the not-signed-in layout and the
 * list, and fetches the goods; finish then hides the loading and refresh views. The manage button
 * toggles manage mode, which shows the select bars and the delete bar. After a delete succeeds,
 * the list reloads as a refresh (70001).
 */
package com.obdera.shoppingguide.page.favorite.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dataoke.shoppingguide.app1171848.R;
import com.google.gson.reflect.TypeToken;
import com.obdera.shoppingguide.model.NormGoodsBean;
import com.obdera.shoppingguide.page.favorite.CollectView;
import com.obdera.shoppingguide.ui.adapter.GoodsAdapter;
import com.obdera.shoppingguide.util.common.HttpUtil;
import com.obdera.shoppingguide.util.common.LoginUtil;

import java.util.List;

/**
 * Draws the signed-in user's favourites on the page, with the manage mode that deletes the
 * checked ones.
 */
public class CollectPresenterImpl implements CollectPresenter {
    private final CollectView view;
    private final GoodsAdapter adapter = new GoodsAdapter();
    /**
     * The manage button flips this; setManage keeps the adapter and the bars in step with it.
     */
    private boolean manage;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getGoodsListView().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getGoodsListView().setAdapter(adapter);
        view.getManageLayout().setOnClickListener(v -> setManage(!manage));
        // The first argument is false for the all box and true for the invalid box; the second is
        // the box's state after the click.
        view.getAllCheckbox().setOnClickListener(v -> adapter.checkAll(false, view.getAllCheckbox().isChecked()));
        view.getInvalidCheckbox().setOnClickListener(v -> adapter.checkAll(true, view.getInvalidCheckbox().isChecked()));
        view.getDeleteLayout().setOnClickListener(v -> delete());
        // Reloading after an error counts as a first load, so the loading view shows again.
        view.getErrorReloadButton().setOnClickListener(v -> loadData(70002));
    }

    private void setManage(boolean on) {
        manage = on;
        adapter.setManage(on);
        view.getAllCheckbox().setChecked(false);
        view.getInvalidCheckbox().setChecked(false);
        view.getManageText().setText(on ? R.string.manage_done : R.string.manage);
        int visibility = on ? View.VISIBLE : View.GONE;
        view.getAllBaseLayout().setVisibility(visibility);
        view.getInvalidBaseLayout().setVisibility(visibility);
        view.getDeleteLayout().setVisibility(visibility);
    }

    @Override
    public void loadData(int type) {
        String token = LoginUtil.getToken(view.getHostActivity());
        // A null token means the user is not signed in: only the not-logged-in layout shows, and
        // the manage, list and error views are hidden.
        view.getNotLoginLayout().setVisibility(token == null ? View.VISIBLE : View.GONE);
        view.getManageLayout().setVisibility(token == null ? View.GONE : View.VISIBLE);
        view.getSwipeLayout().setVisibility(token == null ? View.GONE : View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Without a token nothing is fetched, and manage mode is turned off so its bars don't stay
        // over the hidden list.
        if (token == null) {
            view.getLoadingLayout().setVisibility(View.GONE);
            setManage(false);
            return;
        }
        // Only a first load shows the loading view; for a refresh, finish stops the swipe layout's
        // spinner.
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        HttpUtil.get(view.getHostActivity(), "collect?token=" + token, new TypeToken<List<NormGoodsBean>>() {
        }.getType(), new HttpUtil.Callback<List<NormGoodsBean>>() {
            @Override
            public void onSuccess(List<NormGoodsBean> data, int total) {
                finish(false);
                // The whole list is replaced (false), since this request carries no page.
                adapter.setData(data, false);
                // Counts the invalid goods, e.g. 5 goods with 2 invalid show 5 and 2.
                int invalid = 0;
                for (NormGoodsBean goods : data) {
                    invalid += goods.isInvalid() ? 1 : 0;
                }
                view.getAllNumText().setText(String.valueOf(data.size()));
                view.getInvalidNumText().setText(String.valueOf(invalid));
                view.getAllCheckbox().setChecked(false);
                view.getInvalidCheckbox().setChecked(false);
            }

            @Override
            public void onFailure(String msg) {
                finish(true);
            }
        });
    }

    /**
     * Shared end of both outcomes: hides the loading view, stops the pull-to-refresh spinner, and
     * shows the error reload layout only on failure.
     */
    private void finish(boolean failed) {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        view.getErrorReloadLayout().setVisibility(failed ? View.VISIBLE : View.GONE);
    }

    private void delete() {
        // With nothing checked, a toast says so and no request is made.
        if (adapter.getCheckedIds().isEmpty()) {
            Toast.makeText(view.getHostActivity(), R.string.delete_none, Toast.LENGTH_SHORT).show();
            return;
        }
        // Ids are sent comma-joined, e.g. ids 3, 8 and 12 give ids=3,8,12; the token is read again
        // at delete time.
        HttpUtil.get(view.getHostActivity(), "collect/delete?token=" + LoginUtil.getToken(view.getHostActivity())
                + "&ids=" + TextUtils.join(",", adapter.getCheckedIds()), Integer.class, new HttpUtil.Callback<Integer>() {
            @Override
            public void onSuccess(Integer remaining, int total) {
                // The returned count is ignored; a refresh load redraws the list and resets both
                // counts.
                loadData(70001);
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(view.getHostActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
