package app.backup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.database.entity.ClassifyEntity;
import com.melvetro.sbookkeeping.event.ClassifySwapEvent;
import com.melvetro.sbookkeeping.event.DelClassifyEvent;
import com.melvetro.sbookkeeping.interfaces.ISucFailCallback;
import com.yanzhenjie.recyclerview.OnItemLongClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * One page of ClassifySettingActivity: the expense (type 0) or income (type 1) classifies of the
 * current book, reordered by long-press drag (saved when the finger lifts) or deleted.
 */
public class ClassifySortFragment extends Fragment {
    private static final String ARG_EXPEND = "is_expend";

    private boolean isExpend;
    private ViewPager2 viewPager;
    private ClassifySortAdapter adapter;
    private boolean orderChanged;
    private Disposable disposable;

    public static ClassifySortFragment newInstance(boolean isExpend) {
        ClassifySortFragment fragment = new ClassifySortFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_EXPEND, isExpend);
        fragment.setArguments(args);
        return fragment;
    }

    public void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_classify_sort, container, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isExpend = getArguments() == null || getArguments().getBoolean(ARG_EXPEND, true);
        final int type = isExpend ? 0 : 1;
        SwipeRecyclerView rv = view.findViewById(R.id.rv_classify);
        rv.setItemAnimator(null);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setLongPressDragEnabled(true);
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    FeedbackUtil.cancel();
                    // The pager is held still while a row is dragged.
                    if (viewPager != null) {
                        viewPager.setUserInputEnabled(true);
                    }
                    if (orderChanged) {
                        orderChanged = false;
                        List<ClassifyEntity> data = adapter.getData();
                        int size = data.size();
                        for (int i = 0; i < size; i++) {
                            // Top row gets the largest sort; extra1 null marks it not backed up.
                            data.get(i).sort = size - i;
                            data.get(i).extra1 = null;
                        }
                        ThreadPools.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                DbManager.getInstance().saveClassifies(data);
                            }
                        });
                        EventBus.getDefault().post(new ClassifySwapEvent(isExpend, data));
                    }
                }
                return false;
            }
        });
        rv.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, int adapterPosition) {
                FeedbackUtil.vibrate();
                if (viewPager != null) {
                    viewPager.setUserInputEnabled(false);
                }
            }
        });
        rv.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                List<ClassifyEntity> data = adapter.getData();
                int from = srcHolder.getAdapterPosition();
                int to = targetHolder.getAdapterPosition();
                Collections.swap(data, from, to);
                adapter.notifyItemMoved(from, to);
                orderChanged = true;
                FeedbackUtil.vibrate();
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        });
        rv.setAdapter(adapter = new ClassifySortAdapter());

        disposable = DbManager.getInstance().observeClassifies(BookUtil.getCurrentBookId(), type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ClassifyEntity>>() {
                    @Override
                    public void accept(List<ClassifyEntity> classifyEntities) throws Exception {
                        adapter.setList(classifyEntities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show("发生错误");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void delete(final ClassifyEntity entity) {
        DbManager.getInstance().updateClassify(entity, new ISucFailCallback() {
            @Override
            public void onStartReq() {

            }

            @Override
            public void onSuccess(boolean isNetWork) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new DelClassifyEvent(entity.type, entity.subTypeName));
                        ToastUtils.show("已删除");
                    }
                });
            }

            @Override
            public void onFail() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("发生错误，请重试!");
                    }
                });
            }
        });
    }

    private class ClassifySortAdapter extends BaseQuickAdapter<ClassifyEntity, BaseViewHolder> {
        ClassifySortAdapter() {
            super(R.layout.item_classify_sort);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, final ClassifyEntity item) {
            helper.setText(R.id.tv_name, item.subTypeName);
            helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete(item);
                }
            });
        }
    }
}
