/*
 * Pairs a long saving value with a list of NormGoodsBean items; the list starts as null and the
 * setter keeps the caller's list reference rather than a copy.
 */
package com.obdera.shoppingguide.page.index.home.bean;

import com.obdera.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {

    private long saving;
    private List<NormGoodsBean> list;

    public long getSaving() {
        return saving;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }

    public List<NormGoodsBean> getList() {
        return list;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

}
