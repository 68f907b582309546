/*
 * Lists the problem types a user can report, then opens the editor for the tapped type, forwarding
 * the source and memo extras. The list is first filled from JSON cached under
 * "sp_feedback_types_key", then refreshed by a network request. A successful response replaces
 * that cache. Each showProblemTypes call appends an "other" entry with id 0, so the list has at
 * least that entry even with no cache and no network.
 */
package com.drarorix.feedback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import common.feedback.core.adapter.ProblemTypeAdapter;
import lib.feedback.core.request.RequestCallback;
import common.feedback.core.storage.PreferenceHelper;

import com.drarorix.feedback.FeedbackConfig;
import com.drarorix.feedback.R;
import com.drarorix.feedback.api.FeedbackApi;
import com.drarorix.feedback.base.BaseActivity;
import com.drarorix.feedback.model.ProblemType;
import com.drarorix.feedback.model.ProblemTypeList;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题反馈主界面
 */
public class ProblemsMainActivity extends BaseActivity {

    private ProblemTypeAdapter adapter;
    private ListView listView;
    private String memo;
    private String from;


    private void readIntent() {
        // The adapter is created here, before initViews attaches it to the list view and before
        // any data arrives.
        adapter = new ProblemTypeAdapter(this, null);
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getStringExtra("extra_from");
            memo = intent.getStringExtra("extra_memo");
        }
    }

    private void loadCachedTypes() {
        String cache = PreferenceHelper.getString(
                ProblemsMainActivity.this,
                "sp_feedback_types_key",
                null);
        // On a first run the cache read returns null, and that is passed to parse as is. Anything
        // that does not parse as a success shows only the "other" entry.
        ProblemTypeList temp = ProblemTypeList.parse(cache);
        if (temp != null && temp.isSuccess()) {
            showProblemTypes(temp.getTypes());
        } else {
            showProblemTypes(null);
        }
    }

    private void showProblemTypes(List<ProblemType> types) {
        if (types == null) {
            types = new ArrayList<>();
        }
        // The appended entry is added to the passed-in list itself. Its id 0 matches the editor's
        // default problem type id.
        ProblemType type = new ProblemType();
        type.setName(getString(R.string.feedback_problem_other_type));
        type.setId(0);
        types.add(type);
        adapter.setData(types);
    }

    private void initViews(Bundle savedInstanceState) {
        findViewById(R.id.feedback_top_title_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.feedback_top_title_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMineActivity();
            }
        });

        listView = findViewById(R.id.feedback_problem_type_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Object tag = parent.getItemAtPosition(position);
                    // Items that are not ProblemType are skipped. Exceptions during the lookup are
                    // printed and the tap is dropped.
                    if (tag != null && tag instanceof ProblemType) {
                        ProblemType type = (ProblemType) tag;
                        int typeId = type.getId();
                        openProblemEdit(typeId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void openProblemEdit(int typeId) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_problem_type_id", typeId);
            // memo and from may be null here. The editor then leaves them out of the commit
            // bundle.
            intent.putExtra("extra_memo", memo);
            intent.putExtra("extra_from", from);
            intent.setClass(this, ProblemsEditActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openMineActivity() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(this, FeedbackMineActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_problems_main);

        if (FeedbackConfig.getInstance().isImmersiveStatusBar()) {
            enableImmersiveStatusBar();
            setClipPaddingView(findViewById(R.id.feedback_title_top_layout));
            applyStatusBarStyle(FeedbackConfig.getInstance().getStatusBarStyle());
        }

        readIntent();
        initViews(savedInstanceState);
        // Cached types appear at once; fetchProblemTypes may replace them when its reply arrives.
        loadCachedTypes();
        fetchProblemTypes();
    }

    private void fetchProblemTypes() {
        FeedbackApi.requestProblemTypes(ProblemsMainActivity.this, 12289L, new RequestCallback() {
            @Override
            public void onSuccess(long requestId, String json) {

                // Replies for any other request id are ignored.
                if(12289L == requestId){
                    ProblemTypeList temp = ProblemTypeList.parse(json);
                    if(temp!=null && temp.isSuccess()){
                        showProblemTypes(temp.getTypes());
                        // The cache is written only after the JSON parses as a success, and the
                        // list is shown before it is stored.
                        PreferenceHelper.putString(ProblemsMainActivity.this, "sp_feedback_types_key", json);
                    }else{
                        // An unsuccessful response replaces any cached types already shown with
                        // just the "other" entry.
                        showProblemTypes(null);
                    }
                }
            }

            @Override
            public void onFailure(long requestId, java.lang.Throwable e) {
                if(12289L == requestId){
                    // On network failure the list is rebuilt from the cache again.
                    loadCachedTypes();
                }
            }
        });
    }


}
