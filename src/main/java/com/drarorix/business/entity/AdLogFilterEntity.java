/*
 * Plain holder of filter fields for one ad log entry. It has no SerializedName annotations, so any
 * JSON keys must match the field names exactly.
 */
package com.drarorix.business.entity;

import java.io.Serializable;

public class AdLogFilterEntity implements Serializable {
    public String filter_action_type;

    public String filter_app_name;

    public String filter_desc;

    public String filter_developer_name;

    public String filter_key_guolv;

    public String filter_key_tongji;

    public String filter_long_phrase;

    public String filter_package_name;

    public String filter_short_phrase;

    public String filter_title;

    public String filter_url;

    /**
     * 配置表给的-是否需要过滤
     */
    public transient boolean needFilter;
}
