/*
 * Holds a response made of a nested DataBean plus server_time, cac_id, page, size, total and
 * status values. DataBean wraps a list of TotalSavingBean entries, each pairing a long time with a
 * long coupon_num. Reaching the entries takes getData().getTotal_saving(), and either step yields
 * null when that field was never set. Numeric fields start at 0 and reference fields at null.
 */
package com.obdera.shoppingguide.page.index.home.bean;

import java.util.List;

public class ResponseGetCouponTimes {

    private DataBean data;
    private long server_time;
    private String cac_id;
    private int page;
    private int size;
    private int total;
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public String getCac_id() {
        return cac_id;
    }

    public void setCac_id(String cac_id) {
        this.cac_id = cac_id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested, so DataBean and TotalSavingBean can be created without an enclosing
     * ResponseGetCouponTimes instance.
     */
    public static class DataBean {
        private List<TotalSavingBean> total_saving;

        public List<TotalSavingBean> getTotal_saving() {
            return total_saving;
        }

        public void setTotal_saving(List<TotalSavingBean> total_saving) {
            this.total_saving = total_saving;
        }

        public static class TotalSavingBean {

            /**
             * time and coupon_num are long, so values beyond the int range are held without
             * overflow.
             */
            private long time;
            private long coupon_num;

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public long getCoupon_num() {
                return coupon_num;
            }

            public void setCoupon_num(long coupon_num) {
                this.coupon_num = coupon_num;
            }
        }
    }
}
