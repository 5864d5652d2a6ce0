/*
 * Serializable base for data models, giving each one an id and a type flag.
 */
package com.as.hhxt.base;

import java.io.Serializable;

public abstract class Entity implements Serializable{
    public int id;
    //标志
    public int type;
}
