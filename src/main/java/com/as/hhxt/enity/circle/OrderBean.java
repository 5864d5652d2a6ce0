package com.as.hhxt.enity.circle;

/**
 * Reply of ICircleApi.getOrder (order/add with school and major); no caller reads it.
 */
public class OrderBean {
}
