/*
 * Describes one home-page module by pairing its name and type strings with a
 * HomePageModulesInfoBean of display settings and a list of HomePageModulesDataBean entries. All
 * four fields start as null and are only filled through setters, so readers must cope with a
 * missing info object or list. setModule_data keeps the caller's list reference, so later changes
 * to that list show through getModule_data.
 */
package com.obdera.shoppingguide.page.index.home.bean;

import java.util.List;

public class HomePageModulesListBean {

    private String module_name;
    private String module_type;
    private HomePageModulesInfoBean module_info;
    private List<HomePageModulesDataBean> module_data;

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    public HomePageModulesInfoBean getModule_info() {
        return module_info;
    }

    public void setModule_info(HomePageModulesInfoBean module_info) {
        this.module_info = module_info;
    }

    public List<HomePageModulesDataBean> getModule_data() {
        return module_data;
    }

    public void setModule_data(List<HomePageModulesDataBean> module_data) {
        this.module_data = module_data;
    }

}
