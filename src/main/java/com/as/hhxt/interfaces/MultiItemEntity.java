/*
 * Single-method contract through which an object reports its integer item type.
 */
package com.as.hhxt.interfaces;

public interface MultiItemEntity {
    int getItemType();
}
