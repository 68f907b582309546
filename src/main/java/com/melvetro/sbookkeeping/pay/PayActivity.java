package com.melvetro.sbookkeeping.pay;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;

import app.backup.PayFragment;
import app.backup.PrivilegeAdapter;
import app.backup.PrivilegeTable;

/**
 * 会员中心: the VIP privileges and the payment area.
 */
public class PayActivity extends BaseActivity {

    @Override
    public int provideContentView() {
        return R.layout.activity_pay;
    }

    @Override
    public void onViewInitialized() {
        RecyclerView privilegeRv = findViewById(R.id.rv_privilege);
        privilegeRv.setLayoutManager(new GridLayoutManager(this, 4));
        PrivilegeAdapter adapter = new PrivilegeAdapter(this, 3);
        privilegeRv.setAdapter(adapter);
        adapter.setList(PrivilegeTable.privileges);

        PayFragment payFragment = new PayFragment();
        payFragment.setPayTextView((TextView) findViewById(R.id.tv_vip));
        loadRootFragment(R.id.vg_content, payFragment);
    }

    @Override
    public void performDataRequest() {

    }
}
