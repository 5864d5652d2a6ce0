package com.as.hhxt.enity;

/**
 * Plain holder with public fields; nothing here checks whether imgRes or imgUrl is set.
 */
public class ItemModel {
        public  int imgRes;//图片资源
        public  String imgUrl;//图片网络链接
        public  String title;//题目
        public long id;//标示
}
