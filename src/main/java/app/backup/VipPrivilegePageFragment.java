package app.backup;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.entity.PrivilegeEntity;

/**
 * One page of the VIP privileges: the privilege at its index in {@link PrivilegeTable#privileges}.
 */
public class VipPrivilegePageFragment extends BaseFragment3 {
    private static final String EXTRA_INDEX = "index";

    private int index;

    public static VipPrivilegePageFragment newInstance(int index) {
        VipPrivilegePageFragment fragment = new VipPrivilegePageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_privilege_page;
    }

    @Override
    public void onHandleArguments(@NonNull Bundle bundle) {
        index = bundle.getInt(EXTRA_INDEX, 0);
    }

    @Override
    public void onInitializeView(View view) {
        PrivilegeEntity privilege = PrivilegeTable.privileges.get(index);
        ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(privilege.resId);
        ((TextView) view.findViewById(R.id.tv_name)).setText(privilege.name);
    }
}
