package com.as.hhxt.enity.course;

/**
 * Carries one id string; getMenuId and setMenuId read and write the menuId field.
 */
public class MenutIdEvent {

    private String menuId;

    public MenutIdEvent(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }
}
