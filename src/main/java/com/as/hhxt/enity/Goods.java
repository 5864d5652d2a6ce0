/*
 * Plain data holder with two public string fields, title and price.
 */
package com.as.hhxt.enity;

/**
 * 商品实体类
 */
public class Goods {

    public String title;
    public String price;
}
