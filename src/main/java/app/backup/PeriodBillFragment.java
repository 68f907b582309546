package app.backup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.database.entity.ClassifyEntity;

import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * One page of the recurring-bill category picker: the current book's expense or income
 * categories. A tap hands type (0 expense, 1 income), sub_type and sub_type_name back as the
 * activity's result and closes it.
 */
public class PeriodBillFragment extends BaseFragment3 {
    private static final String IS_EXPEND_KEY = "is_expend";

    private boolean isExpend;
    private ClassifyAdapter adapter;

    public static PeriodBillFragment create(boolean isExpend) {
        Bundle args = new Bundle();
        args.putBoolean(IS_EXPEND_KEY, isExpend);
        PeriodBillFragment fragment = new PeriodBillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_period_bill;
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);
        isExpend = arguments.getBoolean(IS_EXPEND_KEY, true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));
        adapter = new ClassifyAdapter(getContext());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ClassifyEntity entity = PeriodBillFragment.this.adapter.getItem(position);
                Intent data = new Intent();
                data.putExtra("type", isExpend ? 0 : 1);
                data.putExtra("sub_type", entity.subType);
                data.putExtra("sub_type_name", entity.subTypeName);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        });
        recyclerView.setAdapter(adapter);
        Flowable.create(new FlowableOnSubscribe<List<ClassifyEntity>>() {
            @Override
            public void subscribe(FlowableEmitter<List<ClassifyEntity>> emitter) throws Exception {
                emitter.onNext(DbManager.getInstance().listClassifies(BookIdProvider.getCurrentBookId(), isExpend ? 0 : 1));
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<ClassifyEntity>>bindToLifecycle())
                .subscribe(new Consumer<List<ClassifyEntity>>() {
                    @Override
                    public void accept(List<ClassifyEntity> list) throws Exception {
                        adapter.setNewData(list);
                    }
                });
    }
}
