/*
 * Plain holder of one express ad code id, its styles and a splash size.
 */
package com.drarorix.business.entity;

public class TopOnConfigEntity {
    //信息流广告位
    public String codeId = "";
    //信息流广告类型
    public String expressType;
    public int splashHeight;
    public int splashWidth;
    public String xxlStyle;
}
