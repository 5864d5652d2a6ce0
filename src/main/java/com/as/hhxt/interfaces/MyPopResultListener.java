/*
 * Single callback that hands one filtrateType string back to its implementer.
 */
package com.as.hhxt.interfaces;

public interface MyPopResultListener {
    //PopWindow点击返回
    void setPopText(String filtrateType);
}
