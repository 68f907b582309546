/*
 * Shows the properties as a list grouped by property type, under a header that sums up assets,
 * debts and net assets. onViewInitialized builds the list, the header and their click handlers,
 * then subscribes to the repository stream whose string lists are passed to listPropertiesByIds.
 * In a map step, each emission becomes group header rows and detail rows, which are delivered on
 * the main thread to the adapter and then to the header. The map step resets and refills the
 * propertyTotal and debtTotal fields that updateSummary reads, so the summary matches only the
 * list the adapter has just received. A stored preference decides whether amounts are shown or
 * masked.
 */
package com.melvetro.sbookkeeping.activity.property;

import android.content.Intent;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.BaseThemeActivity;
import com.melvetro.sbookkeeping.database.entity.PropertyEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.backup.AppConfig;
import app.backup.BookKeepingRepository;
import app.backup.DimenUtils;
import app.backup.FormatUtils;
import app.backup.PrefHelper;
import app.backup.PropertyGroupItem;
import app.backup.PropertyListAdapter;
import app.backup.AccountHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.NotNull;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PropertyListActivity extends BaseThemeActivity {

    /**
     * Holds two kinds of rows: itemType 0 is a group header carrying the summed amount of one
     * property type, and itemType 1 is a single property with its own balance.
     */
    private PropertyListAdapter adapter;

    private ImageView eyeIcon;

    private TextView netAssetsText;
    private TextView propertyText;
    private TextView debtText;

    /**
     * Running totals filled by the map step. propertyTotal gathers positive property balances and
     * debtTotal gathers zero or negative ones, so debtTotal is never above zero once a list has
     * been built.
     */
    private double propertyTotal;
    private double debtTotal;


    /**
     * These static accessors let the anonymous listeners and stream callbacks reach private
     * members; the setters and adders return the field's new value.
     */
    public static void refreshSummary(PropertyListActivity activity) {
        activity.updateSummary();
    }

    public static PropertyListAdapter getAdapter(PropertyListActivity activity) {
        return activity.adapter;
    }

    public static double setPropertyTotal(PropertyListActivity activity, double propertyTotal) {
        return activity.propertyTotal = propertyTotal;
    }

    public static double addToPropertyTotal(PropertyListActivity activity, double amount) {
        return activity.propertyTotal += amount;
    }

    public static double setDebtTotal(PropertyListActivity activity, double debtTotal) {
        return activity.debtTotal = debtTotal;
    }

    public static double addToDebtTotal(PropertyListActivity activity, double amount) {
        return activity.debtTotal += amount;
    }

    private void updateSummary() {
        // The preference defaults to true, so amounts are shown until the eye icon is first
        // tapped.
        boolean eyeOpen = PrefHelper.getBoolean(AppConfig.Cache.PROPERTY_EYE_OPEN, true);
        if (eyeOpen) {
            eyeIcon.setImageResource(R.drawable.icon_eye_open);
            propertyText.setText(FormatUtils.format(propertyTotal));
            // Debts are held as a negative sum and shown without the sign, while net assets add
            // the signed values: with 500 in assets and -200 in debts, the header shows 500, 200
            // and 300.
            debtText.setText(FormatUtils.format(Math.abs(debtTotal)));
            netAssetsText.setText(FormatUtils.format(propertyTotal + debtTotal));
        } else {
            eyeIcon.setImageResource(R.drawable.icon_eye_close);
            propertyText.setText("*****");
            debtText.setText("*****");
            netAssetsText.setText("*****");
        }
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_property_list;
    }

    @Override
    public void onViewInitialized() {
        super.onViewInitialized();
        findViewById(R.id.vg_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PropertyListActivity.this, AddPropertyActivity.class));
            }
        });
        RecyclerView rvProperty = findViewById(R.id.rv_property);
        rvProperty.setLayoutManager(new LinearLayoutManager(this));
        rvProperty.setItemAnimator(null);
        adapter = new PropertyListAdapter();
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_property_list_header, null);
        netAssetsText = headerView.findViewById(R.id.tv_net_assets);
        propertyText = headerView.findViewById(R.id.tv_property);
        debtText = headerView.findViewById(R.id.tv_debt);
        eyeIcon = headerView.findViewById(R.id.iv_change_open);
        eyeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored flag, then redraws the header and tells the adapter to show or
                // mask the row amounts to match. The header refresh must come after the write
                // because updateSummary rereads the preference.
                boolean eyeOpen = PrefHelper.getBoolean(AppConfig.Cache.PROPERTY_EYE_OPEN, true);
                PrefHelper.putBoolean(AppConfig.Cache.PROPERTY_EYE_OPEN, !eyeOpen);
                PropertyListActivity.refreshSummary(PropertyListActivity.this);
                PropertyListActivity.getAdapter(PropertyListActivity.this).setAmountVisible(!eyeOpen);
            }
        });
        adapter.addHeaderView(headerView);
        // Keeps the header with its summary visible when the empty view replaces the list.
        adapter.setHeaderWithEmptyEnable(true);
        // A blank 10 dp footer leaves space below the last row.
        TextView textView = new TextView(this);
        textView.setHeight(DimenUtils.dpToPx(10.0F));
        adapter.addFooterView(textView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
                PropertyGroupItem pgi = PropertyListActivity.getAdapter(PropertyListActivity.this).getItem(position);
                // Only detail rows open the detail screen; header rows ignore the tap. For
                // liability types the amount is passed negated, so a row summed to -200 is passed
                // as 200.
                if (pgi.itemType == 1) {
                    PropertyDetailActivity.start(
                            PropertyListActivity.this,
                            pgi.entity,
                            AccountHelper.isLiabilityType(pgi.entity.propertyType) ? -pgi.amount : pgi.amount
                    );
                }
            }
        });
        rvProperty.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_property_list_empty);

        BookKeepingRepository.getInstance().observePropertyNames()
                .map(new Function<List<String>, List<PropertyGroupItem>>() {
                    // Sums each property's entries, groups the properties by type and marks the last item of every group.
                    @Override
                    public List<PropertyGroupItem> apply(List<String> ids) throws Exception {
                        // Every emission recomputes the totals from all entries, so both fields
                        // start again at zero here; without the reset, the totals would keep
                        // growing across updates.
                        setPropertyTotal(PropertyListActivity.this, 0);
                        setDebtTotal(PropertyListActivity.this, 0);
                        List<PropertyEntity> entities = BookKeepingRepository.getInstance()
                                .listPropertiesByIds(ids);
                        List<PropertyGroupItem> rawItems = new ArrayList<>();

                        List<Pair<String, Integer>> propertyPairs = new ArrayList<>();
                        Map<String, List<PropertyEntity>> entityMap = new HashMap<>();

                        List<Integer> typeSortList = new ArrayList<>();

                        // A single pass over all entries. Each operationType 0 entry records its
                        // property and type, and typeSortList keeps each type in first-seen order,
                        // which later fixes the order of the groups. Every entry, whatever its
                        // operation type, is filed under its propertyId.
                        for (PropertyEntity pe : entities) {
                            if (pe.operationType == 0) {
                                propertyPairs.add(new Pair<String, Integer>(pe.propertyId, pe.propertyType));
                                if (!typeSortList.contains(pe.propertyType)) {
                                    typeSortList.add(pe.propertyType);
                                }
                            }
                            if (entityMap.containsKey(pe.propertyId)) {
                                entityMap.get(pe.propertyId).add(pe);
                            } else {
                                List<PropertyEntity> childs = new ArrayList<>();
                                childs.add(pe);
                                entityMap.put(pe.propertyId, childs);
                            }
                        }

                        // A property with several operationType 0 entries appears here more than
                        // once; its entries are taken out on the first pass, so later passes skip it.
                        for (Pair<String, Integer> pairs : propertyPairs) {
                            if (entityMap.containsKey(pairs.first)) {
                                PropertyGroupItem header = new PropertyGroupItem();
                                header.itemType = 0;
                                header.propertyType = pairs.second;
                                // Removing the entries is what makes duplicate pairs skip. All
                                // entries in this list share one propertyId, so listSortDetailId
                                // ends up with a single id and at most one detail row is produced
                                // per property.
                                List<PropertyEntity> propertyEntities = entityMap.remove(pairs.first);
                                List<String> listSortDetailId = new ArrayList<>();
                                Map<String, PropertyEntity> detailMap = new HashMap<>();
                                Map<String, Double> detailSum = new HashMap<>();
                                // This local shadows the field; the field changes only through
                                // addToPropertyTotal and addToDebtTotal below.
                                double propertyTotal = 0;
                                for (PropertyEntity pe : propertyEntities) {
                                    if (!listSortDetailId.contains(pe.propertyId)) {
                                        listSortDetailId.add(pe.propertyId);
                                    }
                                    // The first operationType 0 entry becomes the row's entity,
                                    // which supplies the property type and the data handed to the
                                    // detail screen.
                                    if (pe.operationType == 0
                                            && !detailMap.containsKey(pe.propertyId)) {
                                        detailMap.put(pe.propertyId, pe);
                                    }
                                    // The signed rule: an operationType 0 entry adds its
                                    // adjustMoney; otherwise type 0 subtracts it and any other
                                    // type adds it. For entries of 100 (operationType 0), 30 (type
                                    // 0) and 20 (another type), the balance is 100 - 30 + 20 = 90.
                                    if (detailSum.containsKey(pe.propertyId)) {
                                        double sum = detailSum.get(pe.propertyId);
                                        if (pe.operationType == 0) {
                                            sum += pe.adjustMoney;
                                        } else if (pe.type == 0) {
                                            sum -= pe.adjustMoney;
                                        } else {
                                            sum += pe.adjustMoney;
                                        }
                                        detailSum.put(pe.propertyId, sum);
                                    } else {
                                        detailSum.put(pe.propertyId, pe.operationType == 0
                                                ? pe.adjustMoney : (
                                                pe.type == 0 ? -pe.adjustMoney : pe.adjustMoney
                                        ));
                                    }
                                    // The same signed sum is kept for the header; because one
                                    // property is handled at a time, it equals that property's
                                    // detail sum.
                                    if (pe.operationType == 0) {
                                        propertyTotal += pe.adjustMoney;
                                    } else if (pe.type == 0) {
                                        propertyTotal -= pe.adjustMoney;
                                    } else {
                                        propertyTotal += pe.adjustMoney;
                                    }
                                }
                                // A balance of exactly zero is counted as debt; either way it
                                // leaves the displayed net unchanged.
                                if (propertyTotal > 0) {
                                    addToPropertyTotal(PropertyListActivity.this, propertyTotal);
                                } else {
                                    addToDebtTotal(PropertyListActivity.this, propertyTotal);
                                }
                                header.amount = propertyTotal;
                                rawItems.add(header);
                                List<PropertyGroupItem> tempList = new ArrayList<>();
                                for (String detailId : listSortDetailId) {
                                    if (detailMap.containsKey(detailId) && detailSum.containsKey(detailId)) {
                                        PropertyGroupItem item = new PropertyGroupItem();
                                        item.itemType = 1;
                                        item.entity = detailMap.get(detailId);
                                        item.amount = detailSum.get(detailId);
                                        tempList.add(item);
                                    }
                                }
                                rawItems.addAll(tempList);
                            }
                        }

                        // Merges the per-property headers: the first header of each type stays,
                        // and later headers of that type add their amount to it and are dropped.
                        // Detail rows join the list for their entity's type, which already exists
                        // because each detail row follows its own header of the same type. For
                        // example, two properties of one type with 90 and 10 become one header of
                        // 100 followed by two rows.
                        Map<Integer, List<PropertyGroupItem>> resultMap = new HashMap<>();
                        List<PropertyGroupItem> resultSortList = new ArrayList<>();
                        for (PropertyGroupItem propertyGroupItem : rawItems) {
                            if (propertyGroupItem.itemType == 0) {
                                if (resultMap.containsKey(propertyGroupItem.propertyType)) {
                                    List<PropertyGroupItem> list = resultMap.get(propertyGroupItem.propertyType);
                                    list.get(0).amount += propertyGroupItem.amount;
                                } else {
                                    List<PropertyGroupItem> list = new ArrayList<>();
                                    list.add(propertyGroupItem);
                                    resultMap.put(propertyGroupItem.propertyType, list);
                                }
                            } else {
                                resultMap.get(propertyGroupItem.entity.propertyType).add(propertyGroupItem);
                            }
                        }

                        // Groups come out in the order their types first appeared. Every group
                        // holds at least one detail row, so lastInGroup always lands on the
                        // group's final detail row.
                        for (int type : typeSortList) {
                            if (resultMap.containsKey(type)) {
                                List<PropertyGroupItem> propertyGroupItems = resultMap.get(type);
                                propertyGroupItems.get(propertyGroupItems.size() - 1).lastInGroup = true;
                                resultSortList.addAll(propertyGroupItems);
                            }
                        }
                        return resultSortList;
                    }
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PropertyGroupItem>>() {
                    @Override
                    public void accept(List<PropertyGroupItem> propertyGroupItems) throws Exception {
                        // Runs on the main thread: the rows go to the adapter first, then the
                        // header is redrawn from the totals the map step has just computed.
                        PropertyListActivity.getAdapter(PropertyListActivity.this).setNewData(propertyGroupItems);
                        PropertyListActivity.refreshSummary(PropertyListActivity.this);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void rightClick() {
        super.rightClick();
        startActivity(new Intent(this, InterTransferActivity.class));
    }
}
