package app.backup;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.entity.PrivilegeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP privileges, in the order of the pages of VipPrivilegeActivity, so an index into this list
 * is also the page index.
 */
public class PrivilegeTable {
    public static final List<PrivilegeEntity> privileges = new ArrayList<>();

    static {
        privileges.add(new PrivilegeEntity(R.drawable.icon_vip_privilege_protecrt, "密码保护"));
        privileges.add(new PrivilegeEntity(R.drawable.vip_ic_privilege, "日历视图"));
        privileges.add(new PrivilegeEntity(R.drawable.icon_vip_privilege_period, "周期记账"));
        privileges.add(new PrivilegeEntity(R.drawable.vip_ic_privilege, "记账搜索"));
        privileges.add(new PrivilegeEntity(R.drawable.vip_ic_privilege, "个性换肤"));
        privileges.add(new PrivilegeEntity(R.drawable.vip_ic_privilege, "语音记账"));
        privileges.add(new PrivilegeEntity(R.drawable.vip_ic_privilege, "数据备份"));
        privileges.add(new PrivilegeEntity(R.drawable.vip_ic_privilege, "免广告"));
        privileges.add(new PrivilegeEntity(R.drawable.vip_ic_privilege, "自定义周期"));
        privileges.add(new PrivilegeEntity(R.drawable.vip_ic_privilege, "导出数据"));
        privileges.add(new PrivilegeEntity(R.drawable.vip_ic_privilege, "数据恢复"));
    }
}
