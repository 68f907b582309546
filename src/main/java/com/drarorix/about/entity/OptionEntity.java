/*
 * Mutable data holder for one option row: a tag, display strings (name, label, value, desc), and
 * three flags for clickability, an arrow and a switch. Most setters return this, so calls can be
 * chained, e.g. new OptionEntity(tag, name).setValue(v).setShowArrow(true); setName returns void
 * and ends a chain.
 */
package com.drarorix.about.entity;

public class OptionEntity {

    private Object tag;
    private String name;
    private String label;
    private String value;
    private String desc;
    private boolean supportClick;
    private boolean showArrow;
    private boolean showSwitchButton;

    /**
     * Leaves label, value and desc null and all three flags false.
     */
    public OptionEntity(Object tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    /**
     * desc and showSwitchButton are not set here; they stay null and false until their setters
     * run.
     */
    public OptionEntity(Object tag, String name, String label, String value, boolean supportClick, boolean showArrow) {
        this.tag = tag;
        this.name = name;
        this.label = label;
        this.value = value;
        this.supportClick = supportClick;
        this.showArrow = showArrow;
    }

    public String getDesc() {
        return desc;
    }

    public OptionEntity setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public OptionEntity setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getName() {
        return name;
    }

    public Object getTag() {
        return tag;
    }

    public OptionEntity setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public String getValue() {
        return value;
    }

    public OptionEntity setValue(String value) {
        this.value = value;
        return this;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public OptionEntity setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained.
     */
    public void setName(String name) {
        this.name = name;
    }

    public boolean isShowSwitchButton() {
        return showSwitchButton;
    }

    public OptionEntity setShowSwitchButton(boolean showSwitchButton) {
        this.showSwitchButton = showSwitchButton;
        return this;
    }

    public boolean isSupportClick() {
        return supportClick;
    }

    public OptionEntity setSupportClick(boolean supportClick) {
        this.supportClick = supportClick;
        return this;
    }
}
