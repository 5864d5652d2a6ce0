package com.as.hhxt.enity.course;

/**
 * Carries one id string; getSubjectid and setSubjectid read and write the menuId field.
 */
public class MenutIdEvent {

    private String menuId;

    public MenutIdEvent(String menuId) {
        this.menuId = menuId;
    }

    public String getSubjectid() {
        return menuId;
    }

    public void setSubjectid(String menuId) {
        this.menuId = menuId;
    }
}
