/*
 * Recycler adapter that binds earthquake entries to the earthquake item layout. It only constructs
 * an EarthQuakeViewHolder for each view, and all binding and click handling lives in that holder.
 */
package com.evtaza.func.module.earthquake;

import android.content.Context;
import android.view.View;

import com.evtaza.func.R;
import com.evtaza.func.base.recyclerview.FuncKitBaseRecyclerAdapter;

import app.backup.EarthQuakeViewHolder;
import androidx.annotation.NonNull;

/**
 * @desc: 地震 适配器
 *
 */
public class EarthQuakeAdapterFuncKit extends FuncKitBaseRecyclerAdapter<EarthQuakeViewHolder, EarthQuakeInfo> {

    public EarthQuakeAdapterFuncKit(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.func_kit_item_earth_quake;
    }

    @Override
    public EarthQuakeViewHolder createViewHolder(View view, int type) {
        return new EarthQuakeViewHolder(view);
    }

}
