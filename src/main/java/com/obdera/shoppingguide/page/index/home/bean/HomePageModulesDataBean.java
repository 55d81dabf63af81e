package com.obdera.shoppingguide.page.index.home.bean;

/**
 * One data item of a home-page module; nothing reads its fields yet.
 */
public class HomePageModulesDataBean {
}
